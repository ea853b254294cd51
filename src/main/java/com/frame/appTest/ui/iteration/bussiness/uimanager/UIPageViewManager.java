/*
 * Keeps a navigation stack of string-keyed pages that are laid over the current activity's
 * content, plus popup and overlay windows that sit outside that stack. m_pPagesIdStack holds the
 * open order, and a key can appear more than once. m_pPages maps each key to its live page, and
 * m_pUIPageBaseView tracks the page on top. Opening attaches a page's view with addContentView and
 * sends PAGE_OPEN through the message manager. Closing and going back send PAGE_CLOSE and
 * PAGE_RESUME, then close every key that inputDisStack moved into m_pDisStack. init must succeed
 * before any other call, because it creates the collections.
 */
package com.frame.appTest.ui.iteration.bussiness.uimanager;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.control.UIBaseView;
import com.frame.appTest.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class UIPageViewManager
{
	private String m_szId = null;
	private UIPageBaseView m_pUIPageBaseView = null; 
	private HashMap<String, UIPageBaseView> m_pPages = null;
	/**
	 * Navigation order, with the bottom at index 0; Stack iteration and get(i) both run from
	 * bottom to top.
	 */
	private Stack<String> m_pPagesIdStack = null;
	private FrameLayout m_pGuiRoot = null;
	private MessageManager m_pMsgManager = null;
	private HashMap<String, UIPageBaseView> m_pToastPages = null;
	/**
	 * Keys already taken off the id stack by inputDisStack but still held in m_pPages; the next
	 * closePage, backPage or closeAll closes them with close().
	 */
	private ArrayList<String> m_pDisStack = null;

	public boolean init() 
	{	
		try
		{
			// If this lookup throws, init returns false before any collection is created, so later
			// calls that touch the stack or maps throw NullPointerException.
			this.m_pMsgManager = (MessageManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
		}
		catch (Exception e) 
		{
			SystemTool.LogException(e);
			return false;
		}
		
		this.m_pPages = new HashMap<String, UIPageBaseView>();
		this.m_pToastPages = new HashMap<String, UIPageBaseView>();
		this.m_pPagesIdStack = new Stack<String>();
		this.m_pDisStack = new ArrayList<String>();
		
		return true;
	}
	
	public void inputDisStack(String pageKey)
	{
		// Copying the stack into an array first lets the loop remove entries without breaking the
		// iteration. Each match removes the first remaining occurrence, so a key that appears
		// twice is queued twice and leaves the stack completely.
		int nCount = m_pPagesIdStack.size();
		String[] ids = new String[nCount];
		int nIndex = 0;
		for (String stack : m_pPagesIdStack)
		{
			ids[nIndex++] = stack;
		}
		for (int i=0;i<nCount;i++)
		{
			if (ids[i].equals(pageKey))
			{
				m_pDisStack.add(pageKey);
				m_pPagesIdStack.remove(pageKey);
			}
		}
	}
	
	public FrameLayout getGuiRoot() 
	{
		// Looks up the view id by resource name "guiRoot" in the activity's package and refreshes
		// the cached field on every call. If no such view exists, this returns null.
		int nId = EnvironmentTool.getInstance().getActivity().getResources().getIdentifier("guiRoot", "id", EnvironmentTool.getInstance().getActivity().getPackageName());
		m_pGuiRoot =(FrameLayout)EnvironmentTool.getInstance().getActivity().findViewById(nId);
		return m_pGuiRoot;
	}

	public UIBaseView getView(String szPageKey, String szKey) 
	{
		if (m_pPages == null) return null;
		// Linear scan over the map's values; a page matches on its own getKey, not on the map key.
		for (UIPageBaseView pPage : m_pPages.values()) 
		{
			if (pPage == null) continue;
			if (pPage.getKey().equals(szPageKey)) 
			{
				return pPage.findView(szKey);
			}
		}
		return null;
	}
	public UIBaseView getView(String key) 
	{
		if (m_pPages == null) return null;
		for (UIPageBaseView pPage : m_pPages.values()) 
		{
			if (pPage == null) continue;
			// A page is returned directly when its key matches; otherwise its children are
			// searched. HashMap order decides which page wins when several hold the same child
			// key.
			if (pPage.getKey().equals(key)) 
			{
				return pPage;
			}
			UIBaseView pView = pPage.findView(key);
			if (pView != null) return pView;
		}
		return null;
	}
	public String getCurrentView() 
	{
		if (m_pPagesIdStack.size() == 0) return null;
		return m_pPagesIdStack.peek();
	}
	public boolean showChildPage(String szParentPageKey, String szPageKey)
	{
		if (szParentPageKey == null || szPageKey == null) return false;
		UIBaseView pView = getView(szParentPageKey, szPageKey);
		if (pView == null) return false;
		// The child must be a page with a parent view, and that parent is cast to a page to do the
		// actual switching.
		UIBaseView pParentView = pView.getParentView();
		if (pParentView == null) return false;
		//是page
		if (pView instanceof UIPageBaseView)
		{
			UIPageBaseView pPageView = (UIPageBaseView)pView;
			//如果没有被open过,则出发open消息
			if (!pPageView.isOpen())
			{
				pPageView.setOpenState(true);
				m_pMsgManager.sendMessage("PAGE_OPEN", szPageKey, "Page", null);
			}
			else
			{
				// Any later show resumes the child instead, so PAGE_OPEN goes out only once for
				// each child instance.
				pPageView.resume();
				m_pMsgManager.sendMessage("PAGE_RESUME", szPageKey, "Page", null);
			}
			UIPageBaseView pBaseView = (UIPageBaseView)pParentView;
			return pBaseView.showChildPage(szPageKey);
		}
		return false;
	}
	//这个是显示PopWindow
	public UIBaseView openPopWindow(String key, String szData, View pAnchorView, Object data)
	{
		// For example, key "menu" with szData "1" asks the factory for control "menu_1". The
		// config and the PAGE_OPEN message still use the plain key.
		String szControlKey = szData != null ? key + "_" + szData : key;
		if (SystemTool.isEmpty(key)) return null;
		if (pAnchorView == null) return null;
		UIBaseView pConfigView = FactoryUI.getInstance().getUIControlConfig(key);
		UIPageBaseView pPageView = (UIPageBaseView )FactoryUI.getInstance().getControl(szControlKey, pConfigView.getType());
        // The popup is sized to its content and created focusable. It is not pushed on the id
        // stack or stored in m_pPages, so closePage and backPage never touch it.
        PopupWindow popupWindow= new PopupWindow(pPageView.getView(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener(){ 
        	
        			// Returning false lets every touch continue through the popup's normal
        			// dispatch.
        			public boolean onTouch(View v, MotionEvent event) { 
        						return false; 
        			}
             });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Shown below the anchor, shifted 50 pixels right.
        popupWindow.showAsDropDown(pAnchorView, 50, 0);
        m_pMsgManager.sendMessage("PAGE_OPEN", key, "Page", data);
        return pPageView;
	}
	public UIBaseView openPopWindow(String key, View pAnchorView, Object data)
	{
		if (SystemTool.isEmpty(key)) return null;
		if (pAnchorView == null) return null;
		UIBaseView pConfigView = FactoryUI.getInstance().getUIControlConfig(key);
		// This overload builds a fresh page straight from the config instead of asking the factory
		// for a keyed control, so every call makes a new instance.
		UIPageBaseView pPageView = new UIPageBaseView();
		pPageView.init(pConfigView);
        PopupWindow popupWindow= new PopupWindow(pPageView.getView(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        pPageView.initAttr();
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener(){ 
        	
        			public boolean onTouch(View v, MotionEvent event) { 
        						return false; 
        			}
             });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(pAnchorView, 50, 0);
        m_pMsgManager.sendMessage("PAGE_OPEN", key, "Page", data);
        return pPageView;
	}
	public boolean openToastWindow(UIPageBaseView pParentPageView, String szKey)
	{
		if (pParentPageView == null) return false;
		String szViewKey = pParentPageView.getKey();
		// The control key is the parent's key, or parent key + "_" + szKey, the same scheme
		// openPage uses.
		if (szKey != null) szViewKey = szViewKey + "_" + szKey;
		UIPageBaseView pView = (UIPageBaseView) FactoryUI.getInstance().getControl(szViewKey, pParentPageView.getType());
		// A control that already carries a view is first detached, then fetched again before init,
		// so the same view is not added twice.
		if (pView.getView() != null)
		{
			pView.removeView();
			pView = (UIPageBaseView) FactoryUI.getInstance().getControl(szViewKey, pParentPageView.getType());
		}
		pView.init(pParentPageView, szKey);
		pView.initAttr();
		// The overlay fills the content area but is tracked in neither the stack nor the page map.
		addView(pView.getView(), FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		return true;
	}
	public boolean isInView(String szPageKey)
	{
		// Checks the id stack, not the page map.
		return isPageIn(szPageKey);
	}
	public boolean openPage(UIPageBaseView pPageView, String szKey, boolean bHold) 
	{
		if (pPageView == null) return false;
		String szPageKey = pPageView.getKey();
		if (szKey != null) szPageKey = szPageKey + "_" + szKey;
		UIPageBaseView pView = (UIPageBaseView) FactoryUI.getInstance().getControl(szPageKey, UIKeyDefine.Page);
		// A popup-type page replaces the current page only when that page is also a popup;
		// otherwise the current page stays attached underneath it. A normal page replaces any
		// current page.
		if (pPageView.getPageType() == UIPageBaseView.TYPE_POPWIN)
		{
			if (this.m_pUIPageBaseView != null)
			{
				if (this.m_pUIPageBaseView.getPageType() == UIPageBaseView.TYPE_POPWIN)
				{
					if (!bHold)
					{
						this.m_pUIPageBaseView.removeView();
						this.m_pUIPageBaseView = null;
					}
					else
					{
						// With bHold set, the current page stays attached. An earlier instance of
						// the same key is detached first, so reopening it does not leave two
						// copies on screen.
						if (isShow(szPageKey))
							m_pPages.get(szPageKey).removeView();
					}
				}
			}
		}
		else
		{
			if (this.m_pUIPageBaseView != null)
			{
				if (!bHold)
				{
					this.m_pUIPageBaseView.removeView();
					this.m_pUIPageBaseView = null;
				}
				else
				{
					if (isShow(szPageKey))
						m_pPages.get(szPageKey).removeView();
				}
			}
		}

		this.m_pUIPageBaseView = pView;
		// Pushed even when the key is already on the stack, so reopening "home" over [home, list]
		// gives [home, list, home].
		this.m_pPagesIdStack.push(szPageKey);
		if (this.m_pPages.get(szPageKey) == null) 
		{
			// Only a key opened for the first time is initialised from the template page; a reused
			// instance keeps its state.
			this.m_pUIPageBaseView.init(pPageView);
		}
		if (this.m_pUIPageBaseView.getView() == null)
		{
			UIPageBaseView pTempPage = this.m_pUIPageBaseView;
			// An instance whose view has gone is replaced by a factory control that is initialised
			// from the old one.
			this.m_pUIPageBaseView = (UIPageBaseView)FactoryUI.getInstance().getControl(szPageKey, UIKeyDefine.Page);
			this.m_pUIPageBaseView.init(pTempPage);
		}
		try
		{
			addView(this.m_pUIPageBaseView.getView());
		}
		catch (Exception e) 
		{
			SystemTool.LogException(e);
			return false;
		}
		
		
		this.m_pUIPageBaseView.initAttr();
		// Click-through is turned off only on a page's first open.
		if (this.m_pPages.get(szPageKey) == null) this.m_pUIPageBaseView.isClickThrough(false);
		
		this.m_pPages.put(szPageKey, this.m_pUIPageBaseView);
		// The message carries the instance's own key, which may differ from szPageKey when a
		// suffix was added.
		this.m_pMsgManager.sendMessage("PAGE_OPEN", this.m_pUIPageBaseView.getKey(), "Page", null);
		return true;
	}
	
	protected boolean isShow(String szPageKey)
	{
		UIBaseView pView = m_pPages.get(szPageKey);
		return pView != null ? true : false;
	}
	public boolean closePage(String szPageKey) 
	{
		if (this.m_pPagesIdStack == null || this.m_pPagesIdStack.size() == 0) return false;		
		if (this.m_pUIPageBaseView == null) return false;
		
		int nCount = this.m_pPagesIdStack.size();
		// The stack is copied so entries can be removed while scanning; the extra array slot is
		// never filled.
		String[] ids = new String[nCount+1];
		int nIndex =0;
		for (String stack : this.m_pPagesIdStack)
		{
			ids[nIndex++] = stack;
		}
		UIPageBaseView pView = null;
		String szDeletePageKey = "";
		for (int i=0;i<nCount;i++)
		{
			String pPage = ids[i];
			
			// With duplicates, every occurrence matches while the map entry still exists, so the
			// page is closed once per occurrence and all of them leave the stack.
			if (pPage.equals(szPageKey))
			{
				pView = m_pPages.get(pPage);
				if (pView != null)
				{
					m_pMsgManager.sendMessage("PAGE_CLOSE", szPageKey, "Page", null);
					pView.closeWindow();
					pView.deleteView();
					this.m_pPagesIdStack.remove(pPage);
					szDeletePageKey = pPage;
				}
			}
		}		
		if (pView != null) 
		{
			this.m_pPages.remove(szDeletePageKey);
		}
		// The queued keys are closed only after the target is gone, so m_pPages no longer holds
		// any of them when this finishes.
		for (int i=0;i<m_pDisStack.size();i++)
		{
			String szPageKeyDis = m_pDisStack.get(i);
			if (szPageKeyDis == null) continue;
			close(szPageKeyDis);
		}
		m_pDisStack.clear();
		
		// The new top becomes current, but its view is neither resumed nor re-attached here,
		// unlike in backPage. The method returns false whether or not a page was closed.
		if (this.m_pPagesIdStack.size() > 0)
		{
			String szNextPageKey = this.m_pPagesIdStack.peek();
			this.m_pUIPageBaseView = this.m_pPages.get(szNextPageKey);
		}
		return false;
	}
	/**
	 * Assumes inputDisStack already took the key off the stack; it removes only the map entry and
	 * the view.
	 */
	protected void close(String szPageDisKey)
	{
		UIBaseView pView = m_pPages.get(szPageDisKey);
		if (pView != null)
		{
			m_pMsgManager.sendMessage("PAGE_CLOSE", szPageDisKey, "Page", null);
			pView.closeWindow();
			pView.deleteView();
			this.m_pPages.remove(szPageDisKey);
		}
		if (this.m_pPagesIdStack.size() > 0)
		{
			String szNextPageKey = this.m_pPagesIdStack.peek();
			this.m_pUIPageBaseView = this.m_pPages.get(szNextPageKey);
		}
	}
	
	public boolean closeAll()
	{
		if (this.m_pPagesIdStack == null || this.m_pPagesIdStack.size() == 0) return false;		

		int nCount = this.m_pPagesIdStack.size();
		String[] ids = new String[nCount+1];
		int nIndex =0;
		for (String stack : this.m_pPagesIdStack)
		{
			ids[nIndex++] = stack;
		}
		// Pages close from the bottom of the stack upward. Once closePage has removed every
		// occurrence of a key, a later duplicate in the snapshot finds nothing.
		for (int i=0;i<nCount;i++)
		{
			String pPage = ids[i];
			closePage(pPage);
		}
		for (int i=0;i<m_pDisStack.size();i++)
		{
			String szPageKeyDis = m_pDisStack.get(i);
			close(szPageKeyDis);
		}
		m_pDisStack.clear();
		this.m_pUIPageBaseView = null;
		return true;
	}

	
	//backPage是一步一步回退
	public boolean backPage() 
	{
		if (this.m_pPagesIdStack == null || this.m_pPagesIdStack.size() == 0) return false;		
		if (this.m_pUIPageBaseView == null) return false;

		// The bottom page is never popped by back; with one entry left, this returns false.
		if (this.m_pPagesIdStack.size() > 1) 
		{
			m_pMsgManager.sendMessage("PAGE_CLOSE", this.m_pUIPageBaseView.getKey(), "Page", null);
			String szPopKey = this.m_pPagesIdStack.pop();
			UIPageBaseView pCurrentPageView = this.m_pUIPageBaseView;
			// When the popped key still appears lower in the stack, the map entry is kept for that
			// entry and only the current instance's view is torn down.
			if (!isPageIn(szPopKey))
			{
				pCurrentPageView = m_pPages.get(szPopKey);
			}
			pCurrentPageView.closeWindow();
			pCurrentPageView.deleteView();
			if (!isPageIn(szPopKey))
				m_pPages.remove(szPopKey);
			if (this.m_pPagesIdStack == null || this.m_pPagesIdStack.size() == 0) 
			{
				this.m_pUIPageBaseView = null;
				return false;
			}
			String szNextPageKey = this.m_pPagesIdStack.peek();
			this.m_pUIPageBaseView =this.m_pPages.get(szNextPageKey);
			// For example, [A, B, C] becomes [A, B]: C is closed and B is resumed. If B's view was
			// detached by a non-hold openPage, it is re-attached here.
			if (this.m_pUIPageBaseView.getView() == null)
			{
				UIPageBaseView pTempPage = this.m_pUIPageBaseView;
				this.m_pUIPageBaseView = (UIPageBaseView)FactoryUI.getInstance().getControl(szNextPageKey, UIKeyDefine.Page);
				this.m_pUIPageBaseView.init(pTempPage);
			}
			if (this.m_pUIPageBaseView.getView() != null)
			{
				this.m_pUIPageBaseView.resume();
				m_pMsgManager.sendMessage("PAGE_RESUME", this.m_pUIPageBaseView.getKey(), "Page", null);
			}
			if (this.m_pUIPageBaseView.getView() != null && this.m_pUIPageBaseView.getView().getParent() == null)
			{				
				addView(this.m_pUIPageBaseView.getView());
				this.m_pUIPageBaseView.initAttr();
			}
			for (int i=0;i<m_pDisStack.size();i++)
			{
				String szPageKey = m_pDisStack.get(i);
				if (szPageKey == null) continue;
				close(szPageKey);
			}
			m_pDisStack.clear();
		}
		else
		{
			return false;
		}
		return true;
	}

	protected boolean isPageIn(String szPageKey) 
	{
		int nLength = m_pPagesIdStack.size();
		for (int i=0;i<nLength;i++)
		{
			String szKey = m_pPagesIdStack.get(i);
			// A null szPageKey throws NullPointerException here.
			if (szPageKey.equals(szKey)) return true;
		}
		return false;
	}


	public boolean goBack(String key, String szAttrKey) 
	{		
		if (SystemTool.isEmpty(key)) return false;
		UIBaseView pView = getView(key);
		if (pView == null) return false;
		// Walks from the top down, popping every id above the nearest occurrence of key. The loop
		// stops at that occurrence, re-attaching its view when it is detached.
		for (int i = m_pPagesIdStack.size() - 1; i >= 0; i--) 
		{			
			// Each pass that does not match pops exactly one id while i drops by one, so get(i)
			// always reads the current top.
			if (m_pPagesIdStack.get(i).equals(key))
			{				
				String szKey = m_pPagesIdStack.peek();
				this.m_pUIPageBaseView = m_pPages.get(szKey);
				if (this.m_pUIPageBaseView != null)
				{
					if (this.m_pUIPageBaseView.getView() != null)
					{
						this.m_pUIPageBaseView.resume();
						m_pMsgManager.sendMessage("PAGE_RESUME", this.m_pUIPageBaseView.getKey(), "Page", null);
					}
					if (this.m_pUIPageBaseView.getView() == null)
					{					
						UIPageBaseView pTempPage = this.m_pUIPageBaseView;
						this.m_pUIPageBaseView = (UIPageBaseView)FactoryUI.getInstance().getControl(szKey, UIKeyDefine.Page);
						this.m_pUIPageBaseView.init(pTempPage);
					}
					if (this.m_pUIPageBaseView.getView() != null && this.m_pUIPageBaseView.getView().getParent() == null) 
					{
						addView(this.m_pUIPageBaseView.getView());
						this.m_pUIPageBaseView.initAttr();
					}
					break;
				}
			} 
			
			// For example, goBack("A", null) on [A, B, C] sends PAGE_CLOSE for C and then B, and
			// resumes A.
			m_pMsgManager.sendMessage("PAGE_CLOSE", m_pPagesIdStack.peek(), "Page", null);
			String szKey = m_pPagesIdStack.pop();			
			m_pPages.get(szKey).deleteView();
			// deleteView runs for every popped entry, but closeWindow and map removal wait until
			// no lower entry uses the key.
			if (!isPageIn(szKey)) 
			{
				m_pPages.get(szKey).closeWindow();
				m_pPages.remove(szKey);
			}
		}
		// The child page is shown only after the stack has settled on key.
		if (!SystemTool.isEmpty(szAttrKey)) showChildPage(key, szAttrKey);
		return true;
	}


	public void delete() 
	{
		// Only references are dropped; attached views stay on screen. Afterwards closePage,
		// closeAll and backPage return false and getView returns null until init runs again.
		this.m_pGuiRoot = null;
		this.m_pPagesIdStack = null;
		this.m_pPages = null;
		this.m_pUIPageBaseView = null;
		this.m_szId = null;
	}

	protected void addView(View pView)
	{
		addView(pView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	}
	protected void addView(View pView, int nWidth, int nHeight)
	{
		try
		{
			// The view always fills the content area; the requested size is not applied
			ViewGroup.MarginLayoutParams pMarginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Each call adds the view above everything added before it, and any failure is logged
			// and swallowed, so callers cannot detect it.
			EnvironmentTool.getInstance().getActivity().getWindow().addContentView(pView, pMarginLayoutParams);
		}
		catch (Exception e) 
		{
			SystemTool.LogException(e);
		}
	}
}
