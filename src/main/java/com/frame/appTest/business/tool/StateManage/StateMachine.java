/*
 * Holds one integer state for a single tracked item, starting at State.wait (0); State.active is
 * 1.
 */
package com.frame.appTest.business.tool.StateManage;

public class StateMachine
{
    protected int state = State.wait;


    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public static class State
    {
        public static int wait = 0;
        public static int active = 1;
    }
}
