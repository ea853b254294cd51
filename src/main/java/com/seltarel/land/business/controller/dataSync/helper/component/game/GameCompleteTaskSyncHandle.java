/*
 * Submits a completed game task together with its step results. The handler copies eight task
 * fields from the message and adds the sdk user id, phone model and ip from factory models. When
 * the step list is not empty, it turns the list into one JSON string. The map is then uploaded
 * through the return-only synchronizer under the fixed key GameOrderInfo. It matches the audit
 * upload handler except that it sends stairTypeKey, has no optional flags and leaves
 * stepResultList out for an empty list. Matching messages return true after startSyn; exceptions
 * show an error tip and return false.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.game;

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
 * 应用完成任务同步处理类
 */
public class GameCompleteTaskSyncHandle extends ComponentBase {
    public GameCompleteTaskSyncHandle() {
    }

    @Override
    public boolean receiveMsg(String controlKey, String controlAct, Object controlMsgObj) {
        // 完成任务消息开始处理
        return this.completeTaskHandle(controlKey, controlAct, controlMsgObj);
    }

    /**
     * 完成任务消息开始处理
     */
    protected boolean completeTaskHandle(String controlKey, String controlAct, Object controlMsgObj) {
        //任务开始处理
        if (controlKey.equals("HttpApiGameCompleteTaskDataSync") &&
                controlAct.equals("HttpApiStartUpload")) {
            // Everything from the casts to startSyn sits in this try, so any failure ends in the
            // single error tip below.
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
                String stairTypeKey = (String) controlParam.get("stairTypeKey");
                // Must not be null: isEmpty is called on it below, and a null list ends the upload
                // with the error tip. The cast is unchecked, so element types are only checked
                // when the loop reads them.
                ArrayList<StepResult> stepResultArrayList = (ArrayList<StepResult>) controlParam.get("stepResultList");
                //获取渠道同步相关必传参数
                MediaInfoManage mediaInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
                // Both models are looked up on every message. A null model fails at its getter
                // call below and is caught.
                DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");

                //获取数据同步器
                DataSynchronizer md = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                //封装参数容器
                HashMap<String, String> postParam = new HashMap<String, String>();
                //组装任务提交参数
                postParam.put("objectTypeKey", objectTypeKey);
                postParam.put("mediaKey", mediaKey);
                postParam.put("mediaProductID", mediaProductID);
                postParam.put("taskKey", taskKey);
                postParam.put("vendorKey", vendorKey);
                postParam.put("taskStageObjectKey", taskStageObjKey);
                postParam.put("mediaAdditionalInfo", addInfo);
                // Entries missing from the message are stored as null values under their keys.
                postParam.put("stairTypeKey", stairTypeKey);
                //sdk用户信息
                postParam.put("sdkUid", mediaInfo.getSdkUserId());
                //手机信息
                postParam.put("deviceInfo", deviceInfo.getPhoneModel());
                //手机ip信息
                postParam.put("ip", deviceInfo.getIp());
                // With an empty list the stepResultList key is not added at all, so the receiver
                // gets no key rather than the empty string the audit upload sends.
                if (!stepResultArrayList.isEmpty()) {
                    JsonTool jsontool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
                    //循环组装提交截图参数
                    int stepResultSize = 0;
                    stepResultSize = stepResultArrayList.size();
                    String stepResultStr = "";
                    JSONArray jsons = new JSONArray();
                    if (stepResultSize > 0) {
                        // Each StepResult becomes a four-field JSONObject, converted to text and
                        // added as a string element; three results give an array of three JSON
                        // strings.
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
                    postParam.put("stepResultList", stepResultStr);
                }
                //处理返回定制型同步处理
                DataSynchronizerReturnOnly returnSync = (DataSynchronizerReturnOnly) md.getDataSyncObj("DataSynchronizerReturnOnly");
                // The fixed key means every completed-task upload uses the same sync key, with
                // idCard passed separately from the map.
                returnSync.startSyn("GameOrderInfo", "upload", idCard, postParam);
                return true;
            } catch (Exception err) {
                showErrTips("应用完成任务同步处理类", "应用完成任务同步处理类-完成任务开始处理处理-控件消息参数错误");
            }
        }
        return false;
    }

}
