/*
 * Combines ServiceProcessStartHandle, ServiceProcessBzHandle and ServiceProcessInitHandle, added
 * to componentObjList in that order, into one controller. It registers no state machine, so its
 * behaviour comes from those components.
 */
package com.seltarel.land.business.controller.serviceMsgManage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.serviceMsgManage.helper.component.ServiceProcessBzHandle;
import com.seltarel.land.business.controller.serviceMsgManage.helper.component.ServiceProcessInitHandle;
import com.seltarel.land.business.controller.serviceMsgManage.helper.component.ServiceProcessStartHandle;

/**
 * 服务进程消息业务处理
 */
public class ServiceMsgManage extends BusinessControlFactoryBase {

    @Override
    protected void register() {

        componentObjList.add(new ServiceProcessStartHandle());
        componentObjList.add(new ServiceProcessBzHandle());
        componentObjList.add(new ServiceProcessInitHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
