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

    /**
     * serviceName is the service's fully qualified class name. Before the start, this process
     * begins listening for the messages the service sends back.
     */
    public void startService(Context context, String serviceName, StartServerInterface callBack) {
        try {
            ServiceMessageTool serviceMessageTool = (ServiceMessageTool) Factoray.getInstance().getTool(FrameKeyDefine.ServiceMessageTool);
            serviceMessageTool.listenServerMessage(context);
            Intent intent = new Intent(context, Class.forName(serviceName));
            ComponentName componentName = context.startService(intent);
            if (componentName != null) {
                callBack.startServerSucHandle(serviceName);
            } else {
                callBack.startServerFailHandle(serviceName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.startServerFailHandle(e.toString());
        }
    }
}
