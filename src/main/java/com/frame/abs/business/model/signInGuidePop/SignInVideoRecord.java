/*
 * Counts sign-in video views in memory: addNum adds one per call, starting from zero, and
 * setWatchNum overwrites the count, for example to reset it.
 */
package com.frame.abs.business.model.signInGuidePop;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * 签到观看视频记录
 */
public class SignInVideoRecord extends BusinessModelBase {
    public static final String objKey = "SignInVideoRecord";

    protected int watchNum = 0;

    public SignInVideoRecord(){
        super();
    }

    public void addNum(){
        this.watchNum ++;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }
}
