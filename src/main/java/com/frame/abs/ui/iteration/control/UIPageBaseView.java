package com.frame.abs.ui.iteration.control;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.MyHorizontalScrollView;
import com.frame.abs.ui.iteration.control.util.MyScrollView;
import com.frame.abs.ui.iteration.control.util.ScrollEvnet;
import com.frame.abs.ui.iteration.control.util.UIViewPager;
import com.frame.abs.ui.iteration.control.util.viewpage.ViewPagerAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

/*
 * 页面的基类
 * */
public class UIPageBaseView extends UIBaseView {
    public static final int TYPE_NORMAL = 1;//普通界面
    public static final int TYPE_POPWIN = 2;//弹出窗口
    public static final int TYPE_MODE = 3;//模态对话框
    public static final int TYPE_FLOATINGLAYER = 4;//浮动层
    public static final int SCROLL_NORMAL = 1;//不能滑动
    public static final int SCROLL_HORIZONTAL = 2;//水平滑动
    public static final int SCROLL_VERTICAL = 3;//垂直滑动
    public static final int LAYOUT_HORIZONTAL = 1;//水平布局
    public static final int LAYOUT_VERTICAL = 2;//垂直布局
    public static final int LAYOUT_STACK = 3;//堆叠布局
    public static final int LAYOUT_SLIDE = 4;//滑动布局
    protected MyScrollView myScrollView;
    protected MyHorizontalScrollView myHorizontalScrollView;
    protected boolean isFreashDown = true;//是否可以刷新
    protected boolean isLoadMore = true;//是否可以加载更多
    protected ViewGroup scrollViewGroup = null;//滑动的窗口

    public boolean showChildPage(String DestPageId) {
        if (m_iLayoutStyle == LAYOUT_SLIDE) {//滑动布局
            if (m_pCurrentView != null) {
                // Pages are matched by their key in the adapter. The jump has no animation, and
                // the resume message carries this page's key.
                int iPageCount = ((UIViewPager) m_pCurrentView).getAdapter().getCount();
                for (int i = 0; i < iPageCount; i++) {
                    String id = m_pViewPagerAdapter.getChildView(i).getKey();
                    if (DestPageId.equals(id)) {
                        ((UIViewPager) m_pCurrentView).setCurrentItem(i, false);
                        m_pMessageManager.sendMessage("FRAGMENT_RESUME", getKey(), getType(), null);
                        return true;
                    }
                }
            }
            return false;
        }


        return false;
    }

    public boolean updataPage() {
        if (m_pViewPagerAdapter != null)
            m_pViewPagerAdapter.notifyDataSetChanged();
        return true;
    }

    protected int lastSelectPage = -1;

    protected View m_pCurrentParentView = null;

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpenState(boolean isOpen) {
        this.isOpen = isOpen;
    }

    protected boolean isOpen = false;

    public int getLayoutStyle() {
        return m_iLayoutStyle;
    }

    public void setLayoutStyle(int iLayoutStyle) {
        // The lower bound TYPE_NORMAL has the same value as LAYOUT_HORIZONTAL. Anything outside
        // 1..4 becomes horizontal.
        if (iLayoutStyle > LAYOUT_SLIDE || iLayoutStyle < TYPE_NORMAL) {
            iLayoutStyle = LAYOUT_HORIZONTAL;//设置默认值
        }
        m_iLayoutStyle = iLayoutStyle;
    }

    public int getScrollMode() {
        return m_iScrollMode;
    }

    public void setScrollMode(int iScrollMode) {
        // Values outside 1..3 mean no scrolling.
        if (iScrollMode > SCROLL_VERTICAL || iScrollMode < SCROLL_NORMAL) {
            iScrollMode = SCROLL_NORMAL;//设置默认值
        }
        m_iScrollMode = iScrollMode;
    }

    public boolean isSlipping() {
        return m_bIsSlipping;
    }

    public void setIsSlipping(boolean bIsSlipping) {
        m_bIsSlipping = bIsSlipping;
        // Before the pager exists, the flag is only stored. init applies it later through the
        // final cloneAttr.
        if (m_pCurrentView != null && m_pCurrentView instanceof UIViewPager) {
            ((UIViewPager) m_pCurrentView).setPagingEnabled(m_bIsSlipping);
        }
    }

    public boolean isDownRefresh() {
        return m_bIsDownRefresh;
    }

    public void setIsDownRefresh(boolean m_bIsDownRefresh) {
        this.m_bIsDownRefresh = m_bIsDownRefresh;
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

    public void setLoadMore(boolean m_bIsLoadMore) {
        this.m_bIsLoadMore = m_bIsLoadMore;
    }

    public String getLoadMoreModeId() {
        return m_szLoadMoreModeId;
    }

    public void setLoadMoreModeId(String szLoadMoreModeId) {
        m_szLoadMoreModeId = szLoadMoreModeId;
    }

    public HashMap<String, ChildView> getChildrens() {
        return m_mapChildrens;
    }

    public void setChildrens(HashMap<String, ChildView> m_mapChildrens) {
        this.m_mapChildrens = m_mapChildrens;
    }

    public int getPageType() {
        return m_iPageType;
    }

    public void setPageType(int iPageType) {
        // The parameter holds a page type. Values outside 1..4 become TYPE_NORMAL.
        if (iPageType > TYPE_FLOATINGLAYER || iPageType < TYPE_NORMAL) {
            iPageType = TYPE_NORMAL;//设置默认值
        }
        m_iPageType = iPageType;
    }

    public boolean isCenter() {
        return m_bIsCenter;
    }

    public void setCenter(boolean isCenter) {
        m_bIsCenter = isCenter;
        updateGravity();
    }

    public boolean isTop() {
        return m_bIsTop;
    }

    public void setTop(boolean isTop) {
        m_bIsTop = isTop;
        updateGravity();
    }

    public void addSendScorllMsgCode(String msgCode) {
        m_listScorllMsgCodes.add(msgCode);
    }

    public void deleteSendScorllMsgCode(String msgCode) {
        // Removes only the first match. addSendScorllMsgCode allows duplicates.
        for (int i = 0; i < m_listScorllMsgCodes.size(); i++) {
            if (m_listScorllMsgCodes.get(i).equals(msgCode)) {
                m_listScorllMsgCodes.remove(i);
                return;
            }
        }
    }

    public void addTestChildMode() {
        if (!isM_bIsOpenTest()) {
            return;
        }
        if (getM_testChildCode() == null || getM_testChildCode().isEmpty()) {
            return;
        }
        if (getM_testChildCount() <= 0) {
            return;
        }
        UIBaseView childControl = FactoryUI.getInstance().getUIControlConfig(getM_testChildCode());
        // Test children get orders after the current child count. With 3 children and a count of
        // 2, the orders are 4 and 5 and the mode keys are "0test" and "1test".
        int index = m_mapChildrens.size();
        for (int i = 0; i < getM_testChildCount(); i++) {
            addChild(getM_testChildCode(), i + "test", childControl.getType(), index + i + 1);
        }
    }

    public void addTestPopWin() {
        if (!isM_bIsOpenTest()) {
            return;
        }
        if (getM_testPopwinModeCode() == null || getM_testPopwinModeCode().isEmpty()) {
            return;
        }

        String[] codeArray = getM_testPopwinModeCode().split(",");
        for (int i = 0; i < codeArray.length; i++) {
            UIManager m_pUIManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
            UIBaseView obj = null;
            try {
                obj = m_pUIManager.openPopWindow(codeArray[i], null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (obj == null) {
                String modeNameText = codeArray[i];
                // The dialog is built on the main looper whatever thread calls this. An exception
                // from openPopWindow leaves obj null, so it also shows the dialog.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog alertDialog = new AlertDialog.Builder(EnvironmentTool.getInstance().getActivity()).create();
                        alertDialog.setTitle(modeNameText + "  浮层停靠控件不存在，请检查");
                        alertDialog.show();
                    }
                });
            }
        }
    }

    public boolean isLeft() {
        return m_bIsLeft;
    }

    public void setLeft(boolean left) {
        m_bIsLeft = left;
        updateGravity();
    }

    public boolean isRight() {
        return m_bIsRight;
    }

    public void setRight(boolean right) {
        m_bIsRight = right;
        updateGravity();
    }

    public boolean isBottom() {
        return m_bIsBottom;
    }

    public void setBottom(boolean bottom) {
        m_bIsBottom = bottom;
        updateGravity();
    }

    @Override
    public UIBaseView findView(String key) {
        // A page whose child map is null reports nothing, not even itself. A match anywhere below
        // returns the factory control for that key, not the child object.
        if (m_mapChildrens == null) {
            return null;
        }
        if (getKey().equals(key)) {
            return this;
        }
        Set<String> keys = m_mapChildrens.keySet();
        for (String key1 : keys) {
            ChildView childView = m_mapChildrens.get(key1);
            if (childView == null) {
                continue;
            }
            UIBaseView childControl = childView.view;
            if (childControl.getKey().equals(key)) {
                UIBaseView control = FactoryUI.getInstance().getControl(key, childControl.getType());
                return control;
            } else {
                //递归查找
                childControl = childControl.findView(key);
                if (childControl != null) {
                    UIBaseView control = FactoryUI.getInstance().getControl(key, childControl.getType());
                    return control;
                }
            }
        }
        return null;
    }

    public ArrayList<String> getScorllMsgCodes() {
        return m_listScorllMsgCodes;
    }

    public void setScorllMsgCodes(String str) {
        // Appends to the current list rather than replacing it. For example, "a,b" adds a and b. A
        // null or empty string changes nothing.
        if (str != null && !str.isEmpty()) {
            String[] array = str.split(",");
            for (int i = 0; i < array.length; i++) {
                addSendScorllMsgCode(array[i]);
            }
            updateScorllMsg();
        }
    }

    public void setScorllMsgCodes(ArrayList<String> listScorllMsgCodes) {
        if (listScorllMsgCodes != null && !listScorllMsgCodes.isEmpty()) {
            // Keeps the given list itself, so the source and this page share one list. An empty or
            // null list is ignored, so the list cannot be cleared here.
            m_listScorllMsgCodes = listScorllMsgCodes;
            updateScorllMsg();
        }
    }

    protected void updateScorllMsg() {
        for (int i = 0; i < m_listScorllMsgCodes.size(); i++) {
            String sCode = m_listScorllMsgCodes.get(i);
            UIBaseView baseView = Factoray.getInstance().getUiObject().getControl(sCode);
            if (baseView != null) {
                baseView.setIsJudeScreen(true);
            }
        }

    }

    /**
     * 添加子模式
     *
     * @param posKey      子控件位置标识
     * @param modeKey     模式描述标识
     * @param controlType 控件类型
     * @param iOrder      控件的显示顺序
     */
    public boolean addChild(String posKey, String modeKey, String controlType, int iOrder) {
        if (posKey == null || posKey.isEmpty() || controlType == null || controlType.isEmpty()) {
            return false;
        }
        //获取控件模式标识
        UIBaseView controlConfig = FactoryUI.getInstance().getControl(posKey, controlType);
        if (controlConfig == null) {
            return false;
        }
        ChildView pChild = new ChildView();
        pChild.isAdd = false;
        UIBaseView control = createControl(posKey, modeKey, controlType);
        pChild.view = control;
        String key = posKey + "_" + modeKey;
        control.setKey(posKey);
        control.setOrder(iOrder);
        m_mapChildrens.put(key, pChild);
        //控件添加控件
        addChildrenView(pChild.view, modeKey, iOrder, true);
        return true;
    }

    protected UIBaseView createControl(String key, String modeKey, String controlType) {
        String keyTemp = key + "_" + modeKey;
        // The instance key includes the mode key, while the configuration is looked up by the
        // plain key.
        UIPageBaseView control = (UIPageBaseView) FactoryUI.getInstance().getControl(keyTemp, controlType);
        UIBaseView controlConfig = FactoryUI.getInstance().getUIControlConfig(key);
        control.init(controlConfig, modeKey, false);
        control.setViewModeKey(modeKey);
        return (UIBaseView) control;
    }

    /**
     * 添加子模式
     */
    public boolean addChild(UIBaseView view) {
        if (view == null) {
            return false;
        }
        // Stores the view under its own key without attaching it to any layout.
        ChildView chidrenView = new ChildView();
        chidrenView.isAdd = false;
        chidrenView.view = view;
        m_mapChildrens.put(view.getKey(), chidrenView);
        return true;
    }

    /**
     * 初始化加属性和事件
     *
     * @return 判断是否成功 true-成功 false-失败
     */
    @Override
    public boolean initAttr() {
        if (m_pView == null) {
            return false;
        }
        cloneAttr(this);
        //遍历子节点，加载节点
        Set<String> keys = m_mapChildrens.keySet();
        for (String key : keys) {
            ChildView chidrenView = m_mapChildrens.get(key);
            if (chidrenView == null) {
                continue;
            }
            chidrenView.view.initAttr();
        }
        return true;
    }

    /**
     * 克隆模式属性
     *
     * @param view 需要克隆的控件
     * @return 判断结果 true-成功 false-失败
     */
    @Override
    public boolean cloneAttr(UIBaseView view) {
        if (view == null) {
            return false;
        }
        super.cloneAttr(view);
        UIPageBaseView pageBase = (UIPageBaseView) view;
        setLayoutStyle(pageBase.getLayoutStyle());
        setPageType(pageBase.getPageType());
        // Shares the source's child map instead of copying it. The share ends when
        // addChildrenViews swaps in a new map.
        m_mapChildrens = pageBase.getChildrens();
        setScrollMode(pageBase.getScrollMode());
        setIsDownRefresh(pageBase.isDownRefresh());
        setLoadMore(pageBase.isLoadMore());
        setDownRefreshModeId(pageBase.getDownRefreshModeId());
        setLoadMoreModeId(pageBase.getLoadMoreModeId());
        setIsSlipping(pageBase.isSlipping());
        setTop(pageBase.isTop());
        setBottom(pageBase.isBottom());
        setCenter(pageBase.isCenter());
        setLeft(pageBase.isLeft());
        setRight(pageBase.isRight());
        setScorllMsgCodes(pageBase.getScorllMsgCodes());
        return true;
    }

    /**
     * 按给定控件更新页面属性，并递归更新子控件
     */
    @Override
    public boolean updatePageAttr(UIBaseView baseView) {
        super.updatePageAttr(baseView);
        UIPageBaseView pageBaseView = (UIPageBaseView) baseView;
        setLayoutStyle(pageBaseView.getLayoutStyle());
        setPageType(pageBaseView.getPageType());
        setScrollMode(pageBaseView.getScrollMode());
        setIsDownRefresh(pageBaseView.isDownRefresh());
        setLoadMore(pageBaseView.isLoadMore());
        setDownRefreshModeId(pageBaseView.getDownRefreshModeId());
        setLoadMoreModeId(pageBaseView.getLoadMoreModeId());
        setIsSlipping(pageBaseView.isSlipping());
        setTop(pageBaseView.isTop());
        setBottom(pageBaseView.isBottom());
        setCenter(pageBaseView.isCenter());
        setLeft(pageBaseView.isLeft());
        setRight(pageBaseView.isRight());
        setScorllMsgCodes(pageBaseView.getScorllMsgCodes());

        //遍历控件
        Set<String> keys = m_mapChildrens.keySet();
        for (String key : keys) {
            ChildView childView = m_mapChildrens.get(key);
            if (childView == null) {
                continue;
            }
            // Only the part of the map key before the first "_" is kept, and the source's view
            // mode key is appended. For example, "list_a" with mode key "b" looks up "list_b".
            String[] keyArray = key.split("_");
            UIBaseView newbaseView = baseView.findView(keyArray[0] + "_" + baseView.getViewModeKey());
            childView.view.updatePageAttr(newbaseView);
        }
        return true;
    }

    public int getCurrentItem() {
        // Outside slide layout the current item is always 0.
        if (getLayoutStyle() == LAYOUT_SLIDE) {
            if (m_pCurrentView == null) {
                return 0;
            }
            return ((UIViewPager) m_pCurrentView).getCurrentItem();
        }
        return 0;
    }

    public void dispatchScorllMsg() {
        for (int i = 0; i < m_listScorllMsgCodes.size(); i++) {
            String sCode = m_listScorllMsgCodes.get(i);
            UIBaseView baseView = Factoray.getInstance().getUiObject().getControl(sCode);
            if (baseView != null) {
                if (baseView.isInSeeView()) {
                    m_pMessageManager.sendMessage("CONTROL_IN_SCREEN", sCode, "", baseView);
                }
            }
        }
    }

    public String getCurrentItemCode() {
        if (m_pViewPagerAdapter == null) {
            return null;
        }
        // Outside slide layout this reads adapter position 0.
        int indext = getCurrentItem();
        UIBaseView view = m_pViewPagerAdapter.getChildView(indext);
        String key = view.getKey();
        return key;
    }

    public UIBaseView getCurrentItemView() {
        if (m_pViewPagerAdapter == null) {
            return null;
        }
        int indext = getCurrentItem();
        UIBaseView view = m_pViewPagerAdapter.getChildView(indext);
        return view;
    }

    public boolean resume() {
        if (m_pView == null) {
            return true;
        }
        // Returns true when there is nothing to resume. Only page children are resumed,
        // recursively.
        if (m_mapChildrens == null || m_mapChildrens.size() <= 0) {
            return true;
        }
        Set<String> keys = m_mapChildrens.keySet();
        for (String key : keys) {
            ChildView chidrenView = m_mapChildrens.get(key);
            if (chidrenView == null) {
                continue;
            }
            UIBaseView childControl = chidrenView.view;
            if (childControl instanceof UIPageBaseView) {
                UIPageBaseView base = (UIPageBaseView) childControl;
                if (base.getLayoutStyle() == LAYOUT_SLIDE) {
                    int curItem = base.getCurrentItem();

                    try {
                        String tag = (String) ((UIViewPager) childControl.getView()).getChildAt(curItem).getTag();
                    } catch (Exception e) {
                    }
                }
                base.resume();
            }
        }
        return true;
    }

    @Override
    public boolean delete() {
        // After this, methods that check for a null map return early.
        m_mapChildrens = null;
        m_arrBaseViews = null;
        m_pViewPagerAdapter = null;
        return super.delete();
    }

    @Override
    public void onClick() {
        String modeKey = getModeKey();
        // A null mode key or type goes out as an empty string.
        if (modeKey == null) {
            modeKey = "";
        }
        String type = getType();
        if (type == null) {
            type = "";
        }
        m_pMessageManager.sendMessage("MSG_CLICK", modeKey, type, this);
        if (isM_bIsOpenTest()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AlertDialog alertDialog = new AlertDialog.Builder(EnvironmentTool.getInstance().getActivity()).create();
                    alertDialog.setTitle(getKey() + "  点击了");
                    alertDialog.show();
                }
            });
        }
    }

    @Override
    public boolean init(JSONObject jsonObject) // 初始化属性
    {
        if (jsonObject == null) {
            return false;
        }
        if (!super.init(jsonObject)) {
            return false;
        }

        // Flags here are only ever set to true, and only by the exact strings "1" or "true". A
        // missing key leaves the current value.
        String gravity_right = jsonObject.optString("gravity_right");
        if (gravity_right.equals("1") || gravity_right.equals("true")) {
            setRight(true);
        }

        String gravity_left = jsonObject.optString("gravity_left");
        if (gravity_left.equals("1") || gravity_left.equals("true")) {
            setLeft(true);
        }

        String gravity_top = jsonObject.optString("gravity_top");
        if (gravity_top.equals("1") || gravity_top.equals("true")) {
            setTop(true);
        }

        String gravity_bottom = jsonObject.optString("gravity_bottom");
        if (gravity_bottom.equals("1") || gravity_bottom.equals("true")) {
            setBottom(true);
        }
        String gravity_center = jsonObject.optString("gravity_center");
        if (gravity_center.equals("1") || gravity_center.equals("true")) {
            setCenter(true);
        }
        String is_down_refresh = jsonObject.optString("is_down_refresh");
        if (is_down_refresh.equals("1") || is_down_refresh.equals("true")) {
            setIsDownRefresh(true);
        }

        String is_slipping = jsonObject.optString("is_slipping");
        if (is_slipping.equals("1") || is_slipping.equals("true")) {
            setIsSlipping(true);
        }

        JsonTool jsonTool = new JsonTool();
        String is_load_more = jsonObject.optString("is_load_more");
        if (is_load_more.equals("1") || is_load_more.equals("true")) {
            setLoadMore(true);
        }

        // optInt gives 0 for a missing key. Out of range, that becomes normal page type, no
        // scrolling and horizontal layout.
        setPageType(jsonObject.optInt("page_type"));

        setScrollMode(jsonObject.optInt("scroll_mode"));

        setLayoutStyle(jsonObject.optInt("layout_style"));

        setScorllMsgCodes(jsonTool.getString(jsonObject, "ScorllMsgCodes"));

        // optString gives an empty string for a missing key, and an empty mode id selects the
        // classic header and footer.
        String load_more_mode_id = jsonObject.optString("load_more_mode_id");
        if (load_more_mode_id == null) {
            load_more_mode_id = "";
        }
        setLoadMoreModeId(load_more_mode_id);

        String down_refresh_mode_id = jsonObject.optString("down_refresh_mode_id");
        if (down_refresh_mode_id == null) {
            down_refresh_mode_id = "";
        }
        setDownRefreshModeId(down_refresh_mode_id);


        return true;
    }

    @Override
    public boolean init(UIBaseView uiObject) // 初始化属性
    {
        setModeKey(uiObject.getKey());
        if (uiObject == null) {
            return false;
        }
        cloneAttr(uiObject);
        createParentView(true);
        addChildrenViews(null, true);
        return true;
    }

    @Override
    public void setModeData(Object modeData) {
        this.modeData = modeData;
        //遍历控件
        Set<String> keys = m_mapChildrens.keySet();
        for (String key : keys) {
            ChildView childView = m_mapChildrens.get(key);
            if (childView == null) {
                continue;
            }
            UIBaseView childControl = childView.view;
            if (childControl != null) {
                childControl.setModeData(modeData);
            }
        }


    }

    @Override
    public boolean init(UIBaseView uiObject, String viewModeKey) // 初始化属性
    {
        setViewModeKey(viewModeKey);
        setModeKey(uiObject.getKey());
        if (uiObject == null) {
            return false;
        }
        cloneAttr(uiObject);
        if (viewModeKey != null) {
            setKey(uiObject.getModeKey() + "_" + viewModeKey);
        }
        createParentView(true);

        addChildrenViews(viewModeKey, true);
        // Same second pass as in the three-argument init. It pushes gravity and paging onto the
        // views created just above.
        cloneAttr((UIBaseView) this);
        return true;
    }

    /**
     * 实现控件copy的接口，通过复制clone对象的信息初始化当前对象的数据
     *
     * @param uiObject 被复制的对象
     * @return 判定是否成功， true-成功， false-失败
     */
    @Override
    public boolean init(UIBaseView uiObject, String viewModeKey, boolean isCreate) // 初始化属性
    {
        setViewModeKey(viewModeKey);
        setViewModeKey(viewModeKey);
        setModeKey(uiObject.getKey());
        if (uiObject == null) {
            return false;
        }
        cloneAttr(uiObject);
        if (viewModeKey != null) {
            setKey(uiObject.getModeKey() + "_" + viewModeKey);
        }
        createParentView(isCreate);
        addChildrenViews(viewModeKey, isCreate);

        if (isCreate) {
            //添加测试子元素
            addTestChildMode();
            //添加测试浮层停靠元素
            addTestPopWin();
        }

        // Runs every setter again now that the views exist. Gravity and pager paging were set
        // earlier while m_pCurrentView was still null, so they only reach the new layout on this
        // second pass.
        cloneAttr((UIBaseView) this);
        return true;
    }

    public boolean setViewAttr() {
        if (m_mapChildrens == null) {
            return false;
        }
        //遍历控件
        Set<String> keys = m_mapChildrens.keySet();
        for (String key : keys) {
            ChildView childView = m_mapChildrens.get(key);
            if (childView == null) {
                continue;
            }
            UIBaseView childControl = childView.view;
            if (childControl != null) {
                childControl.initAttr();
                if (childControl instanceof UIPageBaseView) {
                    ((UIPageBaseView) childControl).setViewAttr();
                }
            }
        }
        return true;
    }

    /**
     * 结束下拉刷新
     */
    public void finishRefresh() {
        if (m_pView == null) {
            return;
        }
        if (!isDownRefresh()) {
            return;
        }
        // The end message is sent before the refresh animation stops.
        m_pMessageManager.sendMessage("END_DOWN_REFRESH_DATA", getModeKey(), "Page", this);
//这里停止刷新控件
        ((SmartRefreshLayout) m_pView).finishRefresh();
    }

    /**
     * 结束加载更多
     */
    public void finishLoadMore() {
        if (m_pView == null) {
            return;
        }
        if (!isLoadMore()) {
            return;
        }
        //这里停止加载更多
        m_pMessageManager.sendMessage("END_LOAD_MORE_REFRESH_DATA", getModeKey(), "Page", this);
        ((SmartRefreshLayout) m_pView).finishLoadMore();
    }

    /**
     * 关闭下拉刷新
     */
    public void closeRefresh() {
        if (!isDownRefresh()) {
            return;
        }
        // Only the isFreashDown field changes. isDownRefresh() keeps its value.
        isFreashDown = false;

        ((SmartRefreshLayout) m_pView).setEnableRefresh(false);
        ((SmartRefreshLayout) m_pView).setOnRefreshListener(null);
        //关闭下拉刷新
    }

    /**
     * 关闭加载更多
     */
    public void closeLoadMore() {
        if (m_pView == null) {
            return;
        }
        if (!isLoadMore()) {
            return;
        }
        // This changes the isLoadMore field, not m_bIsLoadMore. isLoadMore() still returns true,
        // so openLoadMore passes its guard afterwards.
        isLoadMore = false;
        ((SmartRefreshLayout) m_pView).setEnableLoadMore(false);
        ((SmartRefreshLayout) m_pView).setOnLoadMoreListener(null);
        //关闭自动加载
    }

    /**
     * 开始下拉刷新
     */
    public void openRefresh() {
        if (!isDownRefresh()) {
            return;
        }
        //开始下拉刷新
        ((SmartRefreshLayout) m_pView).autoRefresh();
        ((SmartRefreshLayout) m_pView).setEnableRefresh(true);
        ((SmartRefreshLayout) m_pView).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                m_pMessageManager.sendMessage("BEGAN_DOWN_REFRESH_DATA", getModeKey(), "Page", UIPageBaseView.this);
            }
        });

    }

    /**
     * 开启加载更多
     */
    public void openLoadMore() {
        if (m_pView == null) {
            return;
        }
        if (!isLoadMore()) {
            return;
        }
        //开始加载更多
        ((SmartRefreshLayout) m_pView).setEnableLoadMore(true);
        ((SmartRefreshLayout) m_pView).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                m_pMessageManager.sendMessage("BEGAN_LOAD_MORE_REFRESH_DATA", getModeKey(), "Page", UIPageBaseView.this);
            }
        });
    }

    //创建控件的外框
    protected boolean createParentView(boolean isCreate) {
        if (!isCreate) {
            return false;
        }
        m_pView = null;
        m_pCurrentView = null;
        // Views nest from the outside in: refresh layout, then scroll view, then layout view.
        // m_pView holds the outermost one, and m_pCurrentView holds the innermost, where children
        // are attached. For example, refresh on, vertical scroll and vertical layout gives
        // SmartRefreshLayout > MyScrollView > LinearLayout.
        m_pView = (ViewGroup) createDownRefresh();
        return createScrollView((ViewGroup) m_pView, isCreate);
    }

    /**
     * 创建布局视图，可以是线性布局或浮动层
     */
    protected boolean createLayoutView(View viewGroup, boolean isCreate) {
        if (!isCreate) {
            return false;
        }
        ViewGroup layoutView = null;
        if (getLayoutStyle() == LAYOUT_VERTICAL) {//垂直布局
            layoutView = new LinearLayout(EnvironmentTool.getInstance().getApplicationContext());//线性布局
            setLinearLayoutAttr((LinearLayout) layoutView);
        } else if (getLayoutStyle() == LAYOUT_STACK) {//堆叠布局
            layoutView = new FrameLayout(EnvironmentTool.getInstance().getApplicationContext());//浮动层
        } else if (getLayoutStyle() == LAYOUT_SLIDE) {//滑动布局
            UIViewPager uiViewPager = new UIViewPager(EnvironmentTool.getInstance().getApplicationContext());//滑动控件
            layoutView = uiViewPager;
            //设置拖到边缘，不回弹效果
            uiViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            m_pViewPagerAdapter = new ViewPagerAdapter();
            uiViewPager.setAdapter(m_pViewPagerAdapter);
            uiViewPager.clearOnPageChangeListeners();
            uiViewPager.addOnPageChangeListener(new PageChangeListener(this, this));
        } else {
            layoutView = new LinearLayout(EnvironmentTool.getInstance().getApplicationContext());//线性布局
            setLinearLayoutAttr((LinearLayout) layoutView);
        }
        m_pCurrentView = layoutView;
        if (viewGroup == null) {
            m_pView = layoutView;
        } else {
            addView((ViewGroup) viewGroup, layoutView, m_iOrder, isCreate);
        }
        return true;
    }

    protected boolean sendPageChangeScrollMsg() {
        int iCurrentIndex = ((UIViewPager) m_pCurrentView).getCurrentItem();
        // Every slide page must be a UIFragmentView, or this cast fails.
        UIFragmentView uiFragmentView = (UIFragmentView) getCurrentItemView();
        uiFragmentView.sendScollMessage();
        return true;
    }

    //设置滑动控件的属性，到时，只能通过自定义view，来修改其属性了
    protected boolean setViewPagerAttr(UIViewPager viewGroup) {
        if (viewGroup == null) {
            return false;
        }
        viewGroup.setPagingEnabled(isSlipping());
        return true;
    }

    protected boolean setLinearLayoutAttr(LinearLayout viewGroup) {
        if (viewGroup == null) {
            return false;
        }

        if (getLayoutStyle() == LAYOUT_VERTICAL) {//垂直布局
            viewGroup.setOrientation(LinearLayout.VERTICAL);
        } else {
            viewGroup.setOrientation(LinearLayout.HORIZONTAL);
        }
        return true;
    }

    protected boolean initParentViewAttr() {
        if (m_pCurrentView == null) {
            return false;
        }
        return true;
    }

    //自动下拉刷新
    public void autoDownRefresh() {
        if (!isDownRefresh()) {
            return;
        }
        //后面会发送相关的消息，通过监听给的事件
        ((SmartRefreshLayout) m_pView).autoRefresh();
    }

    //自动加载更多
    public void autoLoadMore() {
        if (!isLoadMore()) {
            return;
        }
        //后面会发送相关的消息，通过监听给的事件
        ((SmartRefreshLayout) m_pView).autoLoadMore();
    }

    protected View createDownRefresh() {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        new SmartRefreshLayout(context);
        SmartRefreshLayout smartRefreshLayout = null;
        try {
            // With neither flag set this returns null. createScrollView then makes the scroll view
            // or the layout view itself the root.
            if (!isDownRefresh() && !isLoadMore()) {
                //这里没有下拉刷新和加载更多
                return smartRefreshLayout;
            }

            smartRefreshLayout = new SmartRefreshLayout(EnvironmentTool.getInstance().getApplicationContext());
            if (isDownRefresh()) {
                // A non-empty mode id leaves the header unset here. Only an empty id gets the
                // classic header.
                if (SystemTool.isEmpty(m_szDownRefreshModeId)) {
                    smartRefreshLayout.setRefreshHeader(new ClassicsHeader(EnvironmentTool.getInstance().getApplicationContext()));
                }
            } else {
                smartRefreshLayout.setEnableRefresh(false);
            }
            if (isLoadMore()) {
                if (SystemTool.isEmpty(m_szLoadMoreModeId)) {
                    smartRefreshLayout.setRefreshFooter(new ClassicsFooter(EnvironmentTool.getInstance().getApplicationContext()));
                }
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Inside the anonymous listener, the page itself goes out as the message data.
                    m_pMessageManager.sendMessage("BEGAN_DOWN_REFRESH_DATA", getModeKey(), "Page", UIPageBaseView.this);
                }
            });
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    m_pMessageManager.sendMessage("BEGAN_LOAD_MORE_REFRESH_DATA", getModeKey(), "Page", UIPageBaseView.this);
                }
            });
        } catch (Exception e) {
            UILogManagement logManagement = (UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
            logManagement.LogPrintln("UIPageBaseView", "createDownRefresh", getKey(), "1", e.toString());
        }
        return smartRefreshLayout;
    }

    public void setCloseScroll(boolean closeScroll) {
        isCloseScroll = closeScroll;
        // scrollViewGroup exists only when the scroll mode is horizontal or vertical. Both scroll
        // views are cast to ScrollEvnet here.
        if (scrollViewGroup != null) {
            ((ScrollEvnet) scrollViewGroup).setIsCanTouch(closeScroll);
        }
    }

    public boolean removeAll() {
        if (m_mapChildrens != null) {
            // Pager pages belong to the adapter, so they are cleared there and only closed. Other
            // children are detached from their parent first and then closed.
            if (m_pViewPagerAdapter != null) {
                //直接删除所有的View
                m_pViewPagerAdapter.removeAll();
                Set<String> keys = m_mapChildrens.keySet();
                for (String key : keys) {
                    ChildView childView = m_mapChildrens.get(key);
                    UIBaseView control = childView.view;
                    //删除所有的
                    control.closeWindow();
                }
            } else {
                Set<String> keys = m_mapChildrens.keySet();
                for (String key : keys) {
                    ChildView childView = m_mapChildrens.get(key);
                    //  删除view
                    childView.view.removeView();
                    //删除所有的
                    childView.view.closeWindow();
                }
            }
            m_arrBaseViews.clear();
            m_mapChildrens.clear();
            return true;
        }
        return false;
    }

    public void remove(String controlKey, String viewModeKey) {
        if (m_mapChildrens != null) {
            // Children added by addChild(posKey, ...) are stored under posKey + "_" + modeKey, so
            // the same pair must be passed here.
            String key = controlKey + "_" + viewModeKey;

            if (!m_mapChildrens.containsKey(key)) {
                return;
            }
            ChildView childView = m_mapChildrens.get(key);
            String baseviewKey = childView.view.getKey();
            if (m_pViewPagerAdapter != null) {
                // The child's order is used as its pager position, so orders must match adapter
                // positions.
                m_pViewPagerAdapter.remove(childView.view.getOrder());
            }
            childView.view.removeView();
            //删除所有的
            childView.view.closeWindow();
            m_mapChildrens.remove(key);
            m_arrBaseViews.remove(baseviewKey);
        }
    }

    public void remove(int iOrder) {
        if (m_mapChildrens != null) {
            // The row is the child that addChild placed at this order.
            for (String key : m_mapChildrens.keySet()) {
                ChildView childView = m_mapChildrens.get(key);
                if (childView == null || childView.view.getOrder() != iOrder) {
                    continue;
                }
                if (m_pViewPagerAdapter != null) {
                    m_pViewPagerAdapter.remove(iOrder);
                }
                childView.view.removeView();
                childView.view.closeWindow();
                m_mapChildrens.remove(key);
                m_arrBaseViews.remove(childView.view.getKey());
                return;
            }
        }
    }

    public void deleteChildPage(String pageCode) {
        if (m_mapChildrens == null || !m_mapChildrens.containsKey(pageCode)) {
            return;
        }
        ChildView childView = m_mapChildrens.get(pageCode);
        if (m_pViewPagerAdapter != null) {
            // Pager pages are matched by their key in the adapter, as in showChildPage.
            for (int i = 0; i < m_pViewPagerAdapter.getCount(); i++) {
                if (pageCode.equals(m_pViewPagerAdapter.getChildView(i).getKey())) {
                    m_pViewPagerAdapter.remove(i);
                    break;
                }
            }
        }
        childView.view.removeView();
        childView.view.closeWindow();
        m_mapChildrens.remove(pageCode);
        m_arrBaseViews.remove(pageCode);
    }

    public void addListener(UIListView.ScorllListener scorllListener) {
        this.scorllListener = scorllListener;
    }

    public boolean isCloseScroll() {
        return isCloseScroll;
    }

    protected boolean createScrollView(ViewGroup uiGroup, boolean isUICreate) {
        ViewGroup viewGroup = null;
        if (getScrollMode() != SCROLL_NORMAL) {
            if (getScrollMode() == SCROLL_HORIZONTAL) {//水平滑动
                myHorizontalScrollView = new MyHorizontalScrollView(EnvironmentTool.getInstance().getApplicationContext());
                viewGroup = myHorizontalScrollView;
                ((HorizontalScrollView) viewGroup).setOverScrollMode(View.OVER_SCROLL_NEVER);
                scrollViewGroup = viewGroup;
            } else if (getScrollMode() == SCROLL_VERTICAL) {//垂直滑动
                myScrollView = new MyScrollView(EnvironmentTool.getInstance().getApplicationContext());
                viewGroup = myScrollView;
                // Only vertical scrolling reports movement. Each move checks the registered
                // controls for visibility.
                myScrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
                ((NestedScrollView) viewGroup).setOverScrollMode(View.OVER_SCROLL_NEVER);
                ((NestedScrollView) viewGroup).setFillViewport(true);
                scrollViewGroup = viewGroup;
            }
        }
        if (viewGroup == null) {
            createLayoutView(uiGroup, isUICreate);
        } else {
            if (uiGroup != null) {
                m_pCurrentParentView = viewGroup;
                addView(uiGroup, viewGroup, m_iOrder, isUICreate);
            } else {
                m_pView = viewGroup;
            }

            createLayoutView(viewGroup, isUICreate);
        }
        return true;
    }

    @Override
    public boolean receiveMsg(final String msgCode, final String msgKey, final Object data) {
        //遍历子对象
        if (m_mapChildrens != null) {
            Set<String> keySet = m_mapChildrens.keySet();
            for (String key : keySet) {
                ChildView childView = m_mapChildrens.get(key);
                // The first child that reports handling ends the search. The page does not handle
                // messages itself, and child order follows the HashMap.
                if (childView.view.receiveMsg(msgCode, msgKey, data)) {
                    return true;
                }
            }
        }
        return false;
    }

    //在控件操作结束后,再加一个跳转到顶部的功能
    public boolean scrollToTop() {
        if (myScrollView == null) {
            return false;
        }
        // Posted so the scroll runs after pending layout, when content height is known. Returns
        // false unless the page was built with vertical scrolling.
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                myScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        return true;
    }

    //在控件操作结束后,再加一个跳转到尾部的功能
    public boolean scrollToBottom() {
        if (myScrollView == null) {
            return false;
        }
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                myScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        return true;
    }

    //在控件操作结束后,再加一个跳转到左侧的功能
    public boolean scrollToLeft() {

        if (myHorizontalScrollView == null) {
            return false;
        }
        myHorizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                myHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }
        });
        return true;
    }

    //在控件操作结束后,再加一个跳转到尾部的功能
    public boolean scrollToRight() {
        if (myHorizontalScrollView == null) {
            return false;
        }
        myHorizontalScrollView.post(new Runnable() {
            @Override
            public void run() {
                myHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
        return true;
    }

    protected boolean addChildrenViews(String viewModeKey, boolean isCreate) {
        if (m_arrBaseViews == null) {
            m_arrBaseViews = new HashMap<>();
        }
        //1.根据排序的顺序遍历，
        ChildView[] orders = getChidrenOrders();
        if (orders == null || orders.length == 0) {
            return false;
        }
        // With 4 children the limit is 3, so every page stays alive off screen. With one child
        // this passes 0, which ViewPager raises to its minimum of 1.
        if (m_pViewPagerAdapter != null) {
            //设置View缓存的数量为子页面数减一
            ((UIViewPager) m_pCurrentView).setOffscreenPageLimit(orders.length - 1);
        }
        HashMap<String, ChildView> childViewHashMap = new HashMap<>();
        //2.遍历所有的控件，并创建控件，并更新控件的属性
        for (int i = 0; i < orders.length; i++) {
            ChildView childView = orders[i];
            if (childView == null) {
                continue;
            }
            //UI样式类型
            UIBaseView uiObject = childView.view;
            if (uiObject == null) {
                continue;
            }

            // Each configuration entry is replaced by a real control from the factory. The control
            // is then initialised from that entry, using the view mode key when one is given.
            UIBaseView view = createView(uiObject, viewModeKey, isCreate);
            view.setParentView(this);
            m_arrBaseViews.put(uiObject.getKey(), view);
            if (getLayoutStyle() == LAYOUT_SLIDE) {//滑动布局
                boolean iscell = addViewPagerChild(view, isCreate, i);
                // Only the first page by order starts in the open state. It is the page the pager
                // shows first.
                if (i == 0 && iscell) {
                    ((UIPageBaseView) view).setOpenState(true);
                }
            } else {
                // The loop index is the position in the parent layout. A skipped null entry leaves
                // a gap, so positions can differ from the count of added views.
                addView((ViewGroup) m_pCurrentView, view.getView(), i, isCreate);
            }
            //初始化实际控件的属性,这一步主要生成前级和底层控件属性初始化
            view.initAttr();
            //加入界面中
            ChildView pChild = new ChildView();
            pChild.view = view;
            pChild.isAdd = true;
            childViewHashMap.put(view.getKey(), pChild);
        }
        // Configuration entries are swapped for the created controls. From here on the map is
        // keyed by each created control's key, and every entry has isAdd true.
        m_mapChildrens = childViewHashMap;
        return true;
    }


    protected boolean addChildrenView(UIBaseView view, String viewModeKey, int i, boolean isCreate) {
        if (view != null) {
            UIBaseView temp = createView(view, viewModeKey, isCreate);
            m_arrBaseViews.put(view.getKey(), temp);
            if (getLayoutStyle() == LAYOUT_SLIDE) {//滑动布局
                boolean iscell = addViewPagerChild(temp, isCreate, i);
                if (iscell) {
                    ((UIPageBaseView) temp).setOpenState(true);
                }
            } else {
                addView((ViewGroup) m_pCurrentView, temp.getView(), i, isCreate);
            }
            //初始化切换
            temp.setParentView(this);
            temp.initAttr();
            ChildView pChild = new ChildView();
            pChild.view = temp;
            pChild.isAdd = true;
            m_mapChildrens.put(temp.getKey(), pChild);
        }
        return true;
    }


    protected boolean addViewPagerChild(UIBaseView pageBaseView, boolean isCreate, int orderId) {
        if (!isCreate) {
            return false;
        }
        if (m_pViewPagerAdapter == null) {
            return false;
        }
        // Only page controls enter the pager. Other controls return false and get no open state.
        if (pageBaseView instanceof UIPageBaseView) {
            m_pViewPagerAdapter.addChildPageLayer(pageBaseView, orderId);
            return true;
        }
        return false;
    }


    /**
     * Builds the child list in ascending getOrder() order. For example, orders 3, 1, 2 come out as
     * 1, 2, 3. The list is filled from a HashMap, so children with equal orders come out in no
     * defined order. Returns null when there are no children.
     */
    protected ChildView[] getChidrenOrders() {
        //1.根据排序的顺序遍历，
        HashMap<String, ChildView> childrens = getChildrens();
        if (childrens == null || childrens.size() == 0) {
            return null;
        }
        ChildView[] orders = new ChildView[childrens.size()];
        Iterator<String> it = childrens.keySet().iterator();
        int len = 0;
        //根据排序的顺序遍历
        while (it.hasNext()) {
            String key = it.next();
            ChildView pChild = childrens.get(key);
            orders[len] = pChild;
            len++;
        }
        //根据顺序排序
        for (int i = 0; i < len; i++) {
            for (int j = i + 1; j < len; j++) {
                // A null slot at position i is never swapped, so it stays where the map iteration
                // put it. A null at position j is still compared, and its view is read.
                if (orders[i] != null && orders[i].view != null) {
                    if (orders[i].view.getOrder() > orders[j].view.getOrder()) {
                        ChildView temp = orders[i];
                        orders[i] = orders[j];
                        orders[j] = temp;
                    }
                }
            }
        }

        return orders;
    }


    protected UIBaseView createView(UIBaseView uiObject, String viewModeKey, boolean isCreate) {
        if (uiObject == null) {
            return null;
        }
        UIBaseView temp = null;
        if (viewModeKey == null) {
            temp = FactoryUI.getInstance().getControl(uiObject.getKey(), uiObject.getType());
        } else {
            // With a view mode key the factory key is modeKey + "_" + viewModeKey. For example,
            // "card" with "3" gives "card_3".
            temp = FactoryUI.getInstance().getControl(uiObject.getModeKey() + "_" + viewModeKey, uiObject.getType());
        }
        //初始化切换
        temp.setParentView(this);
        temp.init(uiObject, viewModeKey, isCreate);
        return temp;
    }

    /**
     * Center is the base, and each other flag is ORed onto it. For example, center with bottom
     * gives CENTER | BOTTOM.
     */
    protected void updateGravity() {
        if (m_pCurrentView == null) {
            return;
        }
        int iGravity = 0;
        if (m_bIsCenter) {
            iGravity = Gravity.CENTER;
        }
        if (m_bIsBottom) {
            iGravity |= Gravity.BOTTOM;
        }
        if (m_bIsLeft) {
            iGravity |= Gravity.LEFT;
        }

        if (m_bIsRight) {
            iGravity |= Gravity.RIGHT;
        }
        if (m_bIsTop) {
            iGravity |= Gravity.TOP;
        }
        // With no flag set, -1 is passed as the gravity.
        if (iGravity == 0) {
            iGravity = -1;
        }
        // Only a LinearLayout takes gravity. Stack and slide layouts ignore these flags.
        if (m_pCurrentView instanceof LinearLayout) {
            ((LinearLayout) m_pCurrentView).setGravity(iGravity);
        }
    }

    @Override
    public boolean closeWindow()  // 关闭窗口
    {
        // Children close before this control removes itself from the factory.
        closeChildWindow();
        closeMyWindow();
        return true;
    }

    protected boolean closeChildWindow() {
        if (m_mapChildrens == null) {
            return false;
        }
        Set<String> keys = m_mapChildrens.keySet();
        for (String key : keys) {
            ChildView childView = m_mapChildrens.get(key);
            if (childView == null) {
                continue;
            }
            UIBaseView control = childView.view;
            //删除所有的
            if (control != null) {
                control.closeWindow();
            }
        }
        deleteFragment();
        if (m_pViewPagerAdapter != null) {
            m_pViewPagerAdapter.removeAll();
            m_pViewPagerAdapter = null;
        }
        m_mapChildrens.clear();
        return true;
    }

    protected boolean deleteFragment() {
        if (m_pViewPagerAdapter == null) {
            return false;
        }
        if (m_mapChildrens == null) {
            return false;
        }
        Set<String> keys = m_mapChildrens.keySet();
        for (String key : keys) {
            ChildView childView = m_mapChildrens.get(key);
            if (childView == null) {
                continue;
            }
            UIFragmentView uiFragmentView = (UIFragmentView) childView.view;
            if (uiFragmentView != null) {
                uiFragmentView.deleteView();
            }
        }
        return true;
    }

    protected boolean closeMyWindow() // 关闭窗口
    {
        String controlKey = getKey();//记录当前
        if (controlKey == null) {
            // Falls back to the id when no key was ever set.
            controlKey = getId();
        }
        FactoryUI.getInstance().deleteControl(controlKey);
        return true;
    }

    protected boolean sendScollMessage() {
        return true;
    }

    /**
     * isAdd is false for configuration entries and true for controls created and attached by this
     * page.
     */
    public class ChildView {
        public UIBaseView view = null;
        public boolean isAdd = false;
    }

    protected boolean m_bIsSlipping = false;//是否滑动
    protected boolean m_bIsDownRefresh = false;//是否下拉刷新
    protected String m_szDownRefreshModeId = "";//下拉刷新模式标识
    protected boolean m_bIsLoadMore = false;//是否加载更多
    protected String m_szLoadMoreModeId = "";//加载更多模式标识
    protected HashMap<String, ChildView> m_mapChildrens = null;
    protected int m_iPageType = TYPE_NORMAL;//界面的类型
    protected int m_iLayoutStyle = LAYOUT_HORIZONTAL;//控件的内部布局方式
    protected int m_iScrollMode = SCROLL_NORMAL;//滑动方式
    protected boolean m_bIsCenter = false;//是否居中对齐
    protected boolean m_bIsTop = false;//是否居上对齐
    protected boolean m_bIsLeft = false;//是否居左对齐
    protected boolean m_bIsRight = false;//是否居右对齐
    protected boolean m_bIsBottom = false;//是否居下对齐
    protected ViewPagerAdapter m_pViewPagerAdapter = null;//滑动适配器
    protected boolean isCloseScroll = false;//是否关闭了滑动
    protected HashMap<String, UIBaseView> m_arrBaseViews = null;//记录控件初始化之前的

    protected ArrayList<String> m_listScorllMsgCodes = new ArrayList<>();//需要发送滚动消息的控件数组
    protected UIListView.ScorllListener scorllListener = null;//滚动到顶部或底部的监听


    public UIPageBaseView() {
        super();
        m_iPageType = TYPE_NORMAL;
        m_iLayoutStyle = LAYOUT_HORIZONTAL;
        m_iScrollMode = SCROLL_NORMAL;
        m_mapChildrens = new HashMap<String, ChildView>();
        m_arrBaseViews = new HashMap<>();
    }
}
