/*
 * Keeps a list of task keys and saves it as Gson JSON in a file named after objKey in the official
 * directory. init loads the list from that file, and addTask and deleteTask change the list and
 * rewrite the whole file only when the list actually changes. If the stored text cannot be parsed,
 * init resets to an empty list and overwrites the file so the next start reads valid JSON.
 */
package com.seltarel.land.business.model;

import com.google.gson.Gson;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

//任务上传安装APP记录
public class TaskUploadInstallRecord extends BusinessModelBase {

    /**
     * Also used as the file name under the official directory.
     */
    public static final String objKey = "TaskUploadInstallRecord";

    private ArrayList<String> uploadCompleteTaskObjKeyList = new ArrayList<>();

    /**
     * Adding a key that is already present neither duplicates it nor rewrites the file.
     */
    public void addTask(String taskKey){
        if(uploadCompleteTaskObjKeyList.contains(taskKey)){
            return;
        }
        uploadCompleteTaskObjKeyList.add(taskKey);
        writeFile();
    }

    /**
     * Removing an absent key is a no-op and leaves the file untouched.
     */
    public void deleteTask(String taskKey){
        if(!uploadCompleteTaskObjKeyList.contains(taskKey)){
            return;
        }
        uploadCompleteTaskObjKeyList.remove(taskKey);
        writeFile();
    }

    public boolean isTaskIn(String taskKey){
        return uploadCompleteTaskObjKeyList.contains(taskKey);
    }

    public void init() {
        //从文件中读取
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + TaskUploadInstallRecord.objKey);
        // A failed read or an empty file keeps the list as it is, empty on a fresh object.
        if (fileTool.read()) {
            String text = fileTool.getFileContent();
            if (SystemTool.isEmpty(text)) {
                return;
            }
            try {
                Gson gson = new Gson();
                // Gson builds a separate instance from the text, and only its list is copied into
                // this object.
                TaskUploadInstallRecord thisObj = gson.fromJson(text,this.getClass());
                uploadCompleteTaskObjKeyList = thisObj.getUploadCompleteTaskObjKeyList();
            } catch (Exception e) {
                uploadCompleteTaskObjKeyList = new ArrayList<>();
                writeFile();
            }
        }
    }

    /**
     * Serializes this whole object with toJson(this), and init reads back only the list. Write
     * errors are printed and otherwise ignored, so the in-memory list and the file can differ
     * after a failure.
     */
    public synchronized void writeFile() {
        Gson gson = new Gson();
        String data = gson.toJson(this);
        //写文件
        FileTool fileTool = new FileTool();
        fileTool.setFileContent(data);

        try {
            fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + TaskUploadInstallRecord.objKey);
            fileTool.write();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getUploadCompleteTaskObjKeyList() {
        return uploadCompleteTaskObjKeyList;
    }

    public void setUploadCompleteTaskObjKeyList(ArrayList<String> uploadCompleteTaskObjKeyList) {
        this.uploadCompleteTaskObjKeyList = uploadCompleteTaskObjKeyList;
    }
}
