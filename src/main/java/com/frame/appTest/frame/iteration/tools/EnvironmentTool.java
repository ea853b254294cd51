/*
 * Holds process-wide Android state in one lazily created instance: the application context, the
 * current activity, a list of open activities, a class reference, an oaid string and two working
 * folders. setApplicationContext must run before getTempDir, getOfficialDir, getDpScale, dp2px,
 * getScreenWidth and getScreenHeight, since all of them read the context or values computed from
 * it. getAppVersion reads through the activity instead, so setActivity must come first. The dp
 * helpers size views against a 1080-pixel-wide reference screen.
 */
package com.frame.appTest.frame.iteration.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;
import java.util.ArrayList;

public class EnvironmentTool extends ToolsObjectBase {

    private Context m_applicationContext;
    protected Class className;
    private static EnvironmentTool instance;

    private Activity m_activity;
    private ArrayList<Activity> openActivitys = new ArrayList<Activity>();

    private String m_tempDir;
    private String m_officialDir;
    protected String oaid = "";

    private EnvironmentTool() {

    }

    public static EnvironmentTool getInstance() {
        if (instance == null) {
            instance = new EnvironmentTool();
        }
        return instance;
    }

    public Context getApplicationContext() {
        return m_applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        m_applicationContext = applicationContext;

        Environment.getExternalStorageState().isEmpty();

        // Prefers an abbTemp folder in app-specific external storage and falls back to the
        // internal files folder when the external one cannot be created or is not a directory.
        File f1 = new File(m_applicationContext.getExternalFilesDir(null), "abbTemp");
        f1.mkdirs();
        if (!f1.exists() || !f1.isDirectory()) {
            f1 = new File(m_applicationContext.getFilesDir(), "abbTemp");
        }
        m_tempDir = f1.getAbsolutePath();

        File f2 = new File(m_applicationContext.getExternalFilesDir(null), "abbOfficial");
        f2.mkdirs();
        if (!f2.exists() || !f2.isDirectory()) {
            f2 = new File(m_applicationContext.getFilesDir(), "abbOfficial");
        }
        // getOfficialDir() returns the files root that holds the official folder. ImageTool.decodeFile
        // prefixes this to relative names.
        m_officialDir = f2.getParentFile().getAbsolutePath();

        // headImage sits beside abbOfficial under the files root, not inside it.
        File f3 = new File(m_officialDir + "/headImage");
        f3.mkdirs();
    }

    public Class getClassName() {
        return className;
    }

    public void setClassName(Class className) {
        this.className = className;
    }

    public Activity getActivity() {
        return m_activity;
    }

    public void setActivity(Activity activity) {
        m_activity = activity;
    }

    /**
     * Returns the live list, so changes made by the caller affect the stored activities.
     */
    public ArrayList<Activity> getActivitys() {
        return openActivitys;
    }

    public void addActivity(Activity activity) {
        openActivitys.add(activity);
    }

    public void removeActivity(Activity activity) {
        openActivitys.remove(activity);
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String Oaid) {
        oaid = Oaid;
    }


    public String getTempDir() {
        return m_tempDir;
    }

    public String getOfficialDir() {
        return m_officialDir;
    }

    /**
     * Cached versionCode; 0 means not read yet, so a failed lookup is retried on the next call.
     */
    private int appVersion;

    public int getAppVersion() {
        if (appVersion == 0) {
            try {
                appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                SystemTool.LogException(e);
                return 0;
            }
        }
        return appVersion;
    }

    // Screen width relative to a 1080px-wide reference screen
    public double getDpScale() {
        float screenWidth = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        return screenWidth / 1080.0;
    }


    // 1dp is taken as 3px on the reference screen, then scaled by screen width
    public int dp2px(float dpValue) {
        // Example: on a 720px-wide screen the scale is 0.667, so 10dp gives 10*3*0.667+0.5 = 20.5,
        // truncated to 20px; on a 1080px screen the same 10dp gives 30px.
        return (int) (dpValue * 3.0f * getDpScale() + 0.5);
    }

    // 像素px转成dp
    public float px2dp(final float pxValue) {
        // Uses the system display density rather than the width scale above, so this is not the
        // inverse of dp2px; with density 3, 30px gives 10dp.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / scale;
    }

    public float getScreenWidth() {
        return EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public float getScreenHeight() {
        return EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public int getAppID() {
        String qqID = "64";
        return Integer.parseInt(qqID);
    }

    public int getAppChannel() {
        return 77;
    }


    public int getAppConfigVersion() {
        return 67;
    }

}
