/*
 * Sub-process half of floating-window init: it loads UI data and reports the outcome to the init
 * state machine. "StartSuspendedWindowInitMsg" starts the UI json download through the
 * LoadServerUIjson tool unless the shared model already marks init as done. A success or failure
 * message from "ControlUIInitManage" marks the LoadUIHandle flag complete or failed on the
 * SuspendedWindowInitStateMachine tool. When the machine's getState check passes, it then sends
 * its own completion or failure message.
 */
package com.seltarel.land.business.controller.suspendedWindowFactory.subProcess.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.model.suspendedWindowFactory.mainProcess.SuspendedWindowServerProcessStateInfo;
import com.seltarel.land.business.tool.LoadServiceUIjson;
import com.seltarel.land.frame.base.Factoray;

/**
 * 悬浮窗服务初始化组件
 *
 */
public class SubProcessSuspendedWindowInitComponent extends ComponentBase {
    public String idCard = "SubProcessSuspendedWindowInitComponent";

    @Override
    public boolean receiveMsg(String source, String msgName, Object param) {
        boolean isOK = startLoadUIMsgHandle(source,msgName,param);
        if(!isOK){
            isOK = startLoadUIMsgSucHandle(source,msgName,param);
        }
        if(!isOK){
            isOK = startLoadUIMsgFailHandle(source,msgName,param);
        }
        return isOK;
    }
    protected boolean startLoadUIMsgHandle(String source,String msgName,Object param){
        boolean isOK = false;
        if(msgName.equals("StartSuspendedWindowInitMsg")){
            SuspendedWindowServerProcessStateInfo serverProcessStateInfo = (SuspendedWindowServerProcessStateInfo) Factoray.getInstance().getModel("SuspendedWindowServerProcessStateInfo");
            // Returns true even when init is already done and no download starts, so the start
            // message counts as handled either way.
            if(!serverProcessStateInfo.isInitState()){
                //没有初始化项目 初始化项目
                startLoadUIData();
            }
            isOK = true;
        }
        return isOK;
    }
    /**
     * UI层相关任务初始化成功
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean startLoadUIMsgSucHandle(String source,String msgName,Object param){
        boolean isOK = false;
        // Unlike the start handler, this one also requires the source "ControlUIInitManage"; a
        // "MsgInitUIStartSuc" from any other source falls through unhandled.
        if(source.equals("ControlUIInitManage") &&msgName.equals("MsgInitUIStartSuc")){
            SuspendedWindowInitStateMachine  mSuspendedWindowInitStateMachine = (SuspendedWindowInitStateMachine)Factoray.getInstance().getTool("SuspendedWindowInitStateMachine");
            // The flag name matches SuspendedWindowInitStateMachine.Flags.LoadUIHandle, the only
            // flag that machine registers.
            mSuspendedWindowInitStateMachine.setFalgComplete("LoadUIHandle");
            // sendCompleteMsg posts at most once until initAllStatus rearms it, so a repeated UI
            // success does not repeat the machine's success message.
            if(mSuspendedWindowInitStateMachine.getState()){
                /**状态机初始化成功 */
                mSuspendedWindowInitStateMachine.sendCompleteMsg();
            }
            isOK = true;
        }
        return isOK;
    }
    /**
     * UI层相关任务初始化异常
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean startLoadUIMsgFailHandle(String source,String msgName,Object param){
        boolean isOK = false;
        if(source.equals("ControlUIInitManage") &&msgName.equals("MsgInitUIStartFAIL")){
            SuspendedWindowInitStateMachine  mSuspendedWindowInitStateMachine = (SuspendedWindowInitStateMachine)Factoray.getInstance().getTool("SuspendedWindowInitStateMachine");
            mSuspendedWindowInitStateMachine.setFlagFailed("LoadUIHandle");
            // sendFailedMsg has no such guard, so every failure that passes the getState check
            // posts another failure message.
            if(mSuspendedWindowInitStateMachine.getState()){
                /**状态机初始化失败 */
                mSuspendedWindowInitStateMachine.sendFailedMsg();
            }
            isOK = true;
        }
        return isOK;
    }
    /**
     * 开始加载Ui的json
     */
    protected void startLoadUIData(){
        // Nothing is returned here; the LoadUIHandle flag changes only in the success and failure
        // handlers above.
        LoadServiceUIjson loadServiceUIjson = (LoadServiceUIjson) Factoray.getInstance().getTool("LoadServerUIjson");
        loadServiceUIjson.startDownLoad();
    }
}
