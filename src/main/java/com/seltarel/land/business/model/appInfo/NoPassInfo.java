/*
 * Holds one rule record as ten string fields, filled from a JSONObject by jsonToObj through the
 * shared JsonTool taken from Factoray. Every field starts as "" and is kept as raw text; none is
 * parsed or checked here. Getters and setters expose each field unchanged for the code that
 * applies the rules.
 */
package com.seltarel.land.business.model.appInfo;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class NoPassInfo {

    /**
     * Instance field read from the JSON, unlike the static objKey constants of the record classes.
     */
    protected String objKey = "";
    //作弊规则名称
    protected String ruleName = "";
    //禁用类型
    protected String disableType = "";
    //禁用具体项
    protected String disableName = "";
    //例外类型
    protected String exceptionType = "";
    //例外该项值
    protected String exceptionName = "";
    //标准值
    protected String standardValue = "";
    //包名
    protected String packageName = "";
    //禁用时段
    protected String prohibitionPeriod = "";
    //是否启用
    protected String validOrNot = "";

    /**
     * Overwrites all ten fields on every call, using JSON keys that match the field names exactly.
     * What a missing key yields depends on JsonTool.getString.
     */
    public void jsonToObj(JSONObject jsonObject){
        // The tool is fetched from Factoray on each call rather than stored in a field.
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        objKey = jsonTool.getString(jsonObject,"objKey");
        ruleName = jsonTool.getString(jsonObject,"ruleName");
        disableType = jsonTool.getString(jsonObject,"disableType");
        disableName = jsonTool.getString(jsonObject,"disableName");
        exceptionType = jsonTool.getString(jsonObject,"exceptionType");
        exceptionName = jsonTool.getString(jsonObject,"exceptionName");
        standardValue = jsonTool.getString(jsonObject,"standardValue");
        packageName = jsonTool.getString(jsonObject,"packageName");
        prohibitionPeriod = jsonTool.getString(jsonObject,"prohibitionPeriod");
        validOrNot = jsonTool.getString(jsonObject,"validOrNot");
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getDisableType() {
        return disableType;
    }

    public void setDisableType(String disableType) {
        this.disableType = disableType;
    }

    public String getDisableName() {
        return disableName;
    }

    public void setDisableName(String disableName) {
        this.disableName = disableName;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getProhibitionPeriod() {
        return prohibitionPeriod;
    }

    public void setProhibitionPeriod(String prohibitionPeriod) {
        this.prohibitionPeriod = prohibitionPeriod;
    }

    public String getValidOrNot() {
        return validOrNot;
    }

    public void setValidOrNot(String validOrNot) {
        this.validOrNot = validOrNot;
    }
}
