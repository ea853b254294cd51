/*
 * Base for the asynchronous, server-side stage of task detection: startDetection begins the stage,
 * and receiveMsg is offered each network message and returns true only for those it consumes. It
 * holds the DetectionCallBack through which the final result can be reported. It repeats the
 * NoPlayByDayStorage and NoPlayConfig lookups and the noPlayHandle logic of LocalDetectionBase,
 * except that error starts empty here and a tip never overwrites a message already set.
 */
package com.seltarel.land.business.controller.taskDetection.bztool;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayConfig;
import com.seltarel.land.business.model.noPlayInfo.NoPlayInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public abstract class ServerDetectionBase {

    protected TaskBase taskBase;

    protected String error = "";

    protected NoPlayByDayStorage noPlayByDayStorage;

    // 不可检测异常配置
    protected NoPlayConfig noPlayConfig;

    // 最终检测结果回调
    protected TaskDetectionBase.DetectionCallBack detectionCallBack;

    public ServerDetectionBase(TaskBase taskBase, TaskDetectionBase.DetectionCallBack detectionCallBack) {
        this.taskBase = taskBase;
        this.detectionCallBack = detectionCallBack;

        noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");
        noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");
    }

    /**
     * 接收网络消息
     */
    public abstract boolean receiveMsg(String target, String event, Object data) ;

    /**
     * 异常后处理逻辑
     */
    protected void noPlayHandle(String err) {
        NoPlayInfo noPlayInfo = noPlayConfig.getNoPlayInfo(err);

        if(noPlayInfo != null) {
            String noPlayStr = noPlayInfo.getTipsDesc();

            // Keeps the first message: a tip fills error only while it is still empty, unlike the
            // local stage, which overwrites it.
            if(SystemTool.isEmpty(error)) {
                error = noPlayStr;
            }

            if(noPlayInfo.isWriteFile()) {
                noPlayByDayStorage.addNoPlay(taskBase.getObjKey(), err);
            }

        }

        // Guarantees a non-empty message when no config entry matched or its tip was empty.
        if(SystemTool.isEmpty(error)) {
            error = "今日任务已抢光，请明日早点试试吧";
        }
    }

    /**
     * 检测方法
     */
    public abstract void startDetection();

}
