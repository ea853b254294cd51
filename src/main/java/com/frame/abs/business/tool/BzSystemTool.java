/*
 * Converts gold-coin counts into yuan strings and does float arithmetic through BigDecimal decimal
 * strings. It also formats amounts to two decimals, checks and installs APK files, and tests for
 * files in the app's official directory. Every method is static and independent; none keeps state
 * between calls. The Android helpers read their Context and directories from the EnvironmentTool
 * singleton.
 */
package com.frame.abs.business.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class BzSystemTool {

    /**
     * 金币转钱 10000金币 = 1元
     * @param goldCoins
     * @return
     */
    public static String goldCoinsToMoeny(String goldCoins){
        // Null or empty input skips both conversion branches and falls through to "0.00".
        if (!SystemTool.isEmpty(goldCoins)){
            try {
                // Scaling by 100 and then integer-dividing by 10000 gives whole cents, so
                // fractions of a cent are truncated. For example, 12345 coins become 1234500 /
                // 10000 = 123 cents.
                long moneys = Long.parseLong(goldCoins) * 100;
                int money = (int)(moneys / 10000);
                float moneyF = (float) money;

                //不少于100金币或为0时按分取整
                if (Long.parseLong(goldCoins) >= 100 || Long.parseLong(goldCoins) == 0){
                    String moneyStr = String.valueOf(moneyF / 100);
                    return moneyStr;
                }else {    //不足100金币保留3位小数
                    float coinChange = Float.parseFloat(String.valueOf(Integer.parseInt(goldCoins)));
                    goldCoins = String.format(Locale.US, "%.3f", coinChange / 10000);
                    BigDecimal bigDecimal = new BigDecimal(goldCoins);
                    BigDecimal stripTrailing = bigDecimal.stripTrailingZeros();
                    goldCoins = stripTrailing.toEngineeringString();
                }

            } catch (Exception e) {
            }

            // Only the small-amount branch reaches this block with a valid number. It strips
            // trailing zeros once more and returns the plain decimal string.
            if (!SystemTool.isEmpty(goldCoins)){
                try {
                    BigDecimal bigDecimal = new BigDecimal(goldCoins);
                    BigDecimal stripTrailing = bigDecimal.stripTrailingZeros();
                    goldCoins = stripTrailing.toEngineeringString();
                    return goldCoins ;
                } catch (NumberFormatException e) {
                }
            }
        }

        return "0.00";
    }

    /**
     * 两个浮点数据加法运算
     * @param num1 浮点数据1
     * @param num2 浮点数据2
     * @return
     */
    public static float  numAdd(float num1, float num2){
        // String.valueOf makes the sum use the float's shortest decimal form rather than its exact
        // binary value. So 0.1f + 0.2f is computed as 0.1 + 0.2 = 0.3.
        BigDecimal data1 = new BigDecimal(String.valueOf(num1));
        BigDecimal data2 = new BigDecimal(String.valueOf(num2));
        BigDecimal dataResult = data1.add(data2);
        return  dataResult.floatValue();
    }

    /**
     * 两个浮点数据加法运算
     * @param num1 浮点数据1
     * @param num2 浮点数据2
     * @return
     */
    public static float  numAdd(String num1, String num2){
        // Null or non-numeric strings throw from the BigDecimal constructor to the caller.
        BigDecimal data1 = new BigDecimal(num1);
        BigDecimal data2 = new BigDecimal(num2);
        BigDecimal dataResult = data1.add(data2);
        return  dataResult.floatValue();
    }

    /**
     * 两个浮点数据减法运算
     * @param num1 浮点数据1
     * @param num2 浮点数据2
     * @return
     */
    public static float  numSubtract(float num1, float num2){
        BigDecimal data1 = new BigDecimal(String.valueOf(num1));
        BigDecimal data2 = new BigDecimal(String.valueOf(num2));
        BigDecimal dataResult = data1.subtract(data2);
        return  dataResult.floatValue();
    }

    /**
     * 两个浮点数据减法运算
     * @param num1 浮点数据1
     * @param num2 浮点数据2
     * @return
     */
    public static float  numSubtract(String num1,String num2){
        BigDecimal data1 = new BigDecimal(num1);
        BigDecimal data2 = new BigDecimal(num2);
        BigDecimal dataResult = data1.subtract(data2);
        return  dataResult.floatValue();
    }

    /**
     * 保持两位小数 不进位
     * @param num
     * @return
     */
    public static String keepTwoDecimals(float num){
        // RoundingMode.DOWN truncates toward zero, so 1.239 gives "1.23" and -1.239 gives "-1.23".
        // The pattern always prints two decimals, for example "5.00".
        DecimalFormat df = new DecimalFormat("0.00");
        //设置保留位数
        df.setRoundingMode(RoundingMode.DOWN);//设置处理方式-不进位
        return df.format(new BigDecimal(String.valueOf(num)));
    }

    /**
     * 保持两位小数 不进位
     * @param num
     * @return
     */
    public static String keepTwoDecimals(String num){
        DecimalFormat df = new DecimalFormat("0.00");
        //设置保留位数
        df.setRoundingMode(RoundingMode.DOWN);//设置处理方式-不进位
        // The string goes through Double.parseDouble, so null or an unparseable value throws.
        return df.format(Double.parseDouble(num));
    }

    /**
     * 验证apk是否正常
     * @param unzipPath
     * @return
     */
    public static boolean isApkDamage(String unzipPath){
        try {
            // getPackageArchiveInfo returns null when the file cannot be read as a package. Both a
            // null result and any thrown exception make the method return true, meaning damaged.
            PackageManager packageManager = EnvironmentTool.getInstance().getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(unzipPath, 0);
            if (packageInfo!=null){
                return false;
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * 安装新版本
     * @param apkPath
     */
    public static void startInstall(String apkPath) {
        File apk = new File(apkPath);
        Intent intent  =  new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = EnvironmentTool.getInstance().getApplicationContext();
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            //包名，需要保持和AndroidMainfas文件下app的provider中android:authorities一样
            String pageName = context.getPackageName();
            Uri uri = FileProvider.getUriForFile(context, pageName + ".fileprovider", apk);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        // A failure to start the installer, for example when no activity handles the intent, is
        // only printed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 浮点数四舍五入保留两位小数
     * @param floatNum
     * @return
     */
    public static String floatConvertInteger(float floatNum){
        BigDecimal bigDecimal = new BigDecimal(Float.toString(floatNum));
        // The value is rounded half-up to two places from its Float.toString form. Going back
        // through floatValue drops trailing zeros, so 2.5f gives "2.5" and 1.005f gives "1.01".
        return String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    }

    /**
     * 浮点数四舍五入保留两位小数
     * @param flaotStr
     * @return
     */
    public static String floatConvertInteger(String flaotStr){
        // The string is parsed to a float first, so rounding uses float precision. A malformed
        // string throws NumberFormatException.
        float floatNum = Float.parseFloat(flaotStr);
        BigDecimal bigDecimal = new BigDecimal(Float.toString(floatNum));
        return String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
    }

    /**
     * 判断官方目录下的文件是否存在
     * @return
     */
    public static boolean checkFileIsExists(String twoUrlSrc){
        boolean isSuccess = false;
        if (!SystemTool.isEmpty(twoUrlSrc)){
            // The name is resolved relative to the official directory. A directory at that path
            // counts as absent.
            File path = new File(EnvironmentTool.getInstance().getOfficialDir() + "/" + twoUrlSrc);
            if (path.exists() && path.isFile()){
                isSuccess = true;
            }
        }
        return isSuccess;
    }

}
