/*
 * Hosts the framework's UI pages in one Activity. On create it registers itself with the
 * environment tool and UIManager and makes the window edge-to-edge with transparent bars. It then
 * closes any open pages and opens the page named by the "pageCode" intent extra. Lifecycle events
 * and back presses are forwarded as named messages through the framework message object. Pages on
 * the no-back list swallow the back key, and an empty user ID or page code finishes the Activity.
 */
package com.seltarel.land;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;

import java.util.ArrayList;
import com.seltarel.land.frame.iteration.ToolMsgKeyDefine;

public class PlanetLandActivity extends Activity {

    /**
     * Current-view IDs of pages that ignore the back key, compared by string equality in
     * onBackPressed.
     */
    protected ArrayList<String> noBackPageIDList = new ArrayList<String>();
    /**
     * True from the end of onCreate until the first onResume, so the resume right after creation
     * sends no APP_RESUME.
     */
    protected boolean isCreat = false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planet_land);

        // Runs first so the environment tool and UIManager already hold this Activity when
        // openPage runs.
        load();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // Lays content out under the status and navigation bars, with dark navigation bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        // finish only schedules the close, so the remaining steps of onCreate still run.
        if( SystemTool.isEmpty( ((MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey)).getUserID() ) ) {
            finish() ;
        }

        // Filling the list only when empty keeps entries from being added twice.
        if(noBackPageIDList.isEmpty()) {
            register() ;
        }
        openPage(  getIntent().getStringExtra("pageCode") );

        isCreat = true ;
    }

    // Pages on which the back key is ignored
    protected void register( ) {
        noBackPageIDList.add(  "loding\u9875");
        noBackPageIDList.add(  "\u5956\u52b1\u8fbe\u6807\u5f39\u7a97");
        noBackPageIDList.add( "CPA\u4efb\u52a1\u5b8c\u6210\u63d0\u793a\u5f39\u7a97");
        noBackPageIDList.add( "\u652f\u4ed8\u5b9d\u5b9e\u540d\u8ba4\u8bc1\u5f39\u7a97");
        noBackPageIDList.add( "\u65b0\u4eba\u9650\u65f6\u798f\u5229\u5f39\u7a97");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the album-open request is forwarded, as message "103"
        // carrying the returned Intent. Any other result gets nothing beyond the superclass call.
        if(resultCode == RESULT_OK && requestCode == ToolMsgKeyDefine.UPLOAD_STEP_ALBUM_OPEN_KEY) {
            Factoray.getInstance().getMsgObject().sendMessage( "103",""  ,    null,  data);
            return ;
        }

    }

    public void load() {
        ((EnvironmentTool) Factoray.getInstance().getTool(FrameKeyDefine.EnvironmentUtil)).setActivity(this);
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).setMainActivity(this);
    }
    /**
     * An empty page code finishes the Activity, but the steps below still run.
     */
    protected void openPage(String pageCode) {
        if(SystemTool.isEmpty(pageCode)) {
            finish();
        }
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // Closes every open page first, so each launch starts from just the requested page.
        uiManager.closeAll();
        uiManager.openPage(pageCode);
    }


    @Override
    protected void onStart() {
        super.onStart();
        Factoray.getInstance().getMsgObject().sendMessage("APP_START"  , ""  ,  null, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Factoray.getInstance().getMsgObject().sendMessage("APP_RESTART"  , ""  ,  null, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Factoray.getInstance().getMsgObject().sendMessage("APP_STOP"  , ""  ,  "", "");
    }

    @Override
    public void onBackPressed() {

        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // A matching page returns at once, without going back and without sending
        // APP_BACK_PRESSED.
        if( noBackPageIDList.contains (uiManager.getCurrentView()) ) {
            return;
        }
        // The message is sent only after UIManager has handled the back step.
        uiManager.backPage();
        Factoray.getInstance().getMsgObject().sendMessage("APP_BACK_PRESSED"  , ""  ,  null, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: a launch runs onCreate (isCreat becomes true), then onResume clears it with no
        // message. A later return from the background, after onRestart sends APP_RESTART, reaches
        // this branch and sends APP_RESUME.
        if(!isCreat) {
            Factoray.getInstance().getMsgObject().sendMessage("APP_RESUME", "", null, null);
        }else{
            isCreat  = false ;
        }
    }
}
