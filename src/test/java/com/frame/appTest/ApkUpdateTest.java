package com.frame.appTest;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.control.UITextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer APK on the server forces the update popup; a failed download offers a retry; then install. */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdateTest {

    @Test
    public void forcedApkUpdateDownloadsRetriesAndHandsOverToInstaller() throws Exception {
        final File apk = newerApk();
        ShellApp app = ShellApp.start();
        try {
            app.serve(data -> newerApkPack(data, apk));
            app.tap("隐私协议弹窗-确定按钮-NEW");
            assertTrue(app.waitFor(() -> app.screen().contains("最新版本：2.0"), 10000));
            assertTrue(app.screen().contains("修复了一些问题"));

            // The server does not have the file yet: the download fails and offers a retry.
            assertTrue(app.tap("强制升级弹窗内容层-升级按钮"));
            assertTrue(app.waitFor(() -> app.screen().contains("失败原因："), 10000));
            assertTrue(app.screen().contains("重新下载"));

            app.serve(data -> newerApkPack(data, apk).getJSONObject("files")
                    .put("dtzq_2.0.apk", new JSONObject().put("path", apk.getPath())));
            assertTrue(app.tap("强制升级弹窗内容层-失败按钮层-重新下载按钮"));
            assertTrue(app.waitFor(() -> app.screen().contains("立即安装"), 10000));
            UITextView progress = (UITextView) FactoryUI.getInstance().getControl("升级弹窗内容层-下载进度数据", UIKeyDefine.TextView);
            assertEquals("100%", progress.getText());
            assertFalse(app.loadJar().isLoad());

            // Install: first the permission to install unknown apps, then the system installer.
            assertTrue(app.tap("强制升级弹窗内容层-升级按钮"));
            Intent permission = shadowOf(app.activity).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.getAction());
            shadowOf(app.activity).receiveResult(permission, Activity.RESULT_OK, null);
            app.waitMs(200);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content://com.drabelix.dtzq.fileprovider/files/temp/51Game_2.0.apk", install.getData().toString());
        } finally {
            app.stop();
        }
    }

    private static JSONObject newerApkPack(JSONObject data, File apk) throws Exception {
        JSONObject update = ShellApp.updateConfig(data);
        update.put("jarVersion", "2").put("apkVersion", "2.0").put("updateContent", "修复了一些问题")
                .put("isMustUpdate", "1").put("apk_md5", String.valueOf(apk.length()))
                .put("downloadUrl", "http://127.0.0.1:18080/res/apk/dtzq_2.0.apk");
        JSONArray versions = data.getJSONObject("packs").getJSONObject("versionmatchingmanage")
                .getJSONArray("jarVersionManage").getJSONObject(0).getJSONArray("jarVersion");
        versions.put(new JSONObject().put("jarversionnum", "2").put("apkversionnum", "2.0"));
        return data;
    }

    /** A real APK to serve as the newer one: the app's own resource package built for the tests. */
    private static File newerApk() throws Exception {
        Properties config = new Properties();
        try (InputStream in = ApkUpdateTest.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return new File(config.getProperty("android_resource_apk"));
    }
}
