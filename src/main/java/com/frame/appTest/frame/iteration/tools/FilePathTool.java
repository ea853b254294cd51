/*
 * Wraps one path string set through setPath and derives its parts with java.io.File, or creates or
 * deletes it; every method returns null or false when no path is set.
 */
package com.frame.appTest.frame.iteration.tools;

import com.frame.appTest.frame.base.ToolsObjectBase;

import java.io.File;

public class FilePathTool extends ToolsObjectBase {

    private String m_path;

    public FilePathTool() {

    }

    public boolean mkDir() {
        if (m_path == null) {
            return false;
        }
        File file = new File(m_path);
        return file.mkdirs();
    }

    public boolean delDir() {
        if (m_path == null) {
            return false;
        }
        File file = new File(m_path);
        // File.delete removes only files and empty folders.
        return file.delete();
    }

    public String getDir() {
        if (m_path == null) {
            return null;
        }

        File file = new File(m_path);
        String canonicalPath = file.getParent();
        return canonicalPath;
    }

    public String getDirName() {
        if (m_path == null) {
            return null;
        }
        File file = new File(m_path);
        String path = file.getParent();
        if (path == null) {
            return null;
        }
        // Example: "/a/b/c.txt" has parent "/a/b" and yields "b"; a relative parent such as "b"
        // has no slash and yields null.
        int index = path.lastIndexOf("/");
        if (index == -1) {
            return null;
        }
        String dirName = path.substring(index + 1);
        return dirName;
    }

    public String getFileName() {
        if (m_path == null) {
            return null;
        }

        File file = new File(m_path);
        String filename = file.getName();
        return filename;
    }

    public String getFileNameWithoutExtension() {
        if (m_path == null) {
            return null;
        }

        File file = new File(m_path);
        // Drops the last dot and what follows it: "a.tar.gz" becomes "a.tar", ".bashrc" becomes an
        // empty string, and "name." stays as is because at least one character must follow the
        // dot.
        String filename = file.getName().replaceFirst("[.][^.]+$", "");
        return filename;
    }

    public String getExtension() {
        if (m_path == null) {
            return null;
        }

        String name = new File(m_path).getName();
        // "a.tar.gz" gives "gz", while "name." gives an empty string rather than null.
        int index = name.lastIndexOf(".");
        if (index == -1) {
            return null;
        }
        String Extension = name.substring(index + 1);
        return Extension;
    }

    public String getPath() {
        return m_path;
    }

    public void setPath(String filePath) {
        m_path = filePath;
    }
}
