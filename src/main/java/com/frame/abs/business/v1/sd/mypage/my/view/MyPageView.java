/*
 * Wraps the UI controls of the "my" page, finding each one by its string code through Factoray's
 * UI object and writing text or an image into it. The static strings are the page and control
 * identifiers, so changing any of them breaks the lookup of that control.
 */
package com.frame.abs.business.v1.sd.mypage.my.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * Each setter looks up its control again on every call, so the page must already exist for the
 * cast and set to succeed.
 */
public class MyPageView extends BusinessViewBase {
	public static final String BACK_BUTTON="我的页V2-标题层-返回按钮";
	
	public static String MY_PAGE_CODE="我的页V2";
	public static String USER_HEAD_CODE="我的页V2-顶部内容层-用户信息层-头像";
	public static String USER_NAME="我的页V2-顶部内容层-用户信息层-用户昵称层-用户昵称";
	public static String USER_ID_CODE="我的页V2-顶部内容层-用户信息层-用户昵称层-用户ID";
	public static String KE_FU_CODE="我的页V2-内容层-联系客服层";
	public static String YS_AGREE_CODE="我的页V2-内容层-隐私协议层";
	public static String USER_AGREE_CODE="我的页V2-内容层-用户协议层";
	public static String DELETE_USER_CODE="我的页-内容层-入口层-注销层";
	public static String BACK_LOGIN_CODE="我的页-内容层-入口层-退出层";
	public static String VERSION_CODE="我的页V2-内容层-备案号层";
	//Tab层的按钮
	public static String ANSWER_CODE="我的页-Tab层-1";
	public static String CALENDAR_CODE="我的页-Tab层-2";
	public static String ICDIOM_CODE="我的页-Tab层-3";
	
	//打开我的页面
	public void openMyPage(){
		com.frame.abs.ui.iteration.bussiness.UIManager ui= (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
		ui.openPage(MY_PAGE_CODE);
	}
	
	//设置版本号
	public void setVersion(String version){
		UITextView asTitileText=(UITextView)Factoray.getInstance().getUiObject().getControl(VERSION_CODE);
		asTitileText.setText(version);
	}
	
	//设置头像
	public void setUsetHead(String head){
		UIImageView imageView=(UIImageView)Factoray.getInstance().getUiObject().getControl(USER_HEAD_CODE);
		if(head.contains("http")){
			imageView.setOnlinePath(head);
		}else{
			imageView.setImagePath(head);
		}
	}
	
	//设置用户ID
	public void setUserId(String id){
		UITextView asTitileText=(UITextView)Factoray.getInstance().getUiObject().getControl(USER_ID_CODE);
		// An id of "42" displays as "ID:42".
		asTitileText.setText("ID:"+id);
	}
	
	//设置用户名
	public void setUserName(String userName){
		UITextView asTitileText=(UITextView)Factoray.getInstance().getUiObject().getControl(USER_NAME);
		asTitileText.setText(userName);
	}
}
