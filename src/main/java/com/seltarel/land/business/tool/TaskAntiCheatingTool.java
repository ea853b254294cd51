/*
 * Runs the anti-cheating checks before a task starts, all gated by the SoftInfoTool switch: when
 * it is off every method returns "". Two methods scan the "ExistSoftwareDisable" rules for a
 * forbidden installed app, one returning its display name and the other its package name. isPass
 * checks SIM, developer mode, emulator and root in turn. An empty string always means the check
 * passed.
 */
package com.seltarel.land.business.tool;

import android.content.Context;

import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.model.appInfo.NoPassInfo;
import com.seltarel.land.business.model.appInfo.NoPassSoftInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.tools.DeviceInfoGetTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

public class TaskAntiCheatingTool extends ToolsObjectBase {
    public static final String objKey = "TASK_ANTI_CHEATING_TOOL";

    /**
     * 有不允许的软件存在 返回相关软件的名称
     */
    public String getNoPassAppName() {
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        if (!softInfo.isOpenAntiCheating()) {
            return "";
        }
        NoPassSoftInfoManage noPassSoftInfoManage = (NoPassSoftInfoManage) Factoray.getInstance().getModel("NoPassSoftInfoManage");
        // Rules are read in list order; any rule with another objKey, or with validOrNot other
        // than "1", is skipped.
        for (int i = 0; i < noPassSoftInfoManage.getCheatRuleObjList().size(); i++) {
            NoPassInfo noPassInfo = noPassSoftInfoManage.getCheatRuleObjList().get(i);
            if (noPassInfo.getObjKey().equals("ExistSoftwareDisable") && noPassInfo.getValidOrNot().equals("1")) {
                // A rule's packageName holds a comma-separated list; for "a,b" both a and b are
                // tested, in that order, and entries are used as split, without trimming.
                String[] packageNames = noPassInfo.getPackageName().split(",");
                for (int j = 0; j < packageNames.length; j++) {
                    String packageName = packageNames[j];
                    if (SystemTool.isInstall(packageName)) {
                        // The first installed package found wins, so at most one app name is
                        // reported even if several are present.
                        return SystemTool.getAppName(packageName);
                    }
                }
            }
        }
        return "";
    }

    /**
     * 有不允许的软件存在 返回相关软件的包名
     */
    public String getNoPassPackageName() {
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        if (!softInfo.isOpenAntiCheating()) {
            return "";
        }
        NoPassSoftInfoManage noPassSoftInfoManage = (NoPassSoftInfoManage) Factoray.getInstance().getModel("NoPassSoftInfoManage");
        // Same scan as getNoPassAppName, but the raw package name is returned.
        for (int i = 0; i < noPassSoftInfoManage.getCheatRuleObjList().size(); i++) {
            NoPassInfo noPassInfo = noPassSoftInfoManage.getCheatRuleObjList().get(i);
            if (noPassInfo.getObjKey().equals("ExistSoftwareDisable") && noPassInfo.getValidOrNot().equals("1")) {
                String[] packageNames = noPassInfo.getPackageName().split(",");
                for (int j = 0; j < packageNames.length; j++) {
                    String packageName = packageNames[j];
                    if (SystemTool.isInstall(packageName)) {
                        return packageName;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取不允许的原因（是否开启防作弊,是否插入SIM卡,是否打开开发者调试,是否为虚拟机,是否已经root ）
     */
    public String isPass(Context context) {
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfoTool");
        if (!softInfo.isOpenAntiCheating()) {
            return "";
        }
        // The checks stop at the first failure, so a rooted device without a SIM card gets only
        // the SIM message.
        if (!DeviceInfoGetTool.isInstallSIM(context)) {
            return "请插入SIM卡后再开始任务！";
        }
        if (DeviceInfoGetTool.isOpenDeveloper(context)) {
            return "请关闭开发者调试后再开始任务！";
        }
        if (DeviceInfoGetTool.isVirtual(context)) {
            return "请不要在虚拟机上进行任务！";
        }
        if (DeviceInfoGetTool.isRoot()) {
            return "手机已被Root，开始任务失败！";
        }
        return "";
    }


}
