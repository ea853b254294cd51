/*
 * Packs a file, or the files directly inside a folder, into a zip archive and extracts zip
 * archives into a directory; it also gzip-compresses and decompresses byte arrays in memory. Each
 * public call stores its inputs and results in the protected buffer, length and path fields, so
 * the getters report the latest operation. Several variants go through a fixed-name temporary file
 * or folder under EnvironmentTool's temp directory. The private zip, zipDir and unzip methods do
 * the archive work with java.util.zip streams.
 */
package com.frame.abs.frame.iteration.tools;

import android.text.TextUtils;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipTool extends ToolsObjectBase
{
	private ZipListener m_pListener;
	/**
	 * Suffix added to each extracted file's name while its bytes are being written. unzip renames
	 * the file to drop it once the copy finishes.
	 */
	public static final String ZIPING = ".ziping";
	
	public static interface ZipListener
	{
		 public void onSuccess(String szSourcePath,String szZipPath, String szSavePath); // 解压成功回调
		 public void onFailure(String szFilePath, String szErrorMsg);              // 解压失败回调
		 public void onProgress(String szFilePath, final int progress,int totalFile);    // 解压进度回调
	}
	
	/**
	 * 构造函数
	 * */
	public ZipTool()
	{
		m_szZipBuffer = null;
		m_szUnzipBuffer = null;
		m_iZipBufferLenght = 0;
		m_iUnzipBufferLenght = 0;
		m_szZipFilePath = null;
		m_szUnzipFilePath = null;
	}
	// buffer字符流
	protected byte[]			m_szZipBuffer;	
	protected byte[]			m_szUnzipBuffer;
	/**
	 * The setters store the caller's iSize as given, while the compress and extract methods take
	 * the length from the result array.
	 */
	protected int 				m_iZipBufferLenght;
	protected int 				m_iUnzipBufferLenght;
	protected String  			m_szZipFilePath;
	protected String			m_szUnzipFilePath;
	/**
	 * 获取Zip字节Buffer数据
	 * @return byte[]
	 */
	public byte[] getZipBuffer()
	{
		return m_szZipBuffer;
	}
	/**
	 * 获取Unzip字节Buffer数据
	 * @return byte[]
	 */
	public byte[] getUnzipBuffer()
	{
		return m_szUnzipBuffer;
	}
	/**
	 * 获取Zip文件路径
	 * @return String
	 */
	public String getZipFilePath()
	{
		return m_szZipFilePath;
	}
	/**
	 * 获取卸Zip文件路径
	 * @return String
	 */
	public String getUnzipFilePath()
	{
		return m_szUnzipFilePath;
	}
	/**
	 * 获取Zip字节Buffer的长度
	 * @return int
	 */
	public int getZipBufferLenght() {
		return m_iZipBufferLenght;
	}
	/**
	 * 获取卸Zip字节Buffer的长度
	 * @return int
	 */
	public int getUnzipBufferLenght() {
		return m_iUnzipBufferLenght;
	}
	/**
	 * 设置Zip字节Buffer数据
	 * @param byte[]
	 */
	public void setZipBuffer(byte[] szBuffer ,int iSize)
	{
		m_szZipBuffer = szBuffer;
		m_iZipBufferLenght = iSize;
	}
	/**
	 * 设置卸Zip字节Buffer数据
	 * @param byte[]
	 */
	public void setUnzipBuffer(byte[] szBuffer , int iSize)
	{
		m_szUnzipBuffer = szBuffer;
		m_iUnzipBufferLenght = iSize;
	}
	/**
	 * 设置Zip文件路径
	 * @param String
	 */
	public void setZipFilePath(String szBuffer)
	{
		m_szZipFilePath = szBuffer;
	}
	/**
	 * 设置卸Zip文件路径
	 * @param String
	 */
	public void setUnzipFilePath(String szBuffer)
	{
		m_szUnzipFilePath = szBuffer;
	}

	/**
	 * 设置监听接口.
	 * @param listener ZipListener
	 */
	public void setListener(ZipListener listener)
	{
		m_pListener = listener;
	}
	
	/**
	 *  文件压缩文件
	 * @param szNeedZipFilePath 需要压缩的文件路径
	 * @return boolean 操作成功true、失败false
	 * */
	public boolean zipFileToBuffer(String szNeedZipFilePath)
	{
		// The source path is recorded as the unzip path. The archive is built under the fixed name
		// dddTempZip.zip, and readZipFile then loads it into m_szZipBuffer and deletes it.
		m_szUnzipFilePath = szNeedZipFilePath;
		String szTempPath = EnvironmentTool.getInstance().getTempDir() + "dddTempZip.zip";
		if (!zipFileToFile(szNeedZipFilePath,szTempPath)) return false;
		m_szZipFilePath = szTempPath;
		// readZipFile always returns true, so this method's result depends only on zipFileToFile.
		readZipFile();
		return true;
	}
	
	/**
	 *  文件压缩文件
	 * @param szNeedZipFilePath 需要压缩的文件路径
	 * @param szZipFilePath 压缩后的文件路径
	 * @return boolean 操作成功true、失败false
	 * */
	public boolean zipFileToFile(String szNeedZipFilePath,String szZipFilePath)
	{
		File fFileInput = new File(szNeedZipFilePath);
	    // Fails at once when the source is missing. In that case m_szZipFilePath keeps its
	    // previous value.
	    if (!fFileInput.exists()) return false;
	    m_szZipFilePath = szZipFilePath;
	    // The parent folder of the target archive is created first, so createNewFile below can
	    // succeed.
	    String szFolderPath = getFileFolder(szZipFilePath);
	    File fFile = new File(szFolderPath);
	    if (!fFile.exists()) {
	        boolean result = fFile.mkdirs();
	        if (!result) return false;
	    }
	    File fileOutput = null;
	    String szFileName = getFileName(szZipFilePath);
	    // If the path has no file name, fileOutput stays null. zip then fails when it opens the
	    // output stream, and the exception makes it return false.
	    if(!TextUtils.isEmpty(szFileName)){
	        fileOutput = new File(fFile, szFileName);
	        // Any old archive is removed so createNewFile returns true. If the delete fails and
	        // the file remains, createNewFile returns false and so does this method.
	        fileOutput.delete();
	        try {
                boolean result = fileOutput.createNewFile();
                if (!result) return false;
            } catch (IOException e) {
                return false;
            }
	    }
		return zip(fFileInput,fileOutput);
	}
	
	/**
	 * 内存字节流压缩文件
	 * @param szNeedZipBuffer 需要压缩的buffer数据
	 * @param iSize buffer字节流长度
	 * @return boolean 操作成功true、失败false
	 * */
	public boolean zipBufferToBuffer(byte[] szNeedZipBuffer ,int iSize)
	{
		// Gzip-compresses the whole array. A null or empty input gives null, which sets the length
		// to 0 and returns false.
		m_szZipBuffer = zipBuffer(szNeedZipBuffer);
		if (m_szZipBuffer == null)
		{
			m_iZipBufferLenght = 0;
			return false;
		}
		m_iZipBufferLenght = m_szZipBuffer.length;
		return true;
	}
	
	/**
	 * 内存字节流压缩文件
	 * @param szNeedZipBuffer 需要压缩的buffer数据
	 * @param iSize buffer字节流长度
	 * @param szZipFilePath 压缩后的文件路径
	 */
	public boolean zipBufferToFile(byte[] szNeedZipBuffer,int iSize,String szZipFilePath)
	{
		// The file written holds raw gzip bytes, not a zip archive, so unzipFileToFile cannot read
		// it back.
		if (!zipBufferToBuffer(szNeedZipBuffer, iSize)) return false;
		m_szZipFilePath = szZipFilePath;
		writeZipFile();
		return true;
	}
	
	/**
	 * 解压zip文件
	 * @param szNeedUnZipFilePath 需要解压文件路径
	 * @return boolean 操作成功true、失败false
	 * */
	public boolean unzipFileToBuffer(String szNeedUnZipFilePath)
	{
		// Extracts into the unzipTemp folder under the temp directory and records that folder as
		// the unzip path. m_szUnzipBuffer and its length are left as they were.
		m_szZipFilePath = szNeedUnZipFilePath;
		String szTempPath = EnvironmentTool.getInstance().getTempDir() + "/unzipTemp";
		if (!unzipFileToFile(szNeedUnZipFilePath,szTempPath)) return false;
		m_szUnzipFilePath = szTempPath;
		return true;
	}
	
	/**
	 * 解压zip数据
	 * @param szNeedUnZipFilePath 需要解压文件路径
	 * @param szUnZipFilePath 已解压的文件路径
	 * @return boolean 操作成功true、失败false
	 * */
	public boolean unzipFileToFile(String szNeedUnZipFilePath,String szUnZipFilePath)
	{
		File fNeedUnZipFilePath = new File(szNeedUnZipFilePath);
	    if (!fNeedUnZipFilePath.exists()) return false;
	    // Both paths are recorded before extraction, so they stay set even if unzip later returns
	    // false.
	    m_szUnzipFilePath = szUnZipFilePath;
	    File fFile = new File(szUnZipFilePath);
        if (!fFile.exists()) {
            boolean result = fFile.mkdirs();
            if (!result) return false;
        }
		return unzip(fNeedUnZipFilePath,fFile);
	}
	
	/**
	 * 解压zip数据
	 * @param szNeedUnZipBuffer 需要解压数据
	 * @param iSize 需要解压数据的长度
	 * @return boolean 操作成功true、失败false
	 * */
	public boolean unzipBufferToBuffer(byte[] szNeedUnZipBuffer,int iSize)
	{
		// Expects gzip data such as zipBufferToBuffer produces. Invalid data makes unzipBuffer
		// return null, and this method returns false with length 0.
		m_szUnzipBuffer = unzipBuffer(szNeedUnZipBuffer);
		if (m_szUnzipBuffer == null)
		{
			m_iUnzipBufferLenght = 0;
			return false;
		}
		m_iUnzipBufferLenght = m_szUnzipBuffer.length;
		return true;
	}
	
	/**
	 * 解压zip数据
	 * @param szNeedUnZipBuffer 需要解压数据
	 * @param iSize 需要解压数据的长度
	 * @param szUnZipFilePath 已解压的文件路径
	 * @return boolean 操作成功true、失败false
	 * */
	public boolean unzipBufferToFile(byte[] szNeedUnZipBuffer,int iSize,String szUnZipFilePath)
	{
		// Unlike unzipBufferToBuffer, this expects the bytes of a zip archive. They are written to
		// a temp file, extracted, and the temp file is deleted whatever the result.
		String szTempPath = EnvironmentTool.getInstance().getTempDir() + "dddTempunZip.zip";
		FileTool pFileTool = new FileTool();
		pFileTool.setFilePath(szTempPath);
		pFileTool.setFileBytes(szNeedUnZipBuffer,iSize);
		pFileTool.write();
		boolean bRet = unzipFileToFile(szTempPath, szUnZipFilePath);
		FileManagerTool pFileManager = new FileManagerTool();
		pFileManager.setFilePath(szTempPath);
		pFileManager.delete();
		return bRet;
	}
	
	/**
     * 获取文件路径的文件名
     * 
     * @param szFilePath 文件路径
     * @return 文件名称
     */
    protected String getFileName(String szFilePath)
    {
    	FilePathTool pFilePathUtil = new FilePathTool();
    	pFilePathUtil.setPath(szFilePath);
        return pFilePathUtil.getFileName();
    }
    
    /**
     * 获取文件路径的父目录
     * 
     * @param szFilePath
     *            文件路径
     * @return 父目录
     */
    protected String getFileFolder(String szFilePath)
    {
    	FilePathTool pFilePathUtil = new FilePathTool();
    	pFilePathUtil.setPath(szFilePath);
        return pFilePathUtil.getDir();
    }
	
	/**
	 * 从文件读取Zip数据.
	 * @return boolean
	 */
	protected boolean readZipFile()
	{
		// Deletes the file once it is read, so it suits only temporary archives. m_szZipFilePath
		// still names the deleted file afterwards.
		FileTool pFile = new FileTool();
		pFile.setFilePath(m_szZipFilePath);
		pFile.read();
		m_szZipBuffer = pFile.getBuffer();
		m_iZipBufferLenght = m_szZipBuffer.length;
		// 删除临时文件
		FileManagerTool pFileManager = new FileManagerTool();
		pFileManager.setFilePath(m_szZipFilePath);
		pFileManager.delete();
		return true;
	}
	
	/**
	 * 从文件读取Unzip数据.
	 * @return boolean
	 */
	protected boolean readUnzipFile()
	{
		FileTool pFile = new FileTool();
		pFile.setFilePath(m_szUnzipFilePath);
		pFile.read();
		m_szUnzipBuffer = pFile.getBuffer();
		m_iUnzipBufferLenght = m_szUnzipBuffer.length;
		return true;
	}
	
	/**
	 * 文件写入Zip数据.
	 * @return boolean
	 */
	protected boolean writeZipFile()
	{
		FileTool pFile = new FileTool();
		pFile.setFilePath(m_szZipFilePath);
		// Writes the full array length, not m_iZipBufferLenght.
		pFile.setFileBytes(m_szZipBuffer,m_szZipBuffer.length);
		pFile.write();
		return true;
	}
	
	/**
	 * 文件写入Unzip数据.
	 * @return boolean
	 */
	protected boolean writeUnzipFile()
	{
		FileTool pFile = new FileTool();
		pFile.setFilePath(m_szUnzipFilePath);
		pFile.setFileBytes(m_szUnzipBuffer,m_szUnzipBuffer.length);
		pFile.write();
		return true;
	}
	
	/**
	 * Zip压缩数据
	 * */
	protected byte[] zipBuffer(byte[] pBuffer)
	{
		// Null or empty input gives null rather than an empty gzip stream. Any IOException is
		// swallowed and also yields null.
		if (pBuffer == null || pBuffer.length == 0)
		{
			return null;
		}
		byte[] szResultBuffer = null;
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();

			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(pBuffer);	// 注意：关闭gzip后才可以用out.toByteArray()获取到压缩的内容
			gzip.close();	
			
			szResultBuffer = out.toByteArray();
		}
		catch(Exception e)
		{
			
		}	
		return szResultBuffer;
	}
	
	/**
	 * 卸Zip压缩数据
	 * */
	protected byte[] unzipBuffer(byte[] pBuffer)
	{
		// Input that is not gzip makes the GZIPInputStream constructor throw. The trace is printed
		// and null is returned.
		if (pBuffer == null || pBuffer.length == 0)
		{
			return null;
		}
		byte[] szResultBuffer = null;
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ByteArrayInputStream in = new ByteArrayInputStream(pBuffer);
			GZIPInputStream gunzip = new GZIPInputStream(in);
			byte[] buffer = new byte[256];
			int n;
			// Reads in 256-byte chunks until read returns -1 at the end of the stream.
			while ((n = gunzip.read(buffer)) >= 0)
			{
				out.write(buffer, 0, n);
			}
			szResultBuffer = out.toByteArray();
		}
		
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return szResultBuffer;
	}
	
	/**
	 * 解压文件
	 * @param file 需要解压的zip文件
	 * @param saveDir 解压到的目录
	 * @return boolean 解压成功true、失败false
	 */
	private boolean unzip(File file, File saveDir) {
		// The archive is opened twice: ZipInputStream walks the entries in order, and ZipFile
		// gives random access to each entry's bytes.
		ZipFile zipFile = null;
		ZipInputStream zipInput = null;
		InputStream input = null;
		OutputStream output = null;
		try {
			zipFile = new ZipFile(file);
			zipInput = new ZipInputStream(new FileInputStream(file));
			ZipEntry entry = null;
			File entryFile = null;
			// A trailing separator is added so a sibling folder sharing the prefix does not pass.
			// Example: with saveDir /data/out the prefix is /data/out/, so /data/out2/a.ziping is
			// rejected, and an entry ../x resolves to /data/x.ziping and is rejected too.
			String szSaveDirPath = saveDir.getCanonicalPath() + File.separator;
			while ((entry = zipInput.getNextEntry()) != null) {
				entryFile = new File(saveDir, entry.getName()+ZipTool.ZIPING);
				// 拒绝解压到目标目录之外的条目
				if (!entryFile.getCanonicalPath().startsWith(szSaveDirPath)) return false;
				// Directory entries are created under their plain name, without the temporary
				// suffix.
				if (entry.isDirectory()) {
					new File(saveDir, entry.getName()).mkdirs();
					continue;
				}
				entryFile.getParentFile().mkdirs();
				// Removes a leftover partial file from an earlier run so a new empty file is
				// created.
				entryFile.delete();
				if (!entryFile.exists()) {
					boolean result = entryFile.createNewFile();
					if (!result) return false;
				}
				// Each entry's streams are closed after its copy. The last pair is also closed in
				// finally.
				input = zipFile.getInputStream(entry);
				output = new FileOutputStream(entryFile);
				try {
					byte[] buf = new byte[4096];
					int temp = -1;
					while ((temp = input.read(buf)) != -1) {
						output.write(buf, 0, temp);
					}
					// 写完后去掉临时后缀
					entryFile.renameTo(new File(entryFile.getAbsolutePath().replace(ZipTool.ZIPING, "")));
					input.close();
					output.close();
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (zipInput != null) zipInput.close();
				if (zipFile != null) zipFile.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached only after an exception in the outer try.
		return false;
	}
	
	/**
	 *  文件压缩文件
	 * @param file 需要压缩的文件路径
	 * @param saveZipFile 压缩成的文件路径
	 * @return boolean 压缩成功true、失败false
	 */
	private boolean zip(File file, File saveZipFile) {
		// 判断是否是文件夹,文件夹交给zipDir压缩
		if (file.isDirectory()) {
			// Folders go to zipDir. A plain file becomes a single entry named after the file, with
			// no folder prefix.
			return zipDir(file, saveZipFile);
		}
		try (FileInputStream fileInputStream = new FileInputStream(file);
				ZipOutputStream zipOutputStream = new ZipOutputStream(
						new FileOutputStream(saveZipFile))) {
			int temp = 0;
			zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
			// Copies one byte at a time until read returns -1. Both streams close through
			// try-with-resources.
			while ((temp = fileInputStream.read()) != -1) {
				zipOutputStream.write(temp);
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	
	/**
	 * 压缩文件夹
	 * */
	private boolean zipDir(File dir, File saveZipFile) {
		// The output archive is opened before the folder is listed. An unreadable or empty folder
		// therefore returns false after the target file has been created.
		try (ZipOutputStream zipOut = new ZipOutputStream(
				new FileOutputStream(saveZipFile))) {
			File[] files = dir.listFiles();
			if (files == null || files.length == 0) {
				return false;
			}
			InputStream input = null;
			// Each file's stream is opened and closed inside the loop, so only one source file is
			// open at a time.
			for (File file : files) {
				if (file.isDirectory()) {
					continue;
				}
				// 创建zip实体，并添加进压缩包
				input = new FileInputStream(file);
				// Each file goes in under the folder's name, e.g. a.txt becomes the entry
				// dir/a.txt. Only direct children are read; a subdirectory is skipped.
				zipOut.putNextEntry(new ZipEntry(dir.getName() + File.separator + file.getName()));
				int temp = 0;
				// 读取待压缩的文件并写进压缩包里
				while ((temp = input.read()) != -1) {
					zipOut.write(temp);
				}
				input.close();
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}
}
