/*
 * Handles the install-tips popup, whose view is fetched from the Factoray tool registry by class
 * name; nothing is registered or initialised here. Opening shows a description and button text
 * taken from the message. A click closes the page and forwards the button's ControlMsgParam.
 */
package com.seltarel.land.business.controller.popWindow.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.popWindow.InstallTipsShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class InstallTipsPopHandle extends ComponentBase {
    protected InstallTipsShowManage installTipsShowManage;
    public InstallTipsPopHandle(){
        installTipsShowManage = (InstallTipsShowManage)Factoray.getInstance().getTool(InstallTipsShowManage.class.getSimpleName());
    }

    @Override
    public boolean receiveMsg(String messageId, String msg, Object param) {
        boolean res = openPopMsgHandle(messageId,msg,param);
        if(!res){
            res = clickMsgHandle(messageId,msg,param);
        }
        return res;
    }

    /**
     * Both casts run before openPage, so a bad param opens nothing, and every failure is swallowed
     * and returns false. A missing "des" or "buttonDes" key passes null to its setter.
     */
    protected boolean openPopMsgHandle(String messageId, String msg, Object param){
        boolean res = false;
        if(messageId.equals("PopInstallTipsId") && msg.equals("PopInstallTipsOpenMsg")){
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)param;
                HashMap<String,String> hashMap = (HashMap<String,String>)controlMsgParam.getParam();
                installTipsShowManage.openPage();
                installTipsShowManage.setDes(hashMap.get("des"));
                installTipsShowManage.setButtonDes(hashMap.get("buttonDes"));
                installTipsShowManage.setConParm((ControlMsgParam)param);
                res = true;
            }catch (Exception ex){

            }
        }
       return res;
    }

    protected boolean clickMsgHandle(String messageId, String msg, Object param){
        boolean res = false;
        // Unlike the components that use isInCodeKey, this compares the id for exact equality with
        // clickUiCode. closePage runs after the cast, so a param that is not a UIBaseView leaves
        // the page open and the message unclaimed.
        if(messageId.equals(installTipsShowManage.clickUiCode) && msg.equals("MSG_CLICK")){
            try {
                UIBaseView button = (UIBaseView)param;
                installTipsShowManage.closePage();
                sendClickMsg(button.getControlMsgObj());
                res = true;
            }catch (Exception ex){

            }
        }
        return res;
    }

    public void sendClickMsg(ControlMsgParam controlMsgParam){
        Factoray.getInstance().getMsgObject().sendMessage("PopInstallTipsClickMsg",
                "PopInstallTipsId","",controlMsgParam);
    }
}
