/*
 * Shows one image in a GifView, from either of two sources. A local file path is handed to
 * GifView.setImagePath, and an online URL is loaded by Picasso with a CircleTransform built from
 * the top-left corner radius. cloneAttr and updatePageAttr copy scale type, local path and online
 * path from a template control before the base-class attributes, and the init overloads create the
 * GifView between two cloneAttr passes so the second pass reaches the new view. setImagePathNow
 * and showImage decode the file themselves and keep the drawable in curBitMapDrawble for reuse.
 */
package com.frame.abs.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.CircleTransform;
import com.frame.abs.ui.iteration.control.util.GifView;
import com.frame.abs.ui.iteration.control.util.ImageTool;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class UIImageView extends UIBaseView {
    public static final ImageView.ScaleType TYPE_CENTER = ImageView.ScaleType.CENTER; // 居中，不会拉伸或者缩放。
    public static final ImageView.ScaleType TYPE_CENTER_DORP = ImageView.ScaleType.CENTER_CROP;
    public static final ImageView.ScaleType TYPE_FILL_XY = ImageView.ScaleType.FIT_XY;
    public static final ImageView.ScaleType CENTER_INSIDE = ImageView.ScaleType.CENTER_INSIDE;

    /**
     * URL loaded through Picasso; it is stored even when no view exists, so cloneAttr and
     * updatePageAttr can copy it.
     */
    protected String m_szImageOnlinePath;
    protected String m_szImagePath;
    protected int m_iScaleType = 1;
    protected boolean m_bIsCenter = false;
    protected boolean m_bIsTop = false;
    protected boolean m_bIsLeft = false;
    protected boolean m_bIsRight = false;
    protected boolean m_bIsBottom = false;

    /**
     * Only stores the URL when there is no view or the URL is empty. Otherwise Picasso loads it
     * without the fade-in, rounds it with the top-left radius and sets it on the GifView.
     */
    public void setOnlinePath(String onlinePath) {
        m_szImageOnlinePath = onlinePath;
        if (m_pView != null && !SystemTool.isEmpty(onlinePath)) {
            Picasso.get().load(onlinePath)
                    .noFade()
                    .transform(new CircleTransform(m_iRadiuLeftTop))
                    .into((GifView) m_pView);
        }
    }

    /**
     * With neither a URL nor an error drawable, nothing is shown. An empty URL with an error
     * drawable sets that drawable at once; a non-empty URL goes through Picasso, which falls back
     * to the error drawable if loading fails.
     */
    public void setOnlinePath(Drawable errorImage, String onlinePath) {
        m_szImageOnlinePath = onlinePath;
        if (m_pView != null && !(SystemTool.isEmpty(onlinePath) && errorImage == null)) {
            if (SystemTool.isEmpty(onlinePath)) {
                ((GifView) m_pView).setImageDrawable(errorImage);
                return;
            }
            Picasso.get().load(onlinePath)
                    .noFade()
                    .error(errorImage)
                    .transform(new CircleTransform(m_iRadiuLeftTop))
                    .into((GifView) m_pView);
        }
    }

    public String getImageOnlinePath() {
        return m_szImageOnlinePath;
    }

    public String getImagePath() {
        return m_szImagePath;
    }

    /**
     * Synchronous variant: a null or empty path clears the image, otherwise the file is decoded on
     * the calling thread. Decoding is skipped, and the cached drawable reused, when lastBgImage
     * equals the current path.
     */
    public void setImagePathNow(String szImagePath) {
        this.m_szImagePath = szImagePath;
        if (this.m_pView != null) {
            if (szImagePath == null || szImagePath.length() == 0) {
                ((GifView) this.m_pView).setImageDrawable(null);
                return;
            } else {
                if (this.lastBgImage == null ||
                        this.lastBgImage.equals(this.m_szImagePath) == false) {
                    Bitmap backgroud = ImageTool.decodeFile(this.m_szImagePath);
                    // The BitmapDrawable is created even if the decoded bitmap is null, so the
                    // null check below only matters when no drawable was ever built.
                    curBitMapDrawble = new BitmapDrawable(this.m_pCurrentView.getContext().getResources(), backgroud);
                }
                if (curBitMapDrawble != null) {
                    ((GifView) this.m_pView).setImageDrawable(curBitMapDrawble);
                    this.lastBgImage = this.m_szBgImage;
                }
            }
        }
    }

    /**
     * Leaves loading and corner rounding to GifView; with no view, only the field changes.
     */
    public void setImagePath(String szImagePath) {
        this.m_szImagePath = szImagePath;
        if (this.m_pView != null) {
            ((GifView) this.m_pView).setImagePath(szImagePath, this.m_iRadiuLeftTop);
            this.lastBgImage = this.m_szBgImage;
        }
    }

    @Override
    public void setShowMode(int iShowMode) {
        super.setShowMode(iShowMode);
    }

    protected BitmapDrawable curBitMapDrawble = null;
    protected String lastBgImage = null;

    /**
     * Shows the image only when the control is in the visible area or either dimension is
     * WRAP_CONTENT (-2). Returns true in that case even if no drawable could be set, and false
     * when display was skipped.
     */
    protected boolean showImage() {
        boolean bReturn = false;
        {
            if (this.isInSeeView() == true ||
                    this.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT ||
                    this.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (this.lastBgImage == null ||
                        this.lastBgImage.equals(this.m_szImagePath) == false) {
                    Bitmap backgroud = ImageTool.decodeFile(this.m_szImagePath);
                    curBitMapDrawble = new BitmapDrawable(this.m_pCurrentView.getContext().getResources(), backgroud);
                }

                if (curBitMapDrawble != null) {
                    ((GifView) this.m_pView).setImageDrawable(curBitMapDrawble);
                    this.lastBgImage = this.m_szBgImage;
                }

                bReturn = true;
            }
        }
        return bReturn;
    }

    ////////////////////////////////////////////////////////////////
    public int getScaleType() {
        return this.m_iScaleType;
    }

    /**
     * Maps 2 to CENTER_CROP, 3 to FIT_XY, 4 to CENTER_INSIDE and anything else to CENTER; the raw
     * int is stored so it can be copied to other controls.
     */
    public void setScaleType(int iScaleType) {
        ImageView.ScaleType eScaleType = TYPE_CENTER;
        if (iScaleType == 2) {
            eScaleType = TYPE_CENTER_DORP;
        } else {
            if (iScaleType == 3) {
                eScaleType = TYPE_FILL_XY;
            } else if (iScaleType == 4) {
                eScaleType = CENTER_INSIDE;
            }
        }
        this.m_iScaleType = iScaleType;

        if (this.m_pView != null) {
            ((GifView) this.m_pView).setScaleType(eScaleType);
        }
    }

    /**
     * Casts the source to UIImageView, so another subtype throws ClassCastException. This
     * control's own fields are applied before super.updatePageAttr, and the Picasso request for
     * the online path is issued after the local path is applied.
     */
    @Override
    public boolean updatePageAttr(UIBaseView pBaseConfig) {
        boolean bReturn = false;
        if (pBaseConfig == null) {
            bReturn = false;
        } else
        {
            UIImageView pUIImageView = (UIImageView) pBaseConfig;
            this.setScaleType(pUIImageView.getScaleType());
            this.setImagePath(pUIImageView.getImagePath());
            this.setOnlinePath(pUIImageView.getImageOnlinePath());

            super.updatePageAttr(pBaseConfig);

            bReturn = true;
        }
        return bReturn;
    }

    /**
     * Same order as updatePageAttr, but finishing with super.cloneAttr; on the first init pass,
     * before the GifView exists, the three setters only store values.
     */
    @Override
    public boolean cloneAttr(UIBaseView pBaseConfig) {
        boolean bReturn = false;
        if (pBaseConfig == null) {
            bReturn = false;
        } else
        {
            UIImageView pUIImageView = (UIImageView) pBaseConfig;
            this.setScaleType(pUIImageView.getScaleType());
            this.setImagePath(pUIImageView.getImagePath());
            this.setOnlinePath(pUIImageView.getImageOnlinePath());
            super.cloneAttr(pBaseConfig);

            bReturn = true;
        }
        return bReturn;
    }

    @Override
    public boolean delete() {
        return super.delete();
    }

    public UIImageView(){

    }

    @Override
    public boolean init(UIBaseView pUIBaseView) {
        boolean bReturn = false;
        {
            this.setModeKey(pUIBaseView.getKey());
            this.cloneAttr(pUIBaseView);
            //创建图片视图
            this.m_pView = new GifView (EnvironmentTool.getInstance().getActivity());
            this.m_pCurrentView = this.m_pView;
            this.cloneAttr(pUIBaseView);
            {
                bReturn = true;
            }
        }
        return bReturn;
    }

    /**
     * The key becomes the template's mode key plus "_" plus szKey, e.g. "icon" and "2" give
     * "icon_2"; a null szKey leaves the key unchanged.
     */
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey) {
        boolean bReturn = false;
        {
            this.setViewModeKey(szKey);
            this.setModeKey(pUIBaseView.getKey());
            this.cloneAttr(pUIBaseView);
            //创建图片视图
            this.m_pView = new GifView (EnvironmentTool.getInstance().getActivity());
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
     * On a scroll message the current local path is applied again so GifView reloads it; the
     * result is always false, whatever the message.
     */
    @Override
    public boolean receiveMsg(String id, String msg,
                              Object parameter) {
        if(msg.equals("scrollViewScrollMsg")){
            this.setImagePath(this.getImagePath());
        }
        return false;
    }

    /**
     * Unlike the other two overloads, this one calls pageComplete once the key is set; the GifView
     * is built only when isCreateUI is true.
     */
    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey, boolean isCreateUI) {
        boolean bReturn = false;
        {
            this.setViewModeKey(szKey);
            this.setModeKey(pUIBaseView.getKey());
            this.cloneAttr(pUIBaseView);
            if (isCreateUI == true) {
                this.m_pView = new GifView (EnvironmentTool.getInstance().getActivity());
                this.m_pCurrentView = this.m_pView;

                this.cloneAttr(pUIBaseView);
            }
            {
                if (szKey != null) {
                    this.setKey(pUIBaseView.getModeKey() + "_" + szKey);
                } else {
                    //不处理
                }
                this.pageComplete();
                bReturn = true;
            }
        }
        return bReturn;
    }

    /**
     * An absent path_image gives an empty path, and an absent image_scale_type gives 0, which maps
     * to CENTER; the online path is not read from JSON here.
     */
    @Override
    public boolean init(JSONObject pJsonObj) {
        boolean bReturn = false;
        if (pJsonObj != null)
        {
            boolean ret = super.init(pJsonObj);
            if (ret == true) {
                {
                    String bTemp = pJsonObj.optString("path_image");
                    if (bTemp == null || bTemp.equals("") == true) {
                        bTemp = "";
                    }
                    this.setImagePath(bTemp);

                    this.setScaleType(pJsonObj.optInt("image_scale_type"));

                    bReturn = true;
                }
            }
        }
        return bReturn;
    }
}
