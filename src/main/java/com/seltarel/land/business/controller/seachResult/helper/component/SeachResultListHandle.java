/*
 * Runs searches and fills the result list. When the result page opens, it wires the keyboard's
 * search key to send a start message and runs a search with an empty query. A start message from
 * this handler or from the search button triggers another search. Each search clears the old rows
 * and hands the cached task list to the search tool, with this object as listener. The tool's
 * callback then rebuilds the list and shows either the rows or the query as result text. Item
 * clicks open the chosen task's detail page.
 */
package com.seltarel.land.business.controller.seachResult.helper.component;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.seltarel.land.PlanetLandSDK;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.taskSeach.TaskSeachTool;
import com.seltarel.land.business.tool.typeBase.GameTypeV2;
import com.seltarel.land.business.view.seachResult.SearchResultListManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.control.UIEditTextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 搜索结果列表业务
 */
public class SeachResultListHandle extends ComponentBase implements TaskSeachTool.onSeachListener {

    protected TaskSeachTool taskSeachTool;
    protected SearchResultListManage pageManage;
    /**
     * Task list to search in. It is fetched from the game type object on the first search only and
     * reused after that.
     */
    protected ArrayList<TaskBase> taskObjList;

    /**
     * Query of the latest search, kept so the result text can show it when nothing matches.
     */
    protected String content ="";

    public SeachResultListHandle(){
        taskSeachTool =(TaskSeachTool) Factoray.getInstance().getTool("TaskSeachTool");
        pageManage =(SearchResultListManage) Factoray.getInstance().getTool("SeachResultListManage");
    }
    @Override
    public boolean receiveMsg(String msgAreaName, String msgName, Object param) {

        // Handlers are tried in turn, and the first one that claims the message stops the rest.
        if (pageOpenMsgHandle(msgAreaName, msgName, param)) return true;

        if (searchMsgHandle(msgAreaName, msgName, param)) return true;

        if (itemClickMsgHandle(msgAreaName, msgName, param)) return true;

        return false;
    }

    /**
     * 转发页面打开业务进行处理
     * @param msgAreaName
     * @param msgName
     * @param param
     * @return
     */
    protected boolean pageOpenMsgHandle(String msgAreaName, String msgName, Object param) {
        if (msgAreaName.equals("搜索结果页") == false) return false;
        if (msgName.equals("PAGE_OPEN") == false) return false;

        seachHelper("");

        final UIEditTextView uiEditTextView = (UIEditTextView) Factoray.getInstance().getUiObject().getControl("搜索结果页-搜索输入框");
        if(uiEditTextView != null){
            EditText editText= (EditText) uiEditTextView.getView();
            editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);// 设置输入法
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        // Reads the text at the moment the key is pressed and sends it through the
                        // message bus, so searchMsgHandle runs the search just as it does for the
                        // search button.
                        Factoray.getInstance().getMsgObject().sendMessage("SeachReultStartMsg","","",uiEditTextView.getText());
                    }
                    // Returning false leaves the action unconsumed, so the editor's default
                    // handling still runs.
                    return false;

                }
            });
        }

        return true;
    }

    /**
     * 对每个列表的点击事件进行处理
     * @param msgAreaName
     * @param msgName
     * @param param
     * @return
     */
    protected boolean itemClickMsgHandle(String msgAreaName, String msgName, Object param) {

        if (msgAreaName.equals("搜索结果页-内容层-搜索结果列表") == false) return false;
        if (msgName.equals("LIST_CLICK_ITEM") == false) return false;

        // param must be an ItemData whose data is a TaskBase; anything else fails the cast.
        ItemData itemData = (ItemData) param;
        TaskBase taskInfoObj = (TaskBase) itemData.getData();
        TaskOpenHelperTool taskOpenHelperTool = (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
        taskOpenHelperTool.openDetailPage(taskInfoObj);
        return true;
    }

    /**
     * 收到开始搜索消息后，执行搜索
     * @param msgAreaName
     * @param msgName
     * @param param
     * @return
     */
    protected boolean searchMsgHandle(String msgAreaName, String msgName, Object param) {

        // Matches on the message name alone, so a start message from any area triggers a search;
        // param must be the query String.
        if (msgName.equals("SeachReultStartMsg") == false) return false;

        String searchInfo = (String) param;
        seachHelper(searchInfo);

        return true;
    }

    /**
     * 发起搜素请求
     * @param searchInfo
     */
    protected void seachHelper(String searchInfo) {

        content = searchInfo;

        // Old rows are cleared before the new search so they never mix with the new results.
        pageManage.removeList();

        if(taskObjList == null){
            
            taskObjList = ((GameTypeV2)(PlanetLandSDK.getInstance().getTypeObj("game"))).getTaskInfoObjList();

        }

        // The listener is set again on every search so that onSeachResult reaches this object.
        taskSeachTool.setOnSeachListener(this);
        taskSeachTool.setTaskObjList(taskObjList);
        taskSeachTool.seachTask(searchInfo);

    }
    /**
     * 搜索结果的处理
     */
    protected void searchResultHelper(ArrayList<TaskBase> taskInfoObjList){

        if(taskInfoObjList.isEmpty()){
            pageManage.getListObj().setShowMode(UIBaseView.SH_CLOSE);
        }else{
            pageManage.getListObj().setShowMode(UIBaseView.SH_SHOW);
        }

        for(int i = 0; i < taskInfoObjList.size(); i++){
            pageManage.addList(taskInfoObjList.get(i));
        }

        pageManage.update();

        // Example: a search for "abc" with no hits hides the list and passes "abc" as the result
        // text; any hit shows the rows and clears that text.
        if(taskInfoObjList.isEmpty()){
            pageManage.setResult(content);
        }else{
            pageManage.setResult("");
        }


    }

    @Override
    public void onSeachResult(ArrayList<TaskBase> taskInfoObjList) {

        searchResultHelper(taskInfoObjList);

    }
}
