/*
 * Drives the CPA task reward-arrival popup through the shared UI factory. Each method looks up a
 * control by its fixed code at call time and sets its text, message parameter or show mode, or
 * asks the UIManager to open or close the popup page by name. No control is cached. The only state
 * kept is isSelectCheck, which records which of the two checkbox controls was last made visible.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class CPATaskComptelePopManage extends ToolsObjectBase {
	public final static String objKey="CpaTaskComptelePopManage";
	
	public String cpaListUiCode="CPA任务完成提示弹窗-任务完成状态列表";
	
	/**
	 * The checked and unchecked looks are two separate controls, and setSelectCheck shows exactly
	 * one of them.
	 */
	public String checkUiCode="CPA任务奖励到账弹窗-日历提醒勾选框";
	public String unCheckUiCode="CPA任务奖励到账弹窗-日历提醒未勾选";
	
	public String compteleStateUiCode="CPA任务完成提示弹窗-任务完成状态模板-进度层-已完成状态";
	public String waitStartStateUiCode="CPA任务完成提示弹窗-任务完成状态模板-进度层-待开始状态";
	
	public String dateUiCode="CPA任务完成提示弹窗-任务完成状态模板-日期";
	public String noCompteleUiCode="CPA任务完成提示弹窗-任务完成状态模板-奖励金额";
	public String compteleUiCode="CPA任务完成提示弹窗-任务完成状态模板-已完成奖励金额";
	
	/**
	 * Starts true, but no control is touched until setSelectCheck runs, so the flag and the screen
	 * can differ before that first call.
	 */
	protected boolean isSelectCheck=true;
	
	public UIListView getListObj() {
		return (UIListView) Factoray.getInstance().getUiObject().getControl(cpaListUiCode);
	}
	
	/**
	 * The parameter goes to the confirm button, so a tap on that button carries this message
	 * object.
	 */
	public void setContorParam(ControlMsgParam paramObj) {
		Factoray.getInstance().getUiObject().getControl("CPA任务奖励到账弹窗-白底内容层弹窗-我知道了按钮").setControlMsgObj(paramObj);
	}
	
	/**
	 * The amount is wrapped as shown, so "12.5" displays as "+12.5元"; no number formatting is
	 * applied.
	 */
	public void setMoney(String moneyStr) {
		((UITextView)Factoray.getInstance().getUiObject().getControl("CPA任务奖励到账弹窗-奖励金额")).setText("+"+moneyStr+"元");
	}
	
	public void setTomorrowAward(String txtStr) {
		((UITextView)Factoray.getInstance().getUiObject().getControl("CPA任务奖励到账弹窗-白底内容层-明日奖励金额")).setText("+"+txtStr+"元");
	}
	
	/**
	 * The flag is stored first, then one control is shown and the other hidden, so isSelectCheck
	 * reports what was last requested.
	 */
	public void setSelectCheck(boolean check) {
		isSelectCheck=check;
		// 显示模式：1 显示，3 隐藏
		if (check) {
			Factoray.getInstance().getUiObject().getControl(checkUiCode).setShowMode(UIBaseView.SH_SHOW);
			Factoray.getInstance().getUiObject().getControl(unCheckUiCode).setShowMode(UIBaseView.SH_CLOSE);
		}else {
			Factoray.getInstance().getUiObject().getControl(checkUiCode).setShowMode(UIBaseView.SH_CLOSE);
			Factoray.getInstance().getUiObject().getControl(unCheckUiCode).setShowMode(UIBaseView.SH_SHOW);
		}
	}
	
	public void openPop() {
		UIManager uiMagObj=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiMagObj.openPage("CPA任务奖励到账弹窗");
	}
	
	public void closePop() {
		UIManager uiMagObj=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiMagObj.closePage("CPA任务奖励到账弹窗");
	}
	
	public boolean isSelectCheck() {
		return isSelectCheck;
	}
}
