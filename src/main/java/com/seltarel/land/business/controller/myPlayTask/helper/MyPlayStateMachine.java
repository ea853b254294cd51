/*
 * Tracks the app, game and audit sync jobs as three flagged records. Each sync handle marks its
 * own flag complete or failed and then queries getState. The state machine broadcasts
 * MyPlayInitCompleteMsg or MyPlayInitFailMsg, and MyPlayStateMachineResultHandle turns these into
 * callback calls.
 */
package com.seltarel.land.business.controller.myPlayTask.helper;

import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.frame.base.Factoray;

/**
 * 我玩过任务状态机
 */
public class MyPlayStateMachine extends StateMachineBase {

    /**
     * Flag names shared with the sync handles; a handle must pass exactly one of these strings
     * when marking its record.
     */
    public static class Flags{

        public static final String GameMyPlay = "GameMyPlay";
        public static final String AuditMyPlay = "AuditMyPlay";
        public static final String AppMyPlay = "AppMyPlay";
    }

    /**
     * Key the components use to fetch the shared instance through Factoray.getTool.
     */
    public static final  String objKey = "MyPlayStateMachine";


    /**
     * Adds one record per sync job; adding a sync handle also needs a record here, or its flag has
     * nothing to mark.
     */
    @Override
    protected void register() {

        StateMachineRecords data0 = new StateMachineRecords();
        data0.setFlag(Flags.AppMyPlay);

        stateMachineRecordsObjList.add(data0);

        StateMachineRecords data1 = new StateMachineRecords();
        data1.setFlag(Flags.GameMyPlay);

        stateMachineRecordsObjList.add(data1);

        StateMachineRecords data2 = new StateMachineRecords();
        data2.setFlag(Flags.AuditMyPlay);

        stateMachineRecordsObjList.add(data2);

    }

    @Override
    public void sendCompleteMsg() {
        // Received by MyPlayStateMachineResultHandle, which then triggers retrieval of the task
        // list.
        Factoray.getInstance().getMsgObject().sendMessage("MyPlayInitCompleteMsg","","",""); //任务完成发送消息

    }


    @Override
    public void sendFailedMsg() {
        // Received by MyPlayStateMachineResultHandle, which calls fail() on the stored callback.
        Factoray.getInstance().getMsgObject().sendMessage("MyPlayInitFailMsg","","","");//任务失败发送消息
    }
}
