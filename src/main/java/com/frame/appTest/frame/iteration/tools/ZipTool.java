/*
 * Compresses and extracts data between files, folders and byte arrays. Files and folders become
 * zip archives through ZipOutputStream, archives are extracted into a folder through ZipFile and
 * ZipInputStream, and byte arrays are packed and unpacked in memory with GZIP streams. Each public
 * method records its paths, buffers and lengths in the instance fields, and the getters report the
 * result of the most recent call. Conversions between buffers and files pass through fixed
 * temporary files under the temp folder that EnvironmentTool reports. Extraction skips entries
 * that resolve outside the target folder, and it retries with GBK-decoded entry names when the
 * default decoding fails.
 */
package com.frame.appTest.frame.iteration.tools;

import android.text.TextUtils;

import com.frame.appTest.frame.base.Factoray;
import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.FrameKeyDefine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipTool extends ToolsObjectBase {

    /**
     * Suffix added to each extracted file while its bytes are copied; the rename after the copy
     * loop removes it, so the final name is used only after the whole entry has been written.
     */
    public static final String ZIPING = ".ziping";


    /**
     * The buffer and path fields hold the inputs and outputs of the last call, so a single
     * instance serves one operation at a time. The length fields sit beside the buffers, and the
     * setters store the given length without checking it against the array.
     */
    protected byte[] m_szZipBuffer = null;
    protected byte[] m_szUnzipBuffer = null;
    protected int m_iZipBufferLenght = 0;
    protected int m_iUnzipBufferLenght = 0;
    protected String m_szZipFilePath = null;
    protected String m_szUnzipFilePath = null;

    //监听回调
    public interface ZipListener{
        void onSuccess(String id, String zipPath, String unzipPath);
        void onFailure(String id, String errorMessage);
        void onProgress(String id, int currentFile, int totalFiles);
    }

    private ZipListener m_pListener;

    public byte[] getZipBuffer() {
        return m_szZipBuffer;
    }

    public byte[] getUnzipBuffer() {
        return m_szUnzipBuffer;
    }

    public String getZipFilePath(){
        return m_szZipFilePath;
    }

    public String getUnzipFilePath(){
        return m_szUnzipFilePath;
    }

    public int getZipBufferLenght()
    {
        return m_iZipBufferLenght;
    }

    public int getUnzipBufferLenght()
    {
        return m_iUnzipBufferLenght;
    }

    public void setZipBuffer(byte[] szBuffer, int iLenght){
        m_szZipBuffer = szBuffer;
        m_iZipBufferLenght = iLenght;
    }

    public void setUnzipBuffer(byte[] szBuffer, int iLenght){
        m_szUnzipBuffer = szBuffer;
        m_iUnzipBufferLenght = iLenght;
    }

    public void setZipFilePath(String szFilePath){
        m_szZipFilePath = szFilePath;
    }

    public void setUnzipFilePath(String szFilePath){
        m_szUnzipFilePath = szFilePath;
    }

    public void setListener(ZipListener listener){
        m_pListener = listener;
    }

    /**
     * Zips to the fixed file "dddTempZip.zip", which is appended to the temp folder path with no
     * added separator. readZipFile then loads that file into m_szZipBuffer and deletes it, so the
     * zip path field ends up naming a file that no longer exists.
     */
    public boolean zipFileToBuffer(String szUnzipFilePath){
        m_szUnzipFilePath = szUnzipFilePath;

        String szTempFilePath = EnvironmentTool.getInstance().getTempDir() + "dddTempZip.zip";

        if(!zipFileToFile(szUnzipFilePath, szTempFilePath))
            return false;

        m_szZipFilePath = szTempFilePath;
        readZipFile();

        return true;
    }

    /**
     * Source paths that don't exist return false before any field changes. The zip path is
     * recorded before the folder checks, so it stays set even when a later step fails.
     */
    public boolean zipFileToFile(String szUnzipFilePath, String szZipFilePath){
    	File unzipFile = new File(szUnzipFilePath);
        if(unzipFile.exists() == false)
            return false;

        m_szZipFilePath = szZipFilePath;
        String szFilePath = getFileFolder(szZipFilePath);

        File dirFile = new File(szFilePath);
        if(dirFile.exists() == false)
        {
            if(!dirFile.mkdirs())
                return false;
        }

        File zipFile = null;

        String szFileName = getFileName(szZipFilePath);
        // An existing archive at the target is deleted and replaced by a new empty file. An empty
        // file name leaves zipFile null, and zip then fails while opening its output and returns
        // false.
        if(!TextUtils.isEmpty(szFileName))
        {
            zipFile = new File(dirFile, szFileName);
            zipFile.delete();
            try {
                if(!zipFile.createNewFile())
                    return false;
            } catch (IOException e) {
            	SystemTool.LogException(e);	
                return false;
            }
        }

        return zip(unzipFile, zipFile);
    }

    /**
     * iLenght is ignored and the whole array is gzipped. A null or zero-length array yields a null
     * buffer, length 0 and false.
     */
    public boolean zipBufferToBuffer(byte[] szBuffer, int iLenght){
        m_szZipBuffer = zipBuffer(szBuffer);
        if (m_szZipBuffer == null) {
            m_iZipBufferLenght = 0;
            return false;
        }
        m_iZipBufferLenght = m_szZipBuffer.length;
        return true;
    }

    /**
     * Writes through writeZipFile, whose own result is ignored, so true means only that
     * compression succeeded.
     */
    public boolean zipBufferToFile(byte[] szBuffer, int iLenght, String szZipFilePath){

        if(!zipBufferToBuffer(szBuffer, iLenght))
            return false;

        m_szZipFilePath = szZipFilePath;
        writeZipFile();
        return true;
    }

    /**
     * Extracts into the folder "/unzipTemp" under the temp folder and records that folder as the
     * unzip path. m_szUnzipBuffer is left unchanged, so callers read the result from
     * getUnzipFilePath.
     */
    public boolean unzipFileToBuffer(String szZipFilePath){
        m_szZipFilePath = szZipFilePath;
        String szTempFilePath = EnvironmentTool.getInstance().getTempDir() + "/unzipTemp";

        if(!unzipFileToFile(szZipFilePath, szTempFilePath))
            return false;

        m_szUnzipFilePath = szTempFilePath;

        return true;
    }

    /**
     * The target folder is created when it is missing, and unzip or its GBK retry decides the
     * result.
     */
    public boolean unzipFileToFile(String szZipFilePath, String szUnzipFilePath){

        File zipFile = new File(szZipFilePath);
        if(zipFile.exists() == false)
            return false;

        m_szUnzipFilePath = szUnzipFilePath;

        File dirFile = new File(m_szUnzipFilePath);
        if(dirFile.exists() == false)
        {
            if(!dirFile.mkdirs())
                return false;
        }

        return unzip(zipFile, dirFile);
    }

    /**
     * Unpacks GZIP data, not a zip archive, and ignores iLenght. A null, empty or corrupt input
     * leaves a null buffer, length 0 and false.
     */
    public boolean unzipBufferToBuffer(byte[] szBuffer, int iLenght){

        m_szUnzipBuffer = unzipBuffer(szBuffer);
        if (m_szUnzipBuffer == null) {
            m_iUnzipBufferLenght = 0;
            return false;
        }
        m_iUnzipBufferLenght = m_szUnzipBuffer.length;

        return true;
    }

    /**
     * Unlike unzipBufferToBuffer, this treats the bytes as a zip archive. Only the first iLenght
     * bytes go to the fixed temp file "dddTempunZip.zip", which is deleted whether or not
     * extraction succeeded.
     */
    public boolean unzipBufferToFile(byte[] szBuffer, int iLenght, String szUnzipFilePath){
        String szTempFilePath = EnvironmentTool.getInstance().getTempDir() + "dddTempunZip.zip";
        FileTool fileTool = new FileTool();
        fileTool.setFilePath(szTempFilePath);
        fileTool.setFileBytes(szBuffer, iLenght);
        fileTool.write();

        boolean bRet = unzipFileToFile(szTempFilePath, szUnzipFilePath);

        FileManagerTool fileMgrTool = new FileManagerTool();
        fileMgrTool.setFilePath(szTempFilePath);
        fileMgrTool.delete();

        return bRet;
    }

    protected String getFileName(String szFilePath)
    {
        FilePathTool pPathTool = new FilePathTool();
        pPathTool.setPath(szFilePath);
        return pPathTool.getFileName();
    }

    protected String getFileFolder(String szFilePath)
    {
        FilePathTool pPathTool = new FilePathTool();
        pPathTool.setPath(szFilePath);
        return pPathTool.getDir();
    }

    /**
     * Reads the file at m_szZipFilePath into the zip buffer and then deletes that file. Only
     * zipFileToBuffer uses it, on its temp archive, and it returns true without checking the read.
     */
    protected boolean readZipFile()
    {
	    FileTool fileTool = new FileTool();
	    fileTool.setFilePath(m_szZipFilePath);
	    fileTool.read();
	    m_szZipBuffer = fileTool.getBuffer();
	    m_iZipBufferLenght = m_szZipBuffer.length;
	    
	    FileManagerTool fileMgrTool = new FileManagerTool();
	    fileMgrTool.setFilePath(m_szZipFilePath);
	    fileMgrTool.delete();
	    
	    return true;
    }
    
    /**
     * Fills the unzip buffer from m_szUnzipFilePath and keeps the file, unlike readZipFile.
     */
    protected boolean readUnzipFile()
    {
	    FileTool fileTool = new FileTool();
	    fileTool.setFilePath(m_szUnzipFilePath);
	    fileTool.read();
	    m_szUnzipBuffer = fileTool.getBuffer();
	    m_iUnzipBufferLenght = m_szUnzipBuffer.length;
	    return true;
    }
    
    /**
     * Writes the whole array using m_szZipBuffer.length, not m_iZipBufferLenght, so a shorter
     * length passed to setZipBuffer has no effect here.
     */
    protected boolean writeZipFile()
    {
	    FileTool fileTool = new FileTool();
	    fileTool.setFilePath(m_szZipFilePath);
	    fileTool.setFileBytes(m_szZipBuffer, m_szZipBuffer.length);
	    fileTool.write();
	    return true;
    }
    
    protected boolean writeUnzipFile()
    {
	    FileTool fileTool = new FileTool();
	    fileTool.setFilePath(m_szUnzipFilePath);
	    fileTool.setFileBytes(m_szUnzipBuffer, m_szUnzipBuffer.length);
	    fileTool.write();
	    return true;
    }
    
    /**
     * Returns null for null or empty input and on any exception, which is swallowed without
     * logging.
     */
    protected byte[] zipBuffer(byte[] buffer_data) {
        byte[] buffer = null;
        if(buffer_data == null || buffer_data.length == 0)
            return buffer;

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(buffer_data);
            // close() finishes the GZIP stream and writes its trailer, so toByteArray must come
            // after it or the data would be truncated.
            gzip.close();
            buffer = out.toByteArray();
        } catch (Exception e) {
        }
        return buffer;
    }

    /**
     * Inflates in 256-byte chunks until read returns -1. On an exception the partly filled output
     * is discarded and null is returned after logging.
     */
    protected byte[] unzipBuffer(byte[] buffer_data) {
        byte[] buffer = null;
        if(buffer_data == null || buffer_data.length == 0)
            return buffer;

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            ByteArrayInputStream byte_in = new ByteArrayInputStream(buffer_data);
            GZIPInputStream gzipInputStream = new GZIPInputStream(byte_in);
            byte[] temp = new byte[256]; // 搬运缓冲区
            int num;
            while ((num = gzipInputStream.read(temp)) >= 0) {
                out.write(temp, 0, num);
            }
            buffer = out.toByteArray();
        } catch (Exception e) {
    		LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
    		logTool.LogPrintln("ZipTool", "unzipBuffer", "4", "1", e.toString());
        }
        return buffer;
    }

    /**
     * Opens the archive twice: ZipInputStream walks the entries in stream order, and ZipFile
     * supplies each entry's contents. The result is true whenever the walk ends normally, even if
     * single entries were skipped or failed.
     */
    private boolean unzip(File zfile, File outfile) {
        ZipFile zFile = null;
		InputStream inputStream = null;
		OutputStream outputStream = null;
		ZipInputStream zipInputStream = null;
		try {
			zFile = new ZipFile(zfile);
			//从文件构造ZipInputStream
			zipInputStream = new ZipInputStream(new FileInputStream(zfile));
			ZipEntry tempEntry;
			// An entry that fails inside this try is logged and skipped, and the loop goes on with
			// the next one. Missing parent folders under outfile are created first.
			while ((tempEntry = zipInputStream.getNextEntry()) != null) {
				try{
					// Skips entries whose name resolves outside outfile. For example, "../a.txt"
					// extracted into /data/out resolves to /data/a.txt and is rejected.
					if (!isInsideFolder(outfile, new File(outfile, tempEntry.getName()))) {
						continue;
					}
					if (tempEntry.isDirectory()) {
						new File(outfile, tempEntry.getName()).mkdirs();
						continue;
					}
					File f = new File(outfile, tempEntry.getName() + ZIPING);
					f.getParentFile().mkdirs();
					f.delete();
					// If the delete fails, the old file still exists, creation is skipped, and
					// FileOutputStream truncates it instead.
					if (!f.exists()) {
						if (!f.createNewFile()) {
							continue;
						}
					}
				
					inputStream = zFile.getInputStream(tempEntry);
					outputStream = new FileOutputStream(f);
				
					int length;
				
					byte[] buffer = new byte[4096];
					while ((length = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, length);
					}

					String szTempName = f.getAbsolutePath();
					szTempName = szTempName.replace(ZIPING, "");

					// The rename target is the absolute path with every ".ziping" removed;
					// renameTo's result is not checked.
					f.renameTo(new File(szTempName));

					inputStream.close();
					outputStream.close();
				} catch (Exception e) 
				{
					LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
					logTool.LogPrintln("ZipTool", "unzip", "4", "1", e.toString());
				}
			}
		} catch (Exception e) {
			LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			logTool.LogPrintln("ZipTool", "unzip", "3", "1", e.toString());
			// A name-decoding failure comes from getNextEntry in the loop condition, outside the
			// per-entry try, so it lands here. Only this exact exception text leads to a full
			// retry with GBK names; entries already written are extracted again.
			if(e.toString().equals("java.lang.IllegalArgumentException: MALFORMED[1]"))
			{
				return unzipGBK(zfile, outfile);
			}
			return false;
		} finally {
			try {
				inputStream.close();
			} catch (Exception e)
			{
				LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
				logTool.LogPrintln("ZipTool", "unzip", "2", "1", e.toString());
			}
			try {
				outputStream.close();
			} catch (Exception e)
			{
				LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
				logTool.LogPrintln("ZipTool", "unzip", "1", "1", e.toString());
			}
			try {
				if (zipInputStream != null)
					zipInputStream.close();
			} catch (IOException e) {
				SystemTool.LogException(e);
			}
			try {
				if (zFile != null)
					zFile.close();
			} catch (IOException e) {
				SystemTool.LogException(e);
			}
		}
        return true;
    }

    /**
     * Mirrors unzip but decodes entry names as GBK in both ZipFile and ZipInputStream. No further
     * fallback exists, so an outer failure here returns false.
     */
    private boolean unzipGBK(File zfile, File outfile) {
        ZipFile zFile = null;
		InputStream inputStream = null;
		OutputStream outputStream = null;
		ZipInputStream zipInputStream = null;
		try {
			zFile = new ZipFile(zfile, Charset.forName("GBK"));
			//从文件构造ZipInputStream
			zipInputStream = new ZipInputStream(new FileInputStream(zfile), Charset.forName("GBK"));
			ZipEntry tempEntry;
			while ((tempEntry = zipInputStream.getNextEntry()) != null) {
				try{
					// Applies the same containment rule as unzip, so GBK-decoded names can't place
					// files outside outfile either.
					if (!isInsideFolder(outfile, new File(outfile, tempEntry.getName()))) {
						continue;
					}
					if (tempEntry.isDirectory()) {
						new File(outfile, tempEntry.getName()).mkdirs();
						continue;
					}
					// Same temporary-suffix scheme as unzip: bytes go to name+".ziping", and the
					// file is renamed once the copy finishes.
					File f = new File(outfile, tempEntry.getName() + ZIPING);
					f.getParentFile().mkdirs();
					f.delete();
					if (!f.exists()) {
						if (!f.createNewFile()) {
							continue;
						}
					}
				
					inputStream = zFile.getInputStream(tempEntry);
					outputStream = new FileOutputStream(f);
				
					int length;
				
					byte[] buffer = new byte[4096];
					while ((length = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, length);
					}

					String szTempName = f.getAbsolutePath();
					szTempName = szTempName.replace(ZIPING, "");

					f.renameTo(new File(szTempName));

					inputStream.close();
					outputStream.close();
				} catch (Exception e) 
				{
					LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
					logTool.LogPrintln("ZipTool", "unzipGBK", "1", "1", e.toString());
				}
			}
		} catch (Exception e) {
			LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
			logTool.LogPrintln("ZipTool", "unzipGBK", "2", "1", e.toString());
			if(e.toString().equals("java.lang.IllegalArgumentException: MALFORMED[1]"))
			{
			}
			return false;
		} finally {
			try {
				inputStream.close();
			} catch (Exception e)
			{
				LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
				logTool.LogPrintln("ZipTool", "unzipGBK", "3", "1", e.toString());
			}
			try {
				outputStream.close();
			} catch (Exception e)
			{
				LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
				logTool.LogPrintln("ZipTool", "unzipGBK", "4", "1", e.toString());
			}
			try {
				if (zipInputStream != null)
					zipInputStream.close();
			} catch (IOException e) {
				SystemTool.LogException(e);
			}
			try {
				if (zFile != null)
					zFile.close();
			} catch (IOException e) {
				SystemTool.LogException(e);
			}
		}
        return true;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The added trailing
     * separator keeps a sibling such as /data/outside from matching /data/out. An entry that
     * resolves to the folder itself, such as "./", also fails the test. An IOException here is
     * logged as a failure of that entry only.
     */
    private boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * A single file becomes a one-entry archive named only by the file's name, with no folder
     * part. Each loop step reads and writes one byte, and "length" holds that byte value, not a
     * count.
     */
    private boolean zip(File zfile, File outfile) {
        if (zfile.isDirectory()) {
            return zipDir(zfile, outfile);
        }
        // try-with-resources closes the ZipOutputStream, which finishes the archive's central
        // directory; without that close the archive would be incomplete.
        try (FileInputStream fileInputStream = new FileInputStream(zfile);
             ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(outfile))){
            int length;
            zipOutputStream.putNextEntry(new ZipEntry(zfile.getName()));
            while ((length = fileInputStream.read()) != -1) {
                zipOutputStream.write(length);
            }
        } catch (Exception e) {
		    LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
		    logTool.LogPrintln("ZipTool", "zip", "2", "1", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Only the direct files of zfile are added, each under "<folder name><separator><child
     * name>"; a subfolder is skipped. A file that cannot be opened ends the whole archive with
     * false.
     */
    private boolean zipDir(File zfile, File outfile) {
        try (ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(outfile))) {
            int length;
            File[] files = zfile.listFiles();
            // The output file has already been opened, and so created or truncated, before an
            // empty or unreadable folder returns false.
            if (files == null || files.length == 0) {
                return false;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    continue;
                }
                InputStream inputStream = new FileInputStream(file);
                // The entry name joins the folder name and file name with the platform separator.
                zipOutputStream.putNextEntry(new ZipEntry(zfile.getName() + File.separator + file.getName()));
                while ((length = inputStream.read()) != -1) {
                    zipOutputStream.write(length);
                }
                inputStream.close();
            }
        } catch (Exception e) {
		    LogManagement logTool = (LogManagement)Factoray.getInstance().getTool(FrameKeyDefine.LogUtil);
		    logTool.LogPrintln("ZipTool", "zipDir", "2", "1", e.toString());
            return false;
        }
        return true;
    }

}
