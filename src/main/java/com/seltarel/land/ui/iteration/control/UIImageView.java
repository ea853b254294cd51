/*
 * Shows a single image in a GifView, from a local file path or an online address. setImagePath
 * hands a local path to GifView. setImagePathNow and showImage decode the file themselves into
 * curBitMapDrawble, decoding again only when lastBgImage differs from the current path.
 * setOnlinePath loads a remote image through Picasso. Settings come from JSON keys for the path
 * and scale type, or are copied from another UIImageView; init builds the GifView between two
 * copies. receiveMsg applies the current path again whenever a scroll message arrives.
 */
package com.seltarel.land.ui.iteration.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.GifView;
import com.seltarel.land.ui.iteration.control.util.ImageTool;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

/**
 * 图片基本控件
 *
 *
 */
public class UIImageView extends UIBaseView {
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
     * 居中并完整显示
     */
    public static final ImageView.ScaleType CENTER_INSIDE = ImageView.ScaleType.CENTER_INSIDE;

    /**
     * 图片拉伸类型
     * 1=CENTER(默认)
     * 2=CENTER_DORP
     * 3=FILL_XY
     * 4=CENTER_INSIDE
     */
    protected int m_iScaleType = 1;

    /**
     * 图片文件路径
     */
    protected String m_szImagePath;

    /**
     * 在线图片文件路径
     */
    protected String m_szImageOnlinePath;

    //强制以下面这种对齐模式显示图片
    protected boolean m_bIsCenter = false;
    protected boolean m_bIsTop = false;
    protected boolean m_bIsLeft = false;
    protected boolean m_bIsRight = false;
    protected boolean m_bIsBottom = false;
    /**
     * 当前的图片
     */
    protected BitmapDrawable curBitMapDrawble = null;
    /**
     * 上一次的背景图片
     */
    protected String lastBgImage = null;

    /**
     * 获得在线图片路径
     */
    public String getImageOnlinePath() {
        return m_szImageOnlinePath;
    }

    /**
     * 获得图片路径
     */
    public String getImagePath() {
        return m_szImagePath;
    }

    /**
     * 设置图片在线路径
     *
     * @param imagePath_onLine 图片路径
     */
    public void setOnlinePath(String imagePath_onLine) {
        this.m_szImageOnlinePath = imagePath_onLine;
        // Nothing loads until the view exists. An empty online path leaves the current image as it
        // is, and any exception thrown while starting the Picasso load is ignored.
        if (this.m_pView != null) {

            if (SystemTool.isEmpty(imagePath_onLine)) {
                return;
            }
            try {
                // m_pView is cast to GifView, which the init methods create; Picasso fills it
                // asynchronously after this call returns.
                Picasso.get().load(m_szImageOnlinePath).into(((GifView) m_pView));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Unlike setImagePath, this decodes the file itself on the calling thread and sets the
     * drawable directly; an empty or null path clears the image.
     */
    public void setImagePathNow(String szImagePath) {
        this.m_szImagePath = szImagePath;
        if (m_pView != null) {
            if (szImagePath == null || szImagePath.length() == 0) {
                //将图片清空
                ((GifView) m_pView).setImageDrawable(null);
            } else {
                // A new decode happens when lastBgImage is null or differs from the path;
                // otherwise the drawable decoded earlier is shown again.
                if (lastBgImage == null || !lastBgImage.equals(m_szImagePath)) {
                    Bitmap bitmap = ImageTool.decodeFile(m_szImagePath);
                    curBitMapDrawble = new BitmapDrawable(m_pCurrentView.getContext().getResources(), bitmap);
                }
                if (curBitMapDrawble == null) {
                    return;
                }
                //重新设置图片
                ((GifView) m_pView).setImageDrawable(curBitMapDrawble);
                lastBgImage = m_szBgImage;
            }
        }
    }

    /**
     * 设置图片路径
     *
     * @param szImagePath 图片路径
     */
    public void setImagePath(String szImagePath) {
        this.m_szImagePath = szImagePath;
        if (m_pView != null) {
            ((GifView) m_pView).setImagePath(szImagePath);
            lastBgImage = m_szBgImage;
        }
    }

    public void setShowMode(int val) {
        super.setShowMode(val);
    }

    protected boolean showImage() {
        //不在可视区域不进行渲染
        if (!isInSeeView() && getHeight() != -2 && getWidth() != -2) {
            return false;
        }
        if (lastBgImage == null || !lastBgImage.equals(m_szImagePath)) {
            Bitmap bitmap = ImageTool.decodeFile(m_szImagePath);
            curBitMapDrawble = new BitmapDrawable(m_pCurrentView.getContext().getResources(), bitmap);
        }
        if (curBitMapDrawble != null) {
            //重新设置图片
            ((GifView) m_pView).setImageDrawable(curBitMapDrawble);
            lastBgImage = m_szBgImage;
        }
        // true is returned once rendering was attempted, even if no drawable was available.
        return true;
    }

    /**
     * 获得图片拉伸类型
     * <p>
     * 1=CENTER(默认)
     * 2=CENTER_DORP
     * 3=FILL_XY
     * 4=CENTER_INSIDE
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
     * 4=CENTER_INSIDE
     *
     * @param iScaleType
     */
    public void setScaleType(int iScaleType) {
        // Values outside 2 to 4 show as CENTER, but the raw number is stored, so a missing JSON
        // value is kept as 0.
        ImageView.ScaleType scaleType = TYPE_CENTER;
        if (iScaleType == 2) {
            scaleType = TYPE_CENTER_DORP;
        } else if (iScaleType == 3) {
            scaleType = TYPE_FILL_XY;
        } else if (iScaleType == 4) {
            scaleType = CENTER_INSIDE;
        }
        this.m_iScaleType = iScaleType;
        if (m_pView != null)
            ((GifView) m_pView).setScaleType(scaleType);
    }

    public boolean updatePageAttr(UIBaseView page) {
        if (page == null) {
            return false;
        }
        // The cast requires page to be a UIImageView. The own fields are set first and the base
        // class last, the reverse of the order UIFrameAnimation uses.
        UIImageView image = (UIImageView) page;
        setScaleType(image.getScaleType());
        setImagePath(image.getImagePath());
        // The online path is applied after the local one, so once a view exists the Picasso result
        // can replace the local image.
        setOnlinePath(image.getImageOnlinePath());
        super.updatePageAttr(page);

        return true;
    }

    public boolean cloneAttr(UIBaseView page) {
        if (page == null) {
            return false;
        }
        UIImageView image = (UIImageView) page;
        setScaleType(image.getScaleType());
        setImagePath(image.getImagePath());
        setOnlinePath(image.getImageOnlinePath());
        super.cloneAttr(page);

        return true;
    }

    @Override
    public boolean delete() {
        return super.delete();
    }

    public boolean init(UIBaseView page) {
        setModeKey(page.getKey());

        // The first copy only stores values because no view exists yet; the second, after the
        // GifView is created, pushes the path and scale type into it.
        cloneAttr(page);

        Context context = EnvironmentTool.getInstance().getApplicationContext();
        m_pView = new GifView(context);
        m_pCurrentView = m_pView;
        cloneAttr(page);
        return true;
    }

    public boolean init(UIBaseView page, String viewModeKey) {
        setViewModeKey(viewModeKey);
        setModeKey(page.getKey());

        cloneAttr(page);

        Context context = EnvironmentTool.getInstance().getApplicationContext();
        m_pView = new GifView(context);
        m_pCurrentView = m_pView;
        cloneAttr(page);
        if (viewModeKey != null) {
            // The key joins the page's mode key and viewModeKey with an underscore.
            setKey(page.getModeKey() + "_" + viewModeKey);
        }
        return true;
    }

    //接受消息接口
    public boolean receiveMsg(String msgKey, String msg, Object param) {
        // msg must be non-null. A scroll message makes GifView apply the current path again, and
        // the method always returns false.
        if (msg.equals("scrollViewScrollMsg")) {
            //滚动时重新设置图片
            setImagePath(getImagePath());

        }

        return false;
    }

    @Override
    public boolean init(UIBaseView page, String viewModeKey, boolean createView) {
        setViewModeKey(viewModeKey);
        setModeKey(page.getKey());

        cloneAttr(page);
        // When createView is false, no GifView is built and the setters only store values.
        if (createView) {
            Context context = EnvironmentTool.getInstance().getApplicationContext();
            m_pView = new GifView(context);
            m_pCurrentView = m_pView;
            cloneAttr(page);
        }
        if (viewModeKey != null) {
            setKey(page.getModeKey() + "_" + viewModeKey);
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
        // optString gives an empty string for a missing key, so setImagePath gets "" instead of
        // null.
        String szImagePath = obj.optString("path_image");
        if (szImagePath == null || szImagePath.equals("")) {
            szImagePath = "";
        }
        setImagePath(szImagePath);
        // A missing scale key gives 0, which shows as CENTER; the online path is not read from
        // JSON.
        setScaleType(obj.optInt("image_scale_type"));
        return true;
    }

}
