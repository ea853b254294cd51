/*
 * Runs AES in CBC mode with PKCS5 padding over byte arrays. Callers set the key, the initial
 * vector and either plain or cipher bytes, call encryption or decrypt, and read the other array
 * back. Both public methods only check that their three inputs are non-null and hand off to
 * aes_encode or aes_decode, which build a new Cipher on each call. A failed run returns false and
 * leaves the output field as it was.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesToolByte extends ToolsObjectBase {
    // 加解密算法/模式/填充方式
    public static final String ALGORITHM = "AES/CBC/PKCS5Padding";

    private static final String AES_NAME = "AES";

    protected byte[] m_secretKey = null;
    protected byte[] m_vector = null;

    protected byte[] m_plainText = null;
    protected byte[] m_cipherText = null;

    protected long m_cipherTextLen = 0l;
    protected long m_plainTextLen = 0l;

    public AesToolByte() {
    }

    // AES密钥长度可选择 128、192、256 位
    public void setSecretKey(byte[] secretKey) {
        this.m_secretKey = secretKey;
    }

    /**
     * CBC needs exactly 16 bytes here; any other length makes cipher.init throw, so aes_encode or
     * aes_decode returns false.
     */
    public void setVector(byte[] bpVector) {
        this.m_vector = bpVector;
    }

    public byte[] getPlainText() {
        return m_plainText;
    }

    public void setPlainText(byte[] plainText) {
        this.m_plainText = plainText;
    }

    public byte[] getCipherText() {
        return m_cipherText;
    }

    public void setCipherText(byte[] cipherText) {
        this.m_cipherText = cipherText;
    }

    public boolean encryption(){
        boolean bRet = false;

        if(null != this.m_secretKey
                && null != this.m_vector
                && null != this.m_plainText) {
            bRet = aes_encode();
        }

        return bRet;
    }

    public boolean decrypt(){
        boolean bRet = false;

        if(null != this.m_secretKey
                && null != this.m_vector
                && null != this.m_cipherText) {
            bRet = aes_decode();
        }

        return bRet;
    }

    /**
     * AES加密
     * @return true or false.
     */
    protected boolean aes_encode() {

            byte[] ret = null;

            try {
                Cipher cipher = Cipher.getInstance(ALGORITHM);  //创建密码器

                // A key that isn't 16, 24 or 32 bytes long is rejected by cipher.init, and the
                // catch below turns that into false.
                SecretKeySpec secretKeySpec = new SecretKeySpec(this.m_secretKey, AES_NAME); //生成加密秘钥
                AlgorithmParameterSpec ivps = new IvParameterSpec(this.m_vector);    //初始向量

                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivps);

                // PKCS5 padding always adds 1 to 16 bytes, so the output is the next multiple of
                // 16 above the input length: 5 bytes give 16, and exactly 16 bytes give 32.
                ret = cipher.doFinal(this.m_plainText);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        this.m_cipherText = ret;

        return true;
    }

    /**
     * 解密
     * @return true or false.
     */
    protected boolean aes_decode() {

        byte[] ret = null;

        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);

            SecretKeySpec secretKeySpec = new SecretKeySpec(this.m_secretKey, AES_NAME);
            AlgorithmParameterSpec ivps = new IvParameterSpec(this.m_vector);    //初始向量

            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivps);

            // The input must be a whole number of 16-byte blocks with valid padding under this key
            // and vector; otherwise doFinal throws and the method returns false with m_plainText
            // unchanged.
            ret = cipher.doFinal(this.m_cipherText);
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        this.m_plainText = ret;

        return true;
    }
}
