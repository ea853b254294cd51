/*
 * Runs the data side of the sign-in guide flow and talks to the popup only through messages. A
 * sync-success message stores the sender's id and sends the popup an open message filled from the
 * SignInGuideData model and tagged with syncIdCard. The popup then reports clicks under that same
 * id, which the click handlers here require. The sign-in button closes the popup, finishes the
 * activity and opens either the earnings detail page or the sign-in page. The close button is
 * refused with a toast unless the model allows closing.
 */
package com.seltarel.land.business.controller.v10.signInGuidePop.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.v10.signInGuidePop.SignInGuideData;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

import java.util.HashMap;

public class SdkTaskSignInGuidePopComponent extends ComponentBase {
    public static final String syncIdCard = "homeSignInGuidePopComponentSyncIdCard";
    protected SignInGuideData signInGuideData;
    /**
     * Id received with the sync-success message; it is echoed in the detection-complete broadcast
     * when the popup is closed.
     */
    protected String idCard = "";

    public SdkTaskSignInGuidePopComponent() {
        // The model is fetched once at construction, and its getters are called while each message
        // is handled, so the popup uses the values current at that time.
        signInGuideData = Factoray.getInstance().getModel("SignInGuideData");
    }

    @Override
    public boolean receiveMsg(String idCard, String msgName, Object msgParam) {
        boolean ret = false;

        // The sync handler runs first and matches on message name alone; the click handlers also
        // require syncIdCard, so they react only to messages carrying that id.
        ret = guideSyncMsgHandle(idCard, msgName, msgParam);

        if (!ret) {
            ret = signInClickMsgHandle(idCard, msgName, msgParam);
        }

        if (!ret) {
            ret = closeClickMsgHandle(idCard, msgName, msgParam);
        }

        return ret;
    }

    /**
     * 立即签到按钮点击消息处理
     *
     * @param param
     * @return
     */
    protected boolean signInClickMsgHandle(String idCard, String msgName, Object param) {
        boolean ret = false;
        if (!idCard.equals(syncIdCard)) { //消息不匹配，不处理
            return false;
        }

        if (!msgName.equals("SigninGuidePopButtonClickMsg")) { //消息不匹配，不处理
            return false;
        }

        //关闭当前页面，跳转到签到页面
        this.closePop();
        // The popup is closed by message before the activity is finished, and the page-opening
        // message is sent afterwards.
        EnvironmentTool.getInstance().getActivity().finish();
        MsgBridgingTool msgBridgingTool = (MsgBridgingTool) Factoray.getInstance().getTool("MsgBridgingTool");

        // A button type of withdrawRecord opens the earnings detail page with tab code 1; any
        // other type opens the sign-in page with an empty parameter.
        if(signInGuideData.getBtnType().equals("withdrawRecord")){
            HashMap<String, Object> msgParam = new HashMap<>();
            msgParam.put("tabCode", "1");
            msgBridgingTool.sendMainMsg("V4openMyPageEarnDetail", "V4MyPageEarnDetailId", msgParam);
        }else {
            msgBridgingTool.sendMainMsg("V7SignInMsgPageOpen", "V7SignInV4PageId", "");
        }


        ret = true;
        return ret;
    }

    /**
     * 关闭按钮点击消息处理
     *
     * @param param
     * @return
     */
    protected boolean closeClickMsgHandle(String idCard, String msgName, Object param) {
        boolean ret = false;
        if (!idCard.equals(syncIdCard)) { //消息不匹配，不处理
            return false;
        }

        if (!msgName.equals("SigninGuidePopCloseClickMsg")) { //消息不匹配，不处理
            return false;
        }

        this.closeClickMsg();

        ret = true;
        return ret;
    }

    /**
     * 任务同步结果消息处理
     *
     * @param idCard
     * @param msgName
     * @param param
     */
    protected boolean guideSyncMsgHandle(String idCard, String msgName, Object param) {
        boolean ret = false;

        if (!msgName.equals("SigninGuidePopSyncSucMsg")) {//消息不匹配，不处理
            return false;
        }
        // The param must be a String; it is kept for the detection-complete broadcast sent on
        // close.
        this.idCard = (String) param;

        syncSucHandle();
        ret = true;

        return ret;
    }


    protected void closeClickMsg() {

        // When closing is not allowed, the popup stays open and only the model's tip is shown;
        // otherwise the popup is closed and the completion broadcast goes out with the stored
        // idCard.
        if (!signInGuideData.isCanClose()) {
            this.toastTips(signInGuideData.getGuideCanCloseTips());
        } else {
            //关闭任务检测引导弹窗
            this.closePop();

            //发 广播消息，任务检测完成
            Factoray.getInstance().getMsgObject().sendMessage("SdkSigninDetectionCompleteMsg", idCard, "", "");
        }
    }

    /**
     * 同步成功处理
     */
    protected void syncSucHandle() {
        // These keys match those read by SignInGuidePopComponent.setPopData. The idCard entry is
        // set to syncIdCard so the popup tags its later click messages with the id the handlers
        // above check.
        HashMap<String, Object> msgParam = new HashMap<String, Object>();
        msgParam.put("title", signInGuideData.getTitleDes());
        msgParam.put("money", signInGuideData.getMoneyDes());
        msgParam.put("tips", signInGuideData.getRewardTypeDes());
        msgParam.put("buttonDes", signInGuideData.getBtnDes());
        msgParam.put("isShowCloseButton", signInGuideData.isCloseBtnIsShow());
        msgParam.put("idCard", syncIdCard);

        Factoray.getInstance().getMsgObject().sendMessage("OpenSignInGuidePopMsg", "", "", msgParam);
    }

    protected void closePop() {
        // Closes the view indirectly: SignInGuidePopComponent handles this message whatever idCard
        // it carries.
        Factoray.getInstance().getMsgObject().sendMessage("CloseSigninGuidePopMsg", "", "", "");
    }

}
