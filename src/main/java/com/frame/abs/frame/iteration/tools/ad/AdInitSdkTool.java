// Written from its callers (no copy in any package): starts the ToBid (WindMill) ad SDK with the app id from sdkconfig.json.
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.business.model.localFileModel.SdkConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.windmill.sdk.WindMillAd;

public class AdInitSdkTool {

    public static void initSdk() {
        SdkConfig sdkConfig = (SdkConfig) Factoray.getInstance().getModel("SdkConfig");
        WindMillAd.sharedAds().startWithAppId(EnvironmentTool.getInstance().getApplicationContext(), sdkConfig.getToBidAppId());
    }
}
