/*
 * Shows a list of item pages in a RecyclerView laid out by a GridLayoutManager, with one page
 * control per item id made through FactoryUI. Item ids in display order live in m_pListItem, each
 * id's ItemData in hashItems, and the adapter holds the rows; the add, insert, push, delete and
 * remove methods change all three so that list index i matches adapter row i. Scroll listeners
 * mark every item as scrolling while the list moves and, at the ends, ask the nearest ancestor
 * page that has load-more or pull-down refresh to load more or refresh. The item methods cast
 * m_pView and use the adapter, so a view must first be built by an init overload that creates it.
 */
package com.frame.appTest.ui.iteration.control;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.control.util.ItemData;
import com.frame.appTest.ui.iteration.control.util.ListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UIListView extends  UIBaseView {

    /**
     * Selection mode codes; the shown code only stores, reads and copies the chosen mode.
     */
    public static final int SEL_NORMAL = 1;
    public static final int SEL_SINGLE = 2;
    public static final int SEL_MULTIPLE = 3;

    /**
     * Orientation codes; setOrientation treats any value other than TYPE_VERTICAL as horizontal.
     */
    public static final int TYPE_VERTICAL = 1;
    public static final int TYPE_HORIZONTAL = 2;

    /**
     * Cells per line of the grid, kept at least 1 by setSpanCount.
     */
    protected int m_iSpanCount = 0;
    protected int m_iOrientation =TYPE_VERTICAL;
    /**
     * Decremented by deleteItem and reset to 0 by removeAll.
     */
    protected int lastItemIndex = 0;
    protected boolean isCanScroll = true;
    protected int m_iSelectMode = SEL_NORMAL;
    private GridLayoutManager m_pGridLayoutManager = null;
    private ListViewAdapter m_pListViewAdapter= null;
    /**
     * Timer that clears the items' scrolling flag a second after the list goes idle; a new one
     * replaces any pending one.
     */
    Timer m_pTimer = null;
    protected boolean isneedDelay = false;
    boolean isRemove = false;
    /**
     * Item ids in display order; the same ids are the keys of hashItems.
     */
    protected ArrayList<String> m_pListItem= new ArrayList<>();
    protected HashMap<String, ItemData> hashItems=new HashMap<>( );

    public boolean isCanScroll() {
        return isCanScroll;
    }

    /**
     * Only a false value changes the view, turning off nested scrolling; true leaves the view's
     * current setting as it is.
     */
    public void setCanScroll(boolean bCanScroll) {
        this.isCanScroll = bCanScroll;
        if(m_pView!=null)
        {
            if(!this.isCanScroll)
                ((RecyclerView) m_pView).setNestedScrollingEnabled(false);
        }
    }

    public int getSpanCount() {
        return m_iSpanCount;
    }

    public void setSpanCount(int iSpanCount) {
        this.m_iSpanCount = iSpanCount;
        // A missing "list_span_count" reads as 0 and becomes a single column here.
        if(this.m_iSpanCount<=0)
        {
            this.m_iSpanCount = 1;
        }
        if(m_pView!=null)
        {
            // The manager exists only after a view has been built; until then only the field is
            // set, and the value reaches the manager when cloneAttr runs after creation.
            if(m_pGridLayoutManager!=null)
            {
                m_pGridLayoutManager.setSpanCount(m_iSpanCount);
            }
        }
    }

    public int getOrientation() {
        return m_iOrientation;
    }

    // Whether the list can still scroll in iDirection (1 on, -1 back) along its orientation.
    protected boolean canScrollAlong(int iDirection) {
        // Casts m_pView, so it may only run once the RecyclerView exists.
        return m_iOrientation==TYPE_VERTICAL ? ((RecyclerView) m_pView).canScrollVertically(iDirection) : ((RecyclerView) m_pView).canScrollHorizontally(iDirection);
    }

    public void setOrientation(int iOrientation) {
        m_iOrientation = iOrientation;
        if(m_pView!=null)
        {
            if(m_pGridLayoutManager!=null)
            {
                if(m_iOrientation==TYPE_VERTICAL)
                {
                    m_pGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                }
                else
                {
                    m_pGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                }
            }
        }
    }

    public int getSelectMode() {
        return m_iSelectMode;
    }

    public void setSelectMode(int iSelectMode) {
        m_iSelectMode = iSelectMode;
    }

    public UIListView()
    {
        super();
    }

    @Override
    public boolean init(JSONObject jViewJson) {
        if (jViewJson == null) {
            return false;
        }
        if (!super.init(jViewJson)) {
            return false;
        }
        // A missing "list_orientation" reads as 0, which is not TYPE_VERTICAL, so such a list is
        // laid out horizontally.
        int iOrientation = jViewJson.optInt("list_orientation");
        setOrientation(iOrientation);

        int iSpanCount = jViewJson.optInt("list_span_count");
        setSpanCount(iSpanCount);

        int iSelectMode = jViewJson.optInt("list_select_mode");

        setSelectMode(iSelectMode);
        int iSpanSize = jViewJson.optInt("list_select_mode");
        setSelectMode(iSpanSize);

        // optString gives "" for a missing key, so scrolling stays enabled unless the value is
        // "false" or "0".
        String szIsScroll = jViewJson.optString("is_can_scroll");
        boolean bIsScroll = true;
        if (szIsScroll.equals("false") || szIsScroll.equals("0")) {
            bIsScroll = false;
        }
        setCanScroll(bIsScroll);
        return true;
    }

    @Override
    public boolean init(UIBaseView baseView) {
        // Attributes are copied from the source first, then createView builds the view and
        // reapplies them from this object.
        setModeKey(baseView.getKey());
        cloneAttr(baseView);
        createView();
        return true;
    }

    public void scrollToPosition(int index)
    {
        if(m_pView!=null)
        {
            ((RecyclerView)m_pView).scrollToPosition(index);
        }
    }

    /**
     * Builds the RecyclerView with a one-span grid manager and a new adapter; the item animator is
     * removed so inserts and removals show without animation.
     */
    protected void createView()
    {
        m_pView = new RecyclerView(EnvironmentTool.getInstance().getActivity());
        m_pGridLayoutManager = new GridLayoutManager(EnvironmentTool.getInstance().getActivity(), 1);
        m_pListViewAdapter = new ListViewAdapter();
        ((RecyclerView) m_pView).setAdapter(m_pListViewAdapter);
        ((RecyclerView) m_pView).setLayoutManager(m_pGridLayoutManager);
        ((RecyclerView) m_pView).setItemAnimator(null);

        ((RecyclerView) m_pView).setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((RecyclerView) m_pView).setItemAnimator(null);
        m_pCurrentView = m_pView;
        UIListView that=this;
        ((RecyclerView) m_pView).addOnScrollListener(new RecyclerView.OnScrollListener() {

            //滚动状态改变时调用
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // In this listener the flag is set on every state change and cleared at once when
                // the state is idle, with no delay.
                updateScrollState(true);
                if(newState==RecyclerView.SCROLL_STATE_IDLE)
                {
                    updateScrollState(false);
                }
                // Not scrolling on (down, or right for a horizontal list) means the end is reached.
                // The start check runs only when not at the end, so a list too short to scroll
                // triggers load-more, not refresh.
                if(!canScrollAlong(1))
                {
                    //即将到底
                    UIPageBaseView pPageBaseView = that.findRefreshView();
                    if(pPageBaseView!=null)
                    {
                        pPageBaseView.autoLoadMore();
                    }
                }
                else if(!canScrollAlong(-1))
                {
                    //即将顶部
                    UIPageBaseView pPageBaseView = that.findRefreshView();
                    if(pPageBaseView!=null)
                    {
                        pPageBaseView.autoDownRefresh();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
            //滚动时调用
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Copying from itself pushes the stored orientation, span count and scroll setting into
        // the newly made manager and view.
        cloneAttr(this);
    }

    /**
     * Sets the flag on every item, walking ids in display order and looking each up in hashItems.
     */
    public void updateScrollState(boolean bScroll)
    {
        for(int i=0;i<m_pListItem.size();i++)
        {
            ItemData data=getItem(m_pListItem.get(i));
            data.setScrolling(bScroll);
        }
    }

    @Override
    public boolean init(UIBaseView baseView, String szViewModeKey) {
        setViewModeKey(szViewModeKey);
        // This init always builds the view, then the key becomes the source mode key plus "_" plus
        // the view mode key, e.g. "list_home".
        init(baseView);
        if(szViewModeKey!=null)
        {
            setKey(baseView.getModeKey()+"_"+szViewModeKey);
        }
        return true;
    }

    @Override
    public boolean init(UIBaseView baseView, String szViewModeKey, boolean bCreateView) {
        setViewModeKey(szViewModeKey);
        setModeKey(baseView.getKey());
        cloneAttr(baseView);
        // When bCreateView is false only attributes and keys are set, and no RecyclerView, manager
        // or adapter is made here.
        if(bCreateView)
        {
            m_pView = new RecyclerView(EnvironmentTool.getInstance().getActivity());
            ((RecyclerView) m_pView).setOverScrollMode(View.OVER_SCROLL_NEVER);
            ((RecyclerView) m_pView).setItemAnimator(null);
            m_pGridLayoutManager = new GridLayoutManager(EnvironmentTool.getInstance().getActivity(), 1);
            m_pListViewAdapter = new ListViewAdapter();
            ((RecyclerView) m_pView).setAdapter(m_pListViewAdapter);
            ((RecyclerView) m_pView).setLayoutManager(m_pGridLayoutManager);
            m_pCurrentView = m_pView;
            UIListView that=this;
            ((RecyclerView) m_pView).addOnScrollListener(new RecyclerView.OnScrollListener() {

                //滚动状态改变时调用
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Items stay flagged as scrolling until one second after the list goes idle.
                    // The Timer posts the clearing to the UI thread, which owns the item tables. Any
                    // pending timer is cancelled first, so only one timer at a time clears the flag.
                    updateScrollState(true);
                    //停止滚动
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if(!((RecyclerView) m_pView).canScrollVertically(1))
                        {
                            updateScrollState(true);
                            if (m_pTimer != null) {
                                m_pTimer.cancel();
                                m_pTimer= null;
                            }
                            // Delay and period are both 1000 ms; the task posts the clearing to
                            // the main looper and the posted runnable cancels that.m_pTimer.
                            m_pTimer = new Timer();
                            m_pTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateScrollState(false);
                                            that.m_pTimer.cancel();
                                        }
                                    });
                                }
                            }, 1000, 1000);
                        }
                        else{
                            if (m_pTimer != null) {
                                m_pTimer.cancel();
                                m_pTimer= null;
                            }
                            m_pTimer = new Timer();
                            m_pTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateScrollState(false);
                                            that.m_pTimer.cancel();
                                        }
                                    });
                                }
                            }, 1000, 1000);
                        }
                    }
                    // At the end (down, or right when horizontal) load-more is asked for; the
                    // start check runs only when not at the end, so a list too short to scroll
                    // asks for load-more rather than refresh.
                    if(!canScrollAlong(1))
                    {
                        //即将到底底部
                        UIPageBaseView pPageBaseView = that.findRefreshView();
                        if(pPageBaseView!=null)
                        {
                            pPageBaseView.autoLoadMore();
                        }
                    }
                    else if(!canScrollAlong(-1))
                    {
                        //即将顶部
                        UIPageBaseView pPageBaseView = that.findRefreshView();
                        if(pPageBaseView!=null)
                        {
                            pPageBaseView.autoDownRefresh();
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }
                //滚动时调用
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            getParentView();
            // Run again now that the manager and view exist, so the copied attributes reach them.
            cloneAttr(baseView);
        }
        if(szViewModeKey!=null)
        {
            setKey(baseView.getModeKey()+"_"+szViewModeKey);
        }
        return true;
    }

    /**
     * Walks up from the direct parent and returns the first ancestor with load-more or pull-down
     * refresh turned on. At most five ancestors are checked: iDeepIndex goes 0 to 4, and after the
     * fifth fails the walk gives up with null. Each ancestor reached is cast to UIPageBaseView, so
     * every one walked must be of that type.
     */
    private UIPageBaseView findRefreshView()
    {
        UIPageBaseView pPage = null;
        int iDeepIndex=0;

        while(true)
        {

            pPage = (UIPageBaseView)(pPage == null ? getParentView() : pPage.getParentView());
            if(pPage==null)
            {
                return null;
            }
            if(pPage.isLoadMore() || pPage.isDownRefresh())
            {
                return pPage;
            }
            if(iDeepIndex>=4)
            {
                return null;
            }
            iDeepIndex++;
        }
    }

    @Override
    public boolean refresh() {
        return true;
    }

    /**
     * Puts the item at the top: its id at index 0 of m_pListItem and its row at adapter position
     * 0. Unlike addItem there is no check for an id already present, so callers keep ids unique.
     */
    public ItemData pushItem(String szId, String szModeId, Object Data)
    {
        RecyclerView.ViewHolder holder = ((RecyclerView) m_pView).getRecycledViewPool().getRecycledView(0);
        ItemData data = new ItemData();
        data.setModeId(szModeId);
        data.setData(Data);
        data.setItemId(szId);
        data.setListId(getKey());
        data = createControl(data,szId);
        m_pListItem.add(0,szId);
        hashItems.put(szId, data);
        data.setShow(true);
        m_pListViewAdapter.insertData(data,0);
        return data;
    }

    /**
     * iPositoin must lie from 0 to the current size, or ArrayList.add throws; that happens after
     * the page control has been made.
     */
    public ItemData insertItem(String szId, String szModeId, Object Data,int iPositoin)
    {
        ItemData data = new ItemData();
        RecyclerView.ViewHolder holder = ((RecyclerView) m_pView).getRecycledViewPool().getRecycledView(iPositoin);
        data.setModeId(szModeId);
        data.setData(Data);
        data.setItemId(szId);
        data.setListId(getKey());

        data = createControl(data,szId);
        data.setShow(true);
        m_pListItem.add(iPositoin,szId);
        hashItems.put(szId, data);
        m_pListViewAdapter.insertData(data,iPositoin);
        return data;
    }

    /**
     * Returns null for an id already in the list; otherwise appends the id and puts the row at the
     * adapter's current count, which is the last position.
     */
    public ItemData addItem(String szId, String szModeId, Object Data)
    {
        if(isInList(szId))
        {
            return null;
        }
        ItemData data = new ItemData();
        data.setModeId(szModeId);
        data.setData(Data);
        data.setItemId(szId);
        data.setListId(getKey());
        data = createControl(data,szId);
        m_pListItem.add(szId);
        hashItems.put(szId, data);
        m_pListViewAdapter.insertData(data,m_pListViewAdapter.getItemCount());
        return data;
    }

    public ItemData getItem(String szId)
    {
        return hashItems.get(szId);
    }

    public boolean isInList(String szID)
    {
        ItemData data = hashItems.get(szID);
        if(data!=null)
        {
            return true;
        }
       return false;
    }

    public boolean deleteItem(String szId)
    {
        ItemData data = getItem(szId);
        if(data==null)
        {
            return false;
        }
        // The position is the id's place in m_pListItem, which the adapter rows follow.
        int iPosition = m_pListItem.indexOf(szId);
        data.getUIBaseView().closeWindow();
        m_pListViewAdapter.removeData(iPosition);
        hashItems.remove(m_pListItem.get(iPosition));
        m_pListItem.remove(iPosition);
        lastItemIndex--;

        return true;
    }

    public ArrayList<String> getListItems()
    {
        return m_pListItem;
    }

    public int getListItemCount()
    {
        return m_pListItem.size();
    }

    /**
     * index must be in range of m_pListItem; an empty id yields null without a map lookup.
     */
    public ItemData getListItem(int index)
    {
        String szId = m_pListItem.get(index);
        if(szId.isEmpty())
        {
            return null;
        }
        return getItem(szId);
    }

    /**
     * Adds adapter rows only for items not yet shown, at their list index, and marks them shown;
     * with ids [a, b, c] and only b unshown, b is inserted at row 1.
     */
    protected void updateData()
    {
        int iCount = m_pListItem.size();
        for(int i=0;i<iCount;i++)
        {
            ItemData data = getItem(m_pListItem.get(i));
            if(data==null)
            {
                continue;
            }
            if(data.isShow())
            {
                continue;
            }
            m_pListViewAdapter.insertData(data,i);
            getItem(m_pListItem.get(i)).setShow(true);
        }

    }

    /**
     * Notifies the single row with payload 0 and then the whole data set.
     */
    public void updateItem(int index)
    {
        if(m_pListViewAdapter!=null)
          m_pListViewAdapter.notifyItemChanged(index,0);
        if(m_pListViewAdapter!=null)
          m_pListViewAdapter.notifyDataSetChanged();
    }

    public boolean updateList()
    {
        m_pListViewAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean delete() {
        return super.delete();
    }

    protected boolean closeChildWindow()
    {
        return true;
    }

    /**
     * Initialises the item page from itself under its view key and, when its view has no layout
     * params, gives it params from the page's own width and height.
     */
    protected void createControlUI(ItemData data)
    {
        UIPageBaseView pPageUI = (UIPageBaseView)data.getUIBaseView();
        pPageUI.init(pPageUI,data.getModeObjKey());
        if(pPageUI.getView().getLayoutParams()==null)
        {
            pPageUI.getView().setLayoutParams(new ViewGroup.LayoutParams(pPageUI.getWidth(),pPageUI.getHeight()));
        }
    }

    /**
     * Builds keys from the mode, item and list ids; mode "card", item "7" and list "feed" give
     * view key "7_feed" and control key "card_7_feed". The page comes from FactoryUI by that key
     * and is initialised from the mode's config with bCreateView false, so no view is built here.
     * Appending "" makes the mode id a String, and a null mode id becomes "null".
     */
    protected ItemData createControl(ItemData data,String szItemId)
    {
        String szModeId = data.getModeId()+"";
        String szViewKey = szItemId + "_" + data.getListId();
        String szKey = szModeId+"_"+szViewKey;
        UIPageBaseView pageUI = (UIPageBaseView)FactoryUI.getInstance().getControl(szKey, UIKeyDefine.Page);
        pageUI.init(FactoryUI.getInstance().getUIControlConfig(szModeId),szViewKey,false);
        pageUI.setModeData(data);
        data.setModeObjKey(szViewKey);
        data.setUIBaseView(pageUI);
        return data;
    }

    /**
     * Removes by position, which must be in range; the adapter row goes first, then the page is
     * closed, and lastItemIndex is left as it is.
     */
    public boolean removeItem(int iPosition)
    {
        ItemData data = getItem(m_pListItem.get(iPosition));
        if(data==null)
            return false;
        isRemove = true;
        m_pListViewAdapter.removeData(iPosition);
        getItem(m_pListItem.get(iPosition)).getUIBaseView().closeWindow();
        hashItems.remove(m_pListItem.get(iPosition));
        m_pListItem.remove(iPosition);
        return true;
    }

    /**
     * Every item page is closed while hashItems still holds them, since the loop looks each one up
     * by id; only then are adapter rows, ids and map entries cleared and the adapter notified.
     */
    public boolean removeAll()
    {
        isRemove = true;
        lastItemIndex = 0;
        ((RecyclerView)m_pView).scrollToPosition(0);
        if(m_pListItem!=null) {
            for (int i = 0; i < m_pListItem.size(); i++) {
                getItem(m_pListItem.get(i)).getUIBaseView().closeWindow();
            }
        }
        ((RecyclerView)m_pView).scrollBy(0,0);
        ((RecyclerView)m_pView).scrollTo(0,0);

        m_pListViewAdapter.removeAll();
        m_pListItem.clear();
        hashItems.clear();
        m_pListViewAdapter.notifyDataSetChanged();

        return true;
    }

    @Override
    public boolean updatePageAttr(UIBaseView baseView) {
        if(baseView==null)
            return  false;
        super.updatePageAttr(baseView);
        UIListView src = (UIListView) baseView;
        setOrientation(src.getOrientation());
        setSpanCount(src.getSpanCount());
        setSelectMode(src.getSelectMode());
        setCanScroll(src.isCanScroll());
        return true;
    }

    @Override
    public boolean cloneAttr(UIBaseView baseView) {
        if(baseView==null)
            return  false;
        // The base class attributes are copied first; the cast requires the source to be a
        // UIListView.
        super.cloneAttr(baseView);
        UIListView src = (UIListView) baseView;
        setOrientation(src.getOrientation());
        setSpanCount(src.getSpanCount());
        setSelectMode(src.getSelectMode());
        setCanScroll(src.isCanScroll());
        return true;
    }

    /**
     * After the base class closes, the adapter closes all the item views it holds.
     */
    @Override
    public boolean closeWindow() {
        super.closeWindow();
        m_pListViewAdapter.closeAllView();
        return  true;
    }
}
