/*
 * Extends the byte-level AES tool so that its input is read from a file through FileTool and its
 * output can be written to another file. The key and IV must still be set through the inherited
 * setters before either call, and the file paths are set separately. Between the read and the
 * write, the inherited null checks and cipher step run unchanged. Any exception from reading,
 * writing or the cipher is logged and returned as false.
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

public class AesToolFile extends AesToolByte {
    protected String m_plainTextPath = null;
    protected String m_cipherTextPath = null;

    public void setPlainTextPath(String path) {
        m_plainTextPath = path;
    }

    public void setCipherPath(String path) {
        m_cipherTextPath = path;
    }

    @Override
    public boolean encryption() {
        if (null == m_plainTextPath) {
            return false;
        }

        try {
            FileTool fileTool = new FileTool();
            fileTool.setFilePath(m_plainTextPath);
            fileTool.read();

            // The whole file is encrypted in one doFinal call, so memory use grows with the file
            // size.
            setPlainText(fileTool.getBuffer());

            if (!super.encryption()) {
                return false;
            }
            m_cipherText = getCipherText();

            // With no cipher path set, the result stays in memory and is read through
            // getCipherText().
            if (null != m_cipherTextPath) {
                fileTool.setFilePath(m_cipherTextPath);
                fileTool.setFileBytes(m_cipherText, m_cipherText.length);
                fileTool.write();
            }
        } catch (Exception e) {
            LogManagement tool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("AesToolFile", "encryption",this.getKey(), "1", e.toString());
            return false;
        }

        return true;
    }

    @Override
    public boolean decrypt() {
        if (null == m_plainTextPath) {
            return false;
        }

        try {
            FileTool fileTool = new FileTool();
            fileTool.setFilePath(m_plainTextPath);
            fileTool.read();

            // The file bytes become the inherited cipher text, so super.decrypt() can run its null
            // checks and AES step on them.
            setCipherText(fileTool.getBuffer());

            if (!super.decrypt()) {
                return false;
            }
            m_cipherText = getPlainText();

            if (null != m_cipherTextPath) {
                fileTool.setFilePath(m_cipherTextPath);
                fileTool.setFileBytes(m_cipherText, m_cipherText.length);
                fileTool.write();
            }
        } catch (Exception e) {
            LogManagement tool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
            tool.LogPrintln("AesToolFile", "decrypt",this.getKey(), "1", e.toString());
            return false;
        }

        return true;
    }
}
