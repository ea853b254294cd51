/*
 * Runs AES in CBC mode with PKCS5 padding over raw byte arrays held in fields. A caller sets the
 * key and IV, then the plain text to encrypt or the cipher text to decrypt. encryption() and
 * decrypt() check that the fields they need are non-null and pass to aes_encode() or aes_decode(),
 * which write the result into the opposite field. Any exception from the cipher, such as a wrong
 * key length, a wrong IV length or bad padding, is logged and returned as false.
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesToolByte extends ToolsObjectBase {
    private final static String AES_NAME = "AES";

    /**
     * CBC needs a 16-byte IV, and PKCS5 padding rounds the output up to a whole 16-byte block. For
     * example, 20 plain bytes encrypt to 32, and 16 plain bytes also give 32 because a full
     * padding block is added.
     */
    public final static String ALGORITHM = "AES/CBC/PKCS5Padding";

    protected byte[] m_secretKey = null;
    protected byte[] m_vector = null;

    protected byte[] m_plainText = null;
    protected byte[] m_cipherText = null;

    protected long m_cipherTextLen = 0;
    protected long m_plainTextLen = 0;

    public AesToolByte() {
    }


    public void setSecretKey(byte[] secretKey) {
        m_secretKey = secretKey;
    }

    public void setVector(byte[] vector) {
        m_vector = vector;
    }

    public byte[] getPlainText() {
        return m_plainText;
    }

    public void setPlainText(byte[] plainText) {
        m_plainText = plainText;
    }

    public byte[] getCipherText() {
        return m_cipherText;
    }

    public void setCipherText(byte[] cipherText) {
        m_cipherText = cipherText;
    }

    /**
     * These checks test only for null. Key and IV lengths are checked by Cipher.init, and a bad
     * length comes back as false from aes_encode().
     */
    public boolean encryption() {
        if (null == m_secretKey) {
            return false;
        }

        if (null == m_vector) {
            return false;
        }

        if ((null == m_plainText)) {
            return false;
        }

        return aes_encode();
    }

    public boolean decrypt() {
        if (null == m_secretKey) {
            return false;
        }

        if (null == m_vector) {
            return false;
        }

        if ((null == m_cipherText)) {
            return false;
        }

        return aes_decode();
    }

    /**
     * A Cipher is built and initialized on every call, so nothing is shared between calls, and one
     * object can encrypt and then decrypt just by setting different fields.
     */
    protected boolean aes_encode() {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);//"算法/模式/补码方式"
            SecretKeySpec keySpec = new SecretKeySpec(m_secretKey, AES_NAME);
            IvParameterSpec iv = new IvParameterSpec(m_vector);//使用CBC模式，需要一个向量iv
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
            byte[] encrypted = cipher.doFinal(m_plainText);
            // This is assigned only after doFinal succeeds, so on an exception the field keeps
            // whatever it held before.
            m_cipherText = encrypted;
        } catch (Exception e) {

            LogManagement tool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("AesToolByte", "aes_encode", this.getKey(), "1", e.toString());

            return false;
        }

        return true;
    }

    protected boolean aes_decode() {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            SecretKeySpec keySpec = new SecretKeySpec(m_secretKey, AES_NAME);
            IvParameterSpec iv = new IvParameterSpec(m_vector);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            byte[] decrypted = cipher.doFinal(m_cipherText);
            // As in aes_encode(), the output field changes only when doFinal succeeds.
            m_plainText = decrypted;
        } catch (Exception e) {
            LogManagement tool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("AesToolByte", "aes_decode", this.getKey(), "1", e.toString());
            return false;
        }
        return true;
    }
}
