/*
 * Decides whether a user counts as logged in by checking that the login token in the stored person
 * record is non-empty. The record is fetched from the factory and read from its file once, in the
 * constructor. When the token is empty, checkLoginSendMsg and loginVaild both send a login message
 * to LoginModule with two empty arguments and return false, so callers can stop and let that
 * module take over.
 */
package com.frame.abs.business.tool;

import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class UserInfoCheck extends ToolsObjectBase {

    //用户信息缓存
    private PersonInfoRecord personInfoObj;
    public UserInfoCheck(){
        personInfoObj = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
        personInfoObj.readFile();
    }

    /**
     * 登录确认
     * @return  true:成功  false:失败
     */
    public boolean checkLoginSendMsg(){
        if(!checkIsValidUser()){//token 无效
            Factoray.getInstance().getMsgObject().sendMessage("weChatLoginMessage", "LoginModule", "", "");
            return false;
        }
        return true;
    }

    /**
     * 判断token是否有效
     * @return true 有效   false无效
     */
    public Boolean checkIsValidUser(){
        return getTokenIsValid();
    }

    /**
     * 判断是否是新用户
     * @return true是新：false非新
     */
    public Boolean checkIsNewUser(){
        return true;
    }


    public boolean loginVaild(){
        if(!checkIsValidUser()){//token 无效
            Factoray.getInstance().getMsgObject().sendMessage("weChatLoginMessage", "LoginModule", "", "");
            return false;
        }
        return true;
    }

    /**
     * 从保存的用户信息中获取 token
     * @return 返回token
     */
    private String getPersonToken() {
        return  personInfoObj.getLoginToken();
    }

    /**
     * 用户token是否有效
     * @return true 表示用户状态有效
     */
    private Boolean getTokenIsValid() {
        // Validity here means only that the token is non-empty; its content is not checked.
        String personToken = getPersonToken();
        if(SystemTool.isEmpty(personToken)){
            return false;
        }
        return true;
    }

}
