/*
 * Drives the bottom button of the game CPL task landing page: it receives framework messages
 * through receiveMsg, offers each message to a chain of handlers, and reacts to clicks, network
 * replies and popup choices. A start click goes through a verification or anomaly check, then an
 * optional uninstall popup, then a start-task request; its success either installs the local APK
 * or asks for a download URL, downloads the file and installs it. All handlers share the task held
 * by taskFallPageOpenRecords, and the button state lives in pageManage. The isExecute flag makes
 * the multi-task execution start only once per page open.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage.helper.component;

import android.os.Handler;
import android.os.Looper;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.bztool.AppTaskInstallCompleteTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.GameCplStatisticsTool;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionBase;
import com.seltarel.land.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.model.NoPlayTaskRAMRecored;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.business.model.appprogram.appprogramTaskManage.TaskPhaseConfig;
import com.seltarel.land.business.model.audit.rePlayManage.AuditRePlayManage;
import com.seltarel.land.business.model.audit.rePlayManage.AuditTaskStage;
import com.seltarel.land.business.model.game.GameGetDownloadUrl;
import com.seltarel.land.business.model.game.GameStartTaskInfo;
import com.seltarel.land.business.model.game.gameTaskManage.GameTaskInfo;
import com.seltarel.land.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayByDayStorage;
import com.seltarel.land.business.model.noPlayInfo.NoPlayConfig;
import com.seltarel.land.business.model.noPlayInfo.NoPlayInfo;
import com.seltarel.land.business.tool.AuditTaskBaseObjKeyTransitionTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.tool.inspectTool.front.FrontInspectTool;
import com.seltarel.land.business.tool.v10.taskInstallExecute.AppInstallTaskExecuteTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.cplFallPage.CPLFallPageBottomButtonManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpListener;
import com.seltarel.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

/**
 * The tool and model fields are fetched from Factoray once, when the component is built, and are
 * shared by every handler below; only taskFallPageOpenRecords is fetched again on page open.
 */
public class GameCPLFallPageBottomButtonHandle extends ComponentBase {
    //开始任务消息id卡
    protected String startTaskIdCard = "GameCPLFallPageBottomButtonHandle";
    //游戏 CPL 落地页-底部按钮-下载apk-获取下载地址网络回调id卡
    protected String downloadUrlIdCard = "GameCPLFallPageBottomButtonHandleIdCard";
    //落地页底部按钮安装引导-安装-弹窗控件id卡
    protected String installGuideIdCard = "GameCPLFallPageBottomButtonHandleInstallGuideIdCard";

    //下载进度回调记录
    protected DownloadAppProgressRecords downloadAppProgressRecords = (DownloadAppProgressRecords) Factoray.getInstance().getTool("DownloadAppProgressRecords");
    //App CPL 任务安装完成工具
    protected AppTaskInstallCompleteTool appTaskInstallCompleteTool = (AppTaskInstallCompleteTool)Factoray.getInstance().getTool("AppTaskInstallCompleteTool");
    //任务落地页打开记录工具
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    //落地页底部按钮管理
    protected CPLFallPageBottomButtonManage pageManage = (CPLFallPageBottomButtonManage) Factoray.getInstance().getTool("CplFallPageBottomButtonManage");
    /**
     * Task detection results are read from this factory in buttonInitHelper to decide whether the
     * page shows an error text or the normal buttons.
     */
    protected TaskDetectionFactory taskDetectionFactory = (TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool");

    //是否执行多任务
    protected boolean isExecute = false;

    ///////////////////////////model分割线////////////////////////
    protected NoPlayTaskRAMRecored noPlayTaskRAMRecored = (NoPlayTaskRAMRecored) Factoray.getInstance().getModel("NoPlayTaskRAMRecored");




    /**
     * Each handler returns true only when it has fully taken the message, and then the later
     * handlers are skipped, so the order of this chain matters. For example, a "MSG_CLICK" from
     * the continue button is matched by goOnClickMsgHandle and never reaches startClickHandle.
     */
    @Override
    public boolean receiveMsg(String objKey, String msgName, Object msgData) {
        //消息处理结果
        boolean statu;

        //CPL落地页打开功能处理
        statu = pageOpenMsgHandle(objKey,msgName,msgData);

        //落地页按钮重新初始化信息处理
        if(!statu){
            // Reached only when the page-open handler did not take the message.
            statu = buttonInitMsgHandle(objKey,msgName,msgData);
        }

        //落地页继续按钮点击信息处理
        if(!statu){
            // Continue-button clicks are checked before start-task network replies and start
            // clicks.
            statu = goOnClickMsgHandle(objKey,msgName,msgData);
        }

        //开始任务信息提交网络请求成功
        if(!statu){
            statu = startTaskSucHandle(objKey,msgName,msgData);
        }

        //开始任务信息提交网络请求失败
        if(!statu){
            statu = startTaskFailHandle(objKey,msgName,msgData);
        }

        //开始任务信息提交网络请求重试
        if(!statu){
            statu = startTaskReTryHandle(objKey,msgName,msgData);
        }

        //开始任务按钮点击处理
        if(!statu){
            // Start-button clicks are tried after the three start-task network handlers have
            // declined the message.
            statu = startClickHandle(objKey,msgName,msgData);
        }

        //卸载弹窗点击
        if(!statu){
            // The uninstall popup reply must come after the start flow has opened that popup
            // through sendOpenUnInstallPopMsg.
            statu = uninstallClickHandle(objKey,msgName,msgData);
        }

        //获取apk下载地址信息成功处理
        if(!statu){
            // The download URL reply handlers come after the start handlers because a start-task
            // success can trigger sendGetDownloadUrlMsg.
            statu = downloadGetSucMsgHandle(objKey,msgName,msgData);
        }

        //获取apk下载地址信息失败处理
        if(!statu){
            statu = downloadGetFailMsgHandle(objKey,msgName,msgData);
        }

        //获取apk下载地址网络重试处理
        if(!statu){
            statu = downloadGetFailRetryMsgHandle(objKey,msgName,msgData);
        }

        //安装弹窗按钮点击信息处理
        if(!statu){
            // The install popup reply is matched on the popup's own objKey and then on
            // installGuideIdCard inside the message data.
            statu = InstallPopClickMsgHandle(objKey,msgName,msgData);
        }

        //检测成功消息处理
        if(!statu){
            // This handler is last because it matches mostly on msgName and msgData rather than on
            // a fixed objKey.
            statu = detectionSucMsgHandle(objKey,msgName,msgData);
        }



        // false here means no handler in this component took the message.
        return statu;
    }


    //////////////////////////////////////////////////////////////////////////////////////控件回调消息处理开始////////////////////////////////////////////////////////////////
    /**
     * CPL落地页打开功能处理
     * @param objKey 对象key
     * @param msgName 消息名
     * @param msgData 消息数据
     * @return boolean
     */
    protected boolean pageOpenMsgHandle(String objKey,String msgName,Object msgData){
        // Only messages from the detail page object are of interest here; everything else falls
        // through to the next handler.
        if(!objKey.equals("51星球CPL详情页")){
            return false;
        }

        //控件初始化消息处理
        if(msgName.equals("PAGE_OPEN")){

            //获取任务的落地页打开对象
            taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            // The records tool is fetched again just above; when no task is open the message is
            // still taken, so no later handler runs and the buttons are left as they are.
            if(taskFallPageOpenRecords.getTaskBase() == null){
                return true;
            }

            //游戏类型拦截
            if(!isGameType()){
                // Non-game tasks return false so another component can handle the same page-open
                // message.
                return false;
            }

            //控件初始化
            openPageHelper();

            // After openPageHelper the buttons stay hidden until a "GameCplButtomInitMsg" arrives
            // and buttonInitHelper picks the one to show.
            return true;
        }

        return false;
    }

    /**
     * 落地页按钮重新初始化信息处理
     * @param objKey 对象key
     * @param msgName 消息名
     * @param msgData 消息数据
     * @return boolean
     */
    protected boolean buttonInitMsgHandle(String objKey,String msgName,Object msgData){
        // Button re-initialisation is requested by the message pair "GameCplPageId" and
        // "GameCplButtomInitMsg".
        if(!objKey.equals("GameCplPageId")){
            return false;
        }
        if(!msgName.equals("GameCplButtomInitMsg")){
            return false;
        }

        //根据情况显示清空
        buttonInitHelper();


        // Always taken once both keys match, whatever buttonInitHelper decided to show.
        return true;
    }



    /**
     * 继续按钮点击处理
     * @param objKey 对象key
     * @param msgName 消息名
     * @param msgData 消息数据
     * @return boolean
     */
    protected boolean goOnClickMsgHandle(String objKey,String msgName,Object msgData){
        // The continue button is the one buttonInitHelper shows as "继续任务" or "安装".
        if(!objKey.equals("51星球CPL详情页-底部按钮-继续任务按钮")){
            return false;
        }
        if(!msgName.equals("MSG_CLICK")){
            return false;
        }

        //游戏类型拦截
        if(!isGameType()){
            // Non-game tasks fall through so a handler for another task type can take the click.
            return false;
        }

        //悬浮窗权限判断
        if(!isFloatingWindowPermission()){
            // Without the floating window permission the click is declined here, with no prompt
            // from this component.
            return false;
        }


        //获取对应的游戏类型信息
        GameTaskInfo obj = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();
        //遍历所有的游戏奖励类型
        for(int i = 0; i < obj.getAwardTypeObjList().size(); i ++){
            // Each award type is asked for the phase stored in taskFallPageOpenRecords; the first
            // award type that has it decides the outcome.
            AwardType awardTypeObj = obj.getAwardTypeObjList().get(i);
            //遍历所有的游戏阶段
            TaskPhaseConfig taskPhaseConfig = awardTypeObj.getTaskPhaseObj(taskFallPageOpenRecords.getGamePhaseObjKey());
            //如过当前的阶段不为空，则说明对应的游戏类型id获取到了
            if(taskPhaseConfig != null){
                //判断是否为铜牌的情况
                if(taskPhaseConfig.getPhaseFlags().equals("铜牌")){
                    // A "铜牌" phase goes straight to the continue helper without checking the
                    // install or the local file.
                    goOnClickHelper();
                }else {
                    //安装检查
                    if(SystemTool.isInstall(obj.getAppPackageName())){
                        // For other phases an installed package is enough to continue.
                        goOnClickHelper();
                    }else {
                        //检查包是否存在，且没有损坏
                        if(BzSystemTool.checkFileIsExists(obj.getDownloadLocalUrl()) && !SystemTool.isApkDamage(obj.getDownloadLocalUrl())){
                            // If the package is not installed, the local APK must exist and not be
                            // damaged; otherwise anomaly detection starts, and its
                            // "AnomalyDetectionSucMsg" reply carries startTaskIdCard back to
                            // detectionSucMsgHandle.
                            goOnClickHelper();
                        }else {
                            //开启异常检测
                            Factoray.getInstance().getMsgObject().sendMessage("AnomalyDetectionStartMsg","","",startTaskIdCard);
                        }
                    }

                }
                // Returns after the first matching award type, so later award types are never
                // consulted. For example, with types [A, B] and the phase only in B, A yields null
                // and B decides.
                return true;
            }
        }

        //未找到对应阶段，直接继续处理
        goOnClickHelper();



        // When no award type holds the current phase the click still continues through
        // goOnClickHelper.
        return true;
    }



    /**
     * 获取apk下载地址网络成功信息处理
     * @param objKey    对象key
     * @param msgName   消息名
     * @param msgData   消息数据
     * @return boolean
     */
    protected boolean downloadGetSucMsgHandle(String objKey,String msgName,Object msgData){
        // Replies are matched on downloadUrlIdCard, the idCard that sendGetDownloadUrlMsg puts in
        // its request.
        if(!objKey.equals(downloadUrlIdCard)){
            return false;
        }
        // "DataSynchronizerDowload" is the success reply; the failure reply
        // "DataSynchronizerDowloadFail" goes to downloadGetFailMsgHandle.
        if(!msgName.equals("DataSynchronizerDowload")){
            return false;
        }

        //关闭加载页面
        loaddingClose();

        //回调消息处理
        HashMap hashMap = (HashMap) msgData;
        // Objects.equals keeps a missing errCode from throwing; anything but "10000" goes to
        // ErrCodeTool.
        if(Objects.equals(hashMap.get("errCode"), "10000")){
            //获取包信息
            GameTaskInfo obj = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();
            // The URL model is keyed by the task objKey plus a suffix; a task with objKey "g1"
            // reads the model "g1_GetDownloadUrl".
            GameGetDownloadUrl model = (GameGetDownloadUrl) Factoray.getInstance().getModel(obj.getObjKey()+"_GetDownloadUrl");

            //如果下载地址为空
            if(SystemTool.isEmpty(model.getDownloadUrl())){
                // An empty URL shows an error tip; otherwise the APK is downloaded to the official
                // directory joined with the task's local file name.
                showErrTips("游戏CPL落地页底部按钮处理类","找不到下载地址！");
            }else {
                //下载
                downloadApk(model.getDownloadUrl(), EnvironmentTool.getInstance().getOfficialDir()+"/"+obj.getDownloadLocalUrl());
            }


        }
        else {
            // Non-success codes and their messages are passed unchanged to ErrCodeTool.
            ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
            errCodeTool.startHandle((String) hashMap.get("errCode"),(String) hashMap.get("errMsg"));
        }


        return true;
    }

    /**
     * 获取apk下载地址网络失败信息处理
     * @param objKey    对象key
     * @param msgName   消息名
     * @param msgData   消息数据
     * @return boolean
     */
    protected boolean downloadGetFailMsgHandle(String objKey,String msgName,Object msgData){
        if(!objKey.equals(downloadUrlIdCard)){
            return false;
        }
        if(!msgName.equals("DataSynchronizerDowloadFail")){
            return false;
        }

        //关闭加载页面
        loaddingClose();

        // The retry popup's user data "GameCplPageId_downloadGetFailMsgHandle_error" comes back
        // from "PopProcess" with "_确定消息" appended, which downloadGetFailRetryMsgHandle matches.
        TipsManage tips = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tips.setTipsInfo("网络异常，请点击重试！");
        tips.setSureText("重试");
        tips.setUserData("GameCplPageId_downloadGetFailMsgHandle_error");
        // The popup is shown before clearPopupInfo resets the shared TipsManage settings for the
        // next caller.
        tips.showSureTipsPage();
        tips.clearPopupInfo();


        return true;
    }

    /**
     * 获取apk下载地址网络重试处理
     * @param objKey    对象key
     * @param msgName   消息名
     * @param msgData   消息数据
     * @return boolean
     */
    protected boolean downloadGetFailRetryMsgHandle(String objKey,String msgName,Object msgData){
        // Popup confirmations arrive under the common "PopProcess" key, so the message name alone
        // tells which retry is meant.
        if(!objKey.equals("PopProcess")){
            return false;
        }
        if(!msgName.equals("GameCplPageId_downloadGetFailMsgHandle_error_确定消息")){
            return false;
        }

        //发送获取下载地址消息
        sendGetDownloadUrlMsg();


        return true;
    }


    /**
     * 开始任务按钮点击处理
     * @param objKey    对象key
     * @param msgName   消息名
     * @param msgData   消息数据
     * @return boolean
     */
    protected boolean startClickHandle(String objKey,String msgName,Object msgData){
        // Only the start button variant with the "有标记" suffix is handled here.
        if(!objKey.equals("51星球CPL详情页-底部按钮-开始任务按钮-有标记")){
            return false;
        }
        if(!msgName.equals("MSG_CLICK")){
            return false;
        }

        //游戏类型拦截
        if(!isGameType()){
            // As with the continue button, non-game tasks and a missing floating window permission
            // let the click fall through.
            return false;
        }

        //悬浮窗权限判断
        if(!isFloatingWindowPermission()){
            return false;
        }

        //获取对应的游戏类型信息
        GameTaskInfo obj = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();
        //遍历所有的游戏奖励类型
        for(int i = 0; i < obj.getAwardTypeObjList().size(); i ++){
            AwardType awardTypeObj = obj.getAwardTypeObjList().get(i);
            //遍历所有的游戏阶段
            TaskPhaseConfig taskPhaseConfig = awardTypeObj.getTaskPhaseObj(taskFallPageOpenRecords.getGamePhaseObjKey());
            //如过当前的阶段不为空，则说明对应的游戏类型id获取到了
            if(taskPhaseConfig != null){
                //判断是否为铜牌的情况
                if(taskPhaseConfig.getPhaseFlags().equals("铜牌")){
                    // A "铜牌" phase asks for anti-bz verification; the "AntiBzVerifySuc" reply with
                    // startTaskIdCard as objKey goes on to startTaskHelper.
                    Factoray.getInstance().getMsgObject().sendMessage("StartAntiBzVerify","","",startTaskIdCard);
                }
                else {
                    //安装检查
                    if(SystemTool.isInstall(obj.getAppPackageName())){
                        // An installed package skips the start-task request and goes to the
                        // continue helper, which opens the app.
                        goOnClickHelper();
                    }
                    else {
                        //检查包是否存在，且没有损坏
                        if(BzSystemTool.checkFileIsExists(obj.getDownloadLocalUrl()) && !SystemTool.isApkDamage(obj.getDownloadLocalUrl())){
                            // A usable local APK also takes the continue path, which installs it;
                            // a missing or damaged one starts anomaly detection instead.
                            goOnClickHelper();
                        }else {
                            //开启异常检测
                            Factoray.getInstance().getMsgObject().sendMessage("AnomalyDetectionStartMsg","","",startTaskIdCard);
                        }

                    }
                }
                // As in the continue handler, only the first award type holding the current phase
                // is used.
                return true;
            }
        }


        // With no matching phase the start flow always goes through verification.
        Factoray.getInstance().getMsgObject().sendMessage("StartAntiBzVerify","","",startTaskIdCard);



        return true;
    }



    /**
     * 检测成功消息处理
     * @param objKey 对象key
     * @param msgName 消息名
     * @param msgData 消息数据
     * @return boolean
     */
    protected boolean detectionSucMsgHandle(String objKey,String msgName,Object msgData){
        //铜牌阶段的认证通过（StartAntiBzVerify 的回复）同样开始任务
        boolean isVerifySuc = msgName.equals("AntiBzVerifySuc") && objKey.equals(startTaskIdCard);
        // Two replies start the task: "AnomalyDetectionSucMsg" from the anomaly check, and
        // "AntiBzVerifySuc" addressed to startTaskIdCard.
        if (!msgName.equals("AnomalyDetectionSucMsg") && !isVerifySuc){
            return false;
        }

        // An anomaly detection reply must carry startTaskIdCard as its data, so checks started by
        // other components are ignored; the verify reply was already matched on objKey.
        if(!isVerifySuc && !msgData.equals(startTaskIdCard)){
            return false;
        }

        //开始任务处理
        startTaskHelper();

        return true;
    }




    /**
     * 卸载弹窗点击
     * @param objKey    对象key
     * @param msgName   消息名
     * @param msgData   消息数据
     * @return boolean
     */
    protected boolean uninstallClickHandle(String objKey,String msgName,Object msgData){
        // Uninstall popup clicks are matched on the popup's id and click message, then filtered by
        // game type.
        if(!objKey.equals("PopUninstallPopId")){
            return false;
        }
        if(!msgName.equals("PopUninstallPopClickMsg")){
            return false;
        }

        //游戏类型拦截
        if(!isGameType()){
            return false;
        }

        try {
            //回调消息
            ControlMsgParam tips = (ControlMsgParam) msgData;
            // The packageName read here is the one sendOpenUnInstallPopMsg put into the popup's
            // parameters.
            HashMap hashMap = (HashMap) tips.getParam();

            //卸载app
            unstallPopClickHelper((String) hashMap.get("packageName"));

            // The message is taken only after the uninstall call returns.
            return true;
        }catch (Exception e){
            // A cast failure on the message data or its parameters shows an error tip, and the
            // message is declined.
            showErrTips("开始任务按钮点击处理类","开始任务按钮点击处理类-我知道了点击消息处理-控件消息参数错误");
        }


        // Reached only after the error tip, so the following handlers still see this message.
        return false;
    }


    /**
     * 安装弹窗按钮点击信息处理
     * @param objKey 对象key
     * @param msgName 消息名
     * @param msgData 消息数据
     * @return boolean
     */
    protected boolean InstallPopClickMsgHandle(String objKey,String msgName,Object msgData){
        // The install tips popup can be opened by several components, so the click is first
        // matched on its shared id.
        if(!objKey.equals("PopInstallTipsId")){
            return false;
        }
        if(!msgName.equals("PopInstallTipsClickMsg")){
            return false;
        }
        //回调消息
        ControlMsgParam tips = (ControlMsgParam) msgData;

        //判断是否为当前控件
        if(!tips.getObjKey().equals(installGuideIdCard)){
            // Clicks from install popups opened by other components carry a different objKey and
            // fall through.
            return false;
        }

        //安装
        HashMap hashMap = (HashMap) tips.getParam();
        // The installUrl comes from sendOpenInstallPop's parameters, so it is the path that
        // installHelper checked.
        installApp((String) hashMap.get("installUrl"));



        return true;
    }

    /**
     * 开始任务信息提交网络请求成功
     * @param objKey    对象key
     * @param msgName   消息名
     * @param msgData   消息数据
     */
    protected boolean startTaskSucHandle(String objKey,String msgName,Object msgData){

        // Start-task replies are matched on startTaskIdCard, the idCard that sendStartTaskMsg
        // sends.
        if(!objKey.equals(startTaskIdCard)){
            return false;
        }
        if(!msgName.equals("DataSynchronizerUpload")){
            return false;
        }

        //关闭加载
        loaddingClose();

        try {
            HashMap hashMap = (HashMap) msgData;

            //判断网络请求是否成功
            if(Objects.equals(hashMap.get("errCode"), "10000")){

                //开始任务网络请求成功处理
                startTaskNetWorkSucSyncHandle();

            }
            else if(Objects.equals(hashMap.get("errCode"), "10011")){

                // The server message is the default text for the refusal case; a matching no-play
                // rule replaces it below.
                String errTips = (String) hashMap.get("errMsg");

                //获取应用任务
                GameStartTaskInfo task = (GameStartTaskInfo) Factoray.getInstance().getModel("GameStartTaskInfo");
                //可能是不可玩惩罚，判断是否存在不可玩错误码
                if(!SystemTool.isEmpty(task.getErrorKey())){
                    //获取不可玩对象
                    NoPlayConfig noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");
                    // The error key comes from the "GameStartTaskInfo" model, not from the reply
                    // map.
                    NoPlayInfo noPlayInfo = noPlayConfig.getNoPlayInfo(task.getErrorKey());
                    //下标不为空
                    if(noPlayInfo != null){
                        // A known no-play key swaps in its configured description.
                        errTips = noPlayInfo.getTipsDesc();
                        if(noPlayInfo.isWriteFile()){
                            NoPlayByDayStorage noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");
                            // When the no-play rule asks for it, the current task and error key
                            // are written to the by-day storage.
                            noPlayByDayStorage.addNoPlay(taskFallPageOpenRecords.getTaskBase().getObjKey(),task.getErrorKey());
                        }
                    }
                }



                // The refusal is shown as a toast, with either the server text or the no-play
                // description.
                toastTips(errTips);

            }
            else {
                // Codes other than "10000" and "10011" go to ErrCodeTool with the reply's errCode
                // and errMsg.
                ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle((String) hashMap.get("errCode"),(String) hashMap.get("errMsg"));
            }
        }catch (Exception e){}



        return false;
    }

    /**
     * 开始任务信息提交网络请求失败
     * @param objKey    对象key
     * @param msgName   消息名
     * @param msgData   消息数据
     */
    protected boolean startTaskFailHandle(String objKey,String msgName,Object msgData){

        // A network failure of the start-task request opens a retry popup instead of closing the
        // loading page.
        if(!objKey.equals(startTaskIdCard)){
            return false;
        }
        if(!msgName.equals("DataSynchronizerUploadFail")){
            return false;
        }

        TipsManage tips = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tips.setTipsInfo("网络异常，请点击重试！");
        tips.setSureText("重试");
        // This tag returns from "PopProcess" as "GameCplPageId_startTaskFailHandle_error_确定消息",
        // which startTaskReTryHandle matches.
        tips.setUserData("GameCplPageId_startTaskFailHandle_error");
        tips.showSureTipsPage();
        tips.clearPopupInfo();

        return true;
    }


    /**
     * 开始任务信息提交网络请求重试
     * @param objKey    对象key
     * @param msgName   消息名
     * @param msgData   消息数据
     */
    protected boolean startTaskReTryHandle(String objKey,String msgName,Object msgData){

        // A retry resends the same start-task request built from the current task and media info.
        if(!objKey.equals("PopProcess")){
            return false;
        }
        if(!msgName.equals("GameCplPageId_startTaskFailHandle_error_确定消息")){
            return false;
        }

        //重新提交
        sendStartTaskMsg();

        // The retry confirmation is always taken once both keys match.
        return true;
    }



    /**
     * 开始app任务网络请求成功处理
     */
    protected void startTaskNetWorkSucSyncHandle(){
        //发送开始任务埋点消息
        sendStartTaskStatisticsMsg();
        //发送开始下载信息
        sendStartDownloadStatisticsMsg();

        //获取对应的游戏类型信息
        GameTaskInfo obj = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();

        //检查包是否存在，且没有损坏
        if(!BzSystemTool.checkFileIsExists(obj.getDownloadLocalUrl())){
            // With no local file the download URL is requested, and the download success path
            // later calls installHelper.
            sendGetDownloadUrlMsg();
            return;
        }

        if(!SystemTool.isApkDamage(obj.getDownloadLocalUrl())){
            // An existing and undamaged APK is installed at once, with no new download.
            installHelper(obj.getDownloadLocalUrl());
        }else{
            // A damaged APK is deleted from the official directory before a new URL is requested,
            // so downloadApk writes a fresh file.
            File file = new File(EnvironmentTool.getInstance().getOfficialDir()+"/"+obj.getDownloadLocalUrl());
            if(file.exists()){
                file.delete();
            }

            sendGetDownloadUrlMsg();
        }
    }







    ///////////////////////////////////////////////////////////////////////////////////////控件回调消息处理结束////////////////////////////////////////


    /////////////////////////////////////////////////////////////////////////////////////工具方法处理开始////////////////////////////////////////
    /**
     * 落地页继续按钮点击处理辅助
     */
    protected void goOnClickHelper(){
        //获取对应的游戏类型信息
        GameTaskInfo obj = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();

        //已安装打开app
        if(SystemTool.isInstall(obj.getAppPackageName())){
            //发送打开app埋点消息
            sendOpenAppStatisticsMsg();
            //发送打开app统计消息
            GameCplStatisticsTool gameCplStatisticsTool = (GameCplStatisticsTool)Factoray.getInstance().getTool("GameCplStatisticsTool");
            // The open-app event is sent with code "7" before the app is launched.
            gameCplStatisticsTool.sendStatistics("7");

            // The package name comes from the current task object held by taskFallPageOpenRecords.
            SystemTool.openApp(obj.getAppPackageName());
        }
        //未安装检测文件是否存在
        else if(BzSystemTool.checkFileIsExists(obj.getDownloadLocalUrl())){
            //检测文件是否损坏
            if(SystemTool.isApkDamage(obj.getDownloadLocalUrl())){
                // A damaged local file shows a three-second toast and puts the start button back
                // so the user can download again.
                TipsManage tips = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                tips.setTipsInfo("下载失败，请重新下载！");
                tips.setCountDown(3);
                tips.showToastTipsPage();

                pageManage.setStartButtonShow();

                File file = new File(obj.getDownloadLocalUrl());
                if(file.exists()){
                    file.delete();
                }
            }
            //安装
            else {
                // An undamaged local file goes to installHelper, which may first show the install
                // guide popup.
                installHelper(obj.getDownloadLocalUrl());
            }

        }else {
            // With neither an installed app nor a local file, the same toast is shown and the
            // start button returns.
            TipsManage tips = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tips.setTipsInfo("下载失败，请重新下载！");
            tips.setCountDown(3);
            tips.showToastTipsPage();

            pageManage.setStartButtonShow();
        }
    }


    /**
     * 卸载弹窗点击辅助
     * @param packageName 包名
     */
    protected void unstallPopClickHelper(String packageName){
        // The uninstall is launched from the current activity held by EnvironmentTool.
        UninstallSoftTool uninstallTool = (UninstallSoftTool) Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool);
        uninstallTool.uninstall(EnvironmentTool.getInstance().getActivity(),packageName);
    }


    /**
     * 开始任务逻辑处理
     */
    protected void startTaskHelper(){
        //获取任务
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

        //获取前端检查对象
        FrontInspectTool frontInspectTool = (FrontInspectTool) Factoray.getInstance().getTool("FrontInspectTool");

        //判断是否需要卸载
        if(frontInspectTool.getFrontResultObj(taskBase).isUnload() && !isTaskHaveOrder(taskBase)){
            // The uninstall popup is shown only when the front check asks for an uninstall and the
            // task has no order in the replay records; otherwise the start request is sent.
            sendOpenUnInstallPopMsg(taskBase);
            return;
        }

        //发送开始任务消息
        sendStartTaskMsg();

    }

    /**
     * 发送打开卸载弹窗消息
     */
    protected void sendOpenUnInstallPopMsg(TaskBase base){
        //如表示需要卸载
        ControlMsgParam d = new ControlMsgParam();
        // The popup reads "des" as its text and "packageName" as the app to remove, which
        // uninstallClickHandle reads back.
        HashMap hashMap = new HashMap();
        hashMap.put("des","请先卸载您手机上的对应应用/n再开始任务");
        hashMap.put("packageName",base.getAppPackageName());
        d.setObjKey(startTaskIdCard);
        d.setParam(hashMap);

        // The popup is addressed to "PopUninstallPopId", the same key that uninstallClickHandle
        // waits for.
        Factoray.getInstance().getMsgObject().sendMessage("PopUninstallPopOpenMsg","PopUninstallPopId","",d);
    }

    /**
     * 判断是否存在订单
     * @param base 任务对象
     * @return boolean
     */
    protected boolean isTaskHaveOrder(TaskBase base){
        //获取审核复玩记录
        AuditRePlayManage auditRePlayManage = (AuditRePlayManage) Factoray.getInstance().getModel("MyReplayData");

        //遍历复玩列表
        for(int i =0; i < auditRePlayManage.getPlayedRecordsList().size(); i++){
            //获取复玩任务
            AuditTaskStage stage = auditRePlayManage.getPlayedRecordsList().get(i);
            //如过当前的key不一致，跳过
            if(!base.getObjKey().equals(AuditTaskBaseObjKeyTransitionTool.taskStageObjToTaskBaseObjKey(stage))){
                // Replay stages are compared through their converted task key; non-matching stages
                // are skipped.
                continue;
            }
            else {
                //判断是否存在订单
                return !stage.getOrderObjectList().isEmpty();
            }
        }

        // A task with no matching replay stage counts as having no order.
        return false;
    }


    /**
     * 执行发送开始任务消息
     */
    protected void sendStartTaskMsg(){

        //获取媒体信息
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        //获取任务对象
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

        //开始任务信息提交
        ControlMsgParam d = new ControlMsgParam();
        // "idCard" routes the server reply back to startTaskSucHandle and startTaskFailHandle.
        HashMap hashMap = new HashMap();
        hashMap.put("idCard",startTaskIdCard);
        hashMap.put("objectTypeKey",taskBase.getObjTypeKey());
        hashMap.put("mediaKey",mediaInfoManage.getMediaKey());
        hashMap.put("mediaProductID",mediaInfoManage.getAppKey());
        hashMap.put("taskKey",taskBase.getTaskKey());
        //获取任务渠道id
        hashMap.put("vendorKey",taskBase.getVendorKey());
        hashMap.put("taskStageObjectKey","taskStageObjectKey");
        hashMap.put("stairTypeKey","stairTypeKey");
        hashMap.put("startTag","taskDetail");
        d.setParam(hashMap);

        // The request is handed to the "HttpApiGameStartTaskDataSync" target; its replies arrive
        // later as messages.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiGameStartTaskDataSync","",d);
    }

    /**
     * 执行发送开始下载信息的统计消息
     */
    protected void sendStartDownloadStatisticsMsg(){

        //获取游戏任务信息
        GameTaskInfo obj = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();

        //统计消息参数
        ControlMsgParam d = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        // The whole task object goes into the statistics message under "taskBase".
        hashMap.put("taskBase",obj);
        d.setParam(hashMap);

        Factoray.getInstance().getMsgObject().sendMessage("StartDownloadStatisticsMsg","StartDownloadStatisticsId","",d);
    }


    /**
     * 执行发送打开app的统计消息
     */
    protected void sendOpenAppStatisticsMsg(){
        //统计消息参数
        ControlMsgParam d = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        // Reads the task at call time, so the event belongs to whatever task the page shows at
        // that moment.
        hashMap.put("taskBase",taskFallPageOpenRecords.getTaskBase());

        d.setParam(hashMap);

        Factoray.getInstance().getMsgObject().sendMessage("OpenAppStatisticsMsg","OpenAppStatisticsId","",d);
    }


    /**
     * 执行发送下载成功的统计消息
     */
    protected void sendDownloadSucStatisticsMsg(){
        //统计消息参数
        ControlMsgParam d = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        // Called from the main-thread runnable in downloadApk's success callback, after the page
        // was checked to still show the downloaded task.
        hashMap.put("taskBase",taskFallPageOpenRecords.getTaskBase());

        d.setParam(hashMap);

        Factoray.getInstance().getMsgObject().sendMessage("DownloadSucStatisticsMsg","DownloadSucStatisticsId","",d);
    }


    /**
     * 执行安装app逻辑处理
     * @param installUrl 安装url
     */
    protected void installHelper(String installUrl){
        //获取对应的游戏类型信息
        GameTaskInfo obj = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();

        //获取该任务第一个阶段的对象
        if(obj.getAwardTypeObjList().isEmpty()){
            // With no award types nothing is installed and no tip is shown.
            return;
        }
        // Only the first phase of the first award type decides the install popup, so that phase
        // list must not be empty.
        TaskPhaseConfig phaseConfig = obj.getAwardTypeObjList().get(0).getTaskPhaseObjList().get(0);

        //判断包体是否损坏
        if(SystemTool.isApkDamage(installUrl)){

            // A damaged package ends the install with a toast and a visible start button.
            TipsManage tips = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tips.setTipsInfo("下载地址有误，请联系客服！");
            tips.showToastTipsPage();
            tips.clearPopupInfo();

            pageManage.setStartButtonShow();
            return;
        }


        //安装
        appTaskInstallCompleteTool.start();

        //判断是否需要弹窗提示
        if(phaseConfig.getInstallTips().equals("0")){
            // An install tips value of "0" shows the guide popup first; any other value installs
            // at once.
            sendOpenInstallPop(installUrl);
        }else {
            installApp(installUrl);
        }
    }


    /**
     * 执行发送打开安装弹窗消息
     * @param installUrl 安装地址
     */
    protected void sendOpenInstallPop(String installUrl){

        //弹窗消息参数
        ControlMsgParam d = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        // The popup returns installUrl in its click reply, and InstallPopClickMsgHandle passes it
        // to installApp.
        hashMap.put("installUrl",installUrl);
        hashMap.put("des","请不要选择商店安装，避免无法完成任务");
        d.setParam(hashMap);
        // installGuideIdCard lets InstallPopClickMsgHandle tell this popup from those of other
        // components.
        d.setObjKey(installGuideIdCard);

        Factoray.getInstance().getMsgObject().sendMessage("PopInstallTipsOpenMsg","PopInstallTipsId","",d);
    }


    /**
     * 安装app
     * @param url  安装包地址
     */
    protected void installApp(String url){

        //发送安装任务消息
        appTaskInstallCompleteTool.addTasak(taskFallPageOpenRecords.getTaskBase());

        //发送安装埋点消息
        GameCplStatisticsTool gameCplStatisticsTool = (GameCplStatisticsTool)Factoray.getInstance().getTool("GameCplStatisticsTool");
        // The task is added to the install completion tool, and the install event is sent with
        // code "5" before the system installer starts.
        gameCplStatisticsTool.sendStatistics("5");

        //安装
        SystemTool.startInstall(url);
    }

    /**
     *执行下载app逻辑处理
     * @param downloadUrl 下载地址
     */
    protected void downloadApk(String downloadUrl,String localUrl){
        //删除已存在的下载包
        File file = new File(localUrl);
        // Any earlier file at the target path is deleted so the download starts from an empty
        // file.
        if(file.exists()){
            file.delete();
        }


        //发送下载任务埋点
        GameCplStatisticsTool gameCplStatisticsTool = (GameCplStatisticsTool)Factoray.getInstance().getTool("GameCplStatisticsTool");
        // The download event is sent with code "3" before the transfer starts.
        gameCplStatisticsTool.sendStatistics("3");

        //重置下载按钮
        pageManage.setAllHide();
        // The page switches to the progress bar at zero before the first progress callback
        // arrives.
        pageManage.setDownloadShow();
        pageManage.setProgress(0);


        //下载工具
        Download download = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);

        //获取任务签名
        String Key = taskFallPageOpenRecords.getTaskBase().getObjKey();
        //初始化下载进度
        downloadAppProgressRecords.setDownloadProgress(Key,0);

        //设置上次的更新进度，当相同的值不刷新
        final int[] lastProgress = {0};

        //异步下载方法
        HttpListener httpListener = new HttpListener() {
            // Every progress callback stores its value for this task key, so a page opened later
            // can show it in buttonInitHelper.
            @Override
            public void onProgress(String downloadId, long current, long total, Object userData) {

                //进度值
                int ipro = (int) current/100;
                //记录下载进度
                downloadAppProgressRecords.setDownloadProgress(Key, ipro);
                //进度有变化且当前落地页仍是该任务时刷新进度
                if(lastProgress[0] != ipro){
                    // The bar is redrawn only when the value has changed and the page still shows
                    // this task. If two callbacks both give 42, only the first posts an update.
                    if(taskFallPageOpenRecords.getTaskBase() != null && taskFallPageOpenRecords.getTaskBase().getObjKey().equals(Key)){
                        // pageManage is updated on the main looper through a posted Runnable.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                pageManage.setProgress(ipro);
                            }
                        });
                    }

                    // lastProgress is a one-element array so the anonymous listener can change it.
                    lastProgress[0] = ipro;
                }

            }

            // The progress record is cleared before anything else, even if the page has moved on
            // to another task.
            @Override
            public void onSuccess(String downloadId, String localPath, Object userData) {
                //移除下载任务对象
                downloadAppProgressRecords.clearDownloadObjKey(Key);

                //获取任务对象
                TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                //判断任务是否存在
                if(taskBase == null){
                    // When no task is open the downloaded file stays on disk and no install
                    // starts.
                    return;
                }
                //如果任务一致，则刷新下载界面
                if(taskFallPageOpenRecords.getTaskBase().getObjKey().equals(Key)){
                    //异步执行刷新ui
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            // taskBase was captured before posting, so the cast and statistics use
                            // the task that was checked against Key.
                            GameTaskInfo gameTaskInfo = (GameTaskInfo) taskBase;

                            //发送执行下载成功埋点消息
                            GameCplStatisticsTool gameCplStatisticsTool1 = (GameCplStatisticsTool)Factoray.getInstance().getTool("GameCplStatisticsTool");
                            // This overload takes the task explicitly and sends the
                            // download-success code "4".
                            gameCplStatisticsTool1.sendStatistics(taskBase,"4");

                            //发送下载成功统计消息
                            sendDownloadSucStatisticsMsg();

                            //安装app
                            pageManage.setGoOnButtonShow("安装");
                            // The button changes to "安装" before installHelper, which may then show
                            // the guide popup or start the installer.
                            installHelper(gameTaskInfo.getDownloadLocalUrl());
                        }
                    });
                }

            }

            @Override
            public void onSuccess(String downloadId, byte[] data, Object userData) {
            }

            @Override
            public void onFailure(String downloadId, String errorMsg, Object userData) {
                // All failure handling runs on the main looper, so the record, file and button
                // change together there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        //移除下载任务对象
                        downloadAppProgressRecords.clearDownloadObjKey(Key);
                        //删除下载源文件
                        File file = new File(localUrl);
                        if(file.exists()){
                            // The partial file is deleted so a later check does not find a local
                            // APK for this task.
                            file.delete();
                        }

                        //判断任务是否存在
                        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
                        if(taskBase == null){
                            return;
                        }

                        //显示按钮
                        if(taskBase.getObjKey().equals(Key)){
                            // The start button returns only if the page still shows the failed
                            // task.
                            pageManage.setStartButtonShow();
                        }

                    }
                });
            }
        };
        // Each download id gets the current time in milliseconds, so each start has its own id.
        download.beganAsynDowload(downloadUrl, "GameCPLFallPageBottomButtonHandle_"+System.currentTimeMillis(), localUrl, httpListener, "");




    }






    /////////////////////////////////////////////////////////////////////////////////////工具方法结束////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////条件判断开始////////////////////////////////////////
    /**
     * 当前的任务对象是否为游戏类型
     * @return boolean
     */
    protected boolean isGameType(){
        //判断是否为游戏类型
        if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game")){
            // Only an object type key of exactly "game" counts; this method needs an open task,
            // since it reads its type directly.
            return true;
        }

        // Callers return false on this result so another component can take the message.
        return false;
    }


    //是否有悬浮窗权限
    protected boolean isFloatingWindowPermission(){
        // Checked on every start and continue click, not cached.
        return SystemTool.isFloatingWindowPermission();
    }

    ///////////////////////////////////////////////////////////////////////////////////////条件判断结束////////////////////////////////////////


    /////////////////////////////////////////////////////////////////////////////////////其他逻辑处理方法开始////////////////////////////////////////
    /**
     * 执行发送开始任务埋点的统计
     */
    protected void sendStartTaskStatisticsMsg(){
        //获取游戏任务类型信息
        GameTaskInfo obj = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();

        //统计消息参数
        ControlMsgParam d = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        hashMap.put("taskBase",obj);
        // Like the other statistics messages, the task object goes under "taskBase".
        d.setParam(hashMap);

        //发送消息
        Factoray.getInstance().getMsgObject().sendMessage("StartTaskStatisticsMsg","StartTaskStatisticsId","",d);

        //发送开始任务埋点
        GameCplStatisticsTool gameCplStatisticsTool = (GameCplStatisticsTool)Factoray.getInstance().getTool("GameCplStatisticsTool");
        // The start-task event is sent with code "2".
        gameCplStatisticsTool.sendStatistics("2");

    }


    /**
     * 执行发送获取下载app包地址的消息
     */
    protected void sendGetDownloadUrlMsg(){

        // Closed by loaddingClose in the success or failure handler of the URL reply.
        loaddingShow("加载中...");

        //获取任务对象
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();

        //获取媒体信息
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        //获取设备信息
        DeviceInfo deviceInfo2 = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");

        //下载地址请求参数
        ControlMsgParam d = new ControlMsgParam();
        HashMap hashMap = new HashMap();
        // Task, media and device values make up the URL request; "idCard" routes the reply to
        // downloadGetSucMsgHandle or downloadGetFailMsgHandle.
        hashMap.put("objectTypeKey",taskBase.getObjTypeKey());
        hashMap.put("vendorKey",taskBase.getVendorKey());
        hashMap.put("taskKey",taskBase.getTaskKey());
        hashMap.put("mediaKey",mediaInfoManage.getMediaKey());
        hashMap.put("mediaProductId",mediaInfoManage.getAppKey());

        hashMap.put("androidosv",deviceInfo2.getAndroidCode());
        hashMap.put("idCard",downloadUrlIdCard);
        hashMap.put("taskObjKey",taskBase.getObjKey());
        d.setParam(hashMap);



        // The reply model is later read under the task objKey plus "_GetDownloadUrl".
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGameTaskDownloadGetDataSync","",d);

    }


    /////////////////////////////////////////////////////////////////////////////////////////////其他逻辑处理方法结束////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////任务控件基础逻辑处理////////////////////////////////////////
    //任务控件初始化
    protected void openPageHelper(){
        //开关归位
        isExecute = false;
        //隐藏所有按钮
        hideAllButton();
    }

    //控件初始化
    protected void buttonInitHelper(){
        //获取对应的任务类型
        GameTaskInfo obj = (GameTaskInfo) taskFallPageOpenRecords.getTaskBase();

        // Every path begins with all buttons hidden; paths that return early leave them that way.
        pageManage.setAllHide();
        //获取任务下载情况
        int downloadProgress = downloadAppProgressRecords.getDownloadProgress(obj.getObjKey());
        // An active progress record wins over every other state, so a page reopened during a
        // download shows the bar at the stored value.
        if(downloadProgress != -1){
            pageManage.setAllHide();
            pageManage.setDownloadShow();
            pageManage.setProgress(downloadAppProgressRecords.getDownloadProgress(obj.getObjKey()));
            return;
        }


        //检测结果处理
        TaskDetectionBase taskDetectionObj = taskDetectionFactory.getResult(taskFallPageOpenRecords.getTaskBase());
        // With no detection result, or one still running, the buttons stay hidden until a later
        // re-initialisation.
        if(taskDetectionObj == null || taskDetectionObj.isRun()){
            return;
        }

        // The result code and error text come from the detection object, not from the award
        // progress model.
        int result = taskDetectionObj.getResult();
        String errMsg = taskDetectionObj.getError();

        //检测失败显示错误信息
        if(result == TaskDetectionBase.Result.NoPASS){
            // A failed detection shows its error text in place of the buttons.
            pageManage.setNoPlayDes(errMsg);
        }
        else {
            //获取游戏类型异常信息
            TaskAwardProgressGameManage model = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(obj.getObjKey()+"_TaskAwardProgressGameManage");

            //如果状态码为1显示安装界面，表示可以执行任务
            if(model.getCode().equals("1")){
                //app是否已安装
                boolean appStartInstall = SystemTool.isInstall(obj.getAppPackageName());
                //app是否已下载
                boolean appStartDownload = BzSystemTool.checkFileIsExists(obj.getDownloadLocalUrl());


                // An installed app shows "继续任务", an undamaged local APK shows "安装", and anything
                // else shows the start button.
                if(appStartInstall){
                    pageManage.setGoOnButtonShow("继续任务");
                }else {
                    if(appStartDownload && !SystemTool.isApkDamage(obj.getDownloadLocalUrl())){
                        pageManage.setGoOnButtonShow("安装");
                    }else {
                        pageManage.setStartButtonShow();
                    }
                }

                //执行多任务
                if(!isExecute){
                    // isExecute limits this call to once per page open; openPageHelper resets it
                    // for the next page.
                    AppInstallTaskExecuteTool appInstallTaskExecuteTool = (AppInstallTaskExecuteTool) Factoray.getInstance().getTool("AppInstallTaskExecuteTool");
                    appInstallTaskExecuteTool.startExecute(taskFallPageOpenRecords.getTaskBase());
                    isExecute = true;
                }

                //从不可玩任务列表中移除
                this.noPlayTaskRAMRecored.delTask(taskFallPageOpenRecords.getTaskBase().getObjKey());

            }
            //不为1表示是不可玩任务，显示提示
            else {
                // Any code other than "1" marks the task as not playable, with the model's message
                // as the default text.
                String noPlayTips = model.getMsg();

                //可能是不可玩惩罚，判断是否存在不可玩错误码
                if(!SystemTool.isEmpty(model.getErrorKey())){
                    //获取不可玩对象
                    NoPlayConfig noPlayConfig = (NoPlayConfig) Factoray.getInstance().getModel("NoPlayConfig");
                    // As in startTaskSucHandle, a known error key replaces the text and may be
                    // written to the by-day storage.
                    NoPlayInfo noPlayInfo = noPlayConfig.getNoPlayInfo(model.getErrorKey());
                    //下标不为空
                    if(noPlayInfo != null){
                        noPlayTips = noPlayInfo.getTipsDesc();
                        if(noPlayInfo.isWriteFile()){
                            NoPlayByDayStorage noPlayByDayStorage = (NoPlayByDayStorage) Factoray.getInstance().getModel("NoPlayByDayStorage");
                            noPlayByDayStorage.addNoPlay(obj.getObjKey(),model.getErrorKey());
                        }
                    }
                }


                // The no-play text replaces the buttons, and the task key is added to the
                // in-memory no-play list.
                pageManage.setNoPlayDes(noPlayTips);

                //加入不可玩任务列表
                this.noPlayTaskRAMRecored.addTask(taskFallPageOpenRecords.getTaskBase().getObjKey());

            }
        }
    }

    /**
     * 隐藏所有的按钮
     */
    protected void hideAllButton(){
        // Called from openPageHelper so no stale button from a previous task shows before
        // re-initialisation.
        pageManage.setAllHide();
    }


}
