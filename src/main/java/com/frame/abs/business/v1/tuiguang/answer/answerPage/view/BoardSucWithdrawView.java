/*
 * Shows a withdrawal notice in a banner layer on the answer page. The notice's plain text is set
 * first, with an optional base font color. The same text is then rebuilt with a foreground color
 * span for each ChangeColor substring and set again, replacing the plain version.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.view;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.publish.ChangeColor;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.publish.NoticeData;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.List;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class BoardSucWithdrawView extends BusinessViewBase {
    public String TX_BOARD_TEXT = "TX_BOARD_TEXT";
    public String TX_BOARD_PAGE = "TX_BOARD_PAGE";

    public String txBoardText = "答题页-内容层-提现弹幕文本";
    public String txBoardPage = "答题页-内容层-提现弹幕层";

    public BoardSucWithdrawView(){
        super();
    }

    public void setText(NoticeData noticeData) {
        Factoray.getInstance().getUiObject().getControl(txBoardPage).setShowMode(UIBaseView.SH_SHOW);
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(txBoardText);
        String warnText = noticeData.getText();
        textView.setText(warnText);

        // The base color is applied only when the notice carries a non-empty color string.
        if (!noticeData.getColor().isEmpty())
            textView.setFontColor(noticeData.getColor());

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(warnText);

        List<ChangeColor> changeColors = noticeData.getChangeColorList();
        for(int i = 0; i < changeColors.size(); i++)
        {
            ChangeColor changeColor = changeColors.get(i);
            String text = changeColor.getText();

            // Only the first occurrence is colored, and substrings not found are skipped. For
            // example, "abc" in "xxabc" spans 2 to 5. An empty text gives a zero-length span at 0.
            int iStart = warnText.indexOf(text);
            if (iStart < 0)
                continue;
            int iEnd = iStart + text.length();

            // style 为要设置的字体属性效果
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                                                            Color.parseColor(changeColor.getColor()));
            ssb.setSpan(foregroundColorSpan, iStart, iEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        textView.setText(ssb);

    }
}
