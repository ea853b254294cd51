// Stand-in for the WindMill (ToBid) ad SDK (not served here): info on a loaded ad; none is ever loaded here.
package com.windmill.sdk.models;

public class AdInfo {
    private String eCPM;

    public String geteCPM() {
        return eCPM;
    }
}
