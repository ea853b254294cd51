/*
 * Renders a clickable button as a centered TextView inside a LinearLayout, drawing its background
 * and text color from settings for four states: normal, pressed, selected and disabled. Every
 * setter stores its string and then rebuilds one of three outputs: setImage builds an image state
 * list, setColor builds rounded color shapes, and setTextColorList builds the text ColorStateList.
 * None of the rebuilds draws anything until an init method has created the views. Fill colors take
 * precedence over images, because setImage stops whenever a normal, press or select fill color or
 * the normal line color parses. The JSON init, cloneAttr and updatePageAttr all feed the setters,
 * and onClick toggles selection when allowed and reports the result through the message manager.
 */
package com.frame.appTest.ui.iteration.control;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

public class UIButtonView extends UITextView {
    /**
     * onClick toggles m_bIsSelect only while m_bIsCanSelect is true. setSelect writes the flag
     * directly and pushes it to the container's selected state.
     */
    protected boolean m_bIsSelect = false;
    protected boolean m_bIsCanSelect = false;

    /**
     * Per-state resources kept as strings: image paths, fill colors, border colors and text
     * colors. The normal state has no text color field of its own; the inherited m_pFontColor
     * serves as its text color.
     */
    protected String m_szSelectImage = null;
    protected String m_szSelectColor = null;
    protected String m_szSelectLineColor = null;
    protected String m_szSelectTextColor = null;

    protected String m_szPressImage = null;
    protected String m_szPressColor = null;
    protected String m_szPressLineColor = null;
    protected String m_szPressTextColor = null;

    protected String m_szNormalImage = null;
    protected String m_szNormalColor = null;
    protected String m_szNormalLineColor = null;

    protected String m_szDisableImage = null;
    protected String m_szDisableColor = null;
    protected String m_szDisableLineColor = null;
    protected String m_szDisableTextColor = null;

    /**
     * Cached background that is set on the text view. setColor and setImage null it before each
     * pass so that getDrawable installs a fresh list.
     */
    protected StateListDrawable m_pButtonBg = null;
    protected ColorStateList m_pButtonTextColorList = null;

    public boolean isSelect()
    {
        return m_bIsSelect;
    }
    public void setSelect(boolean bIsSelect)
    {
        m_bIsSelect = bIsSelect;
        if(null != m_pView){
            String szModeKey = getModeKey();
            String szType = getType();
            // ViewGroup passes the selected state down to its children, so the text view's
            // selected background and selected text color apply as well.
            m_pView.setSelected(m_bIsSelect);
        }
    }

    public boolean isCanSelect()
    {
        return m_bIsCanSelect;
    }
    public void setCanSelect(boolean bIsCanSelect)
    {
        m_bIsCanSelect = bIsCanSelect;
        setImage();
        setColor();
    }

    public String getSelectImage()
    {
        return m_szSelectImage;
    }
    public void setSelectImage(String szSelectImage)
    {
        m_szSelectImage = szSelectImage;
        setImage();
    }
    public String getPressImage()
    {
        return m_szPressImage;
    }
    public void setPressImage(String szPressImage)
    {
        m_szPressImage = szPressImage;
        setImage();
    }
    public String getNormalImage()
    {
        return m_szNormalImage;
    }
    public void setNormalImage(String szNormalImage)
    {
        m_szNormalImage = szNormalImage;
        setImage();
    }
    public String getDisableImage()
    {
        return m_szDisableImage;
    }
    public void setDisableImage(String szDisableImage)
    {
        m_szDisableImage = szDisableImage;
        setImage();
    }

    @Override
    public void setBgImage(String szBgImage)
    {
        // The base field keeps the raw value even when it doesn't decode. In that case the early
        // return leaves every state image unchanged.
        m_szBgImage = szBgImage;
        Bitmap pBitmap = ImageTool.decodeFile(szBgImage);
        if(null == pBitmap){
            return ;
        }
        // Any state image that fails to decode is replaced by the background image. For example,
        // if only a decodable normal image is set, the press, select and disable images all become
        // szBgImage, while the normal image stays as it is.
        pBitmap = ImageTool.decodeFile(m_szNormalImage);
        if(null == pBitmap){
            m_szNormalImage = szBgImage;
        }
        pBitmap = ImageTool.decodeFile(m_szPressImage);
        if(null == pBitmap){
            m_szPressImage = szBgImage;
        }
        pBitmap = ImageTool.decodeFile(m_szSelectImage);
        if(null == pBitmap){
            m_szSelectImage = szBgImage;
        }
        pBitmap = ImageTool.decodeFile(m_szDisableImage);
        if(null == pBitmap){
            m_szDisableImage = szBgImage;
        }
        setImage();
    }
    @Override
    public void setBgColor(String szBgColor)
    {
        // Uses the same pattern as setBgImage. An unparseable background color changes no state,
        // and each state fill color that doesn't parse takes the background color before the
        // shapes are rebuilt.
        m_szBgColor = szBgColor;
        Integer int_Color = ImageTool.parseColor(m_szBgColor);
        if(null == int_Color){
            return ;
        }
        int_Color = ImageTool.parseColor(m_szNormalColor);
        if(null == int_Color){
            m_szNormalColor = szBgColor ;
        }
        int_Color = ImageTool.parseColor(m_szDisableColor);
        if(null == int_Color){
            m_szDisableColor = szBgColor ;
        }
        int_Color = ImageTool.parseColor(m_szSelectColor);
        if(null == int_Color){
            m_szSelectColor = szBgColor ;
        }
        int_Color = ImageTool.parseColor(m_szPressColor);
        if(null == int_Color){
            m_szPressColor = szBgColor ;
        }
        setColor();
    }

    public String getSelectColor()
    {
        return m_szSelectColor;
    }
    public void setSelectColor(String szSelectColor)
    {
        m_szSelectColor = szSelectColor;
        setColor();
    }
    public String getPressColor()
    {
        return m_szPressColor;
    }
    public void setPressColor(String szPressColor)
    {
        m_szPressColor = szPressColor;
        setColor();
    }
    public String getNormalColor()
    {
        return m_szNormalColor;
    }
    public void setNormalColor(String szNormalColor)
    {
        m_szNormalColor = szNormalColor;
        setColor();
    }
    public String getDisableColor()
    {
        return m_szDisableColor;
    }
    public void setDisableColor(String szDisableColor)
    {
        m_szDisableColor = szDisableColor;
        setColor();
    }

    public String getSelectLineColor()
    {
        return m_szSelectLineColor;
    }
    public void setSelectLineColor(String szSelectLineColor)
    {
        m_szSelectLineColor = szSelectLineColor;
        setColor();
    }

    @Override
    public void setBgColorLineWidth(int iLineWidth)
    {
        // This is the border width that createDrawable gives every state shape. setColor rebuilds
        // the shapes so the new width shows at once.
        m_iBgColorLineWidth = iLineWidth;
        setColor();
    }
    @Override
    public void setBgColorLineColor(String szLineColor)
    {
        m_iBgColorLineColor = szLineColor;
        setColor();
    }

    public String getSelectTextColor()
    {
        return m_szSelectTextColor;
    }
    public void setSelectTextColor(String szSelectTextColor)
    {
        m_szSelectTextColor = szSelectTextColor;
        setTextColorList();
    }
    public String getPressLineColor()
    {
        return m_szPressLineColor;
    }
    public void setPressLineColor(String szPressLineColor)
    {
        m_szPressLineColor = szPressLineColor;
        setColor();
    }
    public String getPressTextColor()
    {
        return m_szPressTextColor;
    }
    public void setPressTextColor(String szPressTextColor)
    {
        m_szPressTextColor = szPressTextColor;
        setTextColorList();
    }
    @Override
    public void setFontColor(String szFontColor)
    {
        // m_pFontColor is the default row of the text color list, and it is also the fallback for
        // any unset press, select or disable text color.
        m_pFontColor = szFontColor;
        setTextColorList();
    }
    public String getNormalLineColor()
    {
        return m_szNormalLineColor;
    }
    public void setNormalLineColor(String szNormalLineColor)
    {
        m_szNormalLineColor = szNormalLineColor;
        setColor();
    }

    public String getDisableLineColor()
    {
        return m_szDisableLineColor;
    }
    public void setDisableLineColor(String szDisableLineColor)
    {
        m_szDisableLineColor = szDisableLineColor;
        setColor();
    }
    public String getDisableTextColor()
    {
        return m_szDisableTextColor;
    }
    public void setDisableTextColor(String szDisableTextColor)
    {
        m_szDisableTextColor = szDisableTextColor;
        setTextColorList();
    }
    @Override
    public void setIsCanClick(boolean bIsCanClick)
    {
        // Android does not pass the enabled state from a ViewGroup to its children, so both views
        // are set here. The text view's own enabled flag is what selects the disabled background
        // and the disabled text color.
        m_bIsCanClick = bIsCanClick;
        if(null == m_pView){
            return ;
        }
        if(true == m_bIsCanClick){
            m_pView.setEnabled(true);
            m_pTextView.setEnabled(true);
            // Each call installs a new listener in place of the old one. The disabled branch
            // leaves the listener attached and relies on a disabled view not performing clicks.
            m_pView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIButtonView.this.onClick();
                }
            });
        }else{
            m_pView.setEnabled(false);
            m_pTextView.setEnabled(false);
        }
    }

    @Override
    public boolean init(JSONObject pJsonNode)
    {
        if(null == pJsonNode){
            return false;
        }
        // Base parsing runs first, and a failure there returns false before any button attribute
        // is read.
        boolean bRet = super.init(pJsonNode);
        if(!bRet){
            return false;
        }
        // optString yields "" for an absent key, so a button is clickable by default. Only an
        // is_click value other than "", "1" or "true", such as "0" or "false", turns clicking off.
        String szTemp = pJsonNode.optString("is_click");
        boolean bIsCanClick = false;
        if(szTemp.equals("") || szTemp.equals("1") || szTemp.equals("true")){
            bIsCanClick = true;
        }
        setIsCanClick(bIsCanClick);

        // Each color setter rebuilds the background immediately. Only the calls that run after
        // every color is stored reflect the complete set.
        szTemp = pJsonNode.optString("button_press_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setPressColor(szTemp);
        szTemp = pJsonNode.optString("button_select_color");
        setSelectColor(szTemp);
        szTemp = pJsonNode.optString("button_normal_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setNormalColor(szTemp);
        szTemp = pJsonNode.optString("button_disable_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setDisableColor(szTemp);

        szTemp = pJsonNode.optString("button_normal_line_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setNormalLineColor(szTemp);
        szTemp = pJsonNode.optString("button_press_line_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setPressLineColor(szTemp);
        szTemp = pJsonNode.optString("button_select_line_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setSelectLineColor(szTemp);
        szTemp = pJsonNode.optString("button_disable_line_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setDisableLineColor(szTemp);

        szTemp = pJsonNode.optString("button_press_text_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setPressTextColor(szTemp);
        szTemp = pJsonNode.optString("button_select_text_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setSelectTextColor(szTemp);
        szTemp = pJsonNode.optString("button_diable_text_color");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setDisableTextColor(szTemp);

        // Images are stored after all colors, so each setImage call here sees the final colors and
        // returns early if a fill color or the normal line color parses.
        szTemp = pJsonNode.optString("button_normal_image");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setNormalImage(szTemp);
        szTemp = pJsonNode.optString("button_press_image");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setPressImage(szTemp);
        szTemp = pJsonNode.optString("button_select_image");
        if(szTemp == null || szTemp.equals("")){
            szTemp = "";
        }
        setSelectImage(szTemp);
        // is_select and is_can_select can only turn their flags on. Any other value leaves the
        // flag at its current state, which starts as false.
        szTemp = pJsonNode.optString("is_select");
        if(szTemp.equals("1") || szTemp.equals("true")){
            setSelect(true);
        }
        szTemp = pJsonNode.optString("is_can_select");
        if(szTemp.equals("1") || szTemp.equals("true")){
            setCanSelect(true);
        }
        return true;
    }

    @Override
    public boolean init(UIBaseView pView, String szViewModeKey, boolean bIsCreateView)
    {
        // The first cloneAttr only stores values, since the rebuilds skip while no view exists.
        // After the views are created, cloneAttr runs again so the setters actually build the
        // backgrounds and the text colors.
        setViewModeKey(szViewModeKey);
        setModeKey(pView.getKey());
        cloneAttr(pView);
        if(bIsCreateView){
            m_pView = new LinearLayout(EnvironmentTool.getInstance().getActivity());
            m_pCurrentView = m_pView;
            m_pTextView = new TextView(EnvironmentTool.getInstance().getActivity());
            LinearLayout.LayoutParams pParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A newly built TextView has no layout params yet, so WRAP_CONTENT is always applied
            // here. setColor later switches both dimensions to MATCH_PARENT and needs these params
            // to be non-null.
            if(m_pTextView.getLayoutParams() == null) {
                m_pTextView.setLayoutParams(pParams);
            }
            m_pTextView.setGravity(Gravity.CENTER);
            ((LinearLayout)m_pView).setGravity(Gravity.CENTER);
            ((LinearLayout)m_pView).addView(m_pTextView);
            cloneAttr(pView);
        }
        if(szViewModeKey != null){
            // The key joins the template's mode key and the view mode key. For example, "list" and
            // "3" give "list_3".
            setKey(pView.getModeKey()+"_"+szViewModeKey);
        }
        return true;
    }

    @Override
    public boolean init(UIBaseView pView, String szViewModeKey)
    {
        setViewModeKey(szViewModeKey);
        setModeKey(pView.getKey());
        cloneAttr(pView);
        // This builds the same container and text view as the three-argument init when
        // bIsCreateView is true.
        m_pView = new LinearLayout(EnvironmentTool.getInstance().getActivity());
        m_pCurrentView = m_pView;
        m_pTextView = new TextView(EnvironmentTool.getInstance().getActivity());
        LinearLayout.LayoutParams pParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(m_pTextView.getLayoutParams() == null) {
            m_pTextView.setLayoutParams(pParams);
        }
        m_pTextView.setGravity(Gravity.CENTER);
        ((LinearLayout)m_pView).setGravity(Gravity.CENTER);
        ((LinearLayout)m_pView).addView(m_pTextView);
        cloneAttr(pView);
        if(szViewModeKey != null){
            setKey(pView.getModeKey()+"_"+szViewModeKey);
        }
        return true;
    }

    @Override
    public boolean init(UIBaseView pView)
    {
        setModeKey(pView.getKey());
        cloneAttr(pView);
        // With no view mode key, this version neither sets the view mode key nor changes the key;
        // it only sets the mode key and clones the attributes.
        m_pView = new LinearLayout(EnvironmentTool.getInstance().getActivity());
        m_pCurrentView = m_pView;
        m_pTextView = new TextView(EnvironmentTool.getInstance().getActivity());
        LinearLayout.LayoutParams pParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        m_pTextView.setLayoutParams(pParams);
        m_pTextView.setGravity(Gravity.CENTER);
        ((LinearLayout)m_pView).setGravity(Gravity.CENTER);
        ((LinearLayout)m_pView).addView(m_pTextView);
        cloneAttr(pView);
        return true;
    }

    @Override
    public void onClick()
    {
        // A null mode key or null type is sent as "", so receivers never get null for either.
        String szModeKey = getModeKey();
        if(null == szModeKey){
            szModeKey = "";
        }
        String szType = getType();
        if(null == szType){
            szType = "";
        }
        // The selection message goes out before MSG_CLICK, so a click handler already sees the
        // toggled state. For example, clicking a selected button sends MSG_UN_SELECT and then
        // MSG_CLICK.
        if(true == m_bIsCanSelect) {
            m_bIsSelect = !m_bIsSelect;
            m_pView.setSelected(m_bIsSelect);
            if(m_bIsSelect){
                m_pMessageManager.sendMessage("MSG_SELECT", szModeKey, szType, this);
            }else{
                m_pMessageManager.sendMessage("MSG_UN_SELECT", szModeKey, szType, this);
            }
        }
        m_pMessageManager.sendMessage("MSG_CLICK", szModeKey, szType, this);
    }

    @Override
    public boolean updatePageAttr(UIBaseView pBaseView_)
    {
        if(null == pBaseView_){
            return false;
        }
        super.updatePageAttr(pBaseView_);
        // The cast throws ClassCastException unless the source is a UIButtonView.
        UIButtonView pBaseView = (UIButtonView)pBaseView_;
        // Flags are copied first and images last. As a result, the final setImage calls see the
        // copied colors and give way to them whenever a fill color parses.
        this.setSelect(pBaseView.isSelect()) ;
        this.setCanSelect(pBaseView.isCanSelect()) ;
        this.setIsCanClick(pBaseView.getIsCanClick()) ;

        this.setNormalColor(pBaseView.getNormalColor()) ;
        this.setPressColor(pBaseView.getPressColor()) ;
        this.setSelectColor(pBaseView.getSelectColor()) ;
        this.setDisableColor(pBaseView.getDisableColor()) ;

        this.setNormalLineColor(pBaseView.getNormalLineColor()) ;
        this.setPressLineColor(pBaseView.getPressLineColor()) ;
        this.setSelectLineColor(pBaseView.getSelectLineColor()) ;
        this.setDisableLineColor(pBaseView.getDisableLineColor()) ;

        this.setSelectTextColor(pBaseView.getSelectTextColor()) ;
        this.setPressTextColor(pBaseView.getPressTextColor()) ;
        this.setDisableTextColor(pBaseView.getDisableTextColor()) ;

        this.setNormalImage(pBaseView.getNormalImage()) ;
        this.setPressImage(pBaseView.getPressImage()) ;
        this.setSelectImage(pBaseView.getSelectImage()) ;
        this.setDisableImage(pBaseView.getDisableImage()) ;
        return true;
    }
    @Override
    public boolean cloneAttr(UIBaseView pBaseView_)
    {
        if(null == pBaseView_){
            return false;
        }
        super.cloneAttr(pBaseView_);
        // Works like updatePageAttr. The init methods call this twice, once before and once after
        // the views exist.
        UIButtonView pBaseView = (UIButtonView)pBaseView_;
        this.setSelect(pBaseView.isSelect()) ;
        this.setCanSelect(pBaseView.isCanSelect()) ;
        this.setIsCanClick(pBaseView.getIsCanClick()) ;

        this.setNormalColor(pBaseView.getNormalColor()) ;
        this.setPressColor(pBaseView.getPressColor()) ;
        this.setSelectColor(pBaseView.getSelectColor()) ;
        this.setDisableColor(pBaseView.getDisableColor()) ;

        this.setNormalLineColor(pBaseView.getNormalLineColor()) ;
        this.setPressLineColor(pBaseView.getPressLineColor()) ;
        this.setSelectLineColor(pBaseView.getSelectLineColor()) ;
        this.setDisableLineColor(pBaseView.getDisableLineColor()) ;

        this.setSelectTextColor(pBaseView.getSelectTextColor()) ;
        this.setPressTextColor(pBaseView.getPressTextColor()) ;
        this.setDisableTextColor(pBaseView.getDisableTextColor()) ;

        this.setNormalImage(pBaseView.getNormalImage()) ;
        this.setPressImage(pBaseView.getPressImage()) ;
        this.setSelectImage(pBaseView.getSelectImage()) ;
        this.setDisableImage(pBaseView.getDisableImage()) ;
        return true;
    }

    /**
     * Created when missing; setColor and setImage clear it first so each rebuild starts from an
     * empty state list. It is set on the text view, not on the container. Returns null until the
     * view exists.
     */
    private StateListDrawable getDrawable()
    {
        if(null == m_pView){
            return null;
        }
        if(null != m_pButtonBg){
            return m_pButtonBg;
        }
        m_pButtonBg = new StateListDrawable();
        m_pTextView.setBackground(m_pButtonBg);
        return m_pButtonBg;
    }

    private boolean setTextColorList()
    {
        if(null == m_pView){
            return false;
        }

        // Each text color that doesn't parse counts as unset. If all four are unset, the text view
        // keeps whatever colors it already has.
        Integer int_FontColor = ImageTool.parseColor(m_pFontColor);
        Integer int_PressTextColor = ImageTool.parseColor(m_szPressTextColor);
        Integer int_SelectTextColor = ImageTool.parseColor(m_szSelectTextColor);
        Integer int_DisableTextColor = ImageTool.parseColor(m_szDisableTextColor);
        if (int_FontColor == null && int_PressTextColor == null && int_SelectTextColor == null && int_DisableTextColor == null) {
            return false;
        }
        //默认使用执行项
        if (int_FontColor == null) {
            // With no font color, the base falls back to the text view's current default color,
            // and the press, select and disable colors copy it when unset.
            int_FontColor = m_pTextView.getTextColors().getDefaultColor();
        }
        // Unset press, select and disable text colors copy the font color. For example, with only
        // a font color set, the text looks the same in every state.
        if (int_PressTextColor == null) {
            int_PressTextColor = int_FontColor;
        }
        if (int_SelectTextColor == null) {
            int_SelectTextColor = int_FontColor;
        }
        if (int_DisableTextColor == null) {
            int_DisableTextColor = int_FontColor;
        }

        // ColorStateList takes the first row that matches, so pressed beats selected and selected
        // beats disabled, and the empty last row matches any state. For example, a view that is
        // both pressed and selected shows the press text color.
        int[][] states = new int[][] {
            new int[] { android.R.attr.state_pressed },

            new int[] { android.R.attr.state_selected },

            new int[] { -android.R.attr.state_enabled },

            new int[] {}
        };

        int[] colors = new int[] {
            int_PressTextColor, int_SelectTextColor, int_DisableTextColor, int_FontColor
        };

        ColorStateList colorList = new ColorStateList(states, colors);
        m_pTextView.setTextColor(colorList);
        return true;
    }

    /**
     * Builds the shape for one state: filled with nColor and stroked with nLineColor. Corner radii
     * are given as x,y pairs in the order top-left, top-right, bottom-right, bottom-left, and each
     * corner uses one value for both x and y.
     */
    private GradientDrawable createDrawable(int nColor, int nLineColor) {
        GradientDrawable pGradientDrawable = new GradientDrawable();
        //设置背景色
        pGradientDrawable.setColor(nColor);// 默认颜色
        // All states share one border width and differ only in border color.
        pGradientDrawable.setStroke(m_iBgColorLineWidth,nLineColor);// 边框颜色
        //四个角弧度
        pGradientDrawable.setCornerRadii(new float[] { m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop, m_iRadiuRightTop, m_iRadiuRightBottom, m_iRadiuRightBottom,m_iRadiuLeftBottom, m_iRadiuLeftBottom });
        return pGradientDrawable;
    }

    /**
     * Returns true when there is no view yet, since nothing can be drawn. Returns false when the
     * normal fill or normal line color string is null or the normal fill doesn't parse. Otherwise
     * it replaces the background with a new four-state list.
     */
    private boolean setColor()
    {
        if(null == m_pView){
            return true;
        }
        if(m_szNormalColor == null || m_szNormalLineColor == null){
            return false;
        }
        Integer int_NormalColor = ImageTool.parseColor(m_szNormalColor);
        Integer int_PressColor = ImageTool.parseColor(m_szPressColor);
        Integer int_SelectColor = ImageTool.parseColor(m_szSelectColor);
        Integer int_DisableColor = ImageTool.parseColor(m_szDisableColor);
        Integer int_NormalLineColor = ImageTool.parseColor(m_szNormalLineColor);
        Integer int_PressLineColor = ImageTool.parseColor(m_szPressLineColor);
        Integer int_SelectLineColor = ImageTool.parseColor(m_szSelectLineColor);
        Integer int_DisableLineColor = ImageTool.parseColor(m_szDisableLineColor);
        if(int_NormalColor == null){
            return false;
        }
        // Unset fills copy the normal fill, and each unset border copies its own state's fill. For
        // example, with only a normal fill C set, all four shapes are filled with C and stroked
        // with C, so the border blends into the fill.
        if(int_PressColor == null){
            int_PressColor = int_NormalColor;
        }
        if(int_SelectColor == null){
            int_SelectColor = int_NormalColor;
        }
        if(int_DisableColor == null){
            int_DisableColor = int_NormalColor;
        }

        if(int_NormalLineColor == null){
            int_NormalLineColor = int_NormalColor;
        }
        if(int_PressLineColor == null){
            int_PressLineColor = int_PressColor;
        }
        if(int_SelectLineColor == null){
            int_SelectLineColor = int_SelectColor;
        }
        if(int_DisableLineColor == null){
            int_DisableLineColor = int_DisableColor;
        }
        // Clearing the cache makes getDrawable create and install a new list. An existing
        // StateListDrawable can't drop its states, so without this the new rows would follow older
        // rows that match first.
        m_pButtonBg = null;

        StateListDrawable pStateListDrawable = getDrawable();
        if(null == pStateListDrawable){
            return false;
        }
        Drawable pDrawable_Press = createDrawable(int_PressColor, int_PressLineColor);
        Drawable pDrawable_Select = createDrawable(int_SelectColor, int_SelectLineColor);
        Drawable pDrawable_Disable = createDrawable(int_DisableColor, int_DisableLineColor);
        Drawable pDrawable_NormalColor = createDrawable(int_NormalColor, int_NormalLineColor);

        // The rows use the same order as the text colors: pressed wins over selected, selected
        // wins over disabled, and the empty set catches every other state.
        pStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pDrawable_Press);
        pStateListDrawable.addState(new int[]{android.R.attr.state_selected}, pDrawable_Select);
        pStateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, pDrawable_Disable);
        pStateListDrawable.addState(new int[]{}, pDrawable_NormalColor);

        // The text view is stretched to fill the container so that its background covers the whole
        // button. This relies on the layout params set during init.
        m_pTextView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        m_pTextView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        return true;
    }

    /**
     * Returns null for a null or empty path or for a file that doesn't decode. The bitmap is
     * wrapped with the current view's resources, so density scaling follows that context.
     */
    private BitmapDrawable getDrawableByImagePath(String szPath)
    {
        if(null == szPath || szPath.length() == 0){
            return null;
        }
        Bitmap pBitmap = ImageTool.decodeFile(szPath);
        if(null == pBitmap){
            return null;
        }
        BitmapDrawable pBitmapDrawable = new BitmapDrawable(m_pCurrentView.getContext().getResources(), pBitmap);
        return pBitmapDrawable;
    }

    /**
     * Image mode runs only when no normal, press or select fill color parses, the normal line
     * color doesn't parse, and a normal image path is set; the disable color is not checked.
     * Returns true when there is no view and false when it skips.
     */
    private boolean setImage()
    {
        if(null == m_pView){
            return true;
        }
        Integer int_NormalColor = ImageTool.parseColor(m_szNormalColor);
        Integer int_PressColor = ImageTool.parseColor(m_szPressColor);
        Integer int_SelectColor = ImageTool.parseColor(m_szSelectColor);
        Integer int_NormalLineColor = ImageTool.parseColor(m_szNormalLineColor);
        if(int_NormalColor != null || int_PressColor != null || int_SelectColor != null){
            return false;
        }
        if(int_NormalLineColor != null){
            return false;
        }
        if(m_szNormalImage == null || m_szNormalImage.length() == 0){
            return  false;
        }
        m_pButtonBg = null;
        StateListDrawable pStateListDrawable = getDrawable();
        if(null == pStateListDrawable){
            return false;
        }
        Drawable pDrawable_Normal = (Drawable)getDrawableByImagePath(m_szNormalImage);
        // Select is added before press here, unlike in setColor. So a view that is both pressed
        // and selected shows the select image, not the press image.
        if(null != m_szSelectImage && !m_szSelectImage.isEmpty()){
            Drawable pDrawable_Select = (Drawable)getDrawableByImagePath(m_szSelectImage);
            pStateListDrawable.addState(new int[]{android.R.attr.state_selected}, pDrawable_Select);
        }
        if(null != m_szPressImage && !m_szPressImage.isEmpty()){
            Drawable pDrawable_Press = (Drawable)getDrawableByImagePath(m_szPressImage);
            pStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pDrawable_Press);
        }
        if(null != m_szDisableImage && !m_szDisableImage.isEmpty()){
            Drawable pDrawable_Disable = (Drawable)getDrawableByImagePath(m_szDisableImage);
            pStateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, pDrawable_Disable);
        }
        // The empty state set goes last, so the normal image appears only when no earlier row
        // matches.
        pStateListDrawable.addState(new int[]{}, pDrawable_Normal);

        return true;
    }

    @Override
    public boolean delete()
    {
        return super.delete();
    }

    @Override
    protected void  updateGravity()
    {
        if(null == m_pView){
            return ;
        }
        // Flags are ORed in the order center, bottom, left, right, top. If none is set, the
        // gravity falls back to centering.
        int iGravity = 0;
        if(m_bIsCenter){
            iGravity |= (Gravity.CENTER);
        }
        if(m_bIsBottom){
            iGravity |= (Gravity.BOTTOM);
        }
        if(m_bIsLeft){
            iGravity |= (Gravity.LEFT);
        }
        if(m_bIsRight){
            iGravity |= (Gravity.RIGHT);
        }
        if(m_bIsTop){
            iGravity |= (Gravity.TOP);
        }
        if(0 == iGravity){
            iGravity = Gravity.CENTER;
        }
        // Gravity is applied to the LinearLayout container, which positions the text view inside
        // it rather than the text within the text view.
        LinearLayout pView_linearLayout = (LinearLayout)m_pView;
        pView_linearLayout.setGravity(iGravity);
    }
}
