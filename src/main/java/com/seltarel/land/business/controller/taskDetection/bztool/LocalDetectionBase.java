/*
 * Base for the synchronous, on-device stage of task detection. A subclass's startDetection returns
 * true to let the server stage begin, or false, after which the caller reads getError. The
 * constructor looks up the shared NoPlayByDayStorage and NoPlayConfig models from the Factoray
 * registry, and noPlayHandle turns an error code into the message to show.
 */
package com.seltarel.land.business.controller.taskDetection.bztool;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayConfig;
import com.seltarel.land.business.model.noPlayInfo.NoPlayInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public abstract class LocalDetectionBase {

    // 任务基础对象
    protected TaskBase taskBase;

    // 不可检测异常文件存储
    protected NoPlayByDayStorage noPlayByDayStorage;

    // 不可检测异常配置
    protected NoPlayConfig noPlayConfig;

    /**
     * Starts with a preset message, so getError returns text even when noPlayHandle never runs.
     */
    protected String error = "任务今日已领完，请改日再来.";

    public LocalDetectionBase(TaskBase taskBase) {
        noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");
        noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");
        this.taskBase = taskBase;
    }

    public String getError() {
        return error;
    }

    public TaskBase getTaskBase() {
        return taskBase;
    }

    public void setTaskBase(TaskBase taskBase) {
        this.taskBase = taskBase;
    }

    /**
     * 检测方法
     */
    public abstract boolean startDetection() ;

    /**
     * 异常后处理逻辑
     */
    protected void noPlayHandle(String err) {
        NoPlayInfo noPlayInfo = noPlayConfig.getNoPlayInfo(err);

        if(noPlayInfo != null) {
            // A matched config entry always overwrites any earlier message with its tip text.
            error = noPlayInfo.getTipsDesc();
            // Only entries flagged for it record the code against this task's key in the per-day
            // store.
            if(noPlayInfo.isWriteFile()) {
                noPlayByDayStorage.addNoPlay(taskBase.getObjKey(), err);
            }
        }

        // Reached when the matched tip is empty or a subclass cleared error, so error never leaves
        // this method empty.
        if(SystemTool.isEmpty(error)) {
            error = "今日任务已抢光，请明日早点试试吧";
        }
    }

}
