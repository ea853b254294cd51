/*
 * Vertical scroll view whose interception of child touch gestures can be turned off through the
 * ScrollEvnet flag.
 */
package com.frame.appTest.ui.iteration.control.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class  MyScrollView extends ScrollView implements ScrollEvnet
{
    /**
     * Starts true, so the view scrolls normally until setIsCanTouch(false).
     */
    protected boolean  isCanTouch =  true;
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean isCanTouch() {
        return isCanTouch;
    }

    @Override
    public void setIsCanTouch(boolean isCanTouch) {
        this.isCanTouch =  isCanTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When the flag is false this always answers false, so the view never steals a gesture
        // from its children; a drag a child handles stays with that child instead of becoming a
        // vertical scroll.
        if(isCanTouch ==  false)
        {
            return  isCanTouch;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only delegates; dispatch ignores the flag.
        return super.dispatchTouchEvent(ev);
    }
}
