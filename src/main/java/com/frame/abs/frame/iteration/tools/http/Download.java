package com.frame.abs.frame.iteration.tools.http;

/**
 * Thin wrappers that always issue GET with no parameters and a parameter length of 0, choosing
 * memory or disk storage.
 */
public class Download extends HttpManagement
{

	public void setNumber(int m_number) {
		this.setM_number(m_number);
	}

	/**
	 * 同步下载
	 * @param path
	 * @param key
	 */
	public HttpInfo beganSynDowload(String path,String key) {
		// Returns the HttpInfo built for this request; if every slot is busy it comes back
		// marked failed without having run.
		HttpInfo pInfo = this.beganSynRequst(path, HttpInfo.Memory_storage, key, HttpInfo.Request_mode_get, null, 0, null, null, null);
		return pInfo;
	}

	/**
	 * 异步下载
	 * @param path
	 * @param key
	 */
	public void beganAsynDowload(String path,String key,HttpListener pHttpListener,Object pParam){
		this.beganAsynRequst(path, HttpInfo.Memory_storage, key, HttpInfo.Request_mode_get, null, 0, null,pHttpListener,pParam);

	}
	
	/**
	 * 同步下载
	 * @param path				下载的路径
	 * @param key				下载的key，做唯一标识
	 * @param storageAddress	文件存储的路径
	 */
	public void beganSyncDowload(String path,String key,String storageAddress) {
		// Disk variant; the HttpInfo built for the request is not returned.
		this.beganSynRequst(path, HttpInfo.Hard_disk_storage, key, HttpInfo.Request_mode_get, null, 0, storageAddress, null, null);
	}
	
	/**
	 * 异步下载
	 * @param path				下载的路径
	 * @param key				下载的key，做唯一标识
	 * @param storageAddress	文件存储的路径
	 */
	public void beganAsynDowload(String path,String key,String storageAddress,HttpListener pHttpListener,Object pParam){
		this.beganAsynRequst(path, HttpInfo.Hard_disk_storage, key, HttpInfo.Request_mode_get, null, 0, storageAddress,pHttpListener,pParam);
	}
}
