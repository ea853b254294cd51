/*
 * Builds an Android page container whose content can hold child controls, configured from JSON or
 * copied from a template page. Construction runs cloneAttr, then createParentView: an optional
 * SmartRefreshLayout for pull-to-refresh and load-more, then an optional horizontal or vertical
 * scroll wrapper, then a layout group chosen by the layout style. addChildrenViews then creates
 * each child through FactoryUI in ascending order and attaches it to that group or to a ViewPager
 * adapter. Children live in m_mapChildrens, keyed by their keys, and findView, setModeData,
 * resume, setViewAttr and closeWindow walk them recursively. Refresh, load-more and page events go
 * to m_pMessageManager as named messages carrying the page's mode key.
 */
package com.frame.appTest.ui.iteration.control;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.control.util.MyHorizontalScrollView;
import com.frame.appTest.ui.iteration.control.util.MyScrollView;
import com.frame.appTest.ui.iteration.control.util.ScrollEvnet;
import com.frame.appTest.ui.iteration.control.util.UIViewPager;
import com.frame.appTest.ui.iteration.control.util.ViewPagerAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class UIPageBaseView extends UIBaseView {

	/**
	 * Page type codes; setPageType maps any value outside 1..4 back to TYPE_NORMAL.
	 */
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_POPWIN = 2;
	public static final int TYPE_MODE = 3;
	public static final int TYPE_FLOATINGLAYER = 4;

	/**
	 * Scroll mode codes; createScrollView adds a scroll wrapper only for horizontal or vertical
	 * mode.
	 */
	public static final int SCROLL_NORMAL = 1;     //普通手势滑动
	public static final int SCROLL_HORIZONTAL = 2; //横向滑动
	public static final int SCROLL_VERTICAL = 3;   //竖向滑动

	/**
	 * Layout style codes; createLayoutView builds a horizontal LinearLayout, a vertical
	 * LinearLayout, a FrameLayout or a UIViewPager for them.
	 */
	public static final int LAYOUT_HORIZONTAL = 1; // 横向布局
	public static final int LAYOUT_VERTICAL = 2;   // 竖向布局
	public static final int LAYOUT_STACK = 3;      // 叠加布局
	public static final int LAYOUT_SLIDE = 4;      // 滑动布局

	/**
	 * Set only when createScrollView inserts its scroll wrapper into an existing parent such as
	 * the refresh layout.
	 */
	protected View m_pCurrentParentView = null; // 当前窗口父窗口

	/**
	 * closeRefresh and closeLoadMore clear these two; isLoadMore() does not read the field below,
	 * it reads m_bIsLoadMore.
	 */
	protected boolean isFreashDown = true;
	protected boolean isLoadMore = true;
	/**
	 * Holds the scroll wrapper built by createScrollView, so setCloseScroll can reach it through
	 * ScrollEvnet.
	 */
	protected ViewGroup scrollViewGroup = null;

	protected int m_iLayoutStyle = LAYOUT_HORIZONTAL; //布局样式
	protected int m_iScrollMode = SCROLL_NORMAL;    // 手势滑动模式
	/**
	 * Passed to the UIViewPager as its paging switch by setIsSlipping.
	 */
	protected boolean m_bIsSlipping = false;        // 是否拖动分页
	protected boolean m_bIsDownRefresh = false;     // 是否下拉刷新数据
	/**
	 * An empty id makes createDownRefresh install a ClassicsHeader; the load-more id below does
	 * the same for a ClassicsFooter.
	 */
	protected String m_szDownRefreshModeId = "";    // 下拉数据刷新模版
	protected boolean m_bIsLoadMore = false;        // 是否加载更多
	protected String m_szLoadMoreModeId = "";       // 加载更多模版
	/**
	 * Keyed by each child's getKey(); addChildrenViews replaces it with the created instances, and
	 * delete sets it to null.
	 */
	protected HashMap<String, UIBaseView> m_mapChildrens = null;

	protected int m_iPageType = TYPE_NORMAL;
	protected boolean m_bIsCenter = false;
	protected boolean m_bIsTop = false;
	protected boolean m_bIsLeft = false;
	protected boolean m_bIsRight = false;
	protected boolean m_bIsBottom = false;

	/**
	 * Non-null only after createLayoutView builds a slide layout, so addChildrenViews and
	 * addViewPagerChild use it as proof that m_pCurrentView is a UIViewPager.
	 */
	protected ViewPagerAdapter m_pViewPagerAdapter = null;

	/**
	 * Set to true on the first slide page in addChildrenViews, which also sends PAGE_OPEN for it.
	 */
	protected boolean isOpen = false;

	/**
	 * Both maps start empty, so addChild and the child loops can run before any init.
	 */
	public UIPageBaseView() {
		m_iPageType = TYPE_NORMAL;
		m_iLayoutStyle = LAYOUT_HORIZONTAL;
		m_iScrollMode = SCROLL_NORMAL;
		m_mapChildrens = new HashMap<String, UIBaseView>();
		m_arrBaseViews = new HashMap<String, UIBaseView>();
	}

	/**
	 * Works only for a built slide layout: it scans the pager's children for the one whose tag
	 * equals the id and jumps to it without animation. For example, with tags "a", "b", "c", the
	 * id "b" gives setCurrentItem(1, false). It returns false when no tag matches.
	 */
	public boolean showChildPage(String szPageId) {
		if (m_iLayoutStyle != LAYOUT_SLIDE) return false;
		if (m_pCurrentView == null) return false;
		int iCount = ((UIViewPager) m_pCurrentView).getChildCount();
		for (int i = 0; i < iCount; ++i) {
			Object szTag = ((UIViewPager) m_pCurrentView).getChildAt(i).getTag();
			if (szTag.equals(szPageId)) {
				((UIViewPager) m_pCurrentView).setCurrentItem(i, false);
				return true;
			}
		}
		return false;

	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setOpenState(boolean bIsOpen) {
		isOpen = bIsOpen;
	}

	public int getLayoutStyle() {
		return m_iLayoutStyle;
	}

	/**
	 * Out-of-range values fall back to horizontal, so 0 and 5 both give LAYOUT_HORIZONTAL.
	 */
	public void setLayoutStyle(int iLayoutStyle) {
		m_iLayoutStyle = iLayoutStyle;
		if (m_iLayoutStyle > LAYOUT_SLIDE) m_iLayoutStyle = LAYOUT_HORIZONTAL;
		if (m_iLayoutStyle < LAYOUT_HORIZONTAL) m_iLayoutStyle = LAYOUT_HORIZONTAL;

	}

	public int getScrollMode() {
		return m_iScrollMode;
	}

	/**
	 * Out-of-range values fall back to SCROLL_NORMAL, so 0 or 4 leaves the content without a
	 * scroll wrapper.
	 */
	public void setScrollMode(int iScrollMode) {
		m_iScrollMode = iScrollMode;
		if (m_iScrollMode > SCROLL_VERTICAL) m_iScrollMode = SCROLL_NORMAL;
		if (m_iScrollMode < SCROLL_NORMAL) m_iScrollMode = SCROLL_NORMAL;


	}

	public boolean isSlipping() {
		return m_bIsSlipping;
	}

	/**
	 * If the pager already exists the change applies at once; otherwise it is only stored, and
	 * init later re-applies it through cloneAttr(this).
	 */
	public void setIsSlipping(boolean bIsSlipping) {
		m_bIsSlipping = bIsSlipping;
		if (m_pCurrentView != null && (m_pCurrentView instanceof UIViewPager)) {
			((UIViewPager) m_pCurrentView).setPagingEnabled(m_bIsSlipping);
		}
	}

	public boolean isDownRefresh() {
		return m_bIsDownRefresh;
	}

	public void setIsDownRefresh(boolean bIsDownRefresh) {
		m_bIsDownRefresh = bIsDownRefresh;
	}

	public String getDownRefreshModeId() {
		return m_szDownRefreshModeId;
	}

	public void setDownRefreshModeId(String szDownRefreshModeId) {
		m_szDownRefreshModeId = szDownRefreshModeId;
	}

	public boolean isLoadMore() {
		return m_bIsLoadMore;
	}

	public void setLoadMore(boolean bIsLoadMore) {
		m_bIsLoadMore = bIsLoadMore;
	}

	public String getLoadMoreModeId() {
		return m_szLoadMoreModeId;
	}

	public void setLoadMoreModeId(String szLoadMoreModeId) {
		m_szLoadMoreModeId = szLoadMoreModeId;
	}

	public HashMap<String, UIBaseView> getChildrens() {
		return m_mapChildrens;
	}

	/**
	 * Stores the given map itself, so later changes through either reference are seen by both.
	 */
	public void setChildrens(HashMap<String, UIBaseView> mapChildrens) {
		m_mapChildrens = mapChildrens;
	}

	public int getPageType() {
		return m_iPageType;
	}

	/**
	 * Values outside 1..4 become TYPE_NORMAL.
	 */
	public void setPageType(int iPageType) {
		m_iPageType = iPageType;
		if (m_iPageType > TYPE_FLOATINGLAYER) m_iPageType = TYPE_NORMAL;
		if (m_iPageType < TYPE_NORMAL) m_iPageType = TYPE_NORMAL;
	}

	public boolean isCenter() {
		return m_bIsCenter;
	}

	/**
	 * Each of these five gravity setters rebuilds the combined gravity through updateGravity.
	 */
	public void setCenter(boolean bIsCenter) {
		m_bIsCenter = bIsCenter;
		updateGravity();
	}

	public boolean isTop() {
		return m_bIsTop;
	}

	public void setTop(boolean bIsTop) {
		m_bIsTop = bIsTop;
		updateGravity();
	}

	public boolean isLeft() {
		return m_bIsLeft;
	}

	public void setLeft(boolean bIsLeft) {
		m_bIsLeft = bIsLeft;
		updateGravity();
	}

	public boolean isRight() {
		return m_bIsRight;
	}

	public void setRight(boolean bIsRight) {
		m_bIsRight = bIsRight;
		updateGravity();
	}

	public boolean isBottom() {
		return m_bIsBottom;
	}

	public void setBottom(boolean bIsBottom) {
		m_bIsBottom = bIsBottom;
		updateGravity();
	}

	@Override
	public UIBaseView findView(String szKey) {
		if (m_mapChildrens == null) return null;
		if (getKey().equals(szKey)) return this;
		for (String szNewKey : m_mapChildrens.keySet()
		) {
			UIBaseView pBaseView = m_mapChildrens.get(szNewKey);
			if (pBaseView.getKey().equals(szKey)) {
				return FactoryUI.getInstance().getControl(szKey, pBaseView.getType());
			}
			pBaseView = pBaseView.findView(szKey);
			if (pBaseView != null) {
				return FactoryUI.getInstance().getControl(szKey, pBaseView.getType());
			}
		}
		return null;
	}

	/**
	 * A child with a key already present replaces the earlier entry.
	 */
	public boolean addChild(UIBaseView pBaseView) {
		if (pBaseView == null) return false;
		m_mapChildrens.put(pBaseView.getKey(), pBaseView);
		return true;
	}

	@Override
	public boolean cloneAttr(UIBaseView uiBaseView) {
		if (uiBaseView == null) return false;
		super.cloneAttr(uiBaseView);
		UIPageBaseView uiPageBaseView = (UIPageBaseView) uiBaseView;
		setLayoutStyle(uiPageBaseView.getLayoutStyle());
		setPageType(uiPageBaseView.getPageType());
		m_mapChildrens = uiPageBaseView.getChildrens();
		setScrollMode(uiPageBaseView.getScrollMode());
		setIsDownRefresh(uiPageBaseView.isDownRefresh());
		setLoadMore(uiPageBaseView.isLoadMore());
		setDownRefreshModeId(uiPageBaseView.getDownRefreshModeId());
		setLoadMoreModeId(uiPageBaseView.getLoadMoreModeId());
		setIsSlipping(uiPageBaseView.isSlipping());
		setTop(uiPageBaseView.isTop());
		setBottom(uiPageBaseView.isBottom());
		setCenter(uiPageBaseView.isCenter());
		setLeft(uiPageBaseView.isLeft());
		setRight(uiPageBaseView.isRight());
		return true;
	}

	@Override
	public boolean updatePageAttr(UIBaseView uiBaseView) {
		super.updatePageAttr(uiBaseView);
		UIPageBaseView uiPageBaseView = (UIPageBaseView) uiBaseView;
		setLayoutStyle(uiPageBaseView.getLayoutStyle());
		setPageType(uiPageBaseView.getPageType());
		setScrollMode(uiPageBaseView.getScrollMode());
		setIsDownRefresh(uiPageBaseView.isDownRefresh());
		setLoadMore(uiPageBaseView.isLoadMore());
		setDownRefreshModeId(uiPageBaseView.getDownRefreshModeId());
		setLoadMoreModeId(uiPageBaseView.getLoadMoreModeId());
		setIsSlipping(uiPageBaseView.isSlipping());
		setTop(uiPageBaseView.isTop());
		setBottom(uiPageBaseView.isBottom());
		setCenter(uiPageBaseView.isCenter());
		setLeft(uiPageBaseView.isLeft());
		setRight(uiPageBaseView.isRight());

		for (String szNewKey : m_mapChildrens.keySet()
		) {
			UIBaseView pBaseView = m_mapChildrens.get(szNewKey);
			String[] szTemp = szNewKey.split("_");
			szNewKey = szTemp[0] + "_" + uiBaseView.getViewModeKey();
			pBaseView.updatePageAttr(uiBaseView.findView(szNewKey));
		}
		return true;
	}

	/**
	 * Returns true without doing anything when the view is not built or there are no children. For
	 * each child page laid out as slide, it sends PAGE_RESUME with the tag of the pager's current
	 * page, then resumes every child page recursively.
	 */
	public boolean resume() {
		if (m_pView == null) return true;
		if (m_mapChildrens == null) return true;
		if (m_mapChildrens.size() <= 0) return true;

		for (String szNewKey : m_mapChildrens.keySet()
		) {
			UIBaseView pBaseView = m_mapChildrens.get(szNewKey);
			if(pBaseView instanceof UIPageBaseView){
				if(((UIPageBaseView)pBaseView).getLayoutStyle() ==  UIPageBaseView.LAYOUT_SLIDE){
					// For slide layout, createLayoutView makes m_pCurrentView a UIViewPager, and
					// the pager children carry their page key as tag.
					int iIndex = ((UIViewPager)((UIPageBaseView)pBaseView).m_pCurrentView).getCurrentItem();
					String szPageKey = (String) ((UIViewPager)((UIPageBaseView)pBaseView).m_pCurrentView).getChildAt(iIndex).getTag();
					m_pMessageManager.sendMessage("PAGE_RESUME", szPageKey, "Page", this);
				}
				((UIPageBaseView)pBaseView).resume();
			}
		}
		return true;
	}


	@Override
	public boolean delete() {
		m_mapChildrens = null;
		m_arrBaseViews = null;
		m_pViewPagerAdapter = null;
		return super.delete();
	}

	@Override
	public void onClick() {
		String szModeKey = getModeKey();
		if (szModeKey == null) {
			szModeKey = "";
		}
		String szType = getType();
		if (szType == null) {
			szType = "";
		}
		// Message 和View 做绑定
		m_pMessageManager.sendMessage("MSG_CLICK", szModeKey, szType, this);
	}

	@Override
	public boolean init(JSONObject jsonObject) {
		String szTemp;
		if (jsonObject == null) return false;
		if (!super.init(jsonObject)) return false;
		// updateGravity does nothing while m_pCurrentView is null, so these flags reach the layout
		// once a built page re-applies them through cloneAttr.
		szTemp = jsonObject.optString("gravity_right");
		if (szTemp.equals("1")) {
			setRight(true);
		} else if (szTemp.equals("true")) {
			setRight(true);
		}
		szTemp = jsonObject.optString("gravity_left");
		if (szTemp.equals("1")) {
			setLeft(true);
		} else if (szTemp.equals("true")) {
			setLeft(true);
		}
		szTemp = jsonObject.optString("gravity_top");
		if (szTemp.equals("1")) {
			setTop(true);
		} else if (szTemp.equals("true")) {
			setTop(true);
		}
		szTemp = jsonObject.optString("gravity_bottom");
		if (szTemp.equals("1")) {
			setBottom(true);
		} else if (szTemp.equals("true")) {
			setBottom(true);
		}
		szTemp = jsonObject.optString("gravity_center");
		if (szTemp.equals("1")) {
			setCenter(true);
		} else if (szTemp.equals("true")) {
			setCenter(true);
		}
		szTemp = jsonObject.optString("is_down_refresh");
		if (szTemp.equals("1")) {
			setIsDownRefresh(true);
		} else if (szTemp.equals("true")) {
			setIsDownRefresh(true);
		}

		szTemp = jsonObject.optString("is_slipping");
		if (szTemp.equals("1")) {
			setIsSlipping(true);
		} else if (szTemp.equals("true")) {
			setIsSlipping(true);
		}

		szTemp = jsonObject.optString("is_load_more");
		if (szTemp.equals("1")) {
			setLoadMore(true);
		} else if (szTemp.equals("true")) {
			setLoadMore(true);
		}

		// optInt gives 0 for a missing key, and the setters clamp 0 to TYPE_NORMAL, SCROLL_NORMAL
		// and LAYOUT_HORIZONTAL.
		setPageType(jsonObject.optInt("page_type"));
		setScrollMode(jsonObject.optInt("scroll_mode"));
		setLayoutStyle(jsonObject.optInt("layout_style"));

		// createDownRefresh tests these ids with SystemTool.isEmpty to decide whether to use the
		// default footer and header.
		szTemp = jsonObject.optString("load_more_mode_id");
		if (szTemp == null) {
			szTemp = "";
		}
		setLoadMoreModeId(szTemp);

		szTemp = jsonObject.optString("down_refresh_mode_id");
		if (szTemp == null) {
			szTemp = "";
		}
		setDownRefreshModeId(szTemp);


		return true;
	}

	@Override
	public boolean init(UIBaseView baseView) {
		setModeKey(baseView.getKey());
		if (baseView == null) return false;
		cloneAttr(baseView);
		createParentView(true);
		addChildrenViews(null, true);
		return true;
	}

	/** 设置数据*/
	@Override
	public void setModeData(Object modeData){
		this.modeData = modeData;
		for (String szNewKey : m_mapChildrens.keySet()
		) {
			UIBaseView pBaseView = m_mapChildrens.get(szNewKey);
			if(pBaseView != null){
				pBaseView.setModeData(modeData);
			}
		}

	}


	@Override
	public boolean init(UIBaseView baseView, String szViewModeKey) {
		setViewModeKey(szViewModeKey);
		setViewModeKey(szViewModeKey);
		setModeKey(baseView.getKey());
		if (baseView == null) return false;
		cloneAttr(baseView);
		if (szViewModeKey != null) {
			setKey(baseView.getModeKey() + "_" + szViewModeKey);
		}
		createParentView(true);
		addChildrenViews(szViewModeKey, true);
		// The setters first ran before any view existed; running them again on itself lets
		// setIsSlipping and updateGravity reach the pager and layout that now exist.
		cloneAttr(this); // 一定要用VIEW重置一次
		return true;
	}

	@Override
	public boolean init(UIBaseView baseView, String szViewModeKey, boolean bIsNeedCreatView) {
		setViewModeKey(szViewModeKey);
		setViewModeKey(szViewModeKey);
		setModeKey(baseView.getKey());
		if (baseView == null) return false;
		cloneAttr(baseView);
		if (szViewModeKey != null) {
			setKey(baseView.getModeKey() + "_" + szViewModeKey);
		}
		createParentView(bIsNeedCreatView);
		addChildrenViews(szViewModeKey, bIsNeedCreatView);
		cloneAttr(this); // 一定要用VIEW重置一次
		return true;
	}


	/**
	 * Runs initAttr on every descendant depth-first, recursing only into child pages.
	 */
	public boolean setViewAttr() {
		if (m_mapChildrens == null) return false;
		for (String szKey : m_mapChildrens.keySet()
		) {

			UIBaseView baseView = m_mapChildrens.get(szKey);
			if (baseView == null) continue;
			baseView.initAttr();
			if (baseView instanceof UIPageBaseView) {
				((UIPageBaseView) baseView).setViewAttr();
			}
		}
		return true;
	}

	/**
	 * m_pView becomes the refresh layout, or null when neither refresh nor load-more is on. In
	 * that case createScrollView gets a null parent and makes the scroll wrapper or layout group
	 * the root view.
	 */
	protected boolean createParentView(boolean bIsNeedCreatView) {
		if (!bIsNeedCreatView) return false;
		m_pView = null;
		m_pCurrentView = null;
		m_pView = this.createDownRefresh();
		return createScrollView((ViewGroup) m_pView, bIsNeedCreatView);
	}




	/**
	 * 结束更新
	 */
	public void finishRefresh() {

		// The cast is sound because createDownRefresh makes a SmartRefreshLayout whenever down
		// refresh is enabled. The end message is sent before the refresh animation is stopped.
		if (m_pView == null) return;
		if (!isDownRefresh()) return;
		m_pMessageManager.sendMessage("END_DOWN_REFRESH_DATA", getModeKey(), "Page", this);
		((SmartRefreshLayout) m_pView).finishRefresh();
	}

	/*
	 * 	结束加载更多
	 * */
	public void finishLoadMore() {

		if (m_pView == null) return;
		if (!isLoadMore()) return;
		m_pMessageManager.sendMessage("END_LOAD_MORE_REFRESH_DATA", getModeKey(), "Page", this);
		((SmartRefreshLayout) m_pView).finishLoadMore();
	}

	/**
	 * 关闭下拉刷新
	 */
	public void closeRefresh() {
		// m_bIsDownRefresh stays true, which lets openRefresh turn pulling back on later.
		if (isDownRefresh()) {
			isFreashDown = false;
			((SmartRefreshLayout)m_pView).setEnableRefresh(false);
			((SmartRefreshLayout)m_pView).setOnRefreshListener(null);
		}
	}

	/**
	 * 关闭加载更多
	 */
	public void closeLoadMore() {
		if (isLoadMore()) {
			isLoadMore = false;
			((SmartRefreshLayout)m_pView).setEnableLoadMore(false);
			((SmartRefreshLayout)m_pView).setOnLoadMoreListener(null);
		}
	}


	/**
	 * 开启下拉刷新
	 */
	public void openRefresh() {
		// Starts a refresh straight away, then turns pulling back on and attaches the listener
		// that sends BEGAN_DOWN_REFRESH_DATA.
		if (isDownRefresh()) {
			((SmartRefreshLayout)m_pView).autoRefresh();
			((SmartRefreshLayout)m_pView).setEnableRefresh(true);
			((SmartRefreshLayout)m_pView).setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(RefreshLayout refreshLayout) {
					// 用户拖动了 刷新数据
					m_pMessageManager.sendMessage("BEGAN_DOWN_REFRESH_DATA", getModeKey(), "Page", UIPageBaseView.this);
				}
			});
		}
	}

	/**
	 * 开启加载更多
	 */
	public void openLoadMore() {
		// Unlike openRefresh, this does not start a load by itself.
		if (isLoadMore()) {
			((SmartRefreshLayout)m_pView).setEnableLoadMore(true);
			((SmartRefreshLayout)m_pView).setOnLoadMoreListener(new OnLoadMoreListener() {
				@Override
				public void onLoadMore(RefreshLayout refreshLayout) {
					// 用户拖动了 开始加载更多数据
					m_pMessageManager.sendMessage("BEGAN_LOAD_MORE_REFRESH_DATA", getModeKey(), "Page", UIPageBaseView.this);
				}
			});
		}
	}

	/**
	 * The new group becomes m_pCurrentView, which updateGravity, setIsSlipping and
	 * addChildrenViews use. With no parent it becomes the root m_pView; otherwise it goes into the
	 * parent at this page's order.
	 */
	protected boolean createLayoutView(View pParentView, boolean bIsNeedCreatView) {
		if (!bIsNeedCreatView) return false;
		ViewGroup pViewGroup = null;
		if (getLayoutStyle() == LAYOUT_VERTICAL) {
			pViewGroup = new LinearLayout(EnvironmentTool.getInstance().getActivity());
			setLinearLayoutAttr((LinearLayout) pViewGroup);
		} else if (getLayoutStyle() == LAYOUT_STACK) {
			pViewGroup = new FrameLayout(EnvironmentTool.getInstance().getActivity());
		} else if (getLayoutStyle() == LAYOUT_SLIDE) {
			pViewGroup = new UIViewPager(EnvironmentTool.getInstance().getActivity());
			((UIViewPager) pViewGroup).setOverScrollMode(View.OVER_SCROLL_NEVER);
			// Each build gets a new adapter, so pages from an earlier build are not carried over.
			m_pViewPagerAdapter = null;
			m_pViewPagerAdapter = new ViewPagerAdapter();
			((UIViewPager) pViewGroup).setAdapter(m_pViewPagerAdapter);
		} else {
			pViewGroup = new LinearLayout(EnvironmentTool.getInstance().getActivity());
			setLinearLayoutAttr((LinearLayout) pViewGroup);
		}

		m_pCurrentView = pViewGroup;
		if (pParentView == null) {
			m_pView = pViewGroup;
		} else {
			addView((ViewGroup) pParentView, pViewGroup, m_iOrder, bIsNeedCreatView);
		}
		return true;
	}

	protected boolean setViewPagerAttr(UIViewPager pViewPager) {
		if (pViewPager == null) return false;
		pViewPager.setPagingEnabled(this.isSlipping());
		return true;
	}

	/**
	 * Only LAYOUT_VERTICAL is vertical; the fallback layout for any other style is horizontal.
	 */
	protected boolean setLinearLayoutAttr(LinearLayout pLinearLayout) {
		if (pLinearLayout == null) return false;
		if (getLayoutStyle() == LAYOUT_VERTICAL) {
			pLinearLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			pLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		}
		return true;
	}

	/**
	 * True once createLayoutView has built the inner group.
	 */
	protected boolean initParentViewAttr() {
		return (m_pCurrentView != null);
	}

	public void autoDownRefresh() {
		if (this.isDownRefresh()) {
			((SmartRefreshLayout)m_pView).autoRefresh();
		}
	}

	public void autoLoadMore() {
		if (this.isLoadMore()) {
			((SmartRefreshLayout)m_pView).autoLoadMore();
		}
	}

	/**
	 * Returns null when neither feature is on. Default header and footer are set only when the
	 * matching mode id is empty. Both listeners are attached even when one feature is disabled
	 * through setEnable. An exception is logged and whatever was built so far is returned.
	 */
	protected View createDownRefresh() {
		Activity activity = EnvironmentTool.getInstance().getActivity();
		new SmartRefreshLayout(activity);
		SmartRefreshLayout pValue = null;
		try {
			if (this.isDownRefresh() || this.isLoadMore()) {
				pValue = new SmartRefreshLayout(EnvironmentTool.getInstance().getActivity());
				if(this.isDownRefresh()){
					if(SystemTool.isEmpty(this.m_szDownRefreshModeId)){
						// 使用默认数据
						pValue.setRefreshHeader(new ClassicsHeader(EnvironmentTool.getInstance().getActivity()));
					}
				}else{
					// Turned off so a layout built only for load-more does not react to a
					// pull-down.
					pValue.setEnableRefresh(false);  // 关闭下拉刷新监听
				}

				if(this.isLoadMore()){
					if(SystemTool.isEmpty(this.m_szLoadMoreModeId)){
						// 使用默认数据
						pValue.setRefreshFooter(new ClassicsFooter(EnvironmentTool.getInstance().getActivity()));
					}
				}else{
					pValue.setEnableLoadMore(false);  // 关闭加载更多监听
				}

				pValue.setOnRefreshListener(new OnRefreshListener() {
					@Override
					public void onRefresh(RefreshLayout refreshLayout) {
						// 用户拖动了 刷新数据
						m_pMessageManager.sendMessage("BEGAN_DOWN_REFRESH_DATA", getModeKey(), "Page", UIPageBaseView.this);
					}
				});
				pValue.setOnLoadMoreListener(new OnLoadMoreListener() {
					@Override
					public void onLoadMore(RefreshLayout refreshLayout) {
						// 用户拖动了 开始加载更多数据
						m_pMessageManager.sendMessage("BEGAN_LOAD_MORE_REFRESH_DATA", getModeKey(), "Page", UIPageBaseView.this);
					}
				});
			}
		}catch (Exception e){
			SystemTool.LogException(e);
		}
		return pValue;
	}

	protected boolean isCloseScroll = false;

	/**
	 * The flag is stored and passed unchanged to the wrapper's setIsCanTouch. Before a wrapper
	 * exists, it is only stored.
	 */
	public void setCloseScroll(boolean bIsClose){
		this.isCloseScroll = bIsClose;
		if(scrollViewGroup != null){
			((ScrollEvnet)scrollViewGroup).setIsCanTouch(bIsClose);
		}
	}

	public boolean isCloseScroll(){
		return this.isCloseScroll;
	}

	/**
	 * Normal mode has no wrapper, and the layout group goes straight into pParent. The vertical
	 * wrapper fills the viewport, so short content stretches to the visible height. A wrapper is
	 * placed inside pParent, or becomes the root when there is none, and the layout group is then
	 * built inside it.
	 */
	protected boolean createScrollView(ViewGroup pParent, boolean bIsNeedCreatView) {
		ViewGroup scrollView = null;
		if (getScrollMode() != SCROLL_NORMAL) {

			if (getScrollMode() == SCROLL_HORIZONTAL) {
				scrollView = new MyHorizontalScrollView(EnvironmentTool.getInstance().getActivity());
				((HorizontalScrollView) scrollView).setOverScrollMode(View.OVER_SCROLL_NEVER);
				scrollViewGroup = scrollView;
			} else if (getScrollMode() == SCROLL_VERTICAL) {
				scrollView = new MyScrollView(EnvironmentTool.getInstance().getActivity());
				((ScrollView) scrollView).setOverScrollMode(View.OVER_SCROLL_NEVER);
				((ScrollView) scrollView).setFillViewport(true);
				scrollViewGroup = scrollView;
			}
		}
		if (scrollView == null) {
			createLayoutView(pParent, bIsNeedCreatView);
		} else {
			if (pParent != null) {
				m_pCurrentParentView = scrollView;
				addView(pParent, scrollView, m_iOrder, bIsNeedCreatView);
			} else {
				m_pView = scrollView;
			}
			createLayoutView(scrollView, bIsNeedCreatView);
		}
		return true;
	}

	protected HashMap<String, UIBaseView> m_arrBaseViews = null;

	/**
	 * Children are created in ascending order. Slide pages go to the adapter; other children go
	 * into the layout at their sorted index. The first slide page is marked open and PAGE_OPEN is
	 * sent with its mode key, suffixed when a page mode key is given, e.g. "detail" and "2" give
	 * "detail_2". At the end m_mapChildrens holds the created instances under their new keys.
	 */
	protected boolean addChildrenViews(String szPageModeKey, boolean bIsNeedCreatView) {
		if (m_arrBaseViews == null) {
			m_arrBaseViews = new HashMap<String, UIBaseView>();
		}
		UIBaseView[] arrViews = this.getChidrenOrders();
		if (arrViews == null || arrViews.length == 0) return false;

		// Keeps every page alive off-screen: three pages give a limit of 2.
		if (m_pViewPagerAdapter != null) {
			// 一定要做预加载
			((UIViewPager) m_pCurrentView).setOffscreenPageLimit(arrViews.length - 1);
		}
		HashMap<String, UIBaseView> mapChildrens = new HashMap<String, UIBaseView>();
		for (int i = 0; i < arrViews.length; i++) {
			UIBaseView baseView = arrViews[i];
			if (baseView == null) continue;
			UIBaseView view2 = this.createView(baseView, szPageModeKey, bIsNeedCreatView);
			// Maps each template key to the instance created from it.
			m_arrBaseViews.put(baseView.getKey(), view2);
			if (getLayoutStyle() == LAYOUT_SLIDE) {
				boolean result = addViewPagerChild(view2, bIsNeedCreatView);
				if (i == 0 && result) {
					// 如果是第一个滑动的话，设置小标志
					((UIPageBaseView)view2).setOpenState(true);
					if(szPageModeKey == null){
						m_pMessageManager.sendMessage("PAGE_OPEN", view2.getModeKey(), "Page", this);
					}else{
						m_pMessageManager.sendMessage("PAGE_OPEN", view2.getModeKey()+"_"+szPageModeKey, "Page", this);
					}


				}
			} else {
				this.addView((ViewGroup) m_pCurrentView, view2.getView(), i, bIsNeedCreatView);
			}

			view2.setParentView(this);
			view2.initAttr();
			mapChildrens.put(view2.getKey(), view2);
		}
		m_mapChildrens = mapChildrens;
		return true;
	}

	/**
	 * Only child pages are accepted. A page view without layout params gets MATCH_PARENT params
	 * and is added to the adapter. A view that already has params is not added, yet true is still
	 * returned.
	 */
	protected boolean addViewPagerChild(UIBaseView baseView, boolean bIsNeedCreatView) {
		if (!bIsNeedCreatView) return false;
		if (m_pViewPagerAdapter == null) return false;
		if (!(baseView instanceof UIPageBaseView)) return false;
		if (baseView.getView().getLayoutParams() == null) {
			ViewGroup.LayoutParams layoutParams = null;
			layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			if (baseView.getView().getLayoutParams() == null) {
				baseView.getView().setLayoutParams(layoutParams);
			}
			m_pViewPagerAdapter.addChildPageLayer((UIPageBaseView) baseView);
		}
		return true;
	}

	/**
	 * Returns null for a missing or empty map. Otherwise it copies the children into an array and
	 * exchange-sorts it by getOrder ascending, e.g. orders 3, 1, 2 become 1, 2, 3.
	 */
	protected UIBaseView[] getChidrenOrders() {
		HashMap<String, UIBaseView> mapChilds = this.getChildrens();
		if (mapChilds == null) return null;
		if (mapChilds.size() == 0) return null;
		UIBaseView[] arrViews = new UIBaseView[mapChilds.size()];
		Iterator<String> it = mapChilds.keySet().iterator();
		int count = 0;
		while (it.hasNext()) {
			UIBaseView baseView = mapChilds.get(it.next());
			arrViews[count] = baseView;
			count++;
		}

		for (int i = 0; i < count; i++) {
			for (int j = i + 1; j < count; j++) {
				if (arrViews[i].getOrder() > arrViews[j].getOrder()) {
					UIBaseView baseView;
					baseView = arrViews[i];
					arrViews[i] = arrViews[j];
					arrViews[j] = baseView;
				}
			}
		}
		return arrViews;
	}

	/**
	 * The factory key is the template key when there is no page mode key, otherwise the template's
	 * mode key plus "_" plus the suffix; the instance is then initialised from the template.
	 */
	protected UIBaseView createView(UIBaseView baseView, String szPageModeKey, boolean bIsNeedCreatView) {
		if (baseView == null) return null;
		UIBaseView pValue = null;
		if (szPageModeKey == null) {
			pValue = FactoryUI.getInstance().getControl(baseView.getKey(), baseView.getType());
		} else {
			pValue = FactoryUI.getInstance().getControl(baseView.getModeKey() + "_" + szPageModeKey, baseView.getType());
		}
		pValue.init(baseView, szPageModeKey, bIsNeedCreatView);
		return pValue;
	}

	/**
	 * Center is assigned first and the other flags are OR'ed onto it, e.g. center plus top gives
	 * CENTER | TOP. With no flag set, -1 is passed. Only a LinearLayout receives the gravity;
	 * stack and slide layouts ignore it.
	 */
	protected void updateGravity() {
		if (m_pCurrentView != null) {
			int iGravity = 0;
			if (m_bIsCenter) iGravity = Gravity.CENTER;
			if (m_bIsBottom) iGravity |= Gravity.BOTTOM;
			if (m_bIsLeft) iGravity |= Gravity.LEFT;
			if (m_bIsRight) iGravity |= Gravity.RIGHT;
			if (m_bIsTop) iGravity |= Gravity.TOP;
			if (iGravity == 0) iGravity = -1;
			if (m_pCurrentView instanceof LinearLayout) {
				((LinearLayout) m_pCurrentView).setGravity(iGravity);
			}
		}
	}

	@Override
	public boolean closeWindow() {
		this.closeChildWindow();
		this.closeMyWindow();
		return true;
	}

	protected boolean closeChildWindow() {
		if (m_mapChildrens == null) return false;
		for (String szKey : m_mapChildrens.keySet()
		) {
			UIBaseView baseView = m_mapChildrens.get(szKey);
			if (baseView == null) continue;
			baseView.closeWindow();
		}
		return true;
	}

	/**
	 * Falls back to the id when the key is null, so a control built without a key can still be
	 * removed.
	 */
	protected boolean closeMyWindow() {
		String szKey = getKey();
		if (szKey == null) szKey = getId();
		FactoryUI.getInstance().deleteControl(szKey);
		return true;
	}
}
