/*
 * Holds the state of one suspended-window sub-screen in its server flow: the phase key, the
 * package, three flags and a stay time. It only stores and returns values through getters and
 * setters. It overrides nothing from BusinessModelBase and checks none of the values.
 */
package com.seltarel.land.business.model.suspendedWindowFactory.mainProcess;

import com.seltarel.land.business.model.BusinessModelBase;

/**
 * 悬浮窗各个子界面的服务器流程状态类
 */
public class SuspendedWindowServerProcessStateInfo extends BusinessModelBase {


    protected String phaseObjKey = "";//执行界面Key
    protected String packageName = "";//当前执行阶段的应用包名
    protected boolean startState;         //当前的任务验证阶段
    protected boolean initState;        //是否已经初始化(初始化中)成功
    protected boolean isCanUseBtn;        //是否可用按钮
    /**
     * Starts at 0 and is stored exactly as given to setTime; no unit or range is enforced here.
     */
    protected long time = 0;//验证界面停留的时间（用于判断数据是否有效）



    public boolean isStartState() {
        return startState;
    }

    public void setStartState(boolean startState) {
        this.startState = startState;
    }

    public boolean isInitState() {
        return initState;
    }

    public void setInitState(boolean initState) {
        this.initState = initState;
    }

    public boolean isCanUseBtn() {
        return isCanUseBtn;
    }

    /**
     * Writes the isCanUseBtn field; the setter's name drops the "is" prefix of the field.
     */
    public void setCanUseBtn(boolean canUseBtn) {
        isCanUseBtn = canUseBtn;
    }

    public String getPhaseObjKey() {
        return phaseObjKey;
    }

    public void setPhaseObjKey(String phaseObjKey) {
        this.phaseObjKey = phaseObjKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
