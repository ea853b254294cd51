package com.frame.abs.business.controller.userData.helper.component;

import com.frame.abs.business.CommonMacroManage;
import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.model.UserData;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.AnswerTool;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;

/**
 * <h1>描述: </h1><br>
 *      用户余额请求：重新拉取用户数据，刷新首页余额和提现提示
 */
public class AccountMoneyRequestHandle extends ComponentBase {

    protected String idCard = "AccountMoneyRequestHandle";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(!isHandle) isHandle = requestMsgHandle(id,msg,parameter);

        if(!isHandle) isHandle = downloadSucMsgHandle(id,msg,parameter);

        return isHandle;
    }

    protected boolean requestMsgHandle(String idCard, String msg, Object parameter) {
        boolean isHandle = false;

        if(msg.equals(CommonMacroManage.ACCOUNT_MONEY_REQUEST_MSG)){
            DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
            dataSyncTool.init().setSyncIdCard(this.idCard).setModelKey(UserData.objKey).setSyncType("upload").startSync();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean downloadSucMsgHandle(String idCard, String msg, Object parameter) {
        boolean isHandle = false;

        if(idCard.equals(this.idCard) && msg.equals("DataSynchronizerUpload")){
            AnswerTool answerTool = (AnswerTool) Factoray.getInstance().getTool(BzDefine.AnswerTool);
            answerTool.updateUserInfo();
            isHandle = true;
        }

        return isHandle;
    }
}
