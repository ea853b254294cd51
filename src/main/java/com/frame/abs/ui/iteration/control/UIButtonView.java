/*
 * Builds a button on top of UITextView: a LinearLayout container holding one centered TextView,
 * which carries a background and a text color that change with the pressed, selected, disabled and
 * default states. It is configured from JSON in init(JSONObject), or copied from a template
 * UIBaseView through cloneAttr/updatePageAttr. Every setter stores its string and then re-runs
 * setColor, setImage or setTextColorList, which rebuild the state lists from all stored values and
 * do nothing until m_pView exists. Color backgrounds win over image backgrounds, because setImage
 * returns early once any button color parses. Clicks go to onClick, which sends
 * MSG_SELECT/MSG_UN_SELECT and MSG_CLICK through the message manager.
 */
package com.frame.abs.ui.iteration.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

// Button基类控件
public class UIButtonView extends UITextView {
    /**
     * Mirrored into the view's selected state by setSelect and again by onClick; this drives the
     * state_selected entries of the background and the text color list.
     */
    protected boolean m_bIsSelect = false;      // 当前是否选中
    /**
     * When true, onClick also sends a select or unselect message before MSG_CLICK.
     */
    protected boolean m_bIsCanSelect = false;   // 是否可选中
    protected String m_szSelectImage = null;           // 选中图片
    protected String m_szSelectColor = null;           // 选中色值
    protected String m_szSelectLineColor = null;       // 选中线条色值
    protected String m_szSelectTextColor = null;       // 选中后文字颜色
    protected String m_szPressImage = null;            // 按下图片
    protected String m_szPressColor = null;            // 按下色值
    protected String m_szPressLineColor = null;        // 按下线条色值
    protected String m_szPressTextColor = null;        // 按下后文字颜色
    protected String m_szNormalImage = null;           // 通常图片
    protected String m_szNormalColor = null;           // 通常色值
    protected String m_szNormalLineColor = null;       // 通常线条色值
    protected String m_szDisableImage = null;          // 禁用图片
    protected String m_szDisableColor = null;          // 禁用色值
    protected String m_szDisableLineColor = null;      // 禁用线条色值
    protected String m_szDisableTextColor = null;   // 禁用文字颜色
    /**
     * Shared by every state. Created by getDrawable; setColor and setImage drop the old one first.
     */
    protected StateListDrawable m_pButtonBg = null;
    protected ColorStateList m_pButtonTextColorList = null;

    public UIButtonView() {}


    public boolean isSelect() {
        return m_bIsSelect;
    }

    /**
     * Stores the flag even without a view; the view's selected state is set only once m_pView has
     * been created.
     */
    public void setSelect(boolean bIsSelect) {
        m_bIsSelect = bIsSelect;

        if (m_pView != null) {
            getModeKey();
            getType();
            m_pView.setSelected(m_bIsSelect);

            if (m_bIsSelect) {
            }
        }
    }

    public boolean isCanSelect() {
        return m_bIsCanSelect;
    }

    /**
     * Re-runs both background builders, and whichever path applies rebuilds the drawable; with a
     * color configured, setImage returns without changes.
     */
    public void setCanSelect(boolean bIsCanSelect) {
        m_bIsCanSelect = bIsCanSelect;

        setImage();
        setColor();
    }

    public String getSelectImage() {
        return m_szSelectImage;
    }

    /**
     * Each image setter rebuilds through setImage, which has no effect while any normal, press or
     * select color, or the normal line color, parses.
     */
    public void setSelectImage(String szSelectImage) {
        m_szSelectImage = szSelectImage;

        setImage();
    }

    public String getPressImage() {
        return m_szPressImage;
    }

    public void setPressImage(String szPressImage) {
        m_szPressImage = szPressImage;

        setImage();
    }

    public String getNormalImage() {
        return m_szNormalImage;
    }

    public void setNormalImage(String szNormalImage) {
        m_szNormalImage = szNormalImage;

        setImage();
    }

    public String getDisableImage() {
        return m_szDisableImage;
    }

    public void setDisableImage(String szDisableImage) {
        m_szDisableImage = szDisableImage;

        setImage();
    }

    @Override
    public void setBgImage(String szBgImage) {
        m_szBgImage = szBgImage;
        Bitmap pBitMap = ImageTool.decodeFile(szBgImage);
        if (pBitMap != null) {
            // 设置统一的默认值
            if (ImageTool.decodeFile(m_szNormalImage) == null) {
                m_szNormalImage = szBgImage;
            }

            if (ImageTool.decodeFile(m_szPressImage) == null) {
                m_szPressImage = szBgImage;
            }

            if (ImageTool.decodeFile(m_szSelectImage) == null) {
                m_szSelectImage = szBgImage;
            }

            if (ImageTool.decodeFile(m_szDisableImage) == null) {
                m_szDisableImage = szBgImage;
            }

            setImage();
        }
    }

    @Override
    public void setBgColor(String szBgColor) {
        m_szBgColor = szBgColor;
        Integer pColorObj = ImageTool.parseColor(m_szBgColor);
        if (pColorObj != null) {
            // 设置统一的默认值
            if (ImageTool.parseColor(m_szNormalColor) == null) {
                m_szNormalColor = szBgColor;
            }

            if (ImageTool.parseColor(m_szDisableColor) == null) {
                m_szDisableColor = szBgColor;
            }

            if (ImageTool.parseColor(m_szSelectColor) == null) {
                m_szSelectColor = szBgColor;
            }

            if (ImageTool.parseColor(m_szPressColor) == null) {
                m_szPressColor = szBgColor;
            }

            setColor();
        }
    }

    public String getSelectColor() {
        return m_szSelectColor;
    }

    /**
     * Each fill and line color setter rebuilds through setColor, which needs both the normal color
     * and the normal line color to be non-null before it draws anything.
     */
    public void setSelectColor(String szSelectColor) {
        m_szSelectColor = szSelectColor;

        setColor();
    }

    public String getPressColor() {
        return m_szPressColor;
    }

    public void setPressColor(String szPressColor) {
        m_szPressColor = szPressColor;

        setColor();
    }

    public String getNormalColor() {
        return m_szNormalColor;
    }

    public void setNormalColor(String szNormalColor) {
        m_szNormalColor = szNormalColor;

        setColor();
    }

    public String getDisableColor() {
        return m_szDisableColor;
    }

    public void setDisableColor(String szDisableColor) {
        m_szDisableColor = szDisableColor;

        setColor();
    }

    public String getSelectLineColor() {
        return m_szSelectLineColor;
    }

    public void setSelectLineColor(String szSelectLineColor) {
        m_szSelectLineColor = szSelectLineColor;

        setColor();
    }

    @Override
    public void setBgColorLineWidth(int iBgColorLineWidth) {
        m_iBgColorLineWidth = iBgColorLineWidth;

        setColor();
    }

    @Override
    public void setBgColorLineColor(String iBgColorLineColor) {
        m_iBgColorLineColor = iBgColorLineColor;

        setColor();
    }

    public String getSelectTextColor() {
        return m_szSelectTextColor;
    }

    /**
     * Text color setters rebuild the whole ColorStateList from all four stored text colors.
     */
    public void setSelectTextColor(String szSelectTextColor) {
        m_szSelectTextColor = szSelectTextColor;
        setTextColorList();
    }

    public String getPressLineColor() {
        return m_szPressLineColor;
    }

    public void setPressLineColor(String szPressLineColor) {
        m_szPressLineColor = szPressLineColor;

        setColor();
    }

    public String getPressTextColor() {
        return m_szPressTextColor;
    }

    public void setPressTextColor(String szPressTextColor) {
        m_szPressTextColor = szPressTextColor;
        setTextColorList();
    }

    @Override
    public void setFontColor(String pFontColor) {
        m_pFontColor = pFontColor;
        setTextColorList();
    }

    public String getNormalLineColor() {
        return m_szNormalLineColor;
    }

    public void setNormalLineColor(String szNormalLineColor) {
        m_szNormalLineColor = szNormalLineColor;

        setColor();
    }

    public String getDisableLineColor() {
        return m_szDisableLineColor;
    }

    public void setDisableLineColor(String szDisableLineColor) {
        m_szDisableLineColor = szDisableLineColor;

        setColor();
    }

    public String getDisableTextColor() {
        return m_szDisableTextColor;
    }

    public void setDisableTextColor(String szDisableTextColor) {
        m_szDisableTextColor = szDisableTextColor;

        setTextColorList();
    }

    @Override
    public void setIsCanClick(boolean bIsCanClick) {
        m_bIsCanClick = bIsCanClick;

        if (m_pView != null) {
            if (m_bIsCanClick) {
                m_pView.setEnabled(true);
                m_pTextView.setEnabled(true);
                m_pView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIButtonView.this.onClick();
                    }
                });
            } else {
                m_pView.setEnabled(false);
                m_pTextView.setEnabled(false);
            }
        }
    }

    @Override
    public boolean init(JSONObject pJsonObj) {
        boolean bRet = false;
        if (pJsonObj == null) {
            return bRet;
        }

        bRet = super.init(pJsonObj);
        if (bRet) {
            String szTemp = pJsonObj.optString("is_click");
            // A missing or empty is_click, or "1", or "true", makes the button clickable; any
            // other value such as "0" or "false" disables it.
            if (szTemp.equals("") || szTemp.equals("1") || szTemp.equals("true")) {
                setIsCanClick(true);
            } else {
                setIsCanClick(false);
            }

            szTemp = pJsonObj.optString("button_press_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setPressColor(szTemp);

            szTemp = pJsonObj.optString("button_select_color");
            setSelectColor(szTemp);

            szTemp = pJsonObj.optString("button_normal_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setNormalColor(szTemp);

            szTemp = pJsonObj.optString("button_disable_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setDisableColor(szTemp);

            szTemp = pJsonObj.optString("button_normal_line_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setNormalLineColor(szTemp);

            szTemp = pJsonObj.optString("button_press_line_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setPressLineColor(szTemp);

            szTemp = pJsonObj.optString("button_select_line_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setSelectLineColor(szTemp);

            szTemp = pJsonObj.optString("button_disable_line_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setDisableLineColor(szTemp);

            szTemp = pJsonObj.optString("button_press_text_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setPressTextColor(szTemp);

            szTemp = pJsonObj.optString("button_select_text_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setSelectTextColor(szTemp);

            // The key is read exactly as spelled here, "button_diable_text_color"; configs must
            // use that spelling to set the disabled text color.
            szTemp = pJsonObj.optString("button_diable_text_color");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setDisableTextColor(szTemp);

            szTemp = pJsonObj.optString("button_normal_image");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setNormalImage(szTemp);

            szTemp = pJsonObj.optString("button_press_image");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setPressImage(szTemp);

            szTemp = pJsonObj.optString("button_select_image");
            if (szTemp == null || szTemp.equals("")) {
                szTemp = "";
            }
            setSelectImage(szTemp);

            szTemp = pJsonObj.optString("is_select");
            if (szTemp.equals("1") || szTemp.equals("true")) {
                setSelect(true);
            }

            szTemp = pJsonObj.optString("is_can_select");
            if (szTemp.equals("1") || szTemp.equals("true")) {
                setCanSelect(true);
            }

            bRet = true;
        }

        return bRet;
    }

    // 使用pUIBaseView创建当前组件，同时保留基础组件中的键值不变，同时将当前组建在View树上创建不同cell下的俩个子组建之间互不影响
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey, boolean bIsCreateUI) {
        // On a fresh instance m_pView is still null here, so this first cloneAttr only stores
        // values and the render methods skip. The second cloneAttr, after the views are built, is
        // what actually applies the backgrounds and colors.
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);
        if (bIsCreateUI) {
            Activity pActivity = EnvironmentTool.getInstance().getActivity();
            // The LinearLayout is the outer view returned to the tree; the TextView inside it
            // carries the text and the state drawables.
            m_pView = new LinearLayout(pActivity);
            m_pCurrentView = m_pView;

            m_pTextView = new TextView(pActivity);
            LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A freshly constructed TextView has no layout params, so WRAP_CONTENT is set here;
            // setColor later widens both dimensions to MATCH_PARENT.
            if (m_pTextView.getLayoutParams() == null) {
                m_pTextView.setLayoutParams(pLayoutParams);
            }

            m_pTextView.setGravity(Gravity.CENTER);
            ((LinearLayout) m_pView).setGravity(Gravity.CENTER);
            ((LinearLayout) m_pView).addView(m_pTextView);

            cloneAttr(pUIBaseView);
        }

        // The key combines the template's mode key and szKey; for example, mode key "list" and
        // szKey "3" give "list_3". A null szKey leaves the key unchanged.
        if (szKey != null) {
            String szModeKey = pUIBaseView.getModeKey() + "_" + szKey;
            setKey(szModeKey);
        }

        // Only this overload calls pageComplete, and it does so whether or not the UI was created.
        pageComplete();
        return true;
    }

    // 使用pUIBaseView创建当前组件，同时保留基础组件中的键值不变，同时将当前组建在View树上创建不同cell下的俩个子组建之间互不影响
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey) {
        // Same construction as the three-argument overload with bIsCreateUI true, except that
        // pageComplete is not called.
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);

        Activity pActivity = EnvironmentTool.getInstance().getActivity();
        m_pView = new LinearLayout(pActivity);
        m_pCurrentView = m_pView;

        m_pTextView = new TextView(pActivity);
        LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (m_pTextView.getLayoutParams() == null) {
            m_pTextView.setLayoutParams(pLayoutParams);
        }

        m_pTextView.setGravity(Gravity.CENTER);
        ((LinearLayout) m_pView).setGravity(Gravity.CENTER);
        ((LinearLayout) m_pView).addView(m_pTextView);

        cloneAttr(pUIBaseView);

        if (szKey != null) {
            String szModeKey = pUIBaseView.getModeKey() + "_" + szKey;
            setKey(szModeKey);
        }

        return true;
    }

    @Override
    public boolean init(UIBaseView pUIBaseView) {
        // Builds the same view pair, but sets no view mode key and does not rewrite the key from
        // the template.
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);

        Activity pActivity = EnvironmentTool.getInstance().getActivity();
        m_pView = new LinearLayout(pActivity);
        m_pCurrentView = m_pView;

        m_pTextView = new TextView(pActivity);
        LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        m_pTextView.setLayoutParams(pLayoutParams);
        m_pTextView.setGravity(Gravity.CENTER);
        ((LinearLayout) m_pView).setGravity(Gravity.CENTER);
        ((LinearLayout) m_pView).addView(m_pTextView);

        cloneAttr(pUIBaseView);
        return true;
    }

    @Override
    public void onClick() {
        String szKey = getModeKey();
        if (szKey == null) {
            szKey = "";
        }

        String szTypeId = getType();
        if (szTypeId == null) {
            szTypeId = "";
        }

        // The selection flag is not toggled here; the current m_bIsSelect is re-applied, and the
        // message is chosen from it. A button that is already selected therefore sends MSG_SELECT
        // again.
        if (m_bIsCanSelect) {
            m_pView.setSelected(m_bIsSelect);

            if (m_bIsSelect) {
                m_pMessageManager.sendMessage("MSG_SELECT", szKey, szTypeId, this);
            } else {
                m_pMessageManager.sendMessage("MSG_UN_SELECT", szKey, szTypeId, this);
            }
        }

        // Sent on every click, after any select message, whether or not the button is selectable.
        m_pMessageManager.sendMessage("MSG_CLICK", szKey, szTypeId, this);

        // 测试使用
        if (isM_bIsOpenTest()) {
            // Posting to the main looper keeps the dialog creation on the UI thread, whichever
            // thread called onClick.
            Handler handler1 = new Handler(Looper.getMainLooper());
            handler1.post(new Runnable() {
                @Override
                public void run() {
                    Activity pActivity = EnvironmentTool.getInstance().getActivity();
                    AlertDialog dlg = new AlertDialog.Builder(pActivity).create();
                    dlg.setTitle(UIButtonView.this.getKey() + "  点击了");
                    dlg.show();
                }
            });
        }
    }

    @Override
    public boolean updatePageAttr(UIBaseView pBaseConfig) {
        boolean bRet = true;
        if (pBaseConfig == null) {
            bRet = false;
            return bRet;
        }

        super.updatePageAttr(pBaseConfig);
        UIButtonView pUIButtonView = (UIButtonView) pBaseConfig;

        setSelect(pUIButtonView.isSelect());
        setCanSelect(pUIButtonView.isCanSelect());
        setIsCanClick(pUIButtonView.getIsCanClick());
        setNormalColor(pUIButtonView.getNormalColor());
        setPressColor(pUIButtonView.getPressColor());
        setSelectColor(pUIButtonView.getSelectColor());
        setDisableColor(pUIButtonView.getDisableColor());

        setNormalLineColor(pUIButtonView.getNormalLineColor());
        setPressLineColor(pUIButtonView.getPressLineColor());
        setSelectLineColor(pUIButtonView.getSelectLineColor());
        setDisableLineColor(pUIButtonView.getDisableLineColor());

        setSelectTextColor(pUIButtonView.getSelectTextColor());
        setPressTextColor(pUIButtonView.getPressTextColor());
        setDisableTextColor(pUIButtonView.getDisableTextColor());

        setNormalImage(pUIButtonView.getNormalImage());
        setPressImage(pUIButtonView.getPressImage());
        setSelectImage(pUIButtonView.getSelectImage());
        setDisableImage(pUIButtonView.getDisableImage());

        return bRet;
    }

    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig) {
        boolean bRet = true;
        if (pBaseConfig == null) {
            bRet = false;
            return bRet;
        }

        super.cloneAttr(pBaseConfig);
        UIButtonView pUIButtonView = (UIButtonView) pBaseConfig;

        setSelect(pUIButtonView.isSelect());
        setCanSelect(pUIButtonView.isCanSelect());
        setIsCanClick(pUIButtonView.getIsCanClick());
        setNormalColor(pUIButtonView.getNormalColor());
        setPressColor(pUIButtonView.getPressColor());
        setSelectColor(pUIButtonView.getSelectColor());
        setDisableColor(pUIButtonView.getDisableColor());

        setNormalLineColor(pUIButtonView.getNormalLineColor());
        setPressLineColor(pUIButtonView.getPressLineColor());
        setSelectLineColor(pUIButtonView.getSelectLineColor());
        setDisableLineColor(pUIButtonView.getDisableLineColor());

        setSelectTextColor(pUIButtonView.getSelectTextColor());
        setPressTextColor(pUIButtonView.getPressTextColor());
        setDisableTextColor(pUIButtonView.getDisableTextColor());

        setNormalImage(pUIButtonView.getNormalImage());
        setPressImage(pUIButtonView.getPressImage());
        setSelectImage(pUIButtonView.getSelectImage());
        setDisableImage(pUIButtonView.getDisableImage());

        return bRet;
    }

    /**
     * Returns null while there is no view. Otherwise it creates the StateListDrawable lazily and
     * attaches it as the TextView background. StateListDrawable has no public way to remove
     * states, so the callers clear m_pButtonBg before rebuilding to avoid stacking old entries.
     */
    private StateListDrawable getDrawable() {
        if (m_pView == null) {
            return null;
        }

        if (m_pButtonBg == null) {
            m_pButtonBg = new StateListDrawable();
            m_pTextView.setBackground(m_pButtonBg);
        }

        return m_pButtonBg;
    }

    /**
     * Returns false and leaves the current text color untouched when none of the four strings
     * parse. A ColorStateList uses the first spec that matches, so pressed beats selected,
     * selected beats disabled, and the empty spec catches everything else. For example, font
     * "#000000" with press "#FF0000" gives red while pressed, even if the button is also selected,
     * and black otherwise.
     */
    private boolean setTextColorList() {
        boolean bRet = false;

        if (m_pView != null) {
            Integer iColor1 = ImageTool.parseColor(m_pFontColor); //默认颜色
            Integer iColor2 = ImageTool.parseColor(m_szPressTextColor); //按下颜色
            Integer iColor3 = ImageTool.parseColor(m_szSelectTextColor); //选中颜色
            Integer iColor4 = ImageTool.parseColor(m_szDisableTextColor); //禁用颜色

            if (iColor1 == null && iColor2 == null && iColor3 == null
                    && iColor4 == null) {
                return bRet;
            }

            // Unset states inherit the default color. The default itself falls back to the
            // TextView's current default text color so that every state has a value.
            if (iColor1 == null) {
                iColor1 = m_pTextView.getTextColors().getDefaultColor();
            }

            if (iColor2 == null) {
                iColor2 = iColor1;
            }

            if (iColor3 == null) {
                iColor3 = iColor1;
            }

            if (iColor4 == null) {
                iColor4 = iColor1;
            }

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed}, // 点击效果设置
                    new int[]{android.R.attr.state_selected}, //按钮选中颜色
                    new int[]{-android.R.attr.state_enabled}, //按钮禁用时的颜色
                    new int[]{} // 默认状态
            };
            int[] colors = new int[]{
                    iColor2,
                    iColor3,
                    iColor4,
                    iColor1,
            };

            ColorStateList pButtonTextColorList = new ColorStateList(states, colors);
            m_pTextView.setTextColor(pButtonTextColorList);
            bRet = true;
        }

        return bRet;
    }

    /**
     * The radii array holds an x and y pair per corner, in the order top-left, top-right,
     * bottom-right, bottom-left. Both values of each pair are the same, so the corners are
     * circular.
     */
    private GradientDrawable createDrawable(int iColor, int iLineColor) {
        GradientDrawable pBgDrawable = new GradientDrawable();
        pBgDrawable.setColor(iColor);
        pBgDrawable.setStroke(m_iBgColorLineWidth, iLineColor);

        // 设置圆角
        pBgDrawable.setCornerRadii(new float[]{
                m_iRadiuLeftTop, m_iRadiuLeftTop, //top-left
                m_iRadiuRightTop, m_iRadiuRightTop, //top -right
                m_iRadiuRightBottom, m_iRadiuRightBottom, //bottom-right
                m_iRadiuLeftBottom, m_iRadiuLeftBottom // bottom-left
        });

        return pBgDrawable;
    }

    /**
     * Returns false only through the early exits inside the view branch; without a view it returns
     * true and draws nothing. The null checks let "" pass, as init supplies, but the normal color
     * must still parse. An unset state color falls back to the normal color, and an unset line
     * color falls back to its own state's fill color. For example, normal "#FFFFFF" and press
     * "#CCCCCC" with no line colors give a pressed drawable whose fill and stroke are both
     * #CCCCCC.
     */
    private boolean setColor() {
        boolean bRet = false;

        if (m_pView != null) {
            if (m_szNormalColor == null) {
                return bRet;
            }

            if (m_szNormalLineColor == null) {
                return bRet;
            }

            Integer iColor1 = ImageTool.parseColor(m_szNormalColor); //默认颜色
            Integer iColor2 = ImageTool.parseColor(m_szPressColor);
            Integer iColor3 = ImageTool.parseColor(m_szSelectColor);
            Integer iColor4 = ImageTool.parseColor(m_szDisableColor);
            Integer iLineColor1 = ImageTool.parseColor(m_szNormalLineColor);
            Integer iLineColor2 = ImageTool.parseColor(m_szPressLineColor);
            Integer iLineColor3 = ImageTool.parseColor(m_szSelectLineColor);
            Integer iLineColor4 = ImageTool.parseColor(m_szDisableLineColor);

            if (iColor1 == null) {
                return bRet;
            }

            if (iColor2 == null) {
                iColor2 = iColor1;
            }

            if (iColor3 == null) {
                iColor3 = iColor1;
            }

            if (iColor4 == null) {
                iColor4 = iColor1;
            }

            if (iLineColor1 == null) {
                iLineColor1 = iColor1;
            }

            if (iLineColor2 == null) {
                iLineColor2 = iColor2;
            }

            if (iLineColor3 == null) {
                iLineColor3 = iColor3;
            }

            if (iLineColor4 == null) {
                iLineColor4 = iColor4;
            }
            m_pButtonBg = null;

            StateListDrawable pStateListDrawable = getDrawable();
            if (pStateListDrawable == null) {
                return bRet;
            }

            // The order of addState sets priority: pressed is checked before selected and
            // disabled, and the empty spec added last is the fallback.
            pStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createDrawable(iColor2, iLineColor2));//点击效果设置
            pStateListDrawable.addState(new int[]{android.R.attr.state_selected}, createDrawable(iColor3, iLineColor3));//选中效果设置
            pStateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, createDrawable(iColor4, iLineColor4));
            pStateListDrawable.addState(new int[]{}, createDrawable(iColor1, iLineColor1));//默认状态

            // Forces the TextView to fill the container so the state background covers the whole
            // button. This relies on the layout params set during init.
            m_pTextView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
            m_pTextView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        }

        return true;
    }

    /**
     * Returns null for an empty path or a file that does not decode. Bitmaps are scaled against a
     * 1080 design width, and the int cast truncates. For example, on a 720-wide screen the scale
     * is about 0.667, so a 300x120 image becomes 200x80.
     */
    private BitmapDrawable getDrawableByImagePath(String image) {
        if (image == null || image.length() == 0) {
            return null;
        }

        BitmapDrawable drawable = null;
        Bitmap backgroud = ImageTool.decodeFile(image);
        if (backgroud != null) {
            // 按1080设计宽度等比缩放
            float fScale = EnvironmentTool.getInstance().getScreenWidth() / 1080.0F;
            int nImageWidth = (int) (backgroud.getWidth() * fScale);
            int nImageHeight = (int) (backgroud.getHeight() * fScale);
            backgroud = Bitmap.createScaledBitmap(backgroud, nImageWidth, nImageHeight, true);
            drawable = new BitmapDrawable(m_pCurrentView.getContext().getResources(), backgroud);
        }

        return drawable;
    }

    /**
     * Returns without changes when any of the normal, press or select fill colors, or the normal
     * line color, parses, or when there is no normal image path. Here the selected image is added
     * before the pressed one, so a pressed, selected button shows the select image; in setColor
     * the press look wins instead.
     */
    private boolean setImage() {
        boolean bRet = false;

        if (m_pView != null) {
            Integer iColor1 = ImageTool.parseColor(m_szNormalColor);
            Integer iColor2 = ImageTool.parseColor(m_szPressColor);
            Integer iColor3 = ImageTool.parseColor(m_szSelectColor);
            Integer iColor4 = ImageTool.parseColor(m_szNormalLineColor);

            // 已配置色值时不使用图片背景
            if (iColor1 != null || iColor2 != null || iColor3 != null || iColor4 != null || m_szNormalImage == null || m_szNormalImage.length() == 0) {
                return bRet;
            }
            m_pButtonBg = null;

            StateListDrawable pStateListDrawable = getDrawable();
            if (pStateListDrawable == null) {
                return bRet;
            }

            BitmapDrawable pBitmapDrawable1 = getDrawableByImagePath(m_szNormalImage);
            if (m_szSelectImage != null && !m_szSelectImage.isEmpty()) {
                BitmapDrawable pBitmapDrawable2 = getDrawableByImagePath(m_szSelectImage);
                pStateListDrawable.addState(new int[]{android.R.attr.state_selected}, pBitmapDrawable2);//选中效果设置
            }

            if (m_szPressImage != null && !m_szPressImage.isEmpty()) {
                BitmapDrawable pBitmapDrawable3 = getDrawableByImagePath(m_szPressImage);
                pStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pBitmapDrawable3);
            }

            if (m_szDisableImage != null && !m_szDisableImage.isEmpty()) {
                BitmapDrawable pBitmapDrawable4 = getDrawableByImagePath(m_szDisableImage);
                pStateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, pBitmapDrawable4);
            }

            pStateListDrawable.addState(new int[]{}, pBitmapDrawable1);//默认状态
        }

        return true;
    }

    @Override
    public boolean delete() {
        boolean bRet = super.delete();

        return bRet;
    }

    @Override
    protected void updateGravity() {
        if (m_pView != null) {
            int gravityTemp = 0;
            if (m_bIsCenter) {
                gravityTemp |= Gravity.CENTER;
            }

            if (m_bIsBottom) {
                gravityTemp |= Gravity.BOTTOM;
            }

            if (m_bIsLeft) {
                gravityTemp |= Gravity.LEFT;
            }

            if (m_bIsRight) {
                gravityTemp |= Gravity.RIGHT;
            }

            if (m_bIsTop) {
                gravityTemp |= Gravity.TOP;
            }

            if (gravityTemp == 0) {
                gravityTemp = Gravity.CENTER;
            }

            ((LinearLayout) m_pView).setGravity(gravityTemp);
        }
    }

}
