/*
 * Runs the app's startup as an ordered chain of components held by StartStateRecord, moving one
 * step forward per message. receiveMsg first offers every message to each registered component and
 * then to this class's own handlers. StartModuleExecuteMsg rebuilds the chain, resets index to 0
 * and starts the first component, and each StartModuleCompleteMsg moves index on and starts the
 * next one. A PARALLELING component is started and passed over at once, and reports its result
 * later through StartModuleNoTimelyCompleteMsg. StartModuleAllCompleteMsg is sent only once index
 * is past the end and no PARALLELING component is still WAIT or FAIL.
 */
package com.frame.abs.business.controller.startModule;

import android.app.Activity;
import android.content.Intent;

import com.frame.abs.business.controller.base.frame.BusinessControlFactoryBase;
import com.frame.abs.business.controller.startModule.bztool.StartStateRecord;
import com.frame.abs.business.controller.startModule.helper.component.BaseDataHandle;
import com.frame.abs.business.controller.startModule.helper.component.LoginBusinessHandle;
import com.frame.abs.business.controller.startModule.helper.component.NoTimelyHandle;
import com.frame.abs.business.controller.startModule.helper.component.NoTimelyUserDataHandle;
import com.frame.abs.business.controller.startModule.helper.component.PackageConversionHandle;
import com.frame.abs.business.controller.startModule.helper.component.PermissionHandle;
import com.frame.abs.business.controller.startModule.helper.component.StartBusinessHandleBase;
import com.frame.abs.business.controller.startModule.helper.component.TouristSignInHandle;
import com.frame.abs.business.controller.startModule.helper.component.UiConfigInitHandle;
import com.frame.abs.business.controller.startModule.helper.component.UserDataHandle;
import com.frame.abs.business.tool.UMengTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import java.util.ArrayList;

/*
 * NOTE: 启动模块入口,此为模块总控制器
 */
public class StartModuleFactory extends BusinessControlFactoryBase {
    /**
     * Position in the component list of the step last started. It reaches the list size once every
     * step has been passed, and it is read by both the series and the parallel completion
     * handlers.
     */
    protected volatile int index = 0;        // 启动模块链当前执行的下标指引
    /**
     * Holds the ordered component list. It is set by register, so every list access needs register
     * to have run first.
     */
    protected StartStateRecord startStateRecord;            // 启动模块状态记录器

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Every registered component, not only the current one, gets the message first, in list
        // order. The first one that returns true ends dispatch, so a component that claimed
        // StartModuleCompleteMsg would stall the chain.
        for (int i = 0; i < getStartModuleObjList().size(); i++) {
            isHandle = getStartModuleObjList().get(i).receiveMsg(id, msg, parameter);
            if (isHandle) {
                return true;
            }
        }
        // Each of these handlers matches a different msg value, so at most one of them acts on a
        // message.
        if (!isHandle) {
            isHandle = this.startExecuteMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = this.startSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = this.noTimelyCompleteMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = this.startFailMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = this.retryMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = this.noTimelyMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 开始执行消息处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startExecuteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("StartModuleExecuteMsg")) {
            // initData must run before get(index): it rebuilds the list and sets index to 0, so a
            // repeated start message restarts from the first component.
            this.initData();
            StartBusinessHandleBase startBusinessHandleBase = this.getStartModuleObjList().get(this.index);
            startBusinessHandleBase.startExecute();
            // A PARALLELING step is not waited on. A completion message is sent for it straight
            // away, so the chain moves to the next step while this one keeps running, and its real
            // result arrives later as StartModuleNoTimelyCompleteMsg.
            if (startBusinessHandleBase.getMode() == StartBusinessHandleBase.StartMode.PARALLELING) {
                //并行处理
                Factoray.getInstance().getMsgObject().sendMessage("StartModuleCompleteMsg", "", "", startBusinessHandleBase);
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 启动模块成功事件处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("StartModuleCompleteMsg")) {
            // With the nine registered components: when the step at index 8 completes, index
            // becomes 9, which equals the size, and the completion check below runs.
            this.index++;
            // True only when index is past the end and every PARALLELING step has finished without
            // failing. A failed step makes the check itself show the retry tip.
            if (this.isStartModeComplete()) {
                this.completeHandle();
                return true;
            }
            // Past the end, but a parallel step is still WAIT or has failed: there is nothing more
            // to start, so the message is just consumed. A waiting step finishes the startup later
            // through noTimelyCompleteMsgHandle.
            if (this.index >= this.getStartModuleObjList().size()) {
                return true;
            }
            StartBusinessHandleBase startBusinessHandleBase = this.getStartModuleObjList().get(this.index);
            startBusinessHandleBase.startExecute();
            // Same shortcut as at startup: a PARALLELING step is passed over at once by sending
            // its completion message.
            if (startBusinessHandleBase.getMode() == StartBusinessHandleBase.StartMode.PARALLELING) {
                Factoray.getInstance().getMsgObject().sendMessage("StartModuleCompleteMsg", "", "", startBusinessHandleBase);
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 非及时性启动执行结束消息处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean noTimelyCompleteMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("StartModuleNoTimelyCompleteMsg")) {
            // While index is inside the list, the series chain is still running and its last
            // StartModuleCompleteMsg will do the completion check, so this report only needs
            // consuming. For example, NoTimelyHandle (index 3) finishing while index is 5 is
            // ignored here, but finishing after index has reached 9 triggers the check.
            if (this.index < this.getStartModuleObjList().size()) {
                isHandle = true;
            } else {
                if (this.isStartModeComplete()) {
                    this.completeHandle();
                }
                isHandle = true;
            }
        }
        return isHandle;
    }

    /**
     * 启动失败事件处理器
     *
     * @param id
     * @param msg
     * @return
     */
    protected boolean startFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("StartModuleFailMsg")) {
            // The tip id is this message name plus a suffix. retryMsgHandle listens for that same
            // id with the confirm suffix added.
            String customMsg = "StartModuleFailMsg" + "_stateMachine_reuqest_error";
            showErrTipsV2(customMsg, "网络异常，请重试！");
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 重试消息处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean retryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Confirming the startup-failure tip restarts the app. A new task for the current activity
        // class is started with NEW_TASK and CLEAR_TASK, and then the process kills itself.
        // UMengTool.onKillProcess is called first, while the process is still alive.
        if (msg.equals("StartModuleFailMsg" + "_stateMachine_reuqest_error" + "_确定消息")) {
            UMengTool.onKillProcess();
            Activity activity = EnvironmentTool.getInstance().getActivity();
            Intent intent = new Intent(activity, activity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 非及时性启动系列消息处理器
     *
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean noTimelyMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Same restart as retryMsgHandle, for the tip shown when a PARALLELING step has failed;
        // that id is built in isStartModeComplete and completeHandle.
        if (msg.equals("StartModuleParallelingFailMsg" + "_stateMachine_reuqest_error_确定消息")) {
            UMengTool.onKillProcess();
            Activity activity = EnvironmentTool.getInstance().getActivity();
            Intent intent = new Intent(activity, activity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 完成后处理
     */
    synchronized protected void completeHandle() {
        // Re-checks the parallel steps before announcing completion. Any failed PARALLELING step
        // shows the retry tip and stops here, so StartModuleAllCompleteMsg goes out only when none
        // has failed.
        for (int i = 0; i < this.getStartModuleObjList().size(); i++) {
            if (this.getStartModuleObjList().get(i).getMode() == StartBusinessHandleBase.StartMode.PARALLELING && this.getStartModuleObjList().get(i).getState() == StartBusinessHandleBase.initState.FAIL) {
                String customMsg = "StartModuleParallelingFailMsg" + "_stateMachine_reuqest_error";
                showErrTipsV2(customMsg, "网络异常，请重试！");
                return;
            }
        }
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleAllCompleteMsg", "", "", "");
    }

    /**
     * 当前启动模块是否完成
     *
     * @return
     */
    synchronized protected boolean isStartModeComplete() {
        boolean isInitComplete = false;
        // Not complete while any step of the series chain is still ahead of index.
        if (this.index >= this.getStartModuleObjList().size()) {
            isInitComplete = true;
        }
        if (!isInitComplete) {
            return false;
        }
        // Only PARALLELING steps are inspected here. A FAIL shows the retry tip, and a WAIT just
        // reports not complete, leaving that step's own later report to call this check again.
        for (int i = 0; i < this.getStartModuleObjList().size(); i++) {
            if (this.getStartModuleObjList().get(i).getMode() == StartBusinessHandleBase.StartMode.PARALLELING) {
                if (this.getStartModuleObjList().get(i).getState() == StartBusinessHandleBase.initState.FAIL) {
                    String customMsg = "StartModuleParallelingFailMsg" + "_stateMachine_reuqest_error";
                    showErrTipsV2(customMsg, "网络异常，请重试！");
                    return false;
                } else if (this.getStartModuleObjList().get(i).getState() == StartBusinessHandleBase.initState.WAIT) {
                    return false;
                }
            }
        }
        return isInitComplete;
    }

    /**
     * 注册启动模块组件
     */
    @Override
    protected void register() {
        // clear comes before the registrations, so re-running the start message rebuilds the list
        // instead of appending a second copy.
        startStateRecord = (StartStateRecord) Factoray.getInstance().getTool("StartStateRecord");
        startStateRecord.clear();
        // Registration order is execution order. There are nine steps, of which NoTimelyHandle
        // (index 3) and NoTimelyUserDataHandle (index 7) are PARALLELING and run alongside the
        // later series steps.
        startStateRecord.register(new UiConfigInitHandle(StartBusinessHandleBase.StartMode.SERIES));
        startStateRecord.register(new PermissionHandle(StartBusinessHandleBase.StartMode.SERIES));
        startStateRecord.register(new PackageConversionHandle(StartBusinessHandleBase.StartMode.SERIES));
        startStateRecord.register(new NoTimelyHandle(StartBusinessHandleBase.StartMode.PARALLELING));
        startStateRecord.register(new BaseDataHandle(StartBusinessHandleBase.StartMode.SERIES));
        startStateRecord.register(new TouristSignInHandle(StartBusinessHandleBase.StartMode.SERIES));
        startStateRecord.register(new LoginBusinessHandle(StartBusinessHandleBase.StartMode.SERIES));
        startStateRecord.register(new NoTimelyUserDataHandle(StartBusinessHandleBase.StartMode.PARALLELING));
        startStateRecord.register(new UserDataHandle(StartBusinessHandleBase.StartMode.SERIES));
    }

    /**
     * 初始化处理
     */
    protected void initData() {
        this.index = 0;
        this.register();
    }

    @Override
    protected void registerStateMachine() {

    }

    /**
     * Reads the record's list on every call, so it always reflects the latest register.
     */
    private ArrayList<StartBusinessHandleBase> getStartModuleObjList() {
        return this.startStateRecord.getStartModuleObjList();
    }

    /**
     * idCard is stored as the tip's user data; the confirm handlers match ids built from the same
     * strings. The text shown is the fixed one set here.
     */
    protected void showErrTipsV2(String idCard, String content) {
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo("网络异常，请重试！");
        tipsManage.setSureText("确定");
        tipsManage.setUserData(idCard);
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }
}
