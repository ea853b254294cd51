package com.frame.abs.business.v1.tuiguang;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessHomeTest {
    @Test
    public void home() throws Exception {
        BusinessApp app = BusinessApp.start(null);
        try {
            app.waitMs(3000);
            System.out.println("SCREEN1:\n" + app.screen());
            com.frame.abs.ui.iteration.bussiness.UIManager um = (com.frame.abs.ui.iteration.bussiness.UIManager) com.frame.abs.frame.base.Factoray.getInstance().getUiObject().getBussiness(com.frame.abs.ui.iteration.UIKeyDefine.UIManager);
            System.out.println("VIEW " + um.getCurrentView() + " type " + ((com.frame.abs.business.model.PackageInfo) com.frame.abs.frame.base.Factoray.getInstance().getModel("PackageInfo")).getVersionType());
            app.send("UserDataInitMsg", "UserDataId", "");
            app.waitMs(2000);
            app.send("OPEN_BACK_SYNC_TOPIC_LIST_MSG", "", "");
            app.send("OPEN_HOMEPAGE", "", "");
            app.waitMs(2000);
            System.out.println("VIEW " + um.getCurrentView() + "\nSCREEN2:\n" + app.screen());
            
            System.out.println("VIEW " + um.getCurrentView() + "\nSCREEN2b:\n" + app.screen());
            dump(app.activity.getWindow().getDecorView(), "");
            app.tap("答题页-答案正常状态");
            app.waitMs(3000);
            System.out.println("SCREEN3:\n" + app.screen());
            System.out.println("USERS " + app.serverData().getJSONObject("users"));
            app.tap("答题页-内容层-title层-设置");
            System.out.println("SCREEN4:\n" + app.screen());
            app.tap("答题页-内容层-Tab层-提现层");
            app.waitMs(1000);
            System.out.println("VIEW " + um.getCurrentView() + "\nSCREEN5:\n" + app.screen());
        } finally {
            app.stop();
        }
    }

    static void business(org.json.JSONObject data) throws Exception {
        data.getJSONObject("catalog").getJSONObject("package").put("versionType", "business");
        org.json.JSONObject pops = data.getJSONObject("packs").getJSONObject("popconfigmanage").getJSONArray("PopFactoryConfig").getJSONObject(0);
        for (java.util.Iterator<String> k = pops.keys(); k.hasNext(); ) {
            pops.getJSONArray(k.next()).getJSONObject(0).put("showCount", "0");
        }
    }

    static void dump(android.view.View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " tag=" + v.getTag() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }
}
