/*
 * Fills the sign-in task compliance page: a grid of task slots, the progress text, the rule text
 * and the overall done or pending layer. setList rebuilds the grid with one template item per
 * required slot. Each item's controls are found by a template control code plus "_" plus that
 * item's template key. They are filled by setCompletePage with a task, or by setNoCompletePage,
 * and then setLineShowMode chooses which connector lines show. The other methods write fixed
 * controls looked up by code through the shared factory UI object, and no state is kept between
 * calls.
 */
package com.frame.abs.business.view.signIn;

import com.frame.abs.business.model.signInData.SignInTaskInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

/*
 * 完成任务个数的显示管理
 */
public class V7SignInTaskComplianceListManage {

    /**
     * Template used for every slot item; the per-item control codes below only resolve once joined
     * with "_" and the item's key.
     */
    public static final String modeUiCode ="完成任务个数模板";
    public static final String lockIconUiCode = "完成任务个数模板-完成状态任务图标";
    public static final String unLockIconUiCode= "完成任务个数模板-待解锁状态图标";
    public static final String rightLineUiCode = "完成任务个数模板-进度层-右线";
    public static final String leftLineUiCode = "完成任务个数模板-进度层-左线";
    public static final String taskNameUiCode ="完成任务个数模板-任务名称";
    public static final String stateTextUiCode = "完成任务个数模板-状态文本";
    public static final String listUiCode = "任务标准层-任务个数列表";

    public static final String ruleUiCode = "7.0签到任务达标页-规则层-规则说明文本";


    public static final String progressUiCode = "任务标准层-第一层-完成进度文本";
    public static final String completeStateUiCode = "7.0签到任务达标页-任务标准层-任务完成状态";

    public static final String noCompleteStateUiCode = "7.0签到任务达标页-任务标准层-待完成状态";

    public static final String completeTextContentUiCode = "7.0签到任务达标页-任务标准层-任务完成状态-悬浮文本层-文本内容";

    public static final String noCompleteTextContentUiCode = "7.0签到任务达标页-任务标准层-悬浮文本层-文本内容";

    /**
     * 设置完成任务个数列表
     * @param signInTaskList 任务列表
     * @param needNum 达标所需数量
     */
    public static void setList(ArrayList<SignInTaskInfo> signInTaskList,int needNum){

        // Progress is capped at needNum, so 5 tasks with needNum 3 show "(3/3)" and only the first
        // 3 tasks fill slots.
        int nowCount = signInTaskList.size();

        if(nowCount > needNum){
            nowCount = needNum;
        }

        UITextView titleDesText = (UITextView) Factoray.getInstance().getUiObject().getControl(progressUiCode);
        titleDesText.setText("已完成("+nowCount+"/"+needNum+")");

        UIListView taskListView = (UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);

        // Clears items from any earlier call so repeated calls do not stack slots.
        taskListView.removeAll();

        // Columns per row: needNum when it is below 3, otherwise 3. A needNum of 0 or less gives
        // no loop passes, so the modulo below never runs with spanCount 0.
        int spanCount = 0;

        // 每行最多显示3个
        if(needNum < 3){

            spanCount = needNum;
        }else{

            spanCount = 3;
        }

        taskListView.setSpanCount(spanCount);

        for (int i=0;i<needNum;i++){

            // The item key is the slot index as a string, and its template key is what the helper
            // methods use to reach that slot's controls.
            ItemData modeItem = taskListView.addItem(""+i,modeUiCode,i);

            if( i < nowCount){

                setCompletePage(signInTaskList.get(i),modeItem.getModeObjKey());
            }else{

                setNoCompletePage(modeItem.getModeObjKey());
            }

            // A slot has no left line at the start of a row and no right line at the end of a row
            // or on the last slot. With needNum 5 and 3 columns, slots 0 to 4 get modes 1, 2, 0, 1
            // and 0. With needNum 1, slot 0 gets mode 3.
            boolean isShowLeft = true,isShowRight = true;

            if( i%spanCount == 0){

                isShowLeft = false;
            }

            if( i == needNum-1){

                isShowRight = false;
            }

            if( i%spanCount == spanCount-1 ){

                isShowRight = false;
            }

            if(isShowLeft && isShowRight){

                setLineShowMode(2,modeItem.getModeObjKey());
                // Each branch ends with continue so that mode 3 below is reached only when neither
                // line shows.
                continue;
            }

            if(isShowLeft && ! isShowRight){

                setLineShowMode(0,modeItem.getModeObjKey());
                continue;
            }

            if( !isShowLeft && isShowRight){

                setLineShowMode(1,modeItem.getModeObjKey());
                continue;
            }

            setLineShowMode(3,modeItem.getModeObjKey());
        }

        // Called once after all items are added so the list redraws with the new slots.
        taskListView.updateList();
    }


    /**
     * 设置模板的线段显示模式
     * @param mode:
     *          0:左线显示
     *          1:右线显示
     *          2:左右线显示
     *          3:均不显示
     * @param szKey 当前模板的索引
     */
    static protected void setLineShowMode(int mode, String szKey){

        // Both lines are hidden first, so any mode other than 0, 1 or 2 leaves both hidden.
        UIBaseView leftLine = Factoray.getInstance().getUiObject().getControl(leftLineUiCode+"_"+szKey);
        UIBaseView rightLine = Factoray.getInstance().getUiObject().getControl(rightLineUiCode+"_"+szKey);

        leftLine.setShowMode(UIBaseView.SH_HIDE);
        rightLine.setShowMode(UIBaseView.SH_HIDE);

        switch (mode){

            case 0:

                leftLine.setShowMode(UIBaseView.SH_SHOW);

                break;

            case 1:

                rightLine.setShowMode(UIBaseView.SH_SHOW);

                break;

            case 2:

                leftLine.setShowMode(UIBaseView.SH_SHOW);
                rightLine.setShowMode(UIBaseView.SH_SHOW);

                break;
            default:break;
        }
    }

    /**
     * 任务已完成的界面显示
     * @param signInTaskInfo 完成的任务
     * @param szKey 当前模板的索引
     */
    static protected void setCompletePage(SignInTaskInfo signInTaskInfo,String szKey){

        UIBaseView unLockIcon = Factoray.getInstance().getUiObject().getControl(unLockIconUiCode+"_"+szKey);

        UIImageView lockIcon = (UIImageView) Factoray.getInstance().getUiObject().getControl(lockIconUiCode+"_"+szKey);

        UITextView stateText = (UITextView) Factoray.getInstance().getUiObject().getControl(stateTextUiCode+"_"+szKey);

        // A completed slot shows the task icon in place of the pending icon.
        unLockIcon.setShowMode(UIBaseView.SH_CLOSE);
        lockIcon.setShowMode(UIBaseView.SH_SHOW);

        String iconUrl = signInTaskInfo.getTaskIcon();

        // The icon image is only replaced when the task has an icon path; otherwise the template's
        // image stays.
        if(!SystemTool.isEmpty(iconUrl)){

            lockIcon.setOnlinePath(iconUrl);
        }

        String taskName = signInTaskInfo.getTaskName();

        stateText.setText("已完成");

        UITextView taskNameText = (UITextView) Factoray.getInstance().getUiObject().getControl(taskNameUiCode+"_"+szKey);

        // The name is shown again here because setNoCompletePage hides it.
        taskNameText.setShowMode(UIBaseView.SH_SHOW);

        taskNameText.setText(taskName);
    }


    /**
     * 任务尚未完成的界面显示
     * @param szKey 当前模板的索引
     */
    static protected void setNoCompletePage(String szKey){

        UIBaseView unLockIcon = Factoray.getInstance().getUiObject().getControl(unLockIconUiCode+"_"+szKey);

        UIBaseView lockIcon = Factoray.getInstance().getUiObject().getControl(lockIconUiCode+"_"+szKey);

        UITextView stateText = (UITextView) Factoray.getInstance().getUiObject().getControl(stateTextUiCode+"_"+szKey);

        lockIcon.setShowMode(UIBaseView.SH_CLOSE);
        unLockIcon.setShowMode(UIBaseView.SH_SHOW);

        stateText.setText("待完成");

        UITextView taskNameText = (UITextView) Factoray.getInstance().getUiObject().getControl(taskNameUiCode+"_"+szKey);

        // Pending slots show no task name, only the pending icon and the "待完成" state text.
        taskNameText.setShowMode(UIBaseView.SH_HIDE);
    }


    /**
     * 设置规则说明
     * @param ruleStr 规则文本
     */
    public static void setRule(String ruleStr){

        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(ruleUiCode);

        textView.setText(textConversion(ruleStr));

    }

    /**
     * 设置任务规则文本
     * @param text 规则文本
     */
    public static void setTaskRule(String text){

        // This is the same control the pending branch of the four-argument setCompletePage
        // overwrites, so whichever runs later sets the text.
        UITextView textView = (UITextView) Factoray.getInstance().getUiObject().getControl(noCompleteTextContentUiCode);

        textView.setText(text);
    }

    /**
     * 设置任务达标状态
     * @param nowCompleteNum 当前任务完成的个数
     * @param needTaskNum 需要达标的任务个数
     * @param needAdNum 需要观看的广告个数
     * @param infoMoney 签到奖励金额
     */
    public static void setCompletePage(int nowCompleteNum,int needTaskNum,int needAdNum,float infoMoney){

        // The goal counts as met once the completed count reaches or passes the required count; 3
        // of 3 and 4 of 3 both show the completed layer.
        boolean isCompleteAll = nowCompleteNum>=needTaskNum?true:false;

        UIBaseView completeLayer = Factoray.getInstance().getUiObject().getControl(completeStateUiCode);

        UIBaseView noCompleteLayer = Factoray.getInstance().getUiObject().getControl(noCompleteStateUiCode);

        UITextView textCompleteView = (UITextView) Factoray.getInstance().getUiObject().getControl(completeTextContentUiCode);

        UITextView testNoCompleteView = (UITextView) Factoray.getInstance().getUiObject().getControl(noCompleteTextContentUiCode);

        // Both layers are closed first, so exactly one of them is shown after the branch below.
        completeLayer.setShowMode(UIBaseView.SH_CLOSE);

        noCompleteLayer.setShowMode(UIBaseView.SH_CLOSE);

        if(isCompleteAll){

            completeLayer.setShowMode(UIBaseView.SH_SHOW);

            textCompleteView.setText("观看"+needAdNum+"个视频"+infoMoney+"元奖励秒到账");
        }else{

            noCompleteLayer.setShowMode(UIBaseView.SH_SHOW);

            testNoCompleteView.setText("完成"+needTaskNum+"个符合条件(0.5元≤任务奖励≤1元)的非搜索金牌任务即可签到领取"+infoMoney+"元签到奖励");
        }
    }

    /**
     * 将文本中的"\n"字样转换为换行
     * @param originStr 原始文本
     * @return 转换后的文本
     */
    static protected String textConversion(String originStr){

        String result = "";

        // The regex matches a literal backslash followed by n, not a real newline. When it splits
        // into parts, each part gets a newline after it, including the last. Because split drops
        // trailing empty parts, a text whose only marker is at the end yields one part and is
        // returned unchanged.
        String[] array = originStr.split("\\\\n");

        if(array.length > 1){

            for (int i=0;i<array.length;i++){

                result += array[i]+"\n";
            }
        }else{

            result = originStr;
        }

        return result;
    }
}
