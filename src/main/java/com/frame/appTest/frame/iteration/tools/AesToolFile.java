/*
 * Adds file input and output on top of the AES byte tool: each direction reads the whole file at
 * m_plainTextPath through FileTool, passes its bytes to the inherited AES step, and on success may
 * write the result out through the same FileTool. The key and vector still have to be set through
 * the inherited setters, and their null checks only run after the file has been read.
 */
package com.frame.appTest.frame.iteration.tools;

//
// AES加密工具：文件
//
public class AesToolFile extends AesToolByte
{
    // 属性
    protected String m_plainTextPath = null;   // 待加密/解密 路径
    /**
     * Both directions read their input from m_plainTextPath and write their result to
     * m_cipherTextPath; when it is null, the result stays in memory only.
     */
    protected String m_cipherTextPath = null;  // 输出 路径

    // 设置 明文 路径
    public void setPlainTextPath(String plainTextPath)
    {
        m_plainTextPath = plainTextPath;

    }

    // 设置 密文 路径
    public void setCipherPath(String cipherTextPath)
    {
        m_cipherTextPath = cipherTextPath;
    }

    /****************************************************************************************************
     *  功能：加密
     *  返回：true, false
     *  结果: 存放在 m_cipherText
     ****************************************************************************************************/
    @Override
    public boolean encryption()
    {
        if (m_plainTextPath == null)
        {
            return false;
        }

        try
        {
            FileTool ft = new FileTool();
            ft.setFilePath(m_plainTextPath);
            ft.read();
            setPlainText(ft.getBuffer());

            // A missing key or vector is rejected here, after the file read, and nothing is
            // written.
            if (!super.encryption())
            {
                return false;
            }
            m_cipherText = getCipherText();

            if(m_cipherTextPath != null)
            {
                ft.setFilePath(m_cipherTextPath);
                ft.setFileBytes(m_cipherText, m_cipherText.length);
                ft.write();
            }

            return true;
        }
        catch (Exception e)
        {
            // An exception from FileTool or the AES step is logged and the call returns false,
            // even if the in-memory result was already updated.
            SystemTool.LogException(e);
        }

        return false;
    }

    /****************************************************************************************************
     *  功能：解密
     *  返回：true, false
     *  结果: 存放在 m_cipherText
     ****************************************************************************************************/
    @Override
    public boolean decrypt()
    {
        if (m_plainTextPath == null)
        {
            return false;
        }

        // 解密
        try
        {
            FileTool ft = new FileTool();
            ft.setFilePath(m_plainTextPath);
            ft.read();
            setCipherText(ft.getBuffer());

            if (!super.decrypt())
            {
                return false;
            }
            // After decryption the field that normally holds cipher bytes is replaced with the
            // decrypted bytes, so both getCipherText() and getPlainText() return the plain result
            // and the write below saves plain bytes.
            m_cipherText = getPlainText();

            if(m_cipherTextPath != null)
            {
                ft.setFilePath(m_cipherTextPath);
                ft.setFileBytes(m_cipherText, m_cipherText.length);
                ft.write();
            }

            return true;
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
        }

        return false;
    }

}
