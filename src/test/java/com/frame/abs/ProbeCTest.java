package com.frame.abs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeCTest {
    @Test
    public void probe() throws Exception {
        AbsApp app = AbsApp.start(data -> {
            org.json.JSONObject d = data.getJSONObject("packs").getJSONObject("popconfigmanage");
            System.out.println("PACK " + d.toString().substring(0, 300));
        });
        try {
            System.out.println("P0\n" + app.screen());
            app.send("TouristPageOpenMsg", "", true);
            System.out.println("P1\n" + app.screen());
            app.tap("签到引导弹窗内容层-视频数");
            app.waitMs(300);
            System.out.println("P2\n" + app.screen());
            app.tap("签到引导弹窗内容层-关闭按钮");
            System.out.println("P3\n" + app.screen());
            app.waitMs(3000);
            System.out.println("P4\n" + app.screen());
            System.out.println("USER " + app.serverUser());
            app.send("StartModuleRequsetStartMsg", "", "");
            app.waitMs(8000);
            System.out.println("P5\n" + app.screen());
        } finally {
            app.stop();
        }
    }
}
