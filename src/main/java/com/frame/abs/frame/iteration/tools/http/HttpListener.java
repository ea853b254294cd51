package com.frame.abs.frame.iteration.tools.http;

/**
 * Http响应回调处理接口
 */
public interface HttpListener {
    /**
     * 请求成功，没有回调提示的，回调字符串
     * @param result
     */
    public void onSuccess(String path, String result, Object pParam);

    /**
     * Binary variant of onSuccess; HttpManagement forwards it with the caller's pParam.
     */
    public void onSuccess(String path, byte[] responseBody, Object pParam);

    /**
     * 请求失败
     * @param errorMsg
     */
    public void onFailure(String path, String errorMsg, Object pParam);

    /**
     * 下载进度
     *
     * @param current
     * @param total
     */
    public void onProgress(String path, long current, long total, Object pParam);
}
