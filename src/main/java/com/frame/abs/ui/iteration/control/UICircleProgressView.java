/*
 * Wraps a circular progress control behind the UI view interface. It keeps total, progress,
 * colours, stroke width and style in fields, and each setter pushes its value into the
 * CircleProgressBarControl held in m_pView once that view exists. The init overloads copy
 * attributes from a template view with cloneAttr, create and style the control, then call
 * cloneAttr again so the stored values reach the new control. init(JSONObject) fills the same
 * fields from configuration keys and applies defaults for missing values.
 */
package com.frame.abs.ui.iteration.control;

import android.graphics.Paint;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.CircleProgressBarControl;
import com.frame.abs.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

public class UICircleProgressView extends UIProgressBase {

	/**
	 * Maximum progress value; setTotalProgess keeps it positive and at least the current progress.
	 */
	protected int m_iTotalProgess = 100;
	/**
	 * Current progress, clamped by setProgess to the range 0 to m_iTotalProgess.
	 */
	protected int m_iCurrentProgess = 0;
	protected int m_iCircleProgressWidth = 10;
	protected String m_szProgressColor = null;
	protected String m_szProgressBgColor = null;
	/**
	 * Read by the init overloads to pick the control's drawing style; values 0, 1 and 2 are
	 * handled, and any other value leaves the control's own defaults.
	 */
	protected int circleProgressStyle = 0;
	
	// 普通圆弧进度条
		public final static int NORMAL = 0x01;
		// 同心圆进度条
		public final static int CIRCLE = 0x02;
		
	public UICircleProgressView(){
		m_iTotalProgess = 100;
		m_iCurrentProgess = 0;
	}
	
	public int getCircleProgressWidth() {
		return m_iCircleProgressWidth;
	}

	public void setCircleProgressWidth(int iCircleProgressWidth) {
		m_iCircleProgressWidth = iCircleProgressWidth;
		if(null!=m_pView){
			((CircleProgressBarControl)m_pView).setProgressStrokeWidth(m_iCircleProgressWidth);
		}
	}

	public int getTotalProgess() {
		return m_iTotalProgess;
	}

	public void setTotalProgess(int iTotalProgess) {
		// An invalid total falls back to 100 rather than being rejected, for example total 30 with
		// current progress 50 becomes 100, and 0 or a negative total also becomes 100.
		if(iTotalProgess<m_iCurrentProgess||iTotalProgess<=0){
			iTotalProgess = 100;
		}
		m_iTotalProgess = iTotalProgess;
		if(null!=m_pView){
			((CircleProgressBarControl)m_pView).setMax(m_iTotalProgess);
		}
	}

	/**
	 * @Title			setProgess
	 * @Description		设置进度相关参数
	 */
	@Override
	public void setProgess(int iProgess) {
		// Clamps against the current total, so the total must be set first; with total 200,
		// progress 150 is kept, but it would become 100 if the total were still 100.
		if (iProgess > m_iTotalProgess) {
			iProgess = m_iTotalProgess;
		} else if (iProgess < 0) {
			iProgess = 0;
		}
		m_iCurrentProgess = iProgess;
		if(null!=m_pView){
			((CircleProgressBarControl)m_pView).setProgress(iProgess);
		}
	}

	/**
	 * @Title			getProgessBgColor
	 * @Description		获取进度背景颜色
	 */
	public String getProgressBgColor() {
		return m_szProgressBgColor;
	}

	/**
	 * @Title			setProgressBgColor
	 * @Description		设置进度背景颜色
	 */
	public void setProgressBgColor(String szProgressBgColor) {
		m_szProgressBgColor = szProgressBgColor;
		if(null!=m_pView){
			// The fallback colour is chosen only when a view exists, so an empty value stays
			// stored as is until then.
			if(SystemTool.isEmpty(m_szProgressBgColor)){
				m_szProgressBgColor = "#FF444444";
			}
			Integer iColor = ImageTool.parseColor(m_szProgressBgColor);
			((CircleProgressBarControl)m_pView).setProgressBackgroundColor(iColor);
		}
	}

	/**
	 * @Title			getProgressColor
	 * @Description		获取进度条颜色
	 */
	public String getProgressColor() {
		return m_szProgressColor;
	}

	/**
	 * @Title			setProgressColor
	 * @Description		设置进度条颜色
	 */
	public void setProgressColor(String szProgressColor) {
		m_szProgressColor = szProgressColor;
		if(null!=m_pView){
			// As with the background colour, the default is substituted only when a control exists
			// to receive it.
			if(null==m_szProgressColor||m_szProgressColor.length()==0){
				m_szProgressColor = "#FFFF0000";
			}
			// The same colour is given as both start and end colour, so the arc is drawn in one
			// colour.
			Integer iColor = ImageTool.parseColor(m_szProgressColor);
			((CircleProgressBarControl)m_pView).setProgressEndColor(iColor);
			((CircleProgressBarControl)m_pView).setProgressStartColor(iColor);
		}
	}
	
	/**
	 * @Title			getCircleProgressStyle
	 * @Description		获取进度条样式
	 */
	public int getCircleProgressStyle(){
		return circleProgressStyle; 
	}

	/**
	 * @Title			setCircleProgressStyle
	 * @Description		设置进度条样式
	 */
	public void setCircleProgressStyle(int circleProgressStyle) {
		this.circleProgressStyle = circleProgressStyle;
		if(null!=m_pView){
		}
	}
	/*
	 * 更新页面属性设置和内部状态值
	 * @see com.frame.abs.ui.iteration.control.UIBaseView#updatePageAttr(com.frame.abs.ui.iteration.control.UIBaseView)
	 */
	@Override
	public boolean updatePageAttr(UIBaseView pBaseConfig) {
		boolean bRet = false;
		if(null==pBaseConfig){
			return bRet;
		}
		bRet = super.updatePageAttr(pBaseConfig);
		// Assumes the source is also a UICircleProgressView; any other UIBaseView subtype makes
		// this cast throw ClassCastException.
		UICircleProgressView pUIProgressView = (UICircleProgressView)pBaseConfig;
		// The own progress is reset first, so the total is not checked against the old progress.
		m_iCurrentProgess = 0;
		// Total is applied before progress so that setProgess clamps against the new total.
		this.setTotalProgess(pUIProgressView.getTotalProgess());
		this.setProgess(pUIProgressView.getProgess());
		this.setProgressColor(pUIProgressView.getProgressColor());
		this.setCircleProgressWidth(pUIProgressView.getCircleProgressWidth());
		this.setProgressBgColor(pUIProgressView.getProgressBgColor());
		this.setCircleProgressStyle(pUIProgressView.getCircleProgressStyle());
		bRet = true;
		return bRet;
	}
	
	@Override
	public boolean cloneAttr(UIBaseView pBaseConfig) {
		boolean bRet = false;
		if(null==pBaseConfig){
			return bRet;
		}
		bRet = super.cloneAttr(pBaseConfig);
		UICircleProgressView pUIProgressView = (UICircleProgressView)pBaseConfig;
		// Without this reset, an old progress of 80 would force a new total of 50 to fall back to
		// 100.
		m_iCurrentProgess = 0;
		this.setTotalProgess(pUIProgressView.getTotalProgess());
		this.setProgess(pUIProgressView.getProgess());
		this.setProgressColor(pUIProgressView.getProgressColor());
		this.setCircleProgressWidth(pUIProgressView.getCircleProgressWidth());
		this.setProgressBgColor(pUIProgressView.getProgressBgColor());
		this.setCircleProgressStyle(pUIProgressView.getCircleProgressStyle());
		bRet = true;
		return bRet;
		
	}

	@Override
	public boolean delete() {
		boolean bRet = false;
		bRet = super.delete();
		return bRet;
	}

	@Override
	public boolean init(UIBaseView pUIBaseView) {
		// The first cloneAttr only fills the fields, and getCircleProgressStyle below reads the
		// style copied from the template.
		this.setModeKey(pUIBaseView.getKey());
		this.cloneAttr(pUIBaseView);
		m_pView = new CircleProgressBarControl(EnvironmentTool.getInstance().getActivity());
		((CircleProgressBarControl)m_pView).setProgressTextSize(0);
		int iStyle = this.getCircleProgressStyle();
		switch (iStyle) {
		// Style 0 draws flat line ends with shader 0, while styles 1 and 2 draw round ends with
		// shader 1.
		case 0:
			((CircleProgressBarControl)m_pView).setStyle(0);
			((CircleProgressBarControl)m_pView).setCap(Paint.Cap.BUTT);
			((CircleProgressBarControl)m_pView).setShader(0);
			break;
		case 1:
			((CircleProgressBarControl)m_pView).setStyle(1);
			((CircleProgressBarControl)m_pView).setCap(Paint.Cap.ROUND);
			((CircleProgressBarControl)m_pView).setShader(1);
			break;
		case 2:
			((CircleProgressBarControl)m_pView).setStyle(2);
			((CircleProgressBarControl)m_pView).setCap(Paint.Cap.ROUND);
			((CircleProgressBarControl)m_pView).setShader(1);
			break;
		default:
			break;
		}
		m_pCurrentView = m_pView;
		// Copies the attributes again now that the control exists, so every setter also applies
		// its value to it.
		this.cloneAttr(pUIBaseView);
		return true;
	}

	@Override
	public boolean init(UIBaseView pUIBaseView, String szKey) {
		this.setViewModeKey(szKey);
		this.setModeKey(pUIBaseView.getKey());
		this.cloneAttr(pUIBaseView);
		
		m_pView = new CircleProgressBarControl(EnvironmentTool.getInstance().getActivity());
		((CircleProgressBarControl)m_pView).setProgressTextSize(0);
		// Unlike the single-argument init, this overload sets only the style here and always uses
		// shader 0 with flat line ends.
		int iStyle = this.getCircleProgressStyle();//进度条 样式
		switch (iStyle) {
		case 0:
			((CircleProgressBarControl)m_pView).setStyle(0);
			break;
		case 1:
			((CircleProgressBarControl)m_pView).setStyle(1);
			break;
		case 2:
			((CircleProgressBarControl)m_pView).setStyle(2);
			break;
		default:
			break;
		}
		((CircleProgressBarControl)m_pView).setShader(0);
		((CircleProgressBarControl)m_pView).setCap(Paint.Cap.BUTT);
		m_pCurrentView = m_pView;
		this.cloneAttr(pUIBaseView);
		// The key joins the template's mode key and szKey, for example "ring" and "a" give
		// "ring_a"; with a null szKey the key is left unchanged.
		if(null!=szKey){
			this.setKey(pUIBaseView.getModeKey() + "_" + szKey);
		}
		
		return true;
	}
	
	@Override
	public boolean init(UIBaseView pUIBaseView, String szKey,boolean isCreateUI) {
		this.setViewModeKey(szKey);
		this.setModeKey(pUIBaseView.getKey());
		this.cloneAttr(pUIBaseView);
		// When no UI is requested, only the fields and keys are set, and setters keep storing
		// values without touching a control.
		if(isCreateUI){
		m_pView = new CircleProgressBarControl(EnvironmentTool.getInstance().getActivity());
		((CircleProgressBarControl)m_pView).setProgressTextSize(0);
		int iStyle = this.getCircleProgressStyle();//进度条 样式
		switch (iStyle) {
		case 0:
			((CircleProgressBarControl)m_pView).setStyle(0);
			break;
		case 1:
			((CircleProgressBarControl)m_pView).setStyle(1);
			break;
		case 2:
			((CircleProgressBarControl)m_pView).setStyle(2);
			break;
		default:
			break;
		}
		((CircleProgressBarControl)m_pView).setShader(0);
		((CircleProgressBarControl)m_pView).setCap(Paint.Cap.BUTT);
		
		m_pCurrentView = m_pView;
		this.cloneAttr(pUIBaseView);
		}
		
		if(null!=szKey){
			this.setKey(pUIBaseView.getModeKey() + "_" + szKey);
		}
		
		return true;
	}

	@Override
	public boolean init(JSONObject pJsonObj) {
		boolean bRet = false;
		if (null == pJsonObj) {
			return bRet;
		}
		// 父类初始化
		bRet = super.init(pJsonObj);
		if (!bRet) {
			return bRet;
		}
		// optInt returns 0 for a missing key, which setTotalProgess turns into 100; total is read
		// before progress so the progress is clamped against it.
		this.setTotalProgess(pJsonObj.optInt("total_progess"));
		this.setProgess(pJsonObj.optInt("progess"));
		String bTemp = pJsonObj.optString("progress_color");
		// optString yields an empty string for a missing key, so missing colours fall back to
		// these defaults.
		if (null == bTemp || bTemp.equals("")) {
			bTemp = "#ff0000";
		}
		this.setProgressColor(bTemp);

		bTemp = pJsonObj.optString("progress_bg_color");
		if (null == bTemp || bTemp.equals("")) {
			bTemp = "#333333";
		}
		this.setProgressBgColor(bTemp);
		int iTemp = pJsonObj.optInt("progress_width");
		// A missing or zero width becomes a stroke width of 10.
		if (iTemp == 0) {
			iTemp = 10;
		}
		setCircleProgressWidth(iTemp);
		// A missing style key gives 0.
		iTemp = pJsonObj.optInt("circleProgressStyle");
		this.setCircleProgressStyle(iTemp);
		bRet = true;
		return bRet;
	}
	
}
