/*
 * Uploads a task reward claim through DataSynchronizer when SYNC_RECIVE_TASK_REWARD_MSG arrives.
 * The task object key is taken from TaskRewardModul and sent as "objKey". The reply, or the
 * failure notice, is then turned into SYNC_RECIVE_TASK_REWARD_SUC_MSG or
 * SYNC_RECIVE_TASK_REWARD_FAIL_MSG. Unlike the task-list sync, no loading page is shown.
 * receiveMsg tries the three handlers in order and stops at the first that claims the message.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.control.handle;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskRewardModul;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * @title: SyncTaskRewardHandle
 */
public class SyncTaskRewardHandle extends ComponentBase {


    /**
     * Must differ from SyncTaskListHandle's label, because both handlers receive the same
     * synchronizer reply keys and tell them apart only by this label.
     */
    protected String downKey = "SyncTaskRewardHandle";

    DataSynchronizer dataSynchronizer = new DataSynchronizer();

    @Override
    public boolean receiveMsg(String msgLabel, String msgKey, Object msgData) {

        return syncReciveTaskRewardMsgDeal(  msgLabel,   msgKey,   msgData)
                || syncReciveTaskRewardSucMsgDeal(  msgLabel,   msgKey,   msgData)
                || syncReciveTaskRewardFailMsgDeal(  msgLabel,   msgKey,   msgData);

    }

    public boolean syncReciveTaskRewardMsgDeal(String msgLabel, String msgKey, Object msgData){


        if(msgKey.equals(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_MSG)){

            Map<String,String> parameter = new HashMap<>();
            TaskRewardModul taskRewardModul = (TaskRewardModul) Factoray.getInstance().getModel(BzDefine.TaskRewardModul);

            // The caller must store the task key in TaskRewardModul before sending the claim
            // message, since it is read here at the moment of the request.
            String taskKey = taskRewardModul.getTaskObjKey();

            parameter.put("objKey",taskKey);

            dataSynchronizer.startSyn(BzDefine.TaskRewardModul,"upload",downKey,parameter);

            return true;
        }

        return false;

    }


    public boolean syncReciveTaskRewardSucMsgDeal(String msgLabel, String msgKey, Object msgData){


        if(msgKey.equals("DataSynchronizerUpload")){

            if(msgLabel.equals(downKey)){

                Map map = (Map)msgData;

                String errCode = (String) (map.get("errCode"));

                // The same rule as the task-list sync: "10000" means success, and any other
                // errCode sends the fail message.
                if(errCode.equals("10000")){

                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_SUC_MSG,downKey, "", "");

                }else{

                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_FAIL_MSG, downKey, "", "");
                }

                return true;
            }

        }

        return false;

    }

    public boolean syncReciveTaskRewardFailMsgDeal(String msgLabel, String msgKey, Object msgData){


        // A failed upload produces the same fail message as a non-success errCode, so listeners
        // need handle only one failure message.
        if(msgKey.equals("DataSynchronizerUploadFail")){

            if(msgLabel.equals(downKey)){

                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_FAIL_MSG, downKey, "", "");

                return true;
            }

        }

        return false;

    }

}
