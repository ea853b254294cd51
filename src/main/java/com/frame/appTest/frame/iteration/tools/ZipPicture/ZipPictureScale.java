/*
 * Shrinks the source picture by a divisor derived from sampleSize, stores it as JPEG bytes in
 * memory, and writes those bytes to targetFilePath when that path is non-empty. Errors in reading,
 * scaling and encoding are not caught and reach the caller. Write errors are logged, and the
 * encoder's result is returned.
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
 * 使用缩放来行使文件修改
 */
public class ZipPictureScale extends ZipPictureBase {
    //抽样值
    protected int sampleSize = 0;

    public ZipPictureScale() {
        super();
    }

    /**
     * 获取抽样值
     * @return 抽样大小
     */
    public int getSampleSize() {
        return sampleSize;
    }

    /**
     * 设置缩放比例
     * @param sampleSize 宽高按 (100 - sampleSize) 缩小
     */
    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    @Override
    public boolean beganZip() {
        boolean bRet = true;

        //抽样优化，减少计算量
        int sample = Math.max(1, 100 - this.sampleSize);

        // No try guards this part, so a null source bitmap throws NullPointerException to the
        // caller rather than returning false.
        Bitmap bitmapTemp = getSourceBitmap();
        //按抽样值缩小bitmap，减少计算量且生成的存储空间不会太大
        Bitmap b = Bitmap.createBitmap(bitmapTemp.getWidth() / sample, bitmapTemp.getHeight() / sample, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        //将原图绘制到缩小后的区域
        canvas.drawBitmap(bitmapTemp, null, new Rect(0, 0, bitmapTemp.getWidth() / sample, bitmapTemp.getHeight() / sample), null);

        //准备用来存储压缩后的图片
        targetDataByte = null;
        // Drops the cached decode so getTargetBimap decodes the new bytes.
        targetBimap = null;
        targetDataByte = new ByteArrayOutputStream();
        //再次压缩
        bRet = b.compress(Bitmap.CompressFormat.JPEG, 100, targetDataByte);

        // Without a path the result stays only in targetDataByte.
        if (targetFilePath == null || targetFilePath.isEmpty())
            return bRet;

        try {
            //生成对应的目录
            String dirPath = getFileFolderPath(targetFilePath);

            File folderFile = new File(dirPath);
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
                    logUtil.LogPrintln("ZipPictureScale", "beganZip", "1", "1", e.toString());
                    return bRet;
                }
            }

            // Creates or truncates the file; any failure from here on is only logged.
            FileOutputStream fos = new FileOutputStream(fileNew);
            fos.write(targetDataByte.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logUtil.LogPrintln("ZipPictureScale", "beganZip", "2", "1", e.toString());
        }

        return bRet;
    }
}
