package com.seltarel.land.business.controller.agreement;

import com.seltarel.land.business.model.InfoContent;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.AesToolByte;
import com.seltarel.land.frame.iteration.tools.Base64ToolByte;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class ReturnAgreement extends AgreementBase {
    private String errorCode;
    private String errorMsg;
    private String agreementContent;
    private String agreementJson;

    public ReturnAgreement() {
        setAgreementObjKey("ReturnAgreement");
        setInfoContentObj(new InfoContent());
    }

    @Override
    public void finalize() {
        super.finalize();
    }

    public void jsonToObj(byte[] inputStr) {
        String inString = "";
        try {
            inString = aesDecrypt(inputStr);
        } catch (Exception e) {
            // on decryption failure the content is parsed as an empty string
        }

        infoContentObj = null;
        infoContentObj = new InfoContent();
        JsonTool jsonUtil = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject outTObj = jsonUtil.jsonToObject(inString);

        JSONObject tempContent = jsonUtil.jsonToObject(jsonUtil.getString(outTObj, "content"));
        errorCode = jsonUtil.getString(outTObj, "errCode");
        errorMsg = jsonUtil.getString(outTObj, "errMsg");

        if (SystemTool.isEmpty(errorCode)) {
            errorCode = "10000";
        }

        if (tempContent != null) {
            for (String eachKey : jsonUtil.getAttrsKey(tempContent)) {
                getInfoContentObj().setValue(eachKey, jsonUtil.getString(tempContent, eachKey));
            }
        }

    }

    public byte[] base64Decrypt(String inputStr) {
        Base64ToolByte base64Util = (Base64ToolByte) Factoray.getInstance().getTool(FrameKeyDefine.Base64UtilByte);
        base64Util.setCipherText(inputStr.getBytes());
        base64Util.decrypt();

        return base64Util.getPlainText();
    }

    public String aesDecrypt(byte[] inputStr) {
        AesToolByte aesUtil = new AesToolByte();
        aesUtil.setVector("8298174980284712".getBytes());
        aesUtil.setSecretKey("AES_SECRET_KEY16".getBytes());
        aesUtil.setCipherText(inputStr);
        aesUtil.decrypt();

        return new String(aesUtil.getPlainText());
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    public String getAgreementJson() {
        return agreementJson;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    public void setAgreementJson(String agreementJson) {
        this.agreementJson = agreementJson;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
