/*
 * Drives a withdrawal popup. An open message shows the popup with the stage-withdrawal total. A
 * payment-button click records the chosen platform in typeKey and asks for account verification. A
 * verification-success message then sends the apply request through DataSyncTool. The sync result
 * comes back under idCard and either clears the total and closes the popup, or toasts the server's
 * error text. A sync failure shows a network-error tip, and confirming that tip resends the same
 * request. typeKey is set at click time and read later in sendApplyMsg, so a payment click must
 * come before any apply.
 */
package com.frame.abs.business.controller.popup.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.StageWithdrawalDataQuery;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.HashMap;
import java.util.Objects;

public class CanWithdrawPopComponent extends ComponentBase
{
    /**
     * Serves as the sync id and as the reply id given to the verify popup. Sync results and
     * verification success are matched against it, and the retry message name is built from it.
     */
    protected String idCard = "CanWithdrawPopHandle";
    /**
     * Holds the total as text from the last openPop that got past its zero check. This component
     * only writes it.
     */
    protected String money = "0";
    /**
     * Set to "alipay" or "wechat" by a payment click. sendApplyMsg maps any value other than
     * "wechat", including this initial empty string, to the Alipay platform name.
     */
    protected String typeKey = "";


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        // Each handler is tried in turn, and the first one that returns true stops the chain. The
        // result is false when no handler claims the message.
        boolean isHandle = false;
        if (!isHandle)
        {
            isHandle = canWithdrawPopOpenMsgHandle(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = closeMsgHanlde(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = clickMsgHanlde(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = downloadSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = downloadErrorMsgHandle(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = downloadErrorRetryMsgHandle(id, msg, parameter);
        }
        if (!isHandle)
        {
            isHandle = accountVerifySucMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /**
     * 提现弹窗开启消息处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean canWithdrawPopOpenMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if (msg.equals("CanWithdrawPopMsg"))
        {
            openPop();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 关闭消息处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean closeMsgHanlde(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if (id.equals("提现提示弹窗-关闭按钮") && msg.equals("MSG_CLICK"))
        {
            closePop();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 点击消息处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean clickMsgHanlde(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if (msg.equals("MSG_CLICK"))
        {
            // typeKey is stored before the verify message goes out, because that message carries
            // it and sendApplyMsg reads it again after verification succeeds.
            if (id.equals("提现提示弹窗-内容层-支付宝提现按钮"))
            {
                typeKey = "alipay";
                sendOpenAccountVerifyPopMsg();
                isHandle = true;
            }
            if (id.equals("提现提示弹窗-内容层-微信提现按钮"))
            {
                typeKey = "wechat";
                sendOpenAccountVerifyPopMsg();
                isHandle = true;
            }
        }

        return isHandle;
    }

    /**
     * 下载数据成功处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean downloadSucMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if (id.equals(idCard))
        {
            boolean equals = msg.equals("DataSynchronizerUpload");
            try
            {
                // Returning false here lets a message under idCard that is not the upload result
                // reach the failure and verification-success handlers further down the chain.
                if (!equals)
                {
                    return isHandle;
                }
                // The parameter must be a String map holding errCode and errMsg. If the cast or
                // anything below throws, the empty catch ends the work and the message still
                // counts as handled.
                HashMap<String, String> map = (HashMap<String, String>) parameter;
                if (Objects.equals(map.get("errCode"), "10000"))
                {
                    StageWithdrawalDataQuery stageWithdrawalDataQuery = (StageWithdrawalDataQuery) Factoray.getInstance().getModel("StageWithdrawalDataQuery");
                    // Zeroing the total makes a later CanWithdrawPopMsg do nothing, because
                    // openPop returns early when the total is zero or less.
                    stageWithdrawalDataQuery.setTotalMoney(0.0F);
                    closePop();
                    Factoray.getInstance().getMsgObject().sendMessage("WithdrawRequsetStartMsg", "", "", "");
                    toastTips("提现申请成功");
                } else
                {
                    toastTips(map.get("errMsg"));
                }
            } catch (Exception e)
            {

            }

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 下载失败处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean downloadErrorMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;

        if (id.equals(idCard) && msg.equals("DataSynchronizerUploadFail"))
        {
            // The tip is keyed by idCard plus a suffix. Confirming it arrives as a PopProcess
            // message named with that key plus a confirm suffix, which downloadErrorRetryMsgHandle
            // handles.
            String customMsg = idCard + "_stateMachine_reuqest_error";
            netWorkErrTips(customMsg);
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 下载错误重试处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean downloadErrorRetryMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if (id.equals("PopProcess") && msg.equals(idCard + "_stateMachine_reuqest_error_确定消息"))
        {
            // The retry rebuilds the same request, and typeKey is still whatever the earlier
            // button click set.
            sendApplyMsg();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 个人信息验证成功处理
     *
     * @param id        组件ID
     * @param msg       消息体
     * @param parameter 参数
     */
    protected boolean accountVerifySucMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("AccountVerifySucMsg"))
        {
            sendApplyMsg();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 打开弹窗
     */
    private void openPop()
    {
        StageWithdrawalDataQuery stageWithdrawalDataQuery = (StageWithdrawalDataQuery) Factoray.getInstance().getModel("StageWithdrawalDataQuery");
        // A total of zero or less leaves the popup closed and money untouched. For example, a
        // total of 0.0 after a successful apply stops here.
        if (stageWithdrawalDataQuery.getTotalMoney() <= 0)
        {
            return;
        }
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage("提现提示弹窗");
        // The float goes through string conversion, so a total of 12.5F is stored as "12.5" and
        // shown in the label as +12.5元.
        money = String.valueOf(stageWithdrawalDataQuery.getTotalMoney());
        UITextView moneyView = (UITextView) Factoray.getInstance().getUiObject().getControl("提现提示弹窗-内容层-奖励金额");
        moneyView.setText("+" + stageWithdrawalDataQuery.getTotalMoney() + "元");
    }

    /**
     * 关闭弹窗
     */
    private void closePop()
    {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage("提现提示弹窗");
    }

    /**
     * 发送申请消息
     */
    protected void sendApplyMsg()
    {
        // Builds an upload sync to StageWithdrawalController.stageWithdrawalApply on the second
        // request domain, with paymentPlatform as its only added parameter. The result is routed
        // back under idCard to the success and failure handlers.
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");

        //整合请求数据
        dataSyncTool.init().setSyncIdCard(idCard)
                .addParameter("paymentPlatform", (typeKey.equals("wechat") ? "云账户微信" : "云账户支付宝"))
                .setSyncInfo("StageWithdrawalController", "stageWithdrawalApply")
                .setSyncType("upload")
                .setCustomSyncUrl(softInfo.getRequestDoMain2())
                .startSync();
    }

    /**
     * 发送开启信息验证弹窗消息
     */
    protected void sendOpenAccountVerifyPopMsg()
    {
        // The map gives the verify popup the reply id, the scene and the platform.
        // accountVerifySucMsgHandle listens for AccountVerifySucMsg under this same idCard.
        HashMap<String, String> map = new HashMap<>();
        map.put("idCard", idCard);
        map.put("sceneKey", "withdraw");
        map.put("typeKey", typeKey);
        Factoray.getInstance().getMsgObject().sendMessage("OpenAccountVerifyPopMsg", "", "", map);
    }
}
