/*
 * Starts the no-timely user data flow after an IP lookup. A DownloadIpStartMsg starts
 * IpAddressManage on a new thread. Its completion message stores the IP on DeviceInfo and sends
 * NoTimelyStartMsg under key NoTimelyUserDataId. This class handles that message by resetting
 * NoTimelyUserDataStateMachine, and GainTaskSyncHandle listens for the same message to start its
 * sync.
 */
package com.seltarel.land.business.controller.noTimely.userData.helper.component;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.noTimely.userData.helper.NoTimelyUserDataStateMachine;
import com.seltarel.land.business.model.DeviceInfo;
import com.seltarel.land.business.tool.ipAddressTool.IpAddressManage;
import com.seltarel.land.frame.base.Factoray;

public class NoTimelyUserDataResultHandle extends ComponentBase {
    protected NoTimelyUserDataStateMachine noTimelyUserDataStateMachine;

    /**
     * Matched only by mediaInfoNetworkFailHandle. It differs from the idCard GainTaskSyncHandle
     * uses, so the two components' failure replies do not collide.
     */
    protected String idCard = "UserMediaInfoSyncHandle";

    @Override
    public boolean receiveMsg(String msgKey, String msgType, Object msgData) {
        // downloadIpMsgHandle checks the type alone, so any DownloadIpStartMsg is taken before the
        // other handlers see it.
        boolean handled = this.downloadIpMsgHandle(msgKey, msgType, msgData);
        if (!handled) {
            handled = this.getIPAdress(msgKey, msgType, msgData);
        }
        if (!handled) {
            handled = this.mediaInfoNetworkFailHandle(msgKey, msgType, msgData);
        }
        if (!handled) {
            handled = this.startDownloadMsgHandle(msgKey, msgType, msgData);
        }

        return handled;
    }

    protected boolean downloadIpMsgHandle(String msgKey, String msgType, Object msgData) {
        // The key is not checked, so a DownloadIpStartMsg under any key starts a lookup, and each
        // one starts a new thread.
        if (msgType.equals("DownloadIpStartMsg")) {
            this.ipAddressDownload();
            return true;
        } else {
            return false;
        }
    }


    /**
     * Any DataSynchronizerDowloadFail under key UserMediaInfoSyncHandle goes to the SDK fail callback
     * when one is set. It counts as handled either way.
     */
    protected boolean mediaInfoNetworkFailHandle(String msgKey, String msgType, Object msgData) {
        if (!msgKey.equals(this.idCard) || !msgType.equals("DataSynchronizerDowloadFail")) {
            return false;
        } else {
            if (PlanetLandSDK.getInstance().getNoTimelyUserDataInitCallBack() != null) {
                PlanetLandSDK.getInstance().getNoTimelyUserDataInitCallBack().fail();
            }
            return true;
        }
    }

    // Stores the fetched IP on the device info, then starts the user data sync
    protected boolean getIPAdress(String msgKey, String msgType, Object msgData) {
        if (!msgKey.equals("IpAddressManage") || !msgType.equals("ip地址获取完成")) {
            return false;
        } else {
            // The IP is read from the registered IpAddressManage. msgData is not used.
            IpAddressManage ipAddressManage = (IpAddressManage)Factoray.getInstance().getTool("IpAddressManage");
            String ipAddress = ipAddressManage.getIpAddress();
            DeviceInfo deviceInfo = (DeviceInfo)Factoray.getInstance().getModel("DeviceInfo");
            // The IP is set on DeviceInfo before sendSyncMsg, so the sync started next already has
            // the device IP in place.
            deviceInfo.setIp(ipAddress);
            this.sendSyncMsg();
            return true;
        }
    }


    protected boolean startDownloadMsgHandle(String msgKey, String msgType, Object msgData) {
        if (msgKey.equals("NoTimelyUserDataId") && msgType.equals("NoTimelyStartMsg")) {
            // The machine is looked up on each start message, and the field stays null until the
            // first one arrives.
            this.noTimelyUserDataStateMachine = (NoTimelyUserDataStateMachine)Factoray.getInstance().getTool(NoTimelyUserDataStateMachine.objKey);
            this.noTimelyUserDataStateMachine.initAllStatus();
            return true;
        } else {
            return false;
        }
    }

    // The IP lookup runs on a background thread
    private void ipAddressDownload() {
        (new Thread(){
            public void run() {
                IpAddressManage ipAddressManage = (IpAddressManage)Factoray.getInstance().getTool("IpAddressManage");
                ipAddressManage.startGet();
            }
        }).start();
    }

    protected void sendSyncMsg() {
        // Type NoTimelyStartMsg with key NoTimelyUserDataId is the pair that
        // startDownloadMsgHandle here and in GainTaskSyncHandle match. The data sent is an empty
        // string, not a ControlMsgParam.
        Factoray.getInstance().getMsgObject().sendMessage("NoTimelyStartMsg", "NoTimelyUserDataId", "", "");
    }
}
