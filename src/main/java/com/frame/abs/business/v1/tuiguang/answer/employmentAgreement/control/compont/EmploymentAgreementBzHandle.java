/*
 * Reacts to UI and sync messages for the agreement page. It opens and closes the page, and fills
 * the page's web view and title from the shared agreement data model when the page opens or a
 * sync-success message arrives. Each handler checks the message key, and for clicks and page-open
 * also the control id, and returns true only when it acted. The model and view are fetched from
 * the factory on every call rather than kept in fields, so the handler holds no state of its own.
 */
package com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.control.compont;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.modul.EmploymentAgreementData;
import com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.view.EmploymentAgreementPageView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;

public class EmploymentAgreementBzHandle extends ComponentBase{

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Handlers are tried in turn and the first one returning true ends the chain, so a message
		// is acted on at most once; false tells the caller nothing here claimed it.
		boolean ret = openPageDeal(id, msg, parameter);
		if(!ret) {
			ret = backButtonClickDeal(id, msg, parameter);
			if(!ret) {
				ret = syncSucDeal(id, msg, parameter);
				if(!ret) {
					ret = syncFailDeal(id, msg, parameter);
					if(!ret) {
						ret = pageInitDeal(id, msg, parameter);
						ret = ret ? ret : false;
					}
				}
			}
		}
		return ret;
	}
	
	protected boolean openPageDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		// Only the message key is checked; the id and parameter are ignored.
		if(msg.equals(BzMsgKeyDefine.OPEN_EM_AGREE_PAGE_MSG)) {
			EmploymentAgreementPageView employmentAgreementPageView = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine.EmploymentAgreementPageView);
			employmentAgreementPageView.openPage();
			ret = true;
		}
		return ret;
	}
	
	protected boolean backButtonClickDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		// Both the generic click key and the back button's id must match, so clicks on other
		// controls fall through to the next handler.
		if(msg.equals("MSG_CLICK") && id.equals(EmploymentAgreementPageView.BACK_BUTTON_CODE)) {
			EmploymentAgreementPageView employmentAgreementPageView = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine.EmploymentAgreementPageView);
			employmentAgreementPageView.closePage();
			ret = true;
		}
		return ret;
	}
	
	protected boolean pageInitDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		// Fires when the page itself reports it has opened; it shows whatever the model holds at
		// that moment, which is the empty url and title defaults until something has filled them.
		if(msg.equals("PAGE_OPEN") && id.equals(EmploymentAgreementPageView.AGREE_PAGE_CODE)) {
			EmploymentAgreementData employmentAgreementData = (EmploymentAgreementData)Factoray.getInstance().getModel(BzDefine.EmploymentAgreementData);
			EmploymentAgreementPageView employmentAgreementPageView = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine.EmploymentAgreementPageView);
			employmentAgreementPageView.setUrl(employmentAgreementData.getUrl());
			employmentAgreementPageView.setTitle(employmentAgreementData.getTitle());
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 同步成功的处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean syncSucDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		// Sent by the sync component once the server reply's errCode counts as success; the model
		// is read again here so the page shows its current url and title.
		if(msg.equals(BzMsgKeyDefine.SYNC_EMPLOYMENT_AGREEMENT_SUC_MSG)) {
			EmploymentAgreementData employmentAgreementData = (EmploymentAgreementData)Factoray.getInstance().getModel(BzDefine.EmploymentAgreementData);
			EmploymentAgreementPageView employmentAgreementPageView = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine.EmploymentAgreementPageView);
			employmentAgreementPageView.setUrl(employmentAgreementData.getUrl());
			employmentAgreementPageView.setTitle(employmentAgreementData.getTitle());
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 同步失败的处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean syncFailDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		if(msg.equals(BzMsgKeyDefine.SYNC_EMPLOYMENT_AGREEMENT_SUC_MSG)) {
			EmploymentAgreementData employmentAgreementData = (EmploymentAgreementData)Factoray.getInstance().getModel(BzDefine.EmploymentAgreementData);
			EmploymentAgreementPageView employmentAgreementPageView = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine.EmploymentAgreementPageView);
			employmentAgreementPageView.setUrl(employmentAgreementData.getUrl());
			employmentAgreementPageView.setTitle(employmentAgreementData.getTitle());
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 显示过渡页面
	 */
	public void showLoading() {
		// The loading tool is looked up by name on each call, and the tip text is set before the
		// loading page is shown so it appears with that content.
		PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
		pageTool.setLoaddingTipContent("同请求任务列表中,请耐心等待...");
		pageTool.showLoaddingPage();
	}
	
	/**
	 * 关闭过渡页面
	 */
	public void closeLoading() {
		// Only hides the loading page; the tip text set in showLoading is not reset.
		PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
		pageTool.closeLoaddingPage();
	}
}
