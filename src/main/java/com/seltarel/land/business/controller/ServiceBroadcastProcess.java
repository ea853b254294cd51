/*
 * Dispatches broadcast messages along an ordered chain of factories. The constructor fills the
 * chain through registerBusinessControlFactory. receiveMsg hands each message to the factories in
 * list order and stops at the first one whose components report it handled. Registration order is
 * therefore priority order. A subclass that overrides the registration method replaces this chain
 * entirely.
 */
package com.seltarel.land.business.controller;

import com.seltarel.land.business.controller.accountVerify.AccountVerifyBzHandle;
import com.seltarel.land.business.controller.anomalyDetection.AnomalyDetectionBzHandle;
import com.seltarel.land.business.controller.antiCheating.AntiCheatingBzHandle;
import com.seltarel.land.business.controller.antiCheatingInfoUpload.AntiCheatingInfoUploadBzHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.CPAAppprogramFallPageBzHandle;
import com.seltarel.land.business.controller.audit.fallPage.FallPageBzHandle;
import com.seltarel.land.business.controller.backstagePopHandle.BackstagePopHandle;
import com.seltarel.land.business.controller.bodyCertification.BodyCertificationBzHandle;
import com.seltarel.land.business.controller.callBack.CallBackHandle;
import com.seltarel.land.business.controller.cardPack.helper.CardPackBzHandle;
import com.seltarel.land.business.controller.dataSync.DataSyncBzHandle;
import com.seltarel.land.business.controller.gainInitBzHandle.GainInitBzHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.CPLGameFallPageBzHandle;
import com.seltarel.land.business.controller.h5DetailPage.H5DetailBzHandle;
import com.seltarel.land.business.controller.listPage.ListPageBzHandle;
import com.seltarel.land.business.controller.mediaVerfication.MediaVerificationHandle;
import com.seltarel.land.business.controller.monitorApplication.ApplicationMonitorHandle;
import com.seltarel.land.business.controller.myPlayTask.MyPlayTaskBzHandle;
import com.seltarel.land.business.controller.noTimely.config.NoTimelyBzHandle;
import com.seltarel.land.business.controller.noTimely.userData.NoTimelyUserDataBzHandle;
import com.seltarel.land.business.controller.popWindow.PopWindowHandle;
import com.seltarel.land.business.controller.realName.RealNameBzHandle;
import com.seltarel.land.business.controller.seachResult.SeachResultPageBzHandle;
import com.seltarel.land.business.controller.serviceMsgManage.ServiceMsgManage;
import com.seltarel.land.business.controller.startModule.config.StartModuleConfigHandle;
import com.seltarel.land.business.controller.startModule.userData.StartModuleUserDataBzHandle;
import com.seltarel.land.business.controller.suspendedWindowFactory.mainProcess.MainProcessFactory;
import com.seltarel.land.business.controller.taskAwardGet.TaskAwardGetBzHandle;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.TaskCanPlayDetectionManage;
import com.seltarel.land.business.controller.taskDetection.TaskDetectionBzHandle;
import com.seltarel.land.business.controller.taskShortcutExecute.TaskShortcutExecuteBzHandle;
import com.seltarel.land.business.controller.taskStrategy.TaskStrategyBzHandle;
import com.seltarel.land.business.controller.v10.challengeGame.popup.ChallengeGamePopupFactory;
import com.seltarel.land.business.controller.v10.signInGuidePop.SignInGuidePopBzFactory;
import com.seltarel.land.business.controller.v10.sliderPopup.SliderPopupBzHandle;
import com.seltarel.land.business.controller.v10.taskInstallExecute.TaskInstallExecuteFactory;

import java.util.ArrayList;

/**
 * 事件广播器，根据广播内容，分发至不同的业务处理器
 */

public class ServiceBroadcastProcess extends BusinessControllerBase {
    /**
     * Ordered chain; index 0 sees every message first, and later factories see a message only if
     * no earlier one claimed it.
     */
    protected ArrayList<BusinessControlFactoryBase> businessControlFactoryObjList;

    public ServiceBroadcastProcess() {
        // The list must exist before registration, because an overriding registration method in a
        // subclass adds to it during this constructor.
        businessControlFactoryObjList = new ArrayList<BusinessControlFactoryBase>();
        registerBusinessControlFactory();
    }

    @Override
    protected void receiveMsg(String msgType, String msgParam, Object msgData) {
        // Null type and parameter become empty strings, so receiveMsg(null, null, data) reaches
        // the factories as ("", "", data) and they can call equals on them directly.
        if (msgType == null) msgType = "";

        if (msgParam == null) msgParam = "";

        if (businessControlFactoryObjList.size() > 0) {
            for (int i = 0; i < businessControlFactoryObjList.size(); i++) {
                // A factory returns true when any of its components handled the message; the loop
                // then stops. So if two factories both handle a message type, only the one
                // registered earlier receives it.
                boolean isBreak = businessControlFactoryObjList.get(i).receiveMsg(msgType,msgParam,msgData);
                if (isBreak) break;
            }
        }
    }

    /**
     * Creates a fresh instance of each factory; constructing one runs its own register and
     * registerStateMachine, so all factory setup happens when this process is built.
     */
    protected void registerBusinessControlFactory() {
        // Placed first, this factory is offered every message before any other.
        businessControlFactoryObjList.add(new BackstagePopHandle());
        businessControlFactoryObjList.add(new DataSyncBzHandle());

        businessControlFactoryObjList.add(new CallBackHandle());

        businessControlFactoryObjList.add(new MediaVerificationHandle());//媒体验证
        businessControlFactoryObjList.add(new StartModuleConfigHandle());//启动模块配置
        businessControlFactoryObjList.add(new ListPageBzHandle());//列表页
        businessControlFactoryObjList.add(new FallPageBzHandle());//页面回落处理
        businessControlFactoryObjList.add(new PopWindowHandle());//弹窗
        businessControlFactoryObjList.add(new CPAAppprogramFallPageBzHandle());//cpa程序流程
        businessControlFactoryObjList.add(new ServiceMsgManage());//服务消息管理器

        businessControlFactoryObjList.add(new TaskStrategyBzHandle());//任务策略
        businessControlFactoryObjList.add(new CPLGameFallPageBzHandle());//游戏通道流程处理器
        businessControlFactoryObjList.add(new TaskCanPlayDetectionManage());//任务可玩检测
        businessControlFactoryObjList.add(new GainInitBzHandle());
        businessControlFactoryObjList.add(new AntiCheatingBzHandle());
        businessControlFactoryObjList.add(new AntiCheatingInfoUploadBzHandle());
        businessControlFactoryObjList.add(new TaskShortcutExecuteBzHandle());

        businessControlFactoryObjList.add(new H5DetailBzHandle());//H5详情页

        businessControlFactoryObjList.add(new ApplicationMonitorHandle());
        businessControlFactoryObjList.add(new CardPackBzHandle());//卡包
        businessControlFactoryObjList.add(new TaskAwardGetBzHandle());//任务奖励领取
        businessControlFactoryObjList.add(new NoTimelyBzHandle());
        businessControlFactoryObjList.add(new NoTimelyUserDataBzHandle());
        businessControlFactoryObjList.add(new StartModuleUserDataBzHandle());

        businessControlFactoryObjList.add(new TaskDetectionBzHandle());

        businessControlFactoryObjList.add(new MainProcessFactory());

        businessControlFactoryObjList.add(new AnomalyDetectionBzHandle());//异常点检测

        businessControlFactoryObjList.add(new SeachResultPageBzHandle());//搜索结果页

        businessControlFactoryObjList.add(new RealNameBzHandle());//实名验证

        businessControlFactoryObjList.add(new AccountVerifyBzHandle());//账号验证

        businessControlFactoryObjList.add(new ChallengeGamePopupFactory());//挑战游戏弹窗
        businessControlFactoryObjList.add(new BodyCertificationBzHandle());//实人认证
        businessControlFactoryObjList.add(new TaskInstallExecuteFactory());//任务安装执行
        businessControlFactoryObjList.add(new SliderPopupBzHandle());//侧滑弹窗

        businessControlFactoryObjList.add(new MyPlayTaskBzHandle());//我的试玩

        // Last in the chain, so it only sees messages that no earlier factory claimed.
        businessControlFactoryObjList.add(new SignInGuidePopBzFactory());
    }
}
