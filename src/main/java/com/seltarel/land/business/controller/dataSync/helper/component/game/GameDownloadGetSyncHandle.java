/*
 * Requests a download address for a game task or activity when the target is
 * HttpApiGameTaskDownloadGetDataSync and the action is HttpApiStartDownload. startSyncHandle reads
 * the string parameters from the ControlMsgParam and copies six of them into a new request map. It
 * registers that map with the shared GainInfoManage model, then starts a download-mode sync whose
 * id is built from taskObjKey. Any exception in that path is reported through showErrTips, and the
 * method returns false.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.game;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 游戏软件下载地址获取数据同步类
 * 接收消息：
	 * HttpApiGameTaskDownloadGetDataSync 获取试玩或真实任务活动下载地址HTTP接口消息
	 * HttpApiStartDownload 开始同步下载数据代码
 */
public class GameDownloadGetSyncHandle extends ComponentBase {
	
	/**
	 * Shared model looked up once in the constructor; every handled message adds its request map
	 * to it.
	 */
	protected GainInfoManage gainInfoManage = null;
	
	public GameDownloadGetSyncHandle() {
		// The cast needs the factory to return a GainInfoManage under this key, or construction
		// throws ClassCastException.
		this.gainInfoManage = (GainInfoManage) Factoray.getInstance().getModel("GainInfoManage");
	}
	
	/**
	 * 接收消息
	 * @param target 操作对象句柄（类名）
	 * @param action 操作动作名称
	 * @param msg 消息对象（调用对象时传递过来的附带参数一般是这个对象）
	 * @return boolean 返回该控件对本次消息是否进行了有效处理, true=有效 fasle=无效
	 * */
	public boolean receiveMsg(String target,String action,Object msg){
		return this.startSyncHandle(target,action,msg);
	}
	
	/**
	 * 开始同步下载处理
	 * @param target 操作对象句柄（类名）
	 * @param action 操作动作名称
	 * @param msg 消息对象（调用对象时传递过来的附带参数一般是这个对象）
	 * @return boolean 返回是否处理完成 有连续处理多个消息的 优先返回
	 */
	protected boolean startSyncHandle(String target,String action,Object msg) {
		boolean returnBoo = false;
		// target and action are dereferenced before the try block, so a null in either throws
		// NullPointerException to the caller.
		if(target.equals("HttpApiGameTaskDownloadGetDataSync") && action.equals("HttpApiStartDownload")) {
			try {
			//控件消息参数对象
			ControlMsgParam msgParam = (ControlMsgParam)msg;
			//读取参数
			@SuppressWarnings("unchecked")
			HashMap<String,String> paramHash = (HashMap<String,String>)msgParam.getParam();
			// Missing keys read as null, and those nulls are copied into the request map as
			// values.
			String idCard = paramHash.get("idCard");
			String taskObjKey = paramHash.get("taskObjKey");		//任务或活动信息对象key
			String objectTypeKey = paramHash.get("objectTypeKey");	//设备对象key
			String vendorKey = paramHash.get("vendorKey");			//渠道对象key
			String taskKey = paramHash.get("taskKey");				//任务或活动key
			String mediaKey = paramHash.get("mediaKey");			//媒体key
			String mediaProductId = paramHash.get("mediaProductId");	//媒体产品id
			String androidosv = paramHash.get("androidosv");
			
			//数据同步模型代码
			DataSynchronizer dataSync = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");

			//设置同步类额外参数
			HashMap<String, String> dataSyncParam = new HashMap<>();
			// Only these six keys are forwarded; idCard goes to startSyn as its own argument, and
			// taskObjKey only builds the sync id.
			dataSyncParam.put("objectTypeKey", objectTypeKey);
			dataSyncParam.put("vendorKey", vendorKey);
			dataSyncParam.put("taskKey", taskKey);
			dataSyncParam.put("mediaKey", mediaKey);
			dataSyncParam.put("mediaProductId", mediaProductId);
			dataSyncParam.put("androidosv", androidosv);
			
			
		//增加请求参数到 信息管理模型
		gainInfoManage.addSyncHash(dataSyncParam);
		
		//设置数据同步类的ID
		String dataSyncId = taskObjKey+"_GetDownloadUrl";
		//提交HTTP请求
		DataSynchronizerReturnOnly downloadSync = (DataSynchronizerReturnOnly)dataSync.getDataSyncObj("DataSynchronizerReturnOnly");
		// The id is taskObjKey plus the _GetDownloadUrl suffix, so "t42" gives
		// "t42_GetDownloadUrl", and a missing taskObjKey gives "null_GetDownloadUrl".
		downloadSync.startSyn(dataSyncId, "download", idCard, dataSyncParam);
			
			// Set only after startSyn returns normally, so any exception above leaves the result
			// false.
			returnBoo = true;
			
			} catch(Exception e) {
				this.showErrTips("游戏软件下载地址获取数据同步类", "游戏软件下载地址获取数据同步类-开始同步下载数据处理-控件消息参数对象对象");
			}
		}
		return returnBoo;
	}

}
