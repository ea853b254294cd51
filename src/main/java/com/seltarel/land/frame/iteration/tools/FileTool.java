/*
 * Reads a whole file into memory and writes or appends data to a file. It keeps the path, a byte
 * buffer with its length and a string copy of the content as shared state. A caller sets the path
 * and calls read, and can then change the path and call write to copy the same data.
 * setFileContent or setFileBytes replace what write sends. I/O failures are logged through the
 * LogManagement tool and reported as false.
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 文件工具
 */
public class FileTool extends ToolsObjectBase
{
    /**
     * When writing, m_fileBytes takes priority over m_fileContent. setFileContent and setFileBytes
     * each clear the other field. write sends the first m_fileBytesLenght bytes of the array, or the
     * whole array when it is shorter.
     */
    private byte m_fileBytes[];
    /**
     * Number of bytes of m_fileBytes to write; read sets it to the file length.
     */
    private int m_fileBytesLenght;
    private String m_filePath;
    private String m_fileContent;

    /**
     * 文件读取
     * 1 调用该函数后，得到的内容保存在fileBytes。如果只需要得到文本，可以调用getFileContent获取文件内容
     * @return
     */
    public boolean read()
    {
        if(m_filePath == null)
        {
            return false;
        }

        File targetFile = new File(m_filePath);
        try
        {
            // Missing paths and directories are rejected before any stream is opened.
            if( targetFile.exists() == false || targetFile.isDirectory() == true )
            {
                return false;
            }
        }
        catch (Exception e)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("FileTool", "read", this.getKey(), "1" , e.toString());
        }

        try (FileInputStream fis = new FileInputStream(targetFile))
        {
            // The whole file is loaded with one read call into a buffer sized by its length cast
            // to int. An empty file gives a zero-length buffer, for which read returns 0 rather
            // than -1, so the call succeeds with empty content.
            m_fileBytesLenght = (int) targetFile.length();
            m_fileBytes = new byte[m_fileBytesLenght];
            if(fis.read( m_fileBytes )==-1)
            {
                return false;
            }
            // The text copy is decoded with the platform default charset.
            m_fileContent = new String(m_fileBytes);
            return true;
        }
        catch (IOException e1)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("FileTool", "read", this.getKey() + "1", "1" , e1.toString());
        }
        return false;
    }

    /**
     * 添加写入文件（到文件尾）
     * @return
     */
    public boolean appendWrite()
    {
        return write(true);
    }

    /**
     * 写入文件
     * @return
     */
    public boolean write()
    {
        return write(false);
    }

    /**
     * 写入文件
     * @param bWriteLast [是否] 写到文件最后
     * @return
     */
    private boolean write( boolean bWriteLast )
    {
        if(m_filePath == null)
        {
            return false;
        }

        if (m_fileBytes != null)
        {
            // Bytes take priority over text, and the length is clamped to the array: a length of
            // 10 with a 6-byte array writes 6 bytes.
            return write(Arrays.copyOf(m_fileBytes, Math.min(m_fileBytesLenght, m_fileBytes.length)), bWriteLast);
        }
        else if(m_fileContent != null)
        {
            return write(m_fileContent.getBytes(), bWriteLast);
        }
        else
        {
            // With nothing set, returns true and leaves the file untouched.
            return true;
        }
    }

    /**
     * 写入文件
     * @param b 文件字节数
     * @param bWriteLast [是否] 写到文件最后
     * @return
     */
    private boolean write( byte b[], boolean bWriteLast)
    {
        File targetFile = new File(m_filePath);
        try
        {
            // A missing file is created first; a creation failure is only logged, and opening the
            // stream below decides the result.
            if( targetFile.exists() == false || targetFile.isDirectory() == true )
            {
                targetFile.createNewFile();
            }
        }
        catch (Exception e)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("FileTool", "write", this.getKey(), "1" , e.toString());
        }

        // bWriteLast selects append mode; otherwise the existing content is replaced.
        try (FileOutputStream fos = new FileOutputStream( targetFile, bWriteLast))
        {
            fos.write(b);
            return true;
        }
        catch (IOException e2)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("FileTool", "write", this.getKey() + "1", "1" , e2.toString());
        }
        return false;
    }

    /**
     * 设置文件的路径
     * @param filePath 文件路径
     */
    public void setFilePath(String filePath)
    {
        this.m_filePath = filePath;
    }

    /**
     * 获取文件内容
     * 1 如果调用write write以文件内容作为文件写入。
     * @return 文件内容
     */
    public String getFileContent()
    {
        return m_fileContent;
    }

    /**
     * 设置文件内容
     * @param fileContent 文件内容
     */
    public void setFileContent(String fileContent)
    {
        this.m_fileContent = fileContent;
        this.m_fileBytes = null;
    }

    public void setFileBytes( byte[] fileBytes, int lenght)
    {
        if( m_fileBytes != null )
        {
            m_fileBytes = null;
        }
        // The array reference is kept rather than copied, so later changes by the caller are what
        // write sends.
        this.m_fileBytes = fileBytes;
        m_fileBytesLenght = lenght;
        m_fileContent = null;
    }

    public byte[] getBuffer()
    {
        return m_fileBytes;
    }

    public int getBufferLenght()
    {
        return m_fileBytesLenght;
    }
}
