/*
 * Opens and closes the search result page. The back button closes the page directly. A click on
 * the list page's search layer only sends "OpenSeachResultPageMsg", which seachResultMsgHandle
 * then receives and turns into openPage, so any sender of that message can open the page.
 */
package com.seltarel.land.business.controller.seachResult.helper.component;

import com.seltarel.land.business.controller.ComponentBase;
import com.seltarel.land.business.view.seachResult.SearchResultPageManage;
import com.seltarel.land.frame.base.Factoray;

/**
 * 搜索结果页对应页面的基础业务，包括关闭及打开
 */
public class SeachaResultPageHandle extends ComponentBase {

    protected SearchResultPageManage pageManage;

    public SeachaResultPageHandle(){
        pageManage =(SearchResultPageManage) Factoray.getInstance().getTool("SearchResultPageManage");
    }

    @Override
    public boolean receiveMsg(String msgAreaName, String msgName, Object param) {

        if (seachResultMsgHandle(msgAreaName, msgName, param)) return true;

        if (clickMsgHandle(msgAreaName, msgName, param)) return true;

        if( searchClickMsgHandle(msgAreaName, msgName, param) ) return true;


        return false;
    }

    protected boolean seachResultMsgHandle(String msgAreaName, String msgName, Object param){

        // Checks the name only, so this message opens the page whatever area sent it.
        if (msgName.equals("OpenSeachResultPageMsg") == false) return false;
        pageManage.openPage();

        return true;
    }

    protected boolean clickMsgHandle(String msgAreaName, String msgName, Object param){

        if (msgAreaName.equals("搜索结果页-标题层-返回按钮") == false) return false;
        if (msgName.equals("MSG_CLICK") == false) return false;

        pageManage.closePage();

        return true;
    }

    protected boolean searchClickMsgHandle(String msgAreaName, String msgName, Object param){

        if (msgAreaName.equals("51星球SDK-列表页-右边滚动内容层-搜索层") == false) return false;
        if (msgName.equals("MSG_CLICK") == false) return false;

        // Opening goes through the message bus instead of calling openPage here, so every
        // component that listens for this message sees it.
        Factoray.getInstance().getMsgObject().sendMessage("OpenSeachResultPageMsg","","","");


        return true;
    }


}
