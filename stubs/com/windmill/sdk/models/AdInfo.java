// Stand-in for the WindMill (ToBid) ad SDK (not served here): info on a loaded ad.
package com.windmill.sdk.models;

public class AdInfo {
    private final String eCPM;

    public AdInfo(String eCPM) {
        this.eCPM = eCPM;
    }

    public String geteCPM() {
        return eCPM;
    }
}
