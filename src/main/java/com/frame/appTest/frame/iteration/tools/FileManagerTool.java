/*
 * Performs file and folder operations on a source path and a target path stored by the setters:
 * recursive delete, move by rename, single-file copy, recursive folder copy and size totals.
 * Copies go through FileTool, which loads each whole file into memory before writing it out.
 * Folder copying starts at copyFolder, which creates the target; copyChildFolder then sends each
 * listed subfolder through copyFolderEx back into copyFolder, and copyChildFile copies the files
 * that sit directly in the folder through copyFileEx. Errors are logged or reported as false, and
 * results of the per-item copies inside a folder are not checked.
 */
package com.frame.appTest.frame.iteration.tools;

import android.text.TextUtils;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileManagerTool extends ToolsObjectBase {

    private String m_filePath;
    private String m_targetFilePath;

    public FileManagerTool() {

    }


    public boolean delete() {
        if (m_filePath == null) {
            return false;
        }
        File file = new File(m_filePath);
        // File.delete cannot remove a non-empty directory, so children are removed depth-first
        // before it; a null listing, as for an unreadable folder, falls through to a plain delete
        // attempt.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (null == files || files.length == 0) {
                return file.delete();
            }
            final int n = files.length;
            for (int i = 0; i < n; i++) {
                deleteChildFile(files[i]);
            }
        }
        // The result reflects only the top-level entry, not its children.
        return file.delete();
    }

    public String getFileName(String path) {
        if (null == path || path.isEmpty()) {
            return "";
        }
        File file = new File(path);
        return file.getName();
    }

    public boolean mkDir(String path) {
        File file = new File(path);
        return file.mkdirs();
    }


    public boolean isDirectory(String path) {
        File file = new File(path);
        return file.isDirectory();
    }


    public boolean isExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public boolean rename(String path, String name) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(name)) {
            return false;
        }
        File file = new File(path);
        // Keeps the entry in the same parent folder: "/a/b/c.txt" with "d.txt" becomes
        // "/a/b/d.txt".
        String filePath = file.getParent() + "/" + name;
        File newFile = new File(filePath);
        return file.renameTo(newFile);
    }

    /**
     * Returns the total bytes of a file or of every file below a folder; a missing path, or any
     * exception, yields 0.
     */
    public long getFileSize(String path) {
        long size = 0L;
        File file = new File(path);
        try {
            if (file.isDirectory()) {
                size = getFolderSize(file);
            } else {
                size = getFileSize(file);
            }
        } catch (Exception e) {
            SystemTool.LogException(e);
        }

        return size;
    }

    protected long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                // For a freshly opened stream on a regular file, available() reports the bytes
                // left to read, which is the file length.
                size = fis.available();
            } finally {
                fis.close();
            }
        }
        return size;
    }

    protected long getFolderSize(File file) throws Exception {
        long size = 0;
        // If the folder cannot be listed, the resulting NullPointerException reaches
        // getFileSize(String), which logs it and returns 0.
        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);

            } else {
                size = size + getFileSize(fileList[i]);

            }
        }
        return size;
    }

    /**
     * Removes children before the folder itself; individual delete results are ignored.
     */
    private void deleteChildFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (null == files || files.length == 0) {
                file.delete();
            } else {
                for (File f : files) {
                    deleteChildFile(f);
                }
            }
            file.delete();
        } else {
            file.delete();
        }
    }

    public boolean move() {
        if (m_filePath == null || m_targetFilePath == null) {
            return false;
        }
        File file = new File(m_filePath);
        File targetFile = new File(m_targetFilePath);
        return file.renameTo(targetFile);
    }

    /**
     * After read(), FileTool holds the file's bytes, so write() to the new path sends them
     * unchanged; the write fails when the target's parent folder is missing.
     */
    public boolean copy() {
        FileTool fileTool = new FileTool();

        if (m_filePath == null || m_targetFilePath == null) {
            return false;
        }
        fileTool.setFilePath(m_filePath);
        boolean isCopy = fileTool.read();
        if (isCopy == false) {
            return false;
        }

        fileTool.setFilePath(m_targetFilePath);
        isCopy = fileTool.write();

        return isCopy;
    }

    /**
     * Copies the contents of the source folder into the target folder: "/x/src" holding a.txt and
     * sub/ copied to "/y" gives "/y/a.txt" and "/y/sub/...".
     */
    public boolean copyFolder() {
        if (m_filePath == null) {
            return false;
        }
        if (m_targetFilePath == null) {
            return false;
        }

        return copyFolder(m_filePath, m_targetFilePath);
    }

    protected boolean copyFolder(String filePath, String targetFilePath) {
        if (filePath == null || targetFilePath == null) {
            return false;
        }

        File file = new File(filePath);
        if (!file.isDirectory()) {
            return false;
        }

        try {
            File targetFolder = new File(targetFilePath);
            // Created up front because FileTool.write does not create missing parent folders.
            if (!targetFolder.exists()) {
                targetFolder.mkdirs();
            }

            // Returns true even when some child copies fail, since their results are discarded;
            // only an exception here gives false.
            copyChildFolder(filePath, targetFilePath);
            copyChildFile(filePath, targetFilePath);

            return true;
        } catch (Exception ex) {
            SystemTool.LogException(ex);
            return false;
        }
    }

    private boolean copyChildFolder(String filePath, String targetFilePath) {
        ListDirTool listDirTool = new ListDirTool();
        listDirTool.setDirPath(filePath);
        ArrayList<String> dirList = listDirTool.getDirList();

        // Each subfolder is copied recursively under a folder of the same name inside the target.
        int dirListLenght = dirList.size();
        for (int i = 0; i < dirListLenght; i++) {
            String dirFilePath = dirList.get(i);
            boolean isCopy = copyFolderEx(dirFilePath, targetFilePath);
        }

        return true;
    }

    private boolean copyChildFile(String filePath, String targetFilePath) {
        ListDirTool listDirTool = new ListDirTool();
        listDirTool.setDirPath(filePath);

        ArrayList<String> dirList = listDirTool.getDirList();
        ArrayList<String> fileList = listDirTool.getFileList();

        int fileLength = fileList.size();
        int filePathLength = filePath.length();

        for (int i = 0; i < fileLength; i++) {
            String curFilePath = fileList.get(i);
            String subFilePath = curFilePath;
            // Example: source "/a" and file "/a/f.txt" leave "/f.txt", last slash at 0, so it is
            // copied; "/a/sub/g.txt" leaves "/sub/g.txt" and is skipped. A source path ending in
            // "/" would leave no leading slash, so no file would match.
            subFilePath = subFilePath.substring(filePathLength);
            int index = subFilePath.lastIndexOf("/");
            // only files directly inside the folder
            if (index == 0) {
                boolean isCopy = copyFileEx(curFilePath, targetFilePath);
            }
        }

        return true;
    }

    private void copyFile(InputStream is, OutputStream os) throws IOException {
        int bytes = 0;
        // 此处不使用available()，避免因为文件太大，超过byte[]的最大长度，比如图片和高清影片等
        byte[] buffer = new byte[1024];
        while ((bytes = is.read(buffer)) != -1) {
            os.write(buffer, 0, bytes);
        }
    }

    /**
     * Appends the source folder's own name to the target: ("/a/sub", "/b") copies into "/b/sub".
     */
    protected boolean copyFolderEx(String filePath, String targetFilePath) {
        if (filePath == null || targetFilePath == null) {
            return false;
        }
        FilePathTool filePathTool = new FilePathTool();
        filePathTool.setPath(filePath);

        String filename = filePathTool.getFileName();
        return copyFolder(filePath, targetFilePath + "/" + filename);
    }

    /**
     * Here the target is the full destination file path; directories are rejected, and the read
     * buffer is handed to a second FileTool together with its recorded length.
     */
    protected boolean copyFile(String filePath, String targetFilePath) {
        FileTool fileTool = new FileTool();

        if (filePath == null || targetFilePath == null) {
            return false;
        }

        File file = new File(filePath);
        if (file.isDirectory()) {
            return false;
        }

        fileTool.setFilePath(filePath);
        boolean isCopy = fileTool.read();
        if (isCopy == false) {
            return false;
        }

        FileTool targetFile = new FileTool();
        targetFile.setFilePath(targetFilePath);
        targetFile.setFileBytes(fileTool.getBuffer(), fileTool.getBufferLenght());
        isCopy = targetFile.write();

        return isCopy;
    }

    /**
     * Here the target is a folder and the source file's name is appended: ("/a/f.txt", "/b")
     * writes "/b/f.txt".
     */
    protected boolean copyFileEx(String filePath, String targetFilePath) {
        FileTool fileTool = new FileTool();

        if (filePath == null || targetFilePath == null) {
            return false;
        }

        FilePathTool filePathTool = new FilePathTool();
        filePathTool.setPath(filePath);
        String filename = filePathTool.getFileName();
        targetFilePath = targetFilePath + "/" + filename;

        File file = new File(filePath);
        if (file.isDirectory()) {
            return false;
        }

        fileTool.setFilePath(filePath);
        boolean isCopy = fileTool.read();
        if (isCopy == false) {
            return false;
        }

        FileTool targetFile = new FileTool();
        targetFile.setFilePath(targetFilePath);
        targetFile.setFileBytes(fileTool.getBuffer(), fileTool.getBufferLenght());
        isCopy = targetFile.write();
        return isCopy;
    }

    public void setFilePath(String filePath) {
        m_filePath = filePath;
    }

    public void setTargetFilePath(String targetFilePath) {
        m_targetFilePath = targetFilePath;
    }
}
