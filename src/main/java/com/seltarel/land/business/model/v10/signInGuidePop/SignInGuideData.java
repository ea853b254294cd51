/*
 * Holds the texts and close-button switches for a sign-in guide popup and fills them from a server
 * response. jsonToObj parses the outer JSON, reads its returnData string, parses that again and
 * copies the fields of its popupInfo object. The constructor sets every text to an empty string
 * and turns both close switches on.
 */
package com.seltarel.land.business.model.v10.signInGuidePop;

import com.seltarel.land.business.model.BusinessModelBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

public class SignInGuideData extends BusinessModelBase {


    public static final String objKey = "SignInGuideData";


    protected String titleDes;

    protected String moneyDes;

    protected String rewardTypeDes;

    protected String btnDes;

    /**
     * closeBtnIsShow and isCanClose start true, so until a response says otherwise the popup shows
     * a close button and can be dismissed.
     */
    protected boolean closeBtnIsShow;

    protected boolean isCanClose;

    protected String guideCanCloseTips;

    protected String btnType;

    public SignInGuideData() {
        titleDes = "";
        moneyDes = "";
        rewardTypeDes = "";
        btnDes = "";
        closeBtnIsShow = true;
        isCanClose = true;
        guideCanCloseTips = "";
        btnType = "";
    }

    @Override
    public void jsonToObj(String json) {

        // The JsonTool is looked up on every call rather than kept in a field.
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);

        JSONObject jsonObject = jsonTool.jsonToObject(json);
        String returnDataStr = jsonTool.getString(jsonObject, "returnData");
        JSONObject returnDataObj = jsonTool.jsonToObject(returnDataStr);
        // Only a missing or unparseable returnData stops the copy. Fields are not reset first, so
        // they keep the values from the constructor or the previous parse.
        if (null == returnDataObj) {
            return;
        }
        JSONObject popupDataObj = jsonTool.getObj(returnDataObj, "popupInfo");
        titleDes = jsonTool.getString(popupDataObj, "titleDes");
        moneyDes = jsonTool.getString(popupDataObj, "moneyDes");
        rewardTypeDes = jsonTool.getString(popupDataObj, "rewardTypeDes");
        btnDes = jsonTool.getString(popupDataObj, "btnDes");
        // Both booleans are read through getBool, so a response can hide the close button or make
        // the popup non-dismissable.
        closeBtnIsShow = jsonTool.getBool(popupDataObj, "closeBtnIsShow");
        isCanClose = jsonTool.getBool(popupDataObj, "isCanClose");
        guideCanCloseTips = jsonTool.getString(popupDataObj, "guideCanCloseTips");
        btnType = jsonTool.getString(popupDataObj, "btnType");
    }

    public String getTitleDes() {
        return titleDes;
    }

    public void setTitleDes(String titleDes) {
        this.titleDes = titleDes;
    }

    public String getMoneyDes() {
        return moneyDes;
    }

    public void setMoneyDes(String moneyDes) {
        this.moneyDes = moneyDes;
    }

    public String getRewardTypeDes() {
        return rewardTypeDes;
    }

    public void setRewardTypeDes(String rewardTypeDes) {
        this.rewardTypeDes = rewardTypeDes;
    }

    public String getBtnDes() {
        return btnDes;
    }

    public void setBtnDes(String btnDes) {
        this.btnDes = btnDes;
    }

    public boolean isCloseBtnIsShow() {
        return closeBtnIsShow;
    }

    public void setCloseBtnIsShow(boolean closeBtnIsShow) {
        this.closeBtnIsShow = closeBtnIsShow;
    }

    public boolean isCanClose() {
        return isCanClose;
    }

    /**
     * The setter name drops the "is" prefix, which matches isCanClose() as a bean property named
     * canClose.
     */
    public void setCanClose(boolean canClose) {
        isCanClose = canClose;
    }

    public String getGuideCanCloseTips() {
        return guideCanCloseTips;
    }

    public void setGuideCanCloseTips(String guideCanCloseTips) {
        this.guideCanCloseTips = guideCanCloseTips;
    }

    public String getBtnType() {
        return btnType;
    }

    public void setBtnType(String btnType) {
        this.btnType = btnType;
    }
}
