/*
 * Routes messages for the "my" page. An open message shows the page. Both the page's open event
 * and a user-info change message refresh the user info through MyPageTool. Clicks on the page's
 * controls go back, send open messages for other pages, open the agreements, customer service or
 * the filing address in a browser, or call MyPageTool exit. receiveMsg tries the handlers in a
 * fixed order and stops at the first one that returns true, and each handler returns true only
 * when it acted. A separate confirm message calls MyPageTool sureExit.
 */
package com.frame.abs.business.v1.sd.mypage.my.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.mypage.my.tool.MyPageTool;
import com.frame.abs.business.v1.sd.mypage.my.view.MyPageView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

/**
 * 我的页面控制器
 *
 */
public class MyPageBzHandle extends ComponentBase
{
	@Override
	public boolean receiveMsg(String typeObjKey, String key, Object parameter)
	{
		// The nesting runs the same as a chain of || calls, so order matters only when two
		// handlers match one message. openPageDeal, sureExitButtonClickDeal and
		// exchangeUserInfoDeal match on key alone, whatever the typeObjKey.
		boolean ret=openPageDeal(typeObjKey, key, parameter);
		if(ret==false)
		{
			ret=backClickMsgHandle(typeObjKey, key, parameter);	
			if(ret==false)
			{			
				ret=pageInitDeal(typeObjKey, key, parameter);
				if(ret==false)
				{	
					ret=answerButtonClickDeal(typeObjKey, key, parameter);
					if (ret==false) 
					{
						ret=calendarButtonClickDeal(typeObjKey, key, parameter);
						if (ret==false) 
						{
							ret=icdiomButtonClickDeal(typeObjKey, key, parameter);
							if (ret==false) 
							{
								ret=deleteUserButtonClickDeal(typeObjKey, key, parameter);
								if (ret==false) 
								{
									ret=exitButtonClickDeal(typeObjKey, key, parameter);
									if (ret==false) 
									{
										ret=userAgreeButtonClickDeal(typeObjKey, key, parameter);
										if (ret==false) 
										{
											ret=ysAgreeButtonClickDeal(typeObjKey, key, parameter);
											if (ret==false) 
											{
												ret=kfButtonClickDeal(typeObjKey, key, parameter);
												if (ret==false) 
												{
													ret=sureExitButtonClickDeal(typeObjKey, key, parameter);
													if (ret==false) 
													{
														ret=exchangeUserInfoDeal(typeObjKey, key, parameter);
														if (ret==false) 
														{
															ret=beianButtonClickDeal(typeObjKey, key, parameter);
															// The ternary leaves ret unchanged, so the final
															// result is just beianButtonClickDeal's.
															ret=ret?ret:false;
														}
													}
												}												
											}
										}
									}			
								}
							}
						}
					}
				}
			}
		}
		return ret;
	}
	/**
	 *页面打开
	 *@param typeObjKey
	 *@param key
	 *@param parameter
	 *@return
	 */
	public boolean openPageDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		// Matches on the message key alone, whatever typeObjKey is.
		if(key.equals(SDBzMsgKeyDefine.OPEN_MY_PAGE))
		{
			MyPageView mypage=(MyPageView)Factoray.getInstance().getViewObj(SdBzDefine.MyPageView);
			mypage.openMyPage();
			ret=true;
		}
		return ret;
	}
	
	protected boolean backClickMsgHandle(String typeObjKey,String key,Object parameter)
	{
		boolean isHandle = false;
		// The back button is matched by a literal control key. Returning true keeps the click from
		// every later handler.
		if (typeObjKey.equals("我的页V2-标题层-返回按钮") 
				&& key.equals("MSG_CLICK"))
		{
			// 获取界面管理类
			UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().
					getBussiness(UIKeyDefine.UIManager);
			uiManager.backPage();
			isHandle = true;
		}
		return isHandle;
	}
	/**
	 * 页面初始化
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean pageInitDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		// Runs on each open event of MY_PAGE_CODE, so user info is refreshed every time the page
		// is shown.
		if(key.equals("PAGE_OPEN")
				&&typeObjKey.equals(MyPageView.MY_PAGE_CODE))
		{
			MyPageTool myPageTool=(MyPageTool)Factoray.getInstance().getTool(SdBzDefine.MyPageTool);
			myPageTool.setUserInfo();
			ret=true;
		}
		return ret;
	}
	/**
	 * 答案按钮点击事件
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean answerButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		if(key.equals("MSG_CLICK")
				&&typeObjKey.equals(MyPageView.ANSWER_CODE))
		{
			// Sends a message rather than calling a view, leaving the opening to whichever
			// component handles that key. The three extra arguments are empty strings.
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_SD_HOME_PAGE, "", "", "");
			ret=true;
		}
		return ret;
	}
	
	/**
	 * 备案按钮点击事件
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean beianButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		// The VERSION_CODE control opens the filing address taken from the model registered under
		// "AppBaseConfig".
		if(key.equals("MSG_CLICK")
				&&typeObjKey.equals(MyPageView.VERSION_CODE))
		{
			AppBaseConfig appBaseConfig = (AppBaseConfig)Factoray.getInstance().getModel
					("AppBaseConfig");
			SystemTool.openBrowser(appBaseConfig.getFilingAddress());
			ret=true;
		}
		return ret;
	}
	
	
	/**
	 * 日历按钮点击事件
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean calendarButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		if(key.equals("MSG_CLICK")
				&&typeObjKey.equals(MyPageView.CALENDAR_CODE))
		{
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_CALANDAR_PAGE, "", "", "");
			ret=true;
		}
		return ret;
	}
	/**
	 * 成语按钮点击事件
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean icdiomButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		if(key.equals("MSG_CLICK")
				&&typeObjKey.equals(MyPageView.ICDIOM_CODE))
		{
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_IDIOM_PAGE, "", "", "");
			ret=true;
		}
		return ret;
	}
	/**
	 * 删除用户
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean deleteUserButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		if(key.equals("MSG_CLICK")
				&&typeObjKey.equals(MyPageView.DELETE_USER_CODE))
		{
			// Only sends the open message for the clearing page; nothing is deleted in this
			// method.
			Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.OPEN_USER_CLEAR_PAGE_MSG, "", "", "");
			ret=true;
		}
		return ret;
	}
	/**
	 * 退出事件
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean exitButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		if(key.equals("MSG_CLICK")
				&&typeObjKey.equals(MyPageView.BACK_LOGIN_CODE))
		{
			MyPageTool myPageTool=(MyPageTool)Factoray.getInstance().getTool(SdBzDefine.MyPageTool);
			// The exit button calls exit. sureExit is called only in sureExitButtonClickDeal, on
			// its own message key.
			myPageTool.exit();
			ret=true;
		}
		return ret;
	}
	
	/**
	 * 退出确定事件
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean sureExitButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		// Matched by message key alone. It is checked after the customer-service handler and
		// before exchangeUserInfoDeal.
		if(key.equals("商店退出账号_确定消息"))
		{
			MyPageTool myPageTool=(MyPageTool)Factoray.getInstance().getTool(SdBzDefine.MyPageTool);
			myPageTool.sureExit();
			ret=true;
		}
		return ret;
	}
	
	/**
	 * 用户协议
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean userAgreeButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		if(key.equals("MSG_CLICK")
				&&typeObjKey.equals(MyPageView.USER_AGREE_CODE))
		{
			MyPageTool myPageTool=(MyPageTool)Factoray.getInstance().getTool(SdBzDefine.MyPageTool);
			myPageTool.openUserAgree();
			ret=true;
		}
		return ret;
	}
	
	/**
	 * 隐私协议
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean ysAgreeButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		if(key.equals("MSG_CLICK")
				&&typeObjKey.equals(MyPageView.YS_AGREE_CODE))
		{
			MyPageTool myPageTool=(MyPageTool)Factoray.getInstance().getTool(SdBzDefine.MyPageTool);
			myPageTool.openYsAgree();
			ret=true;
		}
		return ret;
	}
	
	/**
	 * 客服
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean kfButtonClickDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		if(key.equals("MSG_CLICK")
				&&typeObjKey.equals(MyPageView.KE_FU_CODE))
		{
			MyPageTool myPageTool=(MyPageTool)Factoray.getInstance().getTool(SdBzDefine.MyPageTool);
			myPageTool.openKf();
			ret=true;
		}
		return ret;
	}
	/**
	 * 更新用户数据
	 * @param typeObjKey
	 * @param key
	 * @param parameter
	 * @return
	 */
	public boolean exchangeUserInfoDeal(String typeObjKey,String key,Object parameter)
	{
		boolean ret=false;
		// Calls the same setUserInfo as pageInitDeal, so user info is refreshed on this message as
		// well as when the page opens.
		if(key.equals(SDBzMsgKeyDefine.EXCHANGE_USER_INFO))
		{
			MyPageTool myPageTool=(MyPageTool)Factoray.getInstance().getTool(SdBzDefine.MyPageTool);
			myPageTool.setUserInfo();
			ret=true;
		}
		return ret;
	}
}
