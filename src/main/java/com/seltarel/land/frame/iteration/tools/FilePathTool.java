/*
 * Holds one path set by setPath and answers questions about it through java.io.File: its parent,
 * last segment, name without extension and extension. It can also create or delete that path.
 * Every query returns null, and every action returns false, while no path is set.
 */
package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.io.File;

/**
 * 文件路径工具
 */
public class FilePathTool extends ToolsObjectBase
{
    private String m_path;

    /**
     * 创建目录
     *
     * @return 创建结果 [true 创建成功][false 创建失败]
     */
    public boolean mkDir()
    {
        if( m_path == null )
        {
            return false;
        }

        File file = new File(m_path);

        // mkdirs creates missing parents too and returns false if the directory already exists.
        return file.mkdirs();
    }

    /**
     * 删除目录
     *
     * @return 删除结果 [true 删除成功][false 删除失败]
     */
    public boolean delDir()
    {

        if( m_path == null )
        {
            return false;
        }

        File file = new File(m_path);
        // File.delete removes only a file or an empty directory.
        return file.delete();
    }

    /**
     * 获取文件夹路径
     */
    public String getDir()
    {
        if( m_path == null )
        {
            return null;
        }

        File file = new File(m_path);

        return file.getParent();
    }

    /**
     * 获得目录名字
     *
     * @return 目录名字
     */
    public String getDirName()
    {
        if( m_path == null )
        {
            return null;
        }

        String dirName = "";
        int lastIndex;

        File file = new File(m_path);

        dirName = file.getParent();

        if( dirName == null )
        {
            return null;
        }

        // Only the last segment of the parent is returned: "/a/b/c.txt" gives "b". "a/c.txt" has
        // parent "a", which contains no "/", and gives null.
        lastIndex = dirName.lastIndexOf("/");
        if( lastIndex == -1 )
        {
            return null;
        }

        dirName = dirName.substring( lastIndex + 1 );
        return dirName;
    }

    /**
     * 获取文件名
     *
     * @return 文件名字
     */
    public String getFileName()
    {
        if( m_path == null )
        {
            return null;
        }

        File file = new File(m_path);
        return file.getName();
    }

    public String getFileNameWithoutExtension()
    {
        if( m_path == null )
        {
            return null;
        }

        File file = new File(m_path);

        // Strips the last dot and the characters after it: "a.tar.gz" gives "a.tar", "a." stays
        // "a.", and ".bashrc" becomes an empty string.
        return file.getName().replaceFirst("[.][^.]+$", "");
    }

    /**
     * 获得文件扩展名
     *
     * @return 文件扩展名
     */
    public String getExtension()
    {
        if( m_path == null )
        {
            return null;
        }

        int lastIndex;
        // Only the name is searched. "/dir.v2/readme" gives null, and "a." gives an empty string.
        String name = new File(m_path).getName();
        lastIndex = name.lastIndexOf(".");
        if( lastIndex == -1 )
        {
            return null;
        }
        return name.substring( lastIndex + 1 );
    }

    /**
     * 获取文件路径
     *
     * @return 文件路径
     */
    public String getPath()
    {
        return m_path;
    }

    /**
     * 设置文件路径
     *
     * @param path 文件路径
     */
    public void setPath( String path )
    {
        this.m_path = path;
    }
}
