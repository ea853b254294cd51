// Stand-in for the Pangle/GroMore (CSJ) ad SDK (not served here): a preload request.
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
