/*
 * Editable text control built on UITextView, adding a hint text, a hint colour and a keyboard
 * input type. The three options are read from JSON or copied from a template and kept in fields.
 * They are pushed onto the EditText whenever one exists, so cloneAttr applies them again once the
 * view is built. Each view-creating init builds an EditText with no background and points m_pView,
 * m_pCurrentView and m_pTextView at it. When the EditText loses focus, the keyboard is hidden, an
 * optional callback runs and, if enabled, an EDIT_TEXT_LOST_FOUCS message is sent.
 */
package com.frame.abs.ui.iteration.control;

import android.graphics.Color;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;

import org.json.JSONObject;

/**
 * @Description :编辑控件
 */
public class UIEditTextView extends UITextView {
    //数字键盘
    public static final int TYPE_NUMBER = 2;
    //普通键盘
    public static final int TYPE_NORMAL = 1;
    //邮箱键盘
    public static final int TYPE_EMAIL = 33;
    //电话键盘
    public static final int TYPE_PHONE = 3;
    //密码键盘
    public static final int TYPE_PASSWORD = 129;
    //弱密码
    public static final int TYPE_PASSWORD_SHOW = 145;

    //warn_text : 提示文字内容
    //text_color : 提示文字颜色
    //warn_text_type : 输入源类型（1：默认，2：电话，3：邮箱，4：数字，5：密码，6：弱密码）
    protected String m_szWarnText = null;
    /**
     * Hint colour as a string; it is parsed only when applied to the EditText.
     */
    protected String m_pWarnTextColor = null;
    /**
     * Keeps the JSON code 1-6, not the value given to setInputType.
     */
    protected int m_iWarnTextType = 1;
    /**
     * Off by default; it is read at the moment focus is lost, so changing it later still takes
     * effect.
     */
    protected boolean m_bIsOpenLostFoucsEvent = false;



    /**
     * @Description : 初始化函数
     */
    @Override
    public boolean init(JSONObject pJsonObj) {
        // Returns false for null JSON or when the base init fails, and then none of this class's
        // options are read.
        boolean result = false;
        if (pJsonObj != null) {
            boolean ret = super.init(pJsonObj);
            if (ret) {
                String bTemp = null;
                //设置提示文字
                bTemp = pJsonObj.optString("warn_text");
                if (bTemp == null || bTemp.equals("")) {
                    bTemp = "";
                }
                setWarnText(bTemp);


                //设置提示文字颜色
                bTemp = pJsonObj.optString("text_color");
                if (bTemp == null || bTemp.equals("")) {
                    bTemp = "#00ffffff";
                }
                setWarnTextColor(bTemp);

                // optInt gives 0 for a missing key, which setWarnTextType maps to TYPE_NORMAL.
                setWarnTextType(pJsonObj.optInt("warn_text_type"));

                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey) {
        // Unlike the three-argument init, this one always creates the EditText and never calls
        // pageComplete.
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);

        // Created with the activity as its context.
        m_pView = new EditText(EnvironmentTool.getInstance().getActivity());
        m_pView.setBackground(null);
        m_pCurrentView = m_pView;
        m_pTextView = (TextView) m_pCurrentView;
        // The second copy applies the options and installs the focus listener on the new EditText;
        // the first copy ran before it existed.
        cloneAttr(pUIBaseView);
        if(szKey != null){
            setKey(pUIBaseView.getModeKey() + "_" +szKey);
        }
        return true;
    }

    @Override
    public boolean init(UIBaseView  pUIBaseView, String szKey, boolean isCreateUI) {
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);

        if (isCreateUI) {
            m_pView = new EditText(EnvironmentTool.getInstance().getActivity());
            m_pView.setBackground(null);
            m_pCurrentView = m_pView;
            m_pTextView = (TextView) m_pCurrentView;
            cloneAttr(pUIBaseView);
        }
        if(szKey != null){
            setKey(pUIBaseView.getModeKey() + "_" +szKey);
        }
        // Runs whether or not an EditText was created.
        pageComplete();
        return true;
    }

    @Override
    public boolean init(UIBaseView pUIBaseView) {
        // Sets no view-mode key and does not rebuild the key.
        boolean result = false;
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);

        m_pView = new EditText(EnvironmentTool.getInstance().getActivity());
        m_pView.setBackground(null);
        m_pCurrentView = m_pView;
        m_pTextView = (TextView) m_pCurrentView;
        cloneAttr(pUIBaseView);
        result = true;
        return result;
    }

    public String getWarnText() {
        return m_szWarnText;
    }

    /**
     * @param szWarnText
     * @Description : 设置提示文字内容
     */
    public void setWarnText(String szWarnText) {
        // The text is stored even without a view, so a later cloneAttr can apply it.
        m_szWarnText = szWarnText;
        if (m_pView != null) {
            ((EditText) m_pView).setHint(m_szWarnText);
        }
    }


    @Override
    public String getText() {
        // Returns the live text while an EditText exists, and the stored m_szText otherwise.
        if (m_pView != null) {
            return ((EditText) m_pView).getText().toString();
        } else {
            return m_szText;
        }
    }

    /**
     * Ignored when no EditText has been created.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        if (m_pView != null && m_pView instanceof EditText) {
            ((EditText) m_pView).addTextChangedListener(textWatcher);
        }
    }

    public interface LostFoucs{
         void onCallBack();
    }

    /**
     * setOnFocusChangeListener keeps one listener, so this call replaces the one cloneAttr
     * installed with a null callback.
     */
    public void addTextLostFoucsListener(LostFoucs lostFoucs) {
        if (m_pView != null && m_pView instanceof EditText) {
            UIEditTextView view = this;
            EditText editText = (EditText)m_pView;
            ((EditText) m_pView).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(!hasFocus){//失去焦点时
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) EnvironmentTool.getInstance().getActivity().getSystemService(EnvironmentTool.getInstance().getActivity().INPUT_METHOD_SERVICE);
                        // The keyboard is hidden using the token of the field that lost focus.
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

                        if(lostFoucs != null){
                            lostFoucs.onCallBack();
                        }

                        if(m_bIsOpenLostFoucsEvent){
                            m_pMessageManager.sendMessage("EDIT_TEXT_LOST_FOUCS",getKey(), getType(), view);
                        }
                    }
                }
            });

        }
    }


    public String getWarnTextColor() {
        return m_pWarnTextColor;
    }

    /**
     * @param pWarnTextColor
     * @Description : 设置提示文字颜色
     */
    public void setWarnTextColor(String pWarnTextColor) {
        m_pWarnTextColor = pWarnTextColor;
        if (m_pView != null) {
            // A colour that cannot be parsed is logged through UILogManagement; the field still
            // holds the bad string.
            try {
                ((EditText) m_pView).setHintTextColor(Color.parseColor(m_pWarnTextColor));
            } catch (Exception e) {
                UILogManagement m_pUILogManagement =(UILogManagement) FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement);
                m_pUILogManagement.LogPrintln("UIEditTextView","setWarnTextColor",this.getKey(),"1",e.toString());
            }
        }
    }

    public int getWarnTextType() {
        return m_iWarnTextType;
    }

    /**
     * @param iWarnTextType
     * @Description : 设置文字显示类型
     */
    public void setWarnTextType(int iWarnTextType) {
        // Codes 2-6 map to phone, email, number, password and visible password; every other code,
        // including 0, 1, 7 or a negative value, gives TYPE_NORMAL. For example, 4 gives
        // TYPE_NUMBER.
        int iWarnTextTypeTemp = TYPE_NORMAL;
        if (iWarnTextType > 1 && iWarnTextType <= 6) {
            if (iWarnTextType == 2) {
                iWarnTextTypeTemp = TYPE_PHONE;
            } else if (iWarnTextType == 3) {
                iWarnTextTypeTemp = TYPE_EMAIL;
            } else if (iWarnTextType == 4) {
                iWarnTextTypeTemp = TYPE_NUMBER;
            } else if (iWarnTextType == 5) {
                iWarnTextTypeTemp = TYPE_PASSWORD;
            } else if (iWarnTextType == 6) {
                iWarnTextTypeTemp = TYPE_PASSWORD_SHOW;
            }
        } else {
            iWarnTextTypeTemp = TYPE_NORMAL;
        }

        // The raw code is stored, so copying between views passes the same code through this
        // mapping again.
        m_iWarnTextType = iWarnTextType;
        if (m_pView != null) {
            ((EditText) m_pView).setInputType(iWarnTextTypeTemp);
        }
    }

    @Override
    public boolean updatePageAttr(UIBaseView pBaseConfig) {
        // Null gives false. Otherwise the base attributes are updated and then the three options;
        // unlike cloneAttr, no focus listener is installed.
        boolean result = false;
        if(pBaseConfig == null){
            result = false;
        }else{
            super.updatePageAttr(pBaseConfig);
            UIEditTextView pUIEditTextView = (UIEditTextView)pBaseConfig;
            setWarnTextType(pUIEditTextView.getWarnTextType());
            setWarnText(pUIEditTextView.getWarnText());
            setWarnTextColor(pUIEditTextView.getWarnTextColor());

            result = true;
        }
        return result;

    }

    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig) {
        boolean result = false;
        if(pBaseConfig == null){
            result = false;
        }else{
            super.cloneAttr(pBaseConfig);
            UIEditTextView pUIEditTextView = (UIEditTextView)pBaseConfig;
            setWarnTextType(pUIEditTextView.getWarnTextType());
            setWarnText(pUIEditTextView.getWarnText());
            setWarnTextColor(pUIEditTextView.getWarnTextColor());
            // Installs the focus handling with no callback, so keyboard hiding and the optional
            // message work without any setup by the caller. It does nothing before the EditText
            // exists.
            addTextLostFoucsListener(null);
            result = true;
        }
        return result;
    }

    public boolean isM_bIsOpenLostFoucsEvent() {
        return m_bIsOpenLostFoucsEvent;
    }

    public void setM_bIsOpenLostFoucsEvent(boolean m_bIsOpenLostFoucsEvent) {
        this.m_bIsOpenLostFoucsEvent = m_bIsOpenLostFoucsEvent;
    }

    /**
     * @return :true:成功 false:失败
     * @Description : 删除控件
     */
    @Override
    public boolean delete() {
        return super.delete();
    }


}
