/*
 * Keeps one SendCount per key in an insertion-ordered map and routes ad request, success and
 * failure events to it. A key's counter is created only by requestAd, so an outcome reported for a
 * key that never requested returns false and creates nothing.
 */
package com.frame.abs.business.model.adCountSendValid;

import com.frame.abs.business.model.BusinessModelBase;

import java.util.LinkedHashMap;

/**
 * 广告请求发送成功，失败的计数工厂
 * 
 **/


public class CodeFactory extends BusinessModelBase{

	public static final String objKey = "CodeFactoryV2";
	
	LinkedHashMap<String,SendCount> sendCountRecordObjList = new LinkedHashMap<String,SendCount>();;    //sendCount对象集合

	
	public CodeFactory()
	{
		
	}
	
	/**
	 * Example: requestAd("k") then requestSucc("k") gives true; a second requestSucc("k") or a
	 * later requestFail("k") gives false until requestAd("k") runs again.
	 */
	public void  requestAd(String objKey)
	{
		SendCount sendCount;
		
		sendCount =  this.register(objKey);
		sendCount.requestAd();
	}
	
	public  Boolean  requestSucc (String objKey)
	{
		SendCount sendCount;
		Boolean  result = false;
		
		sendCount =  this.sendCountRecordObjList.get(objKey) ;
		if(sendCount != null)
			result = sendCount.requestSucc();
	
		return result;
	
	}
	
	public Boolean  requestFail (String objKey)
	{
		SendCount sendCount;
		Boolean  result = false;
		
		sendCount =  this.sendCountRecordObjList.get(objKey) ;
		
		if(sendCount != null)
			result = sendCount.requestFail();
	
		return result;
	
	}
	
	protected SendCount register(String objKey)
	{
		SendCount sendCount;
		
		sendCount =  this.sendCountRecordObjList.get(objKey) ;
		
		if(sendCount == null)
		{
			sendCount = new SendCount(objKey);
			this.sendCountRecordObjList.put(objKey, sendCount);
		}
		
		return sendCount;
		
	}
	
}
