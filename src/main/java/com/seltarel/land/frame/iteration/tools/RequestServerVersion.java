/*
 * Fetches an update-config archive from a server path built from the soft-info domain and the
 * media ids, then unpacks, decodes and parses it into the ServerVersionConfig tool. startHandle
 * validates the inputs and builds configUrl, then startDownLoad downloads into the official dir's
 * temp folder. On success downloadSuccessCallback runs its steps in a fixed order, each working on
 * the file the one before left behind: unzip, decrypt the json in place, rename it to
 * updateconfig, parse, delete. The outcome goes out as a REQUEST_SERVER_VERSION_SUC or _FAIL
 * message with source "RequestServerVersionDown".
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.business.MessageKey;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.business.tool.resversion.ServerVersionConfig;
import com.seltarel.land.frame.base.BussinessObjectBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpInfo;

import java.io.File;

public class RequestServerVersion extends BussinessObjectBase {

    /*配置文件地址*/
    protected String configUrl;

    /*下载对象*/
    protected Download downloadObj;

    public RequestServerVersion()
    {

    }

    /*-----------------------------------------------------------------------
    函  数：startHandle()
    功  能：启动自己的处理流程
    参  数：
    ------------------------------------------------------------------------*/
    public boolean startHandle()
    {
        downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
        MediaInfoManage mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");

        // A missing domain returns false without sending any FAIL message, unlike a failed
        // download.
        if(softInfo.getDoMain() == null || softInfo.getDoMain().isEmpty())return false;

        // Any null or empty app, channel or version id also ends silently with false.
        if(mediaInfoManage.getMediaAppId() == null || mediaInfoManage.getMediaAppId().isEmpty() || softInfo.getDoMain() == null || softInfo.getDoMain().isEmpty()
           || mediaInfoManage.getMediaChannelId() == null || mediaInfoManage.getMediaChannelId().isEmpty()
           || mediaInfoManage.getMediaVersionId() == null || mediaInfoManage.getMediaVersionId().isEmpty())
            return false;

        // With domain D, app a1, version v2 and channel c3 this gives
        // D/res/updateconfig/a1/v2/c3/cfg_updateconfig.zip; version comes before channel in the
        // path.
        configUrl = softInfo.getDoMain() + "/res/updateconfig/" + mediaInfoManage.getMediaAppId() + "/" + mediaInfoManage.getMediaVersionId()
         + "/" + mediaInfoManage.getMediaChannelId() + "/cfg_updateconfig.zip";
        return startDownLoad();
    }

    /*-------------------------------------------------------------------
    函  数：startDownLoad()
    功  能：开始同步下载配置文件，并进行后续处理
    --------------------------------------------------------------------*/
    protected boolean startDownLoad()
    {
        // Creates the temp folder before the download so the target path exists; the mkdirs result
        // is ignored.
        new File(EnvironmentTool.getInstance().getOfficialDir() + "/temp").mkdirs();
        try
        {
            Download objDown=(Download)(Factoray.getInstance().getTool(FrameKeyDefine.Download));
            // The task name gets the current milliseconds appended so repeated runs use distinct
            // names, while the target file path stays the same.
            HttpInfo strDownFile=objDown.beganSyncDowload(configUrl, "RequestServerVersionDown"+"_"+System.currentTimeMillis(),EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.zip");
            // A null result is logged, the FAIL message is sent and the steps below are skipped.
            if(strDownFile == null)
            {
                ((LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("RequestServerVersion","startDownLoad", getKey(),"1","下载"+configUrl+"失败");
                Factoray.getInstance().getMsgObject().sendMessage(MessageKey.REQUEST_SERVER_VERSION_FAIL, "RequestServerVersionDown", "", "");
                return false;
            }
            // Exceptions from the success steps, such as the unzip failure, land in the catch
            // below, so FAIL is sent and false returned instead.
            downloadSuccessCallback();
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // An exception also sends the FAIL message and makes this return false.
            Factoray.getInstance().getMsgObject().sendMessage(MessageKey.REQUEST_SERVER_VERSION_FAIL, "RequestServerVersionDown", "", "");
        }
        return false;
    }

    /*-------------------------------------------------------------------
    函  数：downloadSuccessCallback()
    功  能: 下载成功后进行的所有相关处理
    --------------------------------------------------------------------*/
    private void downloadSuccessCallback()
    {
        UnzipUiDesc();
        decryptUiDesc();
        renameStartGoalDesc();
        setDataToModel();
        deleteUiDescZip();
        // SUC is sent only after cleanup; none of the steps above returns a status, so only a
        // thrown exception stops it.
        Factoray.getInstance().getMsgObject().sendMessage(MessageKey.REQUEST_SERVER_VERSION_SUC, "RequestServerVersionDown", "", "");
    }

    /*-------------------------------------------------------------------
   函  数：UnzipUiDesc()
   功  能: 解压下载的配置文件到指定的临时路径
   参  数：void
   --------------------------------------------------------------------*/
    private void UnzipUiDesc()
    {
        ZipTool zipTool = new ZipTool();
        // The next step reads temp/cfg_updateconfig.json, so the archive must hold that file at
        // its root; a false result throws, which startDownLoad reports as FAIL.
        if(!zipTool.unzipFileToFile(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.zip",EnvironmentTool.getInstance().getOfficialDir() + "/temp/"))
        {
            throw new IllegalStateException("解压失败");
        }
    }

    /*-------------------------------------------------------------------
     函  数：decryptUiDesc()
     功  能: 解密解压出的配置文件
     参  数：void
     --------------------------------------------------------------------*/
    private void decryptUiDesc()
    {
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.json");
        // The file holds Base64 text. It is decoded to bytes, which are AES-decrypted with a fixed
        // key and IV, and the plaintext then overwrites the same json file.
        fileTool.read();

        Base64ToolByte base64Tool = new Base64ToolByte();
        base64Tool.setCipherText(fileTool.getBuffer());
        base64Tool.decrypt();

        AesToolByte aesToolByte = new AesToolByte();
        aesToolByte.setCipherText(base64Tool.getPlainText());
        aesToolByte.setSecretKey("YOUR_AES_KEY_16B".getBytes());
        aesToolByte.setVector("3126405681332465".getBytes());
        aesToolByte.decrypt();

        // A null decryption leaves the file untouched, and the later steps still run on its
        // undecrypted content.
        if(aesToolByte.getPlainText() == null)return;

        // new String(byte[]) uses the platform default charset.
        String strContent = new String(aesToolByte.getPlainText());
        fileTool.setFileContent(strContent);
        fileTool.write();
    }

    /*-------------------------------------------------------------------
    函  数：renameStartGoalDesc()
    功  能: 将解压出的配置文件重命名为updateconfig
    参  数：void
    ---------------------------------------------------------------------*/
    private void renameStartGoalDesc()
    {
        FileManagerTool fileManagerTool = new FileManagerTool();
        // setDataToModel reads temp/updateconfig, so the new name here and the path there must
        // stay in step.
        fileManagerTool.rename(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.json", "updateconfig");
    }

    /*-------------------------------------------------------------------
     函  数：setDataToModel()
     功  能: 读取配置文件内容，把json数据交给ServerVersionConfig解析
     参  数：void
     --------------------------------------------------------------------*/
    private void setDataToModel()
    {
        FileTool fileTool = (FileTool)(Factoray.getInstance().getTool(FrameKeyDefine.FileUtil));
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/updateconfig");

        fileTool.read();
        String strJsonData = fileTool.getFileContent();
        ServerVersionConfig serverVersionConfig=(ServerVersionConfig)Factoray.getInstance().getTool("ServerVersionConfig");
        // jsonToObj receives whatever read produced, including null or undecrypted text when
        // earlier steps fell through.
        serverVersionConfig.jsonToObj(strJsonData);
    }

    /*-------------------------------------------------------------------
    函  数：deleteUiDescZip()
    功  能: 删除下载的配置zip文件及重命名后的配置文件
    参  数：void
    ---------------------------------------------------------------------*/
    private void deleteUiDescZip()
    {
        FileManagerTool fileManagerTool = new FileManagerTool();
        // Runs after setDataToModel; deleting any earlier would leave nothing to parse.
        fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/cfg_updateconfig.zip");
        fileManagerTool.delete();

        fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/temp/updateconfig");
        fileManagerTool.delete();
    }
}
