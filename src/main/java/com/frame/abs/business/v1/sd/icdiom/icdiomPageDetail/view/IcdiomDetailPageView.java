/*
 * Wraps the idiom detail page's controls. It opens the page by its key and closes it by asking the
 * UI manager to go back one page. It sets the title, definition and allusion text controls, looked
 * up by fixed keys. Each method fetches the UI manager or its control anew on every call, and no
 * state is kept between calls.
 */
package com.frame.abs.business.v1.sd.icdiom.icdiomPageDetail.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

public class IcdiomDetailPageView extends BusinessViewBase
{
	//=============================成语详情页===============================	
	//成语详情页	
	public static String ICDIOM_DETAIL_PAGE = "成语详情页V2";	
	//返回按钮	
	public static String ICDIOM_DETAIL_PAGE_BACK = "成语详情页V2-标题层-返回按钮";	
	//标题	
	public static String ICDIOM_DETAIL_PAGE_TITLE = "成语详情页V2-标题层-标题文本";	
	//成语释义	
	public static String ICDIOM_DETAIL_PAGE_DEFINE = "成语详情页V2-内容层-详情层-释义内容";	
	//成语典故	
	public static String ICDIOM_DETAIL_PAGE_ALLUSION = "成语详情页V2-内容层-详情层-典故内容";	
	//=====================================================	
	/**
	 * 打开成语详情页
	 */
	public void openPage()
	{
		// 获取界面管理类
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().
				getBussiness(UIKeyDefine.UIManager);
		manager.openPage(ICDIOM_DETAIL_PAGE); 
	}
	
	/**
	 * 关闭页面
	 */
	public void closePage()
	{
		UIManager manager = (UIManager) Factoray.getInstance().getUiObject().
				getBussiness(UIKeyDefine.UIManager);
		// Goes back one page rather than closing ICDIOM_DETAIL_PAGE by name.
		manager.backPage();
	}
	
	/**
	 * Looks up the control by its bare key, with none of the per-row suffix the idiom list uses.
	 */
	public void setTitle(String title)
	{
		//标题
		UITextView asTitileText = (UITextView)Factoray.getInstance().getUiObject().
				getControl(ICDIOM_DETAIL_PAGE_TITLE);
		asTitileText.setText(title);
	}
	
	/**
	 * All three setters name their local asTitileText, but each one fetches a different control.
	 */
	public void setAllusion(String allusion)
	{
		//典故
		UITextView asTitileText = (UITextView)Factoray.getInstance().getUiObject().
				getControl(ICDIOM_DETAIL_PAGE_ALLUSION);
		asTitileText.setText(allusion);
	}
	
	public void setDefine(String define)
	{
		//释义
		UITextView asTitileText = (UITextView)Factoray.getInstance().getUiObject().
				getControl(ICDIOM_DETAIL_PAGE_DEFINE);
		asTitileText.setText(define);
	}
}
