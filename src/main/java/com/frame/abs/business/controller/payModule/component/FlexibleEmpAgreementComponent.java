/*
 * Loads the flexible-employment agreement address and either shows it in the app's own agreement
 * page or hands it to the task SDK. Both open messages start a download sync tied to the
 * FlexibleEmpAgreementInfo model. The isSdkOpen flag, set at open time, decides on a successful
 * reply whether the URL goes to the page or goes back to the SDK as
 * SdkFlexibleEmpAgreementsCompleteMsg. Sync failures raise a retry popup whose confirm message
 * starts the same sync again, and the back button closes the page.
 */
package com.frame.abs.business.controller.payModule.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.model.payModule.FlexibleEmpAgreementInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.payModule.FlexibleEmpAgreementViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

public class FlexibleEmpAgreementComponent extends ComponentBase
{
    public static final String idCard="FlexibleEmpAgreementComponent";
    
    /**
     * Shared by openPageMsgHandle and syncSucMsgHandle; it holds the kind of the latest open
     * message, so a second open before the first reply changes where that reply goes.
     */
    protected boolean isSdkOpen=false;//任务SDK要协议地址，由它打开自己的协议页

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(!isHandle)
        {
            isHandle=openPageMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=syncSucMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=syncFailMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=syncFailRetryMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=backClickMsgHandle(id, msg, parameter);
        }
        
        return isHandle;
    }
    
    protected boolean openPageMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(msg.equals("OpenFlexibleempAgreementPageMsg") || msg.equals("SdkFlexibleEmpAgreementsOpenMsg"))
        {
            // The page opens before the sync starts, and its URL is set only when the sync reply
            // succeeds. The task SDK opens its own page when the address is sent back to it.
            isSdkOpen=msg.equals("SdkFlexibleEmpAgreementsOpenMsg");
            if(!isSdkOpen)
                FlexibleEmpAgreementViewManage.openPage();
            
            startSync();
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean syncSucMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals(idCard) && msg.equals("DataSynchronizerDowload"))
        {
            @SuppressWarnings("unchecked")
            HashMap<String,String> map=(HashMap<String,String>)parameter;
            
            // On success the URL is read from the FlexibleEmpAgreementInfo model, the key given to
            // setModelKey in startSync; any other errCode, null included, only shows errMsg as a
            // toast in either mode.
            if(Objects.equals(map.get("errCode"),"10000"))
            {
                FlexibleEmpAgreementInfo flexibleEmpAgreementInfo
                =(FlexibleEmpAgreementInfo)(Factoray.getInstance().getModel("FlexibleEmpAgreementInfo"));
                
                // sendSDKMsg gets an empty id here, while RealNamePopComponent passes the SDK's
                // reply id.
                if(isSdkOpen)
                    ((PlanetLandTool)Factoray.getInstance().getTool("PlanetLandTool"))
                    .sendSDKMsg("","SdkFlexibleEmpAgreementsCompleteMsg",flexibleEmpAgreementInfo.getUrl());
                else
                    FlexibleEmpAgreementViewManage.setUrl(flexibleEmpAgreementInfo.getUrl());
            }
            else
            {
                toastTips(map.get("errMsg"));
            }
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean syncFailMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail"))
        {
            // The retry confirm arrives from "PopProcess" as this text plus "_确定消息", matched in
            // syncFailRetryMsgHandle, so both strings must change together.
            String customMsg="FlexibleEmpAgreementComponent_stateMachineFailMsgHandle_error";
            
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
    
    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals("PopProcess") && msg.equals("FlexibleEmpAgreementComponent_stateMachineFailMsgHandle_error_确定消息"))
        {
            // A retry keeps isSdkOpen as the last open message set it and does not open the page
            // again.
            startSync();
            
            isHandle=true;
        }
        
        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals("灵活就业协议页V2-标题层-返回") && msg.equals("MSG_CLICK"))
        {
            FlexibleEmpAgreementViewManage.closePage();
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected void startSync()
    {
        DataSyncTool dataSyncTool=(DataSyncTool)(Factoray.getInstance().getTool("DataSyncTool"));
        
        // Unlike the bind syncs, no parameters, sync info or custom URL are set; the reply comes
        // back under idCard as DataSynchronizerDowload or DataSynchronizerDowloadFail.
        dataSyncTool.init()
        .setSyncIdCard(idCard)
        .setModelKey("FlexibleEmpAgreementInfo")
        .setSyncType("download")
        .startSync();
    }
}
