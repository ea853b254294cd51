/*
 * Reacts to two messages about withdrawals. When the application monitor reports a finished
 * withdrawal, it takes the last record queued in PayInfoManage and opens a success or failure
 * popup chosen by that record's state. It then empties the queue. When the popup's detail entry is
 * clicked, the record it carried is read back, stored as the current record in
 * WithdrawalRecordDataManage, and the record detail page is requested. The popup message carries
 * receiveKey and the record, so the click can be matched to this component.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.compont;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.PayInfoManage;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

public class WithdrawStateHandle extends ComponentBase {
	/**
	 * Written into every popup message and compared on the detail click, so both ends must use the
	 * same value or clicks are ignored.
	 */
	protected String receiveKey = "WithdrawStateHandle";
	
	public WithdrawStateHandle() {
	}
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		// Handlers are tried in order, and the first one that returns true stops the chain; the
		// result tells the dispatcher whether the message was consumed.
		boolean isHandle = false;
		if(!isHandle)
		{
			isHandle = withdrawStateUpdateHandle(id, msg, parameter);
		}
		if(!isHandle)
		{
			isHandle = withdrawPopClickHandle(id, msg, parameter);
		}
		return isHandle;
	}
	
	/******************************************消息处理方法*****************************************************/
	/**
	 * 提现申请结果处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	protected boolean withdrawStateUpdateHandle(String id,String msg,Object parameter)
	{
		boolean isHandle = false;
		// Both the sender id and the message must match; any other pair returns false untouched.
		if(id.equals("MonitorApplicationId"))
		{
			if(msg.equals("MonitorApplicationFinishWithdraw"))
			{
				withdrawResultHandle();
				isHandle = true;
			}
		}
		return isHandle;
	}
	
	
	/**
	 * 提现成功弹窗查看详情点击消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected boolean withdrawPopClickHandle(String id,String msg,Object parameter)
	{
		boolean isHandle = false;
		// Only the message name is checked here; which component owns the click is decided by the
		// nested receive key below.
		if(msg.equals("PopwinEntryWarnDetail"))
		{
			try {
				ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
				// The parameter must be a ControlMsgParam wrapping another ControlMsgParam, whose
				// own param is a map holding withdrawRecordInfoObj. Any other shape throws, lands
				// in the catch, shows the error tip and returns false.
				ControlMsgParam controlMsgParamItem = (ControlMsgParam)controlMsgParam.getParam();
				if(controlMsgParamItem.getReciveObjKey().equals(receiveKey)){
					WithdrawalRecordData withdrawRecordInfo = (WithdrawalRecordData)((HashMap) controlMsgParamItem.getParam()).get("withdrawRecordInfoObj");
					openDetailPage(withdrawRecordInfo);
					isHandle = true;
				}
			}
			catch (Exception e) {
				showErrTips("WithdrawListPageBz","提现状态处理-提现成功弹窗查看详情点击消息-消息参数错误");
			}
		}
		return isHandle;
	}
	
	
	
	/******************************************内部方法*****************************************************/
	/**
	 * 提现申请结果处理
	 */
	protected void withdrawResultHandle()
	{
		WithdrawalRecordData withdrawRecordInfo = getPayInfoObjList();
		// With no record or an empty state nothing is sent and the queue is kept for a later
		// notification.
		if(withdrawRecordInfo!=null&&!SystemTool.isEmpty(withdrawRecordInfo.getState()))
		{
			if(withdrawRecordInfo.getState().equals("6"))
			{
				sendOpenWithdrawSucPopMsg(withdrawRecordInfo.getWithdrawalMoney(),withdrawRecordInfo);
			}
			else if(withdrawRecordInfo.getState().equals("5")||withdrawRecordInfo.getState().equals("3"))
			{
				sendOpenWithdrawErrPopMsg(withdrawRecordInfo.getWithdrawalMoney(),withdrawRecordInfo);
			}
			// Runs for every non-empty state, including ones that open no popup, so only the
			// newest record is announced and the rest are dropped. Example: three queued records
			// with the last in state "6" give one success popup, and all three are cleared.
			clearList();
		}
	}	

	
	/**
	 * 发送打开提现失败弹窗消息
	 * @param gold
	 */
	protected void sendOpenWithdrawErrPopMsg(String gold,WithdrawalRecordData withdrawalRecordDataPage)
	{
		// An empty amount suppresses the popup, but the caller still clears the queue.
		if(!SystemTool.isEmpty(gold))
		{
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setReciveObjKey(receiveKey);

			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("popType", AccountWarnPopWinBz.PopType.fail);
			map.put("withdrawRecordInfoObj", withdrawalRecordDataPage);
			// The "gold" entry holds display text built from the task name, not the amount; the
			// amount only gates sending.
			map.put("gold",withdrawalRecordDataPage.getTaskName()+"，提现到账失败");
			map.put("imageUrl", withdrawalRecordDataPage.getTaskIconUrl());
			controlMsgParam.setParam(map);
			
			Factoray.getInstance().getMsgObject().sendMessage("PopwinOpenEntryWarn", "", "",controlMsgParam);
		}
	}
	
	
	/**
	 * 发送打开提现成功弹窗消息
	 * @param gold
	 */
	protected void sendOpenWithdrawSucPopMsg(String gold,WithdrawalRecordData withdrawalRecordDataPage)
	{
		// Same gating and map layout as the failure popup, differing only in popType and text.
		if(!SystemTool.isEmpty(gold))
		{
			ControlMsgParam controlMsgParam = new ControlMsgParam();
			controlMsgParam.setReciveObjKey(receiveKey);

			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("popType", AccountWarnPopWinBz.PopType.suc);
			map.put("withdrawRecordInfoObj", withdrawalRecordDataPage);
			map.put("gold",withdrawalRecordDataPage.getTaskName()+"，提现已到账");
			map.put("imageUrl", withdrawalRecordDataPage.getTaskIconUrl());
			controlMsgParam.setParam(map);
			
			Factoray.getInstance().getMsgObject().sendMessage("PopwinOpenEntryWarn", "", "",controlMsgParam);
		}
	}
	
	
	/**
	 * 获取状态改变提现实体
	 * @return
	 */
	protected WithdrawalRecordData getPayInfoObjList()
	{
        PayInfoManage payInfoManage = (PayInfoManage)Factoray.getInstance().getModel("PayInfoManage");
        ArrayList<WithdrawalRecordData> list = payInfoManage.getPayInfoObjList();
        
        if(list==null||list.isEmpty())
        {
        	return null;
        }
        else
        {
        	// The newest entry is taken as the last element of the list.
        	return payInfoManage.getPayInfoObjList().get(payInfoManage.getPayInfoObjList().size() - 1);
        }
	}
	
	
	/**
	 * 打开明细界面
	 * @param withdrawRecordInfo
	 */
	protected void openDetailPage(WithdrawalRecordData withdrawRecordInfo)
	{
		WithdrawalRecordDataManage withdrawalRecordDataManage = (WithdrawalRecordDataManage)Factoray.getInstance().getModel(BzDefine.WithdrawalRecordDataManage);
		// The detail display reads getCurRecord from this manager, so the record must be set
		// before the open message is sent.
		withdrawalRecordDataManage.setCurRecord(withdrawRecordInfo);
		
		Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_RECORD_DETAIL_PAGE,"","","");
	}
	
	
	
	/**
	 * 清空列表
	 */
	protected void clearList()
	{
		PayInfoManage payInfoManage = (PayInfoManage)Factoray.getInstance().getModel("PayInfoManage");
		// Reached only after getPayInfoObjList returned a record, so the list exists here.
		payInfoManage.getPayInfoObjList().clear();
	}
}
