/*
 * Wraps a RecyclerView that uses a GridLayoutManager and shows a list of item pages built from
 * templates. Items live in two tables that must stay in step: m_pListItem holds item ids in
 * display order, hashItems maps each id to its ItemData, and the adapter rows follow the order of
 * m_pListItem. Each add, insert or push builds the item's page through createControl, records the
 * id in both tables and inserts the item into the adapter at the same position. Orientation, span
 * count, select mode and scrolling come from JSON in init(JSONObject) or are copied from a
 * template view by cloneAttr. They reach the layout manager only once a view exists. Scroll state
 * changes mark items as scrolling, and at either end of the list they ask an ancestor page to load
 * more or refresh.
 */
package com.seltarel.land.ui.iteration.control;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.util.ItemData;
import com.seltarel.land.ui.iteration.control.util.ListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UIListView extends UIBaseView  {

    /**
     * Orientation values. setOrientation maps only TYPE_VERTICAL to a vertical layout, and
     * canScrollAlong tests vertical scrolling only for it, so any other value acts as horizontal.
     */
    public final static int TYPE_VERTICAL = 1;
    public final static int TYPE_HORIZONTAL = 2;
    /**
     * Selection mode values. This class only stores the mode and passes it on through cloneAttr
     * and updatePageAttr.
     */
    public final static int SEL_NORMAL = 1;
    public final static int SEL_SINGLE = 2;
    public final static int SEL_MULTIPLE = 3;

    protected int m_iSpanCount = 0;
    protected int m_iOrientation = TYPE_VERTICAL;
    protected int lastItemIndex = 0;

    protected boolean isCanScroll = true;
    protected int    m_iSelectMode=SEL_NORMAL;   //选择模式

    /**
     * Each new item receives this counter as its integer id, and the counter is then incremented,
     * so ids grow in creation order and are not reused after a deletion.
     */
    protected long currentItemId = 0;   //当前的itemid;



    private GridLayoutManager m_pGridLayoutManager = null;
    private ListViewAdapter m_pListViewAdapter = null;

    /**
     * Only the scroll listener set up by init(pModeView, key, true) creates this timer.
     */
    Timer m_pTimer =null;  //滚动结束后复位滚动状态的定时器

    protected boolean isneedDelay = false;

    boolean isRemove = false;


    public boolean isCanScroll() {
        return isCanScroll;
    }

    /**
     * Before the view exists only the flag is stored; cloneAttr later calls this again and applies
     * it to the RecyclerView.
     */
    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
        if(m_pView!=null){
            if( !isCanScroll){
                ((RecyclerView)m_pView).setNestedScrollingEnabled(false);
            }else{
                ((RecyclerView)m_pView).setNestedScrollingEnabled(true);
            }
        }
    }

    public int getSpanCount() {
        return m_iSpanCount;
   }

    /**
     * Values of zero or less become 1, so JSON without "list_span_count" (optInt gives 0) still
     * yields one column; 0 becomes 1 and 3 stays 3.
     */
    public void setSpanCount(int m_iSpanCount) {
        if(m_iSpanCount<=0){
            this.m_iSpanCount = 1;
        }else{
            this.m_iSpanCount = m_iSpanCount;
        }

        if(m_pView!=null){
            if( m_pGridLayoutManager!=null){
                m_pGridLayoutManager.setSpanCount(this.m_iSpanCount);
            }
        }
   }



    public int getOrientation() {
        return this.m_iOrientation;
    }

    // Whether the list can still scroll in iDirection (1 on, -1 back) along its orientation.
    protected boolean canScrollAlong(int iDirection) {
        // Both RecyclerView checks treat a positive direction as toward the end and a negative one
        // as toward the start; m_pView must already be a RecyclerView.
        return m_iOrientation==TYPE_VERTICAL ? ((RecyclerView) m_pView).canScrollVertically(iDirection) : ((RecyclerView) m_pView).canScrollHorizontally(iDirection);
    }

    /**
     * The value is stored even when no layout manager exists yet. JSON without "list_orientation"
     * gives 0, which produces a horizontal layout because only 1 maps to vertical.
     */
    public void setOrientation(int m_iOrientation) {
        this.m_iOrientation = m_iOrientation;

        if(m_pView!=null){
            if(m_pGridLayoutManager!=null){
                if(this.m_iOrientation == UIListView.TYPE_VERTICAL){
                    m_pGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                }else{
                    m_pGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                }
            }
        }
    }

    public int getSelectMode() {
        return  this.m_iSelectMode;
    }


    public void setSelectMode(int m_iSelectMode) {
        this.m_iSelectMode = m_iSelectMode;
    }


    protected ArrayList<String> m_pListItem = new ArrayList<>();
    protected HashMap<String,ItemData> hashItems = new HashMap<>();    //能否找到的快速排序表，;


    /**
     * Forwards the message to both the shown view and the page of every item in hashItems, in map
     * order, and always returns false whatever the items answer.
     */
    @Override
    public boolean receiveMsg(String msgName, String sMsgParam, Object pMsgData) {
        //枚举表中的所有空间,并进行快速分发
        for(String str: hashItems.keySet()) {

            ItemData itemdata = hashItems.get(str);
               if (itemdata != null) {
                    UIBaseView pShowView = itemdata.getShowView();
                    if(pShowView!=null)
                        pShowView.receiveMsg(msgName, sMsgParam, pMsgData);

                     UIBaseView pUIBaseView = itemdata.getUIBaseView();
                     if(pUIBaseView!=null) {
                        pUIBaseView.receiveMsg(msgName, sMsgParam, pMsgData);
                       }
                }
            }
        return false;
    }
    //重刷入口函数
    @Override
    public boolean init(JSONObject pJSON) {
        if(pJSON == null) return false;

        if( !super.init(pJSON))
            return false;

        // These setters run before createView, while m_pView is still null, so here they only
        // store the values.
        setOrientation(pJSON.optInt("list_orientation"));
        setSpanCount(pJSON.optInt("list_span_count"));

        setSelectMode(pJSON.optInt("list_select_mode"));
        setSelectMode(pJSON.optInt("list_select_mode"));

        // Only the exact strings "false" or "0" turn scrolling off; every other value, including a
        // missing key, leaves it on.
        String strCanScroll = pJSON.optString("is_can_scroll");

        if( strCanScroll.equals("false") ||
                strCanScroll.equals("0") ){
            setCanScroll(false);
        }else{
            setCanScroll(true);
        }

        return true;
    }



    @Override
    public boolean init(UIBaseView pModeView ) {
        // The template's key becomes this view's mode key. Its settings are copied before a fresh
        // RecyclerView is built.
        setModeKey(pModeView.getKey());
        cloneAttr(pModeView);
        createView();
        return true;
    }

    public void scrollToPosition(int iPosition) {
        if ( m_pView != null) {
            ((RecyclerView) (m_pView)).scrollToPosition(iPosition);
        }
    }
    public boolean scrollToButtom(){
        if( m_pView != null) {
            int iCount = m_pListViewAdapter.getItemCount();
            ((RecyclerView) (m_pView)).scrollToPosition(iCount-1);
            return true;
        }else
            return false;

    }
    public boolean scrollToTop(){
        if( m_pView != null) {
            ((RecyclerView) (m_pView)).scrollToPosition(0);
            m_pListViewAdapter.notifyDataSetChanged();
            return true;
        }else
            return false;
    }

    public boolean scrollToLeft(){
        //水平滑动至最左侧
        if( m_pView != null) {
            ((RecyclerView) (m_pView)).scrollToPosition(0);
            m_pListViewAdapter.notifyDataSetChanged();
            return true;
        }else
            return false;
    }

    public boolean scrollToRight(){
        //水平滑动至最右侧
        if( m_pView != null) {
            int iCount = m_pListViewAdapter.getItemCount();
            ((RecyclerView) (m_pView)).scrollToPosition(iCount-1);
            return true;
        }else
            return false;
    }

    public void addTestChildMode() {
        if( !isM_bIsOpenTest())
            return ;

        if(getM_testChildCode()==null || getM_testChildCode().isEmpty() )
            return ;
        if(!(getM_testChildCount() >0 ))
            return ;

        for(int i=0;i<getM_testChildCount();i++) {
            addItem(i+"test",getM_testChildCode(),null);
        }
    }

    //创建视图区域
    protected void createView() {
        m_pView = new RecyclerView(EnvironmentTool.getInstance().getActivity());
       // 禁用嵌套滚动
          m_pView.setNestedScrollingEnabled(false);
          // The grid starts with a single span. cloneAttr(this) at the end of this method applies
          // the stored span count and orientation now that the manager exists.
          m_pGridLayoutManager = new GridLayoutManager(  EnvironmentTool.getInstance().getActivity(),1);

        m_pListViewAdapter = new ListViewAdapter();

        ((RecyclerView) this.m_pView).setAdapter(m_pListViewAdapter);
        ((RecyclerView) this.m_pView).setLayoutManager(m_pGridLayoutManager);
       //清除动画
        ((RecyclerView) m_pView).setItemAnimator(null);

        m_pCurrentView = m_pView;

        UIListView listView = this;

        ((RecyclerView) m_pView).setOverScrollMode(View.OVER_SCROLL_NEVER);

        ((RecyclerView) m_pView).addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Items are marked as scrolling on every state change and cleared only when the
                // new state is idle (0).
                updateScrollState(true);
                if(newState==0){
                    updateScrollState(false);
                }
                // At the end of the list the nearest loading ancestor gets autoLoadMore, and at
                // the start it gets autoDownRefresh. If the list can scroll both ways, neither is
                // called.
                if (!canScrollAlong(1)) {   //不能向底部滚动
                    UIPageBaseView pView[] = new UIPageBaseView[1];
                    pView[0] = listView.findRefreshView();

                    if(pView[0] !=null )
                        pView[0].autoLoadMore();
                } else if (!canScrollAlong(-1)) {
                    UIPageBaseView pView[] = new UIPageBaseView[1];
                    pView[0] = listView.findRefreshView();

                    if(pView[0] !=null )
                        pView[0].autoDownRefresh();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Applying its own settings again lets them reach the new view and layout manager.
        // updateAdapter then loads any items already held in m_pListItem.
        cloneAttr(this);
        updateAdapter();
    }
    //更新所有项的滚动状态
    public void updateScrollState(boolean isupdate){
        // Every id in m_pListItem must have an entry in hashItems; a missing one throws
        // NullPointerException at setScrolling.
        for(int i=0;i<m_pListItem.size();i++){
            ItemData pItem = getItem(m_pListItem.get(i));
            pItem.setScrolling(isupdate);
        }

    }
    //重刷事件
    @Override
    public boolean init(UIBaseView pModeView, String sViewModeKey ) {
        // The final key is the template's mode key, "_" and sViewModeKey; mode key "list" and "a"
        // give "list_a".
        setViewModeKey(sViewModeKey);
        init(pModeView);
          if(sViewModeKey!=null){
                setKey(pModeView.getModeKey()+"_"+sViewModeKey);  //这里只是为了确保KEY的唯一，这里或许有一点冗余
        }
        return true;
    }
    //视图更新 函数，对外开运
    @Override
    public boolean init(UIBaseView pModeView, String sViewModeKey, boolean bCreateView) {
        // When bCreateView is false, only the keys and attributes are set and no view is built.
        setViewModeKey(sViewModeKey);
        setModeKey(pModeView.getKey());
        cloneAttr(pModeView);

        if (bCreateView) {
            m_pView = new RecyclerView(EnvironmentTool.getInstance().getApplicationContext());
            ((RecyclerView) m_pView).setOverScrollMode(View.OVER_SCROLL_NEVER);
            ((RecyclerView) m_pView).setItemAnimator(null);
            m_pGridLayoutManager = new GridLayoutManager(EnvironmentTool.getInstance().getActivity(),1);
            m_pListViewAdapter = new ListViewAdapter();

            ((RecyclerView) m_pView).setAdapter(m_pListViewAdapter);
            ((RecyclerView) m_pView).setLayoutManager(m_pGridLayoutManager);



            m_pCurrentView = m_pView;
            UIListView listView = this;

            ((RecyclerView) m_pView).addOnScrollListener(new RecyclerView.OnScrollListener(){
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Here sendScrollMsg does nothing and returns false; subclasses can override
                    // it to send a message on every state change.
                    sendScrollMsg();
                    int top = recyclerView.getScrollY();

                    updateScrollState(true);
                    // State 0 is the idle state. Any pending reset timer is cancelled first so
                    // only the latest one fires. Both branches schedule the same reset one second
                    // later, and the task cancels its timer after the first run, so it fires once.
                    // The Timer posts the reset to the UI thread, which owns the item tables.
                    if(newState==0){
                        if (!((RecyclerView) m_pView).canScrollVertically(1)) {   //不能向底部滚动
                            updateScrollState(true);

                            if(m_pTimer!=null) {
                                m_pTimer.cancel();;
                                m_pTimer=null;
                            }

                            // The task runs after 1000 ms. Its repeat period is never reached
                            // because the first run cancels the timer.
                            m_pTimer  = new Timer();
                            m_pTimer.schedule(new TimerTask(){
                                @Override
                                public void run() {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listView.updateScrollState(false);
                                            listView.m_pTimer.cancel();
                                        }
                                    });
                                }
                            }, 1000,1000);

                        } else {
                            if(m_pTimer!=null) {
                                m_pTimer.cancel();;
                                m_pTimer=null;
                            }
                            m_pTimer  = new Timer();
                            m_pTimer.schedule(new TimerTask(){
                                @Override
                                public void run() {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listView.updateScrollState(false);
                                            listView.m_pTimer.cancel();
                                        }
                                    });
                                }
                            }, 1000,1000);
                        }
                    }
                    // Same end-of-list handling as in createView: load more at the end, refresh at
                    // the start.
                    if (!canScrollAlong(1)) {   //不能向底部滚动
                        UIPageBaseView pView[] = new UIPageBaseView[1];
                        pView[0] = listView.findRefreshView();

                        if(pView[0] !=null )
                            pView[0].autoLoadMore();
                    } else if (!canScrollAlong(-1)) {
                        UIPageBaseView pView[] = new UIPageBaseView[1];
                        pView[0] = listView.findRefreshView();

                        if(pView[0] !=null )
                            pView[0].autoDownRefresh();
                    }



                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

            });
            UIBaseView n = this.getParentView();

            //加载列表数据
            cloneAttr(pModeView);
            updateAdapter();
             // Adds placeholder items only when test mode is on and a test template and a positive
             // count are set.
             addTestChildMode();
        }
        if(sViewModeKey!=null){
            setKey(pModeView.getModeKey()+"_"+sViewModeKey);  //这里只是为了确保KEY的唯一，这里或许有一点冗余
        }

        return true;
    }

    /**
     * Walks up from this view's parent and checks at most five ancestors (i from 0 to 4),
     * returning the first with load-more or pull-down refresh enabled. Returns null if a parent is
     * missing or none of the five qualifies. Each ancestor is cast to UIPageBaseView, so an
     * ancestor of another type throws ClassCastException.
     */
    private UIPageBaseView findRefreshView() {
        // 查找支持加载更多或下拉刷新的父页面，最多尝试五次
        int i=0;
        UIPageBaseView pui =null;
        do {
            UIBaseView n = pui == null ? this.getParentView() : pui.getParentView();
            if(n==null)return null;
            pui =(UIPageBaseView)n;
            if(pui.isLoadMore() ||  pui.isDownRefresh())
                return pui;

            if(i >=4)
                return null;
             i++;
        } while (true);
    }


    @Override
    public boolean refresh( ) {
        return true;
    }

    /**
     * Puts the item at position 0 in both m_pListItem and the adapter, so earlier items move down
     * one place. There is no isInList check: a repeated id replaces its hashItems entry and
     * appears twice in m_pListItem.
     */
    public ItemData pushItem(String sItemId, String sModeId,   Object data  ){
        ItemData pRes = null;
        ((RecyclerView)m_pView).getRecycledViewPool().getRecycledView(0);  //对应的缓存池
        pRes = new ItemData();

        pRes.setModeId(sModeId);
        pRes.setData(data);
        pRes.setItemId(sItemId);
        pRes.setItemIdInt(currentItemId);
        currentItemId++;
        pRes.setListId(getKey());

        pRes =  createControl(pRes,sItemId);
        m_pListItem.add(0,sItemId);
        hashItems.put(sItemId,pRes);
        pRes.setShow(true);
        m_pListViewAdapter.insertData(pRes,0);
        return pRes;

    }
    /**
     * Inserts at iIndex in both tables and the adapter. iIndex must lie in 0..size, otherwise
     * ArrayList.add throws IndexOutOfBoundsException.
     */
    public ItemData insertItem(String sItemId, String sModeId,   Object data ,int iIndex ){
        ItemData pRes = null;
        pRes =new ItemData();
        ((RecyclerView)m_pView).getRecycledViewPool().getRecycledView(iIndex);  //对应的缓存池
        pRes.setModeId(sModeId);
        pRes.setData(data);
        pRes.setItemId(sItemId);
        pRes.setItemIdInt(currentItemId);
        currentItemId++;

        pRes.setListId(getKey());
        pRes = createControl(pRes,sItemId);
        pRes.setShow(true);
        m_pListItem.add(iIndex,sItemId);
        hashItems.put(sItemId,pRes);
        m_pListViewAdapter.insertData(pRes,iIndex);
        return pRes;

    }

    /**
     * Returns null when the id is already present. Otherwise the item is appended at the adapter's
     * current row count; with 3 rows it goes to row 3 and gets index 3.
     */
    public ItemData addItem(String sItemId, String sModeId,   Object data  ){
        ItemData pRes = null;
        if( isInList(sItemId)) {
            return null;
        }

            pRes = new ItemData();

        pRes.setModeId(sModeId);
        pRes.setData(data);
        pRes.setItemId(sItemId);
        pRes.setItemIdInt(currentItemId);
        currentItemId++;
        pRes.setListId(getKey());
        /////////////////创建对象视图
        pRes =  createControl(pRes,sItemId);
        /////////////////加入表中
        m_pListItem.add(sItemId);
        hashItems.put(sItemId,pRes);

        // Adapter errors are printed and swallowed. The item stays in both tables, and
        // updateAdapter can add it later; the same happens when the adapter does not exist yet.
        try {
            if(m_pListViewAdapter!=null) {
                int iIndex = m_pListViewAdapter.getItemCount();
                m_pListViewAdapter.insertData(pRes, iIndex);
                pRes.setIndex(iIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pRes;
    }

    //获取项数据
    public ItemData getItem(String sItemId ){ //UIBaseView
        return hashItems.get(sItemId);
    }

    public boolean isInList(String sItemId){
        ItemData pItem =   hashItems.get(sItemId);
        if( pItem != null)
            return  true;
        return  false;
    }

    /**
     * The position is the id's place in m_pListItem, which the adapter rows follow.
     */
    public boolean deleteItem(String sItemId){
        ItemData pItem =   getItem(sItemId);
        if(pItem==null){
           return false;
        }
        // The position is read before anything is removed, because the adapter row and the list
        // entry are removed at that same index.
        int iTmpCount = m_pListItem.indexOf(sItemId);
        if(pItem != null )
            pItem.getUIBaseView().closeWindow();

        m_pListViewAdapter.removeData(iTmpCount);

        hashItems.remove(m_pListItem.get(iTmpCount));
        m_pListItem.remove(iTmpCount);
        lastItemIndex--;
        return true;
    }
    @Override
    public void setHeight(int iHeight) {
        super.setHeight(iHeight);
    }

    public ArrayList<String> getListItems() {
        return m_pListItem;
    }

    public int getListItemCount() {
        return m_pListItem.size();
    }

    /**
     * An invalid index throws IndexOutOfBoundsException; an empty id returns null without a
     * lookup.
     */
    public ItemData getListItem(int iIndex) {
        String sItemId = m_pListItem.get(iIndex);
        if (sItemId.isEmpty())
            return null;
        return getItem(sItemId);
    }


    /**
     * Inserts each item not yet shown into the adapter at its list position and marks it shown.
     * pushItem and insertItem mark items shown when they create them, so this skips those items.
     */
    protected void updateData() {
        ItemData pItem, pItemData;
        int iCount;
        int iCounCount = m_pListItem.size();
        for(iCount = 0; iCount < iCounCount; ++iCount) {
            pItem = getItem(m_pListItem.get(iCount));
            if(pItem != null && !pItem.isShow() ) {
                m_pListViewAdapter.insertData(pItem, iCount);
                pItemData = getItem(m_pListItem.get(iCount));
                pItemData.setShow(true);
            }
        }
    }

    /**
     * Notifies the single row with payload 0 and then the whole data set.
     */
    public void updateItem(int iItemIndex) {
        if( m_pListViewAdapter!=null){
            m_pListViewAdapter.notifyItemChanged(iItemIndex,0);
            m_pListViewAdapter.notifyDataSetChanged();
        }
    }

    public boolean updateList() {
        if( m_pListViewAdapter!=null){
            m_pListViewAdapter.notifyDataSetChanged();
        }
        return true;
    }

    /**
     * Initialises the item's page from itself with its stored view key. A page without layout
     * params gets params sized to the page's own width and height.
     */
    protected void createControlUI(ItemData pItemData){
        //项节点
        UIPageBaseView pItemView = ((UIPageBaseView)pItemData.getUIBaseView());
        pItemView.init(pItemView,pItemData.getModeObjKey());
        //注意这里设置的宽和高最好是和ITEM的高一致
        if( pItemView.getView().getLayoutParams() == null )
            pItemView.getView().setLayoutParams(new ViewGroup.LayoutParams(pItemView.getWidth(),pItemView.getHeight()));
    }

    //根据项的模板创建对应的页面控件
    protected ItemData createControl(ItemData pItemData,String sViewModeKey){
        //项节点
        UIPageBaseView baseView = null;
        // The page is fetched from FactoryUI under "<modeId>_<itemKey>_<listKey>", e.g. mode
        // "card", item "7" and list "feed" give "card_7_feed". It is then initialised from the
        // mode's config with view key "7_feed" and no view creation. The result is cast to
        // UIPageBaseView.
        String sModeId = ""+pItemData.getModeId();
        String sModteViewKey = ""+sViewModeKey+"_"+pItemData.getListId();
        String sFindName = sModeId + "_" + sModteViewKey;
        baseView=(UIPageBaseView) FactoryUI.getInstance().getControl(sFindName, UIKeyDefine.Page);
        baseView.init(FactoryUI.getInstance().getUIControlConfig(sModeId), sModteViewKey, false);
        baseView.setModeData(pItemData);
        pItemData.setModeObjKey(sModteViewKey);
        pItemData.setUIBaseView(baseView);
       return  pItemData;
    }


    /**
     * The index must be valid for m_pListItem. The adapter row goes first; the tables are cleared
     * last because the lookup below still needs them.
     */
    public boolean removeItem(  int iIndex ){
        ItemData pItem =   getItem( m_pListItem.get(iIndex));
        if(pItem==null)
            return false;
        isRemove = true;
        m_pListViewAdapter.removeData(iIndex);
        getItem(m_pListItem.get(iIndex)).getUIBaseView().closeWindow();
        hashItems.remove(m_pListItem.get(iIndex));
        m_pListItem.remove(iIndex);
        return true;
    }
    public boolean removeAll(){
        isRemove = true;
        lastItemIndex =0;
        // Without a view, only the two tables are cleared. Otherwise every item's page is closed
        // first, which requires each listed id to have a hashItems entry.
        if(m_pView!=null) {
            ((RecyclerView) m_pView).scrollToPosition(0);
            if (m_pListItem != null) {
                for (int iCount = 0; iCount < m_pListItem.size(); iCount++) {
                    getItem(m_pListItem.get(iCount)).getUIBaseView().closeWindow();
                }
            }
            m_pListViewAdapter.removeAll();
            m_pListViewAdapter.notifyDataSetChanged();
        }
        m_pListItem.clear();
        hashItems.clear();
        return true;
    }
    /**
     * The template's item tables are shared by reference, not copied, so later additions or
     * removals through either view change both.
     */
    @Override
    public boolean updatePageAttr( UIBaseView pModeView  ){
        if (pModeView == null)  return false;
        super.updatePageAttr(pModeView);
        //复制itemid
        UIListView ModeView = (UIListView)pModeView;
        m_pListItem = ModeView.m_pListItem;
        hashItems = ModeView.hashItems;


        setOrientation(ModeView.getOrientation());
        setSpanCount(ModeView.getSpanCount());
        setSelectMode(ModeView.getSelectMode());
        setCanScroll(ModeView.isCanScroll());
        updateAdapter(); //重新加载更新一下
        return true;
    }

    /**
     * Does nothing when the adapter's row count equals the list length. Otherwise every listed
     * item the adapter lacks is inserted at its list position, followed by a full refresh.
     */
    protected void updateAdapter(){
        if(m_pListViewAdapter==null)
            return ;
        if( m_pListViewAdapter.getItemCount() == m_pListItem.size())
            return ;
        ItemData pItem = null;
        String sItemId ="";
        for(int i=0;i<m_pListItem.size();i++){
            //对应于快速表
            pItem = getItem( m_pListItem.get(i));
            if (pItem != null){
                sItemId = pItem.getItemId();
                if( !m_pListViewAdapter.isInAdapter(sItemId)){
                    m_pListViewAdapter.insertData(pItem,i);
                }
            }
        }
       updateList();
    }

    /**
     * The template must be a UIListView because of the cast; null returns false before the base
     * copy.
     */
    @Override
    public boolean cloneAttr(UIBaseView pControl) {
        if (pControl == null)  return false;
        super.cloneAttr(pControl);
        UIListView ModeView = (UIListView)pControl;
        setOrientation(ModeView.getOrientation());
        setSpanCount(ModeView.getSpanCount());
        setSelectMode(ModeView.getSelectMode());
        setCanScroll(ModeView.isCanScroll());
        return true;
    }


    @Override
    public boolean closeWindow() {
        super.closeWindow();
        // Needs the adapter, so a view must have been created before the window is closed.
        m_pListViewAdapter.closeAllView();
        return true;
    }
    @Override
    public boolean delete()
    {
        return  super.delete();
    }

    protected boolean closeChildWindow() {
       return true;
    }
    //发送滚动消息
    public boolean  sendScrollMsg(){
        return false;
    }


}
