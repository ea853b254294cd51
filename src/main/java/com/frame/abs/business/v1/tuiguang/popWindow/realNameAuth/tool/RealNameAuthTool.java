/*
 * Runs the real-name verification popup. It toggles the agreement checkbox, and on submit it
 * checks that the agreement is ticked. It then validates the name and ID inputs, stores them in
 * the RealNameAuthData model and sends a sync verification message. The agreement state lives only
 * in the page's checkbox control. The loading overlay is shown before validation and closed on
 * each early exit; on the success path this code leaves it open.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.tool;

import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.mode.RealNameAuthData;
import com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.view.RealNameAuthPage;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class RealNameAuthTool extends ToolsObjectBase {
	
	/**
	 * <p>勾选/取消勾选,是否同意协议选择框 </p>
	 */
	public void exchangeAgreeButtonState() {
		// The page object is looked up through the factory on every call, and the tool keeps no
		// state of its own.
		RealNameAuthPage realNameAuthPage = (RealNameAuthPage)Factoray.getInstance().getViewObj(BzDefine.RealNameAuthPage);
		boolean state = realNameAuthPage.getSelectAgreement();
		SystemTool.LogWarn("选择按钮状态state="+state);
		// setSelectAgreement stores the inverted flag and also swaps the checkbox image. A
		// checkbox that was never set reads as false, so the first tap sets it to true.
		realNameAuthPage.setSelectAgreement(!state);
	}
	
	/**
	 * <p> 实名认证-协议勾选状态判断</p>
	 */
	public void realNameAuth() {
		RealNameAuthPage realNameAuthPage = (RealNameAuthPage)Factoray.getInstance().getViewObj(BzDefine.RealNameAuthPage);
		boolean state = realNameAuthPage.getSelectAgreement();
		
		// An unticked agreement only shows a tip, and no input is validated or sent.
		if(!state) {//没有勾选选择框
			this.warnSelectXy();
		}else {//已经勾选
			this.beganRealAuth();
		}
	}
	
	//弹框提示信息给用户
	private void warnUser(String content) {
		TipsManage tipsBusiness = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
		tipsBusiness.setTipsInfo(content);
		tipsBusiness.setSureText("确定");
		tipsBusiness.showSureTipsPage();
		tipsBusiness.clearPopupInfo();
	}
	
	//没有勾选协议提示
	private void warnSelectXy() {
		TipsManage tipsBusiness = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
		
		String content = "实名认证前请遵守并同意《灵活就业合作伙伴协议》";
		tipsBusiness.setTipsInfo(content);
		tipsBusiness.setSureText("确定");
		tipsBusiness.showSureTipsPage();
		tipsBusiness.clearPopupInfo();
	}
	
	//开始实名认证
	private void beganRealAuth() {
		//显示Loading
		this.showLoading();
		
		//获取PersonInfoRecord
		PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");

		//获取界面输入框的值
		RealNameAuthPage realNameAuthPage = (RealNameAuthPage)Factoray.getInstance().getViewObj(BzDefine.RealNameAuthPage);
		String name = realNameAuthPage.getName();
		String idCard = realNameAuthPage.getCard();
		
		// The loading overlay is already showing at this point, so each early return must close it
		// before the tip. Only an exactly empty string is rejected. The name is checked before the
		// ID, so at most one tip appears per submit.
		if(name.equals("")) {
			this.closeLoading();
			this.warnUser("请输入姓名");
			return;
		}
		
		if(idCard.equals("")) {
			this.closeLoading();
			this.warnUser("请输入身份证号");
			return;
		}
		
		//将其存储在RealNameAuthData
		RealNameAuthData realNameAuthData = (RealNameAuthData)Factoray.getInstance().getModel(BzDefine.RealNameAuthData);
		// Both values are written to the shared model before the message is sent, because the
		// message itself carries only empty strings.
		realNameAuthData.setRealName(name);
		realNameAuthData.setIdCard(idCard);
		
		//发送一个实名认证同步请求
		Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_REAL_NAME_AUTH_MSG, "", "", "");
	}
	
	//显示Loading
	public void showLoading() {
		PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
		pageTool.setLoaddingTipContent("实名认证中,请耐心等待...");
		pageTool.showLoaddingPage();
	}
	
	//关闭Loading
	public void closeLoading() {
		PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
		pageTool.closeLoaddingPage();
	}
}
