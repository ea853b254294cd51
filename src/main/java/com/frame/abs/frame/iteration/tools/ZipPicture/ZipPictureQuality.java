/*
 * Compresses the source bitmap to JPEG at the set quality into the shared byte buffer. If a target
 * path is set, it also writes those bytes to that file, creating its folder first. The return
 * value is the compress result; file errors are printed but do not change it.
 */
package com.frame.abs.frame.iteration.tools.ZipPicture;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 质量压缩
 */
public class ZipPictureQuality extends ZipPictureBase {

    /**
     * JPEG quality from 0 to 100, as Bitmap.compress takes it; the default is 50.
     */
    protected int quality = 50;


    @Override
    public boolean beganZip(){
        Bitmap bitmap = getSourceBitmap();
        // Clears the previous result so getTargetBimap decodes the new bytes instead of returning
        // the cached bitmap.
        targetDataByte = null;
        targetBimap = null;
        targetDataByte = new ByteArrayOutputStream();
        if (bitmap == null) {
            return false;
        }
        boolean isSucess = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, targetDataByte);

        if (targetFilePath != null) {
            try {
                String folder = getFileFolderPath(targetFilePath);
                File folderFile = new File(folder);
                if(!folderFile.exists()||!folderFile.isDirectory()) {
                    folderFile.mkdirs();
                }
                File file = new File(targetFilePath);
                if (file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return isSucess;
                    }
                }

                FileOutputStream fos = new FileOutputStream(file);
                fos.write(targetDataByte.toByteArray());
                fos.flush();
                fos.close();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return isSucess;
    }

    public void setQuality(int input){
        quality = input;
    }

    public int getQuality(){
        return quality;
    }
}
