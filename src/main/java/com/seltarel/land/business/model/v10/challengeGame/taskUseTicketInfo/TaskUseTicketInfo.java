/*
 * Holds the server's task-to-ticket settings (status, task type, phase flag, per-use amount,
 * button text) and fills them from a response whose returnData field carries a nested JSON string.
 * The constructor sets defaults and the request keys and URL inherited from BusinessModelBase.
 * jsonToObj first restores the defaults, then unwraps returnData and copies five string fields
 * from its taskUseTicketInfo object. Tools come from the Factoray singleton through getTool.
 */
package com.seltarel.land.business.model.v10.challengeGame.taskUseTicketInfo;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class TaskUseTicketInfo extends BusinessModelBase {


    public static final String objKey = "TaskUseTicketInfo";


    protected String status;

    protected String taskGetTicketTaskType;

    protected String taskGetTicketTaskPhaseFlag;

    /**
     * The amount is kept as the text the server sends, not as a number, and stays "0.01" until a
     * response overrides it.
     */
    protected String taskGetTicketSigleUseMoney;

    protected String taskGetTicketBtnDesc;


    /**
     * Fetched once in the constructor and used by every parse, so the JsonUtil tool is expected to
     * be registered in Factoray before this model is built.
     */
    protected final JsonTool jsonTool;


    public TaskUseTicketInfo() {
        status = "open";
        taskGetTicketTaskType = "";
        taskGetTicketTaskPhaseFlag = "";
        taskGetTicketSigleUseMoney = "0.01";
        taskGetTicketBtnDesc = "";
        jsonTool = getTool(FrameKeyDefine.JsonUtil);
        serverRequestMsgKey = "gainTaskToTicketStatus";

        serverRequestObjKey = "ChallengeTicketController";
        SoftInfo softInfo = (SoftInfo) getTool("SoftInfoTool");
        // The URL string is copied at construction, so later changes to the SoftInfo tool's URL
        // don't reach this object.
        requestUrl = softInfo.getAntiCheatingSyncUrl();
    }


    @Override
    public void jsonToObj(String json) {
        // Resetting first means a response without taskUseTicketInfo leaves the defaults rather
        // than values from an earlier response.
        initData();
        JSONObject returnDataObj = getReturnData(json);
        JSONObject taskUseTicketInfoObj = jsonTool.getObj(returnDataObj, "taskUseTicketInfo");
        if (null==taskUseTicketInfoObj){
            return;
        }
        // Values are copied as JsonTool returns them, with no fallback to the defaults.
        status = jsonTool.getString(taskUseTicketInfoObj, "status");
        taskGetTicketTaskType = jsonTool.getString(taskUseTicketInfoObj, "taskGetTicketTaskType");
        taskGetTicketTaskPhaseFlag = jsonTool.getString(taskUseTicketInfoObj, "taskGetTicketTaskPhaseFlag");
        taskGetTicketSigleUseMoney = jsonTool.getString(taskUseTicketInfoObj, "taskGetTicketSigleUseMoney");
        taskGetTicketBtnDesc = jsonTool.getString(taskUseTicketInfoObj, "taskGetTicketBtnDesc");
    }


    protected void initData() {
        status = "open";
        taskGetTicketTaskType = "";
        taskGetTicketTaskPhaseFlag = "";
        taskGetTicketSigleUseMoney = "0.01";
        taskGetTicketBtnDesc = "";
    }

    /**
     * Two-stage parse: the outer object's returnData is itself a JSON string, as in
     * {"returnData":"{\"taskUseTicketInfo\":{...}}"}, and it is parsed again. Empty input, or an
     * outer parse that gives null, returns null.
     */
    protected JSONObject getReturnData(String json) {
        if (SystemTool.isEmpty(json)) {
            return null;
        }
        JSONObject jsonObj = jsonTool.jsonToObject(json);
        if (null == jsonObj) {
            return null;
        }
        String returnDataString = jsonTool.getString(jsonObj, "returnData");
        jsonObj = jsonTool.jsonToObject(returnDataString);
        return jsonObj;
    }


    protected Factoray getFactoray() {
        return Factoray.getInstance();
    }

    /**
     * The result type is inferred from the caller's target, such as the JsonTool field, and isn't
     * checked here.
     */
    protected <T extends ToolsObjectBase> T getTool(String key) {
        return this.getFactoray().getTool(key);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaskGetTicketTaskType() {
        return taskGetTicketTaskType;
    }

    public void setTaskGetTicketTaskType(String taskGetTicketTaskType) {
        this.taskGetTicketTaskType = taskGetTicketTaskType;
    }

    public String getTaskGetTicketTaskPhaseFlag() {
        return taskGetTicketTaskPhaseFlag;
    }

    public void setTaskGetTicketTaskPhaseFlag(String taskGetTicketTaskPhaseFlag) {
        this.taskGetTicketTaskPhaseFlag = taskGetTicketTaskPhaseFlag;
    }

    public String getTaskGetTicketSigleUseMoney() {
        return taskGetTicketSigleUseMoney;
    }

    public void setTaskGetTicketSigleUseMoney(String taskGetTicketSigleUseMoney) {
        this.taskGetTicketSigleUseMoney = taskGetTicketSigleUseMoney;
    }

    public String getTaskGetTicketBtnDesc() {
        return taskGetTicketBtnDesc;
    }

    public void setTaskGetTicketBtnDesc(String taskGetTicketBtnDesc) {
        this.taskGetTicketBtnDesc = taskGetTicketBtnDesc;
    }
}
