// Stand-in for the WindMill (ToBid) ad SDK (not served here): a load request.
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    String getPlacementId() {
        return placementId;
    }

    String getUserId() {
        return userId;
    }

    Map<String, Object> getOptions() {
        return options;
    }
}
