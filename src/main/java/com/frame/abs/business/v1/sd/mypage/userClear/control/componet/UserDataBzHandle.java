/*
 * Drives the user-deletion page through a chain of message handlers. Open and back messages open
 * or close the page. The clear button opens a confirm popup only when the agreement box is ticked,
 * and otherwise shows a tip. Confirming sends the deletion request and shows a loading page. The
 * later success or failure message closes the loading page and the popup and shows a tip, and
 * confirming the success tip exits the app. The agreement flag lives in the shared UserDeleteData
 * model, and the view mirrors it.
 */
package com.frame.abs.business.v1.sd.mypage.userClear.control.componet;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.mypage.userClear.modul.UserDeleteData;
import com.frame.abs.business.v1.sd.mypage.userClear.view.UserDeletePageView;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 用户注销页面的业务处理
 */
public class UserDataBzHandle extends ComponentBase
{

    /**
     * Handlers are tried in the listed order and the first one that returns true ends the chain; a
     * message no handler claims makes this return false.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean ret = false;
        ret = sureClearButtonDeal(id, msg, parameter);
        if(!ret)
            ret = openPageDeal(id, msg, parameter);
        if(!ret)
            ret = backPageDeal(id, msg, parameter);
        if(!ret)
            ret = applyClearDeal(id, msg, parameter);
        if(!ret)
            ret = selectAgreeDeal(id, msg, parameter);
        if(!ret)
            ret = cancelClearButtonDeal(id, msg, parameter);
        if(!ret) 
            ret = clearFailDeal(id, msg, parameter);
        if(!ret)
            ret = clearSucDeal(id, msg, parameter);
        if(!ret)
            ret = clearSucExitDeal(id, msg, parameter);
        if(!ret)
            ret = ret ? ret : false; 
        
        return ret;
    }
    /**
     * 点击注销失败后处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean clearFailDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        // The loop runs once; break leaves it, and ret stays false when the message does not
        // match.
        while(true)
        {
            // Reached when the upload reply carries a code other than "10000" and also when the
            // upload itself reports failure.
            if(msg.equals(SDBzMsgKeyDefine.SYNC_DELETE_USER_INFO_FAIL_MSG))
            {
                SystemTool.LogWarn("清除失败");
                // Closes the loading page opened by sureClearButtonDeal, and then the confirm
                // popup, before the tip is shown.
                loaddingClose();
                UserDeletePageView userDeletePageView = (UserDeletePageView)Factoray.getInstance().getViewObj(SdBzDefine.UserDeletePageView);
                userDeletePageView.closeSureClearPage();
                // The tip body is the warning text last stored in UserDeleteData. The sync handler
                // sets it from the reply's errMsg, but an upload-failure message does not update
                // it, so an older text may appear.
                this.showErrTips("清除用户信息失败", ((UserDeleteData)Factoray.getInstance().getModel(SdBzDefine.UserDeleteData)).getWarnStr());
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret;
    }
    
    
    /**
     * 数据清除成功确定后的处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean clearSucExitDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        while(true)
        {
            // Matches the confirm click on the tip shown by clearSucDeal, whose message name
            // starts with that tip's title, so the app exits only after the user acknowledges
            // success.
            if(msg.equals("清除用户信息成功_commmon_error_确定消息"))
            {
                SystemTool.LogWarn("清除成功退出");
                // Exits the application once deletion has succeeded and been acknowledged.
                SystemTool.exit();
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret;
    }
    
    /**
     * 数据清除成功后的处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean clearSucDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        while(true)
        {
            // The sync handler sends this only after the person-info record has been written to
            // file.
            if(msg.equals(SDBzMsgKeyDefine.SYNC_DELETE_USER_INFO_SUC_MSG))
            {
                SystemTool.LogWarn("清除成功");
                // As on failure, the loading page from the confirm step is closed first.
                loaddingClose();
                UserDeletePageView userDeletePageView = (UserDeletePageView)Factoray.getInstance().getViewObj(SdBzDefine.UserDeletePageView);
                userDeletePageView.closeSureClearPage();
                String msgBody = "清除成功";
                // Success also uses the error-tip popup; its title "清除用户信息成功" is the prefix that
                // clearSucExitDeal matches.
                this.showErrTips("清除用户信息成功", msgBody);
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret;
    }
    
    
    /**
     * 点击确定注销按钮的处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean sureClearButtonDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        while(true)
        {
            // Confirm button of the popup opened by applyClearDeal.
            if(msg.equals("MSG_CLICK")
               &&
               id.equals("注销确认弹窗-内容层-确定按钮"))
            {
                // The request goes out with an empty second argument, and the sync handler
                // replaces downKey only with a nonempty id, so it keeps its current key.
                SystemTool.LogWarn("确定清除");
                //发送消息
                Factoray.getInstance().getMsgObject().sendMessage(SDBzMsgKeyDefine.SYNC_DELETE_USER_INFO_MSG, "", "", "");
                //转圈界面显示
                loaddingShow();
                //返回处理结果
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret;
    }
    
    /**
     * 显示加载界面
     */
    protected void loaddingShow()
    {
        //获取通用工具类业务
        PageTool pageTool =(PageTool)Factoray.getInstance().getBussiness("PageTool");
        //调用业务接口
        pageTool.showLoaddingPage();
    }
    
  //关闭加载界面
    @Override
    protected void loaddingClose()
    {             
        //获取通用工具类业务
        PageTool pageTool =(PageTool)Factoray.getInstance().getBussiness("PageTool");
        //调用业务接口
        pageTool.closeLoaddingPage();
    }
    
    /**
     * 点击取消按钮的处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean cancelClearButtonDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        while(true)
        {
            if(msg.equals("MSG_CLICK")
               &&
               id.equals("注销确认弹窗-内容层-取消按钮"))
            {
                SystemTool.LogWarn("取消清除");
                UserDeletePageView userDeletePageView = (UserDeletePageView)Factoray.getInstance().getViewObj(SdBzDefine.UserDeletePageView);
                // Only the confirm popup is closed; the page and the agreement flag stay as they
                // were, so the user can apply and confirm again.
                userDeletePageView.closeSureClearPage();
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret;
    }
    
    
    /**
     * 打开页面消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean openPageDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        while(true)
        {
            //消息判断
            if(msg.equals(SDBzMsgKeyDefine.OPEN_USER_CLEAR_PAGE_MSG))
            {
                SystemTool.LogWarn("打开用户注销页面");
                UserDeletePageView userDeletePageView = (UserDeletePageView)Factoray.getInstance().getViewObj(SdBzDefine.UserDeletePageView);
                // This handler does not reset the agreement flag in UserDeleteData, so a tick from
                // an earlier visit is kept.
                userDeletePageView.openPage();
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret;
    }
    

    /**
     * 退回上一级页面
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean backPageDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        while(true)
        {
            //消息判断
            if(msg.equals("MSG_CLICK")
               &&
               id.equals(UserDeletePageView.BACK_BUTTON_CODE))
            {
                //逻辑处理
                UserDeletePageView userDeletePageView = (UserDeletePageView)Factoray.getInstance().getViewObj(SdBzDefine.UserDeletePageView);
                // Closes the page only; the model is left unchanged.
                userDeletePageView.closePage();
                //返回处理结果
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret;
    }
    
    public boolean applyClearDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        while(true)
        {
            //消息判断
            if(msg.equals("MSG_CLICK")
               &&
               id.equals(UserDeletePageView.CLEAR_BUTTON_CODE))
            {
                //数据处理
                UserDeleteData userDeleteData = (UserDeleteData)Factoray.getInstance().getModel(SdBzDefine.UserDeleteData);
                // Checks the agreement flag toggled by selectAgreeDeal; the message is claimed
                // even when the tip is shown instead of the popup.
                if(userDeleteData.isSelect())
                {
                    //逻辑处理
                    UserDeletePageView userDeletePageView = (UserDeletePageView)Factoray.getInstance().getViewObj(SdBzDefine.UserDeletePageView);
                    userDeletePageView.openSureClearPage();
                }
                else
                {
                    //提示选择同意勾选
                    showErrTips("用户注销页", "请先阅读并同意上诉《重要提示》");
                }
                //返回处理结果
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret;
    }

    public boolean selectAgreeDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        while(true)
        {
            //消息判断
            if(msg.equals("MSG_CLICK")
               &&
               id.equals(UserDeletePageView.SELECTE_BUTTON_CODE))
            {
                //逻辑处理
                UserDeletePageView userDeletePageView = (UserDeletePageView)Factoray.getInstance().getViewObj(SdBzDefine.UserDeletePageView);
                UserDeleteData userDeleteData = (UserDeleteData)Factoray.getInstance().getModel(SdBzDefine.UserDeleteData);
                // Flips the stored flag (for example, false becomes true), and the view is then
                // set from the new value so the checkbox and the model agree.
                userDeleteData.setSelect(userDeleteData.isSelect() ? false : true);
                userDeletePageView.setSelectState(userDeleteData.isSelect());
                //返回处理结果
                ret = true;
                break;
            }
            
            break;
        }
        
        return ret;
    }
    
}
