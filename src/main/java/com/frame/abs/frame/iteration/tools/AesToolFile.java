/*
 * Extends AesToolByte to work on files. Both overrides read a whole file through FileTool, run the
 * inherited byte-level AES, and write the result through FileTool to m_cipherTextPath when that
 * path is set. The key and vector must be set with the inherited setters beforehand, because the
 * parent checks them and fails otherwise. In both directions the input file is m_plainTextPath and
 * the output file is m_cipherTextPath.
 */
package com.frame.abs.frame.iteration.tools;

public class AesToolFile extends AesToolByte {
    protected String m_plainTextPath = null;
    protected String m_cipherTextPath = null;

    public AesToolFile() {
    }

    public void setPlainTextPath(String plainTextPath) {
        this.m_plainTextPath = plainTextPath;
    }

    public void setCipherPath(String cipherTextPath) {
        this.m_cipherTextPath = cipherTextPath;
    }

    @Override
    public boolean encryption(){
        // Returns false when the byte-level AES fails or an exception is thrown; the result itself
        // is read back through getCipherText().
        boolean bRet = false;

        // Without m_plainTextPath nothing is read and false is returned.
        if(null != this.m_plainTextPath) {
            try {
                FileTool pFileUtil = new FileTool();
                pFileUtil.setFilePath(this.m_plainTextPath);
                pFileUtil.read();
                byte[] pBuffer = pFileUtil.getBuffer();

                this.setPlainText(pBuffer);
                if(!super.encryption()) {
                    return false;
                }
                this.m_cipherText = this.getCipherText();

                // Writing the output file is optional; with no cipher path the result is only
                // available in memory through getCipherText.
                if(null != this.m_cipherTextPath) {
                    pFileUtil.setFilePath(this.m_cipherTextPath);
                    pFileUtil.setFileBytes(this.m_cipherText, this.m_cipherText.length);
                    pFileUtil.write();
                }

                bRet = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bRet;
    }

    @Override
    public boolean decrypt(){
        boolean bRet = false;

        // Decryption also reads its input from m_plainTextPath, so the caller points that path at
        // the encrypted file.
        if(null != this.m_plainTextPath) {
            try {
                FileTool pFileUtil = new FileTool();
                pFileUtil.setFilePath(this.m_plainTextPath);
                pFileUtil.read();
                byte[] pBuffer = pFileUtil.getBuffer();

                this.setCipherText(pBuffer);
                if(!super.decrypt()) {
                    return false;
                }
                // The decrypted bytes are placed in m_cipherText as well as m_plainText, so the
                // write below stores the plain bytes to m_cipherTextPath.
                this.m_cipherText = this.getPlainText();

                if(null != this.m_cipherTextPath) {
                    pFileUtil.setFilePath(this.m_cipherTextPath);
                    pFileUtil.setFileBytes(this.m_cipherText, this.m_cipherText.length);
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
