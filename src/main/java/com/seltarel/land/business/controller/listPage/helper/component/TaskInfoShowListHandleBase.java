/*
 * Drives a paged task list screen by reacting to broadcast messages. receiveMsg offers each
 * message to a fixed chain of handlers, and the first one that returns true ends the chain. An
 * init message stores the list label. It then either hands off to the subclass unlock path or
 * rebuilds the list data and loads the first page. Each page is requested from taskListDataHandle,
 * and its callbacks are posted to the main looper. pageDataHandle then converts the tasks to list
 * rows and switches the no-data, no-more and load-more footers. nowPage, lastInitNum, label and
 * isDetection are shared by these paths. taskListDataHandle starts null and is never assigned in
 * this class.
 */
package com.seltarel.land.business.controller.listPage.helper.component;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.listPage.bztool.TaskListData;
import com.seltarel.land.business.controller.listPage.bztool.TaskListStateDataTool;
import com.seltarel.land.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.TaskCancelRecordTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.AllTaskExecuteManage;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.NeedUpdateTaskListTool;
import com.seltarel.land.business.tool.UnlockVerifyTool;
import com.seltarel.land.business.view.TaskInfoShowListManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 任务信息展示界面，逻辑处理类
 * 1.控制列表中的单项显示状态数据，包括倒计时等等
 * 2.控制列表数据分页加载
 */
public abstract class TaskInfoShowListHandleBase extends ComponentBase {
    /**
     * 页面管理类实例
     */
    protected TaskInfoShowListManage pageManage = null;
    /**
     * 列表每页显示多少个数据
     */
    protected final static int showNum = 12;
    /**
     * 页面当前所在的页数,0-第一页
     */
    protected int nowPage = 0;
    /**
     * 控制任务列表中任务状态信息的工具代理类
     */
    protected TaskListStateDataTool taskListDataHandle = null;
    /**
     * 任务取消记录工具
     */
    protected TaskCancelRecordTool taskCancelRecordTool = (TaskCancelRecordTool) Factoray.getInstance().getTool("TaskCancelRecordTool");
    /**
     * 当前显示任务列表标签
     */
    protected String label = "";
    /**
     * 当前页面展示的是什么类型的任务列表
     */
    protected String objTypeKey = "";
    /**
     * 最近一次初始化了多少条任务数据
     */
    protected int lastInitNum = 0;
    /**
     * 解锁校验工具
     */
    protected UnlockVerifyTool unlockVerifyTool = (UnlockVerifyTool) Factoray.getInstance().getTool("UnlockVerifyTool");

    /**
     * 是否正在进行任务检测工作
     */
    protected boolean isDetection = false;

    /**
     * objTypeKey filters which messages this instance accepts. The same TaskInfoShowListManage
     * becomes bzViewManage, so base-class view calls and this class act on one view manager.
     * init() runs last, after both are set.
     */
    public TaskInfoShowListHandleBase(String objTypeKey) {
        this.objTypeKey = objTypeKey;
        pageManage = new TaskInfoShowListManage();
        bzViewManage = pageManage;
        init();
    }

    /**
     * The order matters because handling stops at the first true result. For example, a MSG_CLICK
     * aimed at the list template id is always claimed by itemCLickMsgHandle. noTaskClickMsgHandle
     * therefore never receives such clicks.
     */
    @Override
    public boolean receiveMsg(String toMsgId, String msgKey, Object msgParam) {
        boolean res = taskInfoListInitMsgHandle(toMsgId, msgKey, msgParam);
        if (!res) {
            res = scrollBottom(toMsgId, msgKey, msgParam);
        }
        if (!res) {
            res = itemCLickMsgHandle(toMsgId, msgKey, msgParam);
        }
        if (!res) {
            res = taskInfoListDoubleInitMsgHandle(toMsgId, msgKey, msgParam);
        }
        if (!res) {
            res = taskCanPlayDetectionEndMsgHandle(toMsgId, msgKey, msgParam);
        }
        if (!res) {
            res = noTaskClickMsgHandle(toMsgId, msgKey, msgParam);
        }
        return res;
    }


    /**
     * 列表滑动到底部加载更多消息处理<br>
     * 任务列表请求列表数据
     */
    public boolean scrollBottom(String toMsgId, String msgKey, Object msgParam) {
        // Returns false for any other target, so later handlers in receiveMsg can still inspect
        // the same load-more key.
        if (msgKey.equals("BEGAN_LOAD_MORE_REFRESH_DATA")) {
            if (isInCodeKey(toMsgId, pageManage.listPageUiCodeKey)) {
                loaddingShow("加载中...");
                // Uses the label stored by the last init message, not anything in the scroll
                // message.
                loadData(label);
                return true;
            }
        }

        return false;
    }

    /**
     * 列表页面初始化页面消息处理
     */
    protected boolean taskInfoListInitMsgHandle(String toMsgId, String msgKey, Object msgParam) {
        if (toMsgId.equals("ListPageId") && msgKey.equals("ListPageInitTaskListStartMsg")) {
            // msgParam must be a ControlMsgParam wrapping a string map, or the casts throw;
            // nothing here catches that. The objTypeKey check lets several instances listen on
            // ListPageId, each handling only its own task type and passing the rest down the
            // chain.
            Map<String, String> param = (HashMap<String, String>) ((ControlMsgParam) msgParam).getParam();
            if (!objTypeKey.equals(param.get("objTypeKey"))) {
                return false;
            }
            bzViewManage.setUseModeKey(objTypeKey);
            String label = param.get("Label");
            this.label = label;
            // isDetection is cleared on every init, so a flag left over from an earlier display
            // does not carry into the new one.
            isDetection = false;
            lableInitHandle();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 列表页面再次初始化消息处理<br>
     * 更新需要刷新的任务列表项
     */
    protected boolean taskInfoListDoubleInitMsgHandle(String toMsgId, String msgKey, Object msgParam) {
        // A repeat init for the unlock-progress label rebuilds everything through lableInitHandle.
        // For any other label, only the tasks queued as needing an update are refreshed in place.
        if (toMsgId.equals("ListPageId") && msgKey.equals("ListPageInitTaskListDoubleStartMsg")) {
            Map<String, String> param = (HashMap<String, String>) ((ControlMsgParam) msgParam).getParam();
            if (!objTypeKey.equals(param.get("objTypeKey"))) {
                return false;
            }
            bzViewManage.setUseModeKey(objTypeKey);

            isDetection = false;
            if (label.equals("解锁进度")) {
                lableInitHandle();
                return true;
            } else {
                // The tool holds a task list per objTypeKey. A task is removed from the view by
                // its objKey when no row can be built for it or the cancel record forbids
                // executing it. Otherwise its existing row is updated.
                NeedUpdateTaskListTool tool = (NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool");
                ArrayList<TaskBase> taskBaseList = tool.getTaskObjKeyList().get(objTypeKey);
                for (int i = 0; i < taskBaseList.size(); i++) {
                    TaskBase taskBase = taskBaseList.get(i);
                    if (taskBase != null) {
                        TaskListData data = taskListDataHandle.creatTaskListData(taskBase);
                        if (data == null || !taskCancelRecordTool.isCanExecute(taskBase.getObjKey())) {
                            pageManage.remove(taskBase.getObjKey());
                        } else {
                            pageManage.upDateData(data);
                        }
                    }
                }
                // The queue for this type is cleared after applying it, so the same updates are
                // not applied again on the next repeat init.
                tool.clear(objTypeKey);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 列表项被点击后的通知消息处理
     */
    protected boolean itemCLickMsgHandle(String toMsgId, String msgKey, Object msgParam) {
        if (toMsgId.equals("51星球SDK-右边内容列表模板") && msgKey.equals("MSG_CLICK")) {
            try {
                // The clicked view's user data must be a TaskListData. If it carries no TaskBase,
                // the task is looked up by objKey in AllTaskExecuteManage.
                TaskListData taskListData = (TaskListData) ((UIBaseView) msgParam).getUserData();
                TaskBase taskBase = taskListData.getTaskBase();
                if (taskBase == null) {
                    taskBase = ((AllTaskExecuteManage) Factoray.getInstance().getModel("AllTaskExecuteManage")).getTaskObj(taskListData.getObjKey());
                }
                // Clicks on tasks of another type are ignored but still return true. Any
                // exception, such as a wrong user data type or a lookup that finds no task, only
                // shows the error tips.
                if (taskBase.getObjTypeKey().equals(objTypeKey)) {
                    clickMsgHelper(taskBase);
                }
            } catch (Exception e) {
                showErrTips("任务信息展示列表页面处理类", "任务信息展示列表页面处理类-任务点击消息处理-控件消息参数错误");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 可进行任务检测操作结束时发送的通知消息处理
     */
    protected boolean taskCanPlayDetectionEndMsgHandle(String toMsgId, String msgKey, Object msgParam) {
        // The target id is built from "listCheck" plus objTypeKey, so each instance receives only
        // its own detection result. result 0 opens the detail page by objKey; any other value
        // shows errorMsg as a short toast. result must be present as an Integer, or unboxing
        // throws.
        if (toMsgId.equals("listCheck" + objTypeKey) && msgKey.equals("TaskCanPlayDetectionEndMsg")) {
            isDetection = false;
            Map<String, Object> param = (HashMap<String, Object>) ((ControlMsgParam) msgParam).getParam();
            String taskObjKey = (String) param.get("taskObjKey");
            int result = (Integer) param.get("result");
            String errorMsg = (String) param.get("errorMsg");
            if (result == 0) {
                TaskOpenHelperTool helperTool = (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
                helperTool.openDetailPage(taskObjKey);
            } else {
                Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 任务列表请求非任务文案点击后消息通知的处理
     */
    protected abstract boolean noTaskClickMsgHandle(String toMsgId, String msgKey, Object msgParam);

    /**
     * 初始化数据和页面显示
     */
    protected void lableInitHandle() {
        // The no-data hint is hidden first on both paths. The unlock-progress label goes to the
        // subclass unlockHandle with lock state false. Every other label rebuilds through
        // lockHandle with lock state true.
        pageManage.hideNoData();
        if (label.equals("解锁进度")) {
            unlockHandle();
            pageManage.setLockState(false);
            return;
        }
        lockHandle();
        pageManage.setLockState(true);
    }

    /**
     * 待解锁的任务处理方式
     */
    protected abstract void unlockHandle();

    /**
     * 重新初始化并加载任务列表数据
     */
    protected void lockHandle() {
        // Steps run in this order: show the loading hint, reset lastInitNum so the first page
        // requests showNum items, clear the list and page counter, build the task info for the
        // label, sort it, then load.
        loaddingShow("加载中...");
        lastInitNum = 0;
        pageManage.hideNoData();
        initData();
        taskListDataHandle.creatNormalTaskInfoList(label);
        taskListDataHandle.sortTask();
        loadData(label);
    }

    /**
     * 任务列表选项被点击
     */
    protected void clickMsgHelper(TaskBase taskBase) {
        // Opens the detail page straight from the TaskBase. The detection-end handler instead
        // opens it by objKey string.
        TaskOpenHelperTool helperTool = (TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool");
        helperTool.openDetailPage(taskBase);
    }

    /**
     * 列表数据重新初始化
     */
    protected void initData() {
        //清空列表数据
        pageManage.clearList();
        //加载页面改0
        nowPage = 0;
        // The view list, nowPage and the data tool are reset together, so later loads start from
        // the first page.
        taskListDataHandle.init();
    }


    /**
     * 加载数据对UI的响应处理
     *
     * @param label 任务列表标签
     */
    protected void loadData(String label) {
        // Load-more is opened before the label check. With an empty label it is closed again and
        // the loading hint dismissed, and no data is requested.
        pageManage.openLoadMore();
        if (SystemTool.isEmpty(label)) {
            pageManage.closeLoadMore();
            loaddingClose();
            return;
        }
        //列表数据加载
        addShowListData();
    }

    /**
     * 向任务分析模块发送消息，解析任务的展示状态
     *
     * @param taskBase 任务实体
     */
    protected void sendListShowStatisticsMsg(TaskBase taskBase) {
        // The task travels under the map key "taskBase". The empty third argument and the ids are
        // passed to the message object as given.
        ControlMsgParam param = new ControlMsgParam();
        Map<String, Object> map = new HashMap<>();
        map.put("taskBase", taskBase);
        param.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("ListShowStatisticsMsg", "ListShowStatisticsId", "", param);
    }

    /**
     * 数组中拿到的页面数据的化妆处理
     *
     * @param dataSource 原始数据
     */
    protected void pageDataHandle(ArrayList<TaskBase> dataSource) {
        // The conversion callback's thread is not fixed here, so view updates are posted to the
        // main looper. The no-data view appears only when the list is still empty after adding an
        // empty batch. Otherwise isCanGoOnGetData chooses between the no-more footer and
        // load-more. loaddingClose runs on both paths.
        taskListDataHandle.creatTaskListDataObjList(new TaskListStateDataTool.InitCallBack() {
            @Override
            public void initSuc(ArrayList<TaskListData> taskListDataArrayList) {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pageManage.addData(taskListDataArrayList);
                        //任务列表为0提示无数据
                        if (pageManage.getListSize() == 0 && taskListDataArrayList.isEmpty()) {
                            pageManage.closeLoadMore();
                            pageManage.hideNoMore();
                            pageManage.showNoData();
                            loaddingClose();
                            return;
                        }
                        pageManage.hideNoData();
                        //如果不能继续获取数据,显示"我是有底线的"，关闭加载更多
                        if (!taskListDataHandle.isCanGoOnGetData()) {
                            //隐藏加载更多文本控件
                            pageManage.closeLoadMore();
                            //显示我是有底线的
                            pageManage.showNoMore();
                        } else {
                            //否则，展开加载更多文本
                            pageManage.openLoadMore();
                        }
                        loaddingClose();
                    }
                });
            }
        }, dataSource);
    }

    /**
     * Both footers are hidden while a page is in flight, and nowPage counts the calls since the
     * last initData. When lastInitNum is nonzero, that many tasks are requested once and
     * lastInitNum is reset to 0 in the callback. For example, with lastInitNum 20 the first
     * request asks for 20 and later scrolls ask for showNum, 12. Each non-null task triggers a
     * statistics message before the batch is passed to pageDataHandle. One main-looper Handler
     * serves both branches.
     */
    protected void addShowListData() {
        //隐藏加载更多
        pageManage.hideLoadMore();
        //隐藏我是有底线的
        pageManage.hideNoMore();
        nowPage++;
        Handler mHandler = new Handler(Looper.getMainLooper());
        if (lastInitNum != 0) {
            taskListDataHandle.getTaskShowList(new TaskListStateDataTool.InitCallBack1() {
                @Override
                public void initSuc(ArrayList<TaskBase> taskBaseArrayList) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Resetting here, inside the callback, means only this one request
                            // uses the larger count.
                            lastInitNum = 0;
                            for (int i = 0; i < taskBaseArrayList.size(); i++) {
                                TaskBase taskBase = taskBaseArrayList.get(i);
                                if (taskBase != null) {
                                    sendListShowStatisticsMsg(taskBase);
                                }
                            }
                            pageManage.closeLoadMore();
                            pageDataHandle(taskBaseArrayList);
                        }
                    });
                }
            }, lastInitNum);
        } else {
            taskListDataHandle.getTaskShowList(new TaskListStateDataTool.InitCallBack1() {
                @Override
                public void initSuc(ArrayList<TaskBase> taskBaseArrayList) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < taskBaseArrayList.size(); i++) {
                                TaskBase taskBase = taskBaseArrayList.get(i);
                                if (taskBase != null) {
                                    sendListShowStatisticsMsg(taskBase);
                                }
                            }
                            pageManage.closeLoadMore();
                            pageDataHandle(taskBaseArrayList);
                        }
                    });
                }
            }, showNum);
        }
    }

    @Override
    protected boolean initModeCode() {
        // Each pageManage UI code key is bound to a named element of the list item templates or
        // the unlock-progress template. The view manager can then resolve these keys to template
        // parts. Always returns true.
        bzViewManage.registerModeCode(pageManage.iconUiCodeKey, "51星球SDK-右边内容列表模板-任务推荐左侧头像");
        bzViewManage.registerModeCode(pageManage.nameUiCodeKey, "51星球SDK-右边内容列表模板-信息内容层-右侧标题层-任务名称");
        bzViewManage.registerModeCode(pageManage.moneyUiCodeKey, "51星球SDK-右边内容列表模板-信息内容层-右侧标题层-总奖金额");
        bzViewManage.registerModeCode(pageManage.unitUiCodeKey, "51星球SDK-右边内容列表模板-信息内容层-右侧标题层-金额单位");
        bzViewManage.registerModeCode(pageManage.taskDesUiCodeKey, "51星球SDK-右边内容列表模板-任务推荐右侧内容层-任务描述");
        bzViewManage.registerModeCode(pageManage.labelOneUiCodeKey, "51星球SDK-右边内容列表模板-信息内容层-第5排-高返标签");
        bzViewManage.registerModeCode(pageManage.labelTwoUiCodeKey, "51星球SDK-右边内容列表模板-信息内容层-第5排-简单标签");
        bzViewManage.registerModeCode(pageManage.labelTreeUiCodeKey, "51星球SDK-右边内容列表模板-信息内容层-第5排-充值标签");
        bzViewManage.registerModeCode(pageManage.labelOnePageUiCodeKey, "首页子任务列表模板-任务推荐右侧内容层-高返标签层");
        bzViewManage.registerModeCode(pageManage.labelTwoPageUiCodeKey, "51星球SDK-右边内容列表模板-信息内容层-第5排-简单标签层");
        bzViewManage.registerModeCode(pageManage.labelTreePageUiCodeKey, "51星球SDK-右边内容列表模板-信息内容层-第5排-充值标签层");
        bzViewManage.registerModeCode(pageManage.modeUiCodeKey, "51星球SDK-右边内容列表模板");
        bzViewManage.registerModeCode(pageManage.timeOutUiCodeKey, "51星球SDK-右边内容列表模板-任务推荐右侧内容层-超时描述");
        bzViewManage.registerModeCode(pageManage.countTimeUiCodeKey, "51星球SDK-右边内容列表模板-任务推荐右侧内容层-倒计时");
        bzViewManage.registerModeCode(pageManage.countTimePageUiCodeKey, "51星球SDK-右边内容列表模板-信息内容层-任务进行中描述层");
        bzViewManage.registerModeCode(pageManage.playingPageTextUiCodeKey, "51星球SDK-右边内容列表模板-任务推荐右侧内容层-进行状态文本");
        bzViewManage.registerModeCode(pageManage.playingPageDesTextUiCodeKey, "51星球SDK-右边内容列表模板-任务推荐右侧内容层-剩余时间");
        bzViewManage.registerModeCode(pageManage.iconTipsUiCodeKey, "51星球SDK-右边内容列表模板-任务推荐左侧头像标识");
        bzViewManage.registerModeCode(pageManage.treeInfoPageUiCode, "51星球SDK-右边内容列表模板-信息内容层-第3排信息层");
        bzViewManage.registerModeCode(pageManage.fourInfoPageUiCode, "51星球SDK-右边内容列表模板-信息内容层-第4排信息层");
        bzViewManage.registerModeCode(pageManage.treeInfoPageMoneyUiCode, "51星球SDK-右边内容列表模板-信息内容层--第3排-任意玩奖励金额");
        bzViewManage.registerModeCode(pageManage.treeInfoPageDesUiCode, "51星球SDK-右边内容列表模板-信息内容层--第3排-任意玩描述");
        bzViewManage.registerModeCode(pageManage.fourInfoPageMoneyUiCode, "51星球SDK-右边内容列表模板-信息内容层-第4排-充值金额");
        bzViewManage.registerModeCode(pageManage.fourInfoPageDesUiCode, "51星球SDK-右边内容列表模板-信息内容层-第4排-充值金额描述");
        bzViewManage.registerModeCode(pageManage.tpUiCode, "51星球SDK-右边内容列表模板-信息内容层-第5排-铜牌标签层");
        bzViewManage.registerModeCode(pageManage.ypUiCode, "51星球SDK-右边内容列表模板-信息内容层-第5排-银牌标签层");
        bzViewManage.registerModeCode(pageManage.jpUiCode, "51星球SDK-右边内容列表模板-信息内容层-第5排-金牌标签层");
        bzViewManage.registerModeCode(pageManage.lockListModeCode, "任务列表解锁进度列表模板");
        bzViewManage.registerModeCode(pageManage.unLockModeCode, "任务列表解锁进度列表模板-待解锁状态图标");
        bzViewManage.registerModeCode(pageManage.lockModeCode, "任务列表解锁进度列表模板-完成状态任务图标");
        bzViewManage.registerModeCode(pageManage.lockStateUiCode, "任务列表解锁进度列表模板-状态文本");
        bzViewManage.registerModeCode(pageManage.secondWithdraw, "51星球SDK-右边内容列表模板-信息内容层-第5排-秒到账标签");
        bzViewManage.registerModeCode(pageManage.addMoenyTips, "51星球SDK-右边内容列表模板-已加价层");
        bzViewManage.registerModeCode(pageManage.addMoenyIconTips, "51星球SDK-右边内容列表模板-任务推荐左侧头像-加价标识");
        bzViewManage.registerModeCode(pageManage.withdrawIconTips, "51星球SDK-右边内容列表模板-任务推荐左侧头像-秒提标识");
        bzViewManage.registerModeCode(pageManage.taskCountNumPage, "51星球SDK-右边内容列表模板-信息内容层-第5排-份数标签层");
        bzViewManage.registerModeCode(pageManage.taskCountNumTitleUiCode, "51星球SDK-右边内容列表模板-信息内容层-第5排-份数标签");
        return true;
    }

}
