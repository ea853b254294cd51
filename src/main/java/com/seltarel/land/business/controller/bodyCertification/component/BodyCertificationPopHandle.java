/*
 * Runs the real-name verification popup. An open message stores its ControlMsgParam and shows the
 * popup with the agreement box unchecked. The submit button checks the agreement, name and ID
 * number, then sends a binding request over MsgBridgingTool. The completion reply either closes
 * the popup and broadcasts "BodyCertificationCompleteMsg" with the stored param, or shows its text
 * as a toast. Clicking the agreement name sends "FlexibleEmpAgreementsOpenMsg", which
 * FlexibleEmpAgreements picks up, and receiveMsg stops at the first handler that returns true.
 */
package com.seltarel.land.business.controller.bodyCertification.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.BodyCertificationPopManage;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class BodyCertificationPopHandle extends ComponentBase {
    /**
     * Kept from the open message and forwarded unchanged with the completion message, so a second
     * open before completion replaces what the first caller gets back.
     */
    protected ControlMsgParam controlMsgParam;
    protected BodyCertificationPopManage bodyCertificationPopManage;
    /**
     * Identifies this component: it is sent as "idCard" in the binding request and matched against
     * the objkey of the completion reply. It is not the user's ID number.
     */
    protected String idCard = "SdkBodyCertificationPopHandle";

    public BodyCertificationPopHandle(){
        bodyCertificationPopManage =
                (BodyCertificationPopManage) Factoray.getInstance().getTool("BodyCertificationPopManage");
    }

    @Override
    public boolean receiveMsg(String objkey, String msgname, Object data) {
        boolean b = openPopMsgHandle(objkey,msgname,data);
        if(!b) b = closePopHandle(objkey,msgname,data);
        if(!b) b = clickMsgHandle(objkey,msgname,data);
        if(!b) b = syncSucHandle(objkey,msgname,data);
        if(!b) b = xyClickMsgHandle(objkey,msgname,data);
        if(!b) b = xyCheckMsgHandle(objkey,msgname,data);

        return b;
    }

    /**
     * 打开弹窗消息处理器
     */
    protected boolean openPopMsgHandle(String objkey, String msgname, Object data) {

        if(msgname.equals("BodyCertificationPopOpenMsg")){

            // Without a param there is nothing to return on completion, so the message is left
            // unhandled.
            if(data == null)
                return false;

            controlMsgParam = (ControlMsgParam)data;
            bodyCertificationPopManage.openPop();
            // Cleared on each open, so the user must tick the agreement again every time.
            bodyCertificationPopManage.setCheck(false);

            return true;
        }

        return false;
    }

    //关闭弹窗处理器
    protected boolean closePopHandle(String objkey, String msgname, Object data) {
        boolean b = false;

        // Matches the popup object itself, so a click on it closes the popup without sending
        // anything.
        if(objkey.equals("实名认证弹窗") && msgname.equals("MSG_CLICK")){
            b = true;
            bodyCertificationPopManage.closePop();
        }


        return b;
    }

    //同步成功后处理器
    protected boolean syncSucHandle(String objkey, String msgname, Object data) {
        boolean b = false;

        if(objkey.equals(idCard) && msgname.equals("SdkBingdingCardCompleteMsg")){
            b = true;

            String s = (String)data;

            // An empty reply means success; any other text is the error shown to the user, and the
            // popup stays open.
            if(SystemTool.isEmpty(s)){
                Factoray.getInstance().getMsgObject().sendMessage("BodyCertificationCompleteMsg","","",controlMsgParam);
                bodyCertificationPopManage.closePop();
            }else{
                super.showToast(s);
            }
        }

        return b;
    }

    //灵活就业协议复选框处理
    protected boolean xyCheckMsgHandle(String objkey, String msgname, Object data) {
        boolean b = false;
        if(objkey.equals("实名认证弹窗-内容层-协议层-复选框") && msgname.equals("MSG_CLICK")){
            b = true;

            // Flips the stored check state, which clickMsgHandle reads on submit.
            if(bodyCertificationPopManage.isCheck())
                bodyCertificationPopManage.setCheck(false);
            else
                bodyCertificationPopManage.setCheck(true);
        }


        return b;
    }

    //弹窗中灵活就业协议名称点击处理器
    protected boolean xyClickMsgHandle(String objkey, String msgname, Object data) {

        if(objkey.equals("实名认证弹窗-内容层-协议层-协议名称") && msgname.equals("MSG_CLICK")){
            Factoray.getInstance().getMsgObject().sendMessage("FlexibleEmpAgreementsOpenMsg","","","");
            return true;
        }

        return false;
    }

    //弹窗中提交按钮处理器
    protected boolean clickMsgHandle(String objkey, String msgname, Object data) {
        boolean b = false;

        if(objkey.equals("实名认证弹窗-内容层-提交认证按钮") && msgname.equals("MSG_CLICK")){
            b = true;

            // Checks run in order: agreement, name, ID number present, then exactly 18 characters.
            // The first failure shows its tip and stops. Example: a 15-character number passes the
            // empty check but fails the length check.
            if(!bodyCertificationPopManage.isCheck()){
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("请先同意协议！");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();

                return true;
            }

            String name = bodyCertificationPopManage.getName();
            String idcard = bodyCertificationPopManage.getIdcard();

            if(SystemTool.isEmpty(name)){
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("请输入姓名！");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();

                return true;
            }

            if(SystemTool.isEmpty(idcard)){
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("请输入身份证号！");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();

                return true;
            }

            if(idcard.length()!=18){
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("请输入18位身份证号！");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();

                return true;
            }

            // Reached only when every check passes; the result comes back later as
            // "SdkBingdingCardCompleteMsg".
            sendBingdingCardMsg(idcard,name);
        }

        return b;
    }

    /**
     * 发送实名确认消息
     */
    protected void sendBingdingCardMsg(String idcard, String name){

        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("idCard",idCard);
        map.put("realName",name);
        map.put("userIdCard",idcard);

        MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
        msgBridgingTool.sendMainMsg("SdkBingdingCardMsg","",map);
    }
}
