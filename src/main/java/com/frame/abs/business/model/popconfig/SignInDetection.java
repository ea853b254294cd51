/*
 * Sign-in popup config that adds close behaviour, button and notice texts, and a set of tourist
 * sign-in options to the base rules. jsonToObj applies the base parsing first, then copies the
 * text fields as given and derives the flags.
 */
package com.frame.abs.business.model.popconfig;

import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * Parsed by PopFactoryConfig from the signInDetection key; its class keys the shared popup map and
 * counters.
 */
public class SignInDetection extends BasePopConfig {
    protected boolean isCanClose;//是否可以关闭
    protected String noCloseDes;//不可关闭的描述链接或json
    protected String buttonDes;//文本描述链接或json
    protected boolean isGoOnRecommend;//是否推荐继续
    protected boolean isOpenTouristSignIn;//是否开启游客弹窗签到
    protected boolean isTouristSignInCanClose;//游客签到页是否可以关闭
    protected String touristSignInButtonDes;//游客签到按钮描述，json
    protected String touristSignInNoCloseDes;//游客签到，点击空白描述
    protected String touristSignInTitle;//游客签到描述，json
    protected String touristSignInMoney;//游客签到,json
    protected boolean isShowtouristSignInClose;//游客签到，是否显示关闭按钮
    protected String touristSignInTips;//游客签到提示描述，json

    @Override
    public void jsonToObj(JSONObject jsonObject) {
        // Base fields go through super first, so sort, showCount, intervalTime and the page flags
        // follow BasePopConfig's parsing rules.
        super.jsonToObj(jsonObject);
        // Text fields are copied exactly as getString returns them; any link or JSON they hold is
        // not parsed here.
        noCloseDes = jsonTool.getString(jsonObject, "noCloseDes");
        touristSignInNoCloseDes = jsonTool.getString(jsonObject, "touristSignInNoCloseDes");
        buttonDes = jsonTool.getString(jsonObject, "buttonDes");
        touristSignInButtonDes = jsonTool.getString(jsonObject, "touristSignInButtonDes");
        touristSignInTitle = jsonTool.getString(jsonObject, "touristSignInTitle");
        touristSignInMoney = jsonTool.getString(jsonObject, "touristSignInMoney");
        touristSignInTips = jsonTool.getString(jsonObject, "touristSignInTips");
        // This one flag is read with getBool, unlike the four flags below, which are parsed from
        // strings.
        isShowtouristSignInClose = jsonTool.getBool(jsonObject, "isShowtouristSignInClose");
        String isCanCloseString = jsonTool.getString(jsonObject, "isCanClose");
        // The four flags below share one rule: an empty value or "0" means true, and anything else
        // means false; e.g. isCanClose "1" gives false, while "" gives true.
        if (SystemTool.isEmpty(isCanCloseString) == true || isCanCloseString.equals("0")) {
            isCanClose = true;
        } else {
            isCanClose = false;
        }
        String isTouristSignInCanCloseString = jsonTool.getString(jsonObject, "isTouristSignInCanClose");
        if (SystemTool.isEmpty(isTouristSignInCanCloseString) == true || isTouristSignInCanCloseString.equals("0")) {
            isTouristSignInCanClose = true;
        } else {
            isTouristSignInCanClose = false;
        }
        // isGoOnRecommend and isOpenTouristSignIn start false in the constructor, but after
        // parsing an empty value makes them true, so parsed and unparsed objects can differ.
        String isGoOnRecommendString = jsonTool.getString(jsonObject, "isGoOnRecommend");
        if (SystemTool.isEmpty(isGoOnRecommendString) == true || isGoOnRecommendString.equals("0")) {
            isGoOnRecommend = true;
        } else {
            isGoOnRecommend = false;
        }
        String isOpenTouristSignInString = jsonTool.getString(jsonObject, "isOpenTouristSignIn");
        if (SystemTool.isEmpty(isOpenTouristSignInString) == true || isOpenTouristSignInString.equals("0")) {
            isOpenTouristSignIn = true;
        } else {
            isOpenTouristSignIn = false;
        }
    }


    /**
     * Defaults before parsing: closable, tourist page closable, close button shown, all texts
     * empty, and both continue-recommend and tourist sign-in off.
     */
    public SignInDetection() {
        isCanClose = true;
        noCloseDes = "";
        buttonDes = "";
        isGoOnRecommend = false;
        isOpenTouristSignIn = false;
        isTouristSignInCanClose = true;
        touristSignInButtonDes = "";
        touristSignInNoCloseDes = "";
        touristSignInTitle="";
        touristSignInMoney="";
        isShowtouristSignInClose=true;
        touristSignInTips="";
    }


    public boolean isCanClose() {
        return isCanClose;
    }

    public void setCanClose(boolean canClose) {
        isCanClose = canClose;
    }

    public String getNoCloseDes() {
        return noCloseDes;
    }

    public void setNoCloseDes(String noCloseDes) {
        this.noCloseDes = noCloseDes;
    }

    public String getButtonDes() {
        return buttonDes;
    }

    public void setButtonDes(String buttonDes) {
        this.buttonDes = buttonDes;
    }

    public boolean isGoOnRecommend() {
        return isGoOnRecommend;
    }

    public void setGoOnRecommend(boolean goOnRecommend) {
        isGoOnRecommend = goOnRecommend;
    }

    public boolean isOpenTouristSignIn() {
        return isOpenTouristSignIn;
    }

    public void setOpenTouristSignIn(boolean openTouristSignIn) {
        isOpenTouristSignIn = openTouristSignIn;
    }

    public boolean isTouristSignInCanClose() {
        return isTouristSignInCanClose;
    }

    public void setTouristSignInCanClose(boolean touristSignInCanClose) {
        isTouristSignInCanClose = touristSignInCanClose;
    }

    public String getTouristSignInButtonDes() {
        return touristSignInButtonDes;
    }

    public void setTouristSignInButtonDes(String touristSignInButtonDes) {
        this.touristSignInButtonDes = touristSignInButtonDes;
    }

    public String getTouristSignInNoCloseDes() {
        return touristSignInNoCloseDes;
    }

    public void setTouristSignInNoCloseDes(String touristSignInNoCloseDes) {
        this.touristSignInNoCloseDes = touristSignInNoCloseDes;
    }

    public String getTouristSignInTitle() {
        return touristSignInTitle;
    }

    public void setTouristSignInTitle(String touristSignInTitle) {
        this.touristSignInTitle = touristSignInTitle;
    }

    public String getTouristSignInMoney() {
        return touristSignInMoney;
    }

    public void setTouristSignInMoney(String touristSignInMoney) {
        this.touristSignInMoney = touristSignInMoney;
    }

    public boolean isShowtouristSignInClose() {
        return isShowtouristSignInClose;
    }

    public void setShowtouristSignInClose(boolean showtouristSignInClose) {
        isShowtouristSignInClose = showtouristSignInClose;
    }

    public String getTouristSignInTips() {
        return touristSignInTips;
    }

    public void setTouristSignInTips(String touristSignInTips) {
        this.touristSignInTips = touristSignInTips;
    }
}
