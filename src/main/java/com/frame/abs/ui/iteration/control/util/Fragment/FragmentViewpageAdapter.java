/*
 * Feeds a ViewPager with fragments taken from a list of ItemData, each of whose UIBaseView must be
 * a UIFragmentView that owns the page's FragmentView. getItemPosition reports each fragment's
 * current index, so pages can be inserted in the middle. insertData and addData only change the
 * list, so the caller must call notifyDataSetChanged afterwards.
 */
package com.frame.abs.ui.iteration.control.util.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.frame.abs.ui.iteration.control.UIFragmentView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewpageAdapter extends FragmentPagerAdapter {

    List<ItemData>  fragmentList = new ArrayList<>();

    public FragmentViewpageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * A null item is ignored; an index below zero or above the current size throws from
     * ArrayList.add.
     */
    public void insertData(ItemData itemData, int iIndex)
    {
        if(null == itemData)
        {
            return ;
        }
        fragmentList.add(iIndex,itemData);
    }

    public void addData(ItemData itemData)
    {
        if(null == itemData)
        {
            return ;
        }
        fragmentList.add(itemData);
    }

    public ItemData getItemData(int position)
    {
        ItemData fragment = fragmentList.get(position);
        return fragment;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        ItemData itemData = fragmentList.get(position);
        UIFragmentView uiFragmentView = (UIFragmentView)itemData.getUIBaseView();
        FragmentView fragmentView = uiFragmentView.getFragment();
        return fragmentView;
    }

    @Override
    public int getCount() {
        return fragmentList==null?0:fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Keyed by item identity so a page keeps its fragment when items are inserted before it.
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Example: with [A, B], inserting C at 0 gives [C, A, B]; B's fragment is found at i = 2,
        // so the pager moves that page there; a fragment no longer in the list gets POSITION_NONE
        // and is removed.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (((UIFragmentView)fragmentList.get(i).getUIBaseView()).getFragment() == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

}
