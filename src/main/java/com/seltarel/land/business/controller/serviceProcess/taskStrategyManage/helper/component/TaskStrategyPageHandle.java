/*
 * Shows the floating task strategy page and leads back from it to the task detail. On the open
 * message it shows the page through TaskStrategyPageManage and then asks the step component to
 * load its data. A back button click sends the show-detail message that TaskDetailOpenHandle
 * handles.
 */
package com.seltarel.land.business.controller.serviceProcess.taskStrategyManage.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.serviceProcess.taskStrategyPageManage.TaskStrategyPageManage;
import com.seltarel.land.frame.base.Factoray;

public class TaskStrategyPageHandle extends ComponentBase {
    protected TaskStrategyPageManage taskStrategyPageManage=(TaskStrategyPageManage)Factoray.getInstance().getTool("TaskStrategyPageManage");

    @Override
    public boolean receiveMsg(String source,String MsgName,Object param){
        boolean result= this.startFloatWindowMsgHandle(source, MsgName, param);
        if (!result) result=this.backBtnClickMsgHandle(source, MsgName, param);
        return result;
    }

    /**
     * 开启浮窗任务攻略页
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean startFloatWindowMsgHandle(String source,String msgName,Object param){
        boolean result=false;
        if (source.equals("ControllFloWinStrategy ")&&msgName.equals("MsgOpenTaskStrategy")){
            //发送打开任务攻略
            this.startFWTaskStrategy();
            result=true;
        }
        return result;
    }

    /**
     * 返回键点击事件处理
     * @param source
     * @param msgName
     * @param param
     * @return
     */
    protected boolean backBtnClickMsgHandle(String source,String msgName,Object param){
        boolean result=false;
        if (source.equals("浮窗任务攻略模板-顶部通栏层-返回按钮")&&msgName.equals("MSG_CLICK")){
            //发送打开任务详情浮窗
            this.sendShowTaskDetailMsg();
            result=true;
        }
        return result;
    }

    protected void startFWTaskStrategy(){
        // The page is shown first; the load message that follows is handled by
        // TaskStrategyStepPageHandle.loadTaskStrategyStepHandle.
        taskStrategyPageManage.showTaskStrategyPage();
        //发送组件载入数据消息
        this.sendTaskStrategyStepLoad();
    }

    protected void sendShowTaskDetailMsg(){
        // Uses the source and name that TaskDetailOpenHandle.showTaskDetailMsgHandle listens for,
        // so the detail window reopens and its CPL, CPA or audit page is loaded again.
        Factoray.getInstance().getMsgObject().sendMessage("MsgShowTaskDetailMsg","ControllTaskDetailMsg","","");
    }

    protected void sendTaskStrategyStepLoad(){
        Factoray.getInstance().getMsgObject().sendMessage("MsgLoadTaskStrategyStep","ControllFloWinStrategy ","","");
    }
}
