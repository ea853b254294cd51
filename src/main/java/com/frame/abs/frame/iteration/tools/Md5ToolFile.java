/*
 * Reads a file through FileTool, hashes its raw bytes with Md5ToolByte and keeps the hex result.
 * If a cipher path was set, it also writes that hex text to the second file. The source path must
 * be set before encryption, and any exception is printed and reported as false.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

public class Md5ToolFile extends ToolsObjectBase {
	protected String m_plainTextPath = null;
	protected String m_cipherTextPath = null;
	protected String m_plainText = null;
	protected String m_cipherText = null;

	public void setPlainTextPath(String plainTextPath) {
		this.m_plainTextPath = plainTextPath;
	}
	
	public void setCipherPath(String cipherTextPath) {
		this.m_cipherTextPath = cipherTextPath;
	}
	
	public String getCipherText() {
		return m_cipherText;
	}
	
	public boolean encryption() {
		boolean result = false;
		if(m_plainTextPath != null) {
			try {
				FileTool pFileUtil = new FileTool();
				pFileUtil.setFilePath(m_plainTextPath);
				pFileUtil.read();
				byte[] pBuffer = pFileUtil.getBuffer();
				// A null buffer leaves the stored results unchanged and returns false.
				if(pBuffer != null) {
					// m_plainText keeps a default-charset decoding of the file, while the hash is
					// taken from the raw bytes.
					m_plainText = new String(pBuffer);
					Md5ToolByte pMd5Util = new Md5ToolByte();
					pMd5Util.setPlainText(pBuffer);
					pMd5Util.encryption();
					m_cipherText = pMd5Util.getCipherText();
					if(m_cipherTextPath != null) {
						// The same FileTool is pointed at the cipher path, so the write goes to
						// that file and not back to the source.
						pFileUtil.setFilePath(m_cipherTextPath);
						pFileUtil.setFileContent(m_cipherText);
						pFileUtil.write();
					}
					result = true;
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
