/*
 * Registers the upload-order pre-request components: the handler that reacts to the start message,
 * and the withdraw-success monitor that the handler wakes.
 */
package com.frame.abs.business.controller.preRequest.uploadOrder;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorWithdrawSucHandle;

/**
 * 上传订单步骤请求控制器
 */
public class UploadOrderPreRequestBzHandle extends PreRequestBzHandleBase {

    @Override
    protected void register() {
        componentObjList.add(new UploadOrderRequestHandle());
        // This id equals the key UploadOrderRequestHandle addresses its start message to, which
        // links the two components.
        componentObjList.add(new MonitorWithdrawSucHandle("UploadOrder_MonitorWithdrawSucHandle",3,2000,3000));
    }

    @Override
    protected void registerStateMachine() {

    }

}
