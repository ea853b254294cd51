/*
 * Builds one fragment per activity phase, each with a title, an award amount and a nested ranking
 * list that can be folded. setData clears the outer page and adds a template child keyed by the
 * phase's index as a string. Per-phase control codes are the template code plus "_" plus that
 * index, and ranking rows append "_" plus the rank. The phase's showType picks folded or expanded
 * mode: 0 lists at most 3 rows, any other value at most 10. Both fold text controls carry the
 * phase object as their message parameter, so whatever handles them receives that phase.
 */
package com.seltarel.land.business.view.cplFallPage;

import com.seltarel.land.business.controller.BzSystemTool;
import com.seltarel.land.business.model.game.activityDetailManage.GameActivityDetailPhase;
import com.seltarel.land.business.model.game.activityDetailManage.GameAwardRank;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIPageBaseView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;

// Show mode 1 makes a control visible, 3 hides it.
public class ActivityShowManage extends ToolsObjectBase {
    public static final String objKey = "ActivityShowManage";
    protected String listUiCodeKey = "51星球CPL详情页-阶段层-任务内容列表层";
    protected String modeKey = "CPL类冲榜列表模板";
    protected String titleUiCodeKey = "CPL类冲榜列表模板-默认状态-标题层-标题";
    protected String moneyUiCodeKey = "CPL类冲榜列表模板-默认状态-标题层-最高奖励金额";
    protected String showUiCodeKey = "CPL类冲榜列表模板-默认状态-展开更多文本";
    protected String hideUiCodeKey = "CPL类冲榜列表模板-默认状态-全部收起文本";
    protected String rankListUiCodeKey = "CPL类冲榜列表模板-默认状态-排行榜列表层";
    protected String rankModeUiCodeKey = "CPL类冲榜排行榜列表模板";
    protected String rankNameUiCodeKey = "CPL类冲榜排行榜列表模板-账号";
    protected String rankTimeUiCodeKey = "CPL类冲榜排行榜列表模板-上榜时间";
    protected String rankMoneyUiCodeKey = "CPL类冲榜排行榜列表模板-奖励金额";
    protected String rankUiCodeKey = "CPL类冲榜排行榜列表模板-排名";
    protected String secondWithdrawUiCodeKey = "CPL类冲榜排行榜列表模板-秒到账";



    /**
     * The child is added before setActivityDetail runs, so a phase with no award records still
     * gets its fragment, with no text or ranking rows filled in. An empty list simply leaves the
     * page cleared.
     */
    public void setData(ArrayList<GameActivityDetailPhase> phase){
        getListObj().removeAll();
        for(int i=0;i<phase.size();i++){
            GameActivityDetailPhase p = phase.get(i);
            getListObj().addChild(modeKey,String.valueOf(i), UIKeyDefine.FragmentView,i);
            setActivityDetail(String.valueOf(i),p);
        }
    }


    protected UIPageBaseView getListObj(){
        UIPageBaseView control = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(listUiCodeKey);
        return control;
    }

    public void removeAll(){
        getListObj().removeAll();
    }


    /**
     * The amount comes from the first award record only, formatted to two decimals with the suffix
     * appended.
     */
    public void setActivityDetail(String index,GameActivityDetailPhase item){
        if(item.getAwardrecord().isEmpty()){
            return;
        }
        setFoldPage(index,item);
        setTitle(index,item.getAname());
        setMoney(index, BzSystemTool.keepTwoDecimals(item.getAwardrecord().get(0).getAwardMoeny())+"元");
    }

    protected void setTitle(String index,String title){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(titleUiCodeKey+"_"+index);
        control.setText(title);
    }

    protected void setMoney(String index,String money){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(moneyUiCodeKey+"_"+index);
        control.setText(money);
    }

    protected void setFoldPage(String index,GameActivityDetailPhase item){
        UITextView showControl = (UITextView) Factoray.getInstance().getUiObject().getControl(showUiCodeKey+"_"+index);
        UITextView hideControl  = (UITextView) Factoray.getInstance().getUiObject().getControl(hideUiCodeKey+"_"+index);

        setControlMsgParam(showControl,item);
        setControlMsgParam(hideControl,item);

        // The fold texts are hidden when there are at most 3 records, because the folded view
        // already shows them all. Example: 5 records with showType 0 show the "show" text; the
        // same records with showType 2 show the "hide" text instead.
        if(item.getAwardrecord().size()<=3){
            showControl.setShowMode(UIBaseView.SH_CLOSE);
            hideControl.setShowMode(UIBaseView.SH_CLOSE);
        }else if(item.getShowType() == 0){
            showControl.setShowMode(UIBaseView.SH_SHOW);
            hideControl.setShowMode(UIBaseView.SH_CLOSE);
        }else{
            showControl.setShowMode(UIBaseView.SH_CLOSE);
            hideControl.setShowMode(UIBaseView.SH_SHOW);
        }
        setRankList(index, item);
    }

    /**
     * Clears the nested list before refilling it, so repeated calls don't stack rows. Example: 12
     * records give 3 rows when showType is 0 and 10 rows otherwise.
     */
    protected void setRankList(String index, GameActivityDetailPhase item){
        UIPageBaseView control = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(rankListUiCodeKey+"_"+index);
        control.removeAll();
        for(int i=0;i<item.getAwardrecord().size();i++){
            if(item.getShowType()==0 && i>=3){
                break;
            }
            if(i>=10){
                break;
            }
            GameAwardRank rankItem = item.getAwardrecord().get(i);
            // The row key uses the record's rank string rather than the loop index, so setRankData
            // must receive the same key for its control codes to match.
            control.addChild(rankModeUiCodeKey,index+"_"+rankItem.getArank(),UIKeyDefine.FragmentView,i);
            setRankData(index+"_"+rankItem.getArank(),rankItem);
        }
    }

    protected void setRankData(String key,GameAwardRank data){
        setRankNameData(key,data.getMerid());
        setRankTimeData(key,data.getItime());
        setRankMoneyData(key,BzSystemTool.keepTwoDecimals(data.getAwardMoeny())+"元");
        setRank(key,data.getArank());
        // The instant-withdraw badge is shown only when the entry type is exactly "personal". A
        // null entry type makes equals throw here.
        boolean isSecond = data.getPhaseEntryType().equals("personal")?true:false;
        isSecondWithdraw(isSecond,key);
    }

    protected void setRankNameData(String key,String name){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(rankNameUiCodeKey+"_"+key);
        control.setText(name);
    }

    protected void setRankTimeData(String key,String time){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(rankTimeUiCodeKey+"_"+key);
        control.setText(time);
    }

    protected void setRankMoneyData(String key,String money){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(rankMoneyUiCodeKey+"_"+key);
        control.setText(money);
    }

    protected void setRank(String key,String Rank){
        UITextView control = (UITextView) Factoray.getInstance().getUiObject().getControl(rankUiCodeKey+"_"+key);
        control.setText(Rank);
    }

    /**
     * A new parameter object is attached each time, wrapping the phase so a handler on the fold
     * text can read it.
     */
    protected void setControlMsgParam(UIBaseView control,GameActivityDetailPhase item){
        ControlMsgParam param = new ControlMsgParam();
        param.setParam(item);
        control.setControlMsgObj(param);
    }

    protected void isSecondWithdraw(boolean isShow,String key){
        UIBaseView control = Factoray.getInstance().getUiObject().getControl(secondWithdrawUiCodeKey+"_"+key);
        control.setShowMode(isShow?UIBaseView.SH_SHOW:UIBaseView.SH_CLOSE);
    }


}
