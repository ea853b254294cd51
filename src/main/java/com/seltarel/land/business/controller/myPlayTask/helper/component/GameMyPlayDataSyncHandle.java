/*
 * Runs the game part of the "my played" data sync. On MyPlayInitMsg it takes the shared state
 * machine and requests HttpApiGameMyReplayDataSync with object type "game". A reply whose sender
 * is this handle's idCard sets the GameMyPlay flag complete or failed, and then sends the
 * completion or failure message as needed.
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

public class GameMyPlayDataSyncHandle extends ComponentBase {


    /**
     * Identifies this handle in outgoing requests; replies are recognised by this value arriving
     * as the sender.
     */
    protected String idCard = "GameMyPlayDataSyncHandle";
    /**
     * Filled in by the MyPlayInitMsg handler; a reply arriving before that message would find it
     * null.
     */
    protected MyPlayStateMachine myPlayStateMachine;

    /**
     * The first handler that returns true ends the dispatch for the message.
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
        // Without the idCard check, a reply to the app or audit sync would also mark the game
        // flag.
        if (sender.equals(idCard) && msgName.equals("DataSynchronizerDowload")) {

            // Set before errCode is examined, so a reply carrying an error code still completes
            // this sync.
            myPlayStateMachine.setFalgComplete(MyPlayStateMachine.Flags.GameMyPlay);

            // getState is checked only after this flag is updated; completion goes out once it
            // reports true.
            if (myPlayStateMachine.getState()) {
                myPlayStateMachine.sendCompleteMsg();
            }

            try {
                // If msgParam is not a HashMap, the cast throws and only the error tip is shown.
                HashMap resultParam = (HashMap) msgParam;

                // errMsg is toasted for every errCode except "10000", including when errCode is
                // absent.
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
            myPlayStateMachine.setFlagFailed(MyPlayStateMachine.Flags.GameMyPlay);
            // Failure is sent immediately, even if the other two syncs are still running.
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
        // Object type for the game sync; this and the API name are what distinguish this handle's
        // request.
        param.put("objectTypeKey", "game");
        param.put("mediaKey", mediaInfoManage.getMediaKey());
        param.put("mediaProductID", mediaInfoManage.getAppKey());
        controlMsgParam.setParam(param);

        // HttpApiGameMyReplayDataSync is the API named for this handle's download.
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiGameMyReplayDataSync", "", controlMsgParam);
    }

}
