/*
 * Drives the 7.0 sign-in page lifecycle through messages. Opening the page shows it and sends
 * V7SignInPageSyncMsg. An app resume while the sign-in or task compliance page is in the stack, or
 * a page resume of either page, sends the same sync message again. When the sync-complete message
 * returns and the sign-in page is still in the stack, it sends the list init message and checks
 * whether the enlarge red packet popup should open. The back button only pops the current page
 * through UIManager.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.model.signInData.SignInData;
import com.frame.abs.business.model.signInData.SignInGroupBonus;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * desc：新签到页逻辑
 */

public class V7SignInPageHandle extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle){
            isHandle=signInOpenMsgHandle(id,msg,parameter);
        }
        if (!isHandle) {
            isHandle = backClickMsgHandle(id,msg,parameter);
        }
        if (!isHandle) {
            isHandle = syncCompleteMsgHandle(id,msg,parameter);
        }
        if (!isHandle) {
            isHandle = appResumeMsgHandle(id,msg,parameter);
        }
        if (!isHandle) {
            isHandle = pageResumeMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    /**
     * 新签到页openMsg
     */
    protected boolean signInOpenMsgHandle(String id,String msg,Object parameter){
        boolean isHandle=false;
        // Opening comes first because syncCompleteMsgHandle ignores the completion unless 7.0签到页
        // is in the page stack.
        if (id.equals("V7SignInPageId")&&msg.equals("V7SignInMsgPageOpen")){
            ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage("7.0签到页");
            initPage();
            isHandle=true;
        }
        return isHandle;
    }

    /**
     * 返回按钮逻辑
     */
    protected boolean backClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if (id.equals("7.0签到页-title层-返回按钮")&&msg.equals("MSG_CLICK")) {
            UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            manage.backPage();
            isHandle = true;
        }
        return isHandle;
    }
    /**
     * appResume逻辑
     */
    protected boolean appResumeMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Any id is accepted for APP_RESUME, since only the page stack decides; the message stays
        // unclaimed when neither page is in the stack.
        if (msg.equals("APP_RESUME")) {
            UIManager manage = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            if (manage.isPageIn("7.0签到页") || manage.isPageIn("7.0签到任务达标页")) {
                sendSyncMsg();
                isHandle = true;
            }
        }
        return isHandle;
    }
    /**
     * 页面恢复刷新
     */
    protected boolean pageResumeMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        // Unlike the app resume path, this one needs the resumed page itself as the id.
        if (msg.equals("PAGE_RESUME")&&(id.equals("7.0签到页")||id.equals("7.0签到任务达标页"))){
            sendSyncMsg();
            isHandle=true;
        }
        return isHandle;
    }
    /**
     * syncMsg完成后，发起signInitMsg
     */
    protected boolean syncCompleteMsgHandle(String id,String msg,Object parameter){
        boolean isHandle=false;
        if (id.equals("V7SignInPageId")&&msg.equals("V7SignInPageSyncCompleteMsg")){
            // A completion that arrives while the sign-in page is not in the stack sends nothing
            // and is returned as unhandled.
            if (((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).isPageIn("7.0签到页")){
                sendSignInitMsg();
                // The popup check runs after the init message is sent, so the list rebuild is
                // requested before any popup.
                openEnlargePop();
                isHandle=true;
            }
        }
        return isHandle;
    }
    protected void sendSignInitMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageInitMsg", "V7SignInPageId","","");
    }
    /**
     * Before today is signed, the enlarge red packet popup offers the packet of the day that
     * getCanBonusDays gives, while that day's extra packet has not been enlarged yet and the
     * sign-in page itself is shown (a resync under 7.0签到任务达标页 opens none).
     */
    protected void openEnlargePop(){
        SignInAmplificationTool tool = (SignInAmplificationTool) Factoray.getInstance().getTool(SignInAmplificationTool.objKey);
        // isCheckInList yields null when today's date has no sign-in entry, which keeps the popup
        // closed.
        SignInData today = SignInAmplificationTool.isCheckInList(tool.getNowDate());
        if (today != null && !today.isSignInCompleted() && "7.0签到页".equals(((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).getCurrentView())
                && "0".equals(Factoray.getInstance().<SignInGroupBonus>getModel(tool.getCanBonusDays() + "_" + SignInGroupBonus.typeKey).getExtraCount())){
            tool.openSignInPop();
        }
    }
    protected void sendSyncMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncMsg", "V7SignInPageId","","");
    }
    /**
     * Page initialisation is only a sync request; the list itself is built later by the init
     * message that follows sync completion.
     */
    protected void initPage(){
        sendSyncMsg();
    }
}
