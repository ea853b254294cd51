/*
 * Callback with separate success and failure notifications for an operation.
 */
package com.seltarel.land;

public interface ExecuteCallBack {

    public void suc() ;

    public void fail() ;
}
