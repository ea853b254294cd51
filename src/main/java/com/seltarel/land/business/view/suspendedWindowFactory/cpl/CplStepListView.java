/*
 * Fills the task-phase area of a CPL detail floating window. For each phase, a template fragment
 * is added as a child of the window's list page, and then its controls receive the phase's
 * completion state, title and reward amount. Each item template has a default page and a completed
 * page, each with its own title, status and amount texts. Every setter therefore writes both
 * copies, and only the state decides which page is visible. Controls are looked up in the Factoray
 * UI registry by a base code joined with "_" to either the window key or the item key, and
 * removeAll clears every child of the window's page.
 */
package com.seltarel.land.business.view.suspendedWindowFactory.cpl;

import com.seltarel.land.business.controller.game.cpl.fallPage.bztool.CPLTaskPhaseShowData;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;

import java.util.ArrayList;
import com.seltarel.land.ui.iteration.control.UIBaseView;

/**
 * 分类详情浮窗自定义界面
 */
public class CplStepListView extends ToolsObjectBase {
    /**
     * 对象key ，唯一
     */
    public String objKey = "CplStepListView";

    /**
     * 界面code
     */
    /**
     * 任务阶段页面
     */
    protected String listViewPageUICode="CPL类详情浮窗-展开层-任务列表层";
    /**
     * 列表对象
     */
    protected String itemViewPageUiCode="CPL类奖励列表模板";
    /**
     * 完成状态页面
     */
    protected String itemCompletePageUiCode="CPL类奖励列表模板-完成状态";
    /**
     * 默认状态页面
     */
    protected String itemDefaultPageUiCode="CPL类奖励列表模板-默认状态";
    /**
     * 标题
     */
    protected String itemTitleUiCode="CPL类奖励列表模板-模态-标题";
    /**
     * 模态状态
     */
    protected String itemStatusNameUiCode="CPL类奖励列表模板-模态-状态";
    /**
     * 完成时标题
     */
    protected String itemTitleCompleteUiCode="CPL类奖励列表模板-已完成-标题";
    /**
     * 完成时状态
     */
    protected String itemCompleteStatusNameUiCode="CPL类奖励列表模板-已完成-状态";
    /**
     * 模态奖励金额
     */
    protected String itemRewardMoneyUiCode="CPL类奖励列表模板-模态-奖励金额";
    /**
     * 完成时奖励金额
     */
    protected String itemRewardCompleteMoneyUiCode="CPL类奖励列表模板-已完成-奖励金额";



    /**
     * 设置阶段列表数据
     *
     * @param theRewardList 阶段列表
     */
    public void setTaskStageListDate(ArrayList<CPLTaskPhaseShowData> theRewardList,String windowKey) {
        // Key for the window's phase page; for example, windowKey "w1" gives the page code
        // followed by "_w1". If no such page exists, nothing is added.
        String listPageKey=this.listViewPageUICode+"_"+windowKey;
        UIPageBaseView taskStagePage = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(listPageKey,UIKeyDefine.Page);   //任务阶段列表
        if (taskStagePage == null)
            return;

        for (int i = 0; i < theRewardList.size(); i++) {
            CPLTaskPhaseShowData taskPhase = theRewardList.get(i);
            //添加列表项对象
            taskStagePage.addChild(this.itemViewPageUiCode,taskPhase.getObjKey(), UIKeyDefine.FragmentView, i);

            //设置列表项对象数据
            setItemData(taskPhase.getObjKey(),taskPhase);
        }
    }

    /**
     * 移除所有列表对象
     *
     * @param windowKey 详情列表使用的是唯一key
     */
    public void removeAll(String windowKey) {
        String listPageKey=this.listViewPageUICode+"_"+windowKey;
        // For a window with no registered page, removeAll returns without effect.
        UIPageBaseView taskStagePage = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(listPageKey,UIKeyDefine.Page);   //任务阶段列表
        if (taskStagePage == null)
            return;

        //移除全部列表对象
        taskStagePage.removeAll();
    }

    /**
     * 设置阶段列表项UI
     *
     * @param stageItemModeObjKey 阶段列表项
     * @param taskPhase                     任务阶段
     */
    private void setItemData(String stageItemModeObjKey, CPLTaskPhaseShowData taskPhase) {
        //设置阶段完成状态
        setCompleteState(stageItemModeObjKey, taskPhase.getState());

        //设置阶段标题
        setTitle(stageItemModeObjKey, taskPhase.getAwardTitle());

        //设置阶段奖励金额
        setRewardMoney(stageItemModeObjKey, taskPhase.getAwardMoney());
    }

    /**
     * 设置完成状态
     *
     * @param modeObjKey       模板层唯一Key
     * @param completeState 完成状态
     */
    public void setCompleteState(String modeObjKey, int completeState) {
        // State 2 shows the completed page and closes the default one. Any other value shows the
        // default page instead.
        String defaultPageKey=this.itemDefaultPageUiCode+"_"+modeObjKey;
        UIPageBaseView defaultState = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(defaultPageKey,UIKeyDefine.Page);   //默认状态
        String completePageKey=this.itemCompletePageUiCode+"_"+modeObjKey;
        UIPageBaseView completeState_ = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(completePageKey,UIKeyDefine.Page);   //完成状态

        if (null != completeState_) {
            completeState_.setShowMode(completeState == 2 ? UIBaseView.SH_SHOW : UIBaseView.SH_CLOSE);
        }

        if (null != defaultState) {
            defaultState.setShowMode(completeState == 2 ? UIBaseView.SH_CLOSE : UIBaseView.SH_SHOW);
        }

        //设置状态名称
        setStatusName(modeObjKey, completeState);
    }

    /**
     * 设置阶段标题
     *
     * @param modeObjKey   列表项唯一Key
     * @param stageTitle    阶段标题
     */
    public void setTitle(String modeObjKey, String stageTitle) {
        // The title goes into both the default template and the completed template, so it stays
        // visible when the state switches pages.
        String itemTitle=this.itemTitleUiCode+"_"+modeObjKey;
        UITextView itemTitleTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(itemTitle,UIKeyDefine.TextView);
        if (itemTitleTextView != null) {
            itemTitleTextView.setText(stageTitle);
        }

        /* 完成状态的标题 */
        String completeItemTitle=this.itemTitleCompleteUiCode+"_"+modeObjKey;
        UITextView itemTitleCompleteTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(completeItemTitle,UIKeyDefine.TextView);
        if (itemTitleCompleteTextView != null) {
            itemTitleCompleteTextView.setText(stageTitle);
        }
    }

    /**
     * 设置状态名称
     *
     * @param modeObjKey   列表项唯一Key
     * @param stateId       状态ID
     */
    public void setStatusName(String modeObjKey, int stateId) {
        String itemStatusName=this.itemStatusNameUiCode+"_"+modeObjKey;
        UITextView itemStatusNameTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(itemStatusName,UIKeyDefine.TextView);
        String completeItemStatusName=this.itemCompleteStatusNameUiCode+"_"+modeObjKey;
        UITextView completeItemStatusNameTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(completeItemStatusName,UIKeyDefine.TextView);

        // The state id indexes these three labels directly, so it must be 0, 1 or 2. Any other
        // value throws ArrayIndexOutOfBoundsException as soon as one of the two text controls
        // exists.
        String[] statusNames = new String[] {"不可用", "待完成", "已完成"};

        if (itemStatusNameTextView != null) {
            // Both pages get the same label; for example, state 2 writes the third label into
            // each.
            itemStatusNameTextView.setText(statusNames[stateId]);
        }

        if (completeItemStatusNameTextView != null) {
            completeItemStatusNameTextView.setText(statusNames[stateId]);
        }
    }

    /**
     * 设置阶段奖励金额
     *
     * @param modeObjKey   列表项唯一Key
     * @param rewardMoney   奖励金额
     */
    public void setRewardMoney(String modeObjKey, String rewardMoney) {
        String itemRewardMoney=this.itemRewardMoneyUiCode+"_"+modeObjKey;
        UITextView itemRewardMoneyTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(itemRewardMoney,UIKeyDefine.TextView);
        String completeItemRewardMoney=this.itemRewardCompleteMoneyUiCode+"_"+modeObjKey;
        UITextView completeRewardMoneyTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(completeItemRewardMoney,UIKeyDefine.TextView);
        // The unit mark is appended to the raw amount string, so "5" becomes "5元". A null amount
        // becomes "null元" through string concatenation.
        String mark = "元";

        if (itemRewardMoneyTextView != null) {
            itemRewardMoneyTextView.setText(rewardMoney + mark);
        }

        if (completeRewardMoneyTextView != null) {
            completeRewardMoneyTextView.setText(rewardMoney + mark);
        }
    }
}
