/*
 * Base for data-model objects; construction runs the onCreate hook.
 */
package com.seltarel.land.frame.base;

public class DataModeObjectBase extends ObjectBase {
    public DataModeObjectBase() {
        onCreate();
    }
}
