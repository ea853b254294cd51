/*
 * Verifies a task's registration state by turning a request message into a download sync and
 * reporting the outcome back to the requester. receiveMsg offers each message to three handlers in
 * turn and stops at the first one that claims it. A TaskRegisterStateVeifyMsg stores the task and
 * the requester's idCard, then starts a download sync tagged with syncIdCard. That sync's success
 * or failure reply comes back addressed to the same tag and becomes a TaskRegisterVeifyCompleteMsg
 * to the stored idCard, with result "0" for success or "1" for failure.
 */
package com.seltarel.land.business.controller.taskShortcutExecute.helper.component;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.DataSyncTool;
import com.seltarel.land.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

public class GetTaskRegisterStateHandle extends ComponentBase {

	/**
	 * Tag given to the sync as its idCard; both reply handlers accept a message only when it
	 * arrives under this value.
	 */
	public static final String syncIdCard = "GetTaskRegisterStateHandle";
	
	/**
	 * Requester of the latest verify request; every result message goes here, so a second request
	 * before the first reply redirects the first one's result.
	 */
	private String idCard = "";
	
	/**
	 * Task from the latest verify request; sendRegisterVeirfyMsg reads its keys, so it must be set
	 * before a sync starts.
	 */
	protected TaskBase taskBase;
	@Override
	public boolean receiveMsg(String idCard, String msgName, Object objParam) {
		
		// Order matters only for the claim: the first handler that returns true ends the chain,
		// and false from all three means the message is not handled here.
		boolean taskRegisterStateVeifyMsg = taskRegisterStateVeifyMsgHandle(idCard, msgName, objParam);
		if(!taskRegisterStateVeifyMsg) {
			taskRegisterStateVeifyMsg = downloadSucMsgHandle(idCard, msgName, objParam);
		}
		
		if(!taskRegisterStateVeifyMsg) {
			taskRegisterStateVeifyMsg = downloadFailMsgHandle(idCard, msgName, objParam);
		}
		
		return taskRegisterStateVeifyMsg;
	}
	
	protected boolean taskRegisterStateVeifyMsgHandle(String idCard, String msgName, Object objParam) {
		boolean result = false;
		if(msgName.equals("TaskRegisterStateVeifyMsg")) {
			
			// No try here, so a non-map parameter or a non-TaskBase taskObj throws out of
			// receiveMsg.
			HashMap<String, Object> hashMap =(HashMap<String, Object>)objParam;
			
			TaskBase taskObjTemp = (TaskBase)(hashMap.get("taskObj"));
			this.taskBase = taskObjTemp;
			String time = ( String)(hashMap.get("time"));
			this.idCard = idCard;
			sendRegisterVeirfyMsg(time);
			result = true;
		}
		return result;
    }
	
	protected boolean downloadSucMsgHandle(String idCard, String msgName, Object objParam) {
        boolean result = false;
        if(idCard.equals(GetTaskRegisterStateHandle.syncIdCard) && msgName.equals("DataSynchronizerDowload")) {
			try {
				HashMap<String, Object> hashMap =(HashMap<String, Object>)objParam;
				Object errCodeObj = hashMap.get("errCode");
				// Only errCode "10000" gives result "0" with an empty msg; any other value, or no
				// errCode, gives "1" with the server's errMsg.
				if(Objects.equals(errCodeObj, "10000")) {
					sendRegisterResultMsg("0","");
				}else {
					sendRegisterResultMsg("1", (String)hashMap.get("errMsg"));
				}
			}catch (Exception e) {
				// A parameter that is not a map lands here and is reported as a network error.
				sendRegisterResultMsg("1", "网络异常，请重试");
			}
			result = true;
		};
		return result;
	}

	protected boolean downloadFailMsgHandle(String idCard, String msgName, Object objParam) {
		boolean result = false;
		if(idCard.equals(GetTaskRegisterStateHandle.syncIdCard) && msgName.equals("DataSynchronizerDowloadFail")) {
			sendRegisterResultMsg("1", "网络异常，请重试！");
			result = true;
		};
		return result;
	}
	
	protected void sendRegisterVeirfyMsg(String time) {
		DataSyncTool tool = (DataSyncTool)(Factoray.getInstance().getTool("DataSyncTool"));
		// Sends the task's type, task and vendor keys plus the caller's time as a download sync to
		// TaskQualityController, tagged so the reply returns to this class.
		tool.init().addParameter("objectTypeKey", taskBase.getObjTypeKey())
		.addParameter("taskKey", taskBase.getTaskKey())
		.addParameter("vendorKey", taskBase.getVendorKey())
		.addParameter("timeStamp", time)
		.setSyncInfo("TaskQualityController", "taskQualityBehavior")
		.setSyncType("download")
		.setSyncIdCard(GetTaskRegisterStateHandle.syncIdCard)
		.startSync();
	};
	
	protected void sendRegisterResultMsg(String result,String msg) {
		HashMap<String,Object> hashMap = new HashMap<>();
		hashMap.put("result", result);
		hashMap.put("msg", msg);
		
		MsgBridgingTool tool = (MsgBridgingTool)(Factoray.getInstance().getTool("MsgBridgingTool"));
		tool.sendMainMsg("TaskRegisterVeifyCompleteMsg", idCard, hashMap);
	};
	
}
