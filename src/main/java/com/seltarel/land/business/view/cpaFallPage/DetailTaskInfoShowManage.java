/*
 * Fills the text and image controls of a task detail page, one setter per control. Each setter
 * turns its key field into a control code, looks the control up, marks it shown and then writes
 * its content, so calling a setter also reveals its control. The key fields are the only state;
 * they are public and not final, so reassigning one sends its setter to a different control.
 * setAddMoeny alone can hide its target, toggling a whole layer by the sign of the amount.
 */
package com.seltarel.land.business.view.cpaFallPage;

import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UITextView;

/**
 * Fills the task detail page. Control keys go through getControlCode before lookup.
 */
public class DetailTaskInfoShowManage extends BusinessViewBase {
    public String titleUiCodeKey="titleUiCodeKeyConst";
    public  String iconUiCodeKey="iconUiCodeKeyConst";
    public  String nameUiCodeKey="nameUiCodeKeyConst";
    public  String desUiCodeKey="desUiCodeKeyConst";
    public  String moneyUiCodeKey="moneyUiCodeKeyConst";
    public  String unitUiCodeKey="unitUiCodeKeyConst";
    public String awaedStepUiCodeKey="awaedStepUiCodeKeyConst";
    public String tipsUiCodeKey="tipsUiCodeKeyConst";
    public String tipsProgressUiCodeKey="tipsProgressUiCodeKeyConst";
    /**
     * addMoneyTextUiCodeKey names the amount text, and addMoneyPage names the layer that
     * setAddMoeny shows or hides.
     */
    public String addMoneyTextUiCodeKey="addMoneyTextUiCodeKey";
    public String addMoneyPage="addMoneyPage";
    public DetailTaskInfoShowManage(){
        super();
    }

    /**
     * Writes to the tips control.
     */
    public void setPhaseTitleDes(String title){
        // UIKeyDefine.TextView is passed along with the code, matching the UITextView cast;
        // setIcon passes UIKeyDefine.ImageView in the same way.
        UITextView titleView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.tipsUiCodeKey), UIKeyDefine.TextView);
        titleView.setShowMode(UIBaseView.SH_SHOW);
        titleView.setText(title);
    }

    /**
     * The text is set even when the layer is hidden. String.valueOf(2f) gives "2.0" and 1.5f gives
     * "1.5". Zero or a negative amount hides the layer.
     */
    public void setAddMoeny(float money){
        // Both lookups here pass only the code, unlike the other setters, which also pass a
        // control type.
        UIBaseView pageView=Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.addMoneyPage));
        UITextView titleView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.addMoneyTextUiCodeKey));
        titleView.setText(String.valueOf(money));
        // A NaN amount fails this test and hides the layer while the text reads "NaN"; a tiny
        // positive such as 0.001f still shows it.
        if(money>0){
            pageView.setShowMode(UIBaseView.SH_SHOW);
        }else{
            pageView.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    /**
     * Writes to the award step control.
     */
    public void setGetAwardDes(String title){
        UITextView titleView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.awaedStepUiCodeKey), UIKeyDefine.TextView);
        titleView.setShowMode(UIBaseView.SH_SHOW);
        titleView.setText(title);
    }

    /**
     * Writes to the tips progress control.
     */
    public void setPhase(String currentPhase){
        UITextView phaseView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.tipsProgressUiCodeKey), UIKeyDefine.TextView);
        phaseView.setShowMode(UIBaseView.SH_SHOW);
        phaseView.setText(currentPhase);
    }

    /**
     * The argument is not used, so the text is always the fixed string below.
     */
    public void setTitle(String title){
        UITextView titleView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.titleUiCodeKey), UIKeyDefine.TextView);
        titleView.setShowMode(UIBaseView.SH_SHOW);
        titleView.setText("任务详情");
    }

    /**
     * The icon is loaded from an online path, not a local resource.
     */
    public void setIcon(String icon){
        UIImageView iconView=(UIImageView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.iconUiCodeKey), UIKeyDefine.ImageView);
        iconView.setShowMode(UIBaseView.SH_SHOW);
        // The path is handed on unchanged, with no check for null or empty here.
        iconView.setOnlinePath(icon);
    }

    public void setName(String name){
        UITextView titleView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.nameUiCodeKey), UIKeyDefine.TextView);
        titleView.setShowMode(UIBaseView.SH_SHOW);
        titleView.setText(name);
    }

    public void setDes(String des){
        UITextView titleView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.desUiCodeKey), UIKeyDefine.TextView);
        titleView.setShowMode(UIBaseView.SH_SHOW);
        titleView.setText(des);
    }

    public void setMoney(String money){
        UITextView titleView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.moneyUiCodeKey), UIKeyDefine.TextView);
        titleView.setShowMode(UIBaseView.SH_SHOW);
        // The money string is written as given, with no unit added; setUnit fills the separate
        // unit control.
        titleView.setText(money);
    }

    public void setUnit(String unit){
        UITextView titleView=(UITextView)Factoray.getInstance().getUiObject().getControl(this.getControlCode(this.unitUiCodeKey), UIKeyDefine.TextView);
        titleView.setShowMode(UIBaseView.SH_SHOW);
        titleView.setText(unit);
    }




}
