package com.frame.abs.frame.iteration.tools.http;

import okio.Buffer;

public class DownloadQueue extends HttpManagement {

	public Buffer bganSynDowloadBuffer(String path,String key) {
		// A memory GET; this always returns null.
		beganSynRequst(path, HttpInfo.Memory_storage, key, HttpInfo.Request_mode_get, null, 0, null, null, null);
		return null;
	}
	
	/**
	 * 异步下载
	 * @param path
	 * @param key
	 */
	public void beganAsynDowload(String path,String key,HttpListener pHttpListener,Object pParam){
		// Limits concurrency to one before starting, so downloads run one at a time.
		setSize(1);
		beganAsynRequst(path, HttpInfo.Memory_storage, key, HttpInfo.Request_mode_get, null, 0, null,pHttpListener,pParam);

	}
	
	/**
	 * 同步下载
	 * @param path				下载的路径
	 * @param key				下载的key，做唯一标识
	 * @param storageAddress	文件存储的路径
	 */
	public void beganSynDowload(String path,String key,String storageAddress) {
		beganSynRequst(path, HttpInfo.Hard_disk_storage, key, HttpInfo.Request_mode_get, null, 0, storageAddress, null, null);
	}
	
	/**
	 * 异步下载
	 * @param path				下载的路径
	 * @param key				下载的key，做唯一标识
	 * @param storageAddress	文件存储的路径
	 */
	public void beganAsynRequst(String path,String key,String storageAddress,HttpListener pHttpListener,Object pParam){
		// Five-argument overload that forwards to the inherited nine-argument beganAsynRequst as a
		// disk GET.
		setSize(1);
		beganAsynRequst(path, HttpInfo.Hard_disk_storage, key, HttpInfo.Request_mode_get, null, 0, storageAddress,pHttpListener,pParam);
	}
}
