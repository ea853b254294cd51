/*
 * Payment outcome callbacks; onResp calls one of them for each pay result.
 */
package com.drabelix.dtzq.wxapi;

/**
 * 微信支付结果监听器
 */
public interface WXPayResultListener {

    void onPaySuc();

    void onPayFail();

    void onPayCancel();

}
