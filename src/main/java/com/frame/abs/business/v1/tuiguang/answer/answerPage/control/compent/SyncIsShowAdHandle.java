/*
 * Turns a request into an upload of the IsShowAdDataModul model through DataSynchronizer, with an
 * empty parameter map and tagged with downKey. Replies under that id become
 * SYNC_IS_AD_SHOW_SUC_MSG or SYNC_IS_AD_SHOW_FAIL_MSG according to errCode. A
 * DataSynchronizerUploadFail also yields the fail message, with no tip and no retry.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.control.compent;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.IsShowAdDataModul;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncIsShowAdHandle extends ComponentBase {
	protected String downKey = "SyncIsShowAdHandleDown";
	DataSynchronizer dataSynchronizer = new DataSynchronizer();
	
	public SyncIsShowAdHandle(){

	}
	
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret = SyncIsAdShowMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		ret = SyncIsAdShowSucMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		ret = SyncIsAdShowFailMsgDeal(id, msg,  parameter);
		if(true == ret)
			return ret;
		
		return false;
	}
	
	protected boolean SyncIsAdShowMsgDeal(String id, String msg, Object paramter){
		if(msg.equals(BzMsgKeyDefine.SYNC_IS_AD_SHOW_MSG)){
			IsShowAdDataModul model = (IsShowAdDataModul) Factoray
					.getInstance().getModel(BzDefine.IsShowAdDataModul);
			
			Map<String,String> param = new HashMap<String,String>();
			if(null != id)
				downKey = id;
			dataSynchronizer.startSyn(BzDefine.IsShowAdDataModul, "upload"
					, downKey, param);
			return true;
		}
		
		return false;
	}
	
	protected boolean SyncIsAdShowSucMsgDeal(String id, String msg, Object paramter){
		if(msg.equals("DataSynchronizerUpload") && id.equals(downKey)){
			Map<String, String> map = (Map<String, String>) paramter;
			String errCode = map.get("errCode");
			// Only "10000" counts as success; any other code yields the fail message.
			if(errCode.equals("10000")){
				Factoray.getInstance()
				.getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_IS_AD_SHOW_SUC_MSG,downKey,"","");
			}else{
				Factoray.getInstance()
				.getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_IS_AD_SHOW_FAIL_MSG,downKey,"","");
			}
			return true;
		}
		
		return false;
	}
	
	protected boolean SyncIsAdShowFailMsgDeal(String id, String msg, Object paramter){
		if(msg.equals("DataSynchronizerUploadFail") && id.equals(downKey)){
			// The caller only gets the fail message. Unlike SyncAdResultHandle, no tip is shown
			// and nothing is retried.
			Factoray.getInstance()
			.getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_IS_AD_SHOW_FAIL_MSG,downKey,"","");
			return true;
		}
		
		return false;
	}

}
