/*
 * Holds the APK version, read once in the constructor from apkversioninfo.txt in the official dir,
 * plus a resource version that updateResVersion supplies later.
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

public class SystemVersionTool extends ToolsObjectBase {

    /*资源版本*/
    protected String resVersion;

    /*APK版本*/
    protected String apkVersion;

    /*APK版本信息*/
    protected String apkVersionPath="apkversioninfo.txt";

    public SystemVersionTool(){
        init();
    }

    public void init() {
        String path=EnvironmentTool.getInstance().getOfficialDir()+"/"+apkVersionPath;
        FileTool file=new FileTool();
        file.setFilePath(path);
        file.read();
        String jsonStr=file.getFileContent();
        // A missing or empty file is only logged; parsing still runs on that content.
        if(jsonStr==null || jsonStr.isEmpty())
        {
            ((LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("StartModule","readSoftInfo","1","1","软件信息配置softInfo.txt文件不存在，或数据不存在");
        }
        //读取APK版本号
        JsonTool jsonTool=(JsonTool)(Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil));
        // Takes the "version" field of the parsed JSON object as the APK version.
        apkVersion=jsonTool.getString(jsonTool.jsonToObject(jsonStr),"version");
    }

    /**
     * Null until updateResVersion has been called; nothing in this class sets it otherwise.
     */
    public String getResVersion() {
        return resVersion;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {

    }

    public void updateResVersion(String res){
        resVersion=res;
    }

}
