/*
 * Collects paths under the directory given to setDirPath, recursing into every subdirectory.
 * getFileList gathers only non-directory entries, and getDirList gathers only directories.
 * setDirPath must be called first; with no path, or a path that is not a directory, both return an
 * empty list.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;
import java.util.ArrayList;

public class ListDirTool extends ToolsObjectBase {
    private String m_dirPath;
    public ListDirTool(){

    }
    /**
     * 获取该文件夹下的所有文件
     * @return
     */
    public ArrayList<String> getFileList() {
        ArrayList<String> fileList = new ArrayList<>();
        if (m_dirPath == null) {
            return fileList;
        }
        File file = new File(m_dirPath);
        if(!file.isDirectory()) {
            return fileList;
        }
        fileList.addAll(getFileList(m_dirPath));
        return fileList;
    }

    /**
     * 获取某个文件夹下的所有文件
     * @param dirName
     * @return
     */
    private ArrayList<String> getFileList(String dirName) {
        ArrayList<String> fileList = new ArrayList<>();
        File dirFile = new File(dirName);
        // listFiles returns null for an unreadable directory or an I/O error, and that is treated
        // as empty rather than failing the whole walk.
        File[] files = dirFile.listFiles();
        if (files == null) {
            return fileList;
        }
        for (File file : files) {
            if (!file.isDirectory()) {
                // Paths come from File.getPath, so they stay relative when m_dirPath is relative,
                // e.g. a/x.txt and a/b/y.txt for dir a. Order follows listFiles and is not sorted.
                fileList.add(file.getPath());
            } else {
                fileList.addAll(getFileList(file.getPath()));
            }
        }
        return fileList;
    }
    /**
     * 获取该文件夹下的所有子文件夹
     * @return
     */
    public ArrayList<String> getDirList() {
        ArrayList<String> fileList = new ArrayList<>();
        if (m_dirPath == null) {
            return fileList;
        }
        File file = new File(m_dirPath);
        if(!file.isDirectory()) {
            return fileList;
        }
        fileList.addAll(getDirList(m_dirPath));
        return fileList;
    }

    /**
     * 获取某个文件夹下的所有子文件夹
     * @param dirName
     * @return
     */
    private ArrayList<String> getDirList(String dirName) {
        ArrayList<String> fileList = new ArrayList<>();
        File dirFile = new File(dirName);
        File[] files = dirFile.listFiles();
        if (files == null) {
            return fileList;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Each directory is added before its own subdirectories, so a parent always
                // precedes its children, e.g. a/b before a/b/c.
                fileList.add(file.getPath());
                fileList.addAll(getDirList(file.getPath()));
            }
        }
        return fileList;
    }

    public void setDirPath(String m_dirPath) {
        this.m_dirPath = m_dirPath;
    }

}
