/*
 * A tool object, built on ToolsObjectBase, that provides an openMore action.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.tool;

import com.frame.abs.frame.base.ToolsObjectBase;

public class TaskPageTool extends ToolsObjectBase {
    public void openMore(){
    }
}
