/*
 * Per-row record used by ListViewAdapter. It carries the row's data object, the ids that name its
 * page template and list, and the adapter-assigned position, holder and shown view. The adapter
 * writes the index and item id on insert, and the position, holder and shown view on each bind, so
 * those fields hold their defaults until the row is inserted and bound.
 */
package com.frame.abs.ui.iteration.control.util;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.abs.ui.iteration.control.UIBaseView;

public class ItemData     
{
	private String    m_szModeId = null ;
	private String    m_szModeObjKey = null ;
	private UIBaseView m_pUIBaseView = null ;
	private UIBaseView m_pListShowView = null ;


	private String   m_szListId = null;
	private Object   m_pData = null;

	/**
	 * Numeric id returned by the adapter's getItemId for this row.
	 */
	protected  long m_iItemId = 0 ;
	/**
	 * Updated on every bind; it stays -1 until the row is bound.
	 */
	private int      position = -1 ;
	/**
	 * Set once by insertData to the insertion index. Unlike position, later inserts and removals
	 * do not renumber it.
	 */
	private int      m_iIndex = -1 ;

	/**
	 * Key in the adapter's membership map; rows left at the default "" all share that one key.
	 */
	private  String itemId="";
	private  boolean isScrolling =false;
	protected  ItemViewData itemViewData=null;
	public  void setControlMsgParam(ControlMsgParam controlMsgParam){
		this.controlMsgParam = controlMsgParam;
	}
	public ControlMsgParam getControlMsgParam(){
		return  this.controlMsgParam;
	}

	public boolean isScrolling() {
		return isScrolling;
	}

	public void setScrolling(boolean scrolling) {
		isScrolling = scrolling;
	}

	private ControlMsgParam controlMsgParam;
	public String getViewModeKey()
	{
		// Null until a bind has attached a shown view.
		return  m_pListShowView==null?null:m_pListShowView.getViewModeKey();
	}
	public  void setShowView(UIBaseView m_pConfigView)
	{
		m_pListShowView = m_pConfigView;
	}
	public UIBaseView  getShowView(){return m_pListShowView;}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public long getItemIdInt() {
		return m_iItemId;
	}
	public void setItemIdInt(long itemId) {
		this.m_iItemId = itemId;
	}
	RecyclerView.ViewHolder viewHolder=null;
	public RecyclerView.ViewHolder getViewHolder() {
		return viewHolder;
	}

	public void setViewHolder(RecyclerView.ViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}
	private  boolean isShow=false;
	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean show) {
		isShow = show;
	}
	/**
	 * Callback slot that callers may attach to a row; nothing here invokes it.
	 */
	public interface ItemViewData {

		public void setItemViewData();

	}
	public ItemData()
	{
		isShow=false;
	}


	public String getModeObjKey()
	{
		return m_szModeObjKey;
	}
	public  void setModeObjKey(String  szModeKey)
	{
		m_szModeObjKey = szModeKey;
	}
	public  int  getIndex(){return m_iIndex;}
	public  void setIndex(int  Index  ){m_iIndex= Index;}
	
	public String getModeId() {
		return m_szModeId;
	}
	
	public void setModeId(String  szModeId) {
		this.m_szModeId = szModeId;
	}
	
	public UIBaseView getUIBaseView() {
		return m_pUIBaseView;
	}
	
	public void setUIBaseView(UIBaseView m_pUIBaseView) 
	{
		this.m_pUIBaseView = m_pUIBaseView;
	}

	
	public String getListId() {
		return m_szListId;
	}
	
	public void setListId(String szListId) {
		this.m_szListId = szListId;
	}
	
	public Object getData() 
	{
		return m_pData;
	}
	
	public void setData(Object pData)
	{
		this.m_pData = pData;
	}


	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public ItemViewData getItemViewData() {
		return itemViewData;
	}

	public void setItemViewData(ItemViewData itemViewData) {
		this.itemViewData = itemViewData;
	}
}
