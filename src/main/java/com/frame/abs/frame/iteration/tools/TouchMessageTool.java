/*
 * Base for touch tracking. dispatchMessage sorts a motion event by its masked action and hands
 * down, move and up to overridable hooks; every other action, such as cancel or a second pointer,
 * passes through untouched. The hooks, point saving, message sending and clearing all do nothing
 * here, so behaviour comes from subclasses that override them. The step thresholds and point limit
 * are exposed through getters and setters for those overrides.
 */
package com.frame.abs.frame.iteration.tools;

import android.app.Activity;
import android.graphics.Point;
import android.view.MotionEvent;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class TouchMessageTool extends ToolsObjectBase {

    protected int moveSpaceX = 5;
    protected int moveSpaceY = 5;

    protected Point lastMovePoint = null;
    protected int maxPointCount = 100;
    protected boolean isDown = false;
    protected ArrayList<Point> arrPoints = new ArrayList<>();

    public void setMaxPointCount(int v) {
        maxPointCount = v;
    }

    public int getMaxPointCount() {
        return maxPointCount;
    }

    public int getMoveSpaceX() {
        return moveSpaceX;
    }

    public int getMoveSpaceY() {
        return moveSpaceY;
    }

    public void setMoveSpaceX(int v) {
        moveSpaceX = v;
    }

    public void setMoveSpaceY(int v) {
        moveSpaceY = v;
    }

    public void init(Activity activity) {
    }

    /**
     * getActionMasked strips the pointer index, so the switch compares plain action codes.
     */
    protected boolean dispatchMessage(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                this.downDeal(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                this.moveDeal(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.upDeal(event);
                break;
            }
        }
        // False is returned whatever a hook returns, so the caller always sees the event as not
        // consumed.
        return false;
    }

    protected boolean downDeal(MotionEvent event) {
        return false;
    }

    protected boolean moveDeal(MotionEvent event) {
        return false;
    }

    protected boolean upDeal(MotionEvent event) {
        return false;
    }

    protected void spaceDeal(Point pCurrentPoint) {
    }

    /**
     * Default reports the point as saved.
     */
    protected boolean savePoint(Point pCurrentPoint) {
        return true;
    }

    protected void sendMsg() {
    }

    protected void clearPoints() {
    }
}
