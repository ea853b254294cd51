/*
 * Base for the components that factories hold. Each subclass's receiveMsg returns whether it
 * handled a message. Helpers resolve mode and code keys through the attached view, which may be
 * null, and show popups and toasts through the shared TipsManage business object.
 */
package com.seltarel.land.business.controller;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public abstract class ComponentBase {
    protected BusinessViewBase bzViewManage;

    //返回true表示消息已被处理
    public abstract boolean receiveMsg(String msgType,String msgParams,Object msgData);

    /**
     * Control-code setup runs before mode-code setup; both default to no-ops returning true.
     */
    public void init() {
        initControlCode();
        initModeCode();
    }

    protected boolean initControlCode(){return true;}

    protected boolean initModeCode(){return true;}

    public String findCodeKey(String modeKey) {
        // Without an attached view the code key is the empty string, which fails any comparison
        // with a non-empty key.
        if (bzViewManage == null) return "";

        return bzViewManage.findCodeKey(modeKey);
    }

    protected boolean isInCodeKey(String modeKey, String codeKey) {
        // A null or empty mode key ends the check with false before the view is touched.
        String useKey = findModeCode(modeKey);

        if (useKey == null || useKey.isEmpty()) return false;

        // Switching the view to the resolved mode key happens before the code comparison, so it
        // persists even when the method returns false.
        resetVModeKey(useKey);

        if (!findCodeKey(modeKey).equals(codeKey)) return false;

        return true;
    }

    protected String findModeCode(String modeKey) {
        if (bzViewManage == null) return "";

        return bzViewManage.findModeKey(modeKey);
    }

    protected boolean resetVModeKey(String modeKey) {
        if (bzViewManage == null) return false;

        bzViewManage.setUseModeKey(modeKey);
        return true;
    }

    protected void showErrTips(String viewKey, String errInfo) {
        // The suffix is appended to the view key, e.g. "login" becomes "login_commmon_error", and
        // is stored as the popup's user data.
        String useTipsKey = viewKey + "_commmon_error";

        TipsManage tipManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");

        tipManage.setTipsInfo(errInfo);
        tipManage.setSureText("确定");
        tipManage.setUserData(useTipsKey);
        tipManage.showSureTipsPage();
        // Popup info is cleared right after showing, so later tips start from empty fields.
        tipManage.clearPopupInfo();
    }

    protected void loaddingShow(String tips) {

    }

    protected void loaddingClose() {

    }

    protected void showToast(String info) {
        // Uses a count-down of 3 and does not clear popup info afterwards, unlike toastTips.
        TipsManage tipManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipManage.setTipsInfo(info);
        tipManage.setCountDown(3);
        tipManage.showToastTipsPage();
    }

    protected void toastTips(String msg) {
        // Empty messages are ignored; otherwise a count-down of 2 is used and popup info is
        // cleared after showing.
        if (SystemTool.isEmpty(msg)) return;

        TipsManage tipManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipManage.setCountDown(2);
        tipManage.setTipsInfo(msg);
        tipManage.showToastTipsPage();
        tipManage.clearPopupInfo();
    }
}
