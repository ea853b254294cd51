/*
 * Feeds a RecyclerView from an ordered list of ItemData and builds a separate page view for every
 * row. Because getItemViewType returns the position itself, onCreateViewHolder runs once per
 * distinct position and uses the view type as an index to fetch the row's data and build its page
 * through createControlUI. onBindViewHolder then writes holder, show view and position back into
 * the ItemData and wires a click listener that posts LIST_CLICK_ITEM through the message manager.
 * A map of item ids, kept alongside the list by insertData, removeData and removeAll, lets callers
 * skip rows already present.
 */
package com.seltarel.land.ui.iteration.control.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：假设 tableview
 */
public class ListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ArrayList<ItemData> m_piItemDataArrayList = null;//列表项数据
    protected MessageManager m_pMsgManager = null;
    /**
     * Incremented by each insertData; removeData and removeAll leave it as is, so it counts
     * insertions rather than current rows.
     */
    protected int iCurItemCount = 0;
    protected ArrayList<UIBaseView> m_arrUIView = null;//生存的 UIBaseView
    /**
     * Maps item id to "1". insertData adds entries; removeData and removeAll remove them.
     */
    protected Map<String,String> m_mapItemId = null ;
    protected boolean isAutoSize = false ;
    /**
     * Read by getChildHeight for padding and decorated sizes; if it is not set, that helper falls
     * into its catch and returns 0.
     */
    protected GridLayoutManager gridLayoutManager ;
    protected UIListView uiListView ;
    public void setGridLayoutManager(GridLayoutManager gridLayoutManager){
        this.gridLayoutManager = gridLayoutManager ;
    }
    public void setAutoSize(boolean autoSize){
        this.isAutoSize = autoSize ;
    }
    public void setUiListView(UIListView uiListView){
        this.uiListView = uiListView ;
    }
    //是否已经包含了这个子项，如果有则忽略这个子项
    public boolean isInAdapter(String szId){
        // Null or empty ids count as absent, so rows without an item id are never treated as
        // duplicates.
        if(null == szId || szId.equals("") ){
            return false ;
        }
        // An absent key returns false here, and only the stored value "1" counts as present.
        if(null == m_mapItemId.get(szId) ){
            return false ;
        }
        if(m_mapItemId.get(szId).equals("1") ){
            return true ;
        }
        return false  ;
    }
    public ListViewAdapter (){
        try {
            // A failure to get the message manager is logged and construction continues with the
            // field null.
            m_pMsgManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager) ;
        }catch (Exception e){
            ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement) )
                    .LogPrintln("ListViewAdapter", "ListViewAdapter", "1", "1", e.toString());
        }

        this.m_arrUIView = new ArrayList<UIBaseView>() ;
        this.m_piItemDataArrayList = new ArrayList<ItemData>() ;
        this.m_mapItemId = new HashMap<>() ;
    }
    //向控件添加数据
    public boolean insertData(ItemData itemData,int iIndex){
        if(null == this.m_piItemDataArrayList){
            return false ;
        }
        // The index is recorded first; iIndex must lie in 0..size or ArrayList.add throws
        // IndexOutOfBoundsException, after the map entry has already been written.
        itemData.setIndex(iIndex);
        // A duplicate id only overwrites the "1" entry while the list still gains a second row, so
        // duplicate filtering has to happen through isInAdapter before this call.
        this.m_mapItemId.put(itemData.getItemId(),"1");
        this.m_piItemDataArrayList.add(iIndex,itemData);

        // The insert notification opens a slot at iIndex; the follow-up change with payload 0
        // reaches the three-argument onBindViewHolder, which does a full bind.
        notifyItemInserted(iIndex);
        notifyItemChanged(iIndex,0) ;
        this.iCurItemCount++ ;


        return true ;
    }
    //关闭上面的控件
    public void closeAllView(){
        //通知关闭子项
        for(int iIndex = 0 ; iIndex < this.m_arrUIView.size();iIndex++){
            // Closes every page this adapter has built, including those whose rows were removed,
            // since entries are only ever added to m_arrUIView.
            this.m_arrUIView.get(iIndex).closeWindow();
        }
    }
    public boolean removeData(int iDex){
        // Removes the row and its id in one step; an iDex outside the list throws. If two rows
        // share an id, removing one drops the id for both, and isInAdapter then reports false.
        this.m_mapItemId.remove(this.m_piItemDataArrayList.remove(iDex).getItemId()) ;
        this .notifyItemRemoved(iDex);
        // The full data-set change makes the RecyclerView rebind the rows, which refreshes each
        // ItemData's stored position.
        this.notifyDataSetChanged();
        return true ;
    }
    public boolean removeAll() {
        // The range is reported while the list still has its old size; only then are the list and
        // id map cleared.
        this.notifyItemRangeRemoved(0,m_piItemDataArrayList.size());
        this.notifyDataSetChanged();
        this.m_piItemDataArrayList.clear() ;
        this.m_mapItemId.clear() ;

        return true ;
    }
    protected UIPageBaseView createControlUI(ItemData pData,int iIndex){//创建一个控件

        // Concatenating with "" turns a null mode id into the text "null" rather than throwing.
        String szShowViewId =  pData.getModeId() + "" ;

        //控制器使用唯一id，保证每个子项的控制器都是单独的
        String szCtrolId = pData.getItemId()+"_"+ pData.getListId() + "";
        // With mode id "M", item id "7" and list id "L", the controller id becomes "M_7_L", one
        // per item and list.
        szCtrolId =  szShowViewId +"_"+  szCtrolId ;

        //页面使用类型就可以了，只要数据格式相同，则显示就相同
        String szUIViewType = iIndex + "uiShowviewViewType_" + pData.getListId() ;


        UIPageBaseView pShowViewControll = (UIPageBaseView) FactoryUI.getInstance().getControl(
                szCtrolId,
                UIKeyDefine.Page) ;
        // For index 2 and the same values the page id is "M2uiShowviewViewType_L"; since the view
        // type is the position, each position gets its own page id.
        String szUIViewId =  szShowViewId +""+ szUIViewType ;

        UIPageBaseView pShowView = (UIPageBaseView) FactoryUI.getInstance().getControl(
                szUIViewId,
                UIKeyDefine.Page) ;

        pShowView.init(pShowViewControll,szUIViewType) ;

        // The page's own size is applied only when no layout params exist; onCreateViewHolder then
        // replaces them with match-parent width and wrap-content height.
        if(pShowView.getView().getLayoutParams() ==null){
            pShowView.getView().setLayoutParams(new ViewGroup.LayoutParams(pShowView.getWidth(),
                    pShowView.getHeight() ));
        }

        m_arrUIView.add(pShowView) ;

        return pShowView ;
    }

    /**
     * 返回一个视图表现
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        myParent =  parent ;
        
        //偏移的 是索引
        ItemData pData = m_piItemDataArrayList.get( viewType) ;

        //创建view
        UIPageBaseView pShowView = createControlUI(pData,viewType) ;
        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) ;
        params.setMargins(0,0,0,0);
        pShowView.getView().setLayoutParams( params);
        MyViewHolder pViewHolder = new MyViewHolder(pShowView.getView()) ;

        pShowView.setModeData(pData);
        pViewHolder.setShowView( pShowView) ;
        return pViewHolder ;
    }

    @Override
    public long getItemId(int position) {
        // Returns the row's numeric id from ItemData; a row never given one returns 0.
        ItemData  itemData = m_piItemDataArrayList.get(position);
        return  itemData.getItemIdInt();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so partial updates such as insertData's notifyItemChanged(iIndex,
        // 0) get a full bind.
        onBindViewHolder(holder,position) ;
    }
    //在上一部中算项的高度
    private int getChildHeight(View child) {

        // Measures the child against the grid layout manager's padding and decorations, then
        // returns the decorated height plus top and bottom margins; any exception, such as layout
        // params of another type, yields 0.
        int iHeight = 0  ;
        try {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int widthUsed = child.getMeasuredWidth();
            int widthSpec = ViewGroup.getChildMeasureSpec(child.getMeasuredHeight(),
                    gridLayoutManager.getPaddingTop() + gridLayoutManager.getPaddingBottom() +
                            gridLayoutManager.getPaddingBottom() +
                            gridLayoutManager.getDecoratedBottom(child) ,
                    lp.height);
            child.measure(child.getMeasuredWidth(), widthSpec);
            int decoratedWidth = gridLayoutManager.getDecoratedMeasuredWidth(child);
            int leftMargin = lp.leftMargin;
            int rightMargin = lp.rightMargin;
            int heightWithBottom = gridLayoutManager.getDecoratedMeasuredHeight(child) + lp.bottomMargin;
            int topMargin = lp.topMargin;
            iHeight = heightWithBottom + topMargin;
        }catch (Exception e){
            return 0 ;
        }
        return  iHeight ;
    }
    ViewGroup myParent = null ;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateViewHolder, so the cast holds; getShowView can still be null,
        // which the check below covers.
        final UIBaseView showView = ((MyViewHolder) holder).getShowView() ;

        ItemData pData = m_piItemDataArrayList.get(position);
        // Holder, show view and position are written into the ItemData on every bind, so they
        // reflect the latest binding rather than the insertion index.
        m_piItemDataArrayList.get(position).setViewHolder(holder);
        pData.setShowView(showView);
        pData.setPosition(position);
        if (showView != null) {
            try {
                showView.setModeData(pData);
                // Page attributes come from the UIBaseView stored on the ItemData, which is a
                // separate object from the show view being updated.
                showView.updatePageAttr(pData.getUIBaseView());
                View view = showView.getView();


                if (view != null) {

                    // Each bind sets a new listener that replaces the last one; it captures pData,
                    // so a click reports the ItemData this holder was last bound to.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //项被点击了
                            m_pMsgManager.sendMessage(
                                    "LIST_CLICK_ITEM",
                                    pData.getListId(),
                                    "UIListView",
                                    pData);
                            // In test mode a dialog naming the list is posted to the main looper,
                            // using the activity from EnvironmentTool as its context.
                            if (showView.isM_bIsOpenTest()) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    public void run() {

                                        Context context = EnvironmentTool.getInstance().getActivity();
                                        AlertDialog dialog = new AlertDialog.Builder(context).create();
                                        dialog.setTitle(pData.getListId()+"  列表项  点击了");
                                        dialog.show();
                                    }
                                });
                            }
                        }
                    });

                }

            } catch (Exception e) {
                ((UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement))
                        .LogPrintln("ListViewAdapter", "onBindViewHolder", "1", "1", e.toString());
            }

        }
    }
    public int getCurItemIndex(){
        // Equals the row count, which is also the index at which insertData appends a row at the
        // end.
        return this.m_piItemDataArrayList.size() ;
    }

    @Override
    public int getItemCount() {
        return  this.m_piItemDataArrayList.size() ;
    }


    /**
     * 返回视图的类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }

    /**
     * 定义自己的viewHolder
     */
    public  static class MyViewHolder extends RecyclerView.ViewHolder {
        protected UIBaseView showView = null ;
        public MyViewHolder(View view ) {
            super(view);

        }
        public UIBaseView getShowView(){
            return showView ;
        }
        public void setShowView (UIBaseView showView){
            this.showView = showView ;
        }
    }
}
