/*
 * A list control backed by a RecyclerView, whose rows are page views built from a template.
 * addItem, pushItem and insertItem make an ItemData and have createControl build its
 * UIPageBaseView. They record the id in m_pListItem, in hashItems and in the ListViewAdapter, and
 * the removal methods undo all three. Settings come from JSON or are copied by cloneAttr, and they
 * reach the GridLayoutManager once createView or init with isCreateUI has built it. Scroll-state
 * changes flag every row as scrolling or not, and at either end notify the ScorllListener and a
 * refreshable ancestor page.
 */
package com.frame.abs.ui.iteration.control;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.util.ItemData;
import com.frame.abs.ui.iteration.control.util.ListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Two structures must stay in step: m_pListItem gives row order and the adapter position, and
 * hashItems maps each id to its ItemData.
 */
public class UIListView extends UIBaseView {
    //ORIENTATION
    public  final static int      TYPE_VERTICAL              = 1;
    /**
     * Any orientation other than TYPE_VERTICAL lays the grid out horizontally, including the 0
     * that optInt returns for a missing list_orientation.
     */
    public  final static int	  TYPE_HORIZONTAL			 = 2;
    //select mode
    public  final static int     SEL_NORMAL                  = 1;
    /**
     * The select modes are only stored, copied and returned; nothing in this class acts on them.
     */
    public  final static int     SEL_SINGLE                  = 2;
    public  final static int     SEL_MULTIPLE                = 3;
    /**
     * The layout manager is created with one span and only takes this value when setSpanCount runs
     * after the view is built.
     */
    protected int   m_iSpanCount   	        = 0;                                         //占据的列数;
    protected int   m_iOrientation          = TYPE_VERTICAL;                             //排列方式
    /**
     * Reset to 0 by removeAll and decremented by deleteItem; no method here increases it.
     */
    protected int   lastItemIndex           = 0;
    protected boolean isCanScroll			= true  ;									//是否可以滑动
    protected int   m_iSelectMode       	= SEL_NORMAL;
    /**
     * Each new ItemData takes the current value as its integer id before it is incremented;
     * removeAll does not reset it, so ids keep rising across clears.
     */
    protected long  currentItemId			= 0;

    /**
     * Both stay null until createView or init with isCreateUI builds the RecyclerView;
     * setOrientation and setSpanCount skip them while null, and addItem then records the item
     * without a row, which updateAdapter inserts later.
     */
    private GridLayoutManager     m_pGridLayoutManager      = null;
    private ListViewAdapter       m_pListViewAdapter        = null;
     /**
      * Holds the pending delayed reset of the rows' scrolling flag, scheduled by the isCreateUI
      * scroll listener.
      */
     Timer m_pTimer = null;
    /**
     * 事件监听器
     */
    private ScorllListener scorllListener;


    /**
     * 是否需要延时加载
     */
    protected boolean  isneedDelay = false;

    public boolean isCanScroll() {
        return isCanScroll;
    }

    /**
     * Maps the flag onto RecyclerView nested scrolling once the view exists; before that the value
     * is kept and later applied by the cloneAttr call that follows view creation.
     */
    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
        if(null != this.m_pView){
            if(!isCanScroll) ((RecyclerView)m_pView).setNestedScrollingEnabled(false);
            else  ((RecyclerView)m_pView).setNestedScrollingEnabled(true);
        }
    }

    public  void addListener(ScorllListener scorllListener){
        this.scorllListener =  scorllListener;
    }

    /**
     * scrollToButton fires at the far end and scorllToTop at the start; scrollStop is sent only by
     * the createView listener when scrolling goes idle.
     */
    public interface ScorllListener{
        void scrollToButton();
        void scorllToTop();
        void scrollStop();
    }

    public int getSpanCount() {
        return m_iSpanCount;
    }

    public void setSpanCount(int iSpanCount) {
        // Zero or negative counts become 1, so a missing list_span_count (optInt gives 0) yields a
        // single column, or a single row when horizontal.
        m_iSpanCount = iSpanCount<=0?1:iSpanCount;
        if(m_pView!=null){
            if(null != m_pGridLayoutManager){
                m_pGridLayoutManager.setSpanCount(m_iSpanCount);
            }

        }
    }

    /**
     * 获取排列方向
     * @return
     */
    public int getOrientation() {
        return m_iOrientation;
    }

    // Whether the list can still scroll in iDirection (1 on, -1 back) along its orientation.
    protected boolean canScrollAlong(int iDirection) {
        return m_iOrientation==TYPE_VERTICAL ? ((RecyclerView) m_pView).canScrollVertically(iDirection) : ((RecyclerView) m_pView).canScrollHorizontally(iDirection);
    }

    /**
     * 设置排列方向
     * @param iOrientation
     */
    public void setOrientation(int iOrientation) {
        m_iOrientation = iOrientation;
        // Without a view only the field changes; createView and init with isCreateUI reapply it
        // through cloneAttr once the layout manager exists.
        if(m_pView!=null ){
            // 竖向排列
            if(null != m_pGridLayoutManager){
                if(m_iOrientation == TYPE_VERTICAL) {
                    m_pGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                }else{
                    m_pGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                }
            }

        }
    }

    /**
     * 获取模式
     * @return
     */
    public int getSelectMode() {
        return m_iSelectMode;
    }

    /**
     * 设置模式
     * @param m_iSelectMode
     */
    public void setSelectMode(int m_iSelectMode) {
        this.m_iSelectMode = m_iSelectMode;
    }


    boolean  isRemove       = false;
    protected ArrayList<String> m_pListItem = new ArrayList<String >();
    protected HashMap<String, ItemData> hashItems = new HashMap<String, ItemData>();


    public UIListView(){

    }

    /**
     * Passes each message to every item's show view and page view in hashItems order, which a
     * HashMap leaves unspecified; the result is false whatever the items return.
     */
    @Override
    public boolean receiveMsg(String msgId,String msgDes,Object preData){
        String szKey;
        ItemData itemData;

        for(Iterator iter = this.hashItems.keySet().iterator(); iter.hasNext();){
            szKey = (String)iter.next();
            itemData = this.hashItems.get(szKey);
            if(itemData != null){
                UIBaseView showView = itemData.getShowView();
                if(showView != null) showView.receiveMsg(msgId, msgDes, preData);
                UIBaseView baseView = itemData.getUIBaseView();
                if(baseView != null) baseView.receiveMsg(msgId, msgDes, preData);

            }
        }
        return false;
    }

    /**
     * Called at the start of each scroll-state change in the isCreateUI listener; here it has no
     * effect and returns false.
     */
    public boolean sendScrollMsg(){

        return false;
    }

    public  boolean init(JSONObject pJsonObj){
        // Null input fails at once; the list settings are read only when the base init succeeds.
        if(pJsonObj == null) return false;

        boolean bResult = super.init(pJsonObj);
        if(bResult){
            int iOrientation = pJsonObj.optInt("list_orientation");
            setOrientation(iOrientation);

            setSpanCount(pJsonObj.optInt("list_span_count"));

            setSelectMode(pJsonObj.optInt("list_select_mode"));

            setSelectMode(pJsonObj.optInt("list_select_mode"));
            String canscroll = pJsonObj.optString("is_can_scroll") ;

            // Only the exact strings false or 0 turn scrolling off; any other text turns it on.
            if(canscroll.equals("false") || canscroll.equals("0")) setCanScroll(false);
            else setCanScroll(true);

            bResult = true;
        }

        return bResult;
    }

    /**
     * pUIBaseView must be a UIListView, because cloneAttr casts it. The view is built last, and
     * createView reapplies these copied settings to the new layout manager.
     */
    @Override
    public boolean init(UIBaseView pUIBaseView){
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);
        createView();

        return true;
    }


    /**
     * 查找父类的刷新对象
     * @return
     */
    private  UIPageBaseView findRefreshView(){
        // Walks up from the parent to the first ancestor that supports load-more or pull-down
        // refresh. It gives up and returns null after five levels.
        UIPageBaseView pParent = null;
        int iCount = 0;
        while (true){
            // The cast requires every ancestor visited to be a UIPageBaseView; the fifth ancestor
            // is tested with iCount at 4, and if it fails too the result is null.
            pParent = (UIPageBaseView)(pParent == null ? getParentView() : pParent.getParentView());
            if(pParent == null) break;
            if(pParent.isLoadMore() || pParent.isDownRefresh()) break;
            if(iCount >= 4){
                pParent = null;
                break;
            }
            iCount++;
        }
        return pParent;
    }

    //滚动
    public void scrollToPosition(int iPosition){

        if(m_pView != null){
            ((RecyclerView)m_pView).scrollToPosition(iPosition);
        }
    }

    //滚动到底部
    public boolean scrollToButtom(){
        if(m_pView != null){
            // The last position is the count minus one: with 3 rows it scrolls to 2, and with an
            // empty adapter the position passed is -1.
            int iPosition = m_pListViewAdapter.getItemCount();
            ((RecyclerView)m_pView).scrollToPosition(iPosition-1);
            return true;
        }

        return false;
    }

    //滚动到顶部
    public boolean scrollToTop(){
        if(m_pView != null){
            ((RecyclerView)m_pView).scrollToPosition(0);
            // Unlike the scroll to the end, this also makes the adapter rebind every row.
            m_pListViewAdapter.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    //滚动到左边
    public boolean scrollToLeft(){

        // Same steps as scrollToTop; position 0 is the left end of a horizontal list.
        if(m_pView != null){
            ((RecyclerView)m_pView).scrollToPosition(0);
            m_pListViewAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    //滚动到右边
    public boolean scrollToRight(){
        if(m_pView != null){
            // Same steps as scrollToButtom; the last position is the right end of a horizontal
            // list.
            int iPosition = m_pListViewAdapter.getItemCount();
            ((RecyclerView)m_pView).scrollToPosition(iPosition-1);
            return true;
        }
        return false;
    }

    /**
     * In test mode, fills the list with getM_testChildCount() rows of the test template, with ids
     * 0test, 1test and so on; addItem skips ids already present, so a second call adds nothing.
     */
    public void addTestChildMode(){
        if(!isM_bIsOpenTest()) return ;
        if(this.getM_testChildCode() != null && !this.getM_testChildCode().isEmpty()){
            if(this.getM_testChildCount() > 0){
                for(int i=0; i<this.getM_testChildCount(); i ++){
                    addItem(i+"test", this.getM_testChildCode(), null);
                }
            }
        }
    }

    protected void createView(){
        RecyclerView pRecyclerView = new RecyclerView(EnvironmentTool.getInstance().getActivity());
        m_pView = pRecyclerView;
        // Nested scrolling starts off; cloneAttr(this) below turns it back on unless scrolling was
        // disabled.
        m_pView.setNestedScrollingEnabled(false);
        //添加显示的方式

        m_pGridLayoutManager = new GridLayoutManager(EnvironmentTool.getInstance().getActivity(), 1);
        m_pListViewAdapter   = new ListViewAdapter();
        pRecyclerView.setAdapter(m_pListViewAdapter);
        pRecyclerView.setLayoutManager(m_pGridLayoutManager);
        // With no item animator, inserts and removals appear without animation.
        pRecyclerView.setItemAnimator(null);
        pRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        m_pCurrentView = m_pView;
        UIListView view = this;
        pRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                // Every state change first flags all rows as scrolling, and the idle state clears
                // the flag at once, so in this listener rows see true only while a drag or fling
                // is in progress.
                updateScrollState(true);
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    updateScrollState(false);
                    //滚动停止
                    if(scorllListener != null){
                        scorllListener.scrollStop();
                    }
                }
                //无法继续向下滚动
                if(!canScrollAlong(1)){
                    //底部
                    if(scorllListener != null){
                        // A list too short to scroll either way counts as at its far end, so
                        // load-more is requested rather than refresh.
                        scorllListener.scrollToButton();
                    }
                    // The nearest ancestor that can load more is asked to do so after the
                    // ScorllListener has been told.
                    UIPageBaseView parent = view.findRefreshView();
                    if(parent != null) parent.autoLoadMore();

                }else if(!canScrollAlong(-1)){
                    //滚动到顶部
                    UIPageBaseView parent = view.findRefreshView();
                    // At the start, the refreshable ancestor is told before the ScorllListener.
                    if(parent != null) parent.autoDownRefresh();
                    if(scorllListener != null){
                        scorllListener.scorllToTop();
                    }

                }
                super.onScrollStateChanged(recyclerView,newState);
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        // cloneAttr(this) reapplies this object's own orientation, span count and scroll flag, now
        // that the layout manager exists.
        cloneAttr(this);
        // Inserts rows for any items recorded while the adapter was still null.
        updateAdapter();
    }
    /**
     * Visits rows in list order; every id in m_pListItem must have an ItemData in hashItems.
     */
    public void  updateScrollState(boolean isScrolling){
        for(int i=0; i<m_pListItem.size(); i++){
            ItemData itemData = getItem(m_pListItem.get(i));
            itemData.setScrolling(isScrolling);
        }
    }

    /**
     * Runs the one-argument init and then, if szKey is given, renames the list to the template's
     * mode key, _ and szKey; for example mode key home and szKey 3 give home_3.
     */
    public boolean init(UIBaseView pUIBaseView, String szKey){

        setViewModeKey(szKey);
        init(pUIBaseView);
        if(szKey != null){
            this.setKey( pUIBaseView.getModeKey()+"_"+szKey);
        }
        return true;
    }
    /**
     * Settings are copied before the view exists and copied again once it is built, so they reach
     * the new layout manager; the key is renamed and pageComplete is called whether or not a view
     * is created.
     */
    public boolean init(UIBaseView pUIBaseView, String szKey , boolean isCreateUI){
        setViewModeKey(szKey);
        this.setModeKey( pUIBaseView.getKey());
        cloneAttr(pUIBaseView);

        if(isCreateUI){

            RecyclerView pRecyclerView = new RecyclerView(EnvironmentTool.getInstance().getActivity());
            m_pView = pRecyclerView;
            //不能跳出ScrollView;
            pRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            pRecyclerView.setItemAnimator(null);
            //添加显示的方式

            m_pGridLayoutManager = new GridLayoutManager(EnvironmentTool.getInstance().getActivity(), 1);
            m_pListViewAdapter   = new ListViewAdapter();
            pRecyclerView.setAdapter(m_pListViewAdapter);
            pRecyclerView.setLayoutManager(m_pGridLayoutManager);

            m_pCurrentView = m_pView;
            UIListView view = this;
            pRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    sendScrollMsg();
                    recyclerView.getScrollY();
                    updateScrollState(true);
                    // When idle, rows keep the scrolling flag and a timer clears it about a second
                    // later, whether or not the list is at its vertical end.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        if(!((RecyclerView)m_pView).canScrollVertically(1)){
                            updateScrollState(true);
                            if(m_pTimer != null){
                                m_pTimer.cancel();
                                m_pTimer = null;
                            }
                            // Any pending timer is cancelled first, so only one reset is ever
                            // scheduled. The reset fires after 1000 ms, posted by the Timer to the
                            // UI thread, and then cancels itself.
                            m_pTimer = new Timer();
                            m_pTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.updateScrollState(false);
                                            // view.m_pTimer is read when the posted task runs, so
                                            // it cancels whichever Timer the field holds at that
                                            // moment.
                                            view.m_pTimer.cancel();
                                        }
                                    });
                                }
                            },1000, 1000);

                        }else {
                            if(m_pTimer != null){
                                m_pTimer.cancel();
                                m_pTimer = null;
                            }
                            // Same one-second delayed reset as the at-end branch.
                            m_pTimer = new Timer();
                            m_pTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.updateScrollState(false);
                                            view.m_pTimer.cancel();
                                        }
                                    });
                                }
                            },1000, 1000);

                        }
                    }

                    // At the far end this listener tells the ancestor before the ScorllListener,
                    // and it never sends scrollStop.
                    if(!canScrollAlong(1)){
                        UIPageBaseView parent = view.findRefreshView();
                        if(parent != null) parent.autoLoadMore();
                        if(scorllListener != null){
                            scorllListener.scrollToButton();
                        }
                    }else if(!canScrollAlong(-1)){
                        UIPageBaseView parent = view.findRefreshView();
                        if(parent != null) parent.autoDownRefresh();
                        if(scorllListener != null){
                            scorllListener.scorllToTop();
                        }
                    }
                    super.onScrollStateChanged(recyclerView,newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            getParentView();
            // Copied again so that orientation, span count and scroll flag reach the newly built
            // layout manager.
            cloneAttr(pUIBaseView);
            updateAdapter();
            // Test rows are added only after the adapter exists, so each one is inserted as a row
            // at once.
            addTestChildMode();

        }

        if(szKey != null){
            this.setKey( pUIBaseView.getModeKey()+"_"+szKey);
        }
        this.pageComplete();
        return true;
    }
    public boolean refresh(){
        if(m_pView != null){


        }
        return true;
    }

    /**
     * ITEM
     */
    public ItemData pushItem(String  itemId, String modelId , Object data){
        // Adds at the top: the id goes to index 0 of m_pListItem and row 0 of the adapter, and the
        // other rows shift down. No duplicate check is made, so a repeated id replaces its
        // hashItems entry and also appears a second time in m_pListItem.
        RecyclerView pRecyclerView = (RecyclerView)m_pView;
        pRecyclerView.getRecycledViewPool().getRecycledView(0);
        ItemData pData = new ItemData();
        pData.setModeId(modelId);
        pData.setData(data);
        pData.setItemId(itemId);
        // Each item takes the counter's current value; the third item ever created gets 2.
        pData.setItemIdInt(currentItemId);
        currentItemId++;
        pData.setListId(this.getKey());

        // The ids and list key must be set first, because createControl derives the view's key
        // from them.
        pData = this.createControl(pData, itemId);
        m_pListItem.add(0, itemId);
        hashItems.put(itemId, pData);
        pData.setShow(true);
        m_pListViewAdapter.insertData(pData, 0);

        return pData;
    }

    public void openAnim(boolean isOpen){
        // Has no effect until the adapter exists.
        if(m_pListViewAdapter != null)
         m_pListViewAdapter.openAnim(isOpen);
    }

    public ItemData insertItem(String  itemId, String modelId , Object data, int index){

        ItemData pData = new ItemData();
        RecyclerView pRecyclerView = (RecyclerView)m_pView;
        pRecyclerView.getRecycledViewPool().getRecycledView(index);
        pData.setModeId(modelId);
        pData.setData(data);
        pData.setItemId(itemId);
        pData.setItemIdInt(currentItemId);
        currentItemId++;
        pData.setListId(this.getKey());

        pData = this.createControl(pData, itemId);
        pData.setShow(true);
        m_pListItem.add(index, itemId);
        hashItems.put(itemId, pData);
        m_pListViewAdapter.insertData(pData, index);

        return pData;
    }

    public ItemData addItem(String  itemId, String modelId , Object data){
        // A duplicate id returns null and changes nothing.
        if(isInList(itemId) ){
            return null;
        }


        ItemData pData = new ItemData();
        pData.setModeId(modelId);
        pData.setData(data);
        pData.setItemId(itemId);
        pData.setItemIdInt(currentItemId);
        currentItemId++;
        pData.setListId(this.getKey());

        pData = this.createControl(pData, itemId);


        m_pListItem.add(itemId);
        hashItems.put(itemId, pData);

        try{
            if(m_pListViewAdapter != null){
                // The new row goes at the adapter's current count, so with 4 rows it becomes row
                // 4, and that position is stored on the item.
                int iIndex = m_pListViewAdapter.getItemCount();
                m_pListViewAdapter.insertData(pData, iIndex);
                pData.setIndex(iIndex);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return pData;
    }

    public ItemData getItem(String itemId){
        ItemData pData = hashItems.get(itemId);
        return pData;
    }

    /**
     * True exactly when hashItems holds a non-null entry for the id.
     */
    public boolean isInList(String itemId){
        ItemData iData = hashItems.get(itemId);
        if(iData == null) return false;
        return true;
    }

    /**
     * Unknown ids give false. Otherwise the row's page view is closed before its adapter row, map
     * entry and list id are removed, all at one position.
     */
    public boolean deleteItem(String itemId){
        ItemData itemData = getItem(itemId);
        if(itemData == null) return false;
        // The position is the id's place in m_pListItem, which the adapter rows follow.
        int index = m_pListItem.indexOf(itemId);
        if(itemData != null){
            UIBaseView view = itemData.getUIBaseView();

            view.closeWindow();
        }
        m_pListViewAdapter.removeData(index);
        hashItems.remove(m_pListItem.get(index));
        m_pListItem.remove(index);
        lastItemIndex --;
        return true;
    }

    public void setHeight(int iHeight){
        super.setHeight(iHeight);
    }

    public  ArrayList<String>  getListItems(){
        // The live list is returned, so changes made through it bypass hashItems and the adapter.
        return m_pListItem;
    }

    /**
     * 获取LIST数量
     * @return
     */
    public int getListItemCount(){

        return  m_pListItem.size();
    }

    /**
     * 获取ITEM
     *
     * @param iIndex
     * @return
     */
    public ItemData getListItem(int iIndex) {
        // Indexes outside the list throw IndexOutOfBoundsException; an empty id gives null without
        // a lookup.
        String itemId = this.m_pListItem.get(iIndex);

        if(!itemId.isEmpty()){
            return getItem(itemId);
        }

        return null;
    }

    protected void updateData(){
        // Inserts each recorded item whose show flag is false at its list position and then marks
        // it shown; pushItem and insertItem set the flag themselves, but addItem does not.
        int iLen = this.m_pListItem.size();

        for(int i=0; i<iLen; i++){
            ItemData pData = getItem(m_pListItem.get(i));
            if(pData != null && pData.isShow() == false){
                m_pListViewAdapter.insertData(pData, i);
                getItem(m_pListItem.get(i)).setShow(true);
            }
        }
    }
    public void updateItem(int iIndex){
        if(m_pListViewAdapter != null){
            // The single row is notified with a payload, then the whole data set, so every row
            // rebinds.
            m_pListViewAdapter.notifyItemChanged(iIndex,0);     //确定位置
            m_pListViewAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 重新绘制
     */
    public boolean updateList(){
        if(m_pListViewAdapter != null){
            m_pListViewAdapter.notifyDataSetChanged();
        }

        return true;
    }

    protected void createControlUI(ItemData pData){
        // Initialises the item's page view under its object key and, if it has no layout params
        // yet, sizes them from its own width and height.
        UIPageBaseView pageBaseView = ((UIPageBaseView)pData.getUIBaseView());
        pageBaseView.init(pageBaseView, pData.getModeObjKey());

        if(pageBaseView.getView().getLayoutParams() == null){
            pageBaseView.getView().setLayoutParams(new ViewGroup.LayoutParams(pageBaseView.getWidth(), pageBaseView.getHeight()));
        }
    }

    protected ItemData createControl(ItemData pData, String iIndex){

        // iIndex carries the item id. Concatenating with the empty string turns a null mode id
        // into the text null.
        String szMode = "" + pData.getModeId();
        String szKey  = iIndex + "_" + pData.getListId();
        // The row key is the item id, _ and the list key, and the factory id puts the template id
        // in front: template card, item a and list home_3 give a_home_3 and card_a_home_3.
        String szModeId = szMode+"_" + szKey;
        UIPageBaseView pageBaseView = (UIPageBaseView)FactoryUI.getInstance().getControl(szModeId, UIKeyDefine.Page);
        UIBaseView pViewConfig        = FactoryUI.getInstance().getUIControlConfig(szMode);

        pageBaseView.init(pViewConfig, szKey, false);



        // Links item and page view both ways: the view gets the data and the item gets the view
        // and its key.
        pageBaseView.setModeData(pData);
        pData.setModeObjKey(szKey);
        pData.setUIBaseView(pageBaseView);

        return pData;
    }

    public boolean removeItem(int index){
        // The position must be inside the list or get throws. Unlike deleteItem, the adapter row
        // is removed before the view is closed, isRemove is set, and lastItemIndex is left
        // unchanged.
        ItemData itemData = getItem(m_pListItem.get(index));
        if (itemData == null) {
            return false;
        }
        isRemove = true;
        m_pListViewAdapter.removeData(index);
        UIBaseView view = getItem(m_pListItem.get(index)).getUIBaseView();
        view.closeWindow();
        hashItems.remove(m_pListItem.get(index));

        m_pListItem.remove(index);

        return true;
    }

    public boolean removeAll(){
        // isRemove stays true afterwards, because nothing here resets it.
        isRemove = true;
        lastItemIndex = 0;
        // Row views are closed and the adapter emptied only when the view exists; both structures
        // are cleared either way.
        if(m_pView != null){
            ((RecyclerView)m_pView).scrollToPosition(0);
            if(m_pListItem != null){
                for(int i=0; i< m_pListItem.size(); i++){
                    getItem(m_pListItem.get(i)).getUIBaseView().closeWindow();
                }
            }

            m_pListViewAdapter.removeAll();
            m_pListViewAdapter.notifyDataSetChanged();
        }
        m_pListItem.clear();
        hashItems.clear();
        return true;
    }

    public boolean updatePageAttr(UIBaseView pBaseConfig){
        if(pBaseConfig == null) return false;
        super.updatePageAttr(pBaseConfig);
        UIListView pControlConfig = (UIListView)pBaseConfig;

        // Takes over the source list's structures by reference, so both lists then share the same
        // items; pBaseConfig must be a UIListView.
        m_pListItem = ((UIListView)pBaseConfig).m_pListItem;
        hashItems = ((UIListView)pBaseConfig).hashItems;
        setOrientation(((UIListView)pBaseConfig).getOrientation());
        setSpanCount(((UIListView)pBaseConfig).getSpanCount());
        setSelectMode(((UIListView)pBaseConfig).getSelectMode());

        setCanScroll(((UIListView)pBaseConfig).isCanScroll());
        updateAdapter();

        return true;
    }

    protected void updateAdapter(){
        // Runs only when the adapter count differs from the list size; equal counts skip the pass.
        // For example, with three ids recorded and an empty adapter, rows 0, 1 and 2 are inserted
        // in order.
        if(m_pListViewAdapter != null){
            int iCount = m_pListViewAdapter.getItemCount();
            if(iCount != m_pListItem.size() ){
                String szKey;
                ItemData item;

                for(int i=0; i< m_pListItem.size(); i++){
                    item = this.getItem(m_pListItem.get(i));
                    if(item != null){
                        szKey = item.getItemId();
                        if(!m_pListViewAdapter.isInAdapter(szKey)){
                            m_pListViewAdapter.insertData(item, i);
                        }
                    }

                }
                this.updateList();
            }
        }
    }

    public boolean cloneAttr(UIBaseView pBaseConfig){
        if(pBaseConfig == null) return false;
        // Copies base attributes and then the list settings, but not the item structures, which
        // only updatePageAttr takes over; pBaseConfig must be a UIListView.
        super.cloneAttr(pBaseConfig);
        UIListView pControlConfig = (UIListView)pBaseConfig;

        setOrientation(((UIListView)pBaseConfig).getOrientation());
        setSpanCount(((UIListView)pBaseConfig).getSpanCount());
        setSelectMode(((UIListView)pBaseConfig).getSelectMode());

        setCanScroll(((UIListView)pBaseConfig).isCanScroll());

        return true;
    }

    @Override
    public boolean closeWindow(){
        // Closes this view through the base class and then every view the adapter holds, so the
        // adapter must already exist.
        super.closeWindow();
        m_pListViewAdapter.closeAllView();
        return true;
    }

    protected boolean closeChildWindow(){
        return true;
    }

    @Override
    public boolean delete(){
        return super.delete();
    }

}
