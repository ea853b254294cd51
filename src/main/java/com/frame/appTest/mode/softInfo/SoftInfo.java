/*
 * Loads the request domain, software id and version from softInfo.txt in the official directory
 * when constructed, and exposes them through getters and setters; nothing is written back to the
 * file.
 */
package com.frame.appTest.mode.softInfo;

import com.frame.appTest.frame.base.DataModeObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/*
软件信息类
 */
public class SoftInfo extends DataModeObjectBase {
    private String doMain;//请求域名
    private String softId;//软件ID
    private String versionId;//软件版本号

    public SoftInfo(){
        init();//加载本地文件记录的软件信息
    }

    /*
    加载本地文件记录的软件信息
     */
    private void init(){
        try {
            FileTool fileTool = new FileTool();
            fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + "softInfo.txt");
            fileTool.read();
            String jsonData = fileTool.getFileContent();
            JsonTool jsonTool = new JsonTool();
            JSONObject jsonObject = jsonTool.jsonToObject(jsonData);
            // JSONObject.getString throws when a key is missing, so the fields fill in this order
            // until the first gap: with no doMain key, softId is set while doMain and versionId
            // stay null. Any failure, including an unreadable file, is only printed.
            setSoftId(jsonObject.getString("softId"));
            setDoMain(jsonObject.getString("doMain"));
            setVersionId(jsonObject.getString("versionId"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getSoftId() {
        return softId;
    }

    public void setSoftId(String softId) {
        this.softId = softId;
    }

    public String getDoMain() {
        return doMain;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }
}
