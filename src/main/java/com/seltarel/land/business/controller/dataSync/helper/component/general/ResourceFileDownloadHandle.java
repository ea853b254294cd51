/*
 * Tracks resource-file download batches, each keyed by a download flag string, through four
 * messages: apply, start, result return and clear. Apply creates or resets a
 * ResourceFileDownloadManage for the flag, fills it with blank FileDownload entries and announces
 * success. Start hands the message to that manager. Each returned result checks whether the
 * manager is complete and sends the completion message the first time it is. Clear removes the
 * manager and its finish marker, but only after completion. The two maps are shared by all four
 * handlers, so start, result and clear only act on flags that apply has registered.
 */
package com.seltarel.land.business.controller.dataSync.helper.component.general;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.FileDownload;
import com.seltarel.land.business.controller.dataSync.bztool.resocurce.ResourceFileDownloadManage;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 资源文件下载进度处理控件类
 */
public class ResourceFileDownloadHandle extends ComponentBase {
    /**
     * 下载管理器
     * <标识，下载管理器实体>
     */
    protected HashMap<String, ResourceFileDownloadManage> resourceFileDownloadManagezObjList = new HashMap<>();
    /**
     * 下载完成标识
     * <标识，完成标记>
     */
    protected HashMap<String, Integer> downloadFinishFlagsObjList = new HashMap<>();

    /**
     * The handlers run in turn, and the first one that claims the message stops the chain. Each
     * claims the message whenever module and action match, even if its body failed and showed a
     * tip. The return value therefore means "recognised", not "succeeded".
     */
    @Override
    public boolean receiveMsg(String module, String action, Object param) {
        boolean forbidden = this.applyDownloadMsgHandle(module, action, param);

        if (!forbidden) {
            forbidden = this.startDownloadMsgHandle(module, action, param);
        }

        if (!forbidden) {
            forbidden = this.downloadProcessMsgHandle(module, action, param);
        }

        if (!forbidden) {
            forbidden = this.downloadCompleteClearMsgHandle(module, action, param);
        }

        return forbidden;
    }

    /**
     * 申请下载《申请下载资源文件处理》
     * 初始类以及赋值
     */
    protected boolean applyDownloadMsgHandle(String module, String action, Object param) {
        boolean forbidden = false;
        // Apply may be repeated for a flag. A second apply reuses the existing manager and clears
        // its history instead of replacing it.
        if (module.equals("ResourceFileDownloadHandle") && action.equals("ResourceFileDownloadAppLy")) {
            try {
                ControlMsgParam msgParam = ((ControlMsgParam) param);
                HashMap<String, Object> paramObj = (HashMap<String, Object>) msgParam.getParam();
                // The flag is the key into both maps. A missing flag gives null, which HashMap
                // accepts as an ordinary key.
                String flag = (String) paramObj.get(CustomConst.DOWNLOAD_FLAG);
                // Unboxing throws when applyLength is missing or not an Integer. The catch below
                // turns that into an error tip.
                int applyLength = (int) paramObj.get(CustomConst.APPLY_LENGTH);
                ResourceFileDownloadManage temp = null;
                // Reusing the manager keeps any finish marker for this flag. The marker only goes
                // away in the clear handler.
                if (this.resourceFileDownloadManagezObjList.containsKey(flag)) {
                    temp = this.resourceFileDownloadManagezObjList.get(flag);
                    //清理历史数据
                    temp.clearHistoryData();
                } else {
                    temp = new ResourceFileDownloadManage();
                    this.resourceFileDownloadManagezObjList.put(flag, temp);
                }

                // With zero or a negative length the manager is still created or cleared, but it
                // gets no list and no success message is sent.
                if (applyLength > 0) {
                    ArrayList<FileDownload> temList = new ArrayList<FileDownload>();
                    // One blank entry per requested file. For example, applyLength 3 gives a
                    // three-element list that the manager and the success message share.
                    for (int i = 0; i < applyLength; i++) {
                        temList.add(new FileDownload());
                    }
                    temp.setFileDownloadObjList(temList);
                    //回调申请下载成功处理
                    ControlMsgParam backParam = new ControlMsgParam();
                    // This is the same map object as the incoming param. The flag and list are
                    // written into the sender's map and sent back inside a new ControlMsgParam.
                    HashMap<String, Object> backParamHash = (HashMap<String, Object>) msgParam.getParam();
                    backParamHash.put(CustomConst.DOWNLOAD_FLAG, flag);//下载标识
                    backParamHash.put(CustomConst.FILE_LIST, temList);//下载队列
                    backParam.setParam(backParamHash);
                    // Receivers get the list instance the manager now holds. They can fill in
                    // those FileDownload entries before sending the start message.
                    Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDownloadAppLySuc", "ResourceFileDownloadHandle", "", backParam);
                }
            } catch (Exception e) {
                // Only exceptions from reading the parameters or building the list reach this tip.
                // It blocks with a single confirm button.
                TipsManage temp = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                temp.setTipsInfo("【申请下载资源处理】获取参数异常，请核实！");
                //确定
                temp.setSureText("确定");
                temp.setUserData("startModule_init_v4_error");
                temp.showSureTipsPage();
                temp.clearPopupInfo();
            }

        } else {
            return forbidden;
        }
        // Reached after any matching apply, whether it succeeded, was skipped for length zero or
        // ended in the catch.
        return true;
    }

    /**
     * 开始下载《下载资源文件处理》
     */
    protected boolean startDownloadMsgHandle(String module, String action, Object param) {
        boolean forbidden = false;
        // Despite its name, this action starts the downloads.
        if (module.equals("ResourceFileDownloadHandle") && action.equals("ResourceFileClearStart")) {
            try {
                ControlMsgParam msgParam = ((ControlMsgParam) param);
                HashMap<String, Object> paramObj = (HashMap<String, Object>) msgParam.getParam();
                String flag = (String) paramObj.get(CustomConst.DOWNLOAD_FLAG);
                // A flag that was never applied for, or was already cleared, gets a tip naming the
                // flag, and nothing is started.
                if (this.resourceFileDownloadManagezObjList.containsKey(flag)) {
                    // The manager receives the whole message, not just the flag.
                    this.resourceFileDownloadManagezObjList.get(flag).start(msgParam);
                } else {
                    TipsManage temp = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                    temp.setTipsInfo("【下载资源消息处理】未找到申请的下载标识【" + flag + "】，请先申请再下载！");
                    //确定
                    temp.setSureText("确定");
                    temp.setUserData("startModule_init_v4_error");
                    temp.showSureTipsPage();
                    temp.clearPopupInfo();
                }

            } catch (Exception e) {
                TipsManage temp = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                temp.setTipsInfo("【下载资源消息处理】获取参数异常，请核实！");
                //确定
                temp.setSureText("确定");
                temp.setUserData("startModule_init_v4_error");
                temp.showSureTipsPage();
                temp.clearPopupInfo();
            }

            return true;
        } else {
            return forbidden;
        }

    }

    /**
     * 下载进行中的处理
     */
    protected boolean downloadProcessMsgHandle(String module, String action, Object param) {
        boolean forbidden = false;
        // Sent once per finished file. Only the flag decides what happens here.
        if (module.equals("ResourceFileDownloadHandle") && action.equals("ResourceFileResultReturn")) {
            try {
                ControlMsgParam msgParam = ((ControlMsgParam) param);
                HashMap<String, Object> paramObj = (HashMap<String, Object>) msgParam.getParam();
                String flag = (String) paramObj.get(CustomConst.DOWNLOAD_FLAG);
                String downUrl = (String) paramObj.get(CustomConst.DOWN_URL);
                String state = (String) paramObj.get(CustomConst.DOWN_STATE);
                if (this.resourceFileDownloadManagezObjList.containsKey(flag)) {
                    // Nothing happens until the manager reports that the whole batch is complete.
                    // Results for unknown flags are ignored silently.
                    if (this.resourceFileDownloadManagezObjList.get(flag).isCompleteDownLoad()) {
                        // The marker makes completion fire once per flag. For example, if results
                        // for files 3, 4 and 5 each find the batch complete, only the first sends
                        // ResourceFileDownloadComplete.
                        if (!this.downloadFinishFlagsObjList.containsKey(flag)) {
                            // The completion message carries the triggering result's message on to
                            // its receivers.
                            Factoray.getInstance().getMsgObject().sendMessage("ResourceFileDownloadComplete", "ResourceFileDownloadHandle", "", msgParam);
                        }
                        // Written on every complete result. The put is idempotent, and it is what
                        // makes the clear below possible.
                        this.downloadFinishFlagsObjList.put(flag, 1);
                    }
                }

            } catch (Exception e) {
                TipsManage temp = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                temp.setTipsInfo("【资源下载结果消息处理】获取参数异常，请核实！");
                //确定
                temp.setSureText("确定");
                temp.setUserData("startModule_init_v4_error");
                temp.showSureTipsPage();
                temp.clearPopupInfo();
            }

            return true;
        } else {
            return forbidden;
        }

    }

    /**
     * 下载完成《下载完成处理 - 完成后需要清理数据》
     */
    protected boolean downloadCompleteClearMsgHandle(String module, String action, Object param) {
        // This is the only place a flag's manager and marker are removed, and it needs both to be
        // present.
        if (module.equals("ResourceFileDownloadHandle") && action.equals("ResourceFileDwonloadSucClearStart")) {
            try {
                ControlMsgParam msgParam = ((ControlMsgParam) param);
                HashMap<String, Object> paramObj = (HashMap<String, Object>) msgParam.getParam();
                String flag = (String) paramObj.get(CustomConst.DOWNLOAD_FLAG);
                if (this.resourceFileDownloadManagezObjList.containsKey(flag)) {
                    // A clear sent before completion leaves everything in place, so the manager
                    // stays available for more results.
                    if (this.downloadFinishFlagsObjList.containsKey(flag)) {
                        //清理数据
                        this.resourceFileDownloadManagezObjList.get(flag).clearHistoryData();
                        // After removal, the next apply for this flag builds a fresh manager, and
                        // later result messages for the flag are ignored.
                        this.resourceFileDownloadManagezObjList.remove(flag);
                        this.downloadFinishFlagsObjList.remove(flag);
                    }
                }
            } catch (Exception e) {
                TipsManage temp = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                temp.setTipsInfo("【资源下载完成通知清理消息处理】获取参数异常，请核实！");
                //确定
                temp.setSureText("确定");
                temp.setUserData("startModule_init_v4_error");
                temp.showSureTipsPage();
                temp.clearPopupInfo();
            }

            return true;
        } else {
            return false;
        }
    }


    /**
     * 自定义常量类
     */
    public static class CustomConst {
        /**
         * Map keys that senders and the four handlers share for the message payload.
         */
        public static String DOWNLOAD_FLAG = "downloadFlag";
        public static String APPLY_LENGTH = "applyLength";
        public static String FILE_LIST = "fileList";
        public static String DOWN_URL = "downUrl";
        public static String DOWN_STATE = "downState";
    }
}
