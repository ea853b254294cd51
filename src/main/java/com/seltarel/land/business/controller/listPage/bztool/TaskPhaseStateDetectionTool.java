/*
 * Decides whether the card the user holds applies to a task phase, and what it yields. The three
 * getPhaseCardState overloads run the same checks. A personal task with a Withdraw-type card gets
 * None. A non-empty phase flag must be "金牌" or "银牌", with the matching token in the user card's
 * use range, or the result is None. Otherwise the card's own type is returned. getAddMoney turns
 * that state into the card's bonus or 0, and getCardFlagState maps the user card's use-flag string
 * to codes 0 to 3. Both card models are fetched from Factoray once per tool instance and read at
 * each call.
 */
package com.seltarel.land.business.controller.listPage.bztool;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.cardPack.UserCardInfo;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * 
 * 阶段卡状态监测工具
 *
 */
public class TaskPhaseStateDetectionTool extends ToolsObjectBase {
	public static final String objKey = "TaskPhaseStateDetectionTool";
	/**
	 * Supplies the card type and bonus amount. Every method reads it at call time, so results
	 * follow whatever state the shared model holds then.
	 */
	protected CardInfo cardInfo = (CardInfo) Factoray.getInstance().getModel("CardInfo");
	protected UserCardInfo userCardInfo = (UserCardInfo) Factoray.getInstance()
			.getModel(UserCardInfo.objKey);

	/**
	 * 获取卡片使用状态
	 * 
	 * @param personalTask
	 *            是否个人任务
	 * @param phaseFlags
	 *            阶段角标,传入phaseObj.getPhaseFlags()即可
	 * @return 0 不添加任何卡，否则返回卡片类型
	 */
	public int getPhaseCardState(boolean personalTask, String phaseFlags) {
		// This check runs before the flag range check, so a personal task with a Withdraw card
		// gets None even when the phase flag is in range.
		if (personalTask && cardInfo.getCardType() == CardInfo.CardType.Withdraw) {
			/**
			 * 是个人任务，并且卡片类型为2，则不使用卡
			 */
			return CardInfo.CardType.None;
		}

		// An empty flag skips the range check entirely, so the card type is returned as is.
		if (!SystemTool.isEmpty(phaseFlags)) {
			/**
			 * 判断当前阶段角标是否在用户卡片的使用范围内，只有金牌、银牌可能支持
			 */
			boolean boo = false;
			// A flag matching none of the cases leaves boo false, so unknown flags also yield
			// None; "铜牌" is listed but ends the same way.
			switch (phaseFlags) {
				case "金牌":
					// indexOf is a substring test, so a use range such as
					// "goldMedalTask,silverMedalTask" passes both the gold and silver cases.
					boo = userCardInfo.getUseRange().indexOf("goldMedalTask") >= 0 ? true : false;
					break;
				case "银牌":
					boo = userCardInfo.getUseRange().indexOf("silverMedalTask") >= 0 ? true : false;
					break;
				case "铜牌":
					boo = false;
					break;
			}

			if (!boo) {
				// 如果不支持则返回0，如果支持则继续执行后面部分
				return CardInfo.CardType.None;
			}
		}

		/**
		 * 如果阶段任务支持使用用户持有的卡，则返回卡片类型
		 */

		return cardInfo.getCardType();
	}

	/**
	 * 获取阶段卡状态
	 * @param phaseInfo 传入phaseInfo即可
	 * @return 0 不添加任何卡，否则返回卡片类型
	 */
	public int getPhaseCardState(TaskPhaseConfig phaseInfo) {
		// A phase counts as personal only when its entry type equals "personal";
		// getPhaseEntryType() must be non-null here, since equals is called on it.
		boolean personalTask = phaseInfo.getPhaseEntryType().equals("personal");
		String phaseFlags = phaseInfo.getPhaseFlags();
		if (personalTask && cardInfo.getCardType() == CardInfo.CardType.Withdraw) {
			/**
			 * 是个人任务，并且卡片类型为2，则不使用卡
			 */
			return CardInfo.CardType.None;
		}

		if (!SystemTool.isEmpty(phaseFlags)) {
			/**
			 * 判断当前阶段角标是否在用户卡片的使用范围内，只有金牌、银牌可能支持
			 */
			boolean boo = false;
			switch (phaseFlags) {
				case "金牌":
					boo = userCardInfo.getUseRange().indexOf("goldMedalTask") >= 0 ? true : false;
					break;
				case "银牌":
					boo = userCardInfo.getUseRange().indexOf("silverMedalTask") >= 0 ? true : false;
					break;
				case "铜牌":
					boo = false;
					break;
			}

			if (!boo) {
				// 如果不支持则返回0，如果支持则继续执行后面部分
				return CardInfo.CardType.None;
			}
		}

		/**
		 * 如果阶段任务支持使用用户持有的卡，则返回卡片类型
		 */

		return cardInfo.getCardType();
	}

	/**
	 * 获取卡片使用状态
	 * 
	 * @param phaseInfo 阶段对象，传入phaseObj
	 * @return 0 不添加任何卡，否则返回卡片类型
	 */
	public int getPhaseCardState(PhaseBase phaseInfo) {
		// Same logic as the TaskPhaseConfig overload, reading the entry type and flags from a
		// PhaseBase instead.
		boolean personalTask = phaseInfo.getPhaseEntryType().equals("personal");
		String phaseFlags = phaseInfo.getPhaseFlags();
		if (personalTask && cardInfo.getCardType() == CardInfo.CardType.Withdraw) {
			/**
			 * 是个人任务，并且卡片类型为2，则不使用卡
			 */
			return CardInfo.CardType.None;
		}

		if (!SystemTool.isEmpty(phaseFlags)) {
			/**
			 * 判断当前阶段角标是否在用户卡片的使用范围内，只有金牌、银牌可能支持
			 */
			boolean boo = false;
			switch (phaseFlags) {
				case "金牌":
					boo = userCardInfo.getUseRange().indexOf("goldMedalTask") >= 0 ? true : false;
					break;
				case "银牌":
					boo = userCardInfo.getUseRange().indexOf("silverMedalTask") >= 0 ? true : false;
					break;
				case "铜牌":
					boo = false;
					break;
			}

			if (!boo) {
				// 如果不支持则返回0，如果支持则继续执行后面部分
				return CardInfo.CardType.None;
			}
		}

		/**
		 * 如果阶段任务支持使用用户持有的卡，则返回卡片类型
		 */

		return cardInfo.getCardType();
	}

	/**
	 * 获取卡片加成
	 * @param personalTask
	 *            是否个人任务
	 * @param phaseFlags
	 *            阶段角标<br>
	 * @return 卡状态为1或3时返回卡片加成，否则返回0
	 */
	public float getAddMoney(boolean personalTask, String phaseFlags) {

		// The bonus only passes through when the card state survives every check. For example, an
		// AddMoney card on a "铜牌" phase gets state None, so the result is 0.
		int state = this.getPhaseCardState(personalTask, phaseFlags);
		if (state == CardInfo.CardType.AddMoenyWithdraw || state == CardInfo.CardType.AddMoney) {
			return cardInfo.getAddMoney();
		} else {
			return 0;
		}

	}
	
	/**
	 * 获取卡片加成
	 * @param phaseInfo
	 * @return 卡状态为1或3时返回卡片加成，否则返回0
	 */
	public float getAddMoney(TaskPhaseConfig phaseInfo) {

		// Same rule as the boolean overload, with the state taken from the phase config.
		int state = this.getPhaseCardState(phaseInfo);
		if (state == CardInfo.CardType.AddMoenyWithdraw || state == CardInfo.CardType.AddMoney) {
			return cardInfo.getAddMoney();
		} else {
			return 0;
		}
		
	}

	/**
	 * 获取卡片标识使用状态
	 * 
	 * @param personalTask
	 *            是否个人任务
	 * @param phaseFlags
	 *            阶段角标
	 * @return 0 不能使用 <br>
	 *         1 标识1、2都支持 <br>
	 *         2 只支持标识1 <br>
	 *         3 只支持标识2
	 */
	public int getCardFlagState(boolean personalTask, String phaseFlags) {

		// Unlike getPhaseCardState, there is no Withdraw check here; personal tasks are restricted
		// further down by flag support instead.
		if (!SystemTool.isEmpty(phaseFlags)) {
			/**
			 * 判断当前阶段角标是否在用户卡片的使用范围内，只有金牌、银牌可能支持
			 */
			boolean boo = false;
			switch (phaseFlags) {
				case "金牌":
					boo = userCardInfo.getUseRange().indexOf("goldMedalTask") >= 0 ? true : false;
					break;
				case "银牌":
					boo = userCardInfo.getUseRange().indexOf("silverMedalTask") >= 0 ? true : false;
					break;
				case "铜牌":
					boo = false;
					break;
			}

			if (!boo) {
				// 如果不支持则返回0，如果支持则继续执行后面部分
				return 0;
			}
		}

		// These are substring tests on the use-flag string. For example, "1,2" sets both (result
		// 1), "2" sets only b2 (result 3), and "" sets neither (result 0).
		boolean b1 = userCardInfo.getUseFlag().indexOf("1") >= 0;
		boolean b2 = userCardInfo.getUseFlag().indexOf("2") >= 0;
		// This runs before the mapping below, so a personal task whose card supports only flag 1
		// gets 0 instead of 2.
		if (personalTask && b1 && (!b2)) {
			/**
			 * 个人任务且只支持标识1，则不能使用
			 */
			return 0;
		}

		if (b2 && b1) {
			/**
			 * 标识1、2都支持
			 */
			return 1;
		}

		if ((!b2) && b1) {
			/**
			 * 只支持标识1
			 */
			return 2;
		}

		if (b2 && (!b1)) {
			/**
			 * 只支持标识2
			 */
			return 3;
		}

		// Reached only when the use flag contains neither "1" nor "2".
		return 0;
	}

	/**
	 * 获取卡片标识使用状态
	 * 
	 * @return 0 不能使用 <br>
	 *         1 标识1、2都支持 <br>
	 *         2 只支持标识1 <br>
	 *         3 只支持标识2
	 */
	public int getCardFlagState() {

		// Same mapping as the two-argument form, but with no phase-flag range check and no
		// personal-task rule.
		boolean b1 = userCardInfo.getUseFlag().indexOf("1") >= 0;
		boolean b2 = userCardInfo.getUseFlag().indexOf("2") >= 0;

		if (b2 && b1) {
			/**
			 * 标识1、2都支持
			 */
			return 1;
		}

		if ((!b2) && b1) {
			/**
			 * 只支持标识1
			 */
			return 2;
		}

		if (b2 && (!b1)) {
			/**
			 * 只支持标识2
			 */
			return 3;
		}

		return 0;
	}
	
	
	
}
