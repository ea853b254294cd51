/*
 * Saves an image from a URL into the device's DCIM/Camera folder. donwloadImg stores the context
 * and URL in static fields, shows the loading page and starts a thread that downloads and decodes
 * the bitmap, writes it as a JPEG and asks the media scanner to index it. The thread sets
 * mSaveMessage and posts to messageHandler, which closes the loading page and shows that message
 * as a toast. All state is static, so overlapping calls share the same fields.
 */
package com.frame.abs.frame.iteration.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DonwloadImageTool {
    private static Context context;
    private static final String TAG = "PictureActivity";

    /**
     * Runs on the caller's thread; only the download and the file write happen on the background
     * thread.
     */
    public static void donwloadImg(Context contexts, String filePaths) {
        context = contexts;
        filePath = filePaths;

        // 显示进度对话框
        loaddingShow("保存图片中...");

        new Thread(saveFileRunnable).start();
    }

    private static String filePath;
    private static String mSaveMessage = "失败";

    private static Bitmap mBitmap;

    private static Runnable saveFileRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // An empty path skips the download and leaves mBitmap as an earlier run left it,
                // or null; with null, saveFile throws NullPointerException, which the general
                // catch below turns into the failure message.
                if (!TextUtils.isEmpty(filePath)) {
                    URL url = new URL(filePath);
                    InputStream inputStream = url.openStream();
                    mBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close(); // 关闭输入流
                }

                saveFile(mBitmap);

                mSaveMessage = "图片保存成功！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "失败";
                e.printStackTrace();
            }

            // The message carries no data; the handler reads mSaveMessage, which was set just
            // before this line.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }

    };

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that creates it,
     * here the thread that first initializes this class, so handleMessage runs on that thread.
     */
    private static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 关闭loading框
            loaddingClose();

            Toast.makeText(context, mSaveMessage, Toast.LENGTH_SHORT).show();
        }
    };

    public static void saveFile(Bitmap bm) throws IOException {
        File dirFile = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/DCIM/Camera");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Naming each file by the current millisecond keeps successive saves from overwriting each
        // other.
        String fileName = SystemTool.currentTimeMillis() + ".jpg";
        File myCaptureFile = new File(Environment.getExternalStorageDirectory()
                .getPath() + "/DCIM/Camera/" + fileName);

        BufferedOutputStream bos = new BufferedOutputStream(
                new FileOutputStream(myCaptureFile));
        // JPEG quality 80 on the 0 to 100 scale that compress takes.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();

        // The scan broadcast lets media apps pick up the new file without a rescan of the whole
        // storage.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(myCaptureFile);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    protected static void loaddingShow(String content) {
        PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent(content);
        pageTool.showLoaddingPage();
    }

    protected static void loaddingClose() {
        PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

}
