/*
 * Wraps an Android TextView as a configurable UI element. Text, size, color, line spacing, line
 * cap, boldness and edge alignment are cached in fields and pushed to the TextView whenever one
 * has been created. Values arrive from a JSON page description through init(JSONObject), or are
 * copied from another UITextView template by cloneAttr and updatePageAttr, which run every setter
 * in turn. The template-based init overloads call cloneAttr once before the TextView exists, which
 * only fills the fields, and again after creating it, which applies them to the view.
 * updateGravity folds the five alignment flags into one gravity value.
 */
package com.frame.abs.ui.iteration.control;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class UITextView extends UIBaseView
{

    // 文字
    protected String m_szText = null;
    
    /**
     * Styled text kept apart from m_szText; when non-null it wins over the plain string during
     * cloning and page updates.
     */
    protected SpannableStringBuilder m_pSpannableStringBuilder = null;
    
    // 文字大小
    protected int m_iFontSize = 0;
    
    // 字体颜色
    protected String m_pFontColor = null;
    
    /**
     * Raw spacing value as configured; setLineSpacing converts it only when applying it to the
     * view.
     */
    protected int m_iLineSpacing = 0;
    
    /**
     * The five alignment flags are only combined in updateGravity, so each one's setter recomputes
     * gravity from all of them.
     */
    protected boolean m_bIsCenter = false;

    protected boolean m_bIsTop = false;

    protected boolean m_bIsLeft = false;

    protected boolean m_bIsRight = false;
    /**
     * Once the paint has been made fake-bold, setting this flag to false does not undo it.
     */
    protected boolean isBold = false;
    
    // 多行文本显示
    protected int textMutiCount = 0;

    // 文本显示控件
    protected TextView m_pTextView = null;
    
    protected boolean m_bIsBottom = false;
    
    public int getTextMutiCount() {
		return textMutiCount;
	}

    //设置多行文本显示
	public void setTextMutiCount(int textMutiCount) {
		this.textMutiCount = textMutiCount;
		// A count of zero is stored but leaves the view's current line limit and ellipsizing as
		// they are.
		if(m_pTextView!=null&&textMutiCount!=0){
			 // valueOf("END") resolves to TruncateAt.END, so text past the last allowed line ends
			 // in an ellipsis.
			 m_pTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			 m_pTextView.setMaxLines(this.textMutiCount);
		}
	}

	public String getText()
    {
        return m_szText;
    }
    
    public void setText(String szText)
    {
        // The raw string is stored before splitting, so getText returns it with its "/n" markers
        // intact.
        this.m_szText = szText;
        if (null != m_pTextView)
        {
        	if(SystemTool.isEmpty(m_szText)){
        		m_pTextView.setText("");
        	}else{
        		// 显示的文本，解析： /n 进行换行
                String[] szTemp = m_szText.split("/n");
                String szText_ = "";
                if(szTemp.length>1){
                	for(int i=0;i<szTemp.length;i++){
                		szText_+=szTemp[i]+"\n";
                	}
                }else{
                	szText_=szText;
                }
                m_pTextView.setText(szText_);
        	}
            
        }
    }

    public void setText(SpannableStringBuilder text) {
        // m_szText is left as it was; the two text forms are stored separately.
        this.m_pSpannableStringBuilder = text;
        if(null != m_pTextView) {
            // LinkMovementMethod lets clickable spans in the builder react to taps; without it
            // they render but do nothing.
            m_pTextView.setMovementMethod(LinkMovementMethod.getInstance());
            m_pTextView.setText(text, TextView.BufferType.SPANNABLE);
        }
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return m_pSpannableStringBuilder;
    }
    
    public int getFontSize()
    {
        return m_iFontSize;
    }
    
    public void setFontSize(int iFontSize) {
    	// The stored size is the scaled one, and getFontSize returns it as is. The cast to int
    	// drops any fraction, so 15 with a factor of 1.5 gives 22. The view receives it in pixels.
    	m_iFontSize = (int) (iFontSize * scaleScreen);
        if (null != m_pTextView)
        {
            m_pTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_iFontSize);
        }
    }
    
    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
        // Only ever turns fake bold on; false just records the flag.
        if (isBold && m_pTextView != null) {
            m_pTextView.getPaint().setFakeBoldText(true);
        }
    }

    public String getFontColor()
    {
        return m_pFontColor;
    }
    
    public void setFontColor(String pFontColor)
    {
        m_pFontColor = pFontColor;
        if (null != m_pTextView)
        {
            try
            {
                // Any failure inside parseColor, such as an unrecognized string, is swallowed and
                // the previous text color stays on the view.
                m_pTextView.setTextColor(Color.parseColor(m_pFontColor));
            }
            catch (Exception e)
            {
            }
        }
    }
    
    public int getLineSpacing()
    {
        return m_iLineSpacing;
    }
    
    public void setLineSpacing(int iLineSpacing)
    {
        m_iLineSpacing = iLineSpacing;
        if (null != m_pTextView)
        {
            // 行间距按 dp 转换为像素
        	int pix = (EnvironmentTool.getInstance().dp2px(m_iLineSpacing/(float)3));
            m_pTextView.setLineSpacing((float)pix, 1.0f);
        }
    }
    
    public boolean isCenter()
    {
        return m_bIsCenter;
    }
    
    /**
            * 是否居中显示
     *
     * @param m_bIsCenter
     *            the m_bIsCenter to set
     */
    public void setCenter(boolean m_bIsCenter)
    {
        this.m_bIsCenter = m_bIsCenter;
        updateGravity();
    }

    public boolean isTop()
    {
        return m_bIsTop;
    }

    /**
            * 是否靠顶
     *
     * @param bIsTop
     *            设置靠顶
     */
    public void setTop(boolean bIsTop)
    {
        this.m_bIsTop = bIsTop;
        updateGravity();
    }

    public boolean isLeft()
    {
        return m_bIsLeft;
    }

    /**
             * 设置靠左显示
     *
     * @param bIsLeft
     *            设置靠左
     */
    public void setLeft(boolean bIsLeft)
    {
        this.m_bIsLeft = bIsLeft;
        updateGravity();
    }
    public boolean isRight()
    {
        return m_bIsRight;
    }

    /**
             * 设置靠右显示
     *
     * @param bIsRight
     *            设置靠右
     */
    public void setRight(boolean bIsRight)
    {
        this.m_bIsRight = bIsRight;
        updateGravity();
    }

	public boolean isBottom() {
		return m_bIsBottom;
	}

	public void setBottom(boolean bIsBottom) {
		this.m_bIsBottom = bIsBottom;
		updateGravity();
	}
	
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey,boolean isCreateUI)
    {
    	// With isCreateUI false no TextView is made, so cloneAttr only fills fields and every
    	// setter skips its view update.
    	setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
    	cloneAttr(pUIBaseView);
    	if(isCreateUI){
    		m_pView = new TextView(EnvironmentTool.getInstance().getActivity());
            m_pCurrentView = m_pView;
            m_pTextView = (TextView) m_pCurrentView;
            // Second clone now that the view exists, so the copied values reach the TextView.
            cloneAttr(pUIBaseView);
    	}
    	if(szKey!=null){
    		// The key becomes the template's mode key, an underscore and szKey; a null szKey
    		// leaves the key untouched here.
    		setKey(pUIBaseView.getModeKey()+"_"+szKey);
    	}
    	return true;
    }
    
    @Override
	public boolean init(UIBaseView pUIBaseView, String szKey) {
    	setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
		cloneAttr(pUIBaseView);
		m_pView = new TextView(EnvironmentTool.getInstance().getActivity());
		m_pCurrentView = m_pView;
		m_pTextView = (TextView)m_pCurrentView;
		cloneAttr(pUIBaseView);
		if(szKey!=null){
    		setKey(pUIBaseView.getModeKey()+"_"+szKey);
    	}
		// Unlike the other overloads, this one also calls pageComplete once the key is set.
		pageComplete();
		return true;
	}
    
    @Override
    public boolean init(UIBaseView pUIBaseView)
    {
        // This overload sets neither a view mode key nor a key.
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);
        m_pView = new TextView(EnvironmentTool.getInstance().getActivity());
        m_pCurrentView = m_pView;
        m_pTextView = (TextView) m_pCurrentView;
        cloneAttr(pUIBaseView);
        return true;
    }

    /**
             * 功能：JSON格式的解析
     * 
     * @param pJsonObj
     *            解析数据源
     * @return 是否初始化成功
     */
    @Override
    public boolean init(JSONObject pJsonObj)
    {
        boolean bSuccess = false;

        // 非空判断
        if (null == pJsonObj)
        {
            return false;
        }

        // Shared attributes are parsed by the base class first; text attributes are read only if
        // that succeeds, otherwise false is returned.
        bSuccess = super.init(pJsonObj);
        if (bSuccess)
        {
        	String  bTemp= pJsonObj.optString("gravity_right");
            // A flag counts only for the strings "1" or "true". A missing key yields "" from
            // optString, so JSON can switch alignment flags on but never off.
            if (bTemp.equals("1")||bTemp.equals("true"))
            {
                setRight(true);
            }

            bTemp = pJsonObj.optString("gravity_left");
            if (bTemp.equals("1")||bTemp.equals("true"))
            {
                setLeft(true);
            }

            bTemp = pJsonObj.optString("gravity_top");
            if (bTemp.equals("1")||bTemp.equals("true"))
            {
                setTop(true);
            }
            bTemp = pJsonObj.optString("gravity_bottom");
            if (bTemp.equals("1")||bTemp.equals("true"))
            {
                setBottom(true);
            }

            bTemp = pJsonObj.optString("gravity_center");
            if (bTemp.equals("1")||bTemp.equals("true"))
            {
                setCenter(true);
            }
            
            // 如果未设置文本，则为空字符串
            bTemp = pJsonObj.optString("text");
            if (null == bTemp)
            {
                bTemp = "";
            }
            setText(bTemp);

            // optInt gives 0 for a missing size, which stays 0 after scaling.
            setFontSize(pJsonObj.optInt("text_size"));

            // 文字颜色，转换
            bTemp = pJsonObj.optString("text_color");
            if (null == bTemp || bTemp.equals(""))
            {
                // The fallback "#00ffffff" has an alpha byte of 00, so text without a configured
                // color is fully transparent.
                bTemp = "#00ffffff";
            }
            setFontColor(bTemp);
            
            setLineSpacing(pJsonObj.optInt("text_line_space"));
            // A missing key yields 0, which leaves the view's line limit unchanged.
            setTextMutiCount(pJsonObj.optInt("text_max_lines"));
            // 是否粗体
            new JsonTool().getString(pJsonObj,"isBold");
            bTemp = pJsonObj.optString("isBold");
            // Unlike the alignment flags, bold is explicitly set false when the key is absent or
            // not "1"/"true".
            if (bTemp.equals("1")||bTemp.equals("true"))
            {
            	setBold(true);
            }else{
            	setBold(false);
            }
        }

        return bSuccess;
    }

    /**
             * 功能：把页面配置更新到本对像
     * 
     * @param pBaseConfig
     *            配置文件更新对象
     * @return bool 是否更新成功
     */
    @Override
    public boolean updatePageAttr(UIBaseView pBaseConfig)
    {
        boolean bSuccess = false;

        // 非空判断
        if (null == pBaseConfig)
        {
            return false;
        }

        // Base attributes come first; the cast after it throws ClassCastException if the template
        // is not a UITextView.
        super.updatePageAttr(pBaseConfig);

        // 页面配置数据转型
        UITextView pUITextView = (UITextView) pBaseConfig;

        setFontSize(pUITextView.getFontSize());
        setLineSpacing(pUITextView.getLineSpacing());
        setFontColor(pUITextView.getFontColor());
        setTextMutiCount(pUITextView.getTextMutiCount());
        // Unlike init(JSONObject), these calls also copy false flags, so alignment can be cleared
        // here.
        setTop(pUITextView.isTop());
        setBottom(pUITextView.isBottom());
        setCenter(pUITextView.isCenter());
        setLeft(pUITextView.isLeft());
        setRight(pUITextView.isRight());
        setBold(pUITextView.isBold());
        if(pUITextView.getSpannableStringBuilder() != null){
            setText(pUITextView.getSpannableStringBuilder());
        }else{
            setText(pUITextView.getText());
        }
        bSuccess = true;

        return bSuccess;
    }
    
    /**
             * 功能：从其他UI继承属性
     * 
     * @param pBaseConfig
     *            配置文件更新对象
     * @return bool 是否克隆成功
     */
    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig)
    {
    	boolean bSuccess = false;

        // 非空判断
        if (null == pBaseConfig)
        {
            return false;
        }

        // Same sequence as updatePageAttr. The init overloads depend on it both to store values
        // while no view exists and to apply them afterwards.
        super.cloneAttr(pBaseConfig);

        // 页面配置数据转型
        UITextView pUITextView = (UITextView) pBaseConfig;

        setFontSize(pUITextView.getFontSize());
        setLineSpacing(pUITextView.getLineSpacing());
        setFontColor(pUITextView.getFontColor());
        setTextMutiCount(pUITextView.getTextMutiCount());
        setTop(pUITextView.isTop());
        setBottom(pUITextView.isBottom());
        setCenter(pUITextView.isCenter());
        setLeft(pUITextView.isLeft());
        setRight(pUITextView.isRight());
        setBold(pUITextView.isBold());
        if(pUITextView.getSpannableStringBuilder() != null){
            setText(pUITextView.getSpannableStringBuilder());
        }else{
            setText(pUITextView.getText());
        }
        bSuccess = true;

        return bSuccess;
    }
    
    /**
             * 功能：从内存中删除对象
     * 
     * @return boolean 是否删除成功
     */
    @Override
    public boolean delete()
    {
        // No text-specific cleanup; the cached fields and TextView are left to the base class.
        return super.delete();
    }
    
    /**
     * 更新靠邊的顯示
     */
    protected void updateGravity()
    {
        if (null != m_pView)
        {
            // Flags are ORed as Android gravity bits. CENTER plus LEFT gives left alignment
            // horizontally with vertical centering, since LEFT's bits include CENTER_HORIZONTAL's,
            // and LEFT plus RIGHT equals FILL_HORIZONTAL.
            int iGravity = 0;
            if (m_bIsCenter) {
            	iGravity = iGravity | Gravity.CENTER;
            }
            if (m_bIsBottom) {
            	iGravity = iGravity | Gravity.BOTTOM;
            }
            if (m_bIsLeft) {
            	iGravity = iGravity | Gravity.LEFT;
            }
            if (m_bIsRight) {
            	iGravity = iGravity | Gravity.RIGHT;
            }
            if (m_bIsTop) {
            	iGravity = iGravity | Gravity.TOP;
            }
            if(iGravity == 0){
            	// With no flag set, -1 is passed to the view instead of 0.
            	iGravity = -1;
            }
            ((TextView) m_pView).setGravity(iGravity);
        }
    }
}
