/*
 * Builds a button-style view: a LinearLayout holding one centered TextView, styled for the normal,
 * pressed, selected and disabled states from string attributes. Each setter stores its string and
 * then rebuilds one of three things: a background StateListDrawable of colored rounded rectangles
 * (setColor), one of scaled bitmaps (setImage), or a ColorStateList for the text
 * (setTextColorList). All three rebuilds do nothing while m_pView is null, which is why the
 * view-creating init methods clone attributes both before and after they build the views.
 * Attributes are read from JSON in init(JSONObject) or copied from another UIButtonView by
 * cloneAttr and updatePageAttr. Clicks reach onClick, which sends selection and click messages
 * through the message manager.
 */
package com.seltarel.land.ui.iteration.control;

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

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

/**
 * The state drawables and text colors are set on m_pTextView, not on the layout. The layout's
 * selected and pressed states reach the child through the ViewGroup's normal dispatch, but its
 * enabled state does not, so enabling is applied to both views.
 */
public class UIButtonView extends UITextView {

    ///////////////////////////////
    ////属性
    protected boolean m_bIsSelect = false;//是否选中
    /**
     * When true, onClick sends MSG_SELECT or MSG_UN_SELECT before MSG_CLICK.
     */
    protected boolean m_bIsCanSelect = false;//是否可以选中

    protected String m_szSelectImage =null;//选中图片
    protected String m_szSelectColor =null;//选中颜色
    protected String m_szSelectLineColor =null;//选中边颜色
    /**
     * Like the press and disable text colors, this falls back to the font color in
     * setTextColorList when it does not parse.
     */
    protected String m_szSelectTextColor =null;

    protected String m_szPressImage =null;//按下图片
    protected String m_szPressColor =null;//按下颜色
    protected String m_szPressLineColor =null;//按下边颜色
    protected String m_szPressTextColor =null;

    protected String m_szNormalImage =null;//正常图片
    protected String m_szNormalColor =null;//正常颜色
    protected String m_szNormalLineColor =null;//正常边颜色

    protected String m_szDisableImage =null;//失效图片
    protected String m_szDisableColor =null;//失效颜色
    protected String m_szDisableLineColor =null;//失效边颜色
    protected String m_szDisableTextColor =null;


    /**
     * This is the background currently set on m_pTextView. setColor and setImage null it before
     * each rebuild, so getDrawable hands back a fresh one.
     */
    protected StateListDrawable m_pButtonBg = null;
    protected ColorStateList m_pButtonTextColorList = null;


    public boolean isSelect(){
        return m_bIsSelect;
    }
    /**
     * Only stores the flag and marks the layout selected. The selected entries in the text view's
     * background and text colors then apply through selection dispatch.
     */
    public void setSelect(boolean bIsSelect){
        m_bIsSelect = bIsSelect;
        if (m_pView != null){
            String szViewModeKey = getModeKey();
            String szViewType = getType();
            m_pView.setSelected(m_bIsSelect);
        }
    }

    public boolean isCanSelect(){
        return m_bIsCanSelect;
    }
    /**
     * This rebuilds both the image and the color backgrounds. setImage returns early whenever fill
     * colors parse, so at most one of them takes effect.
     */
    public void setCanSelect(boolean bIsCanSelect){
        m_bIsCanSelect = bIsCanSelect;
        setImage();
        setColor();
    }

    public String getSelectImage(){
        return m_szSelectImage;
    }
    /**
     * Each image setter rebuilds through setImage. That call does nothing until the view exists,
     * and nothing while any fill color or the normal line color parses.
     */
    public void setSelectImage(String szSelectImage){
        m_szSelectImage = szSelectImage;
        setImage();
    }

    public String getPressImage(){
        return m_szPressImage;
    }
    public void setPressImage(String szPressImage){
        m_szPressImage = szPressImage;
        setImage();
    }

    public String getNormalImage(){
        return m_szNormalImage;
    }
    public void setNormalImage(String szNormalImage){
        m_szNormalImage = szNormalImage;
        setImage();
    }

    public String getDisableImage(){
        return m_szDisableImage;
    }
    public void setDisableImage(String szDisableImage){
        m_szDisableImage = szDisableImage;
        setImage();
    }

    /**
     * Uses the new image as a fallback. If it decodes, every state image that does not decode is
     * replaced by it. An image that does not decode is only stored in m_szBgImage.
     */
    @Override
    public void  setBgImage(String szImage){
        m_szBgImage = szImage;
        if (ImageTool.decodeFile(szImage) != null){
            if (ImageTool.decodeFile(m_szNormalImage) == null){
                m_szNormalImage = szImage;
            }
            if (ImageTool.decodeFile(m_szPressImage) == null){
                m_szPressImage = szImage;
            }
            if (ImageTool.decodeFile(m_szSelectImage) == null){
                m_szSelectImage = szImage;
            }
            if (ImageTool.decodeFile(m_szDisableImage) == null){
                m_szDisableImage = szImage;
            }
            setImage();
        }
    }

    /**
     * Uses the new color as a fallback for any normal, disable, select or press color that does
     * not parse. The normal line color is left alone, so setColor can still return early if that
     * color is null.
     */
    @Override
    public void  setBgColor(String szColor){
        m_szBgColor = szColor;
        if (ImageTool.parseColor(szColor) != null) {
            if (ImageTool.parseColor(m_szNormalColor) == null) {
                m_szNormalColor = szColor;
            }
            if (ImageTool.parseColor(m_szDisableColor) == null) {
                m_szDisableColor = szColor;
            }
            if (ImageTool.parseColor(m_szSelectColor) == null) {
                m_szSelectColor = szColor;
            }
            if (ImageTool.parseColor(m_szPressColor) == null) {
                m_szPressColor = szColor;
            }
            setColor();
        }
    }
    public String getSelectColor(){
        return m_szSelectColor;
    }
    /**
     * Each fill and line color setter rebuilds through setColor. Calling them one after another,
     * as init does, rebuilds the drawable once per call.
     */
    public void setSelectColor(String szSelectColor){
        m_szSelectColor = szSelectColor;
        setColor();
    }

    public String getPressColor(){
        return m_szPressColor;
    }
    public void setPressColor(String szPressColor){
        m_szPressColor = szPressColor;
        setColor();
    }

    public String getNormalColor(){
        return m_szNormalColor;
    }
    public void setNormalColor(String szNormalColor){
        m_szNormalColor = szNormalColor;
        setColor();
    }

    public String getDisableColor(){
        return m_szDisableColor;
    }
    public void setDisableColor(String szDisableColor){
        m_szDisableColor = szDisableColor;
        setColor();
    }

    public String getSelectLineColor(){
        return m_szSelectLineColor;
    }
    public void setSelectLineColor(String szSelectLineColor){
        m_szSelectLineColor = szSelectLineColor;
        setColor();
    }
    /**
     * The width becomes the stroke width of every state rectangle in createDrawable.
     */
    public void setBgColorLineWidth(int iBgColorLineWidth){
        m_iBgColorLineWidth = iBgColorLineWidth;
        setColor();
    }

    public void setBgColorLineColor(String iBgColorLineColor){
        m_iBgColorLineColor = iBgColorLineColor;
        setColor();
    }

    public String getSelectTextColor(){
        return m_szSelectTextColor;
    }
    /**
     * Text color setters rebuild only the ColorStateList, never the background.
     */
    public void setSelectTextColor(String szSelectTextColor){
        m_szSelectTextColor = szSelectTextColor;
        setTextColorList();
    }

    public String getPressLineColor(){
        return m_szPressLineColor;
    }
    public void setPressLineColor(String szPressLineColor){
        m_szPressLineColor = szPressLineColor;
        setColor();
    }

    public String getPressTextColor(){
        return m_szPressTextColor;
    }
    public void setPressTextColor(String szPressTextColor){
        m_szPressTextColor = szPressTextColor;
        setTextColorList();
    }

    /**
     * The font color is the default (normal) entry of the text color list and the fallback for the
     * other states.
     */
    public void setFontColor(String pFontColor) {
        m_pFontColor = pFontColor;
        setTextColorList();
    }

    public String getNormalLineColor(){
        return m_szNormalLineColor;
    }
    public void setNormalLineColor(String szNormalLineColor){
        m_szNormalLineColor = szNormalLineColor;
        setColor();
    }

    public String getDisableLineColor(){
        return m_szDisableLineColor;
    }
    public void setDisableLineColor(String szDisableLineColor){
        m_szDisableLineColor = szDisableLineColor;
        setColor();
    }

    public String getDisableTextColor(){
        return m_szDisableTextColor;
    }
    public void setDisableTextColor(String szDisableTextColor){
        m_szDisableTextColor = szDisableTextColor;
        setTextColorList();
    }

    /**
     * With no view yet, only the flag is stored, and no listener or enabled state is applied until
     * the next call after the view exists.
     */
    public void setIsCanClick (boolean bIsCanClick){
        m_bIsCanClick = bIsCanClick;
        if (m_pView == null)
        {
            return;
        }
        if (m_bIsCanClick){
            m_pView.setEnabled(true);
            // setEnabled does not reach children, so the TextView is also set here. Its disabled
            // state selects the -state_enabled background and text color.
            m_pTextView.setEnabled(true);
            // A new listener replaces any earlier one on each call, so calling this repeatedly
            // does not stack handlers.
            m_pView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UIButtonView.this.onClick();
                }
            });
        }else{
            m_pView.setEnabled(false);
            m_pTextView.setEnabled(false);
        }
    }


    ///////////////////////////////
    ////方法
    public UIButtonView(){

    }

    /**
     * Returns false for null JSON or when the superclass init fails. Otherwise it applies every
     * button attribute and returns true.
     */
    @Override
    public boolean init(JSONObject pJson)
    {
        boolean bResult = false;
        if (pJson == null) {
            return bResult;
        }
        if (super.init(pJson) == false) {
            return bResult;
        }

        // optString gives "" for a missing key, so a button is clickable unless is_click holds
        // some other value, e.g. "0" or "false".
        String szAttr = pJson.optString("is_click"); //click;
        setIsCanClick(szAttr.equals("") || szAttr.equals("1") || szAttr.equals("true"));

        //按钮颜色
        szAttr = pJson.optString("button_press_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        // Each color, line color, text color and image key is passed through as a string, with ""
        // for absent keys. Whether "" parses is left to ImageTool.
        setPressColor(szAttr);

        szAttr = pJson.optString("button_select_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setSelectColor(szAttr);

        szAttr = pJson.optString("button_normal_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setNormalColor(szAttr);

        szAttr = pJson.optString("button_disable_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setDisableColor(szAttr);

        szAttr = pJson.optString("button_normal_line_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setNormalLineColor(szAttr);

        szAttr = pJson.optString("button_press_line_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setPressLineColor(szAttr);

        szAttr = pJson.optString("button_select_line_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setSelectLineColor(szAttr);

        szAttr = pJson.optString("button_disable_line_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setDisableLineColor(szAttr);

        szAttr = pJson.optString("button_press_text_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setPressTextColor(szAttr);

        szAttr = pJson.optString("button_select_text_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setSelectTextColor(szAttr);

        // The key is read exactly as spelled here, so JSON must use this spelling to set the
        // disabled text color.
        szAttr = pJson.optString("button_diable_text_color");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setDisableTextColor(szAttr);

        szAttr = pJson.optString("button_normal_image");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setNormalImage(szAttr);

        szAttr = pJson.optString("button_press_image");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setPressImage(szAttr);

        szAttr = pJson.optString("button_select_image");if(szAttr == null || szAttr.equals("")){szAttr="";}
        setSelectImage(szAttr);

        // is_select and is_can_select can only turn their flags on. Other values leave the current
        // state unchanged.
        szAttr = pJson.optString("is_select");if(szAttr == null){szAttr="";}
        if (szAttr.equals("1")  || szAttr.equals("true")) {
            setSelect(true);
        }

        szAttr = pJson.optString("is_can_select");if(szAttr == null){szAttr="";}
        if (szAttr.equals("1") || szAttr.equals("true") ) {
            setCanSelect(true);
        }

        bResult = true;
        return bResult;
    }

    /**
     * When bIsCreateView is false, the views are not built here, and cloneAttr only copies fields
     * that the rebuild methods will apply later.
     */
    public boolean init(UIBaseView pBase, String szViewModeKey, boolean bIsCreateView){
        setViewModeKey(szViewModeKey);
        setModeKey(pBase.getKey());
        // The first clone copies the attribute strings while m_pView may still be null, so the
        // setters only store them.
        cloneAttr(pBase);

        if (bIsCreateView) {
            m_pView = new LinearLayout(EnvironmentTool.getInstance().getApplicationContext());
            m_pCurrentView = m_pView;
            m_pTextView  = new TextView(EnvironmentTool.getInstance().getApplicationContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A newly created TextView has no layout params, so this assigns them. setColor later
            // changes their width and height to MATCH_PARENT.
            if (m_pTextView.getLayoutParams() == null) {
                m_pTextView.setLayoutParams(lp);
            }
            m_pTextView.setGravity(Gravity.CENTER);
            ((LinearLayout)m_pView).setGravity(Gravity.CENTER);
            ((LinearLayout)m_pView).addView(m_pTextView);
            // The second clone runs after the views exist, so the same setters now actually build
            // the drawables, text colors and click listener.
            cloneAttr(pBase);
        }

        if(szViewModeKey != null){
            // The key joins the base's mode key and the view mode key, e.g. "list" and "row3" give
            // "list_row3". A null szViewModeKey keeps the key set by cloneAttr.
            String szNewKey = pBase.getModeKey() +"_"+szViewModeKey;
            setKey(szNewKey);
        }

        return true;
    }

    /**
     * Same as the three-argument init with bIsCreateView true: it always builds a new layout and
     * TextView, replacing any existing ones.
     */
    @Override
    public boolean init(UIBaseView pBase, String szViewModeKey)
    {
        setViewModeKey(szViewModeKey);
        setModeKey(pBase.getKey());
        cloneAttr(pBase);

        m_pView = new LinearLayout(EnvironmentTool.getInstance().getApplicationContext());
        m_pCurrentView = m_pView;
        m_pTextView  = new TextView(EnvironmentTool.getInstance().getApplicationContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (m_pTextView.getLayoutParams() == null) {
            m_pTextView.setLayoutParams(lp);
        }
        m_pTextView.setGravity(Gravity.CENTER);
        ((LinearLayout)m_pView).setGravity(Gravity.CENTER);
        ((LinearLayout)m_pView).addView(m_pTextView);

        cloneAttr(pBase);

        if(szViewModeKey != null){
            String szNewKey = pBase.getModeKey() +"_"+szViewModeKey;
            setKey(szNewKey);
        }

        return true;
    }

    /**
     * Builds fresh views without a view mode key. The key, if any, comes only from cloneAttr.
     */
    @Override
    public boolean init(UIBaseView pBase)
    {
        setModeKey(pBase.getKey());
        cloneAttr(pBase);
        m_pView = new LinearLayout(EnvironmentTool.getInstance().getApplicationContext());
        m_pCurrentView = m_pView;
        m_pTextView  = new TextView(EnvironmentTool.getInstance().getApplicationContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        m_pTextView.setLayoutParams(lp);
        m_pTextView.setGravity(Gravity.CENTER);
        ((LinearLayout)m_pView).setGravity(Gravity.CENTER);
        ((LinearLayout)m_pView).addView(m_pTextView);
        cloneAttr(pBase);
        return true;
    }

    ///////////////
    public void onClick(){
        // Null mode key or type are sent as "" so message receivers never get null for them.
        String szViewModeKey = getModeKey();
        if (szViewModeKey == null) {
            szViewModeKey = "";
        }
        String szViewType = getType();
        if (szViewType == null) {
            szViewType = "";
        }
        // The selected state is not toggled here. The view is set to the current m_bIsSelect, and
        // the message reports that value, so callers change selection through setSelect.
        if (m_bIsCanSelect) {
            m_pView.setSelected(m_bIsSelect);
            if (m_bIsSelect) {
                m_pMessageManager.sendMessage("MSG_SELECT", szViewModeKey, szViewType, this);
            }else {
                m_pMessageManager.sendMessage("MSG_UN_SELECT", szViewModeKey, szViewType, this);
            }
        }
        // MSG_CLICK is sent for every click, after any selection message.
        m_pMessageManager.sendMessage("MSG_CLICK", szViewModeKey, szViewType, this);
        if (isM_bIsOpenTest()) {
            // Posting to the main looper makes sure the dialog is built and shown on the UI
            // thread, even when onClick is called from code rather than from the listener.
            Handler handler = new Handler(Looper.getMainLooper()); // 主线程
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = new AlertDialog.Builder(EnvironmentTool.getInstance().getActivity()).create();
                    dialog.setTitle(UIButtonView.this.getKey() + "  点击了");
                    dialog.show();
                }
            });
        }

    }


    //刷新属性
    @Override
    public boolean updatePageAttr(UIBaseView pBase)
    {
        // Returns false for null. Otherwise it runs the superclass update and copies every button
        // state attribute from pBase.
        boolean bResult = false;
        if (pBase == null)
        {
            return bResult;
        }
        super.updatePageAttr(pBase);
        // pBase must be a UIButtonView; any other type throws ClassCastException here.
        UIButtonView pView = (UIButtonView)pBase;

        setSelect(pView.isSelect());
        setCanSelect(pView.isCanSelect());
        setIsCanClick(pView.getIsCanClick());

        // Colors are copied before images. Because setImage returns early while fill colors parse,
        // a source with colors ends up with a color background.
        setNormalColor(pView.getNormalColor());
        setPressColor(pView.getPressColor());
        setSelectColor(pView.getSelectColor());
        setDisableColor(pView.getDisableColor());

        setNormalLineColor(pView.getNormalLineColor());
        setPressLineColor(pView.getPressLineColor());
        setSelectLineColor(pView.getSelectLineColor());
        setDisableLineColor(pView.getDisableLineColor());

        setSelectTextColor(pView.getSelectTextColor());
        setPressTextColor(pView.getPressTextColor());
        setDisableTextColor(pView.getDisableTextColor());

        // The disable image is copied last, and that final setImage call builds the image
        // background with all four paths in place.
        setNormalImage(pView.getNormalImage());
        setPressImage(pView.getPressImage());
        setSelectImage(pView.getSelectImage());
        setDisableImage(pView.getDisableImage());
        return true;
    }

    //复制属性
    @Override
    public boolean cloneAttr(UIBaseView pBase)
    {
        // Same copy sequence as updatePageAttr, but layered on super.cloneAttr. While m_pView is
        // null, each setter only stores values.
        boolean bResult = false;
        if (pBase == null)
        {
            return bResult;
        }
        super.cloneAttr(pBase);
        // pBase must be a UIButtonView, or this cast throws.
        UIButtonView pView = (UIButtonView)pBase;

        setSelect(pView.isSelect());
        setCanSelect(pView.isCanSelect());
        setIsCanClick(pView.getIsCanClick());

        setNormalColor(pView.getNormalColor());
        setPressColor(pView.getPressColor());
        setSelectColor(pView.getSelectColor());
        setDisableColor(pView.getDisableColor());

        setNormalLineColor(pView.getNormalLineColor());
        setPressLineColor(pView.getPressLineColor());
        setSelectLineColor(pView.getSelectLineColor());
        setDisableLineColor(pView.getDisableLineColor());

        setSelectTextColor(pView.getSelectTextColor());
        setPressTextColor(pView.getPressTextColor());
        setDisableTextColor(pView.getDisableTextColor());

        setNormalImage(pView.getNormalImage());
        setPressImage(pView.getPressImage());
        setSelectImage(pView.getSelectImage());
        setDisableImage(pView.getDisableImage());
        return true;
    }

     /**
      * Returns null until the view exists. On first use after m_pButtonBg is cleared, it creates a
      * new drawable and sets it as the TextView background.
      */
     private StateListDrawable getDrawable(){
        if (this.m_pView == null)
        {
            return null;
        }
        // StateListDrawable cannot drop states, so a reused one would keep its earlier entries
        // matching first. Callers clear the field to force a new one.
        if (m_pButtonBg == null){
            m_pButtonBg = new StateListDrawable();
            m_pTextView.setBackground(m_pButtonBg);
        }
        return m_pButtonBg;
    }

    /**
     * Returns false when there is no view, or when none of the four text colors parse, in which
     * case the text colors are left untouched. It returns true after applying the list.
     */
    private boolean setTextColorList(){
        if (this.m_pView == null)
        {
            return false;
        }
        boolean bResult = false;
        Integer iFontColor = ImageTool.parseColor(m_pFontColor);
        Integer iTextPressColor = ImageTool.parseColor(m_szPressTextColor);
        Integer iTextSelectColor = ImageTool.parseColor(m_szSelectTextColor);
        Integer iTextDisableColor = ImageTool.parseColor(m_szDisableTextColor);

        // For example, only the press color "#FF0000" parsing gives red when pressed and the
        // current default text color in all other states.
        if (iFontColor != null || iTextPressColor != null|| iTextSelectColor != null|| iTextDisableColor != null) {

            // With no font color, the default text color is the text view's current one, and the
            // other states fall back to it.
            if (iFontColor == null){
                iFontColor = m_pTextView.getTextColors().getDefaultColor();
            }

            if (iTextPressColor == null) {
                iTextPressColor = iFontColor;
            }
            if (iTextSelectColor == null) {
                iTextSelectColor = iFontColor;
            }

            if (iTextDisableColor == null) {
                iTextDisableColor = iFontColor;
            }

            // ColorStateList uses the first matching row, so a pressed and selected button shows
            // the press color. The empty row must stay last as the catch-all.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed}, // 触摸点击
                    new int[]{android.R.attr.state_selected}, // 选中
                    new int[]{-android.R.attr.state_enabled}, // 不可用
                    new int[]{} // 默认
            };

            int[] colors = new int[]{
                    iTextPressColor,
                    iTextSelectColor,
                    iTextDisableColor,
                    iFontColor
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);

            m_pTextView.setTextColor(colorStateList);
            bResult  = true;
        }

        return bResult;
    }

    /**
     * Each state rectangle uses the given fill color and stroke color with the shared line width
     * and corner radii.
     */
    private GradientDrawable createDrawable(int iColor,int iLineColor){
        GradientDrawable rect = new GradientDrawable();
        rect.setColor(iColor);//设置颜色
        rect.setStroke(m_iBgColorLineWidth,iLineColor);//设置边框宽度，颜色
        // GradientDrawable takes x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left. Each corner repeats one value, so the corners are circular.
        rect.setCornerRadii(new float[]{m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop, m_iRadiuRightTop, m_iRadiuRightBottom, m_iRadiuRightBottom,m_iRadiuLeftBottom,m_iRadiuLeftBottom});
        return  rect;
    }

    /**
     * Returns true when there is no view yet, and false when the normal color or normal line color
     * is null or the normal color does not parse. In those cases the existing background stays.
     */
    private boolean setColor()
    {
        if (m_pView == null)
        {
            return true;
        }

        // A null normal line color blocks the whole rebuild, even though a line color that does
        // not parse falls back below.
        if (m_szNormalColor == null ||
            m_szNormalLineColor == null)
        {
            return false;
        }

        Integer iNormalColor = ImageTool.parseColor(m_szNormalColor);
        Integer iPressColor = ImageTool.parseColor(m_szPressColor);
        Integer iSelectColor = ImageTool.parseColor(m_szSelectColor);
        Integer iDisableColor = ImageTool.parseColor(m_szDisableColor);

        Integer iNormalLineColor = ImageTool.parseColor(m_szNormalLineColor);
        Integer iPressLineColor = ImageTool.parseColor(m_szPressLineColor);
        Integer iSelectLineColor = ImageTool.parseColor(m_szSelectLineColor);
        Integer iDisableLineColor = ImageTool.parseColor(m_szDisableLineColor);

        if(iNormalColor == null )
        {
            return false;
        }

        // Fill colors of other states fall back to the normal fill, and each line color falls back
        // to its own state's fill. E.g. with only normal "#FFFFFF" and press "#000000", the
        // pressed rectangle is black with a black border.
        if (iPressColor == null){iPressColor = iNormalColor;}
        if (iSelectColor == null){iSelectColor = iNormalColor;}
        if (iDisableColor == null){iDisableColor = iNormalColor;}
        if (iNormalLineColor == null){iNormalLineColor = iNormalColor;}
        if (iPressLineColor == null){iPressLineColor = iPressColor;}
        if (iSelectLineColor == null){iSelectLineColor = iSelectColor;}
        if (iDisableLineColor == null){iDisableLineColor = iDisableColor;}
        // Clearing this makes getDrawable create and attach a new drawable instead of appending to
        // the old one.
        m_pButtonBg = null;

        StateListDrawable pDrawble = getDrawable();
        if (pDrawble == null)
        {
            return false;
        }

        // Pressed is added first so that it takes priority over selected and disabled. The empty
        // state set must stay last, because it matches every state.
        pDrawble.addState(new int[]{android.R.attr.state_pressed }, createDrawable(iPressColor,iPressLineColor));
        pDrawble.addState(new int[]{android.R.attr.state_selected }, createDrawable(iSelectColor,iSelectLineColor));
        pDrawble.addState(new int[]{-android.R.attr.state_enabled }, createDrawable(iDisableColor,iDisableLineColor));
        pDrawble.addState(new int[]{ },createDrawable(iNormalColor,iNormalLineColor));

        // The TextView is stretched to fill the layout, so the colored background covers the whole
        // button.
        m_pTextView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        m_pTextView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        return true;
    }

    /**
     * Returns null for a null or empty path or a file that does not decode. Such states are added
     * to the drawable with a null drawable.
     */
    private BitmapDrawable getDrawableByImagePath(String szImagePath){
        BitmapDrawable ret = null;
        if (szImagePath == null || szImagePath.length() == 0){
            return ret;
        }
        else {
            Bitmap pBitMap = ImageTool.decodeFile(szImagePath);
            if (pBitMap == null) {
                return ret;
            }
            int iImageWidth  = pBitMap.getWidth();
            int iImageHeight  = pBitMap.getHeight();

            // Bitmaps are scaled from a 1080-pixel-wide design. On a 720-pixel screen the factor
            // is about 0.667, so a 300x120 image becomes 200x80 after truncation to int.
            float fXNewSize =  EnvironmentTool.getInstance().getScreenWidth() /1080.0f;//缩放比例
            float fYNewSize = fXNewSize;//缩放比例
            Bitmap pBitMapNew =  pBitMap;
            if (pBitMap != null){
                pBitMapNew = pBitMap.createScaledBitmap(pBitMap, (int)(pBitMap.getWidth() * fXNewSize), (int)(pBitMap.getHeight() * fYNewSize), true);
            }
            // The resources come from m_pCurrentView, so this needs the view to exist. setImage
            // only calls it after checking m_pView.
            ret = new BitmapDrawable(this.m_pCurrentView.getContext().getResources(), pBitMapNew);
            return ret;
        }
    }

    /**
     * Images apply only when no fill color (normal, press or select) and no normal line color
     * parse, and a normal image path is set. It returns true without a view and false when these
     * conditions fail.
     */
    private boolean setImage()
    {
        if (m_pView == null)
        {
            return true;
        }

        Integer iNormalColor = ImageTool.parseColor(m_szNormalColor);
        Integer iPressColor = ImageTool.parseColor(m_szPressColor);
        Integer iSelectColor = ImageTool.parseColor(m_szSelectColor);
        Integer iNormalLineColor = ImageTool.parseColor(m_szNormalLineColor);
        // This check makes colors take priority over images. A single parsing fill color keeps the
        // image background from being built.
        if (iNormalColor != null || iPressColor != null || iSelectColor != null)
        {
            return false;
        }

        if (iNormalLineColor != null)
        {
            return false;
        }

        if (m_szNormalImage == null || m_szNormalImage.length() == 0)
        {
            return false;
        }
        // Cleared so that getDrawable creates a new StateListDrawable and attaches it.
        m_pButtonBg = null;

        StateListDrawable pDrawble = getDrawable();
        if (pDrawble == null)
        {
            return false;
        }

        BitmapDrawable pNormalDrawable = getDrawableByImagePath(m_szNormalImage);
        // Selected is added before pressed here, so a selected button that is pressed shows the
        // select image. In setColor the press color wins in that case.
        if (m_szSelectImage != null && !m_szSelectImage.isEmpty()){
            BitmapDrawable pSelectDrawable = getDrawableByImagePath(m_szSelectImage);
            pDrawble.addState(new int[]{android.R.attr.state_selected}, pSelectDrawable);
        }

        if (m_szPressImage != null && !m_szPressImage.isEmpty()){
            BitmapDrawable pPressDrawable = getDrawableByImagePath(m_szPressImage);
            pDrawble.addState(new int[]{android.R.attr.state_pressed}, pPressDrawable);
        }

        if (m_szDisableImage != null && !m_szDisableImage.isEmpty()){
            BitmapDrawable pDisableDrawable = getDrawableByImagePath(m_szDisableImage);
            pDrawble.addState(new int[]{-android.R.attr.state_enabled}, pDisableDrawable);
        }

        // The normal image goes last as the default for states not matched above.
        pDrawble.addState(new int[]{ },pNormalDrawable);
        return true;
    }

    /**
     * Adds nothing to the superclass delete.
     */
    @Override
    public boolean delete()
    {
        return super.delete();
    }

    /**
     * Combines the alignment flags into the layout's gravity, which places the TextView inside it.
     * E.g. m_bIsLeft and m_bIsBottom give LEFT|BOTTOM.
     */
    protected void updateGravity() {
        if (this.m_pView == null)
        {
            return ;
        }
        int iGravity = 0;
        if (m_bIsCenter){iGravity|=Gravity.CENTER;}
        if (m_bIsBottom){iGravity|=Gravity.BOTTOM;}
        if (m_bIsLeft){iGravity|=Gravity.LEFT;}
        if (m_bIsRight){iGravity|=Gravity.RIGHT;}
        if (m_bIsTop){iGravity|=Gravity.TOP;}
        // With no flag set, gravity falls back to CENTER, the same value the init methods use.
        if (iGravity == 0){iGravity = Gravity.CENTER;}
        ((LinearLayout)(m_pView)).setGravity(iGravity);
    }
}
