/*
 * Loads the base UI configuration on a background thread from the file "u" in the official
 * directory, through the UIBaseConfig UIConfigManager. It then reports the result by sending the
 * message "loadBaseUIjson" or "loadBaseUIjsonFail", both with key "LoadUIjson". Callers learn the
 * outcome only from that message, not from startDownLoad.
 */
package com.frame.abs.business.tool;

import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIConfigManager;

import org.json.JSONObject;

public class LoadUIjson extends ToolsObjectBase {

    private String jsonUrl;
    private JSONObject jsonObj;

    public LoadUIjson() {
        SoftInfo softInfo = new SoftInfo();
        AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
        // Built as domain/softId/versionId/channel/u. AppModifyFile must already be registered as
        // a tool in the factory.
        this.jsonUrl = softInfo.getDoMain()
                + "/" + softInfo.getSoftId() + "/" + softInfo.getVersionId()
                + "/" + appModifyFile.getChannel() +"/u";
    }

    public void startDownLoad() {
        // A new thread is started on each call, so repeated calls run loads concurrently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //加载ui配置，并发送加载结果消息
                boolean ret = loadJson();
                sendMessage(ret);
            }
        }).start();
    }

    /**
     * 加载本地配置
     */
    private boolean loadJson(){
        UIConfigManager pConfig = FactoryUI.getInstance().getUIConfig(UIKeyDefine.UIBaseConfig) ;
        // The path must be set before init(), which reads that file and returns whether loading
        // succeeded.
        pConfig.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/u");
        return pConfig.init();
    }

    private void sendMessage(boolean isSuc){
        String msg;
        String key;
        if(isSuc){
            msg = "loadBaseUIjson";
            key = "LoadUIjson";
        }else{
            msg = "loadBaseUIjsonFail";
            key = "LoadUIjson";
        }
        Factoray.getInstance().getMsgObject().sendMessage(
                msg,
                key,
                "","");
    }
}
