/*
 * Turns the upload-order start message into a MonitorApplicationStart message for each registered
 * monitor key. The constructor fills the key list, and receiveMsg passes every message to
 * startMonitorMsgHandle. That method starts one thread per key, and each thread calls
 * sendMoitorMsg with its key.
 */
package com.frame.abs.business.controller.preRequest.uploadOrder;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

public class UploadOrderRequestHandle  extends ComponentBase {
    /**
     * Receiver keys to start. The constructor adds only the withdraw-success key, so this class
     * does not send UploadOrder_MonitorToAccountHandle.
     */
    protected ArrayList<String> monitor = new ArrayList<>();
    public UploadOrderRequestHandle(){
        monitor.add(UploadOrderRequestHandle.UploadOrderMonitorFlag.UploadOrder_MonitorWithdrawSucHandle);
    }
    /**
     *消息接收
     *@param id 消息传递组件的组件id
     *@param msg 消息内容
     *@param parameter msg消息参数
     *@return 是否处理了该消息
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle){
            isHandle = startMonitorMsgHandle(id,msg,parameter);
        }
        return isHandle;
    }

    protected boolean  startMonitorMsgHandle(String id, String msg, Object parameter){
        boolean  isHandle = false;
        if (msg.equals("UploadOrderRequsetStartMsg")){
            // Each send runs on a new thread, so the handler returns true without waiting, and the
            // order in which keys receive their messages is not fixed.
            for (int i = 0 ; i < monitor.size(); i++){
                final  int  finalI = i;
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        sendMoitorMsg(monitor.get(finalI));

                    }
                }).start();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected void sendMoitorMsg(String receiveId){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // The key travels in the parameter as the receiver, while the message's own id stays
        // empty.
        controlMsgParam.setReciveObjKey(receiveId);
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart","","",controlMsgParam);
    }






    public static class UploadOrderMonitorFlag {
        public static final String UploadOrder_MonitorToAccountHandle = "UploadOrder_MonitorToAccountHandle";
        public static final String UploadOrder_MonitorWithdrawSucHandle = "UploadOrder_MonitorWithdrawSucHandle";

    }
}
