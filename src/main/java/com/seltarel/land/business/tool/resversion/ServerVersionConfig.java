/*
 * Holds the server's update description for several downloadable resources (a jar, UI images, UI
 * description files, a uistart bundle and an apk) and converts it to and from JSON. jsonToObj is
 * the inbound path. It unwraps the first VersionDescription entry under the first update_manager
 * entry and copies its keys into the fields. It then rebuilds four download URLs from the fixed
 * path parts, the file names and values taken from the shared model and tool factory. objToJson is
 * the outbound path and writes every field back as one flat JSON object. Neither method throws:
 * failures print a stack trace and return an empty string or false.
 */
package com.seltarel.land.business.tool.resversion;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers normally run jsonToObj once and then read the getters; the four composed download URLs
 * come from the last step of that call.
 */
public class ServerVersionConfig extends ToolsObjectBase {
	private String jarVersion;//jar版本号
	private String jarDownloadUrl;//jar下载url地址
	/**
	 * jsonToObj places this segment right after the domain and a slash and appends mediaId
	 * directly to it, so without its own trailing slash the two run together.
	 */
	private String jarFixedDownloadurl;//jar下载url固定部分
	private String jarDownloadFileName;//jar下载文件名
	//ui图片
	private String uiImageVersion;
	private String uiImageDownloadUrl;
	/**
	 * Used the same way as jarFixedDownloadurl when jsonToObj composes uiImageDownloadUrl; the
	 * description fixed part on the lines below follows the same pattern.
	 */
	private String uiImageFixDownloadUrl;    //固定的
	private String uiImageDownloadFileName;//下载的文件名
	//界面描述文件
	private String uiDescriptionVersion;
	private String uiDescriptionDowloadUrl;
	private String uiDescriptionFixDowloadUrl;
	private String uiDescriptionDowloadFileName;
	
	//jar 对应的zip包名称和app文件名称
	private String jarCompressFileName;
	private String jarApplicationName;
	
	//描述文件对应的zip包名称
	private String uiDescriptionCompressFileName;
	//介绍文件对应的app文件名称
	private String uiDescriptionApplicationName;
	
	
	//uistart的下载地址
	private String uiStartUIDowloadUrl;
	/**
	 * Unlike the other fixed parts, jsonToObj adds a slash after this one, so a trailing slash
	 * stored here yields a double slash in the URL.
	 */
	private String uiStartUIFixDowloadUrl;    //固定的
	private String uiStartUIDowloadFileName;//下载的文件名
	
	//uistart对应的zip包名称
	private String uiStartUICompressFileName;
	//uistart对应的app文件名称
	private String uiStartUIApplicationName;
	//uistart config 的版本号
	private String uiStartUIVersion;
	
	
	//apk 
	private String apkVersion;
	//更新内容
	private String updateContent;
	//下载地址
	private String downloadUrl;
	//是否强制更新
	private boolean isMustUpdate;
	//jar压缩包md5值
	protected String jarMd5;
	//apk压缩包md5值
	protected String apkMd5;
	/**
	 * Read and written under the key office_website.
	 */
	protected String officeWebsite;
	/**
	 * All fields start null and isMustUpdate starts false until jsonToObj or the setters fill
	 * them.
	 */
	public ServerVersionConfig(){
		
	}
	/**
	 * Each field is written under its own name, except the two md5 values and the website, which
	 * use jar_md5, apk_md5 and office_website, the same keys jsonToObj reads. The result is one
	 * flat object, without the update_manager and VersionDescription arrays that jsonToObj
	 * expects.
	 */
	public String  objToJson(){
		JSONObject obj = new JSONObject();

		JsonTool tool = new JsonTool();

		try {
		    //jar
		    obj.put("jarVersion", getJarVersion());//jar版本号
		    obj.put("jarDownloadUrl",getJarDownloadUrl());//jar下载路径
		    obj.put("jarFixedDownloadurl",getJarFixedDownloadurl());//jar下载路径固定部分
			obj.put("jarDownloadFileName", getJarDownloadFileName());//jar下载文件名
			//uiimage
			obj.put("uiImageVersion", getUiImageVersion());//ui资源版本号
			obj.put("uiImageDownloadUrl", getUiImageDownloadUrl());//ui资源下载url
			obj.put("uiImageFixDownloadUrl", getUiImageFixDownloadUrl());//ui资源下载url固定部分
			obj.put("uiImageDownloadFileName", getUiImageDownloadFileName());//ui资源下载文件名
			//uiDescription
			obj.put("uiDescriptionVersion", getUiDescriptionVersion());//ui介绍其他资源版本号
			obj.put("uiDescriptionDowloadUrl", getUiDescriptionDowloadUrl());
			obj.put("uiDescriptionFixDowloadUrl", getUiDescriptionFixDowloadUrl());
			obj.put("uiDescriptionDowloadFileName", getUiDescriptionDowloadFileName());
			
			//jar的对应的名称
			obj.put("jarCompressFileName", getJarCompressFileName());
			obj.put("jarApplicationName", getJarApplicationName());
			
			//介绍文件，对应的zip包的名称
			obj.put("uiDescriptionCompressFileName", getUiDescriptionCompressFileName());
			//介绍文件，对应的app文件名称
			obj.put("uiDescriptionApplicationName", getUiDescriptionApplicationName());
			//uistart
		    obj.put("uiStartUIVersion", getUiStartUIVersion());//uistart版本号
			obj.put("uiStartUIDowloadUrl", getUiStartUIDowloadUrl());
			obj.put("uiStartUIFixDowloadUrl", getUiStartUIFixDowloadUrl());
			obj.put("uiStartUIDowloadFileName", getUiStartUIDowloadFileName());
			//uistart的对应的名称
			obj.put("uiStartUICompressFileName", getUiStartUICompressFileName());
			obj.put("uiStartUIApplicationName", getUiStartUIApplicationName());
			//apk
			obj.put("apkVersion", getApkVersion());
			obj.put("updateContent", getUpdateContent());
			obj.put("downloadUrl", getDownloadUrl());
			// Written as a JSON boolean, not a string.
			obj.put("isMustUpdate", isMustUpdate());
			
			obj.put("jar_md5", getJarMd5());
			obj.put("apk_md5", getApkMd5());
			obj.put("office_website", getOfficeWebsite());
			// Any exception above skips this return and falls through to the empty string, so
			// callers must treat "" as failure.
			return  tool.objectToString(obj);
		} catch (Exception e) {			
			e.printStackTrace();
		}

		return "";
	}
	/**
	 * Returns false on null or empty input or on any exception. Fields are assigned one by one, so
	 * a failure midway leaves the fields before it already overwritten.
	 */
	public boolean jsonToObj(String str) {
		if (null == str || str.isEmpty())
			return false;
		
		try {
			JsonTool parser = new JsonTool();

			JSONObject jsonObject = parser.jsonToObject(str);


			// Expected shape is {update_manager:[{VersionDescription:[{...}]}]}; only element 0 of
			// each array is read and any later elements are ignored.
			JSONArray  array =parser.getArray(jsonObject, "update_manager");
			jsonObject=parser.getObj(array, 0);
			
			array =parser.getArray(jsonObject, "VersionDescription");
			jsonObject=parser.getObj(array, 0);
			
			// org.json's getString throws when a key is absent, so every key read this way is
			// required; one missing key ends the parse with false.
			setJarVersion(jsonObject.getString("jarVersion"));
			setJarFixedDownloadurl(jsonObject.getString("jarFixedDownloadurl"));
			setJarDownloadFileName(jsonObject.getString("jarDownloadFileName"));
			//uiimage
			setUiImageVersion(jsonObject.getString("uiImageVersion"));
			setUiImageFixDownloadUrl(jsonObject.getString("uiImageFixDownloadUrl"));
			setUiImageDownloadFileName(jsonObject.getString("uiImageDownloadFileName"));
			//uidescription
			setUiDescriptionVersion(jsonObject.getString("uiDescriptionVersion"));
			setUiDescriptionFixDowloadUrl(jsonObject.getString("uiDescriptionFixDowloadUrl"));
			setUiDescriptionDowloadFileName(jsonObject.getString("uiDescriptionDowloadFileName"));
			//jar的对应的名称
			setJarCompressFileName(jsonObject.getString("jarCompressFileName"));
			setJarApplicationName(jsonObject.getString("jarApplicationName"));
			
			//介绍文件对应的zip名称
			setUiDescriptionCompressFileName(jsonObject.getString("uiDescriptionCompressFileName"));
			//介绍文件对应的app名称
			setUiDescriptionApplicationName(jsonObject.getString("uiDescriptionApplicationName"));
			//uistart
			setUiStartUIVersion(jsonObject.getString("uiStartUIVersion"));
			// Unlike its neighbours, this read has its own fallback, so an absent key leaves the
			// URL empty instead of aborting the parse.
			try {
				setUiStartUIDowloadUrl(jsonObject.getString("uiStartUIDowloadUrl"));
			} catch (Exception e) {
				setUiStartUIDowloadUrl("");
			}
			
			setUiStartUIFixDowloadUrl(jsonObject.getString("uiStartUIFixDowloadUrl"));
			setUiStartUIDowloadFileName(jsonObject.getString("uiStartUIDowloadFileName"));
			//uistart的对应的名称
			setUiStartUICompressFileName(jsonObject.getString("uiStartUICompressFileName"));
			setUiStartUIApplicationName(jsonObject.getString("uiStartUIApplicationName"));
			
			setApkMd5(parser.getString(jsonObject, "apk_md5"));
			setJarMd5(parser.getString(jsonObject, "jar_md5"));
			
			setOfficeWebsite(parser.getString(jsonObject, "office_website"));
			// Optional key that falls back to an empty string; either way the value is replaced by
			// the composed URL further down.
			if (jsonObject.has("jarDownloadUrl")) {
				setJarDownloadUrl(jsonObject.getString("jarDownloadUrl"));
			}else{
				setJarDownloadUrl("");
			}
			
			if (jsonObject.has("uiImageDownloadUrl")) {
				setUiImageDownloadUrl(jsonObject.getString("uiImageDownloadUrl"));
			}else{
				setUiImageDownloadUrl("");
			}
			if (jsonObject.has("uiDescriptionDowloadUrl")) {
				setUiDescriptionDowloadUrl(jsonObject.getString("uiDescriptionDowloadUrl"));
			}else{
				setUiDescriptionDowloadUrl("");
			}
			//apk
			setApkVersion(parser.getString(jsonObject, "apkVersion"));
			setUpdateContent(parser.getString(jsonObject, "updateContent"));
			setDownloadUrl(parser.getString(jsonObject, "downloadUrl"));
			// Read as a boolean, matching the boolean that objToJson writes.
			setMustUpdate(parser.getBool(jsonObject, "isMustUpdate"));
			
			
			// Media and software info come from the Factoray singleton. A null result or a failed
			// cast throws here and ends in false, after all the fields above have already been
			// set.
			MediaInfoManage medialInfo = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
			SoftInfo softInfo=(SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
			String mediaId = medialInfo.getMediaAppId();
			softInfo.getSoftName();
			String mediaVersion = medialInfo.getMediaVersionId();
			String channelId = medialInfo.getMediaChannelId();
			String doMain = softInfo.getDoMain();
			// 下载地址由域名、固定部分、媒体id、版本、渠道和文件名拼接而成
			setJarDownloadUrl( doMain+"/"+jarFixedDownloadurl+mediaId+"/"+mediaVersion+"/"+channelId+"/"+jarDownloadFileName);
			setUiImageDownloadUrl(doMain+"/"+uiImageFixDownloadUrl+mediaId+"/"+mediaVersion+"/"+channelId+"/"+uiImageDownloadFileName);
		
			// This line and the uistart line below replace any URLs read from the JSON earlier.
			// uistart also puts a slash after its fixed part, so fixed part F with the values
			// above gives D/F/7/3/9/ followed by the file name.
			setUiDescriptionDowloadUrl(doMain+"/"+uiDescriptionFixDowloadUrl+mediaId+"/"+mediaVersion+"/"+channelId+"/"+uiDescriptionDowloadFileName);
		
			//uistart.zip
			setUiStartUIDowloadUrl(doMain+"/"+uiStartUIFixDowloadUrl+"/"+mediaId+"/"+mediaVersion+"/"+channelId+"/"+uiStartUIDowloadFileName);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		// Reached only when every required key was present and all four URLs were composed.
		return true;
	}
	

	
	
	
	public String getOfficeWebsite() {
		return officeWebsite;
	}
	public void setOfficeWebsite(String officeWebsite) {
		this.officeWebsite = officeWebsite;
	}
	public void setJarMd5(String jarMd5) {
		this.jarMd5 = jarMd5;
	}
	public void setApkMd5(String apkMd5) {
		this.apkMd5 = apkMd5;
	}
	//jar md5值
	public String getJarMd5() {
		return jarMd5;
	}
	//apk，md5值
	public String getApkMd5() {
		return apkMd5;
	}
	public String getJarVersion() {
		return jarVersion;
	}
	/**
	 * Holds the composed URL after a successful jsonToObj, or whatever a setter last stored.
	 */
	public String getJarDownloadUrl() {
		return jarDownloadUrl;
	}
	/**
	 * Raw fixed segment, not a usable URL on its own.
	 */
	public String getJarFixedDownloadurl() {
		return jarFixedDownloadurl;
	}
	public String getJarDownloadFileName() {
		return jarDownloadFileName;
	}
	public String getUiImageVersion() {
		return uiImageVersion;
	}
	public String getUiImageDownloadUrl() {
		return uiImageDownloadUrl;
	}
	public String getUiImageFixDownloadUrl() {
		return uiImageFixDownloadUrl;
	}
	public String getUiImageDownloadFileName() {
		return uiImageDownloadFileName;
	}
	public String getUiDescriptionVersion() {
		return uiDescriptionVersion;
	}
	public String getUiDescriptionDowloadUrl() {
		return uiDescriptionDowloadUrl;
	}
	public String getUiDescriptionFixDowloadUrl() {
		return uiDescriptionFixDowloadUrl;
	}
	public String getUiDescriptionDowloadFileName() {
		return uiDescriptionDowloadFileName;
	}
	public String getJarCompressFileName() {
		return jarCompressFileName;
	}
	public String getJarApplicationName() {
		return jarApplicationName;
	}
	public String getUiDescriptionCompressFileName() {
		return uiDescriptionCompressFileName;
	}
	public String getUiDescriptionApplicationName() {
		return uiDescriptionApplicationName;
	}
	/**
	 * Composed with an extra slash after the fixed part, unlike the other three URLs.
	 */
	public String getUiStartUIDowloadUrl() {
		return uiStartUIDowloadUrl;
	}
	public String getUiStartUIFixDowloadUrl() {
		return uiStartUIFixDowloadUrl;
	}
	public String getUiStartUIDowloadFileName() {
		return uiStartUIDowloadFileName;
	}
	public String getUiStartUICompressFileName() {
		return uiStartUICompressFileName;
	}
	public String getUiStartUIApplicationName() {
		return uiStartUIApplicationName;
	}
	public String getUiStartUIVersion() {
		return uiStartUIVersion;
	}
	public String getApkVersion() {
		return apkVersion;
	}
	public String getUpdateContent() {
		return updateContent;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	/**
	 * False until set, including when jsonToObj fails before reaching this field.
	 */
	public boolean isMustUpdate() {
		return isMustUpdate;
	}
	public void setJarVersion(String jarVersion) {
		this.jarVersion = jarVersion;
	}
	/**
	 * A value set here before jsonToObj is replaced if that call reaches the URL composition step.
	 */
	public void setJarDownloadUrl(String jarDownloadUrl) {
		this.jarDownloadUrl = jarDownloadUrl;
	}
	public void setJarFixedDownloadurl(String jarFixedDownloadurl) {
		this.jarFixedDownloadurl = jarFixedDownloadurl;
	}
	public void setJarDownloadFileName(String jarDownloadFileName) {
		this.jarDownloadFileName = jarDownloadFileName;
	}
	public void setUiImageVersion(String uiImageVersion) {
		this.uiImageVersion = uiImageVersion;
	}
	public void setUiImageDownloadUrl(String uiImageDownloadUrl) {
		this.uiImageDownloadUrl = uiImageDownloadUrl;
	}
	public void setUiImageFixDownloadUrl(String uiImageFixDownloadUrl) {
		this.uiImageFixDownloadUrl = uiImageFixDownloadUrl;
	}
	public void setUiImageDownloadFileName(String uiImageDownloadFileName) {
		this.uiImageDownloadFileName = uiImageDownloadFileName;
	}
	public void setUiDescriptionVersion(String uiDescriptionVersion) {
		this.uiDescriptionVersion = uiDescriptionVersion;
	}
	public void setUiDescriptionDowloadUrl(String uiDescriptionDowloadUrl) {
		this.uiDescriptionDowloadUrl = uiDescriptionDowloadUrl;
	}
	public void setUiDescriptionFixDowloadUrl(String uiDescriptionFixDowloadUrl) {
		this.uiDescriptionFixDowloadUrl = uiDescriptionFixDowloadUrl;
	}
	public void setUiDescriptionDowloadFileName(String uiDescriptionDowloadFileName) {
		this.uiDescriptionDowloadFileName = uiDescriptionDowloadFileName;
	}
	public void setJarCompressFileName(String jarCompressFileName) {
		this.jarCompressFileName = jarCompressFileName;
	}
	public void setJarApplicationName(String jarApplicationName) {
		this.jarApplicationName = jarApplicationName;
	}
	public void setUiDescriptionCompressFileName(
			String uiDescriptionCompressFileName) {
		this.uiDescriptionCompressFileName = uiDescriptionCompressFileName;
	}
	public void setUiDescriptionApplicationName(String uiDescriptionApplicationName) {
		this.uiDescriptionApplicationName = uiDescriptionApplicationName;
	}
	public void setUiStartUIDowloadUrl(String uiStartUIDowloadUrl) {
		this.uiStartUIDowloadUrl = uiStartUIDowloadUrl;
	}
	/**
	 * jsonToObj joins this value with a slash after it before adding the media id.
	 */
	public void setUiStartUIFixDowloadUrl(String uiStartUIFixDowloadUrl) {
		this.uiStartUIFixDowloadUrl = uiStartUIFixDowloadUrl;
	}
	public void setUiStartUIDowloadFileName(String uiStartUIDowloadFileName) {
		this.uiStartUIDowloadFileName = uiStartUIDowloadFileName;
	}
	public void setUiStartUICompressFileName(String uiStartUICompressFileName) {
		this.uiStartUICompressFileName = uiStartUICompressFileName;
	}
	public void setUiStartUIApplicationName(String uiStartUIApplicationName) {
		this.uiStartUIApplicationName = uiStartUIApplicationName;
	}
	public void setUiStartUIVersion(String uiStartUIVersion) {
		this.uiStartUIVersion = uiStartUIVersion;
	}
	public void setApkVersion(String apkVersion) {
		this.apkVersion = apkVersion;
	}
	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	/**
	 * The field keeps its is prefix while the setter drops it; objToJson still writes it under the
	 * isMustUpdate key.
	 */
	public void setMustUpdate(boolean isMustUpdate) {
		this.isMustUpdate = isMustUpdate;
	}
	


}
