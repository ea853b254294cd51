/*
 * Resets the shared anti-cheating state machine when the anti-cheating start message arrives, and
 * claims the finish message without doing anything more. receiveMsg tries the start handler first,
 * then the finish handler.
 */
package com.seltarel.land.business.controller.antiCheating.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.antiCheating.helper.AntiCheatingStateMachine;
import com.seltarel.land.frame.base.Factoray;

/**状态机操作防作弊的消息句柄  */
public class AntiCheatingStateMachineResultHandle extends ComponentBase {
    protected AntiCheatingStateMachine antiCheatingStateMachine;

    @Override
    public boolean receiveMsg(String msgSource, String msgType, Object param) {
        boolean isOk = startDownloadMsgHandle(msgSource,msgType,param);
        if(!isOk){
            isOk = stateMachineFinishMsgHandle(msgSource,msgType,param);
        }
        return isOk;
    }

    /**开始下载(初始化状态机)*/
    protected boolean startDownloadMsgHandle(String msgSource, String msgType, Object param){
        boolean isOk = msgSource.equals("AntiCheatingSyncId") && msgType.equals("AntiCheatingStartMsg");
        if (isOk){
            // The machine is looked up on every start instead of in a constructor, then reset so
            // every flag waits again and success can be reported once more.
            antiCheatingStateMachine = (AntiCheatingStateMachine)Factoray.getInstance().getTool(AntiCheatingStateMachine.objKey);

            antiCheatingStateMachine.initAllStatus();
        }
        return  isOk;

    }

    /**状态机状态流转结束*/
    protected boolean stateMachineFinishMsgHandle(String msgSource, String msgType, Object param){
        boolean isOk = msgSource.equals("AntiCheatingSyncId") && msgType.equals("AntiCheatingStateMachineFinishMsg");
        // Only claims the finish message; nothing else is done with it.
        return  isOk;
    }
}
