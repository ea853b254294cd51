/*
 * Decides whether to show the pull-back pop-up. The stop check asks the shared PopIntervalRecord
 * whether PullActive may show, then gets playable tasks from PlanetLandTool. If there are tasks,
 * it records the showing and sends the task list to the can-play page; otherwise it reports
 * MonitorPopNoOpenMsgHandle with receiveObjKey. The timer and network hooks do nothing, so all the
 * work happens in isCustomStop.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.popconfig.PullActive;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * name：拉活弹窗监听处理
 * describe：<br>
 */
public class MonitorLaHuoPopHandle extends CustomApplicationMonitorBase {

    /**
     * Fetched once when the object is built; the sign-in monitor reads the same
     * "PopIntervalRecord" model, so both work from one interval state.
     */
    protected PopIntervalRecord popIntervalRecord = (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");

    public MonitorLaHuoPopHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    public boolean isCustomStop() {
        // Returns true both when the interval forbids the pop-up and when the pop-up is shown;
        // only an allowed interval with no playable tasks returns false.
        boolean result = true;
        if (!popIntervalRecord.isCanShow(PullActive.class)) {
            Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle", receiveObjKey, "", "");
        } else {
            ArrayList<TaskBase> taskBaseArrayList = getCanPlayTaskInfo();
            if (!taskBaseArrayList.isEmpty()){
                // The showing is recorded before the page message goes out, so the next isCanShow
                // check already counts it.
                popIntervalRecord.showSucHandle(PullActive.class);
                sendCanPlayPopOpenMsg(taskBaseArrayList);
            } else {
                Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle", receiveObjKey, "", "");
                result = false;
            }
        }
        return result;
    }

    @Override
    public boolean isTimeToolHandle() {
        return false;
    }

    @Override
    public void timeToolHandle() {

    }

    @Override
    public void networkSucHandle() {

    }

    protected ArrayList<TaskBase> getCanPlayTaskInfo() {
        PlanetLandTool planetLandTool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
        return planetLandTool.getCanPLayTaskInfoList();
    }

    protected void sendCanPlayPopOpenMsg(ArrayList<TaskBase> list) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> map = new HashMap<>();
        controlMsgParam.setParam(map);
        // Receivers read the tasks under the key "taskList".
        map.put("taskList", list);
        Factoray.getInstance().getMsgObject().sendMessage("TaskCanPlayPageMsg", "", "", controlMsgParam);
    }
}
