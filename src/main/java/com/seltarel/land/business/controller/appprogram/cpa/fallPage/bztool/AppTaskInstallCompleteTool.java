/*
 * Watches queued tasks until their app package shows as installed, then reports each install.
 * addTasak queues a task and ignores it if the queue already holds the same objKey. start launches
 * one polling thread that checks the queue every pass. When it finds a task installed,
 * sendActionUpload reports it on a thread of its own: first statistics, then an anti-cheating
 * device and app-info upload, then an INSTALL_COMPLETE action upload. The queue is shared between
 * callers and the polling thread; addTasak and removeTask are synchronized on this instance.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AuditCpaStatisticsTool;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.GameCplStatisticsTool;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.appInfo.AppInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataCustomUrlSynchronizer;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.MacUtil;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.HashMap;

public class AppTaskInstallCompleteTool extends ToolsObjectBase {

    public static final String objKey = "AppTaskInstallCompleteTool";

    /**
     * Pending tasks, read by the polling thread and filled by addTasak; entries leave only once
     * installed or if null.
     */
    protected ArrayList<TaskBase> isInstallTaskList = new ArrayList<>();

    /**
     * Set on the first start so that later calls do not launch a second polling thread.
     */
    boolean isStart = false;


    public void start(){
        if(isStart){
            return;
        }
        isStart = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop has no exit. When the queue is empty it sleeps three seconds before
                // checking again, and an interrupt during that sleep ends the thread through a
                // RuntimeException.
                while (true){

                    if(isInstallTaskList.isEmpty()){
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        continue;
                    }

                    // i advances only when nothing is removed, because removing at i shifts the
                    // next task into slot i. The list is locked only while it is read or changed,
                    // so addTasak does not wait for the install checks.
                    int i = 0;
                    while(true){
                        TaskBase taskBase;
                        synchronized (AppTaskInstallCompleteTool.this) {
                            if(i >= isInstallTaskList.size()){
                                break;
                            }
                            taskBase = isInstallTaskList.get(i);
                        }

                        // A null entry is dropped without a report; i stays put because the next
                        // task shifts into slot i.
                        if(taskBase == null){
                            removeTask(i);
                        }else {
                            if(isInstall(taskBase)){
                                sendActionUpload(taskBase,"4");
                                removeTask(i);
                            }else {
                                i++;
                            }
                        }
                    }
                }
            }
        }).start();
    }



    /**
     * Removes by position, so i must still point at the entry the polling loop just checked.
     */
    protected synchronized void removeTask(int i){
        isInstallTaskList.remove(i);
    }

    protected boolean isInstall(TaskBase taskBase){
        // Install state is judged only by the package name stored on the task.
        return SystemTool.isInstall(taskBase.getAppPackageName());
    }


    /**
     * Runs on a new thread so that network reports do not hold up the polling loop; a null task
     * does nothing.
     */
    protected void sendActionUpload(final TaskBase taskBase,String code){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(taskBase == null){
                    return;
                }

                sendStatistics(taskBase);

                // 应用安装上报防作弊
                sendAntiCheatingInfoUploadMsg(taskBase);


                TaskActionUploadTool taskActionUploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
                taskActionUploadTool.uploadAction(taskBase, TaskActionUploadTool.Type.INSTALL_COMPLETE);
            }
        }).start();
    }





    /**
     * The billing type picks the report. For audit and appprogram tasks it must be "0"; for game
     * tasks it must be anything but "0". Other task types send nothing. Every branch passes action
     * code "6".
     */
    private void sendStatistics(TaskBase taskBase){
        if(taskBase instanceof AuditTaskInfo){
            if(taskBase.getBillingType().equals("0")){
                AuditCpaStatisticsTool auditCpaStatisticsTool = (AuditCpaStatisticsTool) Factoray.getInstance().getTool("AuditCpaStatisticsTool");
                auditCpaStatisticsTool.sendStatistics(taskBase,"6");
            }
        }else if(taskBase instanceof AppprogramTaskInfo){
            if(taskBase.getBillingType().equals("0")){
                AppCpaStatisticsTool appCpaStatisticsTool = (AppCpaStatisticsTool) Factoray.getInstance().getTool("AppCpaStatisticsTool");
                appCpaStatisticsTool.sendStatistics(taskBase,"6");
            }
        }else if(taskBase instanceof GameTaskInfo){
            if(!taskBase.getBillingType().equals("0")){
                GameCplStatisticsTool gameCplStatisticsTool = (GameCplStatisticsTool) Factoray.getInstance().getTool("GameCplStatisticsTool");
                gameCplStatisticsTool.sendStatistics(taskBase,"6");
            }
        }
    }


    /**
     * Linear scan by objKey; a duplicate add returns without changing the queue, so one task is
     * reported once while it waits.
     */
    public synchronized void addTasak(TaskBase taskBase){

        for(int i = 0;i < isInstallTaskList.size();i++){
            if(isInstallTaskList.get(i).getObjKey().equals(taskBase.getObjKey())){
                return;
            }
        }
        isInstallTaskList.add(taskBase);
    }





    /**
     * Skips tasks with no package name. Otherwise it collects device identifiers and the
     * installed-app JSON and posts them to the anti-cheating URL from SoftInfoTool. It sends
     * nothing if the synchronizer has no DataSyncModelCustomUrlOnlyReturnUse object.
     */
    protected void sendAntiCheatingInfoUploadMsg(TaskBase taskBase){

        if(SystemTool.isEmpty(taskBase.getAppPackageName())){
            return;
        }
        DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");



        DataSynchronizer dataSynchronizer = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");

        HashMap<String, String> data = new HashMap<>();
        data.put("ime1", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 0));
        data.put("ime2",SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 1));
        data.put("androidId",SystemTool.getAndoridID());
        data.put("mac",MacUtil.getMac(EnvironmentTool.getInstance().getApplicationContext()));
        data.put("oaId",deviceInfo.getOaid());
        data.put("appList",getAppList(taskBase));



        MFreeDataCustomUrlSynchronizer nofSync = (MFreeDataCustomUrlSynchronizer)dataSynchronizer.getDataSyncObj("DataSyncModelCustomUrlOnlyReturnUse");

        if(nofSync == null){
            return;
        }
        nofSync.startSyn(softInfo.getAntiCheatingSyncUrl(),"AndroidSDKController","submitToSoftwareInfo", "upload","sendAntiCheatingInfoUploadMsg",data);
    }



    /**
     * Builds a JSON array with one entry holding the task's package name and label. Any failure,
     * such as the package not being found, returns an empty string instead.
     */
    private String getAppList(TaskBase taskBase){
        ArrayList<AppInfo> appInfos = new ArrayList<>();
        try {

            // 获取PackageManager实例
            PackageManager packageManager = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();


            PackageInfo packageInfo = packageManager.getPackageInfo(taskBase.getAppPackageName(), PackageManager.GET_ACTIVITIES);
            AppInfo appInfo = new AppInfo();
            appInfo.setPackageName(taskBase.getAppPackageName());
            String title = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            appInfo.setSoftwareName(title);// 获取软件名称
            appInfos.add(appInfo);

            return new Gson().toJson(appInfos);
        }catch (Exception e){
            return "";
        }
    }




    /**
     * Returns the live queue, not a copy; the setter replaces the list the polling thread reads.
     */
    public ArrayList<TaskBase> getIsInstallTaskList() {
        return isInstallTaskList;
    }

    public void setIsInstallTaskList(ArrayList<TaskBase> isInstallTaskList) {
        this.isInstallTaskList = isInstallTaskList;
    }
}
