/*
 * An EditText-backed text view that adds hint text, hint color and an input-type code to
 * UITextView. The JSON init stores these through setters. The copy-based init overloads run
 * cloneAttr before and after creating the EditText, so the second pass reaches the new widget
 * through the setters' m_pView checks. getText reads the live widget when one exists.
 */
package com.seltarel.land.ui.iteration.control;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;

import org.json.JSONObject;

public class UIEditTextView extends UITextView {

	public UIEditTextView() {

	}
	
	@Override
	public boolean init(JSONObject json)			//重写
	{
		if(json == null)
		{
			return false;
		}	

		if(super.init(json) == false)
		{
			return false;
		}

		// optString gives "" for a missing key, so the hint ends up empty either way.
		String warnText = json.optString("warn_text");
		if(warnText == null || warnText.equals(""))
		{
			//为""
			warnText = "";
		}
		setWarnText(warnText);
		String textColor = json.optString("text_color");
		if(textColor==null || textColor.equals(""))
		{
			// The default color has alpha 00, so the hint is transparent unless the JSON sets a
			// color.
			textColor = "#00ffffff";
		}
		setWarnTextColor(textColor);

		// A missing key gives 0, which setWarnTextType maps to normal text.
		int iType = json.optInt("warn_text_type");
		setWarnTextType(iType);
		return true;
	}


	@Override
	public boolean init(UIBaseView ppage, String szViewModeKey)			//重写
	{

		setViewModeKey(szViewModeKey);				//设置本对象显示模式键值
		setModeKey(ppage.getKey());
		// Runs while the EditText is not yet built, copying only fields; the call after creation
		// pushes hint, color and type into the widget.
		cloneAttr(ppage);				//将ppage复制到本对象
		m_pView = new EditText(EnvironmentTool.getInstance().getActivity());
		// Passing null removes the EditText's default background drawable.
		m_pView.setBackground(null);
		m_pCurrentView = m_pView;
		m_pTextView = (TextView) m_pCurrentView;

		cloneAttr(ppage);
		if (szViewModeKey != null)
		{
			String szKey = "";
			szKey = ppage.getModeKey();
			szKey += ("_" + szViewModeKey);
			setKey(szKey);
		}

		return true;
	}

	@Override
	public boolean init(UIBaseView ppage, String szViewModeKey, boolean bCreate)			//重写
	{

		setViewModeKey(szViewModeKey);				//设置本对象显示模式键值
		setModeKey(ppage.getKey());
		cloneAttr(ppage);				//将ppage复制到本对象

		if (bCreate) {
			m_pView = new EditText(EnvironmentTool.getInstance().getActivity());

			m_pView.setBackground(null);
			m_pCurrentView = m_pView;
			m_pTextView = (TextView) m_pCurrentView;

			cloneAttr(ppage);
		}
		// Builds the key as the source's mode key, "_" and the view mode key; a null view mode key
		// leaves it unchanged.
		if (szViewModeKey != null)
		{
			String szKey = "";
			szKey = ppage.getModeKey();
			szKey += ("_" + szViewModeKey);
			setKey(szKey);
		}

		return true;
	}

	@Override
	public boolean init(UIBaseView ppage)			//重写
	{
		setModeKey(ppage.getKey());
		cloneAttr(ppage);

		m_pView = new EditText(EnvironmentTool.getInstance().getActivity());
		m_pView.setBackground(null);

		m_pCurrentView = m_pView;
		m_pTextView = (TextView) m_pCurrentView;

		cloneAttr(ppage);				//将ppage复制到p对象

		return true;
	}
	
	
	/**
	 * These equal Android InputType flag combinations; for example, 129 is text class plus
	 * password variation.
	 */
	public static final int TYPE_NORMAL = 1;			//正常类型
	public static final int TYPE_NUMBER = 2;			//数字
	public static final int TYPE_PHONE = 3;			//手机号
	public static final int TYPE_PASSWORD = 129;			//密码
	public static final int TYPE_PASSWORD_SHOW = 145;			//可见密码
	public static final int TYPE_EMAIL = 33;			//邮箱

	protected int m_iWarnTextType = 1;					//输入类型
	protected String m_pWarnTextColor = null;			//提示文字颜色
	protected String m_szWarnText = null;			//文本提示内容

	//获取默认值
	public String getWarnText()
	{
		return this.m_szWarnText;
	}

	//设置默认值
	public void setWarnText(String warnString) 
	{
		m_szWarnText = warnString;

		if (m_pView != null) {
			((EditText)m_pView).setHint(m_szWarnText);
		}
	}

	/**
	 * Returns the live widget text when a view exists, otherwise the stored base-class text.
	 */
	public String getText()
	{
		String str = "";
		if (m_pView != null) 
		{
			str = ((EditText)m_pView).getText().toString();
			return str;
		}
		return m_szText;
	}

	public String getWarnTextColor()
	{
		return this.m_pWarnTextColor;
	}


	//设置默认值
	public void setWarnTextColor(String warnColor) 
	{
		// Parse failures, including a null color, are caught and logged; the hint color then stays
		// as it was.
		m_pWarnTextColor = warnColor;
		if (m_pView != null) {
			try
			{
				((EditText)m_pView).setHintTextColor(Color.parseColor(m_pWarnTextColor));
			}catch (Exception e){
				((UILogManagement) FactoryUI.getInstance()
						.getBussiness(UIKeyDefine.UILogManagement))
						.LogPrintln("UIEditTextView", "setWarnTextColor",
								this.getKey(), "1", e.toString());
			}
			

		}
	}

	public int getWarnTextType()
	{
		return this.m_iWarnTextType;
	}

	public void setWarnTextType(int warnType) 
	{
		int iType = TYPE_NORMAL;
		// Config codes differ from the constants: code 2 gives TYPE_PHONE (3) and code 4 gives
		// TYPE_NUMBER (2). Unknown codes fall back to normal text.
		switch (warnType) {
		case 1:
			iType = TYPE_NORMAL;
			break;
		case 2:
			iType = TYPE_PHONE;
			break;
		case 3:
			iType = TYPE_EMAIL;
			break;
		case 4:
			iType = TYPE_NUMBER;
			break;
		case 5:
			iType = TYPE_PASSWORD;
			break;
		case 6:
			iType = TYPE_PASSWORD_SHOW;
			break;

		default:
			iType = TYPE_NORMAL;
			break;
		}

		// The raw config code is stored, not the mapped type, so cloneAttr and updatePageAttr can
		// map it again.
		m_iWarnTextType = warnType;

		if (m_pView != null) {
			((EditText)m_pView).setInputType(iType);
		}
	}


	/**
	 * 函数名称 : void updatePageAttr(UIBaseView ppage)
	 * 备注 : 更新属性值  
	 */
	public boolean updatePageAttr(UIBaseView ppage)
	{
		if(ppage == null){
			return false;
		}
		super.updatePageAttr(ppage);

		UIEditTextView page = (UIEditTextView)ppage;
		setWarnTextType(page.getWarnTextType()); 
		setWarnText(page.getWarnText());
		setWarnTextColor(page.getWarnTextColor());
		return true;
	}

	public boolean cloneAttr(UIBaseView ppage)
	{
		if(ppage == null)
		{
			return false;
		}
		super.cloneAttr(ppage);

		UIEditTextView page = (UIEditTextView)ppage;
		setWarnTextType(page.getWarnTextType()); 
		setWarnText(page.getWarnText());
		setWarnTextColor(page.getWarnTextColor());

		return true;
	}


	/**
	 * 函数名称 : void delete()
	 * 函数简介 : 函数释放对象
	 */
	public boolean delete(){

		boolean ret = super.delete();
		return ret;
	}
}
