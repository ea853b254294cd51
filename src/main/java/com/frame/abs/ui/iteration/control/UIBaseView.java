/*
 * Base control for a configuration-driven Android UI: it holds layout, background, click and
 * visibility attributes and pushes each one onto the wrapped Android view as soon as that view
 * exists. init(JSONObject) fills a template object from a JSON description. The init overloads
 * that take another UIBaseView copy such a template into a concrete instance through cloneAttr,
 * and addView attaches the view and then replays the attributes so they reach the new layout
 * params. Sizes, padding and margins are scaled by screen width over 1080 through scaleScreen.
 * Clicks are reported to the MessageManager fetched from FactoryUI in the constructor, and a
 * swap-position animation and an ad request can be started from the copied configuration.
 */
package com.frame.abs.ui.iteration.control;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.frame.abs.frame.base.ObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.JsonTool;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.frame.abs.ui.iteration.control.util.ImageTool;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

/**
 * Every setter stores its value first and only touches the Android view when m_pView or
 * m_pCurrentView is already set. Attributes can therefore be configured before the view is built
 * and replayed later through cloneAttr(this).
 */
public class UIBaseView extends ObjectBase {
    /**
     * Key passed to FactoryUI.getControl to obtain an ExchangePostionAnimation. An empty value
     * turns off every animation path in this class.
     */
    public String exchangeAnimationCode = "";
    /**
     * When true, pageComplete starts the animation right after init(UIBaseView, String, boolean).
     * It is read from the JSON isStartNow flag, which counts as set only for "1" or "true".
     */
    public boolean isStartNow = false;
    /**
     * Caller-owned data. updatePageAttr overwrites it only when the source holds non-null data,
     * and cloneAttr never copies it.
     */
    protected Object userData = null;//定义个自定义数据

    /**
     * Test flag: when set, onClick also shows a dialog titled with the control key after sending
     * the click message.
     */
    protected boolean m_bIsOpenTest = false;

    protected boolean m_bIsJudeScreen = false;
    // 定义界面
    public String m_strCodeEn = "";
    /**
     * Child index requested when the view is inserted into its parent. addView clamps it to the
     * current child count.
     */
    protected int m_iOrder = 0;
    /**
     * Width and height hold pixels already multiplied by scaleScreen, except -1 and -2, which are
     * kept unscaled as Android's MATCH_PARENT and WRAP_CONTENT.
     */
    protected int m_iWidth = 0;
    protected int m_iHeight = 0;
    // 界面Mode key值
    protected String objKey = null;
    // 父节点
    protected UIBaseView m_pParentView = null;
    // 模板单独内定义数据集合
    protected Object modeData = null;

    /**
     * The padding fields hold values already multiplied by scaleScreen, and setPadding receives
     * them as pixels.
     */
    protected int m_iPaddingLeft = 0;

    protected int m_iPaddingRight = 0;
    protected int m_iPadingTop = 0;
    protected int m_iPaddingBottom = 0;

    /**
     * The margin fields are stored scaled like the padding fields and are written into
     * MarginLayoutParams when the view has them.
     */
    protected int m_iMarginLeft = 0;
    protected int m_iMarginRight = 0;
    protected int m_iMarginTop = 0;
    protected int m_iMarginBottom = 0;

    /**
     * updateLayoutGravity ORs all five gravity flags together, so more than one may be true at the
     * same time.
     */
    protected boolean m_bLayoutGravityCenter = false;
    protected boolean m_bLayoutGravityTop = false;
    protected boolean m_bLayoutGravityBottom = false;
    protected boolean m_bLayoutGravityRight = false;
    protected boolean m_bLayoutGravityLeft = false;

    /**
     * Corner radii for the shared GradientDrawable. Each value is used for both the x and y radius
     * of its corner.
     */
    protected float m_iRadiuLeftTop = 0;
    protected float m_iRadiuRightTop = 0;
    protected float m_iRadiuLeftBottom = 0;
    protected float m_iRadiuRightBottom = 0;
    // 跳转关联界面ID
    protected String popWinToControlId = "";
    /**
     * Offsets stored next to popWinToControlId. This class only stores them and copies them
     * between instances.
     */
    protected int popWinToControlX = 0;
    protected int popWinToControlY = 0;

    /**
     * Weight applies only when the view's layout params are LinearLayout params.
     */
    protected int m_iWeight = 0;

    /**
     * File path decoded by ImageTool in setBgImage. The JSON loader turns a missing path into an
     * empty string.
     */
    protected String m_szBgImage = null;

    /**
     * Colour string read by ImageTool.parseColor. setBgImage also consults it to decide whether an
     * empty image path clears the background.
     */
    protected String m_szBgColor = null;
    protected int m_iBgColorLineWidth = 0;
    protected String m_iBgColorLineColor = null;

    /**
     * Decides whether setIsCanClick installs a listener and whether performClick does anything.
     */
    protected boolean m_bIsCanClick = false;
    /**
     * Single GradientDrawable shared by the corner radii, fill colour and stroke. The first setter
     * that needs it creates it and installs it as the background, and later setters modify the
     * same instance in place.
     */
    protected GradientDrawable m_pBgDrawable = null;
    /**
     * Defaults to true. isClickThrough(false) on a non-clickable control removes the view's click
     * listener.
     */
    protected boolean m_bIsClickThrough = true;

    /**
     * 1 means shown, 2 hidden and 3 gone, matching SH_SHOW, SH_HIDE and SH_CLOSE. setShowMode maps
     * any other value to 1.
     */
    protected int m_iShowMode = 1;

    protected String m_szType;

    protected String m_szId;

    /**
     * Comma-separated list of resources; getResource splits it and returns the entry at a
     * position.
     */
    protected String resourceQueue = null;
    protected String m_testChildCode = "";
    protected int m_testChildCount = 0;
    protected String m_testPopwinModeCode = "";
    /**
     * Template part of the key, which is the text before the first underscore. viewModeKey keeps
     * the instance suffix passed to init(UIBaseView, String).
     */
    protected String modeKey = null;
    protected String viewModeKey = null;

    protected ControlMsgParam controlMsgObj;

    /**
     * Outer view, used for size, weight, visibility, id, ad requests and removal from the parent.
     */
    protected View m_pView = null;

    /**
     * View that receives background, padding, margins, gravity and click handling. The radius
     * setters and updateLayoutGravity dereference it whenever m_pView is set, so it must be
     * non-null whenever m_pView is.
     */
    protected View m_pCurrentView = null;

    /**
     * Null if the factory lookup in the constructor failed, or after delete(). onClick
     * dereferences it without a check.
     */
    protected MessageManager m_pMessageManager = null;


    /**
     * Guards setAdPositon so the ad for this key is requested only once, until setAdShow resets
     * the flag.
     */
    protected boolean isAdShow = false;
    protected boolean isAdPositon = false;
    public static final int SH_SHOW = 1;
    public static final int SH_HIDE = 2;
    public static final int SH_CLOSE = 3;
    public static final int GET_DATA_SUCCESS = 1;
    public static final int NETWORK_ERROR = 2;
    public static final int SERVER_ERROR = 3;
    /**
     * Screen width divided by 1080, set at the start of init(JSONObject). It stays 1 for instances
     * never initialised from JSON, so their setters store values unscaled.
     */
    protected float scaleScreen = 1;

    public UIBaseView() {
        try {
            // A failed lookup is swallowed and leaves m_pMessageManager null.
            m_pMessageManager = (MessageManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
        } catch (Exception ex) {

        }
    }

    public String getPopWinToControlId() {
        return popWinToControlId;
    }

    public void setPopWinToControlId(String popWinToControlId) {
        this.popWinToControlId = popWinToControlId;
    }

    public int getPopWinToControlX() {
        return popWinToControlX;
    }

    public int getPopWinToControlY() {
        return popWinToControlY;
    }

    public void setPopWinToControlX(int popWinToControlX) {
        this.popWinToControlX = popWinToControlX;
    }

    public void setPopWinToControlY(int popWinToControlY) {
        this.popWinToControlY = popWinToControlY;
    }

    public void setIsJudeScreen(boolean isJudeScreen) {
        this.m_bIsJudeScreen = isJudeScreen;
    }

    public boolean isIsJudeScreen() {
        return m_bIsJudeScreen;
    }

    public boolean isAdPositon() {
        return isAdPositon;
    }

    public void setAdPositon(boolean adPositon) {
        // The request fires only when the flag turns true while a view exists and no ad has been
        // requested yet. When init(JSONObject) runs before a view exists, the flag is only stored,
        // and the request happens on a later cloneAttr or updatePageAttr once the view is set.
        isAdPositon = adPositon;
        if (m_pView != null && !isAdShow && isAdPositon) {
            isAdShow = true;
            AdRequestTool.requestAd(this, getKey());
        }
    }

    public boolean isM_bIsOpenTest() {
        return m_bIsOpenTest;
    }

    public void setM_bIsOpenTest(boolean m_bIsOpenTest) {
        this.m_bIsOpenTest = m_bIsOpenTest;
    }

    public String getM_testChildCode() {
        return m_testChildCode;
    }

    public int getM_testChildCount() {
        return m_testChildCount;
    }

    public String getM_testPopwinModeCode() {
        return m_testPopwinModeCode;
    }

    public void setM_testChildCode(String m_testChildCode) {
        this.m_testChildCode = m_testChildCode;
    }

    public void setM_testChildCount(int m_testChildCount) {
        this.m_testChildCount = m_testChildCount;
    }

    public void setM_testPopwinModeCode(String m_testPopwinModeCode) {
        this.m_testPopwinModeCode = m_testPopwinModeCode;
    }

    public String getObjKey() {
        return objKey;
    }

    public void setObjKey(String objKey) {
        this.objKey = objKey;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public String getViewModeKey() {
        return viewModeKey;
    }

    public void setViewModeKey(String viewModeKey) {
        this.viewModeKey = viewModeKey;
    }

    public String getModeKey() {
        return modeKey;
    }

    public ControlMsgParam getControlMsgObj() {
        return controlMsgObj;
    }

    public void setControlMsgObj(ControlMsgParam controlMsgObj) {
        this.controlMsgObj = controlMsgObj;
    }

    public String getCodeEn() {
        return m_strCodeEn;
    }

    public void setCodeEn(String strCodeEn) {
        m_strCodeEn = strCodeEn;
    }

    public void setModeKey(String modeKey) {
        // Keeps only the text before the first underscore, so "card_5" yields "card" and a key
        // without an underscore is kept whole. An empty string stays empty because split returns a
        // single empty element, and null leaves the field unchanged.
        if (modeKey != null) {
            if (modeKey.isEmpty()) {
                this.modeKey = modeKey;
            }
            String[] strTemp = modeKey.split("_");
            this.modeKey = modeKey;
            if (strTemp != null) {
                if (strTemp[0] != null) {
                    this.modeKey = strTemp[0];
                }
            }
        }
    }

    /**
     * Called only from init(UIBaseView, String, boolean), after the key has been assigned. It
     * builds a fresh animation from the factory, configures it with the control config stored
     * under the same code and with the current view, and starts it only when isStartNow is set.
     */
    protected void pageComplete() {
        String exchangeAnimationCode = getExchangeAnimationCode();
        if (!exchangeAnimationCode.isEmpty()) {
            ExchangePostionAnimation animation = (ExchangePostionAnimation) FactoryUI.getInstance().getControl(exchangeAnimationCode);

            boolean isStartNow = this.isStartNow();
            if (isStartNow) {
                if (animation != null) {
                    UIBaseView pModeConfig = FactoryUI.getInstance().getUIControlConfig(exchangeAnimationCode);
                    animation.init(pModeConfig);
                    animation.setView(this.getView());
                    animation.start();
                }
            }
        }
    }

    /**
     * Cached by getAnimation and consumed by playExchangePositionAnimation, which clears it after
     * use.
     */
    ExchangePostionAnimation animation;

    /**
     * Rebuilds and caches the animation on every call while the code is non-empty, so the current
     * view is attached each time. With an empty code it returns whatever is cached, which may be
     * null.
     */
    public ExchangePostionAnimation getAnimation() {
        String exchangeAnimationCode = getExchangeAnimationCode();
        if (!exchangeAnimationCode.isEmpty()) {
            animation = (ExchangePostionAnimation) FactoryUI.getInstance().getControl(exchangeAnimationCode);
            if (animation != null) {
                UIBaseView pModeConfig = FactoryUI.getInstance().getUIControlConfig(exchangeAnimationCode);
                animation.init(pModeConfig);
                animation.setView(this.getView());
            }
        }
        return animation;
    }


    /**
     * 播放动画
     */
    public void playExchangePositionAnimation() {
        try {
            String exchangeAnimationCode = getExchangeAnimationCode();
            if (!exchangeAnimationCode.isEmpty()) {
                // An animation prepared earlier by getAnimation is started as it is. Otherwise a
                // local one is built and configured the same way pageComplete does it.
                if (animation != null) {
                    animation.start();
                } else {
                    ExchangePostionAnimation animation = (ExchangePostionAnimation) FactoryUI.getInstance().getControl(exchangeAnimationCode);
                    if (animation != null) {
                        UIBaseView pModeConfig = FactoryUI.getInstance().getUIControlConfig(exchangeAnimationCode);
                        animation.init(pModeConfig);
                        animation.setView(this.getView());
                        animation.start();
                    }
                }
            }
            // Clearing the cache means a prepared animation runs once. The next call builds a new
            // one from the factory.
            animation = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void setModeData(Object pData) {
        modeData = pData;
    }

    public Object getModeData() {
        return modeData;
    }

    /**
     * 初始化所有的属性
     *
     * @param pJsonObj json数据
     * @return
     */
    public boolean init(JSONObject pJsonObj) {
        // Computed before the null check, so the scale is set even when no JSON is given. For
        // example, a 720-pixel-wide screen gives 0.6667, which turns a layout_width of 300 into
        // 200 pixels.
        scaleScreen = EnvironmentTool.getInstance().getScreenWidth() / 1080f;
        if (pJsonObj == null) return false;
        JsonTool pJsonTool = new JsonTool();
        try {
            pJsonObj.put("pop_to_win_y", -100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // code_name becomes both the key and, through setModeKey, the mode key. When it is
        // missing, empty or the literal text "null", obj_id is used instead.
        String szTemp = pJsonTool.getString(pJsonObj, "code_name");
        if (szTemp == null || szTemp.equals("") || szTemp.equals("null")) {
            szTemp = pJsonObj.optString("obj_id");
        }
        setKey(szTemp);
        setModeKey(szTemp);
        setCodeEn(pJsonTool.getString(pJsonObj, "code_name_en"));
        szTemp = pJsonTool.getString(pJsonObj, "obj_key");
        // obj_key is stored as the type; addView(UIBaseView, UIBaseView, boolean) compares this
        // value with "Page".
        setType(szTemp);
        int iTemp = pJsonTool.getInt(pJsonObj, "order");
        setOrder(iTemp);
        szTemp = pJsonTool.getString(pJsonObj, "obj_id");
        setId(szTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "show_mode");
        // setShowMode maps any value outside 1 to 3 to 1, so an unrecognised show_mode makes the
        // control visible.
        setShowMode(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "padding_top");
        // scaleScreen is already set at this point, so the padding and margin setters below store
        // scaled pixels.
        setPadingTop(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "padding_right");
        setPaddingRight(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "padding_left");
        setPaddingLeft(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "padding_bottom");
        setPaddingBottom(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "margin_top");
        setMarginTop(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "margin_bottom");
        setMarginBottom(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "margin_left");
        setMarginLeft(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "margin_right");
        setMarginRight(iTemp);


        szTemp = pJsonTool.getString(pJsonObj, "pop_win_to_view_control_id");
        setPopWinToControlId(szTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "pop_to_win_x");
        setPopWinToControlX(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "pop_to_win_y");
        setPopWinToControlY(iTemp);
        szTemp = pJsonTool.getString(pJsonObj, "exchangeAnimationCode");
        setExchangeAnimationCode(szTemp);

        //测试使用
        szTemp = pJsonTool.getString(pJsonObj, "test_child_code");
        setM_testChildCode(szTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "test_child_count");
        setM_testChildCount(iTemp);
        szTemp = pJsonTool.getString(pJsonObj, "test_pop_win_mode_code");
        setM_testPopwinModeCode(szTemp);

        // Boolean flags accept only "1" or "true". Anything else, null included, reads as false.
        szTemp = pJsonTool.getString(pJsonObj, "isStartNow");
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        if (szTemp.equals("1") || szTemp.equals("true")) {
            setStartNow(true);
        } else {
            setStartNow(false);
        }

        // setAdPositon is called in both branches. Because no view exists yet during JSON loading,
        // this normally only records the flag.
        szTemp = pJsonTool.getString(pJsonObj, "isAdPosition");
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        if (szTemp.equals("1") || szTemp.equals("true")) {
            setAdPositon(true);
        } else {
            setAdPositon(false);
        }

        // The gravity flags are only ever set to true here. A flag that is already true on this
        // object is not cleared by a false or missing JSON value.
        szTemp = pJsonTool.getString(pJsonObj, "layout_gravity_left");
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        if (szTemp.equals("1") || szTemp.equals("true")) {
            setLayoutGravityLeft(true);
        }

        szTemp = pJsonTool.getString(pJsonObj, "layout_gravity_right");
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        if (szTemp.equals("1") || szTemp.equals("true")) {
            setLayoutGravityRight(true);
        }

        szTemp = pJsonTool.getString(pJsonObj, "layout_gravity_top");
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        if (szTemp.equals("1") || szTemp.equals("true")) {
            setLayoutGravityTop(true);
        }

        szTemp = pJsonTool.getString(pJsonObj, "layout_gravity_bottom");
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        if (szTemp.equals("1") || szTemp.equals("true")) {
            setLayoutGravityBottom(true);
        }

        szTemp = pJsonTool.getString(pJsonObj, "layout_gravity_center");
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        if (szTemp.equals("1") || szTemp.equals("true")) {
            setLayoutGravityCenter(true);
        }
        // setWidth and setHeight scale these values unless they are -1 or -2.
        iTemp = pJsonTool.getInt(pJsonObj, "layout_width");
        setWidth(iTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "layout_height");
        setHeight(iTemp);
        // Like the gravity flags, clickability is only switched on here, never off.
        szTemp = pJsonTool.getString(pJsonObj, "is_click");
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        if (szTemp.equals("1") || szTemp.equals("true")) {
            setIsCanClick(true);
        }
        iTemp = pJsonTool.getInt(pJsonObj, "weight");
        setWeight(iTemp);
        szTemp = pJsonTool.getString(pJsonObj, "bg_path_image");
        // A null path is turned into an empty string, so setBgImage takes its no-image branch.
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        setBgImage(szTemp);
/**---------修改圆角半径 start------------------------------------**/
        double iRadiuLeftTop = pJsonTool.getDouble(pJsonObj, "bg_radiu_left_top");
        setRadiuLeftTop((float) iRadiuLeftTop);

        double iRadiuRightTop = pJsonTool.getDouble(pJsonObj, "bg_radiu_right_top");
        setRadiuRightTop((float) iRadiuRightTop);

        double iRadiuLeftBottom = pJsonTool.getDouble(pJsonObj, "bg_radiu_left_bottom");
        setRadiuLeftBottom((float) iRadiuLeftBottom);

        double iRadiuRightBottom = pJsonTool.getDouble(pJsonObj, "bg_radiu_right_bottom");
        setRadiuRightBottom((float) iRadiuRightBottom);

/**---------修改圆角半径 end------------------------------------**/
        szTemp = pJsonTool.getString(pJsonObj, "bg_color");
        // Colour, stroke width and stroke colour are only stored here while no view exists.
        // cloneAttr applies them later in a fixed order.
        setBgColor(szTemp);
        iTemp = pJsonTool.getInt(pJsonObj, "bg_color_line_width");
        setBgColorLineWidth(iTemp);
        szTemp = pJsonTool.getString(pJsonObj, "bg_color_line_color");
        if (szTemp == null || szTemp.equals("")) {
            szTemp = "";
        }
        setBgColorLineColor(szTemp);

        szTemp = pJsonTool.getString(pJsonObj, "resourceQueue");
        setResourceQueue(szTemp);
        return true;
    }

    /**
     * Default message handler; it reports the message as not handled by returning false.
     */
    public boolean receiveMsg(String szSource, String szType, Object pMsgData) {
        return false;
    }

    /**
     * 根据模板id复制到当前对象中
     *
     * @param pUIBaseView 模板id
     * @param szKey   当前对象id
     * @return
     */
    public boolean init(UIBaseView pUIBaseView, String szKey) {
        // The view mode key is stored before the null check, so it is kept even when the method
        // returns false.
        setViewModeKey(szKey);
        if (pUIBaseView == null) return false;
        setModeKey(pUIBaseView.getKey());
        String szTemp = "";
        // cloneAttr also copies the template's key. The instance key is therefore overwritten
        // right after with the template's mode key plus the suffix: mode key "card" and szKey "5"
        // give "card_5".
        cloneAttr(pUIBaseView);
        // With a null szKey the instance keeps the template's own key as copied by cloneAttr.
        if (szKey != null) {
            szTemp = pUIBaseView.getModeKey() + "_" + szKey;
            setKey(szTemp);
        }
        return true;
    }

    /**
     * 根据模板id复制到当前对象中
     *
     * @param pUIBaseView 模板id
     * @param szKey   当前对象id
     * @return
     */
    public boolean init(UIBaseView pUIBaseView, String szKey, boolean isCreateUI) {

        setViewModeKey(szKey);
        if (pUIBaseView == null) return false;
        setModeKey(pUIBaseView.getKey());
        String szTemp = "";
        cloneAttr(pUIBaseView);
        if (szKey != null) {
            szTemp = pUIBaseView.getModeKey() + "_" + szKey;
            setKey(szTemp);
        }
        // Runs after the final key is assigned, so an animation started here is bound to this
        // instance's view.
        pageComplete();
        return true;
    }

    /**
     * 根据模板id复制到当前对象中
     *
     * @param pUIBaseView 模板id
     * @return
     */
    public boolean init(UIBaseView pUIBaseView) {
        // Copies the template in full, key and id included, while the mode key comes from the
        // template key up to its first underscore.
        if (pUIBaseView == null) return false;
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);
        return true;
    }

    public String getResource(int iIndex) {
        // Splits the list on every call. With "a.png,b.png", index 1 gives "b.png" and index 2
        // gives null. Callers pass a non-negative index.
        if (resourceQueue == null) return null;
        String[] resoureList = resourceQueue.split(",");
        if (iIndex >= resoureList.length) {
            return null;
        }
        return resoureList[iIndex];
    }

    /**
     * 初始化 重载要在后面调用
     *
     * @return
     */
    public boolean initAttr() {
        // Replays every setter with this object's own values, so attributes stored before the view
        // existed reach it. Returns false while there is no view.
        if (m_pView == null) return false;
        cloneAttr(this);
        return true;
    }

    /**
     * 获取父view
     *
     * @return
     */
    public UIBaseView getParentView() {
        return m_pParentView;
    }

    /**
     * 设置父view
     *
     * @param pParentView
     */
    public void setParentView(UIBaseView pParentView) {
        m_pParentView = pParentView;
    }

    /**
     * 获取当前显示的view
     *
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView() {
        // Unchecked cast to the type the caller expects. A wrong type fails with
        // ClassCastException at the caller's assignment, not here.
        return (T) m_pView;
    }

    /**
     * 设置显示view
     *
     * @param pView
     */
    public void setView(View pView) {
        m_pView = pView;
    }

    /**
     * 获取类型
     *
     * @return
     */
    public String getType() {
        return m_szType;
    }

    /**
     * 设置类型
     *
     * @param szType
     */
    public void setType(String szType) {
        m_szType = szType;
    }

    /**
     * 获取id
     *
     * @return
     */
    public String getId() {
        return m_szId;
    }

    /**
     * 设置是否可以穿透
     *
     * @param isThrough
     */
    public void isClickThrough(boolean isThrough) {
        // The listener is removed only when the control is neither clickable nor click-through.
        // Other combinations leave the current listener in place.
        m_bIsClickThrough = isThrough;
        if (m_pView != null) {
            if (m_bIsCanClick == false) {
                if (m_bIsClickThrough == false) {
                    m_pView.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * 设置id
     *
     * @param szId
     */
    public void setId(String szId) {
        // null becomes "0", so cloneAttr and updatePageAttr can still parse the id as an integer.
        // The id text is also stored as the view's tag.
        if (szId == null) {
            szId = "0";
        }
        m_szId = szId;
        if (m_pView != null) {
            m_pView.setTag(szId);
        }
    }

    /**
     * 更新view
     *
     * @return
     */
    public boolean refresh() {
        // Only requests a redraw with invalidate. It does not trigger a new layout pass.
        if (m_pView == null) return false;
        m_pView.invalidate();
        return true;
    }

    /**
     * 获取显示顺序
     *
     * @return
     */
    public int getOrder() {
        return m_iOrder;
    }

    /**
     * 设置显示顺序
     *
     * @param iOrder
     */
    public void setOrder(int iOrder) {
        m_iOrder = iOrder;
    }

    /**
     * 获取显示宽度
     *
     * @return
     */
    public int getWidth() {
        return m_iWidth;
    }

    /**
     * 设置显示宽度
     *
     * @param iWidth
     */
    public void setWidth(int iWidth) {
        // For example, with scaleScreen 0.75 a width of 400 is stored as 300, while -1 stays
        // MATCH_PARENT. The view is updated only if it already has layout params; otherwise the
        // value waits for a replay after addView.
        m_iWidth = iWidth;
        if (iWidth != -1 && iWidth != -2){
            m_iWidth = (int) (iWidth * scaleScreen);
        }
        if (m_pView != null) {
            ViewGroup.LayoutParams pLayoutParams = m_pView.getLayoutParams();
            if (pLayoutParams != null) {
                pLayoutParams.width = m_iWidth;
            }
        }
    }

    /**
     * 存放布局中需要显示图片的资源的优先级
     *
     * @return
     */
    public String getResourceQueue() {
        return resourceQueue;
    }

    /**
     * 存放布局中需要显示图片的资源的优先级
     *
     * @param resourceQueue
     */
    public void setResourceQueue(String resourceQueue) {
        this.resourceQueue = resourceQueue;
    }

    public float getRadiuLeftTop() {
        return m_iRadiuLeftTop;
    }

    /**
     * 加到view上，先判断View里面有没有，有就直接更改，没有就创建
     *
     * @param iRadiuLeft
     */
    public void setRadiuLeftTop(float iRadiuLeft) {
        // All four corners are rewritten from the fields each time, so setting one corner keeps
        // the other three. The array lists top-left, top-right, bottom-right and bottom-left, each
        // as an x,y pair.
        this.m_iRadiuLeftTop = iRadiuLeft;
        if (m_pView != null) {
            if (m_pBgDrawable == null) {
                m_pBgDrawable = new GradientDrawable();
                m_pCurrentView.setBackground(m_pBgDrawable);
            }
            m_pBgDrawable.setCornerRadii(new float[]{m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop,
                    m_iRadiuRightTop, m_iRadiuRightBottom, m_iRadiuRightBottom,
                    m_iRadiuLeftBottom, m_iRadiuLeftBottom});
        }
    }

    public float getRadiuRightTop() {
        return m_iRadiuRightTop;
    }

    /**
     * 加到view上，先判断View里面有没有，有就直接更改，没有就创建
     *
     * @param iRadiuRight
     */
    public void setRadiuRightTop(float iRadiuRight) {
        this.m_iRadiuRightTop = iRadiuRight;
        if (m_pView != null) {
            // Creating the drawable here replaces whatever background m_pCurrentView already had,
            // such as a bitmap installed by setBgImage.
            if (m_pBgDrawable == null) {
                m_pBgDrawable = new GradientDrawable();
                m_pCurrentView.setBackground(m_pBgDrawable);
            }
            m_pBgDrawable.setCornerRadii(new float[]{m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop,
                    m_iRadiuRightTop, m_iRadiuRightBottom, m_iRadiuRightBottom,
                    m_iRadiuLeftBottom, m_iRadiuLeftBottom});
        }
    }

    public float getRadiuLeftBottom() {
        return m_iRadiuLeftBottom;
    }

    /**
     * 加到view上，先判断View里面有没有，有就直接更改，没有就创建
     *
     * @param iRadiuTop
     */
    public void setRadiuLeftBottom(float iRadiuTop) {
        this.m_iRadiuLeftBottom = iRadiuTop;
        if (m_pView != null) {
            if (m_pBgDrawable == null) {
                m_pBgDrawable = new GradientDrawable();
                m_pCurrentView.setBackground(m_pBgDrawable);
            }
            m_pBgDrawable.setCornerRadii(new float[]{m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop,
                    m_iRadiuRightTop, m_iRadiuRightBottom, m_iRadiuRightBottom,
                    m_iRadiuLeftBottom, m_iRadiuLeftBottom});
        }
    }

    public float getRadiuRightBottom() {
        return m_iRadiuRightBottom;
    }

    /**
     * 加到view上，先判断View里面有没有，有就直接更改，没有就创建
     *
     * @param iRadiuBottom
     */
    public void setRadiuRightBottom(float iRadiuBottom) {
        this.m_iRadiuRightBottom = iRadiuBottom;
        if (m_pView != null) {
            if (m_pBgDrawable == null) {
                m_pBgDrawable = new GradientDrawable();
                m_pCurrentView.setBackground(m_pBgDrawable);
            }
            m_pBgDrawable.setCornerRadii(new float[]{m_iRadiuLeftTop, m_iRadiuLeftTop, m_iRadiuRightTop,
                    m_iRadiuRightTop, m_iRadiuRightBottom, m_iRadiuRightBottom,
                    m_iRadiuLeftBottom, m_iRadiuLeftBottom});
        }
    }

    /**
     * 获取显示高度
     *
     * @return
     */
    public int getHeight() {
        return m_iHeight;
    }

    /**
     * 设置显示高度
     *
     * @param iHeight
     */
    public void setHeight(int iHeight) {
        // Uses the same scaling as setWidth, and likewise keeps -1 and -2 unchanged.
        m_iHeight = iHeight;
        if (iHeight != -1 && iHeight != -2){
            m_iHeight = (int) (iHeight * scaleScreen);
        }
        if (m_pView != null) {
            ViewGroup.LayoutParams pLayoutParams = m_pView.getLayoutParams();
            if (pLayoutParams != null) {
                pLayoutParams.height = m_iHeight;
            }
        }
    }

    /**
     * Overrides the layout height without touching m_iHeight. When m_iHeight is -1 or -2 that
     * value is written back; otherwise, for example, 300 becomes dp2px(100).
     */
    public void setTempHeight(int iHeight) {
        if (m_pView != null) {
            ViewGroup.LayoutParams pLayoutParams = m_pView.getLayoutParams();
            if (pLayoutParams != null) {
                int tempH = m_iHeight;
                if (tempH != -1 && tempH != -2) {
                    tempH = EnvironmentTool.getInstance().dp2px(iHeight / 3.0f);
                }
                pLayoutParams.height = tempH;
            }
        }
    }

    /**
     * 获取内补白左值
     *
     * @return
     */
    public int getPaddingLeft() {
        return m_iPaddingLeft;
    }

    /**
     * 设置补白左值
     *
     * @param iPaddingLeft
     */
    public void setPaddingLeft(int iPaddingLeft) {
        // The stored, scaled value is sent to setPadding as pixels together with the current
        // values of the other three sides.
        m_iPaddingLeft = (int) (iPaddingLeft*scaleScreen);
        if (m_pCurrentView != null) {
            int iLeftTemp = EnvironmentTool.getInstance().dp2px(m_iPaddingLeft / 3.0f);
            int iTopTemp = EnvironmentTool.getInstance().dp2px(m_iPadingTop / 3.0f);
            int iRightTemp = EnvironmentTool.getInstance().dp2px(m_iPaddingRight / 3.0f);
            int iBottomTemp = EnvironmentTool.getInstance().dp2px(m_iPaddingBottom / 3.0f);

            m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);
        }
    }

    /**
     * 获取内补白右值
     *
     * @return
     */
    public int getPaddingRight() {
        return m_iPaddingRight;
    }

    /**
     * 设置补白右值
     *
     * @param iPaddingRight
     */
    public void setPaddingRight(int iPaddingRight) {
        // Setting one side reapplies all four sides, because setPadding takes all of them at once.
        m_iPaddingRight = (int) (iPaddingRight*scaleScreen);
        if (m_pCurrentView != null) {
            m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);
        }
    }

    /**
     * 获取内补白头值
     *
     * @return
     */
    public int getPadingTop() {
        return m_iPadingTop;
    }

    /**
     * 设置补白头值
     *
     * @param iPadingTop
     */
    public void setPadingTop(int iPadingTop) {
        m_iPadingTop = (int) (iPadingTop*scaleScreen);
        if (m_pCurrentView != null) {
            m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);

        }
    }

    /**
     * 获取内补白底值
     *
     * @return
     */
    public int getPaddingBottom() {
        return m_iPaddingBottom;
    }

    /**
     * 设置补白底值
     *
     * @param iPaddingBottom
     */
    public void setPaddingBottom(int iPaddingBottom) {
        m_iPaddingBottom = (int) (iPaddingBottom*scaleScreen);
        if (m_pCurrentView != null) {
            int iLeftTemp = EnvironmentTool.getInstance().dp2px(m_iPaddingLeft / 3.0f);
            int iTopTemp = EnvironmentTool.getInstance().dp2px(m_iPadingTop / 3.0f);
            int iRightTemp = EnvironmentTool.getInstance().dp2px(m_iPaddingRight / 3.0f);
            int iBottomTemp = EnvironmentTool.getInstance().dp2px(m_iPaddingBottom / 3.0f);
            m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);

        }

    }

    public boolean isLayoutGravityCenter() {
        return m_bLayoutGravityCenter;
    }

    /**
     * Each gravity setter recomputes the combined gravity from all five flags, so the order in
     * which the flags are set does not matter.
     */
    public void setLayoutGravityCenter(boolean bLayoutGravityCenter) {
        m_bLayoutGravityCenter = bLayoutGravityCenter;
        updateLayoutGravity();
    }

    public boolean isLayoutGravityTop() {
        return m_bLayoutGravityTop;
    }

    public void setLayoutGravityTop(boolean bLayoutGravityTop) {
        m_bLayoutGravityTop = bLayoutGravityTop;
        updateLayoutGravity();
    }

    public boolean isLayoutGravityBottom() {
        return m_bLayoutGravityBottom;
    }

    public void setLayoutGravityBottom(boolean bLayoutGravityBottom) {
        m_bLayoutGravityBottom = bLayoutGravityBottom;
        updateLayoutGravity();
    }

    public boolean isLayoutGravityRight() {
        return m_bLayoutGravityRight;
    }

    public void setLayoutGravityRight(boolean bLayoutGravityRight) {
        m_bLayoutGravityRight = bLayoutGravityRight;
        updateLayoutGravity();
    }

    public boolean isLayoutGravityLeft() {
        return m_bLayoutGravityLeft;
    }

    public void setLayoutGravityLeft(boolean bLayoutGravityLeft) {
        m_bLayoutGravityLeft = bLayoutGravityLeft;
        updateLayoutGravity();
    }

    /**
     * 获取外补白左值
     *
     * @return
     */
    public int getMarginLeft() {
        return m_iMarginLeft;
    }

    /**
     * 设置外补白左值
     *
     * @param iMarginLeft
     */
    public void setMarginLeft(int iMarginLeft) {
        // If the params are not MarginLayoutParams, the cast throws and the catch leaves the view
        // unchanged, while the field keeps the new scaled value.
        m_iMarginLeft = (int) (iMarginLeft*scaleScreen);
        try {
            if (m_pView != null) {
                ViewGroup.LayoutParams pLayoutParams = m_pCurrentView.getLayoutParams();
                if (pLayoutParams != null) {
                    ViewGroup.MarginLayoutParams pMid;
                    pMid = (ViewGroup.MarginLayoutParams) pLayoutParams;
                    if (pMid != null) {
                        pMid.leftMargin = m_iMarginLeft;
                    }

                }
            }
        }
        catch (Exception ex)
        {

        }
    }

    /**
     * 获取外补白右值
     *
     * @return
     */
    public int getMarginRight() {
        return m_iMarginRight;
    }

    /**
     * 设置外补白右值
     *
     * @param iMarginRight
     */
    public void setMarginRight(int iMarginRight) {
        m_iMarginRight = (int) (iMarginRight*scaleScreen);
        try {
            if (m_pView != null) {
                ViewGroup.LayoutParams pLayoutParams = m_pCurrentView.getLayoutParams();
                if (pLayoutParams != null) {
                    ViewGroup.MarginLayoutParams pMid;
                    pMid = (ViewGroup.MarginLayoutParams) pLayoutParams;
                    if (pMid != null) {
                        pMid.rightMargin = m_iMarginRight;
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 获取外补白头值
     *
     * @return
     */
    public int getMarginTop() {
        return m_iMarginTop;
    }

    /**
     * 设置外补白头值
     *
     * @param iMarginTop
     */
    public void setMarginTop(int iMarginTop) {
        // If no view exists yet, only the field changes, and the margin reaches the view when the
        // attributes are replayed after addView.
        m_iMarginTop = (int) (iMarginTop*scaleScreen);
        try {
            if (m_pView != null) {
                ViewGroup.LayoutParams pLayoutParams = m_pCurrentView.getLayoutParams();
                if (pLayoutParams != null) {
                    ViewGroup.MarginLayoutParams pMid;
                    pMid = (ViewGroup.MarginLayoutParams) pLayoutParams;
                    if (pMid != null) {
                        pMid.topMargin = m_iMarginTop;
                    }

                }
            }
        } catch (Exception ex) {

        }

    }

    /**
     * 获取外补白底值
     *
     * @return
     */
    public int getMarginBottom() {
        return m_iMarginBottom;
    }

    /**
     * 设置外补白底值
     *
     * @param iMarginBottom
     */
    public void setMarginBottom(int iMarginBottom) {
        m_iMarginBottom = (int) (iMarginBottom*scaleScreen);
        try {
            // This setter checks m_pCurrentView, the same view whose layout params it modifies.
            if (m_pCurrentView != null) {
                ViewGroup.LayoutParams pLayoutParams = m_pCurrentView.getLayoutParams();
                if (pLayoutParams != null) {
                    ViewGroup.MarginLayoutParams pMid;
                    pMid = (ViewGroup.MarginLayoutParams) pLayoutParams;
                    if (pMid != null) {
                        pMid.bottomMargin = m_iMarginBottom;
                    }

                }
            }
        } catch (Exception ex) {

        }

    }

    /**
     * 获取权重
     *
     * @return
     */
    public int getWeight() {
        return m_iWeight;
    }

    /**
     * 设置显示权重
     *
     * @param iWeight
     */
    public void setWeight(int iWeight) {
        // The weight is stored as an int, and layout params other than LinearLayout's ignore it.
        m_iWeight = iWeight;

        if (m_pView != null) {
            ViewGroup.LayoutParams pLayoutParams = m_pView.getLayoutParams();
            if (pLayoutParams != null) {
                if (pLayoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams pLinearLayoutParam = null;
                    pLinearLayoutParam = (LinearLayout.LayoutParams) pLayoutParams;
                    if (pLinearLayoutParam != null) {
                        pLinearLayoutParam.weight = m_iWeight;
                    }
                }
            }
        }
    }

    /**
     * 获取背景图
     *
     * @return
     */
    public String getBgImage() {
        return m_szBgImage;
    }

    /**
     * 设置背景图
     *
     * @param szBgImage
     */
    public void setBgImage(String szBgImage) {
        this.m_szBgImage = szBgImage;
        if (m_pCurrentView != null) {
            // A non-empty path that fails to decode leaves the current background unchanged.
            if (szBgImage != null && !szBgImage.isEmpty()) {
                Bitmap backgroud = ImageTool.decodeFile(szBgImage);
                if (backgroud != null) {
                    // The bitmap is scaled by the same ratio as the layout values. On a
                    // 1440-pixel-wide screen a 540x200 image becomes 720x266.
                    float scale = EnvironmentTool.getInstance().getScreenWidth()/1080f;
                    if (backgroud != null) {
                        int bgWidth = (int) (backgroud.getWidth()*scale);
                        int bgHeight = (int) (backgroud.getHeight()*scale);
                        backgroud = Bitmap.createScaledBitmap(backgroud, bgWidth, bgHeight, true);
                    }
                    BitmapDrawable drawable = new BitmapDrawable(m_pCurrentView.getContext().getResources(), backgroud);
                    // The bitmap drawable replaces the shared GradientDrawable as background, so
                    // colour, stroke and radii do not show while an image is set.
                    m_pCurrentView.setBackground(drawable);
                }
            } else {
                // With neither image nor colour the background is removed. With a colour, the
                // existing drawable stays in place.
                if (m_szBgColor == null) {
                    m_pCurrentView.setBackground(null);
                }
            }
        }
    }

    public int getBgColorLineWidth() {
        return m_iBgColorLineWidth;
    }

    public void setBgColorLineWidth(int iBgColorLineWidth) {
        // Nothing is drawn until the line colour parses. The width is divided by 3 before dp2px,
        // so 6 becomes dp2px(2).
        m_iBgColorLineWidth = iBgColorLineWidth;
        if (m_pCurrentView != null) {
            Integer iColor = ImageTool.parseColor(m_iBgColorLineColor);
            if (iColor != null) {
                if (m_pBgDrawable == null) {
                    m_pBgDrawable = new GradientDrawable();
                    m_pCurrentView.setBackground(m_pBgDrawable);
                }
                int iWidthTemp = EnvironmentTool.getInstance().dp2px(m_iBgColorLineWidth / 3.0f);
                m_pBgDrawable.setStroke(iWidthTemp, iColor);
            }
        }
    }

    public String getBgColorLineColor() {
        return m_iBgColorLineColor;
    }

    public void setBgColorLineColor(String iBgColorLineColor) {
        // Both stroke setters apply the stroke from the current width and colour, so the stroke
        // ends up the same whichever of the two is called last.
        this.m_iBgColorLineColor = iBgColorLineColor;
        if (m_pCurrentView != null) {
            Integer iColor = ImageTool.parseColor(m_iBgColorLineColor);
            if (iColor != null) {
                if (m_pBgDrawable == null) {
                    m_pBgDrawable = new GradientDrawable();
                    m_pCurrentView.setBackground(m_pBgDrawable);
                }
                int iWidthTemp = EnvironmentTool.getInstance().dp2px(m_iBgColorLineWidth / 3.0f);
                m_pBgDrawable.setStroke(iWidthTemp, iColor);
            }
        }
    }

    /**
     * 获取背景颜色值
     *
     * @return 颜色值
     */
    public String getBgColor() {
        return m_szBgColor;
    }

    /**
     * 加到view上，先判断View里面有没有，有就直接更改，没有就创建
     *
     * @param szBgColor 颜色值
     */
    public void setBgColor(String szBgColor) {
        m_szBgColor = szBgColor;
        // A null or unparseable colour leaves the background untouched. After colouring, the
        // drawable is set as background again so it takes over from a bitmap installed earlier.
        View pTemp = m_pCurrentView;
        try {
            if (pTemp != null) {
                Integer iColor = ImageTool.parseColor(m_szBgColor);
                if (iColor != null) {
                    if (m_pBgDrawable == null) {
                        m_pBgDrawable = new GradientDrawable();
                        pTemp.setBackground(m_pBgDrawable);
                    }
                    m_pBgDrawable.setColor(iColor);
                    pTemp.setBackground(m_pBgDrawable);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * @return 是否可以点击
     */
    public boolean getIsCanClick() {
        return m_bIsCanClick;
    }

    /**
     * @param bIsCanClick 是否可以点击
     */
    public void setIsCanClick(boolean bIsCanClick) {
        // true installs a listener that forwards to onClick(). false only marks the view as not
        // clickable.
        this.m_bIsCanClick = bIsCanClick;
        if (m_pCurrentView != null) {
            if (this.m_bIsCanClick) {
                m_pCurrentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIBaseView.this.onClick();
                    }
                });
            } else {
                m_pCurrentView.setClickable(false);
            }
        }
    }

    public void performClick() {
        // Ignored unless the control is clickable, so programmatic clicks follow the same rule as
        // taps.
        if (m_pCurrentView == null) return;
        if (m_bIsCanClick) m_pCurrentView.performClick();
    }

    /**
     * 获取显示模式
     *
     * @return
     */
    public int getShowMode() {
        return m_iShowMode;
    }

    /**
     * 设置显示模式
     *
     * @param iShowMode 1 显示 2 隐藏 3 关闭
     */
    public void setShowMode(int iShowMode) {
        // Out-of-range input falls back to shown. For example, 0 or 4 both end up as 1 and make
        // the view visible.
        m_iShowMode = iShowMode;
        if (iShowMode > 3 || iShowMode < 1) {
            m_iShowMode = 1;
        }
        if (m_pView != null) {
            if (m_iShowMode == 1) {
                m_pView.setVisibility(View.VISIBLE);
            } else if (m_iShowMode == 2) {
                m_pView.setVisibility(View.INVISIBLE);
            }
            else if (m_iShowMode == 3) {
                m_pView.setVisibility(View.GONE);
            }
            if(isAdPositon)
            {
                if(getShowMode() == UIBaseView.SH_SHOW)
                {

                }
            }
        }
    }

    /**
     * 根据id 查找对应view 默认是查自己
     *
     * @param szTemp view的id
     * @return
     */
    public UIBaseView findView(String szTemp) {
        // The base version matches only this control's own key. szTemp must be non-null because
        // equals is called on it.
        UIBaseView pView = null;
        if (szTemp.equals(getKey())) {
            pView = this;
            return pView;
        }
        return pView;
    }

    /**
     * 默认虚拟点击事件（）
     */
    public void onClick() {
        // The message carries the mode key and type, with null values replaced by empty strings,
        // and this control as its data.
        String sourceId = getModeKey();
        if(sourceId==null)
        {
            sourceId = "";
        }
        String sourceTypeId = getType();
        if(sourceTypeId == null)
        {
            sourceTypeId = "";
        }

        //点击会发送一个点击消息
        m_pMessageManager.sendMessage("MSG_CLICK", sourceId, sourceTypeId, this);
        if(isM_bIsOpenTest())
        {
            // The dialog is posted to the main looper, so it is shown on the UI thread whichever
            // thread calls onClick.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EnvironmentTool.getInstance().getActivity());
                    AlertDialog dlg = builder.create();
                    dlg.setTitle(getKey()+"  点击了");
                    dlg.show();
                }
            });

        }
    }

    /**
     * 删除view【该方法会将ui从父节点上删除】
     *
     * @return true 成功 false 失败
     */
    public boolean removeView() {
        // Returns false only when a view exists but has no parent. With no view at all, it reports
        // success.
        if (m_pView != null) {
            ViewGroup pParentView = (ViewGroup) m_pView.getParent();
            if (pParentView == null) return false;
            pParentView.removeView(m_pView);
        }
        return true;
    }


    /**
     * 删除页面【该方法会将View从父节点上删除并清空view】
     *
     * @return true 成功 false 失败
     */
    public boolean deleteView() {
        // Clearing m_pView means later setters no longer touch the view. m_pCurrentView keeps its
        // reference.
        if (m_pView != null) {
            ViewGroup pParentView = (ViewGroup) m_pView.getParent();
            if (pParentView == null) return false;
            pParentView.removeView(m_pView);
            m_pView = null;
        }
        return true;
    }


    /**
     * 删除页面【该方法会将View从父节点上删除，保留view】
     *
     * @return true 成功 false 失败
     */
    public boolean deleteNoRemoveView() {
        // Detaches the view like removeView and keeps the reference, so the view can be attached
        // again later.
        if (m_pView != null) {
            ViewGroup pParentView = (ViewGroup) m_pView.getParent();
            if (pParentView == null) return false;
            pParentView.removeView(m_pView);
        }
        return true;
    }

    /**
     * 增加view对象
     *
     * @param pParent   父节点
     * @param pChildren 子节点
     * @param isCreateUI
     * @return true 成功 false 失败
     */
    protected boolean addView(UIBaseView pParent, UIBaseView pChildren, boolean isCreateUI) {
        // Only a parent whose type is "Page" accepts children, and that parent's type must be
        // non-null.
        if (pParent == null || pChildren == null) return false;
        if (!pParent.getType().equals("Page")) return false;

        addView((ViewGroup) pParent.getView(), pChildren.getView(), pChildren.getOrder(), isCreateUI);
        // Replaying the child's own attributes after insertion pushes sizes, margins, weight and
        // gravity onto layout params that may only exist now.
        return pChildren.cloneAttr(pChildren);
    }

    /**
     * 增加view对象
     *
     * @param pParent   父节点
     * @param pChildren 子节点
     * @param iOrder    显示顺序
     * @param isCreateUI 为false时不创建UI
     * @return true 成功 false 失败
     */
    protected boolean addView(ViewGroup pParent, View pChildren, int iOrder, boolean isCreateUI) {
        if (isCreateUI == false) return false;
        if (pParent == null || pChildren == null) return false;
        // Default params fill the parent and are created only for LinearLayout, FrameLayout and
        // SmartRefreshLayout parents. Other parents get whatever ViewGroup.addView assigns.
        boolean pDefaultLayout = pChildren.getLayoutParams() == null;
        if (pDefaultLayout) {
            if (pParent instanceof LinearLayout) {
                LinearLayout.LayoutParams pLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                pChildren.setLayoutParams(pLayoutParams);
            } else if (pParent instanceof FrameLayout) {
                FrameLayout.LayoutParams pLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                pChildren.setLayoutParams(pLayoutParams);
            }
            else if (pParent instanceof SmartRefreshLayout) {
                ViewGroup.LayoutParams pLayoutParams = new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                pChildren.setLayoutParams(pLayoutParams);
            }
        }
        // ViewGroup.addView throws when the index exceeds the child count. With 2 children an
        // order of 5 becomes 2 and the child is appended.
        if (iOrder > pParent.getChildCount()) {
            iOrder = pParent.getChildCount();
        }
        pParent.addView(pChildren, iOrder);
        return true;
    }

    /**
     * 更新所有数据
     *
     * @param pBaseConfig
     * @return
     */
    public boolean updatePageAttr(UIBaseView pBaseConfig) {

        // Unlike cloneAttr, this copies neither the key nor the id, so the instance keeps its
        // identity while taking the template's appearance.
        if(pBaseConfig.getUserData() != null)
        {
            setUserData(pBaseConfig.getUserData());
        }
        setControlMsgObj(pBaseConfig.getControlMsgObj());
        setPopWinToControlId(pBaseConfig.getPopWinToControlId());
        setPopWinToControlX(pBaseConfig.getPopWinToControlX());
        setPopWinToControlY(pBaseConfig.getPopWinToControlY());
        setM_bIsOpenTest(pBaseConfig.isM_bIsOpenTest());
        setM_testChildCode(pBaseConfig.getM_testChildCode());
        setM_testChildCount(pBaseConfig.getM_testChildCount());
        setM_testPopwinModeCode(pBaseConfig.getM_testPopwinModeCode());
        setCodeEn(pBaseConfig.getCodeEn());
        setOrder(pBaseConfig.getOrder());
        setType(pBaseConfig.getType());
        setRadiuLeftTop(pBaseConfig.getRadiuLeftTop());
        setRadiuRightTop(pBaseConfig.getRadiuRightTop());
        setRadiuLeftBottom(pBaseConfig.getRadiuLeftBottom());
        setRadiuRightBottom(pBaseConfig.getRadiuRightBottom());
        setBgColor(pBaseConfig.getBgColor());
        setBgColorLineColor(pBaseConfig.getBgColorLineColor());
        setBgColorLineWidth(pBaseConfig.getBgColorLineWidth());
        setBgImage(pBaseConfig.getBgImage());
        setAdPositon(pBaseConfig.isAdPositon());
        setIsCanClick(pBaseConfig.getIsCanClick());
        setHeight(pBaseConfig.getHeight());
        setWeight(pBaseConfig.getWeight());
        setWidth(pBaseConfig.getWidth());
        setLayoutGravityCenter(pBaseConfig.isLayoutGravityCenter());
        setLayoutGravityTop(pBaseConfig.isLayoutGravityTop());
        setLayoutGravityRight(pBaseConfig.isLayoutGravityRight());
        setLayoutGravityLeft(pBaseConfig.isLayoutGravityLeft());
        setLayoutGravityBottom(pBaseConfig.isLayoutGravityBottom());
        setMarginBottom(pBaseConfig.getMarginBottom());
        setMarginLeft(pBaseConfig.getMarginLeft());
        setMarginRight(pBaseConfig.getMarginRight());
        setMarginTop(pBaseConfig.getMarginTop());
        setPaddingBottom(pBaseConfig.getPaddingBottom());
        setPaddingLeft(pBaseConfig.getPaddingLeft());
        setPaddingRight(pBaseConfig.getPaddingRight());
        setPadingTop(pBaseConfig.getPadingTop());
        setShowMode(pBaseConfig.getShowMode());
        setResourceQueue(pBaseConfig.getResourceQueue());
        setStartNow(pBaseConfig.isStartNow());
        setExchangeAnimationCode(pBaseConfig.getExchangeAnimationCode());

        // m_szId must hold a decimal integer here; otherwise parseInt throws
        // NumberFormatException.
        if (m_pView != null) m_pView.setId(Integer.parseInt(m_szId));
        return true;
    }


    //复制UIBaseView数据
    public boolean cloneAttr(UIBaseView pBaseConfig) {
        // Copies every attribute through its setter, so each change also reaches the view when one
        // exists. The background setters run colour, line colour, line width and then image, so an
        // image, when present, ends up as the background.
        if (pBaseConfig == null) return false;

        setControlMsgObj(pBaseConfig.getControlMsgObj());
        setPopWinToControlId(pBaseConfig.getPopWinToControlId());
        setPopWinToControlX(pBaseConfig.getPopWinToControlX());
        setPopWinToControlY(pBaseConfig.getPopWinToControlY());
        setM_bIsOpenTest(pBaseConfig.isM_bIsOpenTest());
        setM_testChildCode(pBaseConfig.getM_testChildCode());
        setM_testChildCount(pBaseConfig.getM_testChildCount());
        setM_testPopwinModeCode(pBaseConfig.getM_testPopwinModeCode());
        setCodeEn(pBaseConfig.getCodeEn());
        // The key and id are copied here. The init overloads that take a suffix overwrite the key
        // afterwards.
        setKey(pBaseConfig.getKey());
        setOrder(pBaseConfig.getOrder());
        setId(pBaseConfig.getId());
        setType(pBaseConfig.getType());
        setRadiuLeftTop(pBaseConfig.getRadiuLeftTop());
        setRadiuRightTop(pBaseConfig.getRadiuRightTop());
        setRadiuLeftBottom(pBaseConfig.getRadiuLeftBottom());
        setRadiuRightBottom(pBaseConfig.getRadiuRightBottom());
        setBgColor(pBaseConfig.getBgColor());
        setBgColorLineColor(pBaseConfig.getBgColorLineColor());
        setBgColorLineWidth(pBaseConfig.getBgColorLineWidth());
        setBgImage(pBaseConfig.getBgImage());
        setAdPositon(pBaseConfig.isAdPositon());
        setIsCanClick(pBaseConfig.getIsCanClick());
        setHeight(pBaseConfig.getHeight());
        setWeight(pBaseConfig.getWeight());
        setWidth(pBaseConfig.getWidth());
        setLayoutGravityCenter(pBaseConfig.isLayoutGravityCenter());
        setLayoutGravityTop(pBaseConfig.isLayoutGravityTop());
        setLayoutGravityRight(pBaseConfig.isLayoutGravityRight());
        setLayoutGravityLeft(pBaseConfig.isLayoutGravityLeft());
        setLayoutGravityBottom(pBaseConfig.isLayoutGravityBottom());
        setMarginBottom(pBaseConfig.getMarginBottom());
        setMarginLeft(pBaseConfig.getMarginLeft());
        setMarginRight(pBaseConfig.getMarginRight());
        setMarginTop(pBaseConfig.getMarginTop());
        setPaddingBottom(pBaseConfig.getPaddingBottom());
        setPaddingLeft(pBaseConfig.getPaddingLeft());
        setPaddingRight(pBaseConfig.getPaddingRight());
        setPadingTop(pBaseConfig.getPadingTop());
        setShowMode(pBaseConfig.getShowMode());
        setResourceQueue(pBaseConfig.getResourceQueue());
        setStartNow(pBaseConfig.isStartNow());
        setExchangeAnimationCode(pBaseConfig.getExchangeAnimationCode());

        // As in updatePageAttr, the numeric id is pushed onto the view only when one exists.
        if (m_pView != null) m_pView.setId(Integer.parseInt(m_szId));
        return true;
    }

    //删除数据
    public boolean delete() {
        // Drops the view references and the message manager. Setters then only store values, and
        // onClick must not be called afterwards because it uses the message manager.
        m_szBgImage = null;
        m_szBgColor = null;
        m_pView = null;
        m_pCurrentView = null;
        m_pMessageManager = null;
        return true;
    }

    protected void updateLayoutGravity() {
        if (m_pView != null) {
            // For example, left plus top gives Gravity.LEFT | Gravity.TOP.
            int iTemp = 0;
            if (m_bLayoutGravityCenter) {
                iTemp |= Gravity.CENTER;
            }
            if (m_bLayoutGravityBottom) {
                iTemp |= Gravity.BOTTOM;
            }
            if (m_bLayoutGravityLeft) {
                iTemp |= Gravity.LEFT;
            }
            if (m_bLayoutGravityRight) {
                iTemp |= Gravity.RIGHT;
            }
            if (m_bLayoutGravityTop) {
                iTemp |= Gravity.TOP;
            }
            // With no flags set, -1 is written, which is the default 'no gravity' value of
            // LinearLayout and FrameLayout params.
            if (iTemp == 0) {
                iTemp = -1;
            }
            // Layout param types other than LinearLayout's and FrameLayout's are left untouched.
            ViewGroup.LayoutParams pLayoutParams = m_pCurrentView.getLayoutParams();
            if (pLayoutParams != null) {
                if (pLayoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams pLinearLayoutParam = null;
                    pLinearLayoutParam = (LinearLayout.LayoutParams) pLayoutParams;
                    if (pLinearLayoutParam != null) {
                        pLinearLayoutParam.gravity = iTemp;
                    }
                } else if (pLayoutParams instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams pFrameLayoutParams = null;
                    pFrameLayoutParams = (FrameLayout.LayoutParams) pLayoutParams;
                    if (pFrameLayoutParams != null) {
                        pFrameLayoutParams.gravity = iTemp;
                    }
                }
            }
        }
    }

    /**
     * view是否在屏幕可见区域内
     *
     * @return
     */
    public boolean isInSeeView() {
        boolean result = false;
        if (m_pView != null) {
            Point pPoint = new Point();
            EnvironmentTool.getInstance().getActivity().getWindowManager().getDefaultDisplay().getSize(pPoint);
            Rect rete = new Rect(0, 0, pPoint.x, pPoint.y);
            int[] location = new int[2];
            m_pView.getLocationInWindow(location);
            // Android fills the rectangle with the visible part of the view and returns whether
            // any part of it is visible. The screen-sized starting values are replaced.
            result = m_pView.getLocalVisibleRect(rete);
        }
        return result;
    }

    /**
     * 关闭窗口
     *
     * @return
     */
    public boolean closeWindow() {
        // Deletes the control registered under its key, or under its id when the key is null.
        String szKey = getKey();
        if(szKey == null)
        {
            szKey  = getId();
        }
        FactoryUI.getInstance().deleteControl(szKey);
        return true;
    }

    public String getExchangeAnimationCode() {
        return exchangeAnimationCode;
    }

    public void setExchangeAnimationCode(String exchangeAnimationCode) {
        this.exchangeAnimationCode = exchangeAnimationCode;
    }

    public boolean isStartNow() {
        return isStartNow;
    }

    public void setStartNow(boolean startNow) {
        isStartNow = startNow;
    }

    /**
     * Bundles a decoded bitmap with a message key, a callback and a caller parameter, so one
     * object can be handed to CallBack.onSuccuce.
     */
    public class ImageData {
        public Bitmap bitmap;
        public String msgKey;
        public CallBack callBack;
        public Object param;
    }

    protected static boolean isHttpUrl(String szTempMsgId){
        String[] strTemp = szTempMsgId.split(":");
        if(strTemp != null)
        {
            if(strTemp[0] != null)
            {
                if(strTemp[0].equals("http") || strTemp[0].equals("https"))
                {
                    return true;
                }
            }
        }
        return false;
    }
    public boolean isAdShow() {
        return isAdShow;
    }

    public void setAdShow(boolean adShow) {
        isAdShow = adShow;
    }

    /**
     * Single-method callback that receives a filled ImageData.
     */
    public interface CallBack {
        void onSuccuce(ImageData imageData);
    }

}
