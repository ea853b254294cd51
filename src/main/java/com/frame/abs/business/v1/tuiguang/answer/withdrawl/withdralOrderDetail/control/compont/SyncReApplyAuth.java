/*
 * Uploads a re-application for review. SYNC_RE_APPLY_AUTH builds a request from the withdrawal key
 * held in ReApplyAuthData and the payment platform passed as the parameter, then starts a
 * DataSynchronizer upload tagged with downKey. The upload reply becomes SYNC_RE_APPLY_AUTH_SUC
 * when errCode is "10000", and SYNC_RE_APPLY_AUTH_FAIL for any other code or for an upload
 * failure.
 */
package com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.control.compont;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.withdrawl.withdralOrderDetail.modul.ReApplyAuthData;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncReApplyAuth extends ComponentBase  {

	/**
	 * Tag for the upload. Replies are matched by comparing their id with it, and it is also the id
	 * on both result messages.
	 */
	protected String downKey = "SyncReApplyAuth";
	
	DataSynchronizer dataSynchronizer = new DataSynchronizer();
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret = beganSyncDeal(id,msg,parameter);
		ret = ret?ret:syncSucDeal(id,msg,parameter);
		ret = ret?ret:syncFailDeal(id,msg,parameter);
		return ret;
	}
	
	public boolean beganSyncDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		if(msg.equals(BzMsgKeyDefine.SYNC_RE_APPLY_AUTH)) {
			Map<String,String> param = new HashMap<String,String>();
			param.put("withdrawalKey", ((ReApplyAuthData)Factoray.getInstance().getModel(BzDefine.ReApplyAuthData)).getWithdrawalKey());
			// The parameter must be the platform string sent by OrderDetailPageBzHandle, such as
			// "支付宝".
			param.put("paymentPlatform", (String)parameter);
			this.dataSynchronizer.startSyn(BzDefine.ReApplyAuthData, "upload"
					, this.downKey , param);	
			ret = true;
		}
		return ret;
	}


	public boolean syncSucDeal(String id, String msg, Object parameter) {
		boolean  ret = false;		
		if(msg.equals("DataSynchronizerUpload")
				&&id.equals(this.downKey)) {
			// 上传完成后，按返回码发送重新申请成功或失败消息
			@SuppressWarnings("unchecked")
			String errCode = (String) ((Map<String,Object>)parameter).get("errCode");
			// Only the exact code "10000" counts as success. Example: "10001" sends the failure
			// message with the whole reply map, whose errMsg the detail page shows.
			if(errCode.equals("10000")) {
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RE_APPLY_AUTH_SUC, this.downKey, "", "");
			}else {
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RE_APPLY_AUTH_FAIL, this.downKey, "", parameter);
			}
			ret = true;
		}
		return  ret;
	}
	
	public boolean syncFailDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		if(msg.equals("DataSynchronizerUploadFail")
				&&id.equals(this.downKey)) {

			// The upload-failure parameter is forwarded as is.
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_RE_APPLY_AUTH_FAIL, this.downKey, "",parameter);
			ret = true;
		}
		return ret;
	}
	




}
