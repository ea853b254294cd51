/*
 * Builds the "appprogram" variant of the list-page label handler: it supplies the visible tab
 * names, registers two UI codes under the "appprogram" type key, and posts the replay-data sync
 * request. Tab names come from the AppprogramLabelManage model, filtered through the app
 * hidden-tab list held by the inherited unlockConfig.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

import com.seltarel.land.business.model.appprogram.taskLabelManage.AppprogramLabelManage;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.general.taskLabelManage.LabelInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class AppprogramListLabelHandle extends ListPageLabelHandleBase {

    public AppprogramListLabelHandle(){
        super("appprogram","51\u661f\u7403SDK-\u5e94\u7528\u5217\u8868\u9875");
    }

    /**
     * Walks the model's label objects in order and keeps each name that is not in the hidden-tab
     * list. Duplicates stay, and an empty model gives an empty list. Example: labels A, B, C with
     * B hidden returns A, C. The model is fetched from Factoray again for every size check and
     * every get.
     */
    @Override
    protected ArrayList<String> getLabelListData() {
        ArrayList<String> labelNameList = new ArrayList<>();
        LabelInfo labelInfo;
        String name;
        for(int i = 0;i < ((AppprogramLabelManage)Factoray.getInstance().getModel(AppprogramLabelManage.objKey)).getLabelObjList().size();i++){
            labelInfo = ((AppprogramLabelManage)Factoray.getInstance().getModel(AppprogramLabelManage.objKey)).getLabelObjList().get(i);
            name = labelInfo.getLabelName();
            if(unlockConfig.getAppNoShowListTab().contains(name)){
                continue;
            }
            labelNameList.add(name);
        }
        return labelNameList;
    }

    /**
     * Registers the list and countdown codes under objTypeKey against key fields of the inherited
     * pageLabelManage, and always reports success.
     */
    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(objTypeKey,pageLabelManage.listUiCodeKey,"51\u661f\u7403SDK-\u5e94\u7528\u5217\u8868\u9875-\u5de6\u8fb9\u5bfc\u822a\u5217\u8868");
        bzViewManage.registerCode(objTypeKey,pageLabelManage.countDownUiCodeKey,"51\u661f\u7403SDK-\u53f3\u8fb9\u5185\u5bb9\u5217\u8868\u6a21\u677f-\u4efb\u52a1\u63a8\u8350\u53f3\u4fa7\u5185\u5bb9\u5c42-\u5012\u8ba1\u65f6");
        return true;
    }

    /**
     * Sends the replay sync request with the inherited idCard, the fixed "appprogram" type key,
     * and the media key and app key read from MediaInfoManage at call time.
     */
    @Override
    protected void sendMyReplayMsg(){
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String,Object> msgHashMap = new HashMap<>();

        MediaInfoManage mediaInfo = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        msgHashMap.put("idCard",idCard);
        msgHashMap.put("objectTypeKey","appprogram");
        msgHashMap.put("mediaKey",mediaInfo.getMediaKey());
        msgHashMap.put("mediaProductID",mediaInfo.getAppKey());
        msgParam.setParam(msgHashMap);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiAppprogramMyReplayDataSync","",msgParam);
    }
}
