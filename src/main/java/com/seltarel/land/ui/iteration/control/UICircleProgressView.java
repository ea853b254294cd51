/*
 * Wraps a CircleProgressBarControl and keeps a total, a current progress, a stroke width, two
 * color strings and a style number. Each setter stores its value and pushes it to the control only
 * once m_pView exists. Before that, the fields alone hold the state. init(JSONObject) fills the
 * fields. The init(UIBaseView ...) overloads call cloneAttr while no control has been built here,
 * create the control, then call cloneAttr again so every stored value reaches it. The style number
 * is read only inside init, so changing it later does not restyle an existing control.
 */
package com.seltarel.land.ui.iteration.control;

import android.graphics.Paint;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.CircleProgressBarControl;
import com.seltarel.land.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

public class UICircleProgressView extends UIProgressBase {

	public final static int NORMAL = 1;		//一般线样式
	public final static int CIRCLE = 2;		//圆角样式
	protected int m_iTotalProgess = 100;		//总进度
	protected int m_iCurrentProgess = 0;		//当前进度
	protected int m_iCircleProgressWidth = 10;		//线的宽度
	protected String m_szProgressColor = null;		//进度颜色
	protected String m_szProgressBgColor = null;		//进度背景颜色
	/**
	 * 0, 1 and 2 select the LINE, SOLID and SOLID_LINE drawing styles in init; any other value
	 * makes no setStyle call, so the control keeps its own style.
	 */
	protected int circleProgressStyle = 0;		//进度条样式


	public UICircleProgressView() {
		this.m_iTotalProgess = 100;
		this.m_iCurrentProgess = 0;
	}

	public int getCircleProgressWidth() {
		return m_iCircleProgressWidth;
	}

	public void setCircleProgressWidth(int m_iProgressWidth) {
		this.m_iCircleProgressWidth = m_iProgressWidth;
		// Without a view the width only lands in the field; the second cloneAttr in init later
		// copies it into the control.
		if (m_pView != null)
			((CircleProgressBarControl) m_pView).setProgressStrokeWidth(m_iCircleProgressWidth);
	}

	// 进度条最大值
	public int getTotalProgess() {
		return m_iTotalProgess;
	}

	public void setTotalProgess(int totalProgess) {
		// A total below the current progress, or not positive, falls back to 100. With current 50,
		// a total of 30 becomes 100. cloneAttr and updatePageAttr reset the current progress to 0
		// first, so there the source total is kept unless it is not positive.
		if (totalProgess < m_iCurrentProgess || totalProgess <= 0)			//如果总进度数,小于当前进度数,或小于等于0.,
		{
			totalProgess = 100;			//总进度数赋为100
		}
		this.m_iTotalProgess = totalProgess;
		if (m_pView != null)
			((CircleProgressBarControl) m_pView).setMax(m_iTotalProgess);			//将总进度数赋至控件
	}

	@Override
	//参数 : 当前进度数
	public void setProgess(int progess) {
		// Clamps to the range 0 to total: with total 100, 150 becomes 100 and -5 becomes 0. The
		// clamp reads the current total, so setTotalProgess must run before this.
		if (progess > m_iTotalProgess)		//如果当前进度数,大于总进度数
		{
			progess = m_iTotalProgess;			//当前进度数 = 总进度数
		}else if (progess < 0)
		{
			progess = 0;
		}
		this.m_iCurrentProgess = progess;
		if (m_pView != null)
			((CircleProgressBarControl) m_pView).setProgress(m_iCurrentProgess);			//将当前进度数赋至控件
	}

	public String getProgressBgColor() {
		return m_szProgressBgColor;
	}

	public void setProgressBgColor(String szProgressBgColor) {

		this.m_szProgressBgColor = szProgressBgColor;
		// The grey fallback is applied only when a view exists, and it also overwrites the field,
		// so an empty value stays empty until a control is present.
		if (m_pView != null) {
			if (SystemTool.isEmpty(m_szProgressBgColor))
			{
				m_szProgressBgColor = "#FF444444";
			}

			Integer imgColor = ImageTool.parseColor(m_szProgressBgColor);
			((CircleProgressBarControl) m_pView).setProgressBackgroundColor(imgColor);
		}
	}

	public String getProgressColor() {
		return m_szProgressColor;
	}


	public void setProgressColor(String szProgressColor) {

		this.m_szProgressColor = szProgressColor;
		if (m_pView != null) {
			// As with the background, the red fallback applies only once a view exists; start and
			// end colors get the same parsed value.
			if (m_szProgressColor == null || m_szProgressColor.length() == 0) {
				m_szProgressColor = "#FFFF0000";
			}

			Integer imgColor = ImageTool.parseColor(m_szProgressColor);
			((CircleProgressBarControl) m_pView).setProgressEndColor(imgColor);
			((CircleProgressBarControl) m_pView).setProgressStartColor(imgColor);

		}

	}

	public int getCircleProgressStyle() {
		return circleProgressStyle;
	}

	/**
	 * Stored only; the style switch runs in init, so a later call does not change an already built
	 * control.
	 */
	public void setCircleProgressStyle(int m_isCircleProgressStyle) {
		this.circleProgressStyle = m_isCircleProgressStyle;
	}

	public boolean updatePageAttr(UIBaseView ppage) {
		if (ppage == null) {
			return false;
		}
		super.updatePageAttr(ppage);
		UICircleProgressView page = (UICircleProgressView) ppage;
		// Zeroing the progress first keeps setTotalProgess from testing the new total against this
		// view's old progress. With old progress 80 and source total 50, skipping the reset would
		// turn 50 into 100.
		this.m_iCurrentProgess = 0;
		setTotalProgess(page.getTotalProgess());
		setProgess(page.getProgess());
		setProgressColor(page.getProgressColor());
		setCircleProgressWidth(page.getCircleProgressWidth());
		setProgressBgColor(page.getProgressBgColor());
		setCircleProgressStyle(page.getCircleProgressStyle());
		return true;
	}


	/**
	 * Same steps as updatePageAttr; init calls this once before the control exists and once after.
	 */
	public boolean cloneAttr(UIBaseView ppage) {
		if (ppage == null) {
			return false;
		}
		super.cloneAttr(ppage);
		UICircleProgressView page = (UICircleProgressView) ppage;
		this.m_iCurrentProgess = 0;
		setTotalProgess(page.getTotalProgess());
		setProgess(page.getProgess());
		setProgressColor(page.getProgressColor());
		setCircleProgressWidth(page.getCircleProgressWidth());
		setProgressBgColor(page.getProgressBgColor());
		setCircleProgressStyle(page.getCircleProgressStyle());
		return true;
	}

	/*
     * 函数名称 : UICircleProgressView void delete()
     * 函数简介 : 函数释放对象
     */
	public boolean delete() {

		boolean ret = super.delete();


		return ret;
	}

	public boolean init(UIBaseView ppage)			//重写
	{
		// ppage must be non-null here, since getKey is called before cloneAttr's null check.
		setModeKey(ppage.getKey());

		// This first copy sets the fields, including the style, which the switch below needs
		// before the control is configured.
		cloneAttr(ppage);
		//根据上下文,创建CircleProgressBarControl控件
		m_pView = new CircleProgressBarControl(EnvironmentTool.getInstance().getActivity());

		((CircleProgressBarControl) m_pView).setProgressTextSize(0);
		//判断circleProgressStyle值
		switch (getCircleProgressStyle()) {
			// Style 0 draws a line with flat ends and a linear shader; styles 1 and 2 use round
			// ends and a radial shader.
			case 0:
				((CircleProgressBarControl) m_pView).setStyle(CircleProgressBarControl.LINE);
				((CircleProgressBarControl) m_pView).setCap(Paint.Cap.BUTT);
				((CircleProgressBarControl) m_pView).setShader(CircleProgressBarControl.LINEAR);
				break;

			case 1:
				((CircleProgressBarControl) m_pView).setStyle(CircleProgressBarControl.SOLID);
				((CircleProgressBarControl) m_pView).setCap(Paint.Cap.ROUND);
				((CircleProgressBarControl) m_pView).setShader(CircleProgressBarControl.RADIAL);
				break;

			case 2:
				((CircleProgressBarControl) m_pView).setStyle(CircleProgressBarControl.SOLID_LINE);
				((CircleProgressBarControl) m_pView).setCap(Paint.Cap.ROUND);
				((CircleProgressBarControl) m_pView).setShader(CircleProgressBarControl.RADIAL);
				break;
		}


		// m_pView is now set, so this second cloneAttr pushes progress, colors and width into the
		// new control.
		m_pCurrentView = m_pView;				//本对象.控件 = 当前控件
		cloneAttr(ppage);					//将ppage复制到p对象


		return true;
	}

	//---------------------------------------------------------------------------------------------------------------------

	public boolean init(UIBaseView ppage, String szViewModeKey)			//重写
	{

		//设置本对象显示模式键值
		setViewModeKey(szViewModeKey);				//设置本对象显示模式键值
		//设置本对象键值
		setModeKey(ppage.getKey());
		cloneAttr(ppage);

		m_pView = new CircleProgressBarControl(EnvironmentTool.getInstance().getActivity());

		((CircleProgressBarControl) m_pView).setProgressTextSize(0);
		//判断circleProgressStyle值
		switch (getCircleProgressStyle()) {
			case 0:
				((CircleProgressBarControl) m_pView).setStyle(CircleProgressBarControl.LINE);
				break;

			case 1:
				((CircleProgressBarControl) m_pView).setStyle(CircleProgressBarControl.SOLID);
				break;

			case 2:
				((CircleProgressBarControl) m_pView).setStyle(CircleProgressBarControl.SOLID_LINE);
				break;
		}
		((CircleProgressBarControl) m_pView).setShader(CircleProgressBarControl.LINEAR);
		((CircleProgressBarControl) m_pView).setCap(Paint.Cap.BUTT);


		m_pCurrentView = m_pView;
		cloneAttr(ppage);

		// The key is the source's mode key plus "_" plus the view mode key: mode key "list" and
		// view mode "a" give "list_a". A null view mode key leaves the key alone here.
		if (szViewModeKey != null) {
			String szKey = "";
			szKey = ppage.getModeKey();
			szKey += ("_" + szViewModeKey);
			setKey(szKey);
		}
		return true;
	}

	public boolean init(UIBaseView ppage, String szViewModeKey, boolean bCreate)			//重写
	{

		//设置本对象显示模式键值
		setViewModeKey(szViewModeKey);				//设置本对象显示模式键值
		//设置本对象键值
		setModeKey(ppage.getKey());
		cloneAttr(ppage);

		// With bCreate false only the fields are copied and no control is built; m_pView keeps
		// whatever it already held.
		if (bCreate) {
			m_pView = new CircleProgressBarControl(EnvironmentTool.getInstance().getActivity());

			((CircleProgressBarControl) m_pView).setProgressTextSize(0);
			//判断circleProgressStyle值
			switch (getCircleProgressStyle()) {
				case 0:
					((CircleProgressBarControl) m_pView).setStyle(CircleProgressBarControl.LINE);
					break;

				case 1:
					((CircleProgressBarControl) m_pView).setStyle(CircleProgressBarControl.SOLID);
					break;

				case 2:
					((CircleProgressBarControl) m_pView).setStyle(CircleProgressBarControl.SOLID_LINE);
					break;
			}
			((CircleProgressBarControl) m_pView).setShader(CircleProgressBarControl.LINEAR);
			((CircleProgressBarControl) m_pView).setCap(Paint.Cap.BUTT);


			m_pCurrentView = m_pView;
			cloneAttr(ppage);
		}

		if (szViewModeKey != null) {
			String szKey = "";
			szKey = ppage.getModeKey();
			szKey += ("_" + szViewModeKey);
			setKey(szKey);
		}
		return true;
	}

	//---------------------------------------------------------------------------------------------------------------------

	public boolean init(JSONObject json			//重写
	) {
		if (json == null) {
			return false;
		}

		// Attributes are read only after the base class accepts the JSON.
		if (!super.init(json)) {
			return false;
		}

		//设置属性值
		String szProgressColor = "";
		String progressBgColor = "";

		// A missing key gives 0, which setTotalProgess replaces with 100.
		int iTotalProgess = json.optInt("total_progess");
		setTotalProgess(iTotalProgess);
		// Read after the total so the clamp uses the JSON total, not the default.
		int iProgess = json.optInt("progess");
		setProgess(iProgess);

		szProgressColor = json.optString("progress_color");
		// optString yields "" for a missing key, so the empty test catches absent colors as well.
		if (szProgressColor == null || szProgressColor.equals("")) {
			szProgressColor = "#ff0000";
		}
		setProgressColor(szProgressColor);

		progressBgColor = json.optString("progress_bg_color");
		if (progressBgColor == null || progressBgColor.equals("")) {
			progressBgColor = "#333333";
		}
		setProgressBgColor(progressBgColor);


		int progressWidth = json.optInt("progress_width");
		// A missing or zero width becomes 10.
		if (progressWidth == 0) {
			progressWidth = 10;
		}
		setCircleProgressWidth(progressWidth);

		// A missing style gives 0, the line style.
		int circleProgressStyle = json.optInt("circleProgressStyle");
		setCircleProgressStyle(circleProgressStyle);


		return true;
	}

}
