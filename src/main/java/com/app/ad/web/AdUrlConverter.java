/*
 * Builds the final ad URL by replacing fixed placeholders in the AdInfo URL template with the
 * device identifiers held by WebAdSdk, the given user id and the AdInfo time value.
 */
package com.app.ad.web;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * URL转换类
 * 把URL中的字符串替换为硬件id和用户id等信息
 */
public class AdUrlConverter {

    public static String convertAdUrl(String userId, AdInfo adInfo) {
        String oaid = WebAdSdk.getOaid();
        String imei = WebAdSdk.getImei();
        String aid = WebAdSdk.getAndroidId();
        String mac = WebAdSdk.getMac();
        String time = String.valueOf(adInfo.getTime());
        // Each replace changes every occurrence of its token, so with time 30 a template ending in
        // t=_TIME_ becomes t=30; a null userId or identifier makes replace throw
        // NullPointerException.
        return adInfo.getAdUrl()
                .replace("_OAID_", oaid)
                .replace("_IMEI_", imei)
                .replace("_AID_", aid)
                .replace("_UID_", userId)
                .replace("_MAC_", mac)
                .replace("_TIME_", time);
    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, two
     * characters per byte, or an empty string when MD5 is unavailable.
     */
    private static String md5(String src) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(src.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte such as -1 into 255, so toHexString gives ff
                // instead of ffffffff; single digits are padded, 0x0A becoming 0a.
                int i = b & 0xFF;
                String tmp = Integer.toHexString(i);
                if (tmp.length() == 1) {
                    stringBuilder.append("0").append(tmp);
                } else {
                    stringBuilder.append(tmp);
                }
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

}
