/*
 * Dispatches an error code to the first registered handler whose list contains it. Handlers are
 * tried in registration order, and a code that no handler claims is ignored.
 */
package com.seltarel.land.business.tool.errCodeTool;

import com.seltarel.land.business.tool.errCodeTool.toastTipsErrorHandle.ErrCode10001Handle;
import com.seltarel.land.frame.base.ToolsObjectBase;

import java.util.ArrayList;

public class ErrCodeTool extends ToolsObjectBase {
    private final ArrayList<ErrCodeHandleBase> errCodeHandleObjList = new ArrayList<>();

    public ErrCodeTool() {
        register();
    }

    private void register() {
        ErrCodeHandleBase errCode10001Handle = new ErrCode10001Handle(); // 吐司提示代码集
        errCodeHandleObjList.add(errCode10001Handle);
    }

    /**
     * The break stops at the first handler that accepts, so a code listed by two handlers is
     * handled only once.
     */
    public void startHandle(String errCode, String errDesc) {
        for (ErrCodeHandleBase errCodeHandleBase : errCodeHandleObjList) {
            if (errCodeHandleBase.startHandle(errCode, errDesc)) {
                break;
            }
        }
    }
}
