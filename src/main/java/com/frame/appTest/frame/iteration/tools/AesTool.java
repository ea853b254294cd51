/*
 * Encrypts and decrypts text with AES by turning the plain text, key and vector into UTF-8 bytes,
 * handing them to a fresh AesToolByte and keeping its result. Callers set the key and vector, then
 * either set plain text and call encryption() to read the bytes from getCipherText(), or set
 * cipher bytes and call decrypt() to read the text from getPlainText(). Each call first checks its
 * inputs for null and returns false without touching the stored result.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.UnsupportedEncodingException;

//
// AES加密工具: 字符串 (UTF-8)
//
public class AesTool extends ToolsObjectBase
{
    private  static final String CHARSET_NAME = "UTF-8";

    // 属性
    protected String m_plainText  = null; // 待加密/解密 明文
    protected byte[] m_cipherText = null; // 待解密/加密 密文

    /**
     * Its UTF-8 bytes become the AES key, so the string must encode to 16, 24 or 32 bytes;
     * "0123456789abcdef" gives 16 bytes and AES-128, while any non-ASCII character counts as two
     * or more bytes.
     */
    protected String m_secretKey  = null; // 密钥
    /**
     * Its UTF-8 bytes are the CBC initialization vector and must come to exactly 16 bytes, the AES
     * block size.
     */
    protected String m_vector     = null; // 向量

    // 设置密钥
    public void setSecretKey(String secretKey)
    {
        m_secretKey = secretKey;
    }
    // 设置向量
    public void setVector(String vector)
    {
        m_vector = vector;
    }

    /****************************************************************************************************
     *  功能: 获取 和 设置
     ****************************************************************************************************/
    // 获取 解密 内容
    public String getPlainText()
    {
        return m_plainText;
    }
    // 设置 被加密的内容
    public void setPlainText(String plainText)
    {
        m_plainText = plainText;
    }

    // 获取 加密 内容
    public byte[] getCipherText()
    {
        return m_cipherText;
    }
    // 设置 被解密的内容
    public void setCipherText(byte[] cipherText)
    {
        m_cipherText = cipherText;
    }

    /****************************************************************************************************
     *  功能：加密
     *  返回：true, false
     *  结果: 存放在 m_cipherText
     ****************************************************************************************************/
    public boolean encryption()
    {
        if (m_plainText == null)
        {
            return false;
        }
        if (m_secretKey == null)
        {
            return false;
        }
        if (m_vector == null)
        {
            return false;
        }

        // A new byte-level tool per call means no key or data carries over between calls on this
        // object.
        AesToolByte atb = new AesToolByte();
        try
        {
            atb.setPlainText(m_plainText.getBytes(CHARSET_NAME));
            atb.setSecretKey(m_secretKey.getBytes(CHARSET_NAME));
            atb.setVector(m_vector.getBytes(CHARSET_NAME));

            if(atb.encryption() == false)
            {
                return false;
            }

            // Reached only when the byte-level encryption succeeded, so a failed call leaves the
            // previous cipher text in place.
            m_cipherText = atb.getCipherText();
            return true;
        }
        catch (UnsupportedEncodingException e)
        {
            SystemTool.LogException(e);
        }

        return false;
    }

    /****************************************************************************************************
     *  功能：解密
     *  返回：true, false
     *  结果: 存放在 m_plainText
     ****************************************************************************************************/
    public boolean decrypt()
    {
        if (m_cipherText == null)
        {
            return false;
        }
        if (m_secretKey == null)
        {
            return false;
        }
        if (m_vector == null)
        {
            return false;
        }

        // 解密
        AesToolByte atb = new AesToolByte();
        try
        {
            atb.setCipherText(m_cipherText);
            atb.setSecretKey(m_secretKey.getBytes(CHARSET_NAME));
            atb.setVector(m_vector.getBytes(CHARSET_NAME));

            if(atb.decrypt() == false)
            {
                return false;
            }

            // The decrypted bytes are read back as UTF-8, matching how encryption() encoded the
            // text.
            m_plainText = new String(atb.getPlainText(), CHARSET_NAME);
            return true;
        }
        catch (UnsupportedEncodingException e)
        {
            SystemTool.LogException(e);
        }

        return false;
    }

}
