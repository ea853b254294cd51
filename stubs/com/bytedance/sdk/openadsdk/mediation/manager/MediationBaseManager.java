// Stand-in for the Pangle/GroMore (CSJ) ad SDK (not served here): a loaded ad's mediation info.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();
}
