/*
 * Thin wrappers over the inherited HttpManagement requests, fixed to GET, that choose memory
 * storage or hard-disk storage with zipPath. The asynchronous ones call setSize(1) first,
 * following the class note of one download at a time.
 */
package com.seltarel.land.frame.iteration.tools.http;

import okio.Buffer;

/**
 * http下载队列工具类 ，同时只能下载一个文件
 * **/
public class DownloadQueue extends HttpManagement {

    public Buffer bganSynDowloadBuffer(String path,String key)
    {
         beganSynRequst(path,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_get,null,0,null,null,null);
         return null;
    }

    public void beganAsynDowload(String path,String key,HttpListener listener,Object obj)
    {
        this.setSize(1);
        beganAsynRequst(path,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_get,null,0,null,listener,obj);
    }

    public void beganSynDowload(String path,String key,String zipPath)
    {
        beganSynRequst(path,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_get,null,0,zipPath,null,null);
    }

    /**
     * This five-argument overload calls the inherited nine-argument beganAsynRequst, so it does
     * not recurse.
     */
    public void beganAsynRequst(String path,String key,String zipPath,HttpListener listener,Object obj)
    {
        this.setSize(1);
        beganAsynRequst(path,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_get,null,0,zipPath,listener,obj);
    }
}
