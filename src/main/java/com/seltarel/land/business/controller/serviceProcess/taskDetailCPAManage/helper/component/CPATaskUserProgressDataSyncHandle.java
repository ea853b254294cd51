/*
 * Syncs the user's progress on the current CPA task when the CPA load state machine asks for it,
 * and reports the result back to that state machine. The start message fetches the
 * CPATaskDetailStateMachine and then picks a path by the task's object type: app and game tasks
 * send a progress download request, and any other type marks this component complete at once. A
 * later reply with this component's idCard as source either marks the component complete or makes
 * the state machine send its failure message. The start message must arrive first, because it is
 * the only place the shared state machine field is assigned.
 */
package com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.taskDetailCPAManage.helper.CPATaskDetailStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * cpa任务用户进度同步消息处理-组件
 */
public class CPATaskUserProgressDataSyncHandle extends ComponentBase {

    /**
     * Same string that the success and failure handlers compare the reply source key with; both
     * download requests carry it in their param map under "idCard".
     */
    public final String idCard = "CPATaskUserProgressDataSyncHandleIdCard";

    /**
     * Left unset until startLoadDataMsgHandle runs; setCurTaskComplete and the failure handler
     * both depend on it.
     */
    CPATaskDetailStateMachine cpaTaskDetailStateMachine;

    protected TaskFallPageOpenRecords taskFallPageOpenRecords;

    public CPATaskUserProgressDataSyncHandle(){
        // Looked up once at construction, but the task is read fresh from it on every isAppprogram
        // and isGame call, so it reflects whichever task page is open now.
        this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    }

    /**
     * 接收消息
     *
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    @Override
    public boolean receiveMsg(String sourceKey, String msgKey, Object msgData) {

        // The handlers are tried in order and the first that returns true stops the chain; for
        // example source "ControllCpaLoadMachine" with key "CpaLoadUserProDataSync" is taken by
        // the first, so the two reply handlers are never called.
        boolean isDeal;
        //进入页面消息
        isDeal = startLoadDataMsgHandle(sourceKey,msgKey,msgData);

        //同步用户任务进度成功消息
        if(!isDeal){
            isDeal = loadDataSyncSucMsgHandle(sourceKey,msgKey,msgData);
        }

        //同步用户任务进度失败消息处理
        if(!isDeal){
            isDeal = loadDataSyncFailMsgHandle(sourceKey,msgKey,msgData);
        }

        return isDeal;
    }

    /*****************************处理消息相关函数********************/

    /**
     *  进入任务页面消息-触发加载数据消息处理
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    protected boolean startLoadDataMsgHandle(String sourceKey, String msgKey, Object msgData){

        boolean isBelongCurrentClass = false;
        boolean isHaveMsgHandle = false;
        //消息来源
        if (sourceKey.equals("ControllCpaLoadMachine")) {
            //**消息来源是-->消息key
            if (msgKey.equals("CpaLoadUserProDataSync")) {
                isBelongCurrentClass = true;

                // Fetched again on every start message and before loadDataMsgHandle, because the
                // other-task branch calls setCurTaskComplete right away, and that uses this field.
                cpaTaskDetailStateMachine = (CPATaskDetailStateMachine) Factoray.getInstance().getTool(FrameKeyDefine.CPATaskDetailStateMachine);

                loadDataMsgHandle();

                isHaveMsgHandle = true;
            }
        }

        // Both flags are set together inside the matching branch, so this returns true exactly
        // when source and key both match and false otherwise.
        if(isBelongCurrentClass){
            return isHaveMsgHandle;
        }
        return isBelongCurrentClass;
    }


    /**
     * 同步用户任务进度成功消息处理
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    protected boolean  loadDataSyncSucMsgHandle(String sourceKey, String msgKey, Object msgData){

        boolean isBelongCurrentClass = false;
        boolean isHaveMsgHandle = false;
        //消息来源
        if (sourceKey.equals("CPATaskUserProgressDataSyncHandleIdCard")) {
            //**消息来源是-->消息key
            if (msgKey.equals("DataSynchronizerDowload")) {
                isBelongCurrentClass = true;

                setCurTaskComplete();

                isHaveMsgHandle = true;
            }
        }

        if(isBelongCurrentClass){
            return isHaveMsgHandle;
        }
        return isBelongCurrentClass;
    }

    /**
     * 同步用户任务进度失败消息处理
     * @param sourceKey
     * @param msgKey
     * @param msgData
     * @return
     */
    protected boolean  loadDataSyncFailMsgHandle(String sourceKey, String msgKey, Object msgData){

        boolean isBelongCurrentClass = false;
        boolean isHaveMsgHandle = false;
        //消息来源
        if (sourceKey.equals("CPATaskUserProgressDataSyncHandleIdCard")) {
            //**消息来源是-->消息key
            if (msgKey.equals("DataSynchronizerDowloadFail")) {
                isBelongCurrentClass = true;

                // Forwards the failure without marking this component's flag, so the flag keeps
                // whatever status it had before.
                cpaTaskDetailStateMachine.sendFailedMsg();

                isHaveMsgHandle = true;
            }
        }

        if(isBelongCurrentClass){
            return isHaveMsgHandle;
        }
        return isBelongCurrentClass;
    }

    /*****************************业务流程函数********************/
    /**
     * 按任务类型同步用户进度
     */
    public void loadDataMsgHandle(){
        //应用任务
        if(isAppprogram()){
            sendAppprogramCpaUserProgressDataSyncMsg();
        }
        //游戏任务
        else if (isGame()) {
            sendGameCpaUserProgressDataSyncMsg();
        }
        //其他任务
        else {
            // No download is sent for other task types; the flag is marked complete straight away
            // so the state machine is not left waiting on this component.
            setCurTaskComplete();
        }

    }

    /**
     * 同步应用任务用户进度消息
     */
    public void sendAppprogramCpaUserProgressDataSyncMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();
        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        // The success and failure handlers listen for a source key equal to this idCard value.
        param.put("idCard",idCard);
        param.put("objectTypeKey","appprogram");
        // mediaProductID is taken from the media's app key, while mediaKey is the media's own key.
        param.put("mediaKey",mediaInfoManage.getMediaKey());
        param.put("mediaProductID",mediaInfoManage.getAppKey());

        controlMsgParam.setParam(param);
        //下载应用任务用户进度
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiApprogramUserProgressTaskDataSync","",controlMsgParam);
    }

    /**
     * 同步游戏任务用户进度消息
     */
    public void sendGameCpaUserProgressDataSyncMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();
        MediaInfoManage mediaInfoManage = (MediaInfoManage)Factoray.getInstance().getModel(MediaInfoManage.objKey);
        param.put("idCard",idCard);
        param.put("objectTypeKey","game");
        param.put("mediaKey",mediaInfoManage.getMediaKey());
        param.put("mediaProductID",mediaInfoManage.getAppKey());

        controlMsgParam.setParam(param);
        //下载游戏任务用户进度
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiGameUserProgressTaskDataSync","",controlMsgParam);
    }


    /**
     * 是否是应用推广任务
     * @return
     */
    public boolean isAppprogram(){
        if( taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram")){
            return true;
        }
        return false;
    }

    /**
     * 是否是游戏推广任务
     * @return
     */
    public boolean isGame(){
        if( taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("game")){
            return true;
        }
        return false;
    }

    /**
     * 设置当前组件处理状态
     */
    public void setCurTaskComplete() {
        // Marks this component's flag by its class-name string, then sends the complete message
        // only if getState reports true after the update, so the last component to finish is the
        // one that triggers it.
        cpaTaskDetailStateMachine.setFalgComplete("CPATaskUserProgressDataSyncHandle");
        if (cpaTaskDetailStateMachine.getState()) {
            cpaTaskDetailStateMachine.sendCompleteMsg();
        }
    }
}
