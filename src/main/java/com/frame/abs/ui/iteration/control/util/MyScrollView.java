package com.frame.abs.ui.iteration.control.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Nested vertical scroller whose touch interception can be switched off through ScrollEvnet.
 */
public class MyScrollView extends NestedScrollView implements ScrollEvnet {

    protected boolean isCanTouch = true ;
    public MyScrollView(@NonNull Context context) {
        super(context);
    }

    public MyScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

        return super.dispatchTouchEvent(ev);
    }
}
