/*
 * Keeps the codes for one mode key, each stored in a CodeManage entry under its own key, and looks
 * them up both ways: from a key to its code and from a code back to a key.
 */
package com.frame.abs.business.model.ModeCodeManage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// 管理类产生结果
public class ModeKeyManage {

	protected String modeKey=""; // 类名
	protected Map<String, CodeManage> codeManageMap=new HashMap<String, CodeManage>(); // CPCode或者ChannelCode
	

	
	public String getModeKey() {
		return modeKey;
	}
	
	public Map<String, CodeManage> getCodeManageMap() {
		return codeManageMap;
	}
	
	public void setModeKey(String szModeKey){
		modeKey=szModeKey;
	}

	/**
	 * Creates the entry on first use. A later call with the same key overwrites that entry's code
	 * instead of adding a second entry.
	 */
	public void addCode(String szKey, String szCode) {
		if (codeManageMap.get(szKey)==null){
			codeManageMap.put(szKey,new CodeManage());
		}
		CodeManage item=codeManageMap.get(szKey);
		item.setCode(szCode);
		item.setCodeKey(szKey);
	}

	public String getCode(String szKey) {
		CodeManage item=codeManageMap.get(szKey);
		if (item==null){
			return "";
		}
		return item.getCode();
	}

	public boolean findCode(String szCode) {
		String szCodeTemp="";
		Iterator<String> itr = codeManageMap.keySet().iterator();
		while (itr.hasNext()) {
			CodeManage codeTemp = codeManageMap.get(itr.next());
			szCodeTemp=codeTemp.getCode();
			if (szCodeTemp.equals(szCode)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Scans linearly. If several keys share the code, the one returned depends on HashMap
	 * iteration order. Returns "" when no entry matches.
	 */
	public String findKey(String szCode) {
		String szCodeTemp="";
		Iterator<String> itr = codeManageMap.keySet().iterator();
		while (itr.hasNext()) {
			String szKeyTemp = itr.next();
			CodeManage codeTemp = codeManageMap.get(szKeyTemp);
			szCodeTemp=codeTemp.getCode();
			if (szCodeTemp.equals(szCode)) {
				return szKeyTemp;
			}
		}
		return "";
	}
	
	@Override
	public void finalize(){
		this.codeManageMap=null;
	}
	
}
