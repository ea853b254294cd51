package com.frame.cropimage.Crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.PhotoTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCropTest {

    @Test
    public void cropScreenCropsPickedImageIntoDestinationAndReturnsSuccess() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EnvironmentTool.getInstance().setActivity(host);
        EnvironmentTool.getInstance().setClassName(host.getClass());

        File picked = new File(host.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        PhotoTool photoTool = new PhotoTool();
        photoTool.cropImage(picked.getAbsolutePath());

        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, request.requestCode);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get();
        crop.findViewById(com.frame.appTest.R.id.weixin_act_crop_tv_save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri output = UCrop.getOutput(shadowOf(crop).getResultIntent());
        assertEquals(photoTool.getUritempFile(), output);
        Bitmap cropped = photoTool.getBitmap(output);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
    }
}
