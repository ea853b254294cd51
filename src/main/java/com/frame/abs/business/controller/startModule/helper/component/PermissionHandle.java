/*
 * Startup step that is gated on the phone-state permission and on the user accepting the
 * agreements on the login page. startExecute completes at once when the permission is already
 * held; otherwise it opens the login page, whose clicks come back through receiveMsg. The login
 * button completes the step only when the agreement box is ticked and the permission is present;
 * otherwise it shows a toast or the device-info dialog. Confirming that dialog only requests the
 * permission, so completion waits for another login click.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import android.os.Build;

import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.PermissionTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;

/*
 * NOTE: 权限检测组件
 */
public class PermissionHandle extends StartBusinessHandleBase {

    public PermissionHandle(int mode) {
        super(mode);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Each handler matches a different control id together with MSG_CLICK, so at most one of
        // them acts per message.
        if (isHandle == false) {
            isHandle = this.privacyAgreeClickMsgHandle(id, msg, parameter);
        }
        if (isHandle == false) {
            isHandle = this.userAgreeClickMsgHandle(id, msg, parameter);
        }
        if (isHandle == false) {
            isHandle = this.checkAgreeClickMsgHandle(id, msg, parameter);
        }
        if (isHandle == false) {
            isHandle = this.agreePermissionClickMsgHandle(id, msg, parameter);
        }
        if (isHandle == false) {
            isHandle = this.noAgreePermissionClickMsgHandle(id, msg, parameter);
        }
        if (isHandle == false) {
            isHandle = this.loginClickMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 隐私协议点击消息处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean privacyAgreeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("登录页-内容层-同意层-文本2") && msg.equals("MSG_CLICK")) {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            String url = null;
            // Store packages use their own agreement address, and the user agreement handler below
            // makes the same choice.
            if (appBaseConfig.isStorePackage()) {
                url = appBaseConfig.getPrivacyAgreementStore();
            } else {
                url = appBaseConfig.getPrivacyAgreement();
            }
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            Map<String, String> map = new HashMap<String, String>();
            map.put("title", "隐私协议");
            map.put("url", url);
            controlMsgParam.setParam(map);
            // The map holding title and url is itself the message parameter.
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_AGREE_PAGE, "", "", map);
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 用户协议点击消息处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean userAgreeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("登录页-内容层-同意层-文本4") && msg.equals("MSG_CLICK")) {
            AppBaseConfig appBaseConfig = (AppBaseConfig) Factoray.getInstance().getModel("AppBaseConfig");
            String url = null;
            if (appBaseConfig.isStorePackage()) {
                url = appBaseConfig.getUserAgreementStore();
            } else {
                url = appBaseConfig.getUserAgreement();
            }
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            Map<String, String> map = new HashMap<String, String>();
            map.put("title", "用户协议");
            map.put("url", url);
            controlMsgParam.setParam(map);
            Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_AGREE_PAGE, "", "", map);
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 打勾点击事件
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean checkAgreeClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("登录页-内容层-同意层-勾选") && msg.equals("MSG_CLICK")) {
            // The clicked control arrives as the parameter. Resource 0 is the unticked image and
            // resource 1 the ticked one; the click swaps between them, and loginClickMsgHandle
            // reads the same image to decide.
            UIImageView uiImageView = (UIImageView) parameter;
            if (uiImageView.getImagePath().equals(uiImageView.getResource(0))) {
                uiImageView.setImagePath(uiImageView.getResource(1));
            } else {
                uiImageView.setImagePath(uiImageView.getResource(0));
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 同意点击消息处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean agreePermissionClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("获取设备信息弹窗页-确定按钮") && msg.equals("MSG_CLICK")) {
            UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            uiManager.closePage("获取设备信息弹窗页");
            // The dialog is closed before the request is made. The request does not complete the
            // step; completion comes only from the login button or startExecute.
            PermissionTool permissionTool = new PermissionTool();
            String[] requestPermissions = new String[]{"android.permission.READ_PHONE_STATE"};
            permissionTool.requestPermission(requestPermissions, 1000005);
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 取消点击消息处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean noAgreePermissionClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Cancel only closes the dialog, so the login page stays open and the step stays
        // unfinished.
        if (id.equals("获取设备信息弹窗页-取消按钮") && msg.equals("MSG_CLICK")) {
            UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            uiManager.closePage("获取设备信息弹窗页");
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 点击登录消息处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean loginClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("登录页-内容层-微信登录按钮") && msg.equals("MSG_CLICK")) {
            // The tick box is looked up in the UI by its id, because the click came from the login
            // button and not from the box.
            UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl("登录页-内容层-同意层-勾选");
            // Still showing resource 0 means the box is not ticked, so login is refused with a
            // toast.
            if (uiImageView.getImagePath().equals(uiImageView.getResource(0))) {
                toastTips("请先阅读并同意协议");
                isHandle = true;
            } else {
                // With the box ticked, a held permission completes the step. Otherwise the
                // device-info dialog opens, and its confirm triggers the permission request.
                if (this.isHavePermission()) {
                    this.sendExecuteCompleteMsg();
                } else {
                    UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                    uiManager.openPage("获取设备信息弹窗页");
                }
                isHandle = true;
            }
        }
        return isHandle;
    }

    @Override
    public void startExecute() {
        // When the permission is already held, the login page is never opened.
        if (this.isHavePermission()) {
            this.sendExecuteCompleteMsg();
        } else {
            this.openLoginPage();
        }
    }

    /**
     * 打开登录页
     */
    protected void openLoginPage() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage("登录页");
    }

    /**
     * 是否有此版本的权限
     *
     * @return
     */
    protected boolean isHavePermission() {
        PermissionTool permissionTool = new PermissionTool();
        // From API level Q upward this returns true without checking, so those devices never reach
        // the device-info dialog.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return permissionTool.isPermission("android.permission.READ_PHONE_STATE");
    }

}
