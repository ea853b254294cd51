// Stand-in for the WindMill (ToBid) ad SDK (not served here): an error a custom adapter reports.
package com.windmill.sdk.base;

public class WMAdapterError {
    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
