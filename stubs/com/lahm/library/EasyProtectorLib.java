// Stand-in for EasyProtector (not served here): root and emulator checks computed from the device's own Build fields and files.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Locale;

public class EasyProtectorLib {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su", "/su/bin/su", "/vendor/bin/su"};

    public static boolean checkIsRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkIsRunningInEmulator(Context context, EmulatorCheckCallback callback) {
        String hardware = lower(Build.HARDWARE);
        String model = lower(Build.MODEL);
        String manufacturer = lower(Build.MANUFACTURER);
        String fingerprint = lower(Build.FINGERPRINT);
        String product = lower(Build.PRODUCT);
        String board = lower(Build.BOARD);

        int suspectCount = 0;
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox86")
                || hardware.contains("nox") || hardware.contains("ttvm_x86")) {
            suspectCount++;
        }
        if (model.contains("google_sdk") || model.contains("emulator") || model.contains("android sdk built for")) {
            suspectCount++;
        }
        if (manufacturer.contains("genymotion") || manufacturer.contains("netease")) {
            suspectCount++;
        }
        if (fingerprint.startsWith("generic") || fingerprint.contains("vbox") || fingerprint.contains("emulator")) {
            suspectCount++;
        }
        if (product.contains("sdk_gphone") || product.equals("google_sdk") || product.contains("vbox86p")
                || product.contains("emulator") || product.contains("simulator")) {
            suspectCount++;
        }
        if (board.contains("goldfish") || board.contains("nox")) {
            suspectCount++;
        }

        if (callback != null) {
            callback.findEmulator("hardware = " + Build.HARDWARE + "\nmodel = " + Build.MODEL
                    + "\nmanufacturer = " + Build.MANUFACTURER + "\nfingerprint = " + Build.FINGERPRINT
                    + "\nproduct = " + Build.PRODUCT + "\nboard = " + Build.BOARD + "\nsuspectCount = " + suspectCount);
        }
        return suspectCount > 0;
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
