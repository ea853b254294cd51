/*
 * Runs an upload-style sync of the agreement data model and turns its outcome into business
 * messages. A request message starts the synchronizer with this component's key. The synchronizer
 * later replies with a success or failure message whose id is that key. This component then sends
 * a sync-success or sync-fail message that the page handler listens for.
 */
package com.frame.abs.business.v1.tuiguang.answer.employmentAgreement.control.compont;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncEmploymentAgreementBzHandle extends ComponentBase{

	// 本控制器的唯一KEY
	protected String downKey = "SyncEmploymentAgreementBzHandle";
	
	/**
	 * One synchronizer per component instance, reused for every sync request.
	 */
	DataSynchronizer dataSynchronizer = new DataSynchronizer();

	/**
	 * 收到消息的处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		boolean ret = beganSyncDeal(id, msg, parameter);
		if(!ret) {
			ret = syncSucDeal(id, msg, parameter);
			if(!ret) {
				ret = syncFailDeal(id, msg, parameter);
				ret = ret ? ret : false;
			}
		}
		
		return ret;
	}
	
	/**
	 * 开始同步
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public  boolean beganSyncDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		if(msg.equals(BzMsgKeyDefine.SYNC_EMPLOYMENT_AGREEMENT_MSG)) {
			// 开始同步协议信息
			Map<String,String> param = new HashMap<String,String>();
			// The parameter map is left empty; downKey is passed so the reply can be matched in
			// syncSucDeal and syncFailDeal.
			dataSynchronizer.startSyn(BzDefine.EmploymentAgreementData, "upload", downKey, param);
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 同步成功处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public  boolean syncSucDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		if(msg.equals("DataSynchronizerUpload") && id.equals(downKey)) {
			// The reply parameter is cast to a string map. errCode "10000" counts as success, and
			// any other code is sent on as failure even though the request itself came back.
			Map<String,String> errorInfo = (Map<String,String>)parameter;
			if(errorInfo.get("errCode").equals("10000")) {
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_EMPLOYMENT_AGREEMENT_SUC_MSG, downKey, "", "");
			}
			else {
				Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_EMPLOYMENT_AGREEMENT_FAIL_MSG, downKey, "", "");
			}
			ret = true;
		}
		return ret;
	}
	
	/**
	 * 同步失败的处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public  boolean syncFailDeal(String id, String msg, Object parameter) {
		boolean ret = false;
		// A failed request is reported with the same fail message as a non-success errCode.
		if(msg.equals("DataSynchronizerUploadFail") && id.equals(downKey)) {
			Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SYNC_EMPLOYMENT_AGREEMENT_FAIL_MSG, downKey, "", "");
			ret = true;
		}
		return ret;
	}

}
