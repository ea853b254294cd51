package com.frame.abs.business.controller.startModule.helper.component;

import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.Map;

/**
 * 功能描述: 包分发数据（版本类型）获取
 * 拉取间隔内使用本地缓存，否则向服务器请求并缓存到AppModifyFile
 */
public class PackageConversionHandle extends StartBusinessHandleBase {

    protected String idCard = "PackageConversionHandleIdCard";

    public PackageConversionHandle(int mode) {
        super(mode);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = downloadSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = downloadFailMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 下载成功消息处理
     */
    protected boolean downloadSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            Map<String, String> param = (Map<String, String>) parameter;
            if ("10000".equals(param.get("errCode"))) {
                saveCache();
                sendExecuteCompleteMsg();
            } else {
                sendExecuteFailMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 下载失败消息处理
     */
    protected boolean downloadFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            sendExecuteFailMsg();
            isHandle = true;
        }
        return isHandle;
    }

    @Override
    public void startExecute() {
        AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
        long now = SystemTool.currentTimeMillis();
        // intervalTime is in seconds, lastRequestTime in milliseconds
        if (appModifyFile.getLastRequestTime() > 0
                && now - appModifyFile.getLastRequestTime() < appModifyFile.getIntervalTime() * 1000) {
            useCache(appModifyFile);
            sendExecuteCompleteMsg();
        } else {
            DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
            dataSyncTool.init().setSyncIdCard(idCard).setModelKey(PackageInfo.objKey).setSyncType("download").startSync();
        }
    }

    /**
     * 使用本地缓存的包分发数据
     */
    protected void useCache(AppModifyFile appModifyFile) {
        PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel(PackageInfo.objKey);
        packageInfo.setVersionType(appModifyFile.getVersionType());
        packageInfo.setMediaKey(appModifyFile.getMediaKey());
        packageInfo.setMediaProductId(appModifyFile.getMediaProductId());
        packageInfo.setSdkAppId(appModifyFile.getSdkAppId());
        packageInfo.setIntervalTime(appModifyFile.getIntervalTime());
    }

    /**
     * 缓存服务器返回的包分发数据
     */
    protected void saveCache() {
        PackageInfo packageInfo = (PackageInfo) Factoray.getInstance().getModel(PackageInfo.objKey);
        AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");
        appModifyFile.setVersionType(packageInfo.getVersionType());
        appModifyFile.setMediaKey(packageInfo.getMediaKey());
        appModifyFile.setMediaProductId(packageInfo.getMediaProductId());
        appModifyFile.setSdkAppId(packageInfo.getSdkAppId());
        appModifyFile.setIntervalTime(packageInfo.getIntervalTime());
        appModifyFile.setLastRequestTime(SystemTool.currentTimeMillis());
        appModifyFile.writeFile();
    }
}
