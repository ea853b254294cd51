/*
 * Opens and closes the reward-claim popup and the video page, and writes the reward amount into
 * the popup's text control. Each method fetches the UIManager, or the text control, from the
 * Factoray singleton at call time, and the class keeps no state of its own. The public static
 * strings are the page and control identifiers used as lookup keys.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.rewardRecivePage.view;

import com.frame.abs.business.v1.tuiguang.answer.rewardVedioPage.view.RewardVedioPageView;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * (选外层)奖励领取弹窗页面
 */
public class RewardPageView extends BusinessViewBase
{
	/**
	 * Identifiers for the popup's controls. They are static but not final, so any code that
	 * reassigns them changes what every later call opens, closes or writes.
	 */
	public static String MORE_RECIVE_BUTTON_CODE="奖励领取弹窗-内容层-多倍领取";
	public static String RECIVE_BUTTON_CODE="奖励领取弹窗-内容层-直接领取";
	public static String GOLD_TEXT_CODE="奖励领取弹窗-内容层-金额";
	public static String REWARD_PAGE_CODE="奖励领取弹窗";
	public static String REWARD_PAGE_CLOSE_CODE="奖励领取弹窗-关闭按钮";
	
	
	/**
	 * 作用:
	 * 打开奖励领取弹窗
	 */
	public void openRewardPage()
	{
		// 打开页面
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.openPage(REWARD_PAGE_CODE);
	}
	
	/**
	 * 作用:
	 * 关闭奖励领取弹窗
	 */
	public void closeRewardPage()
	{
		// 关闭页面
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(REWARD_PAGE_CODE);
	}
	
	/**
	 * 作用:
	 * 打开广告页
	 */
	public void openVedioPage()
	{
		// 打开页面
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		// The video page code comes from RewardVedioPageView, so both views address the same page.
		// It is opened through openPageNotRemove, while the popup uses openPage.
		uiManager.openPageNotRemove(RewardVedioPageView.vedioPageCode1);
	}
	
	/**
	 * 作用:
	 * 关闭广告页
	 */
	public void closeVedioPage()
	{
		// 关闭页面
		UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(RewardVedioPageView.vedioPageCode1);
	}
	
	
	/**
	 * 作用:
	 * 设置奖励金额值
	 * @param showGold
	 */
	public void setGold(String showGold)
	{
		// The control is looked up by GOLD_TEXT_CODE on every call. The cast throws
		// ClassCastException if that control is not a UITextView. showGold is shown exactly as
		// passed, with no formatting.
		UITextView showGoldText=(UITextView)Factoray.getInstance().getUiObject().getControl(GOLD_TEXT_CODE);
		showGoldText.setText(showGold);
	}
	
	
}
