/*
 * Handles the enlarged sign-in red packet popup. It shows the popup with the amounts passed in a
 * control message and reacts to clicks on its close, centre-layer, enlarge, continue and
 * go-sign-in controls. Every handler drives the one SignInEnlargeRedPacketPopManage held in a
 * field. The enlarge button hands off to SignRewardSyncHandle through a sent message, which later
 * reopens the same popup in its after-claim state. The go-sign-in button closes the popup and may
 * open the sign-in compliance page.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.model.signInData.SignInData;
import com.frame.abs.business.view.signIn.SignInEnlargeRedPacketPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/*
 * 签到放大红包弹窗
 * */
public class SignInEnLargePageComponent extends ComponentBase {
    /**
     * Looked up once per instance from the Factoray tool registry by its key; all handlers below
     * operate on this same popup manager.
     */
    SignInEnlargeRedPacketPopManage signInEnlargeRedPacketPopManage = (SignInEnlargeRedPacketPopManage) Factoray.getInstance().getTool("SignInEnlargeRedPacketPopManage");


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = reOpenRedEnvelope(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = reClickRedEnvelopeMsg(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = reGetRewardMsg(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = reCloseMsg(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = reBigMsg(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = reResume(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = goSignIn(id, msg, parameter);
        }
        return isHandle;
    }

    /*
     * 显示签到放大弹窗
     * */
    protected boolean reOpenRedEnvelope(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("SignInRedEnvelopeAmplificationControlId") && msg.equals("AcceptTheEnlargedRedEnvelopePopUpMessage")) {
            // The popup is opened before its contents are set and is put in its before-claim
            // button state, while SignRewardSyncHandle calls setLaterButtonType once the bonus is
            // claimed.
            signInEnlargeRedPacketPopManage.openPop();
            signInEnlargeRedPacketPopManage.setBeforeButtonType();
            // The parameter must be a ControlMsgParam whose getParam is a HashMap holding String
            // values under signInExtraBonusRewards and odlMoney; any other type makes a cast throw
            // ClassCastException.
            ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
            HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();
            String signInExtraBonusRewards = (String) map.get("signInExtraBonusRewards");
            String odlMoney = (String) map.get("odlMoney");
            signInEnlargeRedPacketPopManage.setRedMoney(signInExtraBonusRewards, odlMoney);
            signInEnlargeRedPacketPopManage.setHideOldRedMoney();
            signInEnlargeRedPacketPopManage.setUpdateRedDi();

            signInEnlargeRedPacketPopManage.setHideLine();
        }
        return isHandle;
    }

    /*
     * 红包点击响应
     * */
    protected boolean reClickRedEnvelopeMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("签到放大红包弹窗-居中层") && msg.equals("MSG_CLICK")) {

            // A click on the centre layer is consumed here with no action, so no later handler
            // sees it.
            isHandle = true;
        }
        return isHandle;
    }

    /*
     * 领取并领取额外奖励消息
     * */
    protected boolean reGetRewardMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("SignInRedEnvelopeAmplificationControlId") && msg.equals("ReceiveAndClaimAdditionalRewardMessages")) {
        }
        return isHandle;
    }

    /*
     * 关闭响应
     * */
    protected boolean reCloseMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("签到放大红包弹窗-关闭按钮") && msg.equals("MSG_CLICK")) {
            signInEnlargeRedPacketPopManage.closePop();
        }
        return isHandle;
    }

    /*
     * 变大红包按钮点击响应
     * */
    protected boolean reBigMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("签到放大红包弹窗-居中层-变大红包按钮") && msg.equals("MSG_CLICK")) {
            // Posts the claim message with id SignInRedEnvelopeAmplificationControlId, which
            // SignRewardSyncHandle.initStartMsgHandle matches to request a video ad before the
            // extra bonus is claimed.
            Factoray.getInstance().getMsgObject().sendMessage("SignInObjectsAdditionalRewardClaimMessage", "SignInRedEnvelopeAmplificationControlId", "", "");
        }
        return isHandle;
    }

    /*
     * 继续赚钱按钮点击响应
     * */
    protected boolean reResume(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("签到放大红包弹窗-居中层-继续赚钱按钮") && msg.equals("MSG_CLICK")) {
            // Closes the popup, then opens the task page through TaskPageOpenTool with an empty
            // pageTypeCode.
            signInEnlargeRedPacketPopManage.closePop();
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageTypeCode", "");
            TaskPageOpenTool taskPageOpenTool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");
            taskPageOpenTool.openTaskPage(map);
        }
        return isHandle;
    }

    /*
     * 去签到按钮点击响应
     * */
    protected boolean goSignIn(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("签到放大红包弹窗-居中层-去签到按钮") && msg.equals("MSG_CLICK")) {
            signInEnlargeRedPacketPopManage.closePop();
            // checkSign is called statically on the popup manager class; its days value must be a
            // numeric string, since parseInt below throws NumberFormatException otherwise.
            SignInData signInData = SignInEnlargeRedPacketPopManage.checkSign();
            // When days is "1" nothing further opens; otherwise, for days "3", signInCount 3 is
            // sent as an Integer under V7SignInPageId to open the compliance page.
            if (!signInData.getDays().equals("1")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("signInCount", Integer.parseInt(signInData.getDays()));
                Factoray.getInstance().getMsgObject().sendMessage("V7SignInTaskCompliancePageOpenMsg", "V7SignInPageId", "", map);
            }
        }
        return isHandle;
    }






}
