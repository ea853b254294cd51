/*
 * Horizontal scroll view whose interception of touch gestures can be switched off through the
 * ScrollEvnet flag.
 */
package com.frame.appTest.ui.iteration.control.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class  MyHorizontalScrollView  extends  HorizontalScrollView implements ScrollEvnet
{
    /**
     * true by default, so the view acts like a plain HorizontalScrollView until
     * setIsCanTouch(false) is called.
     */
    protected boolean  isCanTouch =  true;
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
    public void setIsCanTouch(boolean isCanTouch) {
        this.isCanTouch =  isCanTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // With the flag off this returns false, so the view never takes a gesture over from its
        // children: a drag that starts on a child that handles touches stays with that child and
        // does not turn into a horizontal scroll.
        if(isCanTouch ==  false)
        {
            return  isCanTouch;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Plain delegation; the flag has no effect on dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
