package com.seltarel.land.business.controller.antiCheatingInfoUpload.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.StateMachineRecords;
import com.seltarel.land.business.controller.antiCheatingInfoUpload.helper.AntiCheatingUploadStateMachine;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataCustomUrlSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.MacUtil;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * Uploads device identifiers as one part of the anti-cheating upload. It reports its own result to
 * the shared upload state machine under the key "UploadBaseInfoSyncHandle".
 */
public class UploadBaseInfoSyncHandle extends ComponentBase {
    public String idCard = "UploadBaseInfoSyncHandle";
    protected AntiCheatingUploadStateMachine antiCheatingStateMachine;

    public UploadBaseInfoSyncHandle(){
        antiCheatingStateMachine = (AntiCheatingUploadStateMachine) Factoray.getInstance().getTool("AntiCheatingUploadStateMachine");
    }

    @Override
    public boolean receiveMsg(String sourceIdCard, String msgName, Object data) {
        // Each handler returns true only when it consumed the message. So at most one handler acts
        // per message, and this order decides which one.
        boolean handled = startDownloadHandle(sourceIdCard,msgName,data);
        if(!handled)handled = downloadSucMsgHandle(sourceIdCard,msgName,data);
        if(!handled)handled = downloadErrorMsgHandle(sourceIdCard,msgName,data);
        if(!handled)handled = networkFailRetryMsgHandle(sourceIdCard,msgName,data);
        return handled;
    }

    protected boolean startDownloadHandle(String sourceIdCard, String msgName, Object data) {
        boolean handled = false;
        if(sourceIdCard.equals("AntiCheatingUploadSyncId") && msgName.equals("AntiCheatingUploadStartMsg")){
            startDonwloadData();
            handled = true;
        }
        return handled;
    }

    protected boolean downloadSucMsgHandle(String sourceIdCard, String msgName, Object data) {
        boolean handled = false;
        if(sourceIdCard.equals(idCard) && msgName.equals("DataSynchronizerUpload")){
            // Only this component's flag is set here. The completion message goes out only once
            // getState() reports the whole upload as done, so whichever component finishes last
            // sends it.
            antiCheatingStateMachine.setFalgComplete("UploadBaseInfoSyncHandle");
            if(antiCheatingStateMachine.getState()){
                antiCheatingStateMachine.sendCompleteMsg();
            }
            handled = true;
        }
        return handled;
    }

    protected boolean downloadErrorMsgHandle(String sourceIdCard, String msgName, Object data) {
        boolean handled = false;
        if(sourceIdCard.equals(idCard) && msgName.equals("DataSynchronizerUploadFail")){
            antiCheatingStateMachine.setFlagFailed("UploadBaseInfoSyncHandle");
            // One failing component reports failure at once, without waiting for the other
            // components.
            antiCheatingStateMachine.sendFailedMsg();
            handled = true;
        }
        return handled;
    }

    protected boolean networkFailRetryMsgHandle(String sourceIdCard, String msgName, Object data){
        boolean handled = false;
        if(sourceIdCard.equals("AntiCheatingSyncId") && msgName.equals("AntiCheatingSyncFailRetryMsg")){
            // The upload is resent only when this component's flag is failed. When the flag is
            // complete or still waiting, the retry is ignored, but the message still counts as
            // handled.
            if(antiCheatingStateMachine.getFlagState("UploadBaseInfoSyncHandle").equals(StateMachineRecords.stateStatus.failed)){
                // The flag goes back to waiting before the resend, so the next success or failure
                // message moves it on again.
                antiCheatingStateMachine.setFlagWaitting("UploadBaseInfoSyncHandle");
                startDonwloadData();
            }
            handled = true;
        }
        return handled;
    }

    protected void startDonwloadData() {
        DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        String IME = mediaInfoManage.getDeviceID();
        if(SystemTool.isEmpty(IME)){
            if(SystemTool.isEmpty(deviceInfo.getImei())){
                IME = deviceInfo.getOaid();
            }else{
                IME = deviceInfo.getImei();
            }
        }
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        DataSynchronizer dataSynchronizer = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
        HashMap<String,String> mParams = new HashMap<>();
        mParams.put("phoneBrand", SystemTool.getDeviceBrand());
        mParams.put("phoneModel", SystemTool.getSystemModel());
        mParams.put("userId", mediaInfoManage.getSdkUserId());
        mParams.put("ipAddress", deviceInfo.getIp());
        mParams.put("ime1", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(),0));
        mParams.put("ime2", SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(),1));
        mParams.put("androidId", SystemTool.getAndoridID());
        mParams.put("mac", MacUtil.getMac(EnvironmentTool.getInstance().getApplicationContext()));
        mParams.put("oaId", deviceInfo.getOaid());
        MFreeDataCustomUrlSynchronizer dataSynchronizerTmp = (MFreeDataCustomUrlSynchronizer)dataSynchronizer.getDataSyncObj("DataSyncModelCustomUrlOnlyReturnUse");
        if(dataSynchronizerTmp != null){
            // idCard is passed as the reply target. The success and failure handlers accept only
            // messages whose source equals idCard.
            dataSynchronizerTmp.startSyn(softInfo.getAntiCheatingSyncUrl(), "AndroidSDKController", "submitToBasicInfo", "upload", idCard,mParams);
        }else{
            // No upload is started here and the state flag is left as it was. The error tip is the
            // only sign of this case.
            showErrTips("无M层数据同步器获取异常","上传软件信息处理类 - 无M层数据同步器获取异常");
        }
    }
}
