/*
 * Receives messages posted from JavaScript in a UIWebView and forwards them to the app's
 * MessageManager. JsCall parses the message as JSON, re-serializes it with JsonTool, and sends it
 * as a WEB_VIEW_MSG keyed by its gameId, together with the originating web view in a WebViewData.
 */
package com.frame.abs.ui.iteration.control.util;

import android.webkit.JavascriptInterface;

import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;
import com.frame.abs.ui.iteration.control.UIWebView;

import org.json.JSONObject;

public class WebViewJsBridge {
    protected Object m_pData = null;

    public WebViewJsBridge(UIWebView pData)
    {
        m_pData = pData;
    }

    @JavascriptInterface
    public void JsCall(String msg)
    {
        try {
            // 将json转对象，并且调用消息管理器
            JSONObject pObj = new JSONObject(msg);
            String key = pObj.optString("msgKey");
            // optString returns an empty string when gameId is absent, so such a message is still
            // sent, with an empty id.
            String gameId = pObj.optString("gameId");

            JsonTool json = new JsonTool();
            String strObj = json.objectToString(pObj);

            WebViewData pData = new WebViewData();
            pData.gameData = strObj;
            pData.pParam = (UIWebView)m_pData;
            MessageManager pMgr = (MessageManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
            pMgr.sendMessage("WEB_VIEW_MSG",gameId,  "", pData);

        }
        catch (Exception e)
        {
            // Malformed JSON ends up here and is only logged; nothing is reported back to
            // JavaScript.
            UILogManagement pMgr = (UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
            pMgr.LogPrintln("WebViewJsBridge","JsCall","1", "1",e.toString());
        }
    }

    public class  WebViewData
    {
        public String gameData;
        public UIWebView pParam;
    }

}
