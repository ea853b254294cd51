/*
 * Drives the LoadUIHandle step of the init state machine. On the init start message it fetches the
 * state machine and starts the UI data download through the LoadServerUIjson tool. On the
 * ControlUIInitManage success or failure message it marks the step complete or failed and reports
 * through the state machine. The state machine field is set only by the start handler, so the two
 * result handlers depend on that handler having run first.
 */
package com.seltarel.land.business.controller.serviceProcess.bzInitManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.serviceProcess.bzInitManage.helper.InitModuleStateMachine;
import com.seltarel.land.business.tool.LoadServiceUIjson;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

public class LoadUIHandle extends ComponentBase {

    /**
     * Stays null until startLoadUIMsgHandle assigns it.
     */
    InitModuleStateMachine initModuleStateMachine;
    @Override
    public boolean receiveMsg(String componentFlag, String msgFlag, Object data) {
        return false;
    }

    /***
     * 软件启动事件<br/>
     *
     * @param componentFlag
     * @param msgFlag
     * @param data
     * @return
     */
    protected boolean startLoadUIMsgHandle(String componentFlag, String msgFlag, Object data) {
        Boolean result;

        if (componentFlag.equals("ControllInitStart") && msgFlag.equals("MsgStartInitSuc")) {
            // The instance is cached so that the later result handlers mark the same records.
            initModuleStateMachine = (InitModuleStateMachine) Factoray.getInstance().getTool(FrameKeyDefine.InitModuleStateMachine);
            startLoadUIData();
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 程序启动成功<br/>
     *
     * @param componentFlag
     * @param msgFlag
     * @param data
     * @return
     */
    protected boolean startLoadUIMsgSucHandle(String componentFlag, String msgFlag, Object data) {
        Boolean result;

        if (componentFlag.equals("ControlUIInitManage") && msgFlag.equals("MsgInitUIStartSuc")) {
            // The step is marked before getState is checked, so this success counts toward the
            // state that decides whether completion is reported.
            initModuleStateMachine.setFalgComplete(InitModuleStateMachine.Flags.LoadUIHandle);

            if (initModuleStateMachine.getState()) {
                // sendCompleteMsg also guards itself, so repeated success messages report
                // completion once per round.
                initModuleStateMachine.sendCompleteMsg();
            }

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 程序加载失败<br/>
     * @param componentFlag
     * @param msgFlag
     * @param data
     * @return
     */
    protected boolean startLoadUIMsgFailHandle(String componentFlag, String msgFlag, Object data) {
        Boolean result;

        if (componentFlag.equals("ControlUIInitManage") && msgFlag.equals("MsgInitUIStartFAIL")) {

            // Failure is reported right after marking, without checking other steps. Since
            // sendFailedMsg has no guard, each failure message sends MsgStartLoadFail again.
            initModuleStateMachine.setFlagFailed(InitModuleStateMachine.Flags.LoadUIHandle);
            initModuleStateMachine.sendFailedMsg();

            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /***
     * 下载首页数据<br/>
     */
    protected void startLoadUIData() {
        LoadServiceUIjson loadServiceUIjson = (LoadServiceUIjson) Factoray.getInstance().getTool("LoadServerUIjson");
        loadServiceUIjson.startDownLoad();
    }
}
