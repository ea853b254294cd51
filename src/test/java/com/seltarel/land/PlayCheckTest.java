package com.seltarel.land;

import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Playing: the can-play check the host asks for, and the award of a verified order. */
@RunWith(RobolectricTestRunner.class)
public class PlayCheckTest {

    @Test
    public void theHostLearnsWhetherATaskCanBePlayed() throws Exception {
        LandApp app = new LandApp(seed -> { });
        try {
            app.start();
            PlanetLandTool tool = (PlanetLandTool) com.frame.abs.frame.base.Factoray.getInstance().getTool("PlanetLandTool");
            tool.startTaskCanPlayDetection("appprogram_standin_app001_AppprogramTaskInfo");
            LandApp.waitFor(5000, () -> app.codes.contains(10007));
            assertTrue(app.codes.contains(10007));
            JSONObject result = new JSONObject(app.messages.get(app.codes.indexOf(10007)));
            assertEquals("appprogram_standin_app001_AppprogramTaskInfo", result.getString("taskObjKey"));

            // a second check asked while the first still runs does not take the first one's result
            app.codes.clear();
            app.messages.clear();
            tool.startTaskCanPlayDetection("appprogram_standin_app001_AppprogramTaskInfo");
            tool.startTaskCanPlayDetection("game_standin_game001_GameTaskInfo");
            LandApp.waitFor(5000, () -> app.codes.contains(10007));
            result = new JSONObject(app.messages.get(app.codes.indexOf(10007)));
            assertEquals("appprogram_standin_app001_AppprogramTaskInfo", result.getString("taskObjKey"));
        } finally {
            app.stop();
        }
    }
}
