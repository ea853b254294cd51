/*
 * Handles the shared agreement web page. An OPEN_AGREE_PAGE message stores the title and url from
 * its map and opens the page. When the page reports PAGE_OPEN, the stored pair is pushed into the
 * title and web controls. A click on the back button returns to the previous page. The fields
 * carry state between the open message and the later page-open event, so the open message must
 * arrive first.
 */
package com.frame.abs.business.v1.sd.mypage.userAgree.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.mypage.userAgree.view.AgreePageView;
import com.frame.abs.frame.base.Factoray;

import java.util.Map;

public class AgreePageBzHandle extends ComponentBase{
	/**
	 * These defaults apply until the first open message. A message without user data keeps the
	 * last stored pair.
	 */
	String title="用户协议";
	String url="";
	@Override
	public boolean receiveMsg(String msgKey, String msg, Object userData) {
		// Evaluation stops at the first handler that returns true. Only openAgreePageDeal can
		// return true, so click and page-open events always reach the later handlers.
		return openAgreePageDeal(msgKey,msg,userData)||backClickDeal(msgKey,msg,userData)||pageInitDeal(msgKey,msg,userData);
	}
	
	//打开网页，开启协议页
	public boolean openAgreePageDeal(String msgKey, String msg, Object userData){
		boolean isDeal=false;
		// Here msg holds the event key and msgKey holds the control or page code, which is the
		// reverse of what their names suggest.
		if(msg.equals(SDBzMsgKeyDefine.OPEN_AGREE_PAGE)){
			if(userData!=null){
				@SuppressWarnings("unchecked")
				Map<String,String> rspUpdate=(Map<String,String>)userData;
				// A map missing "title" or "url" stores null for that value.
				title=rspUpdate.get("title");
				url=rspUpdate.get("url");
			}
			AgreePageView view=(AgreePageView)Factoray.getInstance().getViewObj(SdBzDefine.AgreePageView);
			view.openPage();
			isDeal=true;
		}
		return isDeal;
	}
	
	public boolean backClickDeal(String msgKey, String msg, Object userData){
		if(msg.equals("MSG_CLICK")){
			if(msgKey.equals(AgreePageView.BACK_BUTTON_CODE)){
				AgreePageView view=(AgreePageView)Factoray.getInstance().getViewObj(SdBzDefine.AgreePageView);
				view.closePage();
			}
		}
		return false;
	}
	
	public boolean pageInitDeal(String msgKey, String msg, Object userData){
		if(msg.equals("PAGE_OPEN")){
			if(msgKey.equals(AgreePageView.AGREE_PAGE)){
				AgreePageView view=(AgreePageView)Factoray.getInstance().getViewObj(SdBzDefine.AgreePageView);
				view.setTitle(title);
				view.setUrl(url);
			}
		}
		return false;
	}
}
