/*
 * Initializes the ad SDK with mediation turned on, and preloads reward-style ads, for the ad tools
 * that extend this class. initAdConfig runs initAd only while isInit is false. initAd stores the
 * message manager, builds a TTAdConfig from the person record's user id, the app channel and a
 * privacy controller, then starts the SDK. On success it broadcasts AD_INIT_SUC and sets isInit.
 * mediationPreloadAds is called on its own and sends one preload request covering this tool's code
 * id plus two fixed ids. The banner and draw tools inherit this setup.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

public class GMAdBase extends AdBaseTool {

    /*
     初始化平台*/
    @Override
    public boolean initAdConfig() {
        // isInit becomes true only in the start success callback, so a call made before that
        // callback fires, or after a failed start, runs initAd again.
        if (!this.isInit) {//初始化平台
            this.initAd();
        }
        // Returns true whether or not initialization has finished; readiness is signalled later
        // through the AD_INIT_SUC message.
        return true;
    }

    /**
     * 初始化 Gro More
     */
    protected void initAd() {
        this.m_pMsgManager = Factoray.getInstance().getMsgObject();
        // init must come before start, and both use the activity from EnvironmentTool. The config
        // is built at this call, so buildConfig reads the user id and channel as they stand at
        // that moment.
        TTAdSdk.init(EnvironmentTool.getInstance().getActivity(),this.buildConfig(EnvironmentTool.getInstance().getActivity()));
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // The message carries this tool as its object, so listeners know which business
                // finished initializing; isInit is set only after the send.
                Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_SUC",GMAdBase.this.getBussinessName(),"",GMAdBase.this);
                isInit=true;
            }
            // A failed start sends no message and leaves isInit false.
            @Override
            public void fail(int i, String s) {

            }
        });
    }

    @Override
    public void mediationPreloadAds() {
        try{
        // Orientation 1 and unmuted playback apply to every ad in this preload request.
        AdSlot rewardAdSlot = new AdSlot.Builder()
                .setOrientation(1)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMuted(false)
                                .build()
                )
                .build();
        // The list puts this tool's current code id first, followed by two fixed ids, so the code
        // id must already be set when this runs.
        List<String> rewardPrimeRitList = new ArrayList<>();
        rewardPrimeRitList.add(this.getCodeId());
        rewardPrimeRitList.add("102649912");
        rewardPrimeRitList.add("102650715");
        // The type value 7, the slot and the id list are passed as given into one request info, so
        // the list handed to preload holds exactly one entry.
        IMediationPreloadRequestInfo info = new MediationPreloadRequestInfo(7, rewardAdSlot, rewardPrimeRitList);
        List<IMediationPreloadRequestInfo> requestInfoList = new ArrayList<>();
        requestInfoList.add(info);
        //预拉
        TTAdSdk.getMediationManager().preload(EnvironmentTool.getInstance().getActivity(), requestInfoList, 2, 2);
        }catch (Exception e){
            // Any exception while building or sending the preload is logged and swallowed, so the
            // caller gets no sign of failure.
            SystemTool.LogException(e);
        }
    }

    /**
     * 构建配置参数
     */
    private TTAdConfig buildConfig(Context context) {

        // Both objects are looked up by name in the Factoray registry and their getters are called
        // directly, so both must be registered before initAd runs.
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");

        // Carries the user id and channel into the mediation config through the segment info
        // object.
        MediationConfigUserInfoForSegment mediationConfigUserInfoForSegment = new MediationConfigUserInfoForSegment();
        mediationConfigUserInfoForSegment.setUserId(personInfoRecord.getUserId());
        //设置用户渠道
        mediationConfigUserInfoForSegment.setChannel(appModifyFile.getChannel());

        // Uses the appId field from the base tool, so it must be set before initAd; mediation and
        // multi-process support are both enabled.
        return new TTAdConfig.Builder()
                .appId(this.appId)
                .useMediation(true)
                .supportMultiProcess(true)
                .customController(getTTCustomController())
                .setMediationConfig(new MediationConfig.Builder()
                        .setMediationConfigUserInfoForSegment(mediationConfigUserInfoForSegment)
                        .build())
                .build();
    }

    /**
     * 单独隐私配置
     */
    private static TTCustomController getTTCustomController() {
        // Every override except two defers to the SDK default. Only the OAID, read from the
        // DeviceInfo model, and the mediation privacy config are supplied here.
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            public String getDevOaid() {
                DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
                return deviceInfo.getOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // Both privacy flags return true on every call.
                return new MediationPrivacyConfig() {
                    public boolean isLimitPersonalAds() {
                        return true;
                    }

                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }
}
