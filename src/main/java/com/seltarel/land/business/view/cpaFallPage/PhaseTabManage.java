/*
 * Fills and toggles the rows of a phase list on a task page. Each AwardListData added becomes one
 * list row keyed by its phase key. The row's title, amount text, bonus badge and selected or
 * unselected panels are reached through per-row control codes, built as the template code returned
 * by getModeCode plus "_" plus the row's mode object key. Page-level controls go through
 * getControlCode instead, and every control is looked up fresh from the Factoray UI object on each
 * call. What a row shows depends on two things: whether the opened task's type and the phase flags
 * allow tickets, and, for an active first row, an extra amount from TaskPhaseStateDetectionTool.
 */
package com.seltarel.land.business.view.cpaFallPage;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.controller.audit.fallPage.bztool.AwardListData;
import com.seltarel.land.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.seltarel.land.business.controller.listPage.bztool.audit.PhaseGetStateTool;
import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.business.tool.TaskFallPageOpenRecords;
import com.seltarel.land.business.tool.v10.challengeGame.tool.TaskToTicketHandleTool;
import com.seltarel.land.business.view.BusinessViewBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

// Show mode 1 makes a control visible, 3 hides it.
public class PhaseTabManage extends BusinessViewBase {
    /**
     * These are logical names rather than control codes: each is passed through getControlCode or
     * getModeCode before any lookup.
     */
    public final String modeUiCodeKey = "modeUiCodeKeyConst";
    public final String selectPageUiCodeKey = "selectPageUiCodeKeyConst";
    public final String noSelectPageUiCodeKey = "noSelectPageUiCodeKeyConst";
    public final String selectTitleUiCodeKey = "selectTitleUiCodeKeyConst";
    public final String selectMoneyUiCodeKey = "selectMoneyUiCodeKeyConst";
    public final String selectUnitUiCodeKey = "selectUnitUiCodeKeyConst";
    public final String noSelectTitleUiCodeKey = "noSelectTitleUiCodeKeyConst";
    public final String noSelectMoneyUiCodeKey = "noSelectMoneyUiCodeKeyConst";
    public final String noSelectUnitUiCodeKey = "noSelectUnitUiCodeKeyConst";
    public final String listUiCodeKey = "listUiCodeKeyConst";
    public final String awardPageUiCodeKey = "awardPageUiCodeKeyConst";
    public final String phaseFlgsUiCode = "phaseFlgsUiCode";
    public final String miaotixian = "miaotixian";
    /**
     * addMoneyPage is the per-row badge container, which is shown only when the extra amount is
     * positive; addMoney is the text inside it.
     */
    public final String addMoneyPage = "addMoneyPage";
    public final String addMoney = "addMoney";

    /**
     * Fetched once from the Factoray tool registry when the object is built, and used only by
     * getAddMoney.
     */
    protected TaskPhaseStateDetectionTool tool;

    public PhaseTabManage(){
        tool = (TaskPhaseStateDetectionTool)Factoray.getInstance().getTool("TaskPhaseStateDetectionTool");
    }

    /**
     * Shows the award page container before the null check, so even a null argument makes the page
     * visible.
     */
    public void addData(AwardListData obj){
        Factoray.getInstance().getUiObject().getControl(this.getControlCode(awardPageUiCodeKey)).setShowMode(UIBaseView.SH_SHOW);
        if(obj==null){
            return;
        }
        // A phase key that is already listed is skipped, so the first data added for a key wins
        // and later data for that key is never applied.
        if(!getListObj().isInList(obj.getPhaseObjKey())) {
            ItemData data = getListObj().addItem(obj.getPhaseObjKey(), this.getModeCode(modeUiCodeKey), obj);
            setItemData(data,obj);
        }
    }

    public void clearList(){
        getListObj().removeAll();
    }
    public void updateList(){
        getListObj().updateList();
    }

    public void setPhaseFlags(String phaseFlags){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(getControlCode(phaseFlgsUiCode));
        control.setText(phaseFlags);
    }

    public void setMiaoTi(boolean isMiaoTi){
        UIBaseView control = Factoray.getInstance().getUiObject().getControl(getControlCode(miaotixian));
        if(isMiaoTi){
            control.setShowMode(UIBaseView.SH_SHOW);
        }else{
            control.setShowMode(UIBaseView.SH_CLOSE);
        }
    }

    public void setAwardHide(){
        Factoray.getInstance().getUiObject().getControl(getControlCode(awardPageUiCodeKey)).setShowMode(UIBaseView.SH_CLOSE);
    }

    protected UIListView getListObj() {
        UIListView control = (UIListView)Factoray.getInstance().getUiObject().getControl(getControlCode(listUiCodeKey), UIKeyDefine.ListView);
        return control;
    }

    /**
     * Resets the row to its unselected look before anything else. The ticket branch then closes
     * the addMoneyPage badge, overriding whatever setAddMoeny just decided.
     */
    protected void setItemData(ItemData data,AwardListData dataObj){
        setTitle(data,dataObj.getTitle());
        setNoSelectShow(data);
        setSelectHide(data);
        setAddMoeny(data,dataObj);
        if(judgePhaseTicketIsShow(dataObj)){
            setTicketShow(data,dataObj.getTicketNum());
        }else {
            // Only an active first row gets the combined amount. Example: money "1.5" and an extra
            // amount of 0.5 give "+" followed by numAdd(1.5, 0.5) and the suffix. The result is
            // written back into dataObj's des, and it is rebuilt from money each time, so
            // repeating the call gives the same text. A money string that is not numeric makes
            // parseFloat throw.
            if (data.getIndex() == 0 && (dataObj.getPhaseState()!=PhaseGetStateTool.State.lostEffectiveness&& dataObj.getPhaseState()!=PhaseGetStateTool.State.completed)) {
                dataObj.setDes("+"+BzSystemTool.numAdd(Float.parseFloat(dataObj.getMoney()),getAddMoney(dataObj))+"元");
            }
            setDes(data, dataObj.getDes());
        }
    }

    /**
     * Asks TaskToTicketHandleTool for a type key built from the task's billing type, its cpd flag
     * and its object type key.
     */
    private String getTaskTypeDes(TaskBase mTask) {
        String typeKey = ((TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool")).getTaskTypeDes(mTask.getBillingType(),mTask.isCpd(),mTask.getObjTypeKey());
        return typeKey;
    }

    private boolean judgeTicketIsShow(String key) {
        return ((TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool")).getTaskChangeTicket(key);
    }



    /**
     * The check has two levels. The task-level gate uses the task currently recorded by
     * TaskFallPageOpenRecords, so it gives the same answer for every row; rows differ only through
     * their own phase flags.
     */
    private boolean judgePhaseTicketIsShow(AwardListData obj) {
        TaskFallPageOpenRecords recordTool = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");
        String typeKey = getTaskTypeDes(recordTool.getTaskBase());
        if(judgeTicketIsShow(typeKey)){
            return ((TaskToTicketHandleTool)Factoray.getInstance().getTool("TaskToTicketHandleTool")).getPhaseChangeTicket(obj.getPhaseFlags());
        }
        return false;
    }


    /**
     * The amount is forced to 0 unless this is row 0 and the phase is neither lost nor completed.
     * The text is always written, even as "0.0" via String.valueOf; only the badge's visibility
     * depends on the amount being above zero.
     */
    public void setAddMoeny(ItemData data,AwardListData obj){
        float addMoney = getAddMoney(obj);
        if(data.getIndex() != 0 || (obj.getPhaseState()==PhaseGetStateTool.State.lostEffectiveness||obj.getPhaseState()==PhaseGetStateTool.State.completed)){
            addMoney = 0f;
        }
        UIBaseView contorl = Factoray.getInstance().getUiObject().getControl(getModeCode(addMoneyPage)+"_"+data.getModeObjKey());
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(this.addMoney)+"_"+data.getModeObjKey());
        text.setText(String.valueOf(addMoney));
        if(addMoney>0){
            contorl.setShowMode(UIBaseView.SH_SHOW);
        }else{
            contorl.setShowMode(UIBaseView.SH_CLOSE);
        }
    }


    /**
     * The extra amount depends only on the object's isShowMiaoTi flag and its phase flags.
     */
    protected float getAddMoney(AwardListData obj){
        return tool.getAddMoney(obj.isShowMiaoTi(),obj.getPhaseFlags());
    }

    /**
     * Changes only the row with the given key, then refreshes the list. An unknown key leaves
     * everything unchanged and skips the refresh.
     */
    public void setSelectItem(String key){
        if(getListObj().isInList(key)) {
            ItemData data = getListObj().getItem(key);
            setSelectShow(data);
            setNoSelectHide(data);
            updateList();
        }
    }

    /**
     * The same title goes to both the selected and unselected text controls, so switching panels
     * never changes the shown title.
     */
    protected void setTitle(ItemData data,String title){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(selectTitleUiCodeKey)+"_"+data.getModeObjKey(),UIKeyDefine.TextView);
        control.setText(title);

        control = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(noSelectTitleUiCodeKey)+"_"+data.getModeObjKey(),UIKeyDefine.TextView);
        control.setText(title);
    }

    /**
     * Writes the same text to both panels' amount controls.
     */
    protected void setDes(ItemData data,String money){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(selectMoneyUiCodeKey)+"_"+data.getModeObjKey(),UIKeyDefine.TextView);
        control.setText(money);

        control = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(noSelectMoneyUiCodeKey)+"_"+data.getModeObjKey(),UIKeyDefine.TextView);
        control.setText(money);
    }

    /**
     * Replaces the amount text with the ticket count between a "+" prefix and the literal suffix,
     * on both panels. It also closes the badge, so a row never shows a ticket count and an
     * extra-amount badge together.
     */
    protected void setTicketShow(ItemData data,String ticket){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(selectMoneyUiCodeKey)+"_"+data.getModeObjKey(),UIKeyDefine.TextView);
        control.setText("+"+ticket+"张劵");

        control = (UITextView) Factoray.getInstance().getUiObject().getControl(getModeCode(noSelectMoneyUiCodeKey)+"_"+data.getModeObjKey(),UIKeyDefine.TextView);
        control.setText("+"+ticket+"张劵");

        Factoray.getInstance().getUiObject().getControl(getModeCode(addMoneyPage)+"_"+data.getModeObjKey()).setShowMode(UIBaseView.SH_CLOSE);
    }



    /**
     * These four toggles act on one panel each. A row looks selected when its selected panel is
     * shown and its no-select panel is hidden, as setSelectItem applies; setItemData applies the
     * reverse.
     */
    protected void setSelectShow(ItemData data){
        UIBaseView control = Factoray.getInstance().getUiObject().getControl(getModeCode(selectPageUiCodeKey)+"_"+data.getModeObjKey());
        control.setShowMode(UIBaseView.SH_SHOW);
    }

    protected void setSelectHide(ItemData data){
        UIBaseView control = Factoray.getInstance().getUiObject().getControl(getModeCode(selectPageUiCodeKey)+"_"+data.getModeObjKey());
        control.setShowMode(UIBaseView.SH_CLOSE);
    }

    protected void setNoSelectShow(ItemData data){
        UIBaseView control = Factoray.getInstance().getUiObject().getControl(getModeCode(noSelectPageUiCodeKey)+"_"+data.getModeObjKey());
        control.setShowMode(UIBaseView.SH_SHOW);
    }

    protected void setNoSelectHide(ItemData data){
        UIBaseView control = Factoray.getInstance().getUiObject().getControl(getModeCode(noSelectPageUiCodeKey)+"_"+data.getModeObjKey());
        control.setShowMode(UIBaseView.SH_CLOSE);
    }
}
