/*
 * Runs WeChat account binding from the authorization request through to the server upload. On
 * "StartBindWechatMsg" it stores the parameter as bindingCard and asks the WeiXinApi tool for an
 * authorization code tagged "微信账户绑定". The matching "WEIXIN_LOGON_AUTHO" result saves the code and,
 * on errCode 0, uploads it through DataSyncTool under this component's idCard. An upload reply
 * with errCode "10000" marks the person record as bound and broadcasts "BindWechatCompleteMsg"
 * with the saved card. An upload failure shows a retry popup, and confirming it re-uploads the
 * stored wechatCode.
 */
package com.frame.abs.business.controller.payModule.component;

import android.widget.Toast;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.weixin.WeiXinApi;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 描述: 微信绑定控制器
 */
public class WechatBindComponent extends ComponentBase {

    /**
     * Set as the sync id card in sendWechatBindSync, and the upload handlers accept only messages
     * whose observer equals this value. It also starts the retry popup's user data, so changing it
     * changes the confirm message that syncFailRetryMsgHandle matches.
     */
    public static final String idCard = "WechatBindComponent";

    //人员信息模板实例
    protected PersonInfoRecord personInfoRecordObj=(PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
    /**
     * Holds the last code taken from an authorization result, and a retry re-uploads it. It stays
     * empty until the first "WEIXIN_LOGON_AUTHO" message with the binding state arrives.
     */
    protected String wechatCode="";
    /**
     * Taken from the StartBindWechatMsg parameter and sent back unchanged in
     * BindWechatCompleteMsg, so the sender can match the completion to its request.
     */
    protected String bindingCard="";

    /**
     * Handlers are tried in order and the first one that returns true ends the chain. The first
     * two match on msg alone and ignore the observer.
     */
    @Override
    public boolean receiveMsg(String observer, String msg, Object parameter) {
        boolean isHandle = false;

        if (!isHandle)
            isHandle = startBindWechatMsgHandle(observer,msg,parameter);

        //微信绑定结果
        if (!isHandle)
            isHandle=wechatBindResultMsgHandle(observer,msg,parameter);

        //绑定数据同步结果
        if (!isHandle)
            isHandle=syncSucMsgHandle(observer,msg,parameter);

        if (!isHandle)
            isHandle=syncFailMsgHandle(observer,msg,parameter);

        if (!isHandle)
            isHandle=syncFailRetryMsgHandle(observer,msg,parameter);

        return isHandle;
    }

    /**
     * The parameter is cast to a string map. Objects.equals means a missing errCode counts as
     * failure rather than throwing, and then errMsg is shown, which may be null.
     */
    protected boolean syncSucMsgHandle(String observer,String msg,Object parameter){
        boolean isHandle=false;
        if (observer.equals(idCard)
                && msg.equals("DataSynchronizerUpload")){

            HashMap<String,String> map=(HashMap)parameter;

            if (Objects.equals(map.get("errCode"), "10000")){
                personInfoRecordObj.setBindWeChat(true);
                sendWechatBindSucMsg();    //发送成功消息
                toastTips("微信绑定成功！");
            }else {
                toastTips(map.get("errMsg"));
            }
            isHandle=true;
        }
        return isHandle;
    }

    //==============重试微信绑定部分=====================

    //同步数据失败消息
    protected boolean syncFailMsgHandle(String observer,String msg,Object parameter){
        boolean isHandle=false;
        if (observer.equals(idCard)
                &&msg.equals("DataSynchronizerUploadFail")){
            // This string becomes the popup's user data. With the confirm suffix appended, it must
            // equal the msg that syncFailRetryMsgHandle checks, or pressing "重试" does nothing.
            String customMsg=idCard+"_"+"stateMachineFailMsgHandle"+"_"+"error";
            TipsManage tipsManage=((TipsManage)Factoray.getInstance().getBussiness("TipsManage"));
            String tips="网络异常，请点击重试！";
            tipsManage.setTipsInfo(tips);
            tipsManage.setSureText("重试");
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            isHandle=true;
        }
        return isHandle;
    }

    //同步数据失败重试消息
    protected boolean syncFailRetryMsgHandle(String observer,String msg,Object parameter){
        boolean isHandle=false;
        // Matches the popup confirmation, which is the custom string built in syncFailMsgHandle
        // followed by "_确定消息".
        if (observer.equals("PopProcess")
                &&msg.equals(idCard+"_"+"stateMachineFailMsgHandle"+"_"+"error"+"_"+"确定消息")){
            //上传提交信息
            sendWechatBindSync(wechatCode);
            isHandle=true;
        }
        return isHandle;
    }

    //--------------开始绑定微信-----------------------
    protected boolean startBindWechatMsgHandle(String observer,String msg,Object parameter){
        boolean isHandle=false;
        // The cast requires a String parameter, and a second start request overwrites the previous
        // card.
        if (msg.equals("StartBindWechatMsg")){
            bindingCard=(String)parameter;
            openWechatBind();
            isHandle=true;
        }
        return isHandle;
    }

    //--------------微信绑定结果消息处理---------------
    protected boolean wechatBindResultMsgHandle(String observer,String msg,Object parameter){
        boolean isHandle=false;

        // Returns true for every authorization result, even one whose state is not the binding
        // tag, so later handlers in receiveMsg never see such messages.
        if (msg.equals("WEIXIN_LOGON_AUTHO")){
            JsonTool jsonTool=((JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil));
            JSONObject object=jsonTool.jsonToObject((String) parameter);
            if (jsonTool.getString(object,"state").equals("微信账户绑定")){
                Integer errCode= jsonTool.getInt(object,"errCode");
                // The code is saved before errCode is checked, so a refused or cancelled result
                // still replaces the stored code that a retry would send.
                wechatCode=jsonTool.getString(object, "code");
                // Only 0 starts the upload. -4 (refused) and -2 (cancelled) show a toast, and any
                // other code does nothing visible.
                if(errCode.equals(0))
                {
                    sendWechatBindSync(wechatCode);
                }
                else
                {
                    if(errCode.equals(-4)){
                        String errMSG="用户拒绝授权";
                        toastTips(errMSG);
                    }

                    if(errCode.equals(-2)){
                        String errMSG="用户取消";
                        toastTips(errMSG);
                    }
                }
            }
            isHandle=true;
        }
        return isHandle;
    }

    protected void openWechatBind(){
        Toast.makeText(EnvironmentTool.getInstance().getActivity(), "正在唤起微信绑定", Toast.LENGTH_SHORT).show();
        //微信用户去授权登录
        ((WeiXinApi)Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi)).getWeixinCode(null,"微信账户绑定");
    }

    /**
     * Posts the code to RedPagController/weChatBindByRedPag on the second request domain from
     * SoftInfo. Its results come back to syncSucMsgHandle or syncFailMsgHandle through the idCard
     * set here.
     */
    protected void sendWechatBindSync(String code){
        SoftInfo softInfo=(SoftInfo)Factoray.getInstance().getTool("SoftInfo");
        DataSyncTool dataSyncTool=(DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(idCard)
                .addParameter("weChatCode",code)
                .setSyncInfo("RedPagController", "weChatBindByRedPag")
                .setCustomSyncUrl(softInfo.getRequestDoMain2())
                .setSyncType("upload")
                .startSync();
    }


    /**
     * Broadcasts completion with the card saved from the start request.
     */
    protected void sendWechatBindSucMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("BindWechatCompleteMsg",bindingCard,"","");
    }

}
