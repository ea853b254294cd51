package com.frame.abs.business.controller.adConfig;

import com.frame.abs.business.v1.sd.OrdinaryApp;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Iterator;

import static org.junit.Assert.assertTrue;

/** Start of the "business" version: the ad config pack, ad SDK init and the splash page; the splash ad gets no fill and the start goes on (to the login). */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    @Test
    public void splashWithoutFillGoesOnWithTheStart() throws Exception {
        OrdinaryApp app = OrdinaryApp.start(data -> {
            try {
                data.getJSONObject("catalog").getJSONObject("package").put("versionType", "business");
                JSONObject splash = new JSONObject().put("uiCode", "闪屏-广告图区域").put("requestMode", 1)
                        .put("adBase", new JSONArray().put(new JSONObject().put("placementId", "splash-1").put("adVendor", 0).put("adType", 4)));
                data.getJSONObject("packs").getJSONObject("adconfigmanage2").getJSONArray("AdManage").getJSONObject(0)
                        .put("adRequestManage", new JSONArray().put(splash));
                JSONObject pops = data.getJSONObject("packs").getJSONObject("popconfigmanage").getJSONArray("PopFactoryConfig").getJSONObject(0);
                for (Iterator<String> k = pops.keys(); k.hasNext(); ) {
                    pops.getJSONArray(k.next()).getJSONObject(0).put("showCount", "0");
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        try {
            assertTrue("splash page", app.waitFor(() -> "闪屏页-顶层".equals(currentPage()), 20000));
            // the start goes on past the splash: the next server step (login) is made
            assertTrue(app.waitFor(() -> {
                try {
                    return app.serverData().contains("lastLoginTime");
                } catch (Exception e) {
                    return false;
                }
            }, 20000));
        } finally {
            app.stop();
        }
    }

    private static String currentPage() {
        if (Factoray.getInstance().getUiObject() == null) {
            return null;
        }
        return ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).getCurrentView();
    }
}
