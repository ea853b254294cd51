/*
 * Models a text input on top of UITextView, adding a hint string, a hint color and an input-type
 * code that are applied to an EditText in m_pView once one is built. Attributes come from JSON in
 * init(JSONObject) or from another instance via cloneAttr and updatePageAttr. The init overloads
 * copy attributes, create the EditText, then copy again so the setters reach it. getText reads the
 * live field, so callers receive what the user typed.
 */
package com.frame.appTest.ui.iteration.control;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

public class UIEditTextView extends UITextView {
    /**
     * 输入框默认为文本输入类型
     */
    public static final int TYPE_NORMAL = 1;
    /**
     * 输入框为数字输入类型
     */
    public static final int TYPE_NUMBER = 2;
    /**
     * 输入框为电话号码输入类型
     */
    public static final int TYPE_PHONE = 3;
    /**
     * 输入框为邮箱输入类型
     */
    public static final int TYPE_EMAIL = 33;
    /**
     * 输入框为隐藏密码输入类型
     */
    public static final int TYPE_PASSWORD = 129;
    /**
     * 输入框为显示密码输入类型
     */
    public static final int TYPE_PASSWORD_SHOW = 145;

    /**
     * 输入框的默认文本
     */
    protected String m_szWarnText;
    /**
     * 输入框默认文本的字体颜色
     */
    protected String m_pWarnTextColor;
    /**
     * 输入框默认文本的类型
     */
    protected int m_iWarnTextType;

    /**
     * 空构造函数
     */
    public UIEditTextView(){
        m_szWarnText = null;
        m_pWarnTextColor = null;
        m_iWarnTextType = TYPE_NORMAL;
    }

    @Override
	public boolean init (JSONObject jsonObject) {
		if (jsonObject == null) {
			return false;
		}
		if (!super.init(jsonObject)) {
			return false;
		}
    	
    	String szText = jsonObject.optString("warn_text");
    	setWarnText(szText==null || szText.equals("")?"":szText);
    	
    	String szTextColor = jsonObject.optString("text_color");
    	// An empty or missing color becomes "#00ffffff", whose 00 alpha makes the hint fully
    	// transparent; a missing warn_text_type becomes 0, which setWarnTextType treats as normal
    	// text.
    	setWarnTextColor(szTextColor==null || szTextColor.equals("")?"#00ffffff":szTextColor);
    	setWarnTextType(jsonObject.optInt("warn_text_type"));
    	
		return true;
	}
	
	@Override
	public boolean init (UIBaseView pageView, String viewModeKey) {

		//设置对象的分辨率模型Key
        setViewModeKey(viewModeKey);
        //初始化分辨率
        setModeKey(pageView.getKey());
        //拷贝其他属性
        cloneAttr(pageView);

        // The default EditText background drawable is removed; m_pTextView then holds the same
        // widget as m_pView and m_pCurrentView.
        m_pView = new EditText(EnvironmentTool.getInstance().getActivity());
        m_pView.setBackground(null);

        m_pCurrentView = m_pView;
        m_pTextView = (TextView)m_pCurrentView;
        //拷贝其他属性
        cloneAttr(pageView);

        if(viewModeKey != null)
        {
            String iter = pageView.getModeKey() + "_" + viewModeKey;
            setKey(iter);
        }
		return true;
	}
	
	@Override
	public boolean init (UIBaseView pageView, String viewModeKey,
			boolean bLoadImage) {

		 //设置对象的分辨率模型Key
        setViewModeKey(viewModeKey);
        //初始化分辨率
        setModeKey(pageView.getKey());
        //拷贝其他属性
        cloneAttr(pageView);

        // With bLoadImage false no EditText is created, so hint, color and type are only stored.
        if (bLoadImage) {
        	m_pView = new EditText(EnvironmentTool.getInstance().getActivity());
            m_pView.setBackground(null);

            m_pCurrentView = m_pView;
            m_pTextView = (TextView)m_pCurrentView;
            //拷贝其他属性
            cloneAttr(pageView);
		}
        if(viewModeKey != null)
        {
            String iter = pageView.getModeKey() + "_" + viewModeKey;
            setKey(iter);
        }
		return true;
	}
	
	/**
	 * Same construction as the two-argument overload, but no view mode key is set and the key is
	 * left as copied.
	 */
	@Override
	public boolean init (UIBaseView pageView) {

		//初始化分辨率
        setModeKey(pageView.getKey());
        //拷贝其他属性
        cloneAttr(pageView);
        m_pView = new EditText(EnvironmentTool.getInstance().getActivity());
        m_pView.setBackground(null);

        m_pCurrentView = m_pView;
        m_pTextView = (TextView)m_pCurrentView;
        //拷贝其他属性
        cloneAttr(pageView);
		return true;
	}

	/**
     * 获取输入框默认文本
     * @return 输入框默认文本
     */
    public String getWarnText() {
        return m_szWarnText;
    }

    /**
     * 设置输入框默认文本
     * @param szWarnText 输入框默认文本
     */
    public void setWarnText(String szWarnText) {
        m_szWarnText = szWarnText;
        if (m_pView != null) {
            ((EditText)m_pView).setHint(m_szWarnText);
        }
    }

    /**
     * 获取输入框文本
     * @return 输入框文本
     */
    @Override
    public String getText() {
        // With a widget the live contents are returned, including user edits; before init it falls
        // back to the stored m_szText.
        if (m_pView != null) {
            return ((EditText)m_pView).getText().toString();
        } else {
            return m_szText;
        }
    }

    /**
     * 获取输入框默认文本颜色
     * @return 输入框默认文本颜色
     */
    public String getWarnTextColor() {
        return m_pWarnTextColor;
    }

    /**
     * 设置输入框默认文本颜色
     * @param szWarnTextColor 输入框默认文本颜色
     */
    public void setWarnTextColor(String szWarnTextColor) {
        m_pWarnTextColor = szWarnTextColor;
        if (m_pView != null) {
            // A null or unparseable string makes Color.parseColor throw; the exception is logged
            // and the previous hint color stays.
            try {
                ((EditText)m_pView).setHintTextColor(Color.parseColor(m_pWarnTextColor));
            }catch (Exception e) {
                SystemTool.LogException(e);
            }

        }
    }

    /**
     * 获取输入框默认文本类型
     * @return 输入框默认文本类型
     */
    public int getWarnTextType() {
        return m_iWarnTextType;
    }

    /**
     * 设置输入框默认文本类型
     * @param iWarnTextType 输入框默认文本类型
     */
    public void setWarnTextType(int iWarnTextType) {
        //配置值2~6依次对应电话、邮箱、数字、隐藏密码、显示密码，其他值为普通文本
        int iType = TYPE_NORMAL;
        // Codes 1 and below or above 6 skip the switch and keep TYPE_NORMAL.
        if (iWarnTextType > 1 && iWarnTextType <= 6) {
            switch (iWarnTextType) {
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
            }
        }
        // The raw configuration code, not the mapped flag, is stored, so getWarnTextType and
        // cloneAttr pass the code on and the copy maps it again: 5 is stored as 5 while the widget
        // gets 129. The TYPE_* values go straight to setInputType as Android input-type flags; 129
        // is the text class (1) plus the password variation (128).
        m_iWarnTextType = iWarnTextType;
        if (m_pView != null) {
            ((EditText)m_pView).setInputType(iType);
        }
    }
    
    @Override
	public boolean updatePageAttr (UIBaseView object) {
    	if (object == null) {
			return false;
		}
		
    	super.updatePageAttr(object);
    	
    	// The cast requires object to be a UIEditTextView; any other subtype throws
    	// ClassCastException.
    	UIEditTextView objectView = (UIEditTextView)object;
    	setWarnTextType(objectView.getWarnTextType());
    	setWarnText(objectView.getWarnText());
    	setWarnTextColor(objectView.getWarnTextColor());
    	return true;
    }

    @Override
    public boolean cloneAttr(UIBaseView object) {
        if (object == null) {
            return false;
        }
        super.cloneAttr(object);
        UIEditTextView objectView = (UIEditTextView)object;
        setWarnTextType(objectView.getWarnTextType());
    	setWarnText(objectView.getWarnText());
    	setWarnTextColor(objectView.getWarnTextColor());
        return true;
    }

    @Override
    public boolean delete() {
       return super.delete();
    }
}
