/*
 * Loads the base UI config from a folder under the app's external files directory on a new
 * background thread. It then reports success or failure through the factory message object to
 * ControlUIInitManage. The constructor also builds a URL from the software domain and the startup
 * software, version and channel IDs, ending in /v25.
 */
package com.seltarel.land.business.tool;

import android.app.Application;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.StartupBasicInfo;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIConfigManager;

import org.json.JSONObject;

public class LoadServiceUIjson extends ToolsObjectBase {

    private String jsonUrl;
    private JSONObject jsonObj;
    protected StartupBasicInfo startupBasicInfo;
    protected Application application;
    public LoadServiceUIjson(){
        startupBasicInfo = (StartupBasicInfo) Factoray.getInstance().getModel("StartupBasicInfo");

        jsonUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getDoMain() + "/" + startupBasicInfo.getSoftwareId() + "/" + startupBasicInfo.getVersionId()
                + "/" + startupBasicInfo.getChannelId() + "/v25";
    }
    public void startDownLoad(){
        // startDownLoad returns at once; the result arrives later as MsgInitUIStartSuc or
        // MsgInitUIStartFAIL, sent from the worker thread.
        new Thread(() -> sendMessage(loadJson())).start();
    }

    private boolean loadJson(){
        String filePath=EnvironmentTool.getInstance().getApplicationContext().getExternalFilesDir("").getAbsolutePath()+ "/planetLand/sv7";
        UIConfigManager uiConfigManager= FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
        // The path is set before init is called, and the boolean that init returns decides which
        // message is sent.
        uiConfigManager.setFilePath(filePath);
        return uiConfigManager.init();
    }
    private void sendMessage(boolean result) {
        if (result){
            Factoray.getInstance().getMsgObject().sendMessage("MsgInitUIStartSuc", "ControlUIInitManage", "", "");
        }else{
            Factoray.getInstance().getMsgObject().sendMessage("MsgInitUIStartFAIL", "ControlUIInitManage", "", "");
        }
    }
}
