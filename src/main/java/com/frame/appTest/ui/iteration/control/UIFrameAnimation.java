/*
 * Plays a frame-by-frame animation in an ImageView: a comma-separated list of image paths is
 * decoded into scaled BitmapDrawables, and a java.util.Timer started by start() shows the next
 * frame every m_iAnimationSpaceTime milliseconds. Each tick is posted to the activity's UI thread
 * and runs exchangePic, which advances m_iCurentPicIndex, counts completed passes and calls stop()
 * once the loop count is reached. m_pTimer is the running flag: start() does nothing while it is
 * set, and stop() and delete() clear it. Frames are decoded only when setImagePath runs after the
 * ImageView exists, which init's second cloneAttr provides.
 */
package com.frame.appTest.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.ui.iteration.control.util.ImageTool;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UIFrameAnimation extends UIBaseView {

	public static final ImageView.ScaleType TYPE_CENTER = ImageView.ScaleType.CENTER;
	public static final ImageView.ScaleType TYPE_CENTER_DORP = ImageView.ScaleType.CENTER_CROP;
	public static final ImageView.ScaleType TYPE_FILL_XY = ImageView.ScaleType.FIT_XY;

	/**
	 * Timer period in milliseconds, read only when start() schedules the timer, so a change takes
	 * effect on the next start.
	 */
	protected int m_iAnimationSpaceTime;

	/**
	 * Number of full passes before stopping; 0 plays until stop() is called.
	 */
	protected int m_iAnimationLoopCount;
	
	protected int m_iAnimationCurrentLoopCount;

	protected String m_szImagePaths;

	/**
	 * Paths from splitting m_szImagePaths on commas; m_arrImages holds the decoded frame at the
	 * same index.
	 */
	protected String[] m_arrImagePaths;

	protected BitmapDrawable[] m_arrImages;

	/**
	 * Index of the next frame to show; right after the last frame it equals the frame count, which
	 * exchangePic treats as the end of a pass.
	 */
	protected int m_iCurentPicIndex;

	protected int m_iScaleType;

	protected Timer m_pTimer;

	protected boolean m_bIsStart;

	public UIFrameAnimation() {
		m_iAnimationSpaceTime = 300;
		m_iAnimationLoopCount = 0;
		m_iAnimationCurrentLoopCount = 0;
		m_szImagePaths = null;
		m_arrImagePaths = null;
		m_arrImages = null;
		m_iCurentPicIndex = 0;
		m_iScaleType = 1;
		m_pTimer = null;
		m_bIsStart = false;
	}

	/**
	 * 获取帧动画播放间隔时间
	 * 
	 * @return
	 */
	public int getAnimationSpaceTime() {
		return m_iAnimationSpaceTime;
	}

	/**
	 * 设置帧动画播放间隔时间
	 * 
	 * @param iAnimationSpaceTime
	 */
	public void setAnimationSpaceTime(int iAnimationSpaceTime) {
		m_iAnimationSpaceTime = iAnimationSpaceTime;
	}
	
	/**
	 * These background setters only record the value; nothing in this class applies it to the
	 * ImageView.
	 */
	@Override
	public void setBgImage(String image) {
		this.m_szBgImage = image;
	}
	
	@Override
	public void setBgColorLineColor(String color) {
		this.m_iBgColorLineColor = color;
	}
	
	@Override
	public void setBgColor(String bgColor) {
		this.m_szBgColor = bgColor;
	}
	
	@Override
	public void setBgColorLineWidth(int width) {
		this.m_iBgColorLineWidth = width;
	}

	/**
	 * 获取循环次数
	 * 
	 * @return
	 */
	public int getAnimationLoopCount() {
		return m_iAnimationLoopCount;
	}

	/**
	 * 设置循环次数
	 * 
	 * @param iAnimationLoopCount
	 */
	public void setAnimationLoopCount(int iAnimationLoopCount) {
		m_iAnimationLoopCount = iAnimationLoopCount;
	}

	/**
	 * 获取图片组路径
	 * 
	 * @return
	 */
	public String getImagePath() {
		return m_szImagePaths;
	}

	/**
	 * 设置图片组图片
	 * 
	 * @param szImagePaths
	 */
	public void setImagePath(String szImagePaths) {
		m_szImagePaths = szImagePaths;
		m_arrImagePaths = m_szImagePaths.split(",");
		m_iCurentPicIndex = 0;
		if (m_pView != null) {
			m_arrImages = new BitmapDrawable[m_arrImagePaths.length];
			for (int i = 0; i < m_arrImages.length; i++) {
				Bitmap localBitmap = ImageTool.decodeFile(m_arrImagePaths[i]);
				if (localBitmap != null) {
					int picWidth = localBitmap.getWidth();
					int picHeight = localBitmap.getHeight();
					// Frames are scaled by screen width over 1080: on a 720-pixel-wide screen a
					// 300x200 image becomes 200x133.
					float scale = EnvironmentTool.getInstance().getScreenWidth() / 1080.0f;

					Bitmap newBm = null;
					// 设置想要的大小
					int newWidth = (int) (picWidth * scale);
					int newHeight = (int) (picHeight * scale);
					if (localBitmap != null) {
						newBm = Bitmap.createScaledBitmap(localBitmap, newWidth, newHeight, true);
					}
					localBitmap = newBm;
				}
				// When decodeFile returns null the slot still gets a BitmapDrawable around a null
				// bitmap; the resources come from m_pCurrentView, which must already be set.
				m_arrImages[i] = new BitmapDrawable(m_pCurrentView.getContext().getResources(), localBitmap);
			}
		}
	}

	/**
	 * 获取当前的缩放类型
	 * 
	 * @return
	 */
	public int getScaleType() {
		return m_iScaleType;
	}

	/**
	 * 设置缩放类型
	 * 
	 * @param iScaleType
	 */
	public void setScaleType(int iScaleType) {
		// Code 2 maps to CENTER_CROP, 3 to FIT_XY and any other value to CENTER; the raw code is
		// stored so copies can map it again.
		ImageView.ScaleType szType = TYPE_CENTER;
		if (iScaleType == 2) {
			szType = TYPE_CENTER_DORP;
		} else if (iScaleType == 3) {
			szType = TYPE_FILL_XY;
		}
		m_iScaleType = iScaleType;
		if (m_pView != null) {
			((ImageView) m_pView).setScaleType(szType);
		}
	}

	/**
	 * 开始播放
	 */
	public boolean start() {
		if (m_pView == null) {
			return false;
		}
		if (m_pTimer == null) {
			m_bIsStart = true;
			m_iAnimationCurrentLoopCount = 0;
			m_iCurentPicIndex = 0;
			m_pTimer = new Timer();
			// The start message is sent before the first tick, and the delay of 0 shows the first
			// frame at once.
			m_pMessageManager.sendMessage("FRAME_ANIMATION_START", getKey(), getType(), null);
			m_pTimer.schedule(new TimerTask() {
				@Override
				public void run() {
                    // Timer tasks run on a background thread and Android views may only be changed
                    // on the UI thread, so each tick is re-posted there.
                    EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            exchangePic();
                        }
                    });

				}
			}, 0, m_iAnimationSpaceTime);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 停止播放
	 */
	public boolean stop() {
		// When not running this only returns true; the stop message is sent only when a timer was
		// actually cancelled.
		if (m_pTimer != null) {
			m_bIsStart = false;
			m_pTimer.cancel();
			m_pTimer = null;
			m_pMessageManager.sendMessage("FRAME_ANIMATION_STOP", getKey(), getType(), null);
		}
		return true;
	}

	/**
	 * 换图
	 */
	protected boolean exchangePic() {
		if (m_arrImagePaths == null || m_arrImagePaths.length <= 0 ||
				m_arrImages == null || m_arrImages.length <= 0) {
			return false;
		}
		if (m_pView == null) {
			return false;
		}
		// Example with 3 frames and loop count 2: ticks show 0, 1, 2; the fourth tick finds index
		// 3, counts pass 1 and wraps to 0; after the second pass the count reaches 2, stop()
		// cancels the timer, and that same tick still shows frame 0.
		if (m_iCurentPicIndex >= m_arrImagePaths.length) {
			m_iAnimationCurrentLoopCount++;
			if(m_iAnimationLoopCount != 0 && m_iAnimationCurrentLoopCount >= m_iAnimationLoopCount){
				stop();
			}
		}
		m_iCurentPicIndex = m_iCurentPicIndex%m_arrImagePaths.length;
		BitmapDrawable bitmapDrawAble = m_arrImages[m_iCurentPicIndex];
		if (bitmapDrawAble == null) {
			((ImageView) m_pView).setImageDrawable(null);
			return false;
		} else {
			((ImageView) m_pView).setImageDrawable(bitmapDrawAble);
			m_iCurentPicIndex++;
			return true;
		}
	}

	@Override
	public boolean cloneAttr(UIBaseView object) {
		if (object == null) {
			return false;
		}
		super.cloneAttr(object);
		UIFrameAnimation objectView = (UIFrameAnimation) object;
		// Paths are copied first so frames decode once the ImageView exists; the interval is
		// copied last and only stored.
		setImagePath(objectView.getImagePath());
		setAnimationLoopCount(objectView.getAnimationLoopCount());
		setScaleType(objectView.getScaleType());
		setAnimationSpaceTime(objectView.getAnimationSpaceTime());

		return true;
	}

	@Override
	public boolean delete() {
		// The timer is cancelled without the FRAME_ANIMATION_STOP message that stop() sends.
		if (m_pTimer != null) {
			m_pTimer.cancel();
			m_pTimer = null;
		}
		m_szImagePaths = null;
		return super.delete();
	}

	/**
	 * The first cloneAttr runs before this ImageView is created; the second, after creation,
	 * decodes the frames and applies the scale type to it.
	 */
	@Override
	public boolean init(UIBaseView pageView) {
		// 初始化分辨率
		setModeKey(pageView.getKey());
		// 拷贝其他属性
		cloneAttr(pageView);
		m_pView = new ImageView(EnvironmentTool.getInstance().getActivity());
		m_pCurrentView = m_pView;
		// 拷贝其他属性
		cloneAttr(pageView);
		return true;
	}

	@Override
	public boolean init(UIBaseView pageView, String viewModeKey,
			boolean bLoadImage) {
		// 设置对象的分辨率模型Key
		setViewModeKey(viewModeKey);
		// 初始化分辨率
		setModeKey(pageView.getKey());
		// 拷贝其他属性
		cloneAttr(pageView);
		if (bLoadImage) {
			m_pView = new ImageView(EnvironmentTool.getInstance().getActivity());
			m_pCurrentView = m_pView;
			// 拷贝其他属性
			cloneAttr(pageView);
		}
		if (viewModeKey != null) {
			String iter = pageView.getModeKey() + "_" + viewModeKey;
			setKey(iter);
		}
		return true;
	}

	@Override
	public boolean init(UIBaseView pageView, String viewModeKey) {
		// 设置对象的分辨率模型Key
		setViewModeKey(viewModeKey);
		// 初始化分辨率
		setModeKey(pageView.getKey());
		// 拷贝其他属性
		cloneAttr(pageView);

		m_pView = new ImageView(EnvironmentTool.getInstance().getActivity());

		m_pCurrentView = m_pView;
		// 拷贝其他属性
		cloneAttr(pageView);

		if (viewModeKey != null) {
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
		String szImages = jsonObject.optString("frame_animation_images");
		// An empty string still splits into one empty path, so the frame arrays get length 1; a
		// missing scale type becomes 0, which maps to CENTER.
		setImagePath(szImages == null || szImages.equals("") ? ""
				: szImages);

		// A missing loop count becomes 0, which plays endlessly. A missing space time keeps the
		// current interval (300 ms by default).
		setAnimationLoopCount(jsonObject.optInt("frame_animation_loop"));

		setAnimationSpaceTime(jsonObject.optInt("frame_animation_space_time", m_iAnimationSpaceTime));

		setScaleType(jsonObject.optInt("image_scale_type"));

		return true;
	}
}
