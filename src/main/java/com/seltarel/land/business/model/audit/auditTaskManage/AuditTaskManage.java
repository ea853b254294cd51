/*
 * Holds the audit task set, built from the same "VendorPublishManage" envelope that
 * AuditGainTaskManage reads. jsonToObj parses each task as an AuditTaskInfo and adds those that
 * pass checkTask through the inherited addTask. It then registers this manager with
 * AllTaskExecuteManage.
 */
package com.seltarel.land.business.model.audit.auditTaskManage;

import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskExecuteManageBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 审核任务管理组
 */
public class AuditTaskManage extends TaskExecuteManageBase {
    public final static String objKey="VendorPublishManage";
    public AuditTaskManage(){
        super("audit");

    }
    public void jsonToObj(String jsonString){

        // Set before any parsing, so the flag is true even when the reply is empty or malformed.
        isInitSuc=true;
        JsonTool jt= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject=jt.jsonToObject(jsonString);
        if(jsonObject==null){
            return;
        }
        JSONArray vendorListJsonArray=jt.getArray(jsonObject,"VendorPublishManage");
        if(vendorListJsonArray==null){
            return;
        }
        JSONObject vendorJsonObject=jt.getObj(vendorListJsonArray,0);
        if(vendorJsonObject==null){
            return;
        }
        JSONArray taskListJsonArray=jt.getArray(vendorJsonObject,"taskObjList");
        // The task set is not cleared first, so each call hands every accepted task to addTask
        // again.
        for(int i=0;true;i++){
            JSONObject itemJsonObject=jt.getObj(taskListJsonArray,i);
            if(itemJsonObject==null){
                break;
            }
            AuditTaskInfo item=new AuditTaskInfo();
            item.jsonToObj(itemJsonObject);
            if(checkTask(item)) {
                addTask(item);
            }
        }
        // Registration happens only when the envelope and its first vendor object were found; any
        // early return above skips it.
        AllTaskExecuteManage allTaskExecuteManage=(AllTaskExecuteManage)Factoray.getInstance().getModel("AllTaskExecuteManage");
        allTaskExecuteManage.registerManageObj(this);
    }

}
