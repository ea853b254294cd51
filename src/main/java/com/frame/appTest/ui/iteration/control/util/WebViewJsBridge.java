/*
 * Receives string messages from page JavaScript and republishes them as WEB_VIEW_MSG messages that
 * carry the web view and the JSON body.
 */
package com.frame.appTest.ui.iteration.control.util;

import android.webkit.JavascriptInterface;

import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.control.UIWebView;

import org.json.JSONObject;

public class WebViewJsBridge {

    /**
     * The web view given to the constructor, stored as Object and cast back in JsCall.
     */
    protected  Object  m_pData;
    public WebViewJsBridge(UIWebView pData)
    {
        this.m_pData  =pData;
    }

    /**
     * Runs on a WebView-owned thread, not the main thread; msgContent must be a JSON object
     * string, otherwise the JSONException is logged and nothing is sent.
     */
    @JavascriptInterface
    public  void JsCall(String msgContent)
    {

        try
        {
            JSONObject object = new JSONObject(msgContent);

            object.optString("msgKey");
            // A missing gameId becomes an empty string and is still used as the message's second
            // argument.
            String msgGameId =  object.optString("gameId");
            String  jsonBody = (new JsonTool()).objectToString(object);
            WebViewJsBridge.WebViewData pData=  new WebViewJsBridge.WebViewData();
            pData.pParam =(UIWebView)this.m_pData;
            pData.gameData =jsonBody;
            MessageManager pMessageManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
            pMessageManager.sendMessage("WEB_VIEW_MSG",  msgGameId, "" , pData);

        }catch (Exception  e)
        {
            SystemTool.LogException(e);
        }
    }


    /**
     * Payload of WEB_VIEW_MSG: the web view that received the call and the JSON text.
     */
    public  class  WebViewData
    {

        public  UIWebView   pParam;

        public  String  gameData;


    }

}
