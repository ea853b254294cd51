/*
 * Downloads a zipped, encrypted update configuration for the current soft id, version and channel,
 * then unpacks, decrypts and loads it into the shared ServerVersionConfig tool. startHandle builds
 * the URL unless the server-config state machine is already active, and startDownLoad fetches the
 * zip synchronously into the official dir's temp folder. On success, downloadSuccessCallback runs
 * its steps in a fixed order, each reading the file the previous step produced. It then broadcasts
 * success and marks the state active. Failures send REQUEST_SERVER_VERSION_FAIL and return false.
 */
package com.frame.appTest.business.business;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.MessageKey;
import com.frame.appTest.business.tool.StateManage.StateMachine;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.business.tool.resversion.ServerVersionConfig;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AesToolByte;
import com.frame.appTest.frame.iteration.tools.Base64ToolByte;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileManagerTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.frame.iteration.tools.ZipTool;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.frame.iteration.tools.http.HttpInfo;
import com.frame.appTest.mode.softInfo.AppModifyFile;
import com.frame.appTest.mode.softInfo.SoftInfo;
import com.frame.appTest.ui.iteration.bussiness.BussinessBase;

import java.io.File;

/**
 * 请求服务器更新配置
 */
public class RequestServerVersion extends BussinessBase{
    /**
     * Set by startHandle and read by startDownLoad, so startDownLoad must not run before
     * startHandle has set it.
     */
    protected String configUrl;
    /**
     * Fetched from the factory on every startHandle call, even when the method returns early.
     */
    protected Download downloadObj;

    public boolean startHandle() {
        downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);

        // Active means the config was already loaded by an earlier run, because only exchangeState
        // sets it. The call then reports success without downloading again.
        if(getState() == StateMachine.State.active)
        {
            return true;
        }

        SoftInfo info = new SoftInfo();
        AppModifyFile modifyFile = (AppModifyFile)Factoray.getInstance().getModel("AppModifyFile.txt");

        // A missing domain, soft id or channel returns false before any request is made, and no
        // failure message is sent in this case.
        if(info.getDoMain() == null || info.getDoMain().isEmpty() ||
                info.getSoftId() == null || info.getSoftId().isEmpty() ||
                info.getDoMain() == null || info.getDoMain().isEmpty() ||
                modifyFile.getChannel() == null || modifyFile.getChannel().isEmpty())
        {
            return false;
        }

        // Example: domain D, soft id S, version V and channel C give
        // D/res/updateconfig/S/V/C/cfg_updateconfig.zip.
        configUrl = info.getDoMain() + "/res/updateconfig/" + info.getSoftId() + "/" +
                    info .getVersionId() + "/" + modifyFile.getChannel()  + "/cfg_updateconfig.zip";
        return startDownLoad();
    }

    /**
     * @return 获取state
     */
    protected int getState()
    {
        StateMachineManage stateMachineManage = (StateMachineManage)Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
        // Reads the severConfigState machine shared through StateMachineManage, the same one
        // exchangeState writes.
        StateMachine stateMachine = stateMachineManage.getStateMachine(StateMachineManage.StateMachineKey.severConfigState);
        return stateMachine.getState();
    }

    /**
     * 开始下载
     */
    protected boolean startDownLoad()
    {
        File tempDir = new File(EnvironmentTool.getInstance().getOfficialDir(), "temp");
        // Creates the temp folder so the download target and the later unzip, rename and delete
        // paths exist. An already existing folder is fine.
        tempDir.mkdirs();

        try
        {
            Download downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
            // Blocks until the download ends. The appended time gives each call a distinct task
            // key, and the file always lands at temp/cfg_updateconfig.zip.
            HttpInfo info = downloadObj.beganSyncDowload(configUrl, BussinessObjKey.REQUEST_SERVER_VERSION_DOWN + "_" + System.currentTimeMillis(),
                    EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.zip");

            // A null result is treated as a failed download.
            if(info == null)
            {
                SystemTool.LogWarn("下载失败");
                Factoray.getInstance().getMsgObject().sendMessage(MessageKey.REQUEST_SERVER_VERSION_FAIL, BussinessObjKey.REQUEST_SERVER_VERSION_DOWN,"","");
                return false;
            }

            if(info.getDownloadStatus().equals(HttpInfo.HttpInfo_Fail))
            {
                Factoray.getInstance().getMsgObject().sendMessage(MessageKey.REQUEST_SERVER_VERSION_FAIL, BussinessObjKey.REQUEST_SERVER_VERSION_DOWN,"","");
                return false;
            }

            // Runs inside the try, so any exception thrown during processing, including the unzip
            // check, is caught below. That case is reported as a failure, returns false and leaves
            // the state inactive.
            downloadSuccessCallback();
            return true;
        }
        catch ( Exception e)
        {
            e.printStackTrace();
            Factoray.getInstance().getMsgObject().sendMessage(MessageKey.REQUEST_SERVER_VERSION_FAIL, BussinessObjKey.REQUEST_SERVER_VERSION_DOWN,"","");
            return false;
        }
    }

    /**
     * 下载回调
     */
    private void downloadSuccessCallback()
    {
        // The order matters: unzip creates the JSON, decrypt rewrites it, rename moves it to
        // updateconfig, the model parses that file, and only then are the files deleted.
        UnzipUiDesc();
        decryptUiDesc();
        renameStartGoalDesc();
        setDataToModel();
        deleteUiDescZip();

        // Success is broadcast before the state becomes active.
        Factoray.getInstance().getMsgObject().sendMessage(MessageKey.REQUEST_SERVER_VERSION_SUC, BussinessObjKey.REQUEST_SERVER_VERSION_DOWN,"","");
        exchangeState();
    }

    /**
     * 解压文件
     */
    private void UnzipUiDesc()
    {
        String zipFile = EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.zip";
        String unzipDir = EnvironmentTool.getInstance().getOfficialDir() + "/temp/";
        ZipTool zipTool = new ZipTool();
        File jsonFile = new File(unzipDir, "cfg_updateconfig.json");
        // Any stale JSON is deleted first, so the exists check below passes only if this unzip
        // produced the file.
        jsonFile.delete();
        zipTool.unzipFileToFile(zipFile, unzipDir);
        if(!jsonFile.exists())
        {
            throw new IllegalStateException("解压失败");
        }
    }

    /**
     * 解密文件
     */
    private void decryptUiDesc()
    {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.json");
        fileTool.read();
        Base64ToolByte base64Tool = new Base64ToolByte();
        // The file holds Base64 text. It is decoded to bytes, then AES-decrypted with the fixed
        // key and vector below.
        base64Tool.setCipherText(fileTool.getBuffer());
        base64Tool.decrypt();

        AesToolByte aesToolByte = new AesToolByte();
        aesToolByte.setCipherText(base64Tool.getPlainText());
        aesToolByte.setSecretKey("AES_SECRET_KEY16".getBytes());
        aesToolByte.setVector("3126405681332465".getBytes());
        aesToolByte.decrypt();

        // On a null decryption result the file is left as it is, and the rename and parse steps
        // still run on it.
        if(aesToolByte.getPlainText() == null)
        {
            return;
        }

        // The plaintext overwrites the JSON file in place, converted with the platform default
        // charset.
        fileTool.setFileContent(new String(aesToolByte.getPlainText()));
        fileTool.write();
    }

    /**
     * 修改起始/目标文件
     */
    private void renameStartGoalDesc()
    {
        FileManagerTool fileManagerTool = new FileManagerTool();
        // The new name matches the path that setDataToModel reads.
        fileManagerTool.rename(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.json", "updateconfig");
    }

    /**
     * 读取配置并写入模型
     */
    private void setDataToModel()
    {
        FileTool file = new FileTool();
        file.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/updateconfig");
        file.read();
        String str = file.getFileContent();
        ServerVersionConfig serverVersionConfig = (ServerVersionConfig)Factoray.getInstance().getTool(BussinessObjKey.SERVER_VERSION_CONFIG);
        // The parsed config is the real output of this class; other code reads it through the
        // factory key.
        serverVersionConfig.jsonToObj(str);
    }

    /**
     * 删除多余文件
     */
    private void deleteUiDescZip()
    {
        FileManagerTool fileManagerTool = new FileManagerTool();
        fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.zip");
        // After parsing, the zip and the renamed config are removed, so the data then lives only
        // in the model.
        fileManagerTool.delete();

        fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/updateconfig");
        fileManagerTool.delete();
    }

    protected boolean exchangeState()
    {
        StateMachineManage stateMachineManage = (StateMachineManage)Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
        // Makes later startHandle calls return true without downloading.
        stateMachineManage.setState(StateMachineManage.StateMachineKey.severConfigState, StateMachine.State.active);
        return true;
    }
}
