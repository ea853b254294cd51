/*
 * Submits task orders to the SDK. The timer hook reads the task recorded by
 * TaskFallPageOpenRecords and hands it to PlanetLandTool.sendSDKMsg with StartTaskAwardGetMsg,
 * once through the CPL method and once through the CPA method. Tools come from two Factoray
 * classes: the imported seltarel one supplies TaskFallPageOpenRecords, and the fully qualified
 * frame one supplies PlanetLandTool. Stopping depends only on which activity is current.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;

/**
 * name：上传sdk订单监听处理
 * describe：<br>
 */
public class MonitorUploadSdkOrderHandle extends CustomApplicationMonitorBase {



    public MonitorUploadSdkOrderHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    public boolean isCustomStop() {
        // Stops as soon as the current activity's simple class name is anything but
        // "MainActivity"; because only the simple name is compared, a class of that name in any
        // package matches.
        return  !EnvironmentTool.getInstance().getActivity().getClass().getSimpleName().equals("MainActivity");
    }

    @Override
    public boolean isTimeToolHandle() {
        // Returns false every time, with no condition.
        return false;
    }

    @Override
    public void timeToolHandle() {
        // CPL submission runs before CPA submission; both send the same message with the same
        // recorded task.
        cplSubmitToOrder();
        cpaSubmitToOrder();
    }


    @Override
    public void networkSucHandle() {

    }

    protected void cplSubmitToOrder() {
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        PlanetLandTool planetLandTool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
        planetLandTool.sendSDKMsg("", "StartTaskAwardGetMsg", taskBase);
    }

    protected void cpaSubmitToOrder() {
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        PlanetLandTool planetLandTool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
        planetLandTool.sendSDKMsg("", "StartTaskAwardGetMsg", taskBase);
    }
}
