/*
 * Reports whether the app seems to run in an emulator by asking EasyProtectorLib and returning its
 * boolean verdict.
 */
package com.seltarel.land.business.tool;

import android.content.Context;

import com.lahm.library.EasyProtectorLib;
import com.lahm.library.EmulatorCheckCallback;
import com.seltarel.land.frame.base.ToolsObjectBase;

/**
 * 模拟器检测
 * */
public class EmulatorCheckTool extends ToolsObjectBase {
    //抽象类别key
    public static final String objKey = "EmulatorCheckTool";
    public boolean isVirtual(Context contxt) {
        return EasyProtectorLib.checkIsRunningInEmulator(contxt, new EmulatorCheckCallback() {
            // The callback ignores the emulator details it receives; only the returned boolean is
            // used.
            @Override
            public void findEmulator(String emulatorInfo) {
            }
        });
    }
}
