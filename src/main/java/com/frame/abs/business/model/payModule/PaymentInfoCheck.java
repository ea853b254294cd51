/*
 * One verification item for a payout account: its type and details, a pass flag, error text, the
 * edit button's text and link, and an icon, all filled from a JSON object by jsonToObj.
 */
package com.frame.abs.business.model.payModule;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class PaymentInfoCheck {
    protected String accountInfoType;//   帐号类型
    protected String accountInfo;//帐号信息
    protected boolean isPass;//对于该项是否通过
    protected String errorInfoDesc;//该项验证没通过时显示
    protected String toChangeBtnDesc;//去修改按钮文案
    protected String stateUrl;//去修改按钮跳转链接
    protected String accountIconUrl;//帐号图标

    /**
     * Starts with empty strings and a failed check, so an item that is never parsed reads as not
     * passed.
     */
    public PaymentInfoCheck() {
        accountInfoType = "";
        accountInfo = "";
        isPass = false;
        errorInfoDesc = "";
        toChangeBtnDesc = "";
        stateUrl = "";
        accountIconUrl = "";
    }

    /**
     * Copies each field from the given object; a null object leaves every field as it was.
     */
    public void jsonToObj(JSONObject jsonObject) {
        if (jsonObject != null) {
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            accountInfoType = jsonTool.getString(jsonObject, "accountInfoType");
            accountInfo = jsonTool.getString(jsonObject, "accountInfo");
            String isPassString = jsonTool.getString(jsonObject, "isPass");
            // Only the exact string "true" passes; "TRUE", "1", an empty value or a missing key
            // all leave isPass false.
            if (SystemTool.isEmpty(isPassString) == false && isPassString.equals("true")) {
                isPass = true;
            } else {
                isPass = false;
            }
            errorInfoDesc = jsonTool.getString(jsonObject, "errorInfoDesc");
            toChangeBtnDesc = jsonTool.getString(jsonObject, "toChangeBtnDesc");
            stateUrl = jsonTool.getString(jsonObject, "stateUrl");
            accountIconUrl = jsonTool.getString(jsonObject, "accountIconUrl");
        }

    }


    public String getAccountInfoType() {
        return accountInfoType;
    }

    public void setAccountInfoType(String accountInfoType) {
        this.accountInfoType = accountInfoType;
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(String accountInfo) {
        this.accountInfo = accountInfo;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public String getErrorInfoDesc() {
        return errorInfoDesc;
    }

    public void setErrorInfoDesc(String errorInfoDesc) {
        this.errorInfoDesc = errorInfoDesc;
    }

    public String getToChangeBtnDesc() {
        return toChangeBtnDesc;
    }

    public void setToChangeBtnDesc(String toChangeBtnDesc) {
        this.toChangeBtnDesc = toChangeBtnDesc;
    }

    public String getStateUrl() {
        return stateUrl;
    }

    public void setStateUrl(String stateUrl) {
        this.stateUrl = stateUrl;
    }

    public String getAccountIconUrl() {
        return accountIconUrl;
    }

    public void setAccountIconUrl(String accountIconUrl) {
        this.accountIconUrl = accountIconUrl;
    }
}
