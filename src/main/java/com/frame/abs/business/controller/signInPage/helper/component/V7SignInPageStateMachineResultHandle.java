/*
 * Reacts to the sign-in state machine around a sync. The sync request calls initAllStatus on
 * V7SignInStateMachine and shows a loading dialog. A failure message shows a network error tip
 * with one confirm button. The completion message closes the loading dialog and sends
 * V7SignInPageSyncCompleteMsg, which V7SignInPageHandle turns into the list init message. All
 * three handlers are called for every incoming message, and each one matches its own id and
 * message pair.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.signInPage.helper.V7SignInStateMachine;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;

/**
 * desc：新签到状态机处理
 */

public class V7SignInPageStateMachineResultHandle extends ComponentBase {
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if (!isHandle){
            startDownloadMsgHandle(id,msg,parameter);
        }
        if (!isHandle){
            stateMachineFailMsgHandle(id,msg,parameter);
        }
        if (!isHandle){
            stateMachineFinishMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    /**
     * 发起状态机时开始加载，并清空状态机中心保存的状态
     */
    protected boolean startDownloadMsgHandle(String id,String msg,Object parameter){
        boolean isHandle =false;
        if (id.equals("V7SignInPageId")&&msg.equals("V7SignInPageSyncMsg")){
            V7SignInStateMachine v7SignInStateMachine=(V7SignInStateMachine) Factoray.getInstance().getTool("V7SignInStateMachine");
            // Statuses are reset on every V7SignInPageSyncMsg, including the ones sent on app or
            // page resume.
            v7SignInStateMachine.initAllStatus();
            loaddingShow("红包加载中...");
            isHandle=true;
        }
        return isHandle;
    }

    /**
     * 签到状态机报错，弹出网络异常提示
     */
    protected boolean stateMachineFailMsgHandle(String id, String msg, Object parameter){
        boolean isHandle =false;
        if(id.equals("V7SignInPageId") &&msg.equals("PlayingV4PageMsgStateMachineFailed")) {
            String customMsg="V7SignInPageId_stateMachine_reuqest_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请重试！");
            tipsManage.setSureText("确定");
            // The dialog carries customMsg as its user data, an id specific to this page's request
            // error.
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            isHandle=true;
        }
        return isHandle;
    }

    /**
     * 状态机结束，关闭加载框，并进入页面syncCompleteMsg机制
     */
    protected boolean stateMachineFinishMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if (id.equals("V7SignInPageId")&&msg.equals("PlayingV4PageMsgStateMachineComplete")){
            // The loading dialog opened by startDownloadMsgHandle is closed before the completion
            // is announced.
            loaddingClose();
            sendIniMsg();
            isHandle=true;
        }
        return isHandle;
    }
    protected void sendIniMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("V7SignInPageSyncCompleteMsg", "V7SignInPageId","","");
    }
}
