/*
 * Holds the state of a WeChat login or bind request and turns the server's reply into user data.
 * The constructor fills the request object key, message key and request URL inherited from
 * BusinessModelBase. jsonToObject unwraps the nested "returnData" JSON and copies the user fields
 * into the public fields here. It then pushes a subset of them into the shared PersonInfoRecord
 * model and marks WeChat as bound there. The agree flag and the WeChat code are plain holders that
 * callers set.
 */
package com.frame.abs.business.v1.tuiguang.weixinLogin.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 微信登录数据
 */
public class WeixinLoginData extends BusinessModelBase {
    //同意按钮状态
    protected boolean isReadAgree = false;

    //微信登录凭证
    protected String weChatCode;

    public String getWeChatCode() {
        return weChatCode;
    }

    public void setWeChatCode(String weChatCode) {
        this.weChatCode = weChatCode;
    }

    public WeixinLoginData() {
        // Both keys are fixed in the constructor, so every instance carries the same object and
        // message key for its upload.
        uploadServerRequestObjKey = "AnswerController";
        uploadServerRequestMsgKey = "weChatBind";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");

        // The URL is read from SoftInfo's second request domain once, at construction; a later
        // change in SoftInfo does not reach an existing instance.
        requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String obj) {
        // Any exception is logged and swallowed, for example bad JSON or a missing key. Fields
        // assigned before the failure keep their new values and the rest keep their old ones.
        // PersonInfoRecord is touched only if every earlier step succeeds.
        try {
            SystemTool.LogWarn("微信登录："+obj);
            JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject jsonObject1 = jsonTool.jsonToObject(obj);
            // The reply is nested: the top-level "returnData" value is itself a JSON string and is
            // parsed a second time. For example, {"returnData":"{\"userId\":\"7\"}"} gives userId
            // "7".
            String returnData = jsonTool.getString(jsonObject1,"returnData");
            JSONObject jsonObject = jsonTool.jsonToObject(returnData);

            userId = jsonTool.getString(jsonObject,"userId");
            registerTime = jsonTool.getString(jsonObject,"registerTime");
            nickName = jsonTool.getString(jsonObject,"nickName");
            userAvatar = jsonTool.getString(jsonObject,"userAvatar");
            birthday = jsonTool.getString(jsonObject,"birthday");
            sex = jsonTool.getString(jsonObject,"sex");
            lastSdkUid = jsonTool.getString(jsonObject,"lastSdkUid");
            lastLoginToken = jsonTool.getString(jsonObject,"lastLoginToken");
            versionType = jsonTool.getString(jsonObject,"versionType");

            // Only userId, lastSdkUid, nickName, sex and userAvatar go into the shared record.
            // registerTime, birthday, lastLoginToken and versionType stay only on this object.
            PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");

            personInfoRecord.setUserId(userId);
            personInfoRecord.setSdkUid(lastSdkUid);
            personInfoRecord.setNickName(nickName);
            personInfoRecord.setSex(sex);
            personInfoRecord.setUserIcon(userAvatar);
            // Once parsing reaches this line, the bound flag is set to true whatever the parsed
            // field values are.
            personInfoRecord.setBindWeChat(true);

            SystemTool.LogWarn("微信登录设置完成");

        }catch (Exception ex){
            SystemTool.LogException(ex);
        }

    }

    public boolean isReadAgree() {
        return isReadAgree;
    }

    public void setReadAgree(boolean readAgree) {
        isReadAgree = readAgree;
    }

    //用户ID
    public String userId;

    //注册时间
    public String registerTime;

    //用户昵称
    public String nickName;

    //用户头像
    public String userAvatar;

    //生日
    public String birthday;

    //性别
    public String sex;

    /**
     * Stored in PersonInfoRecord as its SDK uid when a reply is parsed.
     */
    public String lastSdkUid;

    public String lastLoginToken;

    public String versionType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLastSdkUid() {
        return lastSdkUid;
    }

    public void setLastSdkUid(String lastSdkUid) {
        this.lastSdkUid = lastSdkUid;
    }

    public String getLastLoginToken() {
        return lastLoginToken;
    }

    public void setLastLoginToken(String lastLoginToken) {
        this.lastLoginToken = lastLoginToken;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }
}
