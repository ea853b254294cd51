/*
 * Handles the messages of the task-list screen and updates the list, the reward flow and the
 * user's gold. receiveMsg passes each message through a chain of handlers; a handler claims a
 * message by returning true, which ends the chain. initControlCode registers the list template's
 * control codes under modeKey and selects that mode on TaskListView. Claiming a reward takes three
 * steps: a receive-button click stores the task and opens the reward page, a reward-sync success
 * starts the animation and lowers the unclaimed count, and an animation-over message whose id
 * equals modeKey updates the local task list and the gold.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.control.handle;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.UnclaimedTaskCountModel;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.tool.UserInfoTool;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskManageModul;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskModul;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskRewardModul;
import com.frame.abs.business.v1.tuiguang.answer.task.tool.TaskListTool;
import com.frame.abs.business.v1.tuiguang.answer.task.view.TaskListView;
import com.frame.abs.business.v1.tuiguang.answer.task.view.TaskPageView;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.v1.tuiguang.define.BzMsgKeyDefine;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class TaskListBzHandle extends ComponentBase{
    /**
     * Sent as the id of SHOW_REWARD_ANIMATION_MSG when a reward sync succeeds.
     */
    protected String downKey="TaskListBzHandle";
    /**
     * Key under which the list codes are registered and selected, and the id that
     * REWARD_ANIMATION_OVER_MSG must carry to be handled here; initControlCode assigns it again.
     */
    protected String modeKey="任务页";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Order matters because || stops at the first handler that returns true; pageInitMsgDeal
        // and listItemCreateMsgDeal never set hasDeal, so their messages always continue down the
        // chain.
        return reciveButtonClickMsgDeal(id,msg,parameter) ||
                overButtonClickMsgDeal(id,msg,parameter) ||
                goButtonClickMsgDeal(id,msg,parameter) ||
                pageInitMsgDeal(id,msg,parameter) ||
                syncTaskListSucMsgDeal(id,msg,parameter) ||
                syncTaskListFailMsgDeal(id,msg,parameter) ||
        syncReciveTaskRewardSucMsgDeal(id,msg,parameter) ||
        syncReciveTaskRewardFailMsgDeal(id,msg,parameter) ||
                listItemCreateMsgDeal(id,msg,parameter) ||
                redRewardOverMsgDeal(id,msg,parameter);
    }
    /**
     * The tip text is set before showLoaddingPage so that the page shows it; PageTool is fetched
     * from the factory on each call.
     */
    public void showLoading(){
        PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent("同请求任务列表中,请耐心等待...");
        pageTool.showLoaddingPage();
    }
    public void closeLoading(){
        PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }
    @Override
    protected boolean initControlCode() {
        modeKey="任务页";
        // Each generic key is bound to this screen's control code under modeKey, and setUseModeKey
        // runs last so that the view switches to a mode whose codes are already complete.
        TaskListView listView = (TaskListView)Factoray.getInstance().getViewObj(BzDefine.TaskListView);
        listView.registerCode(modeKey, TaskListView.TASK_LIST_CODE_KEY,TaskListView.TASK_LIST_CODE);

        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_CODE_KEY,TaskListView.TASK_LIST_MODE_CODE);
        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_ICON_CODE_KEY,TaskListView.TASK_LIST_MODE_ICON_CODE);
        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_HEIGHT_CODE_KEY,TaskListView.TASK_LIST_MODE_HEIGHT_CODE);
        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_REWARD_CODE_KEY,TaskListView.TASK_LIST_MODE_REWARD_CODE);

        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_DESC_CODE_KEY,TaskListView.TASK_LIST_MODE_DESC_CODE);
        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_PROGRESS_CODE_KEY,TaskListView.TASK_LIST_MODE_PROGRESS_CODE);
        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_GO_BUTTON_CODE_KEY,TaskListView.TASK_LIST_MODE_GO_BUTTON_CODE);
        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_RECIVE_BUTTON_CODE_KEY,TaskListView.TASK_LIST_MODE_RECIVE_BUTTON_CODE);
        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_OVER_BUTTON_CODE_KEY,TaskListView.TASK_LIST_MODE_OVER_BUTTON_CODE);
        listView.registerCode(modeKey, TaskListView.TASK_LIST_MODE_CUR_PROGRESS_CODE_KEY,TaskListView.TASK_LIST_MODE_CUR_PROGRESS_CODE);
        listView.setUseModeKey(modeKey);
        return true;
    }

    /**
     * Handles a click on a list item's receive button; the clicked view's user data must be a
     * TaskModul, or the cast throws ClassCastException.
     */
    public boolean reciveButtonClickMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        if(msg.equals("MSG_CLICK") && id.equals(TaskListView.TASK_LIST_MODE_RECIVE_BUTTON_CODE)){
            TaskRewardModul taskRewardModul = (TaskRewardModul)Factoray.getInstance().getModel(BzDefine.TaskRewardModul);
            UIBaseView uiBaseView = (UIBaseView)parameter;
            TaskModul taskModul = (TaskModul) uiBaseView.getUserData();
            String key = taskModul.getObjKey();
            // The task's object key is stored in the reward model before the reward page is asked
            // to open.
            taskRewardModul.setTaskObjKey(key);
            //显示奖励界面
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_REWARD_PAGE_MSG,"","","");

            //记录下此次领取奖励所领取的奖励对象
            TaskManageModul taskManageModul = (TaskManageModul)Factoray.getInstance().getModel(BzDefine.TaskManageModul);
            // The same task object is kept as the current claim in the task manager model.
            taskManageModul.setCurReciveTaskMoudl(taskModul);

            hasDeal=true;
        }
        return  hasDeal;
    }
    /**
     * The click is claimed with no action so that it goes no further down the chain.
     */
    public boolean overButtonClickMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        if(msg.equals("MSG_CLICK") && id.equals(TaskListView.TASK_LIST_MODE_OVER_BUTTON_CODE)){
            // 不做处理
            hasDeal=true;
        }
        return  hasDeal;
    }
    public boolean goButtonClickMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        // The go button leads back to the home page.
        if(msg.equals("MSG_CLICK") && id.equals(TaskListView.TASK_LIST_MODE_GO_BUTTON_CODE)){
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.OPEN_HOMEPAGE,"","","");
            hasDeal=true;
        }
        return  hasDeal;
    }
    public boolean pageInitMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        // Runs only for PAGE_OPEN from the task page and reads the unclaimed count and the reload
        // flag; it returns false, so the message continues down the chain.
        if(msg.equals("PAGE_OPEN") && id.equals(TaskPageView.TASK_PAGE_CODE)){
            TaskRewardModul taskRewardModul = (TaskRewardModul)Factoray.getInstance().getModel(BzDefine.TaskRewardModul);
            UnclaimedTaskCountModel unclaimedTaskCountModel = (UnclaimedTaskCountModel)Factoray.getInstance().getModel(BzDefine.UnclaimedTaskCountModel);
            if(unclaimedTaskCountModel.getCount()>=1 &&!taskRewardModul.isAdIsReload()){
            }
        }
        return  hasDeal;
    }
    public boolean listItemCreateMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        if(msg.equals("LIST_ITEM_CREATE_SUC") && id.equals(TaskListView.TASK_LIST_CODE)){
        }
        return  hasDeal;
    }
    /**
     * Matched on the message alone, whatever the id; TaskListTool renders the synced list.
     */
    public boolean syncTaskListSucMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        if(msg.equals(BzMsgKeyDefine.SYNC_TASK_LIST_SUC_MSG)){
            TaskListTool taskListTool= (TaskListTool)Factoray.getInstance().getTool(BzDefine.TaskListTool);
            taskListTool.showList();
            hasDeal=true;
        }
        return  hasDeal;
    }
    /**
     * A failed list sync is claimed without any change to the screen.
     */
    public boolean syncTaskListFailMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        if(msg.equals(BzMsgKeyDefine.SYNC_TASK_LIST_FAIL_MSG)){
            hasDeal=true;
        }
        return  hasDeal;
    }
    /**
     * On a reward-sync success the animation is requested with downKey as id; the unclaimed count
     * then drops by one and is shown as text, so a count of 3 becomes 2 and the page shows "2".
     */
    public boolean syncReciveTaskRewardSucMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        if(msg.equals(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_SUC_MSG)){
            SystemTool.LogWarn("领取奖励成功");
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine.SHOW_REWARD_ANIMATION_MSG,downKey,"","");
            //修改未待领取的奖励数量
            TaskPageView taskPageView = (TaskPageView)Factoray.getInstance().getViewObj(BzDefine.TaskPageView);
            UnclaimedTaskCountModel unclaimedTaskCountModel = (UnclaimedTaskCountModel)Factoray.getInstance().getModel(BzDefine.UnclaimedTaskCountModel);
            unclaimedTaskCountModel.setCount(unclaimedTaskCountModel.getCount()-1);
            taskPageView.setUnclaimedTask(unclaimedTaskCountModel.getCount()+"");

            hasDeal=true;
        }
        return  hasDeal;
    }
    public boolean syncReciveTaskRewardFailMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        // A failed reward sync is claimed without changing the count or the list.
        if(msg.equals(BzMsgKeyDefine.SYNC_RECIVE_TASK_REWARD_FAIL_MSG)){
            hasDeal=true;
        }
        return  hasDeal;
    }
    public boolean redRewardOverMsgDeal(String id, String msg, Object parameter) {
        boolean hasDeal=false;
        // Only an animation-over message whose id is modeKey counts; the local task list is
        // updated first and then the user's gold.
        if(msg.equals(BzMsgKeyDefine.REWARD_ANIMATION_OVER_MSG) && id.equals(modeKey)){
            //修改本地任务列表
            TaskListTool taskListTool= (TaskListTool)Factoray.getInstance().getTool(BzDefine.TaskListTool);
            taskListTool.reciveRewardSuc();

            //修改用户本地现金
            UserInfoTool userInfoTool= (UserInfoTool) Factoray.getInstance().getTool(BzDefine.UserInfoTool);
            userInfoTool.setUserGold();
            hasDeal=true;
        }
        return  hasDeal;
    }
}
