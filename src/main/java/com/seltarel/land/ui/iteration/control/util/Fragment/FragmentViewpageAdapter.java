/*
 * Supplies ViewPager pages from a list of ItemData; each item's UI view must be a UIFragmentView,
 * and its fragment becomes the page.
 */
package com.seltarel.land.ui.iteration.control.util.Fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seltarel.land.ui.iteration.control.UIFragmentView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment容器
 */
public class FragmentViewpageAdapter extends FragmentPagerAdapter {

    List<ItemData> fragmentList = new ArrayList<ItemData>();

    public FragmentViewpageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * Null data is ignored; position must be between 0 and the current size, or ArrayList.add
     * throws IndexOutOfBoundsException.
     */
    public void insertData(ItemData data, int position) {
        if (null == data) {
            return;
        }
        fragmentList.add(position, data);
    }

    public void addData(ItemData data) {
        if (null == data) {
            return;
        }
        fragmentList.add(data);
    }

    public ItemData getItemData(int pos) {
        return fragmentList.get(pos);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Throws ClassCastException if the item's view is not a UIFragmentView.
        return ((UIFragmentView)fragmentList.get(position).getUIBaseView()).getFragment();
    }

    @Override
    public int getCount() {
        return null == fragmentList ? 0 : fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // Keyed by item identity so a page keeps its fragment when items are inserted before it.
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Linear search by fragment identity; returning POSITION_NONE for a fragment no longer in
        // the list tells the pager to remove that page on notifyDataSetChanged.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (((UIFragmentView)fragmentList.get(i).getUIBaseView()).getFragment() == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }
}
