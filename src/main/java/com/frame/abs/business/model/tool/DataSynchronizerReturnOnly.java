/*
 * Overrides both result processors so each reply is parsed into a ReturnAgreement fetched by model
 * key from ReturnAgreementManage instead of the shared field. That object is released once its
 * codes have been read. The rest follows the parent's flow: convert the payload when the code is
 * "10000", build the errCode, errMsg and objKey map, then send the message. Any exception inside
 * is logged and turned into a confirm popup instead of a message, so the caller's flag gets no
 * reply in that case.
 */
package com.frame.abs.business.model.tool;

import com.frame.abs.business.agreement.ReturnAgreement;
import com.frame.abs.business.agreement.ReturnAgreementManage;
import com.frame.abs.business.tool.TypeConversion;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 数据同步器
 * 这个同步器有一个特点就是返回obj是放入缓存中的，使用完毕后需要对其进行释放
 * */
public class DataSynchronizerReturnOnly extends DataSynchronizer{
    /**
     * The parent constructor calls register; leaving it empty keeps each new instance from
     * building another DataSynchronizerReturnOnly and the other synchronizers in turn.
     */
    @Override
    public void register() {
        //不注册
    }
    
    /*
     * 下载返回结果解析
     * */
    @Override
    protected void downloadResultProcess(String url, byte[] reData, Map<String, String> tempParam){
        try {
            String objKey = tempParam.get("objKey");
            // An empty objKey yields a null agreement, so jsonToObj throws and control lands in
            // the catch, which shows the popup.
            ReturnAgreement retrunNowAgreementObj = getReturnAgreementObj(objKey);

            retrunNowAgreementObj.jsonToObj(reData);
            if(retrunNowAgreementObj.getErrorCode().equals("10000") == true) {
                TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
                String jsonData = retrunNowAgreementObj.getInfoContentObj().getJsonData();

                typeConversion.startDownloadConversion(Objects.requireNonNull(tempParam.get("objKey")), jsonData);
            }

            //发送消息
            Map<String, String> userData = new HashMap<String, String>();
            String errcode = "";
            String errMsg = "";
            // errCode and errMsg default to "" and take the agreement's values only when
            // SystemTool.isEmpty reports them non-empty.
            if(SystemTool.isEmpty(retrunNowAgreementObj.getErrorCode()) == false){
                errcode = retrunNowAgreementObj.getErrorCode();
            }
            if(SystemTool.isEmpty(retrunNowAgreementObj.getErrorMsg()) == false){
                errMsg = retrunNowAgreementObj.getErrorMsg();
            }
            userData.put("errCode", errcode);
            userData.put("errMsg", errMsg);
            userData.put("objKey", tempParam.get("objKey"));

            ReturnAgreementManage returnAgreementManage = (ReturnAgreementManage)Factoray.getInstance().getTool("ReturnAgreementManage");
            // The agreement is released after its values are copied into userData and before the
            // message goes out; a throw earlier in the block skips both the release and the
            // message.
            returnAgreementManage.releaseObj(objKey);

            this.sendMsg(tempParam.get("idCard"), "DataSynchronizerDowload", userData);
        }catch (Exception ew){
            SystemTool.LogException(ew);
            // This string is handed to the popup as its user data; the upload processor uses its
            // own distinct string.
            String customMsg = "DataSynchronizerReturnOnlyDownload_v4_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            String content = "数据同步器异常，请核实后继续！";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("确定");
            tipsManage.setUserData(customMsg);

            // The popup's text, button label and user data are all set before showSureTipsPage,
            // and clearPopupInfo runs only after it is shown.
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
    }

    /*
     * 上传返回结果解析
     * */
    @Override
    protected void uploadResultProcess(String url, byte[] reData, Map<String, String> tempParam){
        try{
        String objKey = tempParam.get("objKey");
        ReturnAgreement retrunNowAgreementObj = getReturnAgreementObj(objKey);

        retrunNowAgreementObj.jsonToObj(reData);
        // Mirrors the download processor, except the payload goes to startUploadConversion and the
        // message is DataSynchronizerUpload.
        if(retrunNowAgreementObj.getErrorCode().equals("10000") == true){
            TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
            String jsonData = retrunNowAgreementObj.getInfoContentObj().getJsonData();

            typeConversion.startUploadConversion(Objects.requireNonNull(tempParam.get("objKey")), jsonData);
        }

        //发送消息
        Map<String, String> userData = new HashMap<String, String>();
            String errcode = "";
            String errMsg = "";
            if(SystemTool.isEmpty(retrunNowAgreementObj.getErrorCode()) == false){
                errcode = retrunNowAgreementObj.getErrorCode();
            }
            if(SystemTool.isEmpty(retrunNowAgreementObj.getErrorMsg()) == false){
                errMsg = retrunNowAgreementObj.getErrorMsg();
            }
        userData.put("errCode", errcode);
        userData.put("errMsg", errMsg);
        userData.put("objKey", tempParam.get("objKey"));

        ReturnAgreementManage returnAgreementManage = (ReturnAgreementManage)Factoray.getInstance().getTool("ReturnAgreementManage");
        returnAgreementManage.releaseObj(objKey);

        this.sendMsg(tempParam.get("idCard"), "DataSynchronizerUpload", userData);
        }catch (Exception ew){
            SystemTool.LogException(ew);
            String customMsg = "DataSynchronizerReturnOnlyUload_v4_error";
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            String content = "数据同步器异常，请核实后继续！";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("确定");
            tipsManage.setUserData(customMsg);

            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
        }
    }

    /*
     * 获取返回协议对象
     * */
    protected ReturnAgreement getReturnAgreementObj(String objKey){
        ReturnAgreement agreement = null;
        // An empty key skips the manager and returns null; otherwise the manager's object for that
        // key is returned.
        if(SystemTool.isEmpty(objKey) == false){
            ReturnAgreementManage returnAgreementManage = (ReturnAgreementManage)Factoray.getInstance().getTool("ReturnAgreementManage");
            agreement = returnAgreementManage.getObj(objKey);
        }

        return agreement;
    }
}
