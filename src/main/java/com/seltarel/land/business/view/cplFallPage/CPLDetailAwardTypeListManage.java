/*
 * Manages a list of award-type tabs plus a tips line. setListData adds one row per AwardType whose
 * object key is not yet listed, writes its name to both text controls and starts the row
 * unselected. setSelect(int) then walks the rows in list order and leaves only the row at the
 * given position selected. Per-row controls are found by template code plus "_" plus the row's
 * mode object key.
 */
package com.seltarel.land.business.view.cplFallPage;

import com.seltarel.land.business.model.appprogram.appprogramTaskManage.AwardType;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.ui.iteration.control.UIBaseView;
import com.seltarel.land.ui.iteration.control.UIListView;
import com.seltarel.land.ui.iteration.control.UITextView;
import com.seltarel.land.ui.iteration.control.util.ItemData;

import java.util.ArrayList;

// Show mode 1 makes a control visible, 3 hides it.
public class CPLDetailAwardTypeListManage extends ToolsObjectBase {
    public static final String objKey = "CplDetailAwardTypeListManage";

    protected String listUiCode = "51星球CPL详情页-阶段层-标题";
    protected String modeUiCode = "CPL类列表标题模板";
    protected String unSelectTextUiCode = "CPL类列表标题模板-模态文本";
    protected String selectTextUiCode = "CPL类列表标题模板-选中状态文本";
    protected String unSelectPageUiCode = "CPL类列表标题模板-模态";
    protected String selectUiCode = "CPL类列表标题模板-选中状态";
    protected String tipsNameUiCode = "51星球CPL详情页-范围层-数据";
    protected String tipsUiCode = "51星球CPL详情页-范围层-文本";

    /**
     * A type whose key is already listed is skipped entirely, so its title is not refreshed even
     * if the name has changed.
     */
    public void setListData(ArrayList<AwardType> list){
        for(int i=0;i<list.size();i++){
            AwardType type = list.get(i);
            if(!getListObj().isInList(type.getObjKey())){
                ItemData data = getListObj().addItem(type.getObjKey(),modeUiCode,type);
                setTitle(data.getModeObjKey(),type.getStairTypeName());
                setUnSelect(data.getModeObjKey());
            }
        }
    }

    /**
     * Hides the tips name control on every call and writes the text only into the tips text
     * control.
     */
    public void setTips(String tips){
        UITextView text = (UITextView) Factoray.getInstance().getUiObject().getControl(tipsUiCode);
        UITextView tipsName = (UITextView) Factoray.getInstance().getUiObject().getControl(tipsNameUiCode);
        tipsName.setShowMode(UIBaseView.SH_CLOSE);
        text.setText(tips);
    }

    /**
     * Every row is set, not just the old and new ones, so no earlier selection can linger.
     * Example: with 3 rows and index 1, rows 0 and 2 are unselected and row 1 selected; an index
     * outside 0..2 leaves all rows unselected.
     */
    public void setSelect(int index){
        for(int i=0;i<getListObj().getListItemCount();i++){
            ItemData dataObj = getListObj().getItem(getListObj().getListItems().get(i));
            if(i!=index){
                setUnSelect(dataObj.getModeObjKey());
            }else {
                setSelect(dataObj.getModeObjKey());
            }
        }
    }

    public void removeAll(){
        getListObj().removeAll();
    }

    public void updateList(){
        getListObj().updateList();
    }

    protected UIListView getListObj(){
        UIListView obj = (UIListView) Factoray.getInstance().getUiObject().getControl(listUiCode);
        return obj;
    }

    /**
     * Shows the selected panel and closes the unselected one for a single row; setUnSelect below
     * does the reverse.
     */
    protected void setSelect(String key){
        UIBaseView unSelectPage = Factoray.getInstance().getUiObject().getControl(unSelectPageUiCode+"_"+key);
        UIBaseView select = Factoray.getInstance().getUiObject().getControl(selectUiCode+"_"+key);

        unSelectPage.setShowMode(UIBaseView.SH_CLOSE);
        select.setShowMode(UIBaseView.SH_SHOW);
    }

    protected void setUnSelect(String key){
        UIBaseView unSelectPage = Factoray.getInstance().getUiObject().getControl(unSelectPageUiCode+"_"+key);
        UIBaseView select = Factoray.getInstance().getUiObject().getControl(selectUiCode+"_"+key);

        unSelectPage.setShowMode(UIBaseView.SH_SHOW);
        select.setShowMode(UIBaseView.SH_CLOSE);
    }

    /**
     * Writes the same name to both state texts, so selecting a tab does not change its label.
     */
    protected void setTitle(String key,String title){
        UITextView unSelectText = (UITextView) Factoray.getInstance().getUiObject().getControl(unSelectTextUiCode+"_"+key);
        UITextView selectText = (UITextView) Factoray.getInstance().getUiObject().getControl(selectTextUiCode+"_"+key);

        unSelectText.setText(title);
        selectText.setText(title);
    }

}
