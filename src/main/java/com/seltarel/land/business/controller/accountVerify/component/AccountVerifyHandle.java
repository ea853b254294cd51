/*
 * Handles account-verification messages by offering each one to five handlers in a fixed order
 * until one claims it. Clicks on listed buttons go to the main side through MsgBridgingTool. A
 * start-certification message opens the body-certification popup tagged with objKey
 * "AccountVerifyHandle". A completion message carrying that same tag, or a page resume while the
 * check popup page is in, sends AccountVerifyUpdateMsg to the main side. The WeChat-binding back
 * button goes back a page. The tag pairs an open request with its completion, so completions
 * started by other components are not handled here.
 */
package com.seltarel.land.business.controller.accountVerify.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

public class AccountVerifyHandle extends ComponentBase {
    /**
     * Holds the sourceProjectKey values whose MSG_CLICK is forwarded. It is protected, so a
     * subclass can add codes.
     */
    protected ArrayList<String> buttonUiCode = new ArrayList<>();

    public AccountVerifyHandle() {
        buttonUiCode.add("实名打款检测列表模板-下-去修改");
        buttonUiCode.add("实名打款检测弹窗-内容层-提交按钮");
        buttonUiCode.add("绑定微信-保存按钮");
    }

    @Override
    public boolean receiveMsg(String sourceProjectKey, String classKeyValue, Object body) {
        // Each handler runs only while status is still false, so the first one that returns true
        // stops the chain. Order matters: a listed button's MSG_CLICK is taken by clickMsgHandle
        // before wechatClickMsgHandle sees it. Every handler calls equals on classKeyValue, so it
        // must be non-null.
        boolean status = false;

        if (!status) {
            status = clickMsgHandle(sourceProjectKey, classKeyValue, body);
        }

        if (!status) {
            status = startSmrzMsgHandle(sourceProjectKey, classKeyValue, body);
        }

        if (!status) {
            status = bingdingSucMsgHandle(sourceProjectKey, classKeyValue, body);
        }

        if (!status) {
            status = pageResumeMsgHandle(sourceProjectKey, classKeyValue, body);
        }

        if (!status) {
            status = wechatClickMsgHandle(sourceProjectKey, classKeyValue, body);
        }

        return status;
    }

    protected boolean wechatClickMsgHandle(String sourceProjectKey, String classKeyValue, Object body) {
        boolean status = false;

        // The back-button code is not in buttonUiCode, so its click is not taken by clickMsgHandle
        // and reaches this handler.
        if (sourceProjectKey.equals("绑定微信-返回按钮")
                && classKeyValue.equals("MSG_CLICK")) {
            ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).backPage();
            status = true;
        }

        return status;
    }

    protected boolean bingdingSucMsgHandle(String sourceProjectKey, String classKeyValue, Object body) {
        boolean status = false;

        if (classKeyValue.equals("BodyCertificationCompleteMsg")) {
            // The completion message must carry a ControlMsgParam body; any other type throws
            // ClassCastException here.
            ControlMsgParam param = (ControlMsgParam) body;
            // Only completions tagged by startSmrzMsgHandle are taken; other completions return
            // false and stay unhandled.
            if (SystemTool.isEmpty(param.getObjKey()) == false && param.getObjKey().equals("AccountVerifyHandle")) {
                ((MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool")).sendMainMsg("AccountVerifyUpdateMsg", "", "");
                status = true;
            }
        }

        return status;
    }

    protected boolean pageResumeMsgHandle(String sourceProjectKey, String classKeyValue, Object body) {
        boolean status = false;

        // A resume refreshes only while the check popup page is in, for example after returning
        // from another page on top of it.
        if (classKeyValue.equals("PAGE_RESUME") && ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).isPageIn("实名打款检测弹窗")) {
            ((MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool")).sendMainMsg("AccountVerifyUpdateMsg", "", "");
            status = true;
        }

        return status;
    }

    protected boolean startSmrzMsgHandle(String sourceProjectKey, String classKeyValue, Object body) {
        boolean status = false;

        if (classKeyValue.equals("AccountStartBodyCertificationMsg")) {
            // The objKey tag lets bingdingSucMsgHandle recognise the matching completion.
            ControlMsgParam param = new ControlMsgParam();
            param.setObjKey("AccountVerifyHandle");
            Factoray.getInstance().getMsgObject().sendMessage("BodyCertificationPopOpenMsg", "", "", param);
            status = true;
        }

        return status;
    }

    protected boolean clickMsgHandle(String sourceProjectKey, String classKeyValue, Object body) {
        boolean status = false;

        if (classKeyValue.equals("MSG_CLICK") && buttonUiCode.contains(sourceProjectKey)) {
            ((MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool")).sendMainMsg(classKeyValue, sourceProjectKey, body);
            status = true;
        }

        return status;
    }
}
