/*
 * Shrinks the source picture by a factor taken from quality, stores it as JPEG bytes in memory,
 * and optionally writes those bytes to targetFilePath. The quality value sets only the shrink
 * factor: the JPEG encoder always runs at 100. Compression failures are logged and return false.
 * File-writing failures are only logged, and the return value still reflects the compression step.
 */
package com.frame.appTest.frame.iteration.tools.ZipPicture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.LogManagement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 使用质量压缩行使文件修改
 */
public class ZipPictureQuality extends ZipPictureBase {
    ///质量压缩参数
    //quality必须0-100，宽高按 (100 - quality) / 10 缩小
    protected int quality = 50;  //图片保存质量

    public ZipPictureQuality() {
        super();
    }

    @Override
    public boolean beganZip() {
        // Out-of-range values are rejected before the source is read, so no state changes.
        if (quality < 0 || quality > 100)
            return false;

        boolean bRet = true;

        try {
            Bitmap bitmapTemp = getSourceBitmap();

            countFileSize(bitmapTemp);

            // Example: quality 50 gives (100 - 50) / 10 = 5, so a 1000x800 source becomes 200x160;
            // quality 95 gives 0, which max raises to 1 (no shrink).
            int sample = Math.max(1, (100 - this.quality) / 10);//抽样优化，减少计算量

            // Integer division: a side shorter than sample becomes 0, createBitmap then throws,
            // and the catch below returns false.
            Bitmap b = Bitmap.createBitmap(bitmapTemp.getWidth() / sample, bitmapTemp.getHeight() / sample, Bitmap.Config.ARGB_8888);//按抽样值缩小bitmap，减少计算量且生成的存储空间不会太大

            Canvas canvas = new Canvas(b);
            canvas.drawBitmap(bitmapTemp, null, new Rect(0, 0, bitmapTemp.getWidth() / sample, bitmapTemp.getHeight() / sample), null);  //将原图绘制到缩小后的区域

            // Clearing targetBimap drops the cached decode, so getTargetBimap decodes the new
            // bytes instead of returning the previous result.
            targetDataByte = null;
            targetBimap = null;
            targetDataByte = new ByteArrayOutputStream();//准备用来存储压缩后的图片
            // Size reduction comes only from downsampling; the encoder quality is fixed at 100.
            bRet = b.compress(Bitmap.CompressFormat.JPEG, 100, targetDataByte);//再次压缩
            // Forces the new bytes to be decoded into targetBimap while still inside the try, so a
            // decoding error is caught here.
            countFileSize(getTargetBimap());

            // Without a target path the result stays in memory only. An exception above returns
            // false without writing the file.
            if (this.targetFilePath == null)
                return bRet;
        } catch (Exception e) {
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln("ZipPictureQuality", "beganZip", "4", "1", e.toString());
            bRet = false;
            return bRet;
        }

        try {
            //生成对应的目录
            String dirPath = getFileFolderPath(targetFilePath);

            File folderFile = new File(dirPath);
            // mkdirs also creates any missing parent folders; its result is not checked, so a
            // failure only shows later when the stream is opened.
            if (!folderFile.exists() || !folderFile.isDirectory()) {
                folderFile.mkdirs();
            }

            File fileNew = new File(targetFilePath);
            if (fileNew.exists())
            {
                try
                {
                    fileNew.createNewFile();
                }
                catch (IOException e) {
                    LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                    logUtil.LogPrintln("ZipPictureQuality", "beganZip", "3", "1", e.toString());
                    return bRet;
                }
            }

            // Opening the stream creates the file or truncates an existing one, and the whole
            // buffer is written in one call; an exception here is logged and bRet is still
            // returned.
            FileOutputStream fos = new FileOutputStream(fileNew);
            fos.write(targetDataByte.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln("ZipPictureQuality", "beganZip", "1", "1", e.toString());
        }

        return bRet;
    }

    /**
     * 设置压缩比例 范围为：0-100
     *
     * @param value
     */
    public void setQuality(int value) {
        this.quality = value;
    }

    /**
     * 获取设置好的压缩比例
     *
     * @return
     */
    public int getQuality() {
        return this.quality;
    }
}
