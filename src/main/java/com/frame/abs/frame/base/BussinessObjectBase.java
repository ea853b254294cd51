/*
 * Base for message-handling modules: the constructor runs onCreate, and both receivers ignore
 * messages unless a subclass overrides them.
 */
package com.frame.abs.frame.base;

public class BussinessObjectBase extends ObjectBase{

    public BussinessObjectBase() {
        onCreate();
    }

    protected void receiveMsg(String object, String message_type, Object message_data) {
    }

    public boolean receiveMessage(String object, String message_type, Object message_data) {
        return false;
    }
}
