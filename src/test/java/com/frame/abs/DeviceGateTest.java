package com.frame.abs;

import com.frame.appTest.Phone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The device gate as shipped: the server's cheat rule names an app on the phone, so the home's chain opens the abnormal popup. */
@RunWith(RobolectricTestRunner.class)
public class DeviceGateTest {

    @Test
    public void aForbiddenAppOnThePhoneOpensTheAbnormalPopup() throws Exception {
        AbsApp app = AbsApp.start(data -> {
            Phone.install("com.example.cheat.tool", "com.android.vending");
            data.getJSONObject("packs").getJSONObject("clientcheatrule").getJSONArray("CheatRuleManage").getJSONObject(0)
                    .getJSONArray("cheatRuleObjList").put(new JSONObject().put("objKey", "ExistSoftwareDisable")
                            .put("packageName", "com.example.cheat.tool").put("validOrNot", "1"));
        });
        try {
            String screen = app.waitFor("请卸载com.example.cheat.tool后重试！", 8000);
            assertTrue(screen, screen.contains("请卸载com.example.cheat.tool后重试！") && screen.contains("重试"));
        } finally {
            app.stop();
        }
    }
}
