/*
 * Downloads today's sign-in records into the TodaySignInData model for the current user when the
 * sign-in page starts syncing. It reports the outcome to the shared V7SignInStateMachine under the
 * TodayValidTaskRecordSyncHandle flag. The start message caches the state machine in a field. The
 * success and failure handlers, which receive results under idCard, update that flag, and the
 * retry handler restarts the download after the error popup's confirm when this flag is failed.
 * Results arriving while the field is still null are consumed without effect.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.base.frame.StateMachineRecords;
import com.frame.abs.business.controller.signInPage.helper.V7SignInStateMachine;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

public class TodayValidTaskRecordSyncHandle extends ComponentBase {

    /**
     * Sync id given to DataSyncTool; the download's success and failure messages come back with
     * this id.
     */
    protected String idCard = "TodayValidTaskRecordSyncHandledd";
    /**
     * Stays null until startDownloadMsgHandle runs; it is set from the tool registry each time the
     * page sync starts.
     */
    protected V7SignInStateMachine stateMachineObj = null;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        boolean isHandle = false;

        if(!isHandle){
            isHandle = startDownloadMsgHandle(id,msg,parameter);//开始同步今日签到数据消息
        }

        if(!isHandle){
            isHandle = downloadSucMsgHandle(id,msg,parameter);//同步今日签到数据请求成功消息
        }

        if(!isHandle){
            isHandle = downloadErrorMsgHandle(id,msg,parameter);//同步今日签到数据请求失败消息
        }

        if(!isHandle){
            isHandle = downloadErrorRetryMsgHandle(id,msg,parameter);//失败后重试
        }

        return isHandle;
    }


    /**
     * 状态机制 - 开始加载数据通知消息
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startDownloadMsgHandle(String id,String msg,Object parameter){
        boolean isHandle = false;
        if(id.equals("V7SignInPageId")&&msg.equals("V7SignInPageSyncMsg")){

            stateMachineObj = (V7SignInStateMachine)Factoray.getInstance().getTool("V7SignInStateMachine");

            try{
                // If starting the sync throws, an error tip is shown and isHandle stays false, so
                // receiveMsg passes the message on.
                sendMsgStartDownload();
                isHandle = true;
            }catch (Exception e){
                showErrTips("汇总数据同步处理类","汇总数据同步处理类-开始加载数据通知消息-消息参数错误");
            }
        }
        return isHandle;
    }

    /**
     * 状态机制 - 加载数据网络请求成功消息
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean downloadSucMsgHandle(String id,String msg,Object parameter){
        boolean isHandle = false;
        if(id.equals(idCard)&&msg.equals("DataSynchronizerDowload")){
            try{

                HashMap<String,String> map = (HashMap<String,String>)parameter;

                if(stateMachineObj == null)return true;
                // The flag is marked complete before errCode is checked, so a download with a
                // business error still counts toward completion and only adds a toast.
                stateMachineObj.setFalgComplete(V7SignInStateMachine.Flags.TodayValidTaskRecordSyncHandle);

                // Completion is announced only when getState returns true after this flag is set.
                if(stateMachineObj.getState()){
                    stateMachineObj.sendCompleteMsg();
                }

                if(!Objects.equals(map.get("errCode"), "10000")){
                    toastTips(map.get("errMsg"));

                }
            }catch (Exception e){
                showErrTips("汇总数据同步处理类","汇总数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 状态机制 - 加载数据网络请求失败消息
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean downloadErrorMsgHandle(String id,String msg,Object parameter){
        boolean isHandle = false;

        if(id.equals(idCard)&&msg.equals("DataSynchronizerDowloadFail")){

            // Without a state machine the failure is consumed and ignored.
            if(stateMachineObj == null){
                isHandle = true;
                return isHandle;
            }

            //更新数据模型状态
            stateMachineObj.setFlagFailed(V7SignInStateMachine.Flags.TodayValidTaskRecordSyncHandle);

            //发dialog 消息
            stateMachineObj.sendFailedMsg();

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 状态机制 - 失败后重试
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean downloadErrorRetryMsgHandle(String id,String msg,Object parameter){
        boolean isHandle = false;

        if(id.equals("PopProcess") && msg.equals("V7SignInPageId_stateMachine_reuqest_error_确定消息")){

            if(stateMachineObj == null){
                isHandle = true;
                return isHandle;
            }

            // The confirm message is shared by the page's sync handlers; this one resets and
            // re-downloads only when its own flag is failed, and consumes the message in any case.
            if(stateMachineObj.getFlagState(V7SignInStateMachine.Flags.TodayValidTaskRecordSyncHandle).equals(StateMachineRecords.stateStatus.failed)){

                stateMachineObj.setFlagWaitting(V7SignInStateMachine.Flags.TodayValidTaskRecordSyncHandle);
                sendMsgStartDownload();
            }

            isHandle = true;
        }

        return isHandle;
    }


    /**
     * 同步数据
     */
    protected void sendMsgStartDownload(){
        // Reads userId from the PersonInfoRecord model and downloads into the TodaySignInData
        // model, tagging the sync with idCard.
        PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
        DataSyncTool.getInstance().init()
                .setSyncIdCard(idCard)
                .addParameter("userId",personInfoRecord.getUserId())
                .setModelKey("TodaySignInData")
                .setSyncType("download")
                .startSync();
    }


}
