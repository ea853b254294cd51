/*
 * Sends a model's request to its server and reports the reply as a message. startSyn chooses
 * download or upload. Both build a request agreement from the model's server keys and the caller's
 * params, post it asynchronously to the model's URL as the form field "data", and pass objKey and
 * idCard through to the callback. On a byte reply the result processor parses it into a shared
 * ReturnAgreement, runs TypeConversion for the listed codes and sends errCode, errMsg and objKey
 * to idCard; on failure a fail message goes to idCard. Each instance also keeps a registry of
 * synchronizer variants by name.
 */
package com.seltarel.land.business.model.tool;

import com.seltarel.land.business.controller.agreement.RequestAgreement;
import com.seltarel.land.business.controller.agreement.ReturnAgreement;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.InfoContent;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpListener;
import com.seltarel.land.frame.iteration.tools.http.Upload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DataSynchronizer extends ToolsObjectBase {

    /**
     * Error codes after which the reply's JSON data is passed to TypeConversion. Any other code
     * still sends the result message but skips conversion. The list is static, so every instance
     * shares it.
     */
    public static final ArrayList<String> needModelErrorCodeList = new ArrayList<>();
    static {
        needModelErrorCodeList.add("10000");
        needModelErrorCodeList.add("10011");
    }
    /**
     * Filled by register(). DataSynchronizerReturnOnly overrides register with an empty body, so
     * its inherited constructor call leaves its own map empty instead of creating more
     * synchronizers.
     */
    protected HashMap<String,DataSynchronizer> dataSyncObjList = new HashMap<>();
    protected Download downloadTool;
    protected Upload uploadTool;
    /**
     * Fetched on first use and then reused. Each request gives it a new InfoContent before filling
     * it, so back-to-back calls share this one object.
     */
    protected RequestAgreement requestAgreementObj;
    /**
     * Fetched on first use and reused by both result processors; each reply overwrites its state
     * through jsonToObj.
     */
    protected ReturnAgreement retrunAgreementObj;

    public DataSynchronizer(){
        // Subclass constructors reach this through the implicit super call, so the overriding
        // register() decides what each instance registers.
        register();
    }

    public void register(){
        dataSyncObjList.put("DataSyncModelUse",this);
        dataSyncObjList.put("DataSyncModelFreeUse",new MFreeDataSynchronizer());
        dataSyncObjList.put("DataSynchronizerReturnOnly",new DataSynchronizerReturnOnly());
        dataSyncObjList.put("DataSyncModelCustomUrlOnlyReturnUse",new MFreeDataCustomUrlSynchronizer());
    }

    /**
     * Returns null for an unknown key, so callers must check the result before using it.
     */
    public DataSynchronizer getDataSyncObj(String synchronizerKey){
        if(dataSyncObjList.containsKey(synchronizerKey)){
            return dataSyncObjList.get(synchronizerKey);
        }
        return null;
    }

    /**
     * 开始同步数据
     * @param objKey 模型key
     * @param actionKey 同步API的key
     * @param idCard 身份标识码
     * @param params 携带参数
     */
    public void startSyn(String objKey, String actionKey, String idCard, Map<String,String> params){
        // Any actionKey other than "download" or "upload" is ignored, and a null actionKey throws
        // NullPointerException.
        if(actionKey.equals("download")){
            download(objKey, params, idCard);
        }else if(actionKey.equals("upload")){
            upload(objKey, params, idCard);
        }
    }

    /**
     * Needs a model registered under objKey. Uses that model's upload-specific message and object
     * keys, while download uses the plain ones.
     */
    protected void upload(String objKey, Map<String,String> params, String idCard){
        if(uploadTool == null){
            uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
        }
        BusinessModelBase modelObj = Factoray.getInstance().getModel(objKey);
        if(requestAgreementObj == null){
            requestAgreementObj = (RequestAgreement) Factoray.getInstance().getTool("RequestAgreement");
        }
        InfoContent requestAgreementInfoContentObj = new InfoContent();
        // A new InfoContent is set before the params are added so that values from an earlier
        // request on the shared agreement do not carry over.
        requestAgreementObj.setInfoContentObj(requestAgreementInfoContentObj);
        requestAgreementObj.setServerMsgKey(modelObj.getUploadServerRequestMsgKey());
        requestAgreementObj.setServerObjKey(modelObj.getUploadServerRequestObjKey());
        for(Map.Entry<String,String> obj : params.entrySet()){
            requestAgreementObj.setInfoContent(obj.getKey(), obj.getValue());
        }
        // objToJson must run before getAgreementJson so the JSON reflects the keys and params just
        // set.
        requestAgreementObj.objToJson();
        String formDataSrc = requestAgreementObj.getAgreementJson();
        Map<String,String> formData = new HashMap<>();
        formData.put("data", formDataSrc);
        HttpListener httpListener = new HttpListener() {
            @Override
            public void onSuccess(String requestKey, byte[] response, Object userData) {
                byte[] temp = response.clone();
                // userData is the params2 map passed to beganAsynUpload below, so it carries
                // objKey and idCard.
                Map<String,String> params = (Map<String,String>) userData;
                uploadResultProcess(requestKey,temp,params);
                // The request entry is removed from the tool's request map after processing, on
                // the success path and the failure path.
                uploadTool.del_mapHttpRequst(requestKey);
            }

            @Override
            public void onProgress(String requestKey, long currentBytes, long totalBytes, Object userData) {

            }

            @Override
            public void onSuccess(String requestKey, String responseBody, Object userData) {

            }

            @Override
            public void onFailure(String requestKey, String errorMsg, Object userData) {
                // A failure only notifies idCard with empty extra fields; no result processing
                // runs.
                Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerUploadFail",idCard,"","");
                uploadTool.del_mapHttpRequst(requestKey);
            }
        };
        Map<String,String> params2 = new HashMap<>();
        params2.put("objKey",objKey);
        params2.put("idCard",idCard);
        // The request key is "upload" followed by objKey, e.g. uploadUser for objKey User. The
        // JSON string length is passed as the payload size.
        uploadTool.beganAsynUpload(modelObj.getRequestUrl(),"upload" + objKey,formData,formDataSrc.length(),httpListener,params2);
    }

    /**
     * Mirrors upload but uses the model's plain server keys. It still sends through the Upload
     * tool and tags its results and failures as downloads.
     */
    protected void download(String objKey,Map<String,String> params,String idCard){
        if(uploadTool == null){
            uploadTool = (Upload) Factoray.getInstance().getTool(FrameKeyDefine.Upload);
        }
        BusinessModelBase modelObj = Factoray.getInstance().getModel(objKey);
        if(requestAgreementObj == null){
            requestAgreementObj = (RequestAgreement) Factoray.getInstance().getTool("RequestAgreement");
        }
        InfoContent requestAgreementInfoContentObj = new InfoContent();
        requestAgreementObj.setInfoContentObj(requestAgreementInfoContentObj);
        requestAgreementObj.setServerMsgKey(modelObj.getServerRequestMsgKey());
        requestAgreementObj.setServerObjKey(modelObj.getServerRequestObjKey());
        for(Map.Entry<String,String> obj : params.entrySet()){
            requestAgreementObj.setInfoContent(obj.getKey(), obj.getValue());
        }
        requestAgreementObj.objToJson();
        String formDataSrc = requestAgreementObj.getAgreementJson();
        Map<String,String> formData = new HashMap<>();
        formData.put("data", formDataSrc);
        HttpListener httpListener = new HttpListener() {
            @Override
            public void onSuccess(String requestKey, byte[] response, Object userData) {
                byte[] temp = response.clone();
                Map<String,String> params = (Map<String,String>) userData;
                downloadResultProcess(requestKey,temp,params);
                uploadTool.del_mapHttpRequst(requestKey);
            }

            @Override
            public void onProgress(String requestKey, long currentBytes, long totalBytes, Object userData) {

            }

            @Override
            public void onSuccess(String requestKey, String responseBody, Object userData) {

            }

            @Override
            public void onFailure(String requestKey, String errorMsg, Object userData) {
                Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail",idCard,"","");
                uploadTool.del_mapHttpRequst(requestKey);
            }
        };
        Map<String,String> params2 = new HashMap<>();
        params2.put("objKey",objKey);
        params2.put("idCard",idCard);
        // The key here is "downLoad" + objKey + idCard, e.g. downLoadUser42 for objKey User and
        // idCard 42, so requests for different idCards get different keys.
        uploadTool.beganAsynUpload(modelObj.getRequestUrl(),"downLoad" + objKey + idCard,formData,formDataSrc.length(),httpListener,params2);
    }

    //发送消息，消息主体为动作类型和一个map
    protected void sendMsg(String idCard,String msgKey,Map<String,String> params){
        Factoray.getInstance().getMsgObject().sendMessage(msgKey,idCard,"",params);
    }

    protected void downloadResultProcess(String requestKey, byte[] response, Map<String,String> params){
        if(retrunAgreementObj == null){
            retrunAgreementObj = (ReturnAgreement) Factoray.getInstance().getTool("ReturnAgreement");
        }
        // Parsing into the shared agreement overwrites the fields of any earlier reply before the
        // code check.
        retrunAgreementObj.jsonToObj(response);
        if(needModelErrorCodeList.contains(retrunAgreementObj.getErrorCode())){
            TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
            String dataInfo = retrunAgreementObj.getInfoContentObj().getJsonData();
            // Conversion needs objKey from the callback map, and requireNonNull throws if it is
            // missing instead of passing null on.
            typeConversion.startDownloadConversion(Objects.requireNonNull(params.get("objKey")),dataInfo);
        }
        Map<String,String> tempParams = new HashMap<>();
        // The message is sent for every code, including codes outside the list, so listeners must
        // check errCode themselves.
        tempParams.put("errCode",retrunAgreementObj.getErrorCode());
        tempParams.put("errMsg",retrunAgreementObj.getErrorMsg());
        tempParams.put("objKey",params.get("objKey"));
        sendMsg(params.get("idCard"),"DataSynchronizerDowload",tempParams);
    }

    /**
     * Same flow as downloadResultProcess, but it calls startUploadConversion and sends
     * DataSynchronizerUpload.
     */
    protected void uploadResultProcess(String requestKey, byte[] response, Map<String,String> params){
        if(retrunAgreementObj == null){
            retrunAgreementObj = (ReturnAgreement) Factoray.getInstance().getTool("ReturnAgreement");
        }
        retrunAgreementObj.jsonToObj(response);
        if(needModelErrorCodeList.contains(retrunAgreementObj.getErrorCode())){
            TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
            String dataInfo = retrunAgreementObj.getInfoContentObj().getJsonData();
            typeConversion.startUploadConversion(Objects.requireNonNull(params.get("objKey")),dataInfo);
        }
        Map<String,String> tempParams = new HashMap<>();
        tempParams.put("errCode",retrunAgreementObj.getErrorCode());
        tempParams.put("errMsg",retrunAgreementObj.getErrorMsg());
        tempParams.put("objKey",params.get("objKey"));
        sendMsg(params.get("idCard"),"DataSynchronizerUpload",tempParams);
    }
}
