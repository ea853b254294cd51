package com.frame.abs.business.controller.startModule;

import com.frame.abs.business.model.adInterval.CodeAdIntervalManage;
import com.frame.abs.business.v1.sd.OrdinaryApp;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start chain of the "ordinary" version: from the shell's hand-over to the question home, then back on the home page. */
@RunWith(RobolectricTestRunner.class)
public class OrdinaryStartTest {
    @Test
    public void startEndsOnQuestionHomeWithServerData() throws Exception {
        OrdinaryApp app = OrdinaryApp.start();
        try {
            assertTrue(app.screenText(), app.waitForHome());
            // entry 1 of the server's question bank holds 3 questions
            assertTrue(app.screenText(), app.screenText().startsWith("答题\n小试牛刀\n3\n篇\n"));

            String dir = EnvironmentTool.getInstance().getOfficialDir();
            JSONObject modify = new JSONObject(new String(Files.readAllBytes(new File(dir, "AppModifyFile.txt").toPath()), StandardCharsets.UTF_8));
            assertEquals("ordinary", modify.getString("versionType"));
            // the base config packs are read into their models
            CodeAdIntervalManage intervals = (CodeAdIntervalManage) Factoray.getInstance().getModel(CodeAdIntervalManage.objKey);
            assertEquals("答题页插屏广告", intervals.getCodeAdIntervalList().get(0).getAdCode());

            // nothing to go back to on the home page: the first back only warns
            app.back();
            assertEquals("连续再按一下退出程序", ShadowToast.getTextOfLatestToast());
            assertTrue(app.screenText().contains("小试牛刀"));
        } finally {
            app.stop();
        }
    }
}
