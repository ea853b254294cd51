/*
 * Turns the withdraw start message into a MonitorApplicationStart message for each registered
 * monitor key, in the same way as the upload-order handler. The constructor fills the key list,
 * and startMonitorMsgHandle spawns one thread per key. Each thread calls sendMoitorMsg, which
 * addresses the message to that key.
 */
package com.frame.abs.business.controller.preRequest.withdraw;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

public class WithdrawRequestHandle extends ComponentBase {
    protected ArrayList<String> monitor = new ArrayList<>();
    public WithdrawRequestHandle(){
        // This key must equal the id given to MonitorWithdrawSucHandle in
        // WithdrawPreRequestBzHandle so that the start message reaches that monitor.
        monitor.add(WithdrawRequestHandle.WithdrawFlags.Withdraw_MonitorWithdrawSucHandle);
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
        if (msg.equals("WithdrawRequsetStartMsg")){
            // One new thread is started per key, and true is returned at once, before any send
            // finishes.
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
        // The receiver key travels in ControlMsgParam, and the message id itself is empty.
        controlMsgParam.setReciveObjKey(receiveId);
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart","","",controlMsgParam);
    }






    public static class WithdrawFlags {
        public static final String Withdraw_MonitorWithdrawSucHandle = "Withdraw_MonitorWithdrawSucHandle";
    }
}
