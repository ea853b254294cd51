/*
 * Carries the request routing for a JSON-backed data object: an object key, a request URL and
 * parameters, and target object and message keys for both a server request and an upload. The
 * default jsonToObject reads all of these from top-level string fields of a flat JSON object and
 * keeps the raw text. The subclasses shown here instead set the keys and URL in their constructors
 * and override jsonToObject to read their own fields.
 */
package com.frame.abs.business.model;

import com.frame.abs.frame.base.DataModeObjectBase;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * json数据基础类
 */
public class BusinessModelBase extends DataModeObjectBase {
    //对象标记
    private String objKey;
    //请求地址
    protected String requestUrl;
    //请求参数
    private String requestParam;
    /**
     * Holds the raw JSON text last passed to the base jsonToObject or to setJsonString.
     */
    private String jsonString;

    protected String uploadServerRequestObjKey; //上传信息发送的对象
    protected String uploadServerRequestMsgKey; //上传信息发送的消息

    protected String serverRequestObjKey; //向服务器发送的对象
    protected String serverRequestMsgKey; //向服务器发送的消息内容

    /**
     * Reads seven keys from the top level and stores the input text unchanged in jsonString; a
     * subclass override that does not call this leaves these fields as its constructor set them.
     */
    public void jsonToObject(String jsonString) {
        JsonTool jsonTool = new JsonTool();
        JSONObject jsonObject = jsonTool.jsonToObject(jsonString);
        objKey = jsonTool.getString(jsonObject, "objKey");
        requestUrl = jsonTool.getString(jsonObject, "requestUrl");
        requestParam = jsonTool.getString(jsonObject, "requestParam");
        serverRequestObjKey = jsonTool.getString(jsonObject, "serverRequestObjKey");
        serverRequestMsgKey = jsonTool.getString(jsonObject, "serverRequestMsgKey");
        uploadServerRequestObjKey = jsonTool.getString(jsonObject, "uploadServerRequestObjKey");
        uploadServerRequestMsgKey = jsonTool.getString(jsonObject, "uploadServerRequestMsgKey");
        this.jsonString = jsonString;
    }

    public String getUploadServerRequestObjKey() {
        return uploadServerRequestObjKey;
    }

    public void setUploadServerRequestObjKey(String uploadServerRequestObjKey) {
        this.uploadServerRequestObjKey = uploadServerRequestObjKey;
    }

    public String getUploadServerRequestMsgKey() {
        return uploadServerRequestMsgKey;
    }

    public void setUploadServerRequestMsgKey(String uploadServerRequestMsgKey) {
        this.uploadServerRequestMsgKey = uploadServerRequestMsgKey;
    }

    /**
     * Returns the instance field filled by jsonToObject or setObjKey; the static objKey constants
     * declared in subclasses are separate fields and are not returned here.
     */
    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestParam() {
        return requestParam;
    }

    public void setRequestParam(String requestParam) {
        this.requestParam = requestParam;
    }

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public String getServerRequestObjKey() {
        return serverRequestObjKey;
    }

    public void setServerRequestObjKey(String serverRequestObjKey) {
        this.serverRequestObjKey = serverRequestObjKey;
    }

    public String getServerRequestMsgKey() {
        return serverRequestMsgKey;
    }

    public void setServerRequestMsgKey(String serverRequestMsgKey) {
        this.serverRequestMsgKey = serverRequestMsgKey;
    }
}
