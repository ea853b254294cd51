// Stand-in for the WindMill (ToBid) ad SDK (not served here): a reward result, as a custom adapter reports it.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean isReward;

    public WMRewardInfo(boolean isReward) {
        this.isReward = isReward;
    }

    public boolean isReward() {
        return isReward;
    }
}
