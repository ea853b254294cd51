/*
 * Handles clicks on step images in an audit task page: it opens an image viewer page, and that
 * page's buttons save the image to the device gallery, open the browser, or save it and then
 * launch the WeChat or Alipay scanner. receiveMsg passes each message through the click handlers
 * in turn until one reports it handled, and every handler declines unless the current task's type
 * key is "audit". clickMsgHelper picks the image path for the step type and stores the step data
 * on the page manager as the control message parameter. The save and scan handlers read a
 * StepDataBase back from the clicked view's control message parameter. Saving copies the file into
 * the DCIM folder and then asks the media scanner to index the copy.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import android.Manifest;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.StepDataBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.UploadImageShowData;
import com.seltarel.land.business.controller.audit.fallPage.bztool.stepData.WriteTextValiataShowData;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.business.view.cpaFallPage.ImageViewPageManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileManagerTool;
import com.seltarel.land.frame.iteration.tools.PermissionTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;

import java.io.File;

public class ImageViewStepHandle extends ComponentBase {
    /**
     * Key under which initControlCode registers this component's UI codes; clickMsgHandle also
     * hands it to the page manager through setUseModeKey before opening the viewer.
     */
    protected String modeKey = "imageViewStepHandle";

    /**
     * Supplies the open task whose type key isAuditType checks on every handled click.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords =
            (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

    protected PhaseGetStateTool phaseGetStateTool =
            (PhaseGetStateTool) Factoray.getInstance().getTool("PhaseGetStateTool");

    protected ImageViewPageManage pageManage;

    /**
     * pageManage also becomes the base class's bzViewManage, so the registrations initControlCode
     * makes through bzViewManage land on this same page manager.
     */
    public ImageViewStepHandle() {
        pageManage = new ImageViewPageManage();
        bzViewManage = pageManage;
        init();
    }

    @Override
    public boolean receiveMsg(String msgSender, String msgType, Object msgObj) {
        // Handlers are tried in a fixed order and the first one returning true stops the chain;
        // they test different sender names, so at most one matches a given message. A false result
        // tells the caller the message was not handled here, which is also the outcome for any
        // task that is not an audit task.
        boolean isExecute = false;

        isExecute = clickMsgHandle(msgSender, msgType, msgObj);

        if (!isExecute) {
            isExecute = cancelClickMsgHandle(msgSender, msgType, msgObj);
        }
        if (!isExecute) {
            isExecute = saveClickMsgHandle(msgSender, msgType, msgObj);
        }
        if (!isExecute) {
            isExecute = browserClickMsgHandle(msgSender, msgType, msgObj);
        }
        if (!isExecute) {
            isExecute = wechatClickMsgHandle(msgSender, msgType, msgObj);
        }
        if (!isExecute) {
            isExecute = alipayClickMsgHandle(msgSender, msgType, msgObj);
        }
        return isExecute;
    }

    protected boolean clickMsgHandle(String msgSender, String msgType, Object msgObj) {
        boolean isExecute = false;

        // Three senders are accepted, for the image in the image, upload-image and validation step
        // templates; all three lead to the same viewer.
        if (msgType.equals("MSG_CLICK")
                && (msgSender.equals("51星球SDK详情页-步骤模板-图片类-图片")
                || msgSender.equals("51星球SDK详情页-步骤模板-上传图片类-图片")
                || msgSender.equals("51星球SDK详情页-步骤模板-校验类-图片"))) {
            if (!isAuditType()) {
                return false;
            }
            // The mode key is set before isCanHandle is consulted, so it is applied even when
            // isCanHandle refuses the click.
            pageManage.setUseModeKey(modeKey);

            if (isCanHandle()) {
                // If msgObj is not a UIBaseView or its parameter is not a StepDataBase, the cast
                // throws, an error tip is shown and the method returns false.
                try {
                    StepDataBase stepDataBase = (StepDataBase) ((UIBaseView) msgObj)
                            .getControlMsgObj().getParam();
                    clickMsgHelper(stepDataBase);
                    isExecute = true;
                } catch (Exception e) {
                    showErrTips("步骤通用图片查看处理类",
                            "步骤通用图片查看处理类-通用图片点击消息处理-控件消息参数错误");
                }
            }
        }

        return isExecute;
    }

    //取消
    protected boolean cancelClickMsgHandle(String msgSender, String msgType, Object msgObj) {
        boolean isExecute = false;

        if (msgSender.equals("51星球SDK-图片扫码页-取消按钮")
                && msgType.equals("MSG_CLICK")) {
            if (!isAuditType()) {
                return false;
            }

            // Closing needs no step data, so msgObj is not read here.
            closePage();

            isExecute = true;
        }

        return isExecute;
    }

    //保存图片
    protected boolean saveClickMsgHandle(String msgSender, String msgType, Object msgObj) {
        boolean isExecute = false;

        if (msgSender.equals("51星球SDK-图片扫码页-操作层-保存图片")
                && msgType.equals("MSG_CLICK")) {
            if (!isAuditType()) {
                return false;
            }

            // A bad message object makes the cast throw, which shows an error tip and leaves
            // isExecute false.
            try {
                StepDataBase stepDataBase = (StepDataBase) ((UIBaseView) msgObj)
                        .getControlMsgObj().getParam();
                saveImage(stepDataBase);
                isExecute = true;
            } catch (Exception e) {
                showErrTips("复制文字步骤处理类",
                        "复制文字步骤处理类-保存图片点击消息处理-控件消息参数错误");
            }
        }

        return isExecute;
    }

    //浏览器识别
    protected boolean browserClickMsgHandle(String msgSender, String msgType, Object msgObj) {
        boolean isExecute = false;

        if (msgSender.equals("51星球SDK-图片扫码页-操作层-浏览器识别")
                && msgType.equals("MSG_CLICK")) {
            if (!isAuditType()) {
                return false;
            }

            // Only opens the browser; the image is not saved first, unlike the WeChat and Alipay
            // handlers.
            SystemTool.openBrowser();

            isExecute = true;
        }

        return isExecute;
    }

    //微信扫一扫
    protected boolean wechatClickMsgHandle(String msgSender, String msgType, Object msgObj) {
        boolean isExecute = false;

        if (msgSender.equals("51星球SDK-图片扫码页-操作层-微信扫一扫")
                && msgType.equals("MSG_CLICK")) {
            if (!isAuditType()) {
                return false;
            }
            try {
                StepDataBase stepDataBase = (StepDataBase) ((UIBaseView) msgObj)
                        .getControlMsgObj().getParam();
                // The image is saved before the scanner is launched, so the scanner can pick it
                // from the gallery. When storage permission is missing, saveImage only requests
                // it, and the scanner is still launched.
                saveImage(stepDataBase);
                boolean openFlag = SystemTool.openWechatScan();
                // openWechatScan returning false is treated as WeChat not being installed, shown
                // as a three-second toast; the click still counts as handled.
                if (!openFlag) {
                    TipsManage tipsManage = (TipsManage)
                            Factoray.getInstance().getBussiness("TipsManage");
                    tipsManage.setTipsInfo("请先安装微信！");
                    tipsManage.setCountDown(3);
                    tipsManage.showToastTipsPage();
                }
                isExecute = true;
            } catch (Exception e) {
                showErrTips("复制文字步骤处理类",
                        "复制文字步骤处理类-保存图片点击消息处理-控件消息参数错误");
            }
        }

        return isExecute;
    }

    //支付宝扫一扫
    protected boolean alipayClickMsgHandle(String msgSender, String msgType, Object msgObj) {
        boolean isExecute = false;

        if (msgSender.equals("51星球SDK-图片扫码页-操作层-支付宝扫一扫")
                && msgType.equals("MSG_CLICK")) {
            if (!isAuditType()) {
                return false;
            }

            try {
                StepDataBase stepDataBase = (StepDataBase) ((UIBaseView) msgObj)
                        .getControlMsgObj().getParam();
                // Same order as the WeChat handler: save to the gallery first, then launch the
                // Alipay scanner.
                saveImage(stepDataBase);
                boolean openFlag = SystemTool.openAlipayScan();
                if (!openFlag) {
                    TipsManage tipsManage = (TipsManage)
                            Factoray.getInstance().getBussiness("TipsManage");
                    tipsManage.setTipsInfo("请先安装支付宝！");
                    tipsManage.setCountDown(3);
                    tipsManage.showToastTipsPage();
                }
                isExecute = true;
            } catch (Exception e) {
                showErrTips("复制文字步骤处理类",
                        "复制文字步骤处理类-保存图片点击消息处理-控件消息参数错误");
            }
        }

        return isExecute;
    }

    /**
     * The default path is the step image. Upload-image steps use the uploaded image instead, and
     * validation steps use their tips image.
     */
    protected void clickMsgHelper(StepDataBase stepDataBase) {
        String stepTipsImageLocalUrl = stepDataBase.getStepImageLocalUrl();
        if (stepDataBase.getStepType().equals("uploadImage")) {
            stepTipsImageLocalUrl = ((UploadImageShowData) stepDataBase).getUpdateImageLocalUrl();
        }
        if (stepDataBase.getStepType().equals("writeTextValiata")) {
            stepTipsImageLocalUrl = ((WriteTextValiataShowData) stepDataBase).getStepTipsImageLocalUrl();
        }

        // When the file does not exist the viewer is not opened and nothing is shown, with no tip.
        boolean isExists = BzSystemTool.checkFileIsExists(stepTipsImageLocalUrl);
        if (isExists) {
            openPage();
            setData(stepTipsImageLocalUrl);
            // All optional buttons are hidden first. Only scanAlipay and scanWechat steps get
            // their matching button back, so other step types show the viewer without a scan
            // button.
            pageManage.hideAll();
            pageManage.setControlMsgParam(stepDataBase);
            if (stepDataBase.getStepType().equals("scanAlipay")) {
                pageManage.showAlipay();
            } else if (stepDataBase.getStepType().equals("scanWechat")) {
                pageManage.showWechat();
            }
        }
    }

    protected void saveImage(StepDataBase stepDataBase) {
        FileManagerTool fileManagerTool = new FileManagerTool();

        // Source paths are relative to the official directory; upload-image steps swap in the
        // uploaded image. The file does not keep its own name: the target is the DCIM folder plus
        // the current time in milliseconds and ".png", for example ".../DCIM/12345.png", so
        // repeated saves normally produce separate files.
        String stepTipsImageLocalUrl = EnvironmentTool.getInstance().getOfficialDir()
                + "/" + stepDataBase.getStepImageLocalUrl();

        String savePath =
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM).getPath() + "/" + SystemTool.currentTimeMillis() + ".png";

        String filePath = stepTipsImageLocalUrl;
        if (stepDataBase.getStepType().equals("uploadImage")) {
            filePath = EnvironmentTool.getInstance().getOfficialDir()
                    + "/" + ((UploadImageShowData) stepDataBase).getUpdateImageLocalUrl();
        }

        fileManagerTool.setFilePath(filePath);
        fileManagerTool.setTargetFilePath(savePath);

        PermissionTool permissionTool = new PermissionTool();
        boolean isPer = permissionTool.isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without write permission this call only requests READ and WRITE external storage. No
        // copy happens in this method after the request, so a later click is what saves the image.
        if (!isPer) {
            String[] per = new String[2];
            per[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
            per[1] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            permissionTool.requestPermission(per);
        } else {
            // The success toast and the gallery update follow only a successful copy; a failed
            // copy shows nothing.
            boolean flag = fileManagerTool.copy();
            if (flag) {
                updateDCIM(savePath);
                TipsManage tipsManage = (TipsManage)
                        Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo("已保存到相册");
                tipsManage.setCountDown(3);
                tipsManage.showToastTipsPage();
            }
        }
    }

    protected void updateDCIM(String path) {
        File file = new File(path);
        // From API level 19 on, the copied file is scanned directly and the content URI returned
        // by the scanner is broadcast as a scan request. Older levels broadcast
        // ACTION_MEDIA_MOUNTED for the file's parent directory, which rescans that folder as a
        // whole.
        if (Build.VERSION.SDK_INT >= 19) {
            MediaScannerConnection.scanFile(
                    EnvironmentTool.getInstance().getApplicationContext(),
                    new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            EnvironmentTool.getInstance()
                                    .getApplicationContext().sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            EnvironmentTool.getInstance()
                    .getApplicationContext().sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file1.getAbsoluteFile())));
        }
    }

    protected boolean isAuditType() {
        // The audit test depends on the open task record having a task base with a non-null type
        // key, since getObjTypeKey() is dereferenced directly.
        if (taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("audit")) {
            return true;
        }
        return false;
    }

    protected void openPage() {
        pageManage.openPage();
    }

    protected void closePage() {
        pageManage.closePage();
    }

    protected void setData(String data) {
        pageManage.setData(data);
    }

    @Override
    protected boolean initControlCode() {
        // Each registration maps a page UI code key to the sender name its control reports. The
        // save, WeChat, Alipay and browser names here are the same strings the click handlers
        // compare against.
        bzViewManage.registerCode(modeKey, pageManage.pageUiCodeKey,
                "51星球SDK-图片扫码页");
        bzViewManage.registerCode(modeKey, pageManage.imageViewUiCodeKey,
                "51星球SDK-二维码图片查看器");

        bzViewManage.registerCode(modeKey, pageManage.saveImageButtonUiCodeKey,
                "51星球SDK-图片扫码页-操作层-保存图片");
        bzViewManage.registerCode(modeKey, pageManage.wechatButtonUiCodeKey,
                "51星球SDK-图片扫码页-操作层-微信扫一扫");
        bzViewManage.registerCode(modeKey, pageManage.alipayButtonUiCodeKey,
                "51星球SDK-图片扫码页-操作层-支付宝扫一扫");
        bzViewManage.registerCode(modeKey, pageManage.browserButtonUiCodeKey,
                "51星球SDK-图片扫码页-操作层-浏览器识别");
        return true;
    }

    /**
     * Being protected, this can be overridden. Returning false makes clickMsgHandle leave image
     * clicks unhandled after setting the mode key.
     */
    protected boolean isCanHandle() {
        return true;
    }

}
