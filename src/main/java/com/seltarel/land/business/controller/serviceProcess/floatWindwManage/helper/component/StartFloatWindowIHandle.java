/*
 * Message component whose receiveMsg chains handler hooks that each return false here. As a
 * result, every message falls through unclaimed unless a subclass overrides a hook.
 */
package com.seltarel.land.business.controller.serviceProcess.floatWindwManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;

public class StartFloatWindowIHandle extends ComponentBase{
	
	public StartFloatWindowIHandle() {
	}
	/**
	 * Tries the hooks in order and stops at the first one that returns true. The fail hook appears
	 * twice in the chain.
	 */
	public boolean receiveMsg(String OBJKey, String Message, Object param){
		boolean ret=startFloatWindowMsgHandle(OBJKey,Message,param);
		if(!ret){
		ret=startFloatWindowMsgSucHandle(OBJKey,Message,param);
		}
		if(!ret){
			ret=closeFloatWindowMsgSucHandle(OBJKey,Message,param);
		}
		if(!ret){
			ret=startFloatWindowMsgFailHandle(OBJKey,Message,param);
		}
		if(!ret){
			ret=startFloatWindowMsgFailHandle(OBJKey,Message,param);
		}
		return ret;
	}
	/**
	 * Each of the four hooks returns false here, so receiveMsg returns false for any input.
	 */
	protected boolean startFloatWindowMsgHandle(String OBJKey, String Message, Object param){
		return false;

	}
	protected boolean startFloatWindowMsgSucHandle(String OBJKey, String Message, Object param){
		return false;

	}
	protected boolean closeFloatWindowMsgSucHandle(String OBJKey, String Message, Object param){
		return false;

	}
	protected boolean startFloatWindowMsgFailHandle(String OBJKey, String Message, Object param){
		return false;

	}
	/**
	 * Both window methods have empty bodies, and receiveMsg does not call them.
	 */
	protected void closeFloatWindow(){
	}
	protected void startFloatWindow(){
	}

}
