/*
 * Keeps named StateMachine objects in a map and reports a combined state, which is active only
 * when no registered machine is waiting. The constructor registers four machines (apk, jar, server
 * config, match config), and all of them start at wait. The combined state therefore stays wait
 * until each of the four is set to active.
 */
package com.frame.appTest.business.tool.StateManage;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.util.HashMap;
import java.util.Map;

public class StateMachineManage extends ToolsObjectBase
{
    protected Map<String,StateMachine> stateMachineArr = new HashMap<String,StateMachine>();

    protected int state;

    public StateMachineManage()
    {
        regesitor();
    }


    /**
     * Returns wait as soon as any machine is waiting; with an empty map it returns active.
     */
    public int getState()
    {
        int i = StateMachine.State.active;
        for (String szKey : stateMachineArr.keySet()) {
            if(stateMachineArr.get(szKey).getState() == StateMachine.State.wait)
            {
                return StateMachine.State.wait;
            }
        }

        return i;
    }

    /**
     * The key must already have a machine, added by regesitor or setStateMachine.
     * localConfigState, uiState and yinshiState are not registered by default, so getStateMachine
     * returns null for them.
     */
    public void setState(String szKey,int i)
    {
        getStateMachine(szKey).setState(i);
    }

    public Map<String, StateMachine> getStateMachineArr()
    {
        return stateMachineArr;
    }

    public StateMachine getStateMachine(String szKey)
    {
        return stateMachineArr.get(szKey);
    }

    /**
     * Putting a machine under an existing key replaces the old one, and the new machine then
     * counts toward getState.
     */
    public void setStateMachine(String szKey, StateMachine obj)
    {
        stateMachineArr.put(szKey,obj);
    }

    protected boolean regesitor()
    {
        stateMachineArr.put(StateMachineKey.apkState,new StateMachine());
        stateMachineArr.put(StateMachineKey.jarState,new StateMachine());
        stateMachineArr.put(StateMachineKey.severConfigState,new StateMachine());
        stateMachineArr.put(StateMachineKey.matchConfigState,new StateMachine());

        return true;
    }

    public boolean init()
    {
        return true;
    }

    protected boolean sendStateMachineActiveMessage()
    {
        return true;
    }

    public static class StateMachineKey
    {
        public static String localConfigState = "localConfigState";
        public static String severConfigState = "severConfigState";
        public static String matchConfigState = "matchConfigState";

        public static String apkState = "apkState";
        public static String jarState = "jarState";
        public static String uiState = "uiState";

        public static String yinshiState = "yinshiState";
    }

}
