/*
 * Turns a comma-separated list of tab labels into an ordered list of internal tab keys. It then
 * writes that order onto the task page's tab titles and content pages. createObjTypeKeyList builds
 * the order, and sortObjType applies it through setSort as UI control order values. TaskTopTabTool
 * later reads those title orders back to rebuild its tab list.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;

import java.util.ArrayList;

public class ChangeObjTypeSortTool {
    /**
     * Known labels map to keys and unknown labels are skipped. Keys absent from the input are then
     * appended in the fixed order old, game, appprogram, xzb. Example: "游戏,应用" gives [game,
     * appprogram, old, xzb]. A repeated label stays repeated: "游戏,游戏" gives [game, game, old,
     * appprogram, xzb]. A null string throws at split.
     */
    public static ArrayList<String> createObjTypeKeyList(String objTypeKeyListString) {
        ArrayList<String> objTypeKeyList = new ArrayList<>();
        String[] objTypeKeyArray = objTypeKeyListString.split(",");
        for (String objTypeKey : objTypeKeyArray) {
            switch (objTypeKey) {
                case "应用":
                    objTypeKeyList.add("appprogram");
                    break;
                case "游戏":
                    objTypeKeyList.add("game");
                    break;
                case "更多":
                    objTypeKeyList.add("old");
                    break;
                case "小转帮":
                    objTypeKeyList.add("xzb");
                    break;
            }
        }
        if (!objTypeKeyList.contains("old")) {
            objTypeKeyList.add("old");
        }
        if (!objTypeKeyList.contains("game")) {
            objTypeKeyList.add("game");
        }
        if (!objTypeKeyList.contains("appprogram")) {
            objTypeKeyList.add("appprogram");
        }
        if (!objTypeKeyList.contains("xzb")) {
            objTypeKeyList.add("xzb");
        }
        return objTypeKeyList;
    }

    /**
     * A key's index in the list becomes its sort value, so index 0 is placed first.
     */
    public static void sortObjType(ArrayList<String> objTypeKeyList) {
        for (int i = 0; i < objTypeKeyList.size(); i++) {
            setSort(objTypeKeyList.get(i), i);
        }
    }

    /**
     * The title gets sort+2 and the content page gets sort+1. For example, position 0 gives title
     * order 2 and page order 1. Unknown keys change nothing. TaskTopTabTool subtracts 1 from the
     * title order, so it reads back sort+1.
     */
    protected static void setSort(String objTypeKey, int sort) {
        switch (objTypeKey) {
            case "game":
                UIBaseView gameTabTitle = Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-游戏");
                UIBaseView gamePage = Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-游戏列表页");
                gameTabTitle.setOrder(sort + 2);
                gamePage.setOrder(sort + 1);
                break;
            case "appprogram":
                UIBaseView appTabTitle = Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-应用");
                UIBaseView appPage = Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-应用列表页");
                appTabTitle.setOrder(sort + 2);
                appPage.setOrder(sort + 1);
                break;
            case "old":
                UIBaseView oldTabTitle = Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-老版本");
                UIBaseView oldPage = Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-老版本页");
                oldTabTitle.setOrder(sort + 2);
                oldPage.setOrder(sort + 1);
                break;
            case "xzb":
                UIBaseView xzbTabTitle = Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-标题-小转帮");
                UIBaseView xzbPage = Factoray.getInstance().getUiObject().getUIControlConfig("5.2任务页-内容层-小转帮页");
                xzbTabTitle.setOrder(sort + 2);
                xzbPage.setOrder(sort + 1);
                break;
        }
    }
}
