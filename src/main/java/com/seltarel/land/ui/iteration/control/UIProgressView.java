/*
 * Wraps an Android horizontal ProgressBar whose look is built from stored settings: total, current
 * progress, corner radius, and a background and fill that each come from an image file or a color.
 * The setters only store values until a ProgressBar exists; one of the view-building init
 * overloads then creates the bar and applyToView pushes the stored state into it. The drawables
 * are built in order: background, then fill wrapped in a left-anchored ClipDrawable, then a
 * two-layer LayerDrawable set as the bar's progress drawable. Color and image setters rebuild the
 * affected layer and the stack when a bar exists.
 */
package com.seltarel.land.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UILogManagement;
import com.seltarel.land.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

public class UIProgressView extends UIProgressBase {
	public final static int 		CIRCLE						= 2;		/* 圆圈 */
	public final static int 		NORMAL						= 1;		/* 正常状态 */
	
	/**
	 * Corner radius in pixels, applied only to layers drawn as GradientDrawable.
	 */
	protected int 					m_iRadius					= 0;		/* 倒角 */
	protected String 				m_szProgressColor			= null;		/* 内容颜色 */
	protected String 				m_szProgressImage			= null;		/* 内容图片 */
	
	protected Drawable				m_pProgressBg				= null;		/* 背景 */
	protected Drawable				m_pProgressContent			= null;		/* 内容 */
	/**
	 * Wraps m_pProgressContent; the ProgressBar clips it horizontally by setting its level from
	 * the progress.
	 */
	protected ClipDrawable			m_pProgressClip				= null;		/* 内容裁剪 */
	protected LayerDrawable			m_pProgressLayerDrawable	= null;
	

	/**
	 * Starts at 0 of 100, so a bar created before any setter still has a valid range.
	 */
	public UIProgressView() {
		super();
		m_iTotalProgess = 100;
		m_iCurrentProgess = 0;
	}
	
	/*获取总进度*/
	public int getTotalProgess() {
		return m_iTotalProgess;
	}
	
	/*设置总进度*/
	public void setTotalProgess(int iValue) {
		// A total below the current progress or not positive becomes 100, e.g. progress 40 with
		// total 30 gives 100, and 0 gives 100.
		if (iValue < m_iCurrentProgess || iValue <= 0) {
			iValue = 100;
		}
		
		m_iTotalProgess = iValue;
		
		if (m_pView != null) {
			((ProgressBar)m_pView).setMax(m_iTotalProgess);
		}
	}
	
	/*设置进度*/
	public void setProgess(int iValue) {
		// Clamps to [0, total], e.g. with total 100, 150 becomes 100 and -5 becomes 0.
		if (iValue > m_iTotalProgess) {
			iValue = m_iTotalProgess;
		} else if (iValue < 0) {
			iValue = 0;
		}
		m_iCurrentProgess = iValue;
	
		if (m_pView != null) {
			((ProgressBar)m_pView).setProgress(iValue);
		}
	}
	
	/*获取倒角*/
	public int getRadius() {
		return m_iRadius;
	}
	
	/*设置倒角*/
	public void setRadius(int iValue) {
		m_iRadius = iValue;
		// Only color-built layers get the radius, so the GradientDrawable casts are skipped when
		// an image path is set.
		if (m_pView != null && m_pProgressBg != null) {
			if (SystemTool.isEmpty(m_szBgImage)) {
				((GradientDrawable)m_pProgressBg).setCornerRadius(m_iRadius);
			}
			if (SystemTool.isEmpty(m_szProgressImage) && m_pProgressContent != null) {
				((GradientDrawable)m_pProgressContent).setCornerRadius(m_iRadius);
			}
		}
	}
	
	/*获取进度颜色*/
	public String getProgressColor() {
		return m_szProgressColor;
	}
	
	/*设置进度颜色*/
	public void setProgressColor(String szValue) {
		m_szProgressColor = szValue;
		// Rebuilds only once a fill exists; before that, updateProgress builds the fill from the
		// stored color.
		if (m_pView != null && m_pProgressContent != null) {
			try {
				createContent();
				createLayerDrawable();
			} catch (Exception e) {
				((UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("UIPageBaseView","setProgressColor", getKey(), "1", e.toString());
			}
		}
	}
	
	/*获取进度图片*/
	public String getProgressImage() {
		return m_szProgressImage;
	}
	
	/*设置进度图片*/
	public void setProgressImage(String szValue) {
		m_szProgressImage = szValue;
		if (m_pView != null) {
			try {
				createContent();
				createLayerDrawable();
			} catch (Exception e) {
				((UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("UIPageBaseView","setProgressImage", getKey(), "1", e.toString());
			}
		}
	}
	
	/*设置背景颜色*/
	public void setBgColor(String szColor) {
		
		m_szBgColor = szColor;
		if (m_pView != null) {
			try {
				createBg();
				createLayerDrawable();
			} catch (Exception e) {
				((UILogManagement)FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement)).LogPrintln("UIPageBaseView","setBgColor", getKey(), "1", e.toString());
			}
		}
	}
	
	/*设置背景图片*/
	public void setBgImage(String szImage) {
		m_szBgImage = szImage;
		// Checks m_pCurrentView, not m_pView, and runs without the logging try block, so a bad
		// color string here propagates.
		if (m_pCurrentView != null) {
			createBg();
			createLayerDrawable();
		}
	}
	
	public boolean updatePageAttr(UIBaseView pBaseView) {
		if (pBaseView == null) {
			return false;
		}
		super.updatePageAttr(pBaseView);
		
		// Total is copied before progress so the progress clamps against the new total; radius
		// comes last so it applies to layers rebuilt by the color and image setters.
		UIProgressView pView = (UIProgressView)pBaseView;
		this.setTotalProgess(pView.getTotalProgess());
		this.setProgess(pView.getProgess());
		this.setProgressColor(pView.getProgressColor());
		this.setProgressImage(pView.getProgressImage());
		this.setRadius(pView.getRadius());
		return true;
	}
	
	public boolean cloneAttr(UIBaseView pBaseView) {
		if (pBaseView == null) {
			return false;
		}
		super.cloneAttr(pBaseView);
		
		UIProgressView pView = (UIProgressView)pBaseView;
		this.setTotalProgess(pView.getTotalProgess());
		this.setProgess(pView.getProgess());
		this.setProgressColor(pView.getProgressColor());
		this.setProgressImage(pView.getProgressImage());
		this.setRadius(pView.getRadius());
		return true;
	}
	
	public boolean delete() {
		boolean bResult = super.delete();
		return bResult;
	}
	
	public boolean init(JSONObject pConfig) {
		if (pConfig == null) {
			return false;
		}
		
		if (super.init(pConfig) == false) {
			return false;
		}
		// optInt returns 0 for a missing key, which setTotalProgess turns into 100.
		int iTotalProgess = pConfig.optInt("total_progess");
		this.setTotalProgess(iTotalProgess);
		int iProgess = pConfig.optInt("progess");
		this.setProgess(iProgess);
		String szProgressColor = pConfig.optString("progress_color");
		// An empty color is kept here and replaced by the red default when createContent runs.
		if (szProgressColor == null) {
			szProgressColor = "";
		}
		this.setProgressColor(szProgressColor);
		String szProgressImage = pConfig.optString("progress_image");
		if (szProgressImage == null) {
			szProgressImage = "";
		}
		this.setProgressImage(szProgressImage);
		int iRadius = pConfig.optInt("progress_radius");
		this.setRadius(iRadius);
		return true;
	}
	
	/**
	 * Copies attributes while m_pView may still be unset, so the setters may only store values;
	 * the new bar then receives them through applyToView. With a mode, the key becomes the
	 * source's mode key, an underscore and the mode.
	 */
	public boolean init(UIBaseView pBaseView, String szMode) {
		setViewModeKey(szMode);
		setModeKey(pBaseView.getKey());
		cloneAttr(pBaseView);
		
		m_pView = new ProgressBar(EnvironmentTool.getInstance().getActivity(), null, android.R.attr.progressBarStyleHorizontal);
		m_pCurrentView = m_pView;
		applyToView();
		if (szMode != null) {
			setKey(pBaseView.getModeKey() + "_" + szMode);
		}
		
		return true;
	}
	
	public boolean init(UIBaseView pBaseView, String szMode, boolean bCreate) {
		setViewModeKey(szMode);
		setModeKey(pBaseView.getKey());
		cloneAttr(pBaseView);
		
		// With bCreate false, only attributes and keys are copied and no bar is built, so later
		// setters just store values.
		if (bCreate == true) {
			m_pView = new ProgressBar(EnvironmentTool.getInstance().getActivity(), null, android.R.attr.progressBarStyleHorizontal);
			m_pCurrentView = m_pView;
			applyToView();
		}
		
		if (szMode != null) {
			setKey(pBaseView.getModeKey() + "_" + szMode);
		}
		
		return true;
	}
	
	public boolean init(UIBaseView pBaseView) {
		setModeKey(pBaseView.getKey());
		
		cloneAttr(pBaseView);
		
		m_pView = new ProgressBar(EnvironmentTool.getInstance().getActivity(), null, android.R.attr.progressBarStyleHorizontal);
		m_pCurrentView = m_pView;
		applyToView();
		return true;
	}
	
	/* A new bar gets the stored total, progress, drawables and radius. */
	private void applyToView() {
		((ProgressBar)m_pView).setMax(m_iTotalProgess);
		((ProgressBar)m_pView).setProgress(m_iCurrentProgess);
		updateProgress();
		setRadius(m_iRadius);
	}
	
	/**
	 * Builds the drawables once, when no background exists yet; afterwards the setters rebuild
	 * single layers.
	 */
	private boolean updateProgress() {
		
		if (m_pView == null) {
			return false;
		}
		
		if (m_pProgressBg == null) {
			/*创建背景*/
			createBg();
			/*创建内容*/
			createContent();
			/*创建LayerDrawable*/
			createLayerDrawable();
		}
		return true;
	}
	
	/*创建背景*/
	private void createBg() {
		// A bitmap decoded from the image path wins; otherwise a GradientDrawable is filled from
		// the color, defaulting to dark grey when none is set. Color.parseColor throws
		// IllegalArgumentException on a malformed string.
		Bitmap pBitmap = ImageTool.decodeFile(m_szBgImage);
		if (pBitmap != null) {
			m_pProgressBg = new BitmapDrawable(m_pView.getContext().getResources(), pBitmap);
		} else{
			if (SystemTool.isEmpty(m_szBgColor) == true) {
				m_szBgColor = "#FF444444";
			}
			m_pProgressBg = new GradientDrawable();
			((GradientDrawable)m_pProgressBg).setColor(Color.parseColor(m_szBgColor));
		}
		
	}
	
	/*创建内容*/
	private void createContent() {
		/*加载内容*/
		String szContentFile = m_szProgressImage;
		// Same choice as createBg: image first, else a GradientDrawable whose missing color falls
		// back to opaque red.
		Bitmap pContent = ImageTool.decodeFile(szContentFile);
		if (pContent != null) {
			m_pProgressContent = new BitmapDrawable(m_pView.getContext().getResources(), pContent);
		} else {
			/*内容色*/
			if (SystemTool.isEmpty(m_szProgressColor) == true) {
				m_szProgressColor = "#FFFF0000";
			}
			m_pProgressContent = new GradientDrawable();
			((GradientDrawable)m_pProgressContent).setColor(Color.parseColor(m_szProgressColor));
		}
		
		/*裁剪内容*/
		if (m_pProgressContent != null) {
			// Left gravity with horizontal clipping reveals the content from the left edge as the
			// level rises. The clip wraps the content built by this call.
			m_pProgressClip = new ClipDrawable(m_pProgressContent, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		}
	}
	
	/*创建LayerDrawable*/
	private void createLayerDrawable() {
		// The layer stack is rebuilt from the current background and clip. The ids background and
		// progress let the ProgressBar find the layer whose level it sets from the progress value.
		if (m_pProgressBg != null && m_pProgressClip != null) {
			// Background goes at index 0 so it is drawn beneath the clipped fill at index 1.
			Drawable []ResourceDrawables = new Drawable[2];
			ResourceDrawables[0] = m_pProgressBg;
			ResourceDrawables[1] = m_pProgressClip;
			
			m_pProgressLayerDrawable = new LayerDrawable(ResourceDrawables);
			m_pProgressLayerDrawable.setId(0, android.R.id.background);
			m_pProgressLayerDrawable.setId(1, android.R.id.progress);
			
			((ProgressBar)m_pView).setProgressDrawable(m_pProgressLayerDrawable);
		}
	}
}
