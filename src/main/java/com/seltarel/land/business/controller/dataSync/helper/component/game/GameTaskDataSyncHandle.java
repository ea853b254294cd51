package com.seltarel.land.business.controller.dataSync.helper.component.game;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.GameTaskDataJsonFileDowload;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**
 * 游戏任务活动数据同步控件
 * 接收消息：
	 * ConfigGameTaskDataSyncId 游戏任务活动数据同步控件调用句柄
	 * ConfigTaskDataSyncStartMsg 游戏任务活动数据同步 启动数据同步
 */
public class GameTaskDataSyncHandle extends ComponentBase {
	
	public GameTaskDataSyncHandle() {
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
		if(target.equals("ConfigGameTaskDataSyncId") && action.equals("ConfigTaskDataSyncStartMsg")) {
			try {
			//控件消息参数对象
			ControlMsgParam msgParam = (ControlMsgParam)msg;
			//数据下载执行代码对象 
			GameTaskDataJsonFileDowload downloadExcute = new GameTaskDataJsonFileDowload();
			// A new downloader is built for each start message and gets the whole message
			// parameter object.
			downloadExcute.startDownLoad(msgParam); 
			
			} catch(Exception e) {
			}
			// Returns true whenever target and action match, even if the cast or the download
			// threw.
			return true;
			
		}else {
			return false;
		}
	}
}
