package com.seltarel.land.business.controller.dataSync.helper.component.game;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/***
 * 游戏用户进行中任务同步类 仅下载
 * 接收消息：
 * 	HttpApiGameUserProgressTaskDataSync 获取进行中的任务列表同步HTTP接口消息
 * 	HttpApiStartDownload 开始同步下载数据代码
 */
public class GameUserProgressTaskSyncHandle extends ComponentBase {
	
	public GameUserProgressTaskSyncHandle() {
		
	}
	
	/**
	 * 接收消息
	 * @param target 操作对象句柄（类名）
	 * @param action 操作动作名称
	 * @param msg 消息对象（调用对象时传递过来的附带参数一般是这个对象）
	 * @return boolean 返回该控件对本次消息是否进行了有效处理, true=有效 fasle=无效
	 * */
	public boolean receiveMsg(String target,String action,Object msg){
		return this.startDownloadHandle(target,action,msg);
	}
	
	/**
	 * 开始同步下载数据
	 * @param target 操作对象句柄（类名）
	 * @param action 操作动作名称
	 * @param msg 消息对象（调用对象时传递过来的附带参数一般是这个对象）
	 * @return boolean 返回是否处理完成 有连续处理多个消息的 优先返回
	 */
	protected boolean startDownloadHandle(String target,String action,Object msg) {
		// Only this target and action pair is handled; all other pairs return false.
		if(target.equals("HttpApiGameUserProgressTaskDataSync") && action.equals("HttpApiStartDownload")) {
			try {
			//控件消息参数对象
			ControlMsgParam msgParam = (ControlMsgParam)msg;
			//读取参数
			@SuppressWarnings("unchecked")
			HashMap<String,String> paramHash = (HashMap<String,String>)msgParam.getParam();
			String idCard = paramHash.get("idCard");
			String objectTypeKey = paramHash.get("objectTypeKey");//设备对象key
			String mediaKey = paramHash.get("mediaKey");//媒体key
			// This value is read and sent under the key mediaProductID, with a capital D. Missing
			// keys are forwarded as null values.
			String mediaProductId = paramHash.get("mediaProductID");//媒体产品id
			
			//数据同步模型代码
			DataSynchronizer dataSync = (DataSynchronizer)Factoray.getInstance().getTool("DataSynchronizer");
			
			//设置同步类额外参数
			HashMap<String, String> dataSyncParam = new HashMap<>();
			// The request below uses the fixed sync ID GameUserProgressTaskManage, so it does not
			// vary by task.
			dataSyncParam.put("objectTypeKey", objectTypeKey);
			dataSyncParam.put("mediaKey", mediaKey);
			dataSyncParam.put("mediaProductID", mediaProductId);
			
			//获取进行中的任务列表同步类
			DataSynchronizerReturnOnly userProgressSync = (DataSynchronizerReturnOnly)dataSync.getDataSyncObj("DataSynchronizerReturnOnly");
			//提交HTTP请求
			userProgressSync.startSyn("GameUserProgressTaskManage", "download", idCard, dataSyncParam);
			
			// Reaching this line means the request was started. Any exception above is dropped
			// silently and the method falls through to false.
			return true;
			} catch(Exception e) {
			}
			
			return false;
		} else {
			return false;
		}
	}
	
}
