/*
 * Keeps a stack of full-screen pages for the current Activity's window, or for a system overlay
 * window while an Application is set, along with popup windows, toast-style layers and a separate
 * list of saved pages that are re-added on resume. openPage pushes a key onto m_pPagesIdStack,
 * stores the page in m_pPages and attaches its view through addView. backPage, closePage, goBack
 * and closeAll pop or remove keys, tear down views and point m_pUIPageBaseView at whatever key is
 * then on top. Keys moved into m_pDisStack by inputDisStack are closed during the next closePage,
 * backPage or closeAll. init must run first, because it fetches the message manager and creates
 * the collections.
 */
package com.seltarel.land.ui.iteration.bussiness.uimanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.util.ImageTool;
import com.seltarel.land.ui.iteration.control.util.UITimer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

/**
 * m_pPages maps each tracked key to its page, and m_pPagesIdStack records open order. openPage
 * pushes without checking for duplicates, so a key can sit in the stack more than once, which is
 * why the close paths use isPageIn before destroying a page.
 */
public class UIPageViewManager {

	// 管理器Id
	private String m_szId = null;

	// 当前页面
	private UIPageBaseView m_pUIPageBaseView = null;

	// 非关闭的页面集合
	private HashMap<String, UIPageBaseView> m_pPages = null;
	// 页面打开先后顺序Key
	private Stack<String> m_pPagesIdStack = null;

	// GUI根节点
	private FrameLayout m_pGuiRoot = null;

	// 消息管理器
	private MessageManager m_pMsgManager = null;

	// 弹出层页面界面
	private HashMap<String, UIPageBaseView> m_pToastPages = null;

	// 隐藏的页面
	private ArrayList<String> m_pDisStack = null;

	// popwindows
	private HashMap<String, HashMap> m_mapPopWindow = null;

	//其他页面
	private ArrayList<String> m_pSaveStack = null;

	// 程序主入口Activity
	protected Activity m_pMainActivity = null;

	// 当前Activity
	protected Activity m_pCurActivity = null;

	// 当前ServerApplication
	protected Application m_pServerApplication = null;
	//不移除页面
	protected ArrayList<String> noRemovePage = new ArrayList<String>();

	public Activity getMainActivity() {
		return m_pMainActivity;
	}

	public void setMainActivity(Activity m_pMainActivity) {
		this.m_pMainActivity = m_pMainActivity;
	}

	/**
	 * This Activity is used by getGuiRoot and addNormalView; while it is null, both fall back to
	 * EnvironmentTool's activity.
	 */
	public void setCurActivity(Activity curActivity){
		m_pCurActivity = curActivity;
	}

	public Activity getCurActivity(){
		return m_pCurActivity;
	}
	
	// 当前界面显示的最大值
	protected int iOrder = 100;

	/**
	 * If the factory throws while the message manager is fetched, the error is logged and false is
	 * returned before any collection is created.
	 */
	public boolean init() {

		try {
			m_pMsgManager = (MessageManager) FactoryUI.getInstance()
					.getBussiness(UIKeyDefine.MsgManager);

		} catch (Exception e) {

			((UILogManagement) FactoryUI.getInstance().getBussiness(
					UIKeyDefine.UILogManagement)).LogPrintln(
					"UIPageViewManager", "initView", "0", "1", e.toString());
			return false;
		}

		// Every collection is replaced on each call, so a second init forgets all tracked pages,
		// popups and saved keys.
		m_pPages = new HashMap<String, UIPageBaseView>();
		
		m_pToastPages = new HashMap<String, UIPageBaseView>();

		m_pPagesIdStack = new Stack<String>();

		m_pDisStack = new ArrayList<String>();

		m_mapPopWindow=new HashMap<String,HashMap>();

		m_pSaveStack =new ArrayList<String>();
		// 关闭时只移除视图、不销毁的页面
		noRemovePage = new ArrayList<String>();
		// Keys in noRemovePage skip deleteView and closeWindow in closePage, close and backPage.
		// Only their view is detached and they stay in m_pPages, so openPage later reuses the same
		// instance without calling init again.
		noRemovePage.add("51星球CPL详情页");
		noRemovePage.add("51星球SDK详情页");
		noRemovePage.add("CPA任务完成提示弹窗");
		noRemovePage.add("CPA任务奖励到账弹窗");
		return true;
	}
	//打开其他页面 不走页面管理
	public void openSavePage(String key){
		//获取GUIConfig中的页面信息
		UIPageBaseView savePage = (UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(key);
		// The config lookup decides whether the key exists; the live control is then fetched
		// separately as a Page and initialised from that config.
		if (savePage == null) {
			return;
		}
		//获取UI
		UIPageBaseView saveUIPage = (UIPageBaseView) FactoryUI.getInstance().getControl(key, UIKeyDefine.Page);
		saveUIPage.init(savePage);
		addView(saveUIPage.getView(),LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		saveUIPage.initAttr();
		saveUIPage.isClickThrough(false);
		// There is no duplicate check, so opening the same key twice lists it twice and
		// openSavePage() re-adds it twice.
		m_pSaveStack.add(key);

	}
    public void closeAllSavePage(){
        // closeSavePage会从列表中移除，所以遍历副本
        ArrayList<String> saveKeys = new ArrayList<String>(m_pSaveStack);
        int iSize = saveKeys.size();
        for (int i = 0; i < iSize; i++) {
            String szKey = saveKeys.get(i);
            closeSavePage(szKey);
        }
    }
	/**
	 * Detaches the saved pages' views but keeps their keys, so openSavePage() can attach them
	 * again later; closeAll uses this.
	 */
	protected void removeAllSavePageView(){
		int iSize = m_pSaveStack.size();
		for (int i = 0; i < iSize; i++) {
			String szKey = m_pSaveStack.get(i);
			UIBaseView pPageBaseView = FactoryUI.getInstance()
					.getControl(szKey, UIKeyDefine.Page);
			if (pPageBaseView != null) {
				pPageBaseView.removeView();
			}
		}
	}

	//关闭其他页面
    public void closeSavePage(String key){
        int iSize = m_pSaveStack.size();
        UIBaseView pPageBaseView = FactoryUI.getInstance()
                    .getControl(key, UIKeyDefine.Page);
        // The view is deleted and its window closed even if the key was never listed. Only the
        // first matching entry is removed, and the loop stops right after the removal so the
        // shifted indexes are never read.
        if (pPageBaseView != null) {
            pPageBaseView.deleteView();
            pPageBaseView.closeWindow();
		}
        for (int i = 0; i < iSize; i++) {
            String szKey = m_pSaveStack.get(i);
            if (key.equals(szKey)) {
                m_pSaveStack.remove(i);
                break;
            }
        }
    	}

	/**
	 * Moves a key out of the open stack into m_pDisStack, so isPageIn no longer sees it while it
	 * remains in m_pPages until a later close pass tears it down.
	 */
	public void inputDisStack(String key) {
		int iSize = m_pPagesIdStack.size();
		// A snapshot is walked because removing from the Stack while iterating it would throw
		// ConcurrentModificationException. Each duplicate is handled: stack [A,B,A] with key A
		// leaves [B] and adds A twice to m_pDisStack.
		String[] pPagesId = new String[iSize];
		int i = 0;
		Iterator iter = m_pPagesIdStack.iterator();
		// 遍历集合放到数组里面
		while (iter.hasNext()) {
			pPagesId[i++] = (String) iter.next();
		}
		for (i = 0; i < iSize; i++) {
			String szKey = pPagesId[i];
			if (szKey.equals(key)) {
				m_pDisStack.add(key);
				m_pPagesIdStack.remove(key);
			}

		}
	}
	
	// ----------------------------------------------------------------
	// 功    能: 获取GUI根节点
	// 入    参:
	// 出    参: 返回GUI根节点
	// ----------------------------------------------------------------
	public FrameLayout getGuiRoot() {
	    // The root view is looked up by the resource name guiRoot in the activity's own package
	    // and cached again on each call.
	    Activity act=m_pCurActivity;
        if(act==null){
	        act=EnvironmentTool.getInstance().getActivity();
        }
        m_pGuiRoot = (FrameLayout) act.findViewById(act.getResources().getIdentifier("guiRoot",
				"id", act.getPackageName()));
		return m_pGuiRoot;
	}

	/**
	 * 根据页面的Key和子控件Key 获取View
	 * 返回View
	 */
	public UIBaseView getView(String szKey, String szChildKey) {
		// The match is on each page's getKey(), not on the map key, and the child search is
		// delegated to the first matching page in HashMap order.
		if (m_pPages == null) {
			return null;
		}

		for (UIBaseView pBaseView : m_pPages.values()) {
			if (pBaseView == null) {
				continue;
			}

			if (pBaseView.getKey().equals(szKey)) {
				return pBaseView.findView(szChildKey);
			}
		}
		return null;
	}

	/**
	 * 根据Key获取View 
	 * 
	 */
	public UIBaseView getView(String szKey) {
		if (m_pPages == null) {
			return null;
		}

		// Each page is first compared by its own key and then searched for a descendant with that
		// key, so a child control can be returned as well as a page.
		for (UIBaseView pBaseView : m_pPages.values()) {
			if (pBaseView == null) {
				continue;
			}

			if (pBaseView.getKey().equals(szKey)) {
				return pBaseView;
			}

			pBaseView = pBaseView.findView(szKey);

			if (pBaseView != null) {
				return pBaseView;
			}
		}
		return null;

	}

	// ----------------------------------------------------------------
	// 功    能: 获取当前页面的ID
	// 入    参:
	// 出    参: 返回当前ID
	// ----------------------------------------------------------------
	public String getCurrentView() {
		// An empty string rather than null signals that no page is open.
		if (m_pPagesIdStack.size() == 0) {
			return "";
		}
		String szPageId = m_pPagesIdStack.peek();
		if (szPageId != null) {
			return szPageId;
		}
		return "";
	}
	
	/**
	 * The first time a child page is shown it is marked open and PAGE_OPEN is sent; later calls
	 * resume it and send PAGE_RESUME. The parent page then switches to that child.
	 */
	public boolean showChildPage(String szKey, String szSubKey) {
		if (szKey == null || szSubKey == null)
			return false;

		UIBaseView pBaseView = getView(szKey, szSubKey);

		if (pBaseView == null)
			return false;

		UIBaseView pParentView = pBaseView.getParentView();

		if (pParentView == null) {
			return false;
		}

		if (pBaseView instanceof UIPageBaseView) {
			UIPageBaseView pPageBaseView = (UIPageBaseView) pBaseView;
			if (!pPageBaseView.isOpen()) {
				pPageBaseView.setOpenState(true);
				m_pMsgManager.sendMessage("PAGE_OPEN", szSubKey, "Page", null);
			} else {
				pPageBaseView.resume();
				m_pMsgManager.sendMessage("PAGE_RESUME", szSubKey, "Page", null);
			}
			return ((UIPageBaseView) pParentView).showChildPage(szSubKey);
		}
		
		// A child that is not a page is not shown and reports false.
		return false;
	}
	
	/**
	 * 弹出popwindow
	 * */
	public UIBaseView openPopWindow(final String key, View viewParent,Object param) {

		// Each call builds a new UIPageBaseView from the config instead of reusing the factory's
		// control, so repeated opens create separate instances.
		if(SystemTool.isEmpty(key)){
			return null;
		}

		if(viewParent==null){
			return null;
		}

		UIBaseView cfgView = FactoryUI.getInstance().getUIControlConfig(key);

        FactoryUI.getInstance().getControl(key);

		final UIPageBaseView pUIPageBaseView = new UIPageBaseView();

		pUIPageBaseView.init(cfgView); 


        // The page's view must exist before the PopupWindow wraps it, so init runs first and
        // initAttr afterwards; passing true makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(pUIPageBaseView.getView(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pUIPageBaseView.initAttr();
		
		// 设置popWindow可触摸
		popupWindow.setTouchable(true);

		// 触摸时移除记录并关闭页面
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch on the popup forgets its record and closes the page. Returning false
				// passes the event on to the PopupWindow's own handling.
				String key = pUIPageBaseView.getKey();
				m_mapPopWindow.remove(key);
				pUIPageBaseView.closeWindow();
				return false;
			}
		});

		// A non-null background is set so the PopupWindow can dismiss on outside touches.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The popup is shown 50 pixels right of and 50 pixels below the anchor's bottom-left
		// corner.
		popupWindow.showAsDropDown(viewParent, 50,50);
		// The record holds the PopupWindow and the page under the keys popWindow and uiConfig,
		// which closePopWindow reads back. Opening the same key again replaces the earlier record.
		HashMap temp=new HashMap();
		temp.put("popWindow",popupWindow);
		temp.put("uiConfig",pUIPageBaseView);
		m_mapPopWindow.put(key,temp);

		//消息发送
		m_pMsgManager.sendMessage("PAGE_OPEN", key, "Page", param);
		return pUIPageBaseView;

	}
	/*
	 * 关闭popWindow
	 * */
	public void closePopWindow(String key){
		// An unknown key is ignored; otherwise the popup is dismissed, its record removed and its
		// page closed.
		HashMap mapPopWindow=m_mapPopWindow.get(key);
		if(mapPopWindow==null){
			return;
		}
		PopupWindow popupWindow=(PopupWindow)mapPopWindow.get("popWindow");
		UIPageBaseView uiPageBaseView=(UIPageBaseView)mapPopWindow.get("uiConfig");
		popupWindow.dismiss();
		m_mapPopWindow.remove(key);
		uiPageBaseView.closeWindow();
	}

	/**
	 * 弹出popwindow
	 * */
	public UIBaseView openPopWindow(final String key,Object param) {

		if(SystemTool.isEmpty(key)){
			return null;
		}
		UIBaseView cfgView = FactoryUI.getInstance().getUIControlConfig(key);
		// The anchor comes from the config: getPopWinToControlId names a control the factory must
		// hold and that control must have a view, or null is returned and nothing is shown.
		String viewParentKey = cfgView.getPopWinToControlId();

		if(viewParentKey==null||viewParentKey.isEmpty()){
			return null;
		}

		UIBaseView viewCur =  FactoryUI.getInstance().getControl(viewParentKey);
		if(viewCur==null){
			return null;
		}

		View viewParent = viewCur.getView();

		if(viewParent==null){
			return null;
		}
		//x和y值处理
		int x=cfgView.getPopWinToControlX();
		int y=cfgView.getPopWinToControlY();

		// The values -1 and -2 are passed through unchanged; any other offset is divided by 3
		// before dp2px, so a configured 90 becomes dp2px(30.0).
		if(x!=-1&&x!=-2) {
			x=EnvironmentTool.getInstance().dp2px(x / 3.0F);
		}

		if(y!=-1&&y!=-2) {
			y=EnvironmentTool.getInstance().dp2px(y / 3.0F);
		}

		final UIPageBaseView pUIPageBaseView = new UIPageBaseView();

		pUIPageBaseView.init(cfgView);

        PopupWindow popupWindow = new PopupWindow(pUIPageBaseView.getView(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pUIPageBaseView.initAttr();
		
		// 设置popWindow可触摸
		popupWindow.setTouchable(true);

		// 触摸时关闭页面
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This listener closes the page but leaves the m_mapPopWindow record in place
				// until closePopWindow runs.
				String key = pUIPageBaseView.getKey();
				pUIPageBaseView.closeWindow();
				return false;
			}
		});

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.showAsDropDown(viewParent,x,y);
		HashMap temp=new HashMap();
		temp.put("popWindow",popupWindow);
		temp.put("uiConfig",pUIPageBaseView);
		m_mapPopWindow.put(key,temp);
		//消息发送
		m_pMsgManager.sendMessage("PAGE_OPEN", key, "Page", param);
		return pUIPageBaseView;

	}

	/**
	 * 弹出框页面
	 * */
	public boolean openToastWindow(UIPageBaseView pageBaseCfgView, String szSubtitutePlan) {
		if (pageBaseCfgView == null)
			return false;

		// A substitute plan gives a separate instance key: page key home with plan b becomes
		// home_b.
		String szKey = pageBaseCfgView.getKey();
		if (szSubtitutePlan != null) {
			szKey += "_" + szSubtitutePlan;
		}

		// 获取UI
		UIPageBaseView pPageBaseView = (UIPageBaseView) FactoryUI.getInstance()
				.getControl(szKey, pageBaseCfgView.getType());

		// If the factory's control already has a view, that view is detached and the control is
		// fetched again before init.
		if (pPageBaseView.getView() != null) {
			pPageBaseView.removeView();
			// 重新获取页面
			pPageBaseView = (UIPageBaseView) FactoryUI.getInstance()
					.getControl(szKey, pageBaseCfgView.getType());
		}
		// The toast page is not recorded in m_pPages, the stack or m_pToastPages, so no close path
		// here tears it down.
		pPageBaseView.init(pageBaseCfgView, szSubtitutePlan);

		addView(pPageBaseView.getView(), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		pPageBaseView.initAttr();
		return true;
	}
	/**
	 * Checks only stack membership, so a key moved to m_pDisStack by inputDisStack reports false.
	 */
	public boolean isInView(String szKey) {

		return isPageIn(szKey);
		
	}

	// 打开页面
		public boolean openPage(UIPageBaseView pageBaseCfgView,
								String szSubtitutePlan, boolean exitCurrentPage, boolean needResume) {
			if (pageBaseCfgView == null)
				return false;

			String szKey = pageBaseCfgView.getKey();
			// As in openToastWindow, the plan suffix makes the map and stack key, e.g. home_b.
			if (szSubtitutePlan != null) {
				szKey += "_" + szSubtitutePlan;
			}

			// 获取UI
			UIPageBaseView pPageBaseView = (UIPageBaseView) FactoryUI
					.getInstance().getControl(szKey, UIKeyDefine.Page);
			// 是否延迟添加视图
			boolean isNewWindow = false;
			// When the new page is not a popup and one is already current: with exitCurrentPage
			// false the current view is detached and the new view is attached now, while the old
			// key stays on the stack for backPage. With true the current view stays; if the target
			// key is already tracked, its old view is detached and the new attach is delayed 200
			// ms, otherwise it is attached now.
			if (pageBaseCfgView.getPageType() != UIPageBaseView.TYPE_POPWIN && m_pUIPageBaseView != null) {
	            isNewWindow = true;
		        if (!exitCurrentPage) {
					m_pUIPageBaseView.removeView();
					m_pUIPageBaseView = null;
					isNewWindow = false;
				} else {
					// 如果即将打开的页面已存在则先移除其视图
					if (isShow(szKey)) {
						m_pPages.get(szKey).removeView();
					} else {
						isNewWindow = false;
					}
				}
		    }
			m_pUIPageBaseView = pPageBaseView;
			// The key is pushed even if it is already on the stack, which is how duplicates arise.
			m_pPagesIdStack.push(szKey);
			// Only untracked keys are initialised from the config, so reopening keeps the existing
			// page state.
			if (m_pPages.get(szKey) == null)
				m_pUIPageBaseView.init(pageBaseCfgView);

			// If the page has no view, a fresh control is fetched and initialised using the old
			// instance as its config.
			if (m_pUIPageBaseView.getView() == null) {
				UIPageBaseView pTempPageView = m_pUIPageBaseView;
				m_pUIPageBaseView = (UIPageBaseView) FactoryUI.getInstance()
						.getControl(szKey,UIKeyDefine.Page);
				m_pUIPageBaseView.init(pTempPageView);
			}

			try {
				if (isNewWindow) {
					UITimer timer = new UITimer();
					// The callback reads m_pUIPageBaseView when the timer fires, not when it is
					// scheduled.
					timer.setCallBack(new UITimer.Callback() {
						@Override
						public void onTimer(String s, int i) {
							addView(m_pUIPageBaseView.getView(),
									LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT);
						}
					});
					timer.setRunCount(1);
					timer.setDelyTime(200);//毫秒
					timer.openTimer();
				} else {
					addView(m_pUIPageBaseView.getView(),
							LayoutParams.MATCH_PARENT,
							LayoutParams.MATCH_PARENT);
				}

			} catch (Exception e) {
				e.printStackTrace();
				((UILogManagement) FactoryUI.getInstance().getBussiness(
						UIKeyDefine.UILogManagement)).LogPrintln(
						"UIPageViewManager", "openPage", "0", "1", e.toString());
				return false;
			}

			// initAttr runs at once even when attaching the view is delayed.
			m_pUIPageBaseView.initAttr();
			// Click-through is turned off only on the first open of a key.
			if (m_pPages.get(szKey) == null)
				m_pUIPageBaseView.isClickThrough(false);

			// The map always ends up pointing at the instance that was just opened.
			m_pPages.put(szKey, m_pUIPageBaseView);
      		m_pMsgManager
					.sendMessage("PAGE_OPEN", m_pUIPageBaseView.getKey(), "Page",
							null);
			//打开其他页面
			if (needResume){
				openSavePage();
			}
			return true;
		}
	/**
	 * Saved keys are walked in list order, so later keys end up on top. Each one is detached,
	 * re-initialised from itself, attached again and announced with PAGE_RESUME.
	 */
	protected void openSavePage(){
		//遍历其他页面发doResume消息 页面会show出来
		int iSize = m_pSaveStack.size();
		for (int i = 0; i < iSize; i++) {
			String szKey = m_pSaveStack.get(i);
			//获取UI
			UIBaseView pPageBaseView = FactoryUI.getInstance()
					.getControl(szKey, UIKeyDefine.Page);
			pPageBaseView.removeView();
			pPageBaseView.init(pPageBaseView);
			addView(pPageBaseView.getView(),LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			pPageBaseView.initAttr();
			pPageBaseView.isClickThrough(false);
			//消息发送
			m_pMsgManager
					.sendMessage("PAGE_RESUME", pPageBaseView.getKey(), "Page",
							null);
		}
	}

	/**
	 * Reports whether the key is tracked in m_pPages, not whether its view is attached;
	 * noRemovePage keys stay true after being closed.
	 */
	protected boolean isShow(String key) {
		UIBaseView pUIPageBaseView = m_pPages.get(key);
		return pUIPageBaseView == null ? false : true;
	}

	/**
	 * 关闭指定页面的页面
	 * */
	public boolean closePage(String szKey) {
		// Returns false when nothing is open or no page is current, and returns false on the
		// normal path as well.
		if (m_pPagesIdStack == null || m_pPagesIdStack.size() == 0)
			return false;
		if (m_pUIPageBaseView == null)
			return false;
		// 隐藏集合
		int iSize = m_pPagesIdStack.size();
		String[] pPagesId = new String[iSize + 1];
		int i = 0;
		Iterator iter = m_pPagesIdStack.iterator();
		// 遍历集合放到数组里面
		while (iter.hasNext()) {
			pPagesId[i++] = (String) iter.next();
		}
		UIBaseView uiPageBaseView = null;
		String value = "";
		// Every stack entry equal to szKey is handled, duplicates included. While a server
		// Application is set, the view is removed through WindowManager; otherwise the page is
		// destroyed, unless it is in noRemovePage, in which case its view is only detached. An
		// entry whose page is missing from m_pPages stays on the stack.
		for (i = 0; i < iSize; i++) {
			String szKeyTemp = pPagesId[i];
			if (szKeyTemp.equals(szKey)) {
				uiPageBaseView = m_pPages.get(szKeyTemp);
				if (uiPageBaseView != null) {
					if (m_pServerApplication != null) {
						WindowManager wm = (WindowManager) m_pServerApplication.getSystemService(Context.WINDOW_SERVICE);
						wm.removeView(uiPageBaseView.getView());

					} else {
                        if(!noRemovePage.contains(szKeyTemp)) {//不移除的页面只移除视图
                            uiPageBaseView.deleteView();
                            uiPageBaseView.closeWindow();
                        }else{
                            uiPageBaseView.removeView();
                        }
					}

					// 关闭
					m_pPagesIdStack.remove(szKeyTemp);
					value = szKeyTemp;
				}
			}
		}

		// The map entry is dropped once after the loop, and only if a page was found.
		if(uiPageBaseView!=null&&!noRemovePage.contains(value)){//不移除的页面保留在集合中
			m_pPages.remove(value);
		}

		// Keys set aside by inputDisStack are closed now and the list is emptied.
		for (i = 0; i < m_pDisStack.size(); i++) {
			String szKeyTemp = m_pDisStack.get(i);
			if (szKeyTemp != null) {
				close(szKeyTemp);
			}
		}
		m_pDisStack.clear();

		// The new top becomes current; if the stack is empty, m_pUIPageBaseView is left unchanged.
		if(m_pPagesIdStack.size()>0) {
			String szPageId = m_pPagesIdStack.peek();
			// 设置
			m_pUIPageBaseView = m_pPages.get(szPageId);
		}
		return false;
	}
	// ----------------------------------------------------------------
	// 功    能: 关闭指定的页面
	// 入    参:
	// 出    参:
	// ----------------------------------------------------------------
	protected void close(String key) {
		// 关闭页面集合
				UIBaseView pUIPageBaseView = m_pPages.get(key);
				// Does not touch the stack, so callers remove the key from it first, as
				// inputDisStack does.
				if (pUIPageBaseView != null) {
					if(!noRemovePage.contains(key)) {//不移除的页面只移除视图
						pUIPageBaseView.deleteView();
						pUIPageBaseView.closeWindow();
						m_pPages.remove(key);
					}else{
						pUIPageBaseView.removeView();
					}
		}

		// Resets the current page to the top of the stack, if any is left.
		if (m_pPagesIdStack.size() > 0) {
			String szPageId = m_pPagesIdStack.peek();
			// 设置
			m_pUIPageBaseView = m_pPages.get(szPageId);
		}
	}

	/**
	 * 关闭所有界面
	 * */
	public boolean closeAll() {
		// Returns false when nothing is open.
		if (m_pPagesIdStack == null || m_pPagesIdStack.size() == 0)
			return false;
		// 隐藏集合
		int iSize = m_pPagesIdStack.size();
		String[] pPagesId = new String[iSize + 1];
		int i = 0;
		Iterator iter = m_pPagesIdStack.iterator();
		// 遍历集合放到数组里面
		while (iter.hasNext()) {
			pPagesId[i++] = (String) iter.next();
		}

		// 循环一起删除
		for (i = 0; i < iSize; i++) {
			// 关闭
			String szKeyTemp = pPagesId[i];
			closePage(szKeyTemp);
		}

		for (i = 0; i < m_pDisStack.size(); i++) {
			String szKeyTemp = m_pDisStack.get(i);
			close(szKeyTemp);
		}
		m_pDisStack.clear();

		// The current page is cleared and the saved pages' views are detached, but their keys are
		// kept for a later openSavePage().
		m_pUIPageBaseView = null;

		removeAllSavePageView();

		return true;

	}

	/**
	 * 退出界面一个界面
	 * */
	public boolean backPage() {
		// Returns false when nothing is open or no page is current.
		if (m_pPagesIdStack == null || m_pPagesIdStack.size() == 0)
			return false;
		if (m_pUIPageBaseView == null)
			return false;
		
		// With one page or fewer, the activity is finished instead of popping, and the stack is
		// left as it is.
		if (m_pPagesIdStack.size() <= 1) {
			if(EnvironmentTool.getInstance().getActivity() != null){
				EnvironmentTool.getInstance().getActivity().finish();
			}
			return false;
		}

		// 关闭页面
		String szKey = m_pPagesIdStack.pop();
		UIPageBaseView pUIPageBaseView = m_pPages.get(szKey);
		
		//关闭
		if (!isPageIn(szKey)) {
			if(!noRemovePage.contains(pUIPageBaseView.getKey())) {//不移除的页面保留在集合中
				pUIPageBaseView.closeWindow();
				m_pPages.remove(pUIPageBaseView.getKey());
			}
			pUIPageBaseView.removeView();
		} else {
			pUIPageBaseView.removeView();
		}              

		if (m_pPagesIdStack == null || m_pPagesIdStack.size() == 0) {
			// 设置
			m_pUIPageBaseView = null;
			return false;
		}

		szKey = m_pPagesIdStack.peek();
		UIPageBaseView pTopPageView = m_pPages.get(szKey);
		m_pUIPageBaseView = pTopPageView;

		// A top page without a key is rebuilt from its config before use.
		if(m_pUIPageBaseView.getKey() == null){
			pTopPageView = (UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(szKey);
			m_pUIPageBaseView.init(pTopPageView);
		}

		// An existing view is resumed; a page without a view is initialised again instead.
		if (m_pUIPageBaseView.getView() != null) {
			m_pUIPageBaseView.resume();
		}else{
			m_pUIPageBaseView.init(pTopPageView);
		}
		// 消息发送
		m_pMsgManager.sendMessage("PAGE_RESUME", m_pUIPageBaseView.getKey(), "Page", null);

		// The popped page's type is checked because openPage never detaches the page beneath a
		// popup, so after a popup closes that page is still attached and must not be added again.
		if (pUIPageBaseView.getPageType() != UIPageBaseView.TYPE_POPWIN) {
			if (m_pUIPageBaseView.getView() != null) {
				addView(m_pUIPageBaseView.getView());
			}
		}

		// Keys from m_pDisStack are closed, then saved pages are re-added on top.
		for (int i = 0; i < m_pDisStack.size(); i++) {
			String szKeyTemp = m_pDisStack.get(i);
			if (szKeyTemp != null) {
				close(szKeyTemp);
			}
		}
		m_pDisStack.clear();
		openSavePage();
		return true;
	}

	/**
	 * A linear scan from the bottom of the stack using Vector.get.
	 */
	protected boolean isPageIn(String szKey) {
		int iSize = m_pPagesIdStack.size();
		for (int i = 0; i < iSize; i++) {
			String szTemp = m_pPagesIdStack.get(i);
			if (szKey.equals(szTemp))
				return true;
		}
		return false;
	}


	// ----------------------------------------------------------------
	// 功    能: 返回到指定页面
	// 入    参: 页面的ID, 子页面的ID
	// 出    参:
	// ----------------------------------------------------------------
	public boolean goBack(String szPage, String szPageSubKey) {
		// An empty page key fails at once.
		if (SystemTool.isEmpty(szPage)) {
			return false;
		}

		// 当前没有页面
		UIBaseView pCfg = getView(szPage);
		// The page must be tracked, either as a page key or as a child found inside a page.
		if (pCfg == null) {
			return false;
		}
		// Walks from the top down, popping every entry above the last occurrence of szPage and
		// deleting its view; an instance is destroyed only when no other copy of its key is left.
		// For [A,B,C], goBack("A") pops C, then B, then restores A. If szPage is tracked but not
		// on the stack, every entry is popped.
		for (int i = m_pPagesIdStack.size() - 1; i >= 0; i--) {
			if (m_pPagesIdStack.get(i).equals(szPage)) {
				String szKey = m_pPagesIdStack.peek();
				m_pUIPageBaseView = m_pPages.get(szKey);

				if (m_pUIPageBaseView != null) {
					if (m_pUIPageBaseView.getView() != null) {
						m_pUIPageBaseView.resume();
						m_pMsgManager.sendMessage("PAGE_RESUME",
								m_pUIPageBaseView.getKey(), "Page", null);
					}

					if (m_pUIPageBaseView.getView() == null) {
						UIPageBaseView pTempPageView = m_pUIPageBaseView;
						m_pUIPageBaseView = (UIPageBaseView) FactoryUI
								.getInstance().getControl(szKey,
										UIKeyDefine.Page);
						m_pUIPageBaseView.init(pTempPageView);
					}

					// The view is re-attached only when it has no parent, so an attached view is
					// not added twice.
					if (m_pUIPageBaseView.getView() != null
							&& m_pUIPageBaseView.getView().getParent() == null) {
						addView(m_pUIPageBaseView.getView());
						m_pUIPageBaseView.initAttr();
						break;
					}
				}
				break;
			}
			String sztemp = m_pPagesIdStack.pop();
			m_pPages.get(sztemp).deleteView();
			if (!isPageIn(sztemp)) {
				m_pPages.get(sztemp).closeWindow();
				m_pPages.remove(sztemp);
			}
		}

		// The child page is shown after the stack is settled, through showChildPage.
		if (!SystemTool.isEmpty(szPageSubKey)) {
			showChildPage(szPage, szPageSubKey);
		}

		return true;
	}

	// 释放引用
	public void delete() {

		// Other collections stay as they are, but the stack and page map become null, so init must
		// run again before the manager is reused.
		m_pGuiRoot = null;

		m_pPagesIdStack = null;

		m_pPages = null;

		m_pUIPageBaseView = null;

		m_szId = null;
	}

	/**
	 * Attaches at full size through the normal or overlay path.
	 */
	protected void addView(View child) {
		this.addView(child, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
	}

	/**
	 * Returns false when either view is null.
	 */
	protected boolean addView(ViewGroup root, View child, int index) {

		if (root == null || child == null) {
			return false;
		}

		if (child.getLayoutParams() == null) {

			// 不同布局，布局窗口信息的添加不一样，所以只判断 FrameLayout、LinearLayout 和
			// SmartRefreshLayout 3种
			if (root instanceof LinearLayout) {
				child.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else if (root instanceof FrameLayout) {
				child.setLayoutParams(new FrameLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			} else if (root instanceof SmartRefreshLayout) {
				child.setLayoutParams(new ViewGroup.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}
		}

		// An index past the end is clamped: a root with 3 children and index 7 gets index 3, which
		// appends the view.
		if (index > root.getChildCount()) {
			index = root.getChildCount();
		}

		// These params are the ones the root applies, whatever was set on the child above.
		root.addView(child, index, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		return true;
	}
	
	
	/**
	 * Exactly one of the two calls does work: the normal path when no server Application is set,
	 * the overlay path when one is.
	 */
	protected void addView(View child, int width, int height) {
		addNormalView(child, width, height);
		addFolatingWindowView(child,width,height);
	}
	//window形式
	protected void addFolatingWindowView(View child, int width, int height){
		// Does nothing unless setM_pServerApplication supplied an Application.
		if(m_pServerApplication==null) {
			return;
		}

		WindowManager wm = (WindowManager) m_pServerApplication.getSystemService(Context.WINDOW_SERVICE);
		//创建WindowManager.LayoutParams 用以设置window
		WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
		//总是出现在应用程序窗口之上.
		if(Build.VERSION.SDK_INT>=26){
			//8.0新特性
			wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		}else{
			// TYPE_APPLICATION_OVERLAY is required from API 26, which no longer allows
			// TYPE_SYSTEM_ALERT for app windows; either type needs the draw-over-other-apps
			// permission.
			wl.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		}

		//设置背景透明
		wl.format = PixelFormat.RGBA_8888;
		//不获取焦点
		wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		//设置window位置,指定了窗口一个固定不变的位置
		wl.gravity = Gravity.LEFT | Gravity.TOP;

		//设置x y 方向上的偏移坐标
		wl.x = 0;
		// With LEFT|TOP gravity, offsets of 0 place the window at the screen's top-left corner.
		wl.y = 0;

		//设置宽高属性
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

		//设置视图显示
		wm.addView(child, wl);

		// The Application is cleared after each overlay add, so the next addView goes back to the
		// activity path, and closePage's WindowManager branch runs only while it is set.
		m_pServerApplication=null;
	}
	//普通界面
	protected void addNormalView(View child, int width, int height) {
		if(m_pServerApplication != null) {
			return;
		}
		// A view that already has a parent cannot be added again, as addView would throw
		// IllegalStateException, so it is detached first.
		ViewParent parent = child.getParent();
		ViewGroup child_parent = (ViewGroup) parent;
		if (child_parent != null) {
			child_parent.removeView(child);
		}
		try {

			Activity temp=m_pCurActivity;

			try {
				ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				Activity act=EnvironmentTool.getInstance().getActivity();
				// Without a current activity the view goes into the environment activity's window.
				// Otherwise the current activity's window gets a fresh GradientDrawable background
				// before the view is added.
				if (m_pCurActivity == null) {
					if(act!= null)
					act.getWindow().addContentView(child, mlp);
				} else {
					if (temp != null) {
						if (ImageTool.parseColor("#FFFFFFFF") == null) {
							return;
						}else{
							GradientDrawable gd = new GradientDrawable();
							temp.getWindow().setBackgroundDrawable(gd);
							temp.getWindow().addContentView(child,mlp);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
			((UILogManagement) FactoryUI.getInstance().getBussiness(
					UIKeyDefine.UILogManagement)).LogPrintln(
					"UIPageViewManager", "addView", "0", "1", e.toString());
		}
	}
	/**
	 * Sends the next addView into an overlay window; it is cleared again after one overlay add.
	 */
	public void setM_pServerApplication(Application application){
		m_pServerApplication=application;
	}
}
