/*
 * Host screen that embeds the calendar as a fragment: it registers itself as the shared context on
 * RadishCalendarInterface, asks it for a new calendar fragment and places that fragment into a
 * LinearLayout container.
 */
package com.elvaza.radishcalendar.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvaza.radishcalendar.R;
import com.elvaza.radishcalendar.RadishCalendarInterface;

public class TestFragmentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_fragemnt);
        LinearLayout linearLayout = findViewById(R.id.contentRadishFragment);
        // The singleton keeps this activity as its context until another setContext call replaces
        // it.
        RadishCalendarInterface.getInstance().setContext(this);
        addCalendar(linearLayout, RadishCalendarInterface.getInstance().getRadishCalendarFragment());
    }

    protected void addCalendar(ViewGroup container, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes fragments already added to this container, so repeated calls leave only
        // the newest one; the container needs a valid view id.
        transaction.replace(container.getId(), fragment);
        transaction.commit();
    }
}
