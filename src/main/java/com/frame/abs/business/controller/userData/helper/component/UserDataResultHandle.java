/*
 * Resets the shared user data state machine when UserDataInitMsg arrives with id UserDataId, so
 * each round of syncs starts from cleared status. The three sync handlers react to the same
 * message, and the factory registers this component ahead of them.
 */
package com.frame.abs.business.controller.userData.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.frame.base.Factoray;

/**
 * <h1>描述: </h1><br>
 *      用户数据结果处理。
 *      接收用户数据开始指令，初始化用户数据状态机
 */
public class UserDataResultHandle extends ComponentBase {

    protected UserDataStateMachine userDataStateMachine;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(!isHandle) isHandle = startDownloadMsgHandle(id,msg,parameter);

        return isHandle;
    }

    /**
     * 用户数据开始消息处理
     * @param idCard     消息id
     * @param msg        消息内容
     * @param parameter  参数
     * @return 是否处理
     */
    protected boolean startDownloadMsgHandle(String idCard, String msg, Object parameter) {
        boolean isHandle = false;

        if(idCard.equals("UserDataId") && msg.equals("UserDataInitMsg")){
            userDataStateMachine = (UserDataStateMachine) Factoray.getInstance().getTool(UserDataStateMachine.objKey);
            // This component only resets status. It starts no sync itself, and sending the
            // complete or failed message is left to the sync handlers.
            userDataStateMachine.initAllStatus();

            isHandle = true;
        }

        return isHandle;
    }

}
