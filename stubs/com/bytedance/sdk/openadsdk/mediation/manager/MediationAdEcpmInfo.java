// Stand-in for the Pangle/GroMore (CSJ) ad SDK (not served here): the price and network of a shown ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private String ecpm;
    private String sdkName;

    public String getEcpm() {
        return ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }
}
