/*
 * Holds the per-row state that a list adapter keeps for one entry: the row's data object, the ids
 * of its mode and its list, and the view holder and show view attached when the row is bound.
 * Values are filled in at different times. The index is set once at insertion, while position,
 * holder and show view are rewritten on each bind and stay -1 or null until the first one. The
 * string item id feeds the adapter's duplicate check and the long id feeds getItemId.
 */
package com.seltarel.land.ui.iteration.control.util;

import androidx.recyclerview.widget.RecyclerView;

import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 类描述：列表数据机构
 */
public class ItemData{
    private ControlMsgParam controlMsgParam ;
    private String m_szModeId = null;
    private String m_szModeObjKey = null;//列表内模式的key
    private UIBaseView m_pUIBaseView = null;
    private UIBaseView m_pListShowView=null;
    private String m_szListId = null;
    private Object m_pData = null;
    /**
     * Numeric id returned by the adapter's getItemId; it stays 0 unless setItemIdInt is called.
     */
    protected long m_iItemId = 0;
    private int position = -1;// 绑定时项在列表中的位置

    /**
     * Written once by insertData with the index passed in; later inserts or removals do not update
     * it, unlike position.
     */
    private int m_iIndex = -1;// 数组项的索引位置
    /**
     * Key in the adapter's duplicate map; isInAdapter never reports the default empty string as
     * present.
     */
    private String itemId = "";
    /**
     * 是否正在滚动
     */
    private boolean isScrolling = false ;
    /**
     * The holder the row was last bound to; onBindViewHolder writes it again on every bind.
     */
    RecyclerView.ViewHolder viewHolder = null ;

    public void setControlMsgParam(ControlMsgParam controlMsgParam) {
        this.controlMsgParam = controlMsgParam;
    }

    public ControlMsgParam getControlMsgParam() {
        return controlMsgParam;
    }

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }
    private boolean isShow = false ;
    public ItemData(){
        isShow = false ;
    }
    //获取模式表中的控件对应的key
    public String getViewModeKey(){
        // Null until a bind has attached a show view to this row.
        if(m_pListShowView== null){
            return null ;
        }
        return m_pListShowView.getViewModeKey();
    }
    public void setShowView(UIBaseView pShowView){
        this.m_pListShowView = pShowView ;
    }
    public UIBaseView getShowView(){
        return m_pListShowView ;
    }
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
    public long getItemIdInt(){
        return m_iItemId ;
    }
    public void setItemIdInt(long iId){
        this.m_iItemId  = iId ;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * 获取模式对象的key
     * @return
     */
    public String getModeObjKey(){
        return m_szModeObjKey ;
    }

    /**
     * 设置模式对象的key
     * @param szKey
     */
    public void setModeObjKey(String szKey){
        m_szModeObjKey = szKey ;
    }
    /**
     * 获取项数据的索引
     * @return
     */
    public int getIndex(){
        return m_iIndex ;
    }
    public void setIndex(int iIndex){
        m_iIndex = iIndex ;
    }
    /**
     * 数据对应的模式名称
     * @return
     */
    public String getModeId() {
        return m_szModeId;
    }
    /**
     * 数据对应的模式名称
     * @param m_szModeId
     */
    public void setModeId(String m_szModeId) {
        this.m_szModeId = m_szModeId;
    }

    public UIBaseView getUIBaseView() {
        return m_pUIBaseView;
    }

    public void setUIBaseView(UIBaseView m_pUIBaseView) {
        this.m_pUIBaseView = m_pUIBaseView;
    }

    public String getListId() {
        return m_szListId;
    }

    public void setListId(String m_szListId) {
        this.m_szListId = m_szListId;
    }

    public Object getData() {
        return m_pData;
    }

    public void setData(Object m_pData) {
        this.m_pData = m_pData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
