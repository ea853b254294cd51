package com.seltarel.land.business.model.appInfo;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * One app: package name and software name. Gson writes these fields by name for the upload.
 */
public class AppInfo {
    //包名
    protected String packageName = "";
    //软件名称
    protected String softwareName = "";

    public void jsonToObj(JSONObject jsonObject){
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        packageName = jsonTool.getString(jsonObject,"packageName");
        softwareName = jsonTool.getString(jsonObject,"softwareName");
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSoftwareName() {
        return softwareName;
    }

    public void setSoftwareName(String softwareName) {
        this.softwareName = softwareName;
    }
}
