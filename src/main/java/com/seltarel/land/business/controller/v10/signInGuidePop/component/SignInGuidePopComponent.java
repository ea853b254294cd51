/*
 * Drives the sign-in guide popup view and relays its button clicks. receiveMsg offers each message
 * to five handlers in order until one claims it. Open and change-data messages fill the view from
 * a map. Clicks on two fixed view ids are re-sent as button or close messages, tagged with the id
 * recorded at open. A close message hides the view. All view work goes to static methods of
 * SignInGuidePopViewManage, so this component keeps only the recorded id.
 */
package com.seltarel.land.business.controller.v10.signInGuidePop.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.v10.signInGuidePop.SignInGuidePopViewManage;
import com.seltarel.land.frame.base.Factoray;

import java.util.HashMap;

public class SignInGuidePopComponent extends ComponentBase {
    // 父页的id
    protected String idCard = "";

    @Override
    public boolean receiveMsg(String idCard, String msgName, Object msgParam) {
        boolean ret = false;

        // Open, change-data and close are matched by message name alone, while the two click
        // handlers also require their view id; each handler returns false on a mismatch so the
        // next one is tried.
        ret = openPageMsgHandle(idCard, msgName, msgParam);

        if (!ret) {
            ret = changePopDataMsgHandle(idCard, msgName, msgParam);
        }

        if (!ret) {
            // 签到按钮点击消息处理
            ret = buttonClickMsgHandle(idCard, msgName, msgParam);
        }

        if (!ret) {
            // 关闭按钮点击消息处理
            ret = closeButtonMsgHandle(idCard, msgName, msgParam);
        }

        if (!ret) {
            ret = closePopMsgHandle(idCard, msgName, msgParam);
        }

        return ret;
    }

    /**
     * 打开弹窗消息处理
     *
     * @param idCard
     * @param msgName
     * @param msgParam
     */
    protected boolean openPageMsgHandle(String idCard, String msgName, Object msgParam) {
        boolean ret = false;

        if (!msgName.equals("OpenSignInGuidePopMsg")) {
            return false;
        }

        // msgParam must be a HashMap; the recorded id comes from its idCard entry and becomes null
        // when that key is absent.
        HashMap<String, Object> paramDic = (HashMap<String, Object>) msgParam; // 参数

        // 记录父页的id
        this.idCard = (String) paramDic.get("idCard");

        // 打开页面
        this.openPop();

        // 设置页面参数
        this.setPopData(paramDic);

        ret = true;
        return ret;
    }

    /**
     * 改变页面数据消息处理
     *
     * @param idCard
     * @param msgName
     * @param msgParam
     * @return
     */
    protected boolean changePopDataMsgHandle(String idCard, String msgName, Object msgParam) {
        boolean ret = false;

        if (!msgName.equals("SignInGuidePopChangeDataMsg")) {
            return false;
        }

        // Only keys present in the map are applied, so a change message can update some fields and
        // leave the rest as they are.
        HashMap<String, Object> paramDic = (HashMap<String, Object>) msgParam; // 参数

        // 设置页面参数
        this.setPopData(paramDic);

        ret = true;
        return ret;
    }

    /**
     * 签到按钮点击消息处理
     *
     * @param idCard
     * @param msgName
     * @param msgParam
     */
    protected boolean buttonClickMsgHandle(String idCard, String msgName, Object msgParam) {
        boolean ret = false;

        // Compared against a fixed view id; only a click carrying exactly this id counts as the
        // sign-in button.
        if (!idCard.equals("\u7b7e\u5230\u5f15\u5bfc\u5f39\u7a97\u5185\u5bb9\u5c42-\u89c6\u9891\u6570")) {
            return false;
        }

        if (!msgName.equals("MSG_CLICK")) {
            return false;
        }

        // 发送签到按钮点击消息
        this.sendSignInButtonClickMsg();

        ret = true;
        return ret;
    }

    /**
     * 关闭按钮点击消息处理
     *
     * @param idCard
     * @param msgName
     * @param msgParam
     */
    protected boolean closeButtonMsgHandle(String idCard, String msgName, Object msgParam) {
        boolean ret = false;

        // The same exact-match check, against the fixed view id of the close button.
        if (!idCard.equals("\u7b7e\u5230\u5f15\u5bfc\u5f39\u7a97\u5185\u5bb9\u5c42-\u5173\u95ed\u6309\u94ae")) {
            return false;
        }

        if (!msgName.equals("MSG_CLICK")) {
            return false;
        }

        // 发送关闭按钮点击消息
        this.sendCloseButtonClickMsg();

        ret = true;
        return ret;
    }

    /**
     * 关闭弹窗消息处理
     *
     * @param idCard
     * @param msgName
     * @param msgParam
     */
    protected boolean closePopMsgHandle(String idCard, String msgName, Object msgParam) {
        boolean ret = false;

        // Matched by name only, so this close is reached from SdkTaskSignInGuidePopComponent and
        // from any other sender of the message.
        if (!msgName.equals("CloseSigninGuidePopMsg")) {
            return false;
        }

        this.closePop();

        ret = true;
        return ret;
    }

    /**
     * 根据MAP设置弹窗数据
     *
     * @param paramDic
     */
    protected void setPopData(HashMap<String, Object> paramDic) {
        // Each field is set only when its key exists, and a key mapped to null passes null to the
        // view; isShowCloseButton must hold a Boolean, as it is unboxed to boolean.
        if (paramDic.containsKey("title")) {
            this.setPopTitle((String) paramDic.get("title"));
        }
        if (paramDic.containsKey("money")) {
            this.setPopMoney((String) paramDic.get("money"));
        }
        if (paramDic.containsKey("tips")) {
            this.setPopTips((String) paramDic.get("tips"));
        }
        if (paramDic.containsKey("buttonDes")) {
            this.setPopButtonDes((String) paramDic.get("buttonDes"));
        }
        if (paramDic.containsKey("isShowCloseButton")) {
            this.setPopCloseButtonShow((boolean) paramDic.get("isShowCloseButton"));
        }
    }

    protected void setPopTitle(String title) {
        SignInGuidePopViewManage.setPopTitle(title);
    }

    protected void setPopMoney(String money) {
        SignInGuidePopViewManage.setPopMoney(money);
    }

    protected void setPopTips(String tips) {
        SignInGuidePopViewManage.setPopTips(tips);
    }

    protected void setPopButtonDes(String des) {
        SignInGuidePopViewManage.setButtonDes(des);
    }

    protected void setPopCloseButtonShow(boolean isShow) {
        SignInGuidePopViewManage.setCloseShow(isShow);
    }

    protected void openPop() {
        SignInGuidePopViewManage.openPop();
    }

    protected void closePop() {
        SignInGuidePopViewManage.closePop();
    }

    protected void sendCloseButtonClickMsg() {
        // Passes the id recorded at open, which is syncIdCard when SdkTaskSignInGuidePopComponent
        // opened the popup, so that component's close handler accepts the message.
        Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopCloseClickMsg", idCard, "", "");
    }

    protected void sendSignInButtonClickMsg() {
        // Tagged the same way as the close message, so the sign-in handler that checks syncIdCard
        // accepts it.
        Factoray.getInstance().getMsgObject().sendMessage("SigninGuidePopButtonClickMsg", idCard, "", "");
    }

}
