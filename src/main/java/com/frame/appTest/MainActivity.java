package com.frame.appTest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.business.StartMode.StartMode;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.PermissionTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.UIManager;
import com.frame.cropimage.Crop.UCrop;

/**
 * The launcher: runs the shell's start chain and passes the activity's events on to the business code.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EnvironmentTool.getInstance().setActivity(this);
        ((StartMode) Factoray.getInstance().getBussiness(BussinessObjKey.START_MODE)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLoadJar().sendMsg("APP_RESUME", "", null, null);
    }

    @Override
    public void onBackPressed() {
        if (getLoadJar().isLoad()) {
            getLoadJar().sendMsg("APP_BACK_PRESSED", "", null, null);
            return;
        }
        ((UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager)).backPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MsgKeyDefine.INSTALL_PROMIS) {
            Factoray.getInstance().getMsgObject().sendMessage("INSTALL_PROMIS_SUC", "", "", "");
        } else if ((requestCode == MsgKeyDefine.ALBUM_OPEN_KEY || requestCode == MsgKeyDefine.ALBUM_OPEN_NEW_KEY) && resultCode == Activity.RESULT_OK) {
            getLoadJar().sendMsg("ALBUM_OPEN_SUC", "", null, data);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                getLoadJar().sendMsg("CROP_PICTURE_SUC", "", null, data);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                getLoadJar().sendMsg("CROP_PICTURE_CANCEL", "", null, data);
            } else {
                getLoadJar().sendMsg("CROP_PICTURE_FAILED", "", null, data);
            }
        }
    }

    protected LoadJar getLoadJar() {
        return (LoadJar) Factoray.getInstance().getBussiness(BussinessObjKey.LOAD_JAR);
    }
}
