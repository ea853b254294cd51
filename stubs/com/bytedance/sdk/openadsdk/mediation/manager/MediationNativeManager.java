// Stand-in for the Pangle/GroMore (CSJ) ad SDK (not served here): a loaded feed ad's mediation info.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
}
