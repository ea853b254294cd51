/*
 * Claims error codes 10001 through 10008 and shows their description through the toast inherited
 * from ToastTipsErrorHandleBase.
 */
package com.seltarel.land.business.tool.errCodeTool.toastTipsErrorHandle;

public class ErrCode10001Handle extends ToastTipsErrorHandleBase {
    @Override
    protected void init() {
        this.objKey = "10001";
        errCodeHandleList.add("10001");
        errCodeHandleList.add("10002");
        errCodeHandleList.add("10003");
        errCodeHandleList.add("10004");
        errCodeHandleList.add("10005");
        errCodeHandleList.add("10006");
        errCodeHandleList.add("10007");
        errCodeHandleList.add("10008");
    }

}
