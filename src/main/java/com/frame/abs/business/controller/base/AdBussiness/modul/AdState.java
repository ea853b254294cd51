/*
 * Plain mutable record of one ad's load and show progress: the current ad object, two string
 * switches, a load-state label, the ad index, five progress flags and a failure count. Accessors
 * only store and return values with no checks, so callers must keep the flags consistent with each
 * other themselves.
 */
package com.frame.abs.business.controller.base.AdBussiness.modul;

import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;

public class AdState {

    /**
     * Null until setCurAd is called.
     */
    protected AdBaseTool curAd;// 当前广告

    /**
     * Switches are the strings "0" and "1", not booleans, so compare them with equals; isLoad()
     * returns this string despite its name.
     */
    protected String isLoad = "0"; // 使用开关:0关闭，1启动
    protected String isLoadOver = "0"; // 使用开关:0关闭，1启动
    protected String loadState = "normal"; // 加载状态
    /**
     * No bounds check; the setter accepts any int, including negatives.
     */
    protected int curAdIndex = 0; // 当前广告索引
    protected boolean isPreloadSuc = false;//true-预加载成功,加载成功,准备播放 false-预加载失败或者不需要播放
    protected boolean isPreload = false;//true-第一次加载 false-第二次加载/正在轮询加载
    protected boolean isPreloadOver = false;//是否加载完毕
    protected boolean isShow = false;//是否正在展示
    protected boolean isShowOver = false;//是否展示结束
    /**
     * Only a setter exists, so counting a failure means reading with getFailCount and writing back
     * the incremented value.
     */
    protected int failCount =0;//失败次数累计

    public String isLoad() {
        return isLoad;
    }

    public void setLoad(String load) {
        this.isLoad = load;
    }

    public String isLoadOver() {
        return isLoadOver;
    }

    public void setLoadOver(String loadOver) {
        this.isLoadOver = loadOver;
    }

    public String getLoadState() {
        return loadState;
    }

    public void setLoadState(String loadState) {
        this.loadState = loadState;
    }

    public int getCurAdIndex() {
        return curAdIndex;
    }

    public void setCurAdIndex(int curAdIndex) {
        this.curAdIndex = curAdIndex;
    }

    public boolean isPreload() {
        return isPreload;
    }

    public void setPreload(boolean preload) {
        isPreload = preload;
    }

    public boolean isPreloadOver() {
        return isPreloadOver;
    }

    public void setPreloadOver(boolean preloadOver) {
        isPreloadOver = preloadOver;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShowOver() {
        return isShowOver;
    }

    public void setShowOver(boolean showOver) {
        isShowOver = showOver;
    }

    public boolean isPreloadSuc() {
        return isPreloadSuc;
    }

    public void setPreloadSuc(boolean preloadSuc) {
        isPreloadSuc = preloadSuc;
    }

    public AdBaseTool getCurAd() {
        return curAd;
    }

    public void setCurAd(AdBaseTool curAd) {
        this.curAd = curAd;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }
}
