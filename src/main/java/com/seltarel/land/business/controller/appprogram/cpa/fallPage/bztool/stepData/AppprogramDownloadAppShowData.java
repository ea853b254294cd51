/*
 * Builds the display data for one download-app step of an appprogram task. It copies the step's
 * fields and then works out a single downloadState code. The checks run in a fixed order and each
 * later match overwrites the earlier one. A phase state other than playing or auditFailCanReTry
 * finally replaces everything with -4.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.stepData;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.DownloadAppShowData;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * Gets the download-progress records and the phase-state tool from Factoray once, in the
 * constructor, and reuses them for every creatData call.
 */
public class AppprogramDownloadAppShowData extends DownloadAppShowData{
    protected DownloadAppProgressRecords downloadAppProgressRecords;//下载进度记录
    protected AppprogramPhaseGetStateTool phaseGetStateTool;
    public AppprogramDownloadAppShowData(){
        downloadAppProgressRecords =(DownloadAppProgressRecords) Factoray.getInstance().getTool("DownloadAppProgressRecords");
        phaseGetStateTool =(AppprogramPhaseGetStateTool) Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");
    }

    @Override
    public void creatData(StepBase stepBase) {
        objKey = stepBase.getObjKey();
        stepCode = stepBase.getStepCode();
        stepDes = stepBase.getStepDes();
        packageName = stepBase.getPackageName();
        downloadUrl = stepBase.getDownloadUrl();
        localSaveUrl = stepBase.getDownloadLocalUrl();
        downloadDes = stepBase.getDownloadDes();
        appIconOnlineUrl = stepBase.getStepUniversalImageOnlineUrl();
        appIconLocalUrl = stepBase.getStepUniversalImageLoacalUrl();

        // Precedence rises down the page: a saved file gives -3, an installed package gives -2,
        // and a recorded progress of 0 or more wins over both. If none of these matches,
        // downloadState keeps the value it already had. For example, a file that exists with the
        // app installed and progress 40 ends at 40.
        if(BzSystemTool.checkFileIsExists(stepBase.getDownloadLocalUrl())){
            downloadState = -3;
        }
        if(SystemTool.isInstall(packageName)){
            downloadState = -2;
        }
        int progress = downloadAppProgressRecords.getDownloadProgress(stepBase.getObjKey());
        if(progress>=0){
            downloadState = progress;
        }

        //只有阶段执行状态为2或7时保留上面的下载状态
        TaskPhaseConfig taskPhaseConfig = (TaskPhaseConfig) stepBase.getPhaseObj();
        // The empty branch leaves the state from above in place. Any other phase state gives -4,
        // so the 40 in the example above becomes -4.
        int phaseExeState = phaseGetStateTool.getPhaseExeState(taskPhaseConfig);
        if((phaseExeState == AppprogramPhaseGetStateTool.State.playing)
                || phaseExeState == AppprogramPhaseGetStateTool.State.auditFailCanReTry){
        }else{
            downloadState = -4;
        }

    }
}
