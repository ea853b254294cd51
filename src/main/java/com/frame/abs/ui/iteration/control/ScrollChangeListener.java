/*
 * Passes scroll changes of a MyScrollView on to its owning UIPageBaseView. Each change first
 * triggers the owner's scroll dispatch. Then the owner's scorllListener, if one is set, is told
 * when the view reaches the bottom, or else the top.
 */
package com.frame.abs.ui.iteration.control;

import android.view.View;

import com.frame.abs.ui.iteration.control.util.MyScrollView;

class ScrollChangeListener implements View.OnScrollChangeListener {
    final UIPageBaseView owner;

   ScrollChangeListener(UIPageBaseView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        owner.dispatchScorllMsg();
        //无法继续向下滚动
        if(!((MyScrollView) v).canScrollVertically(1)){
            //底部

            if(owner.scorllListener != null){
                owner.scorllListener.scrollToButton();
            }

        }else if(!((MyScrollView) v).canScrollVertically(-1)){
            //滚动到顶部
            if(owner.scorllListener != null){
                // Only reached while downward scrolling is still possible, so a view too short to
                // scroll reports bottom, never top.
                owner.scorllListener.scorllToTop();
            }
        }

        if(owner.scorllListener != null){
        }
    }
}
