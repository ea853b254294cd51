/*
 * Refreshes the withdrawal record list by uploading the WithdrawalGoldManageModul model and
 * turning the synchronizer's reply into SYNC_TX_LIST_SUC_MSG or SYNC_TX_LIST_FAIL_MSG. It uses the
 * same three-handler chain and loading-page pattern as the application handler. Unlike that
 * handler, it stores no error text, so listeners learn only whether the sync succeeded or failed.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现记录同步处理
 * 
 *
 */
public class SyncWithdrawalListDataBzHandle extends ComponentBase {

	
	/**
	 * This key differs from the application handler's key, so each handler consumes only the
	 * replies to its own uploads.
	 */
	protected String downKey = "SyncWithdrawalListDataBzHandleDown";
	
	DataSynchronizer dataSynchronizer = new DataSynchronizer();
	
	@Override
	public boolean receiveMsg(String msgSource, String msgKey, Object msgParame) {
		boolean flag = syncTxListMsgDeal(msgSource, msgKey, msgParame);
		if(flag==false){
			flag = syncReciveTaskRewardSucMsgDeal(msgSource, msgKey, msgParame);
			if(flag==false){
				flag = syncReciveTaskRewardFailMsgDeal(msgSource, msgKey, msgParame);
			}
		}
		return flag;
	}
	public boolean syncTxListMsgDeal(String msgSource, String msgKey,
			Object parame){
		boolean flag = false;
		if(msgKey.equals(BzMsgKeyDefine.SYNC_TX_LIST_MSG)){
			// The map stays empty: unlike the application upload, no object key or payment method
			// is passed.
			Map<String,String> uiMap = new HashMap<String,String>();
			
			showLoading();
			dataSynchronizer.startSyn(BzDefine.WithdrawalGoldManageModul, "upload", downKey, uiMap);
			flag = true;
		}
		return flag;	
	}
	public boolean syncReciveTaskRewardSucMsgDeal(String msgSource, String msgKey,
			Object parame){
		boolean flag = false;
		if(msgKey.equals("DataSynchronizerUpload")&&msgSource.equals(downKey)){
			Map<String,String> rsPontains = (Map<String,String>)parame;
			String errMsg = rsPontains.get("errCode");
			// Only an errCode of "10000" counts as success, and any other value sends the fail
			// message. A missing errCode would throw NullPointerException on equals.
			if(errMsg.equals("10000")){
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_LIST_SUC_MSG, downKey, "", "");
			}else{
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_LIST_FAIL_MSG, downKey, "", "");
			}
			closeLoading();
			flag = true;
		}
		return flag;
	}
	
public boolean syncReciveTaskRewardFailMsgDeal(String msgSource, String msgKey,
			Object parame){
		boolean flag = false;
		// Both reply paths close the loading page opened in syncTxListMsgDeal, whether the upload
		// replied or failed.
		if(msgKey.equals("DataSynchronizerUploadFail")&&msgSource.equals(downKey)){
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_LIST_FAIL_MSG, downKey, "", "");
			closeLoading();
			
			flag = true;
		}
		return flag;
	}

public void showLoading(){
	PageTool pgtool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
	pgtool.setLoaddingTipContent("同步提现记录中,请耐心等待...");
	pgtool.showLoaddingPage();
}
public void closeLoading(){
	PageTool pgtool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
	pgtool.closeLoaddingPage();
}

}
