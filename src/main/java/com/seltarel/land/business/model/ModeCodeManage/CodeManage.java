package com.seltarel.land.business.model.ModeCodeManage;

// 一个CPCode或者ChannelCode
public class CodeManage {

	protected String codeKey = "";
	protected String code = "";

	public String getCode() {
		return code;
	}

	public void setCode(String szCode) {
		code = szCode;
	}

	public void setCodeKey(String szCodeKey) {
		codeKey = szCodeKey;
	}
}
