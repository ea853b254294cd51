// Written from its callers (no copy in any package): the service that gives FloatServiceTool its context.
package com.seltarel.land.frame.iteration.tools.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.seltarel.land.frame.base.Factoray;

public class FloatService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        FloatServiceTool floatServiceTool = (FloatServiceTool) Factoray.getInstance().getTool(FloatServiceTool.objKey);
        floatServiceTool.setContext(this);
        floatServiceTool.setServiceOpen(true);
    }

    @Override
    public void onDestroy() {
        FloatServiceTool floatServiceTool = (FloatServiceTool) Factoray.getInstance().getTool(FloatServiceTool.objKey);
        floatServiceTool.setServiceOpen(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
