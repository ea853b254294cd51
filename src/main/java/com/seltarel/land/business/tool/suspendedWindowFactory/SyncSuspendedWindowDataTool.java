/*
 * Reads the current task from the TaskFallPageOpenRecords tool and, by its object type key
 * ("appprogram", "game" or "audit") and billing type, resets the matching floating-window state
 * machine and sends sync request messages. Each sync step builds a string map from the task and
 * the MediaInfoManage model, wraps it in a ControlMsgParam and sends it by message name, addressed
 * to a component idCard. startSyncData is the entry point and runs app, game, then audit steps in
 * that order. A task has one type key, so only that type's steps pass their checks. Billing type
 * "1" gates the state-machine and user-data steps.
 */
package com.seltarel.land.business.tool.suspendedWindowFactory;

import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncAppTaskExecuteInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncAppTaskRewardProgressInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncAuditTaskExecuteInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncGameTaskExecuteInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.dataSync.SyncGameTaskRewardProgressInfoComponent;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowAppStateMachine;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowGameStateMachine;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class SyncSuspendedWindowDataTool extends ToolsObjectBase{

	public SyncSuspendedWindowDataTool(){}

	/**
	 * The existence check must come first because every judge and sync method calls getTaskObj()
	 * and dereferences the result with no null check of its own. Within each type, the state
	 * machine is reset before that type's messages are sent.
	 */
	public void startSyncData(){
		if (!judgeTaskObjIsExist()) return;

		//应用状态机
		appStateMachine();
		//同步应用用户数据
		syncAppUserData();
		//同步应用订单数据
		syncAppOrderData();


		//游戏状态机
		gameStateMachine();
		//同步游戏用户数据
		syncGameUserData();
		//同步游戏订单数据
		syncGameOrderData();

		//审核状态机
		auditStateMachine();
		//同步审核用户数据
		syncAuditUserData();
		//同步审核订单数据
		syncAuditOrderData();
	}

	protected boolean judgeTaskObjIsExist(){
		return (getTaskObj() != null);
	}

	/**
	 * The records tool is looked up by name on every call, and nothing is cached here, so each
	 * check reads whatever task the tool holds at that moment.
	 */
	protected TaskBase getTaskObj(){
		TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		return taskFallPageOpenRecords.getTaskBase();
	}

	/**
	 * The comparison is exact and case-sensitive, and equals is called on the key itself, so a
	 * null type key throws NullPointerException rather than returning false.
	 */
	protected boolean judgeIsApp(){
		if (getTaskObj().getObjTypeKey().equals("appprogram"))
			return true;
		return false;
	}

	protected boolean judgeIsGame(){
		if (getTaskObj().getObjTypeKey().equals("game"))
			return true;
		return false;
	}

	protected boolean judgeIsAudit(){
		if (getTaskObj().getObjTypeKey().equals("audit"))
			return true;
		return false;
	}

	/**
	 * Only games with billing type "1" get their state machine reset; for any other billing type
	 * initAllStatus is not called.
	 */
	protected void gameStateMachine(){
		if (judgeIsGame() && getTaskObj().getBillingType().equals("1")){
			SuspendedWindowGameStateMachine suspendedWindowGameStateMachine = (SuspendedWindowGameStateMachine)Factoray.getInstance().getTool("SuspendedWindowGameStateMachine");
			suspendedWindowGameStateMachine.initAllStatus();
		}
	}

	/**
	 * Same gate as the game case: an app task with billing type "2", for example, leaves the app
	 * state machine untouched.
	 */
	protected void appStateMachine(){
		if (judgeIsApp() && getTaskObj().getBillingType().equals("1")){
			SuspendedWindowAppStateMachine suspendedWindowAppStateMachine = (SuspendedWindowAppStateMachine)Factoray.getInstance().getTool("SuspendedWindowAppStateMachine");
			suspendedWindowAppStateMachine.initAllStatus();
		}
	}

	protected void auditStateMachine(){
		if (judgeIsAudit()){

		}
	}

	/**
	 * Sends SyncAppTaskRewardProgressInfoMsg only for billing type "1" app tasks, addressed to
	 * idCard1 of the reward-progress component. Unlike the order message, it also carries the OS
	 * version and the media extension info.
	 */
	protected void syncAppUserData(){
		if (judgeIsApp() && getTaskObj().getBillingType().equals("1")) {
			//获取当前任务对像
			TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

			//发送消息
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			HashMap<String,String> param = new HashMap<>();

			//获取媒体对像
			MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

			param.put("idCard",SyncAppTaskRewardProgressInfoComponent.idCard1); //idCard
			param.put("objectTypeKey","appprogram");		//投放对象类型
			param.put("mediaKey",mediaInfoManage.getMediaKey());			//媒体键值
			param.put("mediaProductID",mediaInfoManage.getAppKey());//媒体产品id
			param.put("vendorKey",taskFallPageOpenRecords.getTaskBase().getVendorKey());	//投放计划键值
			param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());		//任务键值
			param.put("taskObjKey",taskFallPageOpenRecords.getTaskBase().getObjKey());		//投放对象键值
			// Concatenating with an empty string turns whatever SystemVersion returns into a
			// String, since the map holds only String values.
			param.put("androidosv",""+ SystemTool.SystemVersion());	//系统版本号
			param.put("mediaAdditionalInfo",mediaInfoManage.getMediaCustomExtensionInfo());	//媒体扩展参数

			controlMsgParam.setParam(param);
			// The two empty strings are passed through unchanged; routing relies on the message
			// name and the idCard inside the map.
			Factoray.getInstance().getMsgObject().sendMessage("SyncAppTaskRewardProgressInfoMsg","","",controlMsgParam);
		}
	}

	/**
	 * Order data is sent for every app task whatever its billing type; only the target idCard
	 * depends on billing.
	 */
	protected void syncAppOrderData(){
		if (judgeIsApp()) {
			//获取当前任务对像
			TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

			//发送消息
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			HashMap<String,String> param = new HashMap<>();

			//获取媒体对像
			MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

			// Billing type picks the receiver: "1" switches to idCard1, any other value such as
			// "2" keeps idCard.
			String idCard = SyncAppTaskExecuteInfoComponent.idCard;
			if (getTaskObj().getBillingType().equals("1"))
				idCard = SyncAppTaskExecuteInfoComponent.idCard1;

			param.put("idCard",idCard); //idCard
			param.put("objectTypeKey","appprogram");		//投放对象类型
			param.put("mediaKey",mediaInfoManage.getMediaKey());			//媒体键值
			param.put("mediaProductID",mediaInfoManage.getAppKey());//媒体产品id
			param.put("vendorKey",taskFallPageOpenRecords.getTaskBase().getVendorKey());	//投放计划键值
			param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());		//任务键值
			param.put("taskObjKey",taskFallPageOpenRecords.getTaskBase().getObjKey());		//投放对象键值

			controlMsgParam.setParam(param);
			Factoray.getInstance().getMsgObject().sendMessage("SyncAppTaskExecuteInfoMsg","","",controlMsgParam);
		}
	}

	/**
	 * Mirrors the app user-data step for game tasks with billing type "1", sending
	 * SyncGameTaskRewardProgressInfoMsg with "game" as the object type.
	 */
	protected void syncGameUserData(){
		if (judgeIsGame() && getTaskObj().getBillingType().equals("1")) {
			//获取当前任务对像
			TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

			//发送消息
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			HashMap<String,String> param = new HashMap<>();

			//获取媒体对像
			MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

			param.put("idCard",SyncGameTaskRewardProgressInfoComponent.idCard1); //idCard
			param.put("objectTypeKey","game");		//投放对象类型
			param.put("mediaKey",mediaInfoManage.getMediaKey());			//媒体键值
			param.put("mediaProductID",mediaInfoManage.getAppKey());//媒体产品id
			param.put("vendorKey",taskFallPageOpenRecords.getTaskBase().getVendorKey());	//投放计划键值
			param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());		//任务键值
			param.put("taskObjKey",taskFallPageOpenRecords.getTaskBase().getObjKey());		//投放对象键值
			param.put("androidosv",""+ SystemTool.SystemVersion());	//系统版本号
			param.put("mediaAdditionalInfo",mediaInfoManage.getMediaCustomExtensionInfo());	//媒体扩展参数

			controlMsgParam.setParam(param);
			Factoray.getInstance().getMsgObject().sendMessage("SyncGameTaskRewardProgressInfoMsg","","",controlMsgParam);
		}
	}

	/**
	 * Sent for every game task regardless of billing type, with the same seven keys as the app
	 * order message but "game" as the object type.
	 */
	protected void syncGameOrderData(){
		if (judgeIsGame()) {
			//获取当前任务对像
			TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

			//发送消息
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			HashMap<String,String> param = new HashMap<>();

			//获取媒体对像
			MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

			String idCard = SyncGameTaskExecuteInfoComponent.idCard1;
			if (getTaskObj().getBillingType().equals("1"))
				idCard = SyncGameTaskExecuteInfoComponent.idCard1;

			param.put("idCard",idCard); //idCard
			param.put("objectTypeKey","game");		//投放对象类型
			param.put("mediaKey",mediaInfoManage.getMediaKey());			//媒体键值
			param.put("mediaProductID",mediaInfoManage.getAppKey());//媒体产品id
			param.put("vendorKey",taskFallPageOpenRecords.getTaskBase().getVendorKey());	//投放计划键值
			param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());		//任务键值
			param.put("taskObjKey",taskFallPageOpenRecords.getTaskBase().getObjKey());		//投放对象键值

			controlMsgParam.setParam(param);
			Factoray.getInstance().getMsgObject().sendMessage("SyncGameTaskExecuteInfoMsg","","",controlMsgParam);
		}
	}

	protected void syncAuditUserData(){
		if (judgeIsAudit()){

		}
	}

	/**
	 * Audit tasks have no billing condition: the message always goes to the fixed idCard of the
	 * audit execute-info component.
	 */
	protected void syncAuditOrderData(){
		if (judgeIsAudit()) {
			//获取当前任务对像
			TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

			String idCard = SyncAuditTaskExecuteInfoComponent.idCard;

			//发送消息
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			HashMap<String,String> param = new HashMap<>();

			//获取媒体对像
			MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);

			param.put("idCard",idCard); //idCard
			param.put("objectTypeKey","audit");		//投放对象类型
			param.put("mediaKey",mediaInfoManage.getMediaKey());			//媒体键值
			param.put("mediaProductID",mediaInfoManage.getAppKey());//媒体产品id
			param.put("vendorKey",taskFallPageOpenRecords.getTaskBase().getVendorKey());	//投放计划键值
			param.put("taskKey",taskFallPageOpenRecords.getTaskBase().getTaskKey());		//任务键值
			param.put("taskObjKey",taskFallPageOpenRecords.getTaskBase().getObjKey());		//投放对象键值

			controlMsgParam.setParam(param);
			Factoray.getInstance().getMsgObject().sendMessage("SyncAuditTaskExecuteInfoMsg","","",controlMsgParam);
		}
	}
}
