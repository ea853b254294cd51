/*
 * Holds the animation open mode used for page loading, which stays 0 until a caller sets another
 * value.
 */
package com.frame.abs.business.model;

/**
 * 页面加载打开模式
 */
public class ActivityGroupRecord extends BusinessModelBase{
    public static final String objKey = "ActivityGroupRecord";
    //动画的打开方式
    private int openMode=0;

    public int getOpenMode() {
        return openMode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }
}
