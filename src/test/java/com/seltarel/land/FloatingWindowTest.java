package com.seltarel.land;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.frame.appTest.Phone;
import com.frame.appTest.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Floating window while the user plays: a started task's detail page goes to the background, the service shows the task's steps, returning closes it. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    @Test
    public void aStartedTaskShowsItsStepsInTheFloatingWindowUntilTheUserReturns() throws Exception {
        LandApp app = new LandApp(seed -> { });
        try {
            app.start();
            Application application = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(application, PlanetLandActivity.class).putExtra("pageCode", "51星球SDK-列表页");
            ActivityController<PlanetLandActivity> controller = Robolectric.buildActivity(PlanetLandActivity.class, intent).setup();
            PlanetLandActivity activity = controller.get();
            LandApp.screenWith(activity, 3000, "关注公众号");
            LandApp.tap(activity, "51星球SDK-右边内容列表模板");
            LandApp.screenWith(activity, 3000, "开始任务");
            LandApp.tap(activity, "51星球SDK详情页-底部按钮-开始任务按钮-有标记");
            LandApp.screenWith(activity, 3000, "取消任务");

            controller.pause().stop();
            LandApp.waitFor(3000, () -> shadowOf(application).peekNextStartedService() != null);
            Intent started = shadowOf(application).peekNextStartedService();
            assertTrue(String.valueOf(started), started != null && started.getComponent().getClassName().endsWith("FloatingWindowService"));
            // Android runs the service in its own process (android:process)
            new Phone().runServices();

            ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) application.getSystemService(Context.WINDOW_SERVICE));
            LandApp.waitFor(8000, () -> floating(windows).contains("查看任务详情"));
            // 天类详情浮窗-查看任务详情层 (obj_id 5006) opens the task's steps and award.
            for (View view : windows.getViews()) {
                View found = Screen.find(view, "5006");
                if (found != null) {
                    found.performClick();
                }
            }
            LandApp.waitFor(5000, () -> floating(windows).contains("上传关注成功的截图"));
            String floating = floating(windows);
            assertTrue(floating, floating.contains("返回") && floating.contains("上传关注成功的截图") && floating.contains("+1.00元"));

            controller.start().resume();
            LandApp.waitFor(3000, () -> floating(windows).isEmpty());
            assertTrue(floating(windows), floating(windows).isEmpty());
        } finally {
            app.stop();
        }
    }

    /** The texts of the floating window (the window whose root is the service UI file's page 天类详情浮窗, obj_id 5001). */
    private static String floating(ShadowWindowManagerImpl windows) {
        StringBuilder text = new StringBuilder();
        for (View view : windows.getViews()) {
            if ("5001".equals(String.valueOf(view.getTag()))) {
                Screen.texts(view, text);
            }
        }
        return text.toString();
    }
}
