package com.frame.abs.business.v1.sd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreATest {
    @Test
    public void explore() throws Exception {
        OrdinaryApp app = OrdinaryApp.start();
        try {
            app.waitFor(() -> app.screenText().contains("小试牛刀") && !app.screenText().contains("加载中"), 10000);
            System.out.println("SCREEN home:\n" + app.screenText());
            for (String step : System.getProperty("steps", "").split(",")) {
                if (step.isEmpty()) continue;
                if (step.startsWith("wait")) { app.waitFor(() -> false, Long.parseLong(step.substring(4))); }
                else if (step.equals("back")) { app.activity.onBackPressed(); }
                else { app.tap(step); }
                app.waitFor(() -> false, 1500);
                System.out.println("SCREEN after " + step + ":\n" + app.screenText());
            }
        } finally {
            app.stop();
        }
    }
}
