/*
 * Runs keyed HTTP requests with a limit on how many asynchronous ones run at once. Requests wait
 * in a queue, and each key's listener and param are kept in a map until its result arrives.
 * startRequst claims a slot and hands the request to HttpRequst through an adapter listener. On
 * text success or failure, the result is posted to the UI thread, the caller's listener is called
 * and an app-wide message is sent. The slot is then freed and the next waiting request is started.
 */
package com.frame.appTest.frame.iteration.tools.http;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Handler;

/**
 * 所有的http的下载都在这个类里面操作
 */
public class HttpManagement extends  ToolsObjectBase
{

    /**
     * This is the maximum number of asynchronous requests running at once. setSize changes it for
     * later startRequst checks only and does not stop requests already running.
     */
    private int m_size = 3;
    //HTTP下载完成后的回调消息
    public class HttpCallBack
    {
        /**
         * Pairs the caller's listener with the param that is handed back to it. Instances are
         * stored per key in m_HttpCallBackStacks.
         */
        public HttpListener pHttpListener;
        public Object pParam;
    }

    //保存的消息列表
    private volatile HashMap<String, HttpCallBack> m_HttpCallBackStacks = new HashMap<String, HttpCallBack>();

    //保存请求列表
    private volatile LinkedList<HttpInfo> m_HttpRequstStacks = new LinkedList<HttpInfo>();
    //当前正在请求的队列
    private volatile HashMap<String,HttpRequst> m_mapHttpRequst = new HashMap<String,HttpRequst>();

    /**
     * Broadcasts progress, success and failure events keyed by the request key, alongside the
     * per-key listener call.
     */
    private MessageManager m_pMessageManager = Factoray.getInstance().getMsgObject();
    /**
     * This counts slots currently held by running asynchronous requests. It rises in startRequst
     * and falls in runNext, downFail, or on a start exception.
     */
    public volatile int m_number = 0;
    public int getM_number() {
        return m_number;
    }

    public void setM_number(int m_number) {
        this.m_number = m_number;
    }
    //结果回调
    private HttpListener m_ResultCall;
    private Handler m_Handler;
    public HttpManagement()
    {

    }

    public void setSize(int size)
    {
        m_size = size;
    }
    public void setM_Handler(Handler pHandler)
    {
        m_Handler = pHandler;
    }

    public  void del_mapHttpRequst(String key)
    {
        m_mapHttpRequst.remove(key);
    }

    private void sendHandler(Handler pHandler)
    {
        m_Handler = pHandler;
    }

    //同步请求,返回到一个集合中
    public synchronized HttpInfo beganSynRequst(String sHttpPath,String sStorageMode,String sKey,String sRequestMode
            ,Map<String,String> pParameter,int nParameterLen,String sStorageAddress,HttpListener pHttpListener, Object pParam)
    {
        // Queues the request and tries to start one at once. Returns null when nothing started:
        // all slots are busy, the queue is empty, or the synchronous call gave null. If all slots
        // are busy, the request is taken back off the queue.
        HttpInfo pHttpInfo = new HttpInfo();
        pHttpInfo.setHttpPath(sHttpPath);
        pHttpInfo.setStorageMode(sStorageMode);
        pHttpInfo.setKey(sKey);
        pHttpInfo.setRequestMode(sRequestMode);
        pHttpInfo.setParameter(pParameter);
        pHttpInfo.setIsSynRequest(true);
        pHttpInfo.setParameterLen(nParameterLen);
        pHttpInfo.setStorageAddress(sStorageAddress);

        HttpCallBack pMainHttpCallBack = new HttpCallBack();
        pMainHttpCallBack.pHttpListener = pHttpListener;
        pMainHttpCallBack.pParam = pParam;
        // put replaces any earlier entry under the same key, so a second request with that key
        // takes over the listener of the first.
        m_HttpCallBackStacks.put(sKey ,pMainHttpCallBack);

        // push inserts at the head and startRequst pops from the head, so the newest waiting
        // request is the next to start. For example, with A, B and C waiting, C starts first.
        m_HttpRequstStacks.push(pHttpInfo);
        try
        {
            if(!startRequst())
            {
                m_HttpRequstStacks.remove(pHttpInfo);
                return null;
            }
        }
        catch (Exception e)
        {
            // An exception here is only logged, and the HttpInfo is still returned as if the
            // request had started.
            SystemTool.LogException(e);
        }
        return pHttpInfo;
    }

    //异步请求,返回到一个队列回调函数中
    public synchronized void beganAsynRequst(String sHttpPath,String sStorageMode,String sKey,String sRequestMode
            ,Map<String,String> pParameter,int nParameterLen,String sStorageAddress,HttpListener pHttpListener, Object pParam)
    {
        // Builds the same HttpInfo as the synchronous path, but it stays queued if no slot is
        // free. It is started later, when runNext or downFail frees a slot.
        HttpInfo pHttpInfo = new HttpInfo();
        pHttpInfo.setHttpPath(sHttpPath);
        pHttpInfo.setStorageMode(sStorageMode);
        pHttpInfo.setKey(sKey);
        pHttpInfo.setRequestMode(sRequestMode);
        pHttpInfo.setParameter(pParameter);
        pHttpInfo.setParameterLen(nParameterLen);
        pHttpInfo.setIsSynRequest(false);
        pHttpInfo.setStorageAddress(sStorageAddress);
        m_HttpRequstStacks.push(pHttpInfo);

        HttpCallBack pMainHttpCallBack = new HttpCallBack();
        pMainHttpCallBack.pHttpListener = pHttpListener;
        pMainHttpCallBack.pParam = pParam;
        m_HttpCallBackStacks.put(sKey, pMainHttpCallBack);

        try
        {
            // The result is ignored, because a request that cannot start yet is meant to wait in
            // the queue.
            startRequst();
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    private synchronized boolean startRequst()
    {
        // Slot check: with the default m_size of 3 and m_number at 3, nothing starts and false is
        // returned with the queue left as it was.
        if(m_number < m_size)
        {
            if(m_HttpRequstStacks.isEmpty())
            {
                return false;
            }

            HttpInfo pHttpInfo = m_HttpRequstStacks.pop();
            if(pHttpInfo == null)
            {
                return false;
            }

            // The slot is claimed before the request is handed over, so a start that fails must
            // give it back.
            m_number++;
            HttpRequst pHttpRequst = new HttpRequst();
            // This adapter sends HttpRequst events to callProcess, callSuc and callFail. Those
            // look up the caller's listener and param by key, so the pParam HttpRequst passes here
            // is not used.
            HttpListener pHttpListener = new HttpListener()
            {
                @Override
                public void onProgress(String sKey, long lCurrentSize, long lMaxSize, Object pParam)
                {
                    callProcess(sKey, lCurrentSize, lMaxSize);
                }

                @Override
                public void onSuccess(String sKey, byte[] buffer, Object pParam)
                {
                    callSuc(sKey, buffer);
                }

                @Override
                public void onSuccess(String sKey, String pHtml, Object pParam)
                {
                    callSuc(sKey, pHtml);
                }

                @Override
                public void onFailure(String sKey, String sException,Object pParam)
                {
                    callFail(sKey, sException);
                }
            };
            pHttpRequst.setCallBack(pHttpListener, this);
            // This entry tracks the in-flight request by key, and a duplicate key replaces the
            // earlier entry.
            m_mapHttpRequst.put(pHttpInfo.getKey(),pHttpRequst);

            boolean bFag = pHttpInfo.getIsSynRequest();
            try
            {
                if(bFag)
                {
                    // A synchronous request gives its slot back before it runs, so it never counts
                    // toward m_size while it runs on the calling thread.
                    m_number--;
                    // A null result from HttpRequst becomes false, and beganSynRequst turns that
                    // into a null return.
                    if(pHttpRequst.beganSynRequst(pHttpInfo) == null)
                        return false;
                }
                else
                {
                    pHttpRequst.beganAsynRequst(pHttpInfo);
                }
            }
            catch (Exception e)
            {
                SystemTool.LogException(e);
                // Only asynchronous requests still hold their slot at this point, because the
                // synchronous path released it above.
                if(!bFag)
                    m_number--;
                return false;
            }
            // true means the request was started, not that it has finished.
            return true;
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    //                                      主线程操作 start
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    protected boolean downFail(String sKey,String sMsg)
    {
        //调用回回调线程
        HttpCallBack  pMainHttpCallBack = m_HttpCallBackStacks.get(sKey);
        // Order: call the listener, broadcast the failure, free the slot, start the next waiting
        // request, and then drop the callback entry.
        if(pMainHttpCallBack != null)
        {
            if(pMainHttpCallBack.pHttpListener != null)
            {
                pMainHttpCallBack.pHttpListener.onFailure(sKey,sMsg,pMainHttpCallBack.pParam);
            }
        }
        try
        {
            m_pMessageManager.sendMessage("DownFail",sKey,null,sMsg);
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
        }

        // Freeing the slot before startRequst is what lets the next request run. For example, with
        // a limit of 3, m_number goes from 3 to 2, and one waiting request then starts and brings
        // it back to 3.
        m_number--;
        startRequst();
        m_HttpCallBackStacks.remove(sKey);
        return true;
    }

    /**
     * Posts downFail to the UI thread through the current Activity, and returns true at once,
     * before downFail has run.
     */
    protected boolean callFail(final String sKey, final String sMsg)
    {
        final HttpManagement that = this;
        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                that.downFail(sKey, sMsg);
            }
        });
        return true;
    }
    /**
     * The callback entry is removed right after the listener call, so a later event for the same
     * key finds no listener.
     */
    protected boolean runNext(String sKey,String pHtml)
    {
        HttpCallBack  pMainHttpCallBack = m_HttpCallBackStacks.get(sKey);
        if(pMainHttpCallBack != null)
        {
            if(pMainHttpCallBack.pHttpListener != null)
            {
                pMainHttpCallBack.pHttpListener.onSuccess(sKey,pHtml,pMainHttpCallBack.pParam);
            }
            m_HttpCallBackStacks.remove(sKey);
        }
        try
        {
            m_pMessageManager.sendMessage("DownSuc", sKey, null, pHtml);
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
        }
        // Decrementing before startRequst frees this slot for the next waiting request, in the
        // same way as in downFail.
        m_number --;
        startRequst();
        return true;
    }

    /**
     * 在主线程中处理成功的结果
     * @param sKey
     * @param pHtml
     * @return
     */
    protected boolean callSuc(final String sKey,final String pHtml)
    {
        // Like callFail, this posts its work to the UI thread and returns before runNext runs.
        final HttpManagement that = this;
        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                that.runNext(sKey,pHtml);
            }
        });
        return true;
    }

    protected boolean callSuc(final String sKey, final byte[] pByte)
    {
        // Only the listener call is posted to the UI thread here. This path does not change
        // m_number or start another request.
        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                //自己内部调用回调
                HttpCallBack  pMainHttpCallBack = m_HttpCallBackStacks.get(sKey);
                if(pMainHttpCallBack != null)
                {
                    if(pMainHttpCallBack.pHttpListener != null)
                    {
                        pMainHttpCallBack.pHttpListener.onSuccess(sKey,pByte,pMainHttpCallBack.pParam);
                    }
                }
            }
        });
        try
        {
            // This message is sent at once on the calling thread, so it can arrive before the
            // posted listener call runs.
            m_pMessageManager.sendMessage("DWON_SUC_BYTE",sKey,null,pByte);
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
        }
        return true;
    }

    /**
     * Runs directly on whichever thread reports progress, without posting to the UI thread. The
     * broadcast carries only the current size.
     */
    protected boolean callProcess(String sKey,long lCurrentSize,long lMaxSize)
    {
        HttpCallBack  pMainHttpCallBack = m_HttpCallBackStacks.get(sKey);
        if(pMainHttpCallBack != null)
        {
            if(pMainHttpCallBack.pHttpListener != null)
            {
                pMainHttpCallBack.pHttpListener.onProgress(sKey,lCurrentSize,lMaxSize, pMainHttpCallBack.pParam);
            }
        }
        try
        {
            m_pMessageManager.sendMessage("DownProgress",sKey,null,lCurrentSize);
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
        }
        return true;
    }

   ///////////////////////////////////////////////////////////////////////////////////////////////////
  //                                      主线程操作 end
 ///////////////////////////////////////////////////////////////////////////////////////////////////
}
