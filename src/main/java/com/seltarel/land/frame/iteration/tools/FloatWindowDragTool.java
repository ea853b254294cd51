/*
 * Moves a floating window when a view is dragged. initData stores the views and the WindowManager
 * and installs a touch listener that routes down, move and up events. down records the finger's
 * offset from the window's layout position. Each move places the window at the raw finger position
 * minus that offset through updateViewLayout. After a drag, up applies one last move with x forced
 * to 0.
 */
package com.seltarel.land.frame.iteration.tools;

import android.view.MotionEvent;
import android.view.WindowManager;

import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

/**
 * description: 悬浮框拖动工具
 */
public class FloatWindowDragTool extends ToolsObjectBase {

    /**
     * 记录上次滑动的坐标
     */
    private float lastX = 0,lastY=0;
    /**
     * True once a move in the current gesture has repositioned the window; down resets it, and the
     * touch listener returns it.
     */
    boolean isMove;
    private float downX, downY;

    WindowManager windowManager;
    UIPageBaseView dargView,moveView;

    void setViewDragListener(  ) {

        dargView.openTouchEvent((v, event) -> {

            int action = event.getAction();
            //分发触摸事件
            switch (action) {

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
            //返回我们是否处理事件
            return isMove;
        });
    }


    /**
     * 悬浮框拖动工具初始化
     * @param dragView      用于触发移动的视图
     * @param moveWindowView    用于移动的悬浮框
     * @param windowManager     程序用于移动悬浮框的工具
     */
    public void initData(UIPageBaseView dragView, UIPageBaseView moveWindowView,WindowManager windowManager){
        this.dargView = dragView;
        this.moveView = moveWindowView;
        this.windowManager = windowManager;
        setViewDragListener();
    }

    void down(MotionEvent event){
        // 获取按下点相对悬浮框的偏移量
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) moveView.getView().getLayoutParams();

        // Touching raw (300, 500) on a window at (100, 200) stores (200, 300); a later move to
        // (310, 520) places the window at (110, 220).
        downX = event.getRawX() - params.x;
        downY = event.getRawY() - params.y;

        isMove = false;
    }

    void move(MotionEvent event, boolean isReset){

        float xOffset = event.getRawX() - lastX - downX;
        float yOffset = event.getRawY() - lastY - downY;
        // Skips the update when either computed offset is exactly 0. lastX and lastY hold the raw
        // position of the previous applied move and start at 0.
        if(xOffset == 0 || yOffset == 0){
            return ;
        }

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) moveView.getView().getLayoutParams();
        //设置窗体的位置：view的X和Y坐标+手指移动的位置
        params.x =(int) (event.getRawX() - downX);
        // isReset is true only when called from up, so a finished drag pins the window to x = 0
        // while keeping the finger's y.
        if (isReset)
            params.x = 0;
        params.y =(int)(event.getRawY() - downY);
        //通过WindowManager给悬浮窗设置新位置
        windowManager.updateViewLayout(moveView.getView(), params);

        //刷新坐标
        lastX = event.getRawX();
        lastY = event.getRawY();

        //动作为移动
        isMove = true;
    }

    void up(MotionEvent event){
        // A touch with no applied move leaves the window where it is.
        if (isMove)
            move(event,true);
    }
}
