package com.frame.appTest;

import android.content.IntentFilter;

import com.frame.abs.business.controller.startModule.bztool.StartStateRecord;
import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.tool.StateManage.StateMachine;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.business.tool.VersionMatch.JarVersionMatchManage;
import com.frame.appTest.business.tool.resversion.ServerVersionConfig;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.control.PopWarnView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Agreeing (the choice is kept) registers WeChat and shows the launch page; the version check
 * fails offline with a tip whose confirm retries; with the server it passes, the versions match and the business starts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @Test
    public void agreeVersionCheckRetryMatchAndHandOver() throws Exception {
        ShellApp app = ShellApp.start();
        try {
            app.tap("隐私协议弹窗-确定按钮-NEW");
            assertTrue(ShellApp.file("AppModifyFile.txt").contains("\"privacyIsAgree\":\"true\""));
            boolean weChatRefresh = false;
            for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
                IntentFilter filter = receiver.intentFilter;
                weChatRefresh |= filter.hasAction("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
            }
            assertTrue(weChatRefresh);
            assertNotNull(app.view("启动页-名称"));

            // No server yet: the version check fails and says so.
            assertTrue(app.waitFor(() -> app.screen().contains("网络异常，请重试"), 5000));
            assertEquals("下载更新配置信息失败_SurePoPMsg", ((PopWarnView) FactoryUI.getInstance()
                    .getControl("确定提示弹窗模板", UIKeyDefine.PopWarnView)).getUserData());
            assertFalse(app.loadJar().isLoad());

            app.serve(null);
            assertTrue(app.tap("确定提示弹窗模板-确定按钮"));
            assertTrue(app.waitFor(() -> app.loadJar().isLoad(), 10000));

            ServerVersionConfig server = (ServerVersionConfig) Factoray.getInstance().getTool(BussinessObjKey.SERVER_VERSION_CONFIG);
            assertEquals("1", server.getJarVersion());
            JarVersionMatchManage match = (JarVersionMatchManage) Factoray.getInstance().getTool(BussinessObjKey.JAR_VERSION_MATCH);
            assertTrue(Arrays.asList(match.getJarVersionObj("1").getApkVersionNumArr()).contains("1.0"));
            StateMachineManage states = (StateMachineManage) Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
            assertEquals(StateMachine.State.active, states.getStateMachine(StateMachineManage.StateMachineKey.severConfigState).getState());
            assertEquals(StateMachine.State.active, states.getStateMachine(StateMachineManage.StateMachineKey.matchConfigState).getState());

            // The business has taken over: its start chain runs and the launch page is gone.
            app.waitMs(300);
            assertSame(app.activity, com.frame.abs.frame.iteration.tools.EnvironmentTool.getInstance().getActivity());
            assertFalse(((StartStateRecord) com.frame.abs.frame.base.Factoray.getInstance().getTool(StartStateRecord.objKey))
                    .getStartModuleObjList().isEmpty());
            assertNull(app.view("启动页-名称"));
        } finally {
            app.stop();
        }
    }
}
