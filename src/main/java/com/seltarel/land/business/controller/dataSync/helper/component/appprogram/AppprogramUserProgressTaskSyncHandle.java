/*
 * Starts a download of the user's in-progress app-program tasks. receiveMsg hands each message to
 * startDownloadHandle, which acts on one config/command pair. It copies objectTypeKey, mediaKey
 * and mediaProductID into a new map and asks the return-only synchronizer to download
 * AppprogramUserProgressTaskManage for the given idCard.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.appprogram;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 
 * 用户进度任务同步处理类
 *
 */
public class AppprogramUserProgressTaskSyncHandle extends ComponentBase {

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
		// Both ids are compared exactly and case-sensitively. A null configId throws before the
		// try.
		if(configId.equals("HttpApiApprogramUserProgressTaskDataSync") && commandId.equals("HttpApiStartDownload")) {
			try {
				ControlMsgParam CMMParam = (ControlMsgParam)msgParam;
				HashMap<String,String> paraData = (HashMap<String,String>)CMMParam.getParam();
				
				/**
				 * idCard 		idCard
				 * objectTypeKey		回顾列表刷新类型key
				 * mediaKey		用户媒体key
				 * mediaProductID		用户媒体产品id
				 */
				String idCard = paraData.get("idCard");
				String objectTypeKey= paraData.get("objectTypeKey");
				String mediaKey = paraData.get("mediaKey");
				String mediaProductID = paraData.get("mediaProductID");
				
				DataSynchronizer ds = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
				
				// idCard is not stored here because startSyn receives it separately. Missing keys
				// are put with null values.
				HashMap<String,String> syncParam = new HashMap<>();
				syncParam.put("objectTypeKey", objectTypeKey);
				syncParam.put("mediaKey", mediaKey);
				syncParam.put("mediaProductID", mediaProductID);
				DataSynchronizerReturnOnly objSync = (DataSynchronizerReturnOnly)ds.getDataSyncObj("DataSynchronizerReturnOnly");
				
				objSync.startSyn("AppprogramUserProgressTaskManage", "download", idCard, syncParam);
				
				// Returned only after startSyn came back without an exception. An exception leads
				// to the false below.
				return true;
				
				
			}catch(Exception e) {
				
			}
		}
		return false;
	}

}
