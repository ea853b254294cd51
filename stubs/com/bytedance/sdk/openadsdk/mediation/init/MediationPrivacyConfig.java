// Stand-in for the Pangle/GroMore (CSJ) ad SDK (not served here): the mediation privacy settings, with the SDK's defaults.
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {
    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }
}
