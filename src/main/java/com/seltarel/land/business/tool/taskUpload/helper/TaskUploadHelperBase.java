/*
 * Contract for an upload strategy: isCanUpload says whether this strategy can report a task, and
 * each of the seven start methods reports one lifecycle event for it.
 */
package com.seltarel.land.business.tool.taskUpload.helper;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

/*任务上报的帮助对象基类*/
public abstract class TaskUploadHelperBase {

    /**
     * TaskUploadTool calls a start method on a helper only after this returns true for the same
     * task.
     */
    public abstract boolean isCanUpload(TaskBase taskObj);

    public abstract void startExposureUpload(TaskBase taskObj);

    public abstract void startDownloadUpload(TaskBase taskObj);

    public abstract void startDownloadFinishUpload(TaskBase taskObj);

    public abstract void startInstallUpload(TaskBase taskObj);

    public abstract void startInstallFinishUpload(TaskBase taskObj);

    public abstract void startOpenAppUpload(TaskBase taskObj);

    public abstract void startFinishTaskUpload(TaskBase taskObj);


}
