/*
 * Base for message factories that own a list of components and an optional state machine; the
 * constructor creates the empty list, then calls the subclass's register() and then
 * registerStateMachine(), and receiveMsg offers each message to every registered component.
 */
package com.seltarel.land.business.controller;

import java.util.ArrayList;

public abstract class BusinessControlFactoryBase {
    protected ArrayList<ComponentBase> componentObjList;

    protected StateMachineBase stateMachineObj;

    public BusinessControlFactoryBase() {
        componentObjList = new ArrayList<ComponentBase>();
        // Runs inside this constructor, before any subclass field initializers, so subclass fields
        // still hold default values when register() executes.
        register();
        registerStateMachine();
    }

    protected abstract void register();
    protected abstract void registerStateMachine();

    protected boolean receiveMsg(String msgType,String msgParam,Object msgData) {
        boolean isRun = false;

        if (componentObjList.size() > 0){
            for (int i = 0;i < componentObjList.size(); i++) {
                // Every component is asked, even after one returns true; the result is true if at
                // least one handled the message, false for an empty list.
                if (componentObjList.get(i).receiveMsg(msgType,msgParam,msgData)){
                    isRun = true;
                }
            }
        }

        return isRun;
    }
}
