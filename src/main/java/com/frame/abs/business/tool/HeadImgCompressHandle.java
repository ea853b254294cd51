/*
 * Picks a JPEG-style quality for a bitmap from its file size, using ZipPictureQuality. The sizes
 * are in bytes: up to 16 MiB is kept as is, up to 24 MiB is compressed at 50, up to 40 MiB at 30,
 * and anything larger at 10. The chosen bitmap is kept for getBitmapData.
 */
package com.frame.abs.business.tool;

import android.graphics.Bitmap;

import com.frame.abs.frame.iteration.tools.ZipPicture.ZipPictureQuality;

public class HeadImgCompressHandle {
    private ZipPictureQuality imageCompressTool;
    /**
     * This stays null until a step succeeds. It is not reset when startCompress is called again,
     * so a failed compression leaves the previous result.
     */
    private Bitmap bitmapData;

    public HeadImgCompressHandle() {
        imageCompressTool = new ZipPictureQuality();
    }

    /**
     * 开始压缩
     * @param bitmap 源数据
     */
    public void startCompress(Bitmap bitmap){
        imageCompressTool.setSourceBitmap(bitmap);

        // All four steps run every time, but their size ranges do not overlap, so at most one of
        // them sets bitmapData.
        notCompress();
        percent50Compress();
        percent30Compress();
        percent10Compress();
    }

    /**
     * 不压缩大小为16M
     */
    private void notCompress(){
        if (imageCompressTool.getFileSize() <= 16 * 1024 * 1024){
            bitmapData = imageCompressTool.getSourceBitmap();
        }
    }

    /**
     * 50%压缩大小为24M
     */
    private void percent50Compress(){
        if (imageCompressTool.getFileSize() > 16 * 1024 * 1024
                && imageCompressTool.getFileSize() <= 24 * 1024 * 1024){

            imageCompressTool.setQuality(50);
            // If beganZip reports failure, bitmapData is left unchanged.
            if (imageCompressTool.beganZip()){
                bitmapData = imageCompressTool.getTargetBimap();
            }
        }
    }

    /**
     *  30%压缩大小为40M
     */
    private void percent30Compress(){
        if (imageCompressTool.getFileSize() > 24 * 1024 * 1024
                && imageCompressTool.getFileSize() <= 40 * 1024 * 1024){

            imageCompressTool.setQuality(30);
            if (imageCompressTool.beganZip()){
                bitmapData = imageCompressTool.getTargetBimap();
            }
        }
    }

    /**
     * 10%压缩大于40M
     */
    private void percent10Compress(){
        if (imageCompressTool.getFileSize() > 40 * 1024 * 1024){
            imageCompressTool.setQuality(10);
            if (imageCompressTool.beganZip()){
                bitmapData = imageCompressTool.getTargetBimap();
            }
        }
    }

    /**
     * Returns null if startCompress was never called, or if the only matching compression failed.
     */
    public Bitmap getBitmapData() {
        return bitmapData;
    }
}
