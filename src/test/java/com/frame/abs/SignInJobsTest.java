package com.frame.abs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {
    @Test
    public void signInPageShowsTheDaysFromTheServer() throws Exception {
        AbsApp app = AbsApp.start(null);
        try {
            System.out.println("START SCREEN:\n" + app.screen());
            app.send("V7SignInMsgPageOpen", "V7SignInPageId", "");
            app.waitMs(2000);
            String screen = app.screen();
            System.out.println("SCREEN:\n" + screen);
            assertTrue(screen.contains("+0.3元"));
        } finally {
            app.stop();
        }
    }
}
