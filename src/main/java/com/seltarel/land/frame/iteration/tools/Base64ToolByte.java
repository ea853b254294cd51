// Written from its callers (no copy in any package): Base64 of byte arrays through android.util.Base64.
package com.seltarel.land.frame.iteration.tools;

import android.util.Base64;

import com.seltarel.land.frame.base.ToolsObjectBase;

public class Base64ToolByte extends ToolsObjectBase {
    protected byte[] m_plainText = null;
    protected byte[] m_cipherText = null;

    public void setPlainText(byte[] plainText) {
        m_plainText = plainText;
    }

    public byte[] getPlainText() {
        return m_plainText;
    }

    public void setCipherText(byte[] cipherText) {
        m_cipherText = cipherText;
    }

    public byte[] getCipherText() {
        return m_cipherText;
    }

    public boolean encryption() {
        if (m_plainText == null) {
            return false;
        }
        m_cipherText = Base64.encode(m_plainText, Base64.DEFAULT);
        return true;
    }

    public boolean decrypt() {
        if (m_cipherText == null) {
            return false;
        }
        try {
            m_plainText = Base64.decode(m_cipherText, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }
}
