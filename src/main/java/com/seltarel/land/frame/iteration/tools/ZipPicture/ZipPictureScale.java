/*
 * Shrinks the source image by a divisor taken from sampleSize, encodes it as full-quality JPEG
 * into targetDataByte, and writes those bytes to targetFilePath when one is set. Unlike the
 * quality variant, decoding and scaling run outside any try, so their exceptions reach the caller.
 */
package com.seltarel.land.frame.iteration.tools.ZipPicture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ZipPictureScale extends ZipPictureBase {
    /**
     * Larger values keep more pixels; the default of 0 divides each side by 100.
     */
    protected int sampleSize = 0;//取样率

    public int getSampleSize() {
        return sampleSize;
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    @Override
    public boolean beganZip() {
        // sampleSize 90 gives n = 10, turning 4000 by 3000 into 400 by 300; a value of 99 or more
        // gives 1, the original size.
        int n = Math.max(1, 100 - this.sampleSize);
        Bitmap tempBitmap = this.getSourceBitmap();

        Bitmap newBitmap = Bitmap.createBitmap(tempBitmap.getWidth() / n, tempBitmap.getHeight()
                / n, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(tempBitmap, null, new Rect(0, 0, tempBitmap
                .getWidth() / n, tempBitmap.getHeight() / n), null);

        // Clearing targetBimap makes getTargetBimap decode these new bytes rather than return a
        // cached earlier result.
        this.targetDataByte = null;
        this.targetBimap = null;
        this.targetDataByte = new ByteArrayOutputStream();
        boolean compreFlag = newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, this.targetDataByte);

        // A null or empty target path keeps the result in memory only.
        if (this.targetFilePath == null || this.targetFilePath.isEmpty()) {
            return compreFlag;
        }

        try {
            // The folder must exist before FileOutputStream opens the file; disk errors are
            // logged, and compreFlag is still returned.
            String path = this.getFileFolderPath(targetFilePath);
            File file = new File(path);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
            file = new File(this.targetFilePath);
            if (file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    LogManagement logU = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                    logU.LogPrintln("ZipPictureScale","beganZip","1","1",e.toString());
                    return compreFlag;
                }
            }
            // An existing file is truncated and overwritten.
            FileOutputStream fOut = new FileOutputStream(file);
            fOut.write(this.targetDataByte.toByteArray());
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            LogManagement logU = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            logU.LogPrintln("ZipPictureScale","beganZip","2","1",e.toString());
        }
        return compreFlag;
    }
}
