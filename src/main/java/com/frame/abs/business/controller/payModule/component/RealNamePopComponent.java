/*
 * Runs the real-name popup and the real-name upload sync to
 * FlexibleEmploymentController.flexibleEmploymentUserSign for two callers: the app's own popup,
 * opened by StartBindRealNameMsg, and the task SDK, which sends SdkBingdingCardMsg with a name and
 * ID number. Both paths go through sendBingdingCardMsg. The reply handlers then check sdkIdCard to
 * route the result. When it is set, the outcome goes back to the SDK and the id is cleared.
 * Otherwise the popup closes and BindRealNameCompleteMsg carries the remembered bindingCard, or an
 * error toast or retry popup is shown.
 */
package com.frame.abs.business.controller.payModule.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.payModule.RealNamePopViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Objects;

/**
 * 绑定实名的弹窗
 *
 */
public class RealNamePopComponent extends ComponentBase
{
    public static final String idCard="RealNamePopComponent";
    
    protected String bindingCard="";//绑定时候点击的界面
    
    /**
     * Non-empty only while an SDK request waits for its reply; sendSdkCompleteMsg clears it, so
     * later replies, retries included, take the popup path.
     */
    protected String sdkIdCard="";//任务SDK实名认证弹窗的回复id

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(!isHandle)
        {
            isHandle=startBindingMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=bindingSyncSucMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=bindingSyncFailMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=bindingSyncFailRetryMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=closeClickMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=bindingClickMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=checkClickMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=agreementClickMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=sdkBindingMsgHandle(id, msg, parameter);
        }
        
        return isHandle;
    }
    
    /**
     * 打开绑定弹窗
     * @param id
     * @param msg
     * @param parameter 携带绑定时候点击的界面
     * @return
     */
    protected boolean startBindingMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(msg.equals("StartBindRealNameMsg"))
        {
            bindingCard=(String)parameter;//携带绑定时候点击的界面
            
            RealNamePopViewManage.openPop();
            // Each opening resets the agreement box to unchecked, so the user must tick it again
            // before submitting.
            RealNamePopViewManage.setCheck(false);
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean bindingSyncSucMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        // Replies come as DataSynchronizerUpload, not Dowload, because sendBingdingCardMsg uses
        // setSyncType("upload").
        if(id.equals(idCard) && msg.equals("DataSynchronizerUpload"))
        {
            @SuppressWarnings("unchecked")
            HashMap<String,String> map=(HashMap<String,String>)parameter;
            
            if(Objects.equals(map.get("errCode"),"10000"))
            {
                PersonInfoRecord personInfoRecord=(PersonInfoRecord)(Factoray.getInstance().getModel("PersonInfoRecord"));
                // Marked and saved before the result is routed, so SDK and popup successes both
                // leave the record at "1".
                personInfoRecord.setIsRealName("1");//实名认证通过
                personInfoRecord.writeFile();
                
                // An empty text tells the SDK it succeeded; only when no SDK request is pending is
                // the popup closed and BindRealNameCompleteMsg sent.
                if(!sendSdkCompleteMsg(""))
                    sendBindingCompleteMsg();
            }
            else if(!sendSdkCompleteMsg(map.get("errMsg")))
            {
                toastTips(map.get("errMsg"));
            }
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean bindingSyncFailMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals(idCard) && msg.equals("DataSynchronizerUploadFail"))
        {
            // An SDK request gets the error text and ends here with no retry popup; the early
            // return skips the rest.
            if(sendSdkCompleteMsg("网络异常，请重试！"))
                return true;
            
            String customMsg="RealNamePopComponent_stateMachineFailMsgHandle_error";
            
            TipsManage tipsManage=(TipsManage)(Factoray.getInstance().getBussiness("TipsManage"));
            String content="网络异常，请点击重试！";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("重试");
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean bindingSyncFailRetryMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;

        if(id.equals("PopProcess") && msg.equals("RealNamePopComponent_stateMachineFailMsgHandle_error_确定消息"))
        {
            // Name and ID are read from the popup again, so the retry sends the current field
            // values; the local idCard shadows the static field inside this method.
            String realName=RealNamePopViewManage.getName();
            String idCard=RealNamePopViewManage.getIdcard();
            //发送请求
            sendBingdingCardMsg(realName,idCard);
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean closeClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals("实名认证弹窗V2") && msg.equals("MSG_CLICK"))
        {
            RealNamePopViewManage.closePop();
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean bindingClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals("实名认证弹窗V2-内容层-提交认证按钮") && msg.equals("MSG_CLICK"))
        {
            String realName=RealNamePopViewManage.getName();
            String idCard=RealNamePopViewManage.getIdcard();
            
            // Checks run in this order and stop at the first failure, each with its own toast:
            // agreement ticked, SystemTool.isEmpty on name, then on ID, then a length of exactly
            // 18. For example, a 15-character ID passes the first three checks and is rejected by
            // the length check; every outcome counts as handled.
            if(!RealNamePopViewManage.isCheck())
            {
                toastTips("请先同意协议！");
            }
            else if(SystemTool.isEmpty(realName))
            {
                toastTips("请输入姓名！");
            }
            else if(SystemTool.isEmpty(idCard))
            {
                toastTips("请输入身份证号！");
            }
            else if(idCard.length()!=18)
            {
                toastTips("请输入18位身份证号！");
            }
            else
            {
                //发送请求
                sendBingdingCardMsg(realName,idCard);
            }
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    /**
     * 点击协议框
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean checkClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals("实名认证弹窗V2-内容层-协议层-复选框") && msg.equals("MSG_CLICK"))
        {
            // The box state lives in the view and is read back by the first check in
            // bindingClickMsgHandle.
            boolean isCheck=RealNamePopViewManage.isCheck();
            RealNamePopViewManage.setCheck(!isCheck);
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean agreementClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals("实名认证弹窗V2-内容层-协议层-协议名称") && msg.equals("MSG_CLICK"))
        {
            // The agreement page is opened through OpenFlexibleempAgreementPageMsg, which
            // FlexibleEmpAgreementComponent handles.
            sendOpenAgreementPageMsg();
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    /**
     * The task SDK's real-name popup sends the same binding (its reply id, name and ID number); the
     * result goes back to it as SdkBingdingCardCompleteMsg.
     */
    protected boolean sdkBindingMsgHandle(String id, String msg, Object parameter)
    {
        if(!msg.equals("SdkBingdingCardMsg"))
            return false;
        
        @SuppressWarnings("unchecked")
        HashMap<String,String> map=(HashMap<String,String>)parameter;
        // The SDK's reply id comes from the "idCard" key, while the ID number is under
        // "userIdCard"; a new request overwrites any reply id still pending.
        sdkIdCard=map.get("idCard");
        sendBingdingCardMsg(map.get("realName"),map.get("userIdCard"));
        return true;
    }
    
    //回复任务SDK的实名认证弹窗（空文本为成功），没有SDK的请求时返回false
    protected boolean sendSdkCompleteMsg(String text)
    {
        // Returns false without sending when no SDK request is pending, so callers fall back to
        // the popup's own handling.
        if(SystemTool.isEmpty(sdkIdCard))
            return false;
        
        PlanetLandTool planetLandTool=(PlanetLandTool)(Factoray.getInstance().getTool("PlanetLandTool"));
        planetLandTool.sendSDKMsg(sdkIdCard,"SdkBingdingCardCompleteMsg",text);
        // Cleared after sending, so each SDK request gets one reply.
        sdkIdCard="";
        return true;
    }
    
    /**
     * The parameter idCard shadows the static field, so the sync id must be written as
     * RealNamePopComponent.idCard; phone is sent empty and cardType is fixed to "idcard".
     */
    protected void sendBingdingCardMsg(String realName,String idCard)
    {
        SoftInfo softInfo=(SoftInfo)(Factoray.getInstance().getTool("SoftInfo"));
        PersonInfoRecord personInfoRecord=(PersonInfoRecord)(Factoray.getInstance().getModel("PersonInfoRecord"));
        
        DataSyncTool dataSyncTool=(DataSyncTool)(Factoray.getInstance().getTool("DataSyncTool"));
        dataSyncTool.init()
        .setSyncIdCard(RealNamePopComponent.idCard)
        .addParameter("userId", personInfoRecord.getUserId())
        .addParameter("realName", realName)
        .addParameter("phone", "")
        .addParameter("cardType", "idcard")
        .addParameter("idCard", idCard)
        .setSyncInfo("FlexibleEmploymentController", "flexibleEmploymentUserSign")
        .setSyncType("upload")
        .setCustomSyncUrl(softInfo.getRequestDoMain2())
        .startSync();
    }
    
    protected void sendBindingCompleteMsg()
    {
        RealNamePopViewManage.closePop();
        
        // Listeners receive the bindingCard stored by startBindingMsgHandle, or "" if no start
        // message came first.
        Factoray.getInstance().getMsgObject().sendMessage("BindRealNameCompleteMsg", bindingCard, "", "");
    }
    
    protected void sendOpenAgreementPageMsg()
    {
        Factoray.getInstance().getMsgObject().sendMessage("OpenFlexibleempAgreementPageMsg", "", "", "");
    }
}
