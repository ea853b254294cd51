/*
 * Plain data model holding two flags for the service process: startState, written by the start
 * handle, and initState, written by the init handle; both are false until a message sets them.
 */
package com.seltarel.land.business.controller.serviceMsgManage.helper.model;

import com.seltarel.land.business.model.BusinessModelBase;

//服务状态 数据模型;;
public class ServerProcessStateInfo  extends BusinessModelBase {

    protected boolean startState;
    protected boolean initState;

    public ServerProcessStateInfo() {
    }

    public boolean isStartState() {
        return startState;
    }

    public void setStartState(boolean startState) {
        this.startState = startState;
    }

    public boolean isInitState() {
        return initState;
    }

    public void setInitState(boolean initState) {
        this.initState = initState;
    }
}
