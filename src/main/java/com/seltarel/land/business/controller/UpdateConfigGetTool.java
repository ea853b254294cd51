/*
 * Reads the update settings once, when constructed, from the file "updateconfig" in the official
 * directory. The file is parsed as JSON, and the version, content text, download URL and
 * must-update flag are exposed through getters. Nothing re-reads the file after construction.
 */
package com.seltarel.land.business.controller;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class UpdateConfigGetTool extends ToolsObjectBase {
    private String apkVersion;
    private String updateContent;

    private String downloadUrl;

    private boolean isMustUpdate;

    protected String jarVersion;

    public UpdateConfigGetTool() {
        // jarVersion gets no default here; like the others, it is assigned only by init.
        apkVersion = "";
        updateContent = "";
        downloadUrl = "";
        isMustUpdate = false;

        init();
    }

    private void init() {
        FileTool file = (FileTool) Factoray.getInstance().getTool(FrameKeyDefine.FileUtil);
        file.setFilePath(EnvironmentTool.getInstance()
                .getOfficialDir() + "/updateconfig");

        // The file must be read before getFileContent returns its text.
        file.read();
        String context = file.getFileContent();

        JsonTool json = (JsonTool)Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject temp = json.jsonToObject(context);

        // Each field comes from the top-level JSON key of the same name.
        apkVersion = json.getString(temp,"apkVersion");
        updateContent = json.getString(temp,"updateContent");
        downloadUrl = json.getString(temp,"downloadUrl");
        isMustUpdate = json.getBool(temp,"isMustUpdate");
        jarVersion = json.getString(temp,"jarVersion");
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
