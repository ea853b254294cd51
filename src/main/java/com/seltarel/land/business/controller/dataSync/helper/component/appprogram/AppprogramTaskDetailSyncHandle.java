/*
 * Downloads app-program task detail data through the return-only synchronizer. startDownloadHandle
 * reads seven values from the message's map and registers five of them with GainInfoManage. It
 * builds the data object name from taskObjKey, so which object is synced depends on the request
 * rather than on a fixed name. idCard goes to startSyn as its own argument.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.appprogram;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 
 * 应用程序任务明细数据同步类
 *
 */
public class AppprogramTaskDetailSyncHandle extends ComponentBase {

	
	/**
	 * Fetched once when the handler is constructed, and shared by every matched message.
	 */
	protected GainInfoManage gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");

	
	@Override
	public boolean receiveMsg(String configId, String commandId, Object msgParam) {
		return startDownloadHandle(configId,commandId,msgParam);
	}

	/**
	 * 开始下载请求处理
	 * @param configId
	 * @param commandId
	 * @param msgParam
	 * @return
	 */
	protected boolean startDownloadHandle(String configId,String commandId,Object msgParam) {
		// Both ids are compared exactly. A null configId throws before the try is entered.
		if(configId.equals("HttpApiAppprogramTaskDetailDataSync") && commandId.equals("HttpApiStartDownload")) {
			try {
				ControlMsgParam CMMParam = (ControlMsgParam)msgParam;
				HashMap<String,String> paraData = (HashMap<String,String>)CMMParam.getParam();
				
				/**
				 * idCard：	idCard
				 * objectTypeKey：	回顾列表刷新类型key
				 * mediaKey：	用户媒体key
				 * mediaProductID：	用户媒体产品id
				 * vendorKey：	中间商key
				 * taskKey：	任务key
				 * taskObjKey：	接口对象key
				 */
				
				String idCard = paraData.get("idCard");
				String objectTypeKey= paraData.get("objectTypeKey");
				String mediaKey = paraData.get("mediaKey");
				String mediaProductID = paraData.get("mediaProductID");
				String vendorKey = paraData.get("vendorKey");
				String taskKey = paraData.get("taskKey");
				String taskObjKey = paraData.get("taskObjKey");
				
				
				DataSynchronizer ds = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
				
				
				// taskObjKey is used only to build the object name and is never put into this map.
				// Keys absent from paraData become null values here.
				HashMap<String,String> syncParam = new HashMap<>();
				syncParam.put("objectTypeKey", objectTypeKey);
				syncParam.put("mediaKey", mediaKey);
				syncParam.put("mediaProductID", mediaProductID);
				syncParam.put("vendorKey", vendorKey);
				syncParam.put("taskKey", taskKey);
				
				
				// Receives the same map instance that is afterwards passed to startSyn.
				gainInfoManage.addSyncHash(syncParam);
				
				
				
				// 数据对象名由 taskObjKey 加上 "_AppprogramTaskStageManage" 后缀组成
				String dataObjName = taskObjKey+"_AppprogramTaskStageManage";
				DataSynchronizerReturnOnly objSync = (DataSynchronizerReturnOnly)ds.getDataSyncObj("DataSynchronizerReturnOnly");
				
				objSync.startSyn(dataObjName, "download", idCard, syncParam);
				
				
				return true;
			}catch(Exception e) {
				
			}
		}
		// Reached for unmatched ids or when any step inside the try threw.
		return false;
	}

}
