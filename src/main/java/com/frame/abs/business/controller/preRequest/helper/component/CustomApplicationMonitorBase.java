/*
 * Abstract base for timer-driven monitors addressed by receiveObjKey. A "MonitorApplicationStart"
 * message naming that key calls initData. If the configuration is valid and isRun is false, it
 * then opens a TimerTool with the configured delay, interval and run count. On each tick,
 * sStopWork (subclass isCustomStop or current page outside pageUICode) is checked before
 * isTimeToolHandle and the subclass's timeToolHandle. Completion is announced with
 * "CustomApplicationMonitorCompleteMsg" carrying receiveObjKey. Download result messages whose id
 * equals idCard either run networkSucHandle or open a retry popup, and that popup's confirm
 * message calls timeToolHandle directly.
 */
package com.frame.abs.business.controller.preRequest.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.TimerTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

/**
 * @Description: 自定义应用监听类（注意）请注意在监听变局中需要判断是否设置监听接收人key 否则不会生效
 */
public abstract class CustomApplicationMonitorBase extends ComponentBase {

    /**
     * 是否有网
     */
    protected boolean isNetWork = false;
    /**
     * 设置监听接收人key
     */
    protected String receiveObjKey = "";
    /**
     * 总共执行次数
     */
    protected int allNum = -1;
    /**
     * 多久执行（毫秒）
     */
    protected int muchGetNum = 0;
    /**
     * 延迟执行（毫秒）
     */
    protected int delayTime = 0;
    /**
     * 能执行的ui界面code集合
     * 为空默认不发送限制
     * 不为空表示界面在集合中才执行
     */
    protected ArrayList<String> pageUICode = new ArrayList<>();

    /**
     * Set by the constructor to receiveObjKey + "IdCard"; for key "A" it is "AIdCard", and
     * download result messages must carry this id.
     */
    protected String idCard = "";
    //时间监听定时器
    protected TimerTool timerTool;
    /**
     * 状态（默认为false）
     */
    protected boolean isRun = false;

    public CustomApplicationMonitorBase(String receiveObjKey, int allNum, int muchGetNum, int delayTime) {
        this.receiveObjKey = receiveObjKey;
        this.allNum = allNum;
        this.muchGetNum = muchGetNum;
        this.delayTime = delayTime;
        idCard = receiveObjKey + "IdCard";
    }

    /**
     * @param msg
     * @param id
     * @param parameter
     * @return
     * @description 消息监听接收方法
     **/
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Handlers are tried in order, and the first one that returns true ends the chain.
        boolean isHandle = startMonitorHandle(id, msg, parameter);
        if (!isHandle) {
            isHandle = networkSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkErrHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkErrResultHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * @param id
     * @param msg
     * @param parameter
     * @return
     * @description 开始监听处理
     **/
    protected boolean startMonitorHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("MonitorApplicationStart")) {
            try {
                // A parameter of another type, or null, throws inside the try and ends in the
                // error tip below.
                ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
                // Every monitor receives the broadcast, but only the one whose key matches starts.
                if (controlMsgParam.getReciveObjKey().equals(receiveObjKey)) {
                    // initData runs before startHandle, so subclasses can prepare fields before
                    // the timer is checked and opened.
                    initData();
                    startHandle();
                    isHandle = true;
                }
            } catch (Exception e) {
                showErrTips("ApplicationMonitorBase", "（继承组件基类）监听基类-开始监听消息处理-参数错误");
            }
        }
        return isHandle;
    }

    /**
     * @param id
     * @param msg
     * @param parameter
     * @return
     * @description 网络数据库同步请求处理
     **/
    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Both the id and the message must match; a download message for another monitor's idCard
        // falls through.
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            isNetWork = false;
            //网络请求接口操作
            networkSucHandle();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * @param id
     * @param msg
     * @param parameter
     * @return
     * @description 网络请求异常
     **/
    protected boolean networkErrHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            isNetWork = false;
            openErrPop();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * @param id
     * @param msg
     * @param parameter
     * @return
     * @description 网络异常弹窗点击重试处理
     */
    protected boolean networkErrResultHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The message text is the user data set by openErrPop followed by "_确定消息", which ties the
        // confirm click to this monitor's key.
        if (id.equals("PopProcess") && msg.equals(receiveObjKey + "MonitorApplicationId_reuqest_error_确定消息")) {
            // A retry calls timeToolHandle once, outside the timer, and does not restart the
            // timer.
            timeToolHandle();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * @description 初始化数据
     **/
    protected void initData() {
    }

    /**
     * @description 开始做处理
     **/
    protected void startHandle() {
        // A start while isRun is true is ignored, so only one timer per instance runs.
        if (isOpenExamineTimeTool()) {
            //状态切换
            if (!isTimerToolState()) {
                penTimeTool();
            }
        }
    }


    /**
     * @return
     * @description 判断是否开始计时器工具
     * 注意：默认是否，请重写时产出基类时判断
     **/
    protected boolean isOpenExamineTimeTool() {
        // Checks run in order, and the first failure shows its toast and returns false. For
        // example, allNum 1 with muchGetNum 0 shows the interval toast. allNum 0 passes, since
        // only negative counts are rejected.
        boolean result = false;
        if (SystemTool.isEmpty(receiveObjKey)) {
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("应用监听未设置接收方类型key");
            tipsManage.showToastTipsPage();
            tipsManage.clearPopupInfo();
        } else if (allNum < 0) {
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("应用监听未设置执行总次数");
            tipsManage.showToastTipsPage();
            tipsManage.clearPopupInfo();
        } else if (muchGetNum == 0) {
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("应用监听未设置执行间隔时间");
            tipsManage.showToastTipsPage();
            tipsManage.clearPopupInfo();
        } else if (SystemTool.isEmpty(idCard)) {
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("应用监听未设置身份ID");
            tipsManage.showToastTipsPage();
            tipsManage.clearPopupInfo();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * @description 启动控制时间工具
     **/
    protected void penTimeTool() {
        // A new TimerTool replaces the previous reference on each start.
        timerTool = new TimerTool();
        //延迟时间
        timerTool.setDelyTime(delayTime);
        //间隔时间
        timerTool.setSpaceTime(muchGetNum);
        //执行次数
        timerTool.setRunCount(allNum);
        timerTool.setCallBack(new TimerTool.TimerCallback() {

            @Override
            public void onTimer(String key, int iCount) {
                //判断结束监听
                if (sStopWork()) {
                    // A stop sends completion and closes the timer, and timeToolHandle is skipped
                    // for this tick.
                    sendCompleteCallBack();
                    closeTimeTool();
                } else if (isTimeToolHandle()) {
                    //逻辑处理之前
                    timeToolHandle();
                }
                //等于总次数
                if (iCount == allNum || iCount == 0) {
                    sendCompleteCallBack();
                    isRun = false;
                }
            }
        });
        timerTool.openTimer();
        // isRun is set only after openTimer, and the isTimerToolState check in startHandle reads
        // it.
        isRun = true;
    }

    /**
     * 是否结束监听
     */
    protected boolean sStopWork() {
        boolean result = false;
        //是否需要界面
        if (isCustomStop() || isNeedPage()) {
            result = true;
        }
        return result;
    }

    /**
     * @return
     * @description 判断计时器工具开启状态
     * 注意：默认存在，请重写时产出基类时判断
     **/
    protected boolean isTimerToolState() {
        // Returns isRun by default; a subclass may override it with its own notion of running.
        boolean result = isRun;
        return result;
    }

    /**
     * 是否需要界面
     *
     * @return
     */
    protected boolean isNeedPage() {
        boolean result = false;
        //是否需要界面
        if (!pageUICode.isEmpty()) {
            FactoryUI uiFactory = Factoray.getInstance().getUiObject();
            //获取当前界面
            UIManager pUIManger = (UIManager) uiFactory.getBussiness(UIKeyDefine.UIManager);
            String currentPage = pUIManger.getCurrentView();
            if (!pageUICode.contains(currentPage)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * @description 关闭计时器工具
     **/
    protected void closeTimeTool() {
        // timerTool must already exist, which holds when this is called from the tick callback set
        // up in penTimeTool.
        timerTool.closeTimer();
        isRun = false;
    }

    /**
     * @description 开启网络连接异常弹窗
     **/
    protected void openErrPop() {
        // This user data is carried by the popup and comes back as the confirm message matched in
        // networkErrResultHandle.
        String customMsg = receiveObjKey + "MonitorApplicationId_reuqest_error";
        //打开error pop
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        String content = "网络异常，请点击重试！";
        tipsManage.setTipsInfo(content);
        tipsManage.setSureText("重试");
        tipsManage.setUserData(customMsg);
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }

    /**
     * @description 发送完成回调
     **/
    protected void sendCompleteCallBack() {
        // The second argument carries receiveObjKey, so listeners can tell which monitor finished.
        Factoray.getInstance().getMsgObject().sendMessage("CustomApplicationMonitorCompleteMsg", receiveObjKey, "", "");
    }


    /**
     * @description 自定义是否停止监听
     * 判断自定义是否停止
     **/
    public abstract boolean isCustomStop();

    /**
     * @description timeTool逻辑处理之前api
     **/
    public abstract boolean isTimeToolHandle ();

    /**
     * @description 判断是否数据同步成功
     **/
    public abstract void networkSucHandle();

    /**
     * @description 主处理逻辑与指令api
     * 节点循环完了调用sendCompleteCallBack(如果有写死问题，看下是不是if判断提前。。。)
     * 如果因为逻辑问题车不出去的线程设置isRun（置为false）
     **/
    public abstract void timeToolHandle();

}
