/*
 * Base64-encodes a file's content into another file, or decodes one file back into another, using
 * Base64Tool for the transform and FileTool for disk access. encryption() reads from the
 * plain-text path and writes to the cipher path if one is set. decrypt() does the reverse: it
 * reads from the cipher path and writes to the plain-text path if one is set. The intermediate
 * strings are kept in fields so callers can read them through the getters afterwards, and any
 * exception is logged and returned as false.
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

public class Base64ToolFile extends ToolsObjectBase {
    protected String m_plainTextPath = null;
    protected String m_cipherTextPath = null;


    protected String m_plainText = null;
    protected String m_cipherText = null;


    public Base64ToolFile() {
    }


    public void setPlainTextPath(String path) {
        m_plainTextPath = path;
    }

    public void setCipherPath(String path) {
        m_cipherTextPath = path;
    }

    public String getCipherText() {
        return m_cipherText;
    }

    public String getPlainText() {
        return m_plainText;
    }

    public boolean encryption() {
        if (null == m_plainTextPath) {
            return false;
        }

        try {
            FileTool fileTool = new FileTool();
            fileTool.setFilePath(m_plainTextPath);
            fileTool.read();

            byte[] buffer = fileTool.getBuffer();

            // The file bytes become a String using the platform default charset, and Base64Tool
            // then encodes that String as UTF-8.
            m_plainText = new String(buffer);

            Base64Tool base64Tool = new Base64Tool();
            base64Tool.setPlainText(m_plainText);
            base64Tool.encryption();

            m_cipherText = base64Tool.getCipherText();

            // Without a cipher path, the encoded text is available only through getCipherText().
            if (null != m_cipherTextPath) {
                fileTool.setFilePath(m_cipherTextPath);
                fileTool.setFileContent(m_cipherText);
                fileTool.write();
            }

        } catch (Exception e) {
            LogManagement tool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("Base64ToolFile", "encryption", this.getKey(), "1", e.toString());
            return false;
        }

        return true;
    }

    public boolean decrypt() {
        // Here the source is the cipher path, so that is the path this method requires.
        if (null == m_cipherTextPath) {
            return false;
        }

        try {
            FileTool fileTool = new FileTool();
            fileTool.setFilePath(m_cipherTextPath);
            fileTool.read();

            byte[] buffer = fileTool.getBuffer();

            m_cipherText = new String(buffer);

            Base64Tool base64Tool = new Base64Tool();
            base64Tool.setCipherText(m_cipherText);
            // A failed decode returns before anything is written, so the plain-text file is left
            // untouched.
            if (!base64Tool.decrypt()) {
                return false;
            }

            m_plainText = base64Tool.getPlainText();

            // Without a plain-text path, the decoded text is available only through
            // getPlainText().
            if (null != m_plainTextPath) {
                fileTool.setFilePath(m_plainTextPath);
                fileTool.setFileContent(m_plainText);
                fileTool.write();
            }

        } catch (Exception e) {
            LogManagement tool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("Base64ToolFile", "decrypt", this.getKey(), "1", e.toString());
            return false;
        }

        return true;
    }
}
