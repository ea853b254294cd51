/*
 * Schedules HTTP requests with a cap on how many run at once: m_size is the cap, 3 by default, and
 * m_number counts requests started and not yet finished. beganSynRequst and beganAsynRequst wrap
 * their arguments in an HttpInfo, register the caller's listener and parameter under the request
 * key, queue the HttpInfo and call startRequst. startRequst hands one queued HttpInfo to a new
 * HttpRequst whose listener routes events back into callProcess, callSuc and callFail. runNext and
 * downFail pass the outcome to the registered listener, broadcast it through the MessageManager,
 * free a slot and start the next queued request.
 */
package com.frame.abs.frame.iteration.tools.http;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.LogManagement;
import com.frame.abs.ui.iteration.bussiness.MessageManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Handler;

public class HttpManagement extends ToolsObjectBase {

    private int m_size = 3;    // 最大同时请求数
    private Handler m_Handler;
    /**
     * Public and also set directly by Download and Upload through setM_number.
     */
    public volatile int m_number = 0;    // 当前正在进行的网络请求数
    private HttpListener m_ResultCall;
    private MessageManager m_pMessageManager;

    public HttpManagement() {
        // Taken once from the factory; downFail, runNext and the byte callSuc broadcast DownFail,
        // DownSuc and DWON_SUC_BYTE through it.
        m_pMessageManager = Factoray.getInstance().getMsgObject();
    }

    public int getM_number() {
        return m_number;
    }

    public void setM_number(int m_number) {
        this.m_number = m_number;
    }

    /**
     * Holds the listener and parameter for each request key. A second request under the same key
     * replaces the first one's entry, and whichever request finishes first is delivered to the
     * later listener and removes the entry.
     */
    private volatile HashMap<String, HttpCallBack> m_HttpCallBackStacks = new HashMap<String, HttpCallBack>();

    /**
     * push and pop both work at the head, so the most recently queued request starts first: if A
     * and then B are queued while all slots are busy, B starts before A when a slot frees.
     */
    private volatile LinkedList<HttpInfo> m_HttpRequstStacks = new LinkedList<HttpInfo>();

    private volatile HashMap<String, HttpRequst> m_mapHttpRequst = new HashMap<String, HttpRequst>();

    /**
     * 设置同时能够工作的Http请求数量
     *
     * @param iSize 数量
     */
    public void setSize(int iSize) {
        // Takes effect at the next startRequst check and does not stop running requests; with 3
        // running, setSize(1) blocks new starts until m_number is 0.
        this.m_size = iSize;
    }

    /**
     * 设置主线程句柄
     *
     * @param pHandler
     */
    public void setM_Handler(Handler pHandler) {
        this.m_Handler = pHandler;
    }

    public void del_mapHttpRequst(String key) {
        m_mapHttpRequst.remove(key);
    }

    private void sendHandler(Handler pHandler) {
        m_Handler = pHandler;
    }

    /**
     * If every slot is busy, the request is taken back off the queue and the HttpInfo comes back
     * without having run, marked failed.
     */
    public synchronized HttpInfo beganSynRequst(String path, String storage, String key, String requstMode, Map<String, String> parameter, int paramterLen, String storageAddress, HttpListener resultCall, Object pParam) {
        HttpInfo httpInfo = new HttpInfo();
        httpInfo.setHttpPath(path);
        httpInfo.setStorageMode(storage);
        httpInfo.setKey(key);
        httpInfo.setRequestMode(requstMode);
        httpInfo.setParameter(parameter);
        httpInfo.setIsSynRequest(true);
        httpInfo.setParameterLen(paramterLen);
        httpInfo.setStorageAddress(storageAddress);
        HttpCallBack pHttpCallBack = new HttpCallBack();
        pHttpCallBack.pHttpListener = resultCall;
        pHttpCallBack.pParam = pParam;
        m_HttpCallBackStacks.put(key, pHttpCallBack);
        m_HttpRequstStacks.push(httpInfo);
        try {
            // Exceptions are logged and not rethrown, so the caller learns the outcome only from
            // the returned HttpInfo.
            startRequst();
        } catch (Exception e) {
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln("HttpManagerment", "beganSynRequst", getKey(), "1", e.toString());
        }
        // A request that could not start now is taken back off the queue and marked failed.
        if (m_HttpRequstStacks.remove(httpInfo)) {
            httpInfo.setDownloadStatus(HttpInfo.HttpInfo_Fail);
        }
        return httpInfo;
    }

    /**
     * Returns right after queuing. If all slots are busy, the request waits and is started later
     * from runNext or downFail, when another request finishes.
     */
    public synchronized void beganAsynRequst(String path, String storage, String key, String requstMode, Map<String, String> parameter, int paramterLen, String storageAddress,
			HttpListener resultCall, Object pParam) {
        HttpInfo httpInfo = new HttpInfo();
        httpInfo.setHttpPath(path);
        httpInfo.setStorageMode(storage);
        httpInfo.setKey(key);
        httpInfo.setRequestMode(requstMode);
        httpInfo.setParameter(parameter);
        httpInfo.setParameterLen(paramterLen);
        httpInfo.setIsSynRequest(false);
        httpInfo.setStorageAddress(storageAddress);
        m_HttpRequstStacks.push(httpInfo);
        HttpCallBack pHttpCallBack = new HttpCallBack();
        pHttpCallBack.pHttpListener = resultCall;
        pHttpCallBack.pParam = pParam;
        m_HttpCallBackStacks.put(key, pHttpCallBack);
        try {
            startRequst();
        } catch (Exception e) {
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln("HttpManagerment", "beganAsynRequst", getKey(), "1", e.toString());
        }
    }

    /**
     * Starts at most one request per call, and code that frees a slot calls it again; it does
     * nothing when m_number has reached m_size or the queue is empty.
     */
    private synchronized void startRequst() {
        if (m_number >= m_size) {
            return;
        }
        if (m_HttpRequstStacks.isEmpty()) {
            return;
        }
        HttpInfo httpInfo = null;
        httpInfo = m_HttpRequstStacks.pop();
        if (null != httpInfo) {
            ++m_number;

            HttpRequst httpRequst = new HttpRequst();
            // callProcess, callSuc and callFail look up the caller's listener using the first
            // callback argument as the request key.
            httpRequst.setCallBack(new HttpListener() {

                                       @Override
                                       public void onProgress(String path, long current, long total, Object pParam) {
                                           callProcess(path, current, total);
                                       }

                                       @Override
                                       public void onSuccess(String path, byte[] responseBody, Object pParam) {
                                           callSuc(path, responseBody);
                                       }

                                       @Override
                                       public void onSuccess(String path, String result, Object pParam) {
                                           callSuc(path, result);
                                       }

                                       @Override
                                       public void onFailure(String path, String errorMsg, Object pParam) {
                                           callFail(path, errorMsg);
                                       }
                                   }
                    , this);
            m_mapHttpRequst.put(httpInfo.getKey(), httpRequst);
            boolean isSyn = httpInfo.getIsSynRequest();
            try {
                if (isSyn) {
                    // A synchronous request gives its slot back before it runs, so it does not
                    // count against m_size while it blocks the calling thread.
                    --m_number;
                    httpRequst.beganSynRequst(httpInfo);
                } else {
                    httpRequst.beganAsynRequst(httpInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                logUtil.LogPrintln("HttpManagerment", "startRequst", getKey(), "1", e.toString());
                // An asynchronous start failure goes through downFail, which tells the listener,
                // frees the slot and starts the next request; a synchronous one is only logged.
                if (!isSyn) {
                    downFail(httpInfo.getKey(), e.toString());
                }
            }
        }
    }

    /**
     * Runs in a fixed order: first the listener, then the DownFail broadcast, whose own failure is
     * only logged. It then frees the slot and starts the next queued request, and removes the
     * callback entry last.
     */
    protected boolean downFail(String path, final String e) {
        HttpCallBack pCall = m_HttpCallBackStacks.get(path);
        if (null != pCall) {
            if (null != pCall.pHttpListener) {
                pCall.pHttpListener.onFailure(path, e, pCall.pParam);
            }
        }
        try {
            m_pMessageManager.sendMessage("DownFail", path, null, e);
        } catch (Exception se) {
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln("HttpManagerment", "downFail", getKey(), "1", se.toString());
        }
        --m_number;
        startRequst();
        m_HttpCallBackStacks.remove(path);
        return true;
    }

    /**
     * 调用请求失败
     *
     * @param path 请求地址
     * @param e    请求错误内容描述
     * @return 是否正确
     */
    protected boolean callFail(final String path, final String e) {
        downFail(path, e);
        return true;
    }

    /**
     * Handles a text response: gives it to the registered listener and removes that entry,
     * broadcasts DownSuc, then frees a slot and starts the next request. Without an entry, only
     * the listener step is skipped.
     */
    protected synchronized boolean runNext(String path, String Reponse) {
        HttpCallBack pCall = m_HttpCallBackStacks.get(path);
        if (null != pCall) {
            if (null != pCall.pHttpListener) {
                pCall.pHttpListener.onSuccess(path, Reponse, pCall.pParam);
            }
            m_HttpCallBackStacks.remove(path);
        }
        try {
            m_pMessageManager.sendMessage("DownSuc", path, null, Reponse);
            m_mapHttpRequst.remove(path);
        } catch (Exception se) {
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln("HttpManagerment", "runNext", getKey(), "1", se.toString());
        }
        --m_number;
        startRequst();
        return true;
    }

    /**
     * 调用处理回调结果
     *
     * @param path     请求地址
     * @param Reponse  请求返回的结果
     * @return 是否正确
     */
    protected synchronized boolean callSuc(String path, String Reponse) {
        runNext(path, Reponse);
        return true;
    }

    /**
     * @param path           下载的地址
     * @param responseHandle 下载下来的数据
     * @return 是否正确
     */
    protected synchronized boolean callSuc(String path, byte[] responseHandle) {
        // Delivers a byte response to the listener and broadcasts DWON_SUC_BYTE. Unlike runNext,
        // it does not decrement m_number, remove the callback entry or start the next request.
        HttpCallBack pCall = m_HttpCallBackStacks.get(path);
        if (null != pCall) {
            if (null != pCall.pHttpListener) {
                pCall.pHttpListener.onSuccess(path, responseHandle, pCall.pParam);
            }
        }
        try {
            m_pMessageManager.sendMessage("DWON_SUC_BYTE", path, null, responseHandle);
        } catch (Exception se) {
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln("HttpManagerment", "callSuc", getKey(), "1", se.toString());
        }
        return true;
    }

    /**
     * @param path          下载的地址
     * @param iProgress     当前下载的进度
     * @param contentLength 下载内容的总大小
     * @return
     */
    protected boolean callProcess(String path, long iProgress, long contentLength) {
        // Only forwards progress to the listener: nothing is broadcast, no count changes, and
        // progress for a key with no entry is dropped.
        HttpCallBack pCall = m_HttpCallBackStacks.get(path);
        if (null != pCall) {
            if (null != pCall.pHttpListener) {
                pCall.pHttpListener.onProgress(path, iProgress, contentLength, pCall.pParam);
            }
        }
        return true;
    }

    /**
     * Pairs the caller's listener with the pParam object that is handed back on every callback.
     */
    public class HttpCallBack {
        public HttpListener pHttpListener;
        public Object pParam;
    }

}
