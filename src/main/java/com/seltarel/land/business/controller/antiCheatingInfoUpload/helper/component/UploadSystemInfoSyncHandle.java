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
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.HashMap;

/**
 * Uploads brand, model and one device id as one part of the anti-cheating upload. It reports its
 * own result to the shared upload state machine under the key "UploadSystemInfoSyncHandle".
 */
public class UploadSystemInfoSyncHandle extends ComponentBase {
    public String idCard = "UploadSystemInfoSyncHandle";
    protected AntiCheatingUploadStateMachine antiCheatingStateMachine;

    public UploadSystemInfoSyncHandle(){
        antiCheatingStateMachine = (AntiCheatingUploadStateMachine) Factoray.getInstance().getTool("AntiCheatingUploadStateMachine");
    }

    @Override
    public boolean receiveMsg(String sourceIdCard, String msgName, Object data) {
        // Handlers run in turn until one returns true, so a message is acted on at most once.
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
            // Only this component's flag is set. The shared completion message waits until
            // getState() reports every part done.
            antiCheatingStateMachine.setFalgComplete("UploadSystemInfoSyncHandle");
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
            antiCheatingStateMachine.setFlagFailed("UploadSystemInfoSyncHandle");
            // Failure is reported at once, whatever state the other components are in.
            antiCheatingStateMachine.sendFailedMsg();
            handled = true;
        }
        return handled;
    }

    protected boolean networkFailRetryMsgHandle(String sourceIdCard, String msgName, Object data){
        boolean handled = false;
        if(sourceIdCard.equals("AntiCheatingSyncId") && msgName.equals("AntiCheatingSyncFailRetryMsg")){
            // A retry resends only a failed upload. Any other flag state leaves the upload alone,
            // but the message is still consumed.
            if(antiCheatingStateMachine.getFlagState("UploadSystemInfoSyncHandle").equals(StateMachineRecords.stateStatus.failed)){
                // The flag is reset to waiting first, so the reply from the resend updates it
                // again.
                antiCheatingStateMachine.setFlagWaitting("UploadSystemInfoSyncHandle");
                startDonwloadData();
            }
            handled = true;
        }
        return handled;
    }

    protected void startDonwloadData() {
        DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        // Id preference: media device ID, then device IMEI, then OAID. For example, an empty
        // device ID and an empty IMEI give the OAID, even if the OAID is empty too.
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
        mParams.put("phoneBrand",SystemTool.getDeviceBrand());
        mParams.put("phoneModel",SystemTool.getSystemModel());
        mParams.put("IME",IME);
        MFreeDataCustomUrlSynchronizer dataSynchronizerTmp = (MFreeDataCustomUrlSynchronizer)dataSynchronizer.getDataSyncObj("DataSyncModelCustomUrlOnlyReturnUse");
        if(dataSynchronizerTmp != null){
            // idCard is the reply target. It must match the source checked by the success and
            // failure handlers.
            dataSynchronizerTmp.startSyn(softInfo.getAntiCheatingSyncUrl(), "AndroidSDKController", "submitToSystemInfo", "upload", idCard,mParams);
        }else{
            // Without a synchronizer nothing is sent and the flag is not changed. Only the tip
            // shows the problem.
            showErrTips("无M层数据同步器获取异常","上传软件信息处理类 - 无M层数据同步器获取异常");
        }
    }
}
