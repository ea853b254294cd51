/*
 * Downloads the pop config and loads the JSON text it receives into the PopFactoryConfig model.
 */
package com.frame.abs.business.controller.baseConfig.bztool;

import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.tool.JsonFileDowloadBase;
import com.frame.abs.frame.base.Factoray;

public class PopFactoryConfigJsonFileDowload extends JsonFileDowloadBase {
    public PopFactoryConfigJsonFileDowload() {
        // The second argument is the id that PopFactoryConfigSyncHandle checks for the download
        // success and failure messages.
        super("popconfigmanage","PopConfigmanageDataId");
    }

    @Override
    protected void modelComplete(String json) {
        PopFactoryConfig popFactoryConfig = (PopFactoryConfig) Factoray.getInstance().getModel("PopFactoryConfig");
        popFactoryConfig.jsonToObj(json);
    }
}
