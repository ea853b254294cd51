/*
 * Decides whether a task appears on the task list page. isTaskCanShow runs ordered gates: run
 * state "2", open to new users, data completeness, the no-play-by-day record, billing type "0",
 * and finally the filter rules. isFiltration always keeps tasks the user is progressing in or has
 * replay records for; otherwise it consults the FrontInspectTool result. Along the way, joining
 * the replay list can add a stage record to a replay model as a side effect. Audit, appprogram and
 * game tasks are handled by parallel helpers chosen by getObjTypeKey, each reading its own
 * progress and replay models obtained from Factoray at construction.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTask;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTask;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTask;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.tool.AppprogramTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.GameTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.inspectTool.front.FrontInspectTool;
import com.seltarel.land.business.tool.inspectTool.front.FrontResult;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.InstallationSourceTool;

/**
 * 任务列表页验证方法，该方法可以为任务列表页的列表显示进行限定
 *
 */
public class TaskVerifyTool extends ToolsObjectBase {
	public static final String objKey = "TaskVerifyTool";

	protected FrontInspectTool frontInspectToolObj = (FrontInspectTool) Factoray.getInstance()
			.getTool("FrontInspectTool");
	protected InstallationSourceTool installationSourceObj = (InstallationSourceTool) Factoray.getInstance()
			.getTool(FrameKeyDefine.InstallationSourceTool);
	/**
	 * There is one replay model per task type, holding stage records keyed by the task key plus a
	 * type-specific suffix.
	 */
	protected AuditRePlayManage auditRePlayManageObj = (AuditRePlayManage) Factoray.getInstance()
			.getModel("MyReplayData");
	protected AppprogramRePlayManage appprogramRePlayManageObj = (AppprogramRePlayManage) Factoray.getInstance()
			.getModel("AppprogramMyReplayData");
	protected GameRePlayManage gameRePlayManageObj = (GameRePlayManage) Factoray.getInstance()
			.getModel("GameMyReplayData");
	protected UserProgressAuditTaskManage userProgressAuditTaskManageObj = (UserProgressAuditTaskManage) Factoray
			.getInstance().getModel("UserProgressTaskManage");
	protected UserProgressAppprogramTaskManage userProgressAppprogramTaskManageObj = (UserProgressAppprogramTaskManage) Factoray
			.getInstance().getModel("AppprogramUserProgressTaskManage");
	protected UserProgressGameTaskManage userProgressGameTaskManageObj = (UserProgressGameTaskManage) Factoray
			.getInstance().getModel("GameUserProgressTaskManage");
	protected AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance()
			.getModel("AllTaskExecuteManage");
	
	/**
	 * isCanPlay treats any stored record for a task key as grounds to hide that task.
	 */
	protected NoPlayByDayStorage noPlayByDayStorage=(NoPlayByDayStorage)Factoray.getInstance().getModel("NoPlayByDayStorage");

	/**
	 * The order of the gates matters. The completeness test comes before the no-play check, so
	 * incomplete tasks are shown even when a no-play record exists.
	 */
	public boolean isTaskCanShow(TaskBase taskObj) {

		if (!taskObj.getTaskState().equals("2")) {
			/**
			 * 运行状态非2不给显示
			 */
			return false;
		}

		if (taskObj.isStopNewAdd()) {
			/**
			 * 不允许新用户加入，则不给显示
			 */
			return false;
		}

		// isDataComplete returns true for non-gain tasks, so those continue to the later gates.
		if (!isDataComplete(taskObj)) {
			// 数据不完整的任务直接显示
			return true;
		}

		// isCanPlay returns true when a no-play record exists, so true here hides the task.
		if (isCanPlay(taskObj.getObjKey())) {
			// 存在不能娱乐的记录，则不给显示
			return false;
		}

		// Only billing type "0" reaches the filter rules; any other value, such as "1", is shown
		// directly.
		if (!taskObj.getBillingType().equals("0")) {
			// 计费类型非0的任务直接显示
			return true;
		}

		if (!isFiltration(taskObj)) {
			// 用户不符合任务过滤规则
			return false;
		}

		return true;
	}

	/**
	 * 判断用户是否符合过滤规则，参与中或有执行记录的任务不隐藏
	 * @param taskObj
	 * @return true 符合任务显现规则，false 不符合任务显现规则
	 */
	public boolean isFiltration(TaskBase taskObj) {
		// Progress or an existing replay record short-circuits the check, so tasks the user is
		// already involved in are never filtered out.
		if (isUserProgress(taskObj) || isUserRePlay(taskObj)) {
			return true;
		}
		FrontResult frontResult = frontInspectToolObj.getFrontResultObj(taskObj);

		boolean boo = true;
		// joinRePlayData may write a new stage record. When it does, boo becomes false and the
		// task stays visible even if the filtration flag is set. When nothing is added (already
		// listed, in progress, or a different install source), the filter applies.
		if (frontResult.isJoinRePlay()) {
			boo = !joinRePlayData(taskObj);
		}

		if (boo && frontResult.isFiltration()) {
			return false;
		}
		return true;
	}

	/**
	 * 判断数据是否完整
	 * 
	 * @return true 完整，false不完整
	 */
	public boolean isDataComplete(TaskBase taskObj) {
		// Non-gain tasks count as complete whatever their phase lists hold.
		if (!taskObj.isGainTask()) {
			return true;
		}
		if (taskObj instanceof AuditTaskInfo) {
			return !((AuditTaskInfo) taskObj).getPhaseObjList().isEmpty();
		} else if (taskObj instanceof AppprogramTaskInfo) {
			AppprogramTaskInfo tempObj = (AppprogramTaskInfo) taskObj;
			// Only the first award type's phase list is checked. An empty award list, or an empty
			// first phase list, counts as incomplete.
			return tempObj.getAwardTypeObjList().isEmpty() ? false
					: tempObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty() ? false : true;
		} else if (taskObj instanceof GameTaskInfo) {
			GameTaskInfo tempObj = (GameTaskInfo) taskObj;
			return tempObj.getAwardTypeObjList().isEmpty() ? false
					: tempObj.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty() ? false : true;
		}
		// A gain task of any other class counts as incomplete, which isTaskCanShow turns into
		// "show directly".
		return false;
	}

	/**
	 * 判断任务当前是否能显示
	 * 
	 * @param taskKey 任务保存的key值
	 * @return true 任务能显示，false 任务隐藏
	 */
	public boolean isTaskCanShow(String taskKey) {
		// A key with no task object in AllTaskExecuteManage is hidden.
		TaskBase taskObj = allTaskExecuteManage.getTaskObj(taskKey);

		if (taskObj == null) {
			return false;
		}

		return isTaskCanShow(taskObj);
	}

	 protected boolean isCanPlay(String objKey) {
		 return noPlayByDayStorage.getNoPlayInfo(objKey) != null;
	}

	/**
	 * 判断用户是否参与了任务（参与了执行记录）
	 * 
	 * @param objKey 任务保存数据路径
	 * @return
	 */
	public boolean isUserRePlay(String objKey) {
		// This fetches the model from Factoray again under the same key as the field. A missing
		// task then reaches the TaskBase overload as null, which returns false.
		AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance()
				.getModel("AllTaskExecuteManage");
		return isUserRePlay(allTaskExecuteManage.getTaskObj(objKey));
	}

	/**
	 * 判断用户是否参与了任务（参与了执行记录）
	 * 
	 * @param taskObj 任务对象
	 * @return
	 */
	public boolean isUserRePlay(TaskBase taskObj) {
		if (taskObj == null) {
			return false;
		}

		// Each helper first checks the type key, so at most one of them inspects the records.
		if (isAuditUserRePlay(taskObj)) {
			return true;
		}

		if (isAppprogramUserRePlay(taskObj)) {
			return true;
		}

		if (isGameUserRePlay(taskObj)) {
			return true;
		}

		return false;
	}

	/**
	 * 判断用户是否参与了 audit 任务（参与了执行记录）
	 * 
	 * @param taskObj 任务对象
	 * @return
	 */
	protected boolean isAuditUserRePlay(TaskBase taskObj) {
		if (!taskObj.getObjTypeKey().equals("audit")) {
			return false;
		}

		// The stage record key is the task key plus a suffix; for example, task "abc" matches
		// "abc_TaskStageManage".
		String key = taskObj.getObjKey() + "_TaskStageManage";
		for (int i = 0; i < this.auditRePlayManageObj.getPlayedRecordsList().size(); i++) {
			AuditTaskStage tempObj = this.auditRePlayManageObj.getPlayedRecordsList().get(i);
			// The first record with a matching key decides the result: an empty order list returns
			// false without looking further.
			if (!tempObj.getObjKey().equals(key)) {
				continue;
			}
			/**
			 * 找到对应key值时，判断是否有数据
			 */
			return tempObj.getOrderObjectList().isEmpty() ? false : true;
		}

		/**
		 * 未找到，返回false
		 */
		return false;
	}

	/**
	 * 判断用户是否参与了 appprogram 任务（参与了执行记录）
	 * 
	 * @param taskObj 任务对象
	 * @return
	 */
	protected boolean isAppprogramUserRePlay(TaskBase taskObj) {
		if (!taskObj.getObjTypeKey().equals("appprogram")) {
			return false;
		}

		// Same scan as the audit case, using the "_AppprogramTaskStageManage" suffix.
		String key = taskObj.getObjKey() + "_AppprogramTaskStageManage";
		for (int i = 0; i < this.appprogramRePlayManageObj.getPlayedRecordsList().size(); i++) {
			AppprogramTaskStage tempObj = this.appprogramRePlayManageObj.getPlayedRecordsList()
					.get(i);
			if (!tempObj.getObjKey().equals(key)) {
				continue;
			}
			/**
			 * 找到对应key值时，判断是否有数据
			 */
			return tempObj.getOrderObjectList().isEmpty() ? false : true;
		}

		/**
		 * 未找到，返回false
		 */
		return false;
	}

	/**
	 * 判断用户是否参与了 game 任务（参与了执行记录）
	 * 
	 * @param taskObj 任务对象
	 * @return
	 */
	protected boolean isGameUserRePlay(TaskBase taskObj) {
		if (!taskObj.getObjTypeKey().equals("game")) {
			return false;
		}

		// For game tasks, the replay model answers directly through isTaskHaveOrder instead of
		// being scanned here.
		return this.gameRePlayManageObj.isTaskHaveOrder(taskObj);
	}

	/*
	 * 用户是否参与该任务,如果参与中，则不隐藏
	 */
	protected boolean isUserProgress(TaskBase taskObj) {

		// A task counts as in progress when its type's progress list holds an entry that converts
		// to the task's key.
		if (isAuditUserProgress(taskObj)) {
			return true;
		}

		if (isAppprogramUserProgress(taskObj)) {
			return true;
		}

		if (isGameUserProgress(taskObj)) {
			return true;
		}

		return false;
	}

	/*
	 * 获取任务参与状态
	 */
	protected boolean isAuditUserProgress(TaskBase taskObj) {
		if (!taskObj.getObjTypeKey().equals("audit")) {
			return false;
		}

		/**
		 * 遍历 流程任务 列表，找是否有当前任务的数据
		 */
		for (int i = 0; i < userProgressAuditTaskManageObj.getProgressTaskList().size(); i++) {
			// Each progress entry is converted to a task-base key by the type's transition tool,
			// then compared with the task's objKey.
			String tskKey = AuditTaskBaseObjKeyTransitionTool.userPlayingTaskObjToTaskBaseObjKey(
					userProgressAuditTaskManageObj.getProgressTaskList().get(i));
			if (tskKey.equals(taskObj.getObjKey())) {
				return true;
			}
		}
		return false;
	}

	/*
	 * 获取任务参与状态
	 */
	protected boolean isAppprogramUserProgress(TaskBase taskObj) {
		if (!taskObj.getObjTypeKey().equals("appprogram")) {
			return false;
		}

		/**
		 * 遍历 流程任务 列表，找是否有当前任务的数据
		 */
		for (int i = 0; i < userProgressAppprogramTaskManageObj.getProgressTaskList().size(); i++) {
			String tskKey = AppprogramTaskBaseObjKeyTransitionTool
					.userPlayingTaskObjToTaskBaseObjKey(userProgressAppprogramTaskManageObj
							.getProgressTaskList().get(i));
			if (tskKey.equals(taskObj.getObjKey())) {
				return true;
			}
		}
		return false;
	}

	/*
	 * 获取任务参与状态
	 */
	protected boolean isGameUserProgress(TaskBase taskObj) {
		if (!taskObj.getObjTypeKey().equals("game")) {
			return false;
		}

		/**
		 * 遍历 流程任务 列表，找是否有当前任务的数据
		 */
		for (int i = 0; i < userProgressGameTaskManageObj.getProgressTaskList().size(); i++) {
			String tskKey = GameTaskBaseObjKeyTransitionTool
					.userPlayingTaskObjToTaskBaseObjKey(userProgressGameTaskManageObj
							.getProgressTaskList().get(i));
			if (tskKey.equals(taskObj.getObjKey())) {
				return true;
			}
		}
		return false;
	}

	/*
	 * 判断应用的安装来源
	 * 
	 * @param AppPackageName 待检测的应用包名，传入"" 或者 null 则返回false
	 * 
	 * @param sourcePackageName 期望的安装来源包名，传入"" 或者 null 则返回false
	 * 
	 * @return true 安装源匹配，false 安装源不匹配
	 */
	protected boolean isSource(String AppPackageName, String sourcePackageName) {

		// Empty package names return false before the installer lookup is attempted.
		if (SystemTool.isEmpty(AppPackageName) || SystemTool.isEmpty(sourcePackageName)) {
			/// 包名为空则return false
			return false;
		}

		// Asks InstallationSourceTool which installer package installed the app, using the
		// application context. An empty answer returns false below.
		String installerName = this.installationSourceObj
				.getInstallationPackageName(EnvironmentTool.getInstance().getApplicationContext(), AppPackageName);

		if (SystemTool.isEmpty(installerName)) {
			return false;
		}

		if (installerName.equals(sourcePackageName)) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 加入已玩列表model
	 */
	protected boolean joinRePlayData(TaskBase taskObj) {
		// Only one join helper can act, because each one returns false for the other task types.
		if (joinAuditRePlayData(taskObj)) {
			return true;
		}
		if (joinAppprogramRePlayData(taskObj)) {
			return true;
		}
		if (joinGameRePlayData(taskObj)) {
			return true;
		}
		return false;
	}

	/**
	 * 加入已玩列表model，audit
	 * 
	 * @param taskObj
	 * @return true 加入，false 未加入
	 */
	protected boolean joinAuditRePlayData(TaskBase taskObj) {
		if (!taskObj.getObjTypeKey().equals("audit")) {
			return false;
		}
		String key = taskObj.getObjKey() + "_TaskStageManage";

		// An existing stage record means nothing is added, which returns false and lets
		// isFiltration apply the filter.
		if (this.auditRePlayManageObj.isInTaskStageList(key)) {
			return false;
		}

		// Tasks in progress are never added. Otherwise the task's app must have been installed by
		// this application's own package.
		if (!isUserProgress(taskObj)) {
			/// 非用户流程中的任务才能加入,正在参与的任务不能加入
			/**
			 * 判断任务应用的安装来源是否为本应用
			 */
			if (isSource(taskObj.getAppPackageName(), EnvironmentTool.getInstance().getApplicationContext().getPackageName())) {
				// The stage model is fetched under the same key that isInTaskStageList checks,
				// filled from the task, then appended to the replay list.
				AuditTaskStage tobj = (AuditTaskStage) Factoray.getInstance().getModel(key);
				/**
				 * 记录正常任务
				 */
				tobj.creatNarmalData(taskObj);
				this.auditRePlayManageObj.addList(tobj);

				return true;
			}
		}
		return false;
	}

	/**
	 * 加入已玩列表model，appprogram
	 * 
	 * @param taskObj
	 * @return true 加入，false 未加入
	 */
	protected boolean joinAppprogramRePlayData(TaskBase taskObj) {
		if (!taskObj.getObjTypeKey().equals("appprogram")) {
			return false;
		}
		String key = taskObj.getObjKey() + "_AppprogramTaskStageManage";

		if (this.appprogramRePlayManageObj.isInTaskStageList(key)) {
			return false;
		}

		if (!isUserProgress(taskObj)) {
			/// 非用户流程中的任务才能加入,正在参与的任务不能加入
			/**
			 * 判断任务应用的安装来源是否为本应用
			 */
			if (isSource(taskObj.getAppPackageName(), EnvironmentTool.getInstance().getApplicationContext().getPackageName())) {
				AppprogramTaskStage tobj = (AppprogramTaskStage) Factoray.getInstance().getModel(key);
				/**
				 * 记录正常任务
				 */
				tobj.creatNarmalData(taskObj);
				this.appprogramRePlayManageObj.addList(tobj);
				return true;
			}
		}
		return false;
	}

	/**
	 * 加入已玩列表model，game
	 * 
	 * @param taskObj
	 * @return true 加入，false 未加入
	 */
	protected boolean joinGameRePlayData(TaskBase taskObj) {
		if (!taskObj.getObjTypeKey().equals("game")) {
			return false;
		}
		// Same flow as the audit case, using the "_GameTaskStageManage" suffix and the game replay
		// model.
		String key = taskObj.getObjKey() + "_GameTaskStageManage";

		if (this.gameRePlayManageObj.isInTaskStageList(key)) {
			return false;
		}

		if (!isUserProgress(taskObj)) {
			/// 非用户流程中的任务才能加入,正在参与的任务不能加入
			/**
			 * 判断任务应用的安装来源是否为本应用
			 */
			if (isSource(taskObj.getAppPackageName(), EnvironmentTool.getInstance().getApplicationContext().getPackageName())) {
				GameTaskStage tobj = (GameTaskStage) Factoray.getInstance().getModel(key);
				/**
				 * 记录正常任务
				 */
				tobj.creatNarmalData(taskObj);
				this.gameRePlayManageObj.addList(tobj);

				return true;
			}
		}
		return false;
	}

}
