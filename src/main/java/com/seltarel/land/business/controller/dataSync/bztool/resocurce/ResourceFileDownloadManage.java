/*
 * Downloads a batch of files and reports each result by message. Callers fill the FileDownload
 * list, then call start with a ControlMsgParam. Each item whose file is not already under the
 * official directory is fetched asynchronously; otherwise it is counted as done at once. Every
 * finish, success or failure, increments resultNum, marks the item's status, writes DOWN_STATE
 * into the shared parameter map and sends "ResourceFileResultReturn" to
 * "ResourceFileDownloadHandle". isCompleteDownLoad compares resultNum with the list size, and
 * clearHistoryData resets both for the next batch.
 */
package com.seltarel.land.business.controller.dataSync.bztool.resocurce;

import com.seltarel.land.business.controller.dataSync.helper.component.general.ResourceFileDownloadHandle;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpListener;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ResourceFileDownloadManage {

	protected String objKey;
	protected ArrayList<FileDownload> fileDownloadObjList;
	protected ControlMsgParam controlMsgParamObj;
	/**
	 * Count of items that have finished, either by download or by being found on disk; it is
	 * compared with the list size to tell when the batch is done.
	 */
	protected int resultNum;
	protected String saveFileDir;
	
	public ResourceFileDownloadManage() {
		
		fileDownloadObjList = new ArrayList<FileDownload>();
		resultNum = 0;
		saveFileDir = "UseTempFile";
	}
	
	/**
	 * Stores paramObj first, since startDownLoad and the listener messages read it, then walks the
	 * list in order. If an item has an empty URL or save path the loop stops there: items before
	 * it have already been started and later ones are never started.
	 */
	public void start(ControlMsgParam paramObj) {
		
		controlMsgParamObj = paramObj;
		
		if(fileDownloadObjList.size() > 0) {
			
			FileDownload fileDownloadObj;
			String httpUrl;
			String saveFile;
			
			for(int i = 0; i < fileDownloadObjList.size(); i++) {
				
				fileDownloadObj = fileDownloadObjList.get(i);
				
				httpUrl = fileDownloadObj.getHttpUrl();
				saveFile = fileDownloadObj.getLocalSaveFile();
				
				if(SystemTool.isEmpty(httpUrl) || SystemTool.isEmpty(saveFile)) {
					nullErrTips("下载网络地址：" + httpUrl + "，下载本地地址：" + saveFile);
					return;
				}
				
				startDownLoad(i, httpUrl, fileDownloadObj.getLocalSaveFile());
			}
		}
	}

	/**
	 * True once every item has reported; for an empty list this holds at once, since 0 equals 0.
	 */
	public boolean isCompleteDownLoad() {
		
		if(resultNum == fileDownloadObjList.size()) return true;
		else return false;
	}
	
	@SuppressWarnings("unchecked")
	protected void startDownLoad(final int index, String httpUrl, String localSaveFile) {
		
		// Existing files are not fetched again; the path checked is relative to the official
		// directory, the same base used for the save target below.
		if(!isFileExist(localSaveFile)) {//文件不存在，需要下载
			
			Download downloadObj = (Download)Factoray.getInstance().getTool(FrameKeyDefine.Download);
			downloadObj.setSize(5);
			
			// The DOWNLOAD_FLAG value from the caller's map is folded into the download tag built
			// below.
			String tag = (String)((HashMap<String, Object>)controlMsgParamObj.getParam()).get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
			// index is final so the callbacks can mark the right list item when the download
			// finishes later.
			HttpListener listener = new HttpListener() {
				
				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(String tag, String path, Object param) {
					
					resultNumAdd();
					
					//给传入的参数添加下载是否成功标志位
					ControlMsgParam controlMsgParamObj = (ControlMsgParam)param;
					HashMap<String, Object> paramList = (HashMap<String, Object>)controlMsgParamObj.getParam();
					paramList.put(ResourceFileDownloadHandle.CustomConst.DOWN_STATE, FileDownload.fileDownloadState.suc);
					controlMsgParamObj.setParam(paramList);
					
					setHttpUrlSuc(index);
					
					Factoray.getInstance().getMsgObject().sendMessage("ResourceFileResultReturn", "ResourceFileDownloadHandle", "", controlMsgParamObj);
				}
				
				@SuppressWarnings("unchecked")
				@Override
				public void onFailure(String tag, String path, Object param) {
					
					resultNumAdd();
					
					//给传入的参数添加下载是否成功标志位
					ControlMsgParam controlMsgParamObj = (ControlMsgParam)param;
					HashMap<String, Object> paramList = (HashMap<String, Object>)controlMsgParamObj.getParam();
					paramList.put(ResourceFileDownloadHandle.CustomConst.DOWN_STATE, FileDownload.fileDownloadState.failed);
					controlMsgParamObj.setParam(paramList);
					
					setHttpUrlFailed(index);
					
					Factoray.getInstance().getMsgObject().sendMessage("ResourceFileResultReturn", "ResourceFileDownloadHandle", "", controlMsgParamObj);
				}
				
				// Progress and byte-array results are ignored; only the file-path callbacks count
				// toward completion.
				@Override
				public void onProgress(String tag, long current, long count, Object param) { }

				@Override
				public void onSuccess(String tag, byte[] data, Object param) { }
			};
			
			// The tag joins the prefix, URL, flag and index: URL "U", flag "T" and index 2 give
			// "ResourceFileDownloadHandle_downLoad_U_T_2"; the file is written to the official
			// directory plus "/" plus localSaveFile.
			downloadObj.beganAsynDowload(httpUrl, "ResourceFileDownloadHandle_downLoad_" + httpUrl + "_" + tag + "_" + index, EnvironmentTool.getInstance().getOfficialDir() + "/" + localSaveFile, listener, controlMsgParamObj);
		}
		else {
			
			// A file already on disk is treated as a success and reported at once, on the caller's
			// thread, before start moves to the next item.
			resultNumAdd();
			setHttpUrlSuc(index);
			
			ControlMsgParam controlMsgParamObj = this.controlMsgParamObj;
			HashMap<String, Object> paramList = (HashMap<String, Object>)controlMsgParamObj.getParam();
			paramList.put(ResourceFileDownloadHandle.CustomConst.DOWN_STATE, FileDownload.fileDownloadState.suc);
			controlMsgParamObj.setParam(paramList);
			
			Factoray.getInstance().getMsgObject().sendMessage("ResourceFileResultReturn", "ResourceFileDownloadHandle", "", controlMsgParamObj);
		}
	}
	
	protected void setHttpUrlSuc(int index) {
		
		try {
			
			// Indexes past the end are ignored; this happens when clearHistoryData has emptied the
			// list before a late callback arrives.
			if(index >= fileDownloadObjList.size()) return;
			fileDownloadObjList.get(index).setStatus(FileDownload.fileDownloadState.suc);
		}
		catch(Exception e) {
			
			nullErrTips();
		}
	}
	
	protected void setHttpUrlFailed(int index) {
		
		try {
			
			if(index >= fileDownloadObjList.size()) return;
			fileDownloadObjList.get(index).setStatus(FileDownload.fileDownloadState.failed);
		}
		catch(Exception e) {
			
			nullErrTips();
		}
	}
	
	@SuppressWarnings("unchecked")
	protected void nullErrTips() {
		
		try {
			
			ControlMsgParam controlMsgParamObj = this.controlMsgParamObj;
			HashMap<String, Object> paramList = (HashMap<String, Object>)controlMsgParamObj.getParam();
			
			String tag = (String)paramList.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
		}
		catch(Exception e) { }
	}
	
	@SuppressWarnings("unchecked")
	protected void nullErrTips(String info) {
		
		try {
			
			ControlMsgParam controlMsgParamObj = this.controlMsgParamObj;
			HashMap<String, Object> paramList = (HashMap<String, Object>)controlMsgParamObj.getParam();
			
			String tag = (String)paramList.get(ResourceFileDownloadHandle.CustomConst.DOWNLOAD_FLAG);
		}
		catch(Exception e) { }
	}
	
	/**
	 * Shows a single-button confirm popup with the given text and user data, then clears the popup
	 * info.
	 */
	protected void errTips(String usrData, String tips) {
		
		TipsManage tipsObj = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
		tipsObj.setTipsInfo(tips);
		tipsObj.setSureText("确定");
		tipsObj.setUserData(usrData);
		tipsObj.showSureTipsPage();
		
		tipsObj.clearPopupInfo();
	}
	
	/**
	 * False for an empty name; true only when the path under the official directory exists and is
	 * a regular file, not a directory.
	 */
	protected boolean isFileExist(String fileName) {
		
		if(SystemTool.isEmpty(fileName)) return false;
		
		File file = new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + fileName);
		if(file.exists() && file.isFile()) return true;
		else return false;
	}
	
	public void resultNumAdd() {
		
		resultNum++;
	}
	
	/**
	 * Empties the current list before replacing it, so a list obtained earlier through
	 * getFileDownloadObjList is emptied too; resultNum goes back to 0 so isCompleteDownLoad works
	 * for the next batch.
	 */
	public void clearHistoryData() {
		
		fileDownloadObjList.clear();
		fileDownloadObjList = new ArrayList<FileDownload>();
		
		resultNum = 0;
	}
	
	public String getObjKey() {
		return objKey;
	}
	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}
	public ArrayList<FileDownload> getFileDownloadObjList() {
		return fileDownloadObjList;
	}
	/**
	 * The list is kept by reference, so changes the caller makes afterwards are seen by start.
	 */
	public void setFileDownloadObjList(ArrayList<FileDownload> fileDownloadObjList) {
		this.fileDownloadObjList = fileDownloadObjList;
	}
	public String getSaveFileDir() {
		return saveFileDir;
	}
	public void setSaveFileDir(String saveFileDir) {
		this.saveFileDir = saveFileDir;
	}
	public int getResultNum() {
		return resultNum;
	}
	public void setResultNum(int resultNum) {
		this.resultNum = resultNum;
	}
}
