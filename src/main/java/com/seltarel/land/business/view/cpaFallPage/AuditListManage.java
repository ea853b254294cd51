/*
 * Switches a list page between two tabs by showing one content layer, closing the other and
 * marking the matching navigation button as selected. nowTab records the active tab: 0 for the
 * first and 1 for the second.
 */
package com.seltarel.land.business.view.cpaFallPage;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIButtonView;

public class AuditListManage extends ToolsObjectBase {
    public static final String objKey="AuditListManage";

    /**
     * Starts at 0, which assumes the first tab is active before either show method runs.
     */
    protected int nowTab=0;

    public void showTabOnePage(){
        UIBaseView control=Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-精选任务内容层");
        UIBaseView control2=Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-更多任务内容层");
        control.setShowMode(UIBaseView.SH_SHOW);
        control2.setShowMode(UIBaseView.SH_CLOSE);

        UIButtonView button1=(UIButtonView)Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-导航层-精选任务");
        UIButtonView button2=(UIButtonView)Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-导航层-更多任务");

        button1.setSelect(true);
        button2.setSelect(false);
        nowTab=0;
    }

    public void showTabTwoPage(){
        UIBaseView control=Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-精选任务内容层");
        UIBaseView control2=Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-更多任务内容层");
        control2.setShowMode(UIBaseView.SH_SHOW);
        control.setShowMode(UIBaseView.SH_CLOSE);

        UIButtonView button1=(UIButtonView)Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-导航层-精选任务");
        UIButtonView button2=(UIButtonView)Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-导航层-更多任务");

        button1.setSelect(false);
        button2.setSelect(true);
        nowTab=1;
    }

    public int getNowTab() {
        return nowTab;
    }

    public void setNowTab(int nowTab) {
        // This changes only the stored index. No controls are shown or closed, so the index can
        // disagree with what is on screen.
        this.nowTab = nowTab;
    }
}
