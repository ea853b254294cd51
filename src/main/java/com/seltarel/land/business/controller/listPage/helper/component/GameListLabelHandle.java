/*
 * Game variant of the list-page label handler: tab names from GameLabelManage minus those in the
 * game hidden-tab list, two UI codes under the "game" type key, and a replay sync request sent as
 * HttpApiGameMyReplayDataSync.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

import com.seltarel.land.business.model.game.taskLabelManage.GameLabelManage;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.general.taskLabelManage.LabelInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class GameListLabelHandle extends ListPageLabelHandleBase {

    public GameListLabelHandle(){
        super("game","51\u661f\u7403SDK-\u6e38\u620f\u5217\u8868\u9875");
    }

    /**
     * The loop bound re-reads the model's list size on each pass. Names keep model order,
     * duplicates survive and hidden names are skipped. Example: A, B, A with B hidden gives A, A.
     */
    @Override
    protected ArrayList<String> getLabelListData() {
        ArrayList<String> labelNameList = new ArrayList<>();
        LabelInfo labelInfo;
        String name;
        for(int i = 0;i < ((GameLabelManage)Factoray.getInstance().getModel(GameLabelManage.objKey)).getLabelObjList().size();i++){
            labelInfo = ((GameLabelManage)Factoray.getInstance().getModel(GameLabelManage.objKey)).getLabelObjList().get(i);
            name = labelInfo.getLabelName();
            if(unlockConfig.getGameNoShowListTab().contains(name)){
                continue;
            }
            labelNameList.add(name);
        }
        return labelNameList;
    }

    /**
     * Registers codes under the list and countdown keys and always reports success.
     */
    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(objTypeKey,pageLabelManage.listUiCodeKey,"51\u661f\u7403SDK-\u6e38\u620f\u5217\u8868\u9875-\u5de6\u8fb9\u5bfc\u822a\u5217\u8868");
        bzViewManage.registerCode(objTypeKey,pageLabelManage.countDownUiCodeKey,"51\u661f\u7403SDK-\u53f3\u8fb9\u5185\u5bb9\u5217\u8868\u6a21\u677f-\u4efb\u52a1\u63a8\u8350\u53f3\u4fa7\u5185\u5bb9\u5c42-\u5012\u8ba1\u65f6");
        return true;
    }

    /**
     * The request map is built fresh on each call, so the media keys reflect MediaInfoManage at
     * send time rather than at construction.
     */
    @Override
    protected void sendMyReplayMsg(){
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String,Object> msgHashMap = new HashMap<>();

        MediaInfoManage mediaInfo = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        msgHashMap.put("idCard",idCard);
        msgHashMap.put("objectTypeKey","game");
        msgHashMap.put("mediaKey",mediaInfo.getMediaKey());
        msgHashMap.put("mediaProductID",mediaInfo.getAppKey());
        msgParam.setParam(msgHashMap);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGameMyReplayDataSync","",msgParam);
    }
}
