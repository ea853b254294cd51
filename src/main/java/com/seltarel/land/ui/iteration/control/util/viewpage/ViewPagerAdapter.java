package com.seltarel.land.ui.iteration.control.util.viewpage;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.seltarel.land.ui.iteration.control.UIBaseView;

import java.util.ArrayList;

/**
 * Pager adapter whose pages are the views of UIBaseView layers. Every change calls
 * notifyDataSetChanged at once.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final ArrayList<UIBaseView> m_arrChildPageLayers = new ArrayList<>();

    /*
        在指定position添加子Page
     */
    public void addChildPageLayer(UIBaseView layer, int index)
    {
        // An index at or past the end appends, while a negative index throws.
        if(index >= m_arrChildPageLayers.size())
        {
            m_arrChildPageLayers.add(layer);
        }else {
            m_arrChildPageLayers.add(index,layer);
        }
        notifyDataSetChanged();
    }

    /*
        在尾部添加子Page
     */
    public void addChildPageLayer(UIBaseView layer)
    {
        addChildPageLayer( layer,m_arrChildPageLayers.size());
    }

    public boolean removeAll() {
        m_arrChildPageLayers.clear();
        notifyDataSetChanged();
        return true;
    }

    /**
     * The index must be inside the list, or ArrayList.remove throws.
     */
    public void  remove(int index){
        m_arrChildPageLayers.remove(index);
        notifyDataSetChanged();
    }

    /**
     * POSITION_NONE makes the pager destroy and rebuild every page on each notification, so
     * inserts and removals show up at once instead of reusing old positions.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layer's view is reused. It is removed from the container first so it is never added
        // twice, and -1, -1 means MATCH_PARENT.
        UIBaseView pUIBaseView =  m_arrChildPageLayers.get(position);
        View view = pUIBaseView.getView();
        if(null == view)
        {
            return null;
        }
        try {
            container.removeView(view);
            container.addView(view,-1,-1);
        }catch (Exception e)
        {

        }
        return view;
    }


    public UIBaseView getChildView(int iPosition)
    {
        return m_arrChildPageLayers.get(iPosition);
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }


    @Override
    public int getCount() {
        return  m_arrChildPageLayers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }


}
