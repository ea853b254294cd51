/*
 * Moves whole files between disk and memory. read() loads the file named by setFilePath into a
 * byte array and a text copy; setFileContent and setFileBytes each clear the other form, and
 * write() sends the bytes when present, else the text, and writes nothing yet reports true when
 * neither is set. appendWrite() adds to the end of the file instead of replacing it.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class FileTool extends ToolsObjectBase {


    private String m_filePath;

    private String m_fileContent;

    private byte[] m_fileBytes;

    private int m_fileBytesLenght;

    public FileTool() {

    }

    public boolean read() {
        if (m_filePath == null) {
            return false;
        }

        File file = new File(m_filePath);
        try {
            if (!file.exists() || file.isDirectory()) {
                return false;
            }
        } catch (Exception ex) {
            SystemTool.LogException(ex);
        }

        try (FileInputStream fis = new FileInputStream(file)) {
            // The whole file goes into one array sized by its length cast to int.
            final int n = (int) file.length();
            m_fileBytes = new byte[n];
            m_fileBytesLenght = n;

            // Only -1 counts as failure; an empty file gives a zero-length buffer, read returns 0,
            // and the call succeeds with empty content.
            if (fis.read(m_fileBytes) == -1) {
                return false;
            }

            // Decoded with the platform default charset.
            m_fileContent = new String(m_fileBytes);
        } catch (IOException ex) {
            SystemTool.LogException(ex);
            return false;
        }
        return true;
    }

    public boolean appendWrite() {
        return write(true);
    }

    public boolean write() {
        return write(false);
    }

    private boolean write(boolean isAppend) {
        if (m_filePath == null) {
            return false;
        }

        if (m_fileBytes != null) {

            return write(Arrays.copyOf(m_fileBytes, Math.min(m_fileBytesLenght, m_fileBytes.length)), isAppend);
        }

        if (m_fileContent != null) {
            byte[] buffer = m_fileContent.getBytes();
            return write(buffer, isAppend);
        }

        return true;
    }

    private boolean write(byte[] buffer, boolean isAppend) {

        File file = new File(m_filePath);
        try {
            // A failed createNewFile is only logged; the stream below then decides success, and
            // opening it fails when the parent folder is missing.
            if (!file.exists() || file.isDirectory()) {
                file.createNewFile();
            }
        } catch (Exception ex) {
            SystemTool.LogException(ex);
        }

        // With isAppend false the existing content is replaced.
        try (FileOutputStream os = new FileOutputStream(file, isAppend)) {
            os.write(buffer);
        } catch (IOException ex) {
            SystemTool.LogException(ex);
            return false;
        }

        return true;
    }

    public void setFilePath(String filePath) {
        m_filePath = filePath;
    }

    public String getFileContent() {
        return m_fileContent;
    }

    public void setFileContent(String fileContent) {
        m_fileContent = fileContent;
        m_fileBytes = null;
    }

    /**
     * write() sends the first lenght bytes of the array, or the whole array when it is shorter.
     */
    public void setFileBytes(byte[] buffer, int lenght) {
        if (m_fileBytes != null) {
            m_fileBytes = null;
        }

        m_fileBytes = buffer;
        // The length is kept apart from the array so a larger reused array can be written only in
        // part.
        m_fileBytesLenght = lenght;
        m_fileContent = null;
    }

    public byte[] getBuffer() {
        return m_fileBytes;
    }

    public int getBufferLenght() {
        return m_fileBytesLenght;
    }
}
