/*
 * Fills the idiom list page. It opens the page through the UI manager and adds one list row per
 * IcdiomData, built from a row template. It writes the idiom name, definition and allusion into
 * that row's three text controls, and it can clear all rows. addIcdiom calls setItemInfo right
 * after the row is added, so each row is filled as soon as it exists.
 */
package com.frame.abs.business.v1.sd.icdiom.icdiomPage.view;

import com.frame.abs.business.v1.sd.icdiom.icdiomPage.modul.IcdiomData;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class IcdiomPageView extends BusinessViewBase
{
	/*===============================当前成语页面EW-TC===========================*/	
	public static String ICDIOM_PAGE = "成语页V2";	
	/*===============================控件===========================*/	
	public static String ICDIOM_PAGE_LIST = "成语页V2-内容层-成语列表";//列表	
	/*===============================成语对象EW-TC-CP===========================*/	
	public static String ICDIOM_PAGE_LIST_MODE = "成语页V2-内容层-成语列表模板";//列表对象	
	/**
	 * Each row's child controls are found by adding "_" and the row's mode object key to these
	 * template keys. For example, a row with mode key "k1" has its title looked up as
	 * ICDIOM_PAGE_LIST_MODE_TITLE + "_k1".
	 */
	public static String ICDIOM_PAGE_LIST_MODE_TITLE = "成语页V2-内容层-成语列表模板-标题";	
	public static String ICDIOM_PAGE_LIST_MODE_DEFINE = "成语页V2-内容层-成语列表模板-释义";//成语白话解释	
	public static String ICDIOM_PAGE_LIST_MODE_ALLUSION = "成语页V2-内容层-成语列表模板-典故";//成语典故	
	/*===============================底部导航栏EW-TC===========================*/	
	public static String ICDIOM_ANSWER_BUTTON  = "成语页-Tab层-1";//答题	
	public static String ICDIOM_CALENDAR_BUTTON  = "成语页-Tab层-2";//日历	
	public static String ICDIOM_MY_BUTTON = "成语页-Tab层-4";//我的	
	public static String ICDIOM_BACK_BUTTON  = "成语页V2-标题层-返回按钮";//返回	
	/**
	 * 打开成语页
	 */
	public void openPage()
	{
		// 获取界面管理类
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().
				getBussiness(UIKeyDefine.UIManager);
		manager.openPage(ICDIOM_PAGE); 
	}
	/**
	 * 添加成语数据
	 * @param icdiomData
	 * @return
	 */
	public ItemData addIcdiom(IcdiomData icdiomData)
	{
		// Null input adds no row and returns null, so callers need to check the result before
		// using it.
		if (icdiomData == null)
		{
			return null;
		}
		UIListView listView = (UIListView)Factoray.getInstance().getUiObject()
				.getControl(ICDIOM_PAGE_LIST);
		// The list is made visible before the row is added, so a page that gets rows shows the
		// list.
		listView.setShowMode(UIBaseView.SH_SHOW);	
		// The idiom's own object key becomes the row key. The same IcdiomData is attached to the
		// row, and setItemInfo reads it back with getData.
		ItemData itemData = listView.addItem(icdiomData.getObjKey(), ICDIOM_PAGE_LIST_MODE,
					icdiomData);
		setItemInfo(itemData);
		return itemData;
	}
	/**
	 * 设置成语信息
	 * @param itemData
	 * @return
	 */
	public boolean setItemInfo(ItemData itemData)
	{
		// Both casts expect a row built from the idiom template with IcdiomData attached, as
		// addIcdiom does. Any other view or data type throws ClassCastException.
		UIPageBaseView pageBaseView = (UIPageBaseView)itemData.getUIBaseView();
		IcdiomData icdiomData = (IcdiomData)itemData.getData();
		//标题
		UITextView title = (UITextView)pageBaseView.findView(
				ICDIOM_PAGE_LIST_MODE_TITLE+"_"+itemData.getModeObjKey());
		title.setText(icdiomData.getIdiomsName());
		//释义
		UITextView define = (UITextView)pageBaseView.findView(ICDIOM_PAGE_LIST_MODE_DEFINE+"_"+itemData.getModeObjKey());
		define.setText(icdiomData.getIdiomsDefinition());
		//典故
		UITextView allusion = (UITextView)pageBaseView.findView(ICDIOM_PAGE_LIST_MODE_ALLUSION+"_"+itemData.getModeObjKey());
		allusion.setText(icdiomData.getIdiomsAllusion());
		// There is no failure path, so the result is always true.
		return true;
	}
	
	/**
	 * 移除所有的成语信息
	 */
	public void removeAllIcdiom()
	{
		UIListView uiListView = (UIListView)Factoray.getInstance().getUiObject()
				.getControl(ICDIOM_PAGE_LIST);
		// Drops every row in the list, so a following addIcdiom starts from an empty list.
		uiListView.removeAll();
	}

	
}
