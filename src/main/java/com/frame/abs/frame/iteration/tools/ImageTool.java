package com.frame.abs.frame.iteration.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.FrameKeyDefine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageTool extends ToolsObjectBase
{

    public Bitmap decodeFile( String filePath )
    {
        try
        {
            if( filePath == null || filePath.length() == 0 )
            {
                return null;
            }

            // filePath is taken relative to the official directory. BitmapFactory.decodeFile gives
            // null for an undecodable file.
            return BitmapFactory.decodeFile(EnvironmentTool.getInstance().getOfficialDir() + "/" + filePath);
        }
        catch (Exception e)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("ImageTool", "decodeFile", this.getKey(), "1" , e.toString());
        }
        return null;
    }

    /**
     * 保存位图
     * @param loginName 保存目录
     * @param fileName  文件名字
     * @param bitmap    位图
     * @return
     */
    public boolean saveBitmap( String loginName, String fileName, Bitmap bitmap)
    {
        // loginName is used as given as the directory path. The official directory is only
        // created, with a single-level mkdir.
        if( loginName == null || fileName == null || bitmap == null )
        {
            return false;
        }

        try
        {
            File officialFile = new File(EnvironmentTool.getInstance().getOfficialDir());

            if( officialFile.exists() == false || officialFile.isDirectory() == false )
            {
                officialFile.mkdir();
            }

            File baseFile = new File(loginName + "/");

            if( baseFile.exists() == false || baseFile.isDirectory() == false )
            {
                baseFile.mkdirs();
            }

            File iconFile = new File(loginName + "/", fileName);

            //如果文件不存在的话，创建文件
            try
            {
                // createNewFile returns false for an existing file without throwing. The stream
                // below then overwrites it.
                iconFile.createNewFile();
            } catch (IOException e)
            {
                LogManagement logUtil = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                logUtil.LogPrintln("ImageTool", "saveBitmap", this.getKey(), "1", e.toString());
                return  false;
            }

            FileOutputStream fos = new FileOutputStream(iconFile);
            // The file is always PNG, whatever extension fileName has. PNG ignores the quality
            // value.
            bitmap.compress( Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        }
        catch (FileNotFoundException e)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("ImageTool", "saveBitmap", this.getKey() + "1", "1" , e.toString());
            return false;
        }
        catch (IOException e2)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("ImageTool", "saveBitmap", this.getKey() + "2", "1" , e2.toString());
            return false;
        }
        return true;

    }

    /**
     * 设置圆角（未实现，直接返回true）
     */
    public boolean toRoundCorner()
    {
        return true;
    }

    /**
     * 获得圆形图片效果（未实现，直接返回null）
     *
     * @param bitmap 位图
     */
    public Bitmap toRoundBitmap(Bitmap bitmap)
    {
        return null;
    }

    /**
     * 位图转字节数组
     * @param bitmap
     * @return bytes
     */
    public byte[] bitmapToByte(Bitmap bitmap){
        // The initial capacity is the uncompressed pixel size, so the stream seldom grows. JPEG
        // output drops any alpha channel.
        int size = bitmap.getByteCount();
        ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }


    public Bitmap imageCrop(Bitmap source, int newWidth, int newHeight, boolean isRecyle) {
        if ( source == null ) return null;

        int x = 0;
        int y = 0;

        int width = source.getWidth();
        int height = source.getHeight();

        int scaleWidth =0;
        int scaleHeight = 0;

        // Cuts a centred region with the aspect ratio newWidth:newHeight, without scaling.
        // Example: 400x200 cropped to 100x100 gives scaleHeight 400, which is not exceeded, so
        // scaleWidth is 200 and the crop is 200x200 at x 100.
        if ( width > height ) {
            // 宽图，截取中间
            scaleHeight = width * newHeight / newWidth;
            if ( height > scaleHeight ) {
                // 高度大于缩放高度，需要再次截取
                y = (height - scaleHeight) / 2;
                height = scaleHeight;
            } else {
                // 高度从小于或者等于缩放高度，按照比例缩放
                scaleWidth = height * newWidth / newHeight;
                x = (width - scaleWidth) / 2;
                width = scaleWidth;
            }
        } else {
            // 长图或正方形，截取中间
            scaleWidth = height * newWidth / newHeight;
            if ( width > scaleWidth ) {
                // 宽度大于缩放宽度，需要再次截取
                x = (width - scaleWidth) / 2;
                width = scaleWidth;
            } else {
                // 宽度从小于或者等于缩放宽度，按照比例缩放
                scaleHeight = width * newHeight / newWidth;
                y = (height - scaleHeight) / 2;
                height = scaleHeight;
            }
        }

        Bitmap target = null;
        // 截取
        target = Bitmap.createBitmap(source, x, y, width, height, null, false);

        // The source is recycled only on request, and only when createBitmap returned a different
        // object, since it can hand back the source itself.
        if ( isRecyle && source != null && !source.equals(target) && !source.isRecycled() ) {
            source.recycle();
        }
        return target;
    }

    /**
     * Unlike imageCrop, the source is always recycled when a new bitmap is returned, so callers
     * must not use it afterwards.
     */
    public Bitmap scaleImage(Bitmap source, int newWidth, int newHeight)
    {
        if ( source == null ) return null;

        int x = 0;
        int y = 0;

        int width = source.getWidth();
        int height = source.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / width, ((float) newHeight)
                / height);
        Bitmap target = Bitmap.createBitmap(source, x, y, width, height,
                matrix, true);
        if (source != null && !source.equals(target) && !source.isRecycled()) {
            source.recycle();
        }

        return target;
    }

    /**
     * 解析颜色
     *
     * @param colorStr
     * @return [成功]colorInt[失败]0
     */
    public static Integer parseColor( String colorStr)
    {
        Integer colorInt = 0;
        try
        {
            // The literal text "null" is treated like missing input and gives 0.
            if( colorStr == null || colorStr.length() == 0 || colorStr.equals("null") )
            {
                return colorInt;
            }

            int colorLen = colorStr.length();

            // Only the first 9 characters are examined, enough for "#AARRGGBB". Anything other
            // than '#' and hex digits is then dropped, so "#FF0000;" becomes "#FF0000".
            colorLen = colorLen > 9 ? 9 : colorLen;
            char color;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < colorLen; i++)
            {
                color = colorStr.charAt(i);
                if (color == '#' || (color >= '0' && color <= '9') || (color >= 'A' && color <= 'F') || (color >= 'a' && color <= 'f'))
                {
                    sb.append(color);
                }
            }
            colorStr = sb.toString().trim();

            // Invalid input makes Color.parseColor throw. The exception is logged and 0 is
            // returned, the same value as transparent black. Colour names do not survive the
            // filter.
            colorInt = Color.parseColor(colorStr);
            return colorInt;
        }
        catch (Exception e)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("ImageTool", "parseColor", "1", "1" , e.toString());
            System.err.println("parseColor color = " + colorStr);
        }

        return colorInt;
    }

    public boolean rotaingImageView(){

        return true;
    }
}
