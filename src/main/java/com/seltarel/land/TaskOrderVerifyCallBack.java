/*
 * Host-implemented hook receiving an order key; PlanetLandSDK holds one instance.
 */
package com.seltarel.land;

/**
 * 任务提单功能接口
 */
public interface TaskOrderVerifyCallBack {
    public void callBack(String orderKey);
}
