package com.seltarel.land.business.controller.antiCheatingInfoUpload;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.antiCheatingInfoUpload.helper.component.UploadBaseInfoSyncHandle;
import com.seltarel.land.business.controller.antiCheatingInfoUpload.helper.component.UploadSystemInfoSyncHandle;

/**防作弊信息上传控制器  */
public class AntiCheatingInfoUploadBzHandle extends BusinessControlFactoryBase {
    /**
     * Each of the two upload handlers starts its own upload on AntiCheatingUploadStartMsg and owns
     * one flag in AntiCheatingUploadStateMachine.
     */
    @Override
    protected void register() {
        componentObjList.add(new UploadBaseInfoSyncHandle());
        componentObjList.add(new UploadSystemInfoSyncHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}
