/*
 * Runs a set of device checks when a start message arrives and shows the outcome in a prompt
 * popup. receiveMsg offers each message to the close-button handler, then the start handler, then
 * the retry-button handler, and stops at the first that claims it. startDetection stores the id
 * card, tests the device in a fixed order and opens the popup with a message on the first hit; if
 * every check passes it broadcasts a success message carrying the id card. The retry handler reads
 * the mode left by the last detection to decide what to open before it closes the popup.
 */
package com.seltarel.land.business.controller.anomalyDetection.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.tool.TaskAntiCheatingTool;
import com.seltarel.land.business.view.AnomalyDetectionManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.DeviceInfoGetTool;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;

public class AnomalyDetectionHandle extends ComponentBase {
    protected AnomalyDetectionManage anomalyDetectionManage = (AnomalyDetectionManage) Factoray.getInstance().getTool("AnomalyDetectionManage");
    protected TaskAntiCheatingTool tool = (TaskAntiCheatingTool) Factoray.getInstance().getTool("TASK_ANTI_CHEATING_TOOL");
    /**
     * Id card taken from the start message and sent back in the success message; it is kept until
     * the next start message replaces it.
     */
    protected String idCard = "";
    /**
     * Written by every startDetection call and read only by the retry handler, so a retry click
     * always acts on the most recent failed check.
     */
    protected  int mode = 0;//0-提示框重试，1-app重试，2-development重试

    @Override
    public boolean receiveMsg(String msgSource, String msgType, Object param) {
        // The three handlers match disjoint source and type pairs, so at most one of them claims
        // any given message.
        boolean isOk = closePopMsgHandle(msgSource,msgType,param);
        if (!isOk){
            isOk = startDetection(msgSource,msgType,param);
        }
        if (!isOk){
            isOk = reTryPopMsgHandle(msgSource,msgType,param);
        }

        return  isOk;
    }


    /**开始检测*/
    protected boolean startDetection(String msgSource, String msgType, Object param){
        // Matches on the type alone, whatever the source; param must be a String or null, or the
        // cast below throws ClassCastException.
        boolean isOk = msgType.equals("AnomalyDetectionStartMsg");

        if (isOk){
            idCard = (String) param;

            // Reset first so that a passing run, or a later check, leaves no stale action for the
            // retry button.
            mode = 0;

            // The blocked-app check comes first; handler mode 1 makes a retry click start an
            // uninstall of that app's package.
            String appName = tool.getNoPassAppName();
            if (!SystemTool.isEmpty(appName)) {
                mode = 1;
                anomalyDetectionManage.openPop();
                anomalyDetectionManage.setDes("请卸载" + appName + "后重试");
                anomalyDetectionManage.setMode(1);

                return true;
            }

            // Handler mode 2 makes a retry click call SystemTool.openDevelopment, while the popup
            // itself gets view mode 1 like the blocked-app case.
            boolean isDeveloperOpen = DeviceInfoGetTool.isOpenDeveloper(EnvironmentTool.getInstance().getApplicationContext());
            if(isDeveloperOpen){
                mode = 2;
                anomalyDetectionManage.openPop();
                anomalyDetectionManage.setDes("请关闭开发者模式后重试");
                anomalyDetectionManage.setMode(1);
                return  true;
            }

            // Virtual device, missing SIM, root and VPN all use mode 0, so a retry click only
            // closes the popup and the user has to start again after fixing the cause.
            boolean isVirtual = DeviceInfoGetTool.isVirtual(EnvironmentTool.getInstance().getApplicationContext());
            if(isVirtual){
                mode = 0;
                anomalyDetectionManage.openPop();
                anomalyDetectionManage.setDes("请勿使用虚拟机");
                anomalyDetectionManage.setMode(0);
                return  true;
            }

            boolean isInstalledSim = DeviceInfoGetTool.isInstallSIM(EnvironmentTool.getInstance().getApplicationContext());
            if(!isInstalledSim){
                mode = 0;
                anomalyDetectionManage.openPop();
                anomalyDetectionManage.setDes("请插入SIM卡后重试");
                anomalyDetectionManage.setMode(0);
                return  true;
            }

            boolean isRoot = DeviceInfoGetTool.isRoot();
            if(isRoot){
                mode = 0;
                anomalyDetectionManage.openPop();
                anomalyDetectionManage.setDes("检测到手机被Root");
                anomalyDetectionManage.setMode(0);
                return  true;
            }

            boolean isvpn = DeviceInfoGetTool.hasVPN(EnvironmentTool.getInstance().getApplicationContext());
            if(isvpn){
                mode = 0;
                anomalyDetectionManage.openPop();
                anomalyDetectionManage.setDes("检测到连接VPN网络");
                anomalyDetectionManage.setMode(0);
                return  true;
            }
            // Reached only when every check passes; no popup is opened in that case.
            sendDetectionSucMsg();
        }

        // True for every start message, whether a check failed or all of them passed.
        return isOk;
    }

    /**关闭提示框消息响应*/
    protected boolean closePopMsgHandle(String msgSource, String msgType, Object param){
        // Claims the message only for a click on the acknowledge button; other message types from
        // that source fall through to the next handler.
        boolean isOk = msgSource.equals("异常弹窗-失败按钮层-我知道了");
        if (isOk && msgType.equals("MSG_CLICK")) {
            anomalyDetectionManage.closePop();
        }
        else{
            isOk = false;
        }
        return isOk;
    }

    /**重试提示框消息响应*/
    protected boolean reTryPopMsgHandle(String msgSource,String msgType,Object param){
        boolean isOk = msgSource.equals("异常弹窗-失败按钮层-立即重试");
        if (isOk && msgType.equals("MSG_CLICK")) {

            // Mode 0 has no case and only closes the popup; for example, after a VPN hit the mode
            // is 0, so a retry click just closes the popup.
            switch (mode){
                case 1:
                {
                    // The package name is fetched at click time rather than stored at detection;
                    // if it is empty, no uninstall is attempted.
                    String packageName = tool.getNoPassPackageName();
                    if (!SystemTool.isEmpty(packageName)) {
                        UninstallSoftTool uninstallSoftTool = ((UninstallSoftTool)Factoray.getInstance().getTool(FrameKeyDefine.UninstallSoftTool));
                        uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(),packageName);
                    }

                    break;
                }
                case 2:
                {
                    SystemTool.openDevelopment(EnvironmentTool.getInstance().getActivity());
                    break;
                }
            }

            // The popup closes after any action, and detection is not rerun here, so a new start
            // message is needed to check again.
            anomalyDetectionManage.closePop();
        }
        else{
            isOk = false;
        }
        return isOk;
    }

    protected void sendDetectionSucMsg(){
        // The id card from the start message goes as the last argument, so the listener can tell
        // which request passed.
        Factoray.getInstance().getMsgObject().sendMessage("AnomalyDetectionSucMsg","","",idCard);
    }
}
