/*
 * Drives the idiom list page by reacting to framework messages. It opens the page, fills it from
 * the shared IcdiomDataListManage model, and routes the menu buttons, back button and list taps to
 * other pages. When the page opens with an empty model, it shows a loading overlay and sends a
 * sync request. The sync component answers with a success or failure message; on success this
 * class fills the list, on failure it shows an error tip, and in both cases it closes the overlay.
 */
package com.frame.abs.business.v1.sd.icdiom.icdiomPage.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.icdiom.icdiomPage.modul.IcdiomData;
import com.frame.abs.business.v1.sd.icdiom.icdiomPage.modul.IcdiomDataListManage;
import com.frame.abs.business.v1.sd.icdiom.icdiomPage.view.IcdiomPageView;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ItemData;

public class IcdiomPageBzHandle extends ComponentBase{
	
	
	public IcdiomPageBzHandle()
	{
		super();
	}
	
	//主消息接收回调
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		
		// Handlers are tried in order and the || chain stops at the first one that returns true;
		// pageInitDeal always returns false, so a PAGE_OPEN message still reaches the handlers
		// after it.
		return this.opageDeal(id, msg, parameter)||
			   this.pageInitDeal(id, msg, parameter)||
			   this.backPageClicKMsgHandle(id, msg, parameter)||
			   this.answerButtonClickMsgDeal(id, msg, parameter)||
			   this.calendarButtonClickMsgDeal(id, msg, parameter)||
			   this.myBttonClickMsgDeal(id, msg, parameter)||
			   this.icdiomListSyncSucDeal(id, msg, parameter)||
			   this.icdiomListSyncFailDeal(id, msg, parameter)||
			   this.itemClickMsgDeal(id, msg, parameter);
		
	}
	
	/**
	 * The overlay is shown only while the list syncs; both the success handler and the failure
	 * handler call closeLoading, so it is removed whatever the outcome.
	 */
	public void showLoading()
	{
		PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
		pageTool.setLoaddingTipContent("申请中,请耐心等待...");
		pageTool.showLoaddingPage();
	}
	
	public void closeLoading()
	{
		PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
		pageTool.closeLoaddingPage();
	}

    //打开成语页面
	public boolean  opageDeal(String id, String msg, Object parameter)
	{
        boolean isHandle=false; 
		
        // Matches on msg alone, so the open request is handled whatever id it carries.
        if(msg.equals(SDBzMsgKeyDefine.OPEN_IDIOM_PAGE))
    	{
    		IcdiomPageView icdiomPageView =(IcdiomPageView)Factoray.getInstance().getViewObj(SdBzDefine.IcdiomPageView);
    		icdiomPageView.openPage();
    		
    		isHandle=true;
    	}
    	return isHandle;
	}
	
	protected boolean backPageClicKMsgHandle(String id, String msg, Object parameter)
	{
		boolean isHandle = false;
		
		// Needs both the back button id and a click message; the UI manager then returns to the
		// previous page.
		if(id.equals(IcdiomPageView.ICDIOM_BACK_BUTTON)&&msg.equals("MSG_CLICK")){
		    UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
			uiManager.backPage();
			isHandle = true;
		}
		
		return isHandle;
	}
	
	public boolean pageInitDeal(String id, String msg, Object parameter)
	{
		if(msg.equals("PAGE_OPEN")&&id.equals(IcdiomPageView.ICDIOM_PAGE))
		{
			IcdiomDataListManage icdiomDataListManage = (IcdiomDataListManage)Factoray.getInstance().getModel(SdBzDefine.IcdiomDataListManage);
			int iLen = icdiomDataListManage.getIcdiomListSize();
			// A size of 0, which includes a model whose list was never parsed, starts a sync
			// instead of drawing. On first open the overlay appears, and the list is drawn later
			// by icdiomListSyncSucDeal.
			if(iLen<=0)
			{
				this.showLoading();
				//请求同步成语列表数据
				Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_ICDIOM_LIST_DATA_MSG, "", "", "");
			}
			else
			{
				this.showIcdiom();
			}
		}
		
		return false;
	}
	
	protected  void showIcdiom()
	{
		IcdiomDataListManage icdiomDataListManage = (IcdiomDataListManage)Factoray.getInstance().getModel(SdBzDefine.IcdiomDataListManage);
		int iCount = icdiomDataListManage.getIcdiomListSize();

		IcdiomPageView icdiomPageView =(IcdiomPageView)Factoray.getInstance().getViewObj(SdBzDefine.IcdiomPageView);
		// Clearing first stops repeated calls, such as reopening the page, from adding each idiom
		// twice.
		icdiomPageView.removeAllIcdiom();
		for(int i=0;i<iCount;i++)
		{
			IcdiomData icdiomData = icdiomDataListManage.getIcdiom(i);
			// Null entries are skipped rather than added as rows.
			if(icdiomData!=null)
			{
				icdiomPageView.addIcdiom(icdiomData);
			}
		}
	}
	
	//做题菜单按钮
	public boolean answerButtonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean isHandle=false; 
		
		if(msg.equals("MSG_CLICK")&&id.equals(IcdiomPageView.ICDIOM_ANSWER_BUTTON))
		{
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_SD_HOME_PAGE, "", "", "");
			isHandle = true;
		}
		
		return isHandle;
	}
	
	//日历菜单按钮
	public boolean  calendarButtonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean isHandle=false; 
		
		if(msg.equals("MSG_CLICK")&&id.equals(IcdiomPageView.ICDIOM_CALENDAR_BUTTON))
		{
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_CALANDAR_PAGE, "", "", "");
			isHandle = true;
		}
		
		return isHandle;
	}
	
	//我的菜单按钮
	public boolean  myBttonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean isHandle=false; 
		
		if(msg.equals("MSG_CLICK")&&id.equals(IcdiomPageView.ICDIOM_MY_BUTTON))
		{
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_MY_PAGE, "", "", "");
			isHandle = true;
		}
		
		
		return isHandle;
	}
	
	//列表点击回调处理
	public boolean  itemClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean isHandle=false; 
		
		if(msg.equals("LIST_CLICK_ITEM")&&id.equals(IcdiomPageView.ICDIOM_PAGE_LIST))
		{
			IcdiomDataListManage icdiomDataListManage = (IcdiomDataListManage)Factoray.getInstance().getModel(SdBzDefine.IcdiomDataListManage);
			
			// The parameter must be the tapped ItemData carrying an IcdiomData, otherwise the
			// casts throw.
			ItemData itemData = (ItemData)parameter;
			// The selection is stored in the shared model before the open-detail message goes out.
			icdiomDataListManage.setCurIcdiomData((IcdiomData)itemData.getData());
			
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_IDIOM_DETAIL_PAGE, "", "", "");
			isHandle=true;
		}
		
		return isHandle;
	}
	
	public boolean  icdiomListSyncSucDeal(String id, String msg, Object parameter)
	{
		boolean isHandle=false; 
		
		// Both sync results match on msg alone; the id sent by SyncIcdiomListData is not checked.
		if(msg.equals(SDBzMsgKeyDefine.SYNC_ICDIOM_LIST_SUC_MSG))
		{
			// The list is rebuilt from the freshly synced model before the overlay is closed.
			this.showIcdiom();
			this.closeLoading();
			isHandle = true;
		}
		
		return isHandle;
	}
	
	public boolean  icdiomListSyncFailDeal(String id, String msg, Object parameter)
	{
		boolean isHandle=false; 
		
		if(msg.equals(SDBzMsgKeyDefine.SYNC_ICDIOM_LIST_FAIL_MSG))
		{
			this.closeLoading();
			
			// A single confirm tip reports the failure, and the list view is left unchanged.
			TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
			String szTipsContent = "获取成语列表失败";
			tipsManage.setUserData("商店版本获取成语");
			tipsManage.setTipsInfo(szTipsContent);
			tipsManage.setSureText("确定");
			tipsManage.showSureTipsPage();
			tipsManage.clearPopupInfo();
			isHandle = true;
		}
		
		return isHandle;
	}
	
}
