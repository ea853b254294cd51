/*
 * Base for screens opened with intent extras: onCreate reads the check model and the title, then
 * shows the title on the action bar when one exists.
 */
package com.elvaza.radishcalendar.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.elvaza.radishcalendar.calendar.enumeration.CheckModel;

public abstract class BaseActivity extends AppCompatActivity {

    protected static final String TAG = "NECER";
    protected CheckModel checkModel;
    protected String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkModel = (CheckModel) getIntent().getSerializableExtra("selectedModel");
        // A title a subclass sets before super.onCreate, such as in a field initializer, takes
        // precedence over the "title" extra.
        if (title == null) {title = getIntent().getStringExtra("title"); }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
    }

}
