/*
 * Runs the bind-Alipay page. A StartBindAlipayMsg opens the page, prefilled from the
 * PersonInfoRecord model, and remembers the card it came with. The save button checks the name and
 * starts a download sync to AnswerController.bindAlipay. A successful reply stores the name and
 * account and sends BindAlipayCompleteMsg, while an error reply shows a toast. A failed sync
 * raises a retry popup whose confirm message sends the request again, reading the fields from the
 * page once more.
 */
package com.frame.abs.business.controller.payModule.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.payModule.AlipayPageViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AliPayAccountComponent extends ComponentBase
{
    /**
     * Sync id for the requests started here; sync replies come back with this value as their id,
     * which is how the success and failure handlers tell their own replies apart.
     */
    public static final String idCard="AliPayAccountComponent";
    
    /**
     * Set by StartBindAlipayMsg and passed as the second argument of BindAlipayCompleteMsg after a
     * later success; each new start message overwrites it.
     */
    protected String bindingCard="";//绑定时点击的提现卡

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        // Handlers run in this order, and each returns true only for its own id and message pair;
        // once one does, the rest are skipped and true goes back to the caller.
        boolean isHandle=false;
        
        if(!isHandle)
        {
            isHandle=startBindAlipayMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=backClickMsgHandle(id, msg, parameter);
        }
        
        if(!isHandle)
        {
            isHandle=bindingClickMsgHandle(id, msg, parameter);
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

        return isHandle;
    }
    
    /**
     * 打开绑定支付宝页面
     * @param id
     * @param msg
     * @param parameter 携带绑定时点击的提现卡
     * @return
     */
    protected boolean startBindAlipayMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        // Matches on msg alone, whatever the id, so any sender of StartBindAlipayMsg opens the
        // page.
        if(msg.equals("StartBindAlipayMsg"))
        {
            bindingCard=(String)parameter;
            openAliPayPage();
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean backClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals("绑定支付宝-返回按钮") && msg.equals("MSG_CLICK"))
        {
            AlipayPageViewManage.closePage();
            
            isHandle=true;
        }
        
        return isHandle;
    }
    
    protected boolean bindingClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals("绑定支付宝-保存按钮") && msg.equals("MSG_CLICK"))
        {
            // When the name check fails nothing is sent, but the click still counts as handled, so
            // no later handler sees it.
            if(!nameCheck(AlipayPageViewManage.getName()))
            {
                toastTips("姓名只能为中文");
                
                isHandle=true;
            }
            else
            {
                sendBindAlipaySync();
                
                isHandle=true;
            }
        }
        
        return isHandle;
    }
    
    protected boolean bindingSyncSucMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        
        if(id.equals(idCard) && msg.equals("DataSynchronizerDowload"))
        {
            @SuppressWarnings("unchecked")
            HashMap<String,String> map=(HashMap<String,String>)parameter;
            
            // Objects.equals keeps a missing errCode from throwing; any value but "10000", null
            // included, shows errMsg as a toast.
            if(Objects.equals(map.get("errCode"),"10000"))
            {
                bindingSucHandle();
            }
            else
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
        
        if(id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail"))
        {
            // The retry button sends this text plus "_确定消息" from "PopProcess", which
            // bindingSyncFailRetryMsgHandle matches, so both strings must change together.
            String customMsg="AliPayAccountComponent_stateMachineFailMsgHandle_error";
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
        
        if(id.equals("PopProcess") && msg.equals("AliPayAccountComponent_stateMachineFailMsgHandle_error_确定消息"))
        {
            // sendBindAlipaySync reads the page again, so the retry sends the current field
            // values.
            sendBindAlipaySync();

            isHandle=true;
        }
        
        return isHandle;
    }
    
    /**
     * 绑定成功处理
     */
    protected void bindingSucHandle()
    {
        PersonInfoRecord personInfoRecord=(PersonInfoRecord)(Factoray.getInstance().getModel("PersonInfoRecord"));
        
        // Name and account are read from the page when the reply arrives, not from what was sent,
        // so the saved record holds whatever the fields show now.
        personInfoRecord.setAlipayRealName(AlipayPageViewManage.getName());
        personInfoRecord.setAlipayAccount(AlipayPageViewManage.getAccount());
        personInfoRecord.writeFile();
        
        AlipayPageViewManage.closePage();
        
        toastTips("绑定成功！");
        
        // Listeners get back the card kept by startBindAlipayMsgHandle, or "" if no start message
        // came first.
        Factoray.getInstance().getMsgObject().sendMessage("BindAlipayCompleteMsg", bindingCard, "", "");
    }

    protected void openAliPayPage()
    {
        PersonInfoRecord personInfoRecord=(PersonInfoRecord)(Factoray.getInstance().getModel("PersonInfoRecord"));
        
        //默认支付宝信息
        AlipayPageViewManage.openPage();
        // Filled in after openPage from the stored record, so a user who has bound before sees the
        // earlier values.
        AlipayPageViewManage.setAlipayInfo(personInfoRecord.getAlipayRealName(), personInfoRecord.getAlipayAccount());
    }
    
    protected void sendBindAlipaySync()
    {
        SoftInfo softInfo=(SoftInfo)(Factoray.getInstance().getTool("SoftInfo"));
        
        DataSyncTool dataSyncTool=(DataSyncTool)(Factoray.getInstance().getTool("DataSyncTool"));
        // A download sync keyed by idCard, with its URL from SoftInfo.getRequestDoMain2; the reply
        // arrives as DataSynchronizerDowload or DataSynchronizerDowloadFail, with this class's
        // idCard as its id.
        dataSyncTool.init()
        .setSyncIdCard(idCard)
        .addParameter("alipayAccount", AlipayPageViewManage.getAccount())
        .addParameter("alipayRealName", AlipayPageViewManage.getName())
        .setSyncInfo("AnswerController", "bindAlipay")
        .setSyncType("download")
        .setCustomSyncUrl(softInfo.getRequestDoMain2())
        .startSync();
    }
    
    /**
     * 判断是否是中文姓名
     * @param name 姓名
     * @return
     */
    protected boolean nameCheck(String name)
    {
        // Returns true when at least one character in the range U+4E00 to U+9FA5 occurs anywhere
        // in name, e.g. "张三" gives true, while "abc" and an empty name give false.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(name);
        
        return m.find();
    }
}
