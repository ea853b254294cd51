package com.frame.appTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A newer jar version on the server brings the jar, images and UI files; a failed try is retried; local updateconfig follows. */
@RunWith(RobolectricTestRunner.class)
public class ResourceUpdateTest {
    private static final String IMAGE = "src/main/res/mipmap/ic_51_logo.png";

    @Test
    public void newerJarVersionUpdatesJarImagesAndUiThenLoads() throws Exception {
        final File jar = File.createTempFile("business", ".jar");
        Files.write(jar.toPath(), "business code 2".getBytes(StandardCharsets.UTF_8));
        ShellApp app = ShellApp.start();
        try {
            // The jar is not on the server yet: the update fails and offers a retry.
            app.serve(data -> newerJar(data, jar));
            app.tap("隐私协议弹窗-确定按钮-NEW");
            assertTrue(app.waitFor(() -> app.screen().contains("网络异常，请重试"), 10000));
            assertFalse(app.loadJar().isLoad());

            app.serve(data -> newerJar(data, jar).getJSONObject("files")
                    .put("b.zip", new JSONObject().put("zip", new JSONObject().put("b.jar", jar.getPath()))));
            assertTrue(app.tap("确定提示弹窗模板-确定按钮"));
            assertTrue(app.waitFor(() -> app.loadJar().isLoad(), 10000));

            File dir = new File(com.frame.appTest.frame.iteration.tools.EnvironmentTool.getInstance().getOfficialDir());
            assertEquals("business code 2", ShellApp.file("b.jar"));
            assertArrayEquals(Files.readAllBytes(Paths.get(IMAGE)), Files.readAllBytes(new File(dir, "logo_2.png").toPath()));
            assertEquals(new String(Files.readAllBytes(Paths.get("src/main/assets/init/u")), StandardCharsets.UTF_8),
                    ShellApp.file("u"));
            JSONObject local = new JSONObject(ShellApp.file("updateconfig"));
            assertEquals("2", local.getString("jarVersion"));
            assertEquals(md5(jar), local.getString("jar_md5"));
        } finally {
            app.stop();
        }
    }

    /** A pack whose files sit in a folder is unpacked with that folder. */
    @Test
    @org.robolectric.annotation.Config(application = android.app.Application.class)
    public void aPackWithAFolderIsUnpackedWhole() throws Exception {
        File dir = Files.createTempDirectory("pack").toFile();
        File zip = new File(dir, "image.zip");
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            out.putNextEntry(new java.util.zip.ZipEntry("img/"));
            out.putNextEntry(new java.util.zip.ZipEntry("img/logo_2.png"));
            out.write(Files.readAllBytes(Paths.get(IMAGE)));
        }
        File target = new File(dir, "out");
        assertTrue(new com.frame.appTest.frame.iteration.tools.ZipTool().unzipFileToFile(zip.getPath(), target.getPath()));
        assertArrayEquals(Files.readAllBytes(Paths.get(IMAGE)), Files.readAllBytes(new File(target, "img/logo_2.png").toPath()));
    }

    private static JSONObject newerJar(JSONObject data, File jar) throws Exception {
        ShellApp.updateConfig(data).put("jarVersion", "2").put("jar_md5", md5(jar));
        JSONArray versions = data.getJSONObject("packs").getJSONObject("versionmatchingmanage")
                .getJSONArray("jarVersionManage").getJSONObject(0).getJSONArray("jarVersion");
        versions.put(new JSONObject().put("jarversionnum", "2").put("apkversionnum", "1.0"));
        data.getJSONObject("files")
                .put("image.zip", new JSONObject().put("zip", new JSONObject().put("logo_2.png", IMAGE)))
                .put("u.zip", new JSONObject().put("zip", new JSONObject().put("u", "src/main/assets/init/u")).put("encode", "ui"));
        return data;
    }

    private static String md5(File file) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
