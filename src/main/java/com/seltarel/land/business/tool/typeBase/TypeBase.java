/*
 * Base for a configured task list. A subclass fills taskInfoObjList in creatData. The public
 * readers call creatData before they touch the list, so subclasses can build or refresh it there.
 * getRecommendList and getTaskInfoObj pick tasks and narrow them through getFileDownloadList to
 * those whose icon is not yet on disk. They then pass those tasks to downloadIcon, which starts
 * asynchronous downloads and calls the subclass's sendDownloadFinishCallBack once every item has
 * finished or failed. The helper tools are fetched from the Factoray singleton when an instance is
 * created, and openActivity starts the SDK activity with a page code.
 */
package com.seltarel.land.business.tool.typeBase;

import android.content.Intent;

import com.seltarel.land.PlanetLandActivity;
import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.tool.gainTaskTool.GainTaskVerifyRequestTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpListener;

import java.util.ArrayList;

/**
 * 列表配置基类
 */
public abstract class TypeBase {
    /**
     * 任务可以执行工具对象
     */
    protected TaskCanExecuteTool tool = (TaskCanExecuteTool) Factoray
            .getInstance().getTool("TaskCanExecuteTool");
    /**
     * 列表key
     */
    protected String typeObjKey = "";
    /**
     * 配置的树形结构结构对应的任务列表
     */
    protected ArrayList<TaskBase> taskInfoObjList = new ArrayList<TaskBase>();

    /**
     * 任务校验执行工具
     */
    protected TaskVerifyTool taskVerifyTool = (TaskVerifyTool) Factoray
            .getInstance().getTool("TaskVerifyTool");
    /**
     * 获取任务所需要校验请求工具
     */
    protected GainTaskVerifyRequestTool gainTaskVerifyRequestTool = (GainTaskVerifyRequestTool) Factoray
            .getInstance().getTool("GainTaskVerifyRequestTool");

    /**
     * Only the key is stored here; the task list stays empty until a reader triggers creatData.
     */
    public TypeBase(String typeObjKey) {
        this.typeObjKey = typeObjKey;
    }

    /**
     * 获取当前列表全部配置的任务数量
     */
    public int getAllNum() {
        // This does not call creatData, so the count reflects whatever the last reader built;
        // before any such read it is 0.
        return this.taskInfoObjList.size();
    }

    //--------------------------------------------------------------------------------------------------
    // 基类接口区
    //--------------------------------------------------------------------------------------------------

    /**
     * 创建当前树形结构各个节点和节点对应的任务列表信息
     */
    protected abstract void creatData();

    /**
     * 下载数据处理完成后进行回调下载完成处理方法
     *
     * @param fileDownloadLList 需要下载的文件列表
     */
    protected abstract void sendDownloadFinishCallBack(
            ArrayList<TaskBase> fileDownloadLList);

    /**
     * 推荐任务展示列表
     *
     * @param num 最多返回的任务数量
     */
    public ArrayList<TaskBase> getRecommendList(int num) {
        // The list is built first so the selection below sees the subclass's current data.
        creatData();
        // 任务列表
        ArrayList<TaskBase> taskList = new ArrayList<TaskBase>();
        // 筛选推荐任务
        for (int i = 0; i < this.taskInfoObjList.size(); i++) {
            // Stops once num showable tasks are collected. With num 0, the first pass breaks at
            // once and nothing is returned; a negative num never matches, so every showable task
            // is kept. Example: num 3 with showable tasks at positions 0, 2, 5 and 7 yields those
            // at 0, 2 and 5.
            if (num == taskList.size()) {
                break;
            }
            TaskBase taskBase = this.taskInfoObjList.get(i);
            // 该任务可以正常展示
            if (this.taskVerifyTool.isTaskCanShow(taskBase)) {
                taskList.add(taskBase);
            }
        }
        // 文件下载集合
        ArrayList<TaskBase> fileDownloadLList = this.getFileDownloadList(taskList);
        // 下载任务图标
        this.downloadIcon(fileDownloadLList);
        // Icon downloads run asynchronously, so the list is returned before they finish.
        return taskList;
    }

    /**
     * 查询当天不可玩列表存储中是否有该任务的记录
     *
     * @param clientTaskKey 任务key
     */
    protected boolean isCanPlay(String clientTaskKey) {
        // Returns true when the no-play-by-day storage holds a record for the key, and false when
        // it holds none.
        return ((NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage")).getNoPlayInfo(clientTaskKey) != null;
    }

    //--------------------------------------------------------------------------------------------------
    // 接口区
    //--------------------------------------------------------------------------------------------------

    /**
     * 获取详情任务
     *
     * @param objKey 任务key
     */
    public TaskBase getTaskInfoObj(String objKey) {
        creatData();
        // 任务列表
        for (int i = 0; i < this.taskInfoObjList.size(); i++) {
            TaskBase taskBase = this.taskInfoObjList.get(i);
            // The first task whose key matches is used; later tasks with the same key are never
            // reached.
            if (taskBase.getObjKey().equals(objKey)) {
                ArrayList<TaskBase> taskList = new ArrayList<TaskBase>();
                taskList.add(taskBase);
                // 下载任务图标
                ArrayList<TaskBase> fileDownloadLList = this.getFileDownloadList(taskList);
                this.downloadIcon(fileDownloadLList);
                return taskBase;
            }
        }
        // Reached when no configured task has this key; no download is started.
        return null;
    }


    /**
     * 获取当前类型配置的列表key
     */
    public String getTypeObjKey() {
        return typeObjKey;
    }

    /**
     * 获取当前类型配置中所有任务信息
     */
    public ArrayList<TaskBase> getTaskInfoObjList() {
        creatData();
        // The internal list itself is returned, so a caller that changes it changes this object's
        // state.
        return taskInfoObjList;
    }

    /**
     * 打开activity
     *
     * @param taskName 页面编码
     */
    protected void openActivity(String taskName) {
        // 打开sdk主展示页
        Intent intent = new Intent(
                EnvironmentTool.getInstance().getApplicationContext(),
                PlanetLandActivity.class);
        // Starting an activity from the application context rather than from an activity requires
        // the new-task flag on Android.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 正常数据
        intent.putExtra("pageCode", taskName);
        EnvironmentTool.getInstance().getApplicationContext()
                .startActivity(intent);
    }

    /**
     * 获取文件下载列表
     */
    protected ArrayList<TaskBase> getFileDownloadList(
            ArrayList<TaskBase> valueList) {
        // 返回结果
        ArrayList<TaskBase> taskBaseList = new ArrayList<TaskBase>();
        TaskBase taskBase;
        for (int i = 0; i < valueList.size(); i++) {
            taskBase = valueList.get(i);
            // 不需要去下载图标文件
            if (SystemTool.isEmpty(taskBase.getTaskIconLoacalUrl())
                    || SystemTool.isEmpty(taskBase.getTaskIconOnlineUrl())) {
                // A task lacking either a local path or an online URL has nothing to fetch.
                continue;
            }

            // 改图标文件已经存在
            if (BzSystemTool
                    .checkFileIsExists(taskBase.getTaskIconLoacalUrl())) {
                // Icons already present on disk are not downloaded again.
                continue;
            }
            taskBaseList.add(taskBase);
        }
        // The result keeps the input order and may be empty.
        return taskBaseList;
    }

    /**
     * 下载图标
     *
     * @param requestList 需要下载图标的任务列表
     */
    protected void downloadIcon(final ArrayList<TaskBase> requestList) {
        // 实际完成的数量
        final int[] downloadFinishNum = {0};
        // An int array holds the counter because the anonymous listener below can only change a
        // captured local through a final reference. Every item adds one, whether it is skipped,
        // succeeds or fails, and the callback fires when the count reaches the list size. Example:
        // three items with one icon already on disk give count 1 here, then 2 and 3 as the two
        // downloads end; the third end sends the callback. An empty list runs no iteration, so no
        // callback is sent.
        for (int i = 0; i < requestList.size(); i++) {
            final TaskBase taskBase = requestList.get(i);
            // 不需要去下载图标文件或图标文件已经存在
            if (SystemTool.isEmpty(taskBase.getTaskIconOnlineUrl())
                    || SystemTool.isEmpty(taskBase.getTaskIconLoacalUrl())
                    || BzSystemTool
                    .checkFileIsExists(taskBase.getTaskIconLoacalUrl())) {
                // 增加实际完成的数量
                downloadFinishNum[0]++;
                // If every item is skipped, the last skip is what triggers the callback.
                if (downloadFinishNum[0] >= requestList.size()) {
                    // 处理完成之后的方法
                    sendDownloadFinishCallBack(requestList);
                }
                continue;
            }
            // 发起下载
            Download tool = (Download) Factoray.getInstance().getTool(
                    FrameKeyDefine.Download);
            // 设置下载线程池数量
            tool.setSize(5);
            // Success and failure both count as finished, while byte results and progress are
            // ignored. The request key combines the URL with the loop index, so each item gets its
            // own key. The file is written under the official directory at the task's local icon
            // path.
            HttpListener listener = new HttpListener() {
                @Override
                public void onSuccess(String arg0, String arg1, Object arg2) {
                    // 增加实际完成的数量
                    downloadFinishNum[0]++;
                    if (downloadFinishNum[0] >= requestList.size()) {
                        sendDownloadFinishCallBack(requestList);
                    }
                }

                @Override
                public void onSuccess(String arg0, byte[] arg1, Object arg2) {

                }

                @Override
                public void onProgress(String arg0, long arg1, long arg2,
                                       Object arg3) {

                }

                // A failed download still counts, so one failure does not hold back the callback
                // for the rest.
                @Override
                public void onFailure(String arg0, String arg1, Object arg2) {
                    // 增加实际完成的数量
                    downloadFinishNum[0]++;

                    if (downloadFinishNum[0] >= requestList.size()) {
                        sendDownloadFinishCallBack(requestList);
                    }

                }
            };
            // 下载
            tool.beganAsynDowload(
                    taskBase.getTaskIconOnlineUrl(),
                    "ResourceFileDownloadHandle_downLoad_"
                            + taskBase.getTaskIconOnlineUrl() + "_typeBase_"
                            + i,
                    EnvironmentTool.getInstance().getOfficialDir()
                            + "/" + taskBase.getTaskIconLoacalUrl(), listener, "");
        }
    }


}
