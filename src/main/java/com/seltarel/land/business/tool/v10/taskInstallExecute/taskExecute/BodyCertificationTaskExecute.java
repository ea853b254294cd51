/*
 * Responds to any task by sending a StartAntiBzVerify message tagged with this class's idCard,
 * without calling setExecute or startExecute itself.
 */
package com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;

public class BodyCertificationTaskExecute extends TaskExecuteBase {
    public static final String idCard = "BodyCertificationTaskExecute";

    @Override
    public void execute(TaskBase taskBase) {
        Factoray.getInstance().getMsgObject().sendMessage("StartAntiBzVerify", "", "", idCard);
    }

}
