/*
 * Downloads an encrypted, zipped JSON config, unpacks it into the official directory and decrypts
 * it in place. It then renames the file, passes its text to the subclass through modelComplete,
 * and deletes both files. The constructor derives every file name and the URL from one flag.
 * startDownLoad starts an asynchronous download, and its listener calls downloadSuccessCallback,
 * which runs the unzip, decrypt, rename, load and delete steps in that order. Each outcome is
 * reported as a "DataSynchronizerDowload" or "DataSynchronizerDowloadFail" message carrying
 * dowloadFlag and the ControlMsgParam given to startDownLoad.
 */
package com.frame.abs.business.tool;

import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.AesToolByte;
import com.frame.abs.frame.iteration.tools.Base64ToolByte;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.FileManagerTool;
import com.frame.abs.frame.iteration.tools.FileTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.ZipTool;
import com.frame.abs.frame.iteration.tools.http.Download;
import com.frame.abs.frame.iteration.tools.http.HttpListener;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

/**
 * 加密json配置文件下载
 */
public abstract class JsonFileDowloadBase {
    protected String jsonUrl;
    protected String jsonObj;
    protected Download downloadObj;

    /**
     * 压缩包名称或保存名称
     */
    protected String dowloadFile;

    /**
     * 解压名称
     */
    protected String unzipFileName;
    /**
     * 更换名称
     */
    protected String newFileName;

    /**
     * Sent as the key of every outcome message and used as the prefix of each request identifier.
     */
    protected String dowloadFlag;
    /**
     * Set on each startDownLoad call and read when the outcome message is sent, so a second call
     * replaces it for a download still pending.
     */
    protected ControlMsgParam controlParmObj;
    protected String dowloadFileFlag;

    public JsonFileDowloadBase( String dowloadFileFlag, String dowloadFlag) {
        this.dowloadFileFlag = dowloadFileFlag;

        // For the flag "task", the zip is "cfg_task.zip", it unpacks to "cfg_task.json", and that
        // file is renamed to "task".
        this.dowloadFile = "cfg_" + dowloadFileFlag + ".zip";
        this.unzipFileName = "cfg_" + dowloadFileFlag + ".json";
        this.newFileName = dowloadFileFlag;
        this.dowloadFlag = dowloadFlag;

        SoftInfo softInfo = new SoftInfo();
        AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");

        // The URL is domain/res/flag/softId/versionId/channel/zip-name. It is fixed here, so later
        // changes to dowloadFile through its setter do not change it.
        this.jsonUrl = softInfo.getDoMain()
                + "/res/" + this.dowloadFileFlag
                + "/" + softInfo.getSoftId() + "/" + softInfo.getVersionId()
                + "/" + appModifyFile.getChannel()
                +"/" + this.dowloadFile;

        this.downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);

    }

    public void startDownLoad(ControlMsgParam controlMsgParam) {
        this.controlParmObj = controlMsgParam;
        // Captured so the anonymous listener can read this instance's flag and message parameter.
        JsonFileDowloadBase base = this;
        HttpListener httpListener = new HttpListener() {
            @Override
            public void onSuccess(String identifying, String data, Object userData) {
                // Only the string-form success callback runs the processing chain. The byte-form
                // success and progress callbacks do nothing.
                downloadSuccessCallback();
            }

            @Override
            public void onSuccess(String identifying, byte[] data, Object userData) {

            }

            @Override
            public void onFailure(String identifying, String info, Object userData) {
                SystemTool.LogWarn(identifying + "");
                Factoray.getInstance().getMsgObject().sendMessage(
                        "DataSynchronizerDowloadFail",
                        base.dowloadFlag, "", base.controlParmObj);
            }

            @Override
            public void onProgress(String identifying, long progress, long total, Object userData) {

            }
        };

        // Appending the current time gives each request its own identifier, even when the same
        // flag downloads again.
        String flag = this.dowloadFlag + "_" + System.currentTimeMillis();

        SystemTool.LogWarn("下载：" + jsonUrl + flag);

        if(this.dowloadFlag.equals("TaskPushTemplateDataDownload")) {
            SystemTool.LogWarn("下载：" + jsonUrl + flag);
        }

        // The zip is saved directly at officialDir/dowloadFile, which is the path UnzipDesc reads.
        this.downloadObj.beganAsynDowload(this.jsonUrl,
                flag,
                EnvironmentTool.getInstance().getOfficialDir() + "/" + dowloadFile,
                httpListener,
                "");
    }

    /**
     * 下载成功回调
     */
    protected void downloadSuccessCallback() {
        boolean ret = false;
        try {
            ret = this.UnzipDesc();
            // On an unzip failure, a popup shows the URL with a failure text, and then the fail
            // message is sent.
            if (!ret) {
                TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo(this.jsonUrl + "文件下载失败");
                tipsManage.setSureText("确定");
                tipsManage.setUserData("");
                tipsManage.showSureTipsPage();
                tipsManage.clearPopupInfo();
                Factoray.getInstance().getMsgObject().sendMessage(
                        "DataSynchronizerDowloadFail",
                        this.dowloadFlag, "",
                        this.controlParmObj);
            } else {
                if(this.dowloadFlag.equals("TaskPushTemplateDataDownload")){
                    SystemTool.LogWarn("下载：" + this.jsonUrl);
                }
                // The order is required: decryption works on the unzipped name, rename must happen
                // before loading because setDataToModel reads newFileName, and deletion comes
                // after the model is filled.
                this.decryptDesc();
                this.renameStartGoalDesc();
                this.setDataToModel();
                this.deleteDescZip();
                this.deleteDescFile();
                Factoray.getInstance().getMsgObject().sendMessage(
                        "DataSynchronizerDowload",
                        this.dowloadFlag, "",
                        this.controlParmObj);
            }
        } catch (Exception e) {
            SystemTool.LogException(e);
            Factoray.getInstance().getMsgObject().sendMessage(
                    "DataSynchronizerDowloadFail",
                    this.dowloadFlag, "",
                    this.controlParmObj);
        }
    }

    /**
     * 解压下载的压缩包
     *
     * @return
     */
    protected boolean UnzipDesc() {
        ZipTool zipTool = new ZipTool();
        // Everything is extracted into the official directory, which is where decryptDesc expects
        // unzipFileName.
        boolean ret = zipTool.unzipFileToFile(EnvironmentTool.getInstance().getOfficialDir() + "/" + this.dowloadFile,
                EnvironmentTool.getInstance().getOfficialDir());
        return ret;
    }

    /**
     * 解密解压后的加密json文件
     */
    protected void decryptDesc() {
        FileTool fileUtil1 = new FileTool();
        fileUtil1.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + this.unzipFileName);
        fileUtil1.read();

        // The file content is Base64-decoded, and the resulting bytes are AES-decrypted with a
        // fixed key and vector.
        Base64ToolByte pBase64UtilFile = new Base64ToolByte();
        pBase64UtilFile.setCipherText(fileUtil1.getBuffer());
        pBase64UtilFile.decrypt();

        AesToolByte pAesUtilByte = new AesToolByte();
        pAesUtilByte.setCipherText(pBase64UtilFile.getPlainText());
        pAesUtilByte.setSecretKey("PLACEHOLDER_KEY_".getBytes());
        pAesUtilByte.setVector("PLACEHOLDER_IV__".getBytes());
        pAesUtilByte.decrypt();

        // When decryption yields nothing, the file keeps its encrypted content, and that content
        // is what setDataToModel later passes to modelComplete.
        if (pAesUtilByte.getPlainText() != null) {
            String okJson = new String(pAesUtilByte.getPlainText());
            fileUtil1.setFileContent(okJson);
            fileUtil1.write();
        }
    }

    /**
     * 重命名最终json文件
     */
    protected void renameStartGoalDesc() {
        FileManagerTool fileManager = new FileManagerTool();
        // Only the bare new name is passed, and setDataToModel expects the result at
        // officialDir/newFileName.
        fileManager.rename(EnvironmentTool.getInstance().getOfficialDir() + "/" + this.unzipFileName,
                this.newFileName);
    }


    protected void setDataToModel(){
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + this.newFileName);
        fileTool.read();
        String json = fileTool.getFileContent();
        // modelComplete receives the whole decrypted file as one string and runs before the file
        // is deleted.
        this.modelComplete(json);
    }

    protected abstract void modelComplete(String json);

    /**
     * 删除压缩包
     */
    protected void deleteDescZip() {
        FileManagerTool fileManager = new FileManagerTool();

        fileManager.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + dowloadFile);
        fileManager.delete();
    }

    /**
     * 删除解压后的文件
     */
    protected void deleteDescFile(){
        // Removes the renamed JSON rather than unzipFileName, so this must run after
        // renameStartGoalDesc.
        FileManagerTool fileManager = new FileManagerTool();
        fileManager.setFilePath(EnvironmentTool.getInstance().getOfficialDir() + "/" + this.newFileName);
        fileManager.delete();
    }

    public String getJsonUrl() {
        return jsonUrl;
    }

    public void setJsonUrl(String jsonUrl) {
        this.jsonUrl = jsonUrl;
    }

    public String getJsonObj() {
        return jsonObj;
    }

    public void setJsonObj(String jsonObj) {
        this.jsonObj = jsonObj;
    }

    public Download getDownloadObj() {
        return downloadObj;
    }

    public void setDownloadObj(Download downloadObj) {
        this.downloadObj = downloadObj;
    }

    public String getDowloadFile() {
        return dowloadFile;
    }

    /**
     * Changing this after construction changes where the zip is saved, unpacked from and deleted,
     * but not the URL it is downloaded from.
     */
    public void setDowloadFile(String dowloadFile) {
        this.dowloadFile = dowloadFile;
    }

    public String getUnzipFileName() {
        return unzipFileName;
    }

    public void setUnzipFileName(String unzipFileName) {
        this.unzipFileName = unzipFileName;
    }

    public String getNewFileName() {
        return newFileName;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }

    public String getDowloadFlag() {
        return dowloadFlag;
    }

    public void setDowloadFlag(String dowloadFlag) {
        this.dowloadFlag = dowloadFlag;
    }

    public ControlMsgParam getControlParmObj() {
        return controlParmObj;
    }

    public void setControlParmObj(ControlMsgParam controlParmObj) {
        this.controlParmObj = controlParmObj;
    }
}
