/*
 * Process-wide singleton that holds the application, the current activity, the list of open
 * activities, the OAID and the app's working directories, and converts between dp and pixels.
 * setApplicationContext must run before anything that uses the directories, the context or the
 * display helpers, because it stores the context and resolves the temp and official directories
 * from it. getAppVersion looks up the version code through the current activity, so setActivity
 * must have been called first, and it caches the code after the first successful lookup. The
 * channel, config-version and app-ID numbers are returned as constants.
 */
package com.seltarel.land.frame.iteration.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

import java.io.File;
import java.util.ArrayList;

public class EnvironmentTool extends ToolsObjectBase {

    /**
     * Created on the first getInstance() call and kept for the life of the process.
     */
    private static EnvironmentTool instance;
    private EnvironmentTool(){}
    private Application m_application;
    private Context m_applicationContext;
    private Activity m_activity;
    private String m_officialDir;
    private String m_tempDir;
    private int appVersion;
    /**
     * Filled and emptied through addActivity and removeActivity. getActivitys returns this same
     * list, not a copy.
     */
    private ArrayList<Activity> openActivitys = new ArrayList<>();
    protected Class className;
    protected String oaid = "";

    public static EnvironmentTool getInstance(){
        if (instance == null){
            instance = new EnvironmentTool();
        }
        return instance;
    }

    public Application getM_application()
    {
        return m_application;
    }

    public void setM_application(Application m_application)
    {
        this.m_application = m_application;
    }

    public Context getApplicationContext()
    {
        return m_applicationContext;
    }

    public void setApplicationContext(Context applicationContext)
    {
        m_applicationContext = applicationContext;

        // The temp dir prefers an abbTemp folder under the external files dir. If that folder
        // cannot be made, it falls back to an abbTemp path under planetLand in the internal files
        // dir, and that path is not created here.
        File externalDir = new File(m_applicationContext.getExternalFilesDir(""), "abbTemp");
        externalDir.mkdir();

        if (externalDir.exists()) {
            m_tempDir = externalDir.getAbsolutePath();
        }
        else {
            File tempFile = new File(m_applicationContext.getFilesDir() + "/planetLand", "abbTemp");
            m_tempDir = tempFile.getAbsolutePath();
        }

        // Probing with abbOfficial only chooses the root directory; the abbOfficial folder is not
        // used again.
        externalDir = new File(m_applicationContext.getExternalFilesDir(""), "abbOfficial");
        externalDir.mkdir();
        if (!externalDir.exists()) {
            externalDir = new File(m_applicationContext.getFilesDir(), "abbOfficial");
        }
        // The official dir sits beside abbOfficial: under the external files dir, or the internal
        // one when abbOfficial can't be made there.
        m_officialDir = externalDir.getParentFile().getAbsolutePath() + "/planetLand";

        // Clear leftover temp files, or create the folder on first run
        File fileTemp = new File(m_officialDir,"UseTempFile");
        // mkdirs also creates the planetLand folder when it is missing. Only direct entries are
        // deleted, and File.delete fails on non-empty subfolders, so those remain.
        if (!fileTemp.exists()){
            fileTemp.mkdirs();
        } else {
            File[] files = fileTemp.listFiles();
            int len = files.length;
            if (len > 0){
                for (int i = 0; i < len; i++) {
                    files[i].delete();
                }
            }
        }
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

    public ArrayList<Activity> getActivitys() {
        return openActivitys;
    }

    public void addActivity(Activity activity) {
        openActivitys.add(activity);
    }

    public void removeActivity(Activity activity) {
        openActivitys.remove(activity);
    }

    public String getOaid(){
        return oaid;
    }

    public void setOaid(String oaid){
        this.oaid = oaid;
    }

    public String getTempDir()
    {
        return m_tempDir;
    }

    public String getOfficialDir()
    {
        return m_officialDir;
    }
    public int getAppVersion() {
        // Zero means "not yet fetched", so a failed lookup is tried again on the next call.
        if (appVersion == 0){
            try {
                PackageManager pm = getActivity().getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
                appVersion = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LogManagement plant = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                plant.LogPrintln("EnvironmentTool","getAppVersion",this.getKey(), "1",e.toString());
                return 0;
            }
        }
        return appVersion;
    }

    public double getDpScale(){
        // The scale is the screen width over a 1080-pixel reference; a 720-pixel-wide screen gives
        // 720/1080 ≈ 0.667.
        return getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels/1080.0;
    }

    /**
     * Multiplies by 3 and by the width scale, then adds 0.5 so the int cast rounds. 10 dp on a
     * 1080-wide screen gives 10*3*1.0+0.5 = 30.5, which casts to 30 px; on a 720-wide screen it
     * gives 20.5, which casts to 20.
     */
    public int dp2px(float dpValue) {
        return (int)(dpValue * 3.0f * getDpScale() + 0.5f);
    }

    public float px2dp(float pxValue) {
        final float scale = getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        return pxValue / scale + 0.5f;
    }

    /**
     * Uses the system density instead of the width ratio, so on a density-3.0 screen 10 dp gives
     * 30.5, which casts to 30 px whatever the screen width.
     */
    public int dp2pxEx(final float dpValue)
    {
        final float scale = getInstance().getApplicationContext().getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5f);
    }
    public float getScreenWidth(){
        return getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }
    public float getScreenHeight(){
        return getInstance().getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public int getAppChannel() {

        return 77;
    }

    public int getAppConfigVersion() {
        return 67;
    }

    public int getAppID() {
        return 64;
    }
}
