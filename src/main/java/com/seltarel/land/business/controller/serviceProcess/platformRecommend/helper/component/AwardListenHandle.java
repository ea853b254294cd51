/*
 * Drives award listening for a platform-recommended task through the shared message object. A
 * start message builds a listen request from the current task and the media info, then posts it to
 * the HTTP upload channel with this handler's idCard. A reply whose sender matches that idCard is
 * checked by errCode. Success marks the award record as started and asks the application monitor
 * to start. Any other result marks the record as not started. A cancel message posts a
 * cancel-monitor request built from the same sources. The award state record is shared through the
 * factory with the handler that completes the award.
 */
package com.seltarel.land.business.controller.serviceProcess.platformRecommend.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.platformRecommend.bztool.PlatformRecommendAwardStateRecord;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class AwardListenHandle extends ComponentBase {

    /**
     * Sent as idCard in the listen request and matched against sendInfo in
     * completeSyncSucMsgHandle, so these two uses must keep the same value.
     */
    protected String idCard = "AwardListenHandle";

    protected PlatformRecommendAwardStateRecord platformRecommendAwardStateRecord =
            (PlatformRecommendAwardStateRecord) Factoray.getInstance().getModel("PlatformRecommendAwardStateRecord");

    @Override
    public boolean receiveMsg(String sendInfo, String msgType, Object param) {

        // Each handler returns true only when its message matches, so the first match ends
        // dispatch. The start and cancel handlers check msgType alone and accept any sender.
        if (startListenMsgHandle(sendInfo, msgType, param))  return true;

        if (completeSyncSucMsgHandle(sendInfo, msgType, param)) return true;

        if (cancelListenMsgHandle(sendInfo, msgType, param))  return true;

        return false;
    }

    protected boolean completeSyncSucMsgHandle(String sendInfo, String msgType, Object param) {
        // Once sender and type match, the method returns true whatever the payload holds, so the
        // reply is always consumed.
        if (!sendInfo.equals(this.idCard)) return false;

        if (!msgType.equals("DataSynchronizerUpload")) return false;

        try {
            // A payload that is not a HashMap, or a null one, throws inside the try. The empty
            // catch then swallows it and leaves the start flag unchanged.
            HashMap map = (HashMap) param;

            // The code must equal the String "10000". An Integer 10000 or a missing errCode fails
            // this test and takes the else branch.
            if (Objects.equals(map.get("errCode"), "10000")) {

                platformRecommendAwardStateRecord.setStart(true);

                ControlMsgParam controlMsgParam = new ControlMsgParam();
                // The receive key routes the monitor start message to the handler registered as
                // MonitorAwardResultHandle.
                controlMsgParam.setReciveObjKey("MonitorAwardResultHandle");
                Factoray.getInstance().getMsgObject().sendMessage(
                        "MonitorApplicationStart",
                        "MonitorApplicationId",
                        "",
                        controlMsgParam);
            } else {

                platformRecommendAwardStateRecord.setStart(false);
            }
        } catch (Exception e) {}

        return true;
    }

    protected boolean startListenMsgHandle(String sendInfo, String msgType, Object param) {
        if (!msgType.equals("AwardStartListenMsg")) return false;

        sendStartMsg();

        return true;
    }

    protected boolean cancelListenMsgHandle(String sendInfo, String msgType, Object param) {
        if (!msgType.equals("AwardCancelListenMsg")) return false;

        sendCancelMsg();

        return true;
    }

    protected void sendStartMsg() {
        // Needs a recorded task. If getTaskBase returns null, the call below throws and nothing
        // catches it here.
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap param = new HashMap<>();
        param.put("idCard", idCard);
        param.put("objectTypeKey", taskBase.getObjTypeKey());
        param.put("mediaKey", mediaInfoManage.getMediaKey());
        param.put("mediaProductID", mediaInfoManage.getAppKey());
        // Only the listen request carries the media extension info. The cancel request below omits
        // it.
        param.put("mediaAdditionalInfo", mediaInfoManage.getMediaCustomExtensionInfo());
        param.put("vendorKey", taskBase.getVendorKey());
        param.put("taskKey", taskBase.getTaskKey());

        controlMsgParam.setParam(param);
        Factoray.getInstance().getMsgObject().sendMessage(
                "HttpApiStartUpload",
                "HttpApiApplyListenSyncMsg",
                "",
                controlMsgParam);
    }

    protected void sendCancelMsg() {
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap param = new HashMap<>();
        // The cancel request is tagged with the completion handler's idCard, not this class's own.
        // Its payload matches AwardMonitorCompleteHandle.sendCancelMsg key for key.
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
