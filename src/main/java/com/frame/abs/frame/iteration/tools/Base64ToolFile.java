/*
 * File front end to Base64Tool. encryption reads m_plainTextPath, encodes its content and writes
 * the result to m_cipherTextPath if that path is set; decrypt reads m_cipherTextPath, decodes it
 * and writes the text to m_plainTextPath if that path is set. The last input and output strings
 * stay in m_plainText and m_cipherText for the getters. Each direction returns false when its
 * input path is null or when a FileTool call or a conversion throws.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

public class Base64ToolFile extends ToolsObjectBase {
    protected String m_plainTextPath = null;
    protected String m_cipherTextPath = null;

    protected String m_plainText = null;
    protected String m_cipherText = null;

    public Base64ToolFile() {
    }

    public void setPlainTextPath(String plainTextPath) {
        this.m_plainTextPath = plainTextPath;
    }

    public void setCipherPath(String cipherTextPath) {
        this.m_cipherTextPath = cipherTextPath;
    }

    public String getCipherText() {
        return m_cipherText;
    }

    public String getPlainText() {
        return m_plainText;
    }

    public boolean encryption(){
        boolean bRet = false;

        if(null != this.m_plainTextPath) {
            try {
                FileTool pFileUtil = new FileTool();
                pFileUtil.setFilePath(this.m_plainTextPath);
                pFileUtil.read();
                byte[] pBuffer = pFileUtil.getBuffer();

                Base64Tool pBase64Util = new Base64Tool();
                // The file bytes become a String with the platform default charset before
                // Base64Tool encodes them again as UTF-8.
                this.m_plainText = new String(pBuffer);
                pBase64Util.setPlainText(this.m_plainText);

                pBase64Util.encryption();
                this.m_cipherText = pBase64Util.getCipherText();

                if(null != this.m_cipherTextPath) {
                    pFileUtil.setFilePath(this.m_cipherTextPath);
                    pFileUtil.setFileContent(this.m_cipherText);
                    pFileUtil.write();
                }

                bRet = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bRet;
    }

    public boolean decrypt(){
        boolean bRet = false;

        // Decoding needs the encoded file's path; the plain path only names the optional output.
        if(null != this.m_cipherTextPath) {
            try {
                FileTool pFileUtil = new FileTool();
                pFileUtil.setFilePath(this.m_cipherTextPath);
                pFileUtil.read();
                byte[] pBuffer = pFileUtil.getBuffer();

                this.m_cipherText = new String(pBuffer);

                Base64Tool pBase64Util = new Base64Tool();
                pBase64Util.setCipherText(this.m_cipherText);

                // A failed decode returns before any file is written, leaving m_plainText from any
                // earlier call.
                if(!pBase64Util.decrypt()) {
                    return false;
                }
                this.m_plainText = pBase64Util.getPlainText();

                // Writing the plain text back to disk is optional; without a plain path the result
                // is only available through getPlainText.
                if(null != this.m_plainTextPath) {
                    pFileUtil.setFilePath(this.m_plainTextPath);
                    pFileUtil.setFileContent(this.m_plainText);
                    pFileUtil.write();
                }

                bRet = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bRet;
    }
}
