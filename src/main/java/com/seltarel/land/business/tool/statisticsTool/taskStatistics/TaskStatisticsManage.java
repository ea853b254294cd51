/*
 * Reports one task phase by sending a "TaskStatisticsSyncMsg" message, then writes the same data
 * to the log. The message's parameter map carries the task's keys, the phase, the count type and
 * the current media info. sendMsg loads the media model through setMedia first, because both the
 * map and writeALog read mediaObj.
 */
package com.seltarel.land.business.tool.statisticsTool.taskStatistics;

import android.util.Log;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * @Description 任务统计管理
 */
public class TaskStatisticsManage extends ToolsObjectBase {

    protected MediaInfoManage mediaObj;
    protected String idCard = "TaskStatisticsManage";

    /**
     * 发送统计
     * @param taskObj 任务通用对象
     * @param phaseTypeKey 阶段类型
     * @param phaseNumber 阶段编号
     * @param countType 统计类型
     */
    public void sendMsg(TaskBase taskObj
            , String phaseTypeKey
            , String phaseNumber
            , String countType){
        // If the factory returns no media model, the first mediaObj call below throws a
        // NullPointerException, so no message is sent and nothing is logged.
        setMedia();
        ControlMsgParam paramObj = new ControlMsgParam();
        //业务消息key：TaskStatisticsSyncMsg
        HashMap<String,Object> paramMap = new HashMap<String,Object>();
        paramObj.setParam(paramMap);
        //在表的过程中逐一填充参数
        paramMap.put("objTypeKey",taskObj.getObjTypeKey());
        paramMap.put("vendorKey",taskObj.getVendorKey());
        paramMap.put("taskKey",taskObj.getTaskKey());
        paramMap.put("phaseTypeKey",phaseTypeKey);
        // The phase number travels under the key "phaseCount", not "phaseNumber".
        paramMap.put("phaseCount",phaseNumber);
        paramMap.put("mediaKey",mediaObj.getMediaKey());
        paramMap.put("mediaProductId",mediaObj.getAppKey());
        paramMap.put("sdkUseId",mediaObj.getSdkUserId());
        paramMap.put("countType",countType);
        // The message is sent before logging, so a log line means this call returned without
        // throwing.
        Factoray.getInstance().getMsgObject().sendMessage("TaskStatisticsSyncMsg", "", "", paramObj);

        writeALog(taskObj,phaseTypeKey, phaseNumber, countType);
    }

    /////////////////
    ////////////////
    /////内部支撑方法
    /////////////////
    ///////////////

    /**
     * 装载媒体对象
     * private MediaInfoManage mediaObj;
     */
    protected void setMedia(){
        MediaInfoManage modeMediaInfoManager = Factoray.getInstance().getModel(MediaInfoManage.objKey);
        this.mediaObj= modeMediaInfoManager;
    }

    /**
     * 写一份本地日志
     * @param taskObj 任务通用对象
     * @param phaseTypeKey 阶段类型
     * @param phaseNumber 阶段编号
     * @param countType 统计类型
     */
    protected void writeALog(TaskBase taskObj
            , String phaseTypeKey
            , String phaseNumber
            , String countType){
        String LogStr = "";
        // Task "T", phase type "start" and number "1" give "T_阶段类型：start_阶段编号：1_", followed by the
        // media key, product id and count type parts.
        LogStr = taskObj.getTaskName()
                + "_" + "阶段类型：" +phaseTypeKey
                + "_" + "阶段编号：" +phaseNumber
                + "_" + "媒体key：" +mediaObj.getMediaKey()
                + "_" + "产品Id：" +mediaObj.getAppKey()
                + "_" + "统计类型：" +countType;
        // Logged at error level under the tag 任务统计, the same tag TaskStatisticsSend uses.
        Log.e("任务统计",LogStr);
    }
}
