/*
 * First step of the chain. It needs the floating-window permission and, unless the task's billing
 * type is "1", usage-access permission before passing on to the next step. Without the
 * floating-window permission it sends a message to open a permission popup. Without usage access
 * it opens the system usage-access settings screen. In both cases the step stays pending, so a
 * later startExecute call checks again.
 */
package com.seltarel.land.business.tool.v10.taskInstallExecute.taskExecute;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.seltarel.land.business.model.general.allTaskExecuteManage.TaskBase;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.util.ControlMsgParam;

public class TaskPermissionToolExecute extends TaskExecuteBase {

    /**
     * Passed as the object key in the popup message.
     */
    public static final String idCard = "TaskPermissionToolExecute";

    @Override
    public void execute(TaskBase taskBaseObj) {
        if(isFloatingWindowPermission()){
            if(hasUsageAccessPermission(taskBaseObj)){
                setExecute(true);
                startExecute(taskBaseObj);
            }else{
                try{
                    // If starting the settings screen throws, a long toast is shown instead and
                    // the step still stays pending.
                    EnvironmentTool.getInstance().getActivity().startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                }catch (Exception e){
                    Toast.makeText(EnvironmentTool.getInstance().getActivity(),
                            "无法开启允许查看使用情况的应用界面",Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }else{
            sendOpenFloatingWindowPermissionPop();
        }
    }

    protected void sendOpenFloatingWindowPermissionPop(){
        ControlMsgParam param = new ControlMsgParam();
        param.setObjKey(idCard);
        Factoray.getInstance().getMsgObject().sendMessage("OpenFloatingWindowPermissionPopOpenMsg","OpenFloatingWindowPermissionPopId","",param);
        return;
    }

    protected boolean hasUsageAccessPermission(TaskBase taskBaseObj){
        // Billing type "1" skips the usage-access check entirely.
        boolean isBillingTypeOne = taskBaseObj.getBillingType().equals("1");
        if(isBillingTypeOne){
            return true;
        }
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts as granted,
        // so MODE_DEFAULT or MODE_IGNORED give false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), context.getPackageName());
        boolean granted = mode == AppOpsManager.MODE_ALLOWED;

        if (!granted) {
            return false;
        }else{
            return true;
        }
    }

    protected boolean isFloatingWindowPermission(){
        return SystemTool.isFloatingWindowPermission();
    }

}
