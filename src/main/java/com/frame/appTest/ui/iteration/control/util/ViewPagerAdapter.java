/*
 * Supplies a ViewPager with pages held as UIPageBaseView objects, using each page's View as the
 * key the pager tracks. instantiateItem attaches the view at full size and returns it,
 * isViewFromObject matches by identity, and destroyItem detaches the same view again.
 */
package com.frame.appTest.ui.iteration.control.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.frame.appTest.ui.iteration.control.UIPageBaseView;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {


    private final ArrayList<UIPageBaseView> m_arrChildPageLayers = new ArrayList<UIPageBaseView>();



    public void addChildPageLayer(UIPageBaseView childPageLayer, int index) {
        // index must be from 0 to the current size or ArrayList throws; the notification tells the
        // pager that the count changed.
        this.m_arrChildPageLayers.add(index, childPageLayer);
        this.notifyDataSetChanged();
    }

    public void addChildPageLayer(UIPageBaseView childPageLayer) {
        // Appends the page after the current last one.
        addChildPageLayer(childPageLayer, this.m_arrChildPageLayers.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 将当前页面临时添加到容器 ViewPager 中
        container.addView(this.m_arrChildPageLayers.get(position).getView(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 并且把当前页面返回
        return this.m_arrChildPageLayers.get(position).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 从容器中移除当前页面，所以要强转成 View 对象
        container.removeView((View) object);
    }
    /**
     * 限制 ViewPager 容器的长度
     */
    @Override
    public int getCount() {
        return this.m_arrChildPageLayers.size();}

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return (view == object);
    }
}
