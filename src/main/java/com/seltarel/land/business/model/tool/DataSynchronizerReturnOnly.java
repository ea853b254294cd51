/*
 * Synchronizer variant whose result handling uses a per-model ReturnAgreement from
 * ReturnAgreementManage instead of the shared one, and runs TypeConversion only for code "10000".
 * After building the errCode, errMsg and objKey map, it releases that agreement by objKey and then
 * sends the message. Any exception during handling is printed and shown as a confirmation tips
 * page instead of a message. Request sending is inherited unchanged.
 */
package com.seltarel.land.business.model.tool;

import com.seltarel.land.business.controller.agreement.ReturnAgreement;
import com.seltarel.land.business.controller.agreement.ReturnAgreementManage;
import com.seltarel.land.business.view.TipsManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DataSynchronizerReturnOnly extends DataSynchronizer{

    public DataSynchronizerReturnOnly(){}

    /**
     * Registers nothing, so this instance's inherited map stays empty and getDataSyncObj on it
     * returns null for every key.
     */
    public void register(){

    }

    protected void downloadResultProcess(String requestKey, byte[] response, Map<String,String> params){
        try {
            // objKey is also the lookup key into ReturnAgreementManage.
            String retrunAgreementObjKey = params.get("objKey");
            // An empty objKey yields null here. The next call then throws, and the catch block
            // shows the error tip.
            ReturnAgreement retrunAgreementObj = getReturnAgreementObj(retrunAgreementObjKey);
            retrunAgreementObj.jsonToObj(response);
            // Only "10000" triggers conversion here, not the base class list. A null error code
            // throws and is handled by the catch.
            if(retrunAgreementObj.getErrorCode().equals("10000")){
                TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
                String dataInfo = retrunAgreementObj.getInfoContentObj().getJsonData();
                typeConversion.startDownloadConversion(Objects.requireNonNull(params.get("objKey")),dataInfo);
            }
            Map<String,String> tempParams = new HashMap<>();
            // Codes or messages that SystemTool treats as empty are replaced by "".
            String errCode = !SystemTool.isEmpty(retrunAgreementObj.getErrorCode())?retrunAgreementObj.getErrorCode():"";
            String errMsg = !SystemTool.isEmpty(retrunAgreementObj.getErrorMsg())?retrunAgreementObj.getErrorMsg():"";
            tempParams.put("errCode",errCode);
            tempParams.put("errMsg",errMsg);
            tempParams.put("objKey",params.get("objKey"));
            ReturnAgreementManage returnAgreementManageObj = (ReturnAgreementManage) Factoray.getInstance().getTool("ReturnAgreementManage");
            // Release is reached only when no earlier step threw.
            returnAgreementManageObj.releaseObj(retrunAgreementObjKey);
            sendMsg(params.get("idCard"),"DataSynchronizerDowload",tempParams);
        }catch (Exception e){
            e.printStackTrace();
            // The tip text, button label and userData tag are set before the page is shown, and
            // the popup info is cleared afterwards. The tag differs from the one on the upload
            // path.
            TipsManage tipsManageObj = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManageObj.setTipsInfo("数据同步器异常，请核实后继续！");
            tipsManageObj.setSureText("确定");
            tipsManageObj.setUserData("DataSynchronizerReturnOnlyDownload_v4_error");
            tipsManageObj.showSureTipsPage();
            tipsManageObj.clearPopupInfo();
        }

    }

    /**
     * Same steps as downloadResultProcess, with upload conversion, the DataSynchronizerUpload
     * message and its own tip tag.
     */
    protected void uploadResultProcess(String requestKey, byte[] response, Map<String,String> params){
        try {
            String retrunAgreementObjKey = params.get("objKey");
            ReturnAgreement retrunAgreementObj = getReturnAgreementObj(retrunAgreementObjKey);
            retrunAgreementObj.jsonToObj(response);
            if(retrunAgreementObj.getErrorCode().equals("10000")){
                TypeConversion typeConversion = (TypeConversion) Factoray.getInstance().getTool("TypeConversion");
                String dataInfo = retrunAgreementObj.getInfoContentObj().getJsonData();
                typeConversion.startUploadConversion(Objects.requireNonNull(params.get("objKey")),dataInfo);
            }
            Map<String,String> tempParams = new HashMap<>();
            String errCode = !SystemTool.isEmpty(retrunAgreementObj.getErrorCode())?retrunAgreementObj.getErrorCode():"";
            String errMsg = !SystemTool.isEmpty(retrunAgreementObj.getErrorMsg())?retrunAgreementObj.getErrorMsg():"";
            tempParams.put("errCode",errCode);
            tempParams.put("errMsg",errMsg);
            tempParams.put("objKey",params.get("objKey"));
            ReturnAgreementManage returnAgreementManageObj = (ReturnAgreementManage) Factoray.getInstance().getTool("ReturnAgreementManage");
            returnAgreementManageObj.releaseObj(retrunAgreementObjKey);
            sendMsg(params.get("idCard"),"DataSynchronizerUpload",tempParams);
        }catch (Exception e){
            e.printStackTrace();
            TipsManage tipsManageObj = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManageObj.setTipsInfo("数据同步器异常，请核实后继续！");
            tipsManageObj.setSureText("确定");
            tipsManageObj.setUserData("DataSynchronizerReturnOnlyUload_v4_error");
            tipsManageObj.showSureTipsPage();
            tipsManageObj.clearPopupInfo();
        }

    }

    /**
     * Returns null for an empty key without consulting the manager; otherwise returns whatever the
     * manager holds under that key.
     */
    protected ReturnAgreement getReturnAgreementObj(String retrunAgreementObjKey){
        ReturnAgreement retrunAgreementObj = null;
        if(!SystemTool.isEmpty(retrunAgreementObjKey)){
            ReturnAgreementManage returnAgreementManageObj = (ReturnAgreementManage) Factoray.getInstance().getTool("ReturnAgreementManage");
            retrunAgreementObj = returnAgreementManageObj.getObj(retrunAgreementObjKey);
        }
        return retrunAgreementObj;
    }
}
