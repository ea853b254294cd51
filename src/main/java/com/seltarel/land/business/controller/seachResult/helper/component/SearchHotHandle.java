/*
 * Fills the hot search recommendation list and opens tasks picked from it. On the result page's
 * open message it hands the game type object's task list to the list manager. A click on a list
 * item opens that task's detail page, the same way the result list does.
 */
package com.seltarel.land.business.controller.seachResult.helper.component;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.typeBase.GameTypeV2;
import com.seltarel.land.business.view.seachResult.SearchHotListManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.util.ItemData;

/**
 * 热门搜索推荐业务
 */
public class SearchHotHandle extends ComponentBase{

    private SearchHotListManage pageManage;

    public SearchHotHandle(){
        pageManage = (SearchHotListManage) Factoray.getInstance().getTool("SearchHotListManage");
    }

    @Override
    public boolean receiveMsg(String msgAreaName, String msgName, Object param) {

        // Listens to the same page open message as the result list handler.
        if (pageOpenMsgHandle(msgAreaName, msgName, param)) return true;

        if (itemClickMsgHandle(msgAreaName, msgName, param)) return true;

        return false;
    }

    /**
     * 页面打开时，进行数据加载
     * @param msgAreaName
     * @param msgName
     * @param param
     * @return
     */
    protected boolean pageOpenMsgHandle(String msgAreaName, String msgName, Object param) {
        if (msgAreaName.equals("搜索结果页") == false) return false;
        if (msgName.equals("PAGE_OPEN") == false) return false;

        // The task list is fetched on every page open, not cached, so it reflects the game
        // object's list at that time.
        GameTypeV2 gameObj = (GameTypeV2)(PlanetLandSDK.getInstance().getTypeObj("game"));
        pageManage.showList(gameObj.getTaskInfoObjList());

        return true;
    }

    /**
     * 对列表点击情况进行处理
     * @param msgAreaName
     * @param msgName
     * @param param
     * @return
     */
    protected boolean itemClickMsgHandle(String msgAreaName, String msgName, Object param) {

        if (msgAreaName.equals("搜索结果页-内容层-热门搜索推荐列表") == false) return false;
        if (msgName.equals("LIST_CLICK_ITEM") == false) return false;

        // param must be an ItemData wrapping a TaskBase, or the casts fail.
        ItemData itemData = (ItemData) param;
        TaskBase taskInfoObj = (TaskBase) itemData.getData();
        TaskOpenHelperTool taskOpenHelperTool = (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
        taskOpenHelperTool.openDetailPage(taskInfoObj);
        return true;
    }
}
