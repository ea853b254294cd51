/*
 * Parses JSON shaped as jarVersionManage[0].jarVersion[] into JarVersion objects keyed by
 * jarversionnum. getJarVersionObj can then look up the apk versions listed for a jar version.
 */
package com.frame.appTest.business.tool.VersionMatch;

import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.tools.JsonTool;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* 描述版本更新过程中的版本信息
 */

public class JarVersionMatchManage extends ToolsObjectBase
{
    protected Map<String,JarVersion> jarVersionArr = new HashMap<String,JarVersion>();


    public JarVersion getJarVersionObj(String jarKey)
    {
        return jarVersionArr.get(jarKey);
    }

    public boolean setJarVersionJosn(String versionInfo)
    {
        // Returns false only for null or empty text; otherwise it returns true.
        if(versionInfo == null || versionInfo.isEmpty()) return false;

        JsonTool jsonToolObj = new JsonTool();

        JSONObject jSonObj = jsonToolObj.jsonToObject(versionInfo);

        JSONArray ListArr = jsonToolObj.getArray(jSonObj,"jarVersionManage");

        // Only the first element of jarVersionManage is read.
        JSONObject bigObj = jsonToolObj.getObj(ListArr,0);

        ListArr = jsonToolObj.getArray(bigObj,"jarVersion");

        int i = 0;
        JSONObject subObj ;
        // Walks the array until getObj yields null. An entry with the same jarversionnum
        // overwrites the earlier one. The map is never cleared, so repeated calls merge their
        // results.
        while(null != (subObj = jsonToolObj.getObj(ListArr,i)))
        {
            JarVersion jarVersionObj = new JarVersion();

            String jarNum = jsonToolObj.getString(subObj,"jarversionnum");
            String apkNums = jsonToolObj.getString(subObj,"apkversionnum");
            jarVersionObj.setJarVersionNum(jarNum);
            jarVersionObj.setApkVersionNumArr(apkNums);
            jarVersionArr.put(jarNum,jarVersionObj);
            ++i;
        }

        return true;
    }

}
