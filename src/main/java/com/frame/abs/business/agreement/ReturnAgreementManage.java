/*
 * Keeps one ReturnAgreement per key, creating it on the first getObj call for that key and
 * dropping it through releaseObj.
 */
package com.frame.abs.business.agreement;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.HashMap;

/*
 * 接受后台提交返回值的，总管理对象
 */
public class ReturnAgreementManage extends ToolsObjectBase {
	
	protected HashMap<String, ReturnAgreement> returnAgreementObjList = new HashMap<String, ReturnAgreement>();
	
	/**
	 * 获取返回数据封装对象
	 * @param objKey
	 * @return
	 */
	public ReturnAgreement getObj(String objKey)
	{
		// A missing key gets a fresh object, so getObj never returns null, and repeated calls
		// return the same instance until it is released.
		if(!returnAgreementObjList.containsKey(objKey))
		{
			returnAgreementObjList.put(objKey, new ReturnAgreement());
		}
		return returnAgreementObjList.get(objKey);
	}
	/**
	 * 删除返回数据对象
	 * @param objKey
	 */
	public void releaseObj(String objKey)
	{
		if(returnAgreementObjList.containsKey(objKey))
		{
			// finalize runs before the entry is removed, and an unknown key is ignored.
			returnAgreementObjList.get(objKey).finalize();
			returnAgreementObjList.remove(objKey);
		}
	}

}
