/*
 * A tool type whose boardResult method does nothing when called.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.tool;

import com.frame.abs.frame.base.ToolsObjectBase;

public class AnswerBoardTool extends ToolsObjectBase {

    public void boardResult() {
    }
}
