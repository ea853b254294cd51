/*
 * Opens and closes a task page and hides its strategy control, using codes resolved by
 * getControlCode. openPage opens by the resolved page code. closePage ignores that code and calls
 * backPage instead.
 */
package com.seltarel.land.business.view.cpaFallPage;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.UIBaseView;

public class FallPageManage extends BusinessViewBase {
    public String pageUICodeKey="pageUICodeKey";
    public String backButtonUiCodeKey="backButtonUiCodeKey";
    public String strategyClickUiCodeKey="strategyClickUiCodeKey";

    public FallPageManage(){
        super();
    }

    public void hideStrategyButton(){
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.strategyClickUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
    }

    public void openPage(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(this.getControlCode(this.pageUICodeKey));
    }

    public void closePage(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // The page is left through backPage, not closed by its own code.
        uiManager.backPage();
    }
}
