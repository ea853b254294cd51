/*
 * Fills the floating window's info page: app logo, app name, then a loading placeholder in the
 * content view, each view fetched by name from the framework factory. The logo comes from a saved
 * "appIcon.png" file or, when that file is absent, from the installed app's icon, which is saved
 * for later calls.
 */
package com.seltarel.land.business.tool.suspendedWindowFactory.infoPage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowContentPageView;
import com.seltarel.land.business.view.suspendedWindowFactory.page.SuspendedWindowPageView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.ImageTool;

public class SuspendedWindowPageTool extends ToolsObjectBase{

	public String idCard = "SuspendedWindowPageTool";
	public SuspendedWindowPageTool(){}

	/**
	 * Logo and name are set before the loading template is added, so the header is filled before
	 * content loading starts.
	 */
	public void showContent(){
		this.setAppLogoInfo();
		this.setAppNameInfo();
		this.addTemplate();
	}

	public void setAppLogoInfo(){
		SuspendedWindowPageView infoPageView = (SuspendedWindowPageView)Factoray.getInstance().getTool("SuspendedWindowPageView");
		infoPageView.setAppLogoInfo(this.getAppIconPath());
	}

	/**
	 * Returns the bare name "appIcon.png", not a full path, or "" when extraction or saving
	 * throws. For example, an icon that is not a BitmapDrawable fails the cast and yields "".
	 */
	protected String getAppIconPath(){
		String appIconPath = "";
		String path = EnvironmentTool.getInstance().getOfficialDir();
		// When the file already exists, decoding and saving are skipped, so the icon is extracted
		// at most once while the file remains.
		if (BzSystemTool.checkFileIsExists("appIcon.png")){
			appIconPath = "appIcon.png";
			return appIconPath;
		}
		try {
			Context context = EnvironmentTool.getInstance().getApplicationContext();
			PackageManager packageManager = context.getPackageManager();
			BitmapDrawable appIcon = (BitmapDrawable) packageManager.getApplicationIcon(context.getApplicationInfo());
			Bitmap bitmap = appIcon.getBitmap();
			ImageTool imageTool = (ImageTool)Factoray.getInstance().getTool(FrameKeyDefine.ImageTool);
			// The bitmap is saved to the directory read from getOfficialDir, under the same name
			// returned below.
			imageTool.saveBitmap(path,"appIcon.png",bitmap);
		}
		catch (Exception e){
			return "";
		}

		appIconPath = "appIcon.png";
		return appIconPath;
	}

	protected void setAppNameInfo(){
		SuspendedWindowPageView infoPageView = (SuspendedWindowPageView)Factoray.getInstance().getTool("SuspendedWindowPageView");
		Context context = EnvironmentTool.getInstance().getApplicationContext();
		// This fixed default stays as the name only if reading the label throws; the exception is
		// swallowed.
		String appName = "星球乐园";
		try {
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			appName = applicationInfo.loadLabel(context.getPackageManager()).toString();
		}
		catch (Exception e){}
		infoPageView.setAppNameInfo(appName);
	}

	protected void addTemplate(){
		SuspendedWindowContentPageView suspendedWindowContentPageView = (SuspendedWindowContentPageView)Factoray.getInstance().getTool("SuspendedWindowContentPageView");
		suspendedWindowContentPageView.addLoadingTemplate();
	}

	protected TaskBase getTaskObj(){
		TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
		return taskFallPageOpenRecords.getTaskBase();
	}

	protected void addNetworkAnomalyTemplate(){
		if (getTaskObj() == null) { //未取到到任务数据表示网络异常
			SuspendedWindowContentPageView suspendedWindowContentPageView = (SuspendedWindowContentPageView) Factoray.getInstance().getTool("SuspendedWindowContentPageView");
			suspendedWindowContentPageView.addNetworkAnomalyTemplate();
		}
	}
}
