package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Same digest as Md5Tool but over raw bytes, with lowercase hex output.
 */
public class Md5ToolByte extends ToolsObjectBase {
	protected byte[] m_plainText = null;
	protected String m_cipherText = null;

	public void setPlainText(byte[] plainText) {
		this.m_plainText = plainText;
	}

	public String getCipherText() {
		return m_cipherText;
	}

	public boolean encryption() {
		boolean result = false;
		// Only a null array fails; an empty array still yields the 32-character digest.
		if (m_plainText != null) {
			try {
				MessageDigest md5 = MessageDigest.getInstance("md5");
				byte[] digest = md5.digest(m_plainText);
				char[] chars = new char[] { '0', '1', '2', '3', '4', '5', '6',
						'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
				StringBuffer sbTemp = new StringBuffer();
				for (byte b : digest) {
					// Each byte always gives two characters, so 0x0F becomes "0f" with its leading
					// zero kept.
					sbTemp.append(chars[(b >> 4) & 15]);
					sbTemp.append(chars[b & 15]);
				}
				m_cipherText = sbTemp.toString();
				result = true;
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
