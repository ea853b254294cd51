/*
 * Keeps an in-memory map from package name to task type key; adding a package again overwrites its
 * earlier type.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.HashMap;

public class TaskHistoryInstallTool extends ToolsObjectBase {
    public static final String objKey = "TaskHistoryIstallTool";
    private HashMap<String, String> taskHistoryList = new HashMap<>();

    public void addTask(String packageName,String objectTypeKey){
        taskHistoryList.put(packageName,objectTypeKey);
    }

    public String isCanPlay(String packageName) {
        // Returns the recorded type key, or "" when the package was never added.
        if(taskHistoryList.containsKey(packageName)){
            return taskHistoryList.get(packageName);
        }else{
            return "";
        }
    }


}
