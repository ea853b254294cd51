/*
 * Keeps the layout and appearance attributes of a view described by a JSON object, and pushes them
 * onto an Android View when one is attached. init(JSONObject) must run first: it computes
 * scaleScreen from screen width over 1080, capped at 1, and the size, padding and margin setters
 * multiply that into the values they store. Each setter stores its value and, once m_pView or
 * m_pCurrentView is set, also applies it to that view, so cloneAttr can copy one instance onto
 * another by replaying every setter. addView inserts the view under a "Page" parent and replays
 * the attributes with scaling held at 1. Clicks go to the MessageManager as MSG_CLICK.
 */
package com.frame.appTest.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.frame.appTest.frame.base.ObjectBase;
import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.JsonTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.base.FactoryUI;
import com.frame.appTest.ui.iteration.UIKeyDefine;
import com.frame.appTest.ui.iteration.bussiness.MessageManager;
import com.frame.appTest.ui.iteration.control.util.ImageTool;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

public class UIBaseView extends ObjectBase
{
    /**
     * Show modes read by setShowMode: SH_SHOW maps to VISIBLE, SH_HIDE to INVISIBLE, which keeps
     * the view's space, and SH_CLOSE to GONE, which frees it.
     */
    public static final int SH_SHOW = 1;
    public static final int SH_HIDE = 2;
    public static final int SH_CLOSE = 3;
    protected String m_szType; //类型
    protected String m_szId;
    protected int m_iOrder; //排序
    protected int m_iWidth;
    protected int m_iHeight;
    protected Object userData = null;
    protected String objKey = null;

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public Object getUserData()
    {
        return userData;
    }

    public void setUserData(Object object) {
        this.userData = object;
    }

    protected UIBaseView m_pParentView; //父view
    protected Object modeData = null;

    protected int m_iPaddingLeft;
    protected int m_iPaddingRight;
    protected int m_iPadingTop;
    protected int m_iPaddingBottom;
    protected int m_iMarginLeft;
    protected int m_iMarginRight;
    protected int m_iMarginTop;
    protected int m_iMarginBottom;
    protected boolean m_bLayoutGravityCenter;
    protected boolean m_bLayoutGravityTop;
    protected boolean m_bLayoutGravityBottom;
    protected boolean m_bLayoutGravityRight;
    protected boolean m_bLayoutGravityLeft;
    protected float m_iRadiuLeftTop;
    protected float m_iRadiuRightTop;
    protected float m_iRadiuLeftBottom;
    protected float m_iRadiuRightBottom;
    protected int m_iWeight;
    protected String m_szBgImage;
    protected String m_szBgColor;
    protected int m_iBgColorLineWidth;
    protected String m_iBgColorLineColor;
    protected boolean m_bIsCanClick;//是否可以点击
    /**
     * Shared background drawable, created by the first radius, stroke or color setter that runs
     * with a view attached. Later calls change this same instance, so corners, stroke and fill
     * build up on one background until setBgImage installs a bitmap over it.
     */
    protected GradientDrawable m_pBgDrawable;
    /**
     * Defaults to true; isClickThrough(false) on a view that is not clickable removes its click
     * listener.
     */
    protected boolean m_bIsClickThrough;//true-穿透

    public String getViewModeKey() {
        return viewModeKey;
    }

    /**
     * Stored show mode, always one of SH_SHOW, SH_HIDE or SH_CLOSE once setShowMode has normalized
     * it; starts as SH_SHOW.
     */
    protected int m_iShowMode; //是否显示

    public void setViewModeKey(String viewModeKey)
    {
        this.viewModeKey = viewModeKey;
    }

    protected String viewModeKey;


    /**
     * Comma-separated list read by getResource, e.g. "a,b,c".
     */
    protected String resourceQueue = null;

    public String getModeKey()
    {
        return modeKey;
    }

    // 只保留 "_" 之前的部分作为 modeKey
    public void setModeKey(String modeKey)
    {
        // The whole key is stored first, then replaced by the part before the first "_": "card_7"
        // gives "card", "card" stays "card", and "_x" gives "". A null key throws from split, so
        // callers pass a non-null key.
        String[] keys = modeKey.split("_");
        this.modeKey = modeKey;
        if(keys == null || keys[0] == null)
            return;
        this.modeKey = keys[0];
    }

    protected String modeKey;

    public void setModeData(Object modeData)
    {
        this.modeData = modeData;
    }

    public Object getModeData()
    {
        return this.modeData;
    }

    /**
     * Root view; size, weight, visibility, numeric id, gravity and removal go through it.
     */
    protected View m_pView; //本身的view
    /**
     * Target of padding, margins, background, stroke and click handling; those setters check for
     * it separately from m_pView.
     */
    protected View m_pCurrentView; //业务逻辑操作的view
    protected MessageManager m_pMessageManager;

    public UIBaseView()
    {
        m_pParentView = null;
        m_pView = null;
        modeData = null;
        m_iOrder = 0;
        m_iWidth = 0;
        m_iHeight = 0;
        m_iPaddingLeft = 0;
        m_iPaddingRight = 0;
        m_iPadingTop = 0;
        m_iPaddingBottom = 0;
        m_iMarginLeft = 0;
        m_iMarginRight = 0;
        m_iMarginTop = 0;
        m_iMarginBottom = 0;
        m_bLayoutGravityCenter = false;
        m_bLayoutGravityTop = false;
        m_bLayoutGravityBottom = false;
        m_bLayoutGravityRight = false;
        m_bLayoutGravityLeft = false;
        m_iRadiuLeftTop = 0;
        m_iRadiuRightTop = 0;
        m_iRadiuLeftBottom = 0;
        m_iRadiuRightBottom = 0;
        m_iWeight = 0;
        m_szBgImage = null;
        m_szBgColor = null;
        m_iBgColorLineWidth = 0;
        m_iBgColorLineColor = null;
        m_bIsCanClick = false;
        m_pBgDrawable = null;
        m_bIsClickThrough = true;
        m_iShowMode = SH_SHOW; //default show
        m_pView = null;
        m_pCurrentView = null;

        m_pMessageManager = null;
        // Looked up from FactoryUI when the object is built. If the lookup throws, the exception
        // is logged and m_pMessageManager stays null, and onClick then cannot send.
        try
        {
            m_pMessageManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
        }catch(Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    /**
     * Reads every attribute from the JSON object through the setters, and returns false only for a
     * null object. scaleScreen is computed before any setter because the padding, margin, width
     * and height setters multiply by it: a 720-pixel-wide screen gives 720 / 1080 ≈ 0.667, so a
     * layout_width of 300 is stored as 200, while a 1440-pixel screen gives 1.33, which is capped
     * to 1.
     */
    public boolean init(JSONObject obj)
    {
        // 以 1080 宽为基准缩放，最大不超过 1
        scaleScreen = EnvironmentTool.getInstance().getScreenWidth() / 1080.0F;
        if(scaleScreen >= 1)
            scaleScreen = 1;

        if (obj == null)
            return false;

        JsonTool tool = new JsonTool();
        String key = tool.getString(obj, "code_name");
        // Falls back to obj_id when code_name is missing, empty or the text "null". optString
        // returns "" rather than null for a missing obj_id, so setModeKey below gets a non-null
        // string.
        if(key == null || key.equals("") || key.equals("null"))
            key = obj.optString("obj_id");
        setKey(key);
        setModeKey(key);
        setType(tool.getString(obj, "obj_key"));
        setOrder(tool.getInt(obj, "order"));
        setId(tool.getString(obj, "obj_id"));
        setShowMode(tool.getInt(obj, "show_mode"));
        setPadingTop(tool.getInt(obj, "padding_top"));
        setPaddingRight(tool.getInt(obj, "padding_right"));
        setPaddingLeft(tool.getInt(obj, "padding_left"));
        setPaddingBottom(tool.getInt(obj, "padding_bottom"));
        setMarginTop(tool.getInt(obj, "margin_top"));
        setMarginBottom(tool.getInt(obj, "margin_bottom"));
        setMarginLeft(tool.getInt(obj, "margin_left"));
        setMarginRight(tool.getInt(obj, "margin_right"));
        // Each gravity flag, and is_click below, turns on only for "1" or "true". Any other text
        // leaves the flag at its current value, false after construction, so the JSON cannot clear
        // a flag that is already set.
        String centerStr = tool.getString(obj, "layout_gravity_left");
        if(centerStr == null || centerStr.equals(""))
            centerStr = "";
        {
            if (centerStr.equals("1")
                    || centerStr.equals("true"))
                setLayoutGravityLeft(true);
        }

        centerStr = tool.getString(obj, "layout_gravity_right");
        if(centerStr == null || centerStr.equals(""))
            centerStr = "";
        {
            if (centerStr.equals("1")
                    || centerStr.equals("true"))
                setLayoutGravityRight(true);
        }

        centerStr = tool.getString(obj, "layout_gravity_top");
        if(centerStr == null || centerStr.equals(""))
            centerStr = "";
        {
            if (centerStr.equals("1")
                    || centerStr.equals("true"))
                setLayoutGravityTop(true);
        }

        centerStr = tool.getString(obj, "layout_gravity_bottom");
        if(centerStr == null || centerStr.equals(""))
            centerStr = "";
        {
            if (centerStr.equals("1")
                    || centerStr.equals("true"))
                setLayoutGravityBottom(true);
        }

        centerStr = tool.getString(obj, "layout_gravity_center");
        if(centerStr == null || centerStr.equals(""))
            centerStr = "";
        {
            if (centerStr.equals("1")
                    || centerStr.equals("true"))
                setLayoutGravityCenter(true);
        }

        // Width and height are scaled here unless they equal MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2), which pass through unchanged.
        setWidth(tool.getInt(obj, "layout_width"));
        setHeight(tool.getInt(obj, "layout_height"));

        centerStr = tool.getString(obj, "is_click");
        if(centerStr == null || centerStr.equals(""))
            centerStr = "";
        {
            if (centerStr.equals("1")
                    || centerStr.equals("true"))
                setIsCanClick(true);
        }

        setWeight(tool.getInt(obj, "weight"));
        // A missing image path and stroke color are stored as "" instead of null, while bg_color
        // may stay null; setBgImage checks that null to decide whether an empty path resets the
        // background.
        String str = tool.getString(obj, "bg_path_image");
        if(str == null || str.equals(""))
                str = "";

        setBgImage(str);

        setRadiuLeftTop((float) tool.getDouble(obj, "bg_radiu_left_top"));
        setRadiuRightTop((float) tool.getDouble(obj, "bg_radiu_right_top"));
        setRadiuLeftBottom((float) tool.getDouble(obj, "bg_radiu_left_bottom"));
        setRadiuRightBottom((float) tool.getDouble(obj, "bg_radiu_right_bottom"));
        setBgColor(tool.getString(obj, "bg_color"));

        setBgColorLineWidth(tool.getInt(obj, "bg_color_line_width"));
        String colorLine = tool.getString(obj, "bg_color_line_color");
        if(colorLine == null || colorLine.equals("")) colorLine = "";
        setBgColorLineColor(colorLine);

        // resourceQueue comes last and is only stored; no view is touched.
        setResourceQueue(tool.getString(obj, "resourceQueue"));
        return true;
    }

    /** 将modekey下所有属性克隆到该对象上
     *
     * @param mode 需要克隆属性所在的对象
     */
    public boolean init(UIBaseView mode , String key)
    {
        // viewModeKey is recorded even when mode is null. The mode's key becomes this modeKey,
        // trimmed at "_". cloneAttr then copies the mode's attributes including its key, and a
        // non-null key replaces that with the mode's own modeKey plus "_" plus key: a mode keyed
        // "card_3" with key "7" gives "card_7".
        setViewModeKey(key);
        if (mode == null)
            return false;

        setModeKey(mode.getKey());
        cloneAttr(mode);
        if (key != null)
        {
            setKey(mode.getModeKey() + "_" + key);
        }
        return true;
    }

    /** 将modekey下所有属性克隆到该对象上
     *
     * @param mode 需要克隆属性所在的对象
     */
    public boolean init(UIBaseView mode , String key ,boolean isClone)
    {
        // Runs the same steps as the two-argument form; the isClone flag does not change the
        // result.
        setViewModeKey(key);

        if (mode == null)
            return false;

        setModeKey(mode.getKey());
        cloneAttr(mode);
        if (key != null)
        {
            setKey(mode.getModeKey() + "_" + key);
        }
        return true;
    }

    public boolean init(UIBaseView mode)
    {
        // cloneAttr leaves the key equal to the mode's key, while modeKey keeps only the part
        // before "_".
        if (mode == null) return false;

        setModeKey(mode.getKey());
        cloneAttr(mode);
        return true;
    }

    public String getResource(int ranIndex)
    {
        // Splits resourceQueue on commas at each call: with "a,b,c", index 1 gives "b" and index 3
        // gives null. A null queue gives null, and a negative index throws from the array access.
        String resoureIndex = resourceQueue;
        if (resoureIndex == null) return null;

        String[] indexs = resoureIndex.split(",");
        if (ranIndex >= indexs.length) return null;
        return indexs[ranIndex];
    }

    public boolean initAttr()
    {
        // Replays this object's own stored attributes through its setters so they reach the
        // attached view; returns false when no view is attached. Each size, padding and margin
        // setter multiplies by the current scaleScreen as it runs.
        if (m_pView == null)
            return false;
        cloneAttr(this);
        return true;
    }

    public UIBaseView getParentView()
    {
        return m_pParentView;
    }

    public void setParentView(UIBaseView parent)
    {
        m_pParentView = parent;
    }

    public View getView()
    {
        return m_pView;
    }

    public void setView(View pView)
    {
        m_pView = pView;
    }

    public String getType()
    {
        return m_szType;
    }

    public void setType(String szType)
    {
        m_szType = szType;
    }

    public String getId()
    {
        return m_szId;
    }

    public void isClickThrough(boolean bClickThrough)
    {
        m_bIsClickThrough = bClickThrough;
        // The listener is cleared only when a view exists, the view is not marked clickable and
        // click-through is off. Turning click-through back on does not restore a listener.
        if(m_pView != null && !m_bIsCanClick && !m_bIsClickThrough)
        {
            m_pView.setOnClickListener(null);
        }
    }

    public void setId(String szId)
    {
        // A null id becomes "0", which Integer.parseInt in cloneAttr and updatePageAttr accepts.
        // The id is also set as the view's tag when a view is attached.
        if (szId == null)
            szId = "0";
        m_szId = szId;
        if (m_pView != null)
        {
            m_pView.setTag(m_szId);
        }
    }

    public boolean refresh()
    {

        // invalidate only schedules a redraw of the existing view; it does not re-apply stored
        // attributes.
        if (m_pView == null)
            return false;
        m_pView.invalidate();
        return true;
    }

    public int getOrder()
    {
        return m_iOrder;
    }

    public void setOrder(int iOrder)
    {
        m_iOrder = iOrder;
    }

    public int getWidth()
    {
        return m_iWidth;
    }

    public void setWidth(int iWidth)
    {
        m_iWidth = iWidth;
        // Any value other than MATCH_PARENT or WRAP_CONTENT is scaled and truncated, e.g. 300 at
        // scale 0.5 becomes 150. The layout params are changed in place without requestLayout, so
        // the new size shows at the next layout pass.
        if (m_iWidth != ViewGroup.LayoutParams.MATCH_PARENT && m_iWidth != ViewGroup.LayoutParams.WRAP_CONTENT)
            m_iWidth = (int) (iWidth * scaleScreen);
        if (m_pView != null)
        {
            ViewGroup.LayoutParams params = m_pView.getLayoutParams();
            if (params != null)
            {
                params.width = m_iWidth;
            }
        }
    }

    public String getResourceQueue()
    {
        return resourceQueue;
    }

    public void setResourceQueue(String resourceQueue)
    {
        this.resourceQueue = resourceQueue;
    }

    public float getRadiuLeftTop()
    {
        return m_iRadiuLeftTop;
    }

    public void setRadiuLeftTop(float iRadiuLeftTop)
    {
        // Radii are stored unscaled. With a view attached, the shared drawable is created on first
        // use and set as m_pCurrentView's background, then all four corners are applied together.
        // GradientDrawable takes eight values, an x and a y radius per corner in the order
        // top-left, top-right, bottom-right, bottom-left, so each stored radius fills one pair.
        m_iRadiuLeftTop = iRadiuLeftTop;
        if (this.m_pView == null) return;
        if (m_pBgDrawable == null)
        {
            m_pBgDrawable = new GradientDrawable();
            m_pCurrentView.setBackground(m_pBgDrawable);
        }
        m_pBgDrawable.setCornerRadii(new float[]{m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop, m_iRadiuRightTop, m_iRadiuRightBottom,
                m_iRadiuRightBottom, m_iRadiuLeftBottom, m_iRadiuLeftBottom});
    }

    public float getRadiuRightTop()
    {
        return m_iRadiuRightTop;
    }

    public void setRadiuRightTop(float iRadiuRightTop)
    {
        // Same steps as setRadiuLeftTop. The array always carries all four stored radii, so
        // setting one corner keeps the other three.
        m_iRadiuRightTop = iRadiuRightTop;
        if (this.m_pView == null) return;
        if (m_pBgDrawable == null)
        {
            m_pBgDrawable = new GradientDrawable();
            m_pCurrentView.setBackground(m_pBgDrawable);
        }
        m_pBgDrawable.setCornerRadii(new float[]{m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop, m_iRadiuRightTop, m_iRadiuRightBottom,
                m_iRadiuRightBottom, m_iRadiuLeftBottom, m_iRadiuLeftBottom});
    }

    public float getRadiuLeftBottom()
    {
        return m_iRadiuLeftBottom;
    }

    public void setRadiuLeftBottom(float iRadiuLeftBottom)
    {
        m_iRadiuLeftBottom = iRadiuLeftBottom;
        if (this.m_pView == null) return;
        if (m_pBgDrawable == null)
        {
            m_pBgDrawable = new GradientDrawable();
            m_pCurrentView.setBackground(m_pBgDrawable);
        }
        m_pBgDrawable.setCornerRadii(new float[]{m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop, m_iRadiuRightTop, m_iRadiuRightBottom,
                m_iRadiuRightBottom, m_iRadiuLeftBottom, m_iRadiuLeftBottom});

    }

    public float getRadiuRightBottom()
    {
        return m_iRadiuRightBottom;
    }

    public void setRadiuRightBottom(float m_iRadiuRightBottom)
    {
        this.m_iRadiuRightBottom = m_iRadiuRightBottom;
        if (this.m_pView == null) return;
        if (m_pBgDrawable == null)
        {
            m_pBgDrawable = new GradientDrawable();
            m_pCurrentView.setBackground(m_pBgDrawable);
        }
        m_pBgDrawable.setCornerRadii(new float[]{m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop, m_iRadiuRightTop, m_iRadiuRightBottom,
                m_iRadiuRightBottom, m_iRadiuLeftBottom, m_iRadiuLeftBottom});
    }

    public int getHeight()
    {
        return m_iHeight;
    }

    public void setHeight(int iHeight)
    {
        m_iHeight = iHeight;
        // Same rule as setWidth: -1 and -2 pass through, and any other height is multiplied by
        // scaleScreen and truncated, so 45 at 0.667 becomes 30.
        if (m_iHeight != ViewGroup.LayoutParams.MATCH_PARENT && m_iHeight != ViewGroup.LayoutParams.WRAP_CONTENT)
            m_iHeight = (int) (iHeight * scaleScreen);
        if (m_pView != null)
        {
            ViewGroup.LayoutParams params = m_pView.getLayoutParams();
            if (params != null)
            {
                params.height = m_iHeight;
            }
        }
    }

    public int getPaddingLeft()
    {
        return m_iPaddingLeft;
    }

    public void setPaddingLeft(int iPadding)
    {
        // Each padding setter scales only its own side, then sets all four sides from the stored
        // values, so the other three keep their already-scaled numbers; 30 at scale 0.5 is stored
        // as 15.
        m_iPaddingLeft = (int) (iPadding * scaleScreen);

        if (m_pCurrentView != null)
            m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);
    }

    public int getPaddingRight()
    {
        return m_iPaddingRight;
    }

    public void setPaddingRight(int iPadding)
    {
        m_iPaddingRight = (int) (iPadding * scaleScreen);
        if (m_pCurrentView != null)
            m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);
    }

    public int getPadingTop()
    {
        return m_iPadingTop;
    }

    public void setPadingTop(int m_iPadingTop)
    {
        this.m_iPadingTop = (int) (m_iPadingTop * scaleScreen);
        if (m_pCurrentView != null)
            m_pCurrentView.setPadding(m_iPaddingLeft, this.m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);
    }

    public int getPaddingBottom()
    {
        return m_iPaddingBottom;
    }

    public void setPaddingBottom(int m_iPaddingBottom)
    {
        this.m_iPaddingBottom = (int) (m_iPaddingBottom * scaleScreen);

        if (m_pCurrentView != null)
            m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, this.m_iPaddingBottom);
    }

    public boolean isLayoutGravityCenter()
    {
        return m_bLayoutGravityCenter;
    }

    public void setLayoutGravityCenter(boolean bCenter)
    {
        m_bLayoutGravityCenter = bCenter;
        // Every gravity setter recomputes the whole gravity from all five flags, so the order in
        // which they are set does not change the outcome.
        updateLayoutGravity();
    }

    public boolean isLayoutGravityTop()
    {
        return m_bLayoutGravityTop;
    }

    public void setLayoutGravityTop(boolean bTop)
    {
        m_bLayoutGravityTop = bTop;
        updateLayoutGravity();
    }

    public boolean isLayoutGravityBottom()
    {
        return m_bLayoutGravityBottom;
    }

    public void setLayoutGravityBottom(boolean bBottom)
    {
        m_bLayoutGravityBottom = bBottom;
        updateLayoutGravity();
    }

    public boolean isLayoutGravityRight()
    {
        return m_bLayoutGravityRight;
    }

    public void setLayoutGravityRight(boolean bRight)
    {
        m_bLayoutGravityRight = bRight;
        updateLayoutGravity();
    }

    public boolean isLayoutGravityLeft()
    {
        return m_bLayoutGravityLeft;
    }

    public void setLayoutGravityLeft(boolean bLeft)
    {
        m_bLayoutGravityLeft = bLeft;
        updateLayoutGravity();
    }

    public int getMarginLeft()
    {
        return m_iMarginLeft;
    }

    public void setMarginLeft(int m_iMarginLeft)
    {
        // Margins are scaled like padding. The params are cast to MarginLayoutParams; params
        // without margins make the cast throw, the catch logs it, and the stored value is kept.
        this.m_iMarginLeft = (int) (m_iMarginLeft * scaleScreen);
        try
        {
            if (m_pView != null)
            {
                ViewGroup.LayoutParams params = m_pCurrentView.getLayoutParams();
                if (params != null)
                {
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = this.m_iMarginLeft;
                }
            }
        }catch(Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    public int getMarginRight()
    {
        return m_iMarginRight;
    }

    public void setMarginRight(int m_iMarginRight)
    {
        this.m_iMarginRight = (int) (m_iMarginRight * scaleScreen);
        try
        {
            if (m_pView != null)
            {
                ViewGroup.LayoutParams params = m_pCurrentView.getLayoutParams();
                if (params != null)
                {
                    ((ViewGroup.MarginLayoutParams) params).rightMargin = this.m_iMarginRight;
                }
            }
        }catch(Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    public int getMarginTop()
    {
        return m_iMarginTop;
    }

    public void setMarginTop(int m_iMarginTop)
    {
        this.m_iMarginTop = (int) (m_iMarginTop * scaleScreen);
        try
        {
            if (m_pView != null)
            {
                ViewGroup.LayoutParams params = m_pCurrentView.getLayoutParams();
                if (params != null)
                {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = this.m_iMarginTop;
                }
            }
        }catch(Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    public int getMarginBottom()
    {
        return m_iMarginBottom;
    }

    public void setMarginBottom(int m_iMarginBottom)
    {
        this.m_iMarginBottom = (int)(m_iMarginBottom*scaleScreen);
        try
        {

            if (m_pCurrentView != null)
            {
                ViewGroup.LayoutParams params = m_pCurrentView.getLayoutParams();
                if (params != null)
                {
                    ((ViewGroup.MarginLayoutParams) params).bottomMargin = this.m_iMarginBottom;
                }
            }
        }catch(Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    public int getWeight()
    {
        return m_iWeight;
    }

    public void setWeight(int m_iWeight)
    {
        // Weight is not scaled, and it reaches the view only when its params are
        // LinearLayout.LayoutParams; under any other parent it is only stored.
        this.m_iWeight = m_iWeight;
        if (m_pView != null)
        {
            ViewGroup.LayoutParams params = m_pView.getLayoutParams();
            if (params != null && params instanceof LinearLayout.LayoutParams)
            {
                ((LinearLayout.LayoutParams) params).weight = this.m_iWeight;
            }
        }
    }

    public String getBgImage()
    {
        return m_szBgImage;
    }

    public void setBgImage(String m_szBgImage)
    {
        this.m_szBgImage = m_szBgImage;
        if (m_pCurrentView == null) return;
        // A non-empty path is decoded from file; if decoding gives null, the method returns and
        // keeps the current background. The bitmap is resized by screen width over 1080 without
        // the cap used for scaleScreen, so on a 1440-pixel screen a 300 by 150 image becomes 400
        // by 200. It then replaces any color or radius drawable as the background.
        if (m_szBgImage != null && m_szBgImage.length() != 0)
        {
            Bitmap img = ImageTool.decodeFile(m_szBgImage);
            if (img == null)
                return;
            if (img != null)
            {
                img.getWidth();
                img.getHeight();
                float s = EnvironmentTool.getInstance().getScreenWidth() / 1080.0F;
                if (img != null)
                    img = Bitmap.createScaledBitmap(img, (int) (img.getWidth() * s), (int) (img.getHeight() * s), true);
            }

            BitmapDrawable drawable = new BitmapDrawable(m_pCurrentView.getContext().getResources(), img);
            m_pCurrentView.setBackground(drawable);
        }else
        {
            // An empty path, when no background color is stored, leaves only the radius or stroke
            // drawable, or no background when there is none.
            if (m_szBgColor == null )
                m_pCurrentView.setBackground(m_pBgDrawable);
        }
    }

    public int getBgColorLineWidth()
    {
        return m_iBgColorLineWidth;
    }

    public void setBgColorLineWidth(int iBgColorLineWidth)
    {
        // Width is stored unscaled. The stroke is drawn only when the current line color parses,
        // at dp2px of a third of the width, so a width of 6 gives a 2 dp stroke.
        // setBgColorLineColor uses the same formula, so whichever of the two runs last with both
        // values valid sets the stroke.
        m_iBgColorLineWidth = iBgColorLineWidth;
        if (m_pCurrentView == null)
            return;

        Integer color = ImageTool.parseColor(m_iBgColorLineColor);
        if (color == null)
            return;

        if (m_pBgDrawable == null)
        {
            m_pBgDrawable = new GradientDrawable();
            m_pCurrentView.setBackground(m_pBgDrawable);
        }

        int width = EnvironmentTool.getInstance().dp2px((float)m_iBgColorLineWidth/3);
        m_pBgDrawable.setStroke(width, color.intValue());
    }



    public String getBgColorLineColor()
    {
        return m_iBgColorLineColor;
    }

    public void setBgColorLineColor(String iBgColorLineColor)
    {
        // When the color does not parse, the value is only stored and the stroke is left as it is.
        m_iBgColorLineColor = iBgColorLineColor;
        if (m_pCurrentView == null)
            return;

        Integer color = ImageTool.parseColor(m_iBgColorLineColor);
        if (color == null)
            return;

        if (m_pBgDrawable == null)
        {
            m_pBgDrawable = new GradientDrawable();
            m_pCurrentView.setBackground(m_pBgDrawable);
        }

        int width = EnvironmentTool.getInstance().dp2px((float)m_iBgColorLineWidth/3);
        m_pBgDrawable.setStroke(width, color.intValue());
    }

    public String getBgColor()
    {
        return m_szBgColor;
    }

    public void setBgColor(String m_szBgColor)
    {
        // A color that parses fills the shared drawable and sets it as the background again, which
        // also replaces a bitmap background from setBgImage. A color that does not parse leaves
        // the background as it is. Any exception is logged, and the stored string is kept.
        this.m_szBgColor = m_szBgColor;
        if (m_pCurrentView == null) return;
        try
        {
            Integer color = ImageTool.parseColor(m_szBgColor);
            if (color == null)
                return;

            if (m_pBgDrawable == null)
            {
                m_pBgDrawable = new GradientDrawable();
                m_pCurrentView.setBackground(m_pBgDrawable);
            }
            m_pBgDrawable.setColor(color.intValue());
            m_pCurrentView.setBackground(m_pBgDrawable);
        }catch(Exception e)
        {
            SystemTool.LogException(e);
        }
    }

    public boolean getIsCanClick()
    {
        return m_bIsCanClick;
    }

    public void setIsCanClick(boolean m_bIsCanClick)
    {
        // true installs a listener that forwards to onClick; false only marks the view
        // non-clickable and leaves any listener already set on it.
        this.m_bIsCanClick = m_bIsCanClick;
        if (m_pCurrentView == null) return;
        if (m_bIsCanClick)
        {
            m_pCurrentView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    UIBaseView.this.onClick();
                }
            });
        } else
        {
            m_pCurrentView.setClickable(false);
        }
    }

    public void performClick()
    {
        if (m_pCurrentView == null) return;
        // Fires the view's listener only when m_bIsCanClick is true; otherwise the call does
        // nothing.
        if (m_bIsCanClick)
        {
            m_pCurrentView.performClick();
        }
    }

    public int getShowMode()
    {
        return m_iShowMode;
    }

    public void setShowMode(int m_iShowMode)
    {
        // Values outside SH_SHOW to SH_CLOSE, such as 0, fall back to SH_SHOW. The stored mode is
        // applied to m_pView when one is attached.
        if( m_iShowMode > SH_CLOSE || m_iShowMode < SH_SHOW)
            m_iShowMode = SH_SHOW;
        this.m_iShowMode = m_iShowMode;
        if (m_pView != null)
        {
            if (m_iShowMode == SH_SHOW)
            {
                m_pView.setVisibility(View.VISIBLE);
            } else if (m_iShowMode == SH_HIDE)
            {
                m_pView.setVisibility(View.INVISIBLE);
            }else if(m_iShowMode == SH_CLOSE)
            {
                m_pView.setVisibility(View.GONE);
            }
        }
    }


    public UIBaseView findView(String key)
    {
        // The base view matches only its own key and has no children to search. key must not be
        // null, since equals is called on it.
        if (key.equals(this.getKey()))
            return this;
        return null;
    }

    public void onClick()
    {
        // A null modeKey or type is sent as "", and the message carries this object as its sender.
        // m_pMessageManager is null if the constructor's lookup threw or after delete(), and then
        // this call throws.
        String modeKey = getModeKey();
        if (modeKey == null)
            modeKey = "";
        String type = getType();
        if (type == null)
            type = "";
        m_pMessageManager.sendMessage("MSG_CLICK", modeKey, type, this);
    }

    public boolean removeView()
    {
        // Detaches the view from its parent but keeps m_pView, so the view can be added again.
        // Returns false only when the view has no parent, and true when there is no view at all.
        // The parent is cast to ViewGroup.
        if(m_pView != null)
        {
            ViewParent parent = m_pView.getParent();
            if(parent == null)
                return false;
            ((ViewGroup)parent).removeView(m_pView);
        }

        return true;
    }

    public boolean deleteView()
    {
        // Unlike removeView, drops the m_pView reference after detaching; m_pCurrentView is left
        // set. A view with no parent is kept, and false is returned.
        if(m_pView != null)
        {
            ViewParent parent = m_pView.getParent();
            if(parent == null)
                return false;
            ((ViewGroup)parent).removeView(m_pView);
            m_pView = null;
        }

        return true;
    }

    protected boolean addView(UIBaseView pBaseParentView, UIBaseView pBaseView, boolean isAddView)
    {
        // Only a parent whose type is "Page" is accepted, and its view is used as the ViewGroup;
        // any other type returns false before the child is touched, and the parent's type must be
        // non-null. With isAddView false nothing is inserted, yet the child's attributes are still
        // re-applied.
        if (pBaseParentView == null || pBaseView == null)
            return false;
        ViewGroup parent = null;
        if (pBaseParentView.getType().equals("Page") == true)
        {
            parent = (ViewGroup) pBaseParentView.getView();
        } else
        {
            return false;
        }
        View pCurrentView = pBaseView.getView();
        addView(parent, pCurrentView, pBaseView.getOrder(), isAddView);
        // The inner addView result is not used. The return value comes from cloneAttr, which
        // re-applies the attributes now that the view has layout params from its parent.
        // Stored values are already scaled, so scaling is suspended while they are re-applied.
        float scale = pBaseView.scaleScreen;
        pBaseView.scaleScreen = 1;
        try
        {
            return pBaseView.cloneAttr(pBaseView);
        } finally
        {
            // finally restores the saved scale even if cloneAttr throws, e.g. when the id does not
            // parse as a number.
            pBaseView.scaleScreen = scale;
        }
    }

    protected boolean addView(ViewGroup group, View view, int order, boolean isAddView)
    {
        // Returns false without changes when isAddView is false or either argument is null.
        if (isAddView == false) return false;
        if (group == null || view == null)
            return false;

        // A view without params gets MATCH_PARENT in both directions, typed for the parent so that
        // margins, weight and gravity have fields to go into. The plain params used under
        // SmartRefreshLayout carry no margins. For other parent types none are set here, and
        // group.addView supplies the group's defaults.
        if (view.getLayoutParams() == null)
        {
            if (group instanceof LinearLayout)
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            else if (group instanceof FrameLayout)
                view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            else if(group instanceof SmartRefreshLayout)
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // An order past the last child is clamped to the child count.
        if (order > group.getChildCount())
            order = group.getChildCount();
        // With three children, order 7 is clamped to 3 and appends, while the default order 0
        // inserts before all existing children.
        group.addView(view, order);
        return true;
    }

    public boolean updatePageAttr(UIBaseView baseView)
    {
        // Copies the same attributes as cloneAttr except key and id, and takes user data only when
        // the source has some, so this view keeps its identity while taking another view's look.
        // The final parse still uses this object's own m_szId.
        if(baseView.getUserData() != null)
            setUserData(baseView.getUserData());

        setOrder(baseView.getOrder());

        setType(baseView.getType());
        setRadiuLeftTop(baseView.getRadiuLeftTop());
        setRadiuRightTop(baseView.getRadiuRightTop());
        setRadiuLeftBottom(baseView.getRadiuLeftBottom());
        setRadiuRightBottom(baseView.getRadiuRightBottom());
        setBgColor(baseView.getBgColor());
        setBgColorLineColor(baseView.getBgColorLineColor());
        setBgColorLineWidth(baseView.getBgColorLineWidth());
        setBgImage(baseView.getBgImage());
        setIsCanClick(baseView.getIsCanClick());
        setHeight(baseView.getHeight());
        setWeight(baseView.getWeight());
        setWidth(baseView.getWidth());
        setLayoutGravityCenter(baseView.isLayoutGravityCenter());
        setLayoutGravityTop(baseView.isLayoutGravityTop());
        setLayoutGravityRight(baseView.isLayoutGravityRight());
        setLayoutGravityLeft(baseView.isLayoutGravityLeft());
        setLayoutGravityBottom(baseView.isLayoutGravityBottom());
        setMarginBottom(baseView.getMarginBottom());
        setMarginLeft(baseView.getMarginLeft());
        setMarginRight(baseView.getMarginRight());
        setMarginTop(baseView.getMarginTop());
        setPaddingBottom(baseView.getPaddingBottom());
        setPaddingLeft(baseView.getPaddingLeft());
        setPaddingRight(baseView.getPaddingRight());
        setPadingTop(baseView.getPadingTop());
        setShowMode(baseView.getShowMode());
        setResourceQueue(baseView.getResourceQueue());
        if ( m_pView != null)
            m_pView.setId(Integer.parseInt(m_szId));

        return true;
    }

    public boolean cloneAttr(UIBaseView baseView)
    {
        if (baseView == null)
            return false;
        // Replays every attribute of baseView through this object's setters. A non-empty
        // background image is applied after the color and replaces it, and show mode comes last.
        // Size, padding and margin getters return scaled values, and the setters scale them again
        // with this object's scaleScreen; addView sets that to 1 for this replay.
        setKey(baseView.getKey());
        setOrder(baseView.getOrder());
        setId(baseView.getId());
        setType(baseView.getType());
        setRadiuLeftTop(baseView.getRadiuLeftTop());
        setRadiuRightTop(baseView.getRadiuRightTop());
        setRadiuLeftBottom(baseView.getRadiuLeftBottom());
        setRadiuRightBottom(baseView.getRadiuRightBottom());
        setBgColor(baseView.getBgColor());
        setBgColorLineColor(baseView.getBgColorLineColor());
        setBgColorLineWidth(baseView.getBgColorLineWidth());
        setBgImage(baseView.getBgImage());
        setIsCanClick(baseView.getIsCanClick());
        setHeight(baseView.getHeight());
        setWeight(baseView.getWeight());
        setWidth(baseView.getWidth());
        setLayoutGravityCenter(baseView.isLayoutGravityCenter());
        setLayoutGravityTop(baseView.isLayoutGravityTop());
        setLayoutGravityRight(baseView.isLayoutGravityRight());
        setLayoutGravityLeft(baseView.isLayoutGravityLeft());
        setLayoutGravityBottom(baseView.isLayoutGravityBottom());
        setMarginBottom(baseView.getMarginBottom());
        setMarginLeft(baseView.getMarginLeft());
        setMarginRight(baseView.getMarginRight());
        setMarginTop(baseView.getMarginTop());
        setPaddingBottom(baseView.getPaddingBottom());
        setPaddingLeft(baseView.getPaddingLeft());
        setPaddingRight(baseView.getPaddingRight());
        setPadingTop(baseView.getPadingTop());
        setShowMode(baseView.getShowMode());
        setResourceQueue(baseView.getResourceQueue());
        // m_szId must parse as a decimal int, such as the "0" that setId stores for a null id, or
        // NumberFormatException is thrown out of this method.
        if ( m_pView != null)
            m_pView.setId(Integer.parseInt(m_szId));
        return true;
    }

    public boolean delete()
    {
        // Drops the references to both views, the message manager and the background strings
        // without detaching the view from its parent; call removeView or deleteView first if the
        // view should leave the screen.
        m_szBgImage = null;
        m_szBgColor = null;
        m_pView = null;
        m_pCurrentView = null;

        m_pMessageManager = null;
        return true;
    }

    protected void updateLayoutGravity()
    {
        if (m_pView == null) return;
        // Flags are OR'd together, so center plus top gives CENTER | TOP. With no flag set,
        // gravity becomes -1, the value both LinearLayout and FrameLayout params use for no
        // gravity. Params of any other type are left untouched, and no new layout is requested.
        int gravity = 0;
        if (m_bLayoutGravityCenter)
            gravity = Gravity.CENTER;
        if (m_bLayoutGravityBottom)
            gravity = gravity | Gravity.BOTTOM;
        if (m_bLayoutGravityLeft)
            gravity = gravity | Gravity.LEFT;
        if (m_bLayoutGravityRight)
            gravity = gravity | Gravity.RIGHT;
        if (m_bLayoutGravityTop)
            gravity = gravity | Gravity.TOP;
        if (gravity == 0)
            gravity = -1;
        ViewGroup.LayoutParams params = m_pCurrentView.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams)
        {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof FrameLayout.LayoutParams)
        {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
    }

    public boolean closeWindow()
    {
        // Asks FactoryUI to delete the control under this object's key, or under its id when the
        // key is null, and always returns true.
        String szId = this.getKey();
        if (szId == null)
            szId = this.getId();
        FactoryUI.getInstance().deleteControl(szId);
        return true;
    }

    /**
     * 1.0 until init(JSONObject) sets it to screen width over 1080, capped at 1; addView sets it
     * to 1 while it replays attributes.
     */
    protected float scaleScreen = 1.0f;


    /**
     * Inner, non-static class, so each instance holds a reference to its enclosing UIBaseView. It
     * bundles a bitmap with the message key, parameter and callback that go with it.
     */
    public class ImageData
    {
        public Object param;
        public String msgKey;
        public CallBack callBack;
        public Bitmap bitmap;

    }

    protected static boolean isHttpUrl(String value)
    {
        String[] httpKey = value.split(":");
        if(httpKey == null)
            return false;

        if(httpKey[0] == null)
            return false;
        return (httpKey[0].equals("http")
                || httpKey[0].equals("https"))  ;
    }

    public interface CallBack
    {
        void onSuccuce(ImageData data);
    }

    public static final int GET_DATA_SUCCESS = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int SERVER_ERROR = 3;

}
