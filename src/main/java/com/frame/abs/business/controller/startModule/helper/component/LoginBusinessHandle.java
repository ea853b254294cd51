package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.UMengTool;
import com.frame.abs.business.tool.UserInfoCheck;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.Map;

/**
 * 功能描述: 用户登录
 * 本地有token时做token校验登录，否则做设备登录；登录数据模型会填充PersonInfoRecord
 */
public class LoginBusinessHandle extends StartBusinessHandleBase {

    protected String idCard = "LoginBusinessHandleIdCard";

    public LoginBusinessHandle(int mode) {
        super(mode);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = loginSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = loginFailMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 登录返回消息处理
     */
    protected boolean loginSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerUpload")) {
            Map<String, String> param = (Map<String, String>) parameter;
            if ("10000".equals(param.get("errCode"))) {
                PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
                personInfoRecord.writeFile();
                UMengTool.login(personInfoRecord.getUserId());
                sendExecuteCompleteMsg();
            } else {
                sendExecuteFailMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 登录失败消息处理
     */
    protected boolean loginFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerUploadFail")) {
            sendExecuteFailMsg();
            isHandle = true;
        }
        return isHandle;
    }

    @Override
    public void startExecute() {
        PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel("PackageInfo");
        // The "ordinary" version has no login.
        if (packageInfo.getVersionType().equals("ordinary")) {
            sendExecuteCompleteMsg();
            return;
        }
        UserInfoCheck userInfoCheck = (UserInfoCheck) Factoray.getInstance().getTool("UserInfoCheck");
        String modelKey = userInfoCheck.checkIsValidUser() ? BzDefine.UserTokenLoginData : BzDefine.UserLoginData;
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey(modelKey).setSyncType("upload").startSync();
    }
}
