/*
 * Wraps an Android TextView behind the UIBaseView model, keeping text, font size, colour, line
 * spacing, line limit, bold and alignment flags in fields and pushing each one to the widget
 * whenever one exists. Setters called before the widget exists only record values. The init
 * overloads copy a prototype through cloneAttr, create the TextView, then clone again so the
 * recorded values reach the new widget. init(JSONObject) fills the same attributes from JSON keys,
 * and every alignment setter rebuilds the whole gravity through updateGravity.
 */
package com.seltarel.land.ui.iteration.control;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.JsonTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 
 * 描述：文本视图
 * 
 * 属性：
 * 
 * iFontSize 	:	字号 （值）
 * iLineSpacing : 	行间距 （值）
 * szFontColor	:	字体颜色（字符串）
 * iTextMutiCount : 行数，默认是0 ，不规定行数
 * 
 * 
 * 绑定数据：
 * 
 * text 		:  字符窜显示
 * 
 * 
 *
 */
public class UITextView extends UIBaseView {
	/**
	 * text属性 必须绑定数据 相应函数 void setText(String); String getText();
	 */
	protected String m_szText = null;//文本内容

	/**
	 * Holds the size after scaling by scaleScreen, so getFontSize returns the scaled pixel value
	 * rather than the value passed in.
	 */
	protected int m_iFontSize = 0;// 字号 大小
	protected String m_pFontColor = null;// 字体颜色
	/**
	 * Stored as given; the division by 3 and the dp conversion happen only when it is applied to
	 * the widget.
	 */
	protected int m_iLineSpacing = 0;// 行间距
	protected boolean m_bIsCenter = false;
	protected boolean m_bIsTop = false;
	protected boolean m_bIsLeft = false;
	protected boolean m_bIsRight = false;
	protected boolean isBold = false;
	/**
	 * Zero means no line limit is applied.
	 */
	protected int textMutiCount = 0;; //行数控制 默认0 ，

	/**
	 * Stays null until an init overload creates the widget; until then every setter only stores
	 * its value.
	 */
	protected TextView m_pTextView = null; // 视图对象
	protected boolean m_bIsBottom = false;

	/**
	 * 
	 * 描述：获取最大显示行数
	 * @return the textMutiCount
	 */
	public int getTextMutiCount() {
		return textMutiCount;
	}

	/**
	 * 
	 * 描述：设置最大行数,最大显示行数
	 * 
	 * @param textMutiCount
	 *            the textMutiCount to set
	 */
	public void setTextMutiCount(int textMutiCount) {
		this.textMutiCount = textMutiCount;
		if (m_pTextView != null ) {
			// A count of 0 returns before touching the widget, so any limit and ellipsis set
			// earlier stay on it.
			if (textMutiCount == 0)return;
			// valueOf("END") yields TruncateAt.END, so text beyond the last allowed line is cut
			// with a trailing ellipsis.
			m_pTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			m_pTextView.setMaxLines(this.textMutiCount);
		}
	}
	
	/**
	 * 
	 * 描述：获取文本内容
	 * 
	 * @return
	 */
	public String getText() {
		return m_szText;
	}

	/**
	 * 
	 * 描述：设置文本内容，文本中的 "/n" 会被替换为换行
	 * 
	 * @param szText
	 */
	public void setText(String szText) {
		m_szText = szText;
		if (m_pTextView != null) {
			// When SystemTool.isEmpty reports the text empty, the widget is cleared, while
			// m_szText still keeps the value passed in.
			if (SystemTool.isEmpty(szText)) {
				m_pTextView.setText("");
				return;
			}

			// Splits on the literal two characters slash and n, not on a newline. For "a/nb" the
			// pieces are "a" and "b", giving "a\nb\n", with a newline after every piece including
			// the last. For "a/n", split drops the trailing empty piece, so only one piece remains
			// and the text is shown unchanged. getText still returns the raw text.
			String[] pArr = m_szText.split("/n");
			if (pArr.length > 1) {
				szText = "";
				for (int i = 0; i < pArr.length; i++) {
					szText += (pArr[i] + "\n");
				}
			}
			m_pTextView.setText(szText);
		}
	}

	/**
	 * 
	 * 描述：获取字号
	 * 
	 * @return
	 */
	public int getFontSize() {
		return m_iFontSize;
	}

	/**
	 * 
	 * 描述：设置字号，根据屏幕进行缩放
	 * 
	 * @param iFontSize
	 */
	public void setFontSize(int iFontSize) {
		// The cast truncates. For example, 20 with scaleScreen 1.5 stores 30, and 15 with 1.5
		// stores 22.
		m_iFontSize = (int) (iFontSize * scaleScreen);
		if (m_pTextView != null) {
			// Pixel units are used so Android applies no further density scaling on top of
			// scaleScreen.
			m_pTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, m_iFontSize);
		}
	}

	/**
	 * 
	 * 描述：获取文字是否加粗
	 * 
	 * @return
	 */
	public boolean isBold() {
		return isBold;
	}

	/**
	 * 
	 * 描述：设置是否加粗文字
	 * 
	 * @param isBold
	 */
	public void setBold(boolean isBold) {
		this.isBold = isBold;
		// Passing false only records the flag; the paint keeps whatever fake-bold state it already
		// had.
		if (!isBold) {
			return;
		}
		if (m_pTextView != null) {
			TextPaint tp = m_pTextView.getPaint();
			tp.setFakeBoldText(isBold); // 设置字体是否加粗
		}
	}

	/**
	 * 
	 * 描述：获取字体颜色
	 * 
	 * @return
	 */
	public String getFontColor() {
		return m_pFontColor;
	}

	/**
	 * 
	 * 描述：设置字符颜色
	 * 
	 * @param pFontColor
	 */
	public void setFontColor(String pFontColor) {
		m_pFontColor = pFontColor;
		if (m_pTextView != null) {
			try {
				// A null or unparseable colour string throws inside Color.parseColor. The
				// exception is swallowed, so the widget keeps its previous colour while
				// m_pFontColor holds the rejected string.
				m_pTextView.setTextColor(Color.parseColor(pFontColor));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 
	 * 描述：获取行间距
	 * 
	 * @return
	 */
	public int getLineSpacing() {
		return m_iLineSpacing;
	}


	/**
	 * 
	 * 描述：设置行间距
	 * 
	 * @param iLineSpacing
	 */
	public void setLineSpacing(int iLineSpacing) {
		m_iLineSpacing = iLineSpacing;
		if (m_pTextView != null) {
			// The stored value is divided by 3 and then converted from dp through EnvironmentTool.
			// A value of 30 becomes 10 dp, and the result is added as extra space between lines
			// with a multiplier of 1.
			int iLineSpacingT = EnvironmentTool.getInstance().dp2px(m_iLineSpacing/3f);
			/*
			 * add（行间距） ：行与行之间的间距
			 * 
			 * multiply ：(全体文字高度* multiply) = 每行高度
			 */
			m_pTextView.setLineSpacing(iLineSpacingT, 1);
		}
	}

	/**
	 * 
	 * 描述：获取是否居中属性接口 返回是否居中属性
	 * 
	 * @return
	 */
	public boolean isCenter() {
		return m_bIsCenter;
	}

	/**
	 * 
	 * 描述：设置居中 or 不居中
	 * 
	 * @param isCenter 是否居中
	 */
	public void setCenter(boolean isCenter) {
		m_bIsCenter = isCenter;
		updateGravity();
	}

	/**
	 * 
	 * 描述：获取是否居上
	 * @return
	 */
	public boolean isTop() {
		return m_bIsTop;
	}

	/**
	 * 
	 * 描述：设置居上 or 非居上
	 * 
	 * @param isTop
	 */
	public void setTop(boolean isTop) {
		m_bIsTop = isTop;
		updateGravity();
	}

	/**
	 * 
	 * 描述：获取是否居左
	 * 
	 * @return the isleft
	 */
	public boolean isLeft() {
		return m_bIsLeft;
	}

	/**
	 * 
	 * 描述：设置居左 or 非居左
	 * 
	 * @param isleft
	 *            the isleft to set
	 */
	public void setLeft(boolean isleft) {
		m_bIsLeft = isleft;
		updateGravity();
	}

	/**
	 * 
	 * 描述：获取是否居右
	 * 
	 * @return
	 */
	public boolean isRight() {
		return m_bIsRight;
	}

	/**
	 * 
	 * 描述：设置居右 or 非居右
	 * 
	 * @param isRight
	 */
	public void setRight(boolean isRight) {
		m_bIsRight = isRight;
		updateGravity();
	}

	/**
	 * 
	 * 描述：获取是否居下
	 * 
	 * @return
	 */
	public boolean isBottom() {
		return m_bIsBottom;
	}

	/**
	 * 
	 * 描述：设置居下 or 非居下
	 * 
	 * @param isBottom
	 */
	public void setBottom(boolean isBottom) {
		m_bIsBottom = isBottom;
		updateGravity();
	}
	

	/**
	 * 
	 * 描述：初始化 TextView
	 * 
	 * @param pView  原型视图
	 * @param szModuleKey 视图属性关健字
	 * @param isNeedCreateView 是否需要创建新的视图对象
	 * @return
	 */
	@Override
	public boolean init(UIBaseView pView,String szModuleKey, boolean isNeedCreateView) {
		setViewModeKey(szModuleKey);
		// The prototype's own key becomes this instance's mode key, and it also forms the prefix
		// of the final key below.
		setModeKey(pView.getKey());
		
		// clone 原型属性
		this.cloneAttr(pView);
		
		// 创建项目实例视图
		if (isNeedCreateView) {
			// Built on the application context, unlike init(UIBaseView), which uses the current
			// activity.
			m_pView = new TextView(EnvironmentTool.getInstance()
					.getApplicationContext());
			// The first cloneAttr only fills fields because no widget existed yet. This second
			// pass runs once m_pTextView is set, so the setters actually apply font, colour,
			// gravity and text.
			m_pCurrentView = m_pView;
			m_pTextView = (TextView) m_pCurrentView;
			// 更新页面属性
			this.cloneAttr(pView);
		}
		// 设置主视图属性关健字
		if (szModuleKey != null) {
			// For example, a prototype mode key "list" and module key "title" give "list_title".
			this.setKey(pView.getModeKey() + "_" + szModuleKey);
		}
	
		return true;
	}

	/**
	 * Behaves like the three-argument overload with isNeedCreateView always true.
	 */
	@Override
	public boolean init(UIBaseView pView, String szModuleKey) {
		setViewModeKey(szModuleKey);
		setModeKey(pView.getKey());

		// clone 原型属性
		this.cloneAttr(pView);
		
		// 创建项目实例视图
		{
			m_pView = new TextView(EnvironmentTool.getInstance()
					.getApplicationContext());
			m_pCurrentView = m_pView;
			m_pTextView = (TextView) m_pCurrentView;
			// 更新页面属性
			this.cloneAttr(pView);
		}
		// 设置主视图属性关健字
		if (szModuleKey != null) {
			this.setKey(pView.getModeKey() + "_" + szModuleKey);
		}

		return true;
	}

	/**
	 * 创建主视图（文件的主视图）
	 * 
	 */
	@Override
	public boolean init(UIBaseView pView) {

		setModeKey(pView.getKey());

		// clone，必须放在 m_pView 属性之前。
		this.cloneAttr(pView);

		// Uses the activity as context, so the widget is tied to that activity.
		m_pView = new TextView(EnvironmentTool.getInstance().getActivity());
		m_pCurrentView = m_pView;
		m_pTextView = (TextView) m_pCurrentView;
		this.cloneAttr(pView);

		return true;
	}

	/**
	 *  通过JSONobject 初始化对象
	 */
	@Override
	public boolean init(JSONObject pJsonObject) {
		if (pJsonObject == null) {
			return false;
		}
		if (!super.init(pJsonObject)) {
			return false;
		}
		
		
		// optString returns an empty string for a missing key, so equals never hits null. Only "1"
		// or "true" sets a flag, and any other value leaves that flag as it was.
		String szT = pJsonObject.optString("gravity_right");
		if(szT.equals("1") || szT.equals("true")){
			this.setRight(true);
		}
		szT = pJsonObject.optString("gravity_left");
		if(szT.equals("1") || szT.equals("true")){
			this.setLeft(true);
		}
		szT = pJsonObject.optString("gravity_top");
		if(szT.equals("1") || szT.equals("true")){
			this.setTop(true);
		}
		szT = pJsonObject.optString("gravity_bottom");
		if(szT.equals("1") || szT.equals("true")){
			this.setBottom(true);
		}
		
		szT = pJsonObject.optString("gravity_center");
		if(szT.equals("1") || szT.equals("true")){
			this.setCenter(true);
		}

		String szText = "";
			szText = pJsonObject.optString("text");
			if (szText == null) {
				szText = "";
			}
		// Text is applied before the font attributes here, unlike cloneAttr, which applies it
		// last.
		this.setText(szText);
		

		//  text_size text_color text_line_space text_max_lines
		this.setFontSize(pJsonObject.optInt("text_size"));
		// A missing or empty colour falls back to an ARGB value whose alpha is 00, which makes the
		// text fully transparent.
		szText = pJsonObject.optString("text_color");
		if (szText==null || szText.equals("")) {
			szText = "#00ffffff";
		}
		this.setFontColor(szText);
		// optInt returns 0 for a missing key, so absent spacing adds no extra space, and absent
		// max lines means no limit.
		this.setLineSpacing(pJsonObject.optInt("text_line_space"));
		this.setTextMutiCount(pJsonObject.optInt("text_max_lines"));
		JsonTool pFaceJsonTool = new JsonTool();
		pFaceJsonTool.getString(pJsonObject, "isBold");
		// Bold is true only for "1" or "true"; anything else, including a missing key, calls
		// setBold(false).
		szText = pJsonObject.optString("isBold");
		if(szText.equals("1") || szText.equals("true")){
			this.setBold(true);
		}else{
			this.setBold(false);
		}
		return true;
	}

	// 顶层显示回调
	@Override
	public boolean updatePageAttr(UIBaseView pUIBaseView) {
		if (pUIBaseView == null) {
			return false;
		}
		
		super.updatePageAttr(pUIBaseView);
		// The cast throws ClassCastException if the source view is not a UITextView.
		UITextView pView = (UITextView) pUIBaseView;
		this.setFontSize(pView.getFontSize());
		this.setLineSpacing(pView.getLineSpacing());
		this.setFontColor(pView.getFontColor());
		this.setTextMutiCount(pView.getTextMutiCount());
		this.setTop(pView.isTop());
		this.setBottom(pView.isBottom());
		this.setCenter(pView.isCenter());
		this.setLeft(pView.isLeft());
		this.setRight(pView.isRight());
		this.setBold(pView.isBold());
		this.setText(pView.getText()); // 要排在 最下面 （很重要！）
		

		return true;
	}
	@Override
	public boolean cloneAttr(UIBaseView pUIBaseView) {
		if (pUIBaseView == null) {
			return false;
		}
		
		// The base attributes are copied first, then each text attribute is copied through its
		// setter, so it reaches the widget only if one exists.
		super.cloneAttr(pUIBaseView);
		UITextView pView = (UITextView) pUIBaseView;
		this.setFontSize(pView.getFontSize());
		this.setLineSpacing(pView.getLineSpacing());
		this.setFontColor(pView.getFontColor());
		this.setTextMutiCount(pView.getTextMutiCount());
		this.setTop(pView.isTop());
		this.setBottom(pView.isBottom());
		this.setCenter(pView.isCenter());
		this.setLeft(pView.isLeft());
		this.setRight(pView.isRight());
		this.setBold(pView.isBold());
		this.setText(pView.getText()); // 要排在 最下面 （很重要！）
		

		return true;
	}
	
	@Override
	public boolean delete() {
		return super.delete();
	}

	
	protected void updateGravity() {
		// Before init creates the widget, nothing is applied here; the second cloneAttr in init
		// rebuilds gravity from the stored flags.
		if (m_pView != null) {
			
			// Set flags are combined with OR, so left plus top yields LEFT|TOP, and center
			// together with left combines both bit sets.
			int iGravity = 0;

			if (m_bIsCenter) {
				iGravity |= Gravity.CENTER;
			}
			if (m_bIsBottom) {
				iGravity |= Gravity.BOTTOM;
			}
			if (m_bIsLeft) {
				iGravity |= Gravity.LEFT;
			}
			if (m_bIsRight) {
				iGravity |= Gravity.RIGHT;
			}
			if (m_bIsTop) {
				iGravity |= Gravity.TOP;
			}
			// 没设置位置时使用 -1
			if (iGravity == 0) {
				iGravity = -1;
			}

			((TextView) m_pView).setGravity(iGravity);
		}
	}
}
