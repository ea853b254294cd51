/*
 * Callback pair for an ad's load result, which carries the ecpm on success.
 */
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.frame.iteration.tools.ad.base.AdBase;

public interface OnAdLoadListener {
    //广告加载完成
    void onAdLoadedSuccess(AdBase adBase , float ecpm);

    //广告加载失败
    void onAdLoadFailed(AdBase adBase , String msg);
}
