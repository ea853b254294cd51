/*
 * Turns task models into CanPlayTaskShow display objects and works out the fields that depend on
 * billing type and task kind: description, reward amount, package name, and local and online
 * download paths. Callers pass either task objects or object keys; keys are resolved through the
 * AllTaskExecuteManage model from Factoray, and unknown keys are skipped or give null. For billing
 * type "0" (treated as CPA), each helper reads the phase named by getCpaCanPlayPhaseObjKey and
 * takes its first "downloadApp" step. Other billing types read the fields stored on the app or
 * game task itself.
 */
package com.frame.abs.business.controller.taskCanPlay.helper.bztool;

import com.frame.abs.frame.iteration.tools.SystemTool;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

import java.util.ArrayList;

/**
 * 任务可玩的工具，比如转换任务为显示。或者某些情况下，我们把任务， 转换出必要的信息
 * 
 */
public class CanPlayTaskTool {
	/**
	 * 将任务对象列表，转换成显示对象列表
	 * 
	 * @param objList
	 * @return
	 */
	public static ArrayList<CanPlayTaskShow> creatCanPlayTaskObjList(ArrayList<TaskBase> objList) {
		// The output has the same size and order as the input, one display object per task, with
		// no null filtering.
		ArrayList<CanPlayTaskShow> canPlayTaskShowList = new ArrayList<CanPlayTaskShow>();
		for (int i = 0; i < objList.size(); i++) {
			TaskBase taskBase = objList.get(i);
			CanPlayTaskShow canPlayTaskShow = creatCanPlayTaskObj(taskBase);
			canPlayTaskShowList.add(canPlayTaskShow);
		}
		return canPlayTaskShowList;
	}

	/**
	 * 从任务objKey列表，创建可以玩任务对象 v2版本
	 * 
	 * @param objList
	 * @return
	 */
	public static ArrayList<CanPlayTaskShow> creatCanPlayTaskObjListV2(ArrayList<String> objList) {
		// Keys are resolved through the shared AllTaskExecuteManage model, so the result holds
		// only tasks that model currently knows.
		AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
		ArrayList<CanPlayTaskShow> canPlayTaskShowList = new ArrayList<CanPlayTaskShow>();
		for (int i = 0; i < objList.size(); i++) {
			String taskObjKey = objList.get(i);
			TaskBase taskBase = allTaskExecuteManage.getTaskObj(taskObjKey);
			// An unknown key is dropped, so the returned list can be shorter than the key list and
			// its indexes need not match the input's.
			if (taskBase == null) {
				continue;
			}
			CanPlayTaskShow canPlayTaskShow = creatCanPlayTaskObj(taskBase);
			canPlayTaskShowList.add(canPlayTaskShow);
		}
		return canPlayTaskShowList;
	}

	/**
	 * For CPA tasks, getPackageName also writes the package name from the download step back into
	 * taskBase, so building the display object changes the task model.
	 */
	public static CanPlayTaskShow creatCanPlayTaskObj(TaskBase taskBase) {
		CanPlayTaskShow canPlayTaskShow = new CanPlayTaskShow();
		canPlayTaskShow.setTaskName(taskBase.getTaskName());
		canPlayTaskShow.setTaskDes(getTaskDes(taskBase));
		canPlayTaskShow.setTaskLocalUrl(taskBase.getTaskIconLoacalUrl());
		canPlayTaskShow.setTaskOnlineUrl(taskBase.getTaskIconOnlineUrl());
		canPlayTaskShow.setTaskMoney(getMoney(taskBase));
		canPlayTaskShow.setAppPackageName(getPackageName(taskBase));
		canPlayTaskShow.setTaskObjKey(taskBase.getObjKey());
		canPlayTaskShow.setTaskObj(taskBase);
		canPlayTaskShow.setAppDownloadLocalUrl(getDownloadLocal(taskBase));
		// 应用下载路径
		canPlayTaskShow.setAppDownloadUrl(getDownloadUrl(taskBase));
		canPlayTaskShow.setBillingType(taskBase.getBillingType());

		return canPlayTaskShow;
	}

	/**
	 * 拿到任务描述
	 * 
	 * @param taskBase
	 * @return
	 */
	public static String getTaskDes(TaskBase taskBase) {
		// Only billing type "0" gets a description. It is built from getTiYanTime, so a phase with
		// no experience time gives "体验剩余10秒". Every other billing type gives an empty string.
		if (taskBase.getBillingType().equals("0")) {
			return "体验剩余" + getTiYanTime(taskBase) + "秒";
		} else {
			return "";
		}
	}

	/**
	 * 从任务objKey，创建可以玩任务对象 v2版本
	 * 
	 * @param objKey
	 * @return
	 */
	public static CanPlayTaskShow creatCanPlayTaskObjV2(String objKey) {
		// Fills the same fields as creatCanPlayTaskObj but returns null when the key is unknown,
		// so callers must check for null.
		AllTaskExecuteManage allTaskExecuteManage = (AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage");
		TaskBase taskBase = allTaskExecuteManage.getTaskObj(objKey);
		if (taskBase == null) {
			return null;
		} else {
			CanPlayTaskShow canPlayTaskShow = new CanPlayTaskShow();
			canPlayTaskShow.setTaskName(taskBase.getTaskName());
			canPlayTaskShow.setTaskDes(getTaskDes(taskBase));
			canPlayTaskShow.setTaskLocalUrl(taskBase.getTaskIconLoacalUrl());
			canPlayTaskShow.setTaskOnlineUrl(taskBase.getTaskIconOnlineUrl());
			canPlayTaskShow.setTaskMoney(getMoney(taskBase));
			canPlayTaskShow.setAppPackageName(getPackageName(taskBase));
			canPlayTaskShow.setTaskObjKey(taskBase.getObjKey());
			canPlayTaskShow.setTaskObj(taskBase);
			canPlayTaskShow.setAppDownloadLocalUrl(getDownloadLocal(taskBase));
			canPlayTaskShow.setAppDownloadUrl(getDownloadUrl(taskBase));
			canPlayTaskShow.setBillingType(taskBase.getBillingType());
			return canPlayTaskShow;
		}
	}

	/**
	 * 拿到包名字串 即cpa时我们从步骤中拿，如果是cpc模式 我们直接拿
	 * 
	 * @return
	 */
	protected static String getPackageName(TaskBase taskBase) {
		// In the CPA branch, app tasks reach the phase through their first award type. Any other
		// task type is cast to AuditTaskInfo, and the phase is looked up directly by the CPA phase
		// key.
		if (taskBase.getBillingType().equals("0")) {
			if (taskBase instanceof AppprogramTaskInfo) {
				AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
				AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
				TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());

				StepBase chooseStepBase = null;
				for (int i = 0; i < taskPhaseConfig.getStepObjList().size(); i++) {
					StepBase stepBase = taskPhaseConfig.getStepObjList().get(i);
					if (stepBase.getStepType().equals("downloadApp")) {
						chooseStepBase = stepBase;
						break;
					}
				}
				// With no "downloadApp" step the result is "", and the package name stored on the
				// task is left unchanged.
				if (chooseStepBase == null) {
					return "";
				}
				// 拿到包名后设置一下
				taskBase.setAppPackageName(chooseStepBase.getPackageName());
			} else {
				AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
				PhaseBase taskPhaseConfig = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());

				StepBase chooseStepBase = null;
				for (int i = 0; i < taskPhaseConfig.getStepObjList().size(); i++) {
					StepBase stepBase = taskPhaseConfig.getStepObjList().get(i);
					if (stepBase.getStepType().equals("downloadApp")) {
						chooseStepBase = stepBase;
						break;
					}
				}
				if (chooseStepBase == null) {
					return "";
				}
				// 拿到包名后设置一下
				taskBase.setAppPackageName(chooseStepBase.getPackageName());
			}
		}
		// Non-CPA tasks return the package name already stored on the task. CPA tasks return the
		// name just copied from the step.
		return taskBase.getAppPackageName();
	}

	/**
	 * 下载文件本地路径，加上用户目录
	 * 
	 * @param taskBase
	 * @return
	 */
	protected static String getDownloadLocal(TaskBase taskBase) {
		// Everything is wrapped in a catch-all, so any exception while walking the award, phase
		// and step chain ends in the initial "" being returned.
		String apkLocalUrl = "";

		try {
			if (taskBase.getBillingType().equals("0")) {
				if (taskBase instanceof AppprogramTaskInfo) {
					AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
					AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
					TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());

					StepBase chooseStepBase = null;
					for (int i = 0; i < taskPhaseConfig.getStepObjList().size(); i++) {
						StepBase stepBase = taskPhaseConfig.getStepObjList().get(i);
						if (stepBase.getStepType().equals("downloadApp")) {
							chooseStepBase = stepBase;
							break;
						}
					}
					if (chooseStepBase == null) {
						return "";
					} else {
						// The step's relative path is joined to the environment's official
						// directory with "/". For example, "dir" plus "a.apk" gives "dir/a.apk".
						return EnvironmentTool.getInstance().getOfficialDir() + "/" + chooseStepBase.getDownloadLocalUrl();
					}
				} else {
					AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
					PhaseBase taskPhaseConfig = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());

					StepBase chooseStepBase = null;
					for (int i = 0; i < taskPhaseConfig.getStepObjList().size(); i++) {
						StepBase stepBase = taskPhaseConfig.getStepObjList().get(i);
						if (stepBase.getStepType().equals("downloadApp")) {
							chooseStepBase = stepBase;
							break;
						}
					}
					if (chooseStepBase == null) {
						return "";
					} else {
						return EnvironmentTool.getInstance().getOfficialDir() + "/" + chooseStepBase.getDownloadLocalUrl();
					}
				}
			} else {
				// Non-CPA tasks keep the path on the task itself. Anything that is not an app task
				// is cast to GameTaskInfo.
				if (taskBase instanceof AppprogramTaskInfo) {
					AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
					// 找出我们下载地址
					apkLocalUrl = EnvironmentTool.getInstance().getOfficialDir() + "/" + appprogramTaskInfo.getDownloadLocalUrl();
				} else {
					GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
					// 找出我们下载地址
					apkLocalUrl = EnvironmentTool.getInstance().getOfficialDir() + "/" + gameTaskInfo.getDownloadLocalUrl();
				}
			}
		} catch (Exception e) {

		}
		return apkLocalUrl;
	}

	/**
	 * 得到网络下载路径
	 * 
	 * @param taskBase
	 * @return
	 */
	protected static String getDownloadUrl(TaskBase taskBase) {
		// Uses the same step lookup as getDownloadLocal but returns the URL as stored, with no
		// directory prefix. A caught exception likewise leaves "".
		String apkDownloadUrl = "";
		try {
			if (taskBase.getBillingType().equals("0")) {
				if (taskBase instanceof AppprogramTaskInfo) {
					AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
					AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
					TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(appprogramTaskInfo.getCpaCanPlayPhaseObjKey());

					StepBase chooseStepBase = null;
					for (int i = 0; i < taskPhaseConfig.getStepObjList().size(); i++) {
						StepBase stepBase = taskPhaseConfig.getStepObjList().get(i);
						if (stepBase.getStepType().equals("downloadApp")) {
							chooseStepBase = stepBase;
							break;
						}
					}
					if (chooseStepBase == null) {
						return "";
					} else {
						apkDownloadUrl = chooseStepBase.getDownloadUrl();
					}
				} else {
					AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
					PhaseBase taskPhaseConfig = auditTaskInfo.getPhaseObj(auditTaskInfo.getCpaCanPlayPhaseObjKey());

					StepBase chooseStepBase = null;
					for (int i = 0; i < taskPhaseConfig.getStepObjList().size(); i++) {
						StepBase stepBase = taskPhaseConfig.getStepObjList().get(i);
						if (stepBase.getStepType().equals("downloadApp")) {
							chooseStepBase = stepBase;
							break;
						}
					}
					if (chooseStepBase == null) {
						return "";
					} else {
						apkDownloadUrl = chooseStepBase.getDownloadUrl();
					}

				}
			} else {
				if (taskBase instanceof AppprogramTaskInfo) {
					AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
					// 直接拿出apk地址
					apkDownloadUrl = appprogramTaskInfo.getDownloadUrl();
				} else {
					GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
					// 直接拿出apk地址
					apkDownloadUrl = gameTaskInfo.getDownloadUrl();
				}
			}
		} catch (Exception e) {

		}
		return apkDownloadUrl;
	}

	/**
	 * 得到试玩时间
	 * 
	 * @param taskBase
	 * @return
	 */
	public static String getTiYanTime(TaskBase taskBase) {
		// The switch picks the model class from the type key, not from billing type. An unknown
		// key, a missing phase or an empty time all fall through to the default.
		switch (taskBase.getObjTypeKey()) {
		case "appprogram":
			AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
			AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
			TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
			if (taskPhaseConfig == null || SystemTool.isEmpty(taskPhaseConfig.getAppTiYanTime())) {
			} else {
				return taskPhaseConfig.getAppTiYanTime();
			}

			break;
		case "game":
			GameTaskInfo gameInfo = (GameTaskInfo) taskBase;
			awardType = gameInfo.getAwardTypeObjList().get(0);
			taskPhaseConfig = awardType.getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
			if (taskPhaseConfig == null || SystemTool.isEmpty(taskPhaseConfig.getAppTiYanTime())) {
			} else {
				return taskPhaseConfig.getAppTiYanTime();
			}
			break;
		case "audit":
			AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
			PhaseBase phaseBase = auditTaskInfo.getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
			if (phaseBase == null || SystemTool.isEmpty(phaseBase.getAppTiYanTime())) {
			} else {
				return phaseBase.getAppTiYanTime();
			}
			break;
		}
		// Default experience time: "10" is returned for every case the switch does not resolve.
		return "10";
	}

	/**
	 * 拿到显示金额
	 * 
	 * @param taskBase
	 * @return
	 */
	public static String getMoney(TaskBase taskBase) {
		// 如果是CPA则特别处理，否则则拿默认值
		if (taskBase.getBillingType().equals("0")) {
			// For CPA, the phase is found the same way as in getTiYanTime. Its user money is
			// returned only when the phase exists and its experience time is non-empty; otherwise
			// control drops to "0.0".
			switch (taskBase.getObjTypeKey()) {
			case "appprogram":
				AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
				AwardType awardType = appprogramTaskInfo.getAwardTypeObjList().get(0);
				TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
				if (taskPhaseConfig == null || SystemTool.isEmpty(taskPhaseConfig.getAppTiYanTime())) {
				} else {
					return taskPhaseConfig.getUserPhaseMoney();
				}

				break;
			case "game":
				GameTaskInfo gameInfo = (GameTaskInfo) taskBase;
				awardType = gameInfo.getAwardTypeObjList().get(0);
				taskPhaseConfig = awardType.getTaskPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
				if (taskPhaseConfig == null || SystemTool.isEmpty(taskPhaseConfig.getAppTiYanTime())) {
				} else {
					return taskPhaseConfig.getUserPhaseMoney();
				}
				break;
			case "audit":
				AuditTaskInfo auditTaskInfo = (AuditTaskInfo) taskBase;
				PhaseBase phaseBase = auditTaskInfo.getPhaseObj(taskBase.getCpaCanPlayPhaseObjKey());
				if (phaseBase == null || SystemTool.isEmpty(phaseBase.getAppTiYanTime())) {
				} else {
					return phaseBase.getUserPhaseMoney();
				}
				break;
			}
		} else {
			// For non-CPA, only the first award type is searched, and the money comes from the
			// first phase whose sort value is "1". An empty award or phase list skips the search.
			if (taskBase instanceof AppprogramTaskInfo) {
				AppprogramTaskInfo appprogramTaskInfo = (AppprogramTaskInfo) taskBase;
				if (appprogramTaskInfo.getAwardTypeObjList().isEmpty() || appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
				} else { // 从阶段1开始找
					for (int i = 0; i < appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); i++) {
						TaskPhaseConfig taskPhaseConfig = appprogramTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
						if (taskPhaseConfig.getPhaseSort().equals("1")) {
							return taskPhaseConfig.getUserPhaseMoney();
						}
					}
				}
			} else {
				GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;
				if (gameTaskInfo.getAwardTypeObjList().isEmpty() || gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().isEmpty()) {
				} else { // 从阶段1开始找
					for (int i = 0; i < gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().size(); i++) {
						TaskPhaseConfig taskPhaseConfig = gameTaskInfo.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(i);
						if (taskPhaseConfig.getPhaseSort().equals("1")) {
							return taskPhaseConfig.getUserPhaseMoney();
						}
					}
				}
			}
		}

		// Fallback amount when no phase matched, for example a non-CPA task whose phases have no
		// sort value "1".
		return "0.0";
	}
}
