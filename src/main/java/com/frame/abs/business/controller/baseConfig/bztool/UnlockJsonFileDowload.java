/*
 * Downloads the unlock config and parses the same JSON text into two UnlockConfig models, one from
 * each framework's factory, so both hold the same config.
 */
package com.frame.abs.business.controller.baseConfig.bztool;

import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.tool.JsonFileDowloadBase;
import com.frame.abs.frame.base.Factoray;

public class UnlockJsonFileDowload extends JsonFileDowloadBase {

    public UnlockJsonFileDowload() {
        // The second argument is the id that UnlockConfigSyncHandle checks for the download
        // success and failure messages.
        super("unlockconfig","ConfigUnlockInfo");
    }

    @Override
    protected void modelComplete(String json) {
        UnlockConfig unlock = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        unlock.jsonToObj(json);

        // The same config is also fed to the model registered in the planet.land framework
        com.seltarel.land.business.model.unlock.UnlockConfig unlockECPM = (com.seltarel.land.business.model.unlock.UnlockConfig) (Object) com.seltarel.land.frame.base.Factoray.getInstance().getModel("UnlockConfig");
        // Both models parse the identical string, so any change to the JSON format has to suit
        // both UnlockConfig classes.
        unlockECPM.jsonToObj(json);
    }
}
