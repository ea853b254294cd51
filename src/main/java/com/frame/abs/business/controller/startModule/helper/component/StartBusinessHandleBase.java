/*
 * Base for start-up initialization components. A subclass does its work in startExecute and
 * reports the outcome by calling sendExecuteCompleteMsg or sendExecuteFailMsg, which record it in
 * state: WAIT at first, then COMPLETE or FAIL. In SERIES mode each outcome is also broadcast as a
 * start-module message, with the component itself as the parameter. In PARALLELING mode only state
 * changes, so the result can be read only through getState.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;

/**
 *
 * 启动业务处理基类
 * 功能描述: 启动流程中各初始化构件的基类
 *
 */
public abstract class StartBusinessHandleBase extends ComponentBase {

    /** 执行模式 **/
    protected int mode = StartMode.SERIES;

    /** 初始化状态 **/
    protected int state = initState.WAIT;

    /**
     * 功能描述: 构件初始化
     */
    public StartBusinessHandleBase(int mode) {
        // The value passed in always replaces the SERIES default from the field initializer.
        this.mode = mode;
    }

    /**
     * 功能描述:初始化任务执行失败
     * @Param:
     * @return:
     */
    protected void sendExecuteFailMsg(){
        this.state = initState.FAIL;
        // Any mode other than PARALLELING, including an unknown value, is treated as serial and
        // sends the message.
        if (mode != StartMode.PARALLELING) {
            Factoray.getInstance().getMsgObject().sendMessage("StartModuleFailMsg", "", "", this);
        }
    }

    /**
     * 功能描述:初始化任务执行成功
     */
    protected void sendExecuteCompleteMsg(){
        this.state = initState.COMPLETE;
        // Same rule as the failure path: the state is recorded first, and the completion message
        // goes out only when the mode is not PARALLELING.
        if (mode != StartMode.PARALLELING){
            Factoray.getInstance().getMsgObject().sendMessage("StartModuleCompleteMsg", "", "", this);
        }
    }

    /**
     * 功能描述: 启动执行入口（启动入口）
     * @Param:
     * @return:
     */
    public abstract void startExecute();

    /**
     * @Description 构件唯一标识
     * @return 唯一标识
     **/
    public String getFlags(){
        // This is the component key; for TouristSignInHandle it yields "TouristSignInHandle", the
        // same text as that class's idCard constant.
        return  getClass().getSimpleName();
    }


    /**
     * @Description 模式定义
     */
    public static class StartMode{
        /** 串行执行 **/
        public static final int SERIES = 0;
        /** 并行执行 **/
        public static final int PARALLELING = 1;
    }

    /**
     * @Description 模式状态定义
     */
    public static class initState{
        /** 等待执行 **/
        public static final int WAIT = 0;
        /** 执行成功 **/
        public static final int COMPLETE = 1;
        /** 执行失败 **/
        public static final int FAIL = 2;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
