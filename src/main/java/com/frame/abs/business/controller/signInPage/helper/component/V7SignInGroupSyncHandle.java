/*
 * Two downloads start together: SignInGroup under idCard, and SignInGroupBonusMange under its own
 * sync id. The success and failure handlers accept results under idCard or
 * SignInGroupBonusMange.idCard and pick the state machine flag through getFlag. The start message
 * caches the state machine in a field, which stays null until then, so results arriving earlier
 * are consumed without effect. After the error popup's confirm, downloads restart only if one of
 * the two flags failed.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.base.frame.StateMachineRecords;
import com.frame.abs.business.controller.signInPage.helper.V7SignInStateMachine;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.signInData.SignInGroupBonusMange;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

/**
 * Downloads the SignInGroup rule data and the SignInGroupBonusMange extra red packets for the
 * sign-in page and reports each to the shared V7SignInStateMachine under its own flag.
 */
public class V7SignInGroupSyncHandle extends ComponentBase {

    /**
     * Sync id for the SignInGroup download; any other id reaching getFlag maps to the bonus flag.
     */
    protected String idCard = "V7SignInGroupSyncHandledd";
    /**
     * Set from the tool registry on each page sync start; null before that.
     */
    protected V7SignInStateMachine stateMachineObj = null;
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        boolean isHandle = false;

        if(!isHandle){
            isHandle = startDownloadMsgHandle(id,msg,parameter);//开始同步签到任务中心及领取红包弹窗规则数据
        }

        if(!isHandle){
            isHandle = downloadSucMsgHandle(id,msg,parameter);//同步签到任务中心及领取红包弹窗规则数据请求成功消息
        }

        if(!isHandle){
            isHandle = downloadErrorMsgHandle(id,msg,parameter);//同步签到任务中心及领取红包弹窗规则数据请求失败消息
        }

        if(!isHandle){
            isHandle = downloadErrorRetryMsgHandle(id,msg,parameter);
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
        // Starts on the same page sync message as TodayValidTaskRecordSyncHandle, and both fetch
        // the state machine by the same registry key.
        if(id.equals("V7SignInPageId")&&msg.equals("V7SignInPageSyncMsg")){

            stateMachineObj = (V7SignInStateMachine)Factoray.getInstance().getTool("V7SignInStateMachine");

            try{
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
        if((id.equals(idCard)||id.equals(SignInGroupBonusMange.idCard))&&msg.equals("DataSynchronizerDowload")){
            try{

                HashMap<String,String> map = (HashMap<String,String>)parameter;

                if(stateMachineObj == null)return true;
                // Marked complete regardless of errCode; a code other than "10000" only adds a
                // toast, so a business error does not block completion.
                stateMachineObj.setFalgComplete(getFlag(id));

                // Checked after each of the two results, since either may arrive last.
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

        if((id.equals(idCard)||id.equals(SignInGroupBonusMange.idCard))&&msg.equals("DataSynchronizerDowloadFail")){

            // Without a state machine the failure is consumed and ignored.
            if(stateMachineObj == null){
                isHandle = true;
                return isHandle;
            }

            //更新数据模型状态
            stateMachineObj.setFlagFailed(getFlag(id));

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

            // Only failed flags are reset, and then both are downloaded again. Other states just
            // absorb the confirm message.
            boolean isFailed = false;
            for(String flag : new String[]{V7SignInStateMachine.Flags.V7SignInGroupSyncHandle, V7SignInStateMachine.Flags.SignInGroupBonusMange}){
                // For example, if only the bonus flag failed, it goes back to waiting and the
                // SignInGroup flag keeps its state. sendMsgStartDownload still runs both
                // downloads, whose results set their flags complete or failed again.
                if(stateMachineObj.getFlagState(flag).equals(StateMachineRecords.stateStatus.failed)){
                    stateMachineObj.setFlagWaitting(flag);
                    isFailed = true;
                }
            }
            if(isFailed){
                sendMsgStartDownload();
            }

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * Each download's results come under its sync id and set its own flag.
     */
    protected String getFlag(String id){
        // Any id other than idCard, including SignInGroupBonusMange.idCard, selects the bonus
        // flag.
        return id.equals(idCard) ? V7SignInStateMachine.Flags.V7SignInGroupSyncHandle : V7SignInStateMachine.Flags.SignInGroupBonusMange;
    }

    /**
     * 同步数据
     */
    protected void sendMsgStartDownload(){
        // Both syncs use the userId from PersonInfoRecord; the second is tagged with the literal
        // SignInGroupBonusMange, and the handlers match its results by
        // SignInGroupBonusMange.idCard.
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
        DataSyncTool.getInstance().init()
                .setSyncIdCard(idCard)
                .addParameter("userId",personInfoRecord.getUserId())
                .setModelKey("SignInGroup")
                .setSyncType("download")
                .startSync();
        //领取红包弹窗规则数据（每天的额外红包）
        DataSyncTool.getInstance().init()
                .setSyncIdCard("SignInGroupBonusMange")
                .addParameter("userId",personInfoRecord.getUserId())
                .setModelKey("SignInGroupBonusMange")
                .setSyncType("download")
                .startSync();
    }

}
