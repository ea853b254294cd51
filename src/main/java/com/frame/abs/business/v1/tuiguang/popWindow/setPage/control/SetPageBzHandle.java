/*
 * Routes settings-page messages to their handlers. receiveMsg tries each handler in a fixed order,
 * stops at the first that returns true, and returns false when none matches. Each handler checks
 * the message kind and usually the control id, then acts through SetPageView, SetPageTool or
 * models fetched from Factoray. Together they open and close the settings page and its two
 * agreement pages, fill in the user id, the sound switch and the agreement text, copy the user id,
 * open customer service, and open the filing address. The sound switch state is held in the view
 * and saved to PersonInfoRecord.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.setPage.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.v1.tuiguang.popWindow.setPage.tool.SetPageTool;
import com.frame.abs.business.v1.tuiguang.popWindow.setPage.view.SetPageView;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * (流程)设置页消息响应逻辑中心类
 * 承载什么:承载消息响应逻辑
 * 对外暴露什么:响应相关消息
 */
public class SetPageBzHandle extends ComponentBase
{
	/**
	 * 依次交给各消息处理方法，直到有一个处理了该消息
	 */
	public boolean receiveMsg(String id, String msg, Object parameter)
	{
		// 打开设置页消息处理
		boolean result=openSetPageMsgDeal(id,msg,parameter);
		// A handler runs only when every earlier one returned false. A new handler placed earlier
		// in the chain therefore gets first claim on any message it matches.
		if(result==false)
		{
			// 设置页打开消息处理
			result=pageOpenMsgDeal(id,msg,parameter);
			if(result==false)
			{
				// 客服点击消息处理
				result=kfButtonClickMsgDeal(id,msg,parameter);
				if(result==false)
				{
					//隐私协议点击消息处理
					result=ysButtonClickMsgDeal(id,msg,parameter);
					if(result==false)
					{
						// 用户协议点击消息处理
						result=userYsButtonClickMsgDeal(id,msg,parameter);
						if(result==false)
						{
							// 复制用户按钮点击消息处理
							result=copyUserIdButtonClickMsgDeal(id,msg,parameter);
							if(result==false)
							{
								// 关闭按钮点击消息处理
								result=setPageCloseButtonClickMsgDeal(id,msg,parameter);
								if(result==false)
								{
									// 隐私协议返回消息处理
									result=ysBackClickMsgDeal(id,msg,parameter);
									if(result==false)
									{
										// 用户协议返回消息处理
										result=userYsBackClickMsgDeal(id,msg,parameter);
										if(result==false)
										{
											// 切换音效开关
											result=closeVioceButtonClickMsgDeal(id,msg,parameter);
											if(result==false)
											{
												// 用户协议页打开消息处理
												result=openUserYsPageMsgDeal(id,msg,parameter);
												if(result==false)
												{
													// 隐私协议页打开消息处理
													result=openYsPageMsgDeal(id,msg,parameter);
													if(result==false)
													{
														// 备案按钮点击消息处理
														result=beianButtonClickMsgDeal(id,msg,parameter);
														if(result==false)
														{
															result=false;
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
		
		
		// True exactly when one handler matched and acted, false when the message fell through
		// every check.
		return result;
	}
	
	/**
	 * 作用:
	 * 打开设置页消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean openSetPageMsgDeal(String id, String msg, Object parameter)
	{
		// Every handler starts from false and sets true only inside its matching branch;
		// receiveMsg uses that flag to stop the chain.
		boolean result=false;
		
		// This check uses msg alone and ignores id, so the open-settings message opens the page
		// whatever id it carries. A null msg throws NullPointerException here, before any handler
		// runs.
		if(msg.equals(BzMsgKeyDefine.OPEN_SET_PAGE))
		{
			// 获取示图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 打开页面
			setPageView.openSetPage();
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 隐私协议页打开消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean openYsPageMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// This reacts to the privacy page's own PAGE_OPEN message rather than to the button click,
		// so the text is filled in each time that page opens.
		if(msg.equals("PAGE_OPEN")&&id.equals(SetPageView.YS_AGREEMENT_PAGE))
		{
			// 获取视图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 基础配置
			AppBaseConfig appBaseConfig=(AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
			PackageInfo packageInfo=(PackageInfo)Factoray.getInstance().getModel("PackageInfo");
			
			// A version type of "ordinary" selects the store text, getPrivacyAgreementStore. Any
			// other value selects getPrivacyAgreement. A null version type throws
			// NullPointerException.
			if(packageInfo.getVersionType().equals("ordinary"))
			{
				// 商店用版本
				setPageView.setYsAgreement(appBaseConfig.getPrivacyAgreementStore());
			}
			else
			{
				setPageView.setYsAgreement(appBaseConfig.getPrivacyAgreement());
			}
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 用户协议页打开消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean openUserYsPageMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		if(msg.equals("PAGE_OPEN")&&id.equals(SetPageView.USER_YS_AGREEMENT_PAGE))
		{
			// 获取视图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 基础配置
			AppBaseConfig appBaseConfig=(AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
			PackageInfo packageInfo=(PackageInfo)Factoray.getInstance().getModel("PackageInfo");
			
			// Same split as the privacy page: "ordinary" gets the store user agreement, and any
			// other version type gets the default one.
			if(packageInfo.getVersionType().equals("ordinary"))
			{
				// 商店用版本
				setPageView.setUserAgreement(appBaseConfig.getUserAgreementStore());
			}
			else
			{
				setPageView.setUserAgreement(appBaseConfig.getUserAgreement());
			}
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 隐私协议返回消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean ysBackClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// The back button id is an inline literal, not a SetPageView constant, so renaming that
		// control means changing this string.
		if(msg.equals("MSG_CLICK")&&id.equals("隐私协议页-标题层-返回"))
		{
			// 获取视图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 关闭页面
			setPageView.closeYs();
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 用户协议返回消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean userYsBackClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// The inline id must match the user agreement page's back button exactly, or the click
		// falls through every handler and receiveMsg returns false.
		if(msg.equals("MSG_CLICK")&&id.equals("用户协议页-标题层-返回"))
		{
			// 获取视图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 关闭页面
			setPageView.closeUserYs();
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 设置页打开消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean pageOpenMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// Runs each time the settings page opens and refreshes the view from PersonInfoRecord, so
		// it shows the latest saved values rather than leftovers from the previous opening.
		if(msg.equals("PAGE_OPEN")&&id.equals(SetPageView.SET_PAGE_CODE))
		{
			// 获取视图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 个人信息
			PersonInfoRecord personInfoRecord=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
			
			// 显示用户Id
			String userId=personInfoRecord.getUserId();
			// The switch is then set from isOpenVoice, the same flag the toggle handler writes, so
			// the shown state matches what was last saved.
			setPageView.setUserId(userId);
			
			// 打开关闭数据
			setPageView.setCloseVoiceState(personInfoRecord.isOpenVoice());
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 设置页关闭消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean setPageCloseButtonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// This handler closes only the settings page. The agreement pages have their own back
		// handlers above.
		if(msg.equals("MSG_CLICK")&&id.equals(SetPageView.CLOSE_BUTTON_CODE))
		{
			// 获取视图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 关闭
			setPageView.closeSetPage();
			
			result=true;
		}
		
		
		return result;
	}
	
	/**
	 * 作用:
	 * 复制用户操作
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean copyUserIdButtonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// Copying is delegated to SetPageTool.copyUserId. This handler does not read the user id
		// itself.
		if(msg.equals("MSG_CLICK")&&id.equals(SetPageView.COPY_BUTTON_CODE))
		{
			// 获取设置页面工具类
			SetPageTool setPageTool=(SetPageTool)Factoray.getInstance().getTool(BzDefine.SetPageTool);
			
			// 复制
			setPageTool.copyUserId();
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 切换音效开关
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean closeVioceButtonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// The view is the source of truth for the switch. It is flipped first and then read back,
		// so the saved value is the new state: a switch showing true becomes false, and false is
		// passed to setOpenVoice.
		if(msg.equals("MSG_CLICK")&&id.equals(SetPageView.CLOSE_VOICE_BUTTON_CODE))
		{
			// 获取视图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 取反
			setPageView.setCloseVoiceState(!setPageView.getCloseVoiceState());
			
			// 记录数据
			PersonInfoRecord personInfoRecord=(PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
			personInfoRecord.setOpenVoice(setPageView.getCloseVoiceState());
			// writeFile is called after the field is set, so the record it writes holds the
			// toggled value that the next settings page open reads back.
			personInfoRecord.writeFile();
			
			result=true;
		}
		
		
		return result;
	}
	
	/**
	 * 作用:
	 * 客服点击消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean kfButtonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// Opening customer service is delegated entirely to SetPageTool.openKf.
		if(msg.equals("MSG_CLICK")&&id.equals(SetPageView.KF_BUTTON_CODE))
		{
			// 获取设置页面工具类
			SetPageTool setPageTool=(SetPageTool)Factoray.getInstance().getTool(BzDefine.SetPageTool);
			
			// 打开客服
			setPageTool.openKf();
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 隐私协议点击消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean ysButtonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// This only opens the privacy page. Its text is filled later by openYsPageMsgDeal, when
		// that page reports PAGE_OPEN.
		if(msg.equals("MSG_CLICK")&&id.equals(SetPageView.YS_BUTTON_CODE))
		{
			// 获取视图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 打开隐私协议
			setPageView.openYs();
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 备案界面打开
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean beianButtonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// The filing control id is an inline literal. On a match, the handler opens the filing
		// address from AppBaseConfig in the system browser.
		if(msg.equals("MSG_CLICK")&&id.equals("设置弹窗-内容层-备案号"))
		{
			// Logged at warning level on every click of the filing control.
			SystemTool.LogWarn("打开备案信息");
			// 获取备案信息
			AppBaseConfig appBaseConfig=(AppBaseConfig)Factoray.getInstance().getModel("AppBaseConfig");
			// 打开浏览器
			SystemTool.openBrowser(appBaseConfig.getFilingAddress());
			
			result=true;
		}
		
		return result;
	}
	
	/**
	 * 作用:
	 * 用户协议点击消息处理
	 * @param id
	 * @param msg
	 * @param parameter
	 * @return
	 */
	public boolean userYsButtonClickMsgDeal(String id, String msg, Object parameter)
	{
		boolean result=false;
		
		// This only opens the user agreement page. Its text is filled later by
		// openUserYsPageMsgDeal, when that page reports PAGE_OPEN.
		if(msg.equals("MSG_CLICK")&&id.equals(SetPageView.USER_YS_BUTTON_CODE))
		{
			// 获取视图
			SetPageView setPageView=(SetPageView)Factoray.getInstance().getViewObj(BzDefine.SetPageView);
			
			// 打开用户协议
			setPageView.openUserYs();
			
			result=true;
		}
		
		return result;
	}
	
}
