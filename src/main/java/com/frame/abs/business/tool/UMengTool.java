/*
 * Static wrappers over MobclickAgent for process exit, profile sign-in and sign-out, and page
 * timing. The static pageCode tracks the one page that is currently open.
 */
package com.frame.abs.business.tool;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.umeng.analytics.MobclickAgent;

public class UMengTool extends ToolsObjectBase {

    public static String pageCode = "";

    public UMengTool() {
    }

    public static void onKillProcess(){
        MobclickAgent.onKillProcess(EnvironmentTool.getInstance().getApplicationContext());
    }

    public static void login(String userId){
        MobclickAgent.onProfileSignIn(userId);
    }
    public static void loginOut(){
        MobclickAgent.onProfileSignOff();
    }

    public static void onPageStart(String pageCode ){
        // Ending any page that is still open first means at most one page is open at a time. The
        // parameter hides the field, so the field is named through the class.
        if (!SystemTool.isEmpty(UMengTool.pageCode)){
            onPageEnd(UMengTool.pageCode);
        }
        MobclickAgent.onPageStart( pageCode );
        UMengTool.pageCode = pageCode;
    }

    public static void onPageEnd(String pageCode ){
        MobclickAgent.onPageEnd( pageCode );
        // The tracked code is cleared even when the code being ended differs from it.
        UMengTool.pageCode = "";
    }
}
