/*
 * Turns a request to sync the idiom list into a DataSynchronizer upload run. It then translates
 * the synchronizer's reply into the list success or failure message that IcdiomPageBzHandle waits
 * for. Replies are recognised by an id equal to downKey, the same key passed to startSyn.
 */
package com.frame.abs.business.v1.sd.icdiom.icdiomPage.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

public class SyncIcdiomListData extends ComponentBase{
	
	/**
	 * Tag handed to startSyn and expected as the id of reply messages; replies with any other id
	 * are ignored.
	 */
	protected String downKey = "SyncIcdiomListDataHandle";
	DataSynchronizer dataSynchronizer = new DataSynchronizer();
	
	public SyncIcdiomListData()
	{
		super();
	}

	@Override
	public boolean receiveMsg(String id, String msg, Object parameter) {
		
		// pageInit returns false even after starting a sync, so the two reply handlers are still
		// checked.
		boolean ret = this.pageInit(id, msg, parameter);
		
		if(!ret)	
		{
			ret = this.syncSucDeal(id, msg, parameter);
			if(!ret)
			{
				ret = this.syncFailDeal(id, msg, parameter);
				ret = ret?ret:false;
			}
		}
		
        return ret;
	}

	public boolean pageInit(String id, String msg, Object parameter)
	{
		
		if(msg.equals(SDBzMsgKeyDefine.SYNC_ICDIOM_LIST_DATA_MSG))
		{
			Map<String,String> param = new HashMap<String,String>();
			// Starts the run with an empty parameter map, keyed to the IcdiomDataListManage model.
			dataSynchronizer.startSyn(SdBzDefine.IcdiomDataListManage, "upload", downKey, param);
		}
	
		return false;
	}
	
	//成语列表同步信息处理
	public boolean  syncSucDeal(String id, String msg, Object parameter)
	{
		boolean isHandle=false; 
		
		if(msg.equals("DataSynchronizerUpload")&&id.equals(downKey))
		{
			Map<String,String> errorData  = (Map<String,String>)parameter;
			String errorCode = errorData.get("errCode");
			// An errCode of "10000" sends the success message and any other code sends the failure
			// message, with downKey as the id in both cases.
			if(errorCode.equals("10000"))
			{
				Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_ICDIOM_LIST_SUC_MSG, downKey, "", "");
			}
			else
			{
				Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_ICDIOM_LIST_FAIL_MSG, downKey, "", "");
			}
			isHandle = true;
		}
		
		return isHandle;
	}
	
	public boolean  syncFailDeal(String id, String msg, Object parameter)
	{
		boolean isHandle=false; 
		
		if(msg.equals("DataSynchronizerUploadFail")&&id.equals(downKey))
		{
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_ICDIOM_LIST_FAIL_MSG, downKey, "", "");
			isHandle = true;
		}
		
		return isHandle;
	}
}
