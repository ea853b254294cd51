/*
 * Answers MyPlayGetMsg by handing the task list to the caller. It takes the callback from the
 * message parameter and calls success() with the list held by the MyPlayInfoTool registered in
 * Factoray. Messages with any other name are declined with false.
 */
package com.seltarel.land.business.controller.myPlayTask.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.myPlayTask.bztool.MyPlayInfoTool;
import com.seltarel.land.business.controller.myPlayTask.bztool.MyPlayTaskCallBack;
import com.seltarel.land.frame.base.Factoray;

/**
 * 再玩一次 获取任务
 */
public class RePlayGetHandle extends ComponentBase {

    protected MyPlayTaskCallBack myPlayTaskCallBack;

    @Override
    public boolean receiveMsg(String sender, String msgName, Object msgParam) {
        if (myPlayHandle(sender, msgName, msgParam)) {
            return true;
        }
        return false;
    }

    protected boolean myPlayHandle(String sender, String msgName, Object msgParam) {
        if (msgName.equals("MyPlayGetMsg")) {

            // The parameter must be the MyPlayTaskCallBack forwarded by
            // MyPlayStateMachineResultHandle.
            myPlayTaskCallBack = (MyPlayTaskCallBack) msgParam;

            // Looked up by the literal key "MyPlayInfoTool"; the list returned is whatever that
            // tool holds when the message arrives.
            MyPlayInfoTool myPlayInfoTool = (MyPlayInfoTool) Factoray.getInstance().getTool("MyPlayInfoTool");
            //返回获取到的任务列表
            myPlayTaskCallBack.success(myPlayInfoTool.getMyPlayTaskInfoList());

            return true;
        }
        return false;
    }

}
