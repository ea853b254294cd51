/*
 * Opens, steps back from and closes the task page through the UIManager business object. Each
 * method fetches that object afresh from the Factoray UI object, and taskPageUiCode names the page
 * to open or close.
 */
package com.frame.abs.business.view.taskPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class TaskPageManage
{
	public static final String taskPageUiCode = "5.2任务页";
	public static final String returnBtn="5.2任务页-标题层-返回";

	
	/**
	 * 显示任务页
	 * */
	public static void showPage()
	{
		UIManager uiManager =(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.openPage(taskPageUiCode);
	}

	
	/**
	 * 从二级进入一级页面
	 * */
	public static void backPage()
	{
		UIManager uiManager =(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		// This steps back from whichever page UIManager treats as current, since no page code is
		// passed.
		uiManager.backPage();
	}
	
	/**
	 * 关闭任务页
	 * */
	public static void closeTaskPage()
	{
		UIManager uiManager =(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		uiManager.closePage(taskPageUiCode);
	}
	
}
