/*
 * Holds one file's content in memory as both raw bytes and a decoded string, filled by read and
 * written out by write or appendWrite. The path is set first; setFileContent and setFileBytes each
 * clear the other form, so write uses whichever was set last, preferring bytes. FileManagerTool
 * copies files by reading with one instance and handing the buffer to another.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class FileTool extends ToolsObjectBase {

    private String m_filePath;

    private String m_fileContent;

    private byte[] m_fileBytes;

    /**
     * Count of valid bytes in m_fileBytes; write never sends more than this.
     */
    private int m_fileBytesLenght;

    public boolean read() {
        boolean reBool = false;

        if (m_filePath == null)
            return reBool;

        try (FileInputStream fileInputStream = new FileInputStream(m_filePath)) {

            // The buffer is sized from the file length, cast to int, and filled by a single read
            // call.
            m_fileBytesLenght = (int) new File(m_filePath).length();
            m_fileBytes = new byte[m_fileBytesLenght];

            //readLen == -1代表读到文件末尾
            int readLen = fileInputStream.read(m_fileBytes);

            // An empty file reads 0 bytes, not -1, so it still succeeds with an empty buffer and
            // "" as content.
            if (readLen == -1){
                throw new IOException();
            }

            //设置文件内容
            m_fileContent = new String(m_fileBytes);
            reBool = true;

        } catch (IOException e) {
            e.printStackTrace();
        }

        return reBool;
    }

    public boolean appendWrite() {
        return write(true);
    }

    public boolean write() {
        return write(false);
    }

    private boolean write(boolean bAppend) {
        boolean reBool = false;

        if (m_filePath == null)
            return reBool;

        if (m_fileBytes != null) {
            // Bytes win over text; the copy is trimmed to the smaller of the stored length and the
            // array size, so a length of 3 on a 5-byte array writes 3 bytes.
            reBool = write(Arrays.copyOf(m_fileBytes, Math.min(m_fileBytesLenght, m_fileBytes.length)), bAppend);
        } else if (m_fileContent != null) {
            reBool = write(m_fileContent.getBytes(), bAppend);
        } else {
            // With nothing to write the file is left untouched and true is returned.
            reBool = true;
        }

        return reBool;
    }

    private boolean write(byte[] bytes, boolean bAppend) {
        boolean reBool = true;
        // bAppend false truncates an existing file; true adds to its end.
        try (FileOutputStream fos = new FileOutputStream(m_filePath, bAppend)) {
            // The whole array is written; write(boolean) cuts the bytes to m_fileBytesLenght.
            fos.write(bytes);

        } catch (IOException e) {
            e.printStackTrace();
            reBool = false;
        }
        return reBool;
    }

    public void setFilePath(String filePath) {
        this.m_filePath = filePath;
    }

    public String getFileContent() {
        return m_fileContent;
    }

    public void setFileContent(String fileContent) {
        this.m_fileContent = fileContent;
        // Dropping the bytes makes write use this string, which getBytes encodes in the platform
        // default charset.
        this.m_fileBytes = null;
    }

    public void setFileBytes(byte[] fileBytes, int iLenght) {
        if (this.m_fileBytes != null)
            this.m_fileBytes = null;

        this.m_fileBytes = fileBytes;
        this.m_fileBytesLenght = iLenght;
        // Clearing the text keeps the state to one source; write would prefer the bytes anyway.
        this.m_fileContent = null;
    }

    public byte[] getBuffer() {
        // Returns the internal array itself, so changes by the caller show up in later writes.
        return m_fileBytes;
    }

    public int getBufferLenght() {
        return this.m_fileBytesLenght;
    }

}
