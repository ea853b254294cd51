/*
 * Loads user data at start-up from two sources, the main module and the SDK, and reports
 * completion only when both have finished. startExecute skips all of it for the ordinary version;
 * otherwise it sends UserDataInitMsg and starts the SDK install with a callback. Each success path
 * sets its own flag and then checks isDownloadComplete, so whichever of the two finishes second
 * sends the completion. A failure from either source is reported at once.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.seltarel.land.ExecuteCallBack;
import com.seltarel.land.PlanetLandSDK;

/**
 * 功能描述: 用户数据管理
 */
public class UserDataHandle extends StartBusinessHandleBase {

    /**
     * 中间层标志
     **/
    private volatile boolean mainUserInfoComplete = false;

    /**
     * sdk标志
     **/
    private volatile boolean sdkUserInfoComplete = false;

    /**
     * @param mode
     */
    public UserDataHandle(int mode) {
        super(mode);
    }

    /**
     * 功能描述: 消息处理
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = userInfoCompleteMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = userInfoFailMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    /**
     * 功能描述:用户数据完成管理
     */
    protected boolean userInfoCompleteMsgHandle(String id, String msg,
            Object parameter) {
        boolean isHandle = false;
        // Both the id and the text must match; UserDataId is the same id startMainUserDataInit
        // sends with its request.
        if (id.equals("UserDataId")
                && msg.equals("UserDataCompleteMsg")) {
            mainUserInfoComplete = true;
            // If the SDK has not finished yet, the flag is only recorded, and the SDK callback
            // will send the completion instead.
            if (isDownloadComplete()) {
                sendExecuteCompleteMsg();
            }
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 功能描述: 失败处理
     */
    protected boolean userInfoFailMsgHandle(String id, String msg,
            Object parameter) {
        boolean isHandle = false;
        if (id.equals("UserDataId")
                && msg.equals("UserDataFailMsg")) {
            // Failure does not wait for the other source; it is reported as soon as the main
            // module fails.
            sendExecuteFailMsg();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 功能描述: 启动入口
     */
    @Override
    public void startExecute() {
        // 判断版本号进行不同操作
        PackageInfo packageInfo = (PackageInfo) Factoray.getInstance()
                .getModel("PackageInfo");
        // The ordinary version needs neither source, so it reports completion without sending any
        // request.
        if (packageInfo.getVersionType()
                .equals("ordinary")) {
            sendExecuteCompleteMsg();
        } else {
            // 启动用户数据初始化
            startMainUserDataInit();

            // 启动sdk用户数据初始化
            startSdkUserDataInit();
        }
    }

    /**
     * 功能描述: 主模块用户信息初始化
     */
    private void startMainUserDataInit() {
        // The reply is expected as UserDataCompleteMsg or UserDataFailMsg with id UserDataId,
        // handled above.
        Factoray.getInstance().getMsgObject().sendMessage(
                "UserDataInitMsg", "UserDataId", "", "");
    }

    /**
     * 功能描述: sdk用户数据
     */
    private void startSdkUserDataInit() {
        // The callback is registered before installUserData is called, so the SDK result has a
        // receiver.
        PlanetLandSDK.getInstance().setUserDataInitCallBack(
                new ExecuteCallBack() {

                    public void suc() {
                        sdkUserInfoComplete = true;
                        if (isDownloadComplete()) {
                            sendExecuteCompleteMsg();
                        }
                    }

                    public void fail() {
                        // An SDK failure is reported straight away, whatever the state of the main
                        // module's data.
                        sendExecuteFailMsg();
                    }
                });

        // The SDK's user is the signed-in user (login runs before this step), with the SDK user id the login gave
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        PlanetLandSDK.getInstance().setUserId(personInfoRecord.getUserId()).setSdkUserId(personInfoRecord.getSdkUid());
        PlanetLandSDK.getInstance().installUserData();
    }

    /**
     * 功能描述: 判断所有数据是否完成
     */
    private synchronized boolean isDownloadComplete() {
        // Example: with the main module done and the SDK pending this gives false; once the SDK
        // callback sets its flag, both are true and it gives true.
        return mainUserInfoComplete && sdkUserInfoComplete;
    }
}
