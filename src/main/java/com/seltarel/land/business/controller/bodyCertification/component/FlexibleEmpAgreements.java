/*
 * Shows the flexible-employment agreement in a page in two steps. "FlexibleEmpAgreementsOpenMsg"
 * sends a request over MsgBridgingTool for the agreement address. The reply
 * "SdkFlexibleEmpAgreementsCompleteMsg" opens the page and loads the URL string it carries, and
 * the page's back button closes it. receiveMsg tries the handlers in order and stops at the first
 * that returns true.
 */
package com.seltarel.land.business.controller.bodyCertification.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.FlexibleEmpAgreementsPageManage;
import com.seltarel.land.frame.base.Factoray;

public class FlexibleEmpAgreements extends ComponentBase {
    protected FlexibleEmpAgreementsPageManage flexibleEmpAgreementsPageManage;

    public FlexibleEmpAgreements(){
        flexibleEmpAgreementsPageManage =
                (FlexibleEmpAgreementsPageManage) Factoray.getInstance().getTool("FlexibleEmpAgreementsPageManage");
    }

    @Override
    public boolean receiveMsg(String objkey, String msgname, Object data) {
        boolean b = reFlexibleEmpMsg(objkey,msgname,data);
        if(!b) b = reFlexibleEmpComMsg(objkey,msgname,data);
        if(!b) b = flexibleEmploymentClosureMsg(objkey,msgname,data);

        return b ;
    }

    /**
     * 获取灵活就业协议地址 请求
     */
    private boolean reFlexibleEmpMsg(String objkey, String msgname, Object data) {
        boolean b = false;

        // Matches on the message name alone, so the request is sent whatever objkey the open
        // message came with.
        if(msgname.equals("FlexibleEmpAgreementsOpenMsg")){
            b = true;
            sendMsgGetUrl();
        }

        return b;
    }

    /**
     * 获取灵活就业协议地址 请求完成
     */
    private boolean reFlexibleEmpComMsg(String objkey, String msgname, Object data) {
        boolean b = false;

        if(msgname.equals("SdkFlexibleEmpAgreementsCompleteMsg")){
            b = true;

            // The page is opened before setUrl, and data must be the URL string or the cast fails.
            flexibleEmpAgreementsPageManage.openPage();
            flexibleEmpAgreementsPageManage.setUrl((String)data);
        }

        return b;
    }

    /**
     * 灵活就业协议页关闭消息处理器
     */
    private boolean flexibleEmploymentClosureMsg(String objkey, String msgname, Object data) {
        boolean b = false;

        if(objkey.equals("灵活就业协议页-标题层-返回按钮") && msgname.equals("MSG_CLICK")){
            b = true;
            flexibleEmpAgreementsPageManage.closePage();
        }

        return b;
    }

    //发送获取协议地址信息
    private void sendMsgGetUrl(){
        MsgBridgingTool msgBridgingTool = (MsgBridgingTool)Factoray.getInstance().getTool("MsgBridgingTool");
        // Opens nothing by itself; the page appears only when the completion message is handled.
        msgBridgingTool.sendMainMsg("SdkFlexibleEmpAgreementsOpenMsg","","");
    }


}
