package com.frame.abs.business.v1.sd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdinaryHomeTest {
    @Test
    public void startEndsOnQuestionHome() throws Exception {
        OrdinaryApp app = OrdinaryApp.start();
        try {
            boolean home = app.waitForText("小试牛刀");
            System.out.println("SCREEN:\n" + app.screenText());
            assertTrue(home);
        } finally {
            app.stop();
        }
    }
}
