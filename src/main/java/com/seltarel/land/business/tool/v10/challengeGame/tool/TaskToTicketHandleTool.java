/*
 * Answers questions about turning completed tasks into challenge tickets, using the configuration
 * in the TaskUseTicketInfo model fetched at construction. Each query first checks the model
 * status, and a status of "close" yields "0" or false. Ticket counts divide the task money by a
 * configured amount per ticket. Eligibility checks match a task-type code or a medal phase against
 * comma-separated lists from the model. getTaskTypeDes maps a task's kind and billing to one of
 * the TaskTypeDec codes, and sendGainTaskToTicketStatusMsg requests the status through the message
 * bridge.
 */
package com.seltarel.land.business.tool.v10.challengeGame.tool;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.v10.challengeGame.taskUseTicketInfo.TaskUseTicketInfo;
import com.seltarel.land.frame.base.BussinessObjectBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;

import java.util.HashMap;

public class TaskToTicketHandleTool extends ToolsObjectBase {
    public static String idCard = "TaskToTicketHandleTool";
    private final MessageManager msgManager = getFactoray().getMsgObject();

    protected final TaskUseTicketInfo dataObj = getModel("TaskUseTicketInfo");

    /**
     * Codes combine task kind with billing mode; game has only the Cpl code because getTaskTypeDes
     * ignores billing for game tasks.
     */
    public static final class TaskTypeDec{
    	public static final String gameCpl = "gameCpl";
    	public static final String appCpl = "appCpl";
    	public static final String appCpd = "appCpd";
    	public static final String appCpa = "appCpa";
    	public static final String auditCpl = "auditCpl";
    	public static final String auditCpd = "auditCpd";
    	public static final String auditCpa = "auditCpa";
    }

    // Gain TaskToTicketStatusMsg
    public void sendGainTaskToTicketStatusMsg(String idCard){
    	// The parameter shadows the static idCard field, so the caller's value is what goes into
    	// the payload under the key "idCard".
    	HashMap<String, Object> param = new HashMap<String, Object>();
    	param.put("idCard", idCard);
    	MsgBridgingTool tool = Factoray.getInstance().getTool("MsgBridgingTool");
    	tool.sendMainMsg("GainTaskToTicketStatusMsg", "", param);
    }

    // get Ticket Num
    public String getTicket(double taskMoney){
    	// A closed status returns "0" before the per-ticket amount is parsed.
    	if(dataObj.getStatus().equals("close"))
			return "0";
    	// Flooring drops partial tickets: taskMoney 25 with a per-ticket amount of "10" gives 25 /
    	// 10 = 2.5, which floors to 2.
    	int ticket = (int)(Math.floor(taskMoney / Double.parseDouble(dataObj.getTaskGetTicketSigleUseMoney())));
    	return ticket + "";
    } 

    // get Status
    public String getTaskToTicketStatus(){
    	return dataObj.getStatus();
    }

    // get task can change ticket
    public boolean getTaskChangeTicket(String configTaskType){
    	if(dataObj.getStatus().equals("close"))
			return false;
    	String taskTypeStr = dataObj.getTaskGetTicketTaskType();
    	// Each entry must equal the type exactly; spaces around commas are not trimmed, so
    	// "appCpl, gameCpl" does not match "gameCpl". An empty config string splits into one empty
    	// entry.
    	String[] taskType = taskTypeStr.split(",");
    	if(taskType.length > 0){
    		for(int i = 0;i<taskType.length;i++){
    			if(configTaskType.equals(taskType[i]))
    				return true;
    		}
    	}
    	return false;
    }

    // get phase can change ticket
    public boolean getPhaseChangeTicket(String reachMedal){
    	if(dataObj.getStatus().equals("close"))
			return false;
    	
    	// An unrecognised medal name leaves medal empty, so the result is true only if the
    	// configured list has an empty entry, as it does when the flag string is empty.
    	String medal = "";
    	switch(reachMedal){
    	case "铜牌":
    		medal = "bronzeMedalTask";
    		break;
    	case "银牌":
    		medal = "silverMedalTask";
    		break;
    	case "金牌":
    		medal = "goldMedalTask";
    		break;
    	}

    	String medalTypeStr = dataObj.getTaskGetTicketTaskPhaseFlag();
    	String[] medalType = medalTypeStr.split(",");
    	if(medalType.length > 0){
    		for(int i = 0;i<medalType.length;i++){
    			if(medalType[i].equals(medal))
    				return true;
    		}
    	}
    	return false;
    }

    // getTaskTypeDes
    public String getTaskTypeDes(String billingType,boolean isSubmit,String taskType){
    	String des = "";
    	// An unknown taskType returns the empty string. For audit and appprogram, billingType "1"
    	// takes priority over isSubmit; with billing "0", isSubmit true gives Cpd and false gives
    	// Cpa, e.g. auditCpd or auditCpa.
    	switch(taskType){
    	case "game":
    		des = TaskTypeDec.gameCpl;
    		break;
    	case "audit":
    		if(billingType.equals("1"))
	    		des = TaskTypeDec.auditCpl;
    		else if(isSubmit)
	    		des = TaskTypeDec.auditCpd;
    		else
	    		des = TaskTypeDec.auditCpa;
    		break;
    	case "appprogram":
	    	if(billingType.equals("1"))
	    		des = TaskTypeDec.appCpl;
	    	else if(isSubmit)
	    		des = TaskTypeDec.appCpd;
	    	else
	    		des = TaskTypeDec.appCpa;
    		break;
    	}

    	return des;
    }

    /**
     * Lookups go through the Factoray singleton; getBusiness calls Factoray.getInstance directly
     * instead of getFactoray.
     */
    protected Factoray getFactoray() {
        return Factoray.getInstance();
    }

    protected FactoryUI getUiObject() {
        return getFactoray().getUiObject();
    }

    protected <T extends ToolsObjectBase> T getTool(String toolKey) {
        return getFactoray().getTool(toolKey);
    }

    protected <T extends BusinessModelBase> T getModel(String modelKey) {
        return getFactoray().getModel(modelKey);
    }

    public BussinessObjectBase getBusiness(String businessKey) {
        return Factoray.getInstance().getBussiness(businessKey);
    }

}
