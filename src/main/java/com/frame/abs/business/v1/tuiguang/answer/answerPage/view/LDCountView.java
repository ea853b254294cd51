/*
 * Shows and hides the LD count badge in the answer page's statistics area. The badge is a
 * background layer plus a number text, each looked up by name through the Factoray UI object on
 * every call. showLdCount writes the count as plain decimal text. hideLdCount only changes the
 * layer's visibility, leaving the last number in place.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

public class LDCountView extends BusinessViewBase {
    public static String LD_WARN_BG = "LD_WARN_BG";
    public static String LD_WARN_TEXT = "LD_WARN_TEXT";
    public static String LD_WARN_COUNT_TEXT = "LD_WARN_COUNT_TEXT";

    public static String ldWarnBg = "答题页-内容层-统计结果层-连对层"; // 背景
    public static String ldWarnText = "答题页-内容层-统计结果层-连对文本"; // 结果文本
    public static String ldWarnCountText = "答题页-内容层-统计结果层-连对数量"; // 数量文本

    public LDCountView(){
        super();
    }
    public  void showLdCount(long iCount){
        Factoray.getInstance().getUiObject().getControl(ldWarnBg).setShowMode(UIBaseView.SH_SHOW);

        // The local variable has the same name as the static field, so the field is reached
        // through the class name.
        UITextView ldWarnCountText = (UITextView) Factoray.getInstance().getUiObject().getControl(LDCountView.ldWarnCountText);
        ldWarnCountText.setText(""+iCount);
    }

    public  void hideLdCount(){
        UIBaseView ldBg = Factoray.getInstance().getUiObject().getControl(ldWarnBg);
        // If the layer control is not found, hiding does nothing instead of failing.
        if(ldBg != null){
            ldBg.setShowMode(UIBaseView.SH_HIDE);
        }
    }
}
