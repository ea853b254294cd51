/*
 * Passes JSON strings sent from a web page's script to the app's message system, tagged with the
 * web view that the bridge was created for.
 */
package com.seltarel.land.ui.iteration.control.util;

import android.webkit.JavascriptInterface;

import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;
import com.seltarel.land.ui.iteration.control.UIWebView;

import org.json.JSONObject;

public  class WebViewJsBridge {

    public class WebViewData{
        public  UIWebView pParam  ;
        public  String gameData ;
    }
    protected Object m_pData ;

    public WebViewJsBridge(UIWebView pData){
        this.m_pData = pData ;
    }
    @JavascriptInterface
    public void JsCall(String szData){

        try {
            // Malformed JSON makes the constructor throw; the exception is logged and no message
            // is sent.
            JSONObject jsonObject = new JSONObject(szData);
            //消息的业务编号
            String szMsgKey = jsonObject.optString("msgKey");

            //当前正在玩的游戏
            String szGameId =jsonObject.optString("gameId") ;

            JsonTool jsonTool = new JsonTool() ;
            // The whole JSON object, not only selected fields, is serialised again into gameData.
            String gameData = jsonTool.objectToString(jsonObject);

            WebViewData webViewData = new WebViewData() ;
            webViewData.pParam =(UIWebView) m_pData ;
            webViewData.gameData = gameData ;

            //参数指定
            MessageManager pMsgManager =  ( MessageManager )FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager)  ;
            pMsgManager.sendMessage("WEB_VIEW_MSG",
                    szGameId, "",
                    webViewData);

        }catch (Exception e){
             ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("WebViewJsBridge",
                     "JsCall","1","1",e.toString()) ;

        }
    }

}
