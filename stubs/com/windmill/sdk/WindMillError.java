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

    /** The "no fill" answer for a placement, said once on the console (the start command's output shows it). */
    public static WindMillError noFill(String placementId) {
        System.out.println("WindMill stand-in: no fill for " + placementId);
        return ERROR_AD_NO_FILL;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
