/*
 * Runs one zip or unzip job on its own thread and reports the result to a ZipListener from that
 * thread. run checks that the source exists, creates the save folder if needed and, when saveName
 * is given, recreates that file empty before handing off to zip or unzip. Zipping writes a single
 * file as one entry, or the files directly inside a folder. Unzipping extracts every entry under
 * the save folder, writing each to a temporary ".ziping" file that takes its entry name once its
 * bytes are written. Results are reported through onSuccess or onFailure.
 */
package com.frame.appTest.frame.iteration.tools;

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

public class ZipThread extends Thread
{
    /**
     * Added to each file while it is being extracted, so a partly written file does not carry its
     * final name.
     */
    public static final String ZIPING = ".ziping";//临时文件后缀
    public enum Method
    {
        ZIP,UNZIP
    }
    /**
     * Callbacks run on this worker thread, not on the thread that started it.
     */
    public interface ZipListener
    {
        public void onSuccess(String id,String savePath,String fileName);
        public void onFailure(String id,String error);
        public void onProgress(String id,int done,int total);
    }
    private String id;//文件Id
    private String filePath;//待处理的文件路径
    private String savePath;//保存路径
    private String saveName;//需要保存的文件名称,含后缀名（用于压缩时生成）
    private ZipListener listener;
    private Method method;//解压缩或者压缩
    /**
     * listener is called without a null check on every path, so it must be supplied.
     */
    public ZipThread(Method method,String id,String filePath, String savePath, String saveName,ZipListener listener)
    {
        this.id = id;
        this.filePath = filePath;
        this.savePath = savePath;
        this.saveName = saveName;
        this.method = method;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        super.run();
        // new File throws on a null path, so filePath and savePath must not be null.
        File resourceFile = new File(filePath);
        if(!resourceFile.exists())//待处理文件不存在
        {
            listener.onFailure(id,"待处理文件不存在!文件地址:"+filePath);
            return;
        }
        File saveFolder = new File(savePath);
        if(!saveFolder.exists())//保存文件夹不存在,就生成文件夹
        {
            // mkdirs also creates missing parent folders; false here means the folder could still
            // not be made.
            boolean flag = saveFolder.mkdirs();
            if(!flag)
            {
                listener.onFailure(id,"无法创建存放文件夹!文件地址:"+saveFolder.getPath());
                return;
            }
        }
        File saveFile = null;
        // Without a saveName, saveFile stays null and only the folder is used, which is all unzip
        // needs.
        if(!TextUtils.isEmpty(saveName))//保存文件
        {
            saveFile = new File(saveFolder,saveName);
            // Deleting first lets createNewFile succeed when a file of that name already exists,
            // so an older archive is replaced.
            saveFile.delete();//先删除生成压缩文件
            try
            {
                boolean flag = saveFile.createNewFile();//生成压缩文件
                if(!flag)
                {
                    listener.onFailure(id,"无法创建存放文件!文件地址:"+saveFolder.getPath());
                    return;
                }
            }
            catch (IOException e)
            {
                SystemTool.LogException(e);
                listener.onFailure(id, e.getLocalizedMessage());
                return;
            }
        }//否则后面根据传入的存放路径进行处理

        if(method == Method.ZIP)
        {
            zip(resourceFile,saveFile);
        }
        else
        {
            // Any method other than ZIP is treated as unzip.
            unzip(resourceFile,saveFolder);
        }
    }

    private void unzip(File zipFile,File saveFolderPath)
    {
        InputStream in = null;
        OutputStream out = null;
        ZipFile myZipFile = null;
        ZipInputStream zipInputStream = null;
        try
        {
            // Entries are listed through the stream but their data is read through ZipFile, so
            // both must stay open until the loop ends.
            myZipFile = new ZipFile(zipFile);
            zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
            String folderPath = saveFolderPath.getCanonicalPath();
            // Ending the prefix with a separator stops a sibling such as "/out2" from passing the
            // check for "/out".
            String folderPrefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
            ZipEntry entry ;
            while((entry=zipInputStream.getNextEntry() )!=null)
            {
                // Canonical paths resolve ".." and links. Under "/out", an entry named "../x"
                // becomes "/x" and fails the prefix test, which stops the whole extraction and
                // leaves earlier files in place.
                String entryPath = new File(saveFolderPath,entry.getName()).getCanonicalPath();
                if(!entryPath.startsWith(folderPrefix))
                {
                    listener.onFailure(id,"解压文件路径超出存放文件夹,文件名:"+entry.getName());
                    return;
                }
                if(entry.isDirectory())
                {
                    new File(entryPath).mkdirs();
                    continue;
                }
                File unzipFile = new File(saveFolderPath,entry.getName()+ZIPING);
                unzipFile.getParentFile().mkdirs();
                // Removes a temporary file left from an earlier run so createNewFile can succeed.
                unzipFile.delete();//文件先删除
                if(!unzipFile.exists())
                {
                    boolean flag = unzipFile.createNewFile();
                    if(!flag)
                    {
                        listener.onFailure(id,"解压文件创建失败,文件名:"+unzipFile.getName());
                        return;
                    }
                }
                in = myZipFile.getInputStream(entry);
                out = new FileOutputStream(unzipFile);
                int counts = -1;
                byte[] buffer = new byte[4096];
                while((counts=in.read(buffer)) != -1)
                {
                    out.write(buffer,0,counts);
                }
                // Gives the file its entry name once all its bytes are written.
                unzipFile.renameTo(new File(unzipFile.getAbsolutePath().replace(ZIPING,"")));
                in.close();
                out.close();
            }
            // Fires once per archive.
            listener.onSuccess(id,savePath,filePath);
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            listener.onFailure(id, e.getLocalizedMessage());
        }
        finally
        {
            // Each close sits in its own try, so one failing close does not skip the others.
            try
            {
                in.close();
            }
            catch (Exception e)
            {
                SystemTool.LogException(e);
            }
            try
            {
                out.close();
            }
            catch (Exception e)
            {
                SystemTool.LogException(e);
            }
            try
            {
                if(zipInputStream != null)
                    zipInputStream.close();
                if(myZipFile != null)
                    myZipFile.close();
            }
            catch (Exception e)
            {
                SystemTool.LogException(e);
            }
        }

    }

    private void zip(File resourceFile,File saveFile)
    {
        if(resourceFile.isDirectory())
        {
            zipDir(resourceFile,saveFile);
        }
        else
        {
            // A single file becomes one entry named after the file alone, with no folder part.
            try(FileInputStream in = new FileInputStream(resourceFile);//要压缩的文件
                ZipOutputStream zipInputStream = new ZipOutputStream(new FileOutputStream(saveFile));//目标文件
            )
            {
                ZipEntry zipEntry = new ZipEntry(resourceFile.getName());//生成包含文件名的对象
                zipInputStream.putNextEntry(zipEntry);//压入
                int length;
                // Copies one byte per read call until the end of the file.
                while((length=in.read()) !=-1 )
                {
                    zipInputStream.write(length);
                }
            }
            catch (Exception e)
            {
                SystemTool.LogException(e);
                listener.onFailure(id, e.getLocalizedMessage());
                return;
            }
            // Runs after the try block has closed both streams, so the archive is complete when
            // the listener hears of it.
            listener.onSuccess(id,savePath,filePath);
        }
    }

    private void zipDir(File resourceFile,File saveFile)
    {
        try(ZipOutputStream zipInputStream = new ZipOutputStream(new FileOutputStream(saveFile)))
        {
            // Only the files directly inside the folder are added.
            File[] files = resourceFile.listFiles();
            // listFiles returns null when the path cannot be listed, which is reported the same
            // way as an empty folder.
            if(files == null || files.length == 0)//文件夹为空
            {
                listener.onFailure(id,"待压缩的文件夹为空或文件夹为空!");
            }
            else
            {
                InputStream in ;
                for(File file:files)
                {
                    if(file.isDirectory())
                    {
                        continue;
                    }
                    in= new FileInputStream(file);
                    // The entry name is the folder name and the file name, e.g. "dir/a.txt".
                    ZipEntry zipEntry = new ZipEntry(resourceFile.getName()+File.separator+file.getName());//生成包含文件名的对象
                    zipInputStream.putNextEntry(zipEntry);//压入
                    int length;
                    while((length=in.read()) !=-1)
                    {
                        zipInputStream.write(length);
                    }
                    in.close();
                }
                listener.onSuccess(id,savePath,filePath);
            }
        }
        catch (Exception e)
        {
            SystemTool.LogException(e);
            listener.onFailure(id, e.getLocalizedMessage());
        }
    }
}
