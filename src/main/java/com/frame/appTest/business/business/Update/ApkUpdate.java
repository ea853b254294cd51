/*
 * Drives the forced app-package upgrade dialog. beganUpdate fetches the server config, local
 * config and downloader tools, then posts an "openUpdateApkWind" message. receiveMsg routes every
 * incoming message through a chain of handlers, and the first one that returns true consumes it.
 * Clicking the upgrade button either installs a package that already passed apkIsDown or starts an
 * asynchronous download into the temp folder under the official directory; the download listener
 * reports back by posting success or failure messages, which lead to the install button or the
 * failure layer with retry and customer-service buttons. The package path is rebuilt from the
 * server's version each time it is needed, so serverConfigObj must be set by beganUpdate before
 * any handler runs.
 */
package com.frame.appTest.business.business.Update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.frame.appTest.MsgKeyDefine;
import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.MessageKey;
import com.frame.appTest.business.tool.StateManage.StateMachine;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.business.tool.resversion.LocalVersionConfig;
import com.frame.appTest.business.tool.resversion.ServerVersionConfig;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AppBaseConfig;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.Md5ToolFile;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.frame.iteration.tools.http.HttpListener;
import com.frame.appTest.frame.iteration.tools.weixin.WeiXinApi;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.UIManager;
import com.frame.appTest.ui.iteration.control.PopWarnView;
import com.frame.appTest.ui.iteration.control.UIBaseView;
import com.frame.appTest.ui.iteration.control.UIButtonView;
import com.frame.appTest.ui.iteration.control.UIPageBaseView;
import com.frame.appTest.ui.iteration.control.UIProgressView;
import com.frame.appTest.ui.iteration.control.UITextView;

import java.io.File;

public class ApkUpdate extends UpdateBase
{
	/**
	 * Path of the package file for the server's version; getApkMd5, getApkSize, beganDown and
	 * reloadDown each rewrite it before use.
	 */
	protected String apkPath;
	
	/**
	 * Offers the message to each handler in turn and stops at the first that claims it; only
	 * unclaimed messages reach UpdateBase. Each click handler tests its own control name, so
	 * beganDown is the one that sees upgrade-button clicks.
	 */
	@Override
	public boolean receiveMsg(String msgExtra,String msgType,Object msgData)
	{
		boolean bRet = beganDown(msgExtra,msgType,msgData);
		if(bRet)
			return bRet;
		
		bRet = openUpdateWind(msgExtra,msgType,msgData); 
		if(bRet)
			return bRet;
		
		bRet = downSuc(msgExtra,msgType,msgData);
		if(bRet)
			return bRet;
		
		bRet = downFail(msgExtra,msgType,msgData);
		if(bRet)
			return bRet;
		
		bRet = installApp(msgExtra,msgType,msgData);
		if(bRet)
			return bRet;
		
		bRet = reload(msgExtra,msgType,msgData);
		if(bRet)
			return bRet;
		
		bRet = goOfficialWebite(msgExtra,msgType,msgData);
		if(bRet)
			return bRet;
		
		bRet = reloadDown(msgExtra,msgType,msgData);
		if(bRet)
			return bRet;
		
		bRet = qqCustomerService(msgExtra,msgType,msgData);
		if(bRet)
			return bRet;
		
		bRet = wxCustomerService(msgExtra,msgType,msgData);
		if(bRet)
			return bRet;
		
		return super.receiveMsg(msgExtra,msgType,msgData);
	}

	protected boolean goOfficialWebite(String msgExtra,String msgType,Object msgData)
	{
		// A click on the dialog's hint text opens the official website taken from the server
		// config.
		if(msgType.equals("MSG_CLICK")&&msgExtra.equals("强制升级弹窗内容层-提示文本"))
		{
			SystemTool.openBrowser(serverConfigObj.getOfficeWebsite());
			return true;
		}
		
		return false;
	}
	
	
	protected boolean reload(String msgExtra,String msgType,Object msgData)
	{
		// Fires on the confirm button of the popup opened by openWarn, which tags that popup with
		// the same user data string. It then shows the failure layer just as downFail does.
		// msgData must be a UIBaseView whose user data is a String.
		if(msgType.equals("POPWIND_SURE")&&((String)((UIBaseView)msgData).getUserData()).equals("下载apk失败"))
		{
			SystemTool.LogWarn("apk下载失败，请重试: ");
			setShowContent("2");
			setFailTxt("失败原因：下载apk失败");
			return true;
		}
		
		return false;
	}
	
	public boolean downSuc(String msgExtra,String msgType,Object msgData)
	{
		// Posted by the download listener's onSuccess. A file that passes apkIsDown turns the
		// button into the install action; otherwise the failure layer shows the mismatch reason.
		// Either way the message is consumed.
		if(msgType.equals(MessageKey.APK_DOWN_SUC))
		{
			if(apkIsDown())
			{
				updateButtonText("立即安装");
				updateButtonState(true);
			}
			else
			{
				setShowContent("2");
				setFailTxt("失败原因：apkMd5不匹配，请重试");
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 安装安装的权限申请
	 */
	private void openInstallPermission()
	{
		Intent intente = null;
		// From API 26 the user must let this app install unknown packages, so that per-app setting
		// screen is opened; older versions get the general security settings. The result returns
		// to the activity under the INSTALL_PROMIS request code.
		if (Build.VERSION.SDK_INT >= 26)
		{
		    intente = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:"+EnvironmentTool.getInstance().getApplicationContext().getPackageName()));
		}
		else
		{
			intente = new Intent(Settings.ACTION_SECURITY_SETTINGS, Uri.parse("package:"+EnvironmentTool.getInstance().getApplicationContext().getPackageName()));
		}
		EnvironmentTool.getInstance().getActivity().startActivityForResult(intente, MsgKeyDefine.INSTALL_PROMIS);
	}
	
	/**
	 * 获得安装权限后打开apk安装界面
	 */
	protected boolean installApp(String msgExtra,String msgType,Object msgData)
	{
		// Reached from install when the permission is already held, or through a message of this
		// type. The file path is rebuilt from the server's version.
		if(msgType.equals("INSTALL_PROMIS_SUC"))
		{
			String apkPath=EnvironmentTool.getInstance().getOfficialDir()+"/temp/51Game"+"_"+serverConfigObj.getApkVersion()+".apk";
			File stopApp = new File(apkPath);  
			
			Intent it = new Intent(Intent.ACTION_VIEW);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Context appContext = EnvironmentTool.getInstance().getApplicationContext();
			//Android 7.0 适配
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri contentUri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", stopApp);
				it.setDataAndType(contentUri, "application/vnd.android.package-archive");
			}
			else
				it.setDataAndType(Uri.fromFile(stopApp), "application/vnd.android.package-archive");
			// A missing installer activity or a bad URI is only logged; the message still counts
			// as handled.
			try
			{
				appContext.startActivity(it);
			}catch(Exception error) 
			{
				error.printStackTrace();
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Below API 26 there is no per-app install permission, so installing proceeds directly.
	 * Otherwise the package manager is asked, and the settings screen opens when the permission is
	 * missing. Always returns true, even after a logged exception.
	 */
	protected boolean install(String apkPath)
	{
		try
		{
			boolean bInstall = Build.VERSION.SDK_INT < 26 || EnvironmentTool.getInstance().getApplicationContext().getPackageManager().canRequestPackageInstalls(); 
			if(!bInstall)
			{
				//没有权限
				openInstallPermission();
			}
			else
				installApp("","INSTALL_PROMIS_SUC",null);
		}
		catch(Exception error)
		{
			error.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Shows the shared confirm popup on the UI thread and tags it with the download-failure user
	 * data, so that its confirm button is routed to reload.
	 */
	protected void openWarn(String txt)
	{
		Runnable runnable = new Runnable()
		{
            public void run() 
            {
            	UIManager uiMgr = (UIManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
    			uiMgr.openToastWindow("确定提示弹窗模板");
    			PopWarnView warnObj = (PopWarnView)FactoryUI.getInstance().getControl("确定提示弹窗模板",UIKeyDefine.PopWarnView);
    			
    			UIBaseView baseObj = (UIBaseView)warnObj;
    			baseObj.setUserData("下载apk失败");
    			warnObj.setTitle("温馨提示");
    			warnObj.setDescription(txt);
    			warnObj.setSureText("确定");
            }
        };
        EnvironmentTool.getInstance().getActivity().runOnUiThread(runnable);
	}
	
	public boolean downFail(String msgExtra,String msgType,Object msgData)
	{
		// Posted by the download listener's onFailure; shows the failure layer with its reason
		// text and retry button.
		if(msgType.equals(MessageKey.APK_DOWN_FAIL))
		{
			SystemTool.LogWarn("apk下载失败，请重试: ");
			setShowContent("2");
			setFailTxt("失败原因：下载apk失败");
			return true;
		}
		return false;
	}
	
	protected String 	getApkMd5()
	{
		// Stays empty when the file doesn't exist, so a comparison against a non-empty server
		// value then fails.
		String md5 = "";
		apkPath = EnvironmentTool.getInstance().getOfficialDir()+"/temp/51Game"+"_"+serverConfigObj.getApkVersion()+".apk";
		if(new File(apkPath).exists())
		{
			Md5ToolFile md5Tool = new Md5ToolFile();
			md5Tool.setPlainTextPath(apkPath);
			md5Tool.encryption();
			md5 = md5Tool.getCipherText();
		}
		return md5;
	}
	
	/**
	 * Returns the file length in bytes as an int, forced to 0 when the path is missing or is a
	 * directory.
	 */
	protected int getApkSize()
	{
		apkPath = EnvironmentTool.getInstance().getOfficialDir()+"/temp/51Game"+"_"+serverConfigObj.getApkVersion()+".apk";
		File apkFile = new File(apkPath);
		int iFileLength = (int)apkFile.length();

        try
        {
            if (apkFile.exists() && !apkFile.isDirectory())
            {
                
            }
            else
            {
                iFileLength = 0;
            }
        } catch (Exception e)
        {
        }
		return iFileLength;
	}
	
	/**
	 * Decides whether the downloaded package can be installed. A file the SystemTool check reports
	 * as damaged is deleted and rejected, and a missing or empty file is rejected as well.
	 */
	protected boolean apkIsDown()
	{
		//先看是否有apk存在
		//有则校验是否可以使用
        File temp = new File(EnvironmentTool.getInstance().getOfficialDir()+"/temp/51Game"+"_"+serverConfigObj.getApkVersion()+".apk");

        //apk已损坏则删除
        if(temp.exists() == true && SystemTool.isApkDamage(temp.getPath()) == true)
        {
			temp.delete();
			
			return false;
        }
        
        int iSize = getApkSize();

		String apkMd5 = serverConfigObj.getApkMd5();
		
        // With a non-empty file and no server value, the file is accepted as it is.
        if(iSize > 0)
        {
			if(apkMd5 != null && apkMd5.isEmpty() == false)
			{
				int remoteSize = 0;
				
				try
				{
					// The server's MD5 field is first tried as an expected size in bytes: "2048"
					// parses and accepts only a 2048-byte file. A hex digest throws
					// NumberFormatException instead and falls through to a case-insensitive
					// comparison with the file's MD5.
					remoteSize=Integer.parseInt(apkMd5);
				}
				catch(Exception error)
				{
					return apkMd5.equalsIgnoreCase(getApkMd5());
				}
			
				if(remoteSize != iSize)
				{
                	return false;
				}
				
				return true;
			}
			
			return true;
        }
        else
        {
			return false;
        }
	}
	
	protected boolean openUpdateWind(String msgExtra,String msgType,Object msgData)
	{
		// Handles the message posted by beganUpdate. It opens the dialog page, fills in its texts,
		// shows the upgrade layer and labels the button by whether a valid package is already
		// present. The label is also stored as the button's user data, which beganDown reads to
		// choose between install and download.
		if(msgType.equals("openUpdateApkWind"))
		{
			UIManager uiMgr = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
			uiMgr.openPage("强制升级弹窗");
			initWarnText();
			setShowContent("1");
			
			if(apkIsDown())
			{
				updateButtonText("立即安装");
				updateButtonState(true);
			}
			else
			{
				updateButtonText("立即升级");
				updateButtonState(true);
			}
			
			return true;
		}
		return false;
	}
	
	protected boolean updateWindState(boolean bIsVisible)
	{
		// Opens the dialog page first so that its control exists, then shows or closes it.
		FactoryUI ui = Factoray.getInstance().getUiObject();
		UIManager uiMgr = (UIManager)ui.getBussiness(UIKeyDefine.UIManager);
		
		uiMgr.openPage("强制升级弹窗");	
		UIPageBaseView updatePage = (UIPageBaseView)ui.getControl("强制升级弹窗",UIKeyDefine.Page);
		if(bIsVisible)
			updatePage.setShowMode(UIBaseView.SH_SHOW);
		else
			updatePage.setShowMode(UIBaseView.SH_CLOSE);
		
		return true;
	}
	
	/**
	 * Resets the dialog: update notes and version title come from the server config, and the
	 * progress text and bar start at 0.
	 */
	protected boolean initWarnText()
	{
		FactoryUI ui = Factoray.getInstance().getUiObject();
		UIManager uiMgr = (UIManager)ui.getBussiness(UIKeyDefine.UIManager);
		
		UITextView textObj = (UITextView)ui.getControl("强制升级弹窗内容层-内容",UIKeyDefine.TextView);
		textObj.setText(serverConfigObj.getUpdateContent());
		
		UITextView progressObj = (UITextView)ui.getControl("升级弹窗内容层-下载进度数据",UIKeyDefine.TextView);
		progressObj.setText("0%");
		
		UIProgressView progess = (UIProgressView)ui.getControl("升级弹窗内容层-进度条",UIKeyDefine.ProgressView);
		progess.setProgess(0);
		
		UITextView verObj = (UITextView)ui.getControl("强制升级弹窗内容层-标题",UIKeyDefine.TextView);
		verObj.setText("最新版本："+serverConfigObj.getApkVersion());
		return true;
	}
	
	@Override
	public boolean beganUpdate()
	{
		// These tools must be fetched before the message is sent, because every handler reads
		// serverConfigObj or downloadObj.
		serverConfigObj = (ServerVersionConfig)Factoray.getInstance().getTool(BussinessObjKey.SERVER_VERSION_CONFIG);
		localConfigObj = (LocalVersionConfig)Factoray.getInstance().getTool(BussinessObjKey.LOCAL_VERSION_CONFIG);
		downloadObj = (Download)Factoray.getInstance().getTool(FrameKeyDefine.Download);
		
		//发送一个动作通知
		Factoray.getInstance().getMsgObject().sendMessage("openUpdateApkWind","","","");
		return true;
	}
	
	protected boolean beganDown(String msgExtra,String msgType,Object msgData)
	{
		if(msgType.equals("MSG_CLICK")&&msgExtra.equals("强制升级弹窗内容层-升级按钮"))
		{
			// A button labelled for install goes straight to install. Any other label, or a click
			// that carries no view, starts a download.
			if(msgData != null)
			{
				String sBtnName = (String)((UIBaseView)msgData).getUserData();
				if(sBtnName != null && sBtnName.equals("立即安装"))
				{
					String apkPath=EnvironmentTool.getInstance().getOfficialDir()+"/temp/51Game"+"_"+serverConfigObj.getApkVersion()+".apk";
					install(apkPath);
					return true;
				}
			}

			// Hides the button layer and shows the progress bar while the download runs.
			updateButtonState(false);
			
			File fileTemp = new File(EnvironmentTool.getInstance().getOfficialDir(),"temp");
			// The target folder has to exist before the downloader writes into it; mkdirs does
			// nothing when it already does.
			fileTemp.mkdirs();
			
			HttpListener listener = new HttpListener()
			{
				public void onProgress(String url, long current, long total, Object target)
				{
					// Progress values go through updateProgress, which drops anything outside 0 to
					// 100.
					int iProgress = (int)current/100;
					updateProgress(iProgress);
				}
				
				// The callbacks don't touch the dialog themselves; they post messages that come
				// back through receiveMsg to downSuc or downFail.
				public void onSuccess(String url, String text, Object target)
				{
					Factoray.getInstance().getMsgObject().sendMessage(MessageKey.APK_DOWN_SUC,"","","");
				}
				
				public void onFailure(String url, String error, Object target)
				{
					Factoray.getInstance().getMsgObject().sendMessage(MessageKey.APK_DOWN_FAIL,"","","");
				}
				
				// The byte-array success callback is left empty; only the text variant posts the
				// result.
				public void onSuccess(String url, byte[] bytes, Object target)
				{
				}
			};
		
			apkPath=EnvironmentTool.getInstance().getOfficialDir()+"/temp/51Game"+"_"+serverConfigObj.getApkVersion()+".apk";
			configUrl = serverConfigObj.getDownloadUrl();

			// The task key ends in the current time in milliseconds, so each attempt gets a
			// distinct name.
			downloadObj.beganAsynDowload(configUrl,BussinessObjKey.UPDATE_OBJ+"_"+System.currentTimeMillis(),apkPath,listener,"");
			return true;
		}
		
		return false;
	}

	protected boolean reloadDown(String msgExtra,String msgType,Object msgData)
	{
		// Retry from the failure layer: returns to the upgrade layer and starts the same download
		// as beganDown, adding a short toast on success.
		if(msgType.equals("MSG_CLICK")&&msgExtra.equals("强制升级弹窗内容层-失败按钮层-重新下载按钮"))
		{
			setShowContent("1");
			updateButtonState(false);
			
			File fileTemp = new File(EnvironmentTool.getInstance().getOfficialDir(),"temp");
			fileTemp.mkdirs();
			
			HttpListener listener = new HttpListener()
			{
				public void onProgress(String url, long current, long total, Object target)
				{
					int iProgress = (int)current/100;
					updateProgress(iProgress);
				}
				
				public void onSuccess(String url, String text, Object target)
				{
					Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
					Factoray.getInstance().getMsgObject().sendMessage(MessageKey.APK_DOWN_SUC,"","","");
				}
				
				public void onFailure(String url, String error, Object target)
				{
					Factoray.getInstance().getMsgObject().sendMessage(MessageKey.APK_DOWN_FAIL,"","","");
				}
				
				public void onSuccess(String url, byte[] bytes, Object target)
				{
				}
			};
		
			apkPath=EnvironmentTool.getInstance().getOfficialDir()+"/temp/51Game"+"_"+serverConfigObj.getApkVersion()+".apk";
			configUrl = serverConfigObj.getDownloadUrl();
			downloadObj.beganAsynDowload(configUrl,BussinessObjKey.UPDATE_OBJ+"_"+System.currentTimeMillis(),apkPath,listener,"");
			return true;
		}
		
		return false;
	}
	
	/**
	 * Last percentage written to the progress text; lets updateProgress skip rewriting the text
	 * when the value hasn't changed.
	 */
	protected int iLastProgress = 0;
	
	protected boolean qqCustomerService(String msgExtra,String msgType,Object msgData)
	{
		// Consumes the QQ customer-service click without any further action.
		if(msgType.equals("MSG_CLICK")&&msgExtra.equals("强制升级弹窗内容层-失败按钮层-QQ客服"))
		{
			return true;
		}
		return false;
	}
	
	protected boolean wxCustomerService(String msgExtra,String msgType,Object msgData)
	{
		if(msgType.equals("MSG_CLICK")&&msgExtra.equals("强制升级弹窗内容层-失败按钮层-微信客服"))
		{
			// Opens the customer-service chat with the enterprise account and service id from the
			// app base config.
			WeiXinApi weixinObj = (WeiXinApi)Factoray.getInstance().getTool(FrameKeyDefine.WeiXinApi);
			AppBaseConfig appCfg = (AppBaseConfig)Factoray.getInstance().getTool("APP_BASE_CONFIG");
			weixinObj.openKefu(appCfg.getWxEnterpriseAccount(),appCfg.getWxCustomerService());
			return true;
		}
		return false;
	}
	
	protected  boolean  updateProgress(int iProgress)
	{
		// Posts the work to the UI thread, so the listener can call this from any thread. The bar
		// is set on every in-range call, but the text only when the value differs from
		// iLastProgress; for example, repeated calls with 40 write "40%" once.
		Runnable runnable = new Runnable()
		{
            public void run() 
            {
            	if(!(iProgress >= 0 && iProgress<=100))
            		return;
            	
            	FactoryUI factroy = Factoray.getInstance().getUiObject();
    			UIManager uiMgr = (UIManager)factroy.getBussiness(UIKeyDefine.UIManager);
    			
    			UIProgressView progess = (UIProgressView)factroy.getControl("升级弹窗内容层-进度条",UIKeyDefine.ProgressView);
    			progess.setProgess(iProgress);
    			
    			if(iProgress==iLastProgress)
    				return;
    			
    			try
    			{
    				//iProgress是回调里面获得的值，显示进度的百分比
    				UITextView progress = (UITextView)factroy.getControl("升级弹窗内容层-下载进度数据",UIKeyDefine.TextView);
    				progress.setText(iProgress + "%");
    			}
    			catch(Exception error)
    			{
    				error.printStackTrace();
    			}
    			
    			iLastProgress = iProgress;
            }
        };
        EnvironmentTool.getInstance().getActivity().runOnUiThread(runnable);
		return true;
	}
	
	/**
	 * There is nothing to replace for a package upgrade, so this step reports success at once.
	 */
	@Override
	protected boolean repleace()
	{
		return true;
	}
	
	/**
	 * Always reports that an update is needed.
	 */
	@Override
	protected boolean isUpdate()
	{
		return true;
	}

	/**
	 * Marks the apk state in the state machine as active.
	 */
	@Override
	protected boolean exchangeState()
	{
		StateMachineManage stateMgr = (StateMachineManage)Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
		stateMgr.setState(StateMachineManage.StateMachineKey.apkState,StateMachine.State.active);
		return true;
	}
	
	protected void setShowContent(String iState)
	{
		// Closes both the upgrade and failure layers first, then shows one of them: "1" shows the
		// upgrade layer, and "2" shows the failure layer with its retry button relabelled. Any
		// other value leaves both layers closed.
		FactoryUI fac= Factoray.getInstance().getUiObject();
		
		//升级的层不显示
		UIPageBaseView updateLayer = (UIPageBaseView)fac.getControl("强制升级弹窗内容层-升级层",UIKeyDefine.Page);
		updateLayer.setShowMode(UIBaseView.SH_CLOSE);
		//失败的层不显示
		UIPageBaseView faillayer = (UIPageBaseView)fac.getControl("强制升级弹窗内容层-失败层",UIKeyDefine.Page);
		faillayer.setShowMode(UIBaseView.SH_CLOSE);
		
		switch(iState)
		{
			case "1"://升级
				updateLayer.setShowMode(UIBaseView.SH_SHOW);
				break;
			case "2"://失败
				faillayer.setShowMode(UIBaseView.SH_SHOW);
				setReloadDownTxt();
				break;
		}
	}
	
	protected void	setFailTxt(String txt)
	{
		FactoryUI fac= Factoray.getInstance().getUiObject();
		UITextView faillayer = (UITextView)fac.getControl("强制升级弹窗内容层-失败层-内容",UIKeyDefine.TextView);
		faillayer.setText(txt);
	}
	
	protected void	setReloadDownTxt()
	{
		FactoryUI fac= Factoray.getInstance().getUiObject();
		UIButtonView btnText = (UIButtonView)fac.getControl("强制升级弹窗内容层-失败按钮层-重新下载按钮",UIKeyDefine.Button);
		btnText.setUserData("重新下载");
		btnText.setText("重新下载");
		
	}
	
	protected void updateButtonText(String txt)
	{
		FactoryUI factroy = Factoray.getInstance().getUiObject();
		// Null or empty text is ignored. The text also goes into the button's user data, because
		// beganDown branches on it.
		if(txt == null || txt.isEmpty())
			return;
			
		UIButtonView button = (UIButtonView)factroy.getControl("强制升级弹窗内容层-升级按钮",UIKeyDefine.Button);
		button.setUserData(txt);
		button.setText(txt);
	}
	
	protected void updateButtonState(boolean bIsCanPress)
	{
		FactoryUI factroy = Factoray.getInstance().getUiObject();
		UIManager uiMgr = (UIManager)factroy.getBussiness(UIKeyDefine.UIManager);
			
		// true shows the button layer and hides the progress bar; false does the reverse while a
		// download runs.
		if(bIsCanPress)
		{
			//隐藏进度条，显示按钮
			UIPageBaseView progressLayer = (UIPageBaseView)factroy.getControl("升级弹窗内容层-进度条层",UIKeyDefine.Page);
			progressLayer.setShowMode(UIBaseView.SH_CLOSE);
			
			UIPageBaseView sureBtntLayer = (UIPageBaseView)factroy.getControl("强制升级弹窗内容层-升级按钮层",UIKeyDefine.Page);
			sureBtntLayer.setShowMode(UIBaseView.SH_SHOW);
		}
		else
		{
			//显示进度条，隐藏按钮
			UIPageBaseView progressLayer = (UIPageBaseView)factroy.getControl("升级弹窗内容层-进度条层",UIKeyDefine.Page);
			progressLayer.setShowMode(UIBaseView.SH_SHOW);
			
			UIPageBaseView sureBtntLayer = (UIPageBaseView)factroy.getControl("强制升级弹窗内容层-升级按钮层",UIKeyDefine.Page);
			sureBtntLayer.setShowMode(UIBaseView.SH_CLOSE);
		}
		return;
	}
}
