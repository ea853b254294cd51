/*
 * Maps a business key and an ad type key to a concrete ad tool instance, and defines the string
 * constants those keys are compared against. Only the "csj" business key picks a tool by type. The
 * "web" key yields a web ad whatever the type. Every other business key, and any unlisted type
 * under "csj", gives null, which callers treat as an unsupported entry.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdManage;

import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMBannerAdTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMDrawAdTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMInsertAdTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMRewardVideo;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore.GMSplashAdTool;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.Web.WebAd;

public class AdTypeManage {

    /**
     * Both keys are compared by calling equals on the argument, so a null contractorKey throws,
     * and a null typeKey throws when contractorKey is "csj". Example: ("csj", "draw") returns a
     * draw tool, while ("csj", "vedio") and ("baidu", "banner") return null. adId is not used.
     */
    public  AdBaseTool createAdTypeObj(String  contractorKey,String typeKey,String adId ) {
        AdBaseTool adTypeBase=null;
        if(contractorKey.equals(ContactorKey.csj) ) {
            if(typeKey.equals(TypeKey.rewardVideo))
            {
                adTypeBase= new GMRewardVideo();
            }
            else if(typeKey.equals(TypeKey.bannaer))
            {
                adTypeBase= new GMBannerAdTool();
            }
            else if(typeKey.equals(TypeKey.draw))
            {
                adTypeBase= new GMDrawAdTool();
            }
            else if(typeKey.equals(TypeKey.openScreen))
            {
                adTypeBase= new GMSplashAdTool();
            }
            else  if(typeKey.equals(TypeKey.insertScreen))
            {
                adTypeBase= new GMInsertAdTool();
            }
        }
        else if(contractorKey.equals(ContactorKey.web))
        {
            // typeKey is not checked for web entries.
            adTypeBase= new WebAd();
        }
        return adTypeBase;
    }

    //广告层(json结构)
    public static class ContactorKey {
        //穿山甲
        public static String csj = "csj";
        //百度
        public static String baidu = "baidu";
        //腾讯
        public static String gdt = "gdt";
        //自控
        public static String zk = "zk";
        //网页
        public static String web = "web";
        /**
         * 快手
         */
        public static String ks = "ks";
        /**
         * 米推
         */
        public static String menta = "menta";
    }

    //广告类型
    public static class TypeKey {
        //奖励视频广告
        public static String rewardVideo = "rewardVideo";
        //标准Banner广告
        public static String bannaer = "banner";
        //信息流广告
        public static String draw = "draw";

        //启动页广告
        public static String openScreen = "openScreen";

        //插屏广告
        public static String insertScreen = "insertScreen";
        //视频流
        public static String vedio = "vedio";
    }
}
