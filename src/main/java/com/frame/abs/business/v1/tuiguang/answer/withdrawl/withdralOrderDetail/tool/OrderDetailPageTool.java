/*
 * Copies the current withdrawal record from WithdrawalRecordDataManage into the order detail
 * view's fields. The title falls back from the callback task name to the task name. The state
 * decides whether the view's two action flags are on.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.tool;

import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.view.OrderDetailPageView;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class OrderDetailPageTool extends ToolsObjectBase{
	
	public OrderDetailPageTool() {
	}
	
	/**
	 * 调用该工具函数前提是数据管理器中已经设置当前要展示的详情实体
	 */
    public void showOrderDetail() {
        WithdrawalRecordDataManage withdrawalRecordDataManage = (WithdrawalRecordDataManage)Factoray.getInstance().getModel(BzDefine.WithdrawalRecordDataManage);
        // The current record must already be set, as WithdrawStateHandle.openDetailPage does
        // before requesting the page.
        WithdrawalRecordData withdrawalRecordData = withdrawalRecordDataManage.getCurRecord();
        
		SystemTool.LogWarn("设置订单详情");
		OrderDetailPageView orderDetailPageView = (OrderDetailPageView)Factoray.getInstance().getViewObj(BzDefine.OrderDetailPageView);
		orderDetailPageView.setTxState(withdrawalRecordData.getStateStr());
        orderDetailPageView.setResouce( withdrawalRecordData.getTaskName());
        orderDetailPageView.setOrderTime(withdrawalRecordData.getDayStr());
        orderDetailPageView.setOrderNumber(withdrawalRecordData.getOrderNumber());
        orderDetailPageView.setApplyTime(withdrawalRecordData.getWithdrawalApplyTime());
        orderDetailPageView.setIcon(withdrawalRecordData.getTaskIconUrl());
        orderDetailPageView.setAuthTime(withdrawalRecordData.getExamineTime());
        orderDetailPageView.setPayTime(withdrawalRecordData.getPaymentTime());
        // The total gold field is always blanked rather than taken from the record.
        orderDetailPageView.setTotalGold("");
        orderDetailPageView.setFailText(withdrawalRecordData.getExamineRemarks());
        // An empty callback task name selects the plain task name; any other value is shown as the
        // title.
        if(withdrawalRecordData.getCallbackTaskName().equals(""))
        {
        	orderDetailPageView.setTxTitle(withdrawalRecordData.getTaskName());
        }
        else
        {
        	orderDetailPageView.setTxTitle(withdrawalRecordData.getCallbackTaskName());
        }
        
        // States "1", "3" and "5" turn both flags on, and any other state, such as "6", turns them
        // off. "3" and "5" are also the states that open the failure popup in WithdrawStateHandle.
        if(withdrawalRecordData.getState().equals("1")||withdrawalRecordData.getState().equals("3")||withdrawalRecordData.getState().equals("5"))
        {
        	orderDetailPageView.setShButtonState(true);
        	orderDetailPageView.setExchangeState(true);
        }
        else
        {
        	orderDetailPageView.setShButtonState(false);
        	orderDetailPageView.setExchangeState(false);
        }
	}
}
