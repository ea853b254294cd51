/*
 * Bundles a sender key, a receiver key and an arbitrary payload into one value; every field is set
 * and read without checks, so any of them may be null.
 */
package com.frame.abs.ui.iteration.control.util;

public class ControlMsgParam {
	protected  String objKey ;
	protected  Object param ;
    protected String reciveObjKey;
	
	public String getObjKey() {
		return objKey;
	}
	
	public Object getParam() {
		return param;
	}
	
	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}
	
	public void setParam(Object param) {
		this.param = param;
	}

    public String getReciveObjKey() {
        return reciveObjKey;
    }

    public void setReciveObjKey(String reciveObjKey) {
        this.reciveObjKey = reciveObjKey;
    }
}
