/*
 * Starts an image upload through the return-only synchronizer when an HttpApiImageUploadDataSync /
 * HttpApiStartDownload message arrives. The image data is the only value in the request map. The
 * caller's customObjKey selects the sync name, and idCard keys the sync.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class ImageUploadDataSyncHandle extends ComponentBase {
    /**
     * 控件接收消息接收方法
     */
    public boolean receiveMsg(String objKey, String msgType, Object msgData) {
        boolean checkInfo = startUploadMsgHandle(objKey, msgType, msgData);

        return checkInfo;
    }

    /**
     * 拉起上传消息处理，方法
     */
    protected boolean startUploadMsgHandle(String objKey, String msgType, Object msgData) {
        // Both objKey and msgType must match; other messages return false.
        if(objKey.equals("HttpApiImageUploadDataSync") && msgType.equals("HttpApiStartDownload")){
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)msgData;
                HashMap param = (HashMap) controlMsgParam.getParam();
                String idCard = (String)param.get("idCard");
                String imageData = (String)param.get("imageData");
                String customObjKey = (String)param.get("customObjKey");
                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("imageData", imageData);
                // For a customObjKey of "avatar", the sync name is "avatar_ImageUploadDataOnline".
                // A missing customObjKey gives "null_ImageUploadDataOnline".
                String syncKey = customObjKey + "_ImageUploadDataOnline";
                DataSynchronizerReturnOnly dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                dataSynchronizerReturnOnly.startSyn(syncKey, "download", idCard, hashMap);
                return true;
            }catch (Exception ex){
                // Any cast or synchronizer error shows this tip, and the method then returns
                // false.
                this.showErrTips("图片上传数据同步类", "图片上传数据同步类-图片开始上传消息处理-控件消息参数错误");
            }
        }
        return false;
    }
}
