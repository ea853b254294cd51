/*
 * Wraps an Android ImageView as a control whose picture comes from an image file path and whose
 * scaling comes from an integer code. Both setters always store the value and push it to the
 * ImageView only once the view exists. Values come from JSON keys "path_image" and
 * "image_scale_type", or are copied from another UIImageView through cloneAttr and updatePageAttr.
 * The init overloads copy attributes, create the ImageView and then copy again, so the stored
 * values reach the new view.
 */
package com.frame.appTest.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.frame.appTest.frame.iteration.tools.EnvironmentTool;
import com.frame.appTest.ui.iteration.control.util.ImageTool;

import org.json.JSONObject;

public class UIImageView extends UIBaseView {

    public static final ImageView.ScaleType TYPE_CENTER = ImageView.ScaleType.CENTER;
    public static final ImageView.ScaleType TYPE_CENTER_DORP = ImageView.ScaleType.CENTER_CROP;
    public static final ImageView.ScaleType TYPE_FILL_XY = ImageView.ScaleType.FIT_XY;
    protected String m_szImagePath = null;
    /**
     * Integer scale code as given to setScaleType: 2 maps to centre-crop, 3 to fit-XY, and any
     * other value, including this default 1, to plain centre.
     */
    protected int m_iScaleType=1;
    protected boolean m_bIsCenter = false;
    protected boolean m_bIsTop = false;
    protected boolean m_bIsLeft = false;
    protected boolean m_bIsRight = false;
    protected boolean m_bIsBottom = false;
    public UIImageView() {
        super();
    }

    public String getImagePath() {
        return m_szImagePath;
    }

    /**
     * The path is stored even when no view exists yet, so a later cloneAttr can apply it; a null
     * or empty path clears the drawable instead of decoding.
     */
    public void setImagePath(String szImagePath) {
        m_szImagePath = szImagePath;
        if(m_pView!=null)
        {
            if (null!=m_szImagePath&& !m_szImagePath.isEmpty())
            {
                Bitmap bitmap = ImageTool.decodeFile(m_szImagePath);
                if(bitmap!=null)
                {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // scale relative to a 1080px wide reference screen
                    float max = EnvironmentTool.getInstance().getScreenWidth();
                    // Bitmaps are scaled by screen width over 1080; on a 720 px wide screen scale
                    // is about 0.667, so a 300x150 file becomes 200x100, with each size cut to an
                    // int.
                    float scale = max/1080;
                    if(bitmap!=null)
                        bitmap = Bitmap.createScaledBitmap(bitmap,(int)(scale*bitmap.getWidth()),
                                (int)(scale*bitmap.getHeight()),true);
                }
                // Resources come from m_pCurrentView, which every init overload that builds the
                // ImageView sets to the same view as m_pView.
                BitmapDrawable icon = new BitmapDrawable(m_pCurrentView.getContext().getResources(), bitmap);
                ((ImageView)m_pView).setImageDrawable(icon);
            }
            else
            {
                ((ImageView)m_pView).setImageDrawable(null);
            }
        }
    }


    public int getScaleType() {
        return m_iScaleType;
    }

    /**
     * The raw code is stored even when it is not 2 or 3, so getScaleType hands back exactly what
     * was set while the view shows centre.
     */
    public void setScaleType(int iScaleType) {
        ImageView.ScaleType type = TYPE_CENTER;
        if(iScaleType==2)
        {
            type = TYPE_CENTER_DORP;
        }
        else if(iScaleType==3)
        {
            type = TYPE_FILL_XY;
        }
        m_iScaleType = iScaleType;
        if(m_pView!=null)
        {
            ((ImageView)m_pView).setScaleType(type);
        }
    }

    @Override
    public boolean updatePageAttr(UIBaseView baseView) {
        if(baseView==null)
            return  false;
        // The cast requires the source to be a UIImageView; scale type is applied before the
        // image, then the base class copies its own attributes.
        UIImageView src = (UIImageView)baseView;
        setScaleType(src.getScaleType());
        setImagePath(src.getImagePath());
        super.updatePageAttr(baseView);
        return true;
    }

    @Override
    public boolean cloneAttr(UIBaseView baseView) {
        if(baseView==null)
            return  false;
        UIImageView src = (UIImageView)baseView;
        setScaleType(src.getScaleType());
        setImagePath(src.getImagePath());
        super.cloneAttr(baseView);
        return true;
    }

    @Override
    public boolean delete() {
        return super.delete();
    }

    @Override
    public boolean init(UIBaseView baseView) {
        setModeKey(baseView.getKey());
        // The first copy stores the source's values on fields; the second, after the ImageView
        // exists, is the one that sets scale type and image on the view.
        cloneAttr(baseView);
        m_pView = new ImageView(EnvironmentTool.getInstance().getActivity());
        m_pCurrentView = m_pView;
        cloneAttr(baseView);
        return  true;
    }

    @Override
    public boolean init(UIBaseView baseView, String szViewModeKey) {
        setViewModeKey(szViewModeKey);
        setModeKey(baseView.getKey());
        cloneAttr(baseView);
        m_pView = new ImageView(EnvironmentTool.getInstance().getActivity());
        m_pCurrentView = m_pView;
        cloneAttr(baseView);
        if(szViewModeKey!=null)
        {
            // The key joins the source's mode key and the view mode key with an underscore, so
            // "card" and "item3" give "card_item3".
            setKey(baseView.getModeKey()+"_"+szViewModeKey);
        }
        return true;
    }

    @Override
    public boolean init(UIBaseView baseView, String szViewModeKey, boolean bCreateView) {
        setViewModeKey(szViewModeKey);
        setModeKey(baseView.getKey());
        cloneAttr(baseView);
        // With bCreateView false only the attributes are copied and no ImageView is built, so the
        // setters store values without touching a view.
        if(bCreateView)
        {
            m_pView = new ImageView(EnvironmentTool.getInstance().getActivity());
            m_pCurrentView = m_pView;
            cloneAttr(baseView);
        }
        if(szViewModeKey!=null)
        {
            setKey(baseView.getModeKey()+"_"+szViewModeKey);
        }
        return true;
    }

    @Override
    public boolean init(JSONObject jViewJson) {
        if(jViewJson==null)
        {
            return false;
        }
        if(!super.init(jViewJson))
        {
            return false;
        }
        String modelPath = jViewJson.optString("path_image");
        // optString gives "" for a missing key, so a view with no "path_image" ends up with its
        // drawable cleared once the view exists.
        if(modelPath==null || modelPath.equals(""))
        {
            modelPath = "";
        }
        setImagePath(modelPath);
        // A missing "image_scale_type" reads as 0, which setScaleType maps to centre.
        int iScaleType = jViewJson.optInt("image_scale_type");
        setScaleType(iScaleType);
        return true;
    }
}
