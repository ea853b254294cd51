/*
 * Fetches a version-matching config archive from the server and loads it into the shared
 * JarVersionMatchManage tool. startHandle builds the download URL from SoftInfo and the
 * AppModifyFile channel, then downloads synchronously into the official directory's temp folder.
 * On success the archive is unpacked, its JSON is decrypted in place, renamed, read into the tool,
 * and the temporary files are removed. Then a success message is sent and the matchConfigState
 * machine is set to active, which later calls to startHandle return early on.
 */
package com.frame.appTest.business.business;

import com.frame.appTest.business.BussinessObjKey;
import com.frame.appTest.business.MessageKey;
import com.frame.appTest.business.tool.StateManage.StateMachine;
import com.frame.appTest.business.tool.StateManage.StateMachineManage;
import com.frame.appTest.business.tool.VersionMatch.JarVersionMatchManage;
import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.iteration.FrameKeyDefine;
import com.frame.appTest.frame.iteration.tools.AesToolByte;
import com.frame.appTest.frame.iteration.tools.Base64ToolByte;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.FileManagerTool;
import com.frame.appTest.frame.iteration.tools.FileTool;
import com.frame.appTest.frame.iteration.tools.ZipTool;
import com.frame.appTest.frame.iteration.tools.http.Download;
import com.frame.appTest.frame.iteration.tools.http.HttpInfo;
import com.frame.appTest.mode.softInfo.AppModifyFile;
import com.frame.appTest.mode.softInfo.SoftInfo;
import com.frame.appTest.ui.iteration.bussiness.BussinessBase;

import java.io.File;

/**
 * 请求包版本的对应表
 */
public class RequestServerVersionMatch extends BussinessBase{
    protected String configUrl;
    protected Download downloadObj;

    /**
     * Returns true without downloading once matchConfigState is active, so the config is fetched
     * at most until one run succeeds. Returns false without any message when the domain or soft id
     * is null or empty.
     */
    public boolean startHandle() {
        downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);

        if(getState() == StateMachine.State.active)
        {
            return true;
        }

        SoftInfo info = new SoftInfo();
        AppModifyFile modifyFile = (AppModifyFile)Factoray.getInstance().getModel("AppModifyFile.txt");

        if(info.getDoMain() == null || info.getDoMain().isEmpty() ||
                info.getSoftId() == null || info.getSoftId().isEmpty() ||
                info.getDoMain() == null || info.getDoMain().isEmpty())
        {
            return false;
        }

        // With domain D, soft id S, version V and channel C, this gives
        // D/res/versionmatchingmanage/S/V/C/cfg_versionmatchingmanage.zip.
        configUrl = info.getDoMain() + "/res/versionmatchingmanage/" + info.getSoftId() + "/" +
                info .getVersionId() + "/" + modifyFile.getChannel()  + "/cfg_versionmatchingmanage.zip";
        return startDownLoad();
    }

    /**
     * @return 获取state
     */
    protected int getState()
    {
        StateMachineManage stateMachineManage = (StateMachineManage)Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
        StateMachine stateMachine = stateMachineManage.getStateMachine(StateMachineManage.StateMachineKey.matchConfigState);
        return stateMachine.getState();
    }

    /**
     * 开始下载
     */
    protected boolean startDownLoad()
    {
        File tempDir = new File(EnvironmentTool.getInstance().getOfficialDir(), "temp");
        // The temp folder must exist before the download writes the zip file into it.
        tempDir.mkdirs();

        try
        {
            Download downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
            // The download key gets the current millisecond time appended, so each attempt uses a
            // different key.
            HttpInfo info = downloadObj.beganSyncDowload(configUrl, BussinessObjKey.REQUEST_SERVER_VERSION_MATCH_DOWN + "_" + System.currentTimeMillis(),
                    EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_versionmatchingmanage.zip");

            // A null result or a failed status returns false without sending the fail message;
            // only the exception path below sends it.
            if(info == null)
            {
                return false;
            }

            if(info.getDownloadStatus().equals(HttpInfo.HttpInfo_Fail))
            {
                return false;
            }

            downloadSuccessCallback();
            return true;
        }
        catch ( Exception e)
        {
            e.printStackTrace();
            Factoray.getInstance().getMsgObject().sendMessage(MessageKey.REQUEST_SERVER_VERSION_MATCH_FAIL, BussinessObjKey.REQUEST_SERVER_VERSION_MATCH_DOWN,"","");
            return false;
        }
    }

    /**
     * 下载回调
     */
    private void downloadSuccessCallback()
    {
        if(!UnzipUiDesc())
        {
            throw new IllegalStateException("unzip cfg_versionmatchingmanage.zip failed");
        }


        decryptUiDesc();
        renameStartGoalDesc();
        setDataToModel();
        deleteUiDescZip();

        Factoray.getInstance().getMsgObject().sendMessage(MessageKey.REQUEST_SERVER_VERSION_MATCH_SUC, BussinessObjKey.REQUEST_SERVER_VERSION_MATCH_DOWN,"","");
        // The state is set to active only after the config has reached the model and the success
        // message has gone out.
        exchangeState();
    }

    /**
     * 解压文件
     */
    private boolean UnzipUiDesc()
    {
        String zipFile = EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_versionmatchingmanage.zip";
        String unzipDir = EnvironmentTool.getInstance().getOfficialDir() + "/temp/";
        ZipTool zipTool = new ZipTool();
        return zipTool.unzipFileToFile(zipFile, unzipDir);
    }

    /**
     * 解密文件
     */
    private void decryptUiDesc()
    {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_versionmatchingmanage.json");
        fileTool.read();
        Base64ToolByte base64Tool = new Base64ToolByte();
        base64Tool.setCipherText(fileTool.getBuffer());
        base64Tool.decrypt();

        AesToolByte aesToolByte = new AesToolByte();
        aesToolByte.setCipherText(base64Tool.getPlainText());
        aesToolByte.setSecretKey("AES_SECRET_KEY16".getBytes());
        aesToolByte.setVector("3126405681332465".getBytes());
        aesToolByte.decrypt();
        fileTool.setFileContent(new String(aesToolByte.getPlainText()));
        fileTool.write();
    }

    /**
     * 修改起始/目标文件
     */
    private void renameStartGoalDesc()
    {
        FileManagerTool fileManagerTool = new FileManagerTool();
        fileManagerTool.rename(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_versionmatchingmanage.json",
                "updatematchconfig");
    }

    /**
     * 读取配置并写入模型
     */
    private void setDataToModel()
    {
        FileTool file = new FileTool();
        file.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/updatematchconfig");
        file.read();
        String str = file.getFileContent();
        JarVersionMatchManage jarMatchMange = (JarVersionMatchManage) Factoray.getInstance().
                getTool(BussinessObjKey.JAR_VERSION_MATCH);

        jarMatchMange.setJarVersionJosn(str);
    }

    /**
     * 删除多余文件
     */
    private void deleteUiDescZip()
    {
        FileManagerTool fileManagerTool = new FileManagerTool();
        fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_versionmatchingmanage.zip");
        fileManagerTool.delete();

        fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/updatematchconfig");
        fileManagerTool.delete();
    }

    /**
     * Always returns true.
     */
    protected boolean exchangeState()
    {
        StateMachineManage stateMachineManage = (StateMachineManage)Factoray.getInstance().getTool(BussinessObjKey.STATE_MACHINE_MANAGE);
        stateMachineManage.setState(StateMachineManage.StateMachineKey.matchConfigState, StateMachine.State.active);
        return true;
    }
}
