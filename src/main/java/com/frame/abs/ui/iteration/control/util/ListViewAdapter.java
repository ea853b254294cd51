/*
 * RecyclerView adapter that builds one factory-made page per ItemData row. Rows live in a list
 * whose order is the adapter order, beside a map of item ids for membership checks that
 * insertData, removeData and removeAll keep in step. Since the view type is the position,
 * onCreateViewHolder builds a page for the row at that position. onBindViewHolder then pushes the
 * row into the page and installs a click listener that sends LIST_CLICK_ITEM. Created pages are
 * kept so closeAllView can close them.
 */
package com.frame.abs.ui.iteration.control.util;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected  ArrayList<ItemData>  m_piItemDataArrayList = null;
    protected  MessageManager       m_pMsgManager = null;
    /**
     * Counts successful inserts only; removals never lower it, so it can differ from the list
     * size.
     */
    protected int                   iCurItemCount = 0 ;
    protected ArrayList<UIBaseView>             m_arrUIView = null ;
    /**
     * Maps an item id to "1" while a row with that id is held; a missing key means the id is not
     * held.
     */
    protected Map<String,String>    m_mapItemId= null;
    protected boolean isAutoSize = false;
    protected  boolean isOpenAnim = false;
    protected UIListView uiListView;
    protected GridLayoutManager gridLayoutManager;

    public void setGridLayoutManager(GridLayoutManager gridLayoutManager){
        this.gridLayoutManager = gridLayoutManager;
    }
    public void  openAnim(boolean isOpen){
        isOpenAnim = isOpen;
    }
    public  void setAutoSize(boolean isAutoSize){
        this.isAutoSize = isAutoSize;
    }
    public ListViewAdapter()
    {

        try
        {
            // If this lookup throws, the failure is logged and m_pMsgManager stays null.
            m_pMsgManager =  (MessageManager)(FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager)) ;
        }
        catch(Exception e)
        {
            UILogManagement pUILog = (UILogManagement)(FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)) ;
            pUILog.LogPrintln("ListViewAdapter", "ListViewAdapter", "1", "1", e.toString());
        }
        m_arrUIView = new ArrayList<UIBaseView>();
        m_piItemDataArrayList = new ArrayList<ItemData>();
        m_mapItemId = new HashMap<String,String>();
    }
    public void setUiListView(UIListView uiListView){
        this.uiListView = uiListView;
    }
    public boolean isInAdapter (String  szKey){
        if(szKey==null || szKey.equals("")){
            return false;
        }else{
            // After a row with item id "a" is inserted, isInAdapter("a") is true; null, "" and
            // unknown keys give false.
            return m_mapItemId.get(szKey)==null?false:m_mapItemId.get(szKey).equals("1");
        }
    }
    public boolean insertData(ItemData data, int iIndex)
    {
        boolean bSuccess = false;
        if(m_piItemDataArrayList!=null)
        {
            // Valid indexes run from 0 to the current size, and the size itself appends.
            data.setIndex(iIndex);
            // A duplicate item id rewrites the same map entry, so both rows share one key.
            m_mapItemId.put(data.getItemId(),"1");
            m_piItemDataArrayList.add(iIndex, data);

            notifyItemInserted(iIndex);
            notifyItemChanged(iIndex,0);

            iCurItemCount ++ ;
            bSuccess = true;
        }
        return bSuccess;
    }
    public void closeAllView()
    {
        for(int i=0 ;i<m_arrUIView.size() ;i++)
        {
            m_arrUIView.get(i).closeWindow();
        }
    }
    public boolean removeData(int iIndex)
    {
        {
            // When two rows share an item id, removing either one drops the id from the map
            // although the other remains.
            m_mapItemId.remove(m_piItemDataArrayList.remove(iIndex).getItemId()) ;
            notifyItemRemoved(iIndex);
            notifyDataSetChanged();
        }

        return true;
    }
    /**
     * Always returns true. Entries in m_mapItemId are removed as well.
     */
    public boolean removeAll()
    {
        int iLen = m_piItemDataArrayList.size() ;
        // Listeners are notified before the list is cleared; iCurItemCount is left unchanged.
        notifyItemRangeRemoved(0, iLen);
        notifyDataSetChanged();
        m_piItemDataArrayList.clear();
        m_mapItemId.clear();
        return true;
    }
    protected  UIPageBaseView createControlUI (ItemData pData, int viewType)
    {
        // With mode "card", item id "7", list "L" and view type 3, the keys are "card_7_L" for the
        // configuration page and "card3uiShowviewViewType_L" for the shown page initialised from
        // it. A null mode id becomes "null".
        String szMode = "" + pData.getModeId();
        String szKey = pData.getItemId() + "_" + pData.getListId();
        String szModeId = szMode + "_"+szKey;

        UIPageBaseView pageBaseConfig = (UIPageBaseView)FactoryUI.getInstance().getControl(szModeId, UIKeyDefine.Page);

        String s=viewType+"uiShowviewViewType_"+ pData.getListId();
        String szViewModeId2 = szMode+s;
        UIPageBaseView pageBaseView = (UIPageBaseView)FactoryUI.getInstance().getControl(szViewModeId2, UIKeyDefine.Page);
        pageBaseView.init(pageBaseConfig, s);
        if(pageBaseView.getView().getLayoutParams()==null)
            pageBaseView.getView().setLayoutParams(new ViewGroup.LayoutParams(pageBaseView.getWidth(), pageBaseView.getHeight()));
        m_arrUIView.add(pageBaseView);
        return pageBaseView;
    }
    ViewGroup myParent =null;
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        myParent= parent;
        // viewType equals the position (see getItemViewType), so this takes the row at that
        // position and each position gets its own page.
        ItemData pData = m_piItemDataArrayList.get(viewType);
        UIPageBaseView pageBaseView = createControlUI(pData,viewType);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, replacing any params set in
        // createControlUI.
        LinearLayout.LayoutParams   p2 = new LinearLayout.LayoutParams( -1, -2);
        p2.setMargins(0,0,0,0);
        pageBaseView.getView().setLayoutParams(p2);
        MyViewHolder pMyViewHolder = new MyViewHolder(pageBaseView.getView());
        pageBaseView.setModeData(pData);
        pMyViewHolder.setShowView(pageBaseView);
        return pMyViewHolder;
    }

    @Override
    public long getItemId(int position) {
        ItemData pData = m_piItemDataArrayList.get(position);
        return  pData.getItemIdInt() ;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        protected UIBaseView showView = null ;
        public MyViewHolder(View  v)
        {
            super(v);
        }
        public UIBaseView getShowView()
        {
            return showView;
        }
        public  void setShowView(UIBaseView data){
            showView = data;
        }
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every partial update becomes a full bind.
        onBindViewHolder(holder,position);
    }
    /**
     * Returns 0 if any step throws, including when no GridLayoutManager was set.
     */
    private    int getChildHeight(View view) {
        int height = 0;
        try {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int iWidth= view.getMeasuredWidth();
            int iHeight= view.getMeasuredHeight();
            int childHeightSpec = ViewGroup.getChildMeasureSpec(iHeight,
                    gridLayoutManager.getPaddingTop() + gridLayoutManager.getPaddingBottom() + gridLayoutManager.getPaddingBottom() +   gridLayoutManager.getDecoratedBottom(view) , p.height);
            view.measure(view.getMeasuredWidth(),childHeightSpec);
            int w =
           gridLayoutManager.getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
            height= gridLayoutManager.getDecoratedMeasuredHeight(view)+ p.bottomMargin+p.topMargin;
        }catch (Exception e){

        }

        return height;
    }
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder holderView = (MyViewHolder)holder;
        final UIBaseView showView = holderView.getShowView();
        final ItemData pData = m_piItemDataArrayList.get(position);
        // The holder, shown view and position are refreshed on every bind, so the row reflects its
        // latest binding.
        m_piItemDataArrayList.get(position).setViewHolder(holder);
        pData.setShowView(showView);
        pData.setPosition(position);
        if(showView != null) {
            try {
                showView.setModeData(pData);
                showView.updatePageAttr(pData.getUIBaseView());
                View pView = showView.getView();
                if(pView != null) {
                    // A new listener replaces the old one on each bind and captures this bind's
                    // row.
                    pView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row itself is the payload, keyed by its list id.
                            m_pMsgManager.sendMessage("LIST_CLICK_ITEM", pData.getListId(), "UIListView", pData);
                            if(showView.isM_bIsOpenTest()) {
                                // In test mode, a dialog naming the list is posted to the main
                                // looper.
                                Handler mHandler =        new Handler(Looper.getMainLooper());
                                mHandler.post( new Runnable() {
                                    public void run() {
                                        AlertDialog dlg=new AlertDialog.Builder(EnvironmentTool.getInstance().getActivity()).create();
                                        dlg.setTitle(pData.getListId() +"  列表项  点击了");
                                        dlg.show();
                                    }
                                });
                            }
                        }
                    });

                }

            } catch (Exception e) {
                // Bind failures are logged, not rethrown.
                UILogManagement pUILog = (UILogManagement) (FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
                pUILog.LogPrintln("ListViewAdapter", "onBindViewHolder", "1", "1", e.toString());
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return m_piItemDataArrayList.size();
    }

    public int getCurItemIndex()
    {
        return m_piItemDataArrayList.size();
    }
}
