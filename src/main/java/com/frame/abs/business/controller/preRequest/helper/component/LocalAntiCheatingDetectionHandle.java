/*
 * A monitor whose timer ticks and retries both run startExecute, an ordered device check: VPN
 * first, then a non-passing installed app, then developer mode, then a virtual machine. The first
 * failure records the popup in PopIntervalRecord and sends "OpenAbnormalPopupMsg" with an idCard
 * naming that failure. When all checks pass, or PopIntervalRecord refuses the popup, it sends
 * "MonitorPopNoOpenMsgHandle" with receiveObjKey. "ImmediatelyRetryMsg" closes the popup and
 * reruns the checks. "ImmediatelyModifyMsg" starts the remedy for id 001 (uninstall) or 002
 * (developer settings). isOpenErrPop limits retries to the instance that opened the popup.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.model.popconfig.LocalAntiCheating;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.business.tool.TaskAntiCheatingTool;
import com.seltarel.land.frame.iteration.tools.DeviceInfoGetTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;

import java.util.HashMap;

/**
 * @Description: 本地反作弊检测处理
 */
public class LocalAntiCheatingDetectionHandle extends CustomApplicationMonitorBase {

    /**
     * Fetched once when the instance is built; isCanShow and showSucHandle on it throttle the
     * LocalAntiCheating popup.
     */
    protected PopIntervalRecord popIntervalRecord = (PopIntervalRecord) Factoray.getInstance().getModel("PopIntervalRecord");
    //本监听打开了异常弹窗，重试由它处理（首页与任务页各有一个本监听）
    protected boolean isOpenErrPop = false;

    public LocalAntiCheatingDetectionHandle(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        super(receiveObjKey, allNum, muchGetNum, delayTime);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Base monitor handlers come first, then retry, then modify.
        boolean isHandle = super.receiveMsg(id, msg, parameter);
        if (!isHandle) {
            isHandle = errPopTipsMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = changeTipsMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * @param id
     * @param msg
     * @param parameter
     * @return
     * @description 修改当前提示
     **/
    protected boolean changeTipsMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Ids 003 to 005 are consumed with no action. Any other id, including 006, leaves the
        // message unhandled.
        if (msg.equals("ImmediatelyModifyMsg")) {
            if (id.equals("LocalAntiCheatingDetectionHandle001")) {
                //卸载
                guideUnloadApp();
                isHandle = true;
            } else if (id.equals("LocalAntiCheatingDetectionHandle002")) {
                //打开开发者选项
                SystemTool.openDevelopment(EnvironmentTool.getInstance().getActivity());
                isHandle = true;
            } else if (id.equals("LocalAntiCheatingDetectionHandle003")) {
                isHandle = true;
            } else if (id.equals("LocalAntiCheatingDetectionHandle004")) {
                isHandle = true;
            } else if (id.equals("LocalAntiCheatingDetectionHandle005")) {
                isHandle = true;
            }
        }
        return isHandle;
    }

    //卸载异常app
    protected void guideUnloadApp() {
        TaskAntiCheatingTool tool = (TaskAntiCheatingTool) com.seltarel.land.frame.base.Factoray.getInstance().getTool("TASK_ANTI_CHEATING_TOOL");
        // The package name comes from the same tool whose app name isAbnormalApp showed, and it is
        // handed to the uninstall tool with the current activity.
        String packageName = tool.getNoPassPackageName();
        UninstallSoftTool uninstallSoftTool = (UninstallSoftTool) com.seltarel.land.frame.base.Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool);
        uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(), packageName);
    }

    /**
     * @param id
     * @param msg
     * @param parameter
     * @return
     * @description 错误弹窗提示
     **/
    protected boolean errPopTipsMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // An instance with isOpenErrPop false ignores the retry and leaves it for the instance
        // that opened the popup.
        if (msg.equals("ImmediatelyRetryMsg") && isOpenErrPop) {
            //异常app区分不同的异常
            if (id.equals("LocalAntiCheatingDetectionHandle001")) {
                isHandle = true;
            } else if (id.equals("LocalAntiCheatingDetectionHandle002")) {
                isHandle = true;
            } else if (id.equals("LocalAntiCheatingDetectionHandle003")) {
                isHandle = true;
            } else if (id.equals("LocalAntiCheatingDetectionHandle004")) {
                isHandle = true;
            } else if (id.equals("LocalAntiCheatingDetectionHandle005")) {
                isHandle = true;
            } else if (id.equals("LocalAntiCheatingDetectionHandle006")) {
                isHandle = true;
            }
            // The popup is closed before rerunning, so a failed check can open a fresh one with
            // the new reason.
            if (isHandle) {
                //关闭弹窗V2模板
                closeErrTipsV2();
                //直接处理
                //开始执行检测
                startExecute();
            }
        }
        return isHandle;
    }

    /**
     * @description 开始执行指定逻辑
     **/
    public void startExecute() {
        // Each break from this labeled block skips the final "MonitorPopNoOpenMsgHandle" after a
        // failure popup has been shown.
        hhh:
        {
            // When the popup may not be shown, no checks run and the flow is reported as finished.
            if (!popIntervalRecord.isCanShow(LocalAntiCheating.class)) {
                //执行流程完毕
                Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle", receiveObjKey, "", "");
                return;
            }
            boolean isPass;
            //是否有vpn-最先判断
            if (!isOpenVPN()) {
                isPass = true;
            } else {
                isPass = false;
            }
            if (!isPass) {
                showErrTipsV2("LocalAntiCheatingDetectionHandle006", "请关闭VPN后重试！", "3");
                break hhh;

            }
            //是否有异常app
            if (!isAbnormalApp()) {
                isPass = true;
            } else {
                isPass = false;
            }
            if (isPass) {
                //是否打开开发者模式
                if (!isOpenDeveloper()) {
                    isPass = true;
                } else {
                    isPass = false;
                }
                if (!isPass) {
                    showErrTipsV2("LocalAntiCheatingDetectionHandle002", "请关闭开发者模式后重试！", "3");
                    break hhh;
                }
                //是否为虚拟机
                if (!isVirtual()) {
                    isPass = true;
                } else {
                    isPass = false;
                }
                if (!isPass) {
                    showErrTipsV2("LocalAntiCheatingDetectionHandle003", "请勿使用虚拟机！", "2");
                    break hhh;
                }
                //执行流程完毕
                Factoray.getInstance().getMsgObject().sendMessage("MonitorPopNoOpenMsgHandle", receiveObjKey, "", "");
            }
        }
    }

    /**
     * @return
     * @description 是否有异常app
     **/
    protected boolean isAbnormalApp() {
        boolean result = false;
        TaskAntiCheatingTool tool = (TaskAntiCheatingTool) com.seltarel.land.frame.base.Factoray.getInstance().getTool("TASK_ANTI_CHEATING_TOOL");
        String name = tool.getNoPassAppName();
        // An empty name means no non-passing app was found.
        if (!SystemTool.isEmpty(name)) {
            showErrTipsV2("LocalAntiCheatingDetectionHandle001", "请卸载" + name + "后重试！", "3");
            result = true;
        }
        return result;
    }

    /**
     * @return
     * @description 是否使用代理VPN
     **/
    protected boolean isOpenVPN() {
        boolean result = false;
        //满足规则
        result = DeviceInfoGetTool.hasVPN(EnvironmentTool.getInstance().getApplicationContext());
        return result;
    }

    /**
     * @return
     * @description 是否打开开发者模式
     **/
    protected boolean isOpenDeveloper() {
        boolean result = false;
        //满足规则
        result = DeviceInfoGetTool.isOpenDeveloper(EnvironmentTool.getInstance().getApplicationContext());
        return result;
    }

    /**
     * @return
     * @description 是否为虚拟机
     **/
    protected boolean isVirtual() {
        boolean result = false;
        //满足规则
        result = DeviceInfoGetTool.isVirtual(EnvironmentTool.getInstance().getApplicationContext());
        return result;
    }

    protected boolean isNoHaveSIMCard() {
        boolean result = false;
        // The result is the inverse of isInstallSIM.
        result = DeviceInfoGetTool.isInstallSIM(EnvironmentTool.getInstance().getApplicationContext());
        result = !result;
        return result;
    }

    protected boolean isOpenRoot() {
        boolean result = false;
        result = DeviceInfoGetTool.isRoot();
        return result;
    }


    /**
     * @return
     * @description 自定义是否停止监听
     * 判断自定义是否停止
     **/
    @Override
    public boolean isCustomStop() {
        // No custom stop condition, so only the page rule in the base class can end the timer
        // early.
        return false;
    }

    @Override
    public boolean isTimeToolHandle() {
        // Every tick runs the detection.
        return true;
    }

    @Override
    public void networkSucHandle() {

    }

    /**
     * @description 主处理逻辑与指令api
     **/
    @Override
    public void timeToolHandle() {
        //开始执行检测
        startExecute();
    }

    /**
     * @param idCard
     * @param content
     * @param type
     * @description 开启异常弹窗v2
     **/
    protected void showErrTipsV2(String idCard, String content, String type) {
        // The show is recorded before sending, so a later isCanShow call sees it. isOpenErrPop
        // marks this instance as the owner of the retry.
        popIntervalRecord.showSucHandle(LocalAntiCheating.class);
        isOpenErrPop = true;
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> map = new HashMap<>();
        controlMsgParam.setParam(map);
        map.put("idCard", idCard);
        map.put("type", type);
        map.put("abnormalTipsTxt", content);
        Factoray.getInstance().getMsgObject().sendMessage("OpenAbnormalPopupMsg", "", "", controlMsgParam);
    }

    /**
     * @description 关闭弹窗V2模板
     **/
    protected void closeErrTipsV2() {
        // Clearing the flag makes later retry messages pass to other instances until this one
        // opens another popup.
        isOpenErrPop = false;
        Factoray.getInstance().getMsgObject().sendMessage("CloseAbnormalPopupMsg", "", "", "");
    }
}
