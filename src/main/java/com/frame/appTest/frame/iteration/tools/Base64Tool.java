/*
 * Wraps Base64ToolByte for strings: encryption() turns m_plainText into UTF-8 bytes, lets a new
 * byte tool produce the output and stores it as a string in m_cipherText, and decrypt() runs the
 * reverse path into m_plainText. A null input gives false, and a failed call leaves both fields as
 * they were.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.UnsupportedEncodingException;

//
// Base64加密工具: 字符串 (UTF-8)
//
public class Base64Tool extends ToolsObjectBase
{
    // 属性
    protected String m_plainText = null;     // 待加密/解密 明文
    protected String m_cipherText = null;    // 待解密/加密 密文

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
    public String getCipherText()
    {
        return m_cipherText;
    }
    // 设置 被解密的内容
    public void setCipherText(String cipherText)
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

        Base64ToolByte btb = new Base64ToolByte();
        try
        {
            btb.setPlainText(m_plainText.getBytes("UTF-8"));
            if(btb.encryption() == false)
            {
                return false;
            }
            // Reached only when the byte tool reported success, so a false return leaves the
            // earlier cipher text in place.
            m_cipherText = new String(btb.getCipherText(), "UTF-8");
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

        Base64ToolByte btb = new Base64ToolByte();
        btb.setCipherText(m_cipherText.getBytes());
        // A failure in the byte tool returns false before the UTF-8 step, leaving m_plainText
        // unchanged.
        if(btb.decrypt() == false)
        {
            return false;
        }
        try
        {
            // The decoded bytes are read as UTF-8, the same charset encryption() used to produce
            // them from text.
            m_plainText = new String(btb.getPlainText(), "UTF-8");
            return true;
        }
        catch (UnsupportedEncodingException e)
        {
            SystemTool.LogException(e);
        }

        return false;
    }
}
