/*
 * Drives the step list on the detail page of an app CPA task. On the init-start message it builds
 * the current phase's steps from the task's first award type, drops steps marked not open in the
 * task's execution results, renders them, and then starts an image download handshake with
 * ResourceFileDownloadHandle. The handshake runs in order: an apply message carrying the file
 * count, a success reply whose file slots are filled by position from fileDownloadList, a start
 * message, and a completion reply that redraws the page and sends the clear message. receiveMsg
 * passes each message through the handlers until one claims it. Page and app resume refresh only
 * the download-button steps.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppprogramStepDataHandle;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AppprogramTaskInfo;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.taskExecuteResultInfo.TaskExecuteResultInfo;
import com.seltarel.land.business.model.taskExecuteResultInfo.TaskExecuteResultInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.cpaFallPage.PhaseDetailInfoShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 应用CPA阶段详情页处理
 */
public class AppprogramCPAStageDestailHandle extends ComponentBase {
    //存储的标识
    protected String popIdCard = "AppprogramCPAStageDestailHandlePopIdCard";
    protected String completeIdCard = "AppprogramCPAStageDestailHandleCompleteIdCard";
    /**
     * Holds the phase key read from the init-start message. updateStep and initStartHelper look up
     * the phase with it, so before that message arrives they look up the empty key.
     */
    protected String nowPhaseKey = "";
    /**
     * Tag put on every download message this class sends and compared with the DOWNLOAD_FLAG of
     * each reply. Replies with another tag return false, so they pass on to other components
     * sharing the handshake.
     */
    protected String assetApplyIdFlag = "appprogramCPAStageDestailHandleApplyFlags";

    //等待下载的文件列表
    protected ArrayList<FileDownload> fileDownloadList = new ArrayList<>();

    /**
     * Fetched once when the object is built and used by installPopClickMsgHandle and deleteStep.
     * Other methods fetch the tool from the factory again on each call.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    /**
     * Steps currently shown. initStartHelper builds it and deleteStep filters it; isDownloadImage
     * and updatePage both read it afterwards.
     */
    protected ArrayList<StepDataBase> showList = new ArrayList<>();
    protected PhaseDetailInfoShowManage pageManage;

    /**
     * Both bzViewManage and pageManage point to one PhaseDetailInfoShowManage, so the codes
     * registered through bzViewManage in initControlCode and initModeCode belong to the object
     * that renders the list. init() runs after this assignment, so it sees the view manager
     * already set.
     */
    public AppprogramCPAStageDestailHandle() {
        this.bzViewManage = this.pageManage = new PhaseDetailInfoShowManage();
        this.init();//注意要在这个初始化
    }

    /**
     * FallPageMode is both the use-mode key set in initStartMsgHandle and the key the list layer
     * is registered under in initControlCode.
     */
    public static final class PageKey {
        public static final String FallPageMode = "fallPage";
    }

    /**
     * Handlers run in this fixed order and the first one to return true stops the chain. appResume
     * comes last and always returns false, so an APP_RESUME message is never claimed here and
     * receiveMsg returns false for it.
     */
    @Override
    public boolean receiveMsg(String category, String type, Object controlObject) {
        boolean isMsgFlag = initStartMsgHandle(category, type, controlObject);
        if (!isMsgFlag) {
            isMsgFlag = applyDownloadSucMsgHandle(category, type, controlObject);
        }
        if (!isMsgFlag) {
            isMsgFlag = applyDownloadFinishMsgHandle(category, type, controlObject);
        }

        if (!isMsgFlag) {
            isMsgFlag = updateStepMsgHandle(category, type, controlObject);
        }
        if (!isMsgFlag) {
            isMsgFlag = installPopClickMsgHandle(category, type, controlObject);
        }
        if (!isMsgFlag) {
            isMsgFlag = popGoOnClickMsgHandle(category, type, controlObject);
        }
        if (!isMsgFlag) {
            isMsgFlag = pageResume(category, type, controlObject);
        }
        if (!isMsgFlag) {
            isMsgFlag = appResume(category, type, controlObject);
        }
        return isMsgFlag;
    }
    //详情页重启时，若当前任务是应用任务，刷新下载步骤
    protected boolean pageResume(String category, String type, Object controlObject){
        boolean isMsgFlag = false;
        // Claims the message only when the detail page resumes and the open task's type key is
        // "appprogram". For other task types the message falls through to appResume.
        if (category.equals("51星球SDK详情页") && type.equals("PAGE_RESUME")
                && ((TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase().getObjTypeKey().equals("appprogram")) {
            updateStep();
            isMsgFlag = true;
        }
        return isMsgFlag;
    }
    //APP重启时，若当前在详情页且任务是应用任务，刷新下载步骤。不拦截消息。
    protected boolean appResume(String category, String type, Object controlObject){
        // Checks only the type, not the category, so an APP_RESUME from any sender triggers the
        // refresh while the detail page is the current view.
        if (type.equals("APP_RESUME")) {
            UIManager uIManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            if (uIManager.getCurrentView().equals("51星球SDK详情页") && ((TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase().getObjTypeKey().equals("appprogram")) {
                updateStep();
            }
        }
        return false;
    }

    /**
     * Sets the page mode, stores the phase key from the param map under "taskPhaseObjKey", and
     * builds the page. A bad cast or a failure while building shows an error tip.
     */
    protected boolean initStartMsgHandle(String category, String type, Object controlObject) {
        boolean isMsgFlag = false;
        if (category.equals("AppprogramCpaFallPageId")
                && type.equals("AppprogramCpaFallPageFhaseDetailInitStartMsg")) {

            try {
                this.pageManage.setUseModeKey(PageKey.FallPageMode);
                ControlMsgParam msgParam = (ControlMsgParam) controlObject;
                HashMap<String, Object> paramMap = (HashMap<String, Object>) msgParam.getParam();
                nowPhaseKey = (String) paramMap.get("taskPhaseObjKey");
                initStartHelper();
            } catch (Exception e) {
                showErrTips("CPA步骤列表处理类","CPA步骤列表处理类-步骤列表开始加载消息处理-控件消息参数错误");
            }
            // Set outside the try, so the message counts as handled even when the param was wrong
            // or building failed.
            isMsgFlag = true;
        }
        return isMsgFlag;
    }

    /**
     * Handles the downloader's reply to the apply request. A reply with no flag makes
     * applyFlag.equals throw, which ends in the catch with a toast and a return of false.
     */
    protected boolean applyDownloadSucMsgHandle(String category, String type, Object controlObject) {
        boolean isMsgFlag = false;
        if (category.equals("ResourceFileDownloadHandle")
                && type.equals("ResourceFileDownloadAppLySuc")) {

            try {
                ControlMsgParam msgParam = (ControlMsgParam) controlObject;
                HashMap<String, Object> paramMap = (HashMap<String, Object>) msgParam.getParam();
                Object applyFlag = paramMap.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);

                // A reply for another requester is left unclaimed so the next handler or component
                // can take it.
                if (!applyFlag.equals(assetApplyIdFlag)) {
                    return false;
                }
                initLoadData(msgParam);
                isMsgFlag = true;
            } catch (Exception e) {
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("CPA步骤列表处理类,申请下载资源成功,传参错误");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();
            }
        }
        return isMsgFlag;
    }
    /**
     * Redraws from showList first, so steps pick up the files now on disk, and only then tells the
     * downloader to clear the request under the same tag.
     */
    protected boolean applyDownloadFinishMsgHandle(String category, String type, Object controlObject) {
        boolean isMsgFlag = false;
        if (category.equals("ResourceFileDownloadHandle")
                && type.equals("ResourceFileDownloadComplete")) {
            try {
                ControlMsgParam msgParam = (ControlMsgParam) controlObject;
                HashMap<String, Object> paramMap = (HashMap<String, Object>) msgParam.getParam();
                String applyFlag = (String) paramMap.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);

                if (!applyFlag.equals(assetApplyIdFlag)) {
                    return false;
                }
                updatePage();
                sendDownloadFinishHandle(assetApplyIdFlag);
                isMsgFlag = true;
            } catch (Exception e) {
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("CPA步骤列表处理类,资源下载处理完成,传参错误");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();
            }
        }
        return isMsgFlag;
    }
    /**
     * Here controlObject is the StepDataBase itself rather than a ControlMsgParam. The view is
     * updated only while the detail page is showing, but the message is claimed either way.
     */
    protected boolean updateStepMsgHandle(String category, String type, Object controlObject) {
        boolean isMsgFlag = false;
        if (category.equals("AppprogramCpaFallPageId") && type.equals("FallPageAppprogramUpdateStepViewMsg")) {

            try {
                UIManager uIManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                if (uIManager.getCurrentView().equals("51星球SDK详情页")) {
                    StepDataBase database = (StepDataBase)controlObject;
                    pageManage.updateStepView(database);
                }
            } catch (Exception e) {
                showErrTips("CPA步骤列表处理类","CPA步骤列表处理类-刷新步骤视图消息处理-消息参数错误");
            }
            isMsgFlag = true;
        }
        return isMsgFlag;
    }
    /**
     * Answers the install-tips popup only when its object key equals popIdCard, and then
     * uninstalls the package of the task currently open on the fall page.
     */
    protected boolean installPopClickMsgHandle(String category, String type, Object controlObject) {
        boolean isMsgFlag = false;
        if (category.equals("PopInstallTipsId") && type.equals("PopInstallTipsClickMsg")) {
            if (!((ControlMsgParam) controlObject).getObjKey().equals(popIdCard)) {
                return false;
            }
            TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
            ((UninstallSoftTool) Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool)).uninstall(EnvironmentTool.getInstance().getActivity(), taskBase.getAppPackageName());//删除应用程序
            isMsgFlag = true;
        }
        return isMsgFlag;
    }
    /**
     * An empty object key or one other than popIdCard returns false. For a match, the app named
     * under "packageName" is opened if it is installed, and the click is claimed whether or not it
     * was.
     */
    protected boolean popGoOnClickMsgHandle(String category, String type, Object controlObject) {
        boolean isMsgFlag = false;
        if (category.equals("PopAwardNotQualifiedPopId") && type.equals("PopAwardNotQualifiedPopGoOnClickMsg")) {
             try{
                 ControlMsgParam msgParam = (ControlMsgParam) controlObject;
                 if (SystemTool.isEmpty(msgParam.getObjKey())) {
                     return false;
                 }
                 if (msgParam.getObjKey().equals(popIdCard)) {
                     HashMap<String, Object> paramMap = (HashMap<String, Object>) msgParam.getParam();
                     String appPackage = (String)paramMap.get("packageName");
                     if (SystemTool.isInstall(appPackage)) {
                         SystemTool.openApp(appPackage);
                     }
                     isMsgFlag = true;
                 }
             } catch (Exception e) {
                 showErrTips("CPA步骤列表处理类","CPA步骤列表处理类-奖励未达标弹窗继续试玩点击消息处理-消息参数错误");
             }
        }
        return isMsgFlag;
    }

    /**
     * Called by isDownloadImage before it collects files, so entries from an earlier build do not
     * pile up and inflate the count sent in the apply message.
     */
    protected void clearDownloadObjList() {
        fileDownloadList.clear();
        fileDownloadList = new ArrayList<>();
    }

    /**
     * 发送下载完成的处理消息.
     */
    protected void sendDownloadFinishHandle(String sendKey) {
        // Last step of the handshake: sends the tag back so the downloader can clear the finished
        // request.
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> params = new HashMap<>();
        //申请下载标识
        params.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, sendKey);
        msgParam.setParam(params);
        Factoray.getInstance().getMsgObject().sendMessage(
                "ResourceFileDwonloadSucClearStart", "ResourceFileDownloadHandle", "", msgParam
        );
    }
    /**
     * 发送申请图片资源的信息
     */
    protected void sendApplyImageAssetsMsg(String applyIdFlag, int length) {
        // First step of the handshake. length is fileDownloadList.size(), and the success reply's
        // file list is then filled position by position from fileDownloadList.
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> params = new HashMap<>();
        //申请下载标识
        params.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, applyIdFlag);
        //申请下载数量，
        params.put(ResourceFileDownloadHandle.CustomConst.APPLY_LENGTH, length);
        msgParam.setParam(params);
        Factoray.getInstance().getMsgObject().sendMessage(
                "ResourceFileDownloadAppLy", "ResourceFileDownloadHandle", "", msgParam
        );
    }
    /**
     * 发送开始下载资源的信息
     */
    protected void sendStartDownloadAssetsMsg(String applyIdFlag) {
        // Sent by initLoadData only after every slot in the reply list has its URL, save path and
        // status.
        ControlMsgParam msgParam = new ControlMsgParam();
        HashMap<String, Object> params = new HashMap<>();
        //申请下载标识
        params.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, applyIdFlag);
        msgParam.setParam(params);
        Factoray.getInstance().getMsgObject().sendMessage(
                "ResourceFileClearStart", "ResourceFileDownloadHandle", "", msgParam
        );
    }
    /**
     * Refreshes only the download-button steps without rebuilding the list. For a phase with steps
     * [image, downloadApp, input], one new StepDataBase is built and one view is updated: the
     * second step's.
     */
    protected void updateStep() {
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) ((TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        // Only the first award type is consulted, both here and in initStartHelper.
        AwardType awardType = taskBase.getAwardTypeObjList().get(0);
        TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(nowPhaseKey);

        AppprogramStepDataHandle stepDataHandle = (AppprogramStepDataHandle) Factoray.getInstance().getTool("AppprogramStepDataHandle");
        for (int i = 0; i < taskPhaseConfig.getStepObjList().size(); i++) {
            StepBase step = taskPhaseConfig.getStepObjList().get(i);
            if (step.getStepType().equals("downloadApp")) {
                StepDataBase database = stepDataHandle.creatStepDataBase(step);//创建出这一个步骤的渲染使用类
                pageManage.updateStepView(database);//更新这个步骤的视图。就更新下载按钮。
            }
        }
    }
    /**
     * Build, then filter, then render, then request images. isDownloadImage reads showList after
     * deleteStep, so steps that were removed never ask for images, and the text shows before any
     * image arrives.
     */
    protected void initStartHelper() {
        AppprogramTaskInfo taskBase = (AppprogramTaskInfo) ((TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        AwardType awardType = taskBase.getAwardTypeObjList().get(0);
        TaskPhaseConfig taskPhaseConfig = awardType.getTaskPhaseObj(nowPhaseKey);
        AppprogramStepDataHandle stepDataHandle = (AppprogramStepDataHandle) Factoray.getInstance().getTool("AppprogramStepDataHandle");
        showList = stepDataHandle.creatList(taskPhaseConfig.getStepObjList());
        deleteStep();
        pageManage.creatList(showList);
        pageManage.update();
        //更新完页面后，再去取图片资源。
        isDownloadImage();
    }
    /**
     * Copies URL, local save path and status from fileDownloadList entry i into reply entry i. For
     * example, 3 requested files give a reply list of 3 filled in order. The reply list must not
     * be longer than fileDownloadList, or get(i) throws.
     */
    protected void initLoadData(ControlMsgParam msgParam) {
        HashMap<String, Object> params = (HashMap<String, Object>)msgParam.getParam();
        ArrayList<FileDownload> list = (ArrayList<FileDownload>) params.get(ResourceFileDownloadHandle.CustomConst.FILE_LIST);
        for (int i = 0; i <list.size() ; i++) {
            FileDownload file = list.get(i);
            FileDownload download = fileDownloadList.get(i);
            file.setHttpUrl(download.getHttpUrl());
            file.setLocalSaveFile(download.getLocalSaveFile());
            file.setStatus(download.getStatus());
        }
        sendStartDownloadAssetsMsg(assetApplyIdFlag);
    }
    /**
     * Rebuilds the whole list from showList after the images are downloaded, so steps can show the
     * local files.
     */
    protected void updatePage() {
        pageManage.creatList(showList);
        pageManage.update();
    }
    /**
     * Each step builds its own download list, and all of them are gathered into fileDownloadList.
     * With no files, no apply message is sent, the handshake never starts, and the page stays as
     * first rendered.
     */
    protected void isDownloadImage() {
        clearDownloadObjList();
        for (int i = 0; i < showList.size(); i++) {
            StepDataBase data = showList.get(i);
            data.creatDownloadList();
            fileDownloadList.addAll(data.getDownloadArrayList());
        }
        if (fileDownloadList.size() > 0) {
            sendApplyImageAssetsMsg(assetApplyIdFlag, fileDownloadList.size());
        }
    }

    @Override
    protected boolean initControlCode() {
        // Registers the step list layer under the fall-page mode key, using the layer name from
        // the detail page.
        this.bzViewManage.registerCode(PageKey.FallPageMode, this.pageManage.listUiCodeKey, "51星球SDK详情页-步骤层");
        return true;
    }
    /**
     * 查看需要创建定位点的模板.
     */
    @Override
    protected boolean initModeCode() {
        // Maps each template key on pageManage to a named layer of the step template: image,
        // upload, input, copy, download-button, store and check variants. A key left unregistered
        // here has no layer to bind to.
        this.bzViewManage.registerModeCode(this.pageManage.modeUiCodeKey,"51星球SDK详情页-步骤模板");
        this.bzViewManage.registerModeCode(this.pageManage.numberUiCodeKey,"51星球SDK详情页-步骤模板-图片类-描叙层-编号");
        this.bzViewManage.registerModeCode(this.pageManage.desUiCodeKey,"51星球SDK详情页-步骤模板-图片类-描叙层-描述");
        this.bzViewManage.registerModeCode(this.pageManage.imageUiCodeKey,"51星球SDK详情页-步骤模板-图片类-图片");
        this.bzViewManage.registerModeCode(this.pageManage.uploadImageUiCodeKey,"51星球SDK详情页-步骤模板-上传图片类-图片");

        this.bzViewManage.registerModeCode(this.pageManage.uploadPageUiCodeKey,"51星球SDK详情页-步骤模板-上传图片类");
        this.bzViewManage.registerModeCode(this.pageManage.addImageUiCodeKey,"51星球SDK详情页-步骤模板-上传图片类-图片层-添加图片");
        this.bzViewManage.registerModeCode(this.pageManage.uploadPageTextUiCodeKey,"51星球SDK详情页-步骤模板-上传图片类-图片层-上传文本");
        this.bzViewManage.registerModeCode(this.pageManage.inputImageUiCodeKey,"51星球SDK详情页-步骤模板-输入文本类-图片");
        this.bzViewManage.registerModeCode(this.pageManage.inputDesUiCodeKey,"51星球SDK详情页-步骤模板-输入文本类-描叙文本");
        this.bzViewManage.registerModeCode(this.pageManage.inputEditTextUiCodeKey,"51星球SDK详情页-步骤模板-输入文本类-输入框");

        this.bzViewManage.registerModeCode(this.pageManage.copyTextUiCodeKey,"51星球SDK详情页-步骤模板-复制类-复制内容文本");
        this.bzViewManage.registerModeCode(this.pageManage.downDesUiCodeKey,"51星球SDK详情页-步骤模板-下载按钮类-下载描述文本");
        this.bzViewManage.registerModeCode(this.pageManage.storeIconUiCodeKey,"51星球SDK详情页-步骤模板-打开商店类-应用图标");

        this.bzViewManage.registerModeCode(this.pageManage.downloadPageUiCodeKey,"51星球SDK详情页-步骤模板-下载按钮类");
        this.bzViewManage.registerModeCode(this.pageManage.copyPageUiCodeKey,"51星球SDK详情页-步骤模板-复制类");
        this.bzViewManage.registerModeCode(this.pageManage.inputPageUiCodeKey,"51星球SDK详情页-步骤模板-输入文本类");

        this.bzViewManage.registerModeCode(this.pageManage.nowDownloadButtonUiCodeKey,"51星球SDK详情页-步骤模板-下载按钮类-立即下载按钮");
        this.bzViewManage.registerModeCode(this.pageManage.progressPageUiCodeKey,"51星球SDK详情页-步骤模板-下载按钮类-圆形进度条层");
        this.bzViewManage.registerModeCode(this.pageManage.openButtonUiCodeKey,"51星球SDK详情页-步骤模板-下载按钮类-打开按钮");
        this.bzViewManage.registerModeCode(this.pageManage.progressUiCodeKey,"51星球SDK详情页-步骤模板-下载按钮类-圆形进度条按钮");
        this.bzViewManage.registerModeCode(this.pageManage.progressTextUiCodeKey,"51星球SDK详情页-步骤模板-下载按钮类-进度文本");

        this.bzViewManage.registerModeCode(this.pageManage.uploadImagePageUiCodeKey,"51星球SDK详情页-步骤模板-上传图片类-图片层-上传层");
        this.bzViewManage.registerModeCode(this.pageManage.copyButtonUiCodeKey,"51星球SDK详情页-步骤模板-复制类-复制按钮");

        this.bzViewManage.registerModeCode(this.pageManage.writeTextValiataImageUiCodeKey,"51星球SDK详情页-步骤模板-校验类-图片");
        this.bzViewManage.registerModeCode(this.pageManage.writeTextValiataInputUiCodeKey,"51星球SDK详情页-步骤模板-校验类-输入框");
        this.bzViewManage.registerModeCode(this.pageManage.writeTextValiataPageUiCodeKey,"51星球SDK详情页-步骤模板-校验类");

        return true;
    }

    //去掉执行结果中标记为不开放的步骤
    protected void deleteStep() {
        // The result model is looked up by the task's objKey plus "_TaskExecuteResultInfo", and
        // its map is keyed by step type, so every step of one type shares one open flag. Steps
        // with no entry are kept.
        String taskKey = taskFallPageOpenRecords.getTaskBase().getObjKey() + "_TaskExecuteResultInfo";
        TaskExecuteResultInfoManage model = (TaskExecuteResultInfoManage) Factoray.getInstance().getModel(taskKey);
        for (int i = 0; i < showList.size(); i++) {
            StepDataBase stepDataBase = showList.get(i);
            TaskExecuteResultInfo resultInfo = model.getTaskExecuteResultInfoList().get(stepDataBase.getStepType());
            if (resultInfo != null && !resultInfo.isOpen()) {
                // The i-- makes up for the shift after remove. With [A closed, B open], A is
                // removed at i=0, i drops to -1, the loop increments it to 0, and B is still
                // checked.
                showList.remove(i);
                i--;
            }
        }
    }
}
