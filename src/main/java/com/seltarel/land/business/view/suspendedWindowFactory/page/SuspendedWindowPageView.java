/*
 * Controls the detail floating window as a system window: it opens and closes it through
 * UIManager, attaches a drag handler, toggles its expanded content layer and fills the logo and
 * name in its title. Size changes go through setFloatWindowHeight, which writes a new height and
 * width into the window's layout params and applies them with WindowManager.updateViewLayout. The
 * collapsed size is height 270 by width 360. Expanding sets full parent height and keeps the
 * page's current width. Open and close are posted to a Handler, so they run later on the calling
 * thread's looper rather than inline.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FloatWindowDragTool;
import com.seltarel.land.ui.base.FactoryUI;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class SuspendedWindowPageView extends ToolsObjectBase {

    protected String pageCode="天类详情浮窗";
    protected String appLogo="天类详情浮窗-展开层-标题层-应用logo";
    protected String appName="天类详情浮窗-展开层-标题层-应用名称";
    protected String contentPage="天类详情浮窗-展开层";
    protected String floatDragUiCode="天类详情浮窗-返回层-拖动层";

    /**
     * Wires FloatWindowDragTool with the drag strip page, the whole window page and the system
     * WindowManager; it returns early if either page is not registered, so the tool is never
     * handed a missing page.
     */
    public void bindDragLIstener(){
        UIPageBaseView floatWindowPage = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(pageCode, UIKeyDefine.Page);
        UIPageBaseView floatBtnPage=(UIPageBaseView) Factoray.getInstance().getUiObject().getControl(floatDragUiCode,UIKeyDefine.Page);
        if(floatWindowPage==null){
            return;
        }
        if(floatBtnPage==null){
            return;
        }
        FloatWindowDragTool floatWindowDragTool=(FloatWindowDragTool) Factoray.getInstance().getTool(FrameKeyDefine.FloatWindowDragTool);
        WindowManager mWindowManager= (WindowManager)EnvironmentTool.getInstance().getM_application().getSystemService(Context.WINDOW_SERVICE);
        floatWindowDragTool.initData(floatBtnPage,floatWindowPage,mWindowManager);
    }

    public void suspendedWindowShow(){
        // Looper.myLooper() binds the handler to the current thread, so the open runs on that same
        // thread after the caller's current message finishes.
        Handler mainHandler = new Handler(Looper.myLooper());
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                uiManager.openServicePop(EnvironmentTool.getInstance().getM_application(),pageCode);
                // Sized inside the same runnable, right after openServicePop, to the collapsed
                // size of 270 high by 360 wide.
                setFloatWindowHeight(270,360);

            }
        });
    }

    public void suspendedWindowClose(){
        Handler mainHandler = new Handler(Looper.myLooper());
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                uiManager.closeServicePop(EnvironmentTool.getInstance().getM_application(),pageCode);
            }
        });
    }

    /**
     * Shows the expanded layer, then stretches the window to full parent height while the width
     * stays at the page's current width; for example, a 360-wide page stays 360 wide. If the
     * window page is missing, the layer is still shown but no resize happens.
     */
    public void infoPageShow(){
        FactoryUI uiFactory=Factoray.getInstance().getUiObject();
        UIPageBaseView contentPage=(UIPageBaseView)uiFactory.getControl(this.contentPage,UIKeyDefine.Page);
        if(contentPage!=null){
            contentPage.setShowMode(UIBaseView.SH_SHOW);
        }
        UIPageBaseView floatPage=(UIPageBaseView)uiFactory.getControl(pageCode,UIKeyDefine.Page);
        if(floatPage==null){
            return;
        }
        setFloatWindowHeight(WindowManager.LayoutParams.MATCH_PARENT,floatPage.getWidth());
    }

    public void infoPageClose(){
        UIPageBaseView contentPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(this.contentPage,UIKeyDefine.Page);
        if(contentPage!=null){
            contentPage.setShowMode(UIBaseView.SH_CLOSE);
        }
        // Returns the window to the same 270 by 360 size used when it opens.
        setFloatWindowHeight(270,360);
    }

    /**
     * Reports whether the expanded layer is in SH_SHOW mode; a layer that is not registered counts
     * as not shown.
     */
    public boolean getContentPageIsShow(){
        UIPageBaseView contentPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(this.contentPage,UIKeyDefine.Page);
        if(contentPage==null){
            return false;
        }

        return contentPage.getShowMode()==UIBaseView.SH_SHOW?true:false;
    }

    /**
     * The logo and name controls are looked up without a type argument; if a control is missing,
     * its setter does nothing.
     */
    public void setAppLogoInfo(String logoImagePath){
        UIImageView logoImg=(UIImageView)Factoray.getInstance().getUiObject().getControl(appLogo);
        if(logoImg!=null){
            logoImg.setImagePath(logoImagePath);
        }
    }

    public void setAppNameInfo(String appName){
        UITextView appNameView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.appName);
        if(appNameView!=null){
            appNameView.setText(appName);
        }
    }

    /**
     * Parameters are height first, then width. The window page must be registered and its view
     * must carry WindowManager.LayoutParams, since the lookup result and the cast are used
     * directly.
     */
    protected void setFloatWindowHeight(int height,int width){

        UIPageBaseView floatWindowPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageCode,UIKeyDefine.Page);
        WindowManager mWindowManager= (WindowManager)EnvironmentTool.getInstance().getM_application().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatWindowPage.getView().getLayoutParams();
        params.height=height;
        params.width=width;
        mWindowManager.updateViewLayout(floatWindowPage.getView(),params);
    }
}
