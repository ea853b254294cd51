/*
 * Reports task lifecycle events (exposure, download and install start and finish, app open, task
 * completion) through upload helpers. uploadTaskAction logs the event in debug builds, then starts
 * a new thread per call that dispatches on the action type to one of the start methods. Each start
 * method walks the helper list in order and hands the task to the first helper whose isCanUpload
 * accepts it, so at most one helper reports any given event. The constructor builds the helper
 * list with a single URL-based helper.
 */
package com.seltarel.land.business.tool.taskUpload;

import android.util.Log;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.taskUpload.helper.TaskUploadHelperBase;
import com.seltarel.land.business.tool.taskUpload.helper.TaskUrlUploadHelper;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class TaskUploadTool extends ToolsObjectBase {
    public static final String objKey="TaskUploadTool";
    /**
     * Shared app-info object fetched by key from the factory and cast; only its debug flag is read
     * here.
     */
    protected SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
    /**
     * Ordered helpers; an earlier entry takes precedence over later ones in isCanUpload and in
     * every start method.
     */
    protected ArrayList<TaskUrlUploadHelper> taskUrlUploadHelpers;


    //===================【init】===================
    public TaskUploadTool() {
        taskUrlUploadHelpers = new ArrayList<>();
        taskUrlUploadHelpers.add(new TaskUrlUploadHelper());
    }

    //===================【public】===================
    /*判断是否有资格上报*/
    public boolean isCanUpload(TaskBase taskObj) {
        // True as soon as any helper accepts the task; with an empty list nothing can upload.
        for (int i = 0; i < taskUrlUploadHelpers.size(); i++) {
            if (taskUrlUploadHelpers.get(i).isCanUpload(taskObj)) {
                return true;
            }
        }
        return false;
    }


    /*传入行为参数，进行上报*/
    public void uploadTaskAction(TaskBase taskObj, TaskActionUploadTool.Type actionType) {
        if (softInfo.isDebugVersion()) {
            Log.i("聚合任务上报结果", "任务对象：" + taskObj.toString() + "上报代号：" + String.valueOf(actionType.getValue()));
        }
        // The helper's request blocks until the server answers, so it runs on its own thread and
        // this method returns before the report is sent; calling a start method directly would
        // block the caller instead.
        new Thread(() -> {
            // An action type without a case here starts a thread that does nothing.
            switch (actionType) {
                case TASK_EXPOSE:
                    startExposureUpload(taskObj);
                    break;
                case DOWNLOAD_START:
                    startDownloadUpload(taskObj);
                    break;
                case DOWNLOAD_COMPLETE:
                    startDownloadFinishUpload(taskObj);
                    break;
                case INSTALL_START:
                    startInstallUpload(taskObj);
                    break;
                case INSTALL_COMPLETE:
                    startInstallFinishUpload(taskObj);
                    break;
                case OPEN_APP:
                    startOpenAppUpload(taskObj);
                    break;
                case TASK_COMPLETE:
                    startFinishTaskUpload(taskObj);
                    break;
            }
        }).start();
    }

    /*根据上报策略上报*/
    public void startExposureUpload(TaskBase taskObj) {
        // Only the first accepting helper reports; the break stops later helpers even if they
        // would also accept.
        for (int i = 0; i < taskUrlUploadHelpers.size(); i++) {
            TaskUploadHelperBase taskUploadHelperBase = taskUrlUploadHelpers.get(i);
            if(taskUploadHelperBase.isCanUpload(taskObj)){
                taskUploadHelperBase.startExposureUpload(taskObj);
                break;
            }
        }
    }

    /*根据上报策略上报*/
    public void startDownloadUpload(TaskBase taskObj) {
        // Same first-accepting-helper selection, forwarding the download-start event.
        for (int i = 0; i < taskUrlUploadHelpers.size(); i++) {
            TaskUploadHelperBase taskUploadHelperBase = taskUrlUploadHelpers.get(i);
            if(taskUploadHelperBase.isCanUpload(taskObj)){
                taskUploadHelperBase.startDownloadUpload(taskObj);
                break;
            }
        }
    }

    /*根据上报策略上报*/
    public void startDownloadFinishUpload(TaskBase taskObj) {
        // Same selection, forwarding the download-finished event.
        for (int i = 0; i < taskUrlUploadHelpers.size(); i++) {
            TaskUploadHelperBase taskUploadHelperBase = taskUrlUploadHelpers.get(i);
            if(taskUploadHelperBase.isCanUpload(taskObj)){
                taskUploadHelperBase.startDownloadFinishUpload(taskObj);
                break;
            }
        }
    }

    /*根据上报策略上报*/
    public void startInstallUpload(TaskBase taskObj) {
        // Same selection, forwarding the install-start event.
        for (int i = 0; i < taskUrlUploadHelpers.size(); i++) {
            TaskUploadHelperBase taskUploadHelperBase = taskUrlUploadHelpers.get(i);
            if(taskUploadHelperBase.isCanUpload(taskObj)){
                taskUploadHelperBase.startInstallUpload(taskObj);
                break;
            }
        }
    }

    /*根据上报策略上报*/
    public void startInstallFinishUpload(TaskBase taskObj) {
        // Same selection, forwarding the install-finished event.
        for (int i = 0; i < taskUrlUploadHelpers.size(); i++) {
            TaskUploadHelperBase taskUploadHelperBase = taskUrlUploadHelpers.get(i);
            if(taskUploadHelperBase.isCanUpload(taskObj)){
                taskUploadHelperBase.startInstallFinishUpload(taskObj);
                break;
            }
        }
    }

    /*根据上报策略上报*/
    public void startOpenAppUpload(TaskBase taskObj) {
        // Same selection, forwarding the app-opened event.
        for (int i = 0; i < taskUrlUploadHelpers.size(); i++) {
            TaskUploadHelperBase taskUploadHelperBase = taskUrlUploadHelpers.get(i);
            if(taskUploadHelperBase.isCanUpload(taskObj)){
                taskUploadHelperBase.startOpenAppUpload(taskObj);
                break;
            }
        }
    }

    /*根据上报策略上报*/
    public void startFinishTaskUpload(TaskBase taskObj) {
        // Same selection, forwarding the task-completed event.
        for (int i = 0; i < taskUrlUploadHelpers.size(); i++) {
            TaskUploadHelperBase taskUploadHelperBase = taskUrlUploadHelpers.get(i);
            if(taskUploadHelperBase.isCanUpload(taskObj)){
                taskUploadHelperBase.startFinishTaskUpload(taskObj);
                break;
            }
        }
    }

}
