/*
 * Carries the startup values that MainEnter.initParam copies into the framework: the application
 * context, the activity, a class, the main package version and an OAID. Each is held by a plain
 * getter and setter pair with no checks. The log switch works differently: setOpenLog keeps
 * nothing in this object and writes straight to SystemTool's static flag.
 */
package com.frame.abs;

import android.app.Activity;
import android.content.Context;

import com.frame.abs.frame.iteration.tools.SystemTool;

public class AppParam {
    public static final boolean idOpenLog = false;
    protected Class className = null; //加载程序的类
    private Context m_applicationContext;//上下文 可以在初始化的时候为空，在初始化或启动的时候为不为空
    private Activity m_activity;//上下文 可以在初始化的时候为空，在初始化或启动的时候为不为空
    protected String apkVersion;//主包的版本号
    protected String oaid;

    public void setContent(Context content) {
        m_applicationContext = content;
    }

    public Context getContent() {
        return m_applicationContext;
    }

    public void setActivity(Activity activity) {
        this.m_activity = activity;
    }

    public Activity getActivity() {
        return m_activity;
    }

    public void setClassName(Class cls) {
        className = cls;
    }

    public Class getClassName() {
        return className;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    //设置是否打开日志
    public void setOpenLog(boolean openLog){
        // This changes a process-wide setting, so it affects every AppParam and still holds after
        // this object is discarded.
        SystemTool.setIsOpenLog(openLog);
    }
}
