package com.frame.appTest;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.frame.abs.business.controller.EventBind;
import com.frame.abs.frame.iteration.tools.PhotoTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Background/foreground, resume, back, permission and activity results reach the business under the event keys it binds. */
@RunWith(RobolectricTestRunner.class)
public class BusinessEventsTest {

    @Test
    public void activityEventsReachTheBusiness() throws Exception {
        ShellApp app = ShellApp.startLoaded();
        try {
            List<String> seen = ShellApp.businessMessages();
            EventBind bind = (EventBind) com.frame.abs.frame.base.Factoray.getInstance().getTool("EventBind");

            // The app goes to the background and comes back.
            app.controller.pause().stop();
            app.activity.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            app.controller.start().resume();
            app.waitMs(100);
            assertTrue(seen.toString(), seen.contains("APP_BACK_"));
            assertTrue(seen.contains("APP_BEGAN_"));
            assertTrue(seen.contains("APP_RESUME_"));
            assertTrue(seen.contains("ACTIVITY_RESUME_"));

            app.activity.onBackPressed();
            app.waitMs(100);
            assertTrue(seen.contains("APP_BACK_PRESSED_"));

            // The business asks for the album permissions, opens the album and crops the picked image.
            PhotoTool photo = new PhotoTool();
            photo.getPermissions();
            ShadowActivity.PermissionsRequest ask = shadowOf(app.activity).getLastRequestedPermission();
            int[] granted = new int[ask.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            app.activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
            photo.open();
            Intent album = shadowOf(app.activity).getNextStartedActivityForResult().intent;
            Uri picked = Uri.fromFile(new File(app.activity.getCacheDir(), "picked.jpeg"));
            shadowOf(app.activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
            photo.cropImage(new Intent().setData(picked));
            Intent crop = shadowOf(app.activity).getNextStartedActivityForResult().intent;
            shadowOf(app.activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
            app.waitMs(100);
            for (String key : new String[]{"APP_BACK_PRESSED_", "ALBUM_REQUEST_PERMISSION_SUCCESS_", "ALBUM_OPEN_SUC_", "CROP_PICTURE_SUC_"}) {
                assertTrue(key + " " + seen, seen.contains(key));
                assertFalse(key, bind.getBusinessObjKey(key).isEmpty());
            }
        } finally {
            app.stop();
        }
    }
}
