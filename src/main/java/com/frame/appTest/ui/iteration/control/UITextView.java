/*
 * Shows text in an Android TextView and keeps every display setting (text, size, color, line
 * spacing, alignment flags, bold) in fields. Each setter stores its value first and pushes it to
 * the TextView only when one exists. That lets init call cloneAttr once before creating the view,
 * to record values, and once after, to apply them. Settings come from JSON through
 * init(JSONObject), or from another UITextView through cloneAttr and updatePageAttr. Any alignment
 * flag change rebuilds the combined gravity through updateGravity.
 */
package com.frame.appTest.ui.iteration.control;

import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

//ui 文本显示框
public class UITextView  extends UIBaseView
{
    protected String    m_szText        			= null;// 文本显示框显示的内容
    protected int       m_iFontSize     			= 0;// 文本大小
    protected String    m_pFontColor    			= null;// 字体颜色(可以为透明)
    protected int       m_iLineSpacing  			= 0;// 行间距
	/**
	 * Alignment flags are not exclusive; updateGravity ORs together every one that is set.
	 */
	protected boolean	m_bIsCenter					= false;
	protected boolean	m_bIsTop					= false;
	protected boolean	m_bIsLeft					= false;
	protected boolean	m_bIsRight					= false;

	protected boolean 	isBold						= false;
	/**
	 * Stays null until an init overload creates the view; every setter checks it so it can be
	 * called earlier.
	 */
	protected TextView  m_pTextView                 = null;   
	protected boolean	m_bIsBottom					= false;
    public UITextView()
    {
    	super();
    }
    
    public String getText() {
        return m_szText;
    }

    public void setText(String szText) {
        m_szText = szText;
    	if( m_pTextView != null )
    	{
    		// Empty text clears the view but still keeps the stored value unchanged.
    		if(SystemTool.isEmpty( m_szText ) )
    		{
    			m_pTextView.setText("");
    			return;
    		}

			// "/n" 在显示时换成换行符,保存的原文不变
			String[] contextArray = m_szText.split("/n");
			if(contextArray.length > 1){
				String context = "";
				for (int i = 0; i < contextArray.length; i++) {
					context += contextArray[i] + "\n";
				}
				szText = context;
			}

    		m_pTextView.setText( szText );
    	}
    }

    public int getFontSize() {
        return m_iFontSize;
    }

    public void setFontSize(int iFontSize) {
        m_iFontSize = iFontSize;
    	if( m_pTextView != null )
    	{
    		// The stored size is divided by 3, converted from dp to pixels, and applied in pixel
    		// units, so a size of 48 becomes 16dp before conversion.
    		int isize = EnvironmentTool.getInstance().dp2px(m_iFontSize/3f);
    		m_pTextView.setTextSize( TypedValue.COMPLEX_UNIT_PX,isize );
    	}
    }

	public boolean isBold() {
		return isBold;
	}

	public void setBold(boolean bold) {
		isBold = bold;
		// Passing false only records the flag; the paint's fake-bold setting is left as it was.
		if(!isBold) return;
		if(m_pTextView != null){
			TextPaint tp = m_pTextView.getPaint();
			tp.setFakeBoldText(true);
		}
	}

	public String getFontColor() {
        return m_pFontColor;
    }

    public void setFontColor(String szFontColor) {
        m_pFontColor = szFontColor;
    	if( m_pTextView != null )
    	{
    		// A string Color.parseColor cannot parse is logged and the previous text color stays.
    		try
    		{
    			int iFontColor = Color.parseColor(m_pFontColor);
    			m_pTextView.setTextColor( iFontColor );
    		}
    		catch(Exception  ex)
    		{
    			SystemTool.LogException(ex);
    		}
    	}
    }

    public int getLineSpacing() {
        return m_iLineSpacing;
    }

    public void setLineSpacing(int iLineSpacing)
    {
        m_iLineSpacing = iLineSpacing;  
    	if( m_pTextView != null )
    	{
			// Scaled like the font size (value/3 as dp, then pixels) and used as extra spacing
			// added to each line; the multiplier of 1 keeps the default line height.
			int add = EnvironmentTool.getInstance().dp2px(m_iLineSpacing/3f);
    		float mult = 1.0f;
        	m_pTextView.setLineSpacing(add, mult);
    	}
    }
    
	public boolean isCenter() {
		return m_bIsCenter;
	}

	public void setCenter(boolean bIsCenter) {
		m_bIsCenter = bIsCenter;
		updateGravity();
	}
	
	public boolean isTop() {
		return m_bIsTop;
	}

	public void setTop(boolean bIsTop) {
		m_bIsTop = bIsTop;
		updateGravity();
	}
	
	public boolean isLeft() {
		return m_bIsLeft;
	}

	public void setLeft(boolean bIsLeft) {
		m_bIsLeft = bIsLeft;
		updateGravity();
	}

	public boolean isRight() {
		return m_bIsRight;
	}

	public void setRight(boolean bIsRight) {
		m_bIsRight = bIsRight;
		updateGravity();
	}



	public boolean isBottom() {
		return m_bIsBottom;
	}

	public void setBottom(boolean bIsBottom) {
		m_bIsBottom = bIsBottom;
		updateGravity();
	}

	//初始话显示UI的窗口控件
	@Override
    public boolean init(UIBaseView pUiView,String szViewKey,boolean bCratView)
    {
		// Both keys are set before cloneAttr so the copied attributes land on a control that
		// already has its identity.
		super.setViewModeKey(szViewKey);
		this.setModeKey(pUiView.getKey());

		// pUiView must be a UITextView, because cloneAttr casts it; the first call only fills
		// fields, since no TextView exists yet.
		this.cloneAttr( pUiView );

		// Without view creation the control only holds attributes, and setters keep skipping the
		// view.
		if( bCratView )
		{
			m_pView = new TextView( EnvironmentTool.getInstance().getActivity() );
			m_pCurrentView         = m_pView;
			m_pTextView            = (TextView) m_pCurrentView;

	    	//本类属性同步
	    	this.cloneAttr( pUiView );

		}

    	if( szViewKey != null )
    	{
    		// The key joins the source's mode key and the view key, so "page" and "title" give
    		// "page_title".
    		String szKey = pUiView.getModeKey()+"_"+szViewKey;
    		super.setKey(szKey);
    	}

    	return true;
    }
	
	@Override
    public boolean init(UIBaseView pUiView,String szViewKey)
    {
		super.setViewModeKey(szViewKey);
		this.setModeKey(pUiView.getKey());

		this.cloneAttr( pUiView );

		// Same sequence as the three-argument overload with view creation always on.
		m_pView                = new TextView( EnvironmentTool.getInstance().getActivity() );
    	m_pCurrentView         = m_pView;
    	m_pTextView            = (TextView) m_pCurrentView;

    	//本类属性同步
    	this.cloneAttr( pUiView );

    	if( szViewKey != null )
    	{
    		String szKey = pUiView.getModeKey()+"_"+szViewKey;
    		super.setKey(szKey);
    	}

    	return true;
    }

	//初始话显示UI的窗口控件
	@Override
    public boolean init(UIBaseView pUiView)
    {
		super.setModeKey( pUiView.getKey() );
    	
    	this.cloneAttr( pUiView );
    	
    	m_pView                = new TextView( EnvironmentTool.getInstance().getActivity() );
    	m_pCurrentView         = m_pView;
    	m_pTextView            = (TextView) m_pCurrentView;
    	
    	//本类属性同步
    	this.cloneAttr( pUiView );
    	
    	return true;
    }

    /**
     * 用JSON配置对当前UI属性赋值
     * @param pJsonUI JSON配置
     * @return Bool
     */
	@Override
    public boolean init(JSONObject pJsonUI)
    {
    	if( pJsonUI == null )
    	{
    		return false;
    	}
    	
    	// Base attributes must load successfully before any text-specific key is read.
    	boolean isok = super.init(pJsonUI);
    	if(!isok)
    	{
    		return false;
    	}
    	

        String szTag = null;
        
		// optString yields "" for a missing key, so only "1" or "true" switches a flag on; this
		// method never switches one off.
		szTag = pJsonUI.optString( "gravity_right" );			
		if(szTag.equals("1") || szTag.equals("true"))
		{
			this.setRight(true);
		}

		szTag = pJsonUI.optString( "gravity_left" );			
		if(szTag.equals("1") || szTag.equals("true"))
		{
			this.setLeft(true);
		}
		
		szTag = pJsonUI.optString( "gravity_top" );			
		if(szTag.equals("1") || szTag.equals("true"))
		{
			this.setTop(true);
		}
		
		szTag = pJsonUI.optString( "gravity_bottom" );		
		if(szTag.equals("1") || szTag.equals("true"))
		{
			this.setBottom(true);
		}
		
		szTag = pJsonUI.optString( "gravity_center" );			
		if(szTag.equals("1") || szTag.equals("true"))
		{
			this.setCenter(true);
		}
		
        //更新显示内容
        szTag = pJsonUI.optString( "text" );
        if( szTag == null )
        {
        	szTag = "";
        }

		// Text is set before size and color; each setter works on its own TextView property, so
		// the order does not change the result.
		this.setText(szTag);

        //获取字体大小
		int iFontSize = pJsonUI.optInt( "text_size" );
		this.setFontSize(iFontSize);


        //获取字体颜色
		szTag = pJsonUI.optString( "text_color" );
		if( (szTag == null) ||
		    (szTag.equals("")==true)
		  )
		{
			// No color means fully transparent text rather than the TextView default.
			szTag = "#00ffffff";//设置为全透明
		}
    
        this.setFontColor(szTag);

        //获取行间距
        int iLineSpace = pJsonUI.optInt( "text_line_space" );
		this.setLineSpacing(iLineSpace);

		//获取字体是否加粗
		String isBold = new JsonTool().getString(pJsonUI,"isBold");
		isBold = pJsonUI.optString( "isBold" );
		// Unlike the gravity keys, bold is always set, so an absent key passes false.
		if(isBold.equals("1") || isBold.equals("true"))
		{
			this.setBold(true);
		}else{
			this.setBold(false);
		}
      
    	return true;
    }
    
	@Override
	public boolean updatePageAttr(UIBaseView uiAttr)
	{
		if( uiAttr == null )
		{
			return false;
		}

		super.updatePageAttr(uiAttr);
		// Same cast rule as cloneAttr: a non-UITextView argument throws ClassCastException after
		// the base update has already run.
		UITextView pUiAttr = (UITextView)uiAttr;
		this.setFontSize( pUiAttr.getFontSize() );
		this.setLineSpacing( pUiAttr.getLineSpacing() );
		this.setFontColor( pUiAttr.getFontColor() );
		this.setText( pUiAttr.getText() );

		this.setTop(pUiAttr.isTop());
		this.setBottom(pUiAttr.isBottom());
		this.setCenter(pUiAttr.isCenter());
		this.setLeft(pUiAttr.isLeft());
		this.setRight(pUiAttr.isRight());
		this.setBold(pUiAttr.isBold());

		return true;
	}

    /**
     * 克隆另一ui的属性
     * @param uiAttr 被克隆的ui
     * @return 参数为空时返回false
     */
	@Override
	public boolean cloneAttr(UIBaseView uiAttr)
	{
		// Returns false for null without touching any field.
		if( uiAttr == null )
		{
			return false;
		}

		super.cloneAttr(uiAttr);
		UITextView pUiAttr = (UITextView)uiAttr;
		this.setFontSize( pUiAttr.getFontSize() );
		this.setLineSpacing( pUiAttr.getLineSpacing() );
		this.setFontColor( pUiAttr.getFontColor() );
		this.setText( pUiAttr.getText() );
		this.setTop(pUiAttr.isTop());
		this.setBottom(pUiAttr.isBottom());
		this.setCenter(pUiAttr.isCenter());
		this.setLeft(pUiAttr.isLeft());
		this.setRight(pUiAttr.isRight());
		this.setBold(pUiAttr.isBold());

		return true;
	}

	/**
	 * 删除控件
	 */
	@Override
    public boolean delete()
    {
		return super.delete();
    }


	protected void updateGravity()
	{
		// Before a view exists, flags are only stored; the next init applies them through
		// cloneAttr.
		if( m_pView == null )
		{
			return;
		}


        // Flags are ORed, so center plus top gives Gravity.CENTER | Gravity.TOP.
        int  gravity = 0;
        if( m_bIsCenter )
        {
        	gravity |= Gravity.CENTER;
        }
        if( m_bIsBottom )
        {
        	gravity |= Gravity.BOTTOM;
        }
        if( m_bIsLeft )
        {
        	gravity |= Gravity.LEFT;
        }
        if( m_bIsRight )
        {
        	gravity |= Gravity.RIGHT;
        }
        if( m_bIsTop )
        {
        	gravity |= Gravity.TOP;
        }


        // With no flag set, -1 (all bits on) is passed to setGravity instead of 0.
        if( gravity == 0 )
        {
           	gravity = -1;
        }
        ((TextView)m_pView).setGravity(gravity);
	}
}
