/*
 * Gathers the status strings that business code compares against: server result codes,
 * phone-captcha request kinds, related-data sync states, and captcha and phone-login outcomes.
 */
package com.frame.abs.business;

public class StateCode {

    /**
     * Result codes are numeric strings, so a received code has to be compared in the same string
     * form.
     */
    public  static final String SUCCESS = "10000";
    public  static  final  String LUCKY_BAG_COOLING = "10017";//福袋冷却时间中
    public  static final String FAIL = "10001";
    public  final static String getPhoneCaptcha = "1";//获取手机验证码
    public  final static String reGetPhoneCaptcha = "2";//重新获取手机验证码
    public  final static String sendPhoneCaptcha = "3";//发送手机验证码
    public  final static String SYNC_RELATED_DATA_STATUS_FAIL ="0"; //相关数据同步失败
    public  final static String SYNC_RELATED_DATA_STATUS_SUCCESS ="1"; //相关数据同步成功
    public  final static String SYNC_RELATED_DATA_STATUS_RUNNING ="2"; //相关数据同步中
    public static  final String captchaStateIsCan = "true";//验证码获取间隔可以获取
    public static  final String captchaStateIsNotCan = "false";//验证码获取间隔未到，不允许获取
    /**
     * This value and phoneLoginRequestSuccess are both success, and the two fail values match too,
     * so the bare string cannot tell captcha and login outcomes apart.
     */
    public static  final String captchaStateSendSuccess = "success";//验证码已成功发送至手机
    public static  final String captchaStateSendFail = "fail";//获取验证码失败
    public static  final String phoneLoginRequestSuccess = "success";//服务端手机可登录
    public static  final String phoneLoginRequestFail = "fail";//服务端请求手机登录接口失败
}
