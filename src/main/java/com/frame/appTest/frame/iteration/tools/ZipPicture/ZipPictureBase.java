/*
 * Compression state shared by the picture compressors, holding the source bitmap or its file path,
 * the compressed output and size counters. A subclass's beganZip reads the source through
 * getSourceBitmap, writes JPEG bytes into targetDataByte and may save them to targetFilePath.
 * getTargetBimap then decodes those bytes on demand, and getFileSizeZipOver measures the decoded
 * bitmap. Both size counters hold in-memory bitmap byte counts, not file lengths.
 */
package com.frame.appTest.frame.iteration.tools.ZipPicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.LogManagement;

import java.io.ByteArrayOutputStream;

/**
 * 文件压缩的基础类
 */
public class ZipPictureBase {

    protected Bitmap sourceBitmap = null;           //原图片，如果为空则通过file获取文件
    protected Bitmap targetBimap = null;            //缩放后的图片
    protected String sourceFilePath = null;         //原图片地址
    protected String targetFilePath = null;         //压缩后的文件保存的地址
    ByteArrayOutputStream targetDataByte = null;    //保存压缩后的数据流，类属性用于设置是否需要转为byte，为空是不操作流
    /**
     * Filled by countFileSize, so it is the decoded bitmap's memory footprint; setSourceBitmap and
     * a lazy decode in getSourceBitmap overwrite any value given to setFileSize.
     */
    protected int fileSize = 0;                     //压缩前的文件大小
    protected int fileSizeZipOver = 0;              //记录压缩后的大小

    public ZipPictureBase()
    {

    }

    /**
     * 获取图片的大小
     *
     * @param bitmap
     * @return
     */
    protected int countFileSize(Bitmap bitmap) {
        int fileSizeTemp = 0;
        // Uses the most precise count the running API level offers: allocation size from 19,
        // logical byte count from 12, else row stride times height; e.g. a 100x100 ARGB_8888
        // bitmap gives 400 * 100 = 40000 on the fallback path. A null bitmap throws
        // NullPointerException.
        if (Build.VERSION.SDK_INT >= 19) { // API 19
            fileSizeTemp = bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= 12) { // API 12
            fileSizeTemp = bitmap.getByteCount();
        } else {
            fileSizeTemp = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return fileSizeTemp;
    }

    /**
     * 设置需要保存的内容
     *
     * @param bitmap
     */
    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        this.fileSize = countFileSize(this.sourceBitmap);
    }

    /**
     * 设置封装好的bitmap
     *
     * @param bitmap
     */
    public void setTargetBimap(Bitmap bitmap) {
        this.targetBimap = bitmap;
    }

    /**
     * 设置读取路径
     * @param path
     */
    public void setSourceFilePath(String path) {
        this.sourceFilePath = path;
    }

    /**
     * 设置保存的路径（单独生产压缩文件时会使用到）
     * @param path
     */
    public void setTargetFilePath(String path) {
        this.targetFilePath = path;
    }

    /**
     * 设置文件压缩前的大小
     * @param size
     */
    public void setFileSize(int size) {
        this.fileSize = size;
    }

    /**
     * 获取文件压缩前bitmap
     */
    public Bitmap getSourceBitmap() {
        // Decodes from the path only when no bitmap was set, and the decoded bitmap is kept for
        // later calls; sourceFilePath must be non-null in that case or isEmpty throws.
        if (sourceBitmap == null && sourceFilePath.isEmpty() == false) {
            try {
                sourceBitmap = BitmapFactory.decodeFile(sourceFilePath);
                // If decodeFile yields null, countFileSize throws, and the catch logs it and
                // returns null.
                this.fileSize = countFileSize(sourceBitmap);
            } catch (Exception e) {
                LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                logUtil.LogPrintln("ZipPictureBase", "getSourceBitmap", "3", "1", e.toString());
                return null;
            }
        }
        return sourceBitmap;
    }

    /**
     * 获取目标文件的bitmap
     */
    public Bitmap getTargetBimap() {
        try {
            // The decode runs once and the result is cached until beganZip clears it.
            if (targetBimap == null) {
                // Stays null until a subclass's beganZip fills the stream, so before that only a
                // bitmap given to setTargetBimap is returned.
                if (targetDataByte != null) {
                    int len = targetDataByte.toByteArray().length;
                    targetBimap = BitmapFactory.decodeByteArray(targetDataByte.toByteArray(), 0, len);
                }
            }
        } catch (Exception e) {
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln("ZipPictureBase", "getTargetBimap", "3", "1", e.toString());
        }

        return targetBimap;
    }

    /**
     * 获取文件读取路径
     */
    public String getSourceFilePath() {
        return this.sourceFilePath;
    }

    /**
     * 获取文件保存路径
     */
    public String getTargetFilePath() {
        return this.targetFilePath;
    }

    /**
     * 获取文件压缩前的大小
     */
    public int getFileSize() {
        return this.fileSize;
    }

    /**
     * 获取文件压缩后的大小
     */
    public int getFileSizeZipOver() {
        // Recomputed on every call from the decoded target bitmap, so it reports pixel memory
        // rather than the JPEG byte length; with no target bitmap countFileSize throws.
        this.fileSizeZipOver = countFileSize(getTargetBimap());
        return this.fileSizeZipOver;
    }

    /**
     * 获取保存文件位置的父目录
     *
     * @param source
     * @return
     */
    protected String getFileFolderPath(String source) {
        String result = "";

        if (source.isEmpty()) {
            return result;
        }
        // Keeps everything before the last slash, e.g. "/sdcard/pic/a.jpg" gives "/sdcard/pic"; a
        // path with no slash makes lastIndexOf return -1 and substring throw.
        result = source.substring(0, source.lastIndexOf("/"));

        return result;
    }

    /**
     * 开始执行相关功能
     */
    public boolean beganZip() {
        // Does no work and reports success; subclasses override it to produce targetDataByte.
        return true;
    }
}
