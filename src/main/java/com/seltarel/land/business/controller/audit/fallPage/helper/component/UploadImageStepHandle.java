/*
 * Handles the image-upload step on the task detail page for audit tasks. A click on an upload
 * layer checks the phase state and the earlier app-download steps, then opens a single-image
 * gallery picker. On a worker thread the chosen picture is decoded, compressed and Base64-encoded,
 * then posted as an HTTP upload message. Replies return through receiveMsg, whose handlers are
 * tried in turn until one claims the message: success copies the stored online URL into the step's
 * show data and asks the page to refresh, while failure shows a confirm popup whose confirm
 * resends the same data. The fields data and uploadImageShowData hold the current upload between
 * click and reply, and isUpdate blocks new clicks until a reply, a worker failure or a page open
 * clears it.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.UploadImageShowData;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.audit.auditTaskManage.StepBase;
import com.seltarel.land.business.model.general.imageOnlineUrl.ImageOnlineUrl;
import com.seltarel.land.business.tool.ImageUploadSaveUrlManage;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.errCodeTool.ErrCodeTool;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.Base64ToolByte;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.GlideEngine;
import com.seltarel.land.frame.iteration.tools.HeadImgCompressHandle;
import com.seltarel.land.frame.iteration.tools.ImageTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * 上传图片数据处理类
 */
public class UploadImageStepHandle extends ComponentBase {
    /**
     * 当前对象
     */
    protected UploadImageShowData uploadImageShowData;

    /**
     * 图片数据
     */
    protected String data = "";

    /**
     * 业务id
     */
    protected String idCard = "UploadImageStepHandleIdCard";

    /**
     * 任务进入页面操作记录
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    /**
     * 阶段状态获取工具
     */
    protected PhaseGetStateTool phaseGetStateTool = (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool");

    /**
     * 图片地址更新地址保存管理类
     */
    protected ImageUploadSaveUrlManage imageUploadSaveUrlManage = (ImageUploadSaveUrlManage) Factoray.getInstance().getTool("ImageUploadSaveUrlManage");

    /**
     * 是否正在更新图片
     */
    protected boolean isUpdate = false;

    /**
     * 接收消息
     *
     * @param key
     * @param msgType
     * @param msgObj
     * @return
     */
    @Override
    public boolean receiveMsg(String key, String msgType, Object msgObj) {
        // Handlers run in a fixed order and each later one is tried only while returnData is still
        // false, so the first handler that claims the key and type ends the chain; false comes
        // back when none of them matches.
        boolean returnData = false;

        // 上传图片点击处理
        returnData = clickMsgHandle(key, msgType, msgObj);

        // 加载页数据网络请求加载成功消息处理
        if (!returnData) returnData = downloadSucMsgHandle(key, msgType, msgObj);

        // 加载页数据网络请求加载错误消息处理
        if (!returnData) returnData = downloadErrorMsgHandle(key, msgType, msgObj);

        // 加载页数据网络请求加载错误-确定消息处理 - 弹窗
        if (!returnData) returnData = downloadErrorRetryMsgHandle(key, msgType, msgObj);

        // 页面打开消息处理 - 模板
        if (!returnData) returnData = pageOpenMsgHandle(key, msgType, msgObj);

        return returnData;
    }

    /**
     * 页面打开消息处理 - 模板
     *
     * @param key
     * @param msgType
     * @param msgObj
     * @return
     */
    protected boolean pageOpenMsgHandle(String key, String msgType, Object msgObj) {
        boolean returnData = false;

        // On each open of the detail page, a page with no recorded task is claimed at once; for an
        // audit task the upload lock is released, so a lock left by an unanswered upload does not
        // block clicks on this visit.
        if (key.equals("51星球SDK详情页") && msgType.equals("PAGE_OPEN")) {
            // This null check has to come before isAuditType, which dereferences the task base
            // directly.
            if (taskFallPageOpenRecords.getTaskBase() == null) {
                return true;
            }

            // 不是审核任务不处理
            if (!isAuditType()) {
                return false;
            }

            // 重置上传状态
            isUpdate = false;

            returnData = true;
        }

        return returnData;
    }

    /**
     * 点击消息处理
     *
     * @param key
     * @param msgType
     * @param msgObj
     * @return
     */
    protected boolean clickMsgHandle(String key, String msgType, Object msgObj) {
        boolean returnData = false;

        // Only clicks on the upload layer of the upload-image step template are handled here.
        if (key.equals("51星球SDK详情页-步骤模板-上传图片类-图片层-上传层") && msgType.equals("MSG_CLICK")) {
            // 不是审核任务不处理
            if (!isAuditType()) {
                // Returning false for a non-audit task leaves the click unclaimed, so receiveMsg
                // goes on to the remaining handlers.
                return false;
            }

            // 如果正在上传图片
            if (isUpdate) {
                // While an upload is running, the click is claimed but ignored, so a second picker
                // cannot replace data or uploadImageShowData before the reply arrives.
                return true;
            }

            // 重置数据
            initData();

            // The earlier reset means a failed cast leaves data and uploadImageShowData empty
            // rather than pointing at a previous step. The control's message param must be an
            // UploadImageShowData; a failed cast, a null or an exception from the helper lands in
            // the catch, shows an error tip and leaves the click unclaimed.
            try {
                // 控件消息对象
                UIBaseView uiBaseView = (UIBaseView) msgObj;

                // 控件消息对象
                ControlMsgParam controlMsgObj = uiBaseView.getControlMsgObj();

                // 对象消息信息
                Object msgObjTemp = controlMsgObj.getParam();

                // 图片上传步骤显示数据处理对象
                uploadImageShowData = (UploadImageShowData) msgObjTemp;

                // 上传图片消息处理
                uploadClickMsgHelper();

                // The click counts as handled only after the helper has returned without throwing.
                returnData = true;
            } catch (Exception e) {
                // 提示信息
                showErrTips("上传图片数据处理类", "上传图片数据处理类-上传图片按钮点击消息处理-控件消息错误");
            }
        }

        return returnData;
    }

    /**
     * 加载数据网络请求加载成功消息处理
     *
     * @param key
     * @param msgType
     * @param msgObj
     * @return
     */
    @SuppressWarnings("unchecked")
    protected boolean downloadSucMsgHandle(String key, String msgType, Object msgObj) {
        // Matches replies whose key equals idCard, the same value sendUploadMsg puts in its
        // request. The lock and both loading indicators are cleared before the result is read, so
        // they are released on success, on an error code and on a bad message alike.
        if (key.equals(idCard) && msgType.equals("DataSynchronizerDowload")) {
            // 关闭加载
            isOpenLoadding(false);

            // 设置为非上传状态
            isUpdate = false;

            // 关闭加载层
            loaddingClose();

            try {
                // 返回结果
                HashMap<String, String> resultMap = (HashMap<String, String>) msgObj;

                // 返回错误码
                String errCode = resultMap.get("errCode");
                // Objects.equals keeps a missing errCode from throwing: null falls into the error
                // branch and goes to ErrCodeTool together with whatever errMsg is present. Only
                // the code 10000 counts as success.
                if (Objects.equals(errCode, "10000")) {
                    // 上传成功处理
                    uploadSucHelper();
                } else {
                    // 错误码处理类
                    ErrCodeTool errCodeTool = (ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool");

                    // 错误信息
                    String errMsg = resultMap.get("errMsg");

                    // 错误码处理
                    errCodeTool.startHandle(errCode, errMsg);
                }
            } catch (Exception e) {
                // 提示信息
                showErrTips("我玩过的数据同步处理类", "我玩过的数据同步处理类 - 加载数据网络请求加载成功消息处理 - 消息参数错误");

                // A message that is not a string map is still claimed, so no later handler sees
                // it.
                return true;
            }

            return true;
        }

        return false;
    }

    /**
     * 加载数据网络请求加载错误消息处理
     *
     * @param key
     * @param msgType
     * @param msgObj
     * @return
     */
    protected boolean downloadErrorMsgHandle(String key, String msgType, Object msgObj) {
        // A failed upload request releases the lock and the loading UI, then shows a popup with a
        // single confirm button.
        if (key.equals(idCard) && msgType.equals("DataSynchronizerDowloadFail")) {
            // 设置为非上传状态
            isUpdate = false;

            // 关闭加载
            isOpenLoadding(false);

            // 关闭加载层
            loaddingClose();

            // 提示消息
            String tipmsg = "网络异常，请重试！";

            // 页面唯一标识
            String pageKey = idCard + "_stateMachine_reuqest_error";

            // 提示信息信息
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness(TipsManage.class.getSimpleName());
            tipsManage.setTipsInfo(tipmsg);
            tipsManage.setSureText("确定");
            // pageKey is idCard plus a fixed suffix; downloadErrorRetryMsgHandle matches that same
            // string with _确定消息 appended, which ties this popup's confirm to the retry.
            tipsManage.setUserData(pageKey);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();

            return true;
        }

        return false;
    }

    /**
     * 加载数据网络请求加载错误-确定消息处理 - 弹窗
     *
     * @param key
     * @param msgType
     * @param msgObj
     * @return
     */
    protected boolean downloadErrorRetryMsgHandle(String key, String msgType, Object msgObj) {
        // The retry resends the Base64 string still held in data from the last selection. It
        // neither sets isUpdate nor reopens the loading layer, and it needs uploadImageShowData to
        // still be set for the object key.
        if (key.equals("PopProcess") && msgType.equals(idCard + "_stateMachine_reuqest_error" + "_确定消息")) {
            // 重新上传
            sendUploadMsg(data);

            return true;
        }

        return false;
    }

    /**
     * 是不是审核任务
     *
     * @return
     */
    protected boolean isAuditType() {
        // Needs a recorded task base, since it is dereferenced without a check; only the exact
        // type key audit counts as an audit task.
        if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")) return true;
        else return false;
    }

    /**
     * 上传成功处理
     */
    protected void uploadSucHelper() {
        // 上传图片对象地址
        String objectKey = uploadImageShowData.getObjKey() + "_ImageUploadDataOnline";

        // 如果地址列表存在当前地址
        if (imageUploadSaveUrlManage.isInList(objectKey)) {
            // 图片对象地址
            ImageOnlineUrl imageOnlineUrl = imageUploadSaveUrlManage.getObj(objectKey);

            // 设置上传结果
            uploadImageShowData.setUserUpdateImageOnlineUrl(imageOnlineUrl.getImgUrl());

            // 发起刷新图片控件消息
            Factoray.getInstance().getMsgObject().sendMessage("FallPageUpdateStepViewMsg", "FallPageId", "", uploadImageShowData);
        }
    }

    /**
     * 字节转base64字符串
     *
     * @param url
     * @return
     */
    private String imageUrlBase64(String url) {
        String str = "";

        ImageTool imageTool = (ImageTool) Factoray.getInstance().getTool(FrameKeyDefine.ImageTool);
        // The payload is the bytes that ImageTool produces from the decoded bitmap, not the file's
        // own bytes.
        byte[] bytes = imageTool.bitmapToByte(imageTool.decodeFile(url));
        Base64ToolByte base64ToolByte = (Base64ToolByte) Factoray.getInstance().getTool(FrameKeyDefine.Base64UtilByte);
        base64ToolByte.setPlainText(bytes);
        // Base64ToolByte holds state: the plain bytes must be set before encryption runs, and the
        // cipher text is read only after it.
        base64ToolByte.encryption();

        // Turning the encoded bytes into a String with the default charset leaves Base64's ASCII
        // characters unchanged.
        str = new String(base64ToolByte.getCipherText());

        return str;
    }

    /**
     * 发送上传消息
     */
    protected void sendUploadMsg(String data) {
        // An empty payload closes the loading layer and shows a failure tip; the request below is
        // still built and sent afterwards.
        if (SystemTool.isEmpty(data)) {
            // 关闭加载层
            loaddingClose();

            showErrTips("上传图片数据处理类", "上传图片失败！");
        }

        ControlMsgParam controlMsgParam = new ControlMsgParam();

        // The request map carries idCard as the business key, the Base64 image and the step's
        // object key. It is wrapped in a ControlMsgParam and sent as an HttpApiStartDownload
        // message to the image-upload sync target.
        HashMap<String, Object> param = new HashMap<String, Object>();

        // 业务key
        param.put("idCard", idCard);

        // 上传数据
        param.put("imageData", data);

        // 对象key
        param.put("customObjKey", uploadImageShowData.getObjKey());

        controlMsgParam.setParam(param);

        // 发起图片上传请求
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload", "HttpApiImageUploadDataSync", "", controlMsgParam);
    }

    /**
     * 重置数据
     */
    protected void initData() {
        // Clearing uploadImageShowData makes any posted isOpenLoadding runnable do nothing until
        // the click handler assigns a new step.
        this.data = "";

        // 当前上传图片数据
        this.uploadImageShowData = null;
    }

    /**
     * 上传点击消息处理
     */
    protected void uploadClickMsgHelper() {
        // 任务对象
        AuditTaskInfo task = (AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();

        // 审核阶段对象
        PhaseBase phase = task.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());

        // 阶段执行状态
        int phaseExecuteState = phaseGetStateTool.getPhaseExeState(phase);

        // Picking is allowed only while the audit phase is running, or has failed and may be
        // retried. A phase that has not started gets a toast with a countdown of 3, and any other
        // state ignores the click without feedback.
        if (phaseExecuteState == PhaseGetStateTool.State.playing || phaseExecuteState == PhaseGetStateTool.State.auditFailCanReTry) {
            // App-download steps up to this step must be installed before the picker opens;
            // isFinishTaskStep shows its own toast when they are not.
            if (isFinishTaskStep()) {
                // The picker allows one gallery image, hides the camera entry and loads thumbnails
                // through Glide. A cancel does nothing, and isUpdate stays false because the lock
                // is set only after a file has been chosen.
                PictureSelector.create(EnvironmentTool.getInstance().getActivity())
                        .openGallery(SelectMimeType.ofImage())
                        .isDisplayCamera(false)// 关闭拍照功能
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> selectedList) {
                                // The callback only forwards the list; every check happens in
                                // selectPhotoHandle.
                                selectPhotoHandle(selectedList);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        } else if (phaseExecuteState == PhaseGetStateTool.State.noStart) {
            // 提示信息信息
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness(TipsManage.class.getSimpleName());
            tipsManage.setTipsInfo("请先开始任务！");
            tipsManage.setCountDown(3);
            tipsManage.showToastTipsPage();
        }
    }

    /**
     * Validates the pick, then moves decoding, compression and encoding off the calling thread.
     * The early returns come before isUpdate is set, so they leave no lock or loading layer to
     * reset.
     */
    private void selectPhotoHandle(ArrayList<LocalMedia> selectedList) {
        if (selectedList.isEmpty()) {
            showToast("请选择图片");
            return;
        }

        // 选中图片路径
        final String path = selectedList.get(0).getRealPath();
        // The real path of the first selected item is the file read from disk; if that file is
        // missing, the method ends with a toast.
        final File file = new File(path);
        if (!file.exists()) {
            showToast("图片不存在，请重新选择！");
            return;
        }

        // 加载中
        isOpenLoadding(true);
        // The lock is set before the worker starts, so clickMsgHandle swallows any click that
        // arrives during the work.
        isUpdate = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any exception in the worker closes the loading layer and releases the lock
                // without a message, while a normal run leaves both for the reply handlers to
                // clear.
                try {
                    // 图片名称
                    String imageName = file.getName();

                    // 上传图片对象地址
                    String objectKey = uploadImageShowData.getObjKey() + "_ImageUploadDataOnline";

                    // 图片对象地址
                    ImageOnlineUrl imageOnlineUrl;

                    // 如果地址列表不存在当前地址
                    if (!imageUploadSaveUrlManage.isInList(objectKey)) {
                        // 图片对象地址
                        imageOnlineUrl = (ImageOnlineUrl) Factoray.getInstance().getModel(objectKey);

                        // The first upload for an object key creates an ImageOnlineUrl model under
                        // objKey plus _ImageUploadDataOnline and registers it, and later uploads
                        // reuse it. For example, objKey s3 maps to s3_ImageUploadDataOnline, the
                        // same key uploadSucHelper reads on success.
                        imageUploadSaveUrlManage.add(imageOnlineUrl);
                    } else {
                        // 图片对象地址
                        imageOnlineUrl = imageUploadSaveUrlManage.getObj(objectKey);
                    }

                    // 设置图片名称
                    imageOnlineUrl.setImageName(imageName);

                    // 初始化bitMap
                    Bitmap bm = BitmapFactory.decodeFile(path);

                    // 判断图片是否已损坏
                    if (bm == null) {
                        // 提示信息信息
                        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness(TipsManage.class.getSimpleName());
                        // BitmapFactory returns null for a file it cannot decode, so this path
                        // shows a toast with a countdown of 3 and releases the lock instead of
                        // uploading.
                        tipsManage.setTipsInfo("图片已损坏！");
                        tipsManage.setCountDown(3);
                        tipsManage.showToastTipsPage();

                        // 关闭加载
                        isOpenLoadding(false);
                        isUpdate = false;

                        return;
                    }

                    // 图片压缩对象
                    HeadImgCompressHandle headImgCompressHandle = new HeadImgCompressHandle();

                    // 用图片存放路径
                    String destDir = EnvironmentTool.getInstance().getOfficialDir() + "/UseTempFile";

                    // 通用文件名
                    String compressFileName = uploadImageShowData.getObjKey() + "_upload.png";

                    // 图片工具类
                    ImageTool imageTool = (ImageTool) Factoray.getInstance().getTool(FrameKeyDefine.ImageTool);

                    // 保存原图
                    imageTool.saveBitmap(destDir, compressFileName, bm);

                    // 压缩图片并保存
                    Bitmap destBitmap = headImgCompressHandle.imageZoom(bm);
                    // The original and the compressed bitmaps are saved to the same directory
                    // under the same name, with the compressed one saved last, and the encoder
                    // then reads that name from UseTempFile.
                    imageTool.saveBitmap(destDir, compressFileName, destBitmap);

                    // 图片转base64字符串
                    data = imageUrlBase64("UseTempFile/" + compressFileName);

                    // 回收图片资源
                    if (destBitmap != null && !destBitmap.isRecycled()) {
                        // Only the compressed bitmap is recycled here, once it has been saved and
                        // encoded.
                        destBitmap.recycle();
                    }

                    // 发起上传信息
                    sendUploadMsg(data);
                } catch (Exception e) {
                    // 关闭加载层
                    isOpenLoadding(false);
                    isUpdate = false;

                    return;
                }
            }
        }).start();
    }

    /**
     * 判断任务是否完成
     *
     * @return
     */
    protected boolean isFinishTaskStep() {
        // 任务对象
        AuditTaskInfo task = (AuditTaskInfo) taskFallPageOpenRecords.getTaskBase();

        // 审核阶段对象
        PhaseBase phase = task.getPhaseObj(taskFallPageOpenRecords.getAuditPhaseObjKey());

        // 阶段步骤信息
        ArrayList<StepBase> stepBases = phase.getStepObjList();

        // 完成任务的步骤数量
        int stepCount = Integer.parseInt(uploadImageShowData.getStepCode());

        // 如果完成任务的步骤数量大于任务步骤数量
        if (stepBases.size() < stepCount) {
            // When stepCode is larger than the number of steps, the check is skipped and the
            // upload is allowed; for example, stepCode 4 with three steps returns true at once. A
            // non-numeric stepCode throws, and clickMsgHandle's catch turns that into an error
            // tip.
            return true;
        }

        // Scans the first stepCount steps in list order, so stepCode 3 covers indices 0 to 2. The
        // first download step whose package name is set but not installed stops the scan with a
        // toast naming that step's own code, and the method returns false.
        for (int i = 0; i < stepCount; i++) {
            // 获取任务步骤
            StepBase stepBase = stepBases.get(i);

            // 如果是应用下载
            if (stepBase.getStepType().equals("downloadApp")) {
                // 获取包名
                String packagName = stepBase.getPackageName();

                // 如果包名不为空并且没有安装
                if (!SystemTool.isEmpty(packagName) && !SystemTool.isInstall(packagName)) {
                    // 提示信息信息
                    TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness(TipsManage.class.getSimpleName());
                    tipsManage.setTipsInfo("请先完成第" + stepBase.getStepCode() + "步！");
                    tipsManage.setCountDown(3);
                    tipsManage.showToastTipsPage();
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * 是否显示加载
     *
     * @param isOpen
     */
    protected void isOpenLoadding(final boolean isOpen) {
        // Posting to the main looper lets the worker thread call this. The runnable reads
        // uploadImageShowData when it runs, not when it is posted, so a reset in between turns it
        // into a no-op.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (uploadImageShowData == null) return;

                // 上传图片控件
                UIPageBaseView controlParent = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-上传图片类-图片层-上传层_" + uploadImageShowData.getObjKey());

                // 加载层
                UIBaseView loading = Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-上传图片类-图片层-上传层-loading层_" + uploadImageShowData.getObjKey());

                // 文本
                UIBaseView uploadText = Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-上传图片类-图片层-上传文本_" + uploadImageShowData.getObjKey());

                // 图片
                UIBaseView uploadImg = Factoray.getInstance().getUiObject().getControl("51星球SDK详情页-步骤模板-上传图片类-图片层-添加图片_" + uploadImageShowData.getObjKey());

                // 显示模式：1 显示，2 隐藏
                if (isOpen) {
                    // The four controls are looked up by fixed names with the step's object key
                    // appended, so each upload step toggles only its own layers. Opening shows the
                    // loading layer, hides the text and the add icon and removes the parent's
                    // background; closing swaps the visibility back but does not restore that
                    // background.
                    loading.setShowMode(UIBaseView.SH_SHOW);
                    uploadText.setShowMode(UIBaseView.SH_HIDE);
                    uploadImg.setShowMode(UIBaseView.SH_HIDE);
                    controlParent.getView().setBackground(null);
                } else {
                    loading.setShowMode(UIBaseView.SH_HIDE);
                    uploadText.setShowMode(UIBaseView.SH_SHOW);
                    uploadImg.setShowMode(UIBaseView.SH_SHOW);
                }
            }
        });
    }
}
