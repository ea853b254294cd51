/*
 * Base for objects that Factoray routes messages to; by default they handle nothing.
 */
package com.seltarel.land.frame.base;

public class BussinessObjectBase extends ObjectBase{
    public BussinessObjectBase() {
        // An overriding onCreate runs here, before the subclass's own field initializers.
        onCreate();
    }

    public boolean receiveMessage(String msgType, String msgContent, Object msgParam){
        return false;
    }

    protected void receiveMsg(String msgType, String msgContent, Object msgParam){

    }
}
