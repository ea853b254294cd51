package com.frame.appTest.frame.iteration.tools;

import android.app.Activity;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.util.ArrayList;

/**
 * Keeps the activities that are alive, in the order they were created.
 */
public class ActivityTool extends ToolsObjectBase {
    protected ArrayList<Activity> activityList = new ArrayList<Activity>();

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }
}
