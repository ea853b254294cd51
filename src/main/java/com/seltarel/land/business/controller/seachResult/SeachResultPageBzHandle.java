/*
 * Assembles the search result page's business logic from four message components: page open and
 * close, the search button, the result list and the hot recommendation list. No state machine is
 * registered, so all behaviour comes from these components reacting to messages.
 */
package com.seltarel.land.business.controller.seachResult;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.seachResult.helper.component.SeachResultListHandle;
import com.seltarel.land.business.controller.seachResult.helper.component.SeachaResultPageHandle;
import com.seltarel.land.business.controller.seachResult.helper.component.SearchHotHandle;
import com.seltarel.land.business.controller.seachResult.helper.component.SearchTaskHandle;

/**
 * 搜索结果页业务处理
 */
public class SeachResultPageBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new SeachaResultPageHandle());
        componentObjList.add(new SearchTaskHandle());
        componentObjList.add(new SeachResultListHandle());
        componentObjList.add(new SearchHotHandle());

    }

    @Override
    protected void registerStateMachine() {

    }
}
