/*
 * Models a ring or line progress indicator holding a total, a current progress, a stroke width,
 * two colors and a style code, and mirrors each setter onto a CircleProgressBarControl once one
 * exists in m_pView. Values arrive from JSON through init(JSONObject) or from another instance
 * through cloneAttr and updatePageAttr, which set the total before the progress so the clamping in
 * setProgess uses the new total. The init overloads copy attributes, build the control with a
 * style picked from the style code, then copy again so the setters reach the new control.
 */
package com.frame.appTest.ui.iteration.control;

import android.graphics.Paint;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.iteration.control.util.CircleProgressBarControl;
import com.frame.appTest.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

/**
 * 环形进度条用户对象模型
 *
 */
public class UICircleProgressView extends UIProgressBase {

    /**
     * Style codes kept in circleProgressStyle; init treats 0 as the line style, and any other
     * value leaves the control's own style untouched.
     */
    public static final int NORMAL = 1;
    public static final int CIRCLE = 2;
	//总进度
	protected int m_iTotalProgess ;
	//当前进度
	protected int m_iCurrentProgess;
	//进度条宽度
	protected int m_iCircleProgressWidth;
	//进度条颜色
	protected String m_szProgressColor;
	//进度条背景颜色
	protected String m_szProgressBgColor;
	//进度条样式
	protected int circleProgressStyle;
	

	/**
	 * UICircleProgressView初始化操作
	 */
	public UICircleProgressView(){
		 m_iTotalProgess = 100;
		 m_iCurrentProgess = 0;
		 m_iCircleProgressWidth = 10;
		 m_szProgressColor = null;
		 m_szProgressBgColor = null;
		 circleProgressStyle = 0;
	}

	 /**
     * 获取进度条圆环宽度
     * @return 进度条宽度
     */
    public int getCircleProgressWidth() {
        return m_iCircleProgressWidth;
    }

    /**
     * 设置进度条圆环宽度
     * @param circleProgressWidth
     */
    public void setCircleProgressWidth(int circleProgressWidth) {
        // Without a control the width is only stored; the second cloneAttr pass in init applies
        // the copied width once the control exists.
        this.m_iCircleProgressWidth = circleProgressWidth;
        if (m_pView != null) {
			((CircleProgressBarControl)m_pView).setProgressStrokeWidth(m_iCircleProgressWidth);
		}
    }


	/**
	 * 获取进度条总进度
	 * @return 进度条总进度
	 */
	public int getTotalProgess() {
		return m_iTotalProgess;
	}

	
	/**
	 * 设置进度条总进度
	 * @param iTotalProgess 进度条总进度
	 */
	public void setTotalProgess(int iTotalProgess) {
		// A total below the current progress, or not positive, falls back to 100: with current 40,
		// a total of 30 or 0 gives 100, while 250 is kept. Because the check reads the current
		// value, the total must be set before the progress.
		m_iTotalProgess = (iTotalProgess < m_iCurrentProgess || iTotalProgess <= 0) ?  100 : iTotalProgess;
		if (m_pView != null) {
			((CircleProgressBarControl)m_pView).setMax(m_iTotalProgess);
		}
	}

	
	/**
	 * 设置进度条当前进度数
	 * @param iProgress 进度条当前进度数
	 */
	@Override
	public void setProgess (int iProgress) {
		 // Clamps into [0, total]: with total 100, 150 becomes 100 and -5 becomes 0, so the
		 // control never receives a value outside its max.
		 if(iProgress > m_iTotalProgess){
	        	m_iCurrentProgess = m_iTotalProgess;
	        }else if(iProgress < 0){
	        	m_iCurrentProgess = 0;
	        }
		 else{
			 m_iCurrentProgess = iProgress;
		    }
		
		if (m_pView != null) {
			((CircleProgressBarControl)m_pView).setProgress(m_iCurrentProgess);
		}
	}
	
	/**
	 * 获取当前进度条背景颜色
	 * @return 进度条背景颜色
	 */
	public String getProgressBgColor() {
	    return m_szProgressBgColor;
	}
	
	/**
	 * 设置进度条背景颜色
	 * @param szProgressBgColor 进度条背景颜色
	 */
	public void setProgressBgColor(String szProgressBgColor) {
		m_szProgressBgColor = szProgressBgColor;
		// The empty-color fallback applies only when a control exists; without one a null or empty
		// value is stored as given and getProgressBgColor returns it.
		if(m_pView != null){
			if (SystemTool.isEmpty(m_szProgressBgColor)) {
				m_szProgressBgColor = "#FF444444";
			}
			Integer iBcColor = ImageTool.parseColor(m_szProgressBgColor);
			((CircleProgressBarControl)m_pView).setProgressBackgroundColor(iBcColor);
		}
	}
	
	/**
	 * 获取进度条颜色
	 * @return 进度条颜色
	 */
	public String getProgressColor() {
		return m_szProgressColor;
	}
	
	/**
	 * 设置进度条颜色值
	 * @param szProgressColor 进度条颜色值
	 */
	public void setProgressColor(String szProgressColor) {
		m_szProgressColor = szProgressColor;
		if(m_pView != null){
	        if(m_szProgressColor==null || m_szProgressColor.length()==0){
	            m_szProgressColor="#FFFF0000";
	        }
	        // One parsed color is used as both the start and end color, so any gradient the shader
	        // draws comes out as a single color.
	        Integer iColorSt = ImageTool.parseColor(m_szProgressColor);
	        ((CircleProgressBarControl)m_pView).setProgressEndColor(iColorSt);
	        ((CircleProgressBarControl)m_pView).setProgressStartColor(iColorSt);
		}
	}
	
    public int getCircleProgressStyle() {
        return circleProgressStyle;
    }

    /**
     * Only stores the code; the style is read by init's switch when the control is built, so
     * changing it afterwards does not restyle an existing control.
     */
    public void setCircleProgressStyle(int circleProgressStyle) {
        this.circleProgressStyle = circleProgressStyle;
    }

    @Override
	public boolean updatePageAttr (UIBaseView object) {
    	if (object == null) {
			return false;
		}
    	super.updatePageAttr(object);
    	
    	// The cast requires object to be a UICircleProgressView; any other UIBaseView subtype
    	// throws ClassCastException here.
    	UICircleProgressView objectView = (UICircleProgressView)object;
    	// Total is copied before progress so the progress is clamped against the new total, not
    	// the old one. The own progress is reset first so the total is not checked against it.
    	m_iCurrentProgess = 0;
    	setTotalProgess(objectView.getTotalProgess());
    	setProgess(objectView.getProgess());
    	setProgressColor(objectView.getProgressColor());
        setCircleProgressWidth(objectView.getCircleProgressWidth());
    	setProgressBgColor(objectView.getProgressBgColor());
    	setCircleProgressStyle(objectView.getCircleProgressStyle());
    	return true;
    }
	
	@Override
	public boolean cloneAttr (UIBaseView object) {
		if (object == null) {
			return false;
		}
    	super.cloneAttr(object);
    	UICircleProgressView objectView = (UICircleProgressView)object;
    	// Example: with own progress 80 and a source of total 50 and progress 30, skipping this
    	// reset makes setTotalProgess(50) see 50 < 80 and pick 100; with it the result is total
    	// 50, progress 30.
    	m_iCurrentProgess = 0;
    	setTotalProgess(objectView.getTotalProgess());
    	setProgess(objectView.getProgess());
    	setProgressColor(objectView.getProgressColor());
        setCircleProgressWidth(objectView.getCircleProgressWidth());
    	setProgressBgColor(objectView.getProgressBgColor());
    	setCircleProgressStyle(objectView.getCircleProgressStyle());
    	return true;
    }
    
	@Override
	public boolean delete() {
		return super.delete();
	}
	
	/**
	 * The first cloneAttr fills circleProgressStyle before the switch reads it; the second runs
	 * after the control is created so each setter also applies its value to the control.
	 */
	@Override
	public boolean init(UIBaseView pageView) {

        //初始化分辨率
        setModeKey(pageView.getKey());
        //拷贝其他属性
        cloneAttr(pageView);

        m_pView = new CircleProgressBarControl(EnvironmentTool.getInstance().getActivity());
        ((CircleProgressBarControl)m_pView).setProgressTextSize( 0.0f);

        //设置进度条样式
        switch (getCircleProgressStyle()) {
            // NORMAL and CIRCLE get round caps and a radial shader, while 0 gets the line style
            // with butt caps and a linear shader; any other code skips all three calls.
            case NORMAL:
                ((CircleProgressBarControl)m_pView).setStyle(NORMAL);
                ((CircleProgressBarControl)m_pView).setCap(Paint.Cap.ROUND);
                ((CircleProgressBarControl)m_pView).setShader(CircleProgressBarControl.RADIAL);
                break;
            case CIRCLE:
                ((CircleProgressBarControl)m_pView).setStyle(CIRCLE);
                ((CircleProgressBarControl)m_pView).setCap(Paint.Cap.ROUND);
                ((CircleProgressBarControl)m_pView).setShader(CircleProgressBarControl.RADIAL);
                break;
            case 0:
                ((CircleProgressBarControl)m_pView).setStyle(CircleProgressBarControl.LINE);
                ((CircleProgressBarControl)m_pView).setCap(Paint.Cap.BUTT);
                ((CircleProgressBarControl)m_pView).setShader(CircleProgressBarControl.LINEAR);
                break;
        }

        m_pCurrentView = m_pView;
        //拷贝其他属性
        cloneAttr(pageView);
		return true;
	}
	
	/**
	 * Unlike init(UIBaseView), only the style follows the code here; every style then gets the
	 * linear shader and butt cap set after the switch.
	 */
	@Override
	public boolean init(UIBaseView pageView, String viewModeKey) {

		 //设置对象的分辨率模型Key
        setViewModeKey(viewModeKey);
        //初始化分辨率
        setModeKey(pageView.getKey());
        //拷贝其他属性
        cloneAttr(pageView);

        m_pView = new CircleProgressBarControl(EnvironmentTool.getInstance().getActivity());
        ((CircleProgressBarControl)m_pView).setProgressTextSize( 0.0f);

        //设置进度条样式
        switch (getCircleProgressStyle()) {
            case NORMAL:
                ((CircleProgressBarControl)m_pView).setStyle(NORMAL);
                break;
            case CIRCLE:
                ((CircleProgressBarControl)m_pView).setStyle(CIRCLE);
                break;
            case 0:
                ((CircleProgressBarControl)m_pView).setStyle(CircleProgressBarControl.LINE);
                break;
        }

        ((CircleProgressBarControl)m_pView).setShader(CircleProgressBarControl.LINEAR);
        ((CircleProgressBarControl)m_pView).setCap(Paint.Cap.BUTT);

        m_pCurrentView = m_pView;
        //拷贝其他属性,使用初始化的默认属性
        cloneAttr(pageView);

        // A non-null viewModeKey gives this view a composite key: source mode key "home" and view
        // mode key "land" give "home_land"; with null the key stays as copied.
        if(viewModeKey != null)
        {
            String iter = pageView.getModeKey() + "_" + viewModeKey;
            setKey(iter);
        }
		return true;
	}
	
	/**
	 * With bLoadImage false no control is created, so attributes and keys are copied and the
	 * setters only store their values.
	 */
	@Override
	public boolean init(UIBaseView pageView, String viewModeKey,
			boolean bLoadImage) {
		 //设置对象的分辨率模型Key
        setViewModeKey(viewModeKey);
        //初始化分辨率
        setModeKey(pageView.getKey());
        //拷贝其他属性
        cloneAttr(pageView);

        if(bLoadImage)
        {
            m_pView = new CircleProgressBarControl(EnvironmentTool.getInstance().getActivity());
            ((CircleProgressBarControl)m_pView).setProgressTextSize( 0.0f);

            //设置进度条样式
            switch (getCircleProgressStyle()) {
                case NORMAL:
                    ((CircleProgressBarControl)m_pView).setStyle(NORMAL);
                    break;
                case CIRCLE:
                    ((CircleProgressBarControl)m_pView).setStyle(CIRCLE);
                    break;
                case 0:
                    ((CircleProgressBarControl)m_pView).setStyle(CircleProgressBarControl.LINE);
                    break;
            }

            ((CircleProgressBarControl)m_pView).setShader(CircleProgressBarControl.LINEAR);
            ((CircleProgressBarControl)m_pView).setCap(Paint.Cap.BUTT);

            m_pCurrentView = m_pView;
            //拷贝其他属性
            cloneAttr(pageView);

        }
        if(viewModeKey != null)
        {
            String iter = pageView.getModeKey() + "_" + viewModeKey;
            setKey(iter);
        }
		return true;
	}
	
	@Override
	public boolean init(JSONObject jsonObject) {
		if (jsonObject == null) {
			return false;
		}
		if (!super.init(jsonObject)) {
			return false;
		}
    	// optInt returns 0 for a missing key, so a missing total falls back to 100 in
    	// setTotalProgess; optString returns an empty string, which the color lines below replace
    	// with their literal defaults.
    	setTotalProgess(jsonObject.optInt("total_progess"));
    	setProgess(jsonObject.optInt("progess"));
    	
    	String szProgressColor = jsonObject.optString("progress_color");
    	setProgressColor(szProgressColor==null || szProgressColor.equals("")?"#ff0000":szProgressColor);

        String szProgressBgColor = jsonObject.optString("progress_bg_color");
        setProgressBgColor(szProgressBgColor==null || szProgressBgColor.equals("")?"#333333":szProgressBgColor);

        int iProgressWidth = jsonObject.optInt("progress_width");
        // A missing or zero width becomes 10, as in the constructor; a missing style becomes 0,
        // the line style.
        setCircleProgressWidth(iProgressWidth==0?10:iProgressWidth);
        setCircleProgressStyle(jsonObject.optInt("circleProgressStyle"));
		return true;
	}
}
