/*
 * Shows a swipeable gallery: each added image file is decoded into a zoomable photo view and
 * placed as a page of a ViewPager through an adapter. init must run with isCreateUI true before
 * images are added, because the pager, the adapter and the page listener are only built there.
 * ImageList keeps the added paths so setShowIndex can bound the requested page, while the adapter
 * holds the page items themselves. Page changes are reported as PAGE_CHANGE_MSG messages, and
 * tapping any image goes back one page through the UI manager.
 */
package com.frame.abs.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ImageTool;
import com.frame.abs.ui.iteration.control.util.pictureViewer.PictureViewerItem;
import com.frame.abs.ui.iteration.control.util.pictureViewer.PictureViewerViewAdapter;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class PictureViewerView extends UIBaseView
{
    protected  ViewPager viewPage = null;
    protected PictureViewerViewAdapter adapterObj = null;
    protected ArrayList<String> ImageList = new ArrayList<>();
    /**
     * Starts at -1, which matches no page, so the first selection always sends a message.
     */
    protected int lastSelectPage = -1;

    @Override
    public boolean init(UIBaseView pUIBaseView, String szKey, boolean isCreateUI){
        setViewModeKey(szKey);
        setModeKey(pUIBaseView.getKey());
        cloneAttr(pUIBaseView);
        if(isCreateUI == true) {
            creatViewPage();
            creatAdapter();
            setOnListener();
            // Copies the attributes again now that m_pView points at the new pager.
            cloneAttr(pUIBaseView);
        }
        if(szKey != null)
        {
            // Example: parent mode key "gallery" and szKey "2" give the key "gallery_2".
            setKey(pUIBaseView.getModeKey() + "_" + szKey);
        }
        return true;
    }

    protected void  creatViewPage(){
        m_pView = new ViewPager(EnvironmentTool.getInstance().getApplicationContext());
        m_pCurrentView = m_pView;
        viewPage = (ViewPager)m_pView;
    }

    protected void creatAdapter()
    {
        adapterObj = new PictureViewerViewAdapter();
        viewPage.setAdapter(adapterObj);
    }

    protected void setOnListener(){
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Compares the pager's current item with the last reported one, so a page that is
                // selected again is not announced a second time.
                int currentPage = viewPage.getCurrentItem();
                if(lastSelectPage != currentPage){
                    m_pMessageManager.sendMessage("PAGE_CHANGE_MSG", getModeKey(),"Page",PictureViewerView.this);
                    lastSelectPage = currentPage;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected  PictureViewerItem creatItemObj(String itemKey, String path){
        PictureViewerItem p = new PictureViewerItem();
        Bitmap backgroud = ImageTool.decodeFile(path);
        // Uses the context of m_pCurrentView, so the pager must already exist.
        Drawable curBitMapDrawble = new BitmapDrawable(m_pCurrentView.getContext().getResources(), backgroud);
        PhotoView photoView = new PhotoView(EnvironmentTool.getInstance().getActivity());
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                // A tap on any image leaves the viewer by going back one page.
                uiManager.backPage();
            }
        } );
        photoView.setImageDrawable(curBitMapDrawble);
        photoView.setBackgroundColor(0xFF000000);
        p.setView(photoView);
        p.setItemKey(itemKey);
        p.setImagePath(path);
        return p;
    }

    public void addImage(String path,String itemKey){

        // addImage itself does not call update().
        ImageList.add(path);
        PictureViewerItem p = creatItemObj(itemKey,path);
        addItemObj(p);
    }

    protected void addItemObj(PictureViewerItem p){
        adapterObj.addItem(p);
    }

    protected PictureViewerItem getItemObj(String itemKey){
       return  adapterObj.getItem(itemKey);
    }

    protected void deleteImage(String itemKey){
         adapterObj.removeItem(itemKey);
         update();
    }

    public void clearList(){
        ImageList.clear();
        adapterObj.removeAll();
        update();
    }

    public void update(){
        if(adapterObj != null)
        adapterObj.notifyDataSetChanged();
    }

    public void setShowIndex(int index)
    {
        int nShowIndex = index;
        // Only the upper bound is clamped: with three images, index 5 becomes 2. A negative index
        // is passed on unchanged, and on an empty list any index becomes -1.
        if(index >= ImageList.size() )
        {
            nShowIndex = ImageList.size() - 1;

        }
        viewPage.setCurrentItem(nShowIndex);
    }
}
