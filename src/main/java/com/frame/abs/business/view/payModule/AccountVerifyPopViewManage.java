/*
 * Fills the real-name payment check popup: openPop and closePop show and hide it by code, simple
 * setters write the title, tips icon and submit button text, and setList rebuilds the list of
 * account checks. Each PaymentInfoCheck becomes one list item built from a template, and
 * setItemData then reaches that item's inner controls by joining a template control code, an
 * underscore and the item's mode object key. Controls are looked up and cast without null checks,
 * so every code must resolve to a control of the cast type when these methods run.
 */
package com.frame.abs.business.view.payModule;

import com.frame.abs.business.model.payModule.PaymentInfoCheck;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

public class AccountVerifyPopViewManage {

	public final static String popUiCode = "实名打款检测弹窗";
	public final static String titleUiCode = "实名打款检测弹窗-内容层-标题";
	public final static String tipsIconUiCode = "实名打款检测弹窗-内容层-提示图标";
	public final static String  uploadBtnUiCode= "实名打款检测弹窗-内容层-提交按钮";
	public final static String listUiCode = "实名打款检测列表";
	public final static String modeUiCode = "实名打款检测列表模板";
	public final static String modeTopIconUiCode = "实名打款检测列表模板-上-状态图标";
	public final static String modeTopDataUiCode = "实名打款检测列表模板-上-数据";
	public final static String modeWechatUiCode = "实名打款检测列表模板-上-微信图标";
	public final static String modeToChangeUiCode = "实名打款检测列表模板-下";
	public final static String modeBottomTipsUiCode = "实名打款检测列表模板-下-提示文本";
	public final static String modeBottomToChangeUiCode = "实名打款检测列表模板-下-去修改"; 
	public final static String closeButtonUiCode = "实名打款检测弹窗";
	
	public static void openPop(){
		UIManager uiManage = (UIManager)Factoray.getInstance().
									getUiObject().
									getBussiness(UIKeyDefine.UIManager);
		uiManage.openPage(popUiCode);
	}
	
	public static void closePop(){
		UIManager uiManage = (UIManager)Factoray.getInstance().
									getUiObject().
									getBussiness(UIKeyDefine.UIManager);
		uiManage.closePage(popUiCode);	
	}
	
	public static void setIcon(String iconUrl){
		UIImageView iconView = (UIImageView)Factoray.getInstance().
				getUiObject().
				getControl(tipsIconUiCode);
		iconView.setOnlinePath(iconUrl);
	}
	
	public static void setTitle(String title){
		UITextView titleView =  (UITextView)Factoray.getInstance().
				getUiObject().
				getControl(titleUiCode);
		titleView.setText(title);
	}
	public static void setBottomButtonDes(String des){
		UIButtonView button = (UIButtonView)Factoray.getInstance().
					getUiObject().
					getControl(uploadBtnUiCode);
		button.setText(des);
	}
	
	/**
	 * Clears the list, then adds one item per distinct account info type: an entry whose type is
	 * already present is skipped, so for types A, B, A only the first A and B appear. updateList
	 * runs once after all additions. A null list throws NullPointerException.
	 */
	public static void setList(ArrayList<PaymentInfoCheck> list){
		UIListView listView = (UIListView)Factoray.getInstance().
				getUiObject().
				getControl(listUiCode);
		listView.removeAll();
		for(int i = 0;i < list.size(); ++i){
			PaymentInfoCheck paymentInfoCheckn = list.get(i);
			if(!listView.isInList(paymentInfoCheckn.getAccountInfoType())){
				// The entry itself is stored as the item's data, and the returned ItemData
				// supplies the key that addresses the new item's controls.
				ItemData itemData = listView.addItem(paymentInfoCheckn.getAccountInfoType(), modeUiCode, paymentInfoCheckn);
				setItemData(itemData.getModeObjKey(),paymentInfoCheckn);
			}
		}		
		listView.updateList();
	}

	/**
	 * The change row's visibility is set for every entry, while the tips text and change-button
	 * text are written only for failing checks; a passing entry leaves those controls at their
	 * template values.
	 */
	protected static void setItemData(String szKey,PaymentInfoCheck paymentInfoCheck){
		setAccountInfo(szKey,paymentInfoCheck.getAccountInfo());
		setAccountIcon(szKey,paymentInfoCheck.getAccountIconUrl());
		setStateIcon(szKey,paymentInfoCheck.getStateUrl());
		toChangeData(szKey,paymentInfoCheck.isPass());
		if(paymentInfoCheck.isPass() == false){
			setAccountTips(szKey, paymentInfoCheck.getErrorInfoDesc());
			setToChangeDes(szKey, paymentInfoCheck);		
		}

	}

	/**
	 * Example: for an item whose mode object key is k, the control looked up is modeToChangeUiCode
	 * followed by "_k".
	 */
	protected static void toChangeData(String szKey,boolean isPass){
		UIBaseView toChangeView = Factoray
				.getInstance()
				.getUiObject()
				.getControl(modeToChangeUiCode + "_" + szKey);
		// show mode 3 hides the change row, 1 shows it
		toChangeView.setShowMode(isPass? UIBaseView.SH_CLOSE : UIBaseView.SH_SHOW);
	}

	protected static void setAccountInfo(String szKey,String info){
		UITextView infoView = (UITextView) Factoray.getInstance().getUiObject().getControl(modeTopDataUiCode + "_" + szKey);
		infoView.setText(info);
	}

	protected static void setAccountIcon(String szKey,String url){
		UIImageView iconViewImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(modeWechatUiCode + "_" + szKey);
		iconViewImageView.setOnlinePath(url);
	}

	protected static void setStateIcon(String szKey,String iconUrl){
		UIImageView iconView = (UIImageView) Factoray.getInstance().getUiObject().getControl(modeTopIconUiCode + "_" + szKey);
		iconView.setOnlinePath(iconUrl);
	}

	protected static void setAccountTips(String szKey,String tips){
		UITextView tipsView = (UITextView) Factoray.getInstance()
				.getUiObject()
				.getControl(modeBottomTipsUiCode +  "_" + szKey);
		tipsView.setText(tips);
	}

	/**
	 * The whole PaymentInfoCheck is attached as user data, so code handling this control can read
	 * back which account entry it belongs to.
	 */
	protected static void setToChangeDes(String szKey,PaymentInfoCheck paymentInfoCheck){
		UITextView toChangeView = (UITextView) Factoray.getInstance().
				getUiObject().
				getControl(modeBottomToChangeUiCode + "_" + szKey);
		toChangeView.setText(paymentInfoCheck.getToChangeBtnDesc());
		toChangeView.setUserData(paymentInfoCheck);
	}
}
