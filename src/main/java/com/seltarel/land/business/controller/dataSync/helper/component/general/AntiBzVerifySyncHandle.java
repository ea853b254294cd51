/*
 * Runs a verification upload and its outcome through control messages. receiveMsg tries five
 * handlers in a fixed order and stops at the first one that returns true. The two start handlers
 * store the message data in the idCard field and start an upload keyed by that value plus
 * "AntiBzVerifySyncHandle". The success and failure handlers react only to synchronizer replies
 * whose objKey equals that same composed key, so a start message must come first. On success, one
 * error code announces AntiBzVerifySuc and another opens a body certification popup. The popup's
 * completion message is later turned into AntiBzVerifySuc as well.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataSynchronizer;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

public class AntiBzVerifySyncHandle extends ComponentBase {
    /**
     * Set by the latest start message. It builds the key that replies are matched against and is
     * sent as the second argument of AntiBzVerifySuc. It is empty until a start message arrives,
     * so before that only a reply keyed "AntiBzVerifySyncHandle" alone would match.
     */
    protected String idCard = "";

    /**
     * 控件接收消息接收方法
     */
    public boolean receiveMsg(String objKey, String msgType, Object msgData) {
        // startDownloadHandle, startCompleteDownloadHandle and syncSucHandle return false in every
        // case, so a message they act on still falls through to the later handlers. Only
        // syncFailHandle and bingdingSucMsgHandle can end the chain with true.
        boolean checkInfo = startDownloadHandle(objKey, msgType, msgData);
        if(!checkInfo){
            checkInfo = startCompleteDownloadHandle(objKey, msgType, msgData);
        }
        if(!checkInfo) {
            checkInfo = syncSucHandle(objKey, msgType, msgData);
        }
        if(!checkInfo){
            checkInfo = syncFailHandle(objKey, msgType, msgData);
        }
        if(!checkInfo){
            checkInfo = bingdingSucMsgHandle(objKey, msgType, msgData);
        }
        return checkInfo;
    }

    /**
     * 开始获取数据处理，方法
     * @param msgData 消息数据
     */
    protected boolean startDownloadHandle(String objKey, String msgType, Object msgData) {
        // Matches on msgType alone; objKey is not checked.
        if(msgType.equals("StartAntiBzVerify")){
            try {
                // msgData must be a String; otherwise the cast throws and the parameter error tip
                // is shown. The field is overwritten before the reply key is built from it.
                idCard = (String)msgData;
                MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
                // This local shadows the field. For an idCard of "A1", the upload is keyed
                // "A1AntiBzVerifySyncHandle", the same key that syncSucHandle and syncFailHandle
                // compare objKey with.
                String idCard = this.idCard + "AntiBzVerifySyncHandle";
                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                // Request values come from the current MediaInfoManage model, and each getter
                // result is put into the map as returned.
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("userId", mediaInfoManage.getUserID());
                hashMap.put("sdkUid", mediaInfoManage.getSdkUserId());
                hashMap.put("mediaKey", mediaInfoManage.getMediaKey());
                hashMap.put("mediaProductId", mediaInfoManage.getAppKey());
                hashMap.put("mainAppId", mediaInfoManage.getMainAppId());
                hashMap.put("mainVersionId", mediaInfoManage.getMainVersionId());
                hashMap.put("mainChannelId", mediaInfoManage.getMainChannelId());
                hashMap.put("useMainAppId", mediaInfoManage.getUseAppId());
                MFreeDataSynchronizer mFreeDataSynchronizer = (MFreeDataSynchronizer)dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse");
                if(mFreeDataSynchronizer != null) {
                    // Uploads to the standingRealNameSelect action of TaskController.
                    // syncSucHandle and syncFailHandle expect the reply as a
                    // DataSynchronizerUpload or DataSynchronizerUploadFail message under the
                    // composed key.
                    mFreeDataSynchronizer.startSyn("TaskController","standingRealNameSelect","upload",idCard,hashMap);
                }else{
                    this.showErrTips("无M层数据同步器获取异常", "开始任务请求消息处理 - 无M层数据同步器获取异常");
                }
            }catch (Exception ex){
                this.showErrTips("开始任务同步处理类", "开始任务同步处理类-开始任务请求消息处理-控件消息参数错误");
            }
        }
        return false;
    }

    /**
     * 开始获取数据处理，方法
     * @param msgData 消息数据
     */
    protected boolean startCompleteDownloadHandle(String objKey, String msgType, Object msgData) {
        // Same flow as startDownloadHandle but for the completeTaskVerify action. Both methods
        // write the same idCard field, so the later start decides which reply key is matched.
        if(msgType.equals("StartCompleteTaskAntiBzVerify")){
            try {
                idCard = (String)msgData;
                MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
                String idCard = this.idCard + "AntiBzVerifySyncHandle";
                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("userId", mediaInfoManage.getUserID());
                hashMap.put("sdkUid", mediaInfoManage.getSdkUserId());
                hashMap.put("mediaKey", mediaInfoManage.getMediaKey());
                hashMap.put("mediaProductId", mediaInfoManage.getAppKey());
                hashMap.put("mainAppId", mediaInfoManage.getMainAppId());
                hashMap.put("mainVersionId", mediaInfoManage.getMainVersionId());
                hashMap.put("mainChannelId", mediaInfoManage.getMainChannelId());
                hashMap.put("useMainAppId", mediaInfoManage.getUseAppId());
                MFreeDataSynchronizer mFreeDataSynchronizer = (MFreeDataSynchronizer)dataSynchronizer.getDataSyncObj("DataSyncModelFreeUse");
                if(mFreeDataSynchronizer != null) {
                    mFreeDataSynchronizer.startSyn("TaskController","completeTaskVerify","upload",idCard,hashMap);
                }else{
                    this.showErrTips("无M层数据同步器获取异常", "开始任务请求消息处理 - 无M层数据同步器获取异常");
                }
            }catch (Exception ex){
                this.showErrTips("开始任务同步处理类", "开始任务同步处理类-开始任务请求消息处理-控件消息参数错误");
            }
            return false;
        }
        return false;
    }

    /**
     * 身份认证完成消息处理
     */
    protected boolean bingdingSucMsgHandle(String objKey, String msgType, Object msgData){
        // Claims only a completion tagged with objKey "AntiBzVerifySyncHandle", which is the tag
        // syncSucHandle puts on the popup it opens. Completions from other senders return false.
        if(msgType.equals("BodyCertificationCompleteMsg")){
            ControlMsgParam controlMsgParam = (ControlMsgParam)msgData;
            // msgData must be a ControlMsgParam. An empty objKey is skipped before equals is
            // called on it.
            if(!SystemTool.isEmpty(controlMsgParam.getObjKey())) {
                if(controlMsgParam.getObjKey().equals("AntiBzVerifySyncHandle")){
                    Factoray.getInstance().getMsgObject().sendMessage("AntiBzVerifySuc", idCard,"", "");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 成功回调处理，方法
     */
    protected boolean syncSucHandle(String objKey, String msgType, Object msgData) {
        // Replies are matched against the key composed from the current idCard field.
        if(msgType.equals("DataSynchronizerUpload") && objKey.equals(idCard + "AntiBzVerifySyncHandle")){
            // The loading indicator is closed for every matching reply, before the error code is
            // examined.
            this.loaddingClose();
            try {
                HashMap hashMap = (HashMap)msgData;
                // Objects.equals accepts a missing errCode. A null code goes to the last branch
                // and is passed to ErrCodeTool as null.
                if(Objects.equals(hashMap.get("errCode"),"10000")){
                    Factoray.getInstance().getMsgObject().sendMessage("AntiBzVerifySuc", idCard,"", "");
                } else if(Objects.equals(hashMap.get("errCode"),"10010")){
                    // Tags the popup request so that bingdingSucMsgHandle recognises the later
                    // BodyCertificationCompleteMsg.
                    ControlMsgParam controlMsgParam = new ControlMsgParam();
                    controlMsgParam.setObjKey("AntiBzVerifySyncHandle");
                    Factoray.getInstance().getMsgObject().sendMessage("BodyCertificationPopOpenMsg", "","", controlMsgParam);
                }else {
                    ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                    errCodeTool.startHandle((String) hashMap.get("errCode"), (String) hashMap.get("errMsg"));
                }
            }catch (Exception ex){
            }
        }
        // Returns false even for a handled reply. The later handlers match other message types, so
        // they do not act on it.
        return false;
    }

    /**
     * 失败处理，方法
     * */
    protected boolean syncFailHandle(String objKey, String msgType, Object msgData) {
        // An upload failure ends the chain: the loading indicator is closed and a network error
        // toast is shown.
        if(objKey.equals(idCard + "AntiBzVerifySyncHandle") && msgType.equals("DataSynchronizerUploadFail")){
            this.loaddingClose();
            this.showToast("网络异常！");
            return true;
        }
        return false;
    }
}
