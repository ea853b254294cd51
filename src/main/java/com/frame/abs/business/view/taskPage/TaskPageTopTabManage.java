/*
 * Switches the task page's content layer between four tabs and keeps their title buttons in step.
 * setButtonSelect and isShowButton map a type key to a button code in the same way, and any
 * unrecognised key falls to the xzb tab. setButtonSelect also shows the matching child page and
 * calls setButtonUnSelect to clear all four buttons before selecting one.
 */
package com.frame.abs.business.view.taskPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

public class TaskPageTopTabManage
{
	public static final String pageUiCode = "5.2任务页-内容层";
	public static final String gameUiCodeKey="5.2任务页-标题-游戏";
	public static final String appprogramUiCodeKey="5.2任务页-标题-应用";
	/**
	 * Unlike the two codes above these are not final, so reassigning one changes which control
	 * every method here looks up.
	 */
	public static  String oldUiCode="5.2任务页-标题-老版本";
	public static  String xzbUiCode="5.2任务页-标题-小转帮";
	

	/**
	 * 设置按钮的选中状态
	 * @param objTypeKey
	 * */
	public static void setButtonSelect(String objTypeKey)
	{
		String uiCodeKey="";
		UIPageBaseView baseView=(UIPageBaseView) Factoray.getInstance().getUiObject().getControl(pageUiCode);
		// objTypeKey must be non-null because equals is called on it. "appprogram", "game" and
		// "old" match exactly, and anything else, such as "", selects xzb.
		if (objTypeKey.equals("appprogram")) 
		{
			uiCodeKey=appprogramUiCodeKey;
			baseView.showChildPage("5.2任务页-内容层-应用列表页");
		}
		else if(objTypeKey.equals("game")) 
		{
			uiCodeKey=gameUiCodeKey;
			baseView.showChildPage("5.2任务页-内容层-游戏列表页");
		}
		else if(objTypeKey.equals("old")) 
		{
			uiCodeKey=oldUiCode;
			baseView.showChildPage("5.2任务页-内容层-老版本页");
		}
		else 
		{
			uiCodeKey=xzbUiCode;
			baseView.showChildPage("5.2任务页-内容层-小转帮页");
			
		}
		
		// Clearing all four buttons before selecting one leaves exactly one tab button selected.
		setButtonUnSelect();
		UIButtonView button=(UIButtonView) Factoray.getInstance().getUiObject().getControl(uiCodeKey);
		button.setSelect(true);
	}
	
	/**
	 * 清除所有的选中状态
	 * */
	public static void setButtonUnSelect()
	{
		UIButtonView button1=(UIButtonView) Factoray.getInstance().getUiObject().getControl(gameUiCodeKey);
		button1.setSelect(false);
		
		UIButtonView button2=(UIButtonView) Factoray.getInstance().getUiObject().getControl(appprogramUiCodeKey);
		button2.setSelect(false);
		
		UIButtonView button4=(UIButtonView) Factoray.getInstance().getUiObject().getControl(oldUiCode);
		button4.setSelect(false);
		
		UIButtonView button5=(UIButtonView) Factoray.getInstance().getUiObject().getControl(xzbUiCode);
		button5.setSelect(false);
		
	}
	/**
	 * 删除内容层中指定的子页
	 * */
	public static void deletePage(String pageCode)
	{
		UIPageBaseView baseView=(UIPageBaseView) Factoray.getInstance().getUiObject().getControl(pageUiCode);
		baseView.deleteChildPage(pageCode);
	}
	
	/**
	 * Shows or hides one tab button using the same key mapping as setButtonSelect, leaving the
	 * child page unchanged.
	 */
	public static void isShowButton(String objTypeKey,boolean isShow)
	{
		String uiCodeKey="";
		if (objTypeKey.equals("appprogram")) 
		{
			uiCodeKey=appprogramUiCodeKey;
		}
		else if(objTypeKey.equals("game")) 
		{
			uiCodeKey=gameUiCodeKey;
		}
		else if(objTypeKey.equals("old")) 
		{
			uiCodeKey=oldUiCode;
		}
		else 
		{
			uiCodeKey=xzbUiCode;
		}
		UIBaseView button=Factoray.getInstance().getUiObject().getControl(uiCodeKey);
		button.setShowMode(isShow==true?UIBaseView.SH_SHOW:UIBaseView.SH_CLOSE);
	}
	
}
