// Stand-in for the app's own server: the encodings the app's code reads and writes (AES/CBC, Base64, MD5, zip).
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Codec {
    /** Request envelope and reply (abs and land RequestAgreement/ReturnAgreement). */
    static final String API_KEY = "AES_SECRET_KEY16";
    static final String API_IV = "8298174980284712";
    /** MD5 salts appended to the AES bytes before hashing: abs RequestAgreement, land RequestAgreement. */
    static final String[] API_SALTS = {"CHECK_SALT_PLACEHOLDER", "MD5_SALT_PLACEHOLDER"};
    /** Shell packs updateconfig/versionmatchingmanage (RequestServerVersion, RequestServerVersionMatch). */
    static final String SHELL_KEY = "AES_SECRET_KEY16";
    static final String SHELL_IV = "3126405681332465";
    /** Shell UI description file (SourceUpdate). */
    static final String UI_KEY = "YOUR_AES_KEY_16B";
    /** abs packs (com.frame.abs.business.tool.JsonFileDowloadBase). */
    static final String ABS_KEY = "PLACEHOLDER_KEY_";
    static final String ABS_IV = "PLACEHOLDER_IV__";
    /** land statistics upload (StatisticalSendToolV4): same envelope, its own vector and check code. */
    static final String STATS_KEY = "AES_SECRET_KEY16";
    static final String STATS_IV = "3126405681332465";
    static final String STATS_SALT = "MD5_CHECK_CODE_PLACEHOLDER";
    /** land packs (com.seltarel.land...dataSync.bztool.JsonFileDowloadBase). */
    static final String LAND_KEY = "AES_KEY_16_BYTES";
    static final String LAND_IV = "3126405681332465";

    private Codec() {
    }

    static byte[] aes(int mode, String key, String iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("AES with key of " + key.length() + " bytes: " + e.getMessage(), e);
        }
    }

    static byte[] encrypt(String key, String iv, String text) {
        return aes(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8));
    }

    static String decrypt(String key, String iv, byte[] data) {
        return new String(aes(Cipher.DECRYPT_MODE, key, iv, data), StandardCharsets.UTF_8);
    }

    static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of AES, the way the config packs and UI description files are stored. */
    static byte[] packText(String key, String iv, String json) {
        return Base64.getEncoder().encode(encrypt(key, iv, json));
    }

    /**
     * Opens a request's {@code data} field: Base64( AES(json) + md5hex(AES(json) + salt) ).
     * Returns the JSON text, or null when no salt matches the check value.
     */
    static String openRequest(String data) {
        return open(data, API_KEY, API_IV, API_SALTS);
    }

    /** Opens a statistics upload's {@code data} field (the same envelope, StatisticalSendToolV4's key, vector and check code). */
    static String openStatistics(String data) {
        return open(data, STATS_KEY, STATS_IV, STATS_SALT);
    }

    private static String open(String data, String key, String iv, String... salts) {
        byte[] all = Base64.getMimeDecoder().decode(data.trim());
        if (all.length <= 32) {
            return null;
        }
        byte[] aes = java.util.Arrays.copyOf(all, all.length - 32);
        String check = new String(all, all.length - 32, 32, StandardCharsets.US_ASCII);
        for (String salt : salts) {
            byte[] s = salt.getBytes(StandardCharsets.UTF_8);
            byte[] joined = java.util.Arrays.copyOf(aes, aes.length + s.length);
            System.arraycopy(s, 0, joined, aes.length, s.length);
            if (md5Hex(joined).equalsIgnoreCase(check)) {
                return decrypt(key, iv, aes);
            }
        }
        return null;
    }

    /** Builds a request's {@code data} field as the app does (used to talk to this stand-in from plain Java). */
    static String sealRequest(String json, String salt) {
        byte[] aes = encrypt(API_KEY, API_IV, json);
        byte[] s = salt.getBytes(StandardCharsets.UTF_8);
        byte[] joined = java.util.Arrays.copyOf(aes, aes.length + s.length);
        System.arraycopy(s, 0, joined, aes.length, s.length);
        byte[] md5 = md5Hex(joined).getBytes(StandardCharsets.US_ASCII);
        byte[] body = java.util.Arrays.copyOf(aes, aes.length + md5.length);
        System.arraycopy(md5, 0, body, aes.length, md5.length);
        return Base64.getEncoder().encodeToString(body);
    }

    /** The reply body: raw AES bytes of the reply JSON (ReturnAgreement decrypts without Base64). */
    static byte[] sealReply(String json) {
        return encrypt(API_KEY, API_IV, json);
    }

    static byte[] zip(Map<String, byte[]> entries) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                    zip.putNextEntry(new ZipEntry(e.getKey()));
                    zip.write(e.getValue());
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
