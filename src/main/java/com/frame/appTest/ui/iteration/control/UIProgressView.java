/*
 * Wraps an Android horizontal ProgressBar whose look is a two-layer drawable: a background, and a
 * foreground clipped from the left. Each layer is a decoded bitmap or, failing that, a solid
 * colour. Attributes are kept in fields, so they can be read from JSON or copied from another view
 * before the bar exists. The init overloads then create the bar, and applyToView pushes the stored
 * values onto it. Once a bar exists, each setter also rebuilds the affected layer and reattaches
 * the layer drawable; createContent must run before createLayerDrawable, because the layer uses
 * the clip it makes.
 */
package com.frame.appTest.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.frame.iteration.tools.SystemTool;
import com.frame.appTest.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

public class UIProgressView extends UIProgressBase
{
	public static final int NORMAL = 1;
	public static final int CIRCLE = 2;
	
	/**
	 * Applied only to colour-filled layers, through GradientDrawable.setCornerRadius.
	 */
	protected int m_iRadius = 0;		// 圆角
	protected String m_szProgressColor = null;	// 进度条颜色
	protected String m_szProgressImage = null;	// 进度条图片
	
	/**
	 * A BitmapDrawable when the background image decodes, otherwise a GradientDrawable; null until
	 * the first build, which updateProgress uses as its signal to build all layers.
	 */
	protected Drawable		m_pProgressBg = null;
	protected Drawable 		m_pProgressContent = null;
	/**
	 * ProgressBar sets this layer's level from progress/max, so with progress 30 of 100 only the
	 * left 30% of the content shows.
	 */
	protected ClipDrawable 	m_pProgressClip = null;
	protected LayerDrawable m_pProgressLayerDrawable = null; 
	
	public UIProgressView() 
	{
		// With a max of 100, progress values read as percentages until setTotalProgess changes it.
		m_iTotalProgess = 100;	// 默认为百分比
		m_iCurrentProgess = 0;
	}
	
	public int getTotalProgess() 
	{
		return m_iTotalProgess;
	}
	
	public void setTotalProgess(int iTotalProgess) 
	{
		// A total that is not positive or is below the current progress falls back to 100; for
		// example, current 50 and a requested 40 give 100.
		if (iTotalProgess < m_iCurrentProgess || iTotalProgess <= 0) 
		{
			iTotalProgess = 100;
		}
		m_iTotalProgess = iTotalProgess;
		
		if (m_pView != null) 
		{
			ProgressBar pView = (ProgressBar)m_pView;
			pView.setMax(iTotalProgess);
		}
	}
	
	@Override
	public void setProgess(int iProgess) 
	{
		// Clamps to [0, total]: with total 100, 150 becomes 100 and -5 becomes 0, so the total
		// must be set before the progress.
		if (iProgess > m_iTotalProgess) 
		{
			iProgess = m_iTotalProgess;
		}
		else if (iProgess < 0) 
		{
			iProgess = 0;
		}
		
		m_iCurrentProgess = iProgess;
		if (m_pView != null) 
		{
			ProgressBar pView = (ProgressBar)m_pView;
			pView.setProgress(m_iCurrentProgess);
		}
	}
	
	public int getRadius() 
	{
		return m_iRadius;
	}
	
	public void setRadius(int iRadius) 
	{
		m_iRadius = iRadius;
		if (m_pView != null && m_pProgressBg != null) 
		{
			// The cast is skipped when an image path is set, since the layer is then expected to
			// be a bitmap.
			if (SystemTool.isEmpty(m_szBgImage)) 
			{
				GradientDrawable pDrawable = (GradientDrawable)m_pProgressBg;
				pDrawable.setCornerRadius(m_iRadius);
			}
			if (SystemTool.isEmpty(m_szProgressImage) && m_pProgressContent != null) 
			{
				GradientDrawable pDrawable = (GradientDrawable)m_pProgressContent;
				pDrawable.setCornerRadius(m_iRadius);
			}
		}
	}
	
	public String getProgressColor() 
	{
		return m_szProgressColor;
	}
	
	public void setProgressColor(String szColor) 
	{
		m_szProgressColor = szColor;
		// Before the first build, the colour is only stored and is picked up later by
		// updateProgress.
		if (m_pView != null && m_pProgressContent != null) 
		{
			try 
			{
				createContent();
				createLayerDrawable();
			}
			catch (Exception e) 
			{
				SystemTool.LogException(e);
			}
		}
	}
	
	public String getProgressImage() 
	{
		return m_szProgressImage;
	}
	
	public void setProgressImage(String szImage) 
	{
		m_szProgressImage = szImage;
		if (m_pView != null) 
		{
			try 
			{
				createContent();
				createLayerDrawable();
			}
			catch (Exception e) 
			{
				SystemTool.LogException(e);
			}
		}
	}
	
	@Override
	public void setBgColor(String szColor) 
	{
		m_szBgColor = szColor;

		if (m_pView != null) 
		{
			try 
			{
				createBg();
				createLayerDrawable();
			}
			catch (Exception e) 
			{
				SystemTool.LogException(e);
			}
		}
	}
	
	@Override
	public void setBgImage(String szImage) 
	{
		m_szBgImage = szImage;

		if (m_pCurrentView != null) 
		{
			createBg();
			createLayerDrawable();
		}
	}
	
	@Override
	public boolean updatePageAttr(UIBaseView pView) 
	{
		if (pView == null) 
		{
			return false;
		}
		
		super.updatePageAttr(pView);

		// Assumes the source view is a UIProgressView.
		UIProgressView pProgressView = (UIProgressView)pView;
		
		// The total is copied before the progress so the copied progress is not clamped by the old
		// total; the radius goes last so it lands on the rebuilt layers.
		setTotalProgess(pProgressView.getTotalProgess());
		setProgess(pProgressView.getProgess());
		setProgressColor(pProgressView.getProgressColor());
		setProgressImage(pProgressView.getProgressImage());
		setRadius(pProgressView.getRadius());
		
		return true;
	}
	
	@Override
	public boolean cloneAttr(UIBaseView pView) 
	{
		if (pView == null) 
		{
			return false;
		}
		
		super.cloneAttr(pView);
		
		UIProgressView pProgressView = (UIProgressView)pView;

		setTotalProgess(pProgressView.getTotalProgess());
		setProgess(pProgressView.getProgess());
		setProgressColor(pProgressView.getProgressColor());
		setProgressImage(pProgressView.getProgressImage());
		setRadius(pProgressView.getRadius());
		
		return true;
	}
	
	@Override
	public boolean delete() 
	{
		return super.delete();
	}

	@Override
	public boolean init(JSONObject pJSONObject) 
	{
		if (pJSONObject == null) 
		{
			return false;
		}
		
		if (super.init(pJSONObject) == false) 
		{
			return false;
		}

		String szTmp = null;
		
		// optInt gives 0 for a missing key, which setTotalProgess turns into 100.
		setTotalProgess(pJSONObject.optInt("total_progess"));
		setProgess(pJSONObject.optInt("progess"));
		
		szTmp = pJSONObject.optString("progress_color");
		if (szTmp == null) 
		{
			szTmp = "";
		}
		setProgressColor(szTmp);
		
		szTmp = pJSONObject.optString("progress_image");
		if (szTmp == null) 
		{
			szTmp = "";
		}
		setProgressImage(szTmp);
		
		setRadius(pJSONObject.optInt("progress_radius"));
		
		return true;
	}
	
	@Override
	public boolean init(UIBaseView pView, String szViewModeKey) 
	{
		setViewModeKey(szViewModeKey);
		
		String szModeKey = pView.getKey();
		setModeKey(szModeKey);
		
		cloneAttr(pView);

		// Created after cloneAttr, so while cloning the setters only store values; applyToView
		// then applies them to the new bar.
		m_pView = new ProgressBar(EnvironmentTool.getInstance().getActivity(), null, android.R.attr.progressBarStyleHorizontal);		
		m_pCurrentView = m_pView;
		
		if (szViewModeKey != null) 
		{
			// Joins the mode key and view mode key, e.g. "bar" and "2" give "bar_2".
			setKey(pView.getModeKey() + "_" + szViewModeKey);
		}
		applyToView();
		
		return true;
	}

	@Override
	public boolean init(UIBaseView pView, String szViewModeKey, boolean bInit) 
	{
		setViewModeKey(szViewModeKey);
		
		String szModeKey = pView.getKey();
		setModeKey(szModeKey);
		
		cloneAttr(pView);

		// When bInit is false, no bar is created and the attributes are only copied.
		if (bInit) 
		{
			m_pView = new ProgressBar(EnvironmentTool.getInstance().getActivity(), null, android.R.attr.progressBarStyleHorizontal);		
			m_pCurrentView = m_pView;
			applyToView();
		}
		
		if (szViewModeKey != null) 
		{
			setKey(pView.getModeKey() + "_" + szViewModeKey);
		}
		
		return true;
	}
	
	@Override
	public boolean init(UIBaseView pView) 
	{
		String szModeKey = pView.getKey();
		setModeKey(szModeKey);
		
		cloneAttr(pView);
		
		m_pView = new ProgressBar(EnvironmentTool.getInstance().getActivity(), null, android.R.attr.progressBarStyleHorizontal);		
		m_pCurrentView = m_pView;
		
		applyToView();
		
		return true;
	}

	/**
	 * The radius is set last because setRadius only acts once m_pProgressBg exists.
	 */
	private void applyToView() 
	{
		setTotalProgess(m_iTotalProgess);
		setProgess(m_iCurrentProgess);
		try 
		{
			updateProgress();
			setRadius(m_iRadius);
		}
		catch (Exception e) 
		{
			SystemTool.LogException(e);
		}
	}

	private boolean updateProgress() 
	{
		if (m_pView == null) 
		{
			return false;
		}
		
		// Layers are built only on the first call; later changes go through the setters.
		if (m_pProgressBg == null) 
		{
			createBg();
			createContent();
			createLayerDrawable();
		}
		
		return true;
	}
	
	private void createBg() 
	{
		// An unset or undecodable image falls back to a colour; the default is written back to the
		// field so later rebuilds and the getter see it.
		Bitmap vBitmap = ImageTool.decodeFile(m_szBgImage);
		if (vBitmap != null) 
		{
			// 加载进度背景
			m_pProgressBg = new BitmapDrawable(m_pView.getContext().getResources(), vBitmap);
		}
		else 
		{
			if (SystemTool.isEmpty(m_szBgColor)) 
			{
				m_szBgColor = "#FF444444";
			}
			
			m_pProgressBg = new GradientDrawable();
			GradientDrawable pDrawable = (GradientDrawable)m_pProgressBg;
			pDrawable.setColor(Color.parseColor(m_szBgColor));
		}
	}
	
	private void createContent() 
	{
		// Same fallback as createBg, with the default foreground colour stored back in
		// m_szProgressColor.
		Bitmap vBitmap = ImageTool.decodeFile(m_szProgressImage);
		if (vBitmap != null) 
		{
			// 加载进度
			m_pProgressContent = new BitmapDrawable(m_pView.getContext().getResources(), vBitmap);
		}
		else 
		{
			if (SystemTool.isEmpty(m_szProgressColor)) 
			{
				m_szProgressColor = "#FFFF0000";
			}
			
			m_pProgressContent = new GradientDrawable();
			GradientDrawable pDrawable = (GradientDrawable)m_pProgressContent;
			pDrawable.setColor(Color.parseColor(m_szProgressColor));
		}
		
		// The clip is recreated on each call and wraps the content that exists at that
		// moment.
		if (m_pProgressContent != null) 
		{
			// 从左侧水平裁剪进度
			m_pProgressClip = new ClipDrawable(m_pProgressContent, Gravity.LEFT, ClipDrawable.HORIZONTAL);
		}
	}
	
	private void createLayerDrawable() 
	{
		// The layer drawable is recreated and attached to the bar on each call, once both the
		// background and the clip exist.
		if (m_pProgressBg != null && m_pProgressClip != null) 
		{
			// 加载进度条部分
			Drawable[] drawables = new Drawable[]{m_pProgressBg, m_pProgressClip};
			// The background sits under the clip; the ids tell ProgressBar which layer is the
			// track and which one it drives with the progress level.
			m_pProgressLayerDrawable = new LayerDrawable(drawables);
			// 指定两部分的id
			m_pProgressLayerDrawable.setId(0, android.R.id.background);
			m_pProgressLayerDrawable.setId(1, android.R.id.progress);
			// 为进度条设定自定义的界面
			((ProgressBar)m_pView).setProgressDrawable(m_pProgressLayerDrawable);
		}
	}
};
