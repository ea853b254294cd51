package com.frame.appTest;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.resoucemanage.ResouceCopy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start copies assets/init into the files dir; an upgrade copies them again but keeps the user's files. */
@RunWith(RobolectricTestRunner.class)
public class ResourceInstallTest {

    @Test
    public void firstInstallCopiesAllAndUpgradeKeepsUserFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(EnvironmentTool.getInstance().getOfficialDir());
        for (String name : app.getAssets().list("init")) {
            assertEquals(name, asset(name), ShellApp.file(name));
        }
        JSONObject install = new JSONObject(ShellApp.file("installFile.txt"));
        assertEquals(1, install.getInt("installState"));

        // The user agreed and the files changed; then a newer APK is installed over the app.
        String modify = asset("AppModifyFile.txt").replace("\"privacyIsAgree\":\"false\"", "\"privacyIsAgree\":\"true\"");
        Files.write(new File(dir, "AppModifyFile.txt").toPath(), modify.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "startui").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        Thread.sleep(5);
        info.lastUpdateTime = System.currentTimeMillis();

        new ResouceCopy().startRun();

        assertEquals(asset("startui"), ShellApp.file("startui"));
        assertEquals(modify, ShellApp.file("AppModifyFile.txt"));
        install = new JSONObject(ShellApp.file("installFile.txt"));
        assertEquals(1, install.getInt("installState"));
        assertTrue(install.getLong("installTime") >= info.lastUpdateTime);
    }

    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("init/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
