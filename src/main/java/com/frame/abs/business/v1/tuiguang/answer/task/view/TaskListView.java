/*
 * Builds and updates the rows of the answer-task list on the answer-task page. Each row is a copy
 * of a list template, added under the list control by addTask. Its child controls are then found
 * by the template child's code plus "_" + objKey + "id". addTask binds the task and its row to
 * each other and fills the row through setItemInfo. removeTask and clearTaskView remove rows by
 * index or all at once. Progress text and bars are read from the shared AnsweRightCount model, so
 * every row shows the same answered count against its own condition.
 */
package com.frame.abs.business.v1.tuiguang.answer.task.view;

import android.text.SpannableStringBuilder;

import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.AnsweRightCount;
import com.frame.abs.business.v1.tuiguang.answer.task.modul.TaskModul;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIButtonView;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIListView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UIProgressView;
import com.frame.abs.ui.iteration.control.UITextView;
import com.frame.abs.ui.iteration.control.UIBaseView;

//任务列表页面
public class TaskListView extends BusinessViewBase {
    /**
     * These key names are never used as control codes directly; every lookup first passes them
     * through getControlCode.
     */
    public static String TASK_LIST_CODE_KEY = "TASK_LIST_CODE_KEY";
    public static String TASK_LIST_MODE_CODE_KEY = "TASK_LIST_MODE_CODE_KEY";
    public static String TASK_LIST_MODE_ICON_CODE_KEY = "TASK_LIST_MODE_ICON_CODE_KEY";
    public static String TASK_LIST_MODE_HEIGHT_CODE_KEY = "TASK_LIST_MODE_HEIGHT_CODE_KEY";
    public static String TASK_LIST_MODE_REWARD_CODE_KEY = "TASK_LIST_MODE_REWARD_CODE_KEY";
    public static String TASK_LIST_MODE_DESC_CODE_KEY = "TASK_LIST_MODE_DESC_CODE_KEY";
    public static String TASK_LIST_MODE_PROGRESS_CODE_KEY = "TASK_LIST_MODE_PROGRESS_CODE_KEY";
    public static String TASK_LIST_MODE_GO_BUTTON_CODE_KEY = "TASK_LIST_MODE_GO_BUTTON_CODE_KEY";
    public static String TASK_LIST_MODE_RECIVE_BUTTON_CODE_KEY = "TASK_LIST_MODE_RECIVE_BUTTON_CODE_KEY";
    public static String TASK_LIST_MODE_OVER_BUTTON_CODE_KEY = "TASK_LIST_MODE_OVER_BUTTON_CODE_KEY";
    public static String TASK_LIST_MODE_CUR_PROGRESS_CODE_KEY = "TASK_LIST_MODE_CUR_PROGRESS_CODE_KEY";

    /**
     * Layout control names; of these, only TASK_LIST_PAGE_CODE is read directly in this class, by
     * getList.
     */
    public static String TASK_LIST_PAGE_CODE = "答题任务页-内容层-任务列表层";
    public static String TASK_LIST_CODE = "答题任务页-内容层-任务列表页";
    public static String TASK_LIST_MODE_CODE = "答题任务页列表模板";
    public static String TASK_LIST_MODE_ICON_CODE = "答题任务页列表模板-任务图标";
    public static String TASK_LIST_MODE_HEIGHT_CODE = "答题任务页列表模板-金额层-最高标识";
    public static String TASK_LIST_MODE_REWARD_CODE = "答题任务页列表模板-金额层-金额";
    public static String TASK_LIST_MODE_DESC_CODE = "答题任务页列表模板-标题进度层-标题1";
    public static String TASK_LIST_MODE_PROGRESS_CODE = "答题任务页列表模板-答题进度";
    public static String TASK_LIST_MODE_GO_BUTTON_CODE = "答题任务页列表模板-去答题";
    public static String TASK_LIST_MODE_RECIVE_BUTTON_CODE = "答题任务页列表模板-待领取";
    public static String TASK_LIST_MODE_OVER_BUTTON_CODE = "答题任务页列表模板-已完成";
    public static String TASK_LIST_MODE_CUR_PROGRESS_CODE = "答题任务页列表模板-答题进度文本";

    //显示任务列表
    public void showTaskList(){


    }


    /**
     * Removes the child at the task's index, so that index must still match the row's position,
     * which addTask set by inserting at the same index.
     */
    public void removeTask(TaskModul task){
        String pageCode = TaskListView.TASK_LIST_CODE_KEY;
        pageCode =getControlCode(pageCode);
        UIPageBaseView page = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl( pageCode );
        page.remove(task.getiIndex());

    }


    /**
     * Order matters here: the row must be added and looked up before setItemInfo runs, because
     * setItemInfo finds the row's child controls by the same id suffix.
     */
    public void addTask(TaskModul task){

        try {

            String pageCode = TaskListView.TASK_LIST_CODE_KEY;
            pageCode = getControlCode(pageCode);
            String modeCode = TaskListView.TASK_LIST_MODE_CODE_KEY;
            modeCode = getControlCode(modeCode);

            UIPageBaseView page = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(pageCode);
            // The list is made visible before the first row goes in.
            page.setShowMode(UIBaseView.SH_SHOW);
            // The child id is objKey + "id", inserted at the task's index; for objKey "7" the
            // template's controls become reachable with the suffix "_7id".
            page.addChild(modeCode, task.getObjKey()+"id", UIKeyDefine.Page, task.getiIndex());
            // The row's own code follows the same template-code + "_" + id pattern that
            // setItemInfo uses for each child control.
            String code = modeCode + "_" + task.getObjKey()+"id";
            UIPageBaseView uiItem = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(code);
            // The task and its row point at each other: the row holds the task as user data, and
            // the task keeps the row.
            uiItem.setUserData(task);
            task.setUiBaseView(uiItem);

            this.setItemInfo(task);


        }catch (Exception ex){
            // Exceptions are logged and not rethrown, so the caller gets no signal if a row was
            // only partly built.
            SystemTool.LogException(ex);
        }

    }

    //答题任务页-内容层-任务列表层-页面
    public UIPageBaseView  getList(){
        // The layer is looked up by its literal code, without getControlCode.
        String code = TaskListView.TASK_LIST_PAGE_CODE;

        UIPageBaseView uiPage =(UIPageBaseView)Factoray.getInstance().getUiObject().getControl(code);

        return uiPage;
    }



    /**
     * Returns false only for a null item and true otherwise. A control that cannot be found or
     * cast throws out of this method instead of returning false.
     */
    public boolean setItemInfo(TaskModul item){

        if(item == null){
            return false;
        }

        TaskModul taskModul = item;
        if(taskModul ==null){
            return false;
        }


        //图标
        {
            String icon_code = TaskListView.TASK_LIST_MODE_ICON_CODE_KEY;
            icon_code = getControlCode(icon_code) ;
            // With a control code C and objKey "7", the icon control is looked up as C + "_7id".
            UIImageView uiImageView = (UIImageView) Factoray.getInstance().getUiObject().getControl(icon_code+"_"+item.getObjKey()+"id");
            uiImageView.setOnlinePath(taskModul.getTaskIcon());
        }
        //金额
        {
            String icon_code = TaskListView.TASK_LIST_MODE_REWARD_CODE_KEY;
            icon_code = getControlCode(icon_code) ;
            UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(icon_code+"_"+item.getObjKey()+"id");
            uiTextView.setText(taskModul.getTaskReward());
        }
        //文字描述
        {
            String icon_code = TaskListView.TASK_LIST_MODE_DESC_CODE_KEY;
            icon_code = getControlCode(icon_code) ;
            UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(icon_code+"_"+item.getObjKey()+"id");

            String progressControlId=getControlCode(TaskListView.TASK_LIST_MODE_CUR_PROGRESS_CODE_KEY)+"_"+item.getObjKey()+"id";
            SystemTool.LogWarn(progressControlId);

            final UITextView uiTextProcess = (UITextView) Factoray.getInstance().getUiObject().getControl(getControlCode(TaskListView.TASK_LIST_MODE_CUR_PROGRESS_CODE_KEY)+"_"+item.getObjKey()+"id");


            AnsweRightCount answeRightCount = (AnsweRightCount) Factoray.getInstance().getModel(BzDefine.AnsweRightCount);
            // Shows "answered/condition"; for a count of 3 and a condition of "10" the text is
            // "3/10".
            String txt = answeRightCount.getCount()+"/"+taskModul.getTaskCondition() ;

            uiTextProcess.setText(txt);//进度

            long curPross =answeRightCount.getCount() ;
            String totalProcess = taskModul.getTaskCondition() ;

            String code = TaskListView.TASK_LIST_MODE_PROGRESS_CODE_KEY;
            code = getControlCode(code) ;
            UIProgressView uiProgressView = (UIProgressView) Factoray.getInstance().getUiObject().getControl(getControlCode(TaskListView.TASK_LIST_MODE_PROGRESS_CODE_KEY)+"_"+item.getObjKey()+"id");

            SystemTool.LogWarn("curPross="+curPross+",totalProcess="+totalProcess);
            // The task condition must be a numeric string, or parsing throws
            // NumberFormatException. If the count exceeds it, the bar is capped at 100.
            if((int)curPross>Integer.parseInt(totalProcess)){
                SystemTool.LogWarn("curPross="+curPross+",totalProcess="+totalProcess);
                uiProgressView.setProgess(100);
            }else{
                // With a count of 3 and a condition of "10" this gives 30.0, so the bar is set to
                // 30. A count equal to the condition reaches 100 here. A count of 0 against "0"
                // gives NaN, which the int cast turns into 0.
                double jinduuu= ((double)curPross/Double.parseDouble(totalProcess)*100);
                SystemTool.LogWarn("jinduuu="+jinduuu);
                uiProgressView.setProgess((int) jinduuu);
            }

            // The total is fixed at 100, so the value set above is a percentage.
            uiProgressView.setTotalProgess(100);


            UIButtonView uiButtonView1 = (UIButtonView) Factoray.getInstance().getUiObject().getControl(getControlCode(TaskListView.TASK_LIST_MODE_GO_BUTTON_CODE_KEY)+"_"+item.getObjKey()+"id");
            UIButtonView uiButtonView2 = (UIButtonView) Factoray.getInstance().getUiObject().getControl(getControlCode(TaskListView.TASK_LIST_MODE_RECIVE_BUTTON_CODE_KEY)+"_"+item.getObjKey()+"id");
            UIButtonView uiButtonView3 = (UIButtonView) Factoray.getInstance().getUiObject().getControl(getControlCode(TaskListView.TASK_LIST_MODE_OVER_BUTTON_CODE_KEY)+"_"+item.getObjKey()+"id");
            //是否完成状态
            String state = taskModul.getState();
            // All three buttons carry the task, so a click on any of them can tell which task it
            // belongs to.
            uiButtonView2.setUserData(taskModul);
            uiButtonView1.setUserData(taskModul);
            uiButtonView3.setUserData(taskModul);
            // The state picks the one button to show: "received" shows the completed button,
            // "incomplete" the go button and "unclaimed" the claim button. Any other state leaves
            // the three buttons as they were, and a null state throws here.
            if(state.equals("received")){
                uiButtonView3.setShowMode(UIBaseView.SH_SHOW);
                uiButtonView1.setShowMode(UIBaseView.SH_CLOSE);
                uiButtonView2.setShowMode(UIBaseView.SH_CLOSE);
            }else if(state.equals("incomplete")){
                uiButtonView1.setShowMode(UIBaseView.SH_SHOW);
                uiButtonView2.setShowMode(UIBaseView.SH_CLOSE);
                uiButtonView3.setShowMode(UIBaseView.SH_CLOSE);
            }else if(state.equals("unclaimed")){
                uiButtonView2.setShowMode(UIBaseView.SH_SHOW);
                uiButtonView1.setShowMode(UIBaseView.SH_CLOSE);
                uiButtonView3.setShowMode(UIBaseView.SH_CLOSE);
            }



            String warnText = taskModul.getTaskDesc();

            SpannableStringBuilder ssb = new SpannableStringBuilder();//获取SpannableStringBuilder对象

            ssb.append(warnText);
            // The description is set as plain text.
            uiTextView.setText(warnText);



        }

        return true;
    }

    public void clearTaskView(){
        // Removes every row from the list control that addTask fills.
        String listCode = getControlCode(TaskListView.TASK_LIST_CODE_KEY);
        UIPageBaseView page = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl( listCode);
        page.removeAll();
    }

    public void refreshList(){
        String listCode = getControlCode(TaskListView.TASK_LIST_CODE_KEY);
        UIListView list = (UIListView)Factoray.getInstance().getUiObject().getControl(listCode);

    }



}
