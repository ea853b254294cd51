/*
 * Downloads and prepares three UI resource bundles in a fixed order: UI images, the UI description
 * file, then the start-page UI description file. Each bundle is downloaded synchronously into the
 * shared resTemp staging folder and unzipped there. The two description files are also decrypted
 * in place (Base64 then AES) and renamed to their application names, and each archive is then
 * deleted. beganUpdate returns false at the first failed download or unzip, or at any exception.
 * Files already produced stay in staging, and JarUpdate runs repleace on them only after this
 * returns true.
 */
package com.frame.appTest.business.business.Update;

import android.widget.Toast;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AesToolByte;
import com.frame.appTest.frame.iteration.tools.Base64ToolByte;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileManagerTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.LogManagement;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.ZipTool;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.frame.iteration.tools.http.HttpInfo;

public class SourceUpdate extends UpdateBase {
	/*	
	 *   1.开始下载ui图片，成功下一步，失败返回
	 *   2.解压ui图片
	 *   3.删除zip文件，保留解压好的图片文件夹
	 *   4.开始下载ui描述文件，成功下一步，失败返回
	 *   5.解密文件
	 *   6.重命名ui描述文件
	 *   7.删除ui描述文件压缩包
	 *   8.开始下载启动页面ui描述文件，成功下一步，失败返回
	 *   9.解密文件
	 *   10.重命名ui描述文件
	 *   11.删除ui描述文件压缩包
	*/
	private String localTempDir;
	
	
	
	public SourceUpdate()
	{
		// Same staging folder as JarUpdate's localTempDir, so JarUpdate's repleace also moves
		// these files into the official directory.
		localTempDir = EnvironmentTool.getInstance().getOfficialDir() + "/" + "resTemp";
	}
	
	@Override
	public boolean beganUpdate() {
		super.beganUpdate();
		boolean boo;
		new LogManagement();
		try{
			// Within each bundle the unzip reads the archive that was just downloaded, and that
			// archive is deleted only after the unzip succeeds.
			boo = startDowloadUiImage();
			if(!boo)
			{
				return boo;
			}
			
			boo = UnzipUiImage();
			if(!boo)
			{
				return boo;
			}
			
			deleteUiImageZip();
		}catch(Exception e)
		{
			SystemTool.LogException(e);
			return false;
		}
		
		try{
			boo = startDowloadUiDesc();
			if(!boo)
			{
				return boo;
			}
			
			boo = UnzipUiDesc();
			if(!boo)
			{
				return boo;
			}
			
			// Decrypt, rename and delete return nothing; their failures surface only as exceptions
			// caught below.
			decryptUiDesc();
			
			renameUiDesc();
			
			deleteUiDescZip();
		}catch(Exception e)
		{
			SystemTool.LogException(e);
			return false;
		}
		
		try{
			boo = startDowloadStartUiDesc();
			if(!boo)
			{
				return boo;
			}
			
			boo = UnzipStartUiDesc();
			if(!boo)
			{
				return boo;
			}
			
			decryptStartUiDesc();
			
			renameStartUiDesc();
			
			deleteStartUiDescZip();
		}catch(Exception e)
		{
			SystemTool.LogException(e);
			return false;
		}
		return true;
	}

	/**
	 * 启动下载ui图片
	 * @return true下载成功,false下载失败
	 */
	private boolean startDowloadUiImage() {
		try{
			Download download = (Download)Factoray.getInstance().getTool(FrameKeyDefine.Download);
			String uiImageDownloadUrl = serverConfigObj.getUiImageDownloadUrl();
			// An empty URL only toasts; the download call that follows still decides the result.
			if(uiImageDownloadUrl == null || uiImageDownloadUrl.isEmpty())
			{
				EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(EnvironmentTool.getInstance().getActivity(), "UI图片资源url路径不存在", Toast.LENGTH_SHORT).show();
					}
				});
			}
			HttpInfo httpInfo = 
					download.beganSyncDowload(uiImageDownloadUrl, "UiImage",
						localTempDir + "/" + serverConfigObj.getUiImageDownloadFileName());
			// Failure means no HttpInfo, or a status equal to the fail constant; any other status
			// counts as success.
			if(httpInfo == null)
			{
				SystemTool.LogWarn("下载资源失败");
				return false;
			}
			if(httpInfo.getDownloadStatus().equals(HttpInfo.HttpInfo_Fail))
			{
				SystemTool.LogWarn("下载资源失败");
				return false;
			}
		}catch(Exception e)
		{
			return false;
		}
		return true;
	}
	/**
	 * 解压ui图片文件
	 * @return false解压失败，true解压成功
	 */
	private boolean UnzipUiImage() {
		try{
			ZipTool zipTool = (ZipTool)Factoray.getInstance().getTool(FrameKeyDefine.ZipTool);
			// Unzips into the staging folder itself, so the extracted image folders sit beside the
			// later bundles' files.
			boolean result = zipTool.unzipFileToFile(
					localTempDir + "/" + serverConfigObj.getUiImageDownloadFileName(), 
					localTempDir);
			return result;		
		}catch(Exception e)
		{
			return false;
		}
	}
	/**
	 * 删除zip文件包
	 */
	private void deleteUiImageZip() {
		FileManagerTool fileManagerTool = new FileManagerTool();
		fileManagerTool.setFilePath(
				localTempDir + "/" + serverConfigObj.getUiImageDownloadFileName());
		fileManagerTool.delete();
	}
	
	
	/**
	 * 下载ui图片描述文件，等收到返回的数据时，再调后续的接口
	 * @return true 下载成功，false，下载失败
	 */
	private boolean startDowloadUiDesc() {
		try{
			Download download = (Download)Factoray.getInstance().getTool(FrameKeyDefine.Download);
			HttpInfo httpInfo = 
					download.beganSyncDowload(serverConfigObj.getUiDescriptionDowloadUrl(), "UiDesc",
						localTempDir + "/" + serverConfigObj.getUiDescriptionDowloadFileName());
			if(httpInfo == null)
			{
				SystemTool.LogWarn("下载资源失败");
				return false;
			}
			if(httpInfo.getDownloadStatus().equals(HttpInfo.HttpInfo_Fail))
			{
				SystemTool.LogWarn("下载资源失败");
				return false;
			}
			return true;
		}catch(Exception e)
		{
			SystemTool.LogException(e);
			return false;
		}
	}

	/**
	 * 解压ui描述文件
	 * @return false解压失败，true解压成功
	 */
	private boolean UnzipUiDesc() {
		try{
			ZipTool zipTool = (ZipTool)Factoray.getInstance().getTool(FrameKeyDefine.ZipTool);
			boolean result = zipTool.unzipFileToFile(
					localTempDir + "/" + serverConfigObj.getUiDescriptionDowloadFileName(), 
					localTempDir);
			return result;		
		}catch(Exception e)
		{
			SystemTool.LogException(e);
			return false;
		}
	}
	/**
	 * ui文件解密
	 */
	private void decryptUiDesc() {
		// Reads the extracted file, Base64-decodes it, AES-decrypts those bytes with the fixed key
		// and vector, and writes the plaintext back to the same path; the file keeps its compress
		// name until renameUiDesc runs.
		FileTool fileTool = new FileTool();
		fileTool.setFilePath(
				localTempDir + "/" + serverConfigObj.getUiDescriptionCompressFileName());
		fileTool.read();
		Base64ToolByte base64Tool = new Base64ToolByte();
		base64Tool.setCipherText(fileTool.getBuffer());
		base64Tool.decrypt();
		
		AesToolByte aesTool = new AesToolByte();
		aesTool.setCipherText(base64Tool.getPlainText());
		aesTool.setSecretKey("YOUR_AES_KEY_16B".getBytes());
		aesTool.setVector("3126405681332465".getBytes());
		aesTool.decrypt();
		
		// new String(byte[]) decodes the plaintext with the platform default charset.
		fileTool.setFileContent(new String(aesTool.getPlainText()));
		fileTool.write();
	}
	/**
	 * 重命名ui描述文件
	 */
	private void renameUiDesc()
	{
		FileManagerTool fileManagerTool = new FileManagerTool();
		// Must run after decryptUiDesc, which writes the decrypted text under the compress name.
		fileManagerTool.rename(this.localTempDir + "/" + serverConfigObj.getUiDescriptionCompressFileName(), 
				serverConfigObj.getUiDescriptionApplicationName());
	}
	/**
	 * 删除ui描述文件压缩包
	 */
	private void deleteUiDescZip()
	{
		FileManagerTool fileManagerTool = new FileManagerTool();
		fileManagerTool.setFilePath(
				localTempDir + "/" + serverConfigObj.getUiDescriptionDowloadFileName());
		fileManagerTool.delete();
	}

	/**
	 * 下载启动页ui图片描述文件，等收到返回的数据时，再调后续的接口
	 * @return true 下载成功，false，下载失败
	 */
	private boolean startDowloadStartUiDesc() {
		try{
			Download download = (Download)Factoray.getInstance().getTool(FrameKeyDefine.Download);
			// Same checks as startDowloadUiDesc, except that exceptions return false without being
			// logged.
			HttpInfo httpInfo = 
					download.beganSyncDowload(serverConfigObj.getUiStartUIDowloadUrl(), "StartUiDesc",
						localTempDir + "/" + serverConfigObj.getUiStartUIDowloadFileName());
			if(httpInfo == null)
			{
				SystemTool.LogWarn("下载资源失败");
				return false;
			}
			if(httpInfo.getDownloadStatus().equals(HttpInfo.HttpInfo_Fail))
			{
				SystemTool.LogWarn("下载资源失败");
				return false;
			}
			return true;
		}catch(Exception e)
		{
			return false;
		}
	}

	/**
	 * 解压启动页ui描述文件
	 * @return false解压失败，true解压成功
	 */
	private boolean UnzipStartUiDesc() {
		try{
			ZipTool zipTool = (ZipTool)Factoray.getInstance().getTool(FrameKeyDefine.ZipTool);
			boolean result = zipTool.unzipFileToFile(
					localTempDir + "/" + serverConfigObj.getUiStartUIDowloadFileName(), 
					localTempDir);
			return result;		
		}catch(Exception e)
		{
			SystemTool.LogException(e);
			return false;
		}
	}
	/**
	 * ui文件解密
	 */
	private void decryptStartUiDesc() {
		// Same decode chain, key and vector as decryptUiDesc, applied to the start-page file under
		// its compress name.
		FileTool fileTool = new FileTool();
		fileTool.setFilePath(
				localTempDir + "/" + serverConfigObj.getUiStartUICompressFileName());
		fileTool.read();
		Base64ToolByte base64Tool = new Base64ToolByte();
		base64Tool.setCipherText(fileTool.getBuffer());
		base64Tool.decrypt();
		
		AesToolByte aesTool = new AesToolByte();
		aesTool.setCipherText(base64Tool.getPlainText());
		aesTool.setSecretKey("YOUR_AES_KEY_16B".getBytes());
		aesTool.setVector("3126405681332465".getBytes());
		aesTool.decrypt();
		
		fileTool.setFileContent(new String(aesTool.getPlainText()));
		fileTool.write();
	}
	/**
	 * 重命名启动页ui描述文件
	 */
	private void renameStartUiDesc()
	{
		FileManagerTool fileManagerTool = new FileManagerTool();
		// Runs after decryptStartUiDesc, so the file renamed to the start-page application name
		// already holds the decrypted text.
		fileManagerTool.rename(this.localTempDir + "/" + serverConfigObj.getUiStartUICompressFileName(), 
				serverConfigObj.getUiStartUIApplicationName());
	}
	/**
	 * 删除启动页ui描述文件压缩包
	 */
	private void deleteStartUiDescZip()
	{
		FileManagerTool fileManagerTool = new FileManagerTool();
		fileManagerTool.setFilePath(
				localTempDir + "/" + serverConfigObj.getUiStartUIDowloadFileName());
		fileManagerTool.delete();
	}
}
