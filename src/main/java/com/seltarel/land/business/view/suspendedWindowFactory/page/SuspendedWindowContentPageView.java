/*
 * Swaps the single content page shown inside the expanded detail floating window. Each add method
 * looks up the scroll page by pageCode and clears it. It then adds one page, built from the
 * matching template field, under the matching public static key, so the container holds just that
 * page after the call. If the scroll page is not registered, the methods return and change
 * nothing. The audit variant also resets the selection of a close button.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.page;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIButtonView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;

public class SuspendedWindowContentPageView extends ToolsObjectBase {

    /**
     * Public static keys under which each template page is added; other code can use them to
     * address the child page that one of the add methods created.
     */
    public static String appGameCpaCpdPage="appGameCpaCpdPage";
    public static String auditCpaCpdPage="auditCpaCpdPage";
    public static String cplPage="cplPage";
    public static String loadingPage="loadingPage";
    public static String introductionPage="introductionPage";
    public static String networkAnomalyPage="networkAnomalyPage";

    public String idCard="SuspendedWindowContentPageView";

    /**
     * Control code of the scroll page that hosts the content; every add method looks it up with
     * the Page type.
     */
    protected String pageCode="天类详情浮窗-展开层-内容滚动层";
    protected String appGameCpaCpdTemplate="天类详情浮窗模板";
    protected String auditCpaCpdTemplate="审核浮窗模板";
    protected String cplTemplate="CPL类详情浮窗模板";
    protected String introductionTemplate="浮窗任务攻略模板";
    protected String networkAnomalyTemplate="网络异常结果模板";
    protected String loadingTemplate="Loading加载模板";

    protected String closeBtnCode="天类详情浮窗模板-强制返回层-返回按钮";

    /**
     * Looks up the close button by closeBtnCode and marks it unselected; if the button is not
     * registered, nothing happens.
     */
    public void setCloseBtnState(){
        UIButtonView buttonView= (UIButtonView) Factoray.getInstance().getUiObject().getControl(closeBtnCode, UIKeyDefine.Button);
        if(buttonView==null){
            return;
        }
        buttonView.setSelect(false);

    }

    /**
     * Same steps as the other add methods; only the template field and the child key differ.
     */
    public void addAppGameCpaCpdTemplate(){
        UIPageBaseView contentPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageCode,UIKeyDefine.Page);
        if(contentPage==null){
            return;
        }
        // Clearing first means that switching templates replaces the previous page rather than
        // adding a second one beside it.
        contentPage.removeAll();

        contentPage.addChild(appGameCpaCpdTemplate,appGameCpaCpdPage,UIKeyDefine.Page,0);
    }

    public void addAuditCpaCpdTemplate(){
        UIPageBaseView contentPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageCode,UIKeyDefine.Page);
        if(contentPage==null){
            return;
        }
        contentPage.removeAll();

        contentPage.addChild(auditCpaCpdTemplate,auditCpaCpdPage,UIKeyDefine.Page,0);
        // Runs after the audit page is added, so the close button ends up deselected whenever this
        // template is shown.
        setCloseBtnState();
    }

    public void addCplTemplate(){
        UIPageBaseView contentPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageCode,UIKeyDefine.Page);
        if(contentPage==null){
            return;
        }
        contentPage.removeAll();

        contentPage.addChild(cplTemplate,cplPage,UIKeyDefine.Page,0);
    }

    public void addIntroductionTemplate(){
        UIPageBaseView contentPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageCode,UIKeyDefine.Page);
        if(contentPage==null){
            return;
        }
        contentPage.removeAll();

        contentPage.addChild(introductionTemplate,introductionPage,UIKeyDefine.Page,0);
    }

    public void addNetworkAnomalyTemplate(){
        UIPageBaseView contentPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageCode,UIKeyDefine.Page);
        if(contentPage==null){
            return;
        }
        contentPage.removeAll();

        contentPage.addChild(networkAnomalyTemplate,networkAnomalyPage,UIKeyDefine.Page,0);
    }

    public void addLoadingTemplate(){
        UIPageBaseView contentPage=(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(pageCode,UIKeyDefine.Page);
        if(contentPage==null){
            return;
        }
        contentPage.removeAll();

        contentPage.addChild(loadingTemplate,loadingPage,UIKeyDefine.Page,0);
    }
}
