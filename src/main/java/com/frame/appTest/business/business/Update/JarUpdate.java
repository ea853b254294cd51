/*
 * Updates the dynamically loaded jar and its UI resources. beganUpdate compares the server and
 * local jar versions, then either hands off to the APK update or runs updataResouce. updataResouce
 * chains three steps into a resTemp staging folder: beganDown (download, unzip, rename, archive
 * delete, MD5 check), SourceUpdate's resource steps, and repleace, which moves every staged file
 * into the official directory. On success the server config becomes the local config and the jar
 * state machine goes active. Any failure opens a confirm popup whose confirm event, routed through
 * receiveMsg and reload, reruns the whole chain on a worker thread.
 */
package com.frame.appTest.business.business.Update;

import android.widget.Toast;

import com.frame.appTest.LoadJar;
import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.tool.StateManage.StateMachine;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.business.tool.VersionMatch.JarVersion;
import com.frame.appTest.business.tool.VersionMatch.JarVersionMatchManage;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileManagerTool;
import com.frame.appTest.frame.iteration.tools.FilePathTool;
import com.frame.appTest.frame.iteration.tools.ListDirTool;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.Md5ToolFile;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.ZipTool;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.UIManager;
import com.frame.appTest.ui.iteration.control.PopWarnView;
import com.frame.appTest.ui.iteration.control.UIBaseView;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class JarUpdate extends UpdateBase {
	/**
	 * Name of the staging subdirectory; localTempDir, beganUpdate and repleace all build their
	 * paths from it.
	 */
	protected String tempDir = "resTemp";
	/**
	 * Staging path used by the download, unzip, rename, MD5 and delete steps; SourceUpdate builds
	 * the same path, so both write into one folder that repleace later empties.
	 */
	private String localTempDir = EnvironmentTool.getInstance().getOfficialDir() + "/" + tempDir;
	
	@Override
	public boolean beganUpdate() {
		super.beganUpdate();
		// Returns false only when the server jar is not newer; past this point the method always
		// returns true, even if the APK or jar update fails, because those failures are reported
		// through toasts or the popup instead.
		if(!isUpdate())
		{
			return false;
		}
		// Created before any download writes into it; mkdirs leaves an existing directory
		// untouched.
		new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + tempDir).mkdirs();
		if(isUpdateApk())
		{
			//开始apk更新流程
			ApkUpdate apkUpdate = (ApkUpdate)Factoray.getInstance().getBussiness(BussinessObjKey.APK_UPDATE);
			if(!apkUpdate.beganUpdate())
			{				
				// Toasts are posted to the UI thread because this flow can run on the worker
				// thread that reload starts.
				EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(EnvironmentTool.getInstance().getActivity(), "apk更新失败", Toast.LENGTH_SHORT).show();
						}
					});
			}
		}else{
			SystemTool.LogWarn("更新jar包");
			updataResouce();
		}
		
		return true;
	}

	/**
	 * Runs the jar and resource steps synchronously and stops at the first failure with the retry
	 * popup; files from steps that already ran stay in the staging folder.
	 */
	protected void updataResouce() {
		ApkUpdate apkUpdate = (ApkUpdate)Factoray.getInstance().getBussiness(BussinessObjKey.APK_UPDATE);
		apkUpdate.exchangeState();//如果是跳过了apk更新，则更新一下他的状态
		
		SystemTool.LogWarn("开始更新jar包");
		// beganDown returns true at once when the jar state is already active, so a retry after a
		// later failure does not download the jar again.
		if(!beganDown())
		{
			SystemTool.LogWarn("开始更新jar包失败1");
			downErrorWarn();
			return;
		}
		
		SourceUpdate sourceUpdate = (SourceUpdate)Factoray.getInstance().getBussiness(BussinessObjKey.SOUCE_UPDATE);
		if(!sourceUpdate.beganUpdate())
		{
			SystemTool.LogWarn("开始资源ar包失败2");
			downErrorWarn();
			return;
		}
		
		SystemTool.LogWarn("开始更新jar包开始替换");
		if(!repleace())
		{
			downErrorWarn();
			return;
		}
		// Copies the server config into the local one through a JSON round trip and persists it,
		// so the next isUpdate sees equal versions and returns false.
		this.localConfigObj.jsonToObj(serverConfigObj.objToJson());
		this.localConfigObj.update();
		exchangeState();
		// This checks the manager's overall state, not only the jar machine set just above, so the
		// popup can appear even after the files were replaced.
		if(((StateMachineManage)
			Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE)).getState() != StateMachine.State.active)
		{
			downErrorWarn();
		}
		
	}
	/**
	 * The user-data text set here is the tag reload matches when confirm is pressed, so both
	 * places must use the same text for the retry to fire.
	 */
	protected void downErrorWarn()
	{
		EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UIManager uiManager = ((UIManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager));
				uiManager.openToastWindow("确定提示弹窗模板");
				PopWarnView popWarnView = (PopWarnView)FactoryUI.getInstance().
					getControl("确定提示弹窗模板", UIKeyDefine.PopWarnView);
				
				popWarnView.setUserData("更新资源失败");
				popWarnView.setTitle("温馨提示");
				popWarnView.setDescription("网络异常，请重试");
				popWarnView.setSureText("确定");
			}
		});
		return;
	}
	/**
	 * 获取jar包状态机
	 * @return 当前jar包状态
	 */
	protected int getState()
	{
		StateMachine stateMachine =
				((StateMachineManage)Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE)).
				getStateMachine(StateMachineManage.StateMachineKey.jarState);
		return stateMachine.getState();
	}
	/**
	 * 是否要更新apk
	 * @return true 需要更新apk ,false 保持当前的apk版本
	 */
	public boolean isUpdateApk()
	{
		JarVersionMatchManage jarVersionMatchManage = (JarVersionMatchManage)Factoray.getInstance().getTool(BussinessObjKey.JAR_VERSION_MATCH);
		// A missing entry for the server jar version counts as no APK update: after the toast,
		// beganUpdate continues with the jar update.
		JarVersion jarVersion = jarVersionMatchManage.getJarVersionObj(serverConfigObj.getJarVersion());
		if(jarVersion == null)
		{
			EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(EnvironmentTool.getInstance().getActivity(), serverConfigObj.getJarVersion()+"没有配置对应的apk包版本", Toast.LENGTH_SHORT).show();
				}
			});
			return false;
		}
		String[] apkVerisonNumArr = jarVersion.getApkVersionNumArr();
		String localApkVerison = SystemTool.getApkVersion();
		boolean boo = true;
		// The APK needs updating unless the local APK version equals one listed entry exactly;
		// e.g. list ["1.0","1.1"] with local "1.1" gives false, local "1.2" gives true.
		for(int i=0; i <apkVerisonNumArr.length; i++)
		{
			if(apkVerisonNumArr[i].equals(localApkVerison))
			{
				boo = false;//本地apk版本与当前jar版本在同一个版本之间
				break;
			}
		}
		return boo;
	}
	@Override
	protected boolean isUpdate() {
		String localJarVersion,serverJarVersion;
		localJarVersion = localConfigObj.getJarVersion();
		serverJarVersion = serverConfigObj.getJarVersion();
		// When both versions are null or empty, control falls through to the final false.
		if(localJarVersion == null || localJarVersion.isEmpty())
		{
			if(serverJarVersion != null && !serverJarVersion.isEmpty())
			{
				return true;//本地资源版本号为空，需要更新资源,开始更新资源
			}
		}else{
			//本地版本号不为空（正常版本号不会为空），网络版本号不为空
			//判断版本号先判断长度不同（短为低），长度相同再按字符串比较
			if(serverJarVersion == null || serverJarVersion.isEmpty())
			{
				return false;//网络资源不存在，不更新，使用本地的jar包
			}
			//大于，更新，相等小于，不更新
			if(serverJarVersion.length() < localJarVersion.length())
			{
				return false;
			}else if(serverJarVersion.length() > localJarVersion.length())
			{
				return true;
			}else{
				return serverJarVersion.compareTo(localJarVersion) > 0;
			}
		}
		return false;
	}
	/**
	 * 比较两个以.分隔的版本号
	 * @param localBuffer 第一个版本号
	 * @param serverJarVersion 第二个版本号
	 * @return true 第一个版本号不低于第二个版本号
	 */
	protected boolean comareBigSmall(String localBuffer, String serverJarVersion)
	{
		if(localBuffer == null || localBuffer .isEmpty())
		{
			return false;
		}
		if(serverJarVersion == null || serverJarVersion .isEmpty())
		{
			return true;
		}
		// The dot is escaped because split takes a regex; parts compare as integers, so "1.10"
		// beats "1.9", and a non-numeric part makes parseInt throw NumberFormatException to the
		// caller.
		String[] localBufferArr = localBuffer.split("\\.");
		String[] serverJarVersionArr = serverJarVersion.split("\\.");
		if(localBufferArr.length == serverJarVersionArr.length)
		{
			for(int i=0; i <localBufferArr.length; i++)
			{
				int localVal = Integer.parseInt(localBufferArr[i]);
				int severVal = Integer.parseInt(serverJarVersionArr[i]);
				if(localVal>severVal)
				{
					return true;
				}else if(localVal<severVal)
				{
					return false;
				}
			}
			return true;
		}else if(localBufferArr.length>serverJarVersionArr.length)
		{
			for(int i=0; i <serverJarVersionArr.length; i++)
			{
				int localVal = Integer.parseInt(localBufferArr[i]);
				int severVal = Integer.parseInt(serverJarVersionArr[i]);
				if(localVal>severVal)
				{
					return true;
				}else if(localVal<severVal)
				{
					return false;
				}
			}
			return true;
		}else if(localBufferArr.length<serverJarVersionArr.length)
		{
			for(int i=0; i <localBufferArr.length; i++)
			{
				int localVal = Integer.parseInt(localBufferArr[i]);
				int severVal = Integer.parseInt(serverJarVersionArr[i]);
				if(localVal>severVal)
				{
					return true;
				}else if(localVal<severVal)
				{
					return false;
				}
			}	
			return false;
		}
		
		return true;
	}
	/**
	 * Hashes the renamed jar in staging; when the file is missing it toasts and returns an empty
	 * string, which jarIsDown then compares with the server MD5.
	 */
	protected String getJarMd5()
	{
		String jarPah = localTempDir + "/" + serverConfigObj.getJarApplicationName();
		SystemTool.LogWarn("jarPah = " + jarPah);
		File file = new File(jarPah);
		if(file.exists())
		{
			Md5ToolFile md5ToolFile = new Md5ToolFile();
			md5ToolFile.setPlainTextPath(jarPah);
			md5ToolFile.encryption();
			return md5ToolFile.getCipherText();			
		}else{
			EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(EnvironmentTool.getInstance().getActivity(), "线上jar包名称配置不正确，无法读取到正确的jar包", Toast.LENGTH_SHORT).show();
				}
			});
		}
		return "";
	}
	protected boolean jarIsDown()
	{
		String jarMd5 = getJarMd5();
		String severJarMd5 = serverConfigObj.getJarMd5();
		SystemTool.LogWarn("jarMd5 = "+jarMd5 + ",severJarMd5 = "+severJarMd5);
		// Compared ignoring case, so upper- and lower-case hex digests of the same bytes match.
		if(jarMd5.equalsIgnoreCase(severJarMd5))
		{
			return true;
		}else{
			return false;
		}
	}
	@Override
	protected boolean beganDown() {
		// An active jar state means the jar was already staged and checked, so nothing is
		// downloaded again.
		if(getState() == StateMachine.State.active)
		{
			return true;
		}
		LogManagement logManagement = new LogManagement();
		try{
			SystemTool.LogWarn("1dsdddd古典风格是");

			// Order matters: unzip reads the downloaded archive, rename needs the extracted file,
			// the archive goes only after extraction, and the MD5 is taken from the renamed jar.
			startUploadJar();
			StartDecompressionJar();
			renameUiDesc();
			deleteJarZip();
			if(!jarIsDown())
			{
				EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						UIManager uiManager = ((UIManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager));
						uiManager.openToastWindow("确定提示弹窗模板");
						PopWarnView popWarnView = (PopWarnView)FactoryUI.getInstance().
							getControl("确定提示弹窗模板", UIKeyDefine.PopWarnView);
						
						popWarnView.setUserData("更新资源失败");
						popWarnView.setTitle("温馨提示");
						popWarnView.setDescription("jar包md5不匹配，请重试");
						popWarnView.setSureText("确定");
					}
				});
				return false;

			}
			
			return true;
		}catch(final Exception e)
		{
			e.printStackTrace();
			logManagement.LogPrintln("JarUpdateManage", "start", "JarUpdateManage", "3", "//开始下载jar包失败");
		}
		
		return false;
	}
	@Override
	protected boolean repleace() {
		ListDirTool listDirTool = new ListDirTool();
		FileManagerTool  fileManagerTool = new FileManagerTool();;
		listDirTool.setDirPath(EnvironmentTool.getInstance().getOfficialDir() + "/" + tempDir);
		ArrayList<String>  fileList = listDirTool.getFileList();
		FilePathTool filePathTool = new FilePathTool();
		boolean result = true;;
		for(int i=0; i <fileList.size(); i++)
		{
			String file = fileList.get(i);
			// A directory entry marks the whole call as failed, which makes updataResouce show the
			// retry popup, yet the loop still processes every entry.
			if(fileManagerTool.isDirectory(file))
			{
				//目录，暂不考虑
				result = false;
			}
			fileManagerTool.setFilePath(file);
			filePathTool.setPath(file);
			fileManagerTool.setTargetFilePath(
					EnvironmentTool.getInstance().getOfficialDir() + "/" 
					 + filePathTool.getFileName());
			fileManagerTool.copy();
			fileManagerTool.delete();//删除临时目录中的原文件
		}
		return result;
	}
	@Override
	protected boolean exchangeState() {
		((StateMachineManage)
				Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE)).
				setState(StateMachineManage.StateMachineKey.jarState,StateMachine.State.active);
		return true;
	}

	
	@Override
	public boolean downSuc() {
		return false;
	}
	@Override
	public boolean downFail() {
		return false;
	}
	
	@Override
	public boolean receiveMsg(String eventName, String param, Object obj) {
		boolean boo;
		boo = reload(eventName,param, obj);
		if(boo)
		{
			return boo;
		}
		
		boo = super.receiveMsg(eventName, param, obj);
		return boo;
	}
	protected boolean exchangeStateAll()
	{
		Map<String, StateMachine> mapMachine = ((StateMachineManage)
				Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE)).getStateMachineArr();
		Set<String> keyArr = mapMachine.keySet();
		for(String key :keyArr)
		{
			StateMachine stateMachine = mapMachine.get(key);
			stateMachine.setState(StateMachine.State.active);
		}
		return true;
	}
	protected boolean reload(String eventName, String param, Object obj) {
		// Only a confirm press on a popup tagged with the failure user data starts a retry, and
		// both downErrorWarn and beganDown's MD5 popup use that tag; obj must be the popup view.
		if(param.equals("POPWIND_SURE"))
		{
			UIBaseView uiBaseView = (UIBaseView)obj;
			String userData = (String)uiBaseView.getUserData();
			if(!userData.equals("更新资源失败"))
			{
				return false;
			}
			// As at the first try: download off the UI thread, then load the business code once everything is in place.
			new Thread(new Runnable() {
				@Override
				public void run() {
					updataResouce();
					// The jar is loaded on the UI thread only when the manager state is active,
					// the same condition updataResouce uses to decide on the popup.
					if(((StateMachineManage)Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE)).getState() == StateMachine.State.active)
					{
						EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								((LoadJar)Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR)).load();
							}
						});
					}
				}
			}).start();
			return true;
		}
		return false;
	}
	/**
	 * 开始下载jar包文件
	 */
	private void startUploadJar()
	{
		try{
			Download download = (Download)Factoray.getInstance().getTool(FrameKeyDefine.Download);
			String jarDowloadUrl = serverConfigObj.getJarDownloadUrl();
			SystemTool.LogWarn("jar包更新路径" + jarDowloadUrl);
			if(jarDowloadUrl == null || jarDowloadUrl.isEmpty())
			{
				EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(EnvironmentTool.getInstance().getActivity(), "更新jar包时，没有获取到jar包下载路径", Toast.LENGTH_SHORT).show();
					}
				});
			}
			download.beganSyncDowload(jarDowloadUrl, "JarUpdate",
					localTempDir +"/"+ serverConfigObj.getJarDownloadFileName());
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Extracts into the staging folder itself; the jar inside is expected under the server's
	 * compress file name, which renameUiDesc then changes.
	 */
	private void StartDecompressionJar()
	{
		try{
			ZipTool zipTool = (ZipTool)Factoray.getInstance().getTool(FrameKeyDefine.ZipTool);
			zipTool.unzipFileToFile(
					localTempDir + "/" + serverConfigObj.getJarDownloadFileName(), 
					localTempDir);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 重命名jar包文件
	 */
	private void renameUiDesc()
	{
		// Renames the extracted jar from the compress name to the application name that getJarMd5
		// reads.
		FileManagerTool fileManagerTool = new FileManagerTool();
		fileManagerTool.rename(this.localTempDir + "/" + serverConfigObj.getJarCompressFileName(), 
				serverConfigObj.getJarApplicationName());
	}
	/**
	 * 删除jar包压缩包
	 */
	private void deleteJarZip()
	{
		try{
			FileManagerTool fileManagerTool = new FileManagerTool();
			fileManagerTool.setFilePath(
					localTempDir + "/" + serverConfigObj.getJarDownloadFileName());
			fileManagerTool.delete();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
