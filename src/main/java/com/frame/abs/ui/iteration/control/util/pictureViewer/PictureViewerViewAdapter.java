/*
 * Pages through pictures in a ViewPager, each page being the prebuilt PhotoView owned by a
 * PictureViewerItem. Every change to the list goes through notifyDataSetChanged, which decodes
 * each item's image file again and sets it on that item's view before the pager refreshes. Items
 * are looked up and removed by key.
 */
package com.frame.abs.ui.iteration.control.util.pictureViewer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.frame.abs.ui.iteration.control.util.ImageTool;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Iterator;

public class PictureViewerViewAdapter extends PagerAdapter {

    protected ArrayList<PictureViewerItem> itemList = new ArrayList<>();
    public void addItem(PictureViewerItem pictureViewerItem)
    {
        addItem(itemList.size(),pictureViewerItem);
    }
    /**
     * Returns the first item whose key matches, or null when none does.
     */
    public PictureViewerItem getItem(String  itemKey)
    {
        for(PictureViewerItem item:itemList)
        {
            if(item.getItemKey().equals(itemKey))
            {
                return item;
            }
        }
        return null;
    }
    /**
     * An index at or past the end appends: with two items, index 5 puts the new item at position
     * 2. A negative index throws.
     */
    public void addItem(int index, PictureViewerItem pictureViewerItem)
    {
        if(index>=itemList.size())
        {
            itemList.add(pictureViewerItem);
        }else {
            itemList.add(index,pictureViewerItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page object, so an identity comparison is
        // enough.
        return view==object;
    }

    /**
     * POSITION_NONE makes the pager drop its pages on each notification, so removed items are not
     * shown any more.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PictureViewerItem item =  itemList.get(position);
        View view = item.getView();
        if(null == view)
        {
            return null;
        }
        try {
            // The same PhotoView is reused each time its page is built, so it is detached first;
            // -1, -1 is MATCH_PARENT for width and height. Exceptions here are ignored.
            container.removeView(view);
            container.addView(view,-1,-1);
        }catch (Exception e)
        {

        }

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    public void   removeItem(String itemKey)
    {
        Iterator<PictureViewerItem> iterator = itemList.iterator();
        while(iterator.hasNext())
        {
            // Removes every item with this key, not only the first one.
            if(iterator.next().getItemKey().equals(itemKey))
            {
                 iterator.remove();
            }
        }
        notifyDataSetChanged();
    }
    public void   removeAll()
    {
        itemList.clear();
        notifyDataSetChanged();
    }
    @Override
    public void notifyDataSetChanged() {
        // 重新加载每一项的图片
        for(PictureViewerItem pictureViewerItem:itemList)
        {
            PhotoView photoView =  pictureViewerItem.getView();
            // This decode runs for every item on each change, so adding or removing one item
            // re-reads all the image files.
            Bitmap  backgroud = ImageTool.decodeFile( pictureViewerItem.getImagePath());
            Drawable curBitMapDrawble = new BitmapDrawable( photoView.getContext().getResources(), backgroud);
            photoView.setImageDrawable(curBitMapDrawble);
        }
        super.notifyDataSetChanged();
    }
}
