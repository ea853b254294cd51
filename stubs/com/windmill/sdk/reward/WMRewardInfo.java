// Stand-in for the WindMill (ToBid) ad SDK (not served here): a reward result; never produced here.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private boolean isReward;

    public boolean isReward() {
        return isReward;
    }
}
