/*
 * Submits a withdrawal application and reports its outcome as messages. A SYNC_TX_APPLY_MSG shows
 * a loading page and starts an upload of the UserWithdrawalApply model. The synchronizer's reply
 * comes back with downKey as its source and is turned into SYNC_TX_APPLY_SUC_MSG or
 * SYNC_TX_APPLY_FAIL_MSG, and on failure the error text is first stored in the model. Every reply
 * path closes the loading page.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.modul.UserWithdrawalApply;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdrawal.tool.WithdrawalPageTool;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现申请同步处理
 * 
 *
 */
public class SyncWithdrawalApplyBzHandle extends ComponentBase {

	
	/**
	 * The synchronizer is told to use this as the reply source, and both reply handlers check it,
	 * so upload replies carrying another key, such as the list handler's, are ignored here.
	 */
	protected String downKey = "SyncWithdrawalApplyBzHandleDown";
	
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
		if(msgKey.equals(BzMsgKeyDefine.SYNC_TX_APPLY_MSG)){
			WithdrawalPageTool withdrawalPageTool = (WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine.WithdrawalPageTool);
			String txWayStr = withdrawalPageTool.getWithdrawWay();
			// Any value other than "alipay" is labelled 微信, and a null way would throw here,
			// because switching on a null string throws NullPointerException.
			switch (txWayStr) {
			case "alipay":
				txWayStr = "支付宝";
				break;
			default:
				txWayStr = "微信";
				break;
			}
		
			Map<String,String> uiMap = new HashMap<String,String>();
			
			// The loading page goes up before the upload starts, and only the two reply handlers
			// close it.
			showLoading();
			UserWithdrawalApply m = (UserWithdrawalApply)Factoray.getInstance().getModel(BzDefine.UserWithdrawalApply);
			uiMap.put("objKey",m.getTxObjKey());
			uiMap.put("payMehtod", txWayStr);
			dataSynchronizer.startSyn(BzDefine.UserWithdrawalApply, "upload", downKey, uiMap);
			flag = true;
		}
		return flag;	
	}
	public boolean syncReciveTaskRewardSucMsgDeal(String msgSource, String msgKey,
			Object parame){
		boolean flag = false;
		if(msgKey.equals("DataSynchronizerUpload")&&msgSource.equals(downKey)){
			Map<String,String> reactMsg = (Map<String,String>)parame;
			// errCode must be present. "10000" means success, and any other code, for example
			// "20001", stores the reply's errMsg in the model before the fail message is sent.
			if(reactMsg.get("errCode").equals("10000")){
				
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_APPLY_SUC_MSG, downKey, "", "");
			}else{
				UserWithdrawalApply m = (UserWithdrawalApply)Factoray.getInstance().getModel(BzDefine.UserWithdrawalApply);
				m.setErrorWarn(reactMsg.get("errMsg"));
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_APPLY_FAIL_MSG, downKey, "", "");
			}
			closeLoading();
			flag = true;
		}
		return flag;
	}
	
public boolean syncReciveTaskRewardFailMsgDeal(String msgSource, String msgKey,
			Object parame){
		boolean flag = false;
		if(msgKey.equals("DataSynchronizerUploadFail")&&msgSource.equals(downKey)){
			UserWithdrawalApply m = (UserWithdrawalApply)Factoray.getInstance().getModel(BzDefine.UserWithdrawalApply);
			// This reply's parameter is never read, so a fixed retry text is stored instead.
			m.setErrorWarn("提现失败请重试");
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_TX_APPLY_FAIL_MSG, downKey, "", "");
			closeLoading();
			
			flag = true;
		}
		return flag;
	}

public void showLoading(){
	PageTool pgtool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
	pgtool.setLoaddingTipContent("申请提现中,请耐心等待...");
	pgtool.showLoaddingPage();
}
public void closeLoading(){
	PageTool pgtool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
	pgtool.closeLoaddingPage();
}

}
