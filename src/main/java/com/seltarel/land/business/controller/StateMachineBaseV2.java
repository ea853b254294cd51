/*
 * Same step tracking as StateMachineBase, but keyed by flag in a HashMap, so each flag occurs once
 * and is looked up directly. Flags are added by registerFlag, with status waiting. The status
 * setters change only flags already registered. The isSendComplete marker is exposed through a
 * getter and setter, and this class has no initAllStatus or isComplete.
 */
package com.seltarel.land.business.controller;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.HashMap;
import java.util.Map;

public abstract class StateMachineBaseV2 extends ToolsObjectBase{
    protected HashMap<String, String> stateMachineRecordsObjList;
    protected boolean isSendComplete = false;

    public StateMachineBaseV2() {
        stateMachineRecordsObjList = new HashMap<String, String>();
        register();
    }

    protected abstract void register();
    public abstract void sendCompleteMsg();
    public abstract void sendFailedMsg();

    public boolean getState() {
        // Locks on the Class object, so calls on all instances of the same concrete subclass are
        // serialised against each other.
        synchronized (this.getClass()) {
            boolean isComplete = false;

            if (stateMachineRecordsObjList.size() > 0) {
                isComplete = true;

                // HashMap iteration order is unspecified, but any non-suc value makes the result
                // false whatever the order; an empty map gives false.
                for (Map.Entry<String, String> item : stateMachineRecordsObjList.entrySet()) {
                    if (!item.getValue().equals(StateMachineRecords.stateStatus.suc)) {
                        isComplete = false;
                        break;
                    }
                }
            }
            return isComplete;
        }
    }

    public String getFlagState(String flag){
        String status = StateMachineRecords.stateStatus.waitting;

        // An unregistered flag reports waiting.
        if (stateMachineRecordsObjList.containsKey(flag)) {
            status = stateMachineRecordsObjList.get(flag);
        }

        return status;
    }

    public void setFalgComplete(String flag) {
        // Flags not added through registerFlag are ignored, so registration must come before any
        // status change.
        if (stateMachineRecordsObjList.containsKey(flag)) {
            stateMachineRecordsObjList.put(flag, StateMachineRecords.stateStatus.suc);
        }
    }

    public void setFlagWaitting(String flag) {
        if (stateMachineRecordsObjList.containsKey(flag)) {
            stateMachineRecordsObjList.put(flag, StateMachineRecords.stateStatus.waitting);
        }
    }

    public void setFlagFailed(String flag) {
        if (stateMachineRecordsObjList.containsKey(flag)) {
            stateMachineRecordsObjList.put(flag, StateMachineRecords.stateStatus.failed);
        }
    }

    public void registerFlag(String flag) {
        // Registering a flag that already exists resets it to waiting.
        stateMachineRecordsObjList.put(flag, StateMachineRecords.stateStatus.waitting);
    }

    public boolean isSendComplete() {
        return isSendComplete;
    }

    public void setSendComplete(boolean sendComplete) {
        isSendComplete = sendComplete;
    }
}
