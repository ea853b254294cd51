/*
 * Base for a business factory that owns a list of components and a state machine and offers each
 * message to all of its components. The constructor calls register and then registerStateMachine,
 * and both run before any subclass field initializer.
 */
package com.frame.abs.business.controller.base.frame;

import java.util.ArrayList;

/**
 *  业务控制工厂的基类
 * */

public abstract class BusinessControlFactoryBase{
    protected StateMachineBase stateMachineObj;
    protected ArrayList<ComponentBase> componentObjList = new ArrayList<ComponentBase>();

    public BusinessControlFactoryBase() {
        register();
        registerStateMachine();
    }

    /**
     * Every component sees the message, with no early stop. The result is true if at least one
     * component returned true, which lets the dispatcher stop at this factory.
     */
    protected boolean receiveMsg( String id,String msg, Object parameter){
        boolean isHandle =false;
        if (componentObjList.size() >0) {
            for (int i = 0; i <componentObjList.size(); i++) {
                if (componentObjList.get(i).receiveMsg(id,msg, parameter)) isHandle =true;
            }

        }

        return isHandle;
    }

    /** 注册 */
    protected abstract void register();
    /** 注册状态机 */
    protected abstract void registerStateMachine();

}
