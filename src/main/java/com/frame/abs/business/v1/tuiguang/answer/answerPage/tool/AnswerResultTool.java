/*
 * Connects the answer-count models to their views. Each method looks up the needed model and view
 * through Factoray by BzDefine keys, reads the current count and tells the view to show or hide
 * it. The consecutive count is shown only when it is positive, while the right-answer count is
 * always shown, including zero.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.tool;

import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.AnsweRightCount;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.LianPaiCount;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.AnswerCountView;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.view.LDCountView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class AnswerResultTool extends ToolsObjectBase {


    public void showLdCount() {
        LianPaiCount lianPaiCount = (LianPaiCount) Factoray.getInstance().getModel(BzDefine.LianPaiCount);
        long iCount = lianPaiCount.getCount();
        LDCountView ldCountView = (LDCountView) Factoray.getInstance().getViewObj(BzDefine.LDCountView);
        // A count of 3 calls showLdCount(3); 0 or a negative value hides the view instead.
        if (iCount > 0) {
            ldCountView.showLdCount(iCount);
        } else {
            hideLdCount();
        }
    }

    public void hideLdCount() {
        LDCountView ldCountView = (LDCountView) Factoray.getInstance().getViewObj(BzDefine.LDCountView);
        ldCountView.hideLdCount();
    }

    public void showAnswerCount() {

        AnsweRightCount answeRightCount = (AnsweRightCount) Factoray.getInstance().getModel(BzDefine.AnsweRightCount);

        long iCount = answeRightCount.getCount();
        AnswerCountView answerCountView = (AnswerCountView) Factoray.getInstance().getViewObj(BzDefine.AnswerCountView);
        SystemTool.LogWarn("RightCount = " + iCount);
        // There is no positive-count check here, so a count of 0 is shown as 0 rather than hidden.
        answerCountView.showRightCount(iCount);
    }

    public void hideAnswerCount() {
        AnswerCountView answerCountView = (AnswerCountView) Factoray.getInstance().getViewObj(BzDefine.AnswerCountView);
        answerCountView.hideRightCount();
    }

}
