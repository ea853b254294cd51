/*
 * Encrypts and decrypts text with AES by turning the string key, IV and text into UTF-8 bytes and
 * handing them to a new AesToolByte on each call, then copying that helper's result back. Callers
 * set the key and vector, then either the plain text or the cipher bytes, call encryption() or
 * decrypt(), and read the other side from its getter. Both operations return false instead of
 * throwing when an input is null, when the byte tool fails, or when UTF-8 is unavailable; only
 * that last case is logged here.
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

import java.io.UnsupportedEncodingException;

/**
 * aes 加密
 * 指定字符集为UTF-8
 */

public class AesTool extends ToolsObjectBase {
    /**
     * The key, the IV and the text are all encoded with this charset, so a key string works only
     * when its UTF-8 byte length is a valid AES key size; a 16-character ASCII key gives 16 bytes.
     */
    private final static String CHARSET_NAME = "UTF-8";

    protected String m_plainText = null;
    protected byte[] m_cipherText = null;
    protected String m_secretKey = null;
    protected String m_vector = null;

    public AesTool() {
    }

    public void setSecretKey(String secretKey) {
        m_secretKey = secretKey;
    }

    public void setVector(String vector) {
        m_vector = vector;
    }

    public String getPlainText() {
        return m_plainText;
    }

    public void setPlainText(String plainText) {
        m_plainText = plainText;
    }

    public byte[] getCipherText() {
        return m_cipherText;
    }

    public void setCipherText(byte[] cipherText) {
        m_cipherText = cipherText;
    }

    public boolean encryption() {
        if (null == m_plainText) {
            return false;
        }

        if (null == m_secretKey) {
            return false;
        }

        if (null == m_vector) {
            return false;
        }

        // A new byte-level tool on each call means no cipher state carries over between calls.
        AesToolByte aesTool = new AesToolByte();
        try {
            aesTool.setPlainText(m_plainText.getBytes(CHARSET_NAME));
            aesTool.setSecretKey(m_secretKey.getBytes(CHARSET_NAME));
            aesTool.setVector(m_vector.getBytes(CHARSET_NAME));
            if (!aesTool.encryption()) {
                return false;
            }
            // This field is assigned only after the byte tool succeeds, so a failed call leaves
            // the previous cipher text in place.
            m_cipherText = aesTool.getCipherText();
        } catch (UnsupportedEncodingException e) {
            LogManagement tool = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("AesTool", "encryption", this.getKey(), "1",e.toString());
            return false;
        }

        return true;
    }

    public boolean decrypt() {
        if (null == m_cipherText) {
            return false;
        }

        if (null == m_secretKey) {
            return false;
        }

        if (null == m_vector) {
            return false;
        }

        AesToolByte aesTool = new AesToolByte();
        try {
            aesTool.setCipherText(m_cipherText);
            aesTool.setSecretKey(m_secretKey.getBytes(CHARSET_NAME));
            aesTool.setVector(m_vector.getBytes(CHARSET_NAME));
            if (!aesTool.decrypt()) {
                return false;
            }
            // The decrypted bytes are read as UTF-8, which matches how encryption() encoded the
            // text.
            m_plainText = new String(aesTool.getPlainText(), CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            LogManagement tool = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("AesTool", "decrypt", this.getKey(), "1", e.toString());
            return false;
        }
        return true;
    }
}
