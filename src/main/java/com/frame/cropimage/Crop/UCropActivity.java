package com.frame.cropimage.Crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.frame.cropimage.R;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪页：按比例居中裁剪原图并预览，“完成”写入输出Uri，“取消”放弃
 */
public class UCropActivity extends Activity {

    protected Uri outputUri;
    protected Bitmap cropBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.frame.appTest.R.layout.activity_weichat_crop);

        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);

        try {
            InputStream is = getContentResolver().openInputStream(inputUri);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            cropBitmap = cropCenter(bitmap, ratioX, ratioY);
        } catch (Exception e) {
            setResultError(e);
            finish();
            return;
        }

        ((ImageView) findViewById(R.id.image_view_crop)).setImageBitmap(cropBitmap);
        findViewById(com.frame.appTest.R.id.weixin_act_crop_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(com.frame.appTest.R.id.weixin_act_crop_tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCrop();
            }
        });
    }

    /**
     * 取原图中间符合比例的最大区域；比例无效时保留整图
     */
    protected Bitmap cropCenter(Bitmap bitmap, float ratioX, float ratioY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX <= 0 || ratioY <= 0) {
            return bitmap;
        }
        int cropWidth = width;
        int cropHeight = Math.round(width * ratioY / ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratioX / ratioY);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    protected void saveCrop() {
        try {
            OutputStream os = "file".equals(outputUri.getScheme())
                    ? new FileOutputStream(outputUri.getPath()) : getContentResolver().openOutputStream(outputUri);
            cropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.flush();
            os.close();
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri));
        } catch (Exception e) {
            setResultError(e);
        }
        finish();
    }

    protected void setResultError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }
}
