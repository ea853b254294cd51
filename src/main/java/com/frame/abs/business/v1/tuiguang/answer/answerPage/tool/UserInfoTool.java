/*
 * Copies user account data from shared models into the answer page's views: the balance from
 * PersonInfoRecord goes to UserInfoView, and the withdrawal warning data goes to
 * UserWithdrawInfoView. It can also start the reward animation, and it can send a message to open
 * the withdraw page. The setters look up their model and view from Factoray each time they are
 * called, so they show whatever the models hold at that moment.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.tool;

import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.withdrawalWarnDataManage.WithdrawalWarnData;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.UserInfoView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.UserWithdrawInfoView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;

public class UserInfoTool extends ToolsObjectBase {
    /**
     * 设置用户金币信息
     */
    public void setUserGold(){
    	PersonInfoRecord record = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
    	double gold = record.getBalance();
    	UserInfoView infoView = (UserInfoView)Factoray.getInstance().getViewObj(BzDefine.UserInfoView);
    	// The double is turned into text by string concatenation, so it takes Java's default form,
    	// e.g. 12.5 shows as "12.5" and 3 shows as "3.0".
    	infoView.setUserGold(""+gold);
    }
    
    public void setUserTxWarn(){
    	WithdrawalWarnData data = (WithdrawalWarnData)Factoray.getInstance().getModel(BzDefine.WithdrawalWarnData);
    	// If the warning model is not registered, the view keeps what it had.
    	if(data==null){
    		return;
    	}
    	UserWithdrawInfoView userWithdrawInfoView = (UserWithdrawInfoView)(Factoray.getInstance().getViewObj(BzDefine.UserWithdrawInfoView));
    	userWithdrawInfoView.setUserGold(data);
    }
    
    /**
     * Only sends the message; the page is opened by whoever handles OPEN_WITHDRAW_PAGE.
     */
    public void openWithdrawPage(){
    	Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_WITHDRAW_PAGE,"","", this);
    }
    
    /**
     * 显示领取奖励动画
     */
    public void openRewoardAnimation() {
    	UserInfoView userInfoView = (UserInfoView)Factoray.getInstance().getViewObj(BzDefine.UserInfoView);
    	userInfoView.openRewardAnimation();
    }
}
