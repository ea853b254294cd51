/*
 * Base for handlers that each claim a set of error codes. Subclasses fill errCodeHandleList in
 * init. startHandle acts only on a listed code: it closes the loading page, stores the code and
 * description, then calls the customErrDesc and customErrLogic hooks in that order.
 */
package com.seltarel.land.business.tool.errCodeTool;

import com.seltarel.land.business.view.PageTool;
import com.seltarel.land.frame.base.Factoray;

import java.util.ArrayList;

public class ErrCodeHandleBase {
    protected String objKey;
    protected ArrayList<String> errCodeHandleList = new ArrayList<>();
    protected String errCode;
    protected String errDesc;

    public ErrCodeHandleBase(){
        // init runs inside this constructor, before subclass field initializers. An override may
        // use errCodeHandleList, which is already set, but not its own class's fields.
        init();
    }

    /**
     * Returns true when this handler owns the code, so the caller can stop searching; false leaves
     * all state untouched.
     */
    public boolean startHandle(String errCode, String errDesc) {
        if (checkObjKey(errCode)) {
            ((PageTool) Factoray.getInstance().getBussiness("PageTool")).closeLoaddingPage();
            this.errCode = errCode;
            this.errDesc = errDesc;
            customErrDesc();
            customErrLogic();
            return true;
        }
        return false;
    }

    protected boolean checkObjKey(String errCode){
        for (String errCodeDefine: errCodeHandleList) {
            if (errCodeDefine.equals(errCode)) {
                return true;
            }
        }
        return false;
    }

    protected void init(){

    }

    protected void customErrDesc(){

    }

    protected void customErrLogic(){

    }
}
