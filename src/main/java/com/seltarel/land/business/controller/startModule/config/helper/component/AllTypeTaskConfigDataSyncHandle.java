/*
 * Drives the all-type task configuration sync within the start run. On the start message it caches
 * the shared StartModuleStateMachine and sends a sync-start request carrying idCard. Success or
 * failure replies addressed to ConfigAllTypeTaskDataSyncId then mark the
 * AllTypeTaskConfigDataSyncHandle record and ask the state machine to report. The start message
 * must come before any reply, because the reply handlers use the cached state machine.
 */
package com.seltarel.land.business.controller.startModule.config.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.startModule.config.helper.StartModuleStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class AllTypeTaskConfigDataSyncHandle extends ComponentBase {

    /**
     * Sent as the object key of the start request and compared with the key in each reply; a reply
     * carrying another key is left unhandled here.
     */
    protected String idCard = "AllTypeTaskConfigDataSyncHandle";

    protected StartModuleStateMachine startModuleStateMachine;

    protected MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);

    @Override
    public boolean receiveMsg(String receiver, String flag, Object msgObject) {

        // Tries the handlers in turn and stops at the first one that claims the message; the
        // result tells the caller whether this component handled it.
        boolean res = false;

        res = startDownloadMsgHandle(receiver,flag,msgObject);

        if (!res){
            res = downloadSucMsgHandle(receiver,flag,msgObject);
        }

        if (!res){
            res = downloadErrorMsgHandle(receiver,flag,msgObject);
        }

        return res;
    }

    /**
     *  开始下载 消息处理
     * @param receiver
     * @param flag
     * @param msgObject
     * @return
     */
    protected boolean startDownloadMsgHandle(String receiver, String flag, Object msgObject){

        if ((receiver.equals("StartModuleId"))&&(flag.equals("StartModuleStartMsg"))){

            startModuleStateMachine = (StartModuleStateMachine) Factoray.getInstance().getTool(StartModuleStateMachine.objKey);

            sendMsgStartDownload();

            return true;
        }

        return false;
    }

    /**
     *   下载成功 消息处理
     * @param receiver
     * @param flag
     * @param msgObject
     * @return
     */
    protected boolean downloadSucMsgHandle(String receiver, String flag, Object msgObject){

        if ((receiver.equals("ConfigAllTypeTaskDataSyncId"))&&(flag.equals("DataSynchronizerDowload"))){

            // The record is marked complete as soon as receiver and flag match, before the reply's
            // key is checked.
            startModuleStateMachine.setFalgComplete(StartModuleStateMachine.Flags.AllTypeTaskConfigDataSyncHandle);

            try{

                // A msgObject that is not a ControlMsgParam throws ClassCastException, which the
                // empty catch swallows, so the method returns false.
                String key = ((ControlMsgParam) msgObject).getObjKey();

                if (!key.equals(idCard)){
                    return false;
                }

                // The completion is sent only when getState() reports true, and sendCompleteMsg()
                // ignores repeat calls within one run.
                if (startModuleStateMachine.getState()){
                    startModuleStateMachine.sendCompleteMsg();
                }

                return true;

            }catch (Exception e){

            }

        }

        return false;
    }

    /**
     *  下载失败 消息处理
     * @param receiver
     * @param flag
     * @param msgObject
     * @return
     */
    protected boolean downloadErrorMsgHandle(String receiver, String flag, Object msgObject){

        if ((receiver.equals("ConfigAllTypeTaskDataSyncId"))&&(flag.equals("DataSynchronizerDowloadFail"))){


            try{

                String key = ((ControlMsgParam) msgObject).getObjKey();

                if (!key.equals(idCard)){
                    return false;
                }

                // On this path the failed mark is set only after the key matches.
                startModuleStateMachine.setFlagFailed(StartModuleStateMachine.Flags.AllTypeTaskConfigDataSyncHandle);

                startModuleStateMachine.sendFailedMsg();

                return true;

            }catch (Exception e){

            }

        }

        return false;
    }

    /**
     * 发送 下载起始消息
     */
    protected void sendMsgStartDownload(){

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setObjKey(idCard);
        // The reply is expected back at ConfigAllTypeTaskDataSyncId with flag
        // DataSynchronizerDowload or DataSynchronizerDowloadFail.
        Factoray.getInstance().getMsgObject().sendMessage("ConfigTaskDataSyncStartMsg", "ConfigAllTypeTaskDataSyncId","",controlMsgParam);
    }
}
