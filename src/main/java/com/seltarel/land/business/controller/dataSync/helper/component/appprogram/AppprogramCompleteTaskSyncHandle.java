/*
 * Builds and starts the upload sync for a completed task. For sender
 * "HttpApiAppprogramCompleteTaskDataSync" with event "HttpApiStartUpload" it copies task fields
 * from the message map and adds the SDK user id from MediaInfoManage and the phone model and IP
 * from DeviceInfo. It copies four optional fields when present and serializes the step results to
 * JSON. It then starts DataSynchronizerReturnOnly under key tag "AppprogramOrderInfo".
 */
package com.seltarel.land.business.controller.dataSync.helper.component.appprogram;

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

//完成任务数据同步处理类
public class AppprogramCompleteTaskSyncHandle extends ComponentBase {
	
	@Override
	public boolean receiveMsg(String sendId, String eventName, Object param) {
		
		boolean isHandle = completeTaskHandle(sendId, eventName, param);
		if(isHandle) return true;
		
		return false;
	}
	
	@SuppressWarnings("unchecked")
	protected boolean completeTaskHandle(String sendId, String eventName, Object param) {
		
		if(sendId.equals("HttpApiAppprogramCompleteTaskDataSync") && eventName.equals("HttpApiStartUpload")) {
			
			try {
				
				ControlMsgParam controlMsgParamObj = (ControlMsgParam)param;
				
				HashMap<String, Object> paramList = (HashMap<String, Object>)controlMsgParamObj.getParam();
				
				// idCard is passed to startSyn as the user name and is not put in the task map.
				String username = (String)paramList.get("idCard");
				
				String objectTypeKey = (String)paramList.get("objectTypeKey");
				String mediaKey = (String)paramList.get("mediaKey");
				String mediaProductID = (String)paramList.get("mediaProductID");
				String taskKey = (String)paramList.get("taskKey");
				String vendorKey = (String)paramList.get("vendorKey");
				String taskStageObjectKey = (String)paramList.get("taskStageObjectKey");
				String mediaAdditionalInfo = (String)paramList.get("mediaAdditionalInfo");
				String stairTypeKey = (String)paramList.get("stairTypeKey");
				
				// stepResultList must be present: a missing entry makes isEmpty throw, which is
				// caught below and ends in an error tip with nothing sent.
				ArrayList<StepResult> stepResultList = (ArrayList<StepResult>)paramList.get("stepResultList");
				
				MediaInfoManage mediaInfoManageObj = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
				DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
				
				DataSynchronizer dataSynchronizerTool = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
				
				//添加数据同步事件--开始
				HashMap<String, String> taskList = new HashMap<String, String>(); //添加参数列表
				taskList.put("objectTypeKey", objectTypeKey);
				taskList.put("mediaKey", mediaKey);
				taskList.put("mediaProductID", mediaProductID);
				taskList.put("taskKey", taskKey);
				taskList.put("vendorKey", vendorKey);
				taskList.put("taskStageObjectKey", taskStageObjectKey);
				taskList.put("mediaAdditionalInfo", mediaAdditionalInfo);
				taskList.put("stairTypeKey", stairTypeKey);
				
				// sdkUid, deviceInfo and ip come from the app's models, not from the message.
				taskList.put("sdkUid", mediaInfoManageObj.getSdkUserId());
				
				taskList.put("deviceInfo", deviceInfo.getPhoneModel());
				taskList.put("ip", deviceInfo.getIp());
				
				//是否不上传
				if(paramList.containsKey("isNoUpload")) {
					
					taskList.put("isNoUpload", (String)paramList.get("isNoUpload"));
				}
				//任务完成类型
				if(paramList.containsKey("taskCompleteType")) {
					
					taskList.put("taskCompleteType", (String)paramList.get("taskCompleteType"));
				}
				//难度等级
				if(paramList.containsKey("difficultyLevel")) {
					
					taskList.put("difficultyLevel", (String)paramList.get("difficultyLevel"));
				}
				//执行任务结果信息列表
				if(paramList.containsKey("taskExecuteResultInfoList")) {
					
					taskList.put("taskExecuteResultInfoList", (String)paramList.get("taskExecuteResultInfoList"));
				}
				
				// With an empty list the stepResultList key is left out of the map entirely.
				if(!stepResultList.isEmpty()) {
					
					//Json实用工具初始化
					JsonTool jsonTool = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
					
					//步骤结果数据列表
					JSONArray stepResultJsonArrary = new JSONArray();
					String stepResultListInfoJsonStr = "";
					if(stepResultList.size() > 0) {
						
						for(StepResult stepResultObj : stepResultList) {
							
							JSONObject stepResultJsonObj = new JSONObject();
							
							stepResultJsonObj.put("stepObjKey", stepResultObj.getStepObjKey());//步骤对象主键
							stepResultJsonObj.put("stepNum", stepResultObj.getStepNum());//步骤序号
							stepResultJsonObj.put("stepResultContent", stepResultObj.getStepResultContent());//步骤结果内容
							stepResultJsonObj.put("imageBaseName", stepResultObj.getImageBaseName());//图片文件名
							
							// Each element is the string form of the step object, so the array
							// holds JSON strings rather than nested objects.
							stepResultJsonArrary.put(jsonTool.objectToString(stepResultJsonObj));
						}
						// Example: two steps give an array of two such strings, and the whole
						// array is then turned into one string stored under stepResultList.
						stepResultListInfoJsonStr = jsonTool.JsonArrayObjToString(stepResultJsonArrary);
					}
					taskList.put("stepResultList", stepResultListInfoJsonStr);
				}
				
				DataSynchronizerReturnOnly dataSyncObjReturnOnly = (DataSynchronizerReturnOnly)dataSynchronizerTool.getDataSyncObj("DataSynchronizerReturnOnly");
				String keyTag = "AppprogramOrderInfo";
				dataSyncObjReturnOnly.startSyn(keyTag, "upload", username, taskList);
				//添加数据同步事件--结束
				
				return true;
				
			}
			catch(Exception e) {
				
				// Reached when a cast fails, a model lookup returns null, or stepResultList is
				// missing; the message is then left unhandled.
				showErrTips("应用完成任务同步处理类", "应用完成任务同步处理类-完成任务开始处理处理-控件消息参数错误");
			}
		}
		
		return false;
	}
}
