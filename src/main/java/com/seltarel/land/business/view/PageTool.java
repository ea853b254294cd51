/*
 * Shows and closes a loading page through a UIManager taken from the factory in init. Showing
 * means opening the page without removing others, then writing the optional tip text, then
 * starting the frame animation. The tip text persists across calls until it is replaced.
 */
package com.seltarel.land.business.view;

import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIFrameAnimation;
import com.seltarel.land.ui.iteration.control.UITextView;

/**
 * 页面操作工具类
 * 
 */
public class PageTool extends BusinessViewBase {

	private UIManager uiManageObj;// 界面管理类

	private String loaddingPageId;// loading界面ID
	private String frameAnimationCrontrlId;// 加载动画控件Id
	private String loaddingTipContentControlsId;// 加载页等待提示文本
	
	private String loaddingTipContent = "";// 加载等待提示文本

	@Override
	public void init() {
		loaddingPageId = "loding页";
		loaddingTipContentControlsId = "loding页-加载更多文本";
		frameAnimationCrontrlId = "loading帧动画控件";
		uiManageObj = (UIManager) uiFactoryObj.getBussiness(UIKeyDefine.UIManager);
	}
	
	/**
	 * 显示页面加载等待界面
	 */
	public void showLoaddingPage() {
		openLoaddingPage();
		setLoaddingTipsContent();
		frameAnimationStart();
	}

	/**
	 * 关闭页面加载等待界面
	 */
	public void closeLoaddingPage() {
		uiManageObj.closePage(loaddingPageId);
	}

	/**
	 * 关闭所有页面
	 */
	public void shutAllPage() {
		uiManageObj.closeAll();
	}

	/**
	 * 打开页面加载等待界面
	 */
	protected void openLoaddingPage() {
		// The "not remove" variant is used so the loading page opens over the current page instead
		// of replacing it.
		uiManageObj.openPageNotRemove(loaddingPageId);
	}

	/**
	 * 设置加载文本等待提示
	 */
	protected void setLoaddingTipsContent() {
		// An empty tip leaves the control's existing text as it is, so a tip set earlier on the
		// control stays on screen.
		if (!loaddingTipContent.equals("")) {
			UITextView texViewObj = (UITextView) uiFactoryObj.getControl(loaddingTipContentControlsId,
					UIKeyDefine.TextView);
			texViewObj.setText(loaddingTipContent);
		}

	}

	/**
	 * 启动帧动画
	 */
	protected void frameAnimationStart() {
		UIFrameAnimation frameAnimationObj = (UIFrameAnimation) uiFactoryObj.getControl(frameAnimationCrontrlId,
				UIKeyDefine.FrameAnimation);
		frameAnimationObj.start();
	}
	
	public String getLoaddingTipContent() {
		return loaddingTipContent;
	}

	/**
	 * Takes effect only on the next showLoaddingPage call; the open page is not updated.
	 */
	public void setLoaddingTipContent(String loaddingTipContent) {
		this.loaddingTipContent = loaddingTipContent;
	}
}
