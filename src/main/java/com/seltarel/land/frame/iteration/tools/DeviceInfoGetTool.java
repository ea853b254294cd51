/*
 * Static checks on the runtime environment: installed packages, developer options, an active VPN,
 * SIM state, emulator detection and root. The developer-options and SIM checks first ask the
 * SoftInfo tool from Factoray whether anti-cheating is on, and when it is off they return a
 * passing result. The VPN, emulator and root checks always run. Emulator and root detection are
 * passed to EmulatorCheckTool and EasyProtectorLib.
 */
package com.seltarel.land.frame.iteration.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lahm.library.EasyProtectorLib;
import com.seltarel.land.business.model.SoftInfo;
import com.seltarel.land.business.tool.EmulatorCheckTool;
import com.seltarel.land.frame.base.Factoray;

import java.util.List;

public class DeviceInfoGetTool {

    public  static List<PackageInfo> getAllInstallAppInfo() {
        PackageManager pm = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();

        // Flags 0 asks for basic PackageInfo on every package the PackageManager exposes to this
        // app.
        return  pm.getInstalledPackages( 0);
    }

   public static boolean isOpenDeveloper(Context context) {
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
        // With anti-cheating off, developer options are always reported as disabled.
        if(!softInfo.isOpenAntiCheating()){
            return false;
        }
        boolean bIsDev = false;
        // Reads the developer-options setting; a missing value defaults to 0, which counts as
        // disabled.
        if(Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0) {
            return true;
        }
        return bIsDev;
    }

    public static boolean hasVPN(Context context) {
        boolean isVpnUsed = false;
        // getActiveNetwork needs API 23 (M), so older devices always report no VPN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (nc != null) {
                // Both conditions must hold: the active network uses VPN transport and also offers
                // internet access.
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
                        nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    isVpnUsed = true;
                }
            }
        }
        return isVpnUsed;
    }

    public static boolean isInstallSIM(Context context){
        SoftInfo softInfo = (SoftInfo)Factoray.getInstance().getTool("SoftInfoTool");
        // With anti-cheating off, the device is treated as having a ready SIM.
        if(!softInfo.isOpenAntiCheating()){
            return true;
        }
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        // Only SIM_STATE_READY passes; absent, locked and unknown states all return false.
        return simState == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isVirtual(Context context){
        EmulatorCheckTool tool = (EmulatorCheckTool)Factoray.getInstance().getTool("EmulatorCheckTool");
        return tool.isVirtual(context);
    }

    public static boolean isRoot(){
        return EasyProtectorLib.checkIsRoot();
    }
}
