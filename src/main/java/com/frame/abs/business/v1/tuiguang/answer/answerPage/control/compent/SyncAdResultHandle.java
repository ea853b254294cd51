/*
 * Uploads an ad result and reports the outcome through messages. SYNC_AD_RESULT_MSG makes syncAd
 * read the reward and ad type from the AdResultUploadData model and start an upload through
 * DataSynchronizer tagged with downKey. The synchronizer's reply under that id becomes
 * SYNC_AD_RESULT_SUC_MSG or SYNC_AD_RESULT_FAIL_MSG, depending on errCode.
 * DataSynchronizerUploadFail shows an error tip instead, and confirming that tip uploads again.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.AdResultUploadData;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncAdResultHandle extends ComponentBase {
	/**
	 * Replies are matched on this id, so it must differ from the key of any other component that
	 * handles DataSynchronizerUpload.
	 */
	protected String downKey = "SyncAdResultHandleDown";
	DataSynchronizer dataSynchronizer = new DataSynchronizer();
	
	public SyncAdResultHandle(){
		
	}
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret = syncAdResultMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		ret = syncAdResultSucMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		ret = syncAdResultFailMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		ret = reSyncRewardMsg(id,msg,parameter);
		if(true == ret)
			return ret;
		
		return false;
	}
	
	protected boolean syncAdResultMsgDeal(String id, String msg, Object parameter){
		if(msg.equals(BzMsgKeyDefine.SYNC_AD_RESULT_MSG)){
			syncAd();
			return true;
		}
		
		return false;
	}
	
	protected void syncAd(){
		AdResultUploadData adResultUploadData =
				(AdResultUploadData) Factoray.getInstance().getModel(BzDefine.AdResultUploadData); 
		Map<String,String> param = new HashMap<String,String>();
		// Both values go as strings under the keys income and type. The model is read at send
		// time, so a retry uploads whatever values it holds then.
		param.put("income", adResultUploadData.getReward());
		param.put("type", adResultUploadData.getAdType());	
		dataSynchronizer.startSyn(BzDefine.AdResultUploadData, "upload"
				, downKey, param);
	}
	
	protected boolean syncAdResultSucMsgDeal(String id, String msg, Object parameter){
		if(msg.equals("DataSynchronizerUpload") && id.equals(downKey)){
			Map<String, String> map = (Map<String, String>) parameter;
			String errCode = map.get("errCode");
			// Only "10000" counts as success; for example, errCode "10001" yields
			// SYNC_AD_RESULT_FAIL_MSG.
			if(errCode.equals("10000")){
				Factoray.getInstance()
				.getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_AD_RESULT_SUC_MSG,downKey,"","");
			}else{
				Factoray.getInstance()
				.getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_AD_RESULT_FAIL_MSG,downKey,"","");
			}
			// Claims the reply either way, so the fail and retry checks below are not reached for
			// this message.
			return true;
		}
		
		return false;
	}
	
	protected boolean syncAdResultFailMsgDeal(String id, String msg, Object parameter){
		if(msg.equals("DataSynchronizerUploadFail") && id.equals(downKey)){
			showErrTips("同步广告结果", "网络异常，请重试");
			return true;
		}
		
		return false;
	}
	
	//同步广告结果失败提示确定后重新提交
	public boolean reSyncRewardMsg(String id, String msg, Object paramter){
		// The key starts with the same title text passed to showErrTips in
		// syncAdResultFailMsgDeal.
		if(msg.equals("同步广告结果_commmon_error_确定消息")){
			syncAd();
			return true;
		}
		
		return false;
	}

}
