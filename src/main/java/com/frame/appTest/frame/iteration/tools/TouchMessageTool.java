/*
 * Records the on-screen path of each single-finger gesture in an activity and passes it on when
 * the finger lifts. init replaces the window's callback with a wrapper that forwards every call to
 * the previous callback, but first hands each touch event to dispatchMessage. A down clears the
 * stored list and records the start point. Each move adds a point only when it has shifted more
 * than moveSpaceX or moveSpaceY from the last recorded one. An up adds the end point, sends the
 * list under the name "TOUCH_MESSAGE" through Factoray and clears it, and the list holds at most
 * maxPointCount points per gesture.
 */
package com.frame.appTest.frame.iteration.tools;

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

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class TouchMessageTool extends ToolsObjectBase
{
    /**
     * Minimum horizontal shift in pixels before a move point is recorded; the test is strict, so a
     * shift of exactly 5 is not enough.
     */
    protected int moveSpaceX = 5;
    protected int moveSpaceY = 5;
    /**
     * Reference point that spaceDeal measures against; set on down and replaced by each accepted
     * move point.
     */
    protected Point lastMovePoint = null;
    /**
     * Cap on points kept per gesture, counting the down and up points; once it is reached, later
     * points are dropped rather than replacing older ones.
     */
    protected int maxPointCount = 100;
    /**
     * Set on down and cleared after up, so an up with no recorded down sends nothing.
     */
    protected boolean isDown = false;
    /**
     * Reused across gestures: cleared on every down and again after every up.
     */
    protected ArrayList<Point> arrPoints = new ArrayList<>();
    public TouchMessageTool()
    {

    }

    /**
     * Takes effect on the next savePoint call; a value of 0 or less keeps no points, so nothing is
     * sent.
     */
    public void setMaxPointCount(int count)
    {
        this.maxPointCount = count;
    }

    public int getMaxPointCount()
    {
        return maxPointCount;
    }
    public int getMoveSpaceX()
    {
        return moveSpaceX;
    }
    public int getMoveSpaceY()
    {
        return moveSpaceY;
    }
    public void setMoveSpaceX(int value)
    {
        moveSpaceX = value;
    }
    public void setMoveSpaceY(int value)
    {
        moveSpaceY = value;
    }
    /**
     * Wraps whatever callback the window holds at call time, so calling this twice on one activity
     * makes each touch pass through dispatchMessage twice.
     */
    public void init(Activity activity)
    {
        if(activity == null)
        {
            return;
        }
        ViewGroup viewDecor = (ViewGroup) (activity.getWindow().getDecorView());
        // Captured before setCallback so the wrapper can delegate to it. When it is null, the
        // dispatch methods return true, and the other methods return false or null or do nothing.
        final Window.Callback oldCallback =  activity.getWindow().getCallback();
        Window.Callback callback =  new Window.Callback()
        {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event)
            {
                if(oldCallback != null)
                {
                    return oldCallback.dispatchKeyEvent(event);
                }
                return true;
            }

            @Override
            public boolean dispatchKeyShortcutEvent(KeyEvent event)
            {
                if(oldCallback != null)
                {
                    return oldCallback.dispatchKeyShortcutEvent(event);
                }
                return true;
            }

            // The gesture is recorded before the old callback sees the event, whether or not that
            // callback consumes it; the return value of dispatchMessage is ignored.
            @Override
            public boolean dispatchTouchEvent(MotionEvent event)
            {
                dispatchMessage(event);
                if(oldCallback != null)
                {
                    return oldCallback.dispatchTouchEvent(event);
                }
                return true;
            }

            @Override
            public boolean dispatchTrackballEvent(MotionEvent event)
            {
                if(oldCallback != null)
                {
                    return oldCallback.dispatchTrackballEvent(event);
                }
                return true;
            }

            @Override
            public boolean dispatchGenericMotionEvent(MotionEvent event)
            {
                if(oldCallback != null)
                {
                    return oldCallback.dispatchGenericMotionEvent(event);
                }
                return true;
            }

            @Override
            public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event)
            {
                if(oldCallback != null)
                {
                    return oldCallback.dispatchPopulateAccessibilityEvent(event);
                }
                return true;
            }

            @Override
            public View onCreatePanelView(int featureId)
            {
                if(oldCallback != null)
                {
                    return oldCallback.onCreatePanelView(featureId);
                }
                return null;
            }

            @Override
            public boolean onCreatePanelMenu(int featureId, Menu menu)
            {
                if(oldCallback != null)
                {
                    return oldCallback.onCreatePanelMenu(featureId,menu);
                }
                return false;
            }

            @Override
            public boolean onPreparePanel(int featureId, View view, Menu menu)
            {
                if(oldCallback != null)
                {
                    return oldCallback.onPreparePanel(featureId,view,menu);
                }
                return false;
            }

            @Override
            public boolean onMenuOpened(int featureId, Menu menu)
            {
                if(oldCallback != null)
                {
                    return oldCallback.onMenuOpened(featureId,menu);
                }
                return false;
            }

            @Override
            public boolean onMenuItemSelected(int featureId, MenuItem item)
            {
                if(oldCallback != null)
                {
                    return oldCallback.onMenuItemSelected(featureId,item);
                }
                return false;
            }

            @Override
            public void onWindowAttributesChanged(WindowManager.LayoutParams attrs)
            {
                if(oldCallback != null)
                {
                    oldCallback.onWindowAttributesChanged(attrs);
                }
            }

            @Override
            public void onContentChanged()
            {
                if(oldCallback != null)
                {
                    oldCallback.onContentChanged();
                }
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus)
            {
                if(oldCallback != null)
                {
                    oldCallback.onWindowFocusChanged(hasFocus);
                }
            }

            @Override
            public void onAttachedToWindow()
            {
                if(oldCallback != null)
                {
                    oldCallback.onAttachedToWindow();
                }
            }

            @Override
            public void onDetachedFromWindow()
            {
                if(oldCallback != null)
                {
                    oldCallback.onDetachedFromWindow();
                }
            }

            @Override
            public void onPanelClosed(int featureId, Menu menu)
            {
                if(oldCallback != null)
                {
                    oldCallback.onPanelClosed(featureId,menu);
                }
            }

            @Override
            public boolean onSearchRequested()
            {
                if(oldCallback != null)
                {
                    return oldCallback.onSearchRequested();
                }
                return false;
            }

            @Override
            public boolean onSearchRequested(SearchEvent searchEvent)
            {
                if(oldCallback != null)
                {
                    return oldCallback.onSearchRequested(searchEvent);
                }
                return false;
            }

            @Override
            public ActionMode onWindowStartingActionMode(ActionMode.Callback callback)
            {
                if(oldCallback != null)
                {
                    return oldCallback.onWindowStartingActionMode(callback);
                }
                return null;
            }

            @Override
            public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type)
            {
                if(oldCallback != null)
                {
                    return oldCallback.onWindowStartingActionMode(callback,type);
                }
                return null;
            }

            @Override
            public void onActionModeStarted(ActionMode mode)
            {
                if(oldCallback != null)
                {
                    oldCallback.onActionModeStarted(mode);
                }
            }

            @Override
            public void onActionModeFinished(ActionMode mode)
            {
                if(oldCallback != null)
                {
                    oldCallback.onActionModeFinished(mode);
                }
            }
        };
        // From here on the window delivers its events to the wrapper instead of the old callback.
        activity.getWindow().setCallback(callback);
    }
    protected boolean dispatchMessage(MotionEvent event)
    {
        // The masked action drops the pointer index, so secondary-finger down and up, cancel and
        // other actions match no case and leave the stored state as it is.
        int action = event.getActionMasked();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                downDeal(event);
            }break;
            case MotionEvent.ACTION_MOVE:
            {
                moveDeal(event);
            }break;
            case MotionEvent.ACTION_UP:
            {
                upDeal(event);
            }break;
        }
        return false;
    }
    protected boolean downDeal(MotionEvent event)
    {
        isDown = true;
        // Discards any points left from a gesture that never reached an up.
        clearPoints();
        Point point = new Point();
        // Raw coordinates are relative to the screen rather than the view and are rounded to the
        // nearest pixel, e.g. 120.6 becomes 121.
        point.x = Math.round(event.getRawX());
        point.y = Math.round(event.getRawY());
        // Seeds the distance check so the first move is compared with the touch-down position.
        lastMovePoint = point;
        savePoint(point);
        return false;
    }
    protected boolean moveDeal(MotionEvent event)
    {
        Point point = new Point();
        point.x = Math.round(event.getRawX());
        point.y = Math.round(event.getRawY());
        // Depends on lastMovePoint having been set by an earlier down.
        spaceDeal(point);
        return false;
    }

    /**
     * The end point is saved even when it lies within the move step of the last point, unless the
     * list is already full.
     */
    protected boolean upDeal(MotionEvent event)
    {
        if(isDown)
        {
            Point point = new Point();
            point.x = Math.round(event.getRawX());
            point.y = Math.round(event.getRawY());
            savePoint(point);
            // Sends before clearing so the message carries this gesture's points.
            sendMsg();
            clearPoints();
            isDown = false;
        }
        return false;
    }

    /**
     * Records the point only when it moved more than the step on either axis, in either direction.
     * With steps of 5 and a last point of (100,100), the point (104,96) is dropped. The point
     * (106,100) is saved and becomes the new reference, so the next point is measured from
     * (106,100).
     */
    protected void spaceDeal(Point point)
    {
        //间隔限制
        if(point.x-lastMovePoint.x>moveSpaceX
        || point.y-lastMovePoint.y > moveSpaceY
        || lastMovePoint.x-point.x>moveSpaceX
        || lastMovePoint.y-point.y>moveSpaceY)
        {
            savePoint(point);
            lastMovePoint = point;
        }
    }

    /**
     * Returns false when the list already holds maxPointCount points, e.g. with the default of 100
     * the 101st point is dropped; the callers ignore the result.
     */
    protected boolean savePoint(Point point)
    {
        if(arrPoints.size() >= maxPointCount)
        {
            return false;
        }
        arrPoints.add(point);
        return true;
    }

    /**
     * The list can be empty here only when maxPointCount is 0 or less, since a down always records
     * its point otherwise.
     */
    protected void sendMsg()
    {
        if(arrPoints.size() == 0)
        {
            return;
        }
        // Passes an empty first argument, the name "TOUCH_MESSAGE" and the point list.
        Factoray.getInstance().sendMsg("","TOUCH_MESSAGE",arrPoints);
    }

    protected void clearPoints()
    {
        arrPoints.clear();
    }
}
