package com.seltarel.land.business.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.tools.LogManagement;

/**
 * 网络工具
 */
public class NetworkUtils {

    /**
     * @Description: 获取当前网络状态
     * @Description: EDGE代表2G，UMTS代表3G，LTE代表4G，WIFI代表无线网
     * @return String
     */
    public static String getConnectedNetworkType(Context pContext) {
        try {
            // 获取连接管理器
            ConnectivityManager connectivityManager = (ConnectivityManager) pContext.getSystemService(pContext.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // 获取活跃的网络信息
                NetworkInfo aNetActiveInfo = connectivityManager.getActiveNetworkInfo();
                // Returns "unknown" when there is no active connection, no TelephonyManager, a
                // SecurityException, or a mobile type not listed below.
                if (aNetActiveInfo != null && aNetActiveInfo.isConnected()&&aNetActiveInfo.getState() == NetworkInfo.State.CONNECTED) {
                    // 如果网络连接且处于连接状态
                    String typeName = aNetActiveInfo.getTypeName();
                    if ("WIFI".equals(typeName)) {
                        return "WIFI";
                    } else {
                        // 获取 TelephonyManager 服务
                        TelephonyManager telephonyManager = (TelephonyManager) pContext.getSystemService(pContext.TELEPHONY_SERVICE);
                        if (telephonyManager != null) {
                            try {
                                // 获取当前的网络类型
                                int networkType = telephonyManager.getNetworkType();
                                switch (networkType) {
                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        return "LTE";
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                        return "UMTS";
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                        return "HSPAP";
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                        return "HSPA";
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                        return "EHRPD";
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                        return "CDMA";
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                        return "EVDO_0";
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                        return "EVDO_A";
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                        return "EVDO_B";
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                        return "GPRS";
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                        return "IDEN";
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                        return "1xRTT";
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                        return "HSDPA";
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                        return "HSUPA";
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                        return "EDGE";
                                    case TelephonyManager.NETWORK_TYPE_NR :
                                        return "NR";
                                    default:
                                        return "unknown";
                                }
                            } catch (SecurityException e) {
                                LogManagement pLogManagement = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
                                pLogManagement.LogPrintln("NetworkUtils","getConnectedNetworkType","2","1",e.toString());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }
}
