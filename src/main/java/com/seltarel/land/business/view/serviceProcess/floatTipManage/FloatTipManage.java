/*
 * Switches two floating windows, a task-detail float and a platform-recommend float, between
 * collapsed and expanded forms. Each switch shows or closes a page fetched by its string code from
 * Factoray's UI object, then resizes the window that hosts it. Show methods set that window to
 * MATCH_PARENT height at the page's current width, and hide methods shrink it to height 240 and
 * width 360. Resizing goes through the system WindowManager, so the hosting view must already be
 * added as a window with WindowManager.LayoutParams before any show, hide or bind call. The bind
 * methods hand pages to the shared FloatWindowDragTool, and the task-detail bind also collapses
 * its window at once.
 */
package com.seltarel.land.business.view.serviceProcess.floatTipManage;

import android.content.Context;
import android.view.WindowManager;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.FloatWindowDragTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class FloatTipManage extends ToolsObjectBase {
    public static final String FloatTipManage = "FloatTipManageSzKey";


    /**
     * Each code is the string key passed to getControl to fetch a control or page from Factoray's
     * UI object, so it must match the key under which the UI layer holds that control.
     */
    protected String taskDetailPageUiCode = "天类详情浮窗-展开层";
    protected String pageUiCode = "平台推荐悬浮窗-展示层";
    protected String taskDetailTitlePageUiCode = "天类详情浮窗";
    protected String taskDetailTitleBackPageUiCode = "天类详情浮窗-返回层";
    protected String taskDetailTitleDetailPageUiCode = "天类详情浮窗-查看任务详情层";
    protected String taskDetailConentPageUiCode = "天类详情浮窗-展开层-内容滚动层";
    protected String platformRecommendUiCode = "平台推荐悬浮窗";
    protected String platformRecommendBackUiCode = "平台推荐悬浮窗-返回层";
    protected String appNameUiCode = "天类详情浮窗-展开层-标题层-应用名称";
    protected String appIconUiCode = "天类详情浮窗-展开层-标题层-应用logo";
    protected String floatDragUiCode = "天类详情浮窗-返回层-拖动层";


    /**
     * 展示任务详情
     */
    public void showTaskDetailPage(String appname, String iconpath){
        UIPageBaseView page = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(taskDetailPageUiCode, UIKeyDefine.Page);
        page.setShowMode(UIBaseView.SH_SHOW);
        // The window resized is the one hosting the title page, not this expanded page: its height
        // becomes MATCH_PARENT and its width is copied from this page's current width.
        setFloatWindowHeight(WindowManager.LayoutParams.MATCH_PARENT, page.getWidth());
        ((UITextView)Factoray.getInstance().getUiObject().getControl(appNameUiCode)).setText(appname);
        ((UIImageView)Factoray.getInstance().getUiObject().getControl(appIconUiCode)).setImagePath(iconpath);

    }


    /**
     * 展示平台推荐
     */
    public void showPlatformRecommendPage(){
        UIPageBaseView page = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageUiCode, UIKeyDefine.Page);
        page.setShowMode(UIBaseView.SH_SHOW);
        setPlatformRecommendFloatWindowHeight(WindowManager.LayoutParams.MATCH_PARENT, page.getWidth());
    }


    /**
     * 隐藏平台推荐
     */
    public void hidePlatformRecommendPage(){
        UIPageBaseView page = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageUiCode, UIKeyDefine.Page);
        page.setShowMode(UIBaseView.SH_CLOSE);
        // Collapses the platform-recommend window to height 240 and width 360, the same size that
        // hideTaskDetailPage uses for the task-detail window.
        setPlatformRecommendFloatWindowHeight(240, 360);
    }


    /**
     * 隐藏任务详情
     */
    public void hideTaskDetailPage(){
        UIPageBaseView page = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(taskDetailPageUiCode, UIKeyDefine.Page);
        page.setShowMode(UIBaseView.SH_CLOSE);
        setFloatWindowHeight(240, 360);
    }



    /**
     * 返回是否当前任务详情展示状态
     */
    public boolean isTaskDetailShowState(){
        UIPageBaseView page = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(taskDetailPageUiCode, UIKeyDefine.Page);
        // Reads the page's show mode rather than the window size, so this becomes false after
        // hideTaskDetailPage, including the call that bindDragLIstener makes.
        return page.getShowMode() == UIBaseView.SH_SHOW;
    }


    /**
     * 绑定拖动手势
     */
    public void bindDragLIstener(){
        UIPageBaseView dragUIPaeg = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(taskDetailTitlePageUiCode, UIKeyDefine.Page);
        UIPageBaseView showPage = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(floatDragUiCode, UIKeyDefine.Page);
        FloatWindowDragTool floatWindowDragTool = (FloatWindowDragTool) Factoray.getInstance().getTool(FrameKeyDefine.FloatWindowDragTool);
        // The back-layer drag page and the title page, whose window the resize methods change, are
        // handed to the drag tool together with the system WindowManager.
        floatWindowDragTool.initData(showPage, dragUIPaeg, (WindowManager) EnvironmentTool.getInstance().getM_application().getSystemService(Context.WINDOW_SERVICE));
        // Binding leaves the float collapsed at height 240 and width 360, with the detail page
        // closed.
        hideTaskDetailPage();
    }



    /**
     * 绑定拖动手势(平台推荐)
     */
    public void bindPlatformRecommendDragLIstener(){
        UIPageBaseView dragUIPaeg = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(platformRecommendUiCode, UIKeyDefine.Page);
        UIPageBaseView showPage = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(platformRecommendUiCode, UIKeyDefine.Page);
        FloatWindowDragTool floatWindowDragTool = (FloatWindowDragTool) Factoray.getInstance().getTool(FrameKeyDefine.FloatWindowDragTool);
        // The same platform-recommend page is passed for both page arguments, and unlike
        // bindDragLIstener this does not collapse the window afterwards.
        floatWindowDragTool.initData(showPage, dragUIPaeg, (WindowManager) EnvironmentTool.getInstance().getM_application().getSystemService(Context.WINDOW_SERVICE));
    }


    /**
     * 设置悬浮窗高度
     */
    void setFloatWindowHeight(int height, int w) {
        UIPageBaseView dragUIPaeg = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(taskDetailTitlePageUiCode, UIKeyDefine.Page);
        WindowManager windowManager = (WindowManager)EnvironmentTool.getInstance().getM_application().getSystemService(Context.WINDOW_SERVICE);
        // The cast needs the view to have been added through WindowManager; the params are changed
        // in place, and the new size takes effect only when updateViewLayout pushes them back.
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)dragUIPaeg.getView().getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = w;
        windowManager.updateViewLayout(dragUIPaeg.getView(), layoutParams);
    }


    /**
     * 设置悬浮窗高度
     */
    void setPlatformRecommendFloatWindowHeight(int height, int w) {
        // Same steps as setFloatWindowHeight, but applied to the window that hosts the
        // platform-recommend page.
        UIPageBaseView dragUIPaeg = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(platformRecommendUiCode, UIKeyDefine.Page);
        WindowManager windowManager = (WindowManager)EnvironmentTool.getInstance().getM_application().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)dragUIPaeg.getView().getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = w;
        windowManager.updateViewLayout(dragUIPaeg.getView(), layoutParams);
    }


}
