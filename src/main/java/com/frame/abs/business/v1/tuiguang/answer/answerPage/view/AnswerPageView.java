/*
 * Drives the answer page's question view. openAnswerPage makes the answer page the only open page.
 * setProblem fills in the question number and title, rebuilds the answer list from a template, and
 * starts a one-shot 20-second timer that moves a hint finger onto the correct answer. Answer items
 * and their inner state controls are all addressed as the template's control code plus "_" + id +
 * "id", so addItem, setItemData, selectAnswer and showHand depend on the same id suffix.
 * pageIsClose compares the UI manager's current view with the page code. The timer uses it to
 * avoid touching controls once the page is gone.
 */
package com.frame.abs.business.v1.tuiguang.answer.answerPage.view;

import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.IsShowAdDataModul;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Answer;
import com.frame.abs.business.v1.tuiguang.answer.answerPage.modul.Topic.Topic;
import com.frame.abs.business.v1.tuiguang.define.BzDefine;
import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.frame.abs.ui.iteration.control.UIBaseView;

public class AnswerPageView extends BusinessViewBase {
    public static String signInButton = "答题页-内容层-统计签到层-签到入口图";

    public AnswerPageView(){
        super();
    }

    /**
     * These keys are passed to the inherited getControlCode to get real control codes. Most
     * methods below go through these keys rather than the name strings.
     */
    public static String answerPageKey = "answerPageKey";
    public static String setButtonKey = "setButtonKey";
    public static String answerNunberTextKey = "answerNunberTextKey";
    public static String answerTitleTextKey = "answerTitleTextKey";
    public static String answerTitleKey = "answerTitleKey";
    public static String answerHandKey = "answerHandKey";
    public static String answerListKey = "answerListKey";
    public static String answerListModeKey = "answerListModeKey";
    public static String answerListModeNormalKey = "answerListModeNormalKey";
    public static String answerListModeNormalTextKey = "answerListModeNormalTextKey";
    public static String answerListModeNormalRedPackageKey = "answerListModeNormalRedPackageKey";
    public static String answerListModeRightAnswerKey = "answerListModeRightAnswerKey";
    public static String answerListModeRightAnswerTextKey = "answerListModeRightAnswerTextKey";
    public static String answerListModeErrorAnswerKey = "answerListModeErrorAnswerKey";
    public static String answerListModeErrorAnswerTextKey = "answerListModeErrorAnswerTextKey";

    public static String answerPage = "答题页";
    public static String setButton = "答题页-内容层-title层-设置";
    public static String answerNunberText = "答题页-内容层-答题层-问题层-第几题";
    public static String answerTitleText = "答题页-内容层-答题层-问题详情";
    public static String answerTitle = "答题页-内容层-答题层-问题层";
    public static String answerHand = "答题页-内容层-答题层-答案层-手指";
    public static String answerList = "答题页-内容层-答题层-答案内容层";
    public static String answerListMode = "答题页-答案模板";
    public static String answerListModeNormal = "答题页-答案正常状态";
    public static String answerListModeNormalText = "答题页-答案正常状态-答案";
    public static String answerListModeNormalRedPackage = "答题页-答案正常状态-红包";
    public static String answerListModeRightAnswer = "答题页-答案正确状态";
    public static String answerListModeRightAnswerText = "答题页-答案正确状态-答案";
    public static String answerListModeErrorAnswer = "答题页-答案错误状态";
    public static String answerListModeErrorAnswerText = "答题页-答案错误状态-答案";
    /**
     * This holds the same string as answerHand. showHand and hideHand use it directly as a control
     * name, without getControlCode.
     */
    public static String answerListModeRoghtHand = "答题页-内容层-答题层-答案层-手指";

    /**
     * Every other page is closed first, so the answer page becomes the current view that
     * pageIsClose compares against.
     */
    public void openAnswerPage(){
        UIManager manager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.closeAll();
        manager.openPage(getControlCode(answerPageKey));
    }

    /**
     * A null topic is ignored entirely. Otherwise the number text reads "第" + order + "题", so
     * order "3" gives "第3题". The answer list is rebuilt from scratch and a fresh hint timer
     * replaces any earlier one.
     */
    public void setProblem(final Topic topic){
        if(null != topic){
            showTopicPage();

            String number = topic.getOrder();
            UITextView asNumberText = (UITextView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerNunberTextKey));
            asNumberText.setText("第"+number+"题");

            String title = topic.getTitle();
            UITextView asTitileText = (UITextView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerTitleTextKey));
            asTitileText.setText(title);

            List<Answer> answerList = topic.getAnswerList();
            int iLen = answerList.size();
            topic.getRightAnswer();

            UIPageBaseView listView = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListKey));
            // The old items are cleared first so answers from the previous question don't stay in
            // the list next to the new ones.
            listView.removeAll();

            for(int i = 0 ; i < iLen ; i++){
                Answer answer = answerList.get(i);
                addItem(answer);
            }
            // Only one hint timer is kept pending at a time. Cancelling the earlier question's
            // timer stops it from placing the finger on an item that no longer exists.
            if (lastHandTimer != null) {
                lastHandTimer.cancel();
            }
            // Show the hint finger on the right answer after 20 seconds
            final Timer timer = new Timer();
            // The TimerTask runs on the Timer's own background thread, so the view work is posted
            // to the activity's UI thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A timer firing after the page has closed is cancelled. The runnable below is
                    // still posted, but its own check skips showHand.
                    if (pageIsClose()) {
                        timer.cancel();
                    }
                    EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The page state is checked again on the UI thread because the page
                            // may close between posting and running.
                            if (!pageIsClose()) {
                                showHand(topic.getRightAnswerObj());
                            }
                        }
                    });

                    // Cancelling after this single run ends the Timer's background thread, which
                    // would otherwise stay alive.
                    timer.cancel();
                }
            }, 20 * 1000);
            lastHandTimer = timer;
        }
    }
    /**
     * Adds one copy of the answer template to the list with suffix id + "id". Its display position
     * comes from the parsed order, so order must be a decimal integer string or parseInt throws
     * NumberFormatException. For a template code T and id 12, the new item's code is "T_12id".
     * setItemData is then called to fill it.
     */
    protected void addItem(Answer answer){
        UIPageBaseView listView = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListKey));
        listView.setShowMode(UIBaseView.SH_SHOW);
        listView.addChild(getControlCode(answerListModeKey), answer.getId()+"id", UIKeyDefine.Page, Integer.parseInt(answer.getOrder()));
        String code = getControlCode(answerListModeKey) +"_" + answer.getId()+"id";
        UIPageBaseView itemView = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(code);
        // The Answer is attached to the item so it can be read back from the control later.
        itemView.setUserData(answer);
        setItemData(answer);
    }

    /**
     * Puts an item into its unanswered state: normal shown, right and error closed. All three
     * state texts get the same answer string, so whichever state selectAnswer reveals later
     * already shows the right text.
     */
    protected void setItemData(Answer answer){
        String answerStr = answer.getAnswer();

        UIPageBaseView normal = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListModeNormalKey)+"_"+answer.getId()+"id");
        UIPageBaseView right = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListModeRightAnswerKey)+"_"+answer.getId()+"id");
        UIPageBaseView error = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListModeErrorAnswerKey)+"_"+answer.getId()+"id");

        normal.setUserData(answer);
        right.setUserData(answer);
        error.setUserData(answer);

        normal.setShowMode(UIBaseView.SH_SHOW);
        right.setShowMode(UIBaseView.SH_CLOSE);
        error.setShowMode(UIBaseView.SH_CLOSE);

        UITextView normalStr = (UITextView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListModeNormalTextKey)+"_"+answer.getId()+"id");
        normalStr.setText(answerStr);

        UIImageView red = (UIImageView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListModeNormalRedPackageKey)+"_"+answer.getId()+"id");
        IsShowAdDataModul isShowAdDataModul = (IsShowAdDataModul)Factoray.getInstance().getModel(BzDefine.IsShowAdDataModul);
        // The red-packet icon is shown only when the ad-display model allows it and this answer is
        // the correct one. Every other combination closes it.
        if(isShowAdDataModul.isShow() == true && answer.isRight() == true) {
            red.setShowMode(UIBaseView.SH_SHOW);
        }else{
            red.setShowMode(UIBaseView.SH_CLOSE);
        }

        String key = getControlCode(answerListModeRightAnswerTextKey)+"_"+answer.getId()+"id";
        UITextView rightStr = (UITextView)Factoray.getInstance().getUiObject().getControl(key);
        rightStr.setText(answerStr);

        key = getControlCode(answerListModeErrorAnswerTextKey)+"_"+answer.getId()+"id";
        UITextView errorStr = (UITextView)Factoray.getInstance().getUiObject().getControl(key);
        errorStr.setText(answerStr);
    }

    /**
     * Holds the pending hint timer of the current question. setProblem replaces it each time a
     * question is shown.
     */
    protected Timer lastHandTimer = null;
    /**
     * Returns true whenever the current view is not the answer page code, including when another
     * page has been opened over it.
     */
    public boolean pageIsClose(){
        UIManager manager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        String currentView = manager.getCurrentView();
        if(getControlCode(answerPageKey).equals(currentView)){
            return false; // 打开着
        }
        return true; // 已关闭
    }

    /**
     * Reveals the chosen item's result by closing its normal state and showing the right or error
     * state according to answer.isRight. It expects the item to have been built by addItem with
     * the same id.
     */
    public void selectAnswer(Answer answer){
        UIPageBaseView normal = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListModeNormalKey)+"_"+answer.getId()+"id");
        UIPageBaseView right = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListModeRightAnswerKey)+"_"+answer.getId()+"id");
        UIPageBaseView error = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListModeErrorAnswerKey)+"_"+answer.getId()+"id");

        normal.setShowMode(UIBaseView.SH_CLOSE);
        if(answer.isRight()){
            right.setShowMode(UIBaseView.SH_SHOW);
            error.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            right.setShowMode(UIBaseView.SH_CLOSE);
            error.setShowMode(UIBaseView.SH_SHOW);
        }
    }

    /**
     * cout must not be null because equals is called on it. The badge layer is closed for "0" or
     * an empty string and shown otherwise. The text is set in both cases. If the text control is
     * not found, nothing changes.
     */
    public void setUnclaimedTask(String cout) {
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("答题页-内容层-Tab层-任务层-新消息提示层");
        UITextView UnclaimedTask = (UITextView) Factoray.getInstance().getUiObject().getControl("答题页-内容层-Tab层-任务层-新消息提示");
        if (UnclaimedTask!=null){
        if(cout.equals("0")||cout.equals("")){
            uiPageBaseView.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            uiPageBaseView.setShowMode(UIBaseView.SH_SHOW);
        }
        UnclaimedTask.setText(cout);
        }
    }

    public void hideUnclaimedTask() {
        UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("答题页-内容层-Tab层-任务层-新消息提示层");
        uiPageBaseView.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Closes the question layer. setProblem reopens it through showTopicPage.
     */
    public void hideTopicPage(){
        UIPageBaseView answerTitle = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerTitleKey));
        answerTitle.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Shows the task entry image. hideTaskButtonPage below closes the same control.
     */
    public void showTaskButtonPage(){
        UIImageView taskImage = (UIImageView)Factoray.getInstance().getUiObject().getControl("答题页-内容层-统计签到层-任务入口图");
        taskImage.setShowMode(UIBaseView.SH_SHOW);
    }


    public void hideTaskButtonPage(){
        UIImageView taskImage = (UIImageView)Factoray.getInstance().getUiObject().getControl("答题页-内容层-统计签到层-任务入口图");
        taskImage.setShowMode(UIBaseView.SH_CLOSE);
    }
    public void showTopicPage(){
        UIPageBaseView answerTitle = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerTitleKey));
        answerTitle.setShowMode(UIBaseView.SH_SHOW);
    }

    /**
     * Places the hint finger on the correct answer's item. It returns without changing anything if
     * either control or its Android view is missing.
     */
    public void showHand(Answer answer){
        UIImageView uiImageView = (UIImageView)Factoray.getInstance().getUiObject().getControl(answerListModeRoghtHand);
        UIPageBaseView rightAnswer = ((UIPageBaseView)Factoray.getInstance().getUiObject().getControl(getControlCode(answerListModeKey)+"_"+answer.getId()+"id"));
        if(rightAnswer == null || rightAnswer.getView() == null || uiImageView == null || uiImageView.getView() == null){
            return;
        }

        // For example, an item at x 40 with width 600 and a finger of width 80 gives 40 + 520 =
        // 560. Before layout both widths are 0, so x stays equal to the item's x.
        float x = rightAnswer.getView().getX();
        float y = rightAnswer.getView().getY();

        float w = rightAnswer.getView().getWidth();
        float w1 = uiImageView.getView().getWidth();
        // The finger is shown before it is moved to the item's coordinates.
        uiImageView.setShowMode(UIBaseView.SH_SHOW);
        // Align the finger with the right edge of the answer item
        x += (w - w1);
        SystemTool.LogWarn("手指x = "+x + ", y="+y);
        uiImageView.getView().setX(x);
        uiImageView.getView().setY(y);
    }

    public void hideHand(){
        ((UIImageView)Factoray.getInstance().getUiObject().getControl(answerListModeRoghtHand)).setShowMode(UIBaseView.SH_CLOSE);
    }
}
