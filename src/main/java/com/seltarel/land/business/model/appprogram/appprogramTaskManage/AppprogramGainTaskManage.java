/*
 * Builds the list of gain tasks from a config JSON. jsonToObj reads the first entry of the
 * AppprogramTaskManage array and turns each taskObjList element into an AppprogramTaskInfo flagged
 * as a gain task. Each task is then filtered through checkTask. Accepted tasks go both into the
 * local gainTaskList and into the shared AppprogramTaskManage fetched from Factoray when this
 * object is built.
 */
package com.seltarel.land.business.model.appprogram.appprogramTaskManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App任务管理
 *
 */

public class AppprogramGainTaskManage extends BusinessModelBase {

    public static final String objKey = "AppprogramGainTaskConfigManage";

    /**
     * Resolved once when this object is created, not on each parse, so every later jsonToObj adds
     * to the same manager instance.
     */
    protected AppprogramTaskManage appprogramTaskManage = (AppprogramTaskManage) Factoray.getInstance().getModel(AppprogramTaskManage.objKey);

    // 兑换任务
    protected ArrayList<TaskBase> gainTaskList = new ArrayList<TaskBase>();

    public AppprogramGainTaskManage() {

    }


    public void jsonToObj(String serverJson) {
        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject rootObj = jsonUtil.jsonToObject(serverJson);
        if (rootObj == null)
            return;

        JSONArray AppprogramTaskManageObjList = jsonUtil.getArray(rootObj, AppprogramTaskManage.objKey);
        if (AppprogramTaskManageObjList == null)
            return;

        JSONObject AppprogramTaskManageObj = jsonUtil.getObj(AppprogramTaskManageObjList, 0);
        if (AppprogramTaskManageObj == null)
            return;

        JSONArray taskObjList = jsonUtil.getArray(AppprogramTaskManageObj, "taskObjList");
        // Only the local list is reset here; tasks added to the shared manager by earlier parses
        // are not removed from it.
        this.gainTaskList.clear();
        int index = 0;
        while (true) {
            JSONObject task = jsonUtil.getObj(taskObjList, index);
            if (task == null)
                break;

            AppprogramTaskInfo AppprogramTaskInfo = new AppprogramTaskInfo();
            // Must be set before jsonToObj, because AwardType.jsonToObj checks isGainTask on its
            // owning task to choose the phase-order sort.
            AppprogramTaskInfo.setGainTask(true);
            AppprogramTaskInfo.jsonToObj(task);
            // Gain tasks keep no award types: the list parsed just above is emptied, so
            // getAwardTypeObj on these tasks finds nothing.
            AppprogramTaskInfo.getAwardTypeObjList().clear();

            if (this.checkTask(AppprogramTaskInfo)) {
                this.appprogramTaskManage.addTask(AppprogramTaskInfo);
                this.gainTaskList.add(AppprogramTaskInfo);
            }
            index++;
        }
    }


    /**
     * A task with an empty channel list always passes. Otherwise the comma-separated entries are
     * compared exactly, without trimming, and the task passes when any entry matches its paired
     * appKey. For example, "cpl,pingtai" with appKey "215" fails on cpl, matches on pingtai and
     * returns true; an entry other than the three names never matches.
     */
    protected boolean checkTask(TaskBase taskInfo) {
        String appKey = ((MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey)).getAppKey();
        String appointShowChannel = taskInfo.getTaskAppointShowChannel();

        if (!SystemTool.isEmpty(appointShowChannel)) {
            String[] appointShowChannelArr = appointShowChannel.split(",");
            boolean isSatisfy = false;
            for (String channelStr : appointShowChannelArr) {
                if (channelStr.equals("liebian") && appKey.equals("214")) {
                    isSatisfy = true;
                    break;
                }

                // 平台
                if (channelStr.equals("pingtai") && appKey.equals("215")) {
                    isSatisfy = true;
                    break;
                }

                // CPL
                if (channelStr.equals("cpl") && appKey.equals("213")) {
                    isSatisfy = true;
                    break;
                }
            }
            return isSatisfy;
        }
        return true;
    }


    public ArrayList<TaskBase> getGainTaskList() {
        return gainTaskList;
    }

    public void setGainTaskList(ArrayList<TaskBase> gainTaskList) {
        this.gainTaskList = gainTaskList;
    }
}
