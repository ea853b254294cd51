/*
 * Handles the "audit" list page's labels: tab names from AuditLabelManage filtered by the audit
 * hidden-tab list, two UI codes, and a replay sync request. Unlike the app and game handlers, it
 * also routes clicks on two navigation form codes to the AuditListManage tool, which switches
 * between tab one and tab two. Its replay request is sent only while that tool reports tab 0.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

import com.seltarel.land.business.model.audit.taskLabelManage.AuditLabelManage;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.general.taskLabelManage.LabelInfo;
import com.seltarel.land.business.view.cpaFallPage.AuditListManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class AuditListLabelHandle extends ListPageLabelHandleBase{
    /**
     * Looked up once per instance during field initialisation, which Java runs after the super
     * constructor returns.
     */
    protected AuditListManage auditListManage = (AuditListManage)Factoray.getInstance().getTool("AuditListManage");
    public AuditListLabelHandle(){
        super("audit","51\u661f\u7403SDK-\u5217\u8868\u9875");
    }

    /**
     * Tries the base handler first, then the tab-one click, then the more-tasks click. The first
     * handler that returns true stops the chain, so a form code the base class claims never
     * reaches the tab handlers.
     */
    @Override
    public boolean receiveMsg(String formCode,String msgType,Object msg){
        boolean result = super.receiveMsg(formCode, msgType, msg);
        if(!result){
            result = tabOneClickMsgHandle(formCode,msgType,msg);
        }
        if(!result){
            result=  moreClickMsgHandle(formCode,msgType,msg);
        }
        return result;
    }

    /**
     * Matches only a click on the tab-one navigation form code. The msg payload is ignored.
     */
    protected boolean tabOneClickMsgHandle(String formCode,String msgType,Object msg){
        if(formCode.equals("51\u661f\u7403SDK-\u5217\u8868\u9875-\u5bfc\u822a\u5c42-\u7cbe\u9009\u4efb\u52a1")
                && msgType.equals("MSG_CLICK")){
            auditListManage.showTabOnePage();
            return true;
        }
        return false;
    }

    /**
     * Switches to tab two before posting MoreTaskListInitMsg, so tab two is already shown when the
     * message goes out.
     */
    protected boolean moreClickMsgHandle(String formCode,String msgType,Object msg){
        if(formCode.equals("51\u661f\u7403SDK-\u5217\u8868\u9875-\u5bfc\u822a\u5c42-\u66f4\u591a\u4efb\u52a1")
                && msgType.equals("MSG_CLICK")){
            auditListManage.showTabTwoPage();
            Factoray.getInstance().getMsgObject().sendMessage("MoreTaskListInitMsg","ListPageId","","");
            return true;
        }
        return false;
    }

    /**
     * Names keep model order, and any name in the audit hidden-tab list is dropped. Example:
     * labels A, B, C with C hidden gives A, B.
     */
    @Override
    protected ArrayList<String> getLabelListData() {
        ArrayList<String> labelNameList = new ArrayList<>();
        LabelInfo labelInfo;
        String name;
        for(int i = 0;i < ((AuditLabelManage)Factoray.getInstance().getModel(AuditLabelManage.objKey)).getLabelObjList().size();i++){
            labelInfo = ((AuditLabelManage)Factoray.getInstance().getModel(AuditLabelManage.objKey)).getLabelObjList().get(i);
            name = labelInfo.getLabelName();
            if(unlockConfig.getAuditNoShowListTab().contains(name)){
                continue;
            }
            labelNameList.add(name);
        }
        return labelNameList;
    }

    @Override
    protected boolean initControlCode() {
        bzViewManage.registerCode(objTypeKey,pageLabelManage.listUiCodeKey,"51\u661f\u7403SDK-\u5217\u8868\u9875-\u5de6\u8fb9\u5bfc\u822a\u5217\u8868");
        bzViewManage.registerCode(objTypeKey,pageLabelManage.countDownUiCodeKey,"51\u661f\u7403SDK-\u53f3\u8fb9\u5185\u5bb9\u5217\u8868\u6a21\u677f-\u4efb\u52a1\u63a8\u8350\u53f3\u4fa7\u5185\u5bb9\u5c42-\u5012\u8ba1\u65f6");
        return true;
    }

    /**
     * Does nothing unless tab 0 is current, so while tab two is shown no sync is sent. Otherwise
     * it sends idCard, the "audit" type key and both media keys under HttpApiMyReplayDataSync.
     */
    @Override
    protected void sendMyReplayMsg(){
        if(auditListManage.getNowTab()!=0){
            return;
        }
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String,Object> msgHashMap = new HashMap<>();

        MediaInfoManage mediaInfo = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        msgHashMap.put("idCard",idCard);
        msgHashMap.put("objectTypeKey","audit");
        msgHashMap.put("mediaKey",mediaInfo.getMediaKey());
        msgHashMap.put("mediaProductID",mediaInfo.getAppKey());
        msgParam.setParam(msgHashMap);
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiMyReplayDataSync","",msgParam);
    }
}
