/*
 * Root base class holding an object's key and empty onCreate and onDestroy hooks for subclasses.
 */
package com.seltarel.land.frame.base;

public class ObjectBase {
    protected String m_objectKey;
    public String getKey(){
        return m_objectKey;
    }
    public void setKey(String key){
        m_objectKey=key;
    }
    public void onCreate(){

    }
    public void onDestroy(){

    }
}
