/*
 * Drives a task's H5 detail page, from page open, through a task detail request and its success,
 * failure and retry, to loading the task's web address. On open, it reads the current task from
 * the shared page-open record and sends a detail request tagged with gainIdCard. Replies and popup
 * confirmations tagged with that key come back through receiveMsg. A successful reply leads to
 * initWebUrl, which attaches a JavaScript exit bridge and loads the URL. The loading popup is
 * shown before each request or load and closed by the matching reply handler or web-load message.
 */
package com.seltarel.land.business.controller.h5DetailPage.helper.component;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIWebView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class H5DetailPageHandle extends ComponentBase {


    /**
     * Tags outgoing detail requests and the failure popup key; the success, failure and retry
     * handlers match incoming messages against it.
     */
    protected String gainIdCard = "H5DetailPageHandle";
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;

    public H5DetailPageHandle() {
        // Cached record used by initWebUrl; the open and request methods look the same tool up
        // again locally.
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    }

    @Override
    public boolean receiveMsg(String sourceIdCard, String msgKey, Object params) {

        // Handlers are tried in a fixed order and the chain stops at the first one that claims the
        // message; true tells the caller to stop passing it on.
        boolean isStopMsgPass = pageOpenMsgHandle(sourceIdCard, msgKey, params);
        if (!isStopMsgPass) {
            isStopMsgPass = clickMsgHandle(sourceIdCard, msgKey, params);
        }
        if (!isStopMsgPass) {
            isStopMsgPass = gainDownloadSucMsgHandle(sourceIdCard, msgKey, params);
        }
        if (!isStopMsgPass) {
            isStopMsgPass = gainDownloadErrorMsgHandle(sourceIdCard, msgKey, params);
        }
        if (!isStopMsgPass) {
            isStopMsgPass = gainDownloadErrorRetryMsgHandle(sourceIdCard, msgKey, params);
        }
        if (!isStopMsgPass) {
            isStopMsgPass = webInitFinishMsgHandle(sourceIdCard, msgKey, params);
        }

        return isStopMsgPass;
    }

    /**
     * 处理web页面初始化结果
     *
     * @param sourceIdCard
     * @param msgKey
     * @param params
     * @return
     */
    protected boolean webInitFinishMsgHandle(String sourceIdCard, String msgKey, Object params) {
        boolean isStopMsgPass = false;

        // Both a failed and a finished load close the loading popup that initWebUrl opened, so the
        // user is never left behind it.
        if (sourceIdCard.equals("任务h5页-三方内容页")) {
            if (msgKey.equals("WEB_VIEW_PAGE_LOAD_FAILD") || msgKey.equals("WEB_VIEW_PAGE_FINISHED")) {
                loaddingClose();
                isStopMsgPass = true;
            }
        }
        return isStopMsgPass;
    }

    /**
     * 处理页面打开消息
     *
     * @param sourceIdCard
     * @param msgKey
     * @param params
     * @return
     */
    protected boolean pageOpenMsgHandle(String sourceIdCard, String msgKey, Object params) {
        boolean isStopMsgPass = false;

        if (sourceIdCard.equals("任务h5页")) {
            if (msgKey.equals("PAGE_OPEN")) {

                TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
                // With no recorded task there is nothing to request, so the page is closed and a
                // short "task does not exist" toast is shown instead.
                if (taskFallPageOpenRecords.getTaskBase()==null){
                    UIManager uiManager =(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                    uiManager.backPage();
                    Activity activity = EnvironmentTool.getInstance().getActivity();
                    Toast.makeText(activity,"任务不存在",Toast.LENGTH_SHORT).show();
                    isStopMsgPass = true;
                }else {
                    isStopMsgPass = true;
                    // Only a recorded task reaches the request, which reads several keys from it.
                    sendGainTaskInfoSyncMsg();
                }

            }
        }
        return isStopMsgPass;
    }

    /**
     * 处理点击消息
     *
     * @param sourceIdCard
     * @param msgKey
     * @param params
     * @return
     */
    protected boolean clickMsgHandle(String sourceIdCard, String msgKey, Object params) {


        boolean isStopMsgPass = false;
        // A click on the title bar back button leaves the page through the UI manager.
        if (sourceIdCard.equals("任务h5页-标题层-返回按钮")) {
            //返回按钮点击
            if (msgKey.equals("MSG_CLICK")) {
                UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                uiManager.backPage();
                isStopMsgPass = true;

            }
        }



        return isStopMsgPass;
    }


    /**
     * 获取下载成功消息处理
     *
     * @param sourceIdCard
     * @param msgKey
     * @param params
     * @return
     */
    protected boolean gainDownloadSucMsgHandle(String sourceIdCard, String msgKey, Object params) {

        boolean isStopMsgPass = false;
        if (sourceIdCard.equals(gainIdCard)) {
            if (msgKey.equals("DataSynchronizerDowload")) {
                // The loading popup from sendGainTaskInfoSyncMsg is closed before the reply is
                // checked, so it closes whether the reply succeeds or not.
                loaddingClose();
                isStopMsgPass = true;
                try {
                    //成功返回
                    HashMap<String, String> result = (HashMap<String, String>) params;
                    // Only errCode "10000" counts as success; a missing errCode compares unequal
                    // through Objects.equals and goes to ErrCodeTool along with errMsg.
                    if (Objects.equals(result.get("errCode"), "10000")){
                        pageOpenHelper();
                    }else {
                        ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                        errCodeTool.startHandle(result.get("errCode"), result.get("errMsg"));
                    }
                } catch (Exception ex) {
                    //参数类型有误
                    showErrTips("我玩过的数据同步处理类",
                            "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
                }


            }
        }

        return isStopMsgPass;
    }

    /**
     * 获取下载错误消息处理
     *
     * @param sourceIdCard
     * @param msgKey
     * @param params
     * @return
     */
    protected boolean gainDownloadErrorMsgHandle(String sourceIdCard, String msgKey, Object params) {
        boolean isStopMsgPass = false;
        if (sourceIdCard.equals(gainIdCard)) {
            if (msgKey.equals("DataSynchronizerDowloadFail")) {
                loaddingClose();
                isStopMsgPass = true;

                //弹出一个提示框
                String mDialgoKey = gainIdCard + "_stateMachine_reuqest_error";
                // Shows a confirm-only "network error, please retry" popup whose user data is the
                // key built above.
                TipsManage m_tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                m_tipsManage.setTipsInfo("网络异常，请重试！");
                m_tipsManage.setSureText("确定");
                // The retry handler below listens for this same key plus the confirm suffix,
                // coming from PopProcess, so the two strings must change together.
                m_tipsManage.setUserData(mDialgoKey);
                m_tipsManage.showSureTipsPage();
                m_tipsManage.clearPopupInfo();
            }
        }
        return isStopMsgPass;
    }

    /**
     * 处理网络请求错误重试消息
     *
     * @param sourceIdCard
     * @param msgKey
     * @param params
     * @return
     */
    protected boolean gainDownloadErrorRetryMsgHandle(String sourceIdCard, String msgKey, Object params) {

        boolean isStopMsgPass = false;
        if (sourceIdCard.equals("PopProcess")) {
            if (msgKey.equals(gainIdCard + "_stateMachine_reuqest_error_确定消息")) {
                //网络错误重试消息
                isStopMsgPass = true;

                // Confirming the failure popup resends the same detail request, which shows the
                // loading popup again.
                sendGainTaskInfoSyncMsg();
            }
        }
        return isStopMsgPass;
    }

    protected void pageOpenHelper() {
        initWebUrl();
    }

    protected void sendGainTaskInfoSyncMsg() {

        // Closed later by either the success handler or the failure handler.
        loaddingShow("加载中...");

        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, String> paramHashMap = new HashMap<>();


        paramHashMap.put("idCard", gainIdCard);
        paramHashMap.put("mediaKey", mediaInfoManage.getMediaKey());
        paramHashMap.put("mediaProductID", mediaInfoManage.getAppKey());
        // Assumes the page-open record still holds a task; the open handler checks this, but the
        // retry path does not check it again.
        paramHashMap.put("objTypeKey", taskFallPageOpenRecords.getTaskBase().getObjTypeKey());
        paramHashMap.put("vendorKey", taskFallPageOpenRecords.getTaskBase().getVendorKey());
        paramHashMap.put("taskKey", taskFallPageOpenRecords.getTaskBase().getTaskKey());
        msgParam.setParam(paramHashMap);

        // Sent to the HttpApiStartDownload receiver; the idCard entry above is how the reply is
        // routed back to the gainIdCard handlers.
        Factoray.getInstance().getMsgObject()
                .sendMessage("HttpApiStartDownload", //消息接收器key
                        "HttpApiGainTaskDetailSyncMsg",
                        "",
                        msgParam);
    }

    protected void initWebUrl(){

        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

        // An empty H5 address only shows a toast, and no loading popup is opened, so nothing needs
        // closing.
        if (SystemTool.isEmpty(taskBase.getH5Url())){
            //错误提示
            TipsManage m_tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            m_tipsManage.setTipsInfo("任务地址未找到！");
            m_tipsManage.showToastTipsPage();
            m_tipsManage.clearPopupInfo();
        }else {
            //加载中弹窗
            loaddingShow("加载中...");

            UIWebView webViewControl = (UIWebView) Factoray.getInstance().getUiObject().getControl("任务h5页-三方内容页");

            //在WebView中添加JavaScript桥接对象
            ((WebView) webViewControl.getView()).addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void exit() {

                    // WebView calls bridge methods on a background thread, so the page change is
                    // posted to the main looper before it touches the UI.
                    Handler mHandler = new Handler(Looper.getMainLooper());
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                            uiManager.backPage();
                        }
                    });

                }
            }, "partyMethod");
            // The bridge is added before the URL is set so that it is present in the page being
            // loaded.
            webViewControl.setUrl(taskBase.getH5Url());
        }

    }

}
