/*
 * Routes messages for the real-name authentication page to one handler each: receiveMsg tries the
 * handlers in a fixed order and stops at the first one that claims the message by returning true.
 * Opening the page shows it and requests a sync of the agreement content. Once the page reports
 * PAGE_OPEN, the submit or resubmit label is chosen from RealNameAuthData. Clicks on the close,
 * agreement checkbox, agreement link and apply buttons match msg "MSG_CLICK" plus a button code in
 * msgKey. The success and failure messages, sent by SyncRealNameBzHandle after the upload, close
 * the loading view and then either close the page or show a tip dialog.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.mode.RealNameAuthData;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.tool.RealNameAuthTool;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.view.RealNameAuthPage;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class RealNameAuthHandle extends ComponentBase {

    /**
     * 接收消息
     *
     * @param msgKey
     * @param paramJson
     */
    @Override
    public boolean receiveMsg(String msgKey, String msg, Object paramJson) {
        // msg must not be null, because every handler calls msg.equals before anything else. The
        // first handler that returns true ends the chain, so at most one handler here acts on a
        // message.
        boolean ret = false;
        ret = openPageDeal(msgKey, msg, paramJson);
        if (!ret) {
            ret = closeButtonClickDeal(msgKey, msg, paramJson);
            if (!ret) {
                ret = selectAgreeDeal(msgKey, msg, paramJson);
                if (!ret) {
                    ret = realNameButtonClickDeal(msgKey, msg, paramJson);
                    if (!ret) {
                        ret = authSucMsgDeal(msgKey, msg, paramJson);
                        if (!ret) {
                            ret = authFailMsgDeal(msgKey, msg, paramJson);
                            if (!ret) {
                                ret = openAgreeDeal(msgKey, msg, paramJson);
                                if (!ret) {
                                    ret = pageInitDeal(msgKey, msg, paramJson);
                                    // The ternary leaves ret unchanged, so a message that no
                                    // handler claims returns false to the caller.
                                    ret = ret ? ret : false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }


    /**
     * 打开实名认证页面
     *
     * @param msgKey
     * @param paramJson
     * @return
     */
    public boolean openPageDeal(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        // Only msg is checked here, so msgKey and paramJson are ignored. The page is opened before
        // the agreement sync is requested.
        if (msg.equals(BzMsgKeyDefine.OPEN_REALNAME_AUTH_PAGE) == true) {
            RealNameAuthPage realNameAuthPage = (RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine.RealNameAuthPage);
            realNameAuthPage.openPage();
            // 同步就业协议内容
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_EMPLOYMENT_AGREEMENT_MSG, "", "", "");
            ret = true;
        }
        return ret;
    }

    // 初始化
    public boolean pageInitDeal(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        // For page-open events, msgKey names the page that opened, so only the
        // TX_CERTIFICATION_PAGE_CODE page is handled here.
        if (msg.equals("PAGE_OPEN")) {
            if (msgKey.equals(RealNameAuthPage.TX_CERTIFICATION_PAGE_CODE)) {
                RealNameAuthPage realNameAuthPage = (RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine.RealNameAuthPage);
                RealNameAuthData realNameAuthData = (RealNameAuthData) Factoray.getInstance().getModel(BzDefine.RealNameAuthData);
                // The resubmit flag must already be set on the shared model when the page opens.
                // It decides this label and also whether authSucMsgDeal goes on to send
                // SYNC_TX_APPLY_MSG.
                if (realNameAuthData.isResubmit()) {
                    realNameAuthPage.showResubmitName();
                } else {
                    realNameAuthPage.showSubmitName();
                }
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 点击页面关闭按钮
     *
     * @param msgKey
     * @param msg
     * @param paramJson
     * @return
     */
    public boolean closeButtonClickDeal(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") == true) {
            if (msgKey.equals(RealNameAuthPage.CLOSE_BUTTON_CODE) == true) {
                RealNameAuthPage realNameAuthPage = (RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine.RealNameAuthPage);
                realNameAuthPage.closePage();
                ret = true;
            }
        }
        return ret;
    }


    /**
     * 点击选择协议按钮
     *
     * @param msgKey
     * @param msg
     * @param paramJson
     * @return
     */
    public boolean selectAgreeDeal(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") == true) {
            if (msgKey.equals(RealNameAuthPage.SELECT_XY_BUTTON_CODE) == true) {
                // Toggling the agreement state is left to RealNameAuthTool; this handler only logs
                // the click and claims it.
                SystemTool.LogWarn("点击选择协议按钮");
                RealNameAuthTool realNameAuthTool = (RealNameAuthTool) Factoray.getInstance().getTool(BzDefine.RealNameAuthTool);
                realNameAuthTool.exchangeAgreeButtonState();
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 打开协议
     *
     * @param msgKey
     * @param msg
     * @param paramJson
     * @return
     */
    public boolean openAgreeDeal(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") == true) {
            if (msgKey.equals(RealNameAuthPage.XY_BUTTON_CODE) == true) {
                // The agreement page is opened by whatever component handles
                // OPEN_EM_AGREE_PAGE_MSG; this handler only forwards the request.
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_EM_AGREE_PAGE_MSG, "", "", "");
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 点击实名认证按钮事件
     *
     * @param msgKey
     * @param msg
     * @param paramJson
     * @return
     */
    public boolean realNameButtonClickDeal(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") == true) {
            if (msgKey.equals(RealNameAuthPage.APPLY_CERTIFICATION_BUTON_CODE) == true) {
                // Submission is delegated to RealNameAuthTool and nothing is awaited here. The
                // page reacts to the outcome only through the success and failure messages handled
                // below.
                RealNameAuthTool realNameAuthTool = (RealNameAuthTool) Factoray.getInstance().getTool(BzDefine.RealNameAuthTool);
                realNameAuthTool.realNameAuth();
                ret = true;
            }
        }
        return ret;
    }


    /**
     * 实名认证成功
     *
     * @param msgKey
     * @param msg
     * @param paramJson
     * @return
     */
    public boolean authSucMsgDeal(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        // Matches on msg alone; the downKey that SyncRealNameBzHandle passes as msgKey is not
        // checked.
        if (msg.equals(BzMsgKeyDefine.SYNC_REAL_NAME_AUTH_SUC_MSG)) {
            RealNameAuthTool realNameAuthTool = (RealNameAuthTool) Factoray.getInstance().getTool(BzDefine.RealNameAuthTool);
            // The loading view is closed before the page, both on success here and on failure
            // below.
            realNameAuthTool.closeLoading();
            RealNameAuthPage realNameAuthPage = (RealNameAuthPage) Factoray.getInstance().getViewObj(BzDefine.RealNameAuthPage);
            realNameAuthPage.closePage();
            // 非重新提交时继续发起提现申请同步
            RealNameAuthData reApplyAuthData = (RealNameAuthData) Factoray.getInstance().getModel(BzDefine.RealNameAuthData);
            // A first submission goes on to SYNC_TX_APPLY_MSG. A resubmission stops once the page
            // is closed.
            if (!reApplyAuthData.isResubmit()) {
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_APPLY_MSG, "", "", "");
            }
            ret = true;
        }
        return ret;
    }

    /**
     * 实名认证失败
     *
     * @param msgKey
     * @param msg
     * @param paramJson
     * @return
     */
    public boolean authFailMsgDeal(String msgKey, String msg, Object paramJson) {
        boolean ret = false;
        if (msg.equals(BzMsgKeyDefine.SYNC_REAL_NAME_AUTH_FAIL_MSG)) {
            RealNameAuthTool realNameAuthTool = (RealNameAuthTool) Factoray.getInstance().getTool(BzDefine.RealNameAuthTool);
            realNameAuthTool.closeLoading();
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            RealNameAuthData realNameAuthData = (RealNameAuthData) Factoray.getInstance().getModel(BzDefine.RealNameAuthData);
            // errorWarn holds whatever was stored last, either errMsg from SyncRealNameBzHandle or
            // message from jsonToObject. Only an empty value falls back to the default text.
            String warn = realNameAuthData.getErrorWarn();
            if (warn.equals("")) {
                warn = "实名认证失败，请检查信息是否正确";
            }
            tipsManage.setTipsInfo(warn);
            tipsManage.setSureText("确定");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            ret = true;
        }
        return ret;
    }

}
