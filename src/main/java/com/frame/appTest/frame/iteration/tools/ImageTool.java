/*
 * Bitmap helpers: loading a picture by name relative to the official folder, saving and encoding
 * bitmaps as quality-100 JPEG, centre-cropping to an aspect ratio, scaling to an exact size and
 * parsing colour strings. decodeFile relies on EnvironmentTool having received the application
 * context, since the folder comes from it. imageCrop can, and scaleImage does, recycle the input
 * bitmap when a new one is returned, so callers should keep using only the returned bitmap.
 */
package com.frame.appTest.frame.iteration.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageTool extends ToolsObjectBase {

    public Bitmap decodeFile(String pathName) {

        try {
            if (pathName == null || pathName.length() == 0) {
                return null;
            }
            // Names are relative: "headImage/x.jpg" resolves to the files root plus
            // "/headImage/x.jpg"; BitmapFactory gives null when the file is missing or cannot be
            // decoded.
            return BitmapFactory.decodeFile(EnvironmentTool.getInstance().getOfficialDir() + "/" + pathName);
        } catch (Exception e) {
            SystemTool.LogException(e);
            return null;
        }
    }

    public boolean saveBitmap(String filePath, String filename, Bitmap bitmap) {


        if (filePath == null || filename == null) {
            return false;
        }

        if (bitmap == null) {
            return false;
        }

        try {
            File file = new File(EnvironmentTool.getInstance().getOfficialDir());
            if (!file.exists() || !file.isDirectory()) {
                file.mkdir();
            }

            // filePath is used as given and is not tied to the official folder created above.
            String basePath = filePath + "/";

            File basePathFile = new File(basePath);
            if (!basePathFile.exists() || !basePathFile.isDirectory()) {
                basePathFile.mkdirs();
            }

            File f = new File(basePath, filename);

            try {
                f.createNewFile();
            } catch (IOException e) {
                SystemTool.LogException(e);
                return false;
            }
            FileOutputStream fOut = new FileOutputStream(f);

            // JPEG has no alpha channel, so transparent pixels do not survive.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            SystemTool.LogException(e);
            return false;
        } catch (IOException e1) {
            SystemTool.LogException(e1);
            return false;
        }

        return true;
    }

    public byte[] bitmapToByte(Bitmap bmp) {
        int bytes = bmp.getByteCount();

        // The raw pixel byte count serves only as the initial buffer capacity.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes);
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, buf); // 将bitmap压缩100%写入buf中
        byte[] byteArray = buf.toByteArray();

        return byteArray;
    }

    public boolean toRoundCorner() {
        return true;
    }

    public boolean rotaingImageView() {

        return true;
    }


    public Bitmap toRoundBitmap(Bitmap bitmap) {
        return null;
    }


    /**
     * Cuts the largest centred region with the width:height aspect ratio, without resizing it.
     * Example: 1000x500 to 100x100 first tries a height of 1000, which does not fit, so it takes a
     * 500x500 region at x=250; 1000x800 to 200x100 takes 1000x500 at y=150. Width and height must
     * be non-zero, as they are integer divisors.
     */
    public Bitmap imageCrop(Bitmap bitmap, int width, int height, boolean isRecycled) {
        if (bitmap == null) {
            return null;
        }

        int source_width = bitmap.getWidth();
        int source_height = bitmap.getHeight();

        int source_x = 0;
        int source_y = 0;
        if (source_width > source_height) {
            int new_source_width = height * source_width / width;

            if (source_height > new_source_width) {
                source_x = 0;
                source_y = (source_height - new_source_width) / 2;
                source_height = new_source_width;
            } else {
                new_source_width = width * source_height / height;
                source_x = (source_width - new_source_width) / 2;
                source_y = 0;
                source_width = new_source_width;
            }
        } else {
            int new_source_width = width * source_height / height;

            if (source_width > new_source_width) {
                source_x = (source_width - new_source_width) / 2;
                source_y = 0;
                source_width = new_source_width;
            } else {
                int new_source_height = height * source_width / width;
                source_x = 0;
                source_y = (source_height - new_source_height) / 2;
                source_height = new_source_height;
            }
        }

        Bitmap target = Bitmap.createBitmap(bitmap, source_x, source_y, source_width, source_height, null, false);
        if (isRecycled) {
            // createBitmap can hand back the source itself when the region covers it entirely, so
            // the source is recycled only when a different bitmap came back.
            if (bitmap != null && !bitmap.equals(target) && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return target;
    }

    public Bitmap scaleImage(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }

        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // Axes scale independently, so the aspect ratio is not kept: 200x100 to 100x100 uses 0.5
        // horizontally and 1.0 vertically.
        float sx = width / (float) bw;
        float sy = height / (float) bh;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy); //長和寬放大縮小的比例
        Bitmap target = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, matrix, true);

        boolean flag = bitmap != null && bitmap != target;
        if (flag && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return target;
    }


    public static Integer parseColor(String colorStr) {
        int color = 0x00;
        try {
            // Returns null for null, empty or the literal text "null", and also when
            // Color.parseColor rejects the format.
            if (colorStr == null || colorStr.length() == 0 || colorStr.equals("null")) {
                return null;
            }
            color = Color.parseColor(colorStr);
        } catch (Exception ex) {
            SystemTool.LogException(ex);
            return null;
        }

        return color;
    }

}
