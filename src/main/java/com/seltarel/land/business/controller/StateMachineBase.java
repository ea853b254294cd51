/*
 * Tracks named steps, each a record whose status is waiting, suc or failed. Subclasses fill the
 * list in register() during construction and then mark steps by flag. getState is true only when
 * every step succeeded; isComplete is true once no step is still waiting, so failed steps also
 * count as finished. initAllStatus resets all steps and the isSendComplete marker so the sequence
 * can run again.
 */
package com.seltarel.land.business.controller;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public abstract class StateMachineBase extends ToolsObjectBase{
    /**
     * Flag lookups scan in order and act on the first match, so a duplicated flag's later records
     * are never read or changed by the flag methods.
     */
    protected ArrayList<StateMachineRecords> stateMachineRecordsObjList;
    protected boolean isSendComplete = false;

    public StateMachineBase() {
        stateMachineRecordsObjList = new ArrayList<StateMachineRecords>();
        // Called before subclass field initializers run, so register must not depend on subclass
        // fields.
        register();
    }

    protected abstract void register();
    public abstract void sendCompleteMsg();
    public abstract void sendFailedMsg();


    public void initAllStatus() {
        if (stateMachineRecordsObjList.size() > 0) {
            for (int i = 0;i < stateMachineRecordsObjList.size(); i++) {
                stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
            }
        }

        isSendComplete = false;
    }

    /**
     * An empty list gives false; statuses suc, failed give false because one record is not suc.
     */
    public boolean getState() {
        synchronized (this) {
            boolean isComplete = false;

            if (stateMachineRecordsObjList.size() > 0) {
                isComplete = true;
                for (int i = 0;i < stateMachineRecordsObjList.size();i++) {
                    if (!stateMachineRecordsObjList.get(i).getStatus().equals(StateMachineRecords.stateStatus.suc)) {
                        isComplete = false;
                        break;
                    }
                }
            }
            return isComplete;
        }
    }

    public String getFlagState(String flag){
        // An unknown flag reports waiting, the same as a registered step that has not finished.
        String status = StateMachineRecords.stateStatus.waitting;

        if (stateMachineRecordsObjList.size() > 0) {
            for (int i = 0;i < stateMachineRecordsObjList.size();i++) {
                if (stateMachineRecordsObjList.get(i).getFlag().equals(flag)) {
                    status = stateMachineRecordsObjList.get(i).getStatus();
                    break;
                }
            }
        }

        return status;
    }

    /**
     * An unknown flag is ignored without error; the same holds for the waiting and failed setters
     * below.
     */
    public void setFalgComplete(String flag) {
        if (stateMachineRecordsObjList.size() > 0) {
            for (int i = 0;i < stateMachineRecordsObjList.size();i++) {
                if (stateMachineRecordsObjList.get(i).getFlag().equals(flag)) {
                    stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.suc);
                    break;
                }
            }
        }
    }

    public void setFlagWaitting(String flag) {
        if (stateMachineRecordsObjList.size() > 0) {
            for (int i = 0;i < stateMachineRecordsObjList.size();i++) {
                if (stateMachineRecordsObjList.get(i).getFlag().equals(flag)) {
                    stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.waitting);
                    break;
                }
            }
        }
    }

    public void setFlagFailed(String flag) {
        if (stateMachineRecordsObjList.size() > 0) {
            for (int i = 0;i < stateMachineRecordsObjList.size();i++) {
                if (stateMachineRecordsObjList.get(i).getFlag().equals(flag)) {
                    stateMachineRecordsObjList.get(i).setStatus(StateMachineRecords.stateStatus.failed);
                    break;
                }
            }
        }
    }

    /**
     * An empty list gives true, unlike getState. For suc, failed this returns true while getState
     * returns false, because only waiting blocks completion.
     */
    public boolean isComplete() {
        for (StateMachineRecords itemObj : stateMachineRecordsObjList) {
            if (itemObj.getStatus().equals(StateMachineRecords.stateStatus.waitting)) {
                return false;
            }
        }

        return true;
    }
}
