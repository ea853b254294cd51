/*
 * Manages the pages shown in an Android activity: opening, stacking, closing and going back, plus
 * save pages that stay layered on top, toast windows and popup windows. Page controls come from
 * FactoryUI by key and are initialised from a config view. addView attaches them to the window
 * content, and m_pPages records them by key while m_pPagesIdStack holds their order. The top key
 * names the current page, which is held in m_pUIPageBaseView. Opening a page sends PAGE_OPEN
 * through the message manager, and returning to one sends PAGE_RESUME. init must run first,
 * because it creates every collection and fetches the message manager.
 */
package com.frame.abs.ui.iteration.bussiness.uimanager;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.util.ImageTool;
import com.frame.abs.ui.iteration.control.util.UITimer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public class UIPageViewManager {

	private String m_szId = null; // 页面管理器

	/**
	 * The current page: set by openPage and re-read from the top of the id stack after closing or
	 * going back.
	 */
	private UIPageBaseView m_pUIPageBaseView = null;

	private HashMap<String, UIPageBaseView> m_pPages = null; // 页面集合
	private Stack<String> m_pPagesIdStack = null; // 页面顺序Id 栈
	private FrameLayout m_pGuiRoot = null; // GUI的最终父控件
	private MessageManager m_pMsgManager = null; // 消息管理器

	// 显示的toast页面列表。
	private HashMap<String, UIPageBaseView> m_pToastPages = null;

	/**
	 * Keys moved out of the id stack by inputDisStack; the next closePage, closeAll or backPage
	 * closes them and clears this list.
	 */
	private ArrayList<String> m_pDisStack = null;

	/**
	 * For each popup mode id, a map whose "popWindow" entry is the PopupWindow and whose
	 * "uiConfig" entry is its UIPageBaseView; closePopWindow reads both.
	 */
	private HashMap<String, HashMap> m_mapPopWindow = null;

	/**
	 * Keys of open save pages, in the order they were opened.
	 */
	private ArrayList<String> m_pSaveStack = null;
	/** 主Activity */
	protected Activity m_pMainActivity = null;
	/** 当前Activity */
	protected Activity m_pCurActivity = null;

	// 不可移除的页面，在界面调用删除时，页面View会删除，但是不会从页面容器中删除。
	protected ArrayList<String> noRemovePage = new ArrayList<String>();

	/** 层次 */
	protected int iOrder = 100;

	public Activity getMainActivity() {
		return m_pMainActivity;
	}

	public void setMainActivity(Activity pMainActivity) {
		m_pMainActivity = pMainActivity;
	}

	public void setCurActivity(Activity cuActivity) {
		m_pCurActivity = cuActivity;
	}

	public Activity getCurActivity() {
		return m_pCurActivity;
	}

	/**
	 * The collections are created only after the message manager lookup succeeds, so a false
	 * return leaves them null. noRemovePage is also replaced, which drops any keys added to it
	 * before init.
	 */
	public boolean init() {
		try {
			m_pMsgManager = (MessageManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);		
		} catch (Exception e1) {
			UILogManagement logManagement = (UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
			logManagement.LogPrintln("UIPageViewManager", "init", "0", "1", e1.toString());
			return false;
		}

		m_pPages = new HashMap<String, UIPageBaseView>();
		m_pToastPages = new HashMap<String, UIPageBaseView>();
		m_pPagesIdStack = new Stack();
		m_pDisStack = new ArrayList<String>();
		m_mapPopWindow = new HashMap<String, HashMap>();
		m_pSaveStack = new ArrayList<String>();
		noRemovePage = new ArrayList<String>();
		return true;
	}

	/**
	 * Nothing happens when FactoryUI has no config for the key. The page is attached full size
	 * with isClickThrough(false), and its key is appended without a duplicate check, so opening
	 * the same key twice records it twice.
	 */
	public void openSavePage(String pageKey) {
		UIPageBaseView pUIPageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(pageKey);
		if (pUIPageBaseConfig != null) {
			UIPageBaseView pBase = (UIPageBaseView)FactoryUI.getInstance().getControl(pageKey,UIKeyDefine.Page);
			pBase.init(pUIPageBaseConfig);
			addView(pBase.getView(), -1, -1);
			pBase.initAttr();
			pBase.isClickThrough(false);
			m_pSaveStack.add(pageKey);
		}
	}

	public void closeAllSavePage() {
		int iLen = m_pSaveStack.size();
		// Walks backwards so that, for distinct keys, the entries closeSavePage removes do not
		// shift entries not yet visited.
		for (int i=iLen-1; i>=0; i--) {
			String id = m_pSaveStack.get(i);
			closeSavePage(id);
		}
	}

	/**
	 * Only detaches the views; the keys stay in m_pSaveStack so that openSavePage() can attach
	 * them again later.
	 */
	protected void removeAllSavePageView() {
		int iLen = m_pSaveStack.size();
		for (int i=0; i<iLen; i++) {
			String pageKey = m_pSaveStack.get(i);
			UIBaseView pUIBaseView = FactoryUI.getInstance().getControl(pageKey,UIKeyDefine.Page);
			if (pUIBaseView != null) {
				pUIBaseView.removeView();
			}
		}
	}

	/** 关闭保存的页面 */
	public void closeSavePage(String pageKey) {
		// Closes the factory control's view and window first, then removes only the first matching
		// key from m_pSaveStack.
		int iLen = m_pSaveStack.size();
		UIBaseView pUIBaseView = FactoryUI.getInstance().getControl(pageKey,UIKeyDefine.Page);
		if (pUIBaseView != null) {
			pUIBaseView.deleteView();
			pUIBaseView.closeWindow();
		}
		for (int i=0; i<iLen; i++) {
			String id = m_pSaveStack.get(i);
			if (pageKey.equals(id)) {
				m_pSaveStack.remove(i);
				break;
			}
		}
	}

	public void inputDisStack(String pageKey) {
		// The stack is copied to an array first, so removing entries does not disturb the walk.
		// Stack.remove(Object) drops the first occurrence, so a key pushed twice is added to
		// m_pDisStack twice and both stack copies go.
		int size = m_pPagesIdStack.size();
		String szKeys[] = new String[size];
		Iterator iter = m_pPagesIdStack.iterator();
		String szKey;
		int i=0;
		while(iter.hasNext()) {
			szKey = (String)iter.next();
			szKeys[i] = szKey;
			i++;
		}
		for (int j=0; j < size; j++) {
			if (szKeys[j].equals(pageKey)) {
			    m_pDisStack.add(pageKey);
			    m_pPagesIdStack.remove(pageKey);
		    }
		}
	}

	/**
	 * 获取GUI根
	 * */
	public FrameLayout getGuiRoot() {
		Activity activity;
		// Falls back to the EnvironmentTool activity when no current activity is set. The view id
		// is resolved by the resource name "guiRoot" on every call, and the result overwrites
		// m_pGuiRoot.
		if (m_pCurActivity == null) {
			activity = EnvironmentTool.getInstance().getActivity();
		} else {
			activity = m_pCurActivity;
		}
		Resources res = activity.getResources();
		String packageName = activity.getPackageName();
		int imageResId = res.getIdentifier("guiRoot", "id", packageName);
		FrameLayout pUIRoot = (android.widget.FrameLayout) activity.findViewById(imageResId);
		m_pGuiRoot = pUIRoot;
		return m_pGuiRoot;
	}

	// 根据控件Key,获取控件
	public UIBaseView getView(String pageKey,String Key) {
		// Searches only inside the first page whose key equals pageKey and returns null when no
		// page matches.
		UIBaseView view = null;
		if(m_pPages!=null){
			for(UIBaseView pUIBaseView : m_pPages.values()){
				if(pUIBaseView!=null && pUIBaseView.getKey().equals(pageKey)){
					view = pUIBaseView.findView(Key);
					return view;
				}
			}
		}
		return view;
	}

	// 根据控件Key,获取控件
	public UIBaseView getView(String key) {
		if(m_pPages==null){
			return null;
		}
		// The page key is tested before searching inside the page. HashMap order is not fixed, so
		// when two pages hold controls with the same key, which one is returned is not fixed
		// either.
		for(UIBaseView pUIBaseView : m_pPages.values()){
			UIBaseView pUITemp = null;
			if(pUIBaseView!=null){
				if(pUIBaseView.getKey().equals(key)) {
					return pUIBaseView;
				}else {
					pUITemp=pUIBaseView.findView(key);
					if(pUITemp!=null) {
						return pUITemp;
					}
				}
			}
		}
		return null;
	}

	// 得到当前
	public String getCurrentView() {
		// Returns the key on top of the id stack, or "" when no page is recorded.
		String pageId = "";
		if (m_pPages.size() == 0)
			pageId = "";
		else {
			pageId = m_pPagesIdStack.peek();
			if (pageId == null) {
				pageId = "";
			}
		}
		return pageId;
	}

	/** 显示子页面 */
	public boolean showChildPage(String parentPageKey, String pageKey) {
		if (parentPageKey == null || pageKey == null) {
			return false;
		}
		UIBaseView pView = getView(parentPageKey, pageKey);
		if (pView == null) {
			return false;
		}
		UIBaseView pViewParent = pView.getParentView();
		if (pViewParent == null) {
			return false;
		}
		// The first show of a child marks it open and sends PAGE_OPEN; later shows resume it and
		// send PAGE_RESUME. The parent page then switches to the child.
		if (pView instanceof UIPageBaseView) {
			if (!((UIPageBaseView) pView).isOpen()) {
				((UIPageBaseView) pView).setOpenState(true);
				m_pMsgManager.sendMessage("PAGE_OPEN", pageKey,"Page", null);
			} else {
				((UIPageBaseView) pView).resume();
				m_pMsgManager.sendMessage("PAGE_RESUME", pageKey,"Page", null);
			}
			return ((UIPageBaseView)pViewParent).showChildPage(pageKey);
		}
		return false;
	}

    public UIBaseView openPopWindow(String modeId, View popToView, Object param) {
    	// The popup is anchored below popToView at a 50, 50 pixel offset, and the last constructor
    	// argument makes it focusable.
    	if (SystemTool.isEmpty(modeId) || popToView == null) {
			return null;
		}
		UIBaseView pModeConfig = FactoryUI.getInstance().getUIControlConfig(modeId);
		FactoryUI.getInstance().getControl(modeId);
		final UIPageBaseView pUIPageBaseView = new UIPageBaseView();
		pUIPageBaseView.init(pModeConfig);
		PopupWindow popWindow = new PopupWindow(pUIPageBaseView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pUIPageBaseView.initAttr();
		popWindow.setTouchable(true);
		// Runs on any touch delivered to the popup: it drops the cache entry and closes the page's
		// window. It returns false, so the touch still goes on to the popup and the PopupWindow
		// itself is not dismissed here.
		popWindow.setTouchInterceptor(new View.OnTouchListener() {
	 		   @Override
	 		   public boolean onTouch(View v, MotionEvent event) {
					String szKey = pUIPageBaseView.getKey();
					m_mapPopWindow.remove(szKey);
					pUIPageBaseView.closeWindow();
	 		        return false;
	 		   }
	 	});
		// A transparent colour (0) is used as the popup background.
		popWindow.setBackgroundDrawable(new ColorDrawable(0));
		popWindow.showAsDropDown(popToView, 50, 50);
		HashMap<String, Object> mapData = new HashMap<>();
		mapData.put("popWindow", popWindow);
		mapData.put("uiConfig", pUIPageBaseView);
		//  map对象缓存创建的弹出控件对象的引用，防止被系统回收;
		m_mapPopWindow.put(modeId, mapData);
		m_pMsgManager.sendMessage("PAGE_OPEN", modeId,"Page", param);
		return pUIPageBaseView;
	}

	public void closePopWindow(String modeId) {
		// Does nothing when the mode id is not cached; otherwise it dismisses the popup, drops the
		// entry and closes the page's window.
		HashMap<String, Object> mapData = m_mapPopWindow.get(modeId);
		if (mapData != null) {
			PopupWindow popupWindow = (PopupWindow) mapData.get("popWindow");
			UIPageBaseView config = (UIPageBaseView) mapData.get("uiConfig");
			popupWindow.dismiss();
			m_mapPopWindow.remove(modeId);
			config.closeWindow();
		}
	}

	public UIBaseView openPopWindow(String modeId, Object param) {
        if (SystemTool.isEmpty(modeId)) {
            return null;
        }
        UIBaseView pModeConfig = FactoryUI.getInstance().getUIControlConfig(modeId);
        // The anchor control and the offsets come from the popup's config; a missing anchor id,
        // control or view makes the call return null.
        String popToviewControlId = pModeConfig.getPopWinToControlId();
        if (popToviewControlId == null || popToviewControlId.isEmpty()) {
            return null;
        }
        UIBaseView pToView = FactoryUI.getInstance().getControl(popToviewControlId);
        if (pToView == null) {
            return null;
        }
        View popToView = pToView.getView();
        if (popToView == null) {
            return null;
        }
        int x = pModeConfig.getPopWinToControlX();
        int y = pModeConfig.getPopWinToControlY();
		// Offsets other than -1 and -2 are divided by 3 and converted with dp2px; a configured 90,
		// for example, becomes dp2px(30.0f). The values -1 and -2 pass through unchanged.
		if (x != -1 && x != -2) {
			x = EnvironmentTool.getInstance().dp2px(x / 3.0f);
		}
		if (y != -1 && y != -2) {
			y = EnvironmentTool.getInstance().dp2px(y / 3.0f);
		}
        final UIPageBaseView pUIPageBaseView = new UIPageBaseView();
        pUIPageBaseView.init(pModeConfig);
        PopupWindow popWindow = new PopupWindow(pUIPageBaseView.getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pUIPageBaseView.initAttr();
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // Dismissal, including an outside touch, closes the page's window. The cache entry stays
        // until closePopWindow runs or another open with the same id replaces it.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pUIPageBaseView.closeWindow();
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.showAsDropDown(popToView, x, y);
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("popWindow", popWindow);
        mapData.put("uiConfig", pUIPageBaseView);
        //  map对象缓存创建的弹出控件对象的引用，防止被系统回收;
        m_mapPopWindow.put(modeId, mapData);
        m_pMsgManager.sendMessage("PAGE_OPEN", modeId,"Page", param);
        return pUIPageBaseView;
	}

	// 打开一个Toast视图窗口，toast视图遮挡在主视图和其它视图上。
	public boolean openToastWindow(UIPageBaseView pUIPageBaseConfig,String szPageKey) {
		if (pUIPageBaseConfig == null) {
			return false;
		}

		// 控件的Key,当页面不能重复时，key用页面的id,当页面可以重复打开时，key用id+随机key组合
		String szKey = pUIPageBaseConfig.getKey();

		// A page key gives a separate instance per key; for example, config key "tip" with page
		// key "7" becomes "tip_7".
		if (szPageKey != null) {
			szKey += "_" + szPageKey;
		}
		// Uses the config's own type rather than UIKeyDefine.Page. Toast pages are never put in
		// m_pPages or the id stack, so closePage and backPage do not track them.
		UIPageBaseView pUIPageBaseView = (UIPageBaseView)FactoryUI.getInstance().getControl(szKey,pUIPageBaseConfig.getType());

		// 当控件已存在时，删除控件，重新创建返回
		if (pUIPageBaseView.getView() != null) {
			pUIPageBaseView.removeView();
			pUIPageBaseView = (UIPageBaseView)FactoryUI.getInstance().getControl(szKey,pUIPageBaseConfig.getType());
		}

		pUIPageBaseView.init(pUIPageBaseConfig,szPageKey);
		addView(pUIPageBaseView.getView(),-1,-1);
		pUIPageBaseView.initAttr();
		return true;
	}

	// 判断页面是否在显示
	public boolean isInView(String pageKey) {
		return isPageIn(pageKey);
	}

	// 参数：pUIPageBaseConfig不可为空，否则创建失败
	public boolean openPage(UIPageBaseView pUIPageBaseConfig,String szPageKey,boolean notRemoveLastPage, boolean isOpenSavePage) {
		if (pUIPageBaseConfig == null) {
			return false;
		}

		// 控件的Key,当页面不能重复时，key用页面的id, 当页面可以重复打开时，key用id+随机key组合
		String szKey = pUIPageBaseConfig.getKey();
		if (szPageKey != null) {
			szKey += "_" + szPageKey;
		}
		UIPageBaseView pUIPageBaseView = (UIPageBaseView) FactoryUI.getInstance().getControl(szKey,UIKeyDefine.Page);

		boolean isRemove = false;
		// 当是toast页面时，不用隐藏当前页面，直接添加在最上层，所以不用处理当前显示的页面。
		if (pUIPageBaseConfig.getPageType() != UIPageBaseView.TYPE_POPWIN) {
			if (m_pUIPageBaseView != null) {
				if (!notRemoveLastPage) {
					m_pUIPageBaseView.removeView();
					m_pUIPageBaseView = null;
				}else if(isShow(szKey)){
					m_pPages.get(szKey).removeView();
					isRemove = true;
				}
			}
		}

		m_pUIPageBaseView = pUIPageBaseView;
		// Pushed even when the key is already in the stack, so the stack can hold duplicates;
		// isPageIn, backPage and goBack rely on this.
		m_pPagesIdStack.push(szKey);

		// Only a page not yet in m_pPages is initialised from the config; a re-opened page keeps
		// its state.
		if(m_pPages.get(szKey) == null){
			m_pUIPageBaseView.init(pUIPageBaseConfig);
		}
		// When the control still has no view, it is fetched again by key and initialised from the
		// previous instance.
		if (m_pUIPageBaseView.getView() == null) {
			UIPageBaseView pBase = m_pUIPageBaseView;

			m_pUIPageBaseView = (UIPageBaseView) FactoryUI.getInstance().getControl(szKey, UIKeyDefine.Page);
			m_pUIPageBaseView.init(pBase);
		}

		try {
			if(isRemove){
				// Re-attaches after a one-shot 200 ms timer. The callback reads m_pUIPageBaseView
				// when it fires, so it attaches whichever page is current at that moment.
				UITimer timer = new UITimer();
				timer.setRunCount(1);
				timer.setDelyTime(200);
				timer.setCallBack(new UITimer.Callback() {
					@Override
					public void onTimer(String key, int iCount) {
						addView(m_pUIPageBaseView.getView(), -1, -1);
					}
				});
				timer.openTimer();
			}else{
				addView(m_pUIPageBaseView.getView(), -1, -1);
			}
		}catch(Exception e){
			e.printStackTrace();
			UILogManagement logManagement = (UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
			logManagement.LogPrintln("UIPageViewManager", "openPage", "0", "1", e.toString());
			return false;
		}
		// Runs at once, even when the attach is still waiting on the timer.
		m_pUIPageBaseView.initAttr();
		// Only a page opened for the first time gets isClickThrough(false).
		if (m_pPages.get(szKey) == null) {
			m_pUIPageBaseView.isClickThrough(false);
		}

		// 控件添加的页面集合中
		m_pPages.put(szKey, m_pUIPageBaseView);
		m_pMsgManager.sendMessage("PAGE_OPEN", m_pUIPageBaseView.getKey(),"Page", null);

		// 是否打开保存的页面
		if (isOpenSavePage) {
			openSavePage();
		}
		return true;
	}

	/**
	 * Detaches, re-initialises and re-attaches every save page in list order. Because
	 * addContentView appends, this puts them back above the page just shown; each one gets
	 * PAGE_RESUME.
	 */
	protected void openSavePage() {
		int iLen = m_pSaveStack.size();
		for (int i=0; i<iLen; i++) {
			String id = m_pSaveStack.get(i);
			UIBaseView baseView = FactoryUI.getInstance().getControl(id,UIKeyDefine.Page);
			baseView.removeView();
			baseView.init(baseView);
			addView(baseView.getView(),-1,-1);
			baseView.initAttr();
			baseView.isClickThrough(false);
			m_pMsgManager.sendMessage("PAGE_RESUME", baseView.getKey(),"Page", null);
		}
	}

	protected boolean isShow(String pageKey){
		// True whenever the key is in m_pPages, whether or not its view is attached.
		UIBaseView baseView = m_pPages.get(pageKey);
		if(baseView!=null){
			return true;
		}else{
			return false;
		}
	}

	public boolean closePage(String pageKey) {
		// Every stack entry equal to pageKey that has a page is closed and removed once from the
		// stack. A key in noRemovePage only gets deleteNoRemoveView and keeps its m_pPages entry.
		// Pages waiting in m_pDisStack are then closed, and the new top becomes current. The new
		// top's view is not re-attached here.
		if (m_pPagesIdStack == null || m_pPagesIdStack.size() == 0) {
			return false;
		}
		if (m_pUIPageBaseView == null) {
			return false;
		}
		int size = m_pPagesIdStack.size();
		String szKey;
		String szKeys[] = new String[size+1];
		Iterator iter = m_pPagesIdStack.iterator();
		int i=0;
		while(iter.hasNext()){
			szKey = (String)iter.next();
			szKeys[i] =  szKey;
			i++;
		}

		UIBaseView pUIBaseView = null;
		String closeKey = "";
		for (int j=0;j < size;j++) {
			szKey = szKeys[j];
			if (szKey.equals(pageKey)) {
				pUIBaseView = (UIBaseView) m_pPages.get(szKey);
				if(pUIBaseView!=null){
					closeKey = szKey;
					// 关闭并删除视图。
					if (!noRemovePage.contains(closeKey)) {
						pUIBaseView.deleteView();
						pUIBaseView.closeWindow();
					} else {
						pUIBaseView.deleteNoRemoveView();
					}
					m_pPagesIdStack.remove(szKey);
				}
			}
		}
		if (pUIBaseView != null && !noRemovePage.contains(closeKey)) {
			m_pPages.remove(closeKey);
		}
		// A page in m_pDisStack was already removed from the id stack by inputDisStack, so close()
		// only needs to drop its view and its m_pPages entry.
		for (int j=0; j < m_pDisStack.size();j++) {
			String szKey1 = m_pDisStack.get(j);
			if (szKey1 != null) {
				close(szKey1);
			}
		}
		m_pDisStack.clear();
		if(m_pPagesIdStack.size()>0){
			String szKeyNew = m_pPagesIdStack.peek();
			m_pUIPageBaseView = m_pPages.get(szKeyNew);
		}
		return false;
	}

	protected void close(String pageKey){
		// Unlike closePage, this does not touch the id stack.
		UIBaseView pUIBaseView = (UIBaseView) m_pPages.get(pageKey);
		if(pUIBaseView!=null){
			// 关闭并删除视图。
			if (!noRemovePage.contains(pageKey)) {
				pUIBaseView.deleteView();
				pUIBaseView.closeWindow();
				m_pPages.remove(pageKey);
			} else {
				pUIBaseView.deleteNoRemoveView();
			}
		}
		// The page at the top of the remaining stack, if any, becomes the current page.
		if(m_pPagesIdStack.size()>0){
			String szKeyNew = m_pPagesIdStack.peek();
			m_pUIPageBaseView = m_pPages.get(szKeyNew);
		}
    }

	public boolean closeAll() {
		// Calls closePage for each key in a snapshot of the stack, then closes the pages in
		// m_pDisStack. Save page views are detached, but their keys are kept. Returns false when
		// there is no stack or it is empty.
		if (m_pPagesIdStack != null && m_pPagesIdStack.size() != 0) {
			int size = m_pPagesIdStack.size();
			String szKey;
			String szKeys[] = new String[size + 1];
			Iterator iter = m_pPagesIdStack.iterator();
			int i = 0;
			while (iter.hasNext()) {
				szKey = (String) iter.next();
				szKeys[i] = szKey;
				i++;
			}
			for (int j = 0; j < size; j++) {
				szKey = szKeys[j];
				closePage(szKey);
			}
			for (int j=0;j < m_pDisStack.size();j++) {
				String szKey1 = m_pDisStack.get(j);
				close(szKey1);
			}
			m_pDisStack.clear();
			m_pUIPageBaseView = null;
			removeAllSavePageView();
			return true;
		} else
			return false;
	}

	/** 页面是否存在 */
	public boolean isSavePageIn(String pageKey) {
		return m_pSaveStack.contains(pageKey);
	}

	// 返回页面
	public boolean backPage() {
		// Needs at least two pages on the stack. It pops the top page and makes the next one
		// current: the new top is resumed if it has a view, or initialised if not. It gets
		// PAGE_RESUME and is re-attached, unless the popped page was TYPE_POPWIN, which never
		// detached it. Pages in m_pDisStack are closed, and save pages are re-attached on top.
		if (m_pPagesIdStack == null || m_pPagesIdStack.size() == 0) {
			return false;
		}
		if (m_pUIPageBaseView == null) {
			return false;
		}

		if (m_pPagesIdStack.size() <= 1) {
			return false;
		}
		String szKe = m_pPagesIdStack.pop();
		UIPageBaseView curView = m_pPages.get(szKe);
		// If the popped key still occurs lower in the stack, its view is only detached and its
		// entry kept for that copy. Otherwise the window is closed and the entry removed, except
		// for noRemovePage keys.
		if(isPageIn(szKe) == false){
			if (!noRemovePage.contains(curView.getKey())) {
				curView.closeWindow();
				m_pPages.remove(curView.getKey());
			}
			curView.removeView();
		}else{
			curView.removeView();
		}
		if (m_pPagesIdStack == null || m_pPagesIdStack.size() == 0) {
			m_pUIPageBaseView = null;
			return false;
		}

		String szKey = m_pPagesIdStack.peek();

		m_pUIPageBaseView =	m_pPages.get(szKey);
		UIPageBaseView pageBaseView = m_pUIPageBaseView;
		// A page with no key is initialised from the FactoryUI config for the stack key.
		if(m_pUIPageBaseView.getKey() == null){
			pageBaseView = (UIPageBaseView)FactoryUI.getInstance().getUIControlConfig(szKey);
			m_pUIPageBaseView.init(pageBaseView);
		}
		if (m_pUIPageBaseView.getView() != null) {
			m_pUIPageBaseView.resume();
		} else {
			m_pUIPageBaseView.init(pageBaseView);
		}

	    m_pMsgManager.sendMessage("PAGE_RESUME", m_pUIPageBaseView.getKey(),"Page", null);

	    // 当是toast页面时，前一层不用添加。
	    if(curView.getPageType() != UIPageBaseView.TYPE_POPWIN){
			if(m_pUIPageBaseView.getView()!=null){
				addView(m_pUIPageBaseView.getView());
				m_pUIPageBaseView.initAttr();
			}
	    }

        for (int j=0;j < m_pDisStack.size();j++) {
            String szKey1 = m_pDisStack.get(j);
            if (szKey1 != null) {
                close(szKey1);
            }
        }
        m_pDisStack.clear();

		openSavePage();
		return true;
	}

	protected boolean isPageIn(String pageId){
		// Stack is a Vector, so index 0 is the bottom entry.
		int size = m_pPagesIdStack.size();
		String szKey;
		for(int i=0; i<size; i++){
			szKey = m_pPagesIdStack.get(i);
			if(pageId.equals(szKey))
				return true;
		}
		return false;
	}

	// 返回指定页面
	public boolean goBack(String pageKey, String pageChildId) {
		// Pops pages from the top until pageKey is on top. Each popped view is deleted, and its
		// window is closed and entry removed only when no copy of the key remains below. For
		// example, with stack [A, B, C] and goBack("A"), C and B are popped, then A is resumed and
		// re-attached. If pageKey is not in the stack, every entry is popped. Returns false when
		// neither a page nor a control has that key.
		if(SystemTool.isEmpty(pageKey)) {
			return false;
		}
		UIBaseView pUIBaseView = getView(pageKey);
		if(pUIBaseView == null) {
			return false;
		}

		int size = m_pPagesIdStack.size();
		for(int i=size-1; i>=0;i--){
			if(m_pPagesIdStack.get(i).equals(pageKey)) {
				String szKey = m_pPagesIdStack.peek();
				m_pUIPageBaseView =	m_pPages.get(szKey);
				if (m_pUIPageBaseView != null) {
					if(m_pUIPageBaseView.getView()!=null){
						m_pUIPageBaseView.resume();
						m_pMsgManager.sendMessage("PAGE_RESUME", m_pUIPageBaseView.getKey(),"Page", null);
					}
					if(m_pUIPageBaseView.getView()==null){
						UIPageBaseView pBase = m_pUIPageBaseView;
						m_pUIPageBaseView = (UIPageBaseView) FactoryUI.getInstance().getControl(szKey,UIKeyDefine.Page);
						m_pUIPageBaseView.init(pBase);
					}
					// A view that is still attached is left where it is rather than being moved on
					// top.
					if(m_pUIPageBaseView.getView() != null && m_pUIPageBaseView.getView().getParent() == null){
						addView(m_pUIPageBaseView.getView());
						m_pUIPageBaseView.initAttr();
	                    break;
					}
				}
				break;
			}
			String szId = m_pPagesIdStack.pop();
			m_pPages.get(szId).deleteView();
			if(this.isPageIn(szId) == false){
				m_pPages.get(szId).closeWindow();
				m_pPages.remove(szId);
			}
		}
		
		// Once back on the page, the named child page is shown through showChildPage.
		if(!SystemTool.isEmpty(pageChildId)) {
			showChildPage(pageKey, pageChildId);
		}
		return true;
	}
	

	/**
	 * Drops references to the stack, the page map, the root and the current page; the other
	 * collections are kept.
	 */
	public void delete() {
		m_pGuiRoot = null;
		m_pPagesIdStack = null;
		m_pPages = null;
		m_pUIPageBaseView = null;
		m_szId = null;
	}

	protected void addView(View view){
		addView(view,-1,-1);
	}

	protected boolean addView(ViewGroup pParent, View pChildren, int iOrder) {
		if ((pParent == null) || (pChildren == null)) {
			return false;
		}
		// Default match-parent params are set by parent type only when the child has none. The add
		// below always passes match-parent FrameLayout params, which the child takes on.
		if (pChildren.getLayoutParams() == null) {
			if (pParent instanceof LinearLayout) {
				LinearLayout.LayoutParams GLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				pChildren.setLayoutParams(GLayoutParams);
			} else if (pParent instanceof FrameLayout) {
				FrameLayout.LayoutParams GLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				pChildren.setLayoutParams(GLayoutParams);
			} else if (pParent instanceof SmartRefreshLayout) {
				ViewGroup.LayoutParams GLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				pChildren.setLayoutParams(GLayoutParams);
			} 
		}
		// ViewGroup.addView throws for an index above the child count, so the order is
		// clamped. An index of -1 appends the view.
		if (iOrder > pParent.getChildCount()) {
			iOrder = pParent.getChildCount();
		}
		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		pParent.addView(pChildren, iOrder, fp);
		return true;
	}

	protected void addView(View view, int width, int height) {
		// Width and height are not read. The view is first detached, because Android refuses to
		// add a view that already has a parent.
		ViewGroup parentView = (ViewGroup) view.getParent();
		if (parentView != null) {
			parentView.removeView(view);
		}

		try {
			Activity activity = m_pCurActivity;
			try {
				ViewGroup.MarginLayoutParams pLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				Activity curActivity = EnvironmentTool.getInstance().getActivity();
				// 当前主界面还没创建，不用设置背景色，因为默认的是白色的
				if(m_pCurActivity == null) { 
					curActivity.getWindow().addContentView(view, pLayoutParams);
					return;
				}
				Integer iColor = ImageTool.parseColor("#FFFFFFFF");
				if(iColor!=null){
					GradientDrawable m_pBgDrawable = new GradientDrawable();
					activity.getWindow().setBackgroundDrawable(m_pBgDrawable);
					activity.getWindow().addContentView(view, pLayoutParams);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			UILogManagement logManagement = (UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
			logManagement.LogPrintln("UIPageViewManager", "addView", "0", "1", e.toString());
		}
	}

}
