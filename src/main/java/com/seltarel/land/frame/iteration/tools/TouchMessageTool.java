/*
 * Records the screen path of one touch gesture on an activity and passes it on as a list of points
 * when the finger lifts. init swaps the window's callback for a wrapper that forwards each call to
 * the callback it replaced, if there was one; only the touch dispatch first feeds the event to
 * dispatchMessage. A down clears the list and stores the start point. A move adds a point only
 * once the finger has gone past the sampling spacing on either axis. An up adds the end point,
 * sends the list under TOUCH_MESSAGE through the Factoray instance and clears it.
 */
package com.seltarel.land.frame.iteration.tools;

import android.app.Activity;
import android.graphics.Point;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class TouchMessageTool extends ToolsObjectBase {
    /**
     * The spacing is in raw screen pixels and is exclusive. A move must differ from the last
     * stored point by more than this along X to be recorded, and moveSpaceY works the same way for
     * Y.
     */
    protected int moveSpaceX = 5;
    protected int moveSpaceY = 5;
    /**
     * This is the reference point that spaceDeal measures from. It stays null until the first
     * down, so a move before any down fails inside spaceDeal, is caught there, and stores nothing.
     */
    protected Point lastMovePoint = null;
    /**
     * This caps the points stored per gesture. Once the cap is reached, savePoint drops every
     * later point, including the lift point.
     */
    protected int maxPointCount = 100;
    /**
     * downDeal sets this and upDeal clears it. upDeal sends nothing unless a down came first.
     */
    protected boolean isDown = false;
    /**
     * Holds the points of the current gesture in the order they were recorded. The list is cleared
     * on each down and again after sending.
     */
    protected ArrayList<Point> arrPoints = new ArrayList<>();
    /*设置最大记录个数*/
    public void setMaxPointCount(int value){
        // With a value of zero or less, savePoint rejects every point, so the list stays empty and
        // sendMsg never sends.
        maxPointCount = value;
    }

    /*获取最大记录个数*/
    public int getMaxPointCount(){
        return maxPointCount;
    }
    /*获取移动采样X间距-屏幕像素*/
    public int getMoveSpaceX(){
        return moveSpaceX;
    }
    /*获取移动采样Y间距-屏幕像素*/
    public int getMoveSpaceY(){
        return moveSpaceY;
    }
    /*设置移动采样X间距-屏幕像素，该值越大采集数据越少, 默认是5*/
    public void setMoveSpaceX(int value){
        // Because the test is strict, a value of 0 records any change of one pixel or more in X.
        moveSpaceX = value;
    }
    /*设置移动采样Y间距-屏幕像素，该值越大采集数据越少，默认是5*/
    public void setMoveSpaceY(int value){
        moveSpaceY = value;
    }
    /*初始化
    * 开始接收数据,调用前不会接收数据和发送事件
    * activity:发送带TOUCH_MESSAGE事件并传递List<Point...>
    * */
    public void init(Activity activity){
        // A null activity leaves the tool inactive, and nothing is ever recorded.
        if(activity == null) return;
        ViewGroup dv = (ViewGroup)activity.getWindow().getDecorView();
        // The replaced callback, which is usually the activity itself, is kept so the wrapper can
        // pass every event and lifecycle call through. Without it, the activity would stop
        // receiving them.
        Window.Callback oldCallback = activity.getWindow().getCallback();
        TouchMessageTool taht = this;
        // Each method below delegates to oldCallback when it exists. With no previous callback,
        // key and motion dispatches report the event as handled (true), and panel, menu, search
        // and action-mode queries return false or null.
        Window.Callback wc = new Window.Callback() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                 if(oldCallback != null){
                     return oldCallback.dispatchKeyEvent(event);
                 }
                return true;
            }

            @Override
            public boolean dispatchKeyShortcutEvent(KeyEvent event) {
                if(oldCallback != null){
                    return oldCallback.dispatchKeyShortcutEvent(event);
                }
                return true;
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                // The touch is recorded before it is delivered, and the result is ignored. The
                // activity still receives every touch unchanged.
                taht.dispatchMessage(event);
                if(oldCallback != null){
                    return oldCallback.dispatchTouchEvent(event);
                }
                return true;
            }

            @Override
            public boolean dispatchTrackballEvent(MotionEvent event) {
                if(oldCallback != null){
                    return oldCallback.dispatchTrackballEvent(event);

                }
                return true;
            }

            @Override
            public boolean dispatchGenericMotionEvent(MotionEvent event) {
                if(oldCallback != null){
                    return oldCallback.dispatchGenericMotionEvent(event);

                }
                return true;
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
                if(oldCallback != null){
                    return oldCallback.dispatchPopulateAccessibilityEvent(event);

                }
                return true;
            }

            @Override
            public View onCreatePanelView(int featureId) {
                if(oldCallback != null){
                    return oldCallback.onCreatePanelView(featureId);

                }
                return null;
            }

            @Override
            public boolean onCreatePanelMenu(int featureId, Menu menu) {
                if(oldCallback != null){
                    return oldCallback.onCreatePanelMenu(featureId, menu);

                }
                return false;
            }

            @Override
            public boolean onPreparePanel(int featureId, View view, Menu menu) {
                if(oldCallback != null){
                    return oldCallback.onPreparePanel(featureId, view, menu);

                }
                return false;
            }

            @Override
            public boolean onMenuOpened(int featureId, Menu menu) {
                if(oldCallback != null){
                    return oldCallback.onMenuOpened(featureId, menu);

                }
                return false;
            }

            @Override
            public boolean onMenuItemSelected(int featureId, MenuItem item) {
                if(oldCallback != null){
                    return oldCallback.onMenuItemSelected(featureId, item);

                }
                return false;
            }

            @Override
            public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
                if(oldCallback != null){
                    oldCallback.onWindowAttributesChanged(attrs);

                }
            }

            @Override
            public void onContentChanged() {
                if(oldCallback != null){
                    oldCallback.onContentChanged();
                }
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                if(oldCallback != null){
                    oldCallback.onWindowFocusChanged(hasFocus);
                }
            }

            @Override
            public void onAttachedToWindow() {
                if(oldCallback != null){
                    oldCallback.onAttachedToWindow();
                }
            }

            @Override
            public void onDetachedFromWindow() {
                if(oldCallback != null){
                    oldCallback.onDetachedFromWindow();
                }
            }

            @Override
            public void onPanelClosed(int featureId, Menu menu) {
                if(oldCallback != null){
                    oldCallback.onPanelClosed(featureId, menu);
                }
            }

            @Override
            public boolean onSearchRequested() {
                if(oldCallback != null){
                    return oldCallback.onSearchRequested();
                }
                return false;
            }

            @Override
            public boolean onSearchRequested(SearchEvent searchEvent) {
                if(oldCallback != null){
                    return oldCallback.onSearchRequested(searchEvent);
                }
                return false;
            }

            @Override
            public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
                if(oldCallback != null){
                    return oldCallback.onWindowStartingActionMode(callback);
                }
                return null;
            }

            @Override
            public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
                if(oldCallback != null){
                    return oldCallback.onWindowStartingActionMode(callback, type);
                }
                return null;
            }

            @Override
            public void onActionModeStarted(ActionMode mode) {
                if(oldCallback != null){
                    oldCallback.onActionModeStarted(mode);
                }
            }

            @Override
            public void onActionModeFinished(ActionMode mode) {
                if(oldCallback != null){
                    oldCallback.onActionModeFinished(mode);
                }
            }
        };
        // From here on, the window calls the wrapper. Before this call, no event reaches
        // dispatchMessage.
        activity.getWindow().setCallback(wc);
    }

    protected boolean dispatchMessage(MotionEvent event){
        // getActionMasked strips the pointer index. Only the first finger's down and the last
        // finger's up are handled here; pointer-down, pointer-up and cancel fall through to
        // default, so a cancelled gesture keeps its points until the next down clears them.
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                downDeal(event);
                break;
            case MotionEvent.ACTION_MOVE:
                moveDeal(event);
                break;
            case MotionEvent.ACTION_UP:
                upDeal(event);
                break;
            default:
                break;
        }
        // This always returns false, and the wrapper ignores the result.
        return false;
    }

    protected boolean downDeal(MotionEvent event){
        // Starts a new gesture and discards any points left from one that ended without an up.
        isDown = true;
        clearPoints();
        Point point = new Point();
        // Raw coordinates are relative to the screen, not to a view, and are rounded to the
        // nearest pixel; for example, 10.5 becomes 11.
        point.x = Math.round(event.getRawX());
        point.y = Math.round(event.getRawY());
        // The down point becomes the reference for the first move sample.
        lastMovePoint = point;
        savePoint(point);
        return false;
    }

    protected boolean moveDeal(MotionEvent event){
        // Any exception while sampling is swallowed, so touch dispatch carries on.
        try {
            Point point = new Point();
            point.x = Math.round(event.getRawX());
            point.y = Math.round(event.getRawY());
            spaceDeal(point);
        }catch(Exception e){
        }
        return false;
    }

    protected boolean upDeal(MotionEvent event){
        try {
            // An up without a matching down, or a second up, sends nothing.
            if(isDown == false) return false;
            Point point = new Point();
            point.x = Math.round(event.getRawX());
            point.y = Math.round(event.getRawY());
            // The lift point is stored even when it lies within the spacing of the last sample.
            // The list therefore ends at the lift position unless the cap is already full.
            savePoint(point);
            sendMsg();
            clearPoints();
            isDown = false;
        }catch(Exception e){
        }
        return false;
    }

    protected void spaceDeal(Point point){
        if(point == null) return;
        try {
            // Example: with spacing 5 and the last point at (100,100), a move to (106,102) is
            // stored because 6 > 5, but (105,104) is not, because 5 is not greater than 5. Both
            // directions on each axis are checked, which works like an absolute difference.
            if (point.x - lastMovePoint.x > moveSpaceX || point.y - lastMovePoint.y > moveSpaceY ||
                    (lastMovePoint.x - point.x) > moveSpaceX || lastMovePoint.y - point.y > moveSpaceY) {
                savePoint(point);
                // The reference moves only when a point is stored. Slow drift therefore still adds
                // a point once its total since the last sample passes the spacing.
                lastMovePoint = point;
            }
        }catch(Exception ex){
        }
    }

    protected boolean savePoint(Point value){
        // When the list is full, later points are dropped rather than replacing older ones, so the
        // first maxPointCount points are kept.
        if(arrPoints.size() >= maxPointCount) return false;
        arrPoints.add(value);
        return true;
    }

    protected void sendMsg(){
        // The list can only be empty here when maxPointCount is zero or less, because upDeal
        // always stores the lift point unless the cap is reached.
        if(arrPoints.size() == 0) return;
        Factoray.getInstance().sendMsg("", "TOUCH_MESSAGE", arrPoints);
    }

    protected void clearPoints(){
        arrPoints.clear();
    }
}
