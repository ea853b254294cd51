/*
 * Feeds a RecyclerView from a list of ItemData, builds one page control per item through
 * FactoryUI, and forwards item taps to the MessageManager. Because getItemViewType returns the
 * position, onCreateViewHolder gets the position as its view type, looks up that item and builds
 * its page with createControlUI. onBindViewHolder then links the item to its holder and page and
 * installs the click handler. Every page built is kept so that closeAllView can close them all
 * together.
 */
package com.frame.appTest.ui.iteration.control.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.control.UIBaseView;
import com.frame.appTest.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;
import java.util.List;

public class  ListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{


  /**
   * Backing list; an item's position here is both its adapter position and its view type.
   */
  protected ArrayList<ItemData> m_piItemDataArrayList =  null;
  protected MessageManager  m_pMsgManager =  null;
  protected int iCurItemCount =  0;
  /**
   * Every page created by createControlUI, appended and never removed in this class, so
   * closeAllView also reaches pages whose items are gone.
   */
  protected ArrayList<UIBaseView>  m_arrUIView =  null ;
   ViewGroup  myParent =  null;
  public  ListViewAdapter()
  {
    try
    {
      // If this lookup throws, the exception is logged and m_pMsgManager stays null.
      m_pMsgManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
    }catch(Exception e)
    {
      SystemTool.LogException(e);
    }
    m_arrUIView =  new  ArrayList<>();
    m_piItemDataArrayList =  new ArrayList<>();
  }


  /**
   * 插入一条数据
   *
   * @return 是否插入成功
   */
  public boolean insertData(ItemData pData, int index)
  {
    if(m_piItemDataArrayList ==  null)
    {
      return  false;
    }
    pData.setIndex( index);
    // index must be between 0 and the current size, or ArrayList throws IndexOutOfBoundsException
    // before any notification is sent; with 3 items, index 3 appends.
    m_piItemDataArrayList.add(index, pData);
    notifyItemInserted(index);
    // The payload 0 is ignored by the payload overload of onBindViewHolder, which does a full
    // bind.
    notifyItemChanged(index,  0);
    iCurItemCount++;
    return true;
  }
  public void  closeAllView()
  {
    for(int i=0;i<m_arrUIView.size();i++)
    {
      m_arrUIView.get(i).closeWindow();
    }
  }

  /**
   * 删除一条数据
   *
   * @return 是否删除成功
   */
  public boolean removeData(int index)
  {
    // Throws for an index outside the list; notifyDataSetChanged then rebinds every visible row,
    // so the positions stored on the items are refreshed.
    m_piItemDataArrayList.remove(index);
    notifyItemRemoved(index);
    notifyDataSetChanged();
    return true;
  }

  /**
   * 删除所有数据
   *
   * @return 是否删除成功
   */
  public boolean removeAll()
  {
    // Both notifications go out while the items are still in the list; the clear comes after them.
    notifyItemRangeRemoved(0, m_piItemDataArrayList.size());
    notifyDataSetChanged();
    m_piItemDataArrayList.clear();
    return  true;
  }


  protected UIPageBaseView  createControlUI(ItemData  pData, int index)
  {
    // Builds two keys. For example, modeId 5, itemId 7, listId 3 and index 2 give the template key
    // "5_7_3" and the instance key "52_3", since no separator is added between modeId and the
    // index part.
    String  szModeid = ""+pData.getModeId();

    String  szControlKey2 =  pData.getItemId() + "_"+ pData.getListId();
    String  szControlKey3 =   szModeid+ "_"+ szControlKey2 ;
    UIPageBaseView pPage   = (UIPageBaseView)  FactoryUI.getInstance().getControl(szControlKey3, UIKeyDefine.Page);


    String  szControlKey2_2 =  index + "_"+ pData.getListId();
    String  szControlKey3_2 =   szModeid+ szControlKey2_2;
    UIPageBaseView  pPageEx =  (UIPageBaseView)  FactoryUI.getInstance().getControl( szControlKey3_2 , UIKeyDefine.Page);
    // The new page is initialised from the template page found by item id, under the key
    // index_listId.
    pPageEx.init(pPage,  szControlKey2_2);

    // The default size comes from the page's own width and height and is set only when the view
    // has no layout params; onCreateViewHolder replaces them anyway.
    if( pPageEx.getView().getLayoutParams() == null)
    {
      pPageEx.getView().setLayoutParams(new ViewGroup.LayoutParams(  pPageEx.getWidth(), pPageEx.getHeight()));
    }

    m_arrUIView.add( pPageEx);
    return  pPageEx;
  }

  /**
   * viewType equals the position (see getItemViewType), so it indexes the data list directly and
   * each position gets its own page.
   */
  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
  {
    myParent   =  viewGroup;
    ItemData pData =  m_piItemDataArrayList.get(viewType);


    UIPageBaseView pPageEx =   createControlUI( pData,viewType);

    // Full width, height taken from content and no margins, overriding whatever createControlUI
    // set.
    LinearLayout.LayoutParams ex =  new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT  );
    ex.setMargins(0,0,0,0);

    pPageEx.getView().setLayoutParams(ex);
    MyViewHolder myViewHolder = new MyViewHolder(pPageEx.getView());
    pPageEx.setModeData( pData);
    myViewHolder.setShowView(pPageEx);
    return myViewHolder;
  }



  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads)
  {
    // Payloads are ignored, so every partial update becomes a full bind.
    onBindViewHolder(holder, position);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    UIBaseView  pView =  ((MyViewHolder) viewHolder).getShowView();

    final ItemData pData =  m_piItemDataArrayList.get(position);
    // The holder, page and current position are recorded on the item; the position is refreshed on
    // every bind.
    this.m_piItemDataArrayList.get(position).setViewHolder(viewHolder);
    pData.setShowView(pView);

    pData.setPosition(position);


    if(pView !=  null)
    {
      try {
        // Pushes the item into the page first, then applies page attributes taken from the item's
        // own UIBaseView.
        pView.setModeData(pData);
        pView.updatePageAttr(pData.getUIBaseView());
        View  pSubView =  pView.getView();

          if(pSubView !=  null)
          {
              // Each bind replaces the previous listener; a tap posts LIST_CLICK_ITEM with the
              // item's list id, the source name UIListView and the item itself.
              pSubView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      m_pMsgManager.sendMessage("LIST_CLICK_ITEM",  pData.getListId(), "UIListView",  pData);
                  }
              });

        }
      }catch (Exception e)
      {
        // Any failure while filling the page is logged and the bind stops there, so later steps
        // such as the click listener are skipped.
        SystemTool.LogException(e);
      }
    }
  }

  /**
   * Returns the item count, which is the index a new item would take when appended.
   */
  public int  getCurItemIndex()
  {

    return  this.m_piItemDataArrayList.size();
  }

  @Override
  public int getItemCount()
  {
    return this.m_piItemDataArrayList.size();
  }

  @Override
  public int getItemViewType(int position)
  {
    // Returning the position gives each row a distinct view type, so a holder is only reused for
    // the same position.
    return position;
  }

  /**
   * Holds the page shown in a row; showView stays null until onCreateViewHolder sets it.
   */
  public static class MyViewHolder extends RecyclerView.ViewHolder
  {

    protected UIBaseView showView;

    public MyViewHolder(View itemView)
    {
      super(itemView);
      showView =   null;

    }
    public UIBaseView getShowView()
    {
      return showView;
    }

    public void setShowView(UIBaseView showView)
    {
      this.showView = showView;
    }



  }
}
