/*
 * Polls for the award result of the task whose page was opened, using the base class's timer loop.
 * Each tick sends one monitor-result HTTP request, built from the recorded task and the media
 * model, unless a request is already in flight. Before each tick, isCustomStop ends polling if the
 * platform-recommend record is not started. With an empty result list it keeps polling; otherwise
 * it looks in the award results for a new award for the task's first stair type and phase. A match
 * marks the record complete, stores the order key and sends the completion message.
 */
package com.seltarel.land.business.controller.monitorApplication.helper.component;

import com.seltarel.land.business.controller.serviceProcess.platformRecommend.bztool.PlatformRecommendAwardStateRecord;
import com.seltarel.land.business.model.TaskAwardResultManage;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.AwardResultInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
	监听任务奖励结果，获得新奖励后发送完成消息
 **/
public class MonitorAwardResultHandle extends ApplicationMonitorBase {
	/**
	 * 任务打开的页面记录
	 **/
	protected TaskFallPageOpenRecords taskFallPageOpenRecords
			= (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
	
	/**
	 * 平台推荐奖励状态记录
	 **/
	protected PlatformRecommendAwardStateRecord platformRecommendAwardStateRecord 
		= (PlatformRecommendAwardStateRecord) Factoray.getInstance().getModel("PlatformRecommendAwardStateRecord");
	
	/**
	 * Calling initData here sets receiveObjKey before any start message, because the base class
	 * matches on it before startHandle runs.
	 */
	public MonitorAwardResultHandle() {
		initData();
	}
	
	@Override
	public void initData() {
		pageUICode.clear();
		// 0 passes the base check, which rejects only negative counts.
		allNum = 0;
		// The interval and the initial delay use the same value, in the timer tool's own units.
		muchGetNum = 5000;
		delayTime = 5000;
		receiveObjKey = "MonitorAwardResultHandle";
		
		idCard = "MonitorAwardResultHandleIdCard";
	}
	
	@Override
	public boolean isCustomStop() {
		// Polling stops when the platform-recommend record has not been started.
		if(!platformRecommendAwardStateRecord.isStart())
			return true;
		//如果结果列表是空，则继续监听
		TaskAwardResultManage orm
			= (TaskAwardResultManage) Factoray.getInstance().getModel("TaskAwardResultManage");
		// An empty list means no result has arrived yet, so polling continues.
		if(orm.getResultList().isEmpty()) {
			return false;
		} else {
			String phaseKey = getPhasekey();
			String stairTypeKey = getStairTypeKey();
			
			// Only the first result whose stair type matches is scanned. With results [A stair s1,
			// B stair s2] and stairTypeKey s2, A is skipped and B's orders are checked for the
			// phase key with a new award.
			for(int i = 0;i < orm.getResultList().size();i++) {
				AwardResultInfo ri = orm.getResultList().get(i);
				if(ri.getStairTypeKey().equals(stairTypeKey)) {
					for(int j = 0;j < ri.getTaskStairAwardResultList().size();j++) {
						AppprogramOrderInfo aoi = ri.getTaskStairAwardResultList().get(j);
						if(aoi.getStageObjectKey().equals(phaseKey) && aoi.isNewAward()) {
							platformRecommendAwardStateRecord.setComplete(true);
							platformRecommendAwardStateRecord.setOrderObjKey(aoi.getObjKey());
							sendFinishMsg();
							
							return true;
						}
					}
					// Once the matching stair is scanned without a hit, the loop ends and the
					// method falls through to return true, so a non-empty list without a new award
					// also stops polling.
					break;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * 发送完成消息
	 **/
	protected void sendFinishMsg() {
		Factoray.getInstance().getMsgObject()
			.sendMessage("MonitorApplicationAwardCompleteMsg", "MonitorApplicationId", "", "");
	}
	
	@Override
	public boolean isTimeToolHandle() {
		// At most one request is in flight: the flag is set after sending and cleared by the base
		// class when a success or failure reply arrives.
		return !isNetWork;
	}

	@Override
	public void timeToolHandle() {
		// The request describes the task recorded when its page was opened, together with the
		// media key and app key from the media model.
		TaskBase obj = taskFallPageOpenRecords.getTaskBase();
		MediaInfoManage mim = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
		ControlMsgParam p = new ControlMsgParam();
		HashMap<String, Object> cmpParam = new HashMap<String, Object>();
		cmpParam.put("idCard", idCard);
		cmpParam.put("objectTypeKey", obj.getObjTypeKey());
		cmpParam.put("mediaKey", mim.getMediaKey());
		cmpParam.put("mediaProductID", mim.getAppKey());
		cmpParam.put("taskKey", obj.getTaskKey());
		cmpParam.put("vendorKey", obj.getVendorKey());
		p.setParam(cmpParam);
		Factoray.getInstance().getMsgObject().sendMessage(
				"HttpApiStartDownload", 
				"HttpApiRequestMonitorResultSync", 
				"", 
				p);
		
		// The flag is set only after sendMessage returns, so a reply delivered synchronously
		// inside it would be overwritten and the flag would stay true.
		isNetWork = true;
	}

	/**
	 * 获得阶段key
	 **/
	protected String getPhasekey() {
		TaskBase task =	taskFallPageOpenRecords.getTaskBase();
		// The phase comes from the first award type's first phase, so an empty award type or phase
		// list throws IndexOutOfBoundsException.
		if(task instanceof AppprogramTaskInfo) {
			return ((AppprogramTaskInfo) task).getAwardTypeObjList().get(0)
					.getTaskPhaseObjList().get(0).getObjKey();
		} else {
			// Any task that is not an AppprogramTaskInfo is cast to GameTaskInfo, so a task of any
			// other type throws ClassCastException here.
			return ((GameTaskInfo) task).getAwardTypeObjList().get(0)
					.getTaskPhaseObjList().get(0).getObjKey();
		}
	}
	
	/**
	 * Reads the stair type key of the first award type, with the same type split and the same
	 * empty-list and cast behaviour as getPhasekey.
	 */
	protected String getStairTypeKey() {
		TaskBase task =	taskFallPageOpenRecords.getTaskBase();
		if(task instanceof AppprogramTaskInfo) {
			return ((AppprogramTaskInfo) task).getAwardTypeObjList().get(0).getStairTypeKey();
		} else {
			return ((GameTaskInfo) task).getAwardTypeObjList().get(0).getStairTypeKey();
		}
	}

	/**
	 * A successful reply needs no extra work here: the base class has already cleared isNetWork,
	 * and the next tick's isCustomStop reads the results from TaskAwardResultManage.
	 */
	@Override
	public void networkSucHandle() {
		
	}
}
