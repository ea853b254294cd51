/*
 * Loads update information once, when the object is built: the constructor reads the updateconfig
 * file from the environment's official directory, parses it as JSON with the factory's JSON tool,
 * and copies the APK version, update text, download address, forced-update flag and jar version
 * into fields. The getters only return those cached fields, so an existing instance never sees a
 * later change to the file.
 */
package com.frame.abs.business.tool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

//更新配置信息取得工具
public class UpdateConfigGetTool extends ToolsObjectBase {

    public static final String objKey = "UpdateConfigGetTool";

	//安装包的版本号
    private String apkVersion = "";
	//安装包的更新内容
    private String updateContent = "";
	//安装包的下载地址
    private String downloadUrl = "";
	//是否必须更新
    private boolean isMustUpdate = false;
	//jar包的版本号
    protected String jarVersion;

    public UpdateConfigGetTool(){
        init();
    }

    /**
     * Runs only from the constructor. The path is the official directory plus "/updateconfig", and
     * each field takes whatever JsonTool returns for its key, replacing the default set at its
     * declaration.
     */
    private void init(){
        FileTool fileTool=new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/updateconfig");
        fileTool.read();
        String resultString=fileTool.getFileContent();
        JsonTool jsonTool=(JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject resultJson =jsonTool.jsonToObject(resultString);
        apkVersion = jsonTool.getString(resultJson, "apkVersion");
        updateContent = jsonTool.getString(resultJson, "updateContent");
        downloadUrl = jsonTool.getString(resultJson, "downloadUrl");
        isMustUpdate = jsonTool.getBool(resultJson, "isMustUpdate");
        jarVersion = jsonTool.getString(resultJson, "jarVersion");
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isMustUpdate() {
        return isMustUpdate;
    }

    public String getJarVersion() {
        return jarVersion;
    }
}
