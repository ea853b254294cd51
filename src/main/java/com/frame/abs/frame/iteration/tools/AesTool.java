/*
 * Wraps AesToolByte for text: encryption turns m_plainText, the key and the vector into UTF-8
 * bytes and stores the cipher bytes in m_cipherText, and decrypt runs the reverse, decoding the
 * result back into m_plainText. Callers set the key and vector first, then the plain or cipher
 * text, then read the other side through the getters. Each call builds a fresh AesToolByte, so the
 * only state kept between calls is in these four fields.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.UnsupportedEncodingException;

public class AesTool extends ToolsObjectBase {
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Filled by setPlainText or by a successful decrypt; a failed call leaves it untouched.
     */
    protected String m_plainText = null;
    protected byte[] m_cipherText = null;

    protected String m_secretKey = null;
    protected String m_vector = null;

    public AesTool() {
    }

    /**
     * 密钥按 UTF-8 编码后须为16/24/32个字节
     * set secret key.
     * @param secretKey cipher key.
     */
    public void setSecretKey(String secretKey) {
        this.m_secretKey = secretKey;
    }

    /**
     * vector按 UTF-8 编码后须为16个字节，不能为空。
     * set vector for CBC(Cipher Block Chaining mode).
     * @param bpVector vector.
     */
    public void setVector(String bpVector) {
        this.m_vector = bpVector;
    }

    public String getPlainText() {
        return m_plainText;
    }

    public void setPlainText(String plainText) {
        this.m_plainText = plainText;
    }

    public byte[] getCipherText() {
        return m_cipherText;
    }

    public void setCipherText(byte[] cipherText) {
        this.m_cipherText = cipherText;
    }

    /**
     * 使用 AES 加密原始字符串,密文以字节数组保存。
     * @return true or false.
     */
    public boolean encryption(){
        boolean bRet = false;

        // Any null input returns false without touching state. The key is counted in UTF-8 bytes:
        // a 16-character ASCII key gives 16 bytes and selects AES-128, but a CJK character takes 3
        // bytes, so the byte count, not the character count, must be 16, 24 or 32.
        if(null != this.m_plainText && null != this.m_secretKey && null != this.m_vector) {
            AesToolByte pAesToolByte = new AesToolByte();

            try {
                pAesToolByte.setPlainText(this.m_plainText.getBytes("UTF-8"));
                pAesToolByte.setSecretKey(this.m_secretKey.getBytes("UTF-8"));
                pAesToolByte.setVector(this.m_vector.getBytes("UTF-8"));

                boolean ret = pAesToolByte.encryption();
                if(ret) {
                    this.m_cipherText = pAesToolByte.getCipherText();

                    bRet = true;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return bRet;
    }

    /**
     * 将 AES 加密后的字节数组解密为一个原始字符串.
     * @return true or false.
     */
    public boolean decrypt() {
        boolean bRet = false;

        if(null != this.m_cipherText && null != this.m_secretKey && null != this.m_vector) {
            AesToolByte pAesToolByte = new AesToolByte();

            try {
                pAesToolByte.setCipherText(this.m_cipherText);
                pAesToolByte.setSecretKey(this.m_secretKey.getBytes("UTF-8"));
                pAesToolByte.setVector(this.m_vector.getBytes("UTF-8"));

                boolean ret = pAesToolByte.decrypt();
                if(ret) {
                    // Decoding as UTF-8 matches the encoding used in encryption, so an encrypt and
                    // decrypt round trip returns the original string.
                    this.m_plainText = new String(pAesToolByte.getPlainText(), "UTF-8");

                    bRet = true;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return bRet;
    }
}
