/*
 * Renders the withdrawal record page through UI controls looked up by fixed string codes in the
 * shared UI object. addRecord appends one list item built from the record template and fills its
 * day header, total amount, icon, title, state and time from the record. isInPage lets callers
 * check whether this page is the current view. The remaining methods open or leave the page, clear
 * the list, and switch between the list and its two placeholder layers.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.view;

import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

public class WithdrawalRecordView extends BusinessViewBase {
	public static String TX_RECORD_PAGE_CODE = "提现记录页";
	public static String TX_RECORD_BACK_BUTTON_CODE = "提现记录页-标题层-返回";
	
	/**
	 * Layer that showWarn shows in place of the list and hideWarn closes again.
	 */
	public static String TX_RECORD_NO_MORE = "提现记录页-内容层-缺省层";
	/**
	 * Layer that hidelist shows in place of the list and showlist closes again.
	 */
	public static String TX_RECORD_NO_MORE1 = "提现记录页-内容层-记录列表层-查看更多层";
	
	public static String TX_RECORD_BACK_LIST_CODE = "提现记录页-内容层-记录列表";
	public static String TX_RECORD_BACK_LIST_MODE_CODE = "提现记录列表模板";
	
	public static String TX_RECORD_BACK_LIST_MODE_DAY_PAGE_CODE = "提现记录列表模板-累计金额层";
	public static String TX_RECORD_BACK_LIST_MODE_DAY_CODE = "提现记录列表模板-日期";
	public static String TX_RECORD_BACK_LIST_MODE_ALL_GOLD_CODE = "提现记录列表模板-金额";
	
	public static String TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_CODE = "提现记录列表模板-日期记录内容层";
	public static String TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_CODE = "提现记录列表模板-内容层";
	public static String TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_ICON_CODE = "提现记录列表模板-内容层-图标";
	public static String TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_GOLD_CODE = "提现记录列表模板-内容层-提现标题层-标题";
	public static String TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_TIME_CODE = "提现记录列表模板-内容层-提现标题层-日期";
	public static String TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_STATE_CODE = "提现记录列表模板-内容层-状态";
	public static String TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_DETAIL_CODE = "提现记录列表模板-内容层-进入详情";
	
	
	/**
	 * Compares the UI manager's current view code with this page's code, so it is false while any
	 * other page is current.
	 */
	public boolean isInPage(){
		UIManager um = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		boolean ret = um.getCurrentView().equals(TX_RECORD_PAGE_CODE);
		return ret;		
	}
	
	/**
	 * The record's object key becomes the item key and the record itself the item data, which
	 * setItemInfo reads back through getData.
	 */
	public void addRecord(WithdrawalRecordData record){
		UIListView listView = (UIListView)Factoray.getInstance().getUiObject().getControl(TX_RECORD_BACK_LIST_CODE);
		listView.setShowMode(UIBaseView.SH_SHOW);
		SystemTool.LogWarn("提现记录对象key"+record.getObjKey());
		ItemData data = listView.addItem(record.getObjKey(), TX_RECORD_BACK_LIST_MODE_CODE, record);
		this.setItemInfo(data);
	}

	/**
	 * Returns false only for a null item. Controls inside a template instance are found by their
	 * template code plus an underscore and the item's mode key; for mode key k, the day text is
	 * looked up as the day code followed by _k.
	 */
	public boolean setItemInfo(ItemData data){
		boolean ret;
		if(data == null){
			ret = false;
		}else{
			UIPageBaseView pageView = (UIPageBaseView)data.getUIBaseView();
			WithdrawalRecordData record = (WithdrawalRecordData)data.getData();
			//日 累计金额
			String key = TX_RECORD_BACK_LIST_MODE_DAY_PAGE_CODE + "_" + data.getModeObjKey();
			UIBaseView dayPage = pageView.findView(key);
			
			key = TX_RECORD_BACK_LIST_MODE_DAY_CODE + "_" + data.getModeObjKey();
			UITextView dayText = (UITextView)pageView.findView(key);
			dayText.setText(record.getDayStr());	
			
			key = TX_RECORD_BACK_LIST_MODE_ALL_GOLD_CODE + "_" + data.getModeObjKey();
			UITextView goldCountText = (UITextView)pageView.findView(key);
			goldCountText.setText(record.getTotalGold()+"元");	
			
			//判断顺序
			if(record.getOrderIndex() > 0){
				// The day header with its date and total shows only for an order index of zero or
				// below, and is closed for any positive index such as 1.
				dayPage.setShowMode(UIBaseView.SH_CLOSE);
			}else{
				dayPage.setShowMode(UIBaseView.SH_SHOW);
			}
			
			//图标路径
			key = TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_ICON_CODE + "_" + data.getModeObjKey();
			UIImageView iconImage = (UIImageView)pageView.findView(key);
			iconImage.setOnlinePath(record.getTaskIconUrl());	
			
			//提现任务名
			key = TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_GOLD_CODE + "_" + data.getModeObjKey();
			UITextView titleText = (UITextView)pageView.findView(key);
			// An empty callback task name falls back to the plain task name.
			if(record.getCallbackTaskName().equals("")){
				titleText.setText(record.getTaskName());	
			}else{
				titleText.setText(record.getCallbackTaskName());
			}
			
			//日期
			key = TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_TIME_CODE + "_" + data.getModeObjKey();
			UITextView timeText = (UITextView)pageView.findView(key);
			
			//状态
			key = TX_RECORD_BACK_LIST_MODE_DAY_ITEM_LIST_MODE_STATE_CODE + "_" + data.getModeObjKey();
			UITextView stateText = (UITextView)pageView.findView(key);
			stateText.setText(record.getStateStr());
			
			//状态及时间
			String str = record.getWithdrawalApplyTime();
			// The shown time follows the state code: 0, 1 and 2 use the apply time, 3, 4 and 7 the
			// examine time, 5 and 6 the payment time, and any other code keeps the apply time set
			// above.
			String state = record.getState();
			if(state.equals("2") || state.equals("1")||state.equals("0")){
				str = record.getWithdrawalApplyTime();
			}else if(state.equals("7")||state.equals("3")||state.equals("4")){
				str = record.getExamineTime();
			}else if(state.equals("5")||state.equals("6")){
				str = record.getPaymentTime();
			}
			
			timeText.setText(str);
			
			ret = true;	
		}
		return ret;
	}
	
	public void openPage(){
		UIManager um = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);		
		um.openPage(TX_RECORD_PAGE_CODE);
	}
	
	/**
	 * Leaves the page through the UI manager's back navigation rather than by this page's code.
	 */
	public void closePage(){
		UIManager um = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);		
		um.backPage();
	}
	
	
	public void removeAlllist(){
		UIListView uiListView = (UIListView)Factoray.getInstance().getUiObject().getControl(TX_RECORD_BACK_LIST_CODE);
		uiListView.removeAll();
		
	}
	
	/**
	 * showlist and hidelist toggle the list against the TX_RECORD_NO_MORE1 layer, while showWarn
	 * and hideWarn toggle it against the TX_RECORD_NO_MORE layer; each method always sets the two
	 * to opposite modes.
	 */
	public void showlist(){
		((UIListView)Factoray.getInstance().getUiObject().getControl(TX_RECORD_BACK_LIST_CODE)).setShowMode(UIBaseView.SH_SHOW);
		Factoray.getInstance().getUiObject().getControl(TX_RECORD_NO_MORE1).setShowMode(UIBaseView.SH_CLOSE);
	}
	public void hidelist(){
		((UIListView)Factoray.getInstance().getUiObject().getControl(TX_RECORD_BACK_LIST_CODE)).setShowMode(UIBaseView.SH_CLOSE);
		Factoray.getInstance().getUiObject().getControl(TX_RECORD_NO_MORE1).setShowMode(UIBaseView.SH_SHOW);
	}
	
	public void showWarn(){
		((UIListView)Factoray.getInstance().getUiObject().getControl(TX_RECORD_BACK_LIST_CODE)).setShowMode(UIBaseView.SH_CLOSE);
		Factoray.getInstance().getUiObject().getControl(TX_RECORD_NO_MORE).setShowMode(UIBaseView.SH_SHOW);
	}
	
	public void hideWarn(){
		((UIListView)Factoray.getInstance().getUiObject().getControl(TX_RECORD_BACK_LIST_CODE)).setShowMode(UIBaseView.SH_SHOW);
		Factoray.getInstance().getUiObject().getControl(TX_RECORD_NO_MORE).setShowMode(UIBaseView.SH_CLOSE);
	}
}
