/*
 * Plays a frame animation from a comma-separated list of image files shown in an ImageView.
 * setImagePath splits the list and, once the view exists, decodes each file into a BitmapDrawable
 * scaled to the screen width. start schedules a java.util.Timer whose task posts exchangePic to
 * the main looper. Each call shows one frame, advances the index, and counts a completed loop when
 * the index runs past the end; stop cancels the timer when a nonzero loop limit is reached.
 * Settings come from JSON through init(JSONObject), or are copied from another UIFrameAnimation by
 * cloneAttr, which the view-creating init variants call before and after building the ImageView.
 */
package com.seltarel.land.ui.iteration.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.control.util.ImageTool;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 *
 * UI 帧动画控件
 *
 */
public class UIFrameAnimation extends UIBaseView {
    /**
     * 居中（不缩放）
     */
    public static final ImageView.ScaleType TYPE_CENTER = ImageView.ScaleType.CENTER;
    /**
     * 居中裁剪
     */
    public static final ImageView.ScaleType TYPE_CENTER_DORP = ImageView.ScaleType.CENTER_CROP;
    /**
     * 完全填充
     */
    public static final ImageView.ScaleType TYPE_FILL_XY = ImageView.ScaleType.FIT_XY;

    /**
     * 图片动画播放时的时间间隔(毫秒)
     */
    protected int m_iAnimationSpaceTime = 300;
    /**
     * 动画循环次数
     * 注释:当为0时,无限循环
     */
    protected int m_iAnimationLoopCount = 0;
    /**
     * 动画当前循环播放次数
     */
    protected int m_iAnimationCurrentLoopCount = 0;
    /**
     * 动画图片名(图片名之间用英文逗号隔开)
     */
    protected String m_szImagePaths = null;
    /**
     * 动画图片路径的数组
     */
    protected String[] m_arrImagePaths = null;
    /**
     * 图片数据串
     */
    protected BitmapDrawable[] m_arrImages = null;
    /**
     * 当前播放到的图片下标
     */
    protected int m_iCurentPicIndex = 0;
    /**
     * 图片拉伸类型
     * 1=CENTER(默认)
     * 2=CENTER_DORP
     * 3=FILL_XY
     */
    protected int m_iScaleType = 1;
    /**
     * 是否开启动画
     */
    protected boolean isOpenAnimation = false;

    /**
     * 播放动画的定时器
     */
    protected Timer m_pTimer = null;

    /**
     * 是否已经开始动画
     */
    protected boolean m_bIsStart = false;

    /**
     * 是否开启动画
     */
    public boolean isOpenAnimation() {
        return isOpenAnimation;
    }

    /**
     * 设置是否开启动画
     *
     * @param openAnimation
     */
    public void setOpenAnimation(boolean openAnimation) {
        isOpenAnimation = openAnimation;
    }

    /**
     * 获得图片动画播放时的时间间隔(毫秒)
     */
    public int getAnimationSpaceTime() {
        return m_iAnimationSpaceTime;
    }

    /**
     * 设置图片动画播放时的时间间隔(毫秒)
     * 注意单位：毫秒
     *
     * @param iAnimationSpaceTime
     */
    public void setAnimationSpaceTime(int iAnimationSpaceTime) {
        this.m_iAnimationSpaceTime = iAnimationSpaceTime;
    }

    /**
     * 设置背景图片名
     */
    public void setBgImage(String szBgImage) {
        m_szBgImage = szBgImage;
    }

    /**
     * 设置背景边框颜色
     */
    public void setBgColorLineColor(String iBgColorLineColor) {
        m_iBgColorLineColor = iBgColorLineColor;
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(String szBgColor) {
        m_szBgColor = szBgColor;
    }

    /**
     * 设置背景色边框宽度, 0 为无
     */
    public void setBgColorLineWidth(int iBgColorLineWidth) {
        m_iBgColorLineWidth = iBgColorLineWidth;
    }

    /**
     * 获得动画循环次数
     * 注释:当为0时,无限循环
     */
    public int getAnimationLoopCount() {
        return m_iAnimationLoopCount;
    }

    /**
     * 设置动画循环次数
     * 注释:当为0时,无限循环,默认也是0
     *
     * @param iAnimationLoopCount
     */
    public void setAnimationLoopCount(int iAnimationLoopCount) {
        this.m_iAnimationLoopCount = iAnimationLoopCount;
    }

    /**
     * 获得动画图片名(图片名之间用英文逗号隔开)
     */
    public String getImagePath() {
        return m_szImagePaths;
    }

    /**
     * 设置动画图片名(图片名之间用英文逗号隔开)
     * 注释:动画会按照设置顺序依次播放图片
     *
     * @param szImagePaths
     */
    public void setImagePath(String szImagePaths) {
        this.m_szImagePaths = szImagePaths;
        // szImagePaths must be non-null, because split is called on it directly; the frame index
        // restarts at the first image whenever the list changes.
        m_arrImagePaths = szImagePaths.split(",");
        m_iCurentPicIndex = 0;
        if (m_pView != null) {
            // Images are decoded only once the view exists; before that only the path array is
            // kept, which is why the init methods run cloneAttr again after creating the
            // ImageView.
            m_arrImages = new BitmapDrawable[m_arrImagePaths.length];
            for (int i = 0; i < m_arrImages.length; ++i) {
                // A file that fails to decode skips scaling but still gets a BitmapDrawable, so
                // the drawable array always has one entry per path.
                Bitmap bitmap = ImageTool.decodeFile(m_arrImagePaths[i]);
                if(bitmap != null) {
                    int nWidth = bitmap.getWidth();
                    int nHight = bitmap.getHeight();
                    // 按屏幕宽度相对 1080 的比例缩放图片
                    float nWidthScale = EnvironmentTool.getInstance().getScreenWidth()/1080.0f;
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()*nWidthScale)
                                , (int)(bitmap.getHeight()*nWidthScale), true);
                    }
                }
                m_arrImages[i] = new BitmapDrawable(m_pCurrentView.getContext().getResources(), bitmap);
            }
        }
    }

    /**
     * 获得图片拉伸类型
     * <p>
     * 1=CENTER(默认)
     * 2=CENTER_DORP
     * 3=FILL_XY
     */
    public int getScaleType() {
        return m_iScaleType;
    }

    /**
     * 设置图片拉伸类型
     * <p>
     * 1=CENTER(默认)
     * 2=CENTER_DORP
     * 3=FILL_XY
     *
     * @param iScaleType
     */
    public void setScaleType(int iScaleType) {
        // Any value other than 2 or 3 shows as CENTER, but the raw number is stored, so a JSON
        // value of 0 is returned unchanged by getScaleType.
        ImageView.ScaleType scaleType = TYPE_CENTER;
        if (iScaleType == 2) {
            scaleType = TYPE_CENTER_DORP;
        } else if (iScaleType == 3) {
            scaleType = TYPE_FILL_XY;
        }
        this.m_iScaleType = iScaleType;
        if (m_pView != null)
            ((ImageView) m_pView).setScaleType(scaleType);
    }

    /**
     * 开始播放动画
     *
     * @return
     */
    public boolean start() {
        // Without a view nothing can be shown, so no timer is created.
        if (m_pView == null) {
            return false;
        }
        //如果定时器示例没有创建
        if (m_pTimer == null) {
            // A non-null timer marks a running animation, so a second start returns false and does
            // not schedule a second task.
            m_bIsStart = true;
            m_pTimer = new Timer();
            m_pMessageManager.sendMessage("FRAME_ANIMATION_START", getKey(), getType(), null);
            //使用定时器执行任务
            m_pTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the frame switch is
                    // posted to the main looper, where the ImageView may be changed. The delay of
                    // 0 shows the first frame at once. The interval is read only here, so changing
                    // it later takes effect only after a stop and restart.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //切换图片
                            exchangePic();
                        }
                    });

                }
            }, 0, m_iAnimationSpaceTime);
            return true;
        }
        return false;
    }

    /**
     * 停止播放动画
     * 注释：一旦停止,之后定时器会停止切换图片,停留在当前图片
     *
     * @return
     */
    public boolean stop() {
        // Calling stop when nothing is running still returns true, and no stop message is sent in
        // that case. A frame switch already posted to the main thread still runs after the cancel.
        if (m_pTimer != null) {
            m_bIsStart = false;
            m_pTimer.cancel();
            m_pTimer = null;
            m_pMessageManager.sendMessage("FRAME_ANIMATION_STOP", getKey(), getType(), null);
        }
        return true;
    }

    /**
     * 切换图片
     * 注释:显示当前下标的图片,并将下标移到下一张
     *
     * @return
     */
    protected boolean exchangePic() {
        // Each guard returns false without changing the index or the loop counter.
        if (m_arrImagePaths == null || m_arrImagePaths.length <= 0) {
            return false;
        }
        if (m_pView == null) {
            return false;
        }
        if (m_arrImages == null || m_arrImages.length <= 0) {
            return false;
        }

        //如果到了最后一张图片，开始重新计数
        if (m_iCurentPicIndex >= m_arrImagePaths.length) {
            //动画循环次数+1
            ++m_iAnimationCurrentLoopCount;
            //判断动画循环次数是否达到限制
            if (m_iAnimationLoopCount != 0 && m_iAnimationCurrentLoopCount >= m_iAnimationLoopCount) {
                // With a loop count of 2 and three frames, the counter reaches 1 when the index
                // hits 3 after the first pass and 2 after the second pass, which stops the timer.
                // The code below still wraps the index to 0, so the first frame stays on screen.
                stop();
            }

        }

        // The modulo wraps an index equal to the frame count back to 0 after a completed loop.
        m_iCurentPicIndex = m_iCurentPicIndex % m_arrImagePaths.length;

        BitmapDrawable drawable = m_arrImages[m_iCurentPicIndex];
        if (drawable == null) {
            //将图片清空
            ((ImageView) m_pView).setImageDrawable(null);
            return false;
        }
        //重新设置图片
        ((ImageView) m_pView).setImageDrawable(drawable);

        // The index is advanced after the frame is shown, so it always points at the frame for the
        // next tick.
        m_iCurentPicIndex++;

        return true;
    }

    @Override
    public boolean cloneAttr(UIBaseView page) {
        if (page == null) {
            return false;
        }

        // The base attributes are copied first. The cast that follows requires page to be a
        // UIFrameAnimation, or it throws ClassCastException.
        super.cloneAttr(page);

        UIFrameAnimation image = (UIFrameAnimation) page;
        setImagePath(image.getImagePath());
        setAnimationLoopCount(image.getAnimationLoopCount());
        setScaleType(image.getScaleType());
        // Copying the interval and the open flag does not start the animation; only init with
        // createView set calls start.
        setAnimationSpaceTime(image.getAnimationSpaceTime());
        setOpenAnimation(image.isOpenAnimation());
        return true;
    }

    @Override
    public boolean delete() {
        // The timer is cancelled directly instead of through stop, so no FRAME_ANIMATION_STOP
        // message is sent when the control is deleted.
        if (m_pTimer != null) {
            m_pTimer.cancel();
            m_pTimer = null;
        }
        m_szImagePaths = null;
        return super.delete();
    }

    @Override
    public boolean init(UIBaseView page) {
        setModeKey(page.getKey());

        // The first copy runs before any view exists and only stores values; the second, after the
        // ImageView is built from the application context, decodes the frames and applies the
        // scale type.
        cloneAttr(page);

        Context context = EnvironmentTool.getInstance().getApplicationContext();
        m_pView = new ImageView(context);
        m_pCurrentView = m_pView;
        cloneAttr(page);
        return true;
    }

    @Override
    public boolean init(UIBaseView page, String viewModeKey) {
        setViewModeKey(viewModeKey);
        setModeKey(page.getKey());

        cloneAttr(page);

        Context context = EnvironmentTool.getInstance().getApplicationContext();
        m_pView = new ImageView(context);
        m_pCurrentView = m_pView;
        cloneAttr(page);
        if (viewModeKey != null) {
            // The key joins the page's mode key and viewModeKey with an underscore; for example,
            // "banner" and "2" give "banner_2".
            setKey(page.getModeKey() + "_" + viewModeKey);
        }
        return true;
    }

    @Override
    public boolean init(UIBaseView page, String viewModeKey, boolean createView) {
        setViewModeKey(viewModeKey);
        setModeKey(page.getKey());

        cloneAttr(page);

        // When createView is false, no view is built and the copied settings are only stored, so
        // no images are decoded.
        if (createView) {
            Context context = EnvironmentTool.getInstance().getApplicationContext();
            m_pView = new ImageView(context);
            m_pCurrentView = m_pView;
            cloneAttr(page);
        }
        if (viewModeKey != null) {
            setKey(page.getModeKey() + "_" + viewModeKey);
        }
        // This is the only init variant that starts the animation itself, and only when a view was
        // created here and the open flag was copied as true.
        if (createView && isOpenAnimation()) {
            start();
        }

        return true;
    }

    @Override
    public boolean init(org.json.JSONObject obj) {
        if (obj == null) {
            return false;
        }
        if (!super.init(obj)) {
            return false;
        }
        // optString returns an empty string for a missing key, so the list becomes empty instead
        // of null.
        String szImagePaths = obj.optString("frame_animation_images");
        if (szImagePaths == null || szImagePaths.equals("")) {
            szImagePaths = "";
        }
        setImagePath(szImagePaths);
        // A missing loop key gives 0, which means the animation loops forever.
        setAnimationLoopCount(obj.optInt("frame_animation_loop"));
        // A missing key keeps the current interval.
        setAnimationSpaceTime(obj.optInt("frame_animation_space_time", m_iAnimationSpaceTime));
        // A missing scale key gives 0, which shows as CENTER.
        setScaleType(obj.optInt("image_scale_type"));
        String openAnimation = obj.optString("is_open_animation");
        // The match is exact and case-sensitive: only empty, "false" or "0" turn the animation
        // off, so "true", "1" or even "False" turn it on.
        if (openAnimation == null || openAnimation.isEmpty() || openAnimation.equals("false")
                || openAnimation.equals("0")) {
            setOpenAnimation(false);
        } else {
            setOpenAnimation(true);
        }
        return true;
    }
}
