/*
 * Reports ad statistics by posting AdUploadDataSyncMsg through the framework's message object,
 * each with a parameter map that sets a counter key to 1. Position events use the position code
 * and the type of the first ad in the request manager's list. Media events use one AdBase and add
 * bidding, vendor, placement, sort order and optional price fields. The class also checks whether
 * a position may show and returns the two statistics factories from the model registry.
 */
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.business.model.AdClickRecord;
import com.frame.abs.business.model.adCountSendValid.CodeFactory;
import com.frame.abs.business.tool.CodeAdIntervalVerify;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class AdStatisticsTool {

    /**
     * 广告曝光量上报
     * @param adRequestManageBase
     */
    public static void sendAdExposure(AdRequestManageBase adRequestManageBase){
        // Uses the first ad's type for the whole position, so getAdList must not be empty here.
        AdStatisticsTool.sendAdUpdate(adRequestManageBase.getUiCode(), "exposure", adRequestManageBase.getAdList().get(0).getAdType());
    }

    /**
     * 广告今天不满足展示条件上报
     * @param adRequestManageBase
     */
    public static void sendAdCanNotShow(AdRequestManageBase adRequestManageBase){
        AdStatisticsTool.sendAdUpdate(adRequestManageBase.getUiCode(), "conditionNotMetNum", adRequestManageBase.getAdList().get(0).getAdType());
    }

    /**
     * 广告满足展示条件上报
     * @param adRequestManageBase
     */
    public static void sendAdCanShow(AdRequestManageBase adRequestManageBase){
        AdStatisticsTool.sendAdUpdate(adRequestManageBase.getUiCode(), "conditionsMetNum", adRequestManageBase.getAdList().get(0).getAdType());
    }

    /**
     * 广告渲染失败上报
     * @param adRequestManageBase
     */
    public static void sendAdShowFailed(AdRequestManageBase adRequestManageBase){
        AdStatisticsTool.sendAdUpdate(adRequestManageBase.getUiCode(), "codeFailNum", adRequestManageBase.getAdList().get(0).getAdType());
    }

    /**
     * 广告渲染成功上报
     * @param adRequestManageBase
     */
    public static void sendAdShowSuccess(AdRequestManageBase adRequestManageBase){
        AdStatisticsTool.sendAdUpdate(adRequestManageBase.getUiCode(), "codeSucNum", adRequestManageBase.getAdList().get(0).getAdType());
    }


    /**
     * 广告开始请求上报
     * @param adBase
     */
    public static void sendMediaAdStartRequest(AdBase adBase){
        // Media counters other than show success pass an ecpm of 0, so no price fields are sent.
        AdStatisticsTool.sendMediaAdUpdate(adBase, "mediaRequestNum", 0);
    }

    /**
     * 广告请求成功上报
     * @param adBase
     */
    public static void sendMediaAdLoadSuccess(AdBase adBase){
        AdStatisticsTool.sendMediaAdUpdate(adBase, "mediaLoadSucNum", 0);
    }

    /**
     * 广告请求失败上报
     * @param adBase
     */
    public static void sendMediaAdLoadFailed(AdBase adBase){
        AdStatisticsTool.sendMediaAdUpdate(adBase, "mediaLoadFailNum", 0);
    }

    /**
     * 广告点击上报
     * @param adBase
     */
    public static void sendMediaAdClick(AdBase adBase){
        AdStatisticsTool.sendMediaAdUpdate(adBase, "clickNum", 0);
    }

    /**
     * 广告展示成功上报
     * @param adBase
     */
    public static void sendMediaAdShowSuccess(AdBase adBase, float ecpm){
        // Only show success carries a price supplied by the caller.
        AdStatisticsTool.sendMediaAdUpdate(adBase, "mediaSucNum", ecpm);
    }

    /**
     * 广告展示失败上报
     * @param adBase
     */
    public static void sendMediaAdShowFailed(AdBase adBase){
        AdStatisticsTool.sendMediaAdUpdate(adBase, "mediaFailNum", 0);
    }

    /**
     * 广告奖励上报
     * @param adBase
     */
    public static void sendMediaAdReward(AdBase adBase){
        // The empty key adds no counter, so this message carries only the ad's own ecpm and the
        // identifying fields.
        AdStatisticsTool.sendMediaAdUpdate(adBase, "", adBase.getEcpm());
    }

    /**
     * 广告是否可以展示检查
     * @param adRequestManageBase
     */
    public static boolean adIsCanShow(AdRequestManageBase adRequestManageBase) {
        AdClickRecord adClickRecord = (AdClickRecord) Factoray.getInstance().getModel("AdClickRecord");
        CodeAdIntervalVerify codeAdIntervalVerify = (CodeAdIntervalVerify)Factoray.getInstance().getTool("CodeAdIntervalVerify");

        // True when the click record's isUpdate or the interval verifier's isCanShow is true for
        // the position code. The interval check is skipped when the first one is already true.
        return adClickRecord.isUpdate(adRequestManageBase.getUiCode()) || codeAdIntervalVerify.isCanShow(adRequestManageBase.getUiCode());
    }

    /**
     * 获取代码位统计工厂
     */
    public static CodeFactory getCodeFactory(){
        return (CodeFactory)Factoray.getInstance().getModel("code_CodeFactoryV2");
    }

    /**
     * 获取媒体统计工厂
     */
    public static CodeFactory getMediaFactory(){
        return (CodeFactory)Factoray.getInstance().getModel("media_CodeFactoryV2");
    }

    /**
     * 生成控制对象
     * @param adCode 广告位
     * @param keyName 控制key
     * @param adType 广告类型
     */
    private static void sendAdUpdate(String adCode, String keyName, int adType) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> params = new HashMap<>();

        // For example, keyName exposure on a banner ad gives adCode, codeType banner and exposure
        // 1.
        params.put("adCode", adCode);

        params.put("codeType", AdStatisticsTool.newAdTypeToOld(adType));

        params.put(keyName, 1);
        controlMsgParam.setParam(params);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "AdUploadDataSyncMsg", "", controlMsgParam);
    }

    /**
     * 生成控制对象
     * @param adBase 数据对象
     * @param keyName 控制key
     * @param ecpm 单价
     */
    private static void sendMediaAdUpdate(AdBase adBase,  String keyName, float ecpm) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> params = new HashMap<>();

        params.put("adCode", adBase.getUiCode());
        params.put("codeType", AdStatisticsTool.newAdTypeToOld(adBase.getAdType()));

        // 竞价模式
        params.put("isBidding", "1");

        // 单价
        if (ecpm > 0)  {
            params.put("income", "" + ecpm);
            params.put("desireCpm", String.valueOf(ecpm / 1000));
        }

        // 广告渠道
        params.put("mediaName", AdStatisticsTool.adVendorToString(adBase.getAdVendor()));
        // 广告平台ID
        params.put("mediaKey", adBase.getPlacementId());
        // 广告排序
        params.put("codeIndex", adBase.getAdSort());

        // A null or empty key adds no counter field.
        if (keyName != null && !keyName.equals("")) {
            params.put(keyName, 1);
        }

        controlMsgParam.setParam(params);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "AdUploadDataSyncMsg", "", controlMsgParam);
    }

    /**
     * 类型转换
     * @param adType
     */
    private static String newAdTypeToOld(int adType){
        // Maps the AdBase type constants to the string names sent as codeType; an unmatched type
        // gives an empty string.
        String result = "";

        switch (adType) {
            case AdBase.TYPE_BANNER:
                result = "banner";
                break;
            case AdBase.TYPE_INTERSTITIAL:
                result = "insertScreen";
                break;
            case AdBase.TYPE_REWARD:
                result = "rewardVideo";
                break;
            case AdBase.TYPE_FEED:
                result = "draw";
                break;
            case AdBase.TYPE_SPLASH:
                result = "openScreen";
                break;
        }

        return result;
    }

    /**
     * Only the ToBid vendor constant has a name; any other vendor is sent with an empty mediaName.
     */
    private static String adVendorToString(int adVendor){
        String result = "";

        switch (adVendor){
            case AdBase.VENDOR_KEY_TOBID:
                result = "ToBid";
                break;
        }

        return result;
    }
}
