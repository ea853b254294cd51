/*
 * Checks whether a package was installed through this app and either confirms it or asks the user
 * to uninstall it. receiveMsg offers each message first to the uninstall-prompt handler and then
 * to the verification handler. The verification message stores the sender id and the package name
 * in fields, and sendVerifySucMsg and unInstallApp later read them. So an uninstall reply always
 * acts on the package from the most recent verification request, and a reply that arrives before
 * any request uses an empty package name.
 */
package com.frame.abs.business.controller.taskCanPlay.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.taskCanPlay.helper.bztool.InstallSourceVerifyTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;

import java.util.HashMap;

public class InstallSourceVerifyComponent extends ComponentBase {

    /**
     * Package name from the latest "InstallSourceVerifyMsg"; it stays empty until one arrives.
     */
    private String packageName = "";
    /**
     * Sender id of the latest verification request, echoed back as the id of the success message.
     */
    private String idCard = "";

    /**
     * Handlers are tried in turn until one reports the message as handled; returns false when
     * neither matches.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = changeTipsMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = installSourceVerifyMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    protected boolean installSourceVerifyMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // The parameter must be a String package name; any other type fails at the cast below.
        if (msg.equals("InstallSourceVerifyMsg")) {
            idCard = id;
            packageName = (String) parameter;
            if (installSourceVerify()) {
                sendVerifySucMsg();
            } else {
                // The failure text names this app by the label read through the current activity's
                // package manager.
                String appName = EnvironmentTool.getInstance().getActivity().getApplicationInfo().loadLabel(EnvironmentTool.getInstance().getActivity().getPackageManager()).toString();
                // The popup id "SourceVerify" is what changeTipsMsgHandle later matches when the
                // user chooses to uninstall.
                showErrTipsV2("SourceVerify", "检测到不是通过" + appName + "进行安装\n请卸载重新安装", "4");
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean changeTipsMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Only the reply from the popup opened above is handled; the uninstall starts before the
        // popup is closed.
        if (id.equals("SourceVerify") && msg.equals("ImmediatelyUninstallMsg")) {
            unInstallApp();
            Factoray.getInstance().getMsgObject().sendMessage("CloseAbnormalPopupMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }


    private boolean installSourceVerify() {
        return InstallSourceVerifyTool.isSourceVerifySuccess(packageName);
    }

    protected void sendVerifySucMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("InstallSourceVerifySucMsg", idCard, "", "");
    }

    protected void unInstallApp() {
        // The uninstall tool comes from the com.seltarel.land frame factory, not from the factory
        // used elsewhere in this class.
        UninstallSoftTool uninstallSoftTool=(UninstallSoftTool) com.seltarel.land.frame.base.Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool);
        uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(), packageName);
    }

    /**
     * The popup receives its id, type and text through a map under the keys idCard, type and
     * abnormalTipsTxt.
     */
    protected void showErrTipsV2(String idCard, String content, String type) {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> map = new HashMap<>();
        controlMsgParam.setParam(map);
        map.put("idCard", idCard);
        map.put("type", type);
        map.put("abnormalTipsTxt", content);
        Factoray.getInstance().getMsgObject().sendMessage("OpenAbnormalPopupMsg", "", "", controlMsgParam);
    }
}
