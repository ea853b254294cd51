/*
 * Resubmits an audit task by uploading its details, including per-step results, through the
 * return-only synchronizer. reTryTaskHandle copies the scalar keys from the message's map into a
 * new map and adds the two optional keys only when they are present. It serializes the step result
 * list into one JSON array string with JsonTool. The whole map is then uploaded as
 * ReTryAuditOrderInfo for the given idCard, and any exception shows an error tip and yields false.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.audit;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.audit.rePlayManage.StepResult;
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
 * 
 * 审计重新提交任务数据同步处理类
 *
 */
public class AuditReTryTaskDataSyncHandle extends ComponentBase {

	@Override
	public boolean receiveMsg(String configId, String commandId, Object msgParam) {
		return reTryTaskHandle(configId,commandId,msgParam);
	}
	
	
	/**
	 * 重新提交任务处理
	 * @param configId
	 * @param commandId
	 * @param msgParam
	 * @return
	 */
	protected boolean reTryTaskHandle(String configId,String commandId,Object msgParam) {
		// Only this exact pair is handled. A null configId throws before the try is entered.
		if(configId.equals("HttpApiRetryTaskDataSync") && commandId.equals("HttpApiStartDownload")) {
			try {
				ControlMsgParam CMMParam = (ControlMsgParam)msgParam;
				HashMap<String,String> paraData = (HashMap<String,String>)CMMParam.getParam();
				
				/**
				 * idCard：idCard
				 * objectTypeKey：返回模式key
				 * mediaKey：用户媒体key
				 * mediaProductID：用户媒体产品id
				 * taskKey：任务key
				 * vendorKey：中间商key
				 * taskStageObjectKey：任务阶段对象key
				 * mediaAdditionalInfo：媒体附加信息
				 * stepResultList	list	步骤结果数组
				 * 
				 * 
				 *  "stepObjKey": "", 步骤对象id，识别步骤标记
				 *			"stepNum": "", 步骤号
				 *			"stepResultContent": "", 步骤结果内容
				 *			"imageBaseName": "", 图片名
				 *	 
				 *	  "difficultyLevel": "难度等级",
				 *	   "taskExecuteResultInfoList": ""  字符串化后  json数组结构体，任务执行结果信息列表
				 */
				
				String idCard = paraData.get("idCard");
				String objectTypeKey= paraData.get("objectTypeKey");
				String mediaKey = paraData.get("mediaKey");
				String mediaProductID = paraData.get("mediaProductID");
				String taskKey = paraData.get("taskKey");
				String vendorKey = paraData.get("vendorKey");
				String taskStageObjectKey = paraData.get("taskStageObjectKey");
				String mediaAdditionalInfo = paraData.get("mediaAdditionalInfo");

				
				// The map is declared with String values, but this entry must hold an ArrayList of
				// StepResult at runtime, and the cast through Object lets that compile. A missing
				// entry gives null, so the size call below throws and ends in the error tip.
				ArrayList<StepResult> stepResultList = (ArrayList<StepResult>)(Object)paraData.get("stepResultList");
			
				
				
				DataSynchronizer ds = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
				
				
				// Scalar keys are put even when absent from paraData, in which case they carry
				// null values.
				HashMap<String,String> syncParam = new HashMap<>();
				syncParam.put("objectTypeKey", objectTypeKey);
				syncParam.put("mediaKey", mediaKey);
				syncParam.put("mediaProductID", mediaProductID);
				syncParam.put("taskKey", taskKey);
				syncParam.put("vendorKey", vendorKey);
				syncParam.put("taskStageObjectKey", taskStageObjectKey);
				syncParam.put("mediaAdditionalInfo", mediaAdditionalInfo);
				
				// These two keys are optional and are copied only when present, so an absent key
				// adds nothing rather than a null entry.
				if(paraData.containsKey("difficultyLevel")) {
					syncParam.put("difficultyLevel", paraData.get("difficultyLevel"));
				}
				if(paraData.containsKey("taskExecuteResultInfoList")) {
					syncParam.put("taskExecuteResultInfoList", paraData.get("taskExecuteResultInfoList"));
				}
				
				
				
				JsonTool jt = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
				JSONArray stepListJS = new JSONArray();
				// Stays the empty string when the list is empty, so the stepResultList key is
				// always sent: "" for no steps, otherwise the serialized array.
				String stepResultListJS = "";
				
				if(stepResultList.size()>0) {
					for(StepResult sr:stepResultList) {
						// Each StepResult becomes an object with stepObjKey, stepNum,
						// stepResultContent and imageBaseName. The array receives whatever
						// objectToString returns for that object, not the JSONObject itself, so
						// two results give a two-element array.
						JSONObject temp  = new JSONObject();
						temp.put("stepObjKey", sr.getStepObjKey());
						temp.put("stepNum", sr.getStepNum());
						temp.put("stepResultContent", sr.getStepResultContent());
						temp.put("imageBaseName", sr.getImageBaseName());
						stepListJS.put(jt.objectToString(temp));
						
					}
					// Converted once after the loop, so the whole list goes into syncParam as a
					// single value.
					stepResultListJS = jt.JsonArrayObjToString(stepListJS);
				}
				
				syncParam.put("stepResultList", stepResultListJS);
				

				
				DataSynchronizerReturnOnly objSync = (DataSynchronizerReturnOnly)ds.getDataSyncObj("DataSynchronizerReturnOnly");
				// Started only after stepResultList has been added, so the upload always includes
				// that key.
				objSync.startSyn("ReTryAuditOrderInfo", "upload", idCard, syncParam);
				return true;
			}catch(Exception e) {
				showErrTips("提交任务数据同步处理类", "提交任务消息开始处理-重新提交任务数据同步处理类处理-控件消息参数错误");
			}
		}
		return false;
	}
	

}
