/*
 * Runs the app-program part of the "my played" data sync. On MyPlayInitMsg it fetches the shared
 * state machine and asks the HTTP layer to start a download tagged with its idCard. The reply
 * comes back with that idCard as sender: on success it marks the AppMyPlay flag complete and
 * possibly signals overall completion, and on failure it marks the flag failed and signals failure
 * at once.
 */
package com.seltarel.land.business.controller.myPlayTask.helper.component;

import android.widget.Toast;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.myPlayTask.helper.MyPlayStateMachine;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Objects;

/**
 * APP我玩过数据同步类
 */
public class AppMyPlayDataSyncHandle extends ComponentBase {


    /**
     * Sent as the request's idCard; replies are matched against it as the sender, so it must stay
     * unique among the sync handles.
     */
    protected String idCard = "AppMyPlayDataSyncHandle";
    /**
     * Set only on MyPlayInitMsg; the reply handlers rely on it being set by then.
     */
    protected MyPlayStateMachine myPlayStateMachine;

    /**
     * Tries each handler in turn and returns true as soon as one claims the message.
     */
    @Override
    public boolean receiveMsg(String sender, String msgName, Object msgParam) {

        if (startDownloadMsgHandle(sender, msgName, msgParam)) {
            return true;
        }

        if (downloadSucMsgHandle(sender, msgName, msgParam)) {
            return true;
        }

        if (downloadErrorMsgHandle(sender, msgName, msgParam)) {
            return true;
        }
        return false;
    }

    protected boolean startDownloadMsgHandle(String sender, String msgName, Object msgParam) {
        if (msgName.equals("MyPlayInitMsg")) {

            myPlayStateMachine = (MyPlayStateMachine) Factoray.getInstance().getTool(MyPlayStateMachine.objKey);

            sendMsgStartDownload();

            return true;
        }

        return false;
    }

    protected boolean downloadSucMsgHandle(String sender, String msgName, Object msgParam) {
        // The sender check keeps this handle from reacting to the identically named replies meant
        // for the game and audit handles.
        if (sender.equals(idCard) && msgName.equals("DataSynchronizerDowload")) {

            // The flag is marked before errCode is checked, so a reply with an error code still
            // counts this sync as complete.
            myPlayStateMachine.setFalgComplete(MyPlayStateMachine.Flags.AppMyPlay);

            // Completion is signalled only when getState reports true after this flag is marked.
            if (myPlayStateMachine.getState()) {
                myPlayStateMachine.sendCompleteMsg();
            }

            try {
                // A parameter that is not a HashMap throws here and only shows an error tip; the
                // flag has already been marked complete.
                HashMap resultParam = (HashMap) msgParam;

                // Any errCode other than "10000", including a missing one, shows errMsg as a short
                // toast.
                if (!Objects.equals(resultParam.get("errCode"), "10000")) {
                    Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), (CharSequence) resultParam.get("errMsg"), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception ex) {
                showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 加载数据网络请求成功消息处理 - 消息参数错误");
            }

            return true;
        }

        return false;
    }

    protected boolean downloadErrorMsgHandle(String sender, String msgName, Object msgParam) {
        if (sender.equals(idCard) && msgName.equals("DataSynchronizerDowloadFail")) {
            myPlayStateMachine.setFlagFailed(MyPlayStateMachine.Flags.AppMyPlay);
            // Failure is broadcast right away, without waiting for the other syncs to finish.
            myPlayStateMachine.sendFailedMsg();
            return true;
        }

        return false;
    }


    protected void sendMsgStartDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap param = new HashMap();
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        param.put("idCard", idCard);
        // The only request field that differs from the sibling handles, which send "game" and
        // "audit".
        param.put("objectTypeKey", "appprogram");
        param.put("mediaKey", mediaInfoManage.getMediaKey());
        param.put("mediaProductID", mediaInfoManage.getAppKey());
        controlMsgParam.setParam(param);

        // The second argument selects the HTTP API for app-program replay data.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiAppprogramMyReplayDataSync", "", controlMsgParam);

    }

}
