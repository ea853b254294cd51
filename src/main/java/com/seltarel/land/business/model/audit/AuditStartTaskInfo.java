/*
 * Models the start-audit-task request and keeps the errorKey from its reply. The constructor sets
 * the upload request keys and requestUrl. jsonToObj resets errorKey and then reads it from the
 * JSON that returnData carries as a string.
 */
package com.seltarel.land.business.model.audit;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/***
 * 开始审核任务
 */
public class AuditStartTaskInfo extends BusinessModelBase {
    public static final String objKey="AuditStartTaskInfo";
    protected String errorKey="";           //返回错误标识
    public AuditStartTaskInfo(){
        super();
        uploadServerRequestMsgKey="applySatrtTask";
        uploadServerRequestObjKey="TaskController";

        SoftInfo tool=(SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl=tool.getRequestDoMain();
    }
    public void initData(){
        // An empty errorKey is what remains whenever jsonToObj finds no usable reply.
        errorKey="";
    }
    public void jsonToObj(String jsonString){
        initData();

        if(SystemTool.isEmpty(jsonString)){
            return;
        }
        JsonTool jt= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject=jt.jsonToObject(jsonString);
        if(jsonObject==null){
            return;
        }
        // returnData is itself JSON text. For example, {"returnData":"{\"errorKey\":\"x\"}"} sets
        // errorKey to "x", while a missing or unparsable returnData leaves it empty.
        String returnDataString=jt.getString(jsonObject,"returnData");
        JSONObject returnJsonObject=jt.jsonToObject(returnDataString);
        if(returnJsonObject==null){
            return;
        }
        errorKey=jt.getString(returnJsonObject,"errorKey");
    }

    public String getErrorKey() {
        return errorKey;
    }

    public void setErrorKey(String errorKey) {
        this.errorKey = errorKey;
    }
}
