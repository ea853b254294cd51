/*
 * Downloads one URL into a file through OkHttp without blocking the caller. The body is written in
 * chunks of up to 2 KB, and progress, success or failure is reported to an OnDownloadListener.
 * get() returns one shared instance that is created lazily. download enqueues the call on the
 * client the caller passes, so every listener call runs on OkHttp's callback thread rather than
 * the caller's.
 */
package com.frame.appTest.frame.iteration.tools.http;

import com.frame.appTest.frame.iteration.tools.SystemTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil
{
    private static DownloadUtil downloadUtil;
    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public static DownloadUtil get()
    {
        if (downloadUtil == null)
            downloadUtil = new DownloadUtil();
        return downloadUtil;
    }
    /**
     * @param url
     * @param destFileDir 本地文件存储的文件夹
     * @param destFileName 本地文件存储为什么
     * @param listener　下载监听
     * @param okhttpClient
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener, OkHttpClient okhttpClient)
    {
        // Only failures that happen before the call is enqueued reach the outer catch, such as an
        // invalid URL making Request.Builder.url throw. These are logged, and the listener is not
        // told.
        try
        {

            Request request = new Request.Builder().url(url).build();
            //异步请求
            okhttpClient.newCall(request).enqueue(new Callback()
            {

                @Override
                public void onFailure(Call call, IOException e)
                {
                    // Connection errors, timeouts and cancellation arrive here and are passed to
                    // the listener without being logged.
                    listener.onDownloadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException
                {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;//文件输出流
                    //储存下载文件的目录
                    File dir = new File(destFileDir);
                    dir.delete();
                    // mkdirs also creates any missing parent directories.
                    if (!dir.exists())
                    {
                        dir.mkdirs();
                    }
                    // Opening a FileOutputStream on this file without append replaces any existing
                    // file of the same name.
                    File file = new File(dir, destFileName);
                    System.out.println("----: " + file);
                    try
                    {
                        is = response.body().byteStream();
                        // A response outside the 2xx range throws before the file is opened, so
                        // the listener gets a message like "HTTP 404". The stream opened just
                        // above is still closed in finally.
                        if (!response.isSuccessful())
                            throw new IOException("HTTP " + response.code());
                        // OkHttp reports -1 when the length is unknown, and that value then
                        // reaches onDownloading as loadingSize.
                        long total = response.body().contentLength();//总大小

                        fos = new FileOutputStream(file);
                        long sum = 0;//总下载量
                        // For a 5000-byte body where each read fills the buffer, the listener sees
                        // (2048,5000), (4096,5000) and then (5000,5000) before success.
                        while ((len = is.read(buf)) != -1)
                        {
                            fos.write(buf, 0, len);
                            sum += len;
                            int progress = (int) (sum);//获得当前下载量
                            listener.onDownloading(progress,(int)total);
                        }
                        // Success is reported only after every byte has been written and flushed.
                        // The streams are closed afterwards, in finally.
                        fos.flush();
                        // 下载完成
                        listener.onDownloadSuccess(file);
                    } catch (Exception e)
                    {
                        SystemTool.LogException(e);
                        listener.onDownloadFailed(e);
                    } finally
                    {
                        // Errors while closing are only logged, because the listener has already
                        // been told the outcome.
                        try
                        {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e)
                        {
                            SystemTool.LogException(e);
                        }

                    }
                }
            });
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
        }
    }


    /**
     * Every method here is invoked on OkHttp's background thread, so implementations must switch
     * threads themselves before touching UI.
     */
    public interface OnDownloadListener
    {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 已经下载的大小
         * @param loadingSize
         * 文件总大小
         */
        void onDownloading(int progress,int loadingSize);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
