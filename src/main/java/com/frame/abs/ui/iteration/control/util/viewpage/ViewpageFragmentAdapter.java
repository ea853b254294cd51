/*
 * Supplies a ViewPager with fragments from a list of PageItem, in list order, and leaves creating,
 * reusing and tearing down the page fragments to FragmentPagerAdapter. Neither addItem overload
 * notifies the pager, so callers must call notifyDataSetChanged after changing the list.
 */
package com.frame.abs.ui.iteration.control.util.viewpage;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewpageFragmentAdapter extends FragmentPagerAdapter {
    private List<PageItem> pageItemList = new ArrayList<>();
    public ViewpageFragmentAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void addItem(PageItem pageItem)
    {
        if(pageItem!=null)
        {
           pageItemList.add(pageItem);
        }
    }
    /**
     * A null item is skipped; an index below zero or above the size throws from ArrayList.add.
     */
    public void addItem(PageItem pageItem, int iIndex)
    {
        if(pageItem!=null)
        {
            pageItemList.add(iIndex,pageItem);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The PageItem's fragment is returned as is; if none was set, this page gets null.
        PageItem pageItem = pageItemList.get(position);
        return pageItem!=null?pageItem.getFragment():null;
    }

    @Override
    public int getCount() {
        return pageItemList.size();
    }
}
