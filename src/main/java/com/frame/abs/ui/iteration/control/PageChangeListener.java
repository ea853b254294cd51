/*
 * Sends a page-change message only when the UIViewPager has really moved to a new item, then
 * records that item in the owner. The scroll callbacks do nothing.
 */
package com.frame.abs.ui.iteration.control;

import androidx.viewpager.widget.ViewPager;

import com.frame.abs.ui.iteration.control.util.UIViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final UIPageBaseView owner;
    final UIPageBaseView pageView;

    PageChangeListener(UIPageBaseView owner, UIPageBaseView pageView) {
        this.owner = owner;
        this.pageView = pageView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        int currentItem = ((UIViewPager) owner.m_pCurrentView).getCurrentItem();
        // The pager's own current item is compared with lastSelectPage, not the callback's
        // position. Selecting the page already recorded sends nothing.
        if(owner.lastSelectPage != currentItem) {

            owner.m_pMessageManager.sendMessage(
                    "PAGE_CHANGE_MSG", owner.getModeKey(), "Page", owner);

            pageView.sendPageChangeScrollMsg();
            owner.lastSelectPage = currentItem;
        }

    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
