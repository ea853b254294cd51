/*
 * Prepares the xzb H5 task content in the task page WebView and loads it. loadH5 first attaches
 * the JS bridge and sets up the view. It then builds a query URL from user, device and system data
 * and sets it on the web control. The media_sign parameter is an MD5 over the media id, the user
 * id and APP_KEY.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import android.webkit.WebView;

import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.Md5Tool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIWebView;

public class XBZTaskH5Tool {
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String MEDIA_ID = "YOUR_MEDIA_ID";

    public static void loadH5() {
        // The bridge is attached before setUrl, so the page that loads can already reach it.
        setJsHandle();
        String url = "https://sdk.xiaozhuanbang.cn/#/?media_id=" + MEDIA_ID + "&media_userid=" + getUserId() + "&media_sign=" + getSign()
                + "&nickname=" + getNickName() + "&headimgurl=" + getHeadImgUrl() + "&imei=" + getImei() + "&oaid=" + getOaid() + "&head=0"
                + "&system_version=" + SystemTool.getSystemVersion() + "&system_version_int=" + SystemTool.SystemVersion() + "&device_brand=" + SystemTool.getDeviceBrand()
                + "&device_type=" + SystemTool.getSystemModel() + "&root=0&emulator=0&route_name=home";
        UIWebView uiWebView=(UIWebView)Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-小转帮内容页-H5");
        uiWebView.setUrl(url);
    }

    private static void setJsHandle(){
        // Registers a new bridge under "app", turns off zoom controls and makes the WebView
        // background fully transparent.
        UIWebView uiWebView=(UIWebView)Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层-小转帮内容页-H5");
        WebView webView=(WebView) uiWebView.getView();
        webView.addJavascriptInterface(new XBZJsBridge(EnvironmentTool.getInstance().getActivity()), "app");
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
    }

    private static String getUserId() {
        return getPersonInfoRecord().getUserId();
    }

    private static String getSign() {
        Md5Tool md5Tool = (Md5Tool) Factoray.getInstance().getTool(FrameKeyDefine.Md5Util);
        // The signed text is "media_id", MEDIA_ID, "media_userid", the user id and APP_KEY joined
        // with no separators; the hex digest is lowercased.
        md5Tool.setPlainText("media_id" + MEDIA_ID + "media_userid" +
                getUserId() +
                APP_KEY);
        md5Tool.encryption();
        return md5Tool.getCipherText().toLowerCase();
    }

    private static String getNickName() {
        return getPersonInfoRecord().getNickName();
    }

    private static String getImei() {
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        return deviceInfo.getImei();
    }

    private static String getOaid() {
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        return deviceInfo.getOaid();
    }

    private static String getHeadImgUrl() {
        // The head image URL comes from PersonInfoRecord.getPerson.
        return getPersonInfoRecord().getPerson();
    }

    private static PersonInfoRecord getPersonInfoRecord() {
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        return personInfoRecord;
    }

}
