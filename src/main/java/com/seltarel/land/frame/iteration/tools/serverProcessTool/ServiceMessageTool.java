// Written from its callers (no copy in any package): passes messages between the main process and the floating-window service process.
package com.seltarel.land.frame.iteration.tools.serverProcessTool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.serverProcessTool.serverStart.StartServerTool;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;

import java.io.Serializable;

/**
 * sendClientMessage goes from the main process to the service process, sendServerMessage the other
 * way. Each side hands what it receives to its own MessageManager. The param crosses the process
 * as a Serializable extra.
 */
public class ServiceMessageTool extends ToolsObjectBase {
    public static final String ACTION_CLIENT_MSG = "com.seltarel.land.action.SERVICE_CLIENT_MSG";
    public static final String ACTION_SERVER_MSG = "com.seltarel.land.action.SERVICE_SERVER_MSG";
    /**
     * Sent by the service on each start, once it listens; StartServerTool then reports the start as successful.
     */
    public static final String SERVICE_START_SUC_MSG = "ServiceStartSucMsg";

    private BroadcastReceiver clientReceiver;
    private BroadcastReceiver serverReceiver;

    public void sendClientMessage(String receiver, String msgKey, String objKey, String typeKey, Object param) {
        send(ACTION_CLIENT_MSG, receiver, msgKey, objKey, typeKey, param);
    }

    public void sendServerMessage(String receiver, String msgKey, String objKey, String typeKey, Object param) {
        send(ACTION_SERVER_MSG, receiver, msgKey, objKey, typeKey, param);
    }

    /**
     * Called in the service process: receive what the main process sends.
     */
    public void listenClientMessage(Context context) {
        if (clientReceiver == null) {
            clientReceiver = listen(context, ACTION_CLIENT_MSG);
        }
    }

    /**
     * Called in the main process: receive what the service process sends.
     */
    public void listenServerMessage(Context context) {
        if (serverReceiver == null) {
            serverReceiver = listen(context, ACTION_SERVER_MSG);
        }
    }

    protected void send(String action, String receiver, String msgKey, String objKey, String typeKey, Object param) {
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra("receiver", receiver);
        intent.putExtra("msgKey", msgKey);
        intent.putExtra("objKey", objKey);
        intent.putExtra("typeKey", typeKey);
        if (param instanceof Serializable) {
            intent.putExtra("param", (Serializable) param);
        }
        context.sendBroadcast(intent);
    }

    protected BroadcastReceiver listen(Context context, String action) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (SERVICE_START_SUC_MSG.equals(intent.getStringExtra("msgKey"))) {
                    ((StartServerTool) Factoray.getInstance().getTool(FrameKeyDefine.StartServerTool)).startServerSuc();
                    return;
                }
                Factoray.getInstance().getMsgObject().sendMessage(intent.getStringExtra("msgKey"),
                        intent.getStringExtra("objKey"), intent.getStringExtra("typeKey"), intent.getSerializableExtra("param"));
            }
        };
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }
        return receiver;
    }
}
