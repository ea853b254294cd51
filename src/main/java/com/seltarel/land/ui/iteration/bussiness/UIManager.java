/*
 * Keeps two UIPageViewManager instances and exposes page, pop-window, toast, saved-page and
 * back-navigation calls that are forwarded almost entirely to the main manager, m_pPages. The
 * second manager, m_pPopPages, is read only by the getView lookups, which search it before the
 * main one. Opening a page by key first resolves the key through
 * FactoryUI.getInstance().getUIControlConfig and casts the result to UIPageBaseView. A missing
 * definition makes the call return false. An exception is logged through the UILogManagement
 * business object and also makes the call return false. delete drops both managers; init builds
 * them again.
 */
package com.seltarel.land.ui.iteration.bussiness;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.uimanager.UIPageViewManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

public class UIManager extends BussinessBase {

	private String m_szId = null;
	
	/**
	 * Calling init here means both managers exist as soon as the object is built, so the null
	 * guards below only matter after delete.
	 */
	public UIManager ()
	{
		init();
	}

	/**
	 * Every open, close, back and activity call goes to m_pPages; m_pPopPages takes part only in
	 * the two getView lookups.
	 */
	private UIPageViewManager m_pPages = null;
	private UIPageViewManager m_pPopPages = null;

	/**
	 * Each call replaces both managers with new instances and initialises them, so this object no
	 * longer refers to any pages the old managers held; it always returns true.
	 */
	public boolean init ()
	{
		m_pPages = new UIPageViewManager();
		m_pPages.init();
		m_pPopPages = new UIPageViewManager();
		m_pPopPages.init();
		return true;
	}

	public Activity getMainActivity ()
	{
		if(m_pPages == null) return null;
		return m_pPages.getMainActivity();
	}
	public void setMainActivity (Activity pActivity)
	{
		if(m_pPages == null) return;
		m_pPages.setMainActivity(pActivity);
	}
	
	/**
	 * Only the main manager receives the top activity; m_pPopPages is not told about it.
	 */
	public void setCurActivity (Activity pTopActivity)
	{
		if(m_pPages == null && m_pPopPages == null) return;
		m_pPages.setCurActivity(pTopActivity);
	}
	
	public UIBaseView getView (String szPageKey, String szViewKey)
	{
		if(m_pPages == null && m_pPopPages == null) return null;
		// The pop manager is searched first, so if both managers hold a view under the same page
		// and view keys, the pop manager's view is returned.
		UIBaseView view = m_pPopPages.getView(szPageKey, szViewKey);
		if(view == null)
			view = m_pPages.getView(szPageKey, szViewKey);
		return view;
	}
	public UIBaseView getView (String szPageKey)
	{
		if(m_pPages == null && m_pPopPages == null) return null;
		UIBaseView view = m_pPopPages.getView(szPageKey);
		if(view == null)
			view = m_pPages.getView(szPageKey);
		return view;
	}
	public void inputDisStack (String szId)
	{
		m_pPages.inputDisStack(szId);
	}
	
	public String getCurrentView ()
	{
		if(m_pPages == null && m_pPopPages == null) return null;
		return m_pPages.getCurrentView();
	}
	
	/**
	 * A null page key or view key returns false before anything reaches the manager.
	 */
	public boolean showChildPage (String szPageKey, String szViewKey) {
		if(szPageKey == null || szViewKey == null) return false;
		if(m_pPages == null) return false;
		return m_pPages.showChildPage(szPageKey, szViewKey);
	}
	
	public UIBaseView openPopWindow (String szDefKey, View pParentView, Object pLoadObj)
	{
		if(m_pPages == null) return null;
		return m_pPages.openPopWindow(szDefKey, pParentView, pLoadObj);
	}
	public void closePopWindow (String szPageKey)
	{
		if(m_pPages == null) return ;
		m_pPages.closePopWindow(szPageKey);
	}
	public UIBaseView openPopWindow (String szDefKey, Object pLoadObj)
	{
		if(m_pPages == null) return null;
		return m_pPages.openPopWindow(szDefKey, pLoadObj);
	}
	
	/**
	 * The definition is cast to UIPageBaseView inside the try block, so a key that resolves to
	 * another control type throws ClassCastException; that exception is logged and the method
	 * returns false, the same result as an unknown key.
	 */
	public boolean openToastWindow (String szDefKey, String szMsg)
	{
		if(szDefKey == null) return false;

		try
		{
			UIPageBaseView pPage = null;
			pPage = ((UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(szDefKey));
			if(pPage == null) return false;
			if(m_pPages == null) return false;
			m_pPages.openToastWindow(pPage, szMsg);
		}
		catch (Exception ex)
		{
			// The log object is fetched from FactoryUI only when a failure happens; the log line
			// carries the class name, the method name and the exception text.
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "openToastWindow", "0", "1", ex.toString());
			return false;
		}
		
		return true;
	}
	
	public boolean openToastWindow (String szDefKey)
	{
		if(szDefKey == null) return false;

		try
		{
			UIPageBaseView pPage = null;
			pPage = ((UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(szDefKey));
			if(pPage == null) return false;
			if(m_pPages == null) return false;
			m_pPages.openToastWindow(pPage, null);
		}
		catch (Exception ex)
		{
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "openToastWindow", "1", "1", ex.toString());
			return false;
		}
		
		return true;
	}
	
	public boolean isPageIn (String szDefKey)
	{
		return m_pPages.isInView(szDefKey);
	}
	
	/**
	 * The page is opened with both flags true and then closed at once under the same key. For
	 * example, loadPage("home") calls openPage(def, null, true, true) and then closePage("home"),
	 * returning true only if neither step throws.
	 */
	public boolean loadPage (String szDefKey)
	{
		if(szDefKey == null) return false;

		try
		{
			UIPageBaseView pPage = null;
			if(m_pPages == null) return false;
			pPage = ((UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(szDefKey));
			if(pPage == null) return false;
			m_pPages.openPage(pPage, null, true, true);
			closePage(szDefKey);
		}
		catch (Exception ex)
		{
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "openPage", "1", "1", ex.toString());
			return false;
		}
		
		return true;
	}

	/**
	 * Same open-then-close sequence as the one-argument loadPage, but szBackKey is passed on to
	 * the manager in place of null.
	 */
	public boolean loadPage (String szDefKey, String szBackKey)
	{
		if(szDefKey == null) return false;

		try
		{
			UIPageBaseView pPage = null;
			if(m_pPages == null) return false;
			pPage = ((UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(szDefKey));
			if(pPage == null) return false;
			m_pPages.openPage(pPage, szBackKey, true, true);
			closePage(szDefKey);
		}
		catch (Exception ex)
		{
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "openPage", "1", "1", ex.toString());
			return false;
		}

		return true;
	}

	public void openSavePage (String szDefKey)
	{
		if(szDefKey == null) return ;
		if(m_pPages == null) return ;
		m_pPages.openSavePage(szDefKey);
	}

	public void closeSavePage (String szDefKey)
	{
		if(szDefKey == null) return ;
		if(m_pPages == null) return ;
		m_pPages.closeSavePage(szDefKey);
	}
	public void closeAllSavePage ()
	{
		if(m_pPages == null) return ;
		m_pPages.closeAllSavePage();
	}

	/**
	 * The application is stored on the main manager before openPage runs and is left set
	 * afterwards.
	 */
	public void openServicePop (Application pApplication, String szDefKey)
	{
		m_pPages.setM_pServerApplication(pApplication);
		openPage(szDefKey);
	}

	/**
	 * The application is set before closePage so the close runs with it in place, and it is
	 * cleared afterwards. Reversing these steps would close the page with no application set.
	 */
	public void closeServicePop (Application pApplication, String szDefKey)
	{
		m_pPages.setM_pServerApplication(pApplication);
		closePage(szDefKey);
		m_pPages.setM_pServerApplication(null);
	}

	/**
	 * Same path as openPageNotRemove(szDefKey, szBackKey) except that the third flag passed to the
	 * manager is false rather than true.
	 */
	public boolean openPage (String szDefKey, String szBackKey)
	{
		if(szDefKey == null) return false;
	
		try
		{
			UIPageBaseView pPage = null;
			if(m_pPages == null) return false;
			pPage = ((UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(szDefKey));
			if(pPage == null) return false;
			m_pPages.openPage(pPage, szBackKey, false, true);
		}
		catch (Exception ex)
		{
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "openPage", "1", "1", ex.toString());
			return false;
		}
		
		return true;
	}
	
	public boolean openPageNotRemove (String szDefKey, String szBackKey)
	{
		if(szDefKey == null) return false;
	
		try
		{
			UIPageBaseView pPage = null;
			if(m_pPages == null) return false;
			pPage = ((UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(szDefKey));
			if(pPage == null) return false;
			m_pPages.openPage(pPage, szBackKey, true, true);
		}
		catch (Exception ex)
		{
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "openPageNotRemove", "1", "1", ex.toString());
			return false;
		}
		
		return true;
	}
	
	public boolean openPageNotRemove (String szDefKey)
	{
		if(szDefKey == null) return false;
		try
		{
			UIPageBaseView pPage = null;
			if(m_pPages == null) return false;
			pPage = ((UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(szDefKey));
			if(pPage == null) return false;
			m_pPages.openPage(pPage, null, true, true);
		}
		catch (Exception ex)
		{
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "openPageNotRemove", "0", "1", ex.toString());
			return false;
		}
		
		return true;
	}
	
	/**
	 * Unlike the other open variants, a failure here also prints the stack trace before it is
	 * logged.
	 */
	public boolean openPage (String szDefKey)
	{
		if(szDefKey == null) return false;
		
		try
		{
			UIPageBaseView pPage = null; 
			if(m_pPages == null) return false;
			pPage = ((UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(szDefKey));
			if(pPage == null) return false;
			m_pPages.openPage(pPage, null, false, true);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "openPage", "2", "1", ex.toString());
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns true whenever the key is non-null and the main manager exists, whether or not a page
	 * with that key was open.
	 */
	public boolean closePage (String szDefKey)
	{
		if(szDefKey == null) return false;
		if(m_pPages == null) return false;
		m_pPages.closePage(szDefKey);
		return true;
	}
	
	public boolean closeAll ()
	{
		try
		{
			if(m_pPages == null) return false;
			m_pPages.closeAll();
		}
		catch (Exception ex)
		{
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "closeAll", "2", "1", ex.toString());
			return false;
		}
		return true;
	}

	/**
	 * The result comes straight from the main manager's backPage; false is returned when the
	 * manager is gone or an exception is caught.
	 */
	public boolean backPage()
	{
		try
		{
			if(m_pPages == null) return false;
			return m_pPages.backPage();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "backPage", "2", "1", ex.toString());
			return false;
		}
	}
	
	public boolean goBack (String szPageKey, String szViewkey)
	{
		try
		{
			return m_pPages.goBack(szPageKey, szViewkey);
		}
		catch (Exception ex)
		{
			UILogManagement pUILogManagement = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
			pUILogManagement.LogPrintln("UIManager", "goBack", "2", "1", ex.toString());
			return false;
		}
	}
	
	/**
	 * After this call, the methods that check for null managers return null or false, or do
	 * nothing, until init builds the managers again.
	 */
	public void delete ()
	{
		m_pPages = null;
		m_pPopPages = null; 
	}
}
