/*
 * Process-wide access point for the calendar. A lazily created single instance stores a
 * caller-supplied Context and Activity, hands out new calendar fragments and launches the calendar
 * screen. closeRadishCalendar does nothing until setCurrentActivity has been given a non-null
 * Activity.
 */
package com.elvaza.radishcalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elvaza.radishcalendar.activity.TestMiui10Activity;
import com.elvaza.radishcalendar.calendarFragment.RadishFragmentCalendar;

public class RadishCalendarInterface {
    private static RadishCalendarInterface mInstance = null;
    Context mCurrentContent;
    Activity mCurrentActivity;

    private RadishCalendarInterface() {
    }

    /**
     * The null check runs once outside the class lock and again inside it, so concurrent first
     * callers still end up creating just one instance.
     */
    public static RadishCalendarInterface getInstance() {
        if (mInstance == null) {
            synchronized (RadishCalendarInterface.class) {
                if (mInstance == null) {
                    mInstance = new RadishCalendarInterface();
                }
            }
        }
        return mInstance;
    }

    public void setContext(Context context) {
        mCurrentContent = context;
    }

    public Context getContext() {
        return mCurrentContent;
    }

    /**
     * Each call builds a new fragment, so callers never get back the same instance twice.
     */
    public Fragment getRadishCalendarFragment() {
        return new RadishFragmentCalendar();
    }

    public void openRadishCalendar(Activity activity) {
        Intent intent = new Intent(activity, TestMiui10Activity.class);
        activity.startActivity(intent);
    }

    public void closeRadishCalendar() {
        if (mCurrentActivity != null) {
            mCurrentActivity.finish();
        }
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        this.mCurrentActivity = activity;
    }
}
