/*
 * Routes suspended-window messages: receiveMsg tries the open, close, start-success and
 * start-failure handlers in that order and stops at the first that claims the message. Opening
 * loads the JSON payload into the OpenFloatWindowBasisInfo model, marks buttons usable, shows the
 * view, sets the initial info display and then starts data sync. Closing marks buttons usable,
 * runs the timer hook and closes the view. Every collaborator is fetched by string key from
 * Factoray.getInstance() on each call, so the steps share state only through the objects
 * registered there.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowPage.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.floatWindwManage.helper.model.OpenFloatWindowBasisInfo;
import com.seltarel.land.business.model.suspendedWindowFactory.mainProcess.SuspendedWindowServerProcessStateInfo;
import com.seltarel.land.business.tool.suspendedWindowFactory.SyncSuspendedWindowDataTool;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.InfoToolFactory;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowPageView;
import com.seltarel.land.frame.base.Factoray;

public class SuspendedWindowPageComponent extends ComponentBase {

    public String idCard = "SuspendedWindowPageComponent";

    @Override
    public boolean receiveMsg(String msgKey, String msgTag, Object obj) {

        boolean isFind = false;

        // A null msgTag throws here, because the first check calls msgTag.equals; false is
        // returned only when no handler claims the message.
        isFind = openSuspendedWindowMsg(msgKey, msgTag, obj);
        if (!isFind) {
            // For example, key "ControllFloWinStart" with tag "MgsFloWinClose" is declined by the
            // open handler and claimed here, so the start handlers are never asked.
            isFind = closeSuspendedWindowMsg(msgKey, msgTag, obj);
        }
        if (!isFind) {
            isFind = startFloatWindowMsgSucHandle(msgKey, msgTag, obj);
        }

        if (!isFind) {
            isFind = startFloatWindowMsgFailHandle(msgKey, msgTag, obj);
        }

        return isFind;
    }

    /**
     * The tag alone selects this handler, so "OpenSuspendedWindowMsg" opens the window whatever
     * msgKey is.
     */
    protected boolean openSuspendedWindowMsg(String msgKey, String msgTag, Object obj) {
        //赋值、显示悬浮窗、同步数据
        boolean result = false;
        // Any exception aborts the remaining open steps silently, and the message still counts as
        // handled.
        if (msgTag.equals("OpenSuspendedWindowMsg")) {

            try {
                {//赋值
                    // obj must be a JSON string. A non-String value throws and skips showing and
                    // syncing.
                    setData(obj);

                    setIsCanUseBtn();
                }
                {//展示
                    // Showing follows loading the payload, so a payload that fails to parse leaves
                    // the window hidden.
                    suspendedWindowShow();
                    setInitShow();
                }
                {//同步数据
                    // Sync starts last, only after the window is shown and its initial display
                    // set.
                    startSyncData();
                }
            } catch (Exception e) {
            }
            result = true;
        }
        return result;
    }

    /**
     * This only claims the start success message and does nothing else.
     */
    protected boolean startFloatWindowMsgSucHandle(String msgKey, String msgTag, Object obj) {
        // Both key and tag must match, unlike the tag-only check of the open handler.
        return msgKey.equals("ControllFloWinStart") && msgTag.equals("MgsFloWinStartSuc");
    }

    /**
     * This only claims the start failure message and does nothing else.
     */
    protected boolean startFloatWindowMsgFailHandle(String msgKey, String msgTag, Object obj) {
        return msgKey.equals("ControllFloWinStart") && msgTag.equals("MgsFloWinStartFail");
    }

    protected boolean closeSuspendedWindowMsg(String msgKey, String msgTag, Object obj) {
        boolean result = false;
        // Either the tag "CloseSuspendedWindowMsg" under any key or the pair
        // "ControllFloWinStart"/"MgsFloWinClose" closes the window.
        if (msgTag.equals("CloseSuspendedWindowMsg") || (msgKey.equals("ControllFloWinStart") && msgTag.equals("MgsFloWinClose"))) {
            // Closing also re-enables buttons, so the next open starts with them usable.
            setIsCanUseBtn();
            // timerTool has an empty body in this class, so this call does nothing unless a
            // subclass overrides it.
            timerTool();
            SuspendedWindowPageView suspendedWindowPageView = (SuspendedWindowPageView) Factoray.getInstance().getTool("SuspendedWindowPageView");
            suspendedWindowPageView.suspendedWindowClose();
            result = true;
        }
        return result;
    }

    protected void timerTool() {
    }

    protected void suspendedWindowShow() {
        SuspendedWindowPageView suspendedWindowPageView = (SuspendedWindowPageView) Factoray.getInstance().getTool("SuspendedWindowPageView");
        suspendedWindowPageView.suspendedWindowShow();
    }

    protected void setData(Object obj) {
        // The model is looked up on each call, so the parsed values go into whichever object
        // Factoray holds under this key.
        OpenFloatWindowBasisInfo basisInfo = (OpenFloatWindowBasisInfo) Factoray.getInstance().getModel("OpenFloatWindowBasisInfo");
        basisInfo.jsonToObject((String) obj);
    }

    protected void setInitShow() {
        InfoToolFactory infoToolFactory = (InfoToolFactory) Factoray.getInstance().getTool("InfoToolFactory");
        infoToolFactory.setInitShow();
    }

    protected void startSyncData() {
        // No guard stops a second open from calling startSyncData again while a sync from an
        // earlier open may still run.
        SyncSuspendedWindowDataTool tool = (SyncSuspendedWindowDataTool) Factoray.getInstance().getTool("SyncSuspendedWindowDataTool");
        tool.startSyncData();
    }

    /**
     * This always sets the flag to true; both the open and close handlers call it.
     */
    protected void setIsCanUseBtn() {
        SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
        serverProcessStateInfo.setCanUseBtn(true);
    }
}
