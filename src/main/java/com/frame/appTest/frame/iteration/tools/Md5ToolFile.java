/*
 * Hashes a file's bytes with Md5ToolByte, keeps the result for getCipherText and can write it to a
 * second file. setPlainTextPath must be called before encryption; setCipherPath is optional.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

public class Md5ToolFile extends ToolsObjectBase {
    protected String m_plainText ;
    protected String m_plainTextPath;
    protected String m_cipherTextPath;
    protected String m_cipherText;
    public Md5ToolFile() {
        super();
        m_plainTextPath = null;
        m_cipherTextPath = null;
        m_plainText = null;
        m_cipherText = null;
    }

    public void setPlainTextPath(String plainTextPath) {
        this.m_plainTextPath = plainTextPath;
    }

    public void setCipherPath(String cipherPath) {
        this.m_cipherTextPath = cipherPath;
    }

    public String getCipherText() {
        return m_cipherText;
    }

    /**
     * Returns false when no input path is set, when the read yields no buffer, or when anything
     * throws. True means m_cipherText is set; the output file is written only when a cipher path
     * was given.
     */
    public boolean encryption(){
        if(m_plainTextPath == null)
        {
            return false;
        }
        try {
            FileTool fileTool = new FileTool();
            fileTool.setFilePath(m_plainTextPath);
            fileTool.read();
            byte[] plainTextRaw;
            plainTextRaw = fileTool.getBuffer();
            if(plainTextRaw == null) {
                return false;
            }
            Md5ToolByte md5Raw = new Md5ToolByte();
            md5Raw.setPlainText(plainTextRaw);
            md5Raw.encryption();
            m_cipherText = md5Raw.getCipherText();
            if(m_cipherTextPath != null) {
                // The same FileTool is reused for output by switching its path and content.
                fileTool.setFilePath(m_cipherTextPath);
                fileTool.setFileContent(m_cipherText);
                fileTool.write();
            }
            return true;

        }catch (Exception e){
            SystemTool.LogException(e);
            return false;
        }

    }
}
