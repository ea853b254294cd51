/*
 * Opens the tourist page when the message text is TouristPageOpenMsg. If the parameter is Boolean
 * true, it then sends OpenTouristSigninPopMsg so the sign-in popup opens on top of the page. Only
 * the message text is checked; the message id plays no part.
 */
package com.frame.abs.business.controller.tourist.helper.component;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.view.TouristPageManage;
import com.frame.abs.frame.base.Factoray;

/**
 * <h1>描述: </h1><br>
 *      游客页面处理
 */
public class TouristPageHandle extends ComponentBase {


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(!isHandle) isHandle = pageOpenHandle(id,msg,parameter);

        return isHandle;
    }


    /**
     * 打开页面处理
     * @param id   消息传递id
     * @param msg  消息内容
     * @param parameter 附带参数
     * @return 是否处理
     */
    protected boolean pageOpenHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if(msg.equals("TouristPageOpenMsg")){
            TouristPageManage.openPage();
            // A null parameter, a non-Boolean parameter or false still opens the page, just
            // without the popup. The page always opens before any popup request, and the message
            // counts as handled in every case.
            if (parameter!=null && parameter instanceof Boolean) {
                boolean isOpenSignIn = (boolean) parameter;
                if (isOpenSignIn) {
                    Factoray.getInstance().getMsgObject().sendMessage("OpenTouristSigninPopMsg", "", "", "");
                }
            }
            isHandle = true;
        }

        return isHandle;
    }

}
