/*
 * Worker thread that compresses a file or folder, or extracts an archive, and reports the result
 * through a listener on that same thread. run checks the source exists, creates the save folder,
 * and when saveName is given replaces any old file of that name with an empty one before picking
 * zip or unzip by method. Extraction writes each entry under a temporary name ending in the ZIPING
 * suffix and renames it once its bytes are copied. Compressing a folder adds only its direct
 * files, each under the folder's name.
 */
package com.frame.abs.frame.iteration.tools;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipThread extends Thread {

    /**
     * Suffix marking a file whose extraction has not finished.
     */
    public static final String ZIPING = ".ziping";

    public enum Method
    {
        ZIP,
        UNZIP
    }

    public interface ZipListener
    {
        void onSuccess(String id,String savePath,String filePath);
        void onProgress(String id,int current,int count);
        void onFailure(String id,String msg);
    }

    private String id;
    private String filePath;//待处理文件地址
    private String savePath;//解压:解压至该目录,压缩:压缩包存放目录
    private String saveName;
    private Method method;
    private ZipListener listener;

    /**
     * start runs the work on a new thread; the listener must be non-null, because every outcome
     * calls it directly.
     */
    public ZipThread(Method method,String id,String filePath,String savePath,String saveName,ZipListener listener)
    {
        this.id = id;
        this.filePath = filePath;
        this.savePath = savePath;
        this.saveName = saveName;
        this.method = method;
        this.listener = listener;
    }

    @Override
    public void run() {
        super.run();
        File file = new File(this.filePath);
        if (!file.exists())
        {
            this.listener.onFailure(this.id,"待处理文件不存在!文件地址:"+this.filePath);
            return;
        }

        File saveFile = new File(this.savePath);
        if (!saveFile.exists())
        {
            boolean createSuccess = saveFile.mkdirs();
            if (!createSuccess)
            {
                this.listener.onFailure(this.id,"无法创建存放文件夹!文件地址:"+saveFile.getPath());
                return;
            }
        }

        File zipFile = null;
        if (!TextUtils.isEmpty(this.saveName))
        {
            zipFile = new File(saveFile,this.saveName);
            // Deleting first lets createNewFile, which returns false when the file exists, succeed
            // on a reused name.
            zipFile.delete();
            try
            {
                boolean createSuccess = zipFile.createNewFile();
                if (!createSuccess)
                {
                    this.listener.onFailure(this.id,"无法创建存放文件!文件地址:"+saveFile.getPath());
                    return;
                }
            }
            catch (IOException e)
            {
                this.listener.onFailure(this.id,e.getLocalizedMessage());
                return;
            }
        }

        // Only zip uses the created file; unzip writes straight into the save folder.
        if (this.method == Method.ZIP)
        {
            this.zip(file,zipFile);
        }
        else
        {
            this.unzip(file,saveFile);
        }
    }

    private void unzip(File file,File saveFile)
    {
        ZipFile zipFile = null;
        ZipInputStream zin = null;
        ZipEntry entry = null;
        File outFile = null;
        InputStream in = null;
        OutputStream out = null;
        try
        {
            // ZipInputStream lists the entries in order, while ZipFile supplies each entry's bytes
            // by name.
            zipFile = new ZipFile(file);
            zin = new ZipInputStream(new FileInputStream(file));
            // The trailing separator stops a sibling like /data/out2 from passing a prefix check
            // against /data/out; an entry "../x" resolves to /data/x.ziping and fails.
            String saveDirPath = saveFile.getCanonicalPath() + File.separator;
            while ((entry = zin.getNextEntry()) != null)
            {
                outFile = new File(saveFile,entry.getName()+ZipThread.ZIPING);
                // Reject entries that would be written outside the target directory
                if (!outFile.getCanonicalPath().startsWith(saveDirPath))
                {
                    this.listener.onFailure(this.id,"解压文件路径非法,文件名:"+entry.getName());
                    // Breaking leaves entry non-null, so no success is reported and files already
                    // extracted stay on disk.
                    break;
                }
                if (entry.isDirectory())
                {
                    // Folder entries are created under their real name, with no temporary suffix.
                    new File(saveFile,entry.getName()).mkdirs();
                    continue;
                }
                outFile.getParentFile().mkdirs();
                // Removes a temporary file left by an earlier run so a fresh one is created.
                outFile.delete();
                if (!outFile.exists())
                {
                    boolean createSuccess = outFile.createNewFile();
                    if (!createSuccess)
                    {
                        this.listener.onFailure(this.id,"解压文件创建失败,文件名:"+outFile.getName());
                        break;
                    }
                }
                in = zipFile.getInputStream(entry);
                out = new FileOutputStream(outFile);
                int temp = 0;
                byte[] by = new byte[1024*4];
                while ((temp = in.read(by))!= -1)
                {
                    out.write(by, 0, temp);
                }
                // replace removes every occurrence of the suffix in the absolute path; the rename
                // result is not checked.
                outFile.renameTo(new File(outFile.getAbsolutePath().replace(ZipThread.ZIPING,"")));
                in.close();
                out.close();
            }
            // entry is null only when the loop read past the last entry, which means every entry
            // was handled.
            if (entry == null)
            {
                this.listener.onSuccess(this.id,this.savePath,this.filePath);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.listener.onFailure(this.id,e.getLocalizedMessage());
        }
        finally
        {
            try
            {
                in.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                out.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if (zin != null) zin.close();
                if (zipFile != null) zipFile.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void zip(File file,File saveZipFile)
    {
        if (file.isDirectory())
        {
            zipDir(file,saveZipFile);
        }
        else
        {
            try(FileInputStream fileInputStream = new FileInputStream(file);
                ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(saveZipFile))
            )
            {
                // The archive holds one entry named after the file; bytes are copied one at a time
                // and the streams close before success is reported.
                zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
                int temp = 0;
                while ((temp = fileInputStream.read())!= -1)
                {
                    zipOutputStream.write(temp);
                }
            }
            catch (Exception e)
            {
                this.listener.onFailure(this.id,e.getLocalizedMessage());
                return;
            }
            this.listener.onSuccess(this.id,this.savePath,this.filePath);
        }
    }

    private void zipDir(File file,File saveZipFile)
    {
        try(ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(saveZipFile))
        )
        {
            InputStream input = null;
            // listFiles gives null when the path cannot be listed. Only direct files are added;
            // a subfolder is skipped.
            File[] files = file.listFiles();
            if (files == null || files.length == 0)
            {
                this.listener.onFailure(this.id,"待压缩的文件夹为空或文件夹为空!");
                return;
            }
            for (File f : files) {
                if (f.isDirectory()) {
                    continue;
                }
                input = new FileInputStream(f);
                // Prefixing the folder name makes the archive extract into a folder of the same
                // name.
                zipOutputStream.putNextEntry(new ZipEntry(file.getName() + File.separator + f.getName()));
                int temp = 0;
                while ((temp = input.read()) != -1) {
                    zipOutputStream.write(temp);
                }
                input.close();
            }
            this.listener.onSuccess(this.id,this.savePath,this.filePath);
        }
        catch (Exception e)
        {
            this.listener.onFailure(this.id,e.getLocalizedMessage());
        }
    }
}
