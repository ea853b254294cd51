/*
 * Uploads a task-cancel request through the model-free data synchronizer. cancelTaskHandle takes
 * six keys plus idCard from the message and copies the six into a new map. It then calls startSyn,
 * naming TaskController as the target and applyCancelTask as its action. A missing synchronizer,
 * or any exception, is reported with an error tip.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.audit;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.MFreeDataSynchronizer;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 
 * 审计取消任务数据同步处理
 *
 */
public class AuditCancelTaskSyncHandle extends ComponentBase {

	@Override
	public boolean receiveMsg(String configId, String commandId, Object msgParam) {
		return cancelTaskHandle(configId,commandId,msgParam);
	}
	
	/**
	 * 取消任务开始处理
	 * @param configId
	 * @param commandId
	 * @param msgParam
	 * @return
	 */
	protected boolean cancelTaskHandle(String configId,String commandId,Object msgParam) {
		// Only this exact pair is handled. configId must be non-null, since equals is called on it
		// outside the try.
		if(configId.equals("HttpApiCancelTaskDataSync") && commandId.equals("HttpApiStartUpload")) {
			try {
				ControlMsgParam CMMParam = (ControlMsgParam)msgParam;
				HashMap<String,String> paraData = (HashMap<String,String>)CMMParam.getParam();
				/**
				 * idCard			idCard
					vendorKey		中间商key
					objectTypeKey		列表刷新类型key
					taskKey		任务key
					mediaKey		用户媒体key
					mediaProductID		媒体产品id
					taskStageObjectKey		任务阶段对象key
				 */
				String idCard = paraData.get("idCard");
				String vendorKey = paraData.get("vendorKey");
				String objectTypeKey = paraData.get("objectTypeKey");
				String taskKey = paraData.get("taskKey");
				String mediaKey = paraData.get("mediaKey");
				String mediaProductID = paraData.get("mediaProductID");
				String taskStageObjectKey = paraData.get("taskStageObjectKey");
				
				DataSynchronizer ds = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
				
				
				HashMap<String,String> syncParam = new HashMap<>();
				syncParam.put("vendorKey", vendorKey);
				syncParam.put("objectTypeKey", objectTypeKey);
				syncParam.put("taskKey", taskKey);
				syncParam.put("mediaKey", mediaKey);
				syncParam.put("mediaProductID", mediaProductID);
				syncParam.put("taskStageObjectKey", taskStageObjectKey);
				
				// This handler asks for the DataSyncModelFreeUse synchronizer, cast to
				// MFreeDataSynchronizer, rather than the return-only one. The result is checked
				// for null before it is used.
				MFreeDataSynchronizer objSync = (MFreeDataSynchronizer)ds.getDataSyncObj("DataSyncModelFreeUse");
				if(objSync!=null) {
					// This startSyn takes a controller name and an action name ahead of the
					// direction and idCard.
					objSync.startSyn("TaskController","applyCancelTask", "upload", idCard, syncParam);
				}else {
					showErrTips("无M层数据同步器获取异常", "取消任务数据同步处理类 - 无M层数据同步器获取异常");
				}
				// True once the ids matched, including the case where no synchronizer was found
				// and only a tip was shown.
				return true;
			}catch (Exception e) {
				// Any exception in the block, such as msgParam not being a ControlMsgParam, shows
				// this tip and leads to the false below.
				showErrTips("取消任务数据同步处理类", "取消任务数据同步处理类-取消任务开始处理处理-控件消息参数错误");
			}
		}
		return false;
	}

}
