package com.seltarel.land.frame.iteration;

import com.seltarel.land.frame.base.ToolsObjectBase;

public class ServiceProcessTool extends ToolsObjectBase {

    /**
     * This key is absent from FrameKeyDefine, so registrationToolsObject never builds this class.
     */
    public static final String objKey = "ServiceProcessTool";

    public void sendOpenServiceMsg() {
    }

    public void sendInitServiceMsg() {
    }
}
