/*
 * Drives the uninstall pop: PopUninstallPopOpenMsg on PopUninstallPopId opens the pop through
 * UnInstallShowPopManage and fills in its description. A MSG_CLICK on the registered click code
 * closes the pop and forwards the click as PopUninstallPopClickMsg. Each message goes to the open
 * handler first, and reaches the click handler only if the open handler returns false. The view
 * manager built in the constructor also serves as bzViewManage, which initControlCode uses to
 * register the page, click and description codes under modeKey.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.UnInstallShowPopManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class UnInstallPopHandle extends ComponentBase {
    protected String modeKey = "unInstallPopHandle";
    protected UnInstallShowPopManage unInstallShowPopManage;

    public UnInstallPopHandle() {
        unInstallShowPopManage = new UnInstallShowPopManage();
        // initControlCode registers its codes through bzViewManage, so that field points at the
        // pop manager before init() runs.
        bzViewManage = unInstallShowPopManage;
        init();
    }
    @Override
    public boolean receiveMsg(String target, String msg, Object bodyMsg) {
        boolean currState;
        currState = openPopMsgHandle(target, msg, bodyMsg);

        if (!currState) {
            currState = clickMsgHandle(target, msg, bodyMsg);
        }

        return currState;
    }
    /**
     * The pop is opened before the body is read. A body that is not a ControlMsgParam holding a
     * HashMap therefore leaves the pop open, shows the error tip and returns false.
     */
    protected boolean openPopMsgHandle(String target, String msg, Object bodyMsg) {
        boolean currState = false;

        if (target.equals("PopUninstallPopId") && msg.equals("PopUninstallPopOpenMsg")) {
            try {

                unInstallShowPopManage.setUseModeKey(modeKey);
                openPop();
                ControlMsgParam param = (ControlMsgParam) bodyMsg;
                unInstallShowPopManage.setConParm(param);
                HashMap data = (HashMap) param.getParam();
                unInstallShowPopManage.setDes((String) data.get("des"));
                currState = true;
            } catch (Exception ex) {
                showErrTips("卸载弹窗处理类", "卸载弹窗处理类-打开卸载弹窗消息处理-" + "控件消息参数错误");
            }
        }

        return currState;
    }
    protected boolean clickMsgHandle(String target, String msg, Object bodyMsg) {
        boolean currState = false;

        if (isInCodeKey(target, unInstallShowPopManage.clickUiCodeKey) && msg.equals("MSG_CLICK")) {
            try {

                // The pop closes before the click is forwarded. The body must be a UIBaseView, and
                // its control object is what gets passed on.
                closePop();
                sendClickMsg(((UIBaseView) bodyMsg).getControlMsgObj());

                currState = true;
            } catch (Exception ex) {
                showErrTips("卸载弹窗处理类", "卸载弹窗处理类-我知道了点击消息处理-" + "控件消息参数错误");
            }
        }

        return currState;
    }
    protected void openPop() {
        unInstallShowPopManage.openPop();
    }
    protected void closePop() {
        unInstallShowPopManage.closePop();
    }
    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(this.modeKey, unInstallShowPopManage.pageUiCodeKey, "卸载弹窗");
        bzViewManage.registerCode(this.modeKey, unInstallShowPopManage.clickUiCodeKey, "卸载弹窗-我知道了按钮");
        bzViewManage.registerCode(this.modeKey, unInstallShowPopManage.desUiCodeKey, "卸载弹窗-描述");
        return true;
    }

    public void sendClickMsg(ControlMsgParam param) {
        Factoray.getInstance().getMsgObject().sendMessage( "PopUninstallPopClickMsg", "PopUninstallPopId", "", param);
    }
}
