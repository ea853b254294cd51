/*
 * Finishes an award once the application monitor reports completion. The completion message is
 * acted on only when the shared award record is complete and holds a non-empty order key. In that
 * case the platform recommend floating window is shown, the page manager is marked complete and
 * given a title built from the current task's name, and a cancel-monitor request is posted. If the
 * record is not ready, the message is still consumed but nothing changes. The page manager and the
 * award record are looked up from the factory when the component is built.
 */
package com.seltarel.land.business.controller.serviceProcess.platformRecommend.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.platformRecommend.bztool.PlatformRecommendAwardStateRecord;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.serviceProcess.platformRecommend.PlatformRecommendPageManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class AwardMonitorCompleteHandle extends ComponentBase {

    protected PlatformRecommendPageManage pageManage =
            (PlatformRecommendPageManage) Factoray.getInstance().getTool("PlatformRecommendPageManage");

    protected PlatformRecommendAwardStateRecord platformRecommendAwardStateRecord =
            (PlatformRecommendAwardStateRecord) Factoray.getInstance().getModel("PlatformRecommendAwardStateRecord");

    @Override
    public boolean receiveMsg(String sendInfo, String msgType, Object param) {

        if (completeMsgHandle(sendInfo, msgType, param))  return true;

        return false;
    }

    protected boolean completeMsgHandle(String sendInfo, String msgType, Object param) {
        if (!sendInfo.equals("MonitorApplicationId")) return false;

        if (!msgType.equals("MonitorApplicationAwardCompleteMsg")) return false;

        // Both conditions are required. With the record not complete, or with an empty order key,
        // the method returns true, so the message is swallowed without touching the UI or
        // cancelling monitoring.
        if (!platformRecommendAwardStateRecord.isComplete() || SystemTool.isEmpty(platformRecommendAwardStateRecord.getOrderObjKey()))
            return true;

        TaskFallPageOpenRecords fallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance()
                .getTool("TaskFallPageOpenRecords");

        // The floating window control is looked up by its name as written here, and a missing
        // control would throw before any page state is set.
        Factoray.getInstance().getUiObject().getControl("平台推荐悬浮窗-展示层").setShowMode(UIBaseView.SH_SHOW);

        pageManage.setCompleteState(true);
        // The title wraps the task's name between the two fixed strings shown, so a task named X
        // yields the first string, then X, then the second.
        pageManage.setTitle("已完成" + fallPageOpenRecords.getTaskBase().getTaskName() + "注册");
        // Monitoring is cancelled only after the UI reflects completion. The request sent is the
        // same one AwardListenHandle sends on an explicit cancel.
        sendCancelMsg();

        return true;
    }

    protected void sendCancelMsg() {
        // As in the listen handler, a null task base or media model throws here, uncaught.
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap param = new HashMap<>();
        param.put("idCard", "AwardMonitorCompleteHandle");
        param.put("objectTypeKey", taskBase.getObjTypeKey());
        param.put("mediaKey", mediaInfoManage.getMediaKey());
        param.put("mediaProductID", mediaInfoManage.getAppKey());
        param.put("taskKey", taskBase.getTaskKey());
        param.put("vendorKey", taskBase.getVendorKey());

        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage(
                "HttpApiStartUpload",
                "HttpApiCancelMonitorSync",
                "",
                controlMsgParam);
    }
}
