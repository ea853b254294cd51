/*
 * Downloads a URL into a file in the background with OkHttp and reports progress, success or
 * failure through OnDownloadListener. download only builds and enqueues the GET. The file is
 * written later in onResponse, on OkHttp's callback thread, so it is not there yet when download
 * returns. Callers get the shared instance from get().
 */
package com.frame.abs.frame.iteration.tools.http;

import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the object
     * holds no per-download state.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url 下载连接
     * @param destFileDir 下载的文件储存目录
     * @param destFileName 下载文件名称
     * @param listener 下载监听
     */
    public void download(final String url, final String destFileDir,final String destFileName, final OnDownloadListener listener, OkHttpClient okHttpClient) {
            try {
                final Request request = new Request.Builder()
                        .url(url)
                        .build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure before any response arrives; no file has been created
                        // at this point.
                        listener.onDownloadFailed(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        // 储存下载文件的目录
                        File dir = new File(destFileDir);
                        // Missing directories are created, and an existing file of the same name
                        // is deleted, so each download starts from an empty file.
                        if (!dir.isDirectory()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir,destFileName);
                        if(file.exists()){
                            file.delete();
                        }
                        System.out.println("----: "+file);
                        long total = 0;
                        try {
                            is = response.body().byteStream();
                            // A non-2xx status is turned into an IOException so that it reaches
                            // onDownloadFailed like other errors; the old file is already deleted
                            // and the new one not yet created.
                            if (!response.isSuccessful())
                                throw new IOException("HTTP " + response.code());
                            // OkHttp returns -1 when the server sends no length, and that -1 is
                            // passed on as the total.
                            long contentLength  = response.body().contentLength();
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                total += len;
                                //获取下载进度
                                int progress = (int) (total * 1.0f / contentLength * 100);
                                try {
                                    // Called after each chunk of up to 2048 bytes with the bytes
                                    // written so far and the total, both cast to int, so sizes
                                    // above Integer.MAX_VALUE wrap. An exception from the listener
                                    // is printed and the download continues.
                                    listener.onDownloading((int)total,(int)contentLength);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            fos.flush();
                            //下载完成
                            try {
                                is.close();
                                fos.close();
                                // Called after both streams are closed, so the file is complete;
                                // an exception thrown by onDownloadSuccess is printed and is not
                                // turned into onDownloadFailed.
                                listener.onDownloadSuccess(file);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.onDownloadFailed(e);
                        } finally {
                            // Closes the streams again on every path; closing a stream that is
                            // already closed has no effect.
                            try {
                                if (is != null) {
                                    is.close();
                                }
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Reached only when building or enqueuing the request throws, for example on an
                // unparsable url: a confirm tip names the url, directory and file name, and the
                // listener is not called.
                String customMsg= "工具错误";
                TipsManage pTipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                pTipsManage.setTipsInfo("下载工具错误--Jar包："+url+"，目录："+destFileDir+"，文件名称"+destFileName);// 设置tips提示信息
                pTipsManage.setSureText("确定");
                pTipsManage.setUserData(customMsg);
                pTipsManage.showSureTipsPage();
                pTipsManage.clearPopupInfo();
            }
    }

    /**
     * These callbacks run on OkHttp's callback thread, not on the thread that called download.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress,int all);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
