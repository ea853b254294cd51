/*
 * Holds shared state for bitmap compression: a source bitmap or file path, the compressed bytes,
 * an optional target path, and sizes before and after. Subclasses override beganZip to fill
 * targetDataByte. getTargetBimap then decodes those bytes once, and getFileSizeZipOver measures
 * the result. Sizes are in-memory bitmap byte counts from countFileSize, not file lengths.
 */
package com.frame.abs.frame.iteration.tools.ZipPicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class ZipPictureBase {

    protected Bitmap sourceBitmap = null;
    protected Bitmap targetBimap = null;
    protected String sourceFilePath = null;
    protected String targetFilePath = null;

    /**
     * Filled by a subclass's beganZip; it is package-private, so subclasses in this package write
     * it directly.
     */
    ByteArrayOutputStream targetDataByte = null;

    // 压缩前文件大小
    protected int fileSize = 0;
    // 压缩后文件大小
    protected int fileSizeZipOver = 0;

    /**
     * The base class compresses nothing and reports success.
     */
    public boolean beganZip(){
        return true;
    }

    /**
     * 计算Bitmap 占用的内存
     */
    protected int countFileSize(Bitmap bitmap){
        int fileSize = 0;
        // Uses the most exact API available: allocation size from API 19, byte count from 12, and
        // otherwise row bytes times height. Example: a 100x100 ARGB_8888 bitmap gives 400 row
        // bytes times 100, which is 40000.
        if (Build.VERSION.SDK_INT >= 19) {
            fileSize = bitmap.getAllocationByteCount();
        }else if (Build.VERSION.SDK_INT >= 12) {
            fileSize = bitmap.getByteCount();
        } else {
            fileSize = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return fileSize;
    }
    /**
     * 公共数据设置
     */
    public void setSourceBitmap(Bitmap input){
        sourceBitmap = input;
        fileSize = countFileSize(input);
    }

    public void setTargetBimap(Bitmap input){
        targetBimap = input;
    }

    public void setSourceFilePath(String input){
        sourceFilePath = input;
    }

    public void setTargetFilePath(String input){
        targetFilePath = input;
    }

    public void setFileSize(int input){
        fileSize = input;
    }

    public Bitmap getSourceBitmap(){
        // Decodes from sourceFilePath only when no bitmap was set, so that case needs a non-null
        // path. A decode also updates fileSize.
        if (sourceBitmap == null && !sourceFilePath.isEmpty()) {
            try {
                sourceBitmap = BitmapFactory.decodeFile(sourceFilePath);
                fileSize = countFileSize(sourceBitmap);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return sourceBitmap;
    }

    public Bitmap getTargetBimap(){
        try{
            // Decoded once from the compressed bytes and then cached until beganZip clears it.
            if (targetBimap == null && targetDataByte != null) {
                targetBimap = BitmapFactory.decodeByteArray(targetDataByte.toByteArray(), 0, targetDataByte.toByteArray().length);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return targetBimap;
    }

    public String getSourceFilePath(){
        return sourceFilePath;
    }

    public String getTargetFilePath(){
        return targetFilePath;
    }

    public  int getFileSize(){
        return fileSize;
    }

    public int getFileSizeZipOver(){
        // This is measured from the bitmap given by getTargetBimap, which decodes it first when
        // needed.
        fileSizeZipOver = countFileSize(getTargetBimap());
        return fileSizeZipOver;
    }

    protected String getFileFolderPath(String path){
        String result = null;
        // Returns everything before the last slash, so /sdcard/a/b.jpg gives /sdcard/a. A
        // non-empty path must contain a slash.
        if (path.isEmpty()) {
            result = "";
        }else {
            int iPos = path.lastIndexOf("/");
            result = path.substring(0, iPos);
        }
        return result;
    }
}
