/*
 * Bridges messages in two directions. sendMainMsg forwards to the main-side MsgBridging given to
 * setMsgBridgingMain, and drops the message while none is set. The sdk-side bridge from
 * getMsgBridgingSdk republishes each incoming message on the framework message object.
 */
package com.seltarel.land;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

public class MsgBridgingTool extends ToolsObjectBase {
    public static final String objKey = "MsgBridgingTool";
    protected MsgBridging msgBridgingMain;

    protected MsgBridging msgBridgingSdk = new MsgBridging() {
        @Override
        public void receiveMsg(String target, String msgName, Object obj) {
            // Argument order differs here: msgName is passed first, target second.
            Factoray.getInstance().getMsgObject().sendMessage(msgName,target,"",obj);
        }
    };

    public void sendMainMsg(String target, String msgName, Object obj) {
        if(msgBridgingMain != null) {
            msgBridgingMain.receiveMsg(target,msgName,obj);
        }
    }

    public MsgBridging getMsgBridgingSdk() {
        return msgBridgingSdk;
    }

    public void setMsgBridgingMain(MsgBridging msgBridgingMain) {
        this.msgBridgingMain = msgBridgingMain;
    }

    public static interface MsgBridging {
        public void receiveMsg(String target, String msgName, Object obj) ;

    }
}
