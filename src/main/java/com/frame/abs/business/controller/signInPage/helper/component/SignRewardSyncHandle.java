/*
 * Claims the extra sign-in bonus in three message-driven steps. The claim message starts a video
 * ad. The end of the ad, whether it closed, failed to load or failed to show, starts the bonus
 * request through SignInAmplificationTool under this class's sync id. The download result then
 * updates the day's SignInGroupBonus model. On success the enlarged red packet popup is reopened
 * in its after-claim state and the sign-in page is told to refresh its info; any other error code
 * only shows the error message as a toast.
 */
package com.frame.abs.business.controller.signInPage.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.model.signInData.GetSignInObjGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroupBonus;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.view.signIn.SignInEnlargeRedPacketPopManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;

import java.util.HashMap;
import java.util.Objects;

public class SignRewardSyncHandle extends ComponentBase {

    /**
     * Public and static so the bonus request can be tagged with it; the sync results come back
     * with this id and are matched by networkSucMsgHandle.
     */
    public static String idCard = "SignRewardSyncHandleIdCard";
    //签到视频广告
    protected String adCode = "签到达标-视频1广告";
    SignInEnlargeRedPacketPopManage signInEnlargeRedPacketPopManage = (SignInEnlargeRedPacketPopManage) Factoray.getInstance().getTool("SignInEnlargeRedPacketPopManage");

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = initStartMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = adEndMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkFaildMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    /*
     * 签到奖励 - 收到额外奖励领取消息
     * */
    protected boolean initStartMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("SignInRedEnvelopeAmplificationControlId") && msg.equals("SignInObjectsAdditionalRewardClaimMessage")) {
            // The ad control is looked up by the same adCode string, and the ad outcome comes back
            // with adCode as the message id.
            AdRequestTool.requestAd(Factoray.getInstance().getUiObject().getControl(adCode), adCode);
            isHandle = true;
        }
        return isHandle;
    }

    /*
     * 签到奖励 - 广告结束（关闭或无广告）后领取额外奖励
     * */
    protected boolean adEndMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // A failed load or show is treated like a closed ad, so the bonus is still claimed when no
        // ad plays.
        if (id.equals(adCode) && (msg.equals(AdRequestTool.AD_CLOSE) || msg.equals(AdRequestTool.AD_LOAD_FAILED) || msg.equals(AdRequestTool.AD_SHOW_FAILED))) {
            SignInAmplificationTool tool = (SignInAmplificationTool) Factoray.getInstance().getTool(SignInAmplificationTool.objKey);
            // The amount to claim is derived from getCanBonusDays through
            // getSignInExtraBonusRewards, and the result is reported under idCard.
            tool.getExtraBonus(idCard, tool.getSignInExtraBonusRewards(tool.getCanBonusDays()));
            isHandle = true;
        }
        return isHandle;
    }

    /*
     * 签到奖励 - 数据请求成功
     * */
    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {

            HashMap<String, String> map = (HashMap<String, String>) parameter;
            // Only errCode "10000" counts as success; the message is consumed either way.
            if (Objects.equals(map.get("errCode"), "10000")) {

                GetSignInObjGroupBonus getSignInObjGroupBonus = (GetSignInObjGroupBonus) Factoray.getInstance().getModel("GetSignInObjGroupBonus");
                String days = getSignInObjGroupBonus.getDays();
                // An extraMoney that fails to parse counts as 0 rather than aborting the update.
                float extraMoney = 0;
                try {
                    extraMoney = Float.parseFloat(getSignInObjGroupBonus.getExtraMoney());//额外金额
                } catch (Exception e) {

                }
                // The per-day bonus model is keyed by the returned days value plus
                // _SignInGroupBonus, e.g. days "2" reads model "2_SignInGroupBonus".
                SignInGroupBonus signInGroupBonus = (SignInGroupBonus) Factoray.getInstance().getModel(days + "_SignInGroupBonus");
                String extraCountStr = shiftZero(signInGroupBonus.getExtraCount());
                // An empty count becomes "0", so the first claim stores "1"; a non-integer count
                // makes parseInt throw NumberFormatException.
                int newExtraCount = Integer.parseInt(extraCountStr) + 1;
                signInGroupBonus.setExtraCount(String.valueOf(newExtraCount));

                float extraMoney1 = 0;
                try {
                    extraMoney1 = Float.parseFloat(signInGroupBonus.getExtraMoney());
                } catch (Exception e) {

                }
                // Adds the claimed amount to the stored one, e.g. stored "1" and returned "2" give
                // 3.0, which goes through BzSystemTool.floatConvertInteger before being stored.
                float totalExtraMoney = extraMoney1 + extraMoney;
                String totalExtraMoneyStr = BzSystemTool.floatConvertInteger(totalExtraMoney);
                signInGroupBonus.setExtraMoney(totalExtraMoneyStr);

                // Reopens the popup with its after-claim button state and refreshed data, then
                // sends V7SignInMsgPageInitMsg, which V7SignInInfoHandle.signInOpenMsgHandle
                // handles to refill the page info.
                signInEnlargeRedPacketPopManage.openPop();
                signInEnlargeRedPacketPopManage.setLaterButtonType();
                signInEnlargeRedPacketPopManage.setUpdateData();
                signInEnlargeRedPacketPopManage.setUpdateRedTi();
                signInEnlargeRedPacketPopManage.setShowLine();
                Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageInitMsg", "V7SignInPageId", "", "");
            } else {
                toastTips(map.get("errMsg"));
            }
            isHandle = true;
        }
        return isHandle;
    }

    /*
     * 签到奖励 - 数据请求失败
     * */
    protected boolean networkFaildMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
        }
        return isHandle;
    }


    /**
     * Maps an empty count to "0" so it can be parsed; any other value is returned unchanged.
     */
    private String shiftZero(String money) {
        return SystemTool.isEmpty(money) || money.equals("") ? "0" : money;
    }


}
