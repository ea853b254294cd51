/*
 * Swaps the content of one scrolling page control between the CPL detail template and a loading
 * template, finding controls by UI code through the factory's UI object. Both public methods clear
 * the container before adding a child, so the container holds only the child added by the latest
 * call. showLoadTips then starts the frame animation inside the loading child it just added.
 */
package com.seltarel.land.business.view.serviceProcess.cplTaskDetailPageManage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIFrameAnimation;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

/**
 * 刷新各种状态界面 cpl类的
 *
 */
public class CPLPageManage extends ToolsObjectBase {
    String taskDetailExpandPageUiCode = "天类详情浮窗-展开层-内容滚动层";
    String cplDetailPageUiCode = "CPL类详情浮窗模板";

    public CPLPageManage(){}

    public void showCPLTaskDetailPage(){
        UIPageBaseView pageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.taskDetailExpandPageUiCode, UIKeyDefine.Page);
        // Clearing first keeps the detail template from stacking on a loading template or on an
        // earlier detail page.
        pageBaseView.removeAll();
        pageBaseView.addChild(this.cplDetailPageUiCode, "FloatTipManageSzKey", UIKeyDefine.Page, 0);
    }

    public void showLoadTips(){
        UIPageBaseView pageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(this.taskDetailExpandPageUiCode, UIKeyDefine.Page);
        pageBaseView.removeAll();
        pageBaseView.addChild("Loading加载模板", "FloatTipManageSzKey", UIKeyDefine.Page, 0);
        this.frameAnimationStart();
    }

    protected void frameAnimationStart(){
        // The lookup code is the animation's UI code plus "_FloatTipManageSzKey", which carries
        // the same key that showLoadTips passes to addChild.
        UIFrameAnimation animation = (UIFrameAnimation) Factoray.getInstance().getUiObject().getControl("Loading加载模板-loading帧动画控件"+"_FloatTipManageSzKey", UIKeyDefine.FrameAnimation);
        animation.start();
    }
}
