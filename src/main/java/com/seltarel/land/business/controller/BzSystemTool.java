/*
 * Static helpers for the business layer. They convert a money amount into virtual currency using
 * the ratio held by MediaInfoManage, and do float arithmetic through BigDecimal on decimal
 * strings. They also format to two decimals, label a yyyyMMdd date relative to today, and pick an
 * image path depending on whether the file exists under the official directory.
 */
package com.seltarel.land.business.controller;

import com.seltarel.land.business.model.general.mediaInfo.MediaInfoManage;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.seltarel.land.ui.iteration.control.UIImageView;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

public class BzSystemTool {
    /**
     * Empty money or empty ratio gives "0", and ratio "1" returns the amount with two decimals;
     * otherwise the result is money times ratio truncated to a whole number, e.g. "1.5" with ratio
     * "100" gives "150". A non-integer ratio makes Long.parseLong throw NumberFormatException.
     */
    public static String moneyToGold(String money) {
        if (SystemTool.isEmpty(money)) return "0";

        MediaInfoManage model = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        if (SystemTool.isEmpty(model.getVirtualCurrencyRatio())) return "0";
        if (model.getVirtualCurrencyRatio().equals("1")) {
            return keepTwoDecimals(money);
        }

        return String.valueOf((long)(Float.parseFloat(money) * Long.parseLong(model.getVirtualCurrencyRatio())));
    }
    /**
     * float + float
     */
    public static float numAdd(float v1, float v2) {
        // Going through String.valueOf builds each BigDecimal from the short decimal text (0.1f
        // becomes "0.1"), so the sum is exact in decimal before the single conversion back to
        // float.
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.add(b2).floatValue();
    }

    /**
     * String + String
     */
    public static float numAdd(String v1, String v2) {
        // Both strings must be numeric: null throws NullPointerException and non-numeric text
        // throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.add(b2).floatValue();
    }

    /**
     * float - float
     */
    public static float numSubtract(float v1, float v2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        return b1.subtract(b2).floatValue();
    }

    /**
     * String - String
     */
    public static float numSubtract(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).floatValue();
    }

    public static String keepTwoDecimals(float d) {
        // Rounds half up to two places, e.g. 3.14159f -> "3.14". The decimal separator is always a
        // dot, so callers can parse the result back.
        return String.format(Locale.US, "%.2f", d);
    }

    public static String keepTwoDecimals(String str) {
        // Float.parseFloat throws on null or non-numeric text, so callers must pass a number
        // string.
        float d1 =  Float.parseFloat(str);
        return keepTwoDecimals(d1);
    }

    public static String getDateDesc(String dateS) {
        if (SystemTool.isEmpty(dateS)) return "";

        String format = "yyyyMMdd";
        // Current date
        long nowLong = SystemTool.stringToTimeSecend(SystemTool.unitTimeToString(SystemTool.currentTimeMillis(), format), format);

        long helpLong = SystemTool.stringToTimeSecend(dateS, format);

        // The gap is divided by 86400, the seconds in a day, so a date one day ahead gives 86400 /
        // 86400 = 1.
        Long between = (helpLong - nowLong) / 86400L;

        String back = "";

        // Only a gap of 0 or 1 gets a label; past dates and anything two or more days ahead fall
        // through to the empty string.
        if (between == 0L) return "今天";

        if (between == 1L) return "明天";

        return back;
    }
    public static void setImageSrc(UIImageView image, String name) {
        // When the named file is absent, a fixed default image name is shown instead.
        if (checkFileIsExists(name)) {
            image.setImagePath(name);
        } else {
            image.setImagePath("img_task_moren_bg.png");
        }
    }

    public static boolean checkFileIsExists(String f) {
        if (SystemTool.isEmpty(f)) return false;

        // The name is resolved relative to the official directory; the method is true only for an
        // existing regular file, so a directory of that name gives false.
        File file = new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + f);
        if (!file.exists()) return false;

        return file.isFile();
    }

}
