/*
 * Starts an app-program task by uploading its parameters through the return-only data
 * synchronizer. Both model fields are fetched from Factoray when the handler is constructed. On a
 * matching message, startTaskHandle reads the task keys, adds the SDK user id from MediaInfoManage
 * and registers the parameter map with GainInfoManage. It then resets AppStartTaskInfo and calls
 * startSyn for the AppStartTaskInfo object. An exception in any of these steps shows an error tip
 * instead of propagating.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.appprogram;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.appprogram.AppStartTaskInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 
 * 应用程序开始任务同步处理对象
 *
 */
public class AppprogramStartTaskSyncHandle extends ComponentBase {

	/**
	 * Looked up once per handler instance at construction, and reused by addSyncHash for every
	 * matched message.
	 */
	protected GainInfoManage gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");
	/**
	 * Reset by initData on each matched start request, before the upload is launched.
	 */
	protected AppStartTaskInfo appStartTaskInfo = (AppStartTaskInfo)Factoray.getInstance().getModel("AppStartTaskInfo");

	@Override
	public boolean receiveMsg(String configId, String commandId, Object msgParam) {
		return startTaskHandle(configId,commandId,msgParam);
	}

	
	
	/**
	 * 开始任务同步处理
	 * @param configId
	 * @param commandId
	 * @param msgParam
	 * @return
	 */
	protected boolean startTaskHandle(String configId,String commandId,Object msgParam) {
		// Only this exact pair is handled. configId must be non-null, because equals is called on
		// it outside the try.
		if(configId.equals("HttpApiAppprogramStartTaskDataSync") && commandId.equals("HttpApiStartUpload")) {
			try {
				ControlMsgParam CMMParam = (ControlMsgParam)msgParam;
				HashMap<String,String> paraData = (HashMap<String,String>)CMMParam.getParam();
				
				/**
				 * idCard：idCard，必填
					objectTypeKey：返回模式key，必填
					mediaKey：用户媒体key，必填
					mediaProductID：用户媒体产品id，必填
					taskKey：任务id，必填
					vendorKey：中间商key，必填
					taskStageObjectKey：任务阶段对象key，可以固定
					stairTypeKey：阶梯类型key，可以固定
					startTag:开始标识
				 */
				String idCard = paraData.get("idCard");
				String objectTypeKey= paraData.get("objectTypeKey");
				String mediaKey = paraData.get("mediaKey");
				String mediaProductID = paraData.get("mediaProductID");
				String taskKey = paraData.get("taskKey");
				
				String vendorKey = paraData.get("vendorKey");
				String taskStageObjectKey = paraData.get("taskStageObjectKey");
				
				String stairTypeKey = paraData.get("stairTypeKey");
				
				MediaInfoManage mm = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
				
				
				
				DataSynchronizer ds = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
				
				HashMap<String,String> syncParam = new HashMap<>();
				syncParam.put("objectTypeKey", objectTypeKey);
				syncParam.put("mediaKey", mediaKey);
				syncParam.put("mediaProductID", mediaProductID);
				syncParam.put("taskKey", taskKey);
				
				syncParam.put("vendorKey", vendorKey);
				syncParam.put("taskStageObjectKey", taskStageObjectKey);
				syncParam.put("stairTypeKey", stairTypeKey);
				// sdkUid comes from the media model, not from the message. If the model lookup
				// yields null, this line throws and the catch shows the error tip.
				syncParam.put("sdkUid", mm.getSdkUserId());
				
				// startTag is optional. It is copied only when present, so an absent tag adds no
				// key, whereas the keys above are put even when their value is null.
				if(paraData.containsKey("startTag")) {
					syncParam.put("startTag", paraData.get("startTag"));
				}
				
				
				
				
				// GainInfoManage gets the same map instance that is passed to startSyn below.
				gainInfoManage.addSyncHash(syncParam);
				
				//重置app开始任务信息内部数据
				appStartTaskInfo.initData();
				
				DataSynchronizerReturnOnly objSync = (DataSynchronizerReturnOnly)ds.getDataSyncObj("DataSynchronizerReturnOnly");
				
				// The object name matches the model reset just above. idCard travels as a separate
				// argument, not inside syncParam.
				objSync.startSyn("AppStartTaskInfo", "upload", idCard, syncParam);
				
			}catch(Exception e) {
				showErrTips("开始任务同步处理类", "开始任务同步处理类-开始任务请求消息处理-控件消息参数错误");
			}
		}
		
		// Every path ends here, including the one where startSyn has already been called.
		return false;
	}

}
