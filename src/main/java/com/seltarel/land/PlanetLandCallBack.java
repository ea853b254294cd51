/*
 * Callback that reports an integer code together with a message string.
 */
package com.seltarel.land;

public interface PlanetLandCallBack {
    public void callBack(int code, String msg);
}
