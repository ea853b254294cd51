package com.seltarel.land.business.controller.appprogram.cpa.fallPage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPACancelTaskClickHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPACompteleTaskHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPADownloadAppStepClickHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPAFallPageButtonHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPAFallPageHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPAFallPageTaskInfoShowHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPAFallPageTaskVerificationHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPAImageViewStepHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPANoPlayPopClickHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPAPhaseListHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPAStageDestailHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramCPAStartTaskClickHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.AppprogramUploadImageStepHandle;
import com.seltarel.land.business.controller.appprogram.cpa.fallPage.helper.component.CPATaskComptelePopHandle;

/**
 * Business controller for the CPA fall page. It only gathers the page's components and adds no
 * logic of its own.
 */
public class CPAAppprogramFallPageBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        // Each component is created once, when register runs, and added to componentObjList in the
        // order written here.
        componentObjList.add(new AppprogramCPAFallPageTaskInfoShowHandle());
        componentObjList.add(new AppprogramCPAFallPageHandle());
        componentObjList.add(new AppprogramCPADownloadAppStepClickHandle());
        componentObjList.add(new AppprogramCPAPhaseListHandle());
        componentObjList.add(new AppprogramCPAFallPageTaskVerificationHandle());
        componentObjList.add(new AppprogramCPAStageDestailHandle());
        componentObjList.add(new AppprogramCPAImageViewStepHandle());
        componentObjList.add(new AppprogramCPAFallPageButtonHandle());
        componentObjList.add(new AppprogramCPAStartTaskClickHandle());
        componentObjList.add(new AppprogramCPACancelTaskClickHandle());
        componentObjList.add(new AppprogramCPACompteleTaskHandle());
        componentObjList.add(new AppprogramCPANoPlayPopClickHandle());
        componentObjList.add(new CPATaskComptelePopHandle());
        componentObjList.add(new AppprogramUploadImageStepHandle());
    }

    /**
     * Left empty because this page registers no state machine.
     */
    @Override
    protected void registerStateMachine() {

    }
}
