/*
 * Downloads a zipped configuration file from the server, turns it into plain JSON and hands the
 * text to a subclass. startDownLoad builds a one-off listener and starts an async download into
 * the official directory. On a text success callback, downloadSuccessCallback runs the fixed
 * sequence unzip, Base64-then-AES decode, rename, model, delete. Each run ends in a
 * "DataSynchronizerDowload" or "DataSynchronizerDowloadFail" message carrying dowloadFlag and the
 * ControlMsgParam given to startDownLoad. All file names and the URL are derived once in the
 * constructor from dowloadFileFlag.
 */
package com.seltarel.land.business.controller.dataSync.bztool;

import android.util.Log;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.AesToolByte;
import com.seltarel.land.frame.iteration.tools.Base64ToolByte;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FileManagerTool;
import com.seltarel.land.frame.iteration.tools.FileTool;
import com.seltarel.land.frame.iteration.tools.ZipTool;
import com.seltarel.land.frame.iteration.tools.http.Download;
import com.seltarel.land.frame.iteration.tools.http.HttpListener;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

/**
 * json文件下载工具基类
 * 下载服务端的JSON配置文件，并将结果处理成对象
 * 主要步骤为：
 * 1、下载文件
 * 2、解压文件
 * 3、解密文件
 * 4、将内容交给子类模型化
 * */
public abstract class JsonFileDowloadBase {

    /**
     * Supplies the app, version and channel ids that become path segments of jsonUrl.
     */
    protected MediaInfoManage mediaInfoManage;

    //json文件访问的url
    protected String jsonUrl;

    //返回的json数据
    protected String jsonObj;

    //下载类
    protected Download downloadObj;

    //要下载的文件名
    protected String dowloadFile;

    //解压后的文件名
    protected String unzipFileName;

    //重命名的文件名，该文件内容为解压文件中解密后的内容
    protected String newFileName;

    //该类要用于标识的标签名，用于标识是哪个类在处理
    protected String dowloadFlag;

    //服务器端的标识前缀
    protected String dowloadFileFlag;
    //控制参数
    protected ControlMsgParam controlParmObj;

    //构造方法
    public JsonFileDowloadBase(String dowloadFileFlag, String dowloadFlag) {
        // Must be fetched before jsonUrl is built below, which calls three getters on it.
        mediaInfoManage = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        this.dowloadFileFlag = dowloadFileFlag;
        // For a flag "news" this gives "cfg_news.zip", then "cfg_news.json", and newFileName
        // "news".
        this.dowloadFile = "cfg_"+dowloadFileFlag+".zip";
        this.unzipFileName = "cfg_"+dowloadFileFlag+".json";
        this.newFileName = dowloadFileFlag;
        this.dowloadFlag = dowloadFlag;
        // Result is domain + "/res/news/" + appId + "/" + versionId + "/" + channelId +
        // "/cfg_news.zip" for the flag "news".
        this.jsonUrl = ((SoftInfo)Factoray.getInstance().getTool("SoftInfoTool")).getDoMain()+"/res/"+ this.dowloadFileFlag+"/"+mediaInfoManage.getMediaAppId()+"/"+mediaInfoManage.getMediaVersionId()+"/"+mediaInfoManage.getMediaChannelId()+"/"+dowloadFile;

        this.downloadObj = (Download) Factoray.getInstance().getTool(FrameKeyDefine.Download);
    }

    /**
     * 启动下载任务
     * */
    public void startDownLoad(ControlMsgParam msgParam){
        // Kept in a field so the async callbacks and the success pipeline can echo it back in
        // their messages.
        this.controlParmObj = msgParam;

        final JsonFileDowloadBase that = this;

        HttpListener httpListener = new HttpListener() {
            @Override
            public void onSuccess(String callId, String body, Object retParams) {

                    // Only the text-body success starts the pipeline; the byte[] variant below
                    // ignores the result.
                    JsonFileDowloadBase.this.downloadSuccessCallback();
            }

            @Override
            public void onSuccess(String callId, byte[] bytes, Object retParams) {

            }

            @Override
            public void onFailure(String callId, String errorNo, Object retParams) {
                Log.e("下载失败：",""+callId);
                // that and JsonFileDowloadBase.this are the same object; the failure message uses
                // the same flag and param as the success path.
                Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail",that.dowloadFlag,"",that.controlParmObj);
            }

            @Override
            public void onProgress(String callId, long current, long total, Object retParams) {

            }
        };


        // Appending the current milliseconds, e.g. "news_12345", gives each download call its own
        // id.
        String onlyFlag  = dowloadFlag+"_"+System.currentTimeMillis();
        Log.e("下载："+jsonUrl,""+onlyFlag);
        if(dowloadFlag.equals("TaskPushTemplateDataDownload")){
            Log.e("下载："+jsonUrl,""+onlyFlag);
        }
        // The zip is saved as officialDir/dowloadFile, the exact path UnzipDesc and deleteDescZip
        // use.
        downloadObj.beganAsynDowload(jsonUrl,onlyFlag,EnvironmentTool.getInstance().getOfficialDir()+"/"+dowloadFile,httpListener,"");
    }

    /**
     * 下载成功回调方法
     * */
    protected void downloadSuccessCallback() {
        // Any exception thrown by a step lands in the catch, so the caller always gets one of the
        // two messages.
        try {
            //执行解压
            if(!UnzipDesc()){
                // A false unzip result stops before decryption and reports failure; no temp files
                // are deleted on this path.
                Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail",dowloadFlag,"",controlParmObj);
                return;
            }

            //执行解密
            if(dowloadFlag.equals("TaskPushTemplateDataDownload")){
                Log.e("下载："+jsonUrl,"");
            }
            // Rewrites officialDir/unzipFileName in place, so it must run before the rename moves
            // that file.
            decryptDesc();
            //将数据重命名为约定文件
            renameStartGoalDesc();


            //将数据模型化
            setDataToModel();

            //删除临时文件
            deleteDescZip();
            deleteDescFile();
            // Success is reported only after the model step and both deletions have returned.
            Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowload",dowloadFlag,"",controlParmObj);

        }catch (Exception e){
            e.printStackTrace();
            Factoray.getInstance().getMsgObject().sendMessage("DataSynchronizerDowloadFail",dowloadFlag,"",controlParmObj);
        }
    }

    /**
     * 解压下载的文件
     * */
    protected boolean UnzipDesc() {
        ZipTool zipTool = new ZipTool();
        // Extracts into the same official directory, where decryptDesc expects to find
        // unzipFileName.
        return zipTool.unzipFileToFile(EnvironmentTool.getInstance().getOfficialDir()+"/"+this.dowloadFile,EnvironmentTool.getInstance().getOfficialDir());
    }

    /**
     * 解密解压后的文件,解密过程为，
     * base64解码
     * AES解码
     * 将解码后的结果写回文件
     * */
    protected void decryptDesc() {
        //创建文件读取对象，获取解压后的文件内容
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/"+this.unzipFileName);
        // The raw bytes from getBuffer are what the Base64 step consumes.
        fileTool.read();

        //进行Base64解码操作
        Base64ToolByte base64Tool = new Base64ToolByte();
        base64Tool.setCipherText(fileTool.getBuffer());
        base64Tool.decrypt();

        // Takes the Base64-decoded bytes as its cipher text, with key and vector set from fixed
        // strings' bytes.
        AesToolByte aesTool = new AesToolByte();

        aesTool.setCipherText(base64Tool.getPlainText());
        aesTool.setSecretKey("AES_KEY_16_BYTES".getBytes());
        aesTool.setVector("3126405681332465".getBytes());
        aesTool.decrypt();

        // With no AES output the file is not rewritten and keeps its Base64 text, yet the caller
        // still goes on to rename and model it.
        if(aesTool.getPlainText() == null){
            return;
        }

        // new String(byte[]) decodes with the platform default charset before the text is written
        // back.
        fileTool.setFileContent(new String(aesTool.getPlainText()));

        fileTool.write();
    }

    /**
     * 将最终的文件赋上约定好的名称
     * */
    protected void renameStartGoalDesc() {
        FileManagerTool fileManagerTool =new FileManagerTool();

        // setDataToModel reads officialDir/newFileName, so the rename must leave the file there
        // under that name.
        fileManagerTool.rename(EnvironmentTool.getInstance().getOfficialDir()+"/"+this.unzipFileName,newFileName);
    }

    /**
     * 将数据模型化
     * */
    protected void setDataToModel()  {
        //创建文件读取对象，获取解密后的文件内容
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/"+newFileName);
        // Reads the decrypted, renamed file; its text content is what modelComplete receives.
        fileTool.read();

        //将下载内容 模型化
        modelComplete(fileTool.getFileContent());
    }

    /**
     * 删除压缩文件
     * */
    protected void deleteDescZip(){
        FileManagerTool fileManagerTool = new FileManagerTool();
        fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/"+this.dowloadFile);
        // Removes the downloaded zip after modelling; a failed unzip leaves it in place.
        fileManagerTool.delete();
    }

    protected void deleteDescFile(){
        FileManagerTool fileManagerTool = new FileManagerTool();
        fileManagerTool.setFilePath(EnvironmentTool.getInstance().getOfficialDir()+"/"+this.newFileName);
        // Removes the renamed JSON file, so the decrypted text exists on disk only until
        // modelComplete returns.
        fileManagerTool.delete();
    }

    /**
     * 模型化json数据
     * */
    protected abstract void modelComplete(String jsonObj);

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
     * jsonUrl was built from the original zip name, so changing this alters only the local paths,
     * not the URL fetched.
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

    /**
     * This name is both the rename target and the file later read and deleted, so all three follow
     * the change.
     */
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
