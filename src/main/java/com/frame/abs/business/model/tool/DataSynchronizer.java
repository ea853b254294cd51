/*
 * Sends a model's request to the server and routes the reply back into that model and out to
 * message listeners. startSyn picks download or upload. Each builds a request from the shared
 * RequestAgreement, fills it with the caller's key-value pairs, wraps the JSON in a form map and
 * starts an asynchronous request through the Upload tool. The HTTP callback copies the reply bytes
 * and passes them to downloadResultProcess or uploadResultProcess. These parse the bytes with the
 * shared ReturnAgreement, convert the payload into the model when the code matches, and send a
 * result message tagged with the caller's flag.
 */
package com.frame.abs.business.model.tool;

import com.frame.abs.business.agreement.RequestAgreement;
import com.frame.abs.business.agreement.ReturnAgreement;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.InfoContent;
import com.frame.abs.business.tool.TypeConversion;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.frame.iteration.tools.http.Upload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * 协议处理
 */
public class DataSynchronizer extends ToolsObjectBase {
    public static final String objKey = "DataSynchronizer";

    //请求协议对象
    protected RequestAgreement requestAgreementObj;
    //返回协议对象
    protected  ReturnAgreement retrunAgreementObj;
    //上传对象
    protected Upload uploadTool;
    //下载对象
    protected Download downloadTool;
    //请求返回内容
    protected  byte[] useResult;
    //对象列表
    protected HashMap<String, DataSynchronizer> dataSyncObjList = new HashMap<String, DataSynchronizer>();

    public DataSynchronizer(){
        super();

        // register is dispatched virtually, so a subclass's override runs here; without the empty
        // override in DataSynchronizerReturnOnly, each instance built inside register would build
        // another one.
        this.register();
    }

    /*
     * 注册
     * */
    public void register(){
        dataSyncObjList.put("DataSyncModelUse", this);
        dataSyncObjList.put("DataSyncModelFreeUse", new MFreeDataSynchronizer());
        dataSyncObjList.put("DataSynchronizerReturnOnly", new DataSynchronizerReturnOnly());
        dataSyncObjList.put("DataSyncModelCustomUrlOnlyReturnUse", new MFreeDataCustomUrlSynchronizer());
    }

    /*
     * 获取数据同步器对象
     * */
    public DataSynchronizer getDataSyncObj(String v_key){
        // Unknown keys return null, so callers must check the result before calling startSyn on
        // it.
        if(dataSyncObjList.containsKey(v_key) == true){
            return dataSyncObjList.get(v_key);
        }

        return  null;
    }

    /*
     * 开始同步
     * 把那个模型的数据同步到后台
     * modelkey:模型key
     * dataSyncType:同步模式(download下载,upload上传)
     * useData 使用数据
     * callBackFlagStr 回调标志符
     * */
    public void startSyn(String modelkey, String dataSyncType, String callBackFlagStr, Map<String, String> useData){
        // Any type other than exactly "download" or "upload" (case matters) does nothing and sends
        // no message; a null type throws from equals.
        if(dataSyncType.equals("download") == true){
            this.download(modelkey, useData, callBackFlagStr);
        }else if(dataSyncType.equals("upload") == true){
            this.upload(modelkey, useData, callBackFlagStr);
        }
    }

    /*
     * 上传
     * objKey:模型key
     * useData 使用数据
     * callBackFlagStr 回调标志符
     * */
    protected void upload(String objKey, Map<String, String> useData, String callBackFlagStr){
        if(uploadTool == null){
            uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
        }
        //获取模型对象
        BusinessModelBase getModelBase = Factoray.getInstance().getModel(objKey);

        //请求协议对象
        if(requestAgreementObj == null){
            requestAgreementObj = (RequestAgreement)Factoray.getInstance().getTool("RequestAgreement");
        }

        //传入消息内容
        InfoContent infoContent = new InfoContent();
        // A new InfoContent is installed before the pairs are added, so each request's pairs go
        // into their own content object even though the agreement is shared.
        requestAgreementObj.setInfoContentObj(infoContent);
        // Upload uses the model's upload-specific message and object keys, whereas download uses
        // the plain ones.
        requestAgreementObj.setServerMsgKey(getModelBase.getUploadServerRequestMsgKey());
        requestAgreementObj.setServerObjKey(getModelBase.getUploadServerRequestObjKey());

        //使用数据
        Iterator<Map.Entry<String, String>> iter = useData.entrySet().iterator();
        // Every entry of useData becomes one pair in the request; a null map throws before any
        // request is sent.
        while(iter.hasNext()){
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();

            requestAgreementObj.setInfoContent(key, val);
        }

        //对象转json
        requestAgreementObj.objToJson();
        String useDataJson = requestAgreementObj.getAgreementJson();

        String uploadContentKey = "data";
        Map<String, String> uploadContent = new HashMap<String, String>();
        uploadContent.put(uploadContentKey, useDataJson);
        // Only upload adds this fixed reqtag field beside data; the download form carries data
        // alone.
        uploadContent.put("reqtag", "1001");

        //回调
        HttpListener callBack = new HttpListener() {
            @Override
            public void onProgress(String url, long total, long current, Object param) {

            }

            @Override
            public void onSuccess(String url, byte[] data, Object param) {
                useResult = null;
                // The bytes are cloned into the shared useResult field, so when replies overlap
                // the field holds whichever arrived last; processing reads it immediately after.
                useResult = data.clone(); //  缓存请求回来的数据

                Map<String, String> tempParam = (Map<String, String>)param;
                uploadResultProcess(url, useResult, tempParam); //上传返回结果解析

                // The request entry is removed only after the result has been processed and its
                // message sent.
                uploadTool.del_mapHttpRequst(url);
            }

            @Override
            public void onSuccess(String url, String data, Object param) {

            }

            @Override
            public void onFailure(String url, String code, Object param) {
                // Failure sends a distinct message carrying only the caller's flag, with no error
                // code or model key, and skips result processing entirely.
                Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerUploadFail", callBackFlagStr, "", "");

                uploadTool.del_mapHttpRequst(url);
            }
        };

        //使用数据
        Map<String, String> tempParam = new HashMap<String, String>();
        // These two values travel with the request as its param object and come back in the
        // callbacks, which is how the result processors know which model to convert and which flag
        // to reply to.
        tempParam.put("objKey", objKey);
        tempParam.put("idCard", callBackFlagStr);
        //上传
        uploadTool.beganAsynUpload(getModelBase.getRequestUrl(), "upload" + objKey, uploadContent, useDataJson.length(), callBack, tempParam);
    }

    /*
     * 下载
     * objKey:模型key
     * useData 使用数据
     * callBackFlagStr 回调标志符
     * */
    protected void download(String objKey, Map<String, String> useData, String callBackFlagStr){
        // Download also posts its form through the Upload tool, just as upload does; the two
        // differ in server keys, form content, request key and the messages they send.
        if(uploadTool == null){
            uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
        }
        //获取模型对象
        BusinessModelBase getModelBase = Factoray.getInstance().getModel(objKey);

        //请求协议对象
        if(requestAgreementObj == null){
            requestAgreementObj = (RequestAgreement)Factoray.getInstance().getTool("RequestAgreement");
        }

        //传入消息内容
        InfoContent infoContent = new InfoContent();
        requestAgreementObj.setInfoContentObj(infoContent);
        requestAgreementObj.setServerMsgKey(getModelBase.getServerRequestMsgKey());
        requestAgreementObj.setServerObjKey(getModelBase.getServerRequestObjKey());

        //使用数据
        Iterator<Map.Entry<String, String>> iter = useData.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();

            requestAgreementObj.setInfoContent(key, val);
        }

        //对象转json
        requestAgreementObj.objToJson();
        String useDataJson = requestAgreementObj.getAgreementJson();

        String uploadContentKey = "data";
        Map<String, String> uploadContent = new HashMap<String, String>();
        uploadContent.put(uploadContentKey, useDataJson);

        //回调
        HttpListener callBack = new HttpListener() {
            @Override
            public void onProgress(String url, long total, long current, Object param) {

            }

            @Override
            public void onSuccess(String url, byte[] data, Object param) {
                useResult = null;
                useResult = data.clone(); //  缓存请求回来的数据

                Map<String, String> tempParam = (Map<String, String>)param;
                downloadResultProcess(url, useResult, tempParam); //下载返回结果解析

                uploadTool.del_mapHttpRequst(url);
            }

            @Override
            public void onSuccess(String url, String data, Object param) {

            }

            @Override
            public void onFailure(String url, String code, Object param) {
                Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail", callBackFlagStr, "", "");

                uploadTool.del_mapHttpRequst(url);
            }
        };

        //使用数据
        Map<String, String> tempParam = new HashMap<String, String>();
        tempParam.put("objKey", objKey);
        tempParam.put("idCard", callBackFlagStr);
        //发起请求
        uploadTool.beganAsynUpload(getModelBase.getRequestUrl(), "downLoad" + objKey + callBackFlagStr, uploadContent, useDataJson.length(), callBack, tempParam);
    }

    /*
     * 发送消息
     * v_callBackFlagStr 回调标志符
     * msg 返回消息
     * userData 使用数据
     * */
    protected void sendMsg(String v_callBackFlagStr, String msg, Map<String, String> userData){
        // The flag goes in as the message's second argument and the result map as its fourth.
        Factoray.getInstance().getMsgObject().sendMessage(msg, v_callBackFlagStr, "", userData);
    }

    /*
     * 下载返回结果解析
     * */
    protected void downloadResultProcess(String url, byte[] reData, Map<String, String> tempParam){
        if(retrunAgreementObj == null){
            retrunAgreementObj = (ReturnAgreement)Factoray.getInstance().getTool("ReturnAgreement");
        }

        // The shared ReturnAgreement is refilled from each reply, so its error code and message
        // reflect the latest parse.
        retrunAgreementObj.jsonToObj(reData);
        // Only when the error code equals "10000" is the payload converted into the model named by
        // objKey; requireNonNull throws if that key is absent.
        if(retrunAgreementObj.getErrorCode().equals("10000") == true) {
            TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
            String jsonData = retrunAgreementObj.getInfoContentObj().getJsonData();

            typeConversion.startDownloadConversion(Objects.requireNonNull(tempParam.get("objKey")), jsonData);
        }

        //发送消息
        Map<String, String> userData = new HashMap<String, String>();
        // The result message is sent for every parsed reply, whether or not the code matched, so
        // listeners must check errCode themselves.
        userData.put("errCode", retrunAgreementObj.getErrorCode());
        userData.put("errMsg", retrunAgreementObj.getErrorMsg());
        userData.put("objKey", tempParam.get("objKey"));
        this.sendMsg(tempParam.get("idCard"), "DataSynchronizerDowload", userData);
    }

    /*
     * 上传返回结果解析
     * */
    protected void uploadResultProcess(String url, byte[] reData, Map<String, String> tempParam){
        if(retrunAgreementObj == null){
            retrunAgreementObj = (ReturnAgreement)Factoray.getInstance().getTool("ReturnAgreement");
        }

        new String(reData);
        // Same flow as downloadResultProcess, except the payload goes to startUploadConversion and
        // the message is DataSynchronizerUpload.
        retrunAgreementObj.jsonToObj(reData);
        if(retrunAgreementObj.getErrorCode().equals("10000") == true){
            TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
            String jsonData = retrunAgreementObj.getInfoContentObj().getJsonData();

            typeConversion.startUploadConversion(Objects.requireNonNull(tempParam.get("objKey")), jsonData);
        }

        //发送消息
        Map<String, String> userData = new HashMap<String, String>();
        userData.put("errCode", retrunAgreementObj.getErrorCode());
        userData.put("errMsg", retrunAgreementObj.getErrorMsg());
        userData.put("objKey", tempParam.get("objKey"));
        this.sendMsg(tempParam.get("idCard"), "DataSynchronizerUpload", userData);
    }
}
