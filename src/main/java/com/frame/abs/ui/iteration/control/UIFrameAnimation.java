/*
 * Plays a frame animation in an ImageView by cycling through images named in a comma-separated
 * path list. setImagePath splits the list and, once the native view exists, decodes and scales
 * each file into a parallel drawable array. start schedules a Timer whose ticks are posted to the
 * main looper to call exchangePic, which shows the next frame and counts completed loops; stop
 * cancels it. The init overloads copy attributes from a template control or read them from JSON,
 * creating the ImageView between two cloneAttr passes so the second pass can load bitmaps into it.
 */
package com.frame.abs.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.ImageTool;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class UIFrameAnimation extends UIBaseView {
    public static final ImageView.ScaleType TYPE_CENTER = ImageView.ScaleType.CENTER; // 居中，不会拉伸或者缩放。
    public static final ImageView.ScaleType TYPE_CENTER_DORP = ImageView.ScaleType.CENTER_CROP;
    public static final ImageView.ScaleType TYPE_FILL_XY = ImageView.ScaleType.FIT_XY;

    public int getAnimationSpaceTime() {
        return m_iAnimationSpaceTime;
    }

    public void setAnimationSpaceTime(int iAnimationSpaceTime) {
        this.m_iAnimationSpaceTime = iAnimationSpaceTime;
    }

    /**
     * Overridden to store the value only, without applying any background to the view; the other
     * background setters below do the same.
     */
    @Override
    public void setBgImage(String szBgImage) {
        this.m_szBgImage = szBgImage;
    }

    @Override
    public void setBgColorLineColor(String iBgColorLineColor) {
        this.m_iBgColorLineColor = iBgColorLineColor;
    }

    @Override
    public void setBgColor(String szBgColor) {
        this.m_szBgColor = szBgColor;
    }


    @Override
    public void setBgColorLineWidth(int iBgColorLineWidth) {
        this.m_iBgColorLineWidth = iBgColorLineWidth;
    }

    /**
     * Milliseconds between frames; the value is read once in start, so a change only takes effect
     * on the next start.
     */
    protected int m_iAnimationSpaceTime = 300;  //每一次播放图片的时间间隔
    protected int m_iAnimationLoopCount = 0;  // 动画循环次数，0表示无限循环
    /**
     * Counts wraps past the last frame; neither stop nor start resets it, so after a finite run
     * completes, a restart stops again at its next wrap.
     */
    protected int m_iAnimationCurrentLoopCount = 0;  //已经执行的循环次数
    protected String m_szImagePaths = null;
    /**
     * Result of splitting m_szImagePaths on commas; its length, not that of m_arrImages, sets the
     * frame count in exchangePic.
     */
    protected String[] m_arrImagePaths = null;
    protected BitmapDrawable[] m_arrImages = null;  //动画播放的图片
    /**
     * Index of the next frame to show; it may equal the frame count after the last frame until
     * exchangePic wraps it.
     */
    protected int m_iCurentPicIndex = 0;

    protected boolean isOpenAnimation = false; //是否使用动画模式

    public boolean isOpenAnimation() {
        return isOpenAnimation;
    }

    public void setOpenAnimation(boolean openAnimation) {
        isOpenAnimation = openAnimation;
    }

    public int getAnimationLoopCount() {
        return m_iAnimationLoopCount;
    }

    public void setAnimationLoopCount(int iAnimationLoopCount) {
        this.m_iAnimationLoopCount = iAnimationLoopCount;
    }

    public String getImagePath() {
        return m_szImagePaths;
    }

    /**
     * Paths are always split, but bitmaps are decoded only when the native view exists; otherwise
     * m_arrImages keeps its previous contents. Each slot gets a BitmapDrawable even when
     * decodeFile returns null, in which case the drawable wraps a null bitmap.
     */
    public void setImagePath(String szImagePath) {
        this.m_szImagePaths = szImagePath;
        this.m_arrImagePaths = szImagePath.split(",");
        this.m_iCurentPicIndex = 0;
        if (this.m_pView != null) {
            this.m_arrImages = new BitmapDrawable[this.m_arrImagePaths.length];
            for (int i = 0; i < this.m_arrImages.length; i++) {
                Bitmap backgroud = ImageTool.decodeFile(this.m_arrImagePaths[i]);
                if (backgroud != null) {
                    backgroud.getWidth();
                    backgroud.getHeight();
                    // 按屏幕宽度相对 1080 的比例缩放
                    float scaleWidth = EnvironmentTool.getInstance().getScreenWidth() / 1080f;
                    if (backgroud != null) {
                        // Example: on a 720-px-wide screen the factor is 720/1080 ≈ 0.667, so a
                        // 300×150 image becomes 200×100; the int casts truncate any fraction.
                        int newWidth = (int) (backgroud.getWidth() * scaleWidth);
                        int newHeight = (int) (backgroud.getHeight() * scaleWidth);
                        backgroud = Bitmap.createScaledBitmap(backgroud, newWidth, newHeight, true);
                    }
                }
                // Uses m_pCurrentView's context, which the init overloads set together with
                // m_pView.
                m_arrImages[i] = new BitmapDrawable(this.m_pCurrentView.getContext().getResources(), backgroud);
            }
        }
    }

    public int getScaleType() {
        return this.m_iScaleType;
    }

    /**
     * Maps 2 to CENTER_CROP, 3 to FIT_XY and any other value, including 0 and 1, to CENTER. The
     * raw int is kept so getScaleType and cloneAttr can pass it on unchanged.
     */
    public void setScaleType(int iScaleType) {
        ImageView.ScaleType eScaleType = TYPE_CENTER;
        if (iScaleType == 2) {
            eScaleType = TYPE_CENTER_DORP;
        } else {
            if (iScaleType == 3) {
                eScaleType = TYPE_FILL_XY;
            }
        }
        this.m_iScaleType = iScaleType;

        if (this.m_pView != null) {
            ((ImageView) this.m_pView).setScaleType(eScaleType);
        }
    }

    ////////////////////////////////////////////////////////////////

    protected int m_iScaleType = 1;
    /**
     * Non-null while the animation runs; start and stop use it as the running flag, and delete
     * also clears it.
     */
    protected Timer m_pTimer = null;
    protected boolean m_bIsStart = false;

    /**
     * Returns false without scheduling when there is no view or a timer already exists, so
     * repeated calls never stack timers. The first frame is shown at once (delay 0), then one
     * every m_iAnimationSpaceTime ms.
     */
    public boolean start() {
        boolean bReturn = false;
        if (this.m_pView != null && this.m_pTimer == null) {
            this.m_bIsStart = true;
            this.m_pTimer = new Timer();
            this.m_pMessageManager.sendMessage("FRAME_ANIMATION_START", this.getKey(), this.getType(), null);
            this.m_pTimer.schedule(
                    new TimerTask() {
                        public void run() {
                            // Timer runs its tasks on a background thread, and Android views may
                            // only be changed on the main thread, so each tick is handed to the
                            // main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    exchangePic();
                                }
                            });
                        }
                    }
                    , 0, this.m_iAnimationSpaceTime
            );
            bReturn = true;
        }
        return bReturn;
    }

    /**
     * Always returns true; the stop message is sent only when a timer was running. The frame index
     * and loop count are left as they are.
     */
    public boolean stop() {
        if (this.m_pTimer != null) {
            this.m_bIsStart = false;
            this.m_pTimer.cancel();
            this.m_pTimer = null;
            this.m_pMessageManager.sendMessage("FRAME_ANIMATION_STOP", this.getKey(), this.getType(), null);
        }
        return true;
    }

    /**
     * Returns true only when a frame was set. Example with three paths and a loop count of 1:
     * ticks show frames 0, 1 and 2, leaving the index at 3. The next tick raises the loop count to
     * 1, calls stop, wraps the index to 0 and still shows frame 0. With a loop count of 0 the
     * limit check is skipped and playback cycles without end.
     */
    protected boolean exchangePic() {
        boolean bReturn = false;
        if (this.m_arrImagePaths != null && this.m_arrImagePaths.length > 0) {
            if (this.m_pView == null) {
                bReturn = false;
            } else {
                if (this.m_arrImages != null && this.m_arrImages.length > 0) {
                    if (this.m_iCurentPicIndex >= this.m_arrImagePaths.length) {
                        this.m_iAnimationCurrentLoopCount++;
                        if (this.m_iAnimationLoopCount != 0) {
                            if (this.m_iAnimationCurrentLoopCount >= this.m_iAnimationLoopCount) {
                                this.stop();
                            }
                        }
                    }
                    this.m_iCurentPicIndex = this.m_iCurentPicIndex % this.m_arrImagePaths.length;
                    BitmapDrawable pBitmapDrawable = this.m_arrImages[this.m_iCurentPicIndex];
                    // A null slot clears the image and leaves the index unchanged, so the same
                    // slot is tried again on the next tick.
                    if (pBitmapDrawable == null) {
                        ((ImageView) this.m_pView).setImageDrawable(null);
                        bReturn = false;
                    } else
                    {
                        ((ImageView) this.m_pView).setImageDrawable(pBitmapDrawable);
                        this.m_iCurentPicIndex++;
                        bReturn = true;
                    }
                } else
                {
                    bReturn = false;
                }
            }
        } else
        {
            bReturn = false;
        }
        return bReturn;
    }

    public UIFrameAnimation(){

    }

    /**
     * Casts the source to UIFrameAnimation, so any other UIBaseView subtype throws
     * ClassCastException. Base attributes are copied first; the image path is set before the
     * view-independent fields, and its bitmaps are decoded only if this control already has a
     * view.
     */
    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig) {
        boolean bReturn = false;
        if (pBaseConfig == null) {
            bReturn = false;
        } else
        {
            super.cloneAttr(pBaseConfig);
            UIFrameAnimation pUIFrameAnimation = (UIFrameAnimation) pBaseConfig;
            this.setImagePath(pUIFrameAnimation.getImagePath());
            this.setAnimationLoopCount(pUIFrameAnimation.getAnimationLoopCount());
            this.setScaleType(pUIFrameAnimation.getScaleType());
            this.setAnimationSpaceTime(pUIFrameAnimation.getAnimationSpaceTime());
            this.setOpenAnimation(pUIFrameAnimation.isOpenAnimation());

            bReturn = true;
        }
        return bReturn;
    }

    /**
     * Cancels the timer directly rather than through stop, so no stop message is sent on deletion.
     */
    @Override
    public boolean delete() {
        if (this.m_pTimer != null) {
            this.m_pTimer.cancel();
            this.m_pTimer = null;
        }
        this.m_szImagePaths = null;
        return super.delete();
    }

    /**
     * The first cloneAttr runs before the ImageView exists and sets scale type and paths without
     * touching any view. The second runs after creation, so the scale type is applied and the
     * bitmaps are decoded.
     */
    @Override
    public boolean init(UIBaseView pUIBaseView) {
        boolean bReturn = false;
        {
            this.setModeKey(pUIBaseView.getKey());
            this.cloneAttr(pUIBaseView);
            //创建图片视图
            this.m_pView = new ImageView(EnvironmentTool.getInstance().getActivity());
            this.m_pCurrentView = this.m_pView;
            this.cloneAttr(pUIBaseView);
            {
                bReturn = true;
            }
        }
        return bReturn;
    }

    /**
     * The key becomes the template's mode key joined to szKey, e.g. mode key "list" with szKey "3"
     * gives "list_3"; a null szKey leaves the key unchanged.
     */
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey) {
        boolean bReturn = false;
        {
            this.setViewModeKey(szKey);
            this.setModeKey(pUIBaseView.getKey());
            this.cloneAttr(pUIBaseView);
            //创建图片视图
            this.m_pView = new ImageView(EnvironmentTool.getInstance().getActivity());
            this.m_pCurrentView = this.m_pView;

            this.cloneAttr(pUIBaseView);
            {
                if (szKey != null) {
                    this.setKey(pUIBaseView.getModeKey() + "_" + szKey);
                } else {
                    //不处理
                }
                bReturn = true;
            }
        }
        return bReturn;
    }


    /**
     * Builds the ImageView only when isCreateUI is true, and only then auto-starts playback,
     * provided the open-animation flag copied from the template is set.
     */
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey, boolean isCreateUI) {
        boolean bReturn = false;
        {
            this.setViewModeKey(szKey);
            this.setModeKey(pUIBaseView.getKey());
            this.cloneAttr(pUIBaseView);
            if (isCreateUI == true) {
                this.m_pView = new ImageView(EnvironmentTool.getInstance().getActivity());
                this.m_pCurrentView = this.m_pView;

                this.cloneAttr(pUIBaseView);
            }
            {
                if (szKey != null) {
                    this.setKey(pUIBaseView.getModeKey() + "_" + szKey);
                } else {
                    //不处理
                }
                bReturn = true;
            }
            if (isCreateUI == true) {
                if (this.isOpenAnimation() == true) {
                    this.start();
                }
            }
        }
        return bReturn;
    }

    /**
     * Absent keys fall back to org.json defaults. No images gives an empty string, which splits
     * into one empty entry; a loop count of 0 means endless looping; the interval keeps its
     * current value (300 ms unless changed); and scale type 0 maps to CENTER.
     */
    @Override
    public boolean init(JSONObject pJsonObj) {
        boolean bReturn = false;
        if (pJsonObj != null) {
            boolean ret = super.init(pJsonObj);
            if (ret == true) {
                {
                    String bTemp = pJsonObj.optString("frame_animation_images");
                    if (bTemp == null || bTemp.equals("")) {
                        bTemp = "";
                    }
                    this.setImagePath(bTemp);

                    this.setAnimationLoopCount(pJsonObj.optInt("frame_animation_loop"));

                    this.setAnimationSpaceTime(pJsonObj.optInt("frame_animation_space_time", m_iAnimationSpaceTime));

                    this.setScaleType(pJsonObj.optInt("image_scale_type"));

                    // Only an empty string, "false" or "0" turns animation mode off; any other
                    // value, such as "true" or "1", turns it on.
                    bTemp = pJsonObj.optString("is_open_animation");
                    if (bTemp == null || bTemp.isEmpty() == true ||
                            bTemp.equals("false") == true ||
                            bTemp.equals("0") == true
                            ) {
                        this.setOpenAnimation(false); //不使用动画模式
                    } else {
                        this.setOpenAnimation(true); //使用动画模式
                    }

                    bReturn = true;
                }
            }
        }
        return bReturn;
    }
}
