/*
 * Tracks one ad request as three 0-or-1 flags: requestAd opens a fresh request, and exactly one
 * outcome, success or failure, is accepted for it.
 */
package com.frame.abs.business.model.adCountSendValid;

/**
 * 广告请求发送成功，失败的计数
 * 
 **/

public class  SendCount {
	
	protected int requestCount = 0;    //广告请求次数
	protected int requestSuccCount = 0;    //sdk 回调请求成功次数
	protected int requestFailCount = 0;    //sdk 回调请求失败次数
	protected String objKey;						//唯一标志对象的字符串

	
	public SendCount(String objKey)
	 {
		 this.objKey = objKey;
	 }
	 
	 
	/**
	 * Clearing first discards the outcome of the previous request.
	 */
	public void requestAd()
	{
		this.emptyData();
		this.requestCount = 1;
	}
	
	/**
	 * Returns false when no request is open or an outcome was already recorded; otherwise marks
	 * success once.
	 */
	public Boolean requestSucc()
	{
		
		if(this.requestCount != 1)
			return false;
		
		if((this.requestSuccCount == 1)||(this.requestFailCount == 1))
			return false;
		
		
		this.requestSuccCount = 1;
		return true;
	}
	
	public Boolean requestFail()
	{
		
		if(this.requestCount != 1)
			return false;
		
		if((this.requestSuccCount == 1)||(this.requestFailCount == 1))
			return false;
		
		this.requestFailCount = 1;
		return true;
	}
	
	protected void emptyData()
	{
		this.requestCount = 0;
		this.requestSuccCount = 0;
		this.requestFailCount = 0;
	}

	public String getObjKey() {
		return objKey;
	}

	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}
}
