/*
 * Wraps java.io.File for path-level jobs: deleting directory trees, measuring sizes, renaming,
 * moving and copying files or whole folders. delete, move, copy and copyFolder work on the paths
 * stored by setFilePath and setTargetFilePath, so those setters must be called first. The other
 * methods take their paths as arguments. A single file is copied by reading it whole into a
 * FileTool and writing that same buffer out under the new path. Folders are copied recursively
 * from ListDirTool listings, with FilePathTool supplying the last path segment. Exceptions caught
 * while measuring or copying are logged through the LogManagement tool from Factoray.
 */
package com.seltarel.land.frame.iteration.tools;

import android.text.TextUtils;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 文件管理
 */
public class FileManagerTool extends ToolsObjectBase
{
    /**
     * Source path for delete, move, copy and copyFolder; while it is null each of them returns
     * false.
     */
    private String m_filePath;
    /**
     * Destination path for move, copy and copyFolder.
     */
    private String m_targetFilePath;

    /**
     * 删除文件
     * @return
     */
    public boolean delete()
    {
        if (m_filePath == null)
        {
            return false;
        }

        boolean result;
        File file = new File(m_filePath);
        // A directory's contents are removed first through deleteChildFile, because File.delete
        // only removes an empty directory. The result reflects only the final delete of the
        // top-level path; failures on children are not reported.
        if(file.isDirectory())
        {
            File files[] = file.listFiles();

            // An unlistable or empty directory is deleted directly.
            if(files == null || files.length== 0)
            {
                return file.delete();
            }

            for(File f : files)
            {
                deleteChildFile(f);
            }
        }
        result = file.delete();

        return result;
    }

    /**
     * 获取文件名字
     * @param path 要获取的路径
     * @return 获取得到文件名字
     */
    public String getFileName( String path )
    {
        // Null or empty input gives an empty string; otherwise the last path segment is returned,
        // so "/a/b.txt" gives "b.txt".
        if(path == null || path.isEmpty() == true)
        {
            return "";
        }

        File file = new File(path);

        return file.getName();
    }

    /**
     * 创建目录
     * @param path 要创建的路径
     * @return [true 创建成功][false 创建失败]
     */
    public boolean mkDir( String path)
    {
        File file = new File(path);

        // mkdirs also creates missing parents and returns false when the directory already exists.
        return file.mkdirs();
    }

    /**
     * 判断是否为目录
     * @param path
     * @return
     */
    public boolean isDirectory( String path )
    {
        File file = new File(path);
        return file.isDirectory();
    }

    /**
     * 判断文件或夹是否存在
     * @param path
     * @return
     */
    public boolean isExists( String path )
    {
        File file = new File(path);
        return file.exists();
    }

    /**
     * 重命名
     * @param sourcePath
     * @param targetName
     * @return
     */
    public boolean rename( String sourcePath, String targetName )
    {
        if(TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetName))
            return false;
        File file = new File(sourcePath);
        // The new name is placed in the source's own parent directory, so "/a/b.txt" renamed to
        // "c.txt" becomes "/a/c.txt".
        String targetPath = file.getParent() + "/" + targetName;

        return file.renameTo(new File(targetPath));
    }

    /**
     * Sums every file below a directory, or measures a single file; any exception is logged and
     * reported as 0.
     */
    public long getFileSize( String path )
    {
        File file = new File(path);
        try
        {
            return file.isDirectory()?getFolderSize(file):getFileSize(file);
        }
        catch (Exception e)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("FileManagerTool", "getFileSize", this.getKey(), "1" , e.toString());
            return 0;
        }
    }

    /**
     * 获取文件大小
     * @param file
     * @return
     * @throws Exception
     */
    protected long getFileSize( File file ) throws Exception
    {
        long size = 0;

        if (file.exists())
        {
            // The size is what available() reports on a freshly opened stream; a missing file
            // yields 0.
            FileInputStream fis = new FileInputStream(file);
            try
            {
                size = fis.available();
            }
            finally
            {
                fis.close();
            }
        }

        return size;
    }

    /**
     * 获取文件夹大小
     * @param file
     * @return
     * @throws Exception
     */
    protected long getFolderSize( File file ) throws Exception
    {
        long size = 0;
        // Recurses into subdirectories, so "/d" holding a 10-byte file plus "/d/s" holding a
        // 5-byte file gives 15.
        File[] fileList = file.listFiles();

        for (int i = 0; i < fileList.length; i++)
        {
            if (fileList[i].isDirectory())
            {
                size = size + getFolderSize(fileList[i]);
            }
            else
            {
                size = size + getFileSize(fileList[i]);
            }
        }

        return size;
    }

    /**
     * 递归删除文件夹和文件
     * @param file
     */
    private void deleteChildFile( File file)
    {
        // Depth-first: children are deleted before their parent directory, and every delete result
        // is ignored.
        if(file.isDirectory())
        {
            File files[] = file.listFiles();

            if(files == null || files.length== 0)
            {
                file.delete();
                return;
            }

            for(File f : files)
            {
                deleteChildFile(f);
            }

            file.delete();
        }
        else
        {
            file.delete();
        }
    }

    /**
     * 移动
     * @return
     */
    public boolean move()
    {
        if (m_filePath == null || m_targetFilePath == null)
        {
            return false;
        }
        File file = new File(m_filePath);
        // renameTo moves the file to the full target path and returns false rather than throwing
        // when the move cannot be done.
        return file.renameTo(new File(m_targetFilePath));
    }

    /**
     * 复制文件
     * @return
     */
    public boolean copy()
    {
        FileTool ft = new FileTool();
        String sourceFile;
        String targetFile;

        sourceFile = m_filePath;
        targetFile = m_targetFilePath;

        if (sourceFile == null || targetFile == null)
        {
            return false;
        }

        // One FileTool is reused: read fills its byte buffer from the source, then only the path
        // changes, so write sends those bytes to the target and replaces any existing file.
        ft.setFilePath(sourceFile);
        if (ft.read() == false)
        {
            return false;
        }
        ft.setFilePath(targetFile);
        return ft.write();
    }

    /**
     * 复制文件夹 （包括文件夹与子文件夹）
     * @return
     */
    public boolean copyFolder()
    {
        String sourceFolder;
        String targetFolder;

        sourceFolder = m_filePath;
        targetFolder = m_targetFilePath;

        if (sourceFolder == null || targetFolder == null)
        {
            return false;
        }

        return copyFolder(sourceFolder, targetFolder);
    }


    /**
     * 复制文件夹 （包括文件夹与子文件夹）
     * @return
     */
    protected boolean copyFolder( String sourceFolder, String targetFolder )
    {
        boolean copyResult = false;

        if (sourceFolder == null || targetFolder == null)
        {
            return copyResult;
        }

        File sourceDir = new File(sourceFolder);

        // Returns false unless the source is an existing directory.
        if (sourceDir.isDirectory() == false)
        {
            return copyResult;
        }

        try
        {
            File targetDir = new File(targetFolder);

            // The target folder and its parents are created when missing, before anything is
            // copied into it.
            if (targetDir.exists() == false)
            {
                targetDir.mkdirs();
            }
            // Subfolders are copied first, each recursing through copyFolderEx back into
            // copyFolder, then the files directly inside this folder. Success is reported once
            // both loops finish, because their per-item results are not checked.
            copyChildFolder(sourceFolder, targetFolder);
            copyChildFile(sourceFolder, targetFolder);

            copyResult = true;
        }
        catch (Exception e)
        {
            LogManagement logUtil = (LogManagement)Factoray.getInstance().getTool( FrameKeyDefine.LogUtil );
            logUtil.LogPrintln("FileManagerTool", "copyFolder", this.getKey(), "1" , e.toString());
        }

        return copyResult;
    }
    /**
     * 复制文件夹里面的子文件夹
     * @param sourceFolder 源文件夹
     * @param targetFolder 目标文件夹
     * @return [成功][失败]
     */
    private boolean copyChildFolder( String sourceFolder, String targetFolder)
    {
        ListDirTool listDirTool = new ListDirTool();
        listDirTool.setDirPath(sourceFolder);

        // Each listed directory is copied as a child of targetFolder under its own name.
        ArrayList<String> dirList = listDirTool.getDirList();

        int dirListSize = dirList.size();
        for (int dir_index = 0; dir_index < dirListSize; dir_index++)
        {
            copyFolderEx(dirList.get(dir_index), targetFolder);
        }

        return true;
    }

    /**
     * 复制文件夹里面直属的文件
     * @param sourceFolder 源文件夹
     * @param targetFolder 目标文件夹
     * @return [成功][失败]
     */
    private boolean copyChildFile( String sourceFolder, String targetFolder)
    {
        ListDirTool listDirTool = new ListDirTool();
        listDirTool.setDirPath(sourceFolder);

        // The getDirList result is discarded; only getFileList supplies the paths copied below.
        listDirTool.getDirList();
        ArrayList<String> fileList = listDirTool.getFileList();

        int fileListSize = fileList.size();

        //计算sourceFolder的长度
        int sourceFolderLenght = sourceFolder.length();

        for (int dir_index = 0; dir_index < fileListSize; dir_index++)
        {
            String filePathAndFileName = fileList.get(dir_index);

            //只复制直接位于源文件夹下的文件
            int realPath = filePathAndFileName.substring(sourceFolderLenght).lastIndexOf("/");

            // With sourceFolder "/a", "/a/x.txt" leaves "/x.txt", whose last slash is at 0, so it
            // is copied. "/a/s/y.txt" leaves "/s/y.txt" with its last slash at 2 and is skipped,
            // since the subfolder copy handles it.
            if(realPath != 0)
            {
                continue ;
            }

            copyFileEx(filePathAndFileName, targetFolder);
        }

        return true;
    }
    /**
     * 复制文件
     * @param in 源文件
     * @param out 目标文件
     * @throws IOException
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException
    {
        // Streams through a 1,024-byte buffer until read returns -1; neither stream is closed
        // here.
        byte[] buffer = new byte[1024];
        int read;

        while ((read = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, read);
        }
    }

    protected boolean copyFolderEx (String folderPath, String targetFolder)
    {
        if (folderPath == null || targetFolder == null)
        {
            return false;
        }
        String targetFolderFull;
        FilePathTool filePathTool = new FilePathTool();
        filePathTool.setPath(folderPath);
        // "/src/photos" with targetFolder "/dst" becomes "/dst/photos", which is then copied
        // recursively.
        targetFolderFull = targetFolder + "/" + filePathTool.getFileName();

        return copyFolder(folderPath, targetFolderFull);
    }
    /**
     * Copies a single file to an explicit target path; directories and null paths return false.
     */
    protected boolean copyFile (String path, String targetFilePath)
    {
        FileTool ft = new FileTool();

        if (path == null || targetFilePath == null)
        {
            return false;
        }

        File file = new File(path);

        if (file.isDirectory() == true)
        {
            return false;
        }

        ft.setFilePath(path);
        if (ft.read() == false)
        {
            return false;
        }

        ft.setFilePath(targetFilePath);
        return ft.write();
    }

    protected boolean copyFileEx( String path, String targetFolder)
    {
        FileTool ft = new FileTool();
        if(path == null || targetFolder == null)
        {
            return false;
        }

        FilePathTool filePathTool = new FilePathTool();
        filePathTool.setPath(path);
        // The copy keeps the source's file name inside targetFolder, so "/a/x.txt" into "/b"
        // becomes "/b/x.txt".
        String targetPath = targetFolder + "/" + filePathTool.getFileName();

        File file = new File(path);
        if (file.isDirectory() == true)
        {
            return false;
        }

        ft.setFilePath(path);
        if (ft.read() == false)
        {
            return false;
        }

        ft.setFilePath(targetPath);
        // The read buffer and its length are handed back explicitly, so write takes the byte path
        // and writes exactly the bytes that were read.
        ft.setFileBytes( ft.getBuffer(), ft.getBufferLenght() );
        return ft.write();
    }
    /**
     * 设置sourceFile
     * @param sourceFile
     */
    public void setFilePath( String sourceFile)
    {
        this.m_filePath = sourceFile;
    }

    /**
     * 设置targetFile
     * @param targetFile
     */
    public void setTargetFilePath( String targetFile)
    {
        this.m_targetFilePath = targetFile;
    }


}
