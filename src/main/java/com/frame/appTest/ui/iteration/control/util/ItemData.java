/*
 * Mutable record for one list entry, tying its data object to the views, layout keys, adapter
 * position and RecyclerView view holder that display it. Apart from the view mode key, which is
 * read through the shown view, it has only plain getters and setters. Callers set and read each
 * field themselves, so nothing here checks that the fields agree with each other.
 */
package com.frame.appTest.ui.iteration.control.util;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.appTest.ui.iteration.control.UIBaseView;

/**
 * 列表数据项数据类
 */
public class ItemData {


    // UI视图key
    private String m_szModeId = null;
    // UI视图key
    private String m_szModeObjKey = null;
    // 视图
    private UIBaseView m_pUIBaseView = null;
    // 列表内视图
    private UIBaseView m_pListShowView = null;
    // 关联UI布局key
    private String m_szListId = null;
    // 数据项数据
    private Object m_pData = null;
    //下标
    private int position = -1;
    // 视图下标
    private int m_iIndex = -1;
    // 唯一标识key
    private String itemId = "";
    // 是否正在滚动中
    private boolean isScrolling = false;
    // 对应viewHolder
    RecyclerView.ViewHolder viewHolder = null;

    //当前点位下的item是否是显示状态
    private boolean isShow = false;

    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * Delegates to the view set by setShowView, so it returns null until that view is assigned;
     * the UIBaseView field is not consulted here.
     */
    public String getViewModeKey() {
        if (m_pListShowView == null) {
            return null;
        }
        return m_pListShowView.getViewModeKey();
    }

    public void setShowView(UIBaseView pView) {
        m_pListShowView = pView;
    }

    public UIBaseView getShowView() {
        return m_pListShowView;
    }

    /**
     * Defaults to an empty string rather than null, though setItemId will store null if given it.
     */
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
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
     * A new item starts hidden; the other fields keep their declared defaults of null, -1, empty
     * string or false.
     */
    public ItemData() {
        isShow = false;
    }

    public String getModeObjKey() {
        return this.m_szModeObjKey;
    }

    public void setModeObjKey(String szModeObjKey) {
        this.m_szModeObjKey = szModeObjKey;
    }

    public int getIndex() {
        return this.m_iIndex;
    }

    public void setIndex(int index) {
        this.m_iIndex = index;
    }

    public String getModeId() {
        return this.m_szModeId;
    }

    public void setModeId(String szModeId) {
        this.m_szModeId = szModeId;
    }

    public UIBaseView getUIBaseView() {
        return this.m_pUIBaseView;
    }

    public void setUIBaseView(UIBaseView pUIBaseView) {
        this.m_pUIBaseView = pUIBaseView;
    }

    public String getListId() {
        return this.m_szListId;
    }

    public void setListId(String szListId) {
        this.m_szListId = szListId;
    }

    public Object getData() {
        return this.m_pData;
    }

    public void setData(Object data) {
        this.m_pData = data;
    }

    /**
     * Returns -1 until setPosition is called; getIndex likewise starts at -1 until setIndex.
     */
    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
