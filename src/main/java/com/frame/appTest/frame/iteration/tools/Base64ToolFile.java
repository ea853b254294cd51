/*
 * Reads a file's text, passes it through Base64Tool in one direction, keeps both the input and the
 * output text in fields, and optionally writes the output to a second file. Set the source path
 * before calling: encryption() reads the plain-text path and decrypt() reads the cipher path,
 * while the other path, when set, receives the result. Any exception is logged and turns into
 * false, and the getters then show whatever the last run managed to store.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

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
        if (m_plainTextPath == null) {
            return false;
        }

        try {
            FileTool fs = new FileTool();
            fs.setFilePath(m_plainTextPath);
            fs.read();
            byte[] src = fs.getBuffer();

            Base64Tool base64Tool = new Base64Tool();
            // Bytes are decoded into text with the platform default charset.
            m_plainText = new String(src);
            base64Tool.setPlainText(m_plainText);
            base64Tool.encryption();
            m_cipherText = base64Tool.getCipherText();

            if (m_cipherTextPath != null) {
                fs.setFilePath(m_cipherTextPath);
                // Reusing the same FileTool works because setFileContent clears the bytes it just
                // read, so write() sends the cipher text rather than the source bytes.
                fs.setFileContent(m_cipherText);
                fs.write();
            }

            return true;
        } catch (Exception ex) {
            SystemTool.LogException(ex);
            return false;
        }

    }

    public boolean decrypt() {
        if (m_cipherTextPath == null) {
            return false;
        }

        try {
            FileTool fs = new FileTool();
            fs.setFilePath(m_cipherTextPath);
            fs.read();
            byte[] plain = fs.getBuffer();

            m_cipherText = new String(plain);
            Base64Tool base64Tool = new Base64Tool();
            base64Tool.setCipherText(m_cipherText);
            // On a failed decode the method returns false without logging; m_cipherText already
            // holds the new input while m_plainText keeps its earlier value.
            if (!base64Tool.decrypt()) {
                return false;
            }

            m_plainText = base64Tool.getPlainText();
            if (m_plainTextPath != null) {
                fs.setFilePath(m_plainTextPath);
                fs.setFileContent(m_plainText);
                fs.write();
            }

            return true;
        } catch (Exception ex) {
            SystemTool.LogException(ex);
            return false;
        }
    }
}
