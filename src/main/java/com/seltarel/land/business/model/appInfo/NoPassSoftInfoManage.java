/*
 * Parses a JSON document into a list of NoPassInfo rules. The expected shape is an object with a
 * "CheatRuleManage" array whose first element holds a "cheatRuleObjList" array. Each element of
 * that array becomes one NoPassInfo, in order. The list is cleared first, so a document that fails
 * any shape check leaves it empty.
 */
package com.seltarel.land.business.model.appInfo;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoPassSoftInfoManage extends BusinessModelBase {
    public static final String typeKey = "NoPassSoftInfoManage";


    protected ArrayList<NoPassInfo> cheatRuleObjList = new ArrayList<>();

    public void jsonToObj(String data){
        // Clearing before any check means a failed parse drops the previous rules instead of
        // keeping them.
        cheatRuleObjList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject jsonObject = jsonTool.jsonToObject(data);
        if(jsonObject == null){
            return;
        }

        JSONArray managerArray = jsonTool.getArray(jsonObject,"CheatRuleManage");
        if(managerArray == null){
            return;
        }

        // Only the first element of "CheatRuleManage" is read; any further elements are ignored.
        jsonObject = jsonTool.getObj(managerArray,0);
        if(jsonObject == null){
            return;
        }

        JSONArray listArray = jsonTool.getArray(jsonObject,"cheatRuleObjList");
        int num = 0;
        // Reads indexes 0, 1, 2, ... until getObj returns null. Parsing stops at the array's end
        // or at the first element that comes back null, and later elements are skipped.
        while(true){
            jsonObject = jsonTool.getObj(listArray,num);
            num++;
            if(jsonObject == null){
                break;
            }
            NoPassInfo noPassSoftInfo = new NoPassInfo();
            noPassSoftInfo.jsonToObj(jsonObject);

            cheatRuleObjList.add(noPassSoftInfo);
        }
    }

    public ArrayList<NoPassInfo> getCheatRuleObjList() {
        return cheatRuleObjList;
    }

    public void setCheatRuleObjList(ArrayList<NoPassInfo> cheatRuleObjList) {
        this.cheatRuleObjList = cheatRuleObjList;
    }

    @Override
    protected void finalize() throws Throwable {
        if(cheatRuleObjList != null){
            cheatRuleObjList = null;
        }
        super.finalize();
    }
}
