/*
 * Result of the server's payment information check. The constructor targets payMsgVerify on
 * UserWithdrawController at the third SoftInfo domain. jsonToObject resets all state, then reads
 * the toast icon and title, bottom button text, fail notice, overall pass flag and one
 * PaymentInfoCheck per list entry. The list is cleared and refilled in place on every parse, so a
 * caller holding the list from getPaymentInfoCheckObjList sees its contents change.
 */
package com.frame.abs.business.model.payModule;

import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentInfoCheckData extends BusinessModelBase {
    public static final String objKey = "PaymentInfoCheckData";

    public PaymentInfoCheckData() {
        serverRequestMsgKey = "payMsgVerify";
        serverRequestObjKey = "UserWithdrawController";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain3();
    }

    protected String popIcon = "";//  toast弹窗图标
    protected String popTitle = "";//toast弹窗文案
    protected String bottomBtnDesc = "";//底部按钮文案
    protected boolean isPass = false;//对于该项是否通过
    protected ArrayList<PaymentInfoCheck> paymentInfoCheckObjList = new ArrayList<>();//验证项目列表
    protected String noPassNoticeText = "";//没通过时的提示文案

    @Override
    public void jsonToObject(String json) {
        // Reset first so a reply missing a field, or one that fails to parse, leaves empty
        // defaults rather than values from an earlier reply; without it the list would keep
        // growing across calls.
        initData();
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        JSONObject jsonObject = jsonTool.jsonToObject(json);
        // returnData is a JSON string inside the reply and is parsed again; if it does not parse,
        // nothing after the reset is filled in.
        String json1 = jsonTool.getString(jsonObject, "returnData");
        JSONObject jsonObject1 = jsonTool.jsonToObject(json1);
        if (jsonObject1 != null) {
            JSONObject jsonObject2 = jsonTool.getObj(jsonObject1, "paymentInfoCheckData");
            popIcon = jsonTool.getString(jsonObject2, "popIcon");
            popTitle = jsonTool.getString(jsonObject2, "popTitle");
            bottomBtnDesc = jsonTool.getString(jsonObject2, "bottomBtnDesc");
            noPassNoticeText = jsonTool.getString(jsonObject2, "noPassNoticeText");
            String isPassString = jsonTool.getString(jsonObject2, "isPass");
            // Same rule as each item: only the exact string "true" sets the overall pass flag.
            if (SystemTool.isEmpty(isPassString) == false && isPassString.equals("true")) {
                isPass = true;
            } else {
                isPass = false;
            }
            JSONArray paymentInfoCheckObjListObj = jsonTool.getArray(jsonObject2, "paymentInfoCheckObjList");
            if (paymentInfoCheckObjListObj != null) {
                // Each array entry becomes a new PaymentInfoCheck in array order; a null entry
                // still adds an item with default values, since jsonToObj ignores null.
                for (int i = 0; i < paymentInfoCheckObjListObj.length(); i++) {
                    JSONObject jsonObject3 = jsonTool.getObj(paymentInfoCheckObjListObj, i);
                    PaymentInfoCheck paymentInfoCheck = new PaymentInfoCheck();
                    paymentInfoCheck.jsonToObj(jsonObject3);
                    paymentInfoCheckObjList.add(paymentInfoCheck);
                }
            }
        }
    }

    /**
     * Clears the list in place instead of replacing it, so the same list object is reused across
     * parses.
     */
    private void initData() {
        popIcon = "";
        popTitle = "";
        bottomBtnDesc = "";
        noPassNoticeText = "";
        paymentInfoCheckObjList.clear();
        isPass = false;
    }


    public String getPopIcon() {
        return popIcon;
    }

    public void setPopIcon(String popIcon) {
        this.popIcon = popIcon;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public String getBottomBtnDesc() {
        return bottomBtnDesc;
    }

    public void setBottomBtnDesc(String bottomBtnDesc) {
        this.bottomBtnDesc = bottomBtnDesc;
    }

    public ArrayList<PaymentInfoCheck> getPaymentInfoCheckObjList() {
        return paymentInfoCheckObjList;
    }

    public void setPaymentInfoCheckObjList(ArrayList<PaymentInfoCheck> paymentInfoCheckObjList) {
        this.paymentInfoCheckObjList = paymentInfoCheckObjList;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public String getNoPassNoticeText() {
        return noPassNoticeText;
    }

    public void setNoPassNoticeText(String noPassNoticeText) {
        this.noPassNoticeText = noPassNoticeText;
    }
}
