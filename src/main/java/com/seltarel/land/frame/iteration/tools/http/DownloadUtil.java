/*
 * Downloads a URL to a file through a caller-supplied OkHttpClient. download enqueues the request,
 * and the callback, run on an OkHttp worker thread, streams the body to destFileDir/destFileName
 * while reporting progress, success or failure to an OnDownloadListener. get returns a lazily
 * created shared instance, which holds no state.
 */
package com.seltarel.land.frame.iteration.tools.http;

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

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url                請求的url
     * @param destFileDir        下載到本地的目錄
     * @param destFileName       文件名稱
     * @param onDownloadListener 下載的迴調
     */
    public void download(final String url, final String destFileDir, final String destFileName, OnDownloadListener onDownloadListener,OkHttpClient okHttpClient) {
        try {
            // Request.Builder throws on a malformed URL; the outer catch swallows the exception,
            // so no listener method runs in that case.
            Request request = new Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    onDownloadListener.onDownloadFailed(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    InputStream is = null;
                    long total = 0;
                    FileOutputStream fos = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    File file = new File(destFileDir);
                    if (!file.isDirectory()) {
                        file.mkdirs();
                    }
                    // Any existing file of that name is deleted before the status is checked, so a
                    // failed request such as HTTP 404 leaves no file behind.
                    File file2 = new File(file,destFileName);
                    if (file2.exists()) {
                        file2.delete();
                    }
                    System.out.println("----: " + file2);
                    try {
                        is = response.body().byteStream();
                        if (!response.isSuccessful())
                            throw new IOException("HTTP " + response.code());
                        // contentLength is -1 when the server sends no length, so listeners then
                        // get a negative total; the int casts wrap for bodies over
                        // Integer.MAX_VALUE bytes.
                        long sum = response.body().contentLength();
                        fos = new FileOutputStream(file2);
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            total += len;
                            // A listener exception is printed and ignored so the copy continues.
                            try {
                                onDownloadListener.onDownloading((int) total, (int) sum);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        fos.flush();

                        // onDownloadSuccess runs only after both streams close; an exception from
                        // it is printed, not reported as a failure.
                        try {
                            is.close();
                            fos.close();
                            onDownloadListener.onDownloadSuccess(file2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onDownloadListener.onDownloadFailed(e);
                    } finally {
                        // Closing here covers the error paths, where the streams were not closed
                        // above.
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * 下載迴調
     */
    public interface OnDownloadListener {
        /**
         * 下載成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下載失敗
         */
        void onDownloadFailed(Exception e);

            /**
             * progress is the number of bytes written so far; total is the body's declared length.
             */
            void onDownloading(int progress, int total);
    }
}
