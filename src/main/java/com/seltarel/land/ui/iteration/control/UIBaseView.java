/*
 * Base class for controls whose layout and look come from a JSON description or from a template
 * control. Each attribute lives in a field, and its setter stores the value; when a view is
 * attached, the setter also applies the value to m_pView or m_pCurrentView. Size, padding and
 * margin are multiplied by a screen-width factor when stored. Corner radii, fill colour and border
 * share one lazily created GradientDrawable background. Attributes reach a control through
 * init(JSONObject) or through cloneAttr from a template. addView attaches a child to a "Page"
 * parent and then replays the child's attributes, and clicks are forwarded to the shared
 * MessageManager as "MSG_CLICK" messages.
 */
package com.seltarel.land.ui.iteration.control;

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

import com.seltarel.land.frame.base.ObjectBase;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.MessageManager;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;
import com.seltarel.land.ui.iteration.control.util.ImageTool;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

/**
 * A control holds a key and type inherited through ObjectBase, an id, layout values and appearance
 * values; m_pView is the attached view, and m_pCurrentView is the view that receives background,
 * padding, margins and click handling.
 */
public class UIBaseView extends ObjectBase{

	public static final int GET_DATA_SUCCESS = 1;
	public static final int NETWORK_ERROR = 2;
	public static final int SERVER_ERROR = 3;

	/**
	 * Copied unchanged by cloneAttr and updatePageAttr; this class only stores and hands it on.
	 */
	protected ControlMsgParam controlMsgObj;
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

	/**弹窗对应的控件x坐标*/
	public void setPopWinToControlX(int popWinToControlX) {
		this.popWinToControlX = popWinToControlX;
	}

	/**弹窗对应的控件y坐标*/
	public void setPopWinToControlY(int popWinToControlY) {
		this.popWinToControlY = popWinToControlY;
	}
	public void setIsJudeScreen(boolean isJudeScreen) {
		m_bIsJudeScreen = isJudeScreen;
	}
	public boolean isIsJudeScreen() {
		return m_bIsJudeScreen;
	}


	/**弹窗对应的控件Id*/
	protected String popWinToControlId = "";
	/**弹窗对应的控件x坐标*/
	protected int popWinToControlX;
	/**弹窗对应的控件y坐标*/
	protected int popWinToControlY;
	
	 public boolean isAdPositon() {		
		return isAdPositon;
	}

	/**
	 * Sends "adActive" at most once per latch. The message goes only when a view is attached, the
	 * new value is true and isAdShow is still false; isAdShow then stays true, so repeated calls
	 * (for example from cloneAttr) send nothing more until setAdShow(false).
	 */
	public void setAdPositon(boolean isAdPositon) {
		this.isAdPositon = isAdPositon;
		if(m_pView != null && !isAdShow && isAdPositon){
			isAdShow=true;
			m_pMessageManager.sendMessage("adActive",getKey(),getType(),this);
		}
	}

	public boolean isM_bIsOpenTest() {
		return m_bIsOpenTest;
	}

	public void setM_bIsOpenTest(boolean m_bIsOpenTest) {
		this.m_bIsOpenTest = m_bIsOpenTest;
	}

	/**
	 * When true, onClick also pops up a dialog titled with the control's key after sending the
	 * click message.
	 */
	protected boolean m_bIsOpenTest = false;
	
	/** 是否调用平台适配*/
	protected boolean m_bIsJudeScreen = false;
	/**
	 * 国际化字段
	 */
	public String m_strCodeEn = "";
	/** 排序*/
	protected int m_iOrder = 0;
	/** 类型*/
	protected String m_szType;
	/** 控件id*/
	protected String m_szId;
	/** 宽*/
	protected int m_iWidth = 0;
	/** 高*/
	protected int m_iHeight = 0;
	/** 控件本身的数据*/
	protected Object userData = null;

	/**
	 * Filled from "test_child_code" and copied by cloneAttr and updatePageAttr; this class does
	 * not read it otherwise.
	 */
	protected String m_testChildCode = "";
	
	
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

	/**
	 * 通常同一界面的控件不能重复，加上这个唯一标识
	 */
	protected String objKey = null;
	/** 父视图*/
	protected UIBaseView m_pParentView = null;
	/** 模板数据*/
	protected Object modeData = null;
	/** padding*/
	protected int m_iPaddingLeft = 0;
	/**
	 * Padding fields hold values already multiplied by scaleScreen, so the getters return scaled
	 * pixels rather than the raw JSON numbers.
	 */
	protected int m_iPaddingRight = 0;
	protected int m_iPadingTop = 0;
	protected int m_iPaddingBottom = 0;
	/** margin*/
	protected int m_iMarginLeft = 0;
	/**
	 * Margins are stored scaled as well; their setters write them into the current view's
	 * MarginLayoutParams when it has any.
	 */
	protected int m_iMarginRight = 0;
	protected int m_iMarginTop = 0;
	protected int m_iMarginBottom = 0;
	/** 对齐方式*/
	protected boolean m_bLayoutGravityCenter = false;
	/**
	 * The five flags are OR-ed together by updateLayoutGravity; init(JSONObject) only ever turns a
	 * flag on, so a key that is absent leaves the earlier value in place.
	 */
	protected boolean m_bLayoutGravityTop = false;
	protected boolean m_bLayoutGravityBottom = false;
	protected boolean m_bLayoutGravityRight = false;
	protected boolean m_bLayoutGravityLeft = false;
	/** 背景圆角*/
	protected float m_iRadiuLeftTop = 0;
	/**
	 * Radii are not scaled. Each corner setter resends all four as one eight-value array, an x and
	 * y radius per corner in the order left-top, right-top, right-bottom, left-bottom.
	 */
	protected float m_iRadiuRightTop = 0;
	protected float m_iRadiuLeftBottom = 0;
	protected float m_iRadiuRightBottom = 0;	
	/** 是否是新增广告位*/
	protected boolean isAdPositon;  
	/** 权重*/
	protected int m_iWeight = 0;
	/** 背景图片*/
	protected String m_szBgImage = null;  			
	/**
	 * 是否使用了广告位
	 */
	protected boolean isAdShow;
	/** 背景颜色 */
	protected String m_szBgColor = null;
	/*
	*边框宽度	
	 */
	protected int m_iBgColorLineWidth = 0; 
	/**
	 * 边框颜色
	 */
	protected String m_iBgColorLineColor = null;
	/**
	 * 是否可以点击
	 */
	protected boolean m_bIsCanClick = false;
	/**
	 * 背景图形
	 */
	protected GradientDrawable m_pBgDrawable = null;
	/**
	 * 点击穿透
	 */
	protected boolean m_bIsClickThrough = true;
	/**
	 * 控件显示模式
	 */
	protected int m_iShowMode = SH_SHOW;
	/**
	 * setShowMode maps these to VISIBLE, INVISIBLE and GONE; any value outside 1..3, such as 0 or
	 * 4, is replaced by SH_SHOW.
	 */
	public static final int SH_SHOW = 1;
	public static final int SH_HIDE = 2;
	public static final int SH_CLOSE = 3;
	/*
	 *获取处理资源库队列 
	 */
	protected String resourceQueue = null;	
	/**
	 * 控件的模板key值，如果是子模板的话
	 */
	protected String modeKey = null;

	/**
	 * Set by the template overloads of init; a non-null value becomes the suffix of the new key
	 * after the template's mode key.
	 */
	protected String viewModeKey = null;
	/**
	 * 弹窗内容的测试模板
	 */
	protected String m_testPopwinModeCode = "";
	
	/**
	 * 子控件出现的数量
	 */
	protected int m_testChildCount = 0;

	/**
	 * Bundles a decoded bitmap with a message key, a CallBack and an extra parameter, so one
	 * object can travel to the callback.
	 */
	public class ImageData
	{
		public Bitmap bitmap;
		public String msgKey;
		public CallBack callBack;
		public Object param;
	}
	
	/**
	 * Receives the filled ImageData through onSuccuce.
	 */
	public interface CallBack
	{
		void onSuccuce(ImageData data);
	}

	/**  控件引用*/
	protected View m_pView = null;
	/** 设置背景，padding时候需要的控件 */
	protected View m_pCurrentView = null;
	/** 消息管理器*/
	protected MessageManager m_pMessageManager = null;
	
	/**
	 * Starts at 1.0 and is recomputed only by init(JSONObject). A control initialised from a
	 * template keeps 1.0, so the template's already scaled values are copied into it unchanged.
	 */
	protected float scaleScreen = 1.0f;
	
	/**
	 * The MessageManager is fetched from FactoryUI by its key; if the lookup throws, the exception
	 * is swallowed and m_pMessageManager stays null.
	 */
	public UIBaseView() {
		super();
		try
		{
			m_pMessageManager = (MessageManager)FactoryUI.getInstance().getBussiness(UIKeyDefine.MsgManager);
		}catch (Exception e) {
		}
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
	/**
	 * A null argument keeps the current mode key. Otherwise only the text before the first
	 * underscore is kept: "card_node_2" becomes "card", and a key without underscores is kept
	 * whole.
	 */
	public void setModeKey(String modeKey) {
		if(modeKey==null)
			return;
		if(modeKey.isEmpty())
		{
			this.modeKey = modeKey;
		}
		String[] modeKeys = modeKey.split("_");
		this.modeKey = modeKey;
		if(modeKeys!=null && modeKeys[0]!=null)
			this.modeKey = modeKeys[0];
	}
	/**
	 * Takes effect only when a view is attached; closeTouchEvent clears the listener again by
	 * setting null.
	 */
	public void openTouchEvent(View.OnTouchListener listener)
	{
		if(m_pView==null)
			return;
		m_pView.setOnTouchListener(listener);
	}
	public void closeTouchEvent()
	{
		if(m_pView==null)
			return;
		m_pView.setOnTouchListener(null);
	}

	public void setModeData(Object modeData) {
		this.modeData = modeData;
	}

	public Object getModeData() {
		return modeData;
	}

	/**
	 * 初始化属性
	 * @param viewMode
	 * @return
	 */
	public boolean init(JSONObject viewMode)
	{
		// Computed before the null check, so even a call with null updates the factor. On a
		// 720-pixel-wide screen the factor is 720/1080 ≈ 0.667, and a layout_width of 300 is
		// stored as 200. Widths of 1080 or more are capped at 1.0, so values are never enlarged.
		scaleScreen = EnvironmentTool.getInstance().getScreenWidth()/1080.0f;
		if(scaleScreen>=1.0f)
			scaleScreen = 1.0f;
		
		if(viewMode==null)
			return false;
		JsonTool jsonTool = new JsonTool();
		String keyValue = "";
		try {
			viewMode.put("pop_to_win_y",-100);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The key falls back to "obj_id" when "code_name" is missing, empty or the literal text
		// "null".
		keyValue = jsonTool.getString(viewMode, "code_name");
		if(keyValue==null || keyValue.equals("") || keyValue.equals("null"))
		{
			keyValue = viewMode.optString("obj_id");
		}
		// The same text sets both key and mode key; setModeKey keeps only the part before the
		// first underscore.
		setKey(keyValue);
		setModeKey(keyValue);
		keyValue = jsonTool.getString(viewMode, "code_name_en");
		setCodeEn(keyValue);
		keyValue = jsonTool.getString(viewMode, "obj_key");
		setType(keyValue);
		setOrder(jsonTool.getInt(viewMode, "order"));
		keyValue = jsonTool.getString(viewMode, "obj_id");
		setId(keyValue);
		setShowMode(jsonTool.getInt(viewMode, "show_mode"));
		// These setters scale their values with scaleScreen, so it must be computed before them,
		// as it is at the top of this method.
		setPadingTop(jsonTool.getInt(viewMode, "padding_top"));
		setPaddingRight(jsonTool.getInt(viewMode, "padding_right"));
		setPaddingLeft(jsonTool.getInt(viewMode, "padding_left"));
		setPaddingBottom(jsonTool.getInt(viewMode, "padding_bottom"));
		setMarginTop(jsonTool.getInt(viewMode, "margin_top"));
		setMarginBottom(jsonTool.getInt(viewMode, "margin_bottom"));
		setMarginLeft(jsonTool.getInt(viewMode, "margin_left"));
		setMarginRight(jsonTool.getInt(viewMode, "margin_right"));
		setPopWinToControlId(jsonTool.getString(viewMode, "pop_win_to_view_control_id"));
		setPopWinToControlX(jsonTool.getInt(viewMode, "pop_to_win_x"));
		setPopWinToControlY(jsonTool.getInt(viewMode, "pop_to_win_y"));
		setM_testChildCode(jsonTool.getString(viewMode, "test_child_code"));
		setM_testChildCount(jsonTool.getInt(viewMode, "test_child_count"));
		setM_testPopwinModeCode(jsonTool.getString(viewMode, "test_pop_win_mode_code"));
		// Boolean options accept only "1" or "true"; any other text, including a missing value
		// normalised to "", counts as false.
		keyValue = jsonTool.getString(viewMode, "isAdPosition");
		if(keyValue==null ||keyValue.equals(""))
			keyValue = "";
		if(keyValue.equals("1") || keyValue.equals("true"))
			setAdPositon(true);
		else
			setAdPositon(false);
		keyValue = jsonTool.getString(viewMode, "layout_gravity_left");
		if(keyValue==null ||keyValue.equals(""))
			keyValue = "";
		if(keyValue.equals("1") || keyValue.equals("true"))
			setLayoutGravityLeft(true);
		keyValue = jsonTool.getString(viewMode, "layout_gravity_right");
		if(keyValue==null ||keyValue.equals(""))
			keyValue = "";
		if(keyValue.equals("1") || keyValue.equals("true"))
			setLayoutGravityRight(true);
		keyValue = jsonTool.getString(viewMode, "layout_gravity_top");
		if(keyValue==null ||keyValue.equals(""))
			keyValue = "";
		if(keyValue.equals("1") || keyValue.equals("true"))
			setLayoutGravityTop(true);
		keyValue = jsonTool.getString(viewMode, "layout_gravity_bottom");
		if(keyValue==null ||keyValue.equals(""))
			keyValue = "";
		if(keyValue.equals("1") || keyValue.equals("true"))
			setLayoutGravityBottom(true);
		keyValue = jsonTool.getString(viewMode, "layout_gravity_center");
		if(keyValue==null ||keyValue.equals(""))
			keyValue = "";
		if(keyValue.equals("1") || keyValue.equals("true"))
			setLayoutGravityCenter(true);
		// Width and height are scaled by their setters unless they are -1 or -2.
		setWidth(jsonTool.getInt(viewMode, "layout_width"));
		setHeight(jsonTool.getInt(viewMode, "layout_height"));
		keyValue = jsonTool.getString(viewMode, "is_click");
		if(keyValue==null ||keyValue.equals(""))
			keyValue = "";
		if(keyValue.equals("1") || keyValue.equals("true"))
			setIsCanClick(true);
		// Weight is stored as read, without scaling.
		setWeight(jsonTool.getInt(viewMode, "weight"));
		keyValue = jsonTool.getString(viewMode, "bg_path_image");
		if(keyValue==null ||keyValue.equals(""))
			keyValue = "";
		setBgImage(keyValue);
		// Radii are read as doubles and narrowed to float, without scaling.
		setRadiuLeftTop((float)jsonTool.getDouble(viewMode, "bg_radiu_left_top"));
		setRadiuRightTop((float)jsonTool.getDouble(viewMode, "bg_radiu_right_top"));
		setRadiuLeftBottom((float)jsonTool.getDouble(viewMode, "bg_radiu_left_bottom"));
		setRadiuRightBottom((float)jsonTool.getDouble(viewMode, "bg_radiu_right_bottom"));
		// The colour text is passed through as read; setBgColor does nothing visible when
		// ImageTool.parseColor returns null for it.
		setBgColor(jsonTool.getString(viewMode, "bg_color"));
		// The border width is not scaled here; it is only converted by dp2px when the stroke is
		// drawn.
		setBgColorLineWidth(jsonTool.getInt(viewMode, "bg_color_line_width"));
		keyValue = jsonTool.getString(viewMode, "bg_color_line_color");
		if(keyValue==null ||keyValue.equals(""))
			keyValue = "";
		setBgColorLineColor(keyValue);
		// The comma-separated list is stored whole and split later by getResource.
		keyValue = jsonTool.getString(viewMode, "resourceQueue");
		setResourceQueue(keyValue);
		return true;
	}

	public boolean init(UIBaseView viewMode,String viewModeKey)
	{

		// viewModeKey is recorded even when the template is null and the method returns false.
		setViewModeKey(viewModeKey);
		if(viewMode==null)
			return false;
		// The mode key comes from the template's key, but cloneAttr then also copies that key. The
		// suffix step below replaces it: with template key "card_x" (mode key "card") and
		// viewModeKey "5", the final key is "card_5".
		setModeKey(viewMode.getKey());
		cloneAttr(viewMode);
		if(viewModeKey != null)
			setKey(viewMode.getModeKey()+"_"+viewModeKey);
		return true;
	}

	public boolean init(UIBaseView viewMode,String viewModeKey,boolean testChuYan)
	{

		// Follows the same steps as the two-argument overload above.
		setViewModeKey(viewModeKey);
		if(viewMode==null)
			return false;
		setModeKey(viewMode.getKey());
		cloneAttr(viewMode);
		if(viewModeKey != null)
			setKey(viewMode.getModeKey()+"_"+viewModeKey);
		return true;
	}
	
	
	/**
	 * Copies the template's attributes, key included, so without a suffix the new control's key
	 * equals the template's.
	 */
	public boolean init(UIBaseView viewMode)
	{
		if(viewMode==null)
			return false;
		setModeKey(viewMode.getKey());
		cloneAttr(viewMode);
		return true;
	}
	
	   /**
	    * Splits the queue on commas on every call. For "a.png,b.png", index 1 gives "b.png" and
	    * index 2 gives null; a null queue gives null; a negative index throws
	    * ArrayIndexOutOfBoundsException.
	    */
	   public String getResource(int queueId){
			 String[] temp = null;
			 if(resourceQueue==null)
				 return null;
			 temp = resourceQueue.split(",");
			 if(queueId>=(temp.length))
				 return null;
		 	 return temp[queueId];
		}

	/**
	 *	条件取属性
	 */
	public boolean initAttr()
	{
		// Runs every setter again with this control's own values, so values stored before the view
		// existed reach it now; returns false without a view.
		if(m_pView==null)
			return false;
		
		cloneAttr(this);
		return true;
	}
	
	
	public UIBaseView getParentView() {
		return m_pParentView;
	}

	/**
	 * Only stores the reference; it neither attaches nor detaches any view.
	 */
	public void setParentView(UIBaseView parentView) {
		this.m_pParentView = parentView;
	}
	/**
	 * 获取控件View
	 * @return
	 */
	public View getView()
	{
		return m_pView;
	}
	
	/**
	 * 设置控件的View基类View,特殊的得重写
	 * @param controlView
	 */
	public void setView(View controlView)
	{
		// Only stores the reference; stored attributes reach the new view only when the setters
		// run again, for example through initAttr or cloneAttr.
		m_pView = controlView;
	}
	
	/***
	 * 控件的类型
	 * @return
	 */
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
	
	/**
	 * 设置是否穿透
	 */
	public void isClickThrough(boolean bThrough)
	{
		// The click listener is removed only when the control is not clickable and click-through
		// is being turned off; passing true does not install a listener.
		m_bIsClickThrough = bThrough;
		if(m_pView == null)
			return;
		if(!m_bIsCanClick && m_bIsClickThrough==false)
		{
			m_pView.setOnClickListener(null);
		}
	}
	
	
	public void setId(String id)
	{
		// A null id is stored as "0". The id is also set as the view's tag, and cloneAttr later
		// parses it as an integer.
		if(id == null)
			id = "0";
		m_szId = id;
		if (m_pView != null)
		{
			m_pView.setTag(id);	
		}
	}
	
	/**
	 * Only invalidates the view for redrawing; no stored attribute is applied again.
	 */
	public boolean refresh()
	{
		if(m_pView==null)
			return false;
		m_pView.invalidate();
		return true;
	}

	public int getOrder()
	{
		return m_iOrder;
	}
	
	public void setOrder(int order)
	{
		m_iOrder = order;
	}

	public int getWidth()
	{
		return m_iWidth;
	}
	
	/**
	 * 
	 * @param width 宽度，-1、-2 不按屏幕缩放
	 */
	public void setWidth(int width)
	{
		// -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT and are kept as they are; any
		// other width is scaled, for example 300 × 0.667 = 200. The width is then written into the
		// view's existing layout params; if it has none, it is only stored.
		m_iWidth = width;
		if(m_iWidth!=-1&&m_iWidth!=-2)
			m_iWidth = (int)(m_iWidth * scaleScreen);
		if (m_pView == null)
			return;
		ViewGroup.LayoutParams layoutParams = m_pView.getLayoutParams();
		if(layoutParams==null)
			return;
		layoutParams.width = m_iWidth;
	}

	/**
	 * 获取资源队列
	 * @return
	 */

	public String getResourceQueue() {
		return resourceQueue;
	}
	/**
	 * 设置资源队列
	 * @param resourceQueue
	 */
	public void setResourceQueue(String resourceQueue) {
		this.resourceQueue = resourceQueue;
	}

	/**
	 * 获取左上角圆角
	 * @return
	 */
	
	public float getRadiuLeftTop()
	{
		return m_iRadiuLeftTop;
	}
	/**
	 * 设置左上角圆角
	 */
	public void setRadiuLeftTop(float leftTop)
	{
		m_iRadiuLeftTop = leftTop;
		if (m_pView == null)
			return;
		// The GradientDrawable is created on first use and installed as the background; the fill
		// and border setters reuse the same object, so corners, colour and stroke combine in one
		// background.
		if (m_pBgDrawable == null) 
		{
			m_pBgDrawable = new GradientDrawable();
			m_pCurrentView.setBackground(m_pBgDrawable);
		}
		m_pBgDrawable.setCornerRadii(new float[] {
				m_iRadiuLeftTop, m_iRadiuLeftTop,
				m_iRadiuRightTop, m_iRadiuRightTop,
				m_iRadiuRightBottom, m_iRadiuRightBottom,
				m_iRadiuLeftBottom, m_iRadiuLeftBottom });
	}
		
	/**
	 * 获取右上角圆角
	 * @return
	 */

	public float getRadiuRightTop()
	{
		return m_iRadiuRightTop;
	}
	
	/**
	 * 设置右上角圆角
	 */
	
	public void setRadiuRightTop(float rightTop)
	{
		// Follows the same path as setRadiuLeftTop, resending all four corners.
		m_iRadiuRightTop = rightTop;
		if (m_pView == null)
			return;
		if (m_pBgDrawable == null) 
		{

			m_pBgDrawable = new GradientDrawable();

			m_pCurrentView.setBackground(m_pBgDrawable);

		}
		m_pBgDrawable.setCornerRadii(new float[] {
				m_iRadiuLeftTop, m_iRadiuLeftTop,
				m_iRadiuRightTop, m_iRadiuRightTop,
				m_iRadiuRightBottom, m_iRadiuRightBottom,
				m_iRadiuLeftBottom, m_iRadiuLeftBottom });	
	}
	
	
	/**
	 * 左下角圆角
	 * @return
	 */

	public float getRadiuLeftBottom()
	{
		return m_iRadiuLeftBottom;
	}
	/**
	 * 设置左下角圆角
	 */
	
	public void setRadiuLeftBottom(float leftBottom)
	{
		// Follows the same path as setRadiuLeftTop, resending all four corners.
		m_iRadiuLeftBottom = leftBottom;
		if (m_pView == null)
			return;
		if (m_pBgDrawable == null) 
		{

			m_pBgDrawable = new GradientDrawable();
			m_pCurrentView.setBackground(m_pBgDrawable);

		}
		m_pBgDrawable.setCornerRadii(new float[] {
				m_iRadiuLeftTop, m_iRadiuLeftTop,
				m_iRadiuRightTop, m_iRadiuRightTop,
				m_iRadiuRightBottom, m_iRadiuRightBottom,
				m_iRadiuLeftBottom, m_iRadiuLeftBottom });
	}
	
	/**
	 * 获取右下角
	 * @return
	 */
	public float getRadiuRightBottom()
	{
		return m_iRadiuRightBottom;
	}
	/**
	 *设置右下角
	 */

	public void setRadiuRightBottom(float rightBottom)
	{
		// Follows the same path as setRadiuLeftTop, resending all four corners.
		m_iRadiuRightBottom = rightBottom;
		if (m_pView == null)
			return;
		if (m_pBgDrawable == null) 
		{

			m_pBgDrawable = new GradientDrawable();

			m_pCurrentView.setBackground(m_pBgDrawable);

		}

		m_pBgDrawable.setCornerRadii(new float[] {
				m_iRadiuLeftTop, m_iRadiuLeftTop,
				m_iRadiuRightTop, m_iRadiuRightTop,
				m_iRadiuRightBottom, m_iRadiuRightBottom,
				m_iRadiuLeftBottom, m_iRadiuLeftBottom });
	}

	/**
	 * 获取高度
	 * @return
	 */
	public int getHeight()
	{
		return m_iHeight;
	}
	
	/**
	 * 设置高度
	 * @param height
	 */
	public void setHeight(int height)
	{
		// Uses the same rule as setWidth: -1 and -2 are kept, and other heights are multiplied by
		// scaleScreen before being stored and applied.
		m_iHeight = height;
		if(m_iHeight!=-1&&m_iHeight!=-2)
			m_iHeight = (int)(m_iHeight * scaleScreen);
		if (m_pView == null)
			return;
		ViewGroup.LayoutParams layoutParams = m_pView.getLayoutParams();
		if(layoutParams==null)
			return;
		layoutParams.height = m_iHeight;
	}
	
	public void setTempHeight(int height)
	{
		// Changes only the view's layout params and never the stored height. An argument of 300
		// becomes dp2px(100); if the stored height is -1 or -2, that value is used and the
		// argument is ignored.
		if (m_pView == null)
			return;
		ViewGroup.LayoutParams layoutParams = m_pView.getLayoutParams();
		if(layoutParams==null)
			return;
		if(m_iHeight!=-1&&m_iHeight!=-2)
			layoutParams.height = EnvironmentTool.getInstance().dp2px((float)height/3f);
		else
		{
			layoutParams.height = m_iHeight;
		}
		
	}
	
	/**
	 * 获取左padding
	 * @return
	 */

	public int getPaddingLeft()
	{
		return m_iPaddingLeft;
	}
	
	/**
	 * 设置左padding
	 */
	
	public void setPaddingLeft(int paddingLeft)
	{
		// Scales the value, then resends all four stored paddings together; for example 30 at a
		// factor of 0.667 is stored and applied as 20.
		m_iPaddingLeft = (int)(paddingLeft * scaleScreen);
		if (m_pCurrentView == null)
			return;	
		m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);
	}
	
	/**
	 * 获取右padding
	 * @return
	 */

	public int getPaddingRight()
	{
		return m_iPaddingRight;
	}
	
	/**
	 * 设置右padding
	 */
	
	public void setPaddingRight(int paddingRight)
	{
		// Follows the same path as setPaddingLeft for the right edge.
		m_iPaddingRight = (int)(paddingRight * scaleScreen);
		if (m_pCurrentView == null)
			return;	
		m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);
	}

	/**
	 * 获取顶部padding
	 * @return
	 */
	
	public int getPadingTop()
	{
		return m_iPadingTop;
	}
	
	/**
	 * 设置顶部padding
	 */
	
	public void setPadingTop(int padingTop)
	{
		// Follows the same path as setPaddingLeft for the top edge.
		m_iPadingTop = (int)(padingTop * scaleScreen);
		if (m_pCurrentView == null)
			return;	
		m_pCurrentView.setPadding(m_iPaddingLeft,  m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);
	}
	
	/**
	 * 获取底部padding
	 * @return
	 */
	
	public int getPaddingBottom()
	{
		return m_iPaddingBottom;
	}
	
	/**
	 * 设置底部padding
	 */
	
	public void setPaddingBottom(int paddingBottom)
	{
		// Follows the same path as setPaddingLeft for the bottom edge.
		m_iPaddingBottom = (int)(paddingBottom * scaleScreen);
		if (m_pCurrentView == null)
			return;	
		m_pCurrentView.setPadding(m_iPaddingLeft, m_iPadingTop, m_iPaddingRight, m_iPaddingBottom);
	}
	
	/**
	 * 是否是中心布局
	 * @return
	 */
	
	public boolean isLayoutGravityCenter()
	{
		return m_bLayoutGravityCenter;
	}
	
	/**
	 * 设置是否是中心布局
	 */
	
	public void setLayoutGravityCenter(boolean gravityCenter)
	{
		// Each gravity setter rebuilds the whole gravity from all five flags, so the order in
		// which the flags are set does not matter.
		m_bLayoutGravityCenter = gravityCenter;
		updateLayoutGravity();
	}
	

	/**
	 * 是否顶部布局
	 * @return
	 */
	
	public boolean isLayoutGravityTop()
	{
		return m_bLayoutGravityTop;
	}
	
	/**
	 * 设置是否是顶部布局
	 */
	
	public void setLayoutGravityTop(boolean gravityTop)
	{
		m_bLayoutGravityTop = gravityTop;
		updateLayoutGravity();
	}
	
	/**
	 * 是否是底部布局
	 * @return
	 */
	public boolean isLayoutGravityBottom()
	{
		return m_bLayoutGravityBottom;
	}
	
	/**
	 * 设置是否底部布局
	 */
	
	public void setLayoutGravityBottom(boolean gravityBottom)
	{
		m_bLayoutGravityBottom = gravityBottom;
		updateLayoutGravity();
	}
	
	/**
	 * 是否是右边对齐布局
	 * @return
	 */
	public boolean isLayoutGravityRight()
	{
		return m_bLayoutGravityRight;
	}
	
	/**
	 * 设置是否是右边对齐布局
	 */
	
	public void setLayoutGravityRight(boolean gravityRight)
	{
		m_bLayoutGravityRight = gravityRight;
		updateLayoutGravity();
	}

	/**
	 * 是否是左边对齐布局
	 * @return
	 */
	
	public boolean isLayoutGravityLeft()
	{
		return m_bLayoutGravityLeft;
	}
	
	/**
	 * 设置是否是左边对齐布局
	 */
	
	public void setLayoutGravityLeft(boolean gravityLeft)
	{
		m_bLayoutGravityLeft = gravityLeft;
		updateLayoutGravity();
	}
	

	/**
	 * 获取左边界
	 * @return
	 */
	
	public int getMarginLeft()
	{
		return m_iMarginLeft;
	}
	
	/**
	 * 设置左边界
	 */
	
	public void setMarginLeft(int marginLeft)
	{
		// The scaled value is written only when a view is attached, into m_pCurrentView's params.
		// Any exception, such as the cast failing for params that are not MarginLayoutParams, is
		// swallowed, leaving only the stored value changed.
		m_iMarginLeft = (int)(marginLeft * scaleScreen);
		try
		{
		ViewGroup.LayoutParams layoutParams;
		if (m_pView != null)
		{
			
			layoutParams = m_pCurrentView.getLayoutParams();
			if(layoutParams==null)
				return;
			((ViewGroup.MarginLayoutParams)layoutParams).leftMargin = m_iMarginLeft;
		}
		}catch (Exception e) {
		}
	}
	

	public int getMarginRight()
	{
		return m_iMarginRight;
	}
	
	/**
	 * 设置右边界
	 */
	
	public void setMarginRight(int marginRight)
	{
		// Follows the same path as setMarginLeft for the right margin.
		m_iMarginRight = (int)(marginRight * scaleScreen);
		try
		{
			ViewGroup.LayoutParams layoutParams;
			if (m_pView != null)
			{
				layoutParams = m_pCurrentView.getLayoutParams();
				if(layoutParams==null)
					return;
				((ViewGroup.MarginLayoutParams)layoutParams).rightMargin = m_iMarginRight;

			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * 获取上边界
	 * @return
	 */
	
	public int getMarginTop()
	{
		return m_iMarginTop;
	}
	
	/**
	 * 设置上边界
	 */
	
	public void setMarginTop(int marginTop)
	{
		// Follows the same path as setMarginLeft for the top margin.
		m_iMarginTop = (int)(marginTop * scaleScreen);
		try
		{
			ViewGroup.LayoutParams layoutParams;
			if (m_pView != null)
			{
				layoutParams = m_pCurrentView.getLayoutParams();
				if(layoutParams==null)
					return;
				((ViewGroup.MarginLayoutParams)layoutParams).topMargin = m_iMarginTop;

			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * 获取下边界
	 * @return
	 */
	
	public int getMarginBottom()
	{
		return m_iMarginBottom;
	}
	
	/**
	 * 设置下边界
	 */
	
	public void setMarginBottom(int marginBottom)
	{
		// Unlike the other margin setters, this one checks m_pCurrentView itself rather than
		// m_pView before writing.
		m_iMarginBottom = (int)(marginBottom * scaleScreen);
		try
		{
			ViewGroup.LayoutParams layoutParams;
			if (m_pCurrentView != null)
			{				
				layoutParams = m_pCurrentView.getLayoutParams();
				if(layoutParams==null)
					return;
				((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = m_iMarginBottom;
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * 获取权重,线性布局控件使用
	 * @return
	 */
	
	public int getWeight()
	{
		return m_iWeight;
	}
	
	/**
	 * 设置权重,线性布局控件方法
	 */
	
	public void setWeight(int weight)
	{
		// The weight is applied only when the view's params are LinearLayout.LayoutParams; other
		// params keep just the stored value.
		m_iWeight = weight;
		if (m_pView == null)
			return;
		ViewGroup.LayoutParams layoutParams = m_pView.getLayoutParams();
		if (layoutParams != null)
		{
			if(layoutParams instanceof LinearLayout.LayoutParams)
			{
				((LinearLayout.LayoutParams)layoutParams).weight = m_iWeight;
			}
		}
	}
	
	/**
	 * 获取背景图片路径
	 * @return
	 */
	
	public String getBgImage()
	{
		return m_szBgImage;
	}
	
	/**
	 * 设置背景图片路径
	 */
	
	public void setBgImage(String bgImage)
	{
		m_szBgImage = bgImage;
		if (m_pCurrentView == null)
			return;
		if (m_szBgImage==null||m_szBgImage.length()==0)
		{
			// An empty path, when no background color is set, leaves only the radius or stroke
			// drawable, or no background when there is none. Otherwise the color drawable stays.
			if (m_szBgColor == null)
				m_pCurrentView.setBackground(m_pBgDrawable);
			return;
		}

		// If decoding returns null, the background stays as it was and only the path is stored.
		Bitmap bitmap = ImageTool.decodeFile(m_szBgImage);//加载图片
		
		if (bitmap==null)
			return;
		if(bitmap!=null)
		{
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			
			//根据屏幕计算压缩
			float scale = EnvironmentTool.getInstance().getScreenWidth()/ 1080;
			if(bitmap!=null)
				bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()*scale), (int)(bitmap.getHeight()*scale), true); 
		}
		// The bitmap drawable replaces the current background, including the shared
		// GradientDrawable; a later setBgColor installs that drawable again.
		BitmapDrawable bd = new BitmapDrawable(m_pCurrentView.getContext().getResources(), bitmap);

		m_pCurrentView.setBackground(bd);
	}
	
	/**
	 * 获取边框宽
	 * @return
	 */
	
	public int getBgColorLineWidth()
	{
		return m_iBgColorLineWidth;
	}
	
	/**
	 * 设置边框宽
	 */
	
	public void setBgColorLineWidth(int bgColorLineWidth)
	{
		//线边宽不设置比例，默认原生
		m_iBgColorLineWidth = bgColorLineWidth;
		if (m_pCurrentView == null)
			return;

		// A stroke is drawn only when the border colour parses. The width goes through dp2px after
		// division by 3, so 6 becomes dp2px(2).
		Integer tempColor = ImageTool.parseColor(m_iBgColorLineColor);
		if (tempColor == null)
			return;

		if (m_pBgDrawable == null) 
		{

			m_pBgDrawable = new GradientDrawable();

			m_pCurrentView.setBackground(m_pBgDrawable);

		}
		
		int width = EnvironmentTool.getInstance().dp2px((float)m_iBgColorLineWidth/3f);

		m_pBgDrawable.setStroke(width, tempColor);

	}
	
	public String getBgColorLineColor()
	{
		return m_iBgColorLineColor;
	}
	
	/**
	 * 设置边框色
	 */
	
	public void setBgColorLineColor(String bgColorLineColor)
	{
		m_iBgColorLineColor = bgColorLineColor;
		if (m_pCurrentView == null)
			return;
		
		// Mirrors setBgColorLineWidth. cloneAttr calls this first and the width setter second, so
		// the final stroke uses both copied values.
		Integer tempColor = ImageTool.parseColor(m_iBgColorLineColor);
		if (tempColor == null)
			return;

		if (m_pBgDrawable == null) 
		{

			m_pBgDrawable = new GradientDrawable();

			m_pCurrentView.setBackground(m_pBgDrawable);

		}
		
		int width = EnvironmentTool.getInstance().dp2px((float)m_iBgColorLineWidth/3f);

		m_pBgDrawable.setStroke(width, tempColor);
	}
	
	
	
	
	/**
	 * 获取背景颜色
	 * @return
	 */
	
	public String getBgColor()
	{
		return m_szBgColor;
	}
	
	/**
	 * 设置背景颜色
	 */
	
	public void setBgColor(String bgColor)
	{
		m_szBgColor = bgColor;

		if (m_pCurrentView == null)
			return;
		try
		{

			// When the colour does not parse, the background is left unchanged.
			Integer tempColor = ImageTool.parseColor(m_szBgColor);
			if (tempColor == null)
				return;

			if (m_pBgDrawable == null)
			{
				m_pBgDrawable = new GradientDrawable();

				m_pCurrentView.setBackground(m_pBgDrawable);
			}

			// The fill is set on the shared drawable, which is then installed again as the
			// background, replacing any bitmap background; exceptions are swallowed.
			m_pBgDrawable.setColor(tempColor);
			m_pCurrentView.setBackground(m_pBgDrawable);
		}
		catch (Exception e)
		{
		}
		
		
	}
	
	/**
	 * 获取当前控件是否是可点击
	 * @return
	 */

	public boolean getIsCanClick()
	{
		return m_bIsCanClick;
	}

	public void setIsCanClick(boolean canClick)
	{
		m_bIsCanClick = canClick;

		if (m_pCurrentView == null)
			return;

		// When true, the listener routes taps to this.onClick; when false, the view is marked not
		// clickable.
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
		}
		else
		{
			m_pCurrentView.setClickable(false);
		}
	}

	/**
	 * 模拟点击
	 */
	public void performClick()
	{
		if (m_pCurrentView == null)
			return;
		// Works only when the clickable flag is set; the view's listener then calls onClick.
		if (m_bIsCanClick)
		{
			m_pCurrentView.performClick();
		}
	}
	
	
	/**
	 * 获取显示，隐藏,关闭模式 
	 * @return
	 */
	
	public int getShowMode()
	{
		return m_iShowMode;
	}
	
	/**
	 * 设置显示，隐藏,关闭模式
	 * @param showMode
	 */
	
	public void setShowMode(int showMode)
	{
		// If a view is attached, the mode is applied to its visibility straight away; otherwise it
		// is only stored.
		if (showMode>SH_CLOSE||showMode<SH_SHOW)
		{
			showMode = SH_SHOW;
		}
		m_iShowMode = showMode;
		if (m_pView != null)
		{
			if(m_iShowMode == SH_SHOW)
			{
				m_pView.setVisibility(View.VISIBLE);
			}
			else if (m_iShowMode == SH_HIDE)
			{
				m_pView.setVisibility(View.INVISIBLE);
			}
			else if(m_iShowMode == SH_CLOSE)
			{
				m_pView.setVisibility(View.GONE);
			}
			if(isAdPositon){
			
				getShowMode();
				
			}
		}
	}

	/**
	 * Compares only this control's own key; a null argument throws NullPointerException.
	 */
	public UIBaseView findView(String key)
	{
		if(key.equals(getKey()))
			return this;
		return null;
	}

	/**
	 * 点击处理
	 */
	public void onClick()
	{
		// 消息回调给自己
		String objKey = getModeKey();
		if(objKey==null)
			objKey ="";
		String objType = getType();
		if(objType==null)
			objType ="";
		m_pMessageManager.sendMessage("MSG_CLICK",objKey,objType, this);
		
		// In test mode the dialog is built and shown on the main looper, so it can appear even
		// when onClick runs on another thread.
		if(isM_bIsOpenTest())
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				
				@Override
				public void run() {
		
					new Handler(Looper.getMainLooper()).post(new Runnable(){

						@Override
						public void run() {
							AlertDialog alertDialog=(new AlertDialog.Builder(EnvironmentTool.getInstance().getActivity())).create();
							
							alertDialog.setTitle(getKey()+"  点击了");
							alertDialog.show();
						}
						
					});
					
			}});
	}
	
	
	/**
	 * 消息
	 * @param msgKey
	 * @param msgId
	 * @param param
	 * @return
	 */
	public boolean receiveMsg(String msgKey,String msgId,Object param)
	{
		// The base version handles no message and returns false; subclasses override it to return
		// their own result.
		return false;
	}
	
	/**
	 * 从父布局中移除
	 * @return
	 */
	public boolean removeView()
	{
		// Detaches the view from a ViewGroup parent but keeps the reference, so the view can be
		// added again; returns true even when there is no view.
		if (m_pView!=null)
		{
			if(m_pView.getParent() instanceof ViewGroup)
			{
				ViewGroup parent = (ViewGroup)m_pView.getParent();
				if(parent==null)
					return false;
				parent.removeView(m_pView);
			}				
		}
		return true;
	}
	
	/**
	 * 销毁
	 * @return
	 */
	public boolean deleteView()
	{
		// Detaches the view like removeView and then drops the reference, so later setters only
		// store values until setView is called again.
		if (m_pView!=null)
		{
			if(m_pView.getParent() instanceof ViewGroup)
			{
				ViewGroup parent = (ViewGroup)m_pView.getParent();
				if(parent==null)
					return false;
				parent.removeView(m_pView);
			}				
		}
		m_pView = null;
		return true;
	}
	
	
	/**
	 * 添加控件
	 * @param parentView
	 * @param childView
	 * @return
	 */
	protected boolean addView(UIBaseView parentView,UIBaseView childView, boolean merge)
	{
		if (parentView == null || childView == null)
			return false;
		// Only a parent whose type is exactly "Page" accepts children; any other type returns
		// false, and a null parent type throws NullPointerException.
		if (!parentView.getType().equals("Page")) {
			return false;
		}
		ViewGroup parentView1 = (ViewGroup) parentView.getView();
		addView(parentView1,childView.getView(),childView.getOrder(),merge);
		// Attributes are applied again after attaching because margins, gravity and weight write
		// into layout params, and the view only has its parent's params once it is added.
		// Stored values are already scaled, so scaling is suspended while they are re-applied.
		float scale = childView.scaleScreen;
		childView.scaleScreen = 1.0f;
		try {
			return childView.cloneAttr(childView);
		} finally {
			childView.scaleScreen = scale;
		}
	}
	
	protected boolean addView(ViewGroup of,View view,int order,boolean merge)
	{
		// When merge is false, nothing is attached.
		if (!merge)
			return false;
		if (of == null || view == null)
			return false;
		// A view without layout params gets MATCH_PARENT in both directions, with params of a
		// class matching the parent; other parents leave it to ViewGroup.addView to create
		// defaults.
		if (view.getLayoutParams() == null) {
			if (of instanceof LinearLayout) {
				view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
			} else if (of instanceof FrameLayout) {
				view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
			} else if (of instanceof SmartRefreshLayout) {
				view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			}
		}	
		// An order past the last child is clamped to the child count.
		if (order > of.getChildCount()) {
			order = of.getChildCount();
		}
		// An order of -1 appends at the end; any other negative order throws from ViewGroup.
		of.addView(view, order);
		return true;
	}
	
	protected void updateLayoutGravity()
	{
			if(m_pView==null)
				return;
			// Flags are OR-ed together, so center plus bottom gives CENTER | BOTTOM. The result is
			// written only when m_pCurrentView's params are LinearLayout or FrameLayout params;
			// other param types are left unchanged.
			int gravity = 0;
			if (m_bLayoutGravityCenter)
				gravity |= Gravity.CENTER;
			
			if (m_bLayoutGravityBottom)
				gravity |= Gravity.BOTTOM;
			if (m_bLayoutGravityLeft)
				gravity |= Gravity.LEFT;
			if (m_bLayoutGravityRight)
				gravity |= Gravity.RIGHT;
			if (m_bLayoutGravityTop)
				gravity |= Gravity.TOP;
			
			// 未设置对齐时使用布局参数的默认值
			if(gravity==0)
				gravity = -1;
			ViewGroup.LayoutParams layoutParams = m_pCurrentView.getLayoutParams();
			if (layoutParams instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) layoutParams).gravity = gravity;
			} else if (layoutParams instanceof FrameLayout.LayoutParams) {
				((FrameLayout.LayoutParams) layoutParams).gravity = gravity;
			}
	}
	
	 public boolean isInSeeView(){
			// 判断控件当前是否在屏幕可见范围内
			if(m_pView==null)
				return false;
			Point point = new Point();
			EnvironmentTool.getInstance().getActivity().getWindowManager().getDefaultDisplay().getSize(point);
			Rect rect = new Rect(0, 0, point.x, point.y);
			int[] location = new int[2];
			m_pView.getLocationInWindow(location);
			// getLocalVisibleRect overwrites rect and returns true when any part of the view is
			// visible on screen; that return value is the result.
			if (m_pView.getLocalVisibleRect(rect)) {
				return true;
			}
			return false;
	}
	
	/**
	 * 关闭窗体
	 * @return
	 */
	public boolean closeWindow()
	{
		// The window is deleted through FactoryUI under its key, or under its id when the key is
		// null; the method always returns true.
		String windowKey = getKey();
		if(windowKey==null)
			windowKey = getId();
		FactoryUI.getInstance().deleteControl(windowKey);
		return true;
	}
	

	public boolean updatePageAttr(UIBaseView page)
	{
		// A null userData on the page does not clear this control's own value.
		if(page.getUserData()!=null)
			setUserData(page.getUserData());
		setControlMsgObj(page.getControlMsgObj());
		setPopWinToControlId(page.getPopWinToControlId());
		//弹窗专属
		setPopWinToControlX(page.getPopWinToControlX());
		setPopWinToControlY(page.getPopWinToControlY());
		//是否是测试模式
		setM_bIsOpenTest(page.isM_bIsOpenTest());
		//是子模板组件的测试模块,node后缀名
		setM_testChildCode(page.getM_testChildCode());
		//子模板组件的个数
		setM_testChildCount(page.getM_testChildCount());
		//弹窗专属，设置的是什么布局，弹窗内容是什么模板，支持modeCode_node ，modeCode_名称_node 这样
		setM_testPopwinModeCode(page.getM_testPopwinModeCode());
		setCodeEn(page.getCodeEn());
		setOrder(page.getOrder());

		// Unlike cloneAttr, this method copies neither key nor id, so the control keeps its
		// identity while taking on the page's look and layout.
		setType(page.getType());
		setRadiuLeftTop(page.getRadiuLeftTop());
		setRadiuRightTop(page.getRadiuRightTop());
		setRadiuLeftBottom(page.getRadiuLeftBottom());
		setRadiuRightBottom(page.getRadiuRightBottom());
		//背景
		setBgColor(page.getBgColor());
		//边宽线颜色
		setBgColorLineColor(page.getBgColorLineColor());
		setBgColorLineWidth(page.getBgColorLineWidth());
		//背景图
		setBgImage(page.getBgImage());
		//是否是广告位
		setAdPositon(page.isAdPositon());
		//是否可以点击，点击穿透是 isClickThrough
		setIsCanClick(page.getIsCanClick());
		
		setHeight(page.getHeight());
		setWeight(page.getWeight());
		setWidth(page.getWidth());
		//布局中的位置居中
		setLayoutGravityCenter(page.isLayoutGravityCenter());
		//布局中的位置顶部
		setLayoutGravityTop(page.isLayoutGravityTop());
		//布局中的位置右边
		setLayoutGravityRight(page.isLayoutGravityRight());
		//布局中的位置左边
		setLayoutGravityLeft(page.isLayoutGravityLeft());
		//布局中的位置底部
		setLayoutGravityBottom(page.isLayoutGravityBottom());
		//margin
		setMarginBottom(page.getMarginBottom());
		setMarginLeft(page.getMarginLeft());
		setMarginRight(page.getMarginRight());
		setMarginTop(page.getMarginTop());
		//padding
		setPaddingBottom(page.getPaddingBottom());
		setPaddingLeft(page.getPaddingLeft());
		setPaddingRight(page.getPaddingRight());
		setPadingTop(page.getPadingTop());
		
		//显示模式
		setShowMode(page.getShowMode());
		setResourceQueue(page.getResourceQueue());

		// The view id comes from parsing m_szId, so a non-numeric id throws NumberFormatException
		// while a view is attached.
		if (m_pView != null)
			m_pView.setId(Integer.parseInt(m_szId));
		return true;
	}
	
	/**
	 * 复制控件属性
	 * @param page
	 * @return
	 */
	public boolean cloneAttr(UIBaseView page)
	{
		if(page==null)
			return false;
		// Setter order matters here: radii come before the fill colour, the border colour before
		// its width, and the image after both, so the stroke uses both border values and an image
		// wins over the colour. Scaled setters multiply by this control's scaleScreen again.
		setControlMsgObj(page.getControlMsgObj());
		setPopWinToControlId(page.getPopWinToControlId());
		//弹窗专属
		setPopWinToControlX(page.getPopWinToControlX());
		setPopWinToControlY(page.getPopWinToControlY());
		//是否是测试模式
		setM_bIsOpenTest(page.isM_bIsOpenTest());
		//是子模板组件的测试模块,node后缀名
		setM_testChildCode(page.getM_testChildCode());
		//子模板组件的个数
		setM_testChildCount(page.getM_testChildCount());
		//弹窗专属，设置的是什么布局，弹窗内容是什么模板，支持modeCode_node ，modeCode_名称_node 这样
		setM_testPopwinModeCode(page.getM_testPopwinModeCode());
		setCodeEn(page.getCodeEn());
		setKey(page.getKey()); 
		setOrder(page.getOrder());
		setId(page.getId()); 
		setType(page.getType());
		//背景
		setRadiuLeftTop(page.getRadiuLeftTop());
		setRadiuRightTop(page.getRadiuRightTop());
		setRadiuLeftBottom(page.getRadiuLeftBottom());
		setRadiuRightBottom(page.getRadiuRightBottom());
		setBgColor(page.getBgColor());
		//边宽线颜色
		setBgColorLineColor(page.getBgColorLineColor());
		setBgColorLineWidth(page.getBgColorLineWidth());
		//背景图
		setBgImage(page.getBgImage());
		//是否是广告位
		setAdPositon(page.isAdPositon());
		//是否可以点击，点击穿透是 isClickThrough
		setIsCanClick(page.getIsCanClick());
		setHeight(page.getHeight());
		setWeight(page.getWeight());
		setWidth(page.getWidth());
		//布局中的位置居中
		setLayoutGravityCenter(page.isLayoutGravityCenter());
		//布局中的位置顶部
		setLayoutGravityTop(page.isLayoutGravityTop());
		//布局中的位置右边
		setLayoutGravityRight(page.isLayoutGravityRight());
		//布局中的位置左边
		setLayoutGravityLeft(page.isLayoutGravityLeft());
		//布局中的位置底部
		setLayoutGravityBottom(page.isLayoutGravityBottom());
		//margin
		setMarginBottom(page.getMarginBottom());
		setMarginLeft(page.getMarginLeft());
		setMarginRight(page.getMarginRight());
		setMarginTop(page.getMarginTop());
		//padding
		setPaddingBottom(page.getPaddingBottom());
		setPaddingLeft(page.getPaddingLeft());
		setPaddingRight(page.getPaddingRight());
		setPadingTop(page.getPadingTop());
		
		//显示模式
		setShowMode(page.getShowMode());
		setResourceQueue(page.getResourceQueue());

		// Same numeric-id rule as in updatePageAttr; an id that was null was stored as "0" and
		// parses fine.
		if (m_pView != null)
			m_pView.setId(Integer.parseInt(m_szId));
		
		return true;
	}

	/**
	 * 销毁当前控件
	 * @return  是否成功
	 */
	public boolean delete()
	{
		// Clears the references without detaching the view from its parent; deleteView does the
		// detaching.
		m_szBgImage = null;
		m_szBgColor = null;
		m_pView = null;
		m_pCurrentView = null;
		m_pMessageManager = null;
		return true;
	}
	
	protected static boolean isHttpUrl(String url)
	{
		String[] strs = url.split(":");
		if (strs==null)
			return false;
		if (strs[0] == null)
			return false;
		if (strs[0].equals("http")||strs[0].equals("https"))
		{
			return true;
		}
		return false;
	}
	public boolean isAdShow() {
		return isAdShow;
	}

	/**
	 * Setting this to false lets the next setAdPositon(true) send "adActive" again.
	 */
	public void setAdShow(boolean isAdShow) {
		this.isAdShow = isAdShow;
	}
}
