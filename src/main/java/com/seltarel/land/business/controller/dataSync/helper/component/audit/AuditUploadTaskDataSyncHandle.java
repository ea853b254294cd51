/*
 * Builds and starts the upload of an audit task's step results. The message parameters become
 * plain string fields, media and device details from factory models are added, optional flags are
 * copied when present, and the step result list is turned into one JSON string. The finished map
 * goes to the return-only synchronizer under the fixed key AuditOrderInfo with the upload action.
 * A started upload returns true and an unmatched message returns false; any exception while
 * building or starting the upload shows an error tip and returns false.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.audit;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.audit.rePlayManage.StepResult;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提交任务数据同步类
 */
public class AuditUploadTaskDataSyncHandle extends ComponentBase {

    public AuditUploadTaskDataSyncHandle() {
    }

    @Override
    public boolean receiveMsg(String controlKey, String controlAct, Object controlMsgObj) {
        //提交任务消息开始处理
        return this.uploadTaskHandle(controlKey,controlAct,controlMsgObj);
    }

    /**
     * 提交任务消息开始处理
     */
    protected boolean uploadTaskHandle(String controlKey, String controlAct, Object controlMsgObj) {
        //任务开始处理
        if (controlKey.equals("HttpApiUploadTaskStepResultDataSync") &&
                controlAct.equals("HttpApiStartUpload")) {
            // Everything from the casts to startSyn sits in this try, so a wrong cast, a null list
            // or a failure inside startSyn all end in the single error tip below.
            try {
                //控件消息参数
                ControlMsgParam msgParam = (ControlMsgParam) controlMsgObj;
                //提交任务参数对象HashMap
                HashMap<String, Object> controlParam = (HashMap<String, Object>) msgParam.getParam();
                //获取任务类型，剥离数据同步公用字段
                String idCard = (String) controlParam.get("idCard");
                String objectTypeKey = (String) controlParam.get("objectTypeKey");
                String mediaKey = (String) controlParam.get("mediaKey");
                String mediaProductID = (String) controlParam.get("mediaProductID");
                String taskKey = (String) controlParam.get("taskKey");
                String vendorKey = (String) controlParam.get("vendorKey");
                String taskStageObjKey = (String) controlParam.get("taskStageObjectKey");
                String addInfo = (String) controlParam.get("mediaAdditionalInfo");

                // The cast is unchecked, so wrong element types only fail when the loop reads them
                // as StepResult. A null list fails at size() below and abandons the upload.
                ArrayList<StepResult> stepResultArrayList = (ArrayList<StepResult>) controlParam.get("stepResultList");

                //获取渠道同步相关必传参数
                MediaInfoManage mediaInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
                // Both models are looked up on every message. The sdk user id, phone model and ip
                // read from them are sent with each upload.
                DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
                //处理参数容器
                HashMap<String, String> childParam = new HashMap<>();
                //组装任务提交参数
                childParam.put("objectTypeKey", objectTypeKey);
                childParam.put("mediaKey", mediaKey);
                childParam.put("mediaProductID", mediaProductID);
                childParam.put("taskKey", taskKey);
                childParam.put("vendorKey", vendorKey);
                childParam.put("taskStageObjectKey", taskStageObjKey);
                // A parameter missing from the message is stored here as a null value, since
                // HashMap accepts null values.
                childParam.put("mediaAdditionalInfo", addInfo);
                //获取渠道id
                childParam.put("sdkUid", mediaInfo.getSdkUserId());
                //手机信息
                childParam.put("deviceInfo", deviceInfo.getPhoneModel());
                //手机ip信息
                childParam.put("ip", deviceInfo.getIp());

                //可选参数，存在时才传递
                if (controlParam.containsKey("isNoUpload")) {
                    childParam.put("isNoUpload", (String) controlParam.get("isNoUpload"));
                }
                if (controlParam.containsKey("taskCompleteType")) {
                    childParam.put("taskCompleteType", (String) controlParam.get("taskCompleteType"));
                }
                if (controlParam.containsKey("difficultyLevel")) {
                    childParam.put("difficultyLevel", (String) controlParam.get("difficultyLevel"));
                }
                if (controlParam.containsKey("taskExecuteResultInfoList")) {
                    childParam.put("taskExecuteResultInfoList", (String) controlParam.get("taskExecuteResultInfoList"));
                }
                // The JSON tool is fetched even for an empty list; a null tool would only fail
                // once the loop calls it.
                JsonTool jsontool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
                //循环组装提交截图参数
                int stepResultSize = 0;
                stepResultSize = stepResultArrayList.size();
                String stepResultStr = "";
                JSONArray jsons = new JSONArray();
                if (stepResultSize > 0) {
                    // Each step becomes a four-field JSONObject. It is turned into text and added
                    // to the array as a string element, so the final text is an array of JSON
                    // strings rather than nested objects; two results give two string entries.
                    for (StepResult stepResult : stepResultArrayList) {
                        JSONObject json = new JSONObject();
                        json.put("stepObjKey", stepResult.getStepObjKey());
                        json.put("stepNum", stepResult.getStepNum());
                        json.put("stepResultContent", stepResult.getStepResultContent());
                        json.put("imageBaseName", stepResult.getImageBaseName());
                        String jsonstr = jsontool.objectToString(json);
                        jsons.put(jsonstr);
                    }
                    stepResultStr = jsontool.JsonArrayObjToString(jsons);
                }
                //添加到参数容器
                childParam.put("stepResultList", stepResultStr);


                DataSynchronizer synchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                //处理返回定制型同步处理
                DataSynchronizerReturnOnly returnSync = (DataSynchronizerReturnOnly) synchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                // The key is a constant, so every audit upload uses the same sync key whatever the
                // task; idCard is passed as its own argument.
                String syncKey = "AuditOrderInfo";
                returnSync.startSyn(syncKey, "upload", idCard, childParam);
                return true;
            } catch (Exception err) {
                showErrTips("提交任务数据同步处理类", "提交任务消息开始处理-提交任务消息开始处理-控件消息参数错误");
            }
        }
        return false;
    }
}
