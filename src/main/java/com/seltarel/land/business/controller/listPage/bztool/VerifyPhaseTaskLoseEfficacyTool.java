/*
 * Classifies a phase task by comparing the whole-day gap between the phase's creation and today
 * with a configured trigger day count, returning 0, 1 or 6.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 判断阶段任务是否失效
 *
 */
public class VerifyPhaseTaskLoseEfficacyTool extends ToolsObjectBase {
	public static final String objKey = "VerifyPhaseTaskLoseEfficacyTool";

	/*
	 * @Param phaseCreatTimeSec 阶段创建秒级时间戳
	 * 
	 * @Param previousAccomplishTimeSec
	 * 上一个阶段完成的秒级时间戳
	 * 
	 * @Param triggerTimeDif 触发时间天数差
	 * 
	 * @Return 0 未到触发时间 <br>
	 * 1 永不过期，或当前为执行时间内 <br>
	 * 6 已失效
	 */
	public int getLoseEfficacyState(long phaseCreatTimeSec, long previousAccomplishTimeSec, String triggerTimeDif) {

		/*
		 * 将阶段创建时间戳转换成0点
		 */
		String phaseCreatTimeStr = SystemTool.timeSecendToString(phaseCreatTimeSec, "yyMMdd");
		// Formatting to "yyMMdd" and parsing back truncates to midnight. So a phase created at
		// 23:59 and checked at 00:01 the next day is one day old.
		long phaseCreatTimeSec0 = SystemTool.stringToTimeSecend(phaseCreatTimeStr, "yyMMdd");

		/*
		 * 当前时间转换成0点
		 */
		String currentTimeSecStr = SystemTool.timeSecendToString(SystemTool.currentTimeMillis() / 1000, "yyMMdd");
		long currentTimeSec0 = SystemTool.stringToTimeSecend(currentTimeSecStr, "yyMMdd");

		/*
		 * 求天数差
		 */
		long tiemCha = currentTimeSec0 - phaseCreatTimeSec0;
		long dayCha = tiemCha / (24 * 60 * 60);

		if (SystemTool.isEmpty(triggerTimeDif)) {
			/*
			 * 如果触发天数为空，当前阶段永不失效
			 */
			return 1;
		}

		// A trigger value that is not a number makes Long.parseLong throw NumberFormatException.
		long dayDif = Long.parseLong(triggerTimeDif);

		// On the trigger day, the phase is in effect only once the wait after the previous phase
		// completed has elapsed; after that day it returns 6, before it returns 0.
		if (dayCha == dayDif) {
			/*
			 * 如果天数差等于触发天数，继续向下判断
			 */
			if (this.nowIntervalSuc(previousAccomplishTimeSec)) {
				return 1;
			} else {
				return 0;
			}
		} else if (dayCha > dayDif) {
			return 6;
		} else {
			return 0;
		}
	}

	protected boolean nowIntervalSuc(long previousAccomplishTimeSec) {
		long nowTimeSec = SystemTool.currentTimeMillis() / 1000;

		long dif = nowTimeSec - previousAccomplishTimeSec;

		// 5 * 60 * 60 = 18000 seconds, so exactly five hours after the previous completion already
		// passes.
		if (dif >= 5 * 60 * 60) {
			return true;
		}

		return false;
	}
}
