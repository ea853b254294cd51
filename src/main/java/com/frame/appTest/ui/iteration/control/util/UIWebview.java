/*
 * WebView that reports scroll changes and basic touch phases to optional listeners and keeps
 * normal WebView behaviour. Scroll offsets go to OnScrollChangeListener after the superclass has
 * handled them; touches go to OnTouchScreenListener before the superclass sees them.
 */
package com.frame.appTest.ui.iteration.control.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class UIWebview extends WebView
{
    private OnScrollChangeListener onScrollChangeListener;
    public  UIWebview(Context context) {
        super(context);
    }

    public  UIWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public  UIWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null)
        {
            // Passes the new and old horizontal and vertical offsets in pixels; nothing is sent
            // when no listener is set.
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener)
    {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public OnScrollChangeListener getOnScrollChangeListener() {
        return onScrollChangeListener;
    }

    /**
     * A listener type of this class, separate from the platform's View.OnScrollChangeListener,
     * with the WebView as the source argument.
     */
    public interface OnScrollChangeListener {
        void onScrollChange(WebView view, int l, int t, int oldl, int oldt);
    }

    private OnTouchScreenListener onTouchScreenListener;

    /**
     * 监听按下、抬起、移动触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared whole, so only single-pointer down, move and up reach the
        // listener; ACTION_CANCEL and secondary-pointer events do not.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(onTouchScreenListener != null){
                onTouchScreenListener.onMouseDown();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(onTouchScreenListener != null){
                onTouchScreenListener.onMouseUp();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if(onTouchScreenListener != null){
                onTouchScreenListener.onMouseMove();
            }
        }
        // The event is always passed on, so the listener only observes touches and cannot consume
        // them.
        return super.onTouchEvent(event);
    }

    public void setOnTouchScreenListener(OnTouchScreenListener onTouchScreenListener)
    {
        this.onTouchScreenListener = onTouchScreenListener;
    }

    public interface OnTouchScreenListener {
        void onMouseDown();
        void onMouseMove();
        void onMouseUp();

    }

}
