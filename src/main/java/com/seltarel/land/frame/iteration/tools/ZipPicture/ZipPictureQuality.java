/*
 * Shrinks the source image by a factor derived from quality, encodes the result as JPEG at full
 * encoder quality into targetDataByte, and writes those bytes to disk when targetFilePath is set.
 * Quality therefore changes only the pixel dimensions, not the JPEG encoding. Results are read
 * back through the inherited getters.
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

public class ZipPictureQuality extends ZipPictureBase {
    protected int quality = 50;

    @Override
    public boolean beganZip() {
        if (this.quality < 0 | this.quality > 100) {
            return false;
        } else {
            boolean compreFlag = true;
            try {
                //获取图片
                Bitmap tempBitmap = this.getSourceBitmap();
                this.countFileSize(tempBitmap);

                //获取缩放率 画布宽高 = tempBitmap/n
                //计算方式 (100 - quality)/10
                int n = Math.max(1, (100 - this.quality) / 10);
                // A source narrower or shorter than n pixels yields a zero dimension, which
                // createBitmap rejects; the catch below logs the error and returns false.
                Bitmap newBitmap = Bitmap.createBitmap(tempBitmap.getWidth() / n, tempBitmap.getHeight()
                        / n, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(tempBitmap, null, new Rect(0, 0, tempBitmap
                        .getWidth() / n, tempBitmap.getHeight() / n), null);

                // Both targets are cleared so getTargetBimap decodes the fresh bytes instead of
                // returning a bitmap cached from an earlier run.
                this.targetDataByte = null;
                this.targetBimap = null;
                this.targetDataByte = new ByteArrayOutputStream();
                compreFlag = newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, this.targetDataByte);
                this.countFileSize(this.getTargetBimap());

                // Without a target path the compressed bytes stay in memory only.
                if (this.targetFilePath == null) {
                    return compreFlag;
                }
            }
            catch (Exception e)
            {
                LogManagement logU = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                logU.LogPrintln("ZipPictureQuality","beganZip","4","1",e.toString());
                return false;
            }
            try {
                String path = this.getFileFolderPath(targetFilePath);
                File file = new File(path);
                // Creates the parent folder first, since FileOutputStream cannot create missing
                // directories.
                if (!file.exists() || !file.isDirectory()) {
                    file.mkdirs();
                }
                file = new File(this.targetFilePath);
                if (file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        LogManagement logU = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                        logU.LogPrintln("ZipPictureQuality","beganZip","3","1",e.toString());
                        return compreFlag;
                    }
                }
                // FileOutputStream truncates an existing file, so an earlier output is replaced;
                // write errors are logged, but compreFlag is still returned.
                FileOutputStream fOut = new FileOutputStream(file);
                fOut.write(this.targetDataByte.toByteArray());
                fOut.flush();
                fOut.close();
            } catch (Exception e) {
                LogManagement logU = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                logU.LogPrintln("ZipPictureQuality","beganZip","1","1",e.toString());
            }

            return compreFlag;
        }
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }
}
