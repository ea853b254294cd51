/*
 * Fills the platform-recommend float's template controls: the completion state, three award
 * amounts, the logo, the title and the countdown text. Each setter fetches its own control from
 * Factoray's UI object by string code and writes one value, so no setter depends on another having
 * run first.
 */
package com.seltarel.land.business.view.serviceProcess.platformRecommend;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UITextView;

public class PlatformRecommendPageManage extends ToolsObjectBase {
    String awardUiCode = "平台推荐悬浮窗模板-立即领取按钮";
    String awardTipsUiCode = "平台推荐悬浮窗模板-提示1";
    String noAwardUiCode = "平台推荐悬浮窗模板-未检测提示";
    String  taskAwardMoneyUiCode ="平台推荐悬浮窗模板-奖励金额层-任务奖励金额";
    String  otherAwardMoneyUiCode ="平台推荐悬浮窗模板-奖励金额层-额外奖励金额";
    String  allAwardMoneyUiCode ="平台推荐悬浮窗模板-奖励金额层-总奖励金额";
    String logoUiCode = "平台推荐悬浮窗-展示层-应用logo";
    String titile2UiCode = "平台推荐悬浮窗模板-标题1";
    String timeUiCode = "平台推荐悬浮窗模板-倒计时";

    public final static String objKey = "PlatformRecommendPageManage";

    /**
     * Picks which hint is visible. The claim button is closed in both branches, so after any call
     * exactly one of the completion tip and the not-detected hint shows.
     */
    public void setCompleteState(boolean isComplete){
        UIBaseView awardUIBaseView = ((Factoray.getInstance().getUiObject().getControl(awardUiCode)));
        UIBaseView noAwardUIBaseView  = ((Factoray.getInstance().getUiObject().getControl(noAwardUiCode)));
        UIBaseView awardTipUIBaseView  = ((Factoray.getInstance().getUiObject().getControl(awardTipsUiCode)));
        if(isComplete){
            awardUIBaseView.setShowMode(UIBaseView.SH_CLOSE);
            noAwardUIBaseView.setShowMode(UIBaseView.SH_CLOSE);
            awardTipUIBaseView.setShowMode(UIBaseView.SH_SHOW);
        }else {
            awardUIBaseView.setShowMode(UIBaseView.SH_CLOSE);
            noAwardUIBaseView.setShowMode(UIBaseView.SH_SHOW);
            awardTipUIBaseView.setShowMode(UIBaseView.SH_CLOSE);
        }



    }



    /**
     * Text is set as given, with no formatting; the total is written separately by
     * setAllAwardMoney and is not computed from the task and extra amounts.
     */
    public void setTaskAwardMoney(String award){
        UITextView uiTextView = ((UITextView)Factoray.getInstance().getUiObject().getControl(taskAwardMoneyUiCode));
        uiTextView.setText(award);
    }


    public void setOtherAwardMoney(String award){
        UITextView uiTextView = ((UITextView)Factoray.getInstance().getUiObject().getControl(otherAwardMoneyUiCode));
        uiTextView.setText(award);
    }


    public void setAllAwardMoney(String award){
        UITextView uiTextView = ((UITextView)Factoray.getInstance().getUiObject().getControl(allAwardMoneyUiCode));
        uiTextView.setText(award);
    }


    public void setIcon(String iconPath){
        UIImageView uiImageView = ((UIImageView)Factoray.getInstance().getUiObject().getControl(logoUiCode));
        // Makes the logo visible before loading the image path, so a logo that was closed shows
        // again.
        uiImageView.setShowMode(UIBaseView.SH_SHOW);
        uiImageView.setImagePath(iconPath);
    }


    public void setTitle(String title){
        UITextView uiTextView = ((UITextView)Factoray.getInstance().getUiObject().getControl(titile2UiCode));
        uiTextView.setText(title);
    }

    public void setTime(String time){
        UITextView uiTextView = ((UITextView)Factoray.getInstance().getUiObject().getControl(timeUiCode));
        // Appends a fixed suffix to the time the caller has already formatted, e.g. "05:00"
        // becomes "05:00后福利消失".
        uiTextView.setText(time+"后福利消失");
    }
}
