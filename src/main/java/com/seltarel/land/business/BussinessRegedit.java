/*
 * Maps string keys to newly built objects for the registries of the framework base class
 * RegistrationObjectBase: tool objects, business objects, model objects, and the initial frame and
 * monitor maps. Each registration method runs a String switch on the key and builds the matching
 * object with new or with a static factory method. When no case matched, which the local variable
 * shows by still being null, the method falls back to the overridden base method. Model keys are
 * first cut down to the text after their last underscore, so keys with different prefixes build
 * the same class, and the full key is then stored on the result. The view, frame and monitor
 * lookups add nothing and pass straight to the base class.
 */
package com.seltarel.land.business;

import com.seltarel.land.MsgBridgingTool;
import com.seltarel.land.business.controller.UpdateConfigGetTool;
import com.seltarel.land.business.controller.agreement.RequestAgreement;
import com.seltarel.land.business.controller.agreement.ReturnAgreement;
import com.seltarel.land.business.controller.agreement.ReturnAgreementManage;
import com.seltarel.land.business.controller.antiCheating.helper.AntiCheatingStateMachine;
import com.seltarel.land.business.controller.antiCheatingInfoUpload.helper.AntiCheatingUploadStateMachine;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppCpaStatisticsTool;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppTaskInstallCompleteTool;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppprogramAwardListHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppprogramStepDataHandle;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AuditCpaStatisticsTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListHandle;
import com.seltarel.land.business.controller.audit.fallPage.bztool.CardTaskRecord;
import com.seltarel.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.seltarel.land.business.controller.audit.fallPage.bztool.StepDataHandle;
import com.seltarel.land.business.controller.backstagePopHandle.bztool.PlatformRecommendTool;
import com.seltarel.land.business.controller.callBack.bztool.CallBackManage;
import com.seltarel.land.business.controller.gainInitBzHandle.bztool.GainInfoManage;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowDataHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.GameCPLTaskPhaseShowDataHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.GameCplStatisticsTool;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.seltarel.land.business.controller.listPage.bztool.GetPhaseCanPlayDataTool;
import com.seltarel.land.business.controller.listPage.bztool.ListTaskStateDetectionTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskCanExecuteTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskCanStartTimeTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskVerifyToolV2;
import com.seltarel.land.business.controller.listPage.bztool.VerifyPhaseTaskLoseEfficacyTool;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramCPADayTypePhaseValidity;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramCPATaskExecutionValidationTool;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramTaskListStateDataTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.AuditTaskListStateDataTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseValidityTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskCancelRecordTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskExecutionValidationTool;
import com.seltarel.land.business.controller.listPage.bztool.game.GameCPADayTypePhaseValidity;
import com.seltarel.land.business.controller.listPage.bztool.game.GameCPATaskExecutionValidationTool;
import com.seltarel.land.business.controller.listPage.bztool.game.GamePhaseGetStateTool;
import com.seltarel.land.business.controller.listPage.bztool.game.GameTaskListStateDataTool;
import com.seltarel.land.business.controller.myPlayTask.bztool.MyPlayInfoTool;
import com.seltarel.land.business.controller.myPlayTask.helper.MyPlayStateMachine;
import com.seltarel.land.business.controller.noTimely.config.helper.NoTimelyStateMachine;
import com.seltarel.land.business.controller.noTimely.userData.helper.NoTimelyUserDataStateMachine;
import com.seltarel.land.business.controller.serviceMsgManage.helper.model.ServerProcessStateInfo;
import com.seltarel.land.business.controller.serviceProcess.floatWindwManage.helper.model.OpenFloatWindowBasisInfo;
import com.seltarel.land.business.controller.serviceProcess.platformRecommend.bztool.PlatformRecommendAwardStateRecord;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPLManage.helper.ServiceCPLStateMachine;
import com.seltarel.land.business.controller.startModule.config.helper.StartModuleStateMachine;
import com.seltarel.land.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.seltarel.land.business.controller.statisticalFactory.StatisticFactory;
import com.seltarel.land.business.controller.suspendedWindowFactory.subProcess.component.SuspendedWindowInitStateMachine;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowAppStateMachine;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowAuditStateMachine;
import com.seltarel.land.business.controller.suspendedWindowFactory.suspendedWindowDataSyncFactory.tool.SuspendedWindowGameStateMachine;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool.GetNowExecutePhaseTool;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool.NoDetectionVerifyTool;
import com.seltarel.land.business.controller.taskCanPlayDetectionManage.bztool.TaskExecuteTimeVerifyTool;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.seltarel.land.business.model.ActivityTaskTopInfo;
import com.seltarel.land.business.model.BasicInfoManage;
import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.GainPhaseReward;
import com.seltarel.land.business.model.GuideTaskTopInfo;
import com.seltarel.land.business.model.LastTaskOpenRecord;
import com.seltarel.land.business.model.NoPlayTaskRAMRecored;
import com.seltarel.land.business.model.OwnEquipmentNo;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.StartupBasicInfo;
import com.seltarel.land.business.model.TaskAwardResultManage;
import com.seltarel.land.business.model.TaskPageLabeInfo;
import com.seltarel.land.business.model.TaskUploadInstallRecord;
import com.seltarel.land.business.model.UniversalStorage;
import com.seltarel.land.business.model.UpdateErrRecord;
import com.seltarel.land.business.model.appInfo.NoPassSoftInfoManage;
import com.seltarel.land.business.model.appInfo.NoUploadSoftInfoManage;
import com.seltarel.land.business.model.appInfo.UploadInstallTimeInfoManage;
import com.seltarel.land.business.model.appprogram.AppGetDownloadUrl;
import com.seltarel.land.business.model.appprogram.AppStartTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramGainTaskManage;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramOrderInfo;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramRePlayManage;
import com.seltarel.land.business.model.appprogram.rePlayManage.AppprogramTaskStage;
import com.seltarel.land.business.model.appprogram.taskAwardProgressManage.TaskAwardProgressManage;
import com.seltarel.land.business.model.appprogram.taskLabelManage.AppprogramLabelManage;
import com.seltarel.land.business.model.appprogram.userProgressTask.UserProgressAppprogramTaskManage;
import com.seltarel.land.business.model.audit.AuditStartTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditGainTaskManage;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditOrderInfo;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.audit.rePlayManage.ReTryAuditOrderInfo;
import com.seltarel.land.business.model.audit.taskLabelManage.AuditLabelManage;
import com.seltarel.land.business.model.audit.userProgressTask.UserProgressAuditTaskManage;
import com.seltarel.land.business.model.cardPack.GetCanCardInfo;
import com.seltarel.land.business.model.cardPack.IsWaitGetAdanceCard;
import com.seltarel.land.business.model.cardPack.UserCardInfo;
import com.seltarel.land.business.model.gainTaskDataManage.GainTaskDataManage;
import com.seltarel.land.business.model.gainTaskDataManage.GainTaskDetailInfo;
import com.seltarel.land.business.model.gainUploadAction.HalomobiGainUploadRecord;
import com.seltarel.land.business.model.game.GameGetDownloadUrl;
import com.seltarel.land.business.model.game.GameStartTaskInfo;
import com.seltarel.land.business.model.game.activityDetailManage.GameActivityDetailManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameGainTaskManage;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskManage;
import com.seltarel.land.business.model.game.rePlayManage.GameOrderInfo;
import com.seltarel.land.business.model.game.rePlayManage.GameRePlayManage;
import com.seltarel.land.business.model.game.rePlayManage.GameTaskStage;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.game.taskLabelManage.GameLabelManage;
import com.seltarel.land.business.model.game.userProgressTask.UserProgressGameTaskManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTypeTaskManage.AllTypeGainTaskManage;
import com.seltarel.land.business.model.general.allTypeTaskManage.AllTypeTaskManage;
import com.seltarel.land.business.model.general.canNotPlayManage.CanNotPlayManage;
import com.seltarel.land.business.model.general.canNotPlayTaskRAMManage.DayCanNotPlayTaskManage;
import com.seltarel.land.business.model.general.cardInfo.CardInfo;
import com.seltarel.land.business.model.general.imageOnlineUrl.ImageOnlineUrl;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.general.taskControl.TaskControlManage;
import com.seltarel.land.business.model.general.taskStateVerify.ActivityRewardTaskStateVerifyInfo;
import com.seltarel.land.business.model.general.taskStateVerify.TaskListStateVerifyInfo;
import com.seltarel.land.business.model.general.taskStateVerify.TaskProgressVerifyInfo;
import com.seltarel.land.business.model.general.taskStateVerify.TaskStateVerifyInfo;
import com.seltarel.land.business.model.installRecordManage.InstallRecordManage;
import com.seltarel.land.business.model.list.TaskTopInfo;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayConfig;
import com.seltarel.land.business.model.sdkUploadTaskManage.SdkUploadTaskManage;
import com.seltarel.land.business.model.sdkVendorConfig.SdkVendorConfigManage;
import com.seltarel.land.business.model.suspendedWindowFactory.mainProcess.SuspendedWindowServerProcessStateInfo;
import com.seltarel.land.business.model.taskExecuteResultInfo.TaskExecuteResultInfoManage;
import com.seltarel.land.business.model.taskLock.TaskLockingConfigMange;
import com.seltarel.land.business.model.taskLock.UserLockRecord;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.TypeConversion;
import com.seltarel.land.business.model.unlock.TaskTypeCountRecord;
import com.seltarel.land.business.model.unlock.UnlockConfig;
import com.seltarel.land.business.model.unlockInfoRecord.UserUnlockRecord;
import com.seltarel.land.business.model.v10.challengeGame.taskUseTicketInfo.TaskUseTicketInfo;
import com.seltarel.land.business.model.v10.signInGuidePop.SignInGuideData;
import com.seltarel.land.business.tool.DataSyncTool;
import com.seltarel.land.business.tool.EmulatorCheckTool;
import com.seltarel.land.business.tool.GetCanPlayTaskObjTool;
import com.seltarel.land.business.tool.ImageUploadSaveUrlManage;
import com.seltarel.land.business.tool.LoadServiceUIjson;
import com.seltarel.land.business.tool.LoadUIjson;
import com.seltarel.land.business.tool.NeedUpdateTaskListTool;
import com.seltarel.land.business.tool.PhoneInfo;
import com.seltarel.land.business.tool.PlatformTaskVerifyTool;
import com.seltarel.land.business.tool.SetCalendarTool;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.TaskAntiCheatingTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.TaskHistoryInstallTool;
import com.seltarel.land.business.tool.TaskPlayingVerificationTool;
import com.seltarel.land.business.tool.UnlockVerifyTool;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.tool.gainTaskTool.GainTaskVerifyRequestTool;
import com.seltarel.land.business.tool.inspectTool.front.FrontInspectTool;
import com.seltarel.land.business.tool.inspectTool.latter.LatterInspectTool;
import com.seltarel.land.business.tool.ipAddressTool.IpAddressManage;
import com.seltarel.land.business.tool.resversion.ServerVersionConfig;
import com.seltarel.land.business.tool.statisticsTool.StatisticalSendToolV4;
import com.seltarel.land.business.tool.statisticsTool.taskStatistics.TaskStatisticsManage;
import com.seltarel.land.business.tool.suspendedWindowFactory.SyncSuspendedWindowDataTool;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.InfoToolFactory;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.SuspendedWindowPageTool;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.app.AppCpaInfoTool;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.app.AppCplInfoTool;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.audit.AuditCpaInfoTool;
import com.seltarel.land.business.tool.suspendedWindowFactory.infoPage.game.GameCpaInfoTool;
import com.seltarel.land.business.tool.suspendedWindowFactory.showlisten.app.AppCpaShowListenInTool;
import com.seltarel.land.business.tool.taskLock.CreateApplyRecommendableTaskList;
import com.seltarel.land.business.tool.taskLock.CreateAuditRecommendableTaskList;
import com.seltarel.land.business.tool.taskLock.CreateGameRecommendableTaskList;
import com.seltarel.land.business.tool.taskLock.CreateGloballyRecommendableTaskList;
import com.seltarel.land.business.tool.taskLock.TaskLockTool;
import com.seltarel.land.business.tool.taskSeach.TaskSeachTool;
import com.seltarel.land.business.tool.taskUpload.TaskUploadTool;
import com.seltarel.land.business.tool.v10.TaskGetTool;
import com.seltarel.land.business.tool.v10.challengeGame.popup.DoTaskGetTicketPopupTool;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.business.tool.v10.taskInstallExecute.AppInstallTaskExecuteTool;
import com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute.TaskInstallExecuteTool;
import com.seltarel.land.business.view.AnomalyDetectionManage;
import com.seltarel.land.business.view.AwardPopV2;
import com.seltarel.land.business.view.BodyCertificationPopManage;
import com.seltarel.land.business.view.CPATaskComptelePopManage;
import com.seltarel.land.business.view.FlexibleEmpAgreementsPageManage;
import com.seltarel.land.business.view.GetCardCompleteTipPopManage;
import com.seltarel.land.business.view.MoreTaskListShowManage;
import com.seltarel.land.business.view.PageTool;
import com.seltarel.land.business.view.SliderPopupView;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.cardPack.CardBagRemindPopPageManage;
import com.seltarel.land.business.view.cpaFallPage.AuditListManage;
import com.seltarel.land.business.view.cplFallPage.ActivityShowManage;
import com.seltarel.land.business.view.cplFallPage.CPLDetailAwardTypeListManage;
import com.seltarel.land.business.view.cplFallPage.CPLDetailTaskInfoShowManage;
import com.seltarel.land.business.view.cplFallPage.CPLDetailTaskPhaseListManage;
import com.seltarel.land.business.view.cplFallPage.CPLDetailUserInfoShowManage;
import com.seltarel.land.business.view.cplFallPage.CPLFallPageBottomButtonManage;
import com.seltarel.land.business.view.popWindow.AwardQualifiedPopManage;
import com.seltarel.land.business.view.popWindow.InstallTipsShowManage;
import com.seltarel.land.business.view.popWindow.OpenFloatingWindowPermissionPopManage;
import com.seltarel.land.business.view.popWindow.ProgressPopManage;
import com.seltarel.land.business.view.seachResult.SearchHotListManage;
import com.seltarel.land.business.view.seachResult.SearchResultListManage;
import com.seltarel.land.business.view.seachResult.SearchResultPageManage;
import com.seltarel.land.business.view.serviceProcess.auditDetailPage.AuditCPAGuideStepManage;
import com.seltarel.land.business.view.serviceProcess.auditDetailPage.AuditCPAPageManage;
import com.seltarel.land.business.view.serviceProcess.auditDetailPage.AuditCPARewardHintManage;
import com.seltarel.land.business.view.serviceProcess.auditDetailPage.AuditCPARewardTypeManage;
import com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage.CPAGuideStepManage;
import com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage.CPAPageManage;
import com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage.CPARewardHintManage;
import com.seltarel.land.business.view.serviceProcess.cpaTaskDetailPageManage.CPARewardTypeManage;
import com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage.CPLPageManage;
import com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage.CPLTaskRewardTypeManage;
import com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage.CPLTaskStageListManage;
import com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage.CPLUserInfoManage;
import com.seltarel.land.business.view.serviceProcess.floatTipManage.FloatTipManage;
import com.seltarel.land.business.view.serviceProcess.networkExceptionResultManage.NetworkExceptionResultPageManage;
import com.seltarel.land.business.view.serviceProcess.platformRecommend.PlatformRecommendPageManage;
import com.seltarel.land.business.view.serviceProcess.taskStrategyPageManage.TaskStrategyPageManage;
import com.seltarel.land.business.view.serviceProcess.taskStrategyPageManage.TaskStrategyStepPageManage;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdRewardListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdStepListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.AppAndGameAlsoCpaAndCpdTitleView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit.AuditAlsoCpaAndCpdRewardListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit.AuditAlsoCpaAndCpdStepListView;
import com.seltarel.land.business.view.suspendedWindowFactory.capcpd.audit.AuditAlsoCpaAndCpdTitleView;
import com.seltarel.land.business.view.suspendedWindowFactory.cpl.CplRewardTabView;
import com.seltarel.land.business.view.suspendedWindowFactory.cpl.CplStepListView;
import com.seltarel.land.business.view.suspendedWindowFactory.cpl.CplTitleView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowPageView;
import com.seltarel.land.business.view.taskStrategy.TaskStrategyInfoShowManage;
import com.seltarel.land.business.view.taskStrategy.TaskStrategyStepShowManage;
import com.seltarel.land.business.view.v10.challengeGame.popup.DoTaskGetTicketPopupView;
import com.seltarel.land.business.view.v10.taskInstallExecute.TaskTipsPopManage;
import com.seltarel.land.frame.base.BussinessObjectBase;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.RegistrationObjectBase;
import com.seltarel.land.frame.iteration.ServiceProcessTool;
import com.seltarel.land.frame.iteration.tools.AssetsCopyTool;
import com.seltarel.land.frame.iteration.tools.RequestServerVersion;
import com.seltarel.land.frame.iteration.tools.ZipTool;
import com.seltarel.land.frame.iteration.tools.service.FloatServiceTool;

import java.util.HashMap;

/**
 * Holds no fields, so each lookup depends only on the key passed in and on what the base class
 * returns. Java's String switch matches keys exactly and is case-sensitive. Several keys below
 * differ from their class names in case, spelling, prefix or suffix, so a caller must pass the key
 * exactly as written here, and renaming a class does not change which key selects it.
 */
public class BussinessRegedit extends RegistrationObjectBase {


    /**
     * Returns a new ToolsObjectBase for objKey. For example, "ZipTool" yields a new ZipTool and
     * "TASK_ANTI_CHEATING_TOOL" yields a new TaskAntiCheatingTool. Unlike the model lookup, the
     * key is matched whole, so underscores count toward the match. A key not listed here goes to
     * the base implementation, and that method's result, possibly null, is returned unchanged.
     */
    @Override
    public ToolsObjectBase registrationToolsObject(String objKey) {
        // Starts as null so that, after the switch, null shows that no case matched and the base
        // class must be asked.
        ToolsObjectBase toolsObjectBase = null;
        // A String switch throws NullPointerException on a null objKey before the base-class
        // fallback can run, so callers must pass a non-null key.
        switch (objKey){
            // Both verify tool versions stay registered under separate keys, so callers choose the
            // version by key and neither one replaces the other.
            case "TaskVerifyToolV2":
                toolsObjectBase = new TaskVerifyToolV2();
                break;
            case "TaskVerifyTool":
                toolsObjectBase = new TaskVerifyTool();
                break;
            // PhaseValidityTool, TaskCancelRecordTool, PhaseGetStateTool and
            // TaskExecutionValidationTool come from the listPage audit tool package. Their game
            // and appprogram counterparts are registered further down under keys of their own.
            case "PhaseValidityTool":
                toolsObjectBase = new PhaseValidityTool();
                break;
            // FloatServiceTool comes from the framework's iteration tools package, as do
            // ServiceProcessTool, AssetsCopyTool and ZipTool below. Because this switch matches
            // them first, these keys never reach the base lookup.
            case "FloatServiceTool":
                toolsObjectBase = new FloatServiceTool();
                break;
            case "TaskCancelRecordTool":
                toolsObjectBase = new TaskCancelRecordTool();
                break;
            // GetNowExecutePhaseTool shares the taskCanPlayDetectionManage tool package with
            // NoDetectionVerifyTool and TaskExecuteTimeVerifyTool, which are registered further
            // down under their own keys.
            case "GetNowExecutePhaseTool":
                toolsObjectBase = new GetNowExecutePhaseTool();
                break;
            case "PhaseGetStateTool":
                toolsObjectBase = new PhaseGetStateTool();
                break;
            case "TaskExecutionValidationTool":
                toolsObjectBase = new TaskExecutionValidationTool();
                break;
            case "TaskCanExecuteTool":
                toolsObjectBase = new TaskCanExecuteTool();
                break;
            case "AuditTaskListStateDataTool":
                toolsObjectBase = new AuditTaskListStateDataTool();
                break;
            case "TaskCanStartTimeTool":
                toolsObjectBase = new TaskCanStartTimeTool();
                break;
            // This key is written in upper case with underscores, unlike its class name. Since
            // this method matches the whole key, the underscores count: a caller passing
            // "TaskAntiCheatingTool" would not match here and would fall through to the base
            // class.
            case "TASK_ANTI_CHEATING_TOOL":
                toolsObjectBase = new TaskAntiCheatingTool();
                break;
            case "StepDataHandle":
                toolsObjectBase = new StepDataHandle();
                break;
            // The key reads LoadServerUIjson while the class built is LoadServiceUIjson. Callers
            // must use the key as written.
            case "LoadServerUIjson":
                toolsObjectBase = new LoadServiceUIjson();
                break;
            // LoadUIjson and LoadServerUIjson are separate keys that yield separate classes, so
            // each caller gets the loader that matches the key it asks for.
            case "LoadUIjson":
                toolsObjectBase = new LoadUIjson();
                break;
            // ServerVersionConfig comes from the business tool resversion package. It is separate
            // from the framework's RequestServerVersion, which is registered in
            // registrationBussinessObject under a different key.
            case "ServerVersionConfig":
                toolsObjectBase = new ServerVersionConfig();
                break;
            case "PhoneInfo":
                toolsObjectBase = new PhoneInfo();
                break;
            case "TaskUploadTool":
                toolsObjectBase = new TaskUploadTool();
                break;
            // AntiCheatingStateMachine here and AntiCheatingUploadStateMachine further down are
            // different classes from separate helper packages, and each is reached only through
            // its own key.
            case "AntiCheatingStateMachine":
                toolsObjectBase = new AntiCheatingStateMachine();
                break;
            case "AwardListHandle":
                toolsObjectBase = new AwardListHandle();
                break;
            case "AuditCpaStatisticsTool":
                toolsObjectBase = new AuditCpaStatisticsTool();
                break;
            case "GetPhaseCanPlayDataTool":
                toolsObjectBase = new GetPhaseCanPlayDataTool();
                break;
            case "DownloadAppProgressRecords":
                toolsObjectBase = new DownloadAppProgressRecords();
                break;
            case "CallBackManage":
                toolsObjectBase = new CallBackManage();
                break;
            // The front and latter inspect tools come from sibling packages and are registered as
            // a pair. Every call builds a new instance, so this method carries no state from one
            // lookup to the next.
            case "FrontInspectTool":
                toolsObjectBase = new FrontInspectTool();
                break;
            case "LatterInspectTool":
                toolsObjectBase = new LatterInspectTool();
                break;
            case "ErrCodeTool":
                toolsObjectBase = new ErrCodeTool();
                break;
            case "GainTaskVerifyRequestTool":
                toolsObjectBase = new GainTaskVerifyRequestTool();
                break;
            // From here the app program counterparts of the audit tools above are registered,
            // mostly under keys equal to their class names.
            case "AppCpaStatisticsTool":
                toolsObjectBase = new AppCpaStatisticsTool();
                break;
            case "AppprogramAwardListHandle":
                toolsObjectBase = new AppprogramAwardListHandle();
                break;
            // AppInstallTaskExecuteTool and TaskInstallExecuteTool, registered further down, both
            // come from the v10 taskInstallExecute package; the latter comes from its taskExecute
            // subpackage.
            case "AppInstallTaskExecuteTool":
                toolsObjectBase = new AppInstallTaskExecuteTool();
                break;
            case "AppTaskInstallCompleteTool":
                toolsObjectBase = new AppTaskInstallCompleteTool();
                break;
            case "AppprogramPhaseGetStateTool":
                toolsObjectBase = new AppprogramPhaseGetStateTool();
                break;
            case "AppprogramCPATaskExecutionValidationTool":
                toolsObjectBase = new AppprogramCPATaskExecutionValidationTool();
                break;
            case "ListTaskStateDetectionTool":
                toolsObjectBase = new ListTaskStateDetectionTool();
                break;
            // The key has a Base suffix that the class AppprogramCPADayTypePhaseValidity lacks.
            // The game variant below follows the same pattern, so passing the class name alone
            // would miss this case.
            case "AppprogramCPADayTypePhaseValidityBase":
                toolsObjectBase = new AppprogramCPADayTypePhaseValidity();
                break;
            case "GetCanPlayTaskObjTool":
                toolsObjectBase = new GetCanPlayTaskObjTool();
                break;
            // The key spelling TaskHistoryIstallTool differs from the class
            // TaskHistoryInstallTool, so only this exact string selects it.
            case "TaskHistoryIstallTool":
                toolsObjectBase = new TaskHistoryInstallTool();
                break;
            // TypeConversion lives in the business model tool package but is registered as a tool.
            // It is therefore obtained from this method, not from registrationModleObject.
            case "TypeConversion":
                toolsObjectBase = new TypeConversion();
                break;
            // As in the appprogram case above, the key ends in Base while the class
            // GameCPADayTypePhaseValidity does not.
            case "GameCPADayTypePhaseValidityBase":
                toolsObjectBase = new GameCPADayTypePhaseValidity();
                break;
            case "GamePhaseGetStateTool":
                toolsObjectBase = new GamePhaseGetStateTool();
                break;
            case "TaskPlayingVerificationTool":
                toolsObjectBase = new TaskPlayingVerificationTool();
                break;
            // The game list-state, statistics and execution-validation tools mirror the audit and
            // appprogram tools above; each has its own key and class.
            case "GameTaskListStateDataTool":
                toolsObjectBase = new GameTaskListStateDataTool();
                break;
            case "GameCplStatisticsTool":
                toolsObjectBase = new GameCplStatisticsTool();
                break;
            case "GameCPATaskExecutionValidationTool":
                toolsObjectBase = new GameCPATaskExecutionValidationTool();
                break;
            case "AppprogramStepDataHandle":
                toolsObjectBase = new AppprogramStepDataHandle();
                break;
            // The key spells Cpl in mixed case while the class spells CPL in capitals. Matching is
            // case-sensitive, so "GameCPLTaskPhaseShowDataHandle" would not match here.
            case "GameCplTaskPhaseShowDataHandle":
                toolsObjectBase = new GameCPLTaskPhaseShowDataHandle();
                break;
            // This follows the same case pattern as the game variant above: key
            // CplTaskPhaseShowDataHandle, class CPLTaskPhaseShowDataHandle.
            case "CplTaskPhaseShowDataHandle":
                toolsObjectBase = new CPLTaskPhaseShowDataHandle();
                break;
            case "EmulatorCheckTool":
                toolsObjectBase = new EmulatorCheckTool();
                break;
            // NoTimelyStateMachine comes from the noTimely config helper package.
            // NoTimelyUserDataStateMachine, registered further down, comes from the noTimely
            // userData helper package and has a separate key.
            case "NoTimelyStateMachine":
                toolsObjectBase = new NoTimelyStateMachine();
                break;
            case "SetCalendarTool":
                toolsObjectBase = new SetCalendarTool();
                break;
            // TaskLockTool and the four recommendable task list builders that follow all come from
            // the taskLock tool package.
            case "TaskLockTool":
                toolsObjectBase = new TaskLockTool();
                break;
            case "TaskInstallExecuteTool":
                toolsObjectBase = new TaskInstallExecuteTool();
                break;
            // TaskTipsPopManage comes from a view package but is registered here as a tool. In
            // contrast, PageTool and TipsManage, which are also view classes, are built by
            // registrationBussinessObject.
            case "TaskTipsPopManage":
                toolsObjectBase = new TaskTipsPopManage();
                break;
            // DoTaskGetTicketPopupTool, from the tool package, and DoTaskGetTicketPopupView, from
            // the view package further down, are separate classes under separate keys.
            case "DoTaskGetTicketPopupTool":
                toolsObjectBase = new DoTaskGetTicketPopupTool();
                break;
            case "PlatformTaskVerifyTool":
                toolsObjectBase = new PlatformTaskVerifyTool();
                break;
            // Each recommendable list builder (audit, apply, game and global) has its own key and
            // class, so a caller that needs all four must look up each key.
            case "CreateAuditRecommendableTaskList":
                toolsObjectBase = new CreateAuditRecommendableTaskList();
                break;
            case "CreateApplyRecommendableTaskList":
                toolsObjectBase = new CreateApplyRecommendableTaskList();
                break;
            case "CreateGameRecommendableTaskList":
                toolsObjectBase = new CreateGameRecommendableTaskList();
                break;
            case "CreateGloballyRecommendableTaskList":
                toolsObjectBase = new CreateGloballyRecommendableTaskList();
                break;
            // SuspendedWindowPageTool shares the infoPage package with InfoToolFactory and with
            // the three CPA info tools and one CPL info tool registered below.
            case "SuspendedWindowPageTool":
                toolsObjectBase = new SuspendedWindowPageTool();
                break;
            case "NoDetectionVerifyTool":
                toolsObjectBase = new NoDetectionVerifyTool();
                break;
            case "TaskExecuteTimeVerifyTool":
                toolsObjectBase = new TaskExecuteTimeVerifyTool();
                break;
            case "VerifyPhaseTaskLoseEfficacyTool":
                toolsObjectBase = new VerifyPhaseTaskLoseEfficacyTool();
                break;
            case "TaskOpenHelperTool":
                toolsObjectBase = new TaskOpenHelperTool();
                break;
            case "UnlockVerifyTool":
                toolsObjectBase = new UnlockVerifyTool();
                break;
             case "IpAddressManage":
                toolsObjectBase = new IpAddressManage();
                break;
            case "TaskFallPageOpenRecords":
                toolsObjectBase = new TaskFallPageOpenRecords();
                break;
            case "TaskActionUploadTool":
                toolsObjectBase = new TaskActionUploadTool();
                break;
            case "ImageUploadSaveUrlManage":
                toolsObjectBase = new ImageUploadSaveUrlManage();
                break;
            case "AssetsCopyTool":
                toolsObjectBase = new AssetsCopyTool();
                break;
            case "NeedUpdateTaskListTool":
                toolsObjectBase = new NeedUpdateTaskListTool();
                break;
            case "SyncSuspendedWindowDataTool":
                toolsObjectBase = new SyncSuspendedWindowDataTool();
                break;
            case "AuditCpaInfoTool":
                toolsObjectBase = new AuditCpaInfoTool();
                break;
            case "AppCpaInfoTool":
                toolsObjectBase = new AppCpaInfoTool();
                break;
            case "GameCpaInfoTool":
                toolsObjectBase = new GameCpaInfoTool();
                break;
            case "AppCplInfoTool":
                toolsObjectBase = new AppCplInfoTool();
                break;
            // The factory and the individual info tools from its package are all registered, so a
            // caller can ask for either the factory or a specific info tool by key.
            case "InfoToolFactory":
                toolsObjectBase = new InfoToolFactory();
                break;
            case "PlatformRecommendTool":
                toolsObjectBase = new PlatformRecommendTool();
                break;
            // ServiceProcessTool comes from the framework iteration package but is resolved here,
            // so this subclass, not the base class, decides what this key yields.
            case "ServiceProcessTool":
                toolsObjectBase = new ServiceProcessTool();
                break;
            case "MyPlayInfoTool":
                toolsObjectBase = new MyPlayInfoTool();
                break;
            // The key TaskDetectionTool yields TaskDetectionFactory, and the caller receives it
            // typed only as ToolsObjectBase.
            case "TaskDetectionTool":
                toolsObjectBase = new TaskDetectionFactory();
                break;
            case "StatisticalSendToolV4":
                toolsObjectBase = new StatisticalSendToolV4();
                break;
            // The nine suspended-window views from here through AuditAlsoCpaAndCpdRewardListView
            // form three groups, each with a title view, a step list view and a reward view: app
            // and game CPA/CPD, CPL, and audit.
            case "AppAndGameAlsoCpaAndCpdTitleView":
                toolsObjectBase = new AppAndGameAlsoCpaAndCpdTitleView();
                break;
            case "AppAndGameAlsoCpaAndCpdStepListView":
                toolsObjectBase = new AppAndGameAlsoCpaAndCpdStepListView();
                break;
            case "AppAndGameAlsoCpaAndCpdRewardListView":
                toolsObjectBase = new AppAndGameAlsoCpaAndCpdRewardListView();
                break;
            case "CplTitleView":
                toolsObjectBase = new CplTitleView();
                break;
            case "CplStepListView":
                toolsObjectBase = new CplStepListView();
                break;
            case "CplRewardTabView":
                toolsObjectBase = new CplRewardTabView();
                break;
            case "AuditAlsoCpaAndCpdTitleView":
                toolsObjectBase = new AuditAlsoCpaAndCpdTitleView();
                break;
            case "AuditAlsoCpaAndCpdStepListView":
                toolsObjectBase = new AuditAlsoCpaAndCpdStepListView();
                break;
            case "AuditAlsoCpaAndCpdRewardListView":
                toolsObjectBase = new AuditAlsoCpaAndCpdRewardListView();
                break;
            case "AppCpaShowListenInTool":
                toolsObjectBase = new AppCpaShowListenInTool();
                break;
            case "TaskStatisticsManage":
                toolsObjectBase = new TaskStatisticsManage();
                break;
            case "TaskSeachTool":
                toolsObjectBase = new TaskSeachTool();
                break;
            // The start-module and no-timely user-data state machines are registered as tools
            // here. StartModuleStateMachine itself is reached through the TSM-prefixed key further
            // down.
            case "StartModuleUserDataStateMachine":
                toolsObjectBase = new StartModuleUserDataStateMachine();
                break;
            case "NoTimelyUserDataStateMachine":
                toolsObjectBase = new NoTimelyUserDataStateMachine();
                break;
            case "MyPlayStateMachine":
                toolsObjectBase = new MyPlayStateMachine();
                break;
            // DataSyncTool here and DataSynchronizer at the end of this switch are separate
            // classes from separate packages, each under its own key.
            case "DataSyncTool":
                toolsObjectBase = new DataSyncTool();
                break;
            case "AntiCheatingUploadStateMachine":
                toolsObjectBase = new AntiCheatingUploadStateMachine();
                break;
            case "UpdateConfigGetTool":
                toolsObjectBase = new UpdateConfigGetTool();
                break;
            // MsgBridgingTool comes from the top-level land package rather than the business
            // package, but this method still resolves it.
            case "MsgBridgingTool":
                toolsObjectBase = new MsgBridgingTool();
                break;
            // The popup and suspended-window page views from here are registered as tools, while
            // registerViewObj in this class only defers to the base class.
            case "DoTaskGetTicketPopupView":
                toolsObjectBase = new DoTaskGetTicketPopupView();
                break;
            case "SliderPopupView":
                toolsObjectBase = new SliderPopupView();
                break;
            case "SuspendedWindowContentPageView":
                toolsObjectBase = new SuspendedWindowContentPageView();
                break;
            case "SuspendedWindowPageView":
                toolsObjectBase = new SuspendedWindowPageView();
                break;
            // TaskToTicketHandleTool comes from the v10 challengeGame tool package, alongside
            // DoTaskGetTicketPopupTool from its popup sibling.
            case "TaskToTicketHandleTool":
                toolsObjectBase = new TaskToTicketHandleTool();
                break;
            // The key SoftInfoTool builds SoftInfo, a class from the business model package. It
            // must therefore extend ToolsObjectBase, and it is fetched from this tool registry,
            // not from registrationModleObject.
            case "SoftInfoTool":
                toolsObjectBase = new SoftInfo();
                break;
             // From AwardPopV2 on, most cases build page, popup and list managers from the view
             // packages. Several keys below differ from their class names in case or spelling and
             // must be passed as written.
             case "AwardPopV2":
                toolsObjectBase = new AwardPopV2();
                break;
            case "FloatTipManage":
                toolsObjectBase = new FloatTipManage();
                break;
            case "FlexibleEmpAgreementsPageManage":
                toolsObjectBase = new FlexibleEmpAgreementsPageManage();
                break;
            case "TaskStrategyPageManage":
                toolsObjectBase = new TaskStrategyPageManage();
                break;
            case "PlatformRecommendPageManage":
                toolsObjectBase = new PlatformRecommendPageManage();
                break;
            case "NetworkExceptionResultPageManage":
                toolsObjectBase = new NetworkExceptionResultPageManage();
                break;
            // The key uses AuditCpa while the class uses AuditCPA. The audit task page and guide
            // step keys below have the same difference.
            case "AuditCpaRewardHintManage":
                toolsObjectBase = new AuditCPARewardHintManage();
                break;
            case "CPARewardHintManage":
                toolsObjectBase = new CPARewardHintManage();
                break;
            case "InstallTipsShowManage":
                toolsObjectBase = new InstallTipsShowManage();
                break;
            // The key has Cpl and the class has CPL. The four CplDetail keys further down follow
            // the same pattern.
            case "CplFallPageBottomButtonManage":
                toolsObjectBase = new CPLFallPageBottomButtonManage();
                break;
            // The key AuditCpaTaskPageManage yields AuditCPAPageManage, which has no Task in its
            // name. CPATaskPageManage and CPLTaskPageManage below likewise map to CPAPageManage
            // and CPLPageManage.
            case "AuditCpaTaskPageManage":
                toolsObjectBase = new AuditCPAPageManage();
                break;
            case "CplDetailUserInfoShowManage":
                toolsObjectBase = new CPLDetailUserInfoShowManage();
                break;
            case "CplDetailTaskInfoShowManage":
                toolsObjectBase = new CPLDetailTaskInfoShowManage();
                break;
            case "CplDetailAwardTypeListManage":
                toolsObjectBase = new CPLDetailAwardTypeListManage();
                break;
            case "TaskStrategyInfoShowManage":
                toolsObjectBase = new TaskStrategyInfoShowManage();
                break;
            case "TaskStrategyStepShowManage":
                toolsObjectBase = new TaskStrategyStepShowManage();
                break;
            case "CplDetailTaskPhaseListManage":
                toolsObjectBase = new CPLDetailTaskPhaseListManage();
                break;
            case "SearchResultPageManage":
                toolsObjectBase = new SearchResultPageManage();
                break;
            case "OpenFloatingWindowPermissionPopManage":
                toolsObjectBase = new OpenFloatingWindowPermissionPopManage();
                break;
            case "SearchHotListManage":
                toolsObjectBase = new SearchHotListManage();
                break;
            // This key is spelled SeachResultListManage while the class is SearchResultListManage.
            // The neighbouring SearchResultPageManage and SearchHotListManage keys use the class
            // spelling, so each key must be passed exactly as listed.
            case "SeachResultListManage":
                toolsObjectBase = new SearchResultListManage();
                break;
            case "AuditCpaGuideStepManage":
                toolsObjectBase = new AuditCPAGuideStepManage();
                break;
            case "CPAGuideStepManage":
                toolsObjectBase = new CPAGuideStepManage();
                break;
            case "AuditCPARewardTypeManage":
                toolsObjectBase = new AuditCPARewardTypeManage();
                break;
            case "CPARewardTypeManage":
                toolsObjectBase = new CPARewardTypeManage();
                break;
            case "CPLTaskStageListManage":
                toolsObjectBase = new CPLTaskStageListManage();
                break;
            case "CPLUserInfoManage":
                toolsObjectBase = new CPLUserInfoManage();
                break;
            case "CPLTaskRewardTypeManage":
                toolsObjectBase = new CPLTaskRewardTypeManage();
                break;
            case "CPLTaskPageManage":
                toolsObjectBase = new CPLPageManage();
                break;
            case "ActivityShowManage":
                toolsObjectBase = new ActivityShowManage();
                break;
            case "BodyCertificationPopManage":
                toolsObjectBase = new BodyCertificationPopManage();
                break;
            case "AwardQualifiedPopManage":
                toolsObjectBase = new AwardQualifiedPopManage();
                break;
            // The key CpaTaskComptelePopManage maps to the class CPATaskComptelePopManage; only
            // the case of CPA differs.
            case "CpaTaskComptelePopManage":
                toolsObjectBase = new CPATaskComptelePopManage();
                break;
            case "AuditListManage":
                toolsObjectBase = new AuditListManage();
                break;
            case "AnomalyDetectionManage":
                toolsObjectBase = new AnomalyDetectionManage();
                break;
            case "ProgressPopManage":
                toolsObjectBase = new ProgressPopManage();
                break;
            case "MoreTaskListShowManage":
                toolsObjectBase = new MoreTaskListShowManage();
                break;
            case "TaskStrategyStepPageManage":
                toolsObjectBase = new TaskStrategyStepPageManage();
                break;
            // The three agreement classes come from the controller agreement package.
            // ReturnAgreement and ReturnAgreementManage are separate keys that yield separate
            // classes.
            case "ReturnAgreement":
                toolsObjectBase = new ReturnAgreement();
                break;
            case "ReturnAgreementManage":
                toolsObjectBase = new ReturnAgreementManage();
                break;
            case "RequestAgreement":
                toolsObjectBase = new RequestAgreement();
                break;
            case "GetCardCompleteTipPopManage":
                toolsObjectBase = new GetCardCompleteTipPopManage();
                break;
            // This key starts with a lower-case c while the class starts with an upper-case C. A
            // caller passing the class name would fall through to the base class.
            case "cardBagRemindPopPageManage":
                toolsObjectBase = new CardBagRemindPopPageManage();
                break;
            // The four suspended-window state machines (init, app, audit and game) come from two
            // packages, and for each of them the key matches the class name.
            case "SuspendedWindowInitStateMachine":
                toolsObjectBase = new SuspendedWindowInitStateMachine();
                break;
            case "SuspendedWindowAppStateMachine":
                toolsObjectBase = new SuspendedWindowAppStateMachine();
                break;
            case "SuspendedWindowAuditStateMachine":
                toolsObjectBase = new SuspendedWindowAuditStateMachine();
                break;
            case "SuspendedWindowGameStateMachine":
                toolsObjectBase = new SuspendedWindowGameStateMachine();
                break;
            // The TSM prefix exists only in the keys. The classes StartModuleStateMachine,
            // ServiceCPLStateMachine and GameCPLStateMachine carry no such prefix, and the service
            // key includes Appprogram though its class name does not.
            case "TSMStartModuleStateMachine":
                toolsObjectBase = new StartModuleStateMachine();
                break;
            case "TSMServiceAppprogramCplStateMachine":
                toolsObjectBase = new ServiceCPLStateMachine();
                break;
            case "TSMGameCplStateMachine":
                toolsObjectBase = new GameCPLStateMachine();
                break;
            case "AppprogramTaskListStateDataTool":
                toolsObjectBase = new AppprogramTaskListStateDataTool();
                break;
            case "TaskPhaseStateDetectionTool":
                toolsObjectBase = new TaskPhaseStateDetectionTool();
                break;
            case "TaskGetTool":
                toolsObjectBase = new TaskGetTool();
                break;
            case "CPATaskPageManage":
                toolsObjectBase = new CPAPageManage();
                break;
            // ZipTool is another framework class that is resolved here before the base fallback.
            case "ZipTool":
                toolsObjectBase = new ZipTool();
                break;
            // DataSynchronizer comes from the business model tool package, like TypeConversion,
            // and is likewise registered as a tool.
            case "DataSynchronizer":
                toolsObjectBase = new DataSynchronizer();
                break;
        }

        // The base class is asked only when no case matched. Every case above assigns a newly
        // built object, so the base class can never override a key listed here. Example: "Unknown"
        // leaves the variable null, and the base method's result is used.
        if(toolsObjectBase==null)
            toolsObjectBase =  super.registrationToolsObject(objKey);

        // For every key listed above, each call returns a new instance.
        return toolsObjectBase;
    }

    /**
     * Follows the same pattern as the tool lookup but returns a BussinessObjectBase and has three
     * keys. For example, "PageTool" yields a new PageTool, and any other key is passed whole to
     * the base implementation.
     */
    @Override
    public BussinessObjectBase registrationBussinessObject(String objKey) {
        // As in registrationToolsObject, null after the switch marks the fallback case.
        BussinessObjectBase bussinessObjectBase = null;

        switch (objKey){
            // The key has a Down suffix that the class RequestServerVersion lacks. The class comes
            // from the framework iteration tools package.
            case "RequestServerVersionDown":
                bussinessObjectBase = new RequestServerVersion();
                break;
            // PageTool and TipsManage come from the business view package but are registered as
            // business objects, not through registerViewObj.
            case "PageTool":
                bussinessObjectBase = new PageTool();
                break;
            case "TipsManage":
                bussinessObjectBase = new TipsManage();
                break;
        }

        // An unmatched key, for example "Other", leaves the variable null and is passed whole to
        // the base class, whose result is returned as is.
        if(bussinessObjectBase==null)
            bussinessObjectBase =  super.registrationBussinessObject(objKey);
        return bussinessObjectBase;

    }

    /**
     * Builds the model object for a key that may carry a prefix: the text after the last
     * underscore chooses the class, and the full key is then stored on the object. Example:
     * "task_CardInfo" cuts down to "CardInfo", builds a CardInfo and calls
     * setObjKey("task_CardInfo"). Two different prefixes therefore give two CardInfo objects with
     * different keys.
     */
    @Override
    public BusinessModelBase registrationModleObject(String objKey) {
        // Null after the switch means the cut-down key matched no case.
        BusinessModelBase businessModelBase = null;

        // A key with no underscore, such as "DeviceInfo", comes back unchanged. No case label
        // below contains an underscore, and none could, because a cut-down key never contains one.
        String key = modelObjKeyAnalysis(objKey); // 去掉前缀key

        // Only the last segment decides which class is built, and it is compared case-sensitively;
        // the prefix never affects the choice.
        switch (key){
            case "CardInfo":
                businessModelBase = new CardInfo();
                break;
            case "TaskPageLabeInfo":
                businessModelBase = new TaskPageLabeInfo();
                break;
            case "AppprogramTaskManage":
                businessModelBase = new AppprogramTaskManage();
                break;
            // From here several keys name something other than their class: GameTaskConfigManage
            // builds GameTaskManage, and the two GainTaskConfigManage keys below build the game
            // and appprogram gain task managers.
            case "GameTaskConfigManage":
                businessModelBase = new GameTaskManage();
                break;
            case "AuditGainTaskManage":
                businessModelBase = new AuditGainTaskManage();
                break;
            case "GameGainTaskConfigManage":
                businessModelBase = new GameGainTaskManage();
                break;
            case "AppprogramGainTaskConfigManage":
                businessModelBase = new AppprogramGainTaskManage();
                break;
            // This key begins with a lower-case a, while the next key, AllTypeGainTaskManage,
            // begins with an upper-case A. Each must be passed with its own case.
            case "allTypeTaskManage":
                businessModelBase = new AllTypeTaskManage();
                break;
            case "AllTypeGainTaskManage":
                businessModelBase = new AllTypeGainTaskManage();
                break;
            case "DeviceInfo":
                businessModelBase = new DeviceInfo();
                break;
            // The unprefixed key TaskStageManage builds the audit variant AuditTaskStage, while
            // the game and appprogram variants carry a prefix in their keys.
            case "TaskStageManage":
                businessModelBase = new AuditTaskStage();
                break;
            case "GameTaskStageManage":
                businessModelBase = new GameTaskStage();
                break;
            case "AppprogramTaskStageManage":
                businessModelBase = new AppprogramTaskStage();
                break;
            // The label keys end in Info but build the matching LabelManage classes for audit,
            // game and appprogram.
            case "AuditLabelInfo":
                businessModelBase = new AuditLabelManage();
                break;
            case "GameLabelInfo":
                businessModelBase = new GameLabelManage();
                break;
            case "AppprogramLabelInfo":
                businessModelBase = new AppprogramLabelManage();
                break;
            // As with the stage keys, the unprefixed UserProgressTaskManage builds the audit
            // variant UserProgressAuditTaskManage.
            case "UserProgressTaskManage":
                businessModelBase = new UserProgressAuditTaskManage();
                break;
            case "GameUserProgressTaskManage":
                businessModelBase = new UserProgressGameTaskManage();
                break;
            case "AppprogramUserProgressTaskManage":
                businessModelBase = new UserProgressAppprogramTaskManage();
                break;
            case "GainPhaseReward":
                businessModelBase = new GainPhaseReward();
                break;
            // The key VendorPublishManage builds AuditTaskManage. Nothing in the key names the
            // audit class, so callers must use this exact string.
            case "VendorPublishManage":
                businessModelBase = new AuditTaskManage();
                break;
            case "AuditStartTaskInfo":
                businessModelBase = new AuditStartTaskInfo();
                break;
            case "StartupBasicInfo":
                businessModelBase = new StartupBasicInfo();
                break;
            // ReTryAuditOrderInfo and AuditOrderInfo are separate classes under separate keys, so
            // a retry order and a plain order never share an object through this lookup.
            case "ReTryAuditOrderInfo":
                businessModelBase = new ReTryAuditOrderInfo();
                break;
            case "AuditOrderInfo":
                businessModelBase = new AuditOrderInfo();
                break;
            case "GameActivityDetailManage":
                businessModelBase = new GameActivityDetailManage();
                break;
            // This key starts in lower case (userCardInfo), unlike the class UserCardInfo.
            // isWaitGetAdanceCard and getCanCardInfo below follow the same lower-case pattern.
            case "userCardInfo":
                businessModelBase = new UserCardInfo();
                break;
            case "GameStartTaskInfo":
                businessModelBase = new GameStartTaskInfo();
                break;
            case "GameOrderInfo":
                businessModelBase = new GameOrderInfo();
                break;
            // The MyReplayData keys build RePlayManage classes: GameMyReplayData here,
            // AppprogramMyReplayData below, and the unprefixed MyReplayData, which builds the
            // audit variant AuditRePlayManage.
            case "GameMyReplayData":
                businessModelBase = new GameRePlayManage();
                break;
            case "AppStartTaskInfo":
                businessModelBase = new AppStartTaskInfo();
                break;
            case "AppprogramOrderInfo":
                businessModelBase = new AppprogramOrderInfo();
                break;
            case "AppprogramMyReplayData":
                businessModelBase = new AppprogramRePlayManage();
                break;
            case "AllTaskExecuteManage":
                businessModelBase = new AllTaskExecuteManage();
                break;
            case "GainInfoManage":
                businessModelBase = new GainInfoManage();
                break;
            case "isWaitGetAdanceCard":
                businessModelBase = new IsWaitGetAdanceCard();
                break;
            // AppGetDownloadUrl builds the app class, while the unprefixed GetDownloadUrl further
            // down builds GameGetDownloadUrl.
            case "AppGetDownloadUrl":
                businessModelBase = new AppGetDownloadUrl();
                break;
            case "GetDownloadUrl":
                businessModelBase = new GameGetDownloadUrl();
                break;
            case "MyReplayData":
                businessModelBase = new AuditRePlayManage();
                break;
            case "CanNotPlayManage":
                businessModelBase = new CanNotPlayManage();
                break;
            case "HalomobiGainUploadRecord":
                businessModelBase = new HalomobiGainUploadRecord();
                break;
            case "NoUploadSoftInfoManage":
                businessModelBase = new NoUploadSoftInfoManage();
                break;
            case "TaskAwardResultManage":
                businessModelBase = new TaskAwardResultManage();
                break;
            case "NoPassSoftInfoManage":
                businessModelBase = new NoPassSoftInfoManage();
                break;
            // The key MediaInfo builds MediaInfoManage from the mediaInfo model package.
            case "MediaInfo":
                businessModelBase = new MediaInfoManage();
                break;
            case "NoPlayConfig":
                businessModelBase = new NoPlayConfig();
                break;
            // For this key, init() is called inside the case, before setObjKey runs at the end of
            // the method, so init works on the object before its full key is stored. The braces
            // limit the local variable to this case.
            case "UniversalStorage": {
                UniversalStorage universalStorage = new UniversalStorage();
                businessModelBase = universalStorage;
                universalStorage.init();
                break;
            }
            case "UserLockRecord":
                businessModelBase = new UserLockRecord();
                break;
            // Uses the same build-then-init pattern as UniversalStorage. The other init() cases
            // are UserUnlockRecord, LastTaskOpenRecord, UpdateErrRecord and
            // DayCanNotPlayTaskManage, six cases in all.
            case "TaskUploadInstallRecord": {
                TaskUploadInstallRecord taskUploadInstallRecord = new TaskUploadInstallRecord();
                businessModelBase = taskUploadInstallRecord;
                taskUploadInstallRecord.init();
                break;
            }
            case "UnlockConfig":
                businessModelBase = new UnlockConfig();
                break;
            // Built and initialised in place, like the records above, before the shared setObjKey
            // call.
            case "UserUnlockRecord": {
                UserUnlockRecord userUnlockRecord = new UserUnlockRecord();
                businessModelBase = userUnlockRecord;
                userUnlockRecord.init();
                break;
            }
            case "TaskControlManage":
                businessModelBase = new TaskControlManage();
                break;
            // The key SdkConfigManage builds SdkVendorConfigManage.
            case "SdkConfigManage":
                businessModelBase = new SdkVendorConfigManage();
                break;
            case "UploadInstallTimeInfoManage":
                businessModelBase = new UploadInstallTimeInfoManage();
                break;
            // This object comes from the class's own static factory method rather than from new,
            // and setObjKey still runs on the result at the end of this method.
            case "NoPlayByDayStorage":
                businessModelBase = NoPlayByDayStorage.createNoPlayByDayStorage();
                break;
            // InstallRecordManage also comes from a static factory method, creatObj, and setObjKey
            // at the end applies to whatever object it returns.
            case "InstallRecordManage":
                businessModelBase = InstallRecordManage.creatObj();
                break;
            // The key TaskExecuteResultInfo builds TaskExecuteResultInfoManage.
            case "TaskExecuteResultInfo":
                businessModelBase = new TaskExecuteResultInfoManage();
                break;
            // TaskProgressVerifyInfo, TaskStateVerifyInfo, TaskListStateVerifyInfo and
            // ActivityRewardTaskStateVerifyInfo all come from the taskStateVerify model package,
            // and each has its own key.
            case "TaskProgressVerifyInfo":
                businessModelBase = new TaskProgressVerifyInfo();
                break;
            case "OwnEquipmentNo":
                businessModelBase = new OwnEquipmentNo();
                break;
            case "LastTaskOpenRecord": {
                LastTaskOpenRecord lastTaskOpenRecord = new LastTaskOpenRecord();
                businessModelBase = lastTaskOpenRecord;
                lastTaskOpenRecord.init();
                break;
            }
            case "TaskStateVerifyInfo":
                businessModelBase = new TaskStateVerifyInfo();
                break;
            case "GainTaskDataManage":
                businessModelBase = new GainTaskDataManage();
                break;
            case "TaskAwardProgressManage":
                businessModelBase = new TaskAwardProgressManage();
                break;
            case "TaskAwardProgressGameManage":
                businessModelBase = new TaskAwardProgressGameManage();
                break;
            case "GainTaskDetailInfo":
                businessModelBase = new GainTaskDetailInfo();
                break;
            // ActivityTaskTopInfo, TaskTopInfo and GuideTaskTopInfo are separate classes reached
            // by separate keys; TaskTopInfo comes from the list model package.
            case "ActivityTaskTopInfo":
                businessModelBase = new ActivityTaskTopInfo();
                break;
            case "UpdateErrRecord": {
                UpdateErrRecord updateErrRecord = new UpdateErrRecord();
                businessModelBase = updateErrRecord;
                updateErrRecord.init();
                break;
            }
            // NoPlayTaskRAMRecored is built with plain new and no init, unlike
            // DayCanNotPlayTaskManage just below.
            case "NoPlayTaskRAMRecored":
                businessModelBase = new NoPlayTaskRAMRecored();
                break;
            case "DayCanNotPlayTaskManage": {
                DayCanNotPlayTaskManage dayCanNotPlayTaskManage = new DayCanNotPlayTaskManage();
                businessModelBase = dayCanNotPlayTaskManage;
                dayCanNotPlayTaskManage.init();
                break;
            }
            case "TaskTopInfo":
                businessModelBase = new TaskTopInfo();
                break;
            case "TaskListStateVerifyInfo":
                businessModelBase = new TaskListStateVerifyInfo();
                break;
            case "ActivityRewardTaskStateVerifyInfo":
                businessModelBase = new ActivityRewardTaskStateVerifyInfo();
                break;
            // ServerProcessStateInfo and SuspendedWindowServerProcessStateInfo further down are
            // different classes from different packages under different keys.
            case "ServerProcessStateInfo":
                businessModelBase = new ServerProcessStateInfo();
                break;
            case "OpenFloatWindowBasisInfo":
                businessModelBase = new OpenFloatWindowBasisInfo();
                break;
            case "getCanCardInfo":
                businessModelBase = new GetCanCardInfo();
                break;
            case "CardTaskRecord":
                businessModelBase = new CardTaskRecord();
                break;
            case "GuideTaskTopInfo":
                businessModelBase = new GuideTaskTopInfo();
                break;
            case "SuspendedWindowServerProcessStateInfo":
                businessModelBase = new SuspendedWindowServerProcessStateInfo();
                break;
            // The key ImageUploadDataOnline builds ImageOnlineUrl from the imageOnlineUrl model
            // package.
            case "ImageUploadDataOnline":
                businessModelBase = new ImageOnlineUrl();
                break;
            case "SdkUploadTaskManage":
                businessModelBase = new SdkUploadTaskManage();
                break;
            case "TaskUseTicketInfo":
                businessModelBase = new TaskUseTicketInfo();
                break;
            case "PlatformRecommendAwardStateRecord":
                businessModelBase = new PlatformRecommendAwardStateRecord();
                break;
            case "SignInGuideData":
                businessModelBase = new SignInGuideData();
                break;
            case "TaskLockingConfigMange":
                businessModelBase = new TaskLockingConfigMange();
                break;
            case "BasicInfoManage":
                businessModelBase = new BasicInfoManage();
                break;
            case "TaskTypeCountRecord":
                businessModelBase = new TaskTypeCountRecord();
                break;
        }

        // The base class receives the cut-down key, not the original objKey, so for
        // "task_CardInfo" it would also see "CardInfo".
        if(businessModelBase==null)
            businessModelBase =  super.registrationModleObject(key);

        // Runs on every path, including the base fallback, and stores the full key with its
        // prefix. The base class must therefore return a non-null object for any key it is given,
        // because this call uses the result unconditionally.
        businessModelBase.setObjKey(objKey);

        return businessModelBase;
    }

    /**
     * This class adds no view objects; every key is passed unchanged to the base implementation.
     */
    @Override
    public BussinessObjectBase registerViewObj(String objKey) {
        return super.registerViewObj(objKey);
    }

    /**
     * Frame objects are likewise resolved entirely by the base class.
     */
    @Override
    public BussinessObjectBase registerFrameObj(String objKey) {
        return super.registerFrameObj(objKey);
    }

    /**
     * This class adds no monitor keys to this lookup. Its only monitor is the one placed in the
     * map from initRegisterMonitorObj.
     */
    @Override
    public BussinessObjectBase registerMonitorObj(String objKey) {
        return super.registerMonitorObj(objKey);
    }

    /**
     * Returns a new empty map on each call, so this subclass registers no frame objects up front,
     * and what a caller adds to the map does not carry into later calls.
     */
    @Override
    public HashMap<String, BussinessObjectBase> initRegisterFrameObj() {
        return new HashMap<>();
    }

    /**
     * Each call builds a new map holding one new StatisticFactory, so repeated calls never share
     * the monitor instance.
     */
    @Override
    public HashMap<String, BussinessObjectBase> initRegisterMonitorObj() {

        HashMap<String, BussinessObjectBase> map = new HashMap<>();

        // This is the only entry, and a caller fetching it must use exactly this key string.
        map.put("MonitorStatisticFactory",new StatisticFactory());

        return map;
    }

    // 解析标识
    public String modelObjKeyAnalysis(String objKey) {
        // Splits on the underscore and keeps the pieces in order. "a_b_CardInfo" gives
        // ["a","b","CardInfo"], and "CardInfo" gives ["CardInfo"]. String.split drops trailing
        // empty strings, so "CardInfo_" gives ["CardInfo"]. objKey must be non-null.
        String[] split = objKey.split("_");

        // Takes the last piece, so "a_b_CardInfo" returns "CardInfo". A key made only of
        // underscores splits into an empty array, making this index -1, and throws
        // ArrayIndexOutOfBoundsException.
        return split[split.length - 1];
    }
}
