/*
 * Fills a task detail page in "fallPage" mode for the task held by the shared
 * TaskFallPageOpenRecords tool, and reports that the page was opened. Messages arrive through
 * receiveMsg in two steps. First a page-open message checks that the recorded task is an audit
 * task, clears the stored audit phase key, switches the view manager to fall-page mode, and
 * uploads an open statistic and an exposure action. Then a FallPageId init message fills the
 * title, name, icon, description, reward and phase text. The reward is the user reward plus the
 * current phase's add money, shown as recharge tickets or as yuan depending on the task type.
 * initControlCode binds each of the page manager's UI keys to a named UI element under the
 * fall-page mode.
 */
package com.seltarel.land.business.controller.audit.fallPage.helper.component;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AuditCpaStatisticsTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListHandle;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.seltarel.land.business.model.audit.auditTaskManage.PhaseBase;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskActionUploadTool;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.business.view.cpaFallPage.DetailTaskInfoShowManage;
import com.seltarel.land.frame.base.Factoray;

/**
* 下落应用详情页处理组件
*/
public class FallPageTaskInfoShowHandle extends ComponentBase {
    //!!!下落页记录对象
    protected TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
    //!!!下落模式页面管理器
    protected DetailTaskInfoShowManage pageManage;

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    //类静态信息

    /**
    * 页面属性类
    * 作用：存储各种页面特有的标识值
    */
    public static final class PageKey {
        //!!!下落模式标记
        public static final String FallPageMode = "fallPage";
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    //生命周期组件

    /**
    * 下落应用详情页处理组件构造函数
    * 作用：初始化数据对象、初始化页面参数对象、初始化控制代码对象
    */
    public FallPageTaskInfoShowHandle() {
        // Both bzViewManage and pageManage point to the one DetailTaskInfoShowManage before init()
        // runs, so the mode set through bzViewManage and the values filled in through pageManage
        // act on the same page object.
        super();

        //生成页面容器对象
        this.bzViewManage = this.pageManage = new DetailTaskInfoShowManage();

        //初始化组件
        this.init();
    }

    /**
     * The open handler runs first and the init handler only sees messages it returns false for.
     * For example, a detail-page PAGE_OPEN message for a non-audit task returns false. It then
     * reaches initMsgHandle, which only matches the FallPageId key, so the overall result stays
     * false.
     */
    @Override
    public boolean receiveMsg (String key,String msg,Object data) {

        //定义返回参数
        boolean isHandMsg;

        //先交给页面打开消息处理
        isHandMsg = this.pageOpenMsgHandle(key,msg,data);

        //如果消息没有被处理
        if(!isHandMsg) {
            //交给初始化消息处理
            isHandMsg = this.initMsgHandle(key,msg,data);
        }

        //返回参数
        return isHandMsg;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    //功能组件

    /**
    * 初始化消息处理
    * 作用：如果是页面初始化消息、填充数据
    * 参数说明：
    * key：关键字
    * msg：消息
    * data：数据对象
    * 返回参数：
    * 如果这个消息被处理返回true，没有被处理返回false
    */
    protected boolean initMsgHandle (String key,String msg,Object data) {

        //定义返回参数
        boolean isHandMsg = false;

        //判断是否是页面初始化消息
        if(key.equals("FallPageId") && msg.equals("FallPageInitStartMsg")) {
            //设置数据
            this.setData();
            //设置阶段相关的数据
            this.setPhaseData();
            //确定消息被处理
            isHandMsg = true;
        }

        //返回记录
        return isHandMsg;
    }

    /**
    * 页面打开的消息处理
    * 作用：页面打开时切换到下落模式并上传打开统计和曝光行为
    * 参数说明：
    * key：关键字
    * msg：消息
    * data：数据对象
    * 返回参数：
    * 如果这个消息被处理返回true，没有被处理返回false
    */
    protected boolean pageOpenMsgHandle (String key,String msg,Object data) {

        //定义返回参数
        boolean isHandMsg = true;

        //如果关键字是详情页和接收到页面打开消息
        if(key.equals("51星球SDK详情页") && msg.equals("PAGE_OPEN")) {

            //获取存储记录对象
            this.taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

            //如果记录对象是空值，跳出不处理
            if(this.taskFallPageOpenRecords.getTaskBase() == null) {
                // With no recorded task, isHandMsg is still true, so the open message counts as
                // handled even though the mode is not switched and nothing is uploaded.
                return isHandMsg;
            }

            //获取任务对象
            TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();

            //判断对象是审核对象
            if(!taskBase.getObjTypeKey().equals("audit")) {
                // A task whose object type key is not "audit" leaves the page out of fall-page
                // mode and sends no statistic or exposure. Returning false lets receiveMsg offer
                // the message to the init handler.
                return false;
            }

            //设置当前的审核对象为空值
            this.taskFallPageOpenRecords.setAuditPhaseObjKey("");

            //设置模式
            this.bzViewManage.setUseModeKey(PageKey.FallPageMode);

            //获取统计工具
            AuditCpaStatisticsTool auditCpaStatisticsTool = (AuditCpaStatisticsTool) Factoray.getInstance().getTool("AuditCpaStatisticsTool");
            //上传页面打开统计
            auditCpaStatisticsTool.sendStatistics("1");

            //获取行为记录类
            TaskActionUploadTool taskActionUploadTool = (TaskActionUploadTool) Factoray.getInstance().getTool("TaskActionUploadTool");
            //上传下落页曝光
            taskActionUploadTool.uploadAction(taskBase,TaskActionUploadTool.Type.TASK_EXPOSE);
        }
        else {
            //不是页面打开的消息，不处理
            isHandMsg = false;
        }


        //返回记录
        return isHandMsg;
    }

    /**
     * 设置阶段相关数据
     */
    protected void setPhaseData() {
        //获取任务的基础数据
        AuditTaskInfo taskBase = (AuditTaskInfo) this.taskFallPageOpenRecords.getTaskBase();
        //如果没有任务对象，不处理
        if(taskBase == null) { return; }

        //判断是否是一次性任务
        if(taskBase.getTaskType().equals("disposableTask")) {
            //没有阶段
            this.pageManage.setPhase("");
        }

        //获取填充对象
        AwardListHandle awardListHandle = (AwardListHandle) Factoray.getInstance().getTool("AwardListHandle");
        //获取阶段对象
        PhaseBase nowTaskPhaseObj = awardListHandle.getNowTaskPhaseObj(taskBase);


        //判断是否是按天完成的
        if(taskBase.getTaskType().equals("dayTask")) {
            //按天完成任务
            this.pageManage.setPhase("第"+nowTaskPhaseObj.getPhaseCode()+"/"+taskBase.getPhaseObjList().size()+"天");
        }
        else if(taskBase.getTaskType().equals("phaseTask")) {
            //按阶段执行任务
            this.pageManage.setPhase("第"+nowTaskPhaseObj.getPhaseCode()+"/"+taskBase.getPhaseObjList().size()+"阶");
        }

        //设置阶段说明
        this.pageManage.setPhaseTitleDes(nowTaskPhaseObj.getPhaseExplain());

        //设置领取奖励说明
        this.pageManage.setGetAwardDes(taskBase.getTaskExplain());
    }

    /**
     * 获取加价金额
     */
    protected float getAddMoney(TaskBase oTaskBase) {

        //定义返回数据
        float addMoney;

        //获取判断工具
        TaskPhaseStateDetectionTool taskTool = (TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
        //获取填充对象
        AwardListHandle awardListHandle = (AwardListHandle) Factoray.getInstance().getTool("AwardListHandle");

        //获取阶段对象
        PhaseBase nowTaskPhaseObj = awardListHandle.getNowTaskPhaseObj((AuditTaskInfo) oTaskBase);
        //获取加价金额
        addMoney = taskTool.getAddMoney(nowTaskPhaseObj.getPhaseEntryType().equals("personal"), nowTaskPhaseObj.getPhaseFlags());

        //返回记录
        return addMoney;
    }


    /**
    * 设置数据
    * 作用：设置文本数据和信息图像数据
    */
    protected void setData() {

        //获取基础对象
        TaskBase taskBase = this.taskFallPageOpenRecords.getTaskBase();

        //如果基础数据是有效的
        if(taskBase != null) {

            //获取加价金额
            float addMoney = this.getAddMoney(taskBase);

            //先设置说明面板的名字和名称、图像类的信息
            this.pageManage.setTitle(taskBase.getTaskName());
            // Both the page title and the name field show the task name. getAddMoney has already
            // run just above and casts the task to AuditTaskInfo, so setData expects the recorded
            // task to be an audit task info object. It also expects the task to have a current
            // phase from AwardListHandle, because that phase's entry type and flags are read
            // directly.
            this.pageManage.setName(taskBase.getTaskName());
            // The icon uses the task's online icon URL, so the page loads the image from that
            // address rather than from a local resource.
            this.pageManage.setIcon(taskBase.getTaskIconOnlineUrl());
            // Next comes the reward. Float.parseFloat throws NumberFormatException if the user
            // reward string is not numeric, and this method does not catch it. Example: a reward
            // of "10" with add money 2 gives a total of 12. In the yuan branch that total is
            // shown, the unit is 元, and the add money of 2 is shown separately. In the ticket
            // branch, 12 is converted by getTicket, the unit is 张劵, and the add money is set to 0
            // because it is already folded into the ticket count.
            this.pageManage.setDes(taskBase.getTaskDes());

            //获取转化工具
            TaskToTicketHandleTool toTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");

            //判断赏金是否转化为充值券展示(根据任务类型进行判定)
            if(judgeTicketIsShow(this.getTaskTypeDes(taskBase))) {
                //如果需要转化转化赏金
                float realJinE = BzSystemTool.numAdd(Float.parseFloat(taskBase.getUserRewardMoney()),addMoney);

                //设置赏金为充值券数量
                this.pageManage.setMoney(toTicketHandleTool.getTicket(realJinE));
                //设置单位
                this.pageManage.setUnit("张劵");
                //设置加价金额
                this.pageManage.setAddMoeny(0);
            }
            else {
                //不需要转化赏金
                this.pageManage.setAddMoeny(addMoney);

                //设置赏金
                this.pageManage.setMoney(String.valueOf(BzSystemTool.numAdd(Float.parseFloat(taskBase.getUserRewardMoney()),addMoney)));

                //设置货币单位为元
                this.pageManage.setUnit("元");
            }
        }
    }

    /**
     * 获取任务类型说明
     */
    private String getTaskTypeDes(TaskBase oTaskBase) {
        // The type description is built from the billing type, the CPD flag and the object type
        // key. judgeTicketIsShow passes that description to the same ticket tool to decide whether
        // the reward is shown as tickets.
        return ((TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool")).getTaskTypeDes(oTaskBase.getBillingType(),oTaskBase.isCpd(),oTaskBase.getObjTypeKey());
    }

    /**
     * 判断赏金是否转化为充值券展示
     */
    private boolean judgeTicketIsShow(String taskTypeDes) {
        //获取策略信息
        TaskToTicketHandleTool taskToTicketHandleTool = (TaskToTicketHandleTool) Factoray.getInstance().getTool("TaskToTicketHandleTool");
        //获取返回值
        return taskToTicketHandleTool.getTaskChangeTicket(taskTypeDes);
    }

    /**
    * 初始化控制代码
    * 作用：初始化页面控制代码
    * 返回参数：初始化是否成功
    */
    @Override
    protected boolean initControlCode () {

        //定义页面标识
        final String pageTypeMark = PageKey.FallPageMode;

        //注册界面顶部页面标题
        bzViewManage.registerCode(pageTypeMark,this.pageManage.titleUiCodeKey,"51星球SDK详情页-标题");

        //图标信息面板
        bzViewManage.registerCode(pageTypeMark,this.pageManage.iconUiCodeKey,"51星球SDK详情页-任务信息层-应用头像");

        //名称信息面板
        bzViewManage.registerCode(pageTypeMark,this.pageManage.nameUiCodeKey,"51星球SDK详情页-任务信息层-应用标题");

        //描述信息面板
        bzViewManage.registerCode(pageTypeMark,this.pageManage.desUiCodeKey,"51星球SDK详情页-任务信息层-应用描述");

        //任务描述-转化金额
        bzViewManage.registerCode(pageTypeMark,this.pageManage.moneyUiCodeKey,"51星球SDK详情页-任务信息层-应用描述-奖励金额");

        //任务描述-金额单位
        bzViewManage.registerCode(pageTypeMark,this.pageManage.unitUiCodeKey,"51星球SDK详情页-任务信息层-应用描述-奖励金额单位");

        //任务领奖步骤
        bzViewManage.registerCode(pageTypeMark,this.pageManage.awaedStepUiCodeKey,"51星球SDK详情页-任务信息层-领奖步骤");

        //提示信息面板
        bzViewManage.registerCode(pageTypeMark,this.pageManage.tipsUiCodeKey,"51星球SDK详情页-提示层-提示文本");

        //提示信息面板
        bzViewManage.registerCode(pageTypeMark,this.pageManage.tipsProgressUiCodeKey,"51星球SDK详情页-提示层-第文本");

        //加价文本
        bzViewManage.registerCode(pageTypeMark,this.pageManage.addMoneyTextUiCodeKey,"51星球SDK详情页-任务信息层-已加价提示层-已加价金额");

        //加价区域
        bzViewManage.registerCode(pageTypeMark,this.pageManage.addMoneyPage,"51星球SDK详情页-任务信息层-已加价提示层");

        //返回初始化成功
        return true;
    }
}
