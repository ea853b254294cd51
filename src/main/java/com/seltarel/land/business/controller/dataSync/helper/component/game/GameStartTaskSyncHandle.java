/*
 * Starts a game task or activity in upload mode when the target is HttpApiGameStartTaskDataSync
 * and the action is HttpApiStartUpload. The message parameters are copied into a request map,
 * which also gets the SDK user id from MediaInfoManage and, when present, a startTag. The map is
 * then registered with the shared GainInfoManage model. GameStartTaskInfo is reset just before the
 * sync starts. startTaskHandle returns false on every path, so receiveMsg never reports a message
 * as handled.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.game;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.model.game.GameStartTaskInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/***
 * 游戏开始任务或活动
 * 接收消息：
	 * HttpApiGameStartTaskDataSync 
	 * HttpApiStartUpload 开始同步代码
 */
public class GameStartTaskSyncHandle extends ComponentBase {
	
	/**
	 * Both models are looked up once in the constructor and shared by every message this component
	 * handles.
	 */
	protected GainInfoManage gainInfoManage = null;
	protected GameStartTaskInfo gameStartTaskInfo = null;
	
	public GameStartTaskSyncHandle() {
		this.gainInfoManage = (GainInfoManage)Factoray.getInstance().getModel("GainInfoManage");
		this.gameStartTaskInfo = (GameStartTaskInfo)Factoray.getInstance().getModel("GameStartTaskInfo");
	}
	
	/**
	 * 接收消息
	 * @param target 操作对象句柄（类名）
	 * @param action 操作动作名称
	 * @param msg 消息对象（调用对象时传递过来的附带参数一般是这个对象）
	 * @return boolean 返回该控件对本次消息是否进行了有效处理, true=有效 fasle=无效
	 * */
	public boolean receiveMsg(String target,String action,Object msg){
		return this.startTaskHandle(target, action, msg);
	}
	
	/**
	 * 开始任务处理
	 * @param target 操作对象句柄（类名）
	 * @param action 操作动作名称
	 * @param msg 消息对象（调用对象时传递过来的附带参数一般是这个对象）
	 * @return boolean 返回是否处理完成 有连续处理多个消息的 优先返回
	 */
	protected boolean startTaskHandle(String target,String action,Object msg) {
		// target and action are dereferenced outside the try block, so a null in either throws to
		// the caller.
		if(target.equals("HttpApiGameStartTaskDataSync") && action.equals("HttpApiStartUpload")) {
		try {
			//控件消息参数对象
			ControlMsgParam msgParam = (ControlMsgParam)msg;
			//读取参数
			@SuppressWarnings("unchecked")
			HashMap<String,String> paramHash = (HashMap<String,String>)msgParam.getParam();
			String idCard = paramHash.get("idCard");
			String objectTypeKey = paramHash.get("objectTypeKey");//设备对象key
			String mediaKey = paramHash.get("mediaKey");//媒体key
			// Read and forwarded under the key mediaProductID, with a capital ID.
			String mediaProductId = paramHash.get("mediaProductID");//媒体产品id
			String taskKey = paramHash.get("taskKey");//任务或活动编号
			String vendorKey = paramHash.get("vendorKey");//渠道对象key
			String taskStageObjectKey = paramHash.get("taskStageObjectKey");//阶段信息对象key
			String stairTypeKey = paramHash.get("stairTypeKey");//阶段类型标签
			
			// Looked up on each message, unlike the two fields; its getSdkUserId result is sent as
			// sdkUid.
			MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
				
			//数据同步模型代码
			DataSynchronizer dataSync = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
			
			//设置同步类额外参数
			HashMap<String, String> dataSyncParam = new HashMap<>();
			dataSyncParam.put("objectTypeKey", objectTypeKey);
			dataSyncParam.put("mediaKey", mediaKey);
			dataSyncParam.put("mediaProductID", mediaProductId);
			dataSyncParam.put("taskKey", taskKey);
			dataSyncParam.put("vendorKey", vendorKey);
			//阶段信息对象key
			dataSyncParam.put("taskStageObjectKey", taskStageObjectKey);
			//阶段类型标签
			dataSyncParam.put("stairTypeKey", stairTypeKey);
			//设置设备sdk用户id
			dataSyncParam.put("sdkUid", mediaInfoManage.getSdkUserId());
			// startTag is added only when the key exists, so the request map otherwise lacks it. A
			// key present with a null value is forwarded as null.
			if (paramHash.containsKey("startTag")){
				dataSyncParam.put("startTag", paramHash.get("startTag"));
			}
			
			//增加请求参数到 信息管理模型
			gainInfoManage.addSyncHash(dataSyncParam);
			
			// Runs after the map is registered and right before startSyn. An exception while
			// building the map therefore leaves the previous start-task info in place.
			gameStartTaskInfo.initData();//初始化开始任务信息
			//开始任务同步类
			DataSynchronizerReturnOnly startTaskSync = (DataSynchronizerReturnOnly)dataSync.getDataSyncObj("DataSynchronizerReturnOnly");
			//提交HTTP请求
			startTaskSync.startSyn("GameStartTaskInfo", "upload", idCard, dataSyncParam);
			
		}catch(Exception e) {
			// Covers failures in the cast, the parameter reads and the sync start; the method then
			// returns false, just as it does on success.
			this.showErrTips("开始任务同步处理类", "开始任务同步处理类-开始任务请求消息处理-控件消息参数错误");
		}
		}
		// Returned for matched and unmatched messages alike.
		return false;
	}

}
