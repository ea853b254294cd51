/*
 * Base64-encodes a string and decodes one back. It converts between String and bytes and leaves
 * the actual transform to a new Base64ToolByte on each call. Set the plain text before
 * encryption() or the cipher text before decrypt(), and the result lands in the other field. Each
 * call returns false on a null input or a failed byte-level step; only charset errors are logged.
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

import java.io.UnsupportedEncodingException;

public class Base64Tool extends ToolsObjectBase {
    protected String m_plainText = null;
    protected String m_cipherText = null;

    public Base64Tool() {
    }


    public String getPlainText() {
        return m_plainText;
    }

    public void setPlainText(String plainText) {
        m_plainText = plainText;
    }

    public String getCipherText() {
        return m_cipherText;
    }

    public void setCipherText(String cipherText) {
        m_cipherText = cipherText;
    }


    public boolean encryption() {
        if(null == m_plainText) {
            return false;
        }

        Base64ToolByte base64ToolByte = new Base64ToolByte();
        try {
            // The text is turned into UTF-8 bytes before encoding, and the encoded bytes are read
            // back as UTF-8.
            base64ToolByte.setPlainText(m_plainText.getBytes("UTF-8"));
            if (!base64ToolByte.encryption())
                return false;
            m_cipherText = new String(base64ToolByte.getCipherText(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogManagement tool = (LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("Base64Tool", "encryption", this.getKey(), "1",e.toString());
            return false;
        }

        return true;
    }
    

    public boolean decrypt() {
        if (null == m_cipherText) {
            return false;
        }

        Base64ToolByte base64ToolByte = new Base64ToolByte();
        base64ToolByte.setCipherText(m_cipherText.getBytes());
        // Returning here leaves m_plainText as it was after any earlier call.
        if (!base64ToolByte.decrypt())
            return false;

        try {
            // The decoded bytes are read as UTF-8, the same charset encryption() used to produce
            // them.
            m_plainText = new String(base64ToolByte.getPlainText(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogManagement tool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("Base64Tool", "decrypt", this.getKey(), "1", e.toString());
            return false;
        }

        return true;
    }
}
