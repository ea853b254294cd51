package com.seltarel.land.frame.iteration.tools.softInfoTool;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.seltarel.land.frame.base.ToolsObjectBase;

public class UninstallSoftTool extends ToolsObjectBase {

    /**
     * Opens the system uninstall prompt. The outcome arrives in the activity's onActivityResult
     * with request code 1.
     */
    public void uninstall(Activity activity,String packName){
        Uri packageURI = Uri.parse("package:" + packName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageURI);
        activity.startActivityForResult(intent, 1);
    }
}
