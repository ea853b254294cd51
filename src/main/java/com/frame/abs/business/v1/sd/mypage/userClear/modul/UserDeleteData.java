/*
 * Model for an account cancellation request: the constructor fills the inherited request object
 * key, message key and URL, and the class also carries a warning text and a selection flag.
 */
package com.frame.abs.business.v1.sd.mypage.userClear.modul;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

public class UserDeleteData extends BusinessModelBase{

	protected String warnStr="注销失败，请重试";
	
	protected boolean isSelect=false;
	
	public UserDeleteData(){
		this.uploadServerRequestObjKey="UserManage";
		this.uploadServerRequestMsgKey="cancelOutApply";
		// The URL is the SoftInfo tool's second request domain, so that tool has to be obtainable
		// from Factoray before this model is built.
		SoftInfo softInfo=(SoftInfo)Factoray.getInstance().getTool("SoftInfo");
		this.requestUrl=softInfo.getRequestDoMain2();
	}

	public String getWarnStr() {
		return warnStr;
	}

	public void setWarnStr(String warnStr) {
		this.warnStr = warnStr;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
	
}
