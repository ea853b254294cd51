package com.frame.abs.ui.iteration.control.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that reports scroll changes and touch phases to optional listeners.
 */
public class UIWebview extends WebView {
    public UIWebview(Context context) {
        super(context);
    }

    public UIWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the listener sees the scroll already applied.
        super.onScrollChanged(l, t, oldl, oldt);
        if(onScrollChangeListener!=null){
            onScrollChangeListener.onScrollChange(this,l,t,oldl,oldt);
        }
    }
    /**
     * A separate interface from View.OnScrollChangeListener, set only through this class.
     */
    public interface OnScrollChangeListener{
        public void onScrollChange(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
    private OnScrollChangeListener onScrollChangeListener;
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener){
        this.onScrollChangeListener =onScrollChangeListener;
    }

    public OnScrollChangeListener getOnScrollChangeListener() {
        return onScrollChangeListener;
    }


    /**
     * Down, up and move map to touch ACTION_DOWN, ACTION_UP and ACTION_MOVE.
     */
    public interface OnTouchScreenListener{
        void onMouseDown();
        void onMouseUp();
        void onMouseMove();
    }

    private OnTouchScreenListener onTouchScreenListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so pointer-down and pointer-up events of extra fingers
        // are not reported.
        if(event.getAction()==MotionEvent.ACTION_DOWN&&onTouchScreenListener!=null){
            onTouchScreenListener.onMouseDown();
        }

        if(event.getAction()==MotionEvent.ACTION_UP&&onTouchScreenListener!=null ){
            onTouchScreenListener.onMouseUp();
        }

        if(event.getAction()==MotionEvent.ACTION_MOVE&&onTouchScreenListener!=null ){
            onTouchScreenListener.onMouseMove();
        }

        // Listeners only observe; the WebView still handles every event.
        return super.onTouchEvent(event);
    }

    public void setOnTouchScreenListener(OnTouchScreenListener onTouchScreenListener){
        this.onTouchScreenListener=onTouchScreenListener;
    }
}
