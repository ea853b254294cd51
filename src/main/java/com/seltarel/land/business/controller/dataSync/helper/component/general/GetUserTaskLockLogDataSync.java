/*
 * Starts a download of the user's task lock records when a taskLockId /
 * getsUserTaskLockLogDataSync message arrives. It uses the media key and product ID from the
 * message parameters. A matching message is always claimed. If reading the parameters or starting
 * the download throws, a confirm-only tips page reports the bad parameters.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.tool.DataSynchronizer;
import com.seltarel.land.business.model.tool.DataSynchronizerReturnOnly;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 获取用户任务加锁记录业务数据同步，方法
 */
public class GetUserTaskLockLogDataSync extends ComponentBase {
    /**
     * The idCard local in reInitMsgHandle shadows this constant and takes its value from the
     * message instead.
     */
    public static final String idCard = "GetsUserTaskLockLogDataSyncHandleIdCard";


    /**
     * 控件接收消息接收方法
     */
    public boolean receiveMsg(String objKey, String msgType, Object msgData) {
        boolean checkInfo = reInitMsgHandle(objKey, msgType, msgData);
        return checkInfo;
    }

    /**
     * 获取用户任务加锁记录消息处理，方法
     */
    protected boolean reInitMsgHandle(String objKey, String msgType, Object msgData) {
        if(objKey.equals("taskLockId") && msgType.equals("getsUserTaskLockLogDataSync")){
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)msgData;
                HashMap param = (HashMap) controlMsgParam.getParam();
                // Local value from the message; it is the key passed to startSyn.
                String idCard = (String)param.get("idCard");
                String mediaKey = (String)param.get("mediaKey");
                String mediaProductId = (String)param.get("mediaProductId");
                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
                HashMap<String,String> hashMap = new HashMap<String, String>();
                hashMap.put("mediaKey", mediaKey);
                // The parameter and map key here are spelled mediaProductId, unlike the
                // mediaProductID used by the other handlers in this package.
                hashMap.put("mediaProductId", mediaProductId);
                DataSynchronizerReturnOnly dataSynchronizerReturnOnly = (DataSynchronizerReturnOnly) dataSynchronizer.getDataSyncObj("DataSynchronizerReturnOnly");
                dataSynchronizerReturnOnly.startSyn("UserLockRecord", "download", idCard, hashMap);
            }catch (Exception ex){
                // The tips page is filled in, shown, and then has its popup info cleared, in that
                // order.
                TipsManage bussiness =   (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                bussiness.setTipsInfo("接收获取用户任务加锁记录消息异常，请排查传入参数是否准确！");
                bussiness.setSureText("确定");
                bussiness.setUserData("GetsUserTaskLockLogMsg_error");
                bussiness.showSureTipsPage();
                bussiness.clearPopupInfo();
            }
            // Returns true for every matching message, including after the error page was shown.
            return true;
        }
        return false;
    }
}
