/*
 * Drives the step list of one audit phase on a detail page. A start message names the phase. That
 * phase's steps are built into StepDataBase entries, filtered by per-step open flags from the
 * task's execute-result model, and rendered through PhaseDetailInfoShowManage. Files the shown
 * steps need are fetched from a shared resource downloader in a message round trip tagged with
 * assetApplyIdFlag: apply, reply with entries, fill and start, completion, then re-render and
 * clear. Page and app resume messages refresh only the downloadApp steps of an audit task, reading
 * nowPhaseKey, showList and fileDownloadList as the start message left them.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.StepDataHandle;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.taskExecuteResultInfo.TaskExecuteResultInfo;
import com.seltarel.land.business.model.taskExecuteResultInfo.TaskExecuteResultInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.cpaFallPage.PhaseDetailInfoShowManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends ComponentBase, whose inherited bzViewManage field is pointed at pageManage in the
 * constructor and used by both code-registration overrides.
 */
public class StageDestailHandle extends ComponentBase {

    public final static class PageKey {
        /*******页面应用编码*******/
        public static final String FallPageMode = "fallPage";
    }

    /**
     * Renders the step list; also assigned to the inherited bzViewManage, so both names refer to
     * the same object.
     */
    protected PhaseDetailInfoShowManage pageManage;
    /**
     * Key of the phase whose steps are shown; empty until a start message supplies it, and read
     * again by updateStep on every resume.
     */
    protected String nowPhaseKey = "";

    /**
     * Flag sent with every request to the shared downloader; apply-success and completion replies
     * are handled only when their flag equals this value, so replies carrying another flag fall
     * through to later handlers.
     */
    protected String assetApplyIdFlag = "stageDestailHandle";
    /**
     * Files gathered from the shown steps in step order; initLoadData matches the downloader's
     * reply entries to this list by index.
     */
    protected ArrayList<FileDownload> fileDownloadList = new ArrayList<>();


    protected TaskFallPageOpenRecords taskFallPageOpenRecords;
    /**
     * Steps currently shown, after deleteStep has removed closed ones; updatePage re-renders from
     * this list without rebuilding it.
     */
    protected ArrayList<StepDataBase> showList = new ArrayList<>();

    public StageDestailHandle() {
        taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        pageManage = new PhaseDetailInfoShowManage();
        bzViewManage = pageManage;
        // pageManage and bzViewManage are both set before init() runs, so anything init() reaches
        // already sees the page manager.
        init();
    }

    /**
     * Offers the message to each handler in turn and stops at the first that reports it handled;
     * appResume always returns false, so an APP_RESUME message is reported unhandled even after it
     * refreshes steps.
     */
    @Override
    public boolean receiveMsg(String sendObjKey, String msgTypeKey, Object data) {
        boolean isNotify = false;
        isNotify = initStartMsgHandle(sendObjKey, msgTypeKey, data);
        if (!isNotify) {
            isNotify = applyDownloadSucMsgHandle(sendObjKey, msgTypeKey, data);
        }
        if (!isNotify) {
            isNotify = applyDownloadFinishMsgHandle(sendObjKey, msgTypeKey, data);
        }
        if (!isNotify) {
            isNotify = updateStepMsgHandle(sendObjKey, msgTypeKey, data);
        }
        if (!isNotify) {
            isNotify = pageResume(sendObjKey, msgTypeKey, data);
        }
        if (!isNotify) {
            isNotify = appResume(sendObjKey, msgTypeKey, data);
        }
        return isNotify;
    }

    /**
     * 初始化开启控制消息处理
     * <p>
     * 消息模块标识->FallPageId
     * 消息类型->FallPageFhaseDetailInitStartMsg
     * 消息参数-> ControlMsgParam
     * 参数对象-> ControlMsgParam.param  HashMap
     * 参数传递-> 阶段学习对象key->phaseObjKey
     */
    protected boolean initStartMsgHandle(String sendObjKey, String msgTypeKey, Object data) {
        boolean isNotify = false;
        // Returns true for a matching message even when reading the parameter or loading throws,
        // so the chain stops here either way.
        if (sendObjKey.equals("FallPageId") && msgTypeKey.equals("FallPageFhaseDetailInitStartMsg")) {
            isNotify = true;
            try {
                pageManage.setUseModeKey(PageKey.FallPageMode);
                // Expects data to be a ControlMsgParam wrapping a HashMap with a phaseObjKey
                // entry; a different object type throws and lands in the catch below, which shows
                // an error tip.
                nowPhaseKey = ((HashMap<String, String>) ((ControlMsgParam) data).getParam()).get("phaseObjKey");
                initStartHelper();
            } catch (Exception e) {
                showErrTips("阶段详情信息展示处理类", "阶段详情信息展示处理类-阶段详情开始加载消息处理-控件消息参数错误");
            }
        }
        return isNotify;
    }


    /**
     * 请求资源下载成功消息处理
     * <p>
     * 消息模块标识->ResourceFileDownloadHandle
     * 消息类型->ResourceFileDownloadAppLySuc
     * 消息参数-> ControlMsgParam
     * 参数对象-> ControlMsgParam.param  HashMap
     * 参数传递-> 资源申请key->ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG  资源申请对象key->
     * ResourceFileDownloadHandle.CustomConst.FILE_LIST  资源申请对象只有申请信息,无下载状态
     */
    protected boolean applyDownloadSucMsgHandle(String sendObjKey, String msgTypeKey, Object data) {
        boolean isNotify = false;
        if (sendObjKey.equals("ResourceFileDownloadHandle")
                && msgTypeKey.equals("ResourceFileDownloadAppLySuc")) {
            try {
                ControlMsgParam param = (ControlMsgParam) data;
                // A reply whose map lacks the flag makes get return null, so the equals call
                // throws into the catch below and a toast is shown instead.
                if (((HashMap<String, String>) param.getParam()).get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG)
                        .equals(assetApplyIdFlag)) {
                    // Fills the reply's file entries from fileDownloadList and asks the downloader
                    // to start.
                    initLoadData(param);
                    isNotify = true;
                }
            } catch (Exception e) {
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness(TipsManage.class.getSimpleName());
                tipsManage.setTipsInfo("任务信息展示列表页面处理业务,申请下载资源成功,传参错误");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();

            }
        }
        return isNotify;
    }

    /**
     * 资源下载完成消息处理
     * <p>
     * 消息模块标识->ResourceFileDownloadHandle
     * 消息类型->ResourceFileDownloadComplete
     * 消息参数-> ControlMsgParam
     * 参数对象-> ControlMsgParam.param  HashMap
     * 参数传递-> 资源申请key->ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG
     */
    protected boolean applyDownloadFinishMsgHandle(String sendObjKey, String msgTypeKey, Object data) {
        boolean isNotify = false;
        if (sendObjKey.equals("ResourceFileDownloadHandle")
                && msgTypeKey.equals("ResourceFileDownloadComplete")) {

            try {
                ControlMsgParam param = (ControlMsgParam) data;
                if (((HashMap<String, String>) param.getParam()).get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG)
                        .equals(assetApplyIdFlag)
                ) {
                    // Re-renders the shown steps from showList first, then sends the clear message
                    // for this handler's flag.
                    updatePage();
                    sendDownloadFinishHandle(assetApplyIdFlag);
                    isNotify = true;
                }
            } catch (Exception e) {
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness(TipsManage.class.getSimpleName());
                tipsManage.setTipsInfo("资源下载处理完成,传参错误");
                tipsManage.showToastTipsPage();
                tipsManage.clearPopupInfo();

            }
        }
        return isNotify;
    }

    /**
     * 页面恢复活动消息处理
     * <p>
     * 消息模块标识->51星球SDK详情页
     * 消息类型->PAGE_RESUME
     * 消息参数-> null
     * 参数对象-> null
     * 参数传递-> 无
     */
    protected boolean pageResume(String sendObjKey, String msgTypeKey, Object data) {
        boolean isNotify = false;
        if (sendObjKey.equals("51星球SDK详情页") && msgTypeKey.equals("PAGE_RESUME")) {
            // Only audit tasks refresh; for other task types the message stays unhandled and is
            // passed on to appResume.
            if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")) {
                isNotify = true;
                updateStep();

            }
        }
        return isNotify;
    }

    /**
     * App恢复活动消息处理
     * <p>
     * 消息模块标识->不限
     * 消息类型->APP_RESUME
     * 消息参数-> null
     * 参数对象-> null
     * 参数传递-> 无
     */
    protected boolean appResume(String sendObjKey, String msgTypeKey, Object data) {
        boolean isNotify = false;

        // Reacts to any sender, but refreshes only while UIManager.isPageIn reports the detail
        // page and the open task's type key is audit.
        if (msgTypeKey.equals("APP_RESUME")) {
            UIManager uiManager = ((UIManager) Factoray.getInstance().getUiObject()
                    .getBussiness(UIKeyDefine.UIManager));

            if (uiManager.isPageIn("51星球SDK详情页")){
                if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")){
                    updateStep();
                }
            }
        }

        return isNotify;
    }

    /**
     * 步骤视图更新通知
     * <p>
     * 消息模块标识->FallPageId
     * 消息类型-> FallPageUpdateStepViewMsg
     * 消息参数-> StepDataBase
     * 参数传递-> 无
     */
    protected boolean updateStepMsgHandle(String sendObjKey, String msgTypeKey, Object data) {
        boolean isNotify = false;
        if (sendObjKey.equals("FallPageId") && msgTypeKey.equals("FallPageUpdateStepViewMsg")) {
            // Marked handled as soon as sender and type match; the step view is updated only when
            // the detail page is the current view, otherwise the update is dropped.
            isNotify = true;
            try {
                UIManager uiManager = ((UIManager) (Factoray.getInstance().getUiObject()
                        .getBussiness(UIKeyDefine.UIManager)));
                String nowPage = uiManager.getCurrentView();
                if (nowPage.equals("51星球SDK详情页")) {
                    // data must be a StepDataBase; any other type throws into the catch and shows
                    // an error tip.
                    StepDataBase stepDataBase = (StepDataBase) data;
                    pageManage.updateStepView(stepDataBase);
                }
            } catch (Exception e) {
                showErrTips("阶段详情信息展示处理类", "阶段详情信息展示处理类-刷新步骤视图消息处理-消息参数错误");
            }
        }
        return isNotify;
    }


    /**
     * 清理下载对象
     */
    protected void clearDownloadObjList() {
        // Clears the old list, then swaps in a new one, so the next collection in isDownloadImage
        // starts from zero entries.
        fileDownloadList.clear();
        fileDownloadList = new ArrayList<>();
    }

    /**
     * Sent after a completed download; the map carries only the download flag, with String values.
     */
    protected void sendDownloadFinishHandle(String downloadFlag) {
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String, String> paramH = new HashMap<>();
        paramH.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, downloadFlag);
        param.setParam(paramH);
        Factoray.getInstance().getMsgObject().
                sendMessage("ResourceFileDwonloadSucClearStart", "ResourceFileDownloadHandle", "", param);
    }

    /**
     * 发送需要下载资源列表
     */
    protected void sendApplyImageAssetsMsg(String downloadFlag, int applyLength) {
        // Carries the flag and the file count; the success reply's FILE_LIST entries are then
        // filled by index in initLoadData.
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String, Object> paramH = new HashMap<>();
        paramH.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, downloadFlag);
        paramH.put(ResourceFileDownloadHandle.CustomConst.APPLY_LENGTH, applyLength);
        param.setParam(paramH);
        Factoray.getInstance().getMsgObject().
                sendMessage("ResourceFileDownloadAppLy", "ResourceFileDownloadHandle", "", param);
    }

    /**
     * 发送开始下载消息
     */
    protected void sendStartDownloadAssetsMsg(String downloadFlag) {
        // Sent once initLoadData has filled the reply's entries; the completion is handled by
        // applyDownloadFinishMsgHandle when it carries the same flag.
        ControlMsgParam param = new ControlMsgParam();
        HashMap<String, Object> paramH = new HashMap<>();
        paramH.put(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG, downloadFlag);
        param.setParam(paramH);
        Factoray.getInstance().getMsgObject().
                sendMessage("ResourceFileClearStart", "ResourceFileDownloadHandle", "", param);
    }

    /**
     * 更新步骤
     */
    protected void updateStep() {
        // Casts the open task to AuditTaskInfo; both resume handlers call this only after checking
        // the task's type key is audit.
        PhaseBase phaseBase = ((AuditTaskInfo) taskFallPageOpenRecords.getTaskBase()).getPhaseObj(nowPhaseKey);
        StepDataHandle stepDataHandle = (StepDataHandle) Factoray.getInstance().getTool("StepDataHandle");
        for (int i = 0; i < phaseBase.getStepObjList().size(); i++) {
            StepBase stepBase = phaseBase.getStepObjList().get(i);
            // Only steps of type downloadApp get a fresh StepDataBase and view update; other steps
            // keep what was last rendered.
            if (stepBase.getStepType().equals("downloadApp")) {
                pageManage.updateStepView(stepDataHandle.creatStepDataBase(stepBase));
            }
        }
    }

    /**
     * 加载当前阶段的步骤列表并刷新页面
     */
    protected void initStartHelper() {
        PhaseBase phaseBase = ((AuditTaskInfo) taskFallPageOpenRecords.getTaskBase()).getPhaseObj(nowPhaseKey);
        StepDataHandle stepDataHandle = (StepDataHandle) Factoray.getInstance().getTool("StepDataHandle");

        // Builds one StepDataBase per step of the phase, replacing the previous showList.
        showList = stepDataHandle.creatList(phaseBase.getStepObjList());

        /*
        删除不需要显示步骤
         */
        deleteStep();
        // Rendering waits until deleteStep has filtered showList, and the download collection
        // below reads the same filtered list, so closed steps are neither shown nor downloaded.
        pageManage.creatList(showList);
        pageManage.update();

        // The page is rendered before any download starts and is re-rendered from the same
        // showList when the download completes.
        isDownloadImage();

    }

    /**
     * Pairs reply entries with fileDownloadList by index: entry i gets the URL, save file and
     * status of collected entry i. Example: with three collected files and a three-entry reply,
     * entries 0 to 2 are copied one to one. A longer reply runs past fileDownloadList, and the
     * resulting exception is caught by the caller, which shows a toast.
     */
    protected void initLoadData(ControlMsgParam param) {
        ArrayList<FileDownload> list = (ArrayList<FileDownload>) ((HashMap<String, Object>) param.getParam()).
                get(ResourceFileDownloadHandle.CustomConst.FILE_LIST);
        for (int i = 0; i < list.size(); i++) {
            FileDownload fileDownload = list.get(i);
            fileDownload.setHttpUrl(fileDownloadList.get(i).getHttpUrl());
            fileDownload.setLocalSaveFile(fileDownloadList.get(i).getLocalSaveFile());
            fileDownload.setStatus(fileDownloadList.get(i).getStatus());
        }
        sendStartDownloadAssetsMsg(assetApplyIdFlag);
    }

    /**
     * Re-renders from showList as it stands, without rebuilding the steps.
     */
    protected void updatePage() {
        pageManage.creatList(showList);
        pageManage.update();
    }

    /**
     * Rebuilds fileDownloadList from scratch out of every shown step's download list, then applies
     * for all of them in one request.
     */
    protected void isDownloadImage() {
        clearDownloadObjList();

        for (int i = 0; i < showList.size(); i++) {
            StepDataBase stepDataBase = showList.get(i);

            stepDataBase.creatDownloadList();
            fileDownloadList.addAll(stepDataBase.getDownloadArrayList());

        }

        // With no files to fetch, no apply message is sent, so the page stays as initStartHelper
        // rendered it.
        if (fileDownloadList.size() > 0) {
            sendApplyImageAssetsMsg(assetApplyIdFlag, fileDownloadList.size());
        }
    }

    @Override
    protected boolean initControlCode() {
        // Registers the list control for the fallPage mode under the detail page's step-layer
        // name.
        bzViewManage.registerCode(PageKey.FallPageMode, pageManage.listUiCodeKey, "51星球SDK详情页-步骤层");
        return true;
    }

    @Override
    protected boolean initModeCode() {
        // Each template key of pageManage is tied to one named element of the step template,
        // grouped by step kind: image, upload, text input, copy, download button, store icon and
        // validation.
        bzViewManage.registerModeCode(pageManage.modeUiCodeKey, "51星球SDK详情页-步骤模板");
        bzViewManage.registerModeCode(pageManage.numberUiCodeKey, "51星球SDK详情页-步骤模板-图片类-描叙层-编号");
        bzViewManage.registerModeCode(pageManage.desUiCodeKey, "51星球SDK详情页-步骤模板-图片类-描叙层-描述");
        bzViewManage.registerModeCode(pageManage.imageUiCodeKey, "51星球SDK详情页-步骤模板-图片类-图片");
        bzViewManage.registerModeCode(pageManage.uploadImageUiCodeKey, "51星球SDK详情页-步骤模板-上传图片类-图片");
        bzViewManage.registerModeCode(pageManage.uploadPageUiCodeKey, "51星球SDK详情页-步骤模板-上传图片类");
        bzViewManage.registerModeCode(pageManage.addImageUiCodeKey, "51星球SDK详情页-步骤模板-上传图片类-图片层-添加图片");
        bzViewManage.registerModeCode(pageManage.uploadPageTextUiCodeKey, "51星球SDK详情页-步骤模板-上传图片类-图片层-上传文本");
        bzViewManage.registerModeCode(pageManage.inputImageUiCodeKey, "51星球SDK详情页-步骤模板-输入文本类-图片");
        bzViewManage.registerModeCode(pageManage.inputDesUiCodeKey, "51星球SDK详情页-步骤模板-输入文本类-描叙文本");
        bzViewManage.registerModeCode(pageManage.inputEditTextUiCodeKey, "51星球SDK详情页-步骤模板-输入文本类-输入框");
        bzViewManage.registerModeCode(pageManage.copyTextUiCodeKey, "51星球SDK详情页-步骤模板-复制类-复制内容文本");
        bzViewManage.registerModeCode(pageManage.downDesUiCodeKey, "51星球SDK详情页-步骤模板-下载按钮类-下载描述文本");
        bzViewManage.registerModeCode(pageManage.storeIconUiCodeKey, "51星球SDK详情页-步骤模板-打开商店类-应用图标");
        bzViewManage.registerModeCode(pageManage.downloadPageUiCodeKey, "51星球SDK详情页-步骤模板-下载按钮类");
        bzViewManage.registerModeCode(pageManage.copyPageUiCodeKey, "51星球SDK详情页-步骤模板-复制类");
        bzViewManage.registerModeCode(pageManage.inputPageUiCodeKey, "51星球SDK详情页-步骤模板-输入文本类");
        bzViewManage.registerModeCode(pageManage.nowDownloadButtonUiCodeKey, "51星球SDK详情页-步骤模板-下载按钮类-立即下载按钮");
        bzViewManage.registerModeCode(pageManage.progressPageUiCodeKey, "51星球SDK详情页-步骤模板-下载按钮类-圆形进度条层");
        bzViewManage.registerModeCode(pageManage.openButtonUiCodeKey, "51星球SDK详情页-步骤模板-下载按钮类-打开按钮");
        bzViewManage.registerModeCode(pageManage.progressUiCodeKey, "51星球SDK详情页-步骤模板-下载按钮类-圆形进度条按钮");
        bzViewManage.registerModeCode(pageManage.progressTextUiCodeKey, "51星球SDK详情页-步骤模板-下载按钮类-进度文本");
        bzViewManage.registerModeCode(pageManage.uploadImagePageUiCodeKey, "51星球SDK详情页-步骤模板-上传图片类-图片层-上传层");
        bzViewManage.registerModeCode(pageManage.copyButtonUiCodeKey, "51星球SDK详情页-步骤模板-复制类-复制按钮");
        bzViewManage.registerModeCode(pageManage.writeTextValiataImageUiCodeKey, "51星球SDK详情页-步骤模板-校验类-图片");
        bzViewManage.registerModeCode(pageManage.writeTextValiataInputUiCodeKey, "51星球SDK详情页-步骤模板-校验类-输入框");
        bzViewManage.registerModeCode(pageManage.writeTextValiataPageUiCodeKey, "51星球SDK详情页-步骤模板-校验类");


        return true;
    }

    /**
     * Steps with no entry in the execute-result map are kept; steps whose entry is not open are
     * removed.
     */
    protected void deleteStep() {
        // The model is looked up by the task's object key plus the _TaskExecuteResultInfo suffix;
        // its map is keyed by step type, so all steps of one type share one open flag.
        TaskExecuteResultInfoManage taskExecuteResultInfoManage = (TaskExecuteResultInfoManage) Factoray
                .getInstance().getModel(taskFallPageOpenRecords.getTaskBase().getObjKey() + "_TaskExecuteResultInfo");
        for (int i = 0; i < showList.size(); i++) {

            StepDataBase stepDataBase = showList.get(i);
            TaskExecuteResultInfo taskExecuteResultInfo = taskExecuteResultInfoManage.getTaskExecuteResultInfoList().
                    get(stepDataBase.getStepType());
            if (taskExecuteResultInfo ==null){
                continue;
            }
            if (!taskExecuteResultInfo.isOpen()) {
                showList.remove(i);
                // Steps back after a removal so the element that slid into slot i is checked next.
                // Example: in [A, B, C] with B closed, i is 1, B is removed, i drops to 0, and the
                // loop moves it back to 1, which now holds C.
                i--;
            }
        }
    }

}
