/*
 * Requests execution-detail data for one game task or activity when the target is
 * HttpApiGameTaskDetailDataSync and the action is HttpApiStartDownload. startSyncHandle reads the
 * string parameters from the ControlMsgParam and forwards five of them in a new request map. It
 * then starts a download-mode sync whose id is taskObjKey followed by _GameTaskStageManage. It
 * returns true only when startSyn returns without an exception.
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
 * 游戏任务活动执行详情数据同步控件
 * 接收消息：
	 * HttpApiGameTaskDetailDataSync 获取任务执行详情活动数据HTTP处理接口调用消息
	 * HttpApiStartDownload  开始同步下载数据
 */
public class GameTaskDetailSyncHandle extends ComponentBase {
	
	protected GainInfoManage gainInfoManage = null;
	
	public GameTaskDetailSyncHandle() {
		this.gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");
	}
	
	/**
	 * 接收消息
	 * @param target 操作对象句柄（类名）
	 * @param action 操作动作名称
	 * @param msg 消息对象（调用对象时传递过来的附带参数一般是这个对象）
	 * @return boolean 返回该控件对本次消息是否进行了有效处理, true=有效 fasle=无效
	 * */
	public boolean receiveMsg(String target,String action,Object msg){
		return this.startSyncHandle(target, action, msg);
	}
	
	/**
	 * 开始同步下载处理
	 * @param target 操作对象句柄（类名）
	 * @param action 操作动作名称
	 * @param msg 消息对象（调用对象时传递过来的附带参数一般是这个对象）
	 * @return boolean 返回是否处理完成 有连续处理多个消息的 优先返回
	 */
	protected boolean startSyncHandle(String target,String action,Object msg) {
		// target and action are dereferenced before the try block, so a null in either throws to
		// the caller.
		if(target.equals("HttpApiGameTaskDetailDataSync") && action.equals("HttpApiStartDownload")) {
		try {
			//控件消息参数对象
			ControlMsgParam msgParam = (ControlMsgParam)msg;
			//读取参数
			@SuppressWarnings("unchecked")
			HashMap<String,String> paramHash = (HashMap<String,String>)msgParam.getParam();
			String idCard = paramHash.get("idCard");
			String objectTypeKey = paramHash.get("objectTypeKey");//设备对象key
			String mediaKey = paramHash.get("mediaKey");//媒体key
			// Spelled mediaProductID here, like the start-task handler, whereas the
			// download-address handler uses mediaProductId.
			String mediaProductId = paramHash.get("mediaProductID");//媒体产品id
			String vendorKey = paramHash.get("vendorKey");//渠道对象key
			String taskKey = paramHash.get("taskKey");//任务或活动编号
			// Used only in the sync id and not forwarded; a missing key yields the id
			// null_GameTaskStageManage.
			String taskObjKey = paramHash.get("taskObjKey"); //任务或活动信息对象key
			
			//数据同步模型代码
			DataSynchronizer dataSync = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
			
			//设置同步类额外参数
			HashMap<String, String> dataSyncParam = new HashMap<>();
			// idCard and taskObjKey are left out of the map; idCard goes to startSyn as its own
			// argument.
			dataSyncParam.put("objectTypeKey", objectTypeKey);
			dataSyncParam.put("mediaKey", mediaKey);
			dataSyncParam.put("mediaProductID", mediaProductId);
			dataSyncParam.put("taskKey", taskKey);
			dataSyncParam.put("vendorKey", vendorKey);
			
			
			//设置数据同步类的ID
			String dataSyncId = taskObjKey+"_GameTaskStageManage";
			//提交HTTP请求
			DataSynchronizerReturnOnly downloadSync = (DataSynchronizerReturnOnly)dataSync.getDataSyncObj("DataSynchronizerReturnOnly");
			// For example, taskObjKey "a7" gives the id "a7_GameTaskStageManage" in download mode.
			downloadSync.startSyn(dataSyncId, "download", idCard, dataSyncParam);
			return true;
				
		} catch(Exception e) {
			// Failures are reported here, then fall through to return false.
			this.showErrTips("游戏获取任务执行详情同步处理类", "游戏获取任务执行详情同步处理类-开始同步下载数据处理-控件消息参数对象错误");
		}
		return false;
		}else {
			return false;
		}
	}

}
