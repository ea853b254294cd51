/*
 * Builds display data for a step that downloads an app. creatData reads the package name, download
 * URL, local save path and icon URLs from a StepBase. It then works out a single downloadState
 * code from four sources: the file system, the installed apps, a shared progress record and the
 * phase's execution state. creatDownloadList adds the app icon to the base download list when the
 * icon is not yet on disk. Both helper tools are fetched from the Factoray registry in the
 * constructor, so creatData depends on them being registered.
 */
package com.seltarel.land.business.controller.audit.fallPage.bztool.stepData;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.DownloadAppProgressRecords;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class DownloadAppShowData extends StepDataBase{

	
	/**
	 * Shared record of download progress keyed by step objKey, read once in creatData.
	 */
	protected DownloadAppProgressRecords downloadAppProgressRecords;
	protected PhaseGetStateTool phaseGetStateTool;
	protected String appIconOnlineUrl = "";
	protected String appIconLocalUrl = "";
	protected String downloadUrl = "";
	protected String packageName = "";
	protected String localSaveUrl = "";
	protected String downloadDes = "";
	/**
	 * creatData also assigns -2 when the package is installed and -4 when the phase is not in a
	 * runnable state. If none of its checks match, the current value stays, starting at -1.
	 */
	protected int downloadState = -1;
	

	// -3 已下载完成 
	// -1 未下载
	// 0-100 下载进度
	public DownloadAppShowData() {
		super();
		downloadAppProgressRecords = (DownloadAppProgressRecords)Factoray.getInstance().getTool("DownloadAppProgressRecords");
		 
		phaseGetStateTool = (PhaseGetStateTool)Factoray.getInstance().getTool("PhaseGetStateTool");
		
		this.stepType = StepDataBase.StepType.DOWNLOAD_APP;
		this.isResultStep = false;		
	}

	
	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getLocalSaveUrl() {
		return localSaveUrl;
	}

	public void setLocalSaveUrl(String localSaveUrl) {
		this.localSaveUrl = localSaveUrl;
	}
	
	public int getDownloadState() {
		return downloadState;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public String getDownloadDes() {
		return downloadDes;
	}

	public void setDownloadDes(String downloadDes) {
		this.downloadDes = downloadDes;
	}
	


	public String getAppIconOnlineUrl() {
		return appIconOnlineUrl;
	}

	public void setAppIconOnlineUrl(String appIconOnlineUrl) {
		this.appIconOnlineUrl = appIconOnlineUrl;
	}

	public String getAppIconLocalUrl() {
		return appIconLocalUrl;
	}

	public void setAppIconLocalUrl(String appIconLocalUrl) {
		this.appIconLocalUrl = appIconLocalUrl;
	}
	@Override
	public void creatDownloadList() {
		super.creatDownloadList();
		// The icon is queued only when both URLs are set and the local file is missing.
		// super.creatDownloadList has already cleared the list, so this entry is appended after
		// any step-image entry.
		if(!SystemTool.isEmpty(appIconOnlineUrl) && !SystemTool.isEmpty(appIconLocalUrl) )
		{
			if(!BzSystemTool.checkFileIsExists(appIconLocalUrl))
			{
				FileDownload fileDownload = new FileDownload();
				fileDownload.setStatus("0");
				fileDownload.setLocalSaveFile(appIconLocalUrl);
				fileDownload.setHttpUrl(appIconOnlineUrl);
				downloadArrayList.add(fileDownload);				
			}
		}
	}
	@Override
	public void creatData(StepBase stepObj) {
	
		objKey = stepObj.getObjKey();
		stepCode = stepObj.getStepCode();		
		stepDes = stepObj.getStepDes();	
		packageName = stepObj.getPackageName();
		downloadUrl = stepObj.getDownloadUrl();
		localSaveUrl = stepObj.getDownloadLocalUrl();
		downloadDes = stepObj.getDownloadDes();
		appIconOnlineUrl = stepObj.getStepUniversalImageOnlineUrl();
		appIconLocalUrl = stepObj.getStepUniversalImageLoacalUrl();
		// Each check below overwrites downloadState, so precedence runs -4, then progress, then
		// -2, then -3. For example, a downloaded file of an installed app in a playing phase with
		// a negative progress value ends as -2.
		if(BzSystemTool.checkFileIsExists(stepObj.getDownloadLocalUrl()))
		{
			downloadState = -3;
		}	
		if(SystemTool.isInstall(packageName))
		{
			downloadState = -2;
		}	

		// A negative progress value leaves the state from the file and install checks untouched.
		int downloadProgress = downloadAppProgressRecords.getDownloadProgress(stepObj.getObjKey());
		if(downloadProgress >= 0)
		{
			downloadState = downloadProgress;
		}	

		PhaseBase myPhase = (PhaseBase)stepObj.getPhaseObj();
		int exeState = phaseGetStateTool.getPhaseExeState(myPhase);
		
		
		// Any phase state other than playing or auditFailCanReTry forces -4, overriding even a
		// recorded progress value.
		if(exeState != PhaseGetStateTool.State.playing && exeState != PhaseGetStateTool.State.auditFailCanReTry)
		{
			downloadState = -4;
		}
	}

	@Override
	protected String getResult() {
	
		return null;
	}
}
