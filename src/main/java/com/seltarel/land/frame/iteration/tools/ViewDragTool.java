/*
 * Lets the user drag one view by touching another. Touches on dargView drive the drag, and each
 * move places moveView so the touch keeps the offset it had inside the view when first grabbed.
 * down records that offset, move repositions the view and remembers the last raw position, and up
 * runs one final move with reset.
 */
package com.seltarel.land.frame.iteration.tools;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

public class ViewDragTool extends ToolsObjectBase {
    private float downX;
    private float downY;
    private float lastX=0;
    private float lastY=0;

    UIPageBaseView dargView;
    UIPageBaseView moveView;

    public void initData(UIPageBaseView dargView,UIPageBaseView moveView){
        this.dargView=dargView; //边界view
        this.moveView=moveView; //移动view
        // initData must run before any touch is handled, and both views must be non-null.
        setViewDragListener();
    }

    void setViewDragListener(){
        dargView.openTouchEvent(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        down(event);
                        break;

                    case MotionEvent.ACTION_MOVE:

                        move(event,false);

                        break;

                    case MotionEvent.ACTION_UP:
                        up(event);
                        break;
                }
                // This returns true only after a move in this touch sequence has repositioned the
                // view.
                return isMove;
            }
        });
    }

    void down(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        isMove=false;

    }

    void move(MotionEvent event,boolean reset) {

        // downX is relative to the view (getX), while raw values are relative to the screen. With
        // downX 20, lastX 0 and rawX 300, moveX is 280 and setX gets 280. lastX then becomes 300.
        float moveX = event.getRawX() - lastX - downX;
        float moveY = event.getRawY() - lastY - downY;

        // Both offsets must be nonzero, so a step that is exactly zero on one axis is skipped.
        if (moveX != 0 && moveY != 0) {
            WindowManager.LayoutParams param = (WindowManager.LayoutParams) moveView.getView().getLayoutParams();

            // The view's new X is the screen position minus the grab offset. With rawX 300 and
            // downX 20, the view goes to 280.
            moveView.getView().setX(event.getRawX() - downX);

            // On the up pass, lastX and downX are zeroed and param.x is set to 0, after setX has
            // already used downX. lastY and downY are kept.
            if(reset){
                lastX=0;
                downX=0;
                param.x = 0;
            }

            moveView.getView().setY(event.getRawY() - downY);
            lastX = event.getRawX();
            lastY = event.getRawY();
            isMove=true;
        }

    }

    boolean isMove;
    void up(MotionEvent event) {

        if(isMove){
            move(event,true);
        }

    }
}
