/*
 * Wraps one Android SharedPreferences file at a time behind a lazily created shared instance. A
 * caller first calls setFlag with a file name, which opens that file through the application
 * context from EnvironmentTool and creates an editor. Chained put calls then stage values on that
 * editor, and get calls read stored values. save applies the edits and detaches the file, so until
 * setFlag succeeds, and again after save, every put is skipped and every get returns its default.
 */
package com.frame.abs.frame.iteration;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import java.util.Set;

/**
 * 向SharedPreferences存入数据和读取数据的工具把
 * 存入的数据都有一个key值用来标识，根据特定的key值需要取出对应的value值
 */
public class DataStorageTool
{
    private static DataStorageTool dataStorageTool;

    /**
     * Every caller shares this one instance, so the file chosen by setFlag and any staged edits
     * are shared too.
     */
    public static DataStorageTool getInstance()
    {
        if(dataStorageTool == null)
        {
            dataStorageTool = new DataStorageTool();
        }

        return dataStorageTool;
    }

    /**
     * Set together with sp in setFlag, but save only clears sp, so getEdit stops handing out this
     * editor until setFlag replaces it.
     */
    private SharedPreferences.Editor editor;

    private SharedPreferences sp;

    public DataStorageTool put(String key, String value) {
        if (sp != null) {
            getEdit().putString(key, value);
        }
        return this;
    }

    public DataStorageTool put(String key, int value) {
        if (sp != null) {
            getEdit().putInt(key, value);
        }
        return this;
    }

    public DataStorageTool put(String key, float value) {
        if (sp != null) {
            getEdit().putFloat(key, value);
        }
        return this;
    }

    public DataStorageTool put(String key, long value) {
        if (sp != null) {
            getEdit().putLong(key, value);
        }
        return this;
    }

    public DataStorageTool put(String key, boolean value) {
        if (sp != null) {
            getEdit().putBoolean(key, value);
        }
        return this;
    }

    public DataStorageTool put(String key, Set<String> value) {
        if (sp != null) {
            getEdit().putStringSet(key, value);
        }
        return this;
    }

    /**
     * Reads come from the stored file, not the editor, so a value staged by put is not seen here
     * until save has applied it; after save, a fresh setFlag is needed to read it back.
     */
    public String get(String key, String defValue) {
        return sp != null ? sp.getString(key, defValue) : defValue;
    }

    public int get(String key, int defValue) {
        return sp != null ? sp.getInt(key, defValue) : defValue;
    }

    public float get(String key, float defValue) {
        return sp != null ? sp.getFloat(key, defValue) : defValue;
    }

    public long get(String key, long defValue) {
        return sp != null ? sp.getLong(key, defValue) : defValue;
    }

    public boolean get(String key, boolean defValue) {
        return sp != null ? sp.getBoolean(key, defValue) : defValue;
    }

    public Set<String> get(String key, Set<String> defValue) {
        return sp != null ? sp.getStringSet(key, defValue) : defValue;
    }

    public DataStorageTool setFlag(String flag)
    {
        Context context = EnvironmentTool.getInstance().getApplicationContext();

        // An empty name or a missing context leaves sp and editor as they were, so any previously
        // opened file stays active.
        if (context != null && !TextUtils.isEmpty(flag))
        {
            sp = context.getSharedPreferences(flag, Activity.MODE_PRIVATE);

            editor = sp.edit();
        }

        return this;
    }

    public void save()
    {
        if (sp != null)
        {
            getEdit().apply();

            // Clearing sp here makes later put calls no-ops and later get calls return defaults
            // until the next setFlag.
            clearFlag();
        }
    }

    private void clearFlag()
    {
        sp = null;
    }

    private SharedPreferences.Editor getEdit() {
        return sp == null ? null : editor;
    }
}
