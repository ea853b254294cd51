package com.seltarel.land.business.model.noPlayInfo;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 不可玩原因配置：错误key、提示文字、是否按天记录
 */
public class NoPlayInfo {
    //错误key
    protected String errorKey = "";
    //提示描述
    protected String tipsDesc = "";
    //是否写入按天记录(1:写入)
    protected String writeFile = "";

    public void jsonToObj(JSONObject jsonObject){
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        errorKey = jsonTool.getString(jsonObject,"errorKey");
        tipsDesc = jsonTool.getString(jsonObject,"tipsDesc");
        writeFile = jsonTool.getString(jsonObject,"isWriteFile");
    }

    public String getErrorKey() {
        return errorKey;
    }

    public String getTipsDesc() {
        return tipsDesc;
    }

    public boolean isWriteFile() {
        return writeFile.equals("1");
    }
}
