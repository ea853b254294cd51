// Written from its callers (no copy in any package): the floating-window service, run in its own process.
package com.seltarel.land.frame.iteration.tools.serverProcessTool;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

/**
 * Sets up the SDK Factoray of the service process (its messages then go to the service-process
 * factories) and listens for what the main process sends through ServiceMessageTool.
 */
public class FloatingWindowService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        Factoray.getInstance(getProcessNameOf(this));
        if (EnvironmentTool.getInstance().getApplicationContext() == null) {
            EnvironmentTool.getInstance().setM_application(getApplication());
            EnvironmentTool.getInstance().setApplicationContext(getApplication());
        }
        ServiceMessageTool serviceMessageTool = (ServiceMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool);
        serviceMessageTool.listenClientMessage(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start is answered once the service listens, so the starter may send its messages.
        ((ServiceMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool))
                .sendServerMessage("", ServiceMessageTool.SERVICE_START_SUC_MSG, "", "", "");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected static String getProcessNameOf(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
