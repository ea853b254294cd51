/*
 * Decides during start-up whether the tourist sign-in page must be shown. startExecute reports
 * completion at once for the ordinary version, in audit mode, when the sign-in pop-up switch is
 * off, or when a valid user is already stored. In every other case it sends TouristPageOpenMsg and
 * waits. The later TouristSigninPopCompleteMsg is handled in signInCompleteMsgHandle, which goes
 * back from the sign-in page and then reports completion through the base class.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.popconfig.SignInDetection;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.tool.UserInfoCheck;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 游客登录初始化实现
 * 
 */
public class TouristSignInHandle extends StartBusinessHandleBase {

    /**
     * Same text as getFlags returns for this class.
     */
    public static final String idCard = "TouristSignInHandle";

    /**
     * @param mode
     */
    public TouristSignInHandle(int mode) {
        super(mode);
    }

    /**
     * 游客登录消息接受处理 功能描述:
     * 
     * @Param:
     * @return:
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = signInCompleteMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    /**
     * 游客注册成功消息消息处理 功能描述:
     * 
     * @Param:
     * @return:
     */
    protected boolean signInCompleteMsgHandle(String id, String msg,
            Object parameter) {
        boolean isHandle = false;
        // The id is ignored; only the message text selects this handler.
        if (msg.equals("TouristSigninPopCompleteMsg")) {
            UIManager uiManager = (UIManager) Factoray.getInstance()
                    .getUiObject()
                    .getBussiness(UIKeyDefine.UIManager);
            uiManager.backPage();
            // When startExecute opened the sign-in page, this is the only place completion is
            // reported.
            sendExecuteCompleteMsg();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 功能描述: 游客登录构件启动 功能描述:
     * 
     * @Param:
     * @return:
     */
    @Override
    public void startExecute() {
        // 判断版本号进行不同操作
        PackageInfo packageInfo = (PackageInfo) Factoray.getInstance()
                .getModel("PackageInfo");
        if (packageInfo.getVersionType()
                .equals("ordinary")) {
            // 申导版本不需要走游客登录页
            sendExecuteCompleteMsg();
        } else {

            UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance()
                    .getModel("UnlockConfig");
            // Audit mode skips the sign-in page even in the business version.
            if (unlockConfig.isAuditMode()) {
                sendExecuteCompleteMsg();
            } else {
                // 通过弹窗管理配置获取游客登录弹窗配置信息类
                PopFactoryConfig popFactoryConfig = (PopFactoryConfig) Factoray
                        .getInstance().getModel("PopFactoryConfig");
                // The sign-in settings are keyed in the pop-up config map by the SignInDetection
                // class itself, not by a string.
                SignInDetection signInDetection = (SignInDetection) popFactoryConfig
                        .getPopConfigHashMap()
                        .get(SignInDetection.class);
                // 判断是否开启强制弹窗开关，如果没有则发送完成消息，否则发出打开页面的消息
                if (!signInDetection.isOpenTouristSignIn()) {
                    sendExecuteCompleteMsg();
                } else {
                    // 本地没有记录用户信息， 获取游客信息，发送打开游客登录页面的消息
                    UserInfoCheck userInfoCheck = (UserInfoCheck) Factoray
                            .getInstance()
                            .getTool("UserInfoCheck");
                    boolean isValidUser = userInfoCheck.checkIsValidUser();
                    // Only an invalid or absent stored user leads to the sign-in page, with true
                    // sent as the parameter; this method then reports nothing until
                    // TouristSigninPopCompleteMsg arrives.
                    if (!isValidUser) {
                        // 发消息打开游客登录界面
                        Factoray.getInstance().getMsgObject().sendMessage(
                                "TouristPageOpenMsg", "", "",
                                true);
                    } else {
                        sendExecuteCompleteMsg();
                    }
                }
            }
        }
    }

}
