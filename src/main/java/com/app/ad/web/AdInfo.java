/*
 * Plain data for one ad placement: its id, ecpm, URL template, display timeout in seconds and a
 * time value put into the URL. These defaults apply only to objects not filled by AdConfig, whose
 * fallback for time is 30 rather than 0.
 */
package com.app.ad.web;

/**
 * 广告信息类
 */
public class AdInfo {

    protected String placementId = "";
    protected float ecpm = 0;
    protected String adUrl = "";
    protected int timeout = 10;
    protected int time = 0;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public float getEcpm() {
        return ecpm;
    }

    public void setEcpm(float ecpm) {
        this.ecpm = ecpm;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
