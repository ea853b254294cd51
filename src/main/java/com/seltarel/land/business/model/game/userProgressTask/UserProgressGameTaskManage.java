/*
 * Keeps a user's in-progress game tasks and the server request settings used to fetch them. The
 * constructor fills the inherited request keys and the URL. jsonToObj rebuilds the list from a
 * response whose "returnData" field holds a second JSON text. The list can also be built by hand
 * through clearList and addObj.
 */
package com.seltarel.land.business.model.game.userProgressTask;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserProgressGameTaskManage extends BusinessModelBase {

    public static final String objKey = "GameUserProgressTaskManage";

    protected ArrayList<UserProgressGameTask> progressTaskList = new ArrayList<UserProgressGameTask>();

    public UserProgressGameTaskManage() {
        // Construction needs Factoray to return a SoftInfo for "SoftInfoTool", since its
        // getRequestDoMain result becomes requestUrl.
        serverRequestMsgKey = "getProgressTask";
        serverRequestObjKey = "GameTaskController";
        requestUrl = ((SoftInfo) Factoray.getInstance().getTool("SoftInfoTool")).getRequestDoMain();
    }

    public void clearList() {
        progressTaskList.clear();
    }

    public void addObj(UserProgressGameTask progressGameTask) {
        progressTaskList.add(progressGameTask);
    }

    public void jsonToObj(String json) {

        // The list is cleared before the empty check, so empty or unparsable input always leaves
        // an empty list.
        progressTaskList.clear();
        if (SystemTool.isEmpty(json)) {
            return;
        }
        JsonTool json_tool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = json_tool.jsonToObject(json);
        if (jsonObject == null) {
            return;
        }
        // returnData arrives as a string, not an object, and is parsed a second time to reach
        // progressTaskList.
        String returnData = json_tool.getString(jsonObject, "returnData");
        JSONObject taskObj = json_tool.jsonToObject(returnData);
        if (taskObj == null) {
            return;
        }
        JSONArray taskList = json_tool.getArray(taskObj, "progressTaskList");

        int i = 0;
        while (true) {
            JSONObject obj = json_tool.getObj(taskList, i);
            if (obj == null) {
                break;
            }
            // For example, entries with states "1", "3" and "2" leave two tasks in the list, in
            // the same order as in the JSON.
            UserProgressGameTask gameTask = new UserProgressGameTask();
            gameTask.jsonToObj(obj);
            // 状态为 3 或 4 的任务不加入进行中列表
            if (!gameTask.getState().equals("3") && !gameTask.getState().equals("4")) {
                progressTaskList.add(gameTask);
            }
            i++;
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show up here and are wiped by
     * the next jsonToObj.
     */
    public ArrayList<UserProgressGameTask> getProgressTaskList() {
        return progressTaskList;
    }

    /**
     * The passed list is adopted as is, so a later jsonToObj or clearList empties the caller's own
     * list.
     */
    public void setProgressTaskList(ArrayList<UserProgressGameTask> progressTaskList) {
        this.progressTaskList = progressTaskList;
    }

    @Override
    protected void finalize() throws Throwable {
        if (progressTaskList != null) {
            progressTaskList = null;
        }
        super.finalize();
    }
}
