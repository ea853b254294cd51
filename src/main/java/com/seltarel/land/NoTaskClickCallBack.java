/*
 * Single-method callback invoked for a click, with no arguments.
 */
package com.seltarel.land;

public interface NoTaskClickCallBack {
    public void click() ;
}
