// Stand-in for the WindMill (ToBid) ad SDK (not served here): the splash "eye" ad handed over on close.
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
