package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Tool extends ToolsObjectBase {
	protected String m_plainText = null;
	protected String m_cipherText = null;
	
	public String getPlainText() {
		return m_plainText;
	}

	public void setPlainText(String plainText) {
		this.m_plainText = plainText;
	}

	public String getCipherText() {
		return m_cipherText;
	}

	/**
	 * Hashes m_plainText with MD5 into 32 uppercase hex characters. With null plain text it
	 * returns false and leaves m_cipherText unchanged.
	 */
	public boolean encryption() {
		boolean result = false;
		if(m_plainText != null) {
			try {
				MessageDigest md5 = MessageDigest.getInstance("md5");
				// getBytes() uses the platform default charset, so non-ASCII text can hash
				// differently across devices.
				byte[] plainBytes = m_plainText.getBytes();
				byte[] digest = md5.digest(plainBytes);
				char[] chars = new char[] { '0', '1', '2', '3', '4', '5',
						'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
				StringBuffer sbTemp = new StringBuffer();
				for (byte b : digest) {
					// The mask drops sign extension: byte 0xAB (-85) >> 4 is -6, and -6 & 15 is
					// 10, giving 'A'.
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
