/*
 * Runs AES in CBC mode with PKCS5 padding over byte arrays held in fields. Callers set key and
 * vector, set plain or cipher bytes, then call encryption() or decrypt(); these check that all
 * three inputs are non-null and hand off to aes_encode() or aes_decode(), which build a new
 * Cipher, run it in one doFinal step and store the output only on success. Failures of any kind
 * come back as false after being logged through SystemTool.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

//
// AES加密工具
//
public class AesToolByte extends ToolsObjectBase
{
    // 算法名称
    private static final String AES_NAME  = "AES"; // 算法名称

    // 算法/模式/填充: AES, CBC模式, PKCS5填充
    public static final String ALGORITHM  = "AES/CBC/PKCS5Padding"; // %算法/模式/填充

    // 属性
    protected byte[] m_secretKey = null; // 密钥
    /**
     * Used as the CBC initialization vector and must be exactly 16 bytes; the key beside it must
     * be 16, 24 or 32 bytes, or Cipher.init throws and the call returns false.
     */
    protected byte[] m_vector = null;    // 向量

    protected byte[] m_plainText = null;      // 待加密/解密 字节
    protected byte[] m_cipherText = null;     // 待解密/加密 字节
    protected long m_cipherTextLen = 0;       // 密文 长度
    protected long m_plainTextLen = 0;        // 明文 长度

    // 设置密钥
    public void setSecretKey(byte[] secretKey)
    {
        m_secretKey = secretKey;
    }
    // 设置向量
    public void setVector(byte[] vector)
    {
        m_vector = vector;
    }

    /****************************************************************************************************
     *  功能: 获取 和 设置
     ****************************************************************************************************/
    // 获取 解密 内容
    public byte[] getPlainText()
    {
        return m_plainText;
    }
    // 设置 被加密的内容
    public void setPlainText(byte[] plainText)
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
        // 基本条件准备
        if (m_secretKey == null)
        {
            return false;
        }
        if (m_vector == null)
        {
            return false;
        }
        if (m_plainText == null)
        {
            return false;
        }

        return aes_encode();
    }

    /****************************************************************************************************
     *  功能：解密
     *  返回：true, false
     *  结果: 存放在 m_plainText
     ****************************************************************************************************/
    public boolean decrypt()
    {
        // 基本条件准备
        if (m_secretKey == null)
        {
            return false;
        }
        if (m_vector == null)
        {
            return false;
        }
        if (m_cipherText == null)
        {
            return false;
        }

        return aes_decode();
    }

    // 加密
    protected boolean aes_encode()
    {
        byte[] encodeText = null;
        try
        {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(m_secretKey, AES_NAME), new IvParameterSpec(m_vector));
            // PKCS5 padding always adds 1 to 16 bytes, so the output is the input rounded up to
            // the next multiple of 16, with a whole block added when already aligned: 20 bytes
            // give 32, 16 give 32, and an empty array gives 16.
            encodeText = cipher.doFinal(m_plainText);
        }
        catch (Exception e)
        {
            // Covers an unavailable algorithm, a bad key or vector length and any doFinal error;
            // m_cipherText keeps its earlier value.
            SystemTool.LogException(e);
            return false;
        }

        m_cipherText = encodeText;
        return true;
    }

    // 解密
    protected boolean aes_decode()
    {
        byte[] encodeText = null;
        try
        {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(m_secretKey, AES_NAME), new IvParameterSpec(m_vector));
            // Input whose length is not a multiple of 16, or whose last block fails the padding
            // check, as a wrong key or vector usually causes, throws here and is reported as
            // false.
            encodeText = cipher.doFinal(m_cipherText);
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            return false;
        }

        // Stored only after doFinal returned, so a failed decryption leaves the previous plain
        // bytes in place.
        m_plainText = encodeText;
        return true;
    }

}
