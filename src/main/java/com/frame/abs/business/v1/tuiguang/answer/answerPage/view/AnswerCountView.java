/*
 * Shows and hides two count badges in the answer page's statistics area: a total correct count and
 * a today's correct count. Each badge is a background layer plus a number text. Every call looks
 * its controls up by full control name through the Factoray UI object, so nothing is cached
 * between calls. The show methods reveal the layer and then write the count. The hide methods only
 * change the layer's visibility and leave the last number in the text.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.view;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class AnswerCountView extends BusinessViewBase{
    public AnswerCountView(){
        super();
    }
    public String ANSWER_COUNT_BG = "ANSWER_COUNT_BG";
    public String ANSWER_COUNT_WARN_TEXT = "ANSWER_COUNT_WARN_TEXT";
    public String ANSWER_COUNT_TEXT = "ANSWER_COUNT_TEXT";

    public String answerCountBg = "答题页-内容层-统计结果层-答对层"; // 背景
    public String answerCountWarnText = "答题页-内容层-统计结果层-答对文本"; // 结果文本
    public String amswerCountText = "答题页-内容层-统计结果层-答对数量"; // 数量文本

    /**
     * The count is written as plain decimal text: 7 becomes "7", and a negative value keeps its
     * minus sign.
     */
    public  void showRightCount(long iCount){
        Factoray.getInstance().getUiObject().getControl(answerCountBg).setShowMode(UIBaseView.SH_SHOW);

        UITextView asWarnCountText = (UITextView)Factoray.getInstance().getUiObject().getControl(amswerCountText);
        asWarnCountText.setText(""+iCount);
    }

    public  void hideRightCount(){
        Factoray.getInstance().getUiObject().getControl(answerCountBg).setShowMode(UIBaseView.SH_HIDE);
    }

    /**
     * This works like showRightCount but names its layer and text controls by literal strings
     * rather than through the fields.
     */
    public void showTodayRightCount(long iCount){
        Factoray.getInstance().getUiObject().getControl("答题页-内容层-统计结果层-今日答对层").setShowMode(UIBaseView.SH_SHOW);
        UITextView asWarnCountText = (UITextView)Factoray.getInstance().getUiObject().getControl("答题页-内容层-统计结果层-今日答对数量");
        asWarnCountText.setText(""+iCount);
    }

    public  void hideTodayRightCount(){
        Factoray.getInstance().getUiObject().getControl("答题页-内容层-统计结果层-今日答对层").setShowMode(UIBaseView.SH_HIDE);
    }
}
