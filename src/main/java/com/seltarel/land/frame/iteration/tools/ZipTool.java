package com.seltarel.land.frame.iteration.tools;

import android.text.TextUtils;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * No method here is synchronized, and each call writes the shared fields, so one instance used
 * from several threads at once would mix their paths and buffers.
 */
public class ZipTool extends ToolsObjectBase
{
	/**
	 * Each extracted entry is first written under its name plus this suffix and renamed only after
	 * its data is copied, so a write that stops partway leaves a suffixed file rather than a short
	 * file under the entry's own name.
	 */
	public static final String ZIPING = ".ziping";
	/**
	 * Holds GZIP output from zipBufferToBuffer, or the raw archive bytes loaded by readZipFile.
	 */
	protected byte[] m_szZipBuffer = null;
	protected byte[] m_szUnzipBuffer = null;
	/**
	 * Set from the array's length by the zip methods, but setZipBuffer stores whatever length the
	 * caller passes.
	 */
	protected int m_iZipBufferLenght = 0;
	protected int m_iUnzipBufferLenght = 0;
	protected String m_szZipFilePath = null;
	protected String m_szUnzipFilePath = null;
	private ZipListener m_pListener;

	public byte[] getZipBuffer()
	{
		return m_szZipBuffer;
	}

	public byte[] getUnzipBuffer()
	{
		return m_szUnzipBuffer;
	}

	public String getZipFilePath()
	{
		return m_szZipFilePath;
	}

	public String getUnzipFilePath()
	{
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

	/**
	 * The length is stored as given; writeZipFile later writes m_szZipBuffer.length bytes, not
	 * this value.
	 */
	public void setZipBuffer(byte[] szZipBuffer, int iZipBufferLenght)
	{
		m_szZipBuffer = szZipBuffer;
		m_iZipBufferLenght = iZipBufferLenght;
	}

	public void setUnzipBuffer(byte[] szUnzipBuffer, int iUnzipBufferLenght)
	{
		m_szUnzipBuffer = szUnzipBuffer;
		m_iUnzipBufferLenght = iUnzipBufferLenght;
	}

	public void setZipFilePath(String szZipFilePath)
	{
		m_szZipFilePath = szZipFilePath;
	}

	public void setUnzipFilePath(String szUnzipFilePath)
	{
		m_szUnzipFilePath = szUnzipFilePath;
	}

	public void setListener(ZipListener pListener)
	{
		m_pListener = pListener;
	}

	/**
	 * The archive is built in a fixed temp file, read into m_szZipBuffer and then deleted by
	 * readZipFile. Calls running at the same time share that file. Returns false when
	 * zipFileToFile fails.
	 */
	public boolean zipFileToBuffer(String szUnzipFilePath)
	{
		// Recorded first, so after success getUnzipFilePath returns the source and getZipFilePath
		// the temp archive.
		m_szUnzipFilePath = szUnzipFilePath;
		EnvironmentTool zipEnvironmentTool = EnvironmentTool.getInstance();
		String szZipTempPath = zipEnvironmentTool.getTempDir();
		szZipTempPath = szZipTempPath + "dddTempZip.zip";
		if (zipFileToFile(szUnzipFilePath, szZipTempPath) == false)
			return false;
		// readZipFile reads from m_szZipFilePath, so this assignment must come before it; once
		// that file is deleted, the field names a path that no longer exists.
		m_szZipFilePath = szZipTempPath;
		readZipFile();
		return true;
	}

	/**
	 * Returns false only when the source is missing or the target folder or file cannot be
	 * created, or when zip fails. An existing target file is deleted first.
	 */
	public boolean zipFileToFile(String szUnzipFilePath, String szZipFilePath)
	{
		// The source may be a single file or a directory; zip chooses between the two cases.
		File pFile = new File(szUnzipFilePath);
		if (pFile.exists() == false)
		{
			return false;
		}

		// Recorded before the checks below, so it keeps the new path even when a later step
		// returns false.
		m_szZipFilePath = szZipFilePath;
		String szFileFolder = getFileFolder(szZipFilePath);
		File pSaveFile = new File(szFileFolder);
		if (pSaveFile.exists() == false)
		{
			if (pSaveFile.mkdirs() == false)
			{
				return false;
			}
		}

		String szName = getFileName(m_szZipFilePath);
		File pNewFile = null;
		if (TextUtils.isEmpty(szName) == false)
		{
			pNewFile = new File(pSaveFile, szName);
			// createNewFile returns false when the file already exists, so deleting first means a
			// false result signals a real creation failure rather than a leftover file.
			pNewFile.delete();
			try
			{
				if (pNewFile.createNewFile() == false)
				{
					return false;
				}
			}
			catch (IOException ex)
			{
				return false;
			}
		}

		return zip(pFile, pNewFile);
	}

	public boolean zipBufferToBuffer(byte[] szUnzipBuffer, int iUnzipBufferLenght)
	{
		// zipBuffer returns null for a null or zero-length array and for any stream error, which
		// leaves the length at 0 and the result false; for example, new byte[0] gives false.
		m_szZipBuffer = zipBuffer(szUnzipBuffer);
		if (m_szZipBuffer == null)
		{
			m_iZipBufferLenght = 0;
			return false;
		}
		m_iZipBufferLenght = m_szZipBuffer.length;
		return true;
	}

	public boolean zipBufferToFile(byte[] szUnzipBuffer, int iUnzipBufferLenght, String szZipFilePath)
	{
		if (zipBufferToBuffer(szUnzipBuffer, iUnzipBufferLenght) == false)
			return false;
		m_szZipFilePath = szZipFilePath;
		// writeZipFile's result is not checked here, so success depends only on the compression
		// step.
		writeZipFile();
		return true;
	}

	public boolean unzipFileToBuffer(String szZipFilePath)
	{
		m_szZipFilePath = szZipFilePath;
		EnvironmentTool zipEnvironmentTool = EnvironmentTool.getInstance();
		String m_szUnzipTempPath = zipEnvironmentTool.getTempDir();
		// The extraction target is the directory "unzipTemp" under the temp dir, and
		// m_szUnzipFilePath names that directory afterwards.
		m_szUnzipTempPath = m_szUnzipTempPath + "/unzipTemp";
		if (unzipFileToFile(szZipFilePath, m_szUnzipTempPath) == false)
			return false;
		m_szUnzipFilePath = m_szUnzipTempPath;
		return true;
	}

	public boolean unzipFileToFile(String szZipFilePath, String szUnzipFilePath)
	{
		File pZipFile = new File(szZipFilePath);
		if (pZipFile.exists() == false)
		{
			return false;
		}

		m_szUnzipFilePath = szUnzipFilePath;
		// The target is treated as a directory and created with any missing parents.
		File pUnzipFile = new File(szUnzipFilePath);
		if (pUnzipFile.exists() == false)
		{
			if (pUnzipFile.mkdirs() == false)
			{
				return false;
			}
		}

		// unzip logs and skips entries that fail one by one, so true means the archive was opened
		// and walked, not that every entry was written.
		return unzip(pZipFile, pUnzipFile);
	}

	public boolean unzipBufferToBuffer(byte[] szZipBuffer, int iZipBufferLenght)
	{
		// This is GZIP decompression of a single stream, not extraction of a ZIP archive with
		// entries.
		m_szUnzipBuffer = unzipBuffer(szZipBuffer);
		if (m_szUnzipBuffer == null)
		{
			m_iUnzipBufferLenght = 0;
			return false;
		}
		m_iUnzipBufferLenght = m_szUnzipBuffer.length;
		return true;
	}

	public boolean unzipBufferToFile(byte[] szZipBuffer, int iZipBufferLenght, String szUnzipFilePath)
	{
		EnvironmentTool zipEnvironmentTool = EnvironmentTool.getInstance();
		String szZipTempPath = zipEnvironmentTool.getTempDir();
		szZipTempPath = szZipTempPath + "dddTempunZip.zip";
		FileTool pFileTool = new FileTool();
		pFileTool.setFilePath(szZipTempPath);
		pFileTool.setFileBytes(szZipBuffer, iZipBufferLenght);
		// The bytes must be on disk before unzipFileToFile opens them as a ZipFile.
		pFileTool.write();
		boolean bRet = unzipFileToFile(szZipTempPath, szUnzipFilePath);
		FileManagerTool pTool = new FileManagerTool();
		pTool.setFilePath(szZipTempPath);
		// The temp archive is deleted whether or not extraction succeeded, and only after it has
		// been fully read.
		pTool.delete();
		return bRet;
	}

	protected String getFileName(String szUnzipFilePath)
	{
		FilePathTool pFilePathTool = new FilePathTool();
		pFilePathTool.setPath(szUnzipFilePath);
		return pFilePathTool.getFileName();
	}

	protected String getFileFolder(String szUnzipFilePath)
	{
		FilePathTool pFilePathTool = new FilePathTool();
		pFilePathTool.setPath(szUnzipFilePath);
		return pFilePathTool.getDir();
	}

	/**
	 * Unlike readUnzipFile, this deletes the file it has just read, which is how zipFileToBuffer
	 * removes its temp archive.
	 */
	protected boolean readZipFile()
	{
		FileTool pFileTool = new FileTool();
		pFileTool.setFilePath(m_szZipFilePath);
		pFileTool.read();
		m_szZipBuffer = pFileTool.getBuffer();
		m_iZipBufferLenght = m_szZipBuffer.length;
		FileManagerTool pTool = new FileManagerTool();
		pTool.setFilePath(m_szZipFilePath);
		pTool.delete();
		return true;
	}

	protected boolean readUnzipFile()
	{
		FileTool pFileTool = new FileTool();
		pFileTool.setFilePath(m_szUnzipFilePath);
		pFileTool.read();
		m_szUnzipBuffer = pFileTool.getBuffer();
		m_iUnzipBufferLenght = m_szUnzipBuffer.length;
		return true;
	}

	protected boolean writeZipFile()
	{
		FileTool pFileTool = new FileTool();
		pFileTool.setFilePath(m_szZipFilePath);
		// Uses the array's full length, not m_iZipBufferLenght.
		pFileTool.setFileBytes(m_szZipBuffer, m_szZipBuffer.length);
		pFileTool.write();
		return true;
	}

	protected boolean writeUnzipFile()
	{
		FileTool pFileTool = new FileTool();
		pFileTool.setFilePath(m_szUnzipFilePath);
		pFileTool.setFileBytes(m_szUnzipBuffer, m_szUnzipBuffer.length);
		pFileTool.write();
		return true;
	}

	protected byte[] zipBuffer(byte[] szUnzipData)
	{
		byte[] szZipData = null;
		if ((szUnzipData == null) || (szUnzipData.length == 0))
		{
			return szZipData;
		}

		try
		{
			ByteArrayOutputStream _unzip_os = new ByteArrayOutputStream();
			// The output is one compressed stream with no file names or entries.
			java.util.zip.GZIPOutputStream os = new java.util.zip.GZIPOutputStream(
					_unzip_os);
			os.write(szUnzipData);
			// close writes the GZIP trailer into _unzip_os, so toByteArray must come after it or
			// the data would be cut short.
			os.close();
			szZipData = _unzip_os.toByteArray();
		}
		catch (Exception ex)
		{
		}
		// Exceptions are swallowed, so a failure shows only as a null return.
		return szZipData;
	}

	protected byte[] unzipBuffer(byte[] szZipData)
	{
		byte[] result = null;
		if ((szZipData == null) || (szZipData.length == 0))
		{
			return result;
		}

		try
		{
			ByteArrayOutputStream _unzip_os = new ByteArrayOutputStream();
			ByteArrayInputStream _unzip_is = new ByteArrayInputStream(szZipData);
			java.util.zip.GZIPInputStream is = new java.util.zip.GZIPInputStream(
					_unzip_is);
			byte[] buffer = new byte[256];

			int n;
			// Copies 256 bytes at a time until read returns -1; for example, 600 decompressed
			// bytes arrive as 256, 256 and 88.
			while ((n = is.read(buffer)) >= 0)
			{
				_unzip_os.write(buffer, 0, n);
			}
			result = _unzip_os.toByteArray();
		}
		catch (Exception e)
		{
			// On a corrupt or non-GZIP input the error is logged and result stays null.
			LogManagement pLogManagement = (LogManagement) Factoray
					.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogManagement.LogPrintln(
					"ZipTool", "unzipBuffer",
					"4",
					"1",e.toString());
		}
		return result;
	}

	/**
	 * 功能：解压一个zip文件到特定目录底下
	 *
	 * @param szZipFile
	 *            压缩文件的路径(ie : c:/adada/adad.zip)
	 * @param szUnzipPath
	 *            解压后的文件放置在这个目录(ie : d:/aa)
	 * @return
	 */
	private boolean unzip(File szZipFile, File szUnzipPath)
	{
		ZipFile pZipFile = null;
		// Two readers are used: the ZipInputStream walks the entries in stream order, and the
		// ZipFile supplies the data for each entry.
		ZipInputStream zipfile = null;
		InputStream is = null;
		OutputStream os = null;
		try
		{
			// 新建命名规范编码格式的压缩名称,逐个读入ZipEntry
			pZipFile = new ZipFile(szZipFile);
			FileInputStream fileIn = new FileInputStream(szZipFile);
			zipfile = new ZipInputStream(fileIn);
			ZipEntry entry;
			// An exception raised while opening the archive or moving to the next entry reaches
			// the outer catch and stops extraction, while an exception while writing one entry is
			// logged by the inner catch and the loop goes on.
			while ((entry = zipfile.getNextEntry()) != null)
			{
				try
				{
					// 对每一个文件都生成一个后缀为默认扩展名的文件，通过重命名形式还原名称
					File szUnZipfile = new File(szUnzipPath,
							entry.getName() + ZIPING);
					// replace strips the suffix wherever it occurs in the absolute path, so the
					// final path is checked separately from the temp path.
					File szTargetUnZipfile = new File(szUnZipfile.getAbsolutePath().replace(ZIPING, ""));
					// Entry names with ".." can resolve outside the target; for example, with
					// target /d/aa and entry "../b.txt", the canonical path /d/b.txt.ziping does
					// not start with "/d/aa/", so the entry is skipped.
					if (!isInsideDir(szUnZipfile, szUnzipPath) || !isInsideDir(szTargetUnZipfile, szUnzipPath))
					{
						continue;
					}
					// Removes a suffixed file left by an earlier run so createNewFile starts from
					// an empty file.
					szUnZipfile.delete();
					// Creates the intermediate folders for nested names such as "a/b/c.txt".
					szUnZipfile.getParentFile().mkdirs();
					// 文件不存在时新建，新建失败则跳过该项
					if (!szUnZipfile.exists())
					{
						if (!szUnZipfile.createNewFile())
						{
							continue;
						}
					}

					// 读取entey流中的数据
					is = pZipFile.getInputStream(entry);
					os = new FileOutputStream(szUnZipfile);
					byte[] buf = new byte[4096];
					int length = 0;
					int ipos = 0;
					while ((length = is.read(buf)) != -1)
					{
						// ipos stays 0, so each pass writes buf[0..length).
						os.write(buf, ipos, length);
					}

					// 对后缀为ziping的文件重命名，重命名为文件entrty.name
					String szFileName=szUnZipfile.getAbsolutePath();
					String szResetFileName=szFileName.replace(ZIPING, "");

					File szResetUnZipfile = new File(szResetFileName);
					szUnZipfile.renameTo(szResetUnZipfile);
					// Streams are closed per entry; the finally block closes whatever is and os
					// last referred to.
					is.close();
					os.close();
				}
				catch (Exception e)
				{

					LogManagement pLogManagement = (LogManagement) Factoray
							.getInstance().getTool(FrameKeyDefine.LogUtil);
					pLogManagement.LogPrintln(
							"ZipTool", "unzip",
							"4",
							"1",e.toString());
				}
			}

			return true;
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
			LogManagement pLogManagement = (LogManagement) Factoray
					.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogManagement.LogPrintln(
					"ZipTool", "unzip",
					"3",
					"1",e2.toString());
			// 文件名编码不是UTF-8时改用GBK重新解压
			if(e2.toString().equals("java.lang.IllegalArgumentException: MALFORMED[1]"))
			{
				// The GBK pass starts again from the first entry, so entries written before the
				// failure are extracted again.
				return unzipGBK(szZipFile,szUnzipPath);
			}
			return false;
		}
		finally
		{
			// Each close is attempted separately, so a failure closing one stream does not stop
			// the others from being closed.
			try
			{
				is.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				LogManagement pLogManagement = (LogManagement) Factoray
						.getInstance().getTool(FrameKeyDefine.LogUtil);
				pLogManagement.LogPrintln(
						"ZipTool", "unzip",
						"2",
						"1",e.toString());
			}
			try
			{
				os.close();
			}
			catch (Exception e)
			{
				LogManagement pLogManagement = (LogManagement) Factoray
						.getInstance().getTool(FrameKeyDefine.LogUtil);
				pLogManagement.LogPrintln(
						"ZipTool", "unzip",
						"1",
						"1",
						e.toString());
			}
			try
			{
				if (zipfile != null)
					zipfile.close();
				if (pZipFile != null)
					pZipFile.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * 功能：解压一个zip文件到特定目录底下
	 *
	 * @param szZipFile
	 *            压缩文件的路径(ie : c:/adada/adad.zip)
	 * @param szUnzipPath
	 *            解压后的文件放置在这个目录(ie : d:/aa)
	 * @return
	 */
	private boolean unzipGBK(File szZipFile, File szUnzipPath)
	{
		ZipFile pZipFile = null;
		ZipInputStream zipfile = null;
		InputStream is = null;
		OutputStream os = null;
		try
		{
			// 新建命名规范编码格式的压缩名称,逐个读入ZipEntry
			pZipFile = new ZipFile(szZipFile, Charset.forName("GBK"));
			FileInputStream fileIn = new FileInputStream(szZipFile);
			Charset gbk = Charset.forName("GBK");
			zipfile = new ZipInputStream(fileIn,gbk);
			ZipEntry entry;
			while ((entry = zipfile.getNextEntry()) != null)
			{
				try
				{
					// 对每一个文件都生成一个后缀为默认扩展名的文件，通过重命名形式还原名称
					File szUnZipfile = new File(szUnzipPath,
							entry.getName() + ZIPING);
					File szTargetUnZipfile = new File(szUnZipfile.getAbsolutePath().replace(ZIPING, ""));
					if (!isInsideDir(szUnZipfile, szUnzipPath) || !isInsideDir(szTargetUnZipfile, szUnzipPath))
					{
						continue;
					}
					szUnZipfile.delete();
					szUnZipfile.getParentFile().mkdirs();
					// 文件不存在时新建，新建失败则跳过该项
					if (!szUnZipfile.exists())
					{
						if (!szUnZipfile.createNewFile())
						{
							continue;
						}
					}

					// 读取entey流中的数据
					is = pZipFile.getInputStream(entry);
					os = new FileOutputStream(szUnZipfile);
					byte[] buf = new byte[4096];
					int length = 0;
					int ipos = 0;
					while ((length = is.read(buf)) != -1)
					{
						os.write(buf, ipos, length);
					}

					// 对后缀为ziping的文件重命名，重命名为文件entrty.name
					String szFileName=szUnZipfile.getAbsolutePath();
					String szResetFileName=szFileName.replace(ZIPING, "");

					File szResetUnZipfile = new File(szResetFileName);
					szUnZipfile.renameTo(szResetUnZipfile);
					is.close();
					os.close();
				}
				catch (Exception e)
				{
					LogManagement pLogManagement = (LogManagement) Factoray
							.getInstance().getTool(FrameKeyDefine.LogUtil);
					pLogManagement.LogPrintln(
							"ZipTool", "unzipGBK",
							"1",
							"1",e.toString());
				}
			}

			return true;
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
			LogManagement pLogManagement = (LogManagement) Factoray
					.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogManagement.LogPrintln(
					"ZipTool", "unzipGBK",
					"2",
					"1",e2.toString());
			if(e2.toString().equals("java.lang.IllegalArgumentException: MALFORMED[1]"))
			{

			}
			return false;
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (Exception e)
			{
				LogManagement pLogManagement = (LogManagement) Factoray
						.getInstance().getTool(FrameKeyDefine.LogUtil);
				pLogManagement.LogPrintln(
						"ZipTool", "unzipGBK",
						"3",
						"1",e.toString());
			}
			try
			{
				os.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				LogManagement pLogManagement = (LogManagement) Factoray
						.getInstance().getTool(FrameKeyDefine.LogUtil);
				pLogManagement.LogPrintln(
						"ZipTool", "unzipGBK",
						"4",
						"1",e.toString());
			}
			try
			{
				if (zipfile != null)
					zipfile.close();
				if (pZipFile != null)
					pZipFile.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private boolean isInsideDir(File pFile, File pDir) throws IOException
	{
		// Canonical paths resolve ".." and symbolic links before the prefix test, and an
		// IOException from resolving them lands in the caller's per-entry catch.
		String szDirPath = pDir.getCanonicalPath();
		if (!szDirPath.endsWith(File.separator))
		{
			// The trailing separator stops a sibling such as "/d/aab/x" from matching the
			// directory "/d/aa".
			szDirPath = szDirPath + File.separator;
		}
		return pFile.getCanonicalPath().startsWith(szDirPath);
	}

	/**
	 * 功能：把文件压缩到指定的zip文件中，目录交给zipDir处理
	 *
	 * @return
	 */
	private boolean zip(File pFile, File pZipFile)
	{
		// A single file becomes one entry named by its base name with no folders; directories go
		// to zipDir.
		if (pFile.isDirectory())
		{
			return zipDir(pFile, pZipFile);
		}

		// Leaving the try-with-resources closes the ZipOutputStream, which finishes the archive;
		// the copy moves one byte per read call.
		try (FileInputStream pFileIn = new FileInputStream(pFile);
			 ZipOutputStream pZipOut = new ZipOutputStream(new FileOutputStream(pZipFile)))
		{
			ZipEntry pZipEntry = new ZipEntry(pFile.getName());
			pZipOut.putNextEntry(pZipEntry);
			int iTemp = 0;
			while ((iTemp = pFileIn.read()) != -1)
			{
				pZipOut.write(iTemp);
			}
		}
		catch (Exception ex)
		{
			LogManagement pLogManagement = (LogManagement) Factoray
					.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogManagement.LogPrintln(
					"ZipTool", "zip",
					"2",
					"1",ex.toString());
			return false;
		}
		return true;
	}
	/**
	 *
	 * @param szSourceDir
	 * @param szZipFile
	 * @return
	 */
	private boolean zipDir(File szSourceDir, File szZipFile)
	{
		// Opening the FileOutputStream creates or truncates the archive before the listing is
		// checked, so an empty or unlistable directory returns false after leaving an empty file.
		try (ZipOutputStream pZipOut = new ZipOutputStream(new FileOutputStream(szZipFile)))
		{
			// 生成压缩文件
			File[] pFileList = szSourceDir.listFiles();
			if ((pFileList == null) || (pFileList.length == 0))
				return false;
			// listFiles is not recursive; a subdirectory is skipped.
			for (File pFile : pFileList)
			{
				if (pFile.isDirectory())
					continue;
				FileInputStream pFileIn = new FileInputStream(pFile);
				// Entries are named "<dirName><separator><fileName>"; for example, folder "logs"
				// holding a.txt gives "logs/a.txt" where the separator is "/".
				ZipEntry pZipEntry = new ZipEntry(szSourceDir.getName() + File.separator + pFile.getName());
				pZipOut.putNextEntry(pZipEntry);
				int iTemp = 0;
				while ((iTemp = pFileIn.read()) != -1)
				{
					pZipOut.write(iTemp);
				}
				pFileIn.close();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			LogManagement pLogManagement = (LogManagement) Factoray
					.getInstance().getTool(FrameKeyDefine.LogUtil);
			pLogManagement.LogPrintln(
					"ZipTool", "zipDir",
					"2",
					"1",ex.toString());
			return false;
		}
		return true;
	}

	/**
	 * Callers implement this and store it through setListener, with hooks for success, failure and
	 * progress given as current and total counts.
	 */
	public interface ZipListener
	{
		void onSuccess(String szInput, String szOut, String result);

		void onFailure(String szInput, String szReason);

		void onProgress(String szInput, int iTemp, int iTotal);
	}
}
