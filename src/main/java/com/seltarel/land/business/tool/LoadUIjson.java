/*
 * Loads the base UI config from the v25 folder in the official directory on a background thread.
 * It announces the result as loadBaseUIjson or loadBaseUIjsonFail, tagged LoadUIjson. The
 * constructor builds a URL from the software domain and the media app, version and channel IDs
 * read from MediaInfoManage.
 */
package com.seltarel.land.business.tool;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIConfigManager;

import org.json.JSONObject;

public class LoadUIjson extends ToolsObjectBase {

    private String jsonUrl;
    private JSONObject jsonObj;
    protected MediaInfoManage mediaInfoManage;
    public LoadUIjson(){
        mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

        // MediaInfoManage must already be registered in the factory, because the constructor reads
        // its IDs immediately.
        jsonUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getDoMain() + "/" + mediaInfoManage.getMediaAppId() + "/" + mediaInfoManage.getMediaVersionId()
                + "/" + mediaInfoManage.getMediaChannelId() + "/v25";
    }
    public void startDownLoad(){
        // The anonymous Runnable reaches the private methods through this captured reference;
        // startDownLoad itself returns before loading finishes.
        LoadUIjson me = this;
        new Thread(new Runnable(){
            @Override
            public void run() {
                boolean result = me.loadJson();
                me.sendMessage(result);
            }
        }).start();
    }

    private boolean loadJson(){
        UIConfigManager uiConfigManager= FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig);
        uiConfigManager.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+ "/v25");
        return uiConfigManager.init();
    }
    private void sendMessage(boolean result) {
        if (result){
            Factoray.getInstance().getMsgObject().sendMessage("loadBaseUIjson", "LoadUIjson", "", "");
        }else{
            Factoray.getInstance().getMsgObject().sendMessage("loadBaseUIjsonFail", "LoadUIjson", "", "");
        }
    }
}
