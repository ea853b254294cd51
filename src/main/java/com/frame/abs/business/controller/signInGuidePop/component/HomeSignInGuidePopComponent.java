/*
 * Drives the home sign-in guide pop. On SigninGuidePopSyncMsg it downloads the SignInGuideData
 * model. Then it either asks the view component to open the pop or reports that the pop will not
 * open. Sync replies and the pop's click messages are matched by the fixed syncIdCard. That id is
 * also sent as idCard in the open message, so the view echoes it back on clicks. The idCard field
 * instead holds the caller's id and only addresses the no-open reply.
 */
package com.frame.abs.business.controller.signInGuidePop.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.popconfig.SignInDetection;
import com.frame.abs.business.model.signInGuidePop.SignInGuideData;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

public class HomeSignInGuidePopComponent extends ComponentBase {
    /**
     * Fixed id shared by the sync request and the pop's click messages. Every handler except
     * guideSyncMsgHandle filters on it.
     */
    public static final String syncIdCard = "homeSignInGuidePopComponentSyncIdCard";
    /**
     * Set from the sync message's parameter. It stays empty until the first SigninGuidePopSyncMsg
     * arrives.
     */
    public String idCard = "";
    /**
     * Fetched once at construction. The download keyed "SignInGuideData" fills this model, and
     * syncSucHandle and closeClickMsg read it.
     */
    protected SignInGuideData signInGuideData = (SignInGuideData)  Factoray.getInstance().getModel("SignInGuideData");
    /**
     *消息接收
     *@param id 消息传递组件的组件id
     *@param msg 消息内容
     *@param parameter msg消息参数
     *@return 是否处理了该消息
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean  isHandle = false;
        if (!isHandle){
            isHandle = guideSyncMsgHandle(id,msg,parameter);
        }
        if (!isHandle){
            isHandle = networkSucMsgHandle(id,msg,parameter);
        }
        if (!isHandle){
            isHandle = networkErrHandle(id,msg,parameter);
        }
        if (!isHandle){
            isHandle = signInClickMsgHandle(id,msg,parameter);
        }
        if (!isHandle){
            isHandle = closeClickMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    protected boolean signInClickMsgHandle(String id,String msg,Object parameter){
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("SigninGuidePopButtonClickMsg")){
            // Closes the pop first, then asks by message for the V7 sign-in page to open.
            closePop();
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageOpen","V7SignInPageId","","");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean closeClickMsgHandle(String id,String msg,Object parameter){
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("SigninGuidePopCloseClickMsg")){
            closeClickMsg();
            isHandle = true;
        }
        return isHandle;
    }


    protected boolean  networkSucMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("DataSynchronizerDowload")){
            // Only errCode "10000" counts as success. Any other value, including a missing key,
            // sends the no-open message. The cast requires the parameter to be a HashMap.
            if (  Objects.equals(((HashMap)parameter).get("errCode"), "10000") ){
                syncSucHandle();
            }else{
               sendNoOpenHomeSignInGuidePopMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean  networkErrHandle(String id, String msg, Object parameter){
        boolean  isHandle = false;
        if (id.equals(syncIdCard) && msg.equals("DataSynchronizerDowloadFail")){
            sendNoOpenHomeSignInGuidePopMsg();
            isHandle = true;
        }
        return isHandle;
    }






    protected boolean guideSyncMsgHandle(String id,String msg,Object parameter){
        boolean isHandle = false;
        if (msg.equals("SigninGuidePopSyncMsg")){
            // The parameter must be a String. It becomes the id that the no-open reply is
            // addressed to.
            this.idCard = (String)parameter;
            syncHandle();
            isHandle = true;
        }
        return isHandle;
    }


    protected void sendNoOpenHomeSignInGuidePopMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopNoOpenMsg",this.idCard,"","");
    }

    protected void closeClickMsg(){
        // When closing is not allowed, the pop stays open and the configured tip is shown instead.
        if (!signInGuideData.isCanClose()){
            toastTips(signInGuideData.getGuideCanCloseTips());
        }else {
            closePop();
        }
    }

    protected void syncSucHandle(){
        PopIntervalRecord popIntervalRecord = (PopIntervalRecord)Factoray.getInstance().getModel("PopIntervalRecord");
        // Records the show under the SignInDetection key before the open message goes out.
        popIntervalRecord.showSucHandle(SignInDetection.class);

        HashMap<String,Object> map = new HashMap<>();
        map.put("title",signInGuideData.getTitleDes());
        map.put("money",signInGuideData.getMoneyDes());
        map.put("tips",signInGuideData.getRewardTypeDes());
        map.put("buttonDes",signInGuideData.getBtnDes());
        map.put("isShowCloseButton",signInGuideData.isCloseBtnIsShow());
        // The fixed syncIdCard is sent here, not the caller's idCard, so button clicks return to
        // this component's handlers.
        map.put("idCard",syncIdCard);
        Factoray.getInstance().getMsgObject().sendMessage("OpenSignInGuidePopMsg","","",map);
    }


    protected void syncHandle(){
        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // Downloads SignInGuideData with videoViewIsPass set to "0". The outcome arrives as
        // DataSynchronizerDowload or DataSynchronizerDowloadFail, matched here by syncIdCard.
        dataSyncTool.init()
                .setSyncIdCard(syncIdCard)
                .setModelKey("SignInGuideData").addParameter("videoViewIsPass","0")
                .setSyncType("download")
                .startSync();

    }


    protected void closePop(){
        Factoray.getInstance().getMsgObject().sendMessage("CloseSigninGuidePopMsg","","","");
    }

}
