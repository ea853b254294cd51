/*
 * Process-wide holder for runtime context: a lazily created singleton that keeps the application
 * Context, the current Activity, a list of open activities, a class reference, an OAID string and
 * two working directories. setApplicationContext must run before the directory getters or any
 * metric helper, since all of them read from that context. The remaining methods convert between
 * dp and pixels, either from the screen width against a 1080-pixel base or from the system
 * density.
 */
package com.frame.abs.frame.iteration.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.File;
import java.util.ArrayList;

public class EnvironmentTool extends ToolsObjectBase {
    private static EnvironmentTool instance = null;

    private Context m_applicationContext;
    protected Class className;
    private Activity m_activity;
    private String m_officialDir;    // 持久文件存储目录
    private String m_tempDir;    // 临时文件存储目录
    private int appVersion;
    private ArrayList<Activity> openActivitys = new ArrayList<Activity>();
    protected String oaid = "";

    private EnvironmentTool() {
    }

    public static EnvironmentTool getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new EnvironmentTool();
        }

        return instance;
    }

    public Context getApplicationContext() {
        return m_applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.m_applicationContext = applicationContext;

        // The folder is first tried on external storage; if it still doesn't exist afterwards, the
        // path falls back to the app's internal files directory.
        File tempFile = new File((this.m_applicationContext).getExternalFilesDir(""), "abbTemp");
        tempFile.mkdir();
        if(!tempFile.exists()) {
            tempFile = new File((this.m_applicationContext).getFilesDir(), "abbTemp");
        }
        this.m_tempDir = tempFile.getAbsolutePath();

        File runtimeFile = new File((this.m_applicationContext).getExternalFilesDir(""), "abbOfficial");
        runtimeFile.mkdir();
        if(!runtimeFile.exists()) {
            runtimeFile = new File((this.m_applicationContext).getFilesDir(), "abbOfficial");
        }
        // The official directory is the folder that contains abbOfficial, that is, the external or
        // internal files directory itself, and headImage is created under it.
        this.m_officialDir = runtimeFile.getParentFile().getAbsolutePath();

        File HeadImage = new File(m_officialDir,"headImage");
        HeadImage.mkdirs();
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
        this.m_activity = activity;
    }

    public ArrayList<Activity> getActivitys(){
        // Returns the live list, so changes the caller makes show up in the list that addActivity
        // and removeActivity manage.
        return openActivitys;
    }

    public void addActivity(Activity activity) {
        openActivitys.add(activity);
    }
    public void removeActivity(Activity activity){
        // remove(Object) drops only the first matching entry, so an activity added twice needs two
        // removals.
        openActivitys.remove(activity);
    }
    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getTempDir() {
        return m_tempDir;
    }

    public String getOfficialDir() {
        return m_officialDir;
    }

    public double getDpScale(){
        DisplayMetrics dm = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        // Scale relative to a 1080-pixel-wide design: a 1440 px screen gives 1.333 and a 720 px
        // screen gives 0.667.
        double value = dm.widthPixels / 1080.0;
        return value;
    }

    public int dp2px(float dpValue) {
        DisplayMetrics dm = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        // Treats 1 dp as 3 px on a 1080-wide screen and scales by the real width: 10 dp at 720 px
        // gives 10 × 3 × 0.667 = 20, and after adding 0.5 and truncating the result is 20.
        double value = dpValue * 3.0f * (dm.widthPixels / 1080.0) ;
        return (int) (0.5+value);
    }

    public float px2dp(float pxValue) {
        float scale = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        // Unlike dp2pxEx, the added 0.5 stays in the float result: 30 px at density 2.0 returns
        // 15.5.
        return (pxValue / scale + 0.5f);
    }

    public int dp2pxEx(float dpValue) {
        float scale = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        // Uses the system density rather than the screen width: 10 dp at density 2.75 gives 27.5 +
        // 0.5, returned as 28.
        return (int)(dpValue * scale + 0.5f);
    }

    public float getScreenWidth() {
        DisplayMetrics dm = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public float getScreenHeight() {
        DisplayMetrics dm = EnvironmentTool.getInstance().getApplicationContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
