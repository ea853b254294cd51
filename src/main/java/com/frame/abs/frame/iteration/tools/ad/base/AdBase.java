/*
 * Base for one configured ad: it reads its placement, size, vendor, type and sort order from JSON,
 * and subclasses implement loading, showing and destroying. The protected call* methods pass
 * outcomes to the load listener or the show listener, but only when one is set.
 * AdRequestManageBase fills in uiCode, the parent control and view, and the show listener. init
 * builds the request key from uiCode, vendor and placementId, so those three must be set before it
 * runs. Each sendMedia* method reports through AdStatisticsTool, passing this ad.
 */
package com.frame.abs.frame.iteration.tools.ad.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.frame.abs.business.model.adInterval.CodeAdIntervalDataManage;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.ad.AdStatisticsTool;
import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.OnAdLoadListener;
import com.frame.abs.ui.iteration.control.UIBaseView;

import org.json.JSONObject;

public abstract class AdBase {
    //广告类型
    public static final int TYPE_NONE = -1;
    /**
     * These type codes match the cases AdRequestManageBase.createAd builds. TYPE_NONE is the
     * default when adType is missing, and createAd returns null for it.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_INTERSTITIAL = 1;
    public static final int TYPE_REWARD = 2;
    public static final int TYPE_FEED = 3;
    public static final int TYPE_SPLASH = 4;

    /**
     * This is the only vendor code that createAd maps to ad classes; any other value yields no ad.
     */
    public static final int VENDOR_KEY_TOBID = 0;    //中标竞价

    /**
     * The manager that built this ad, handed in through the constructor; AdBase itself only stores
     * it.
     */
    protected AdRequestManageBase adRequestManage;

    public AdBase(AdRequestManageBase pAdRequestManage){
        adRequestManage = pAdRequestManage;
    }

    /**
     * Key for statistics and the media factory. For example, uiCode "home", vendor 0 and
     * placementId "p1" give "home_0_p1". The key registered in init matches the later success and
     * failure reports only if these three fields stay unchanged in between.
     */
    public String getAdObjKey(){
        return uiCode+"_"+adVendor+"_"+placementId;
    }

    //数据解析
    public void jsonObjToObj(JSONObject json){
        // Missing keys fall back to an empty placementId, zero width and height, VENDOR_KEY_TOBID,
        // TYPE_NONE and sort 0. uiCode is not read here; the manager sets it afterwards.
        placementId = json.optString("placementId" , "");    //广告代码id
        width = json.optInt("width" , 0);
        height = json.optInt("height" , 0);
        adVendor = json.optInt("adVendor" , VENDOR_KEY_TOBID);    //广告供应商
        adType = json.optInt("adType" , TYPE_NONE);
        adSort = json.optInt("adSort" , 0);
    }

    /**
     * Load results go only to onAdLoadListener; with no listener set, the result is dropped.
     */
    protected void callLoadSuccess(float ecpm){
        if(onAdLoadListener != null){
            onAdLoadListener.onAdLoadedSuccess(this , ecpm);
        }
    }

    protected void callLoadFailed(String msg){
        if(onAdLoadListener != null){
            onAdLoadListener.onAdLoadFailed(this , msg);
        }
    }

    protected void callAdShowSuccess(){
        if(onAdListener != null){
            onAdListener.adShowSuccess(this);
        }
    }

    /**
     * Closes the parent control before notifying, so parentControl must already be set
     * (setAdBaseInfo does this).
     */
    protected void callAdShowFailed(String msg){
        //显示失败时切换父控件的显示模式
        parentControl.setShowMode(UIBaseView.SH_CLOSE);
        if(onAdListener != null){
            onAdListener.adShowFailed(this , msg);
        }
    }

    protected void callAdClose(){
        if(onAdListener != null){
            onAdListener.adClose(this);
        }
    }

    protected void callAdClick(){
        if(onAdListener != null){
            onAdListener.adClick(this);
        }
    }

    protected void callAdReward(){
        if(onAdListener != null){
            onAdListener.reward(this);
        }
    }

    //取用户id
    protected String getUserId(){
        // Reads the user id from the PersonInfoRecord model, which is fetched by name from
        // Factoray.
        PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
        return personInfoRecord.getUserId();
    }

    protected void addUpdate(){

    }
    //设置最后显示时间
    protected void setLastShowTime(){
        // The last-show time is stored per uiCode, so all ads sharing that code share one
        // timestamp.
        CodeAdIntervalDataManage codeAdIntervalDataManage = (CodeAdIntervalDataManage)Factoray.getInstance().getModel("CodeAdIntervalDataManage");
        codeAdIntervalDataManage.setLastShowTime(uiCode);
    }

    //记录广告多媒体请求开始时间
    public void sendMediaAdStartRequest(){
        AdStatisticsTool.sendMediaAdStartRequest(this);
    }

    //记录广告多媒体加载成功时间
    public void sendMediaAdLoadSuccess(){
        // The statistic is sent only when the media factory's requestSucc accepts the key
        // registered in init.
        if(AdStatisticsTool.getMediaFactory().requestSucc(getAdObjKey())){
            AdStatisticsTool.sendMediaAdLoadSuccess(this);
        }
    }

    //记录广告多媒体加载失败时间
    public void sendMediaAdLoadFailed(){
        // Same gate as above, this time through requestFail.
        if(AdStatisticsTool.getMediaFactory().requestFail(getAdObjKey())){
            AdStatisticsTool.sendMediaAdLoadFailed(this);
        }
    }

    //记录广告多媒体奖励时间
    public void sendMediaAdReward(){
        AdStatisticsTool.sendMediaAdReward(this);
    }

    //记录广告多媒体点击时间
    public void sendMediaAdClick(){
        AdStatisticsTool.sendMediaAdClick(this);
    }

    //记录广告多媒体显示成功时间
    public void sendMediaAdShowSuccess(float ecpm){
        AdStatisticsTool.sendMediaAdShowSuccess(this , ecpm);
    }

    //记录广告多媒体显示失败时间
    public void sendMediaAdShowFailed(){
        AdStatisticsTool.sendMediaAdShowFailed(this);
    }

    //广告请求方法(子类实现)
    public abstract void loadAd();

    //广告显示方法(子类实现)
    public abstract void showAd();

    //广告销毁方法(子类实现)
    public abstract void destroy();

    /**
     * Takes the current activity from EnvironmentTool and resets ecpm, so an earlier bid price
     * does not carry over. It then registers this ad's key with the media factory.
     */
    protected void init(){
        activity = EnvironmentTool.getInstance().getActivity();
        ecpm = 0;

        AdStatisticsTool.getMediaFactory().requestAd(getAdObjKey());
    }

    //广告ID
    protected String placementId = "";

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    //父控制器
    protected UIBaseView parentControl;

    public UIBaseView getParentControl() {
        return parentControl;
    }

    public void setParentControl(UIBaseView parentControl) {
        this.parentControl = parentControl;
    }

    //加载监听回调
    protected OnAdLoadListener onAdLoadListener;

    public OnAdLoadListener getOnAdLoadListener() {
        return onAdLoadListener;
    }

    public void setOnAdLoadListener(OnAdLoadListener onAdLoadListener) {
        this.onAdLoadListener = onAdLoadListener;
    }

    //广告代码
    protected String uiCode = "";

    public String getUiCode() {
        return uiCode;
    }

    public void setUiCode(String uiCode) {
        this.uiCode = uiCode;
    }

    //广告竞价成功的ecpm
    protected float ecpm = 0;

    public float getEcpm() {
        return ecpm;
    }

    public void setEcpm(float ecpm) {
        this.ecpm = ecpm;
    }

    //广告所需的宽高
    protected int width = 0;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    protected int height = 0;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    //广告显示结果回调
    protected OnAdListener onAdListener;

    public OnAdListener getOnAdListener() {
        return onAdListener;
    }

    public void setOnAdListener(OnAdListener onAdListener) {
        this.onAdListener = onAdListener;
    }

    //广告显示的位置
    protected ViewGroup parentView;

    public ViewGroup getParentView() {
        return parentView;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    //activity
    protected Activity activity;

    //广告商(枚举值)
    protected int adVendor = VENDOR_KEY_TOBID;

    public int getAdVendor() {
        return adVendor;
    }

    public void setAdVendor(int adVendor) {
        this.adVendor = adVendor;
    }

    //广告类型(枚举值)
    protected int adType = TYPE_NONE;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    //广告排序序号
    protected int adSort = 0;

    public int getAdSort() {
        return adSort;
    }

    public void setAdSort(int adSort) {
        this.adSort = adSort;
    }
}
