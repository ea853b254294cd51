/*
 * Text front end to Base64ToolByte. encryption passes the UTF-8 bytes of m_plainText in and stores
 * the returned bytes as a UTF-8 string in m_cipherText. decrypt turns m_cipherText into bytes,
 * passes them in, and decodes the result as UTF-8 into m_plainText. Both return false on null
 * input or when Base64ToolByte reports failure, and leave the output field as it was.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.UnsupportedEncodingException;

public class Base64Tool extends ToolsObjectBase {
    protected String m_plainText = null;
    protected String m_cipherText = null;

    public Base64Tool() {
    }

    public String getPlainText() {
        return m_plainText;
    }

    public void setPlainText(String m_plainText) {
        this.m_plainText = m_plainText;
    }

    public String getCipherText() {
        return m_cipherText;
    }

    public void setCipherText(String m_cipherText) {
        this.m_cipherText = m_cipherText;
    }

    public boolean encryption(){
        boolean bRet = false;

        if(null != this.m_plainText) {
            Base64ToolByte pBase64ToolByte = new Base64ToolByte();

            try {
                byte[] szTemp = this.m_plainText.getBytes("UTF-8");

                pBase64ToolByte.setPlainText(szTemp);
                boolean ret = pBase64ToolByte.encryption();
                if(ret) {
                    this.m_cipherText = new String(pBase64ToolByte.getCipherText(), "UTF-8");

                    bRet = true;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return bRet;
    }

    public boolean decrypt() {
        boolean bRet = false;

        if(null != this.m_cipherText) {
            Base64ToolByte pBase64ToolByte = new Base64ToolByte();

            // The cipher string is turned into bytes with the platform default charset.
            byte[] szTemp = this.m_cipherText.getBytes();

            pBase64ToolByte.setCipherText(szTemp);
            boolean ret = pBase64ToolByte.decrypt();

            // m_plainText changes only when Base64ToolByte reports success.
            if(ret) {
                try {
                    m_plainText = new String(pBase64ToolByte.getPlainText(), "UTF-8");

                    bRet = true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return bRet;
    }
}
