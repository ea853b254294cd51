/*
 * Runs the CPL eligibility check by pairing CplLocalDetection with CplServerDetection in the base
 * class's flow. The server detector calls back through complete, which stores its result and error
 * and then sends the completion message.
 */
package com.seltarel.land.business.controller.taskDetection.bztool.cpl;

import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;

/*
* CPL任务检测
* */
public class CplTaskDetection extends TaskDetectionBase implements TaskDetectionBase.DetectionCallBack {

    public CplTaskDetection(TaskBase taskBase) {
        super(taskBase);
    }

    @Override
    protected void register() {
        localDetectionObj=new CplLocalDetection(this.taskBase);
        serverDetectionObj=new CplServerDetection(this.taskBase,this);
    }

    @Override
    public void detectionCompleteHandle() {
        this.sendCompleteMsg();
    }

    @Override
    public void complete(int result, String error) {
        this.result=result;
        this.error=error;
        this.detectionCompleteHandle();
    }
}
