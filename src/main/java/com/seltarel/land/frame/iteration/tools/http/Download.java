package com.seltarel.land.frame.iteration.tools.http;

/**
 * http下载工具类
 */

public class Download extends HttpManagement {

    /**
     * 设置同时下载与上传的数量
     * @param number
     */
    public void setNumber(int number)
    {
         // Sets how many downloads and uploads may run at the same time.
         this.setM_number(number);
    }

    /**
     * 同步读取网络资源
     * @param path 请求路由
     * @param key  资源键值
     * @return HttpInfo 下载信息
     * **/
    public HttpInfo beganSynDowload(String path,String key)
    {
        // GET request kept in memory storage; the remaining arguments are passed as null or 0.
        return this.beganSynRequst(path,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_get,null,0,null,null,null);
    }

    /**
     * 异步读取网络资源
     * @param path 请求路由
     * @param key 资源键值
     * @param listener 回调函数
     * @param obj 回调参数
     * **/
    public void beganAsynDowload(String path, String key,HttpListener listener,Object obj)
    {
        this.beganAsynRequst(path,HttpInfo.Memory_storage,key,HttpInfo.Request_mode_get,null,0,null,listener,obj);
    }


    /**
     * Same as the memory variant, but requests hard-disk storage at zipPath.
     */
    public HttpInfo beganSyncDowload(String path, String key,String zipPath)
    {
        return beganSynRequst(path,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_get,null,0,zipPath,null,null);
    }

    public void beganAsynDowload(String path, String key,String zipPath,HttpListener listener,Object obj)
    {
        // Asynchronous hard-disk variant; the listener receives obj back as its state.
        beganAsynRequst(path,HttpInfo.Hard_disk_storage,key,HttpInfo.Request_mode_get,null,0,zipPath,listener,obj);
    }
}
