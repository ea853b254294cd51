/*
 * Holds the texts and close-button flags for a daily sign-in guide popup, taken from a server
 * reply. The constructor sets the inherited request keys and the URL from the SoftInfo tool.
 * jsonToObject then unwraps the reply in three levels: the outer object, the returnData string
 * parsed again, and the nested popupInfo object. It copies seven values from that last level.
 */
package com.frame.abs.business.model.signInGuidePop;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 今日签到记录数据
 */
public class SignInGuideData extends BusinessModelBase {
    public static final String objKey = "SignInGuideData";

    protected String titleDes = "";
    protected String moneyDes = "";
    protected String rewardTypeDes = "";
    protected String btnDes = "";
    /**
     * Both flags start as true, so until a reply is parsed the popup shows its close button and
     * can be closed.
     */
    protected boolean closeBtnIsShow = true;
    protected boolean isCanClose = true;
    protected String guideCanCloseTips = "";

    public SignInGuideData(){
        super();

        this.serverRequestMsgKey = "getDaySignInObj";
        this.serverRequestObjKey = "SignInFactoryController";

        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        this.requestUrl = softInfo.getRequestDoMain2();
    }

    @Override
    public void jsonToObject(String obj) {
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObj = jsonTool.jsonToObject(obj);
        String returnJson = jsonTool.getString(jsonObj, "returnData");
        JSONObject returnDataObj = jsonTool.jsonToObject(returnJson);
        // When returnData does not parse, nothing is copied and all seven fields keep their
        // earlier values; only the popupInfo level is read, so any other keys under returnData are
        // ignored.
        if(returnDataObj != null)
        {
            // popupInfo is fetched directly as an object, whereas returnData arrives as JSON text
            // and needs its own parse.
            JSONObject popupInfo = jsonTool.getObj(returnDataObj, "popupInfo");

            this.titleDes = jsonTool.getString(popupInfo, "titleDes");
            this.moneyDes = jsonTool.getString(popupInfo, "moneyDes");
            this.rewardTypeDes = jsonTool.getString(popupInfo, "rewardTypeDes");
            this.btnDes = jsonTool.getString(popupInfo, "btnDes");
            // Each boolean comes straight from getBool, replacing the true defaults with whatever
            // that call yields for the key.
            this.closeBtnIsShow = jsonTool.getBool(popupInfo, "closeBtnIsShow");
            this.isCanClose = jsonTool.getBool(popupInfo, "isCanClose");;

            this.guideCanCloseTips = jsonTool.getString(popupInfo, "guideCanCloseTips");
        }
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

    public void setCanClose(boolean canClose) {
        isCanClose = canClose;
    }

    public String getGuideCanCloseTips() {
        return guideCanCloseTips;
    }

    public void setGuideCanCloseTips(String guideCanCloseTips) {
        this.guideCanCloseTips = guideCanCloseTips;
    }
}
