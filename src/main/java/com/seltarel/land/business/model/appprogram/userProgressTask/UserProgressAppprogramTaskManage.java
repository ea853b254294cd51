/*
 * Holds the current user's app-task progress list. The constructor fills the server request keys
 * inherited from BusinessModelBase and takes requestUrl from the SoftInfo tool. jsonToObj then
 * turns a server reply into UserProgressAppprogramTask records, leaving out those whose state is
 * "3" or "4".
 */
package com.seltarel.land.business.model.appprogram.userProgressTask;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 应用汇 用户任务进度
 */
public class UserProgressAppprogramTaskManage extends BusinessModelBase {
    public final static String objKey="AppprogramUserProgressTaskManage";
    protected ArrayList<UserProgressAppprogramTask> progressTaskList=new ArrayList<>();
    public UserProgressAppprogramTaskManage(){
        super();
        // Only the serverRequest keys are set here, not the upload keys that AuditStartTaskInfo
        // sets.
        serverRequestMsgKey="getProgressTask";
        serverRequestObjKey="AppTaskController";

        SoftInfo tool=(SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
        requestUrl=tool.getRequestDoMain();
    }
    public void clearList(){
        progressTaskList.clear();
    }
    public void addObj(UserProgressAppprogramTask obj){
        progressTaskList.add(obj);
    }
    public void jsonToObj(String jsonString){
        // Cleared before the empty check, so an empty or unparsable reply yields an empty list,
        // not the previous one.
        progressTaskList.clear();
        if(SystemTool.isEmpty(jsonString)){
            return;
        }

        JsonTool jt= (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject=jt.jsonToObject(jsonString);
        if(jsonObject==null){
            return;
        }
        // returnData arrives as a string holding JSON, so it is parsed a second time. For example,
        // {"returnData":"{\"progressTaskList\":[...]}"} gives the inner object that holds the
        // array.
        String returnData=jt.getString(jsonObject,"returnData");
        JSONObject returnDataJsonObject=jt.jsonToObject(returnData);
        if(returnDataJsonObject==null){
            return;
        }
        JSONArray progressTaskListJsonArray=jt.getArray(returnDataJsonObject,"progressTaskList");

        for(int i=0;true;i++){
            JSONObject itemJsonObject=jt.getObj(progressTaskListJsonArray,i);
            if(itemJsonObject==null){
                break;
            }
            UserProgressAppprogramTask item=new UserProgressAppprogramTask();
            item.jsonToObj(itemJsonObject);
            // States "3" and "4" are skipped. For example, a reply whose records have states "1",
            // "3", "2" keeps the first and the third.
            if(item.getState().equals("3")){
                continue;
            }
            if(item.getState().equals("4")){
                continue;
            }
            progressTaskList.add(item);
        }
    }

    public ArrayList<UserProgressAppprogramTask> getProgressTaskList() {
        return progressTaskList;
    }

    public void setProgressTaskList(ArrayList<UserProgressAppprogramTask> progressTaskList) {
        this.progressTaskList = progressTaskList;
    }

    @Override
    protected void finalize() throws Throwable {
        if(progressTaskList!=null){
            progressTaskList=null;
        }
        super.finalize();
    }
}
