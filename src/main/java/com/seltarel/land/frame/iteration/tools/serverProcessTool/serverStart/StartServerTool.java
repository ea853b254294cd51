// Written from its callers (no copy in any package): starts a service by class name and reports the outcome.
package com.seltarel.land.frame.iteration.tools.serverProcessTool.serverStart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.ServiceMessageTool;

public class StartServerTool extends ToolsObjectBase {

    protected String serviceName;
    protected StartServerInterface callBack;

    /**
     * serviceName is the service's fully qualified class name. Before the start, this process
     * begins listening for the messages the service sends back; success is reported once the
     * started service says it listens (startServerSuc), since messages sent before are lost.
     */
    public void startService(Context context, String serviceName, StartServerInterface callBack) {
        try {
            ServiceMessageTool serviceMessageTool = (ServiceMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool);
            serviceMessageTool.listenServerMessage(context);
            Intent intent = new Intent(context, Class.forName(serviceName));
            this.serviceName = serviceName;
            this.callBack = callBack;
            ComponentName componentName = context.startService(intent);
            if (componentName == null) {
                this.callBack = null;
                callBack.startServerFailHandle(serviceName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.callBack = null;
            callBack.startServerFailHandle(e.toString());
        }
    }

    public void startServerSuc() {
        if (callBack != null) {
            StartServerInterface startCallBack = callBack;
            callBack = null;
            startCallBack.startServerSucHandle(serviceName);
        }
    }
}
