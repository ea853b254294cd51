/*
 * Holds a source image and the compressed result that its subclasses share. The source is either
 * set with setSourceBitmap or decoded lazily from sourceFilePath. A subclass's beganZip fills
 * targetDataByte with JPEG bytes, and getTargetBimap decodes those bytes once and caches the
 * bitmap. The size fields record decoded bitmap memory, not bytes on disk. Set the path or bitmap
 * before calling beganZip, which reads the source through getSourceBitmap.
 */
package com.seltarel.land.frame.iteration.tools.ZipPicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

import java.io.ByteArrayOutputStream;

public class ZipPictureBase {
    protected Bitmap sourceBitmap = null; //源图片
    protected Bitmap targetBimap = null;//输出图片
    protected String sourceFilePath = null;//原文件路径
    protected String targetFilePath = null;//输出文件地址
    /**
     * Written by subclass beganZip; package access lets subclasses in this package fill it
     * directly, and getTargetBimap decodes it on demand.
     */
    ByteArrayOutputStream targetDataByte = null;//目标图片字节流
    protected int fileSize = 0;//原文件大小
    protected int fileSizeZipOver = 0;//压缩后大小

    /**
     * Returns the pixel memory a bitmap occupies, using the best call the running API level
     * offers; for example, a 100 by 50 ARGB_8888 bitmap on the oldest branch gives 400 row bytes
     * times 50 rows, which is 20000.
     */
    protected int countFileSize(Bitmap bitmap)
    {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            // 安卓4.4、19
            result = bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= 12) {
            //安卓3.1、12
            result = bitmap.getByteCount();
        } else {
            result = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return result;
    }

    /**
     * 设置原图片
     * @param bitmap
     */
    public void setSourceBitmap(Bitmap bitmap){
        this.sourceBitmap = bitmap;
        fileSize = this.countFileSize(bitmap);
    }

    /**
     * 设置输出图片
     * @param bitmap
     */
    public void setTargetBimap(Bitmap bitmap){this.targetBimap = bitmap;}

    /**
     * 设置原文件路径
     * @param sourceFilePath
     */
    public void setSourceFilePath(String sourceFilePath){this.sourceFilePath = sourceFilePath;}

    public void setTargetFilePath(String targetFilePath) {
        this.targetFilePath = targetFilePath;
    }

    public void setFileSize(int fileSize) {this.fileSize = fileSize;}

    public Bitmap getSourceBitmap(){

        // Decodes only when no bitmap was set, so an explicit setSourceBitmap wins over the path.
        // If decodeFile yields null, countFileSize throws on it, the catch logs the error, and
        // null is returned with sourceBitmap still null.
        if(sourceBitmap == null && !this.sourceFilePath.isEmpty())
        {
            try {
                sourceBitmap = BitmapFactory.decodeFile(this.sourceFilePath);
                fileSize = this.countFileSize(sourceBitmap);
            }catch (Exception e)
            {
                 LogManagement logU = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                 logU.LogPrintln("ZipPictureBase","getSourceBitmap","3","1",e.toString());
                 return null;
            }
        }

        return this.sourceBitmap;
    }

    /**
     * 获取压缩过的图片
     * @return
     */
    public Bitmap getTargetBimap() {
        try {
            // Decodes once and caches the bitmap; beganZip clears targetBimap so the next call
            // decodes the new bytes. With no bytes yet, null is returned.
            if (this.targetBimap == null) {
                if (this.targetDataByte != null) {
                    int bytes = this.targetDataByte.toByteArray().length;
                    this.targetBimap = BitmapFactory.decodeByteArray(this.targetDataByte.toByteArray(), 0, bytes);
                }
            }
        }
        catch (Exception ex)
        {
            LogManagement logU = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logU.LogPrintln("ZipPictureBase","getTargetBimap","3","1",ex.toString());
        }

        return this.targetBimap;
    }


    /**
     * 获取原文件路径
     * @return
     */
    public String getSourceFilePath() {return this.sourceFilePath; }

    /**
     * 获取输出文件路径
     * @return
     */
    public String getTargetFilePath() {return this.targetFilePath; }

    /**
     * 获取原文件大小
     * @return
     */
    public int getFileSize() {return this.fileSize;}

    /**
     * 压缩后文件大小
     * @return
     */
    public int getFileSizeZipOver() {this.fileSizeZipOver = this.countFileSize(this.getTargetBimap()) ; return this.fileSizeZipOver;}

    /**
     * 开始压缩图片文件
     * @return
     */
    public boolean beganZip(){
        return true;
    }

    /**
     * 获取文件文件夹位置
     * @param FileAddres 文件地址
     * @return 返回文件夹地址
     * **/
    protected String  getFileFolderPath(String FileAddres)
    {
        if (FileAddres.isEmpty()){return "";}
        else
        {
            // Keeps everything before the last slash, so /sdcard/pic/a.jpg gives /sdcard/pic; a
            // path without a slash makes substring throw.
            return FileAddres.substring(0,FileAddres.lastIndexOf("/"));
        }
    }
}
