package com.frame.abs.business.controller.startModule;

import com.frame.abs.business.v1.tuiguang.BusinessApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The business start of a new user joins the task SDK: its device upload carries the user's SDK id, its first start sends install and active statistics. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    @Test
    public void sdkUserIdAndInstallActiveStatistics() throws Exception {
        BusinessApp app = BusinessApp.start(null);
        try {
            assertTrue(app.waitFor(() -> app.serverData().has("devices") && app.serverData().toString().contains("basicInfo"), 10000));
            JSONObject device = app.serverData().getJSONObject("devices").getJSONObject(BusinessApp.DEVICE);
            assertEquals("100001", device.getJSONObject("basicInfo").getString("userId"));
            JSONArray events = app.serverData().getJSONObject("statistics").getJSONArray("events");
            String types = "";
            for (int i = 0; i < events.length(); i++) {
                types += events.getJSONObject(i).getString("msg_type") + " ";
            }
            assertEquals(types, 1, types.split("m_install_sdk_standard", -1).length - 1);
            assertEquals(types, 1, types.split("m_active_sdk_standard", -1).length - 1);
        } finally {
            app.stop();
        }
    }
}
