/*
 * Uploads the task list through DataSynchronizer when SYNC_TASK_LIST_MSG arrives and shows a
 * loading page until a reply comes back. It then turns the reply into SYNC_TASK_LIST_SUC_MSG or
 * SYNC_TASK_LIST_FAIL_MSG. downKey is passed to startSyn as the label, and replies are matched
 * against it, so only answers to this handler's own request are handled. receiveMsg tries the
 * three handlers in order and stops at the first that claims the message.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.control.handle;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 同步任务列表
 */
public class SyncTaskListHandle extends  ComponentBase {

    /**
     * Serves both as the label of the sync request and as the label on the outgoing result
     * messages.
     */
    protected String downKey = "SyncTaskListHandleDown";

    DataSynchronizer dataSynchronizer = new DataSynchronizer();

    @Override
    public boolean receiveMsg(String msgLabel, String msgKey, Object msgData) {

        return syncTaskListMsgDeal(  msgLabel,   msgKey,   msgData)
                || syncTaskListSucMsgDeal(  msgLabel,   msgKey,   msgData)
                || syncTaskListFailMsgDeal(  msgLabel,   msgKey,   msgData);

    }

    public boolean syncTaskListMsgDeal(String msgLabel, String msgKey, Object msgData){


        if(msgKey.equals(BzMsgKeyDefine.SYNC_TASK_LIST_MSG)){

            // Sent empty; the upload carries no extra parameters.
            Map<String,String> parameter = new HashMap<>();

            showLoading();

            dataSynchronizer.startSyn(BzDefine.TaskManageModul,"upload",downKey,parameter);

            return true;
        }

        return false;

    }


    public boolean syncTaskListSucMsgDeal(String msgLabel, String msgKey, Object msgData){


        if(msgKey.equals("DataSynchronizerUpload")){

            // SyncTaskRewardHandle listens for the same reply key, so this label check keeps each
            // handler to its own replies.
            if(msgLabel.equals(downKey)){

                Map map = (Map)msgData;

                String errCode = (String) (map.get("errCode"));

                // Only "10000" counts as success; any other code, for example "20001", sends the
                // fail message. The reply map must contain errCode, because equals is called on
                // it.
                if(errCode.equals("10000")){

                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TASK_LIST_SUC_MSG,downKey, "", "");

                }else{

                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TASK_LIST_FAIL_MSG, downKey, "", "");
                }

                // Runs after either result message, so the loading page closes on both outcomes.
                closeLoading();

                return true;
            }

        }

        return false;

    }

    public boolean syncTaskListFailMsgDeal(String msgLabel, String msgKey, Object msgData){


        // Covers the case where the synchronizer reports a failed upload rather than returning a
        // reply map; it sends the same fail message.
        if(msgKey.equals("DataSynchronizerUploadFail")){

            if(msgLabel.equals(downKey)){

                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TASK_LIST_FAIL_MSG, downKey, "", "");

                closeLoading();

                return true;
            }

        }

        return false;

    }


    public void showLoading() {

        PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");

        pageTool.setLoaddingTipContent("同请求任务列表中,请耐心等待...");

        pageTool.showLoaddingPage();

    }

    public void closeLoading() {

        PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");

        pageTool.closeLoaddingPage();

    }


}
