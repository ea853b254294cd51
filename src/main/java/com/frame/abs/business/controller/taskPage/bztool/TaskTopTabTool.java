/*
 * Rebuilds the task page's tab list from the UI. It reads each tab title's order and subtracts one
 * to get the tab's position. A tab is marked visible when the top-tag string contains its label,
 * and the list is sorted by position. The title orders must already be set by
 * ChangeObjTypeSortTool, which TaskPageOpenTool runs first.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.ui.iteration.control.UIButtonView;

import java.util.ArrayList;
import java.util.Collections;

public class TaskTopTabTool extends ToolsObjectBase {
    public static final String objKey = "TaskTopTabTool";

    /**
     * The list is cleared and refilled on each creatTabList and is returned by reference, so
     * holders of it see later rebuilds.
     */
    protected ArrayList<ObjTypeInfo> objTypeKeyList = new ArrayList<>();

    /**
     * Visibility uses substring matching: "应用,游戏" shows the app and game tabs and hides the other
     * two. A null string throws.
     */
    public void creatTabList(String topLabelInfo) {
        objTypeKeyList.clear();
        UIButtonView gameTabTitle = (UIButtonView) Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-游戏");
        UIButtonView appTabTitle = (UIButtonView) Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-应用");
        UIButtonView oldTabTitle = (UIButtonView) Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-老版本");
        UIButtonView xzbTabTitle = (UIButtonView) Factoray.getInstance().getUiObject().getControl("5.2任务页-标题-小转帮");
        // Title order minus one equals the position plus one that setSort stored, so the sort
        // keeps the configured order.
        objTypeKeyList.add(getObjTypeInfo(gameTabTitle.getOrder() - 1, ObjTypeInfo.Type.GAME, "5.2任务页-内容层-游戏列表页", topLabelInfo.contains("游戏")));
        objTypeKeyList.add(getObjTypeInfo(appTabTitle.getOrder() - 1, ObjTypeInfo.Type.APPPROGRAM, "5.2任务页-内容层-应用列表页", topLabelInfo.contains("应用")));
        objTypeKeyList.add(getObjTypeInfo(oldTabTitle.getOrder() - 1, ObjTypeInfo.Type.OLD, "5.2任务页-内容层-老版本页", topLabelInfo.contains("更多")));
        objTypeKeyList.add(getObjTypeInfo(xzbTabTitle.getOrder() - 1, ObjTypeInfo.Type.XZB, "5.2任务页-内容层-小转帮页", topLabelInfo.contains("小转帮")));
        Collections.sort(objTypeKeyList);
    }

    protected ObjTypeInfo getObjTypeInfo(int sort, String objTypeKey, String pageCode, boolean isShow) {
        return new ObjTypeInfo(objTypeKey, pageCode, sort, isShow);
    }

    public ArrayList<ObjTypeInfo> getObjTypeKeyList() {
        return objTypeKeyList;
    }
}
