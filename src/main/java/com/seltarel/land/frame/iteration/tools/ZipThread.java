/*
 * Runs one zip or unzip job on its own thread and reports the outcome to a ZipListener under the
 * job's id. run checks that the source exists, creates the target folder if needed, recreates an
 * empty output file when a save name is given, and then hands off to zip or unzip. Unzip writes
 * each entry under a name ending in ZIPING and renames it after copying, once both names resolve
 * inside the target folder. Zip packs a single file, or the files directly inside a folder, into
 * the output file. Listener calls come from this worker thread.
 */
package com.seltarel.land.frame.iteration.tools;

import android.text.TextUtils;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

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

/**
 * @类描述 处理zip包
 */
public class ZipThread extends Thread {

    /**
     * 操作方法
     */
    private Method method;
    /**
     * 本次操作的ID编号
     */
    private String id;
    /**
     * 待操作文件所在路径
     */
    private String filePath;
    /**
     * 存放路径
     */
    private String savePath;
    /**
     * 存放文件名,压缩时使用
     */
    private String saveName;
    /**
     * 结果监听
     */
    private ZipListener listener;

    /**
     * This suffix marks a file while it is being extracted. A file that still carries it was not
     * finished.
     */
    public static final String ZIPING = ".ziping";

    /**
     * Nothing runs until start() is called. The listener must be non-null, since every outcome
     * calls it.
     */
    public ZipThread(Method method, String id, String filePath, String savePath, String saveName, ZipListener listener) {
        this.id = id;
        this.filePath = filePath;
        this.savePath = savePath;
        this.saveName = saveName;
        this.method = method;
        this.listener = listener;
    }

    @Override
    public void run() {
        // This has no effect, because the thread was built without a Runnable.
        super.run();
        File file = new File(filePath);
        //检测文件是否存在
        if (!file.exists()) {
            listener.onFailure(id, "待处理文件不存在!文件地址:" + filePath);
            return;
        }
        //检测存放路径
        File pathFile = new File(savePath);
        if (!pathFile.exists()) {
            //尝试创建文件夹
            boolean mkdirs = pathFile.mkdirs();
            if (!mkdirs) {
                listener.onFailure(id,"无法创建存放文件夹!文件地址:" + pathFile.getPath());
                return;
            }
        }
        //保存文件处理
        File saveFile = null;
        // Only zip uses saveFile. For unzip, a non-empty saveName still leaves an empty file of
        // that name in the target folder.
        if (!TextUtils.isEmpty(saveName)) {
            //尝试创建响应文件
            saveFile = new File(pathFile, saveName);
            // The old file is deleted first, so that createNewFile, which returns false for an
            // existing file, succeeds and the output starts empty.
            saveFile.delete();
            try {
                if (!saveFile.createNewFile()) {
                    listener.onFailure(id,"无法创建存放文件!文件地址:" + pathFile.getPath());
                    return;
                }
            } catch (IOException e) {
                listener.onFailure(id, e.getLocalizedMessage());
                return;
            }
        }

        // Any method other than ZIP, including null, runs unzip.
        if (method == Method.ZIP) {
            // With no saveName, saveFile is null. Opening the output stream then throws, and zip
            // reports the failure through onFailure.
            zip(file, saveFile);
        } else {
            unzip(file, pathFile);
        }
    }

    private void unzip(File oldFile, File newPathFile) {
        InputStream input = null;
        OutputStream output = null;
        ZipFile zipFile = null;
        ZipInputStream zis = null;
        try {
            //源压缩文件
            zipFile = new ZipFile(oldFile);
            zis = new ZipInputStream(new FileInputStream(oldFile));
            ZipEntry nextEntry;
            while ((nextEntry = zis.getNextEntry()) != null) {
                File newFile = new File(newPathFile, nextEntry.getName() + ZIPING);
                // For example, entry "a/b.txt" under /data/out is written as
                // /data/out/a/b.txt.ziping and is then renamed to /data/out/a/b.txt.
                File targetFile = new File(newFile.getAbsolutePath().replace(ZIPING, ""));
                // Canonical paths resolve "..", so an entry such as "../x" falls outside the
                // folder. That stops the whole job with onFailure, and files already extracted
                // stay on disk.
                if (!isInsideDir(newPathFile, newFile) || !isInsideDir(newPathFile, targetFile)) {
                    listener.onFailure(id, "解压文件路径无效,文件名:" + nextEntry.getName());
                    return;
                }
                if (nextEntry.isDirectory()) {
                    targetFile.mkdirs();
                    continue;
                }
                // Parent folders are created here because an archive may list files without
                // separate directory entries.
                newFile.getParentFile().mkdirs();
                newFile.delete();
                if (newFile.exists() || newFile.createNewFile()) {
                    input = zipFile.getInputStream(nextEntry);
                    output = new FileOutputStream(newFile);
                    byte[] buffer = new byte[1024 * 4];
                    int len;
                    while ((len = input.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                    }
                    // The rename comes after the full copy, so a name without the suffix appears
                    // only for complete data.
                    newFile.renameTo(targetFile);
                    input.close();
                    output.close();
                } else {
                    listener.onFailure(id, "解压文件创建失败,文件名:"+newFile.getName());
                    return;
                }
            }
            // Fires once per archive.
            listener.onSuccess(id, savePath,filePath);
        } catch (Exception e) {
            ((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("ZipThread",
                    "unzip","2","1",e.toString());
            // An exception stops the job at the current entry and reports its message. Entries
            // extracted earlier remain on disk.
            listener.onFailure(id, e.getLocalizedMessage());
        } finally {
            //释放资源
            try {
                // input and output hold only the last entry's streams. When no file entry was
                // opened they are null, and the resulting error is logged rather than thrown.
                input.close();
            } catch (Exception e) {
                ((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("ZipThread",
                        "unzip","3","1",e.toString());
            }
            try {
                output.close();
            } catch (Exception e) {
                ((LogManagement) Factoray.getInstance().getTool(FrameKeyDefine.LogUtil)).LogPrintln("ZipThread",
                        "unzip","4","1",e.toString());
            }
            try {
                if (zis != null) {
                    zis.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Adding the separator stops a sibling such as /data/out2 from passing as inside /data/out.
     * The folder itself also fails, because its path lacks the trailing separator.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * 压缩文件
     *
     * @param oldFile 待压缩文件所在路径
     * @param newFile 待保存压缩包数据的文件
     */
    private void zip(File oldFile, File newFile) {
        if (oldFile.isDirectory()) {
            //如果指向的是文件夹则压缩整个文件夹
            zipDir(oldFile, newFile);
        } else {
            //直接压缩源文件
            try (FileInputStream inputStream = new FileInputStream(oldFile);
                 ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(newFile))) {
                //设置压缩包内文件入口
                zipOutputStream.putNextEntry(new ZipEntry(oldFile.getName()));
                // The copy moves one byte per read and write call, through an unbuffered stream.
                int ch;
                while ((ch = inputStream.read()) != -1) {
                    zipOutputStream.write(ch);
                }
            } catch (Exception e) {
                listener.onFailure(id, e.getLocalizedMessage());
                return;
            }
            // Success is reported only after the try block has closed both streams, so the archive
            // is complete by then.
            listener.onSuccess(id, savePath,filePath);
        }
    }

    /**
     * 压缩文件夹
     *
     * @param oldFile 待压缩文件夹
     * @param newFile 待保存压缩包数据的文件
     */
    private void zipDir(File oldFile, File newFile) {
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(newFile))) {
            // Lists direct children only. A child folder is skipped.
            File[] files = oldFile.listFiles();
            // listFiles returns null when the path is not a readable folder. An empty folder is
            // reported as a failure, but a folder holding only subfolders produces an archive with
            // no entries and reports success.
            if (files == null || files.length == 0) {
                listener.onFailure(id,"待压缩的文件夹为空或文件夹为空!");
                return;
            }
            //遍历加入文件
            for (File file : files) {
                if (file.isDirectory()) {
                    continue;
                }
                InputStream is = new FileInputStream(file);
                // Each entry is named folder/name, so "a.txt" is stored as "dir/a.txt".
                zipOutputStream.putNextEntry(new ZipEntry(oldFile.getName() + File.separator + file.getName()));
                int len;
                while ((len = is.read()) != -1) {
                    zipOutputStream.write(len);
                }
                is.close();
            }
            // This success call comes before try-with-resources closes the archive stream.
            listener.onSuccess(id, savePath, filePath);
        } catch (Exception e) {
            listener.onFailure(id, e.getLocalizedMessage());
        }

    }

    /**
     * 操作方法
     */
    public enum Method {
        /**
         * 压缩
         */
        ZIP,
        /**
         * 解压
         */
        UNZIP
    }

    /**
     * 操作结果监听器回调
     */
    public interface ZipListener {

        /**
         * 操作成功
         *
         * @param id       任务ID，用于识别该任务
         * @param savePath 存放结果路径
         * @param filePath 待操作文件所在路径
         */
        void onSuccess(String id, String savePath,String filePath);

        /**
         * 操作进度
         */
        void onProgress(String id, int max, int now);

        /**
         * 操作失败
         *
         * @param id      任务ID，用于识别该任务
         * @param message 失败信息
         */
        void onFailure(String id, String message);
    }

}
