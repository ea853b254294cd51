/*
 * Tracks, for each user ID, the task keys that user cannot play, stored as JSON in
 * CanNotPlayInfo.txt under the official directory. The constructor loads that file once.
 * addNowUserCanNotPlayTask records a key for the user ID currently given by MediaInfoManage and
 * rewrites the whole file through writeFile. Failures while writing are logged and shown as a tip
 * with a feedback button. isNoCanPlayTask does not read the stored data.
 */
package com.seltarel.land.business.model.general.canNotPlayManage;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.LogManagement;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CanNotPlayManage extends BusinessModelBase {
    public static final String objKey = "CanNotPlayManage";
    /**
     * New entries come only from addNowUserCanNotPlayTask, which reuses an existing entry for the
     * same user ID; entries loaded from the file are taken as they are.
     */
    protected ArrayList<UserCanNotPlayInfo> userCanNotPlayInfoObjList = new ArrayList<>();

    public CanNotPlayManage (){
        this.init();
    }

    /**
     * A missing or unreadable file, or empty content, leaves the list empty. Loading stops at the
     * first array index that holds no object.
     */
    protected void init() {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/CanNotPlayInfo.txt");
        if (fileTool.read()) {
            String info = fileTool.getFileContent();
            if (!SystemTool.isEmpty(info)) {
                JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
                JSONObject infoObj = jsonTool.jsonToObject(info);
                JSONArray objList = jsonTool.getArray(infoObj,"userCanNotPlayInfoObjList");
                int pos = 0;
                while (true) {
                    JSONObject jObj = jsonTool.getObj(objList, pos);
                    if (jObj == null)
                        break;

                    UserCanNotPlayInfo userCanNotPlayInfo = new UserCanNotPlayInfo();
                    userCanNotPlayInfo.jsonToObj(jObj);
                    this.userCanNotPlayInfoObjList.add(userCanNotPlayInfo);
                    ++pos;
                }
            }
        }
    }

    /**
     * Synchronized so two calls cannot write the file at the same time. The file content has the
     * form {"userCanNotPlayInfoObjList": [...]}, with one object per stored user.
     */
    public synchronized void writeFile() {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < this.userCanNotPlayInfoObjList.size(); i++) {
                array.put(this.userCanNotPlayInfoObjList.get(i).objToJson());
            }
            obj.put("userCanNotPlayInfoObjList", array);
        } catch (Exception e) {
            e.printStackTrace();
            LogManagement log = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            log.LogPrintln("CanNotPlayManage", "writeFile", this.getKey(), "3", "新增存储app修改信息类读取错误");
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("新增存储app修改信息类设置参数异常");
            tipsManage.setSureText("立即反馈");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }

        JsonTool json = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        String jString = json.objectToString(obj);
        FileTool file = new FileTool();
        file.setFileContent(jString);
        // Overwrites the whole file with the current list on every call.
        try {
            file.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/CanNotPlayInfo.txt");
            file.write();
        } catch (Exception e) {
            e.printStackTrace();
            LogManagement log = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            log.LogPrintln("SoftInfo", "writeFile", this.getKey(), "3", "新增存储app修改信息类错误");
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("新增存储app修改信息类错误");
            tipsManage.setSureText("立即反馈");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
    }

    /**
     * Returns false for any key.
     */
    public boolean isNoCanPlayTask(String taskObjKey) {
        return false;
    }

    /**
     * Nothing is stored when the key is empty or there is no current user ID. If several entries
     * share the user ID, the last one found is used. Example: user "u1" holding ["a"], add "b",
     * and ["a","b"] is written; add "a" again, the list stays the same but the file is still
     * rewritten.
     */
    public void addNowUserCanNotPlayTask(String taskObjKey){
        if(SystemTool.isEmpty(taskObjKey))
            return;
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        UserCanNotPlayInfo userCanNotPlayInfo = null;
        if(SystemTool.isEmpty(mediaInfoManage.getUserID()))
            return;
        for (int i = 0; i < this.userCanNotPlayInfoObjList.size(); i++) {
            if(this.userCanNotPlayInfoObjList.get(i).getUserID().equals(mediaInfoManage.getUserID()))
                userCanNotPlayInfo = this.userCanNotPlayInfoObjList.get(i);
        }
        if(userCanNotPlayInfo==null){
            userCanNotPlayInfo = new UserCanNotPlayInfo();
            userCanNotPlayInfo.setUserID(mediaInfoManage.getUserID());
            this.userCanNotPlayInfoObjList.add(userCanNotPlayInfo);
        }
        userCanNotPlayInfo.addCanNotTask(taskObjKey);
        this.writeFile();
    }

    @Override
    protected void finalize() throws Throwable {
        if(this.userCanNotPlayInfoObjList!=null){
            this.userCanNotPlayInfoObjList.clear();
            this.userCanNotPlayInfoObjList = null;
        }
        super.finalize();
    }
}
