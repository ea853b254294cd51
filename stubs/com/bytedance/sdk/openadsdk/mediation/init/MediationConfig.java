// Stand-in for the Pangle/GroMore (CSJ) ad SDK (not served here): the mediation settings.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    private MediationConfigUserInfoForSegment userInfoForSegment;

    private MediationConfig() {
    }

    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfoForSegment) {
            config.userInfoForSegment = userInfoForSegment;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
