/*
 * A message component that reacts to the data-sync download action sent from its own id. On
 * success code "10000" it runs a hook method. receiveMsg routes every message through
 * downloadSucMsgHandle. The three protected send methods each post ListPageInitStartMsg to
 * ListPageId with a different objTypeKey, asking the audit, game or app list page to reinitialise.
 */
package com.seltarel.land.business.controller.gainInitBzHandle.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.gainTaskDataManage.GainTaskDataManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

//获取初始化数据
public class GainInitHandle extends ComponentBase {
	/**
	 * Sender id this component answers to; a message from any other id returns false.
	 */
	protected String idCard = "gainTaskDataDownloDSyncHandle";
	protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
	protected GainTaskDataManage gainTaskDataManage = (GainTaskDataManage) Factoray.getInstance().getModel("GainTaskDataManage");
	
	@Override
	public boolean receiveMsg(String comeId,String msgAction,Object data) {
		return downloadSucMsgHandle(comeId,msgAction,data);
	}

	/**
	 * Returns true whenever both id and action match, whatever the payload holds. A wrong payload
	 * type or a failing lookup throws inside the try, is swallowed, and still returns true. For
	 * example, errCode "10000" runs downloadSucHelper, while "20000" skips it, yet both return
	 * true.
	 */
	protected boolean downloadSucMsgHandle(String comeId,String msgAction,Object data) {
		boolean catchCheck = false;

		if(comeId.equals(idCard) && msgAction.equals("DataSynchronizerDowload")) {
			try {
				if(Objects.equals(((HashMap<String,String>)data).get("errCode"),"10000")) {
					downloadSucHelper();
				}
			} catch (Exception e) {
			}
			catchCheck = true;
		}
		
		return catchCheck;
	}
	
	/**
	 * Does nothing in this class; it is the point where work after a successful download goes.
	 */
	protected void downloadSucHelper() {
	}
	
	protected void sendAuditListPageUpdateMsg() {
		ControlMsgParam msgParam = new ControlMsgParam();
		HashMap<String,String> pageInfo = new HashMap<String,String>();
		pageInfo.put("objTypeKey", "audit");
		msgParam.setParam(pageInfo);
		// The three send methods differ only in the objTypeKey they place in the parameter map.
		Factoray.getInstance().getMsgObject().sendMessage("ListPageInitStartMsg","ListPageId","",msgParam);
	}
	
	protected void sendGameListPageUpdateMsg() {
		ControlMsgParam msgParam = new ControlMsgParam();
		HashMap<String,String> pageInfo = new HashMap<String,String>();
		pageInfo.put("objTypeKey", "game");
		msgParam.setParam(pageInfo);
		Factoray.getInstance().getMsgObject().sendMessage("ListPageInitStartMsg","ListPageId","",msgParam);
	}
	
	protected void sendAppListPageUpdateMsg() {
		ControlMsgParam msgParam = new ControlMsgParam();
		HashMap<String,String> pageInfo = new HashMap<String,String>();
		pageInfo.put("objTypeKey", "appprogram");
		msgParam.setParam(pageInfo);
		Factoray.getInstance().getMsgObject().sendMessage("ListPageInitStartMsg","ListPageId","",msgParam);
	}
}
