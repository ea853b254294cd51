/*
 * Holds one user's task keys that cannot be played and converts them to and from JSON using the
 * fields "userID" and "excuteTaskObjKeyList". CanNotPlayManage builds these objects from its file
 * with jsonToObj, serialises them with objToJson in writeFile, and adds keys through
 * addCanNotTask. objKey is derived from the user ID only inside jsonToObj.
 */
package com.seltarel.land.business.model.general.canNotPlayManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCanNotPlayInfo {
    protected String objKey = "";//对象key
    protected String userID = "";//userid
    protected ArrayList<String> excuteTaskObjKeyList = new ArrayList<String>();//当前用户不可播放的单个任务的key

    /**
     * Appends to the existing key list rather than replacing it. Reading stops at the first empty
     * string, so ["a","","b"] yields only "a".
     */
    public void jsonToObj(JSONObject jObj) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        this.userID = jsonTool.getString(jObj, "userID");
        JSONArray excuteTaskObjKeyArray = jsonTool.getArray(jObj, "excuteTaskObjKeyList");
        int pos = 0;
        while (true) {
            String excuteTaskObjKey = jsonTool.getString(excuteTaskObjKeyArray, pos);
            if(SystemTool.isEmpty(excuteTaskObjKey))
                break;
            this.excuteTaskObjKeyList.add(excuteTaskObjKey);
            ++pos;
        }
        // For example, user "u1" gives "u1_UserCanNotPlayInfo". setUserID does not update objKey,
        // so an object built through setUserID keeps an empty objKey.
        this.objKey = this.userID+"_UserCanNotPlayInfo";
    }

    /**
     * Keys are written in list order; a JSONException is rethrown unchecked, so the caller sees a
     * RuntimeException.
     */
    public JSONObject objToJson() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("userID",this.userID);
            JSONArray excuteTaskObjKeyArray = new JSONArray();
            for (int i = 0; i < this.excuteTaskObjKeyList.size(); i++) {
                excuteTaskObjKeyArray.put(this.excuteTaskObjKeyList.get(i));
            }

            jObj.put("excuteTaskObjKeyList",excuteTaskObjKeyArray);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jObj;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Returns the live list, so changes made through it are written out on the next objToJson.
     */
    public ArrayList<String> getExcuteTaskObjKeyList() {
        return excuteTaskObjKeyList;
    }

    public void setExcuteTaskObjKeyList(ArrayList<String> excuteTaskObjKeyList) {
        this.excuteTaskObjKeyList = excuteTaskObjKeyList;
    }

    /**
     * Matching uses String equality, so a key already present is skipped and the order of first
     * addition is kept.
     */
    public void addCanNotTask(String taskObjKey) {
        if(!this.excuteTaskObjKeyList.contains(taskObjKey))
            this.excuteTaskObjKeyList.add(taskObjKey);
    }

    @Override
    protected void finalize() throws Throwable {
        if(this.excuteTaskObjKeyList!=null){
            this.excuteTaskObjKeyList = null;
        }
        super.finalize();
    }
}
