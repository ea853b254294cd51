/*
 * Wraps an Android horizontal ProgressBar whose total, current value, track and fill (each a color
 * or an image) and corner radius come from JSON or are copied from a template view. Setters store
 * each value in a field and, once a bar exists, push it into the bar. The bar is drawn by a
 * two-layer drawable: the track, and a left-anchored clip of the fill. createBg, createContent and
 * createLayerDrawable rebuild these shared drawable fields, and the layer is only set once both
 * track and clip exist. setProgressColor, setProgressImage and setBgColor log exceptions from
 * rebuilding instead of throwing them.
 */
package com.frame.abs.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UILogManagement;
import com.frame.abs.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

public class UIProgressView extends UIProgressBase {

	/**
	 * Corner radius. It only reaches layers that are GradientDrawable, never a bitmap layer.
	 */
	protected int m_iRadius = 0;
	protected String m_szProgressColor = null;
	protected String m_szProgressImage = null;

	/**
	 * Track layer: a BitmapDrawable when the background image decodes, otherwise a
	 * GradientDrawable.
	 */
	protected Drawable m_pProgressBg = null;
	protected Drawable m_pProgressContent = null;
	/**
	 * Fill wrapped for clipping. This is the layer whose level the ProgressBar changes.
	 */
	protected ClipDrawable m_pProgressClip = null;
	protected LayerDrawable m_pProgressLayerDrawable = null;

	public static final int NORMAL = 1;
	public static final int CIRCLE = 2;

	/**
	 * Defaults give a bar of 100 steps with nothing filled.
	 */
	public UIProgressView() {
		m_iTotalProgess = 100;
		m_iCurrentProgess = 0;
	}

	public int getTotalProgess() {
		return m_iTotalProgess;
	}

	public void setTotalProgess(int iTotalProgess) {
		// Falls back to 100 when the total is not positive or is below the current progress. For
		// example, total 50 with current 70 becomes 100, and a missing JSON key (0) also becomes
		// 100.
		m_iTotalProgess = (iTotalProgess < m_iCurrentProgess || iTotalProgess <= 0) ? 100
				: iTotalProgess;
		if (m_pView != null) {
			((ProgressBar) m_pView).setMax(m_iTotalProgess);
		}
	}

	@Override
	public void setProgess(int iProgess) {
		// Clamps into [0, total]: with total 100, an input of 150 is stored as 100 and -5 as 0.
		if (iProgess > m_iTotalProgess) {
			iProgess = m_iTotalProgess;
		} else if (iProgess < 0) {
			iProgess = 0;
		}
		m_iCurrentProgess = iProgess;
		if (m_pView != null) {
			((ProgressBar) m_pView).setProgress(iProgess);
		}
	}

	public int getRadius() {
		return m_iRadius;
	}

	public void setRadius(int iRadius) {
		m_iRadius = iRadius;
		if (m_pView != null) {
			if (m_pProgressBg != null) {
				// An empty image name means createBg built a GradientDrawable, so the cast holds.
				// When an image name is set, the radius is skipped.
				if (SystemTool.isEmpty(m_szBgImage)) {
					((GradientDrawable) m_pProgressBg).setCornerRadius(m_iRadius);
				}
				if (SystemTool.isEmpty(m_szProgressImage) && m_pProgressContent != null) {
					((GradientDrawable) m_pProgressContent).setCornerRadius(m_iRadius);
				}
			}
		}
	}

	public String getProgressColor() {
		return m_szProgressColor;
	}

	public void setProgressColor(String szProgressColor) {
		m_szProgressColor = szProgressColor;
		if (m_pView != null) {
			// Rebuilds only once a fill exists. Before applyToView the color is just stored, and
			// updateProgress builds it later.
			if (m_pProgressContent != null) {
				try {
					createContent();
					createLayerDrawable();
				} catch (Exception e) {
					UILogManagement logManagement =
							(UILogManagement) (FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
					logManagement.LogPrintln("UIPageBaseView", "setProgressColor",
							getKey(), "1", e.toString());
				}
			}
		}
	}

	public String getProgressImage() {
		return m_szProgressImage;
	}

	public void setProgressImage(String szProgressImage) {
		m_szProgressImage = szProgressImage;
		// Unlike setProgressColor, this rebuilds whenever a bar exists, even if no fill was built
		// yet.
		if (m_pView != null) {
			try {
				createContent();
				createLayerDrawable();
			} catch (Exception e) {
				UILogManagement logManagement =
						(UILogManagement) (FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
				logManagement.LogPrintln("UIPageBaseView", "setProgressImage",
						getKey(), "1", e.toString());
			}
		}
	}

	@Override
	public void setBgColor(String szBgColor) {
		m_szBgColor = szBgColor;
		if (m_pView != null) {
			try {
				createBg();
				createLayerDrawable();
			} catch (Exception e) {
				UILogManagement logManagement =
						(UILogManagement) (FactoryUI.getInstance().getBussiness(UIKeyDefine.UILogManagement));
				logManagement.LogPrintln("UIPageBaseView", "setBgColor",
						getKey(), "1", e.toString());
			}
		}
	}

	@Override
	public void setBgImage(String szBgImage) {
		m_szBgImage = szBgImage;
		// Keyed on m_pCurrentView, which every init path sets to the same bar as m_pView.
		if (m_pCurrentView != null) {
			createBg();
			createLayerDrawable();
		}
	}

	@Override
	public boolean updatePageAttr(UIBaseView pBaseConfig) {
		if (pBaseConfig == null) {
			return false;
		}

		super.updatePageAttr(pBaseConfig);
		UIProgressView pUIProgressView = (UIProgressView) pBaseConfig;

		// Total is set before progress so the clamp uses the new total. Radius comes last because
		// the color and image setters create fresh GradientDrawables without corners.
		setTotalProgess(pUIProgressView.getTotalProgess());
		setProgess(pUIProgressView.getProgess());
		setProgressColor(pUIProgressView.getProgressColor());
		setProgressImage(pUIProgressView.getProgressImage());
		setRadius(pUIProgressView.getRadius());
		return true;
	}

	@Override
	public boolean cloneAttr(UIBaseView pBaseConfig) {
		if (pBaseConfig == null) {
			return false;
		}

		super.cloneAttr(pBaseConfig);
		UIProgressView pUIProgressView = (UIProgressView) pBaseConfig;

		setTotalProgess(pUIProgressView.getTotalProgess());
		setProgess(pUIProgressView.getProgess());
		setProgressColor(pUIProgressView.getProgressColor());
		setProgressImage(pUIProgressView.getProgressImage());
		setRadius(pUIProgressView.getRadius());
		return true;
	}

	@Override
	public boolean delete() {
		if (!super.delete()) {
			return false;
		}

		return true;
	}

	@Override
	public boolean init(JSONObject pJsonObj) {
		if (pJsonObj == null) {
			return false;
		}

		boolean ret = super.init(pJsonObj);
		if (ret == false) {
			return false;
		}

		// optInt yields 0 for absent keys, so a bare object gives total 100 and progress 0.
		setTotalProgess(pJsonObj.optInt("total_progess"));
		setProgess(pJsonObj.optInt("progess"));
		String bTemp = null;
		// optString yields an empty string for an absent key. createContent then uses its default
		// color or image path.
		bTemp = pJsonObj.optString("progress_color");
		bTemp = (bTemp == null) ? "" : bTemp;
		setProgressColor(bTemp);
		bTemp = pJsonObj.optString("progress_image");
		bTemp = (bTemp == null) ? "" : bTemp;
		setProgressImage(bTemp);
		setRadius(pJsonObj.optInt("progress_radius"));

		return true;
	}

	@Override
	public boolean init(UIBaseView pUIBaseView, String szKey) {
		setViewModeKey(szKey);
		setModeKey(pUIBaseView.getKey());
		// Cloning happens before the bar exists, so the setters only store values. applyToView
		// then pushes them into the new bar.
		cloneAttr(pUIBaseView);
		m_pView = new ProgressBar(EnvironmentTool.getInstance().getActivity(),
				null,
				android.R.attr.progressBarStyleHorizontal);
		m_pCurrentView = m_pView;
		applyToView();
		if (szKey != null) {
			// The key joins the template's mode key and szKey, e.g. "page" and "1" give "page_1".
			setKey(pUIBaseView.getModeKey() + "_" + szKey);
		}
		return true;
	}

	@Override
	public boolean init(UIBaseView pUIBaseView, String szKey, boolean isCreateUI) {
		setViewModeKey(szKey);
		setModeKey(pUIBaseView.getKey());
		cloneAttr(pUIBaseView);
		// Without isCreateUI no bar is built, so later setters only store values. Only this
		// overload calls pageComplete.
		if (isCreateUI == true) {
			m_pView = new ProgressBar(EnvironmentTool.getInstance().getActivity(),
					null,
					android.R.attr.progressBarStyleHorizontal);
			m_pCurrentView = m_pView;
			applyToView();
		}
		if (szKey != null) {
			setKey(pUIBaseView.getModeKey() + "_" + szKey);
		}
		pageComplete();
		return true;
	}

	@Override
	public boolean init(UIBaseView pUIBaseView) {
		// Keeps the key set by cloning; only the mode key is taken from the template.
		setModeKey(pUIBaseView.getKey());
		cloneAttr(pUIBaseView);
		m_pView = new ProgressBar(EnvironmentTool.getInstance().getActivity(),
				null,
				android.R.attr.progressBarStyleHorizontal);
		m_pCurrentView = m_pView;
		applyToView();
		return true;
	}

	/** A new bar gets the stored total, progress, drawables and radius. */
	private void applyToView() {
		((ProgressBar) m_pView).setMax(m_iTotalProgess);
		((ProgressBar) m_pView).setProgress(m_iCurrentProgess);
		// Builds the drawables before setRadius, because the radius needs an existing track to
		// apply corners.
		updateProgress();
		setRadius(m_iRadius);
	}

	private boolean updateProgress() {
		if (m_pView == null) {
			return false;
		}

		// The track being absent marks a bar whose drawables were never built, so repeated calls
		// do not rebuild them.
		if (m_pProgressBg == null) {
			createBg();
			createContent();
			createLayerDrawable();
		}

		return true;
	}

	private void createBg() {
		// A null decode result, such as for an empty or unreadable path, falls through to a solid
		// color track.
		Bitmap backgroud = ImageTool.decodeFile(m_szBgImage);
		if (backgroud != null) {
			m_pProgressBg = new BitmapDrawable(
					m_pView.getContext().getResources(),
					backgroud);
		} else {
			if (SystemTool.isEmpty(m_szBgColor)) {
				// The default is written back to the field, so getBgColor and later rebuilds see
				// it.
				m_szBgColor = "#FF444444";
			}
			m_pProgressBg = new GradientDrawable();
			((GradientDrawable) m_pProgressBg).setColor(Color.parseColor(m_szBgColor));
		}
	}

	private void createContent() {
		Bitmap backgroud = ImageTool.decodeFile(m_szProgressImage);
		if (backgroud != null) {
			m_pProgressContent = new BitmapDrawable(
					m_pView.getContext().getResources(),
					backgroud);
		} else {
			if (SystemTool.isEmpty(m_szProgressColor)) {
				// As with the track, the default fill color is stored in the field for getters and
				// later rebuilds.
				m_szProgressColor = "#FFFF0000";
			}
			m_pProgressContent = new GradientDrawable();
			((GradientDrawable) m_pProgressContent).setColor(Color.parseColor(m_szProgressColor));
		}
		// The clip wraps the fill drawable built by this call.
		if (m_pProgressContent != null) {
			// ProgressBar sets the clip level to progress/max of 10000. For example, 30 of 100
			// gives level 3000, which shows the left 30% of the fill.
			m_pProgressClip = new ClipDrawable(m_pProgressContent,
					Gravity.LEFT, ClipDrawable.HORIZONTAL);
		}
	}

	private void createLayerDrawable() {
		// The layered drawable is rebuilt from the current track and clip once both exist.
		if (m_pProgressBg != null && m_pProgressClip != null) {
			Drawable[] progressDrawables = new Drawable[2];
			progressDrawables[0] = m_pProgressBg;
			progressDrawables[1] = m_pProgressClip;
			m_pProgressLayerDrawable = new LayerDrawable(progressDrawables);
			// These ids let ProgressBar find the background and progress layers. Without them the
			// clip level would not track the progress.
			m_pProgressLayerDrawable.setId(0, android.R.id.background);
			m_pProgressLayerDrawable.setId(1, android.R.id.progress);
			((ProgressBar) m_pView).setProgressDrawable(m_pProgressLayerDrawable);
		}
	}

}
