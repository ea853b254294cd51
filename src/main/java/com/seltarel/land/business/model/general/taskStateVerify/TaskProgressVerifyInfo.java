/*
 * Sends a filtered task status check to the server and stores the code, msg and errorKey it
 * returns. The constructor sets the message and object keys of the request and reads the request
 * address from the SoftInfo tool. jsonToObj parses the reply in two steps, the outer object and
 * then its returnData string, because the three results sit in that inner object.
 */
package com.seltarel.land.business.model.general.taskStateVerify;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class TaskProgressVerifyInfo extends BusinessModelBase {
    public static final String objKey = "TaskProgressVerifyInfo";
    protected String code ="";
    protected String msg ="";
    protected String errorKey = "";

    public TaskProgressVerifyInfo (){
        serverRequestMsgKey = "checkTaskFilterStatus";
        serverRequestObjKey = "AppTaskController";
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl = softInfo.getRequestDoMain();
    }
    /**
     * Every call starts by emptying the three results, so an empty reply, one that does not parse,
     * or one whose returnData does not parse leaves empty strings instead of the previous reply's
     * values.
     */
    public void jsonToObj(String jsonString){
        code ="";
        msg = "";
        errorKey = "";
        if(SystemTool.isEmpty(jsonString)){
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(jsonString);
        if(jsonObject == null){
            return;
        }
        String dataString = jsonTool.getString(jsonObject,"returnData");
        JSONObject dataJson = jsonTool.jsonToObject(dataString);

        if(dataJson == null){
            return;
        }
        code = jsonTool.getString(dataJson,"code");
        msg =jsonTool.getString(dataJson,"msg");
        errorKey =jsonTool.getString(dataJson,"errorKey");
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }
}
