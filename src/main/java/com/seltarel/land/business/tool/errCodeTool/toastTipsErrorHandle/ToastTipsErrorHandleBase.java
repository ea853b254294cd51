/*
 * Handles a claimed error by showing its description in a toast with a fixed title and a countdown
 * of toastTime, 3 by default.
 */
package com.seltarel.land.business.tool.errCodeTool.toastTipsErrorHandle;

import com.seltarel.land.business.tool.errCodeTool.ErrCodeHandleBase;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;

public class ToastTipsErrorHandleBase extends ErrCodeHandleBase {

    /**
     * Fetched from Factoray when each handler is built, after the superclass constructor has
     * already run init.
     */
    protected TipsManage toastObj = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
    protected int toastTime = 3;

    @Override
    protected void customErrLogic(){
        // 选择提示框提示
        startToast();
    }

    protected void startToast() {
        String errDesc = this.errDesc;
        toastObj.setTitle("温馨提示");
        toastObj.setTipsInfo(errDesc);
        toastObj.setCountDown(toastTime);
        toastObj.showToastTipsPage();
        // Cleared right after the show call, so the next user of the shared TipsManage does not
        // reuse this title and text.
        toastObj.clearPopupInfo();
    }
}
