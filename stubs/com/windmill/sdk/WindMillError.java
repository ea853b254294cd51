// Stand-in for the WindMill (ToBid) ad SDK (not served here): its error codes.
package com.windmill.sdk;

public enum WindMillError {
    ERROR_AD_ADAPTER_LOAD(600100, "adapter load error"),
    ERROR_AD_ADAPTER_PLAY(600101, "adapter play error"),
    ERROR_AD_NO_FILL(500422, "no fill");

    private final int errorCode;
    private final String message;

    WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
