package com.frame.abs.ui.iteration.control.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller whose touch interception can be switched off through ScrollEvnet.
 */
public class MyHorizontalScrollView extends HorizontalScrollView implements ScrollEvnet {
    protected boolean isCanTouch = true ;
    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isCanTouch() {
        return isCanTouch;
    }

    @Override
    public void setIsCanTouch(boolean canTouch) {
        this.isCanTouch =  canTouch ;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //当判定有效时，才能拿到事件
        if(isCanTouch){
            return  super.onInterceptTouchEvent(ev);
        }
        return isCanTouch;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Pure pass-through; interception is governed only by onInterceptTouchEvent.
        return super.dispatchTouchEvent(ev);
    }
}
