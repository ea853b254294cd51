package com.seltarel.land.business.model.noPlayInfo;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 不可玩原因配置，由noplayconfig配置文件下载
 */
public class NoPlayConfig extends BusinessModelBase {
    public static final String objKey = "NoPlayConfig";

    /**
     * Maps error key to its config entry.
     */
    protected HashMap<String, NoPlayInfo> noPlayInfoObjList = new HashMap<>();

    /**
     * Expects {"NoPlayConfig":[{"noPlayInfoObjList":[{"errorKey":...,"tipsDesc":...,
     * "isWriteFile":...}, ...]}]}. Only the first config entry is read.
     */
    @Override
    public void jsonToObj(String data){
        noPlayInfoObjList.clear();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject jsonObject = jsonTool.jsonToObject(data);
        if(jsonObject == null){
            return;
        }

        JSONArray configArray = jsonTool.getArray(jsonObject,"NoPlayConfig");
        if(configArray == null){
            return;
        }

        jsonObject = jsonTool.getObj(configArray,0);
        if(jsonObject == null){
            return;
        }

        JSONArray listArray = jsonTool.getArray(jsonObject,"noPlayInfoObjList");
        int num = 0;
        while(true){
            jsonObject = jsonTool.getObj(listArray,num);
            num++;
            if(jsonObject == null){
                break;
            }
            NoPlayInfo noPlayInfo = new NoPlayInfo();
            noPlayInfo.jsonToObj(jsonObject);
            noPlayInfoObjList.put(noPlayInfo.getErrorKey(),noPlayInfo);
        }
    }

    /**
     * Returns null for an error key with no config entry.
     */
    public NoPlayInfo getNoPlayInfo(String errorKey) {
        return noPlayInfoObjList.get(errorKey);
    }
}
