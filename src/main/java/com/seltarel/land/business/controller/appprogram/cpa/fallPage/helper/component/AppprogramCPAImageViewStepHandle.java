/*
 * Handles click messages for a task step's image: it opens an image-view page for the image and
 * acts on it by saving it to the public DCIM folder, opening a browser, or launching an external
 * scan screen. receiveMsg runs a fixed chain of handlers and stops at the first that returns true.
 * Every handler declines unless the current task's object type key is "appprogram". The
 * constructor pulls shared tools from the Factoray registry and installs the page manager as
 * bzViewManage. initControlCode maps the page's UI codes under modeKey, and the scan handlers copy
 * the image to the gallery before launching the scanner.
 */
package com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component;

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
import com.seltarel.land.business.controller.listPage.bztool.appprogram.AppprogramPhaseGetStateTool;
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

/*
* 应用CPA步骤通用图片查看处理类
* */
public class AppprogramCPAImageViewStepHandle extends ComponentBase {
    /**
     * Same object as bzViewManage once the constructor finishes, so open, close, data and button
     * visibility all go through this one page manager.
     */
    protected ImageViewPageManage pageManage;
    /**
     * Used both as the registration key in initControlCode and as the key passed to setUseModeKey
     * before a step image click is handled.
     */
    protected String modeKey = "appprogramCPAImageViewStepHandle";

    /**
     * Supplies the current task, and isAppprogramType dereferences its task, so a task must be set
     * before any handler matches a code.
     */
    protected TaskFallPageOpenRecords taskFallPageOpenRecords;
    protected AppprogramPhaseGetStateTool phaseGetStateTool;

    public AppprogramCPAImageViewStepHandle()
    {
        taskFallPageOpenRecords = (TaskFallPageOpenRecords)Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        phaseGetStateTool = (AppprogramPhaseGetStateTool)Factoray.getInstance().getTool("AppprogramPhaseGetStateTool");

        // bzViewManage is assigned before init() so that anything init reaches through
        // bzViewManage already sees this page manager.
        pageManage = new ImageViewPageManage();
        bzViewManage = pageManage;
        init();
    }

    /**
     * Returns false only when no handler claimed the message. For example, a MSG_CLICK with the
     * save-image code is rejected by the first two handlers, taken by saveClickMsgHandle, and the
     * remaining three are skipped.
     */
    public boolean receiveMsg(String uiCode,String msgType,Object uiView)
    {
        boolean result = clickMsgHandle(uiCode,msgType,uiView);
        if(!result) result = cancelClickMsgHandle(uiCode,msgType,uiView);
        if(!result) result = saveClickMsgHandle(uiCode,msgType,uiView);
        if(!result) result = browserClickMsgHandle(uiCode,msgType,uiView);
        if(!result) result = wechatClickMsgHandle(uiCode,msgType,uiView);
        if(!result) result = alipayClickMsgHandle(uiCode,msgType,uiView);

        return result;
    }

    /*
    * 通用图片点击消息处理
    * */
    protected boolean clickMsgHandle(String uiCode,String msgType,Object uiView)
    {
        // Matches the three step-template image codes (plain image, upload image and validation
        // step), so one handler serves all three templates.
        if(msgType.equals("MSG_CLICK"))
        {
            if(uiCode.equals("51星球SDK详情页-步骤模板-图片类-图片")
                    || uiCode.equals("51星球SDK详情页-步骤模板-上传图片类-图片")
                    || uiCode.equals("51星球SDK详情页-步骤模板-校验类-图片"))
            {
                if(!isAppprogramType()) return false;

                // The mode key is set before isCanHandle and the page calls, so the page manager
                // works against the codes this handler registered.
                pageManage.setUseModeKey(modeKey);
                if(isCanHandle())
                {
                    try {
                        UIBaseView baseView = (UIBaseView)uiView;
                        // The control's message parameter must be a StepDataBase; a wrong type or
                        // null reference lands in the catch, which shows an error tip and falls
                        // through to return false.
                        StepDataBase stepObj = (StepDataBase)baseView.getControlMsgObj().getParam();
                        clickMsgHelper(stepObj);
                        return true;
                    }catch (Exception e)
                    {
                        showErrTips("应用CPA步骤通用图片查看处理类","应用CPA步骤通用图片查看处理类-通用图片点击消息处理-控件消息参数错误");
                    }
                }
            }
        }
        return false;
    }

    /*
    * 取消点击消息处理
    * */
    protected boolean cancelClickMsgHandle(String uiCode,String msgType,Object uiView)
    {
        // Closes the page without reading any step data, so no parameter is needed.
        if(uiCode.equals("51星球SDK-图片扫码页-取消按钮") && msgType.equals("MSG_CLICK")) //取消按钮
        {
            if(!isAppprogramType()) return false;
            closePage();
            return true;
        }
        return false;
    }

    /*
    * 保存点击消息处理
    * */
    protected boolean saveClickMsgHandle(String uiCode,String msgType,Object uiView)
    {
        if(uiCode.equals("51星球SDK-图片扫码页-操作层-保存图片") && msgType.equals("MSG_CLICK")) //保存图片
        {
            if(!isAppprogramType()) return false;
            try {
                UIBaseView baseView = (UIBaseView)uiView;
                StepDataBase stepObj = (StepDataBase)baseView.getControlMsgObj().getParam();
                // saveImage may only request permission without copying, yet the click still
                // counts as handled.
                saveImage(stepObj);
                return true;
            }catch (Exception e)
            {
                showErrTips("复制文字步骤处理类","复制文字步骤处理类-保存图片点击消息处理-控件消息参数错误");
            }
        }
        return false;
    }

    /*
    * 浏览器点击消息处理
    * */
    protected boolean browserClickMsgHandle(String uiCode,String msgType,Object uiView)
    {
        if(uiCode.equals("51星球SDK-图片扫码页-操作层-浏览器识别") && msgType.equals("MSG_CLICK")) //浏览器识别
        {
            if(!isAppprogramType()) return false;
            // Opens the browser without using the image; the step parameter is not read.
            SystemTool.openBrowser();
            return true;
        }
        return false;
    }

    /*
    * 微信点击消息处理
    * */
    protected boolean wechatClickMsgHandle(String uiCode,String msgType,Object uiView)
    {
        if(uiCode.equals("51星球SDK-图片扫码页-操作层-微信扫一扫") && msgType.equals("MSG_CLICK")) //微信扫一扫按钮
        {
            if(!isAppprogramType()) return false;
            try {
                UIBaseView baseView = (UIBaseView)uiView;
                StepDataBase stepObj = (StepDataBase)baseView.getControlMsgObj().getParam();
                // The copy is attempted before the scanner is launched; without storage permission
                // only the permission request is made, and the scanner still opens.
                saveImage(stepObj);
                // A false return shows a toast with a countdown of 3 asking the user to install
                // the app, and the click is still reported as handled.
                boolean result = SystemTool.openWechatScan();
                if(!result)
                {
                    TipsManage bussiness = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                    bussiness.setTipsInfo("请先安装微信！");
                    bussiness.setCountDown(3);
                    bussiness.showToastTipsPage();
                }
                return true;
            }catch (Exception e)
            {
                showErrTips("复制文字步骤处理类","复制文字步骤处理类-保存图片点击消息处理-控件消息参数错误");
            }
        }
        return false;
    }

    /*
    * 支付宝点击消息处理
    * */
    protected boolean alipayClickMsgHandle(String uiCode,String msgType,Object uiView)
    {
        if(uiCode.equals("51星球SDK-图片扫码页-操作层-支付宝扫一扫") && msgType.equals("MSG_CLICK")) //支付宝扫一扫按钮
        {
            if(!isAppprogramType()) return false;
            try {
                UIBaseView baseView = (UIBaseView)uiView;
                StepDataBase stepObj = (StepDataBase)baseView.getControlMsgObj().getParam();
                // Same order as the other scan button: attempt the gallery copy first, then open
                // the scan screen.
                saveImage(stepObj);
                boolean result = SystemTool.openAlipayScan();
                if(!result)
                {
                    TipsManage bussiness = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                    bussiness.setTipsInfo("请先安装支付宝！");
                    bussiness.setCountDown(3);
                    bussiness.showToastTipsPage();
                }
                return true;
            }catch (Exception e)
            {
                showErrTips("复制文字步骤处理类","复制文字步骤处理类-保存图片点击消息处理-控件消息参数错误");
            }
        }
        return false;
    }

    /*
    * 按步骤类型取图片路径，文件存在时打开查看页
    * */
    protected void clickMsgHelper(StepDataBase stepObj)
    {
        // Defaults to the step image. uploadImage steps use the uploaded image and
        // writeTextValiata steps use the tips image, and each cast relies on the type string
        // matching that subclass.
        String path = stepObj.getStepImageLocalUrl();
        if(stepObj.getStepType().equals("uploadImage"))
            path = ((UploadImageShowData)stepObj).getUpdateImageLocalUrl();
        if(stepObj.getStepType().equals("writeTextValiata"))
            path = ((WriteTextValiataShowData)stepObj).getStepTipsImageLocalUrl();

        // When the file is missing nothing opens, but clickMsgHandle still returns true, so the
        // click is swallowed silently.
        boolean isExists = BzSystemTool.checkFileIsExists(path);
        if(isExists)
        {
            // The page is opened, filled, fully hidden and given the step as its control
            // parameter; after hideAll, only scanAlipay or scanWechat steps get their matching
            // scan control shown again.
            openPage();
            setData(path);
            pageManage.hideAll();
            pageManage.setControlMsgParam(stepObj);

            if(stepObj.getStepType().equals("scanAlipay"))
                pageManage.showAlipay();
            else if(stepObj.getStepType().equals("scanWechat"))
                pageManage.showWechat();
        }

    }

    /*
    * 将步骤图片复制到相册，无存储权限时先申请
    * */
    protected void saveImage(StepDataBase stepObj)
    {
        FileManagerTool fm = new FileManagerTool();
        // The stored step path is relative and is prefixed with the official directory. Unlike
        // clickMsgHelper, writeTextValiata steps use the step image here.
        String environmentPath = EnvironmentTool.getInstance().getOfficialDir() + "/" + stepObj.getStepImageLocalUrl();
        String saveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        // The name comes from the current time in milliseconds, so a value of 12345 gives
        // DCIM/12345.png.
        String newFileName = SystemTool.currentTimeMillis() + ".png";
        String saveFilePath = saveDir + "/" + newFileName;

        String path = environmentPath;
        if(stepObj.getStepType().equals("uploadImage"))
            path = EnvironmentTool.getInstance().getOfficialDir() + "/" + ((UploadImageShowData)stepObj).getUpdateImageLocalUrl();

        fm.setFilePath(path);
        fm.setTargetFilePath(saveFilePath);
        PermissionTool pt = new PermissionTool();
        // Without write permission, read and write permissions are requested and the method
        // returns without copying, so the user has to tap again after granting.
        boolean isPermission = pt.isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(!isPermission)
        {
            String[] permissionList = {"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"};
            pt.requestPermission(permissionList);
        }else
        {
            // A failed copy gives no feedback; the media scan and the toast run only on success.
            boolean isCopy = fm.copy();
            if(isCopy)
            {
                updateDCIM(saveFilePath);
                TipsManage bussiness = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                bussiness.setTipsInfo("已保存到相册");
                bussiness.setCountDown(3);
                bussiness.showToastTipsPage();
            }
        }
    }

    /*
    * 通知媒体库刷新相册
    * */
    protected void updateDCIM(String path)
    {
        File file = new File(path);
        // On API 19 and above the single file is scanned, and the callback broadcasts a scan
        // intent with the URI the scanner returns. Older versions broadcast a media-mounted intent
        // for the parent folder instead.
        if(Build.VERSION.SDK_INT>=19)
        {
            MediaScannerConnection.scanFile(EnvironmentTool.getInstance().getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    EnvironmentTool.getInstance().getApplicationContext().sendBroadcast(mediaScanIntent);
                }
            });

        }else
        {
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            EnvironmentTool.getInstance().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.fromFile(file1.getAbsoluteFile())));
        }
    }

    /**
     * Always true here; clickMsgHandle consults it after setting the mode key, so an override can
     * refuse the click.
     */
    protected boolean isCanHandle()
    {
        return true;
    }

    protected boolean isAppprogramType()
    {
        // Compares the task's object type key with "appprogram"; any other key makes every handler
        // decline.
        if(taskFallPageOpenRecords.getTaskBase().getObjTypeKey().equals("appprogram"))
            return true;

        return false;
    }

    protected void openPage()
    {
        pageManage.openPage();
    }

    protected void closePage()
    {
        pageManage.closePage();
    }

    protected void setData(String path)
    {
        pageManage.setData(path);
    }

    /**
     * Binds each page-manager key to its UI code under modeKey. The four operation-button codes
     * are the same ones the handlers compare against, while the cancel button code is not
     * registered here.
     */
    protected boolean initControlCode()
    {
        bzViewManage.registerCode(modeKey,pageManage.pageUiCodeKey,"51星球SDK-图片扫码页");
        bzViewManage.registerCode(modeKey,pageManage.imageViewUiCodeKey,"51星球SDK-二维码图片查看器");
        bzViewManage.registerCode(modeKey,pageManage.saveImageButtonUiCodeKey,"51星球SDK-图片扫码页-操作层-保存图片");
        bzViewManage.registerCode(modeKey,pageManage.wechatButtonUiCodeKey,"51星球SDK-图片扫码页-操作层-微信扫一扫");
        bzViewManage.registerCode(modeKey,pageManage.alipayButtonUiCodeKey,"51星球SDK-图片扫码页-操作层-支付宝扫一扫");
        bzViewManage.registerCode(modeKey,pageManage.browserButtonUiCodeKey,"51星球SDK-图片扫码页-操作层-浏览器识别");
        return true;
    }

}
