/*
 * Shrinks bitmaps in three ways. startCompress picks a ZipPictureQuality quality from the size
 * that tool reports. startCompressAgain2 recompresses a saved file until it drops under a byte
 * threshold. imageZoom scales a bitmap down by area. The two compress paths share
 * imageCompressTool and leave their result in bitmapData, which is read back through getBitmapData
 * or the return value.
 */
package com.seltarel.land.frame.iteration.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.ZipPicture.ZipPictureQuality;

import java.io.ByteArrayOutputStream;

public class HeadImgCompressHandle
{
    private ZipPictureQuality imageCompressTool= new ZipPictureQuality();
    private Bitmap bitmapData;
    
    
    /**
     * The tiers compare the size imageCompressTool reports with 16, 24 and 40 times 1,048,576: up
     * to 16 keeps the source, and the higher ranges use quality 50, 30 and 10. When beganZip
     * fails, bitmapData keeps its previous value.
     */
    public void startCompress(Bitmap sourceBitmap)
    {
        imageCompressTool.setSourceBitmap(sourceBitmap);
        notCompress();
        percent50Compress();
        percent30Compress();
        percent10Compress();
    }
    
    public Bitmap startCompressAgain2(Bitmap sourceBitmap,String path,String imgName)
    {
        imageCompressTool.setSourceBitmap(sourceBitmap);
        bitmapData = sourceBitmap;
        int size1 = (int) new FileManagerTool().getFileSize(path+"/"+imgName);
        // Above 345,760 bytes the file is compressed at quality 50, saved over itself and measured
        // again. This recurses until the file fits, stops shrinking or beganZip fails.
        if(size1 > 345760)
            proportionComPress(path,imgName,size1);
        
        
        return bitmapData;
    }
    
    private void notCompress()
    {
        if (imageCompressTool.getFileSize() <= 1024 * 1024 * 16)
            bitmapData = imageCompressTool.getSourceBitmap();
    }
    
    private void proportionComPress(String path,String imgName,int sizeBefore)
    {
        imageCompressTool.setQuality(50);
        if (imageCompressTool.beganZip())
        {
            ImageTool imageTool = (ImageTool) Factoray.getInstance().getTool(FrameKeyDefine.ImageTool);
            imageTool.saveBitmap(path,imgName,imageCompressTool.getTargetBimap());
            // Recurses only while the saved file keeps shrinking; otherwise the last compressed
            // bitmap is kept.
            if ((int) new FileManagerTool().getFileSize(path+"/"+imgName) < sizeBefore)
                startCompressAgain2(imageCompressTool.getTargetBimap(),path,imgName);
            else
                bitmapData = imageCompressTool.getTargetBimap();
        }
    }
    
    private void percent50Compress()
    {
        if (imageCompressTool.getFileSize() > 1024 * 1024 * 16 && imageCompressTool.getFileSize() <= 1024 * 1024 * 24)
        {
            imageCompressTool.setQuality(50);
            if (imageCompressTool.beganZip())
                bitmapData = imageCompressTool.getTargetBimap();
        }
    }
    
    private void percent30Compress()
    {
        if (imageCompressTool.getFileSize() > 1024 * 1024 *24 && imageCompressTool.getFileSize() <= 1024 * 1024 * 40)
        {
            imageCompressTool.setQuality(30);
            if (imageCompressTool.beganZip())
                bitmapData = imageCompressTool.getTargetBimap();
        }
    }
    
    private void percent10Compress()
    {
        if (imageCompressTool.getFileSize() > 1024 * 1024 *40)
        {
            imageCompressTool.setQuality(10);
            if (imageCompressTool.beganZip())
                bitmapData = imageCompressTool.getTargetBimap();
        }
    }
    
    public Bitmap getBitmapData()
    {
        return bitmapData;
    }
    
    public Bitmap imageZoom(Bitmap bitMap){
        //图片允许最大空间   单位：KB
        double maxSize =400.00;
        //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, so the encoded length is used as the size measure.
        bitMap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Integer division gives whole kilobytes: 1,638,400 bytes is 1,600 KB, four times the 400
        // KB limit, so width and height are each divided by sqrt(4) = 2, which quarters the pixel
        // count.
        byte[] b=baos.toByteArray();
        
        //将字节换成KB
        double mid=b.length/1024;
        //判断bitmap占用空间是否大于允许最大空间  如果大于则压缩 小于则不压缩
        if (mid > maxSize) {
            //获取bitmap大小 是允许最大大小的多少倍
            double i = mid / maxSize;
            //开始压缩  此处用到平方根 将宽带和高度压缩掉对应的平方根倍 （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            bitMap = zoomImage(bitMap, bitMap.getWidth() / Math.sqrt(i),
                    bitMap.getHeight() / Math.sqrt(i));
        }
        return bitMap;
    }
    /***
     * 图片的缩放方法
     *
     * @param bgimage 原始图片
     * @param newWidth 需要显示的宽度
     * @param newHeight 需要显示的高度
     * @return Bitmap 缩放之后生成的位图文件
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                   double newHeight) {
        //  获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        //  创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        //  计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        //  缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Scales the whole source through the matrix with filtering on; the source is not recycled
        // here.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }
}
