/*
 * Wraps the UI controls of the verification popup, each addressed by a string code. It opens and
 * closes the popup through UIManager and reads the name and ID text fields. The agreement flag is
 * kept in the checkbox image's user data, and it switches between two mutually exclusive title
 * layers. Every method fetches its controls fresh from the UI object, so the class holds no state
 * besides the codes.
 */
package com.frame.abs.business.v1.tuiguang.popWindow.realNameAuth.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class RealNameAuthPage extends BusinessViewBase{
	/**
	 * <p>提现认证弹框代码</p>
	 */
	public static String TX_CERTIFICATION_PAGE_CODE = "提现认证弹窗";
	
	/**
	 *<p> 姓名输入框</p>
	 */
	public static String NAME_CODE = "实名认证弹窗-内容层-姓名输入框";
	
	/**
	 *<p> 身份证号输入框</p>
	 */
	public static String ID_CARD_CODE = "实名认证弹窗-内容层-身份证号码输入框";
	
	/**
	 *<p> 申请认证按钮</p>
	 */
	public static String APPLY_CERTIFICATION_BUTON_CODE = "提现认证弹窗-内容层-提交按钮";
	
	/**
	 *<p> 同意勾选按钮</p>
	 */
	public static String SELECT_XY_BUTTON_CODE = "提现认证弹窗-内容层-同意勾选";
	
	/**
	 *<p>关闭按钮</p>
	 */
	public static String CLOSE_BUTTON_CODE = "提现认证弹窗";
	
	/**
	 * <p>协议文本2的代码</p>
	 */
	public static String XY_BUTTON_CODE = "提现认证弹窗-内容层-同意勾选层-文本2";
	
	/**
	 * <p>重新提交的代码</p>
	 */
	public static String RE_SUBMIT_CODE = "提现认证弹窗-内容层-标题层-重新提交标题层";
	
	/**
	 * <p>默认认证标题层</p>
	 */
	public static String SUBMIT_CODE = "提现认证弹窗-内容层-标题层-默认认证标题层";
	
	/**
	 * <p>打开弹框</p>
	 */
	public void openPage() {
		SystemTool.LogWarn("打开提现认证弹窗");
		// The UIManager business object is fetched on each call instead of being cached.
		UIManager UIManager = (UIManager)(Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));
		UIManager.openPage(this.TX_CERTIFICATION_PAGE_CODE);
	}
	
	/**
	 * <p>关闭弹框</p>
	 */
	public void closePage() {
		UIManager UIManager = (UIManager)(Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager));
		UIManager.closePage(this.TX_CERTIFICATION_PAGE_CODE);
	}
	
	/**
	 * <p>获取是否同意协议按钮是否选中</p>
	 * @return true-同意;false-不同意
	 */
	public boolean getSelectAgreement() {
		//获取选择框的点击记录
		UIImageView imageView = (UIImageView)Factoray.getInstance().getUiObject().getControl(SELECT_XY_BUTTON_CODE);
		// User data is the only store of the agreement flag. Null means it was never set and is
		// read as not agreed; otherwise the stored Boolean is unboxed.
		Object object = imageView.getUserData();
		if(object==null) {
			return false;
		}else {
			return (boolean)object;
		}
	}
	
	/**
	 * <p>设置是否同意协议按钮</p>
	 * @param isSelect true-同意;false-不同意
	 */
	public void setSelectAgreement(boolean isSelect) {
		//获取选择框的点击记录
		UIImageView imageView = (UIImageView)Factoray.getInstance().getUiObject().getControl(SELECT_XY_BUTTON_CODE);
		
		// The flag is stored before the image is changed, so a later getSelectAgreement returns
		// the new state.
		imageView.setUserData(isSelect);
		
		// Resource 0 is used for false and resource 1 for true. For example,
		// setSelectAgreement(true) stores true and shows resource 1.
		String path = imageView.getResource(0);
		if(isSelect) {
			path = imageView.getResource(1);
		}
		imageView.setImagePath(path);
	}
	
	/**
	 * <p>获取姓名输入框的当前用户输入的值</p>
	 * @return 用户输入的值
	 */
	public String getName() {
		// Returns the raw text without trimming, so a whitespace-only entry comes back as
		// non-empty.
		UITextView imageView = (UITextView)Factoray.getInstance().getUiObject().getControl(NAME_CODE);
		
		return imageView.getText();
	}
	
	/**
	 * <p>显示重新提交的标题层</p>
	 */
	public void showResubmitName() {
		UIPageBaseView SUBMIT = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(SUBMIT_CODE);
		UIPageBaseView RE_SUBMIT = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(RE_SUBMIT_CODE);
		
		// Exactly one of the two title layers is shown. showSubmitName sets the opposite modes.
		RE_SUBMIT.setShowMode(UIBaseView.SH_SHOW);
		SUBMIT.setShowMode(UIBaseView.SH_CLOSE);
	}
	
	
	/**
	 * <p>显示默认认证的标题层</p>
	 */
	public void showSubmitName() {
		UIPageBaseView SUBMIT = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(SUBMIT_CODE);
		UIPageBaseView RE_SUBMIT = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(RE_SUBMIT_CODE);
		
		RE_SUBMIT.setShowMode(UIBaseView.SH_CLOSE);
		SUBMIT.setShowMode(UIBaseView.SH_SHOW);
	}
	
	/**
	 * <p>获取身份证号输入框的当前用户输入的值</p>
	 * @return 用户输入的值
	 */
	public String getCard() {
		UITextView imageView = (UITextView)Factoray.getInstance().getUiObject().getControl(ID_CARD_CODE);
		
		return imageView.getText();
	}
}
