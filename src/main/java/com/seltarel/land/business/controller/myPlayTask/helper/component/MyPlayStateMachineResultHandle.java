/*
 * Connects the state machine to the caller. On MyPlayInitMsg it stores the MyPlayTaskCallBack
 * passed as the message parameter and initialises the state machine's records. Later it maps
 * MyPlayInitFailMsg to fail() and forwards the stored callback in MyPlayGetMsg on
 * MyPlayInitCompleteMsg.
 */
package com.seltarel.land.business.controller.myPlayTask.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.myPlayTask.bztool.MyPlayTaskCallBack;
import com.seltarel.land.business.controller.myPlayTask.helper.MyPlayStateMachine;
import com.seltarel.land.frame.base.Factoray;

/**
 * 我玩过任务状态机结果处理
 */
public class MyPlayStateMachineResultHandle extends ComponentBase {

    protected MyPlayStateMachine myPlayStateMachine;
    /**
     * Stored by the MyPlayInitMsg handler and read by both result handlers.
     */
    protected MyPlayTaskCallBack myPlayTaskCallBack;

    @Override
    public boolean receiveMsg(String sender, String msgName, Object msgParam) {

        // Every handler runs for every message, and false is returned even when one matched,
        // unlike the sibling components.
        startDownloadMsgHandle(sender, msgName, msgParam);
        stateMachineFailMsgHandle(sender, msgName, msgParam);
        stateMachineFinishMsgHandle(sender, msgName, msgParam);

        return false;
    }


    protected boolean startDownloadMsgHandle(String sender, String msgName, Object msgParam) {
        // The MyPlayInitMsg parameter must be a MyPlayTaskCallBack, or the cast throws.
        if (msgName.equals("MyPlayInitMsg")) {
            //接收MyPlayTaskCallBack接口回调实例
            myPlayTaskCallBack = (MyPlayTaskCallBack) msgParam;
            myPlayStateMachine = (MyPlayStateMachine) Factoray.getInstance().getTool(MyPlayStateMachine.objKey);
            //初始化所有的状态机
            myPlayStateMachine.initAllStatus();
            return true;
        }
        return false;
    }

    protected boolean stateMachineFailMsgHandle(String sender, String msgName, Object msgParam) {
        if (msgName.equals("MyPlayInitFailMsg")) {
            // Relies on MyPlayInitMsg having stored the callback earlier.
            myPlayTaskCallBack.fail();
            return true;
        }

        return false;
    }

    protected boolean stateMachineFinishMsgHandle(String sender, String msgName, Object msgParam) {
        if (msgName.equals("MyPlayInitCompleteMsg")) {
            // Passes the callback on as the message parameter so that RePlayGetHandle can deliver
            // the list.
            Factoray.getInstance().getMsgObject().sendMessage("MyPlayGetMsg", "", "", myPlayTaskCallBack);
            return true;
        }

        return false;
    }
}
