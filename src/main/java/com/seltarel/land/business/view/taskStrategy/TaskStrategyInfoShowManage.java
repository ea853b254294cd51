/*
 * Fills the task summary block of the text guide: icon, name, description, reward amount and
 * reward unit. Each setter looks up its control by a fixed code through the UI factory and writes
 * the value straight in. The setters are independent and can be called in any order.
 */
package com.seltarel.land.business.view.taskStrategy;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.UIImageView;
import com.seltarel.land.ui.iteration.control.UITextView;

public class TaskStrategyInfoShowManage extends ToolsObjectBase {
    public final static String objKey="TaskStrategyInfoShowManage";
    protected String taskIconUiCodeKey="文字攻略-任务对象层-任务图标";
    protected String taskDesUiCodeKey="文字攻略-任务对象层-任务内容层-任务描述";
    protected String taskAwardMoneyUiCodeKey="文字攻略-任务对象层-任务奖励层-奖励内容-奖励金额";
    protected String taskUnitUiCodeKey="文字攻略-任务对象层-任务奖励层-奖励内容-奖励单位";
    protected String taskNameUiCodeKey="文字攻略-任务对象层-任务内容层-任务名称";

    /**
     * The icon is set as an online path, while the step images elsewhere in the guide use local
     * paths. The control must be registered, because the lookup result is used without a check.
     */
    public void setTaskIcon(String taskIcon){
        UIImageView iconView=(UIImageView) Factoray.getInstance().getUiObject().getControl(taskIconUiCodeKey);
        iconView.setOnlinePath(taskIcon);
    }

    public void setTaskDes(String des){
        UITextView taskDesView=(UITextView) Factoray.getInstance().getUiObject().getControl(taskDesUiCodeKey);
        taskDesView.setText(des);
    }

    public void setTaskAwardMoney(String money){
        UITextView awardView=(UITextView) Factoray.getInstance().getUiObject().getControl(taskAwardMoneyUiCodeKey);
        awardView.setText(money);
    }

    public void setTaskUnit(String unit){
        UITextView taskUnitView=(UITextView) Factoray.getInstance().getUiObject().getControl(taskUnitUiCodeKey);
        taskUnitView.setText(unit);
    }

    public void setTaskName(String name){
        UITextView taskNameView=(UITextView) Factoray.getInstance().getUiObject().getControl(taskNameUiCodeKey);
        taskNameView.setText(name);
    }
}
