/*
 * Deletes, renames, moves, measures and copies files and directory trees on the local file system.
 * The delete, move, copy and copyFolder operations use the source and target paths held in two
 * fields, so setFilePath, and setTargetFilePath where a target is needed, must be called first;
 * the other public methods take their paths as arguments. File contents are copied by reading the
 * whole source into a FileTool buffer and writing it through a FileTool, directory listings come
 * from ListDirTool, and FilePathTool supplies the last path segment for copy targets. Failures
 * come back as false or 0 rather than as exceptions.
 */
package com.frame.abs.frame.iteration.tools;

import android.text.TextUtils;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileManagerTool extends ToolsObjectBase
{

	/**
	 * Source path used by delete, move, copy and copyFolder; while it is null those calls return
	 * false.
	 */
	private String m_filePath;
	/**
	 * Destination path for move, copy and copyFolder; delete ignores it.
	 */
	private String m_targetFilePath;

	public boolean delete()
	{
		boolean reBool = false;
		
		if (m_filePath != null)
		{
			File pDir = new File(m_filePath);

			// A directory must be emptied first, because File.delete removes only files and empty
			// directories.
			if (pDir.isDirectory() == true)
			{
				File[] pFileList = pDir.listFiles();

				if (pFileList == null || pFileList.length == 0)
					return pDir.delete();
				else
				{
					for (File pChild : pFileList)
					{
						// Children are removed depth-first, so the final delete below sees an
						// empty directory.
						this.deleteChildFile(pChild);
					}
				}
			}

			// Also the path for plain files, and the only result returned, so the caller learns
			// whether the top entry itself is gone.
			reBool = pDir.delete();
		}

		return reBool;
	}

	public boolean mkDir(String DirPath)
	{
		File pDir = new File(DirPath);

		return pDir.mkdirs();
	}

	public boolean isDirectory(String filePath)
	{
		File pFile = new File(filePath);

		return pFile.isDirectory();
	}

	public boolean isExists(String filePath)
	{
		File pOutFile = new File(filePath);

		return pOutFile.exists();
	}

	public boolean rename(String filePath, String szRename)
	{
		boolean reBool = false;

		if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(szRename))
		{
			File pFile = new File(filePath);
			// The new name stays in the source's parent directory: "/d/a.txt" renamed to "b.txt"
			// targets "/d/b.txt".
			String szNewPath = pFile.getParent() + "/" + szRename;

			reBool = pFile.renameTo(new File(szNewPath));
		}

		return reBool;
	}

	public long getFileSize(String filePath)
	{
		File pFile = new File(filePath);
		long nSize = 0;

		// Any exception from either helper is swallowed here, so an unreadable path gives 0
		// instead of an error.
		try
		{
			if (pFile.isDirectory() == true)
			{
				nSize = this.getFolderSize(pFile);
			}
			else
				nSize = this.getFileSize(pFile);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return nSize;
	}

	protected long getFileSize(File f) throws Exception
	{
		long size = 0;

		if (f.exists())
		{
			try (FileInputStream fis = new FileInputStream(f))
			{
				// available() is taken as the byte count of the whole file; a missing file adds 0.
				size = fis.available();
			}
		}

		return size;
	}

	protected long getFolderSize(File file) throws Exception
	{
		long size = 0;

		File[] flist = file.listFiles();

		// Sums regular files recursively, so a folder holding a 10-byte file and a subfolder with
		// a 5-byte file gives 15.
		for (int i = 0; i < flist.length; i++)
		{
			if (flist[i].isDirectory())
				size = size + this.getFolderSize(flist[i]);
			else
				size = size + this.getFileSize(flist[i]);
		}

		return size;
	}

	/**
	 * Recursive helper for delete: empties each subdirectory before deleting it, ignoring
	 * individual failures.
	 */
	private void deleteChildFile(File pFile)
	{
		if (pFile.isDirectory() == true)
		{
			File[] pFileLsit = pFile.listFiles();

			if (pFileLsit == null || pFileLsit.length == 0)
			{
				pFile.delete();
			}
			else
			{
				for (File pTmpFile : pFileLsit)
				{
					this.deleteChildFile(pTmpFile);
				}
			}

			pFile.delete();
		}
		else
			pFile.delete();
	}

	public boolean move()
	{
		boolean reBool = false;

		if (m_filePath == null || m_targetFilePath == null)
			return reBool;

		File pSourceFile = new File(m_filePath);

		// A plain rename, so it returns false instead of copying when the OS refuses.
		reBool = pSourceFile.renameTo(new File(m_targetFilePath));

		return reBool;
	}

	public boolean copy()
	{
		boolean reBool = false;

		FileTool pFileUtil = new FileTool();

		if (m_filePath == null || m_targetFilePath == null)
			return reBool;

		pFileUtil.setFilePath(m_filePath);

		// The FileTool keeps the bytes it read, so switching its path and calling write reproduces
		// the source at the target.
		reBool = pFileUtil.read();

		if (reBool == false)
			return reBool;

		pFileUtil.setFilePath(this.m_targetFilePath);
		reBool = pFileUtil.write();

		return reBool;
	}

	public boolean copyFolder()
	{
		boolean reBool = false;

		if (this.m_filePath == null || m_targetFilePath == null)
			return reBool;

		// Returns false unless the source is an existing directory.
		reBool = this.copyFolder(this.m_filePath, this.m_targetFilePath);

		return reBool;

	}

	protected boolean copyFolder(String filePath, String targetPath)
	{
		boolean reBool = false;

		if (filePath == null || targetPath == null)
			return reBool;

		File pTestFile = new File(filePath);

		if (pTestFile.isDirectory() == false)
			return reBool;

		InputStream in = null;
		boolean bBinpt = false;

		OutputStream out = null;
		boolean bOutpt = false;

		try
		{
			File pTatgetFile = new File(targetPath);

			// Creates missing parents too, so the target can be several levels deep.
			if (pTatgetFile.exists() == false)
				pTatgetFile.mkdirs();

			// Subdirectories are handled before the files lying directly in this level.
			copyChildFolder(filePath, targetPath);
			copyChildFile(filePath, targetPath);

			reBool = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (bBinpt == true)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
				}

			}

			if (bOutpt == true)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		return reBool;
	}

	private boolean copyChildFolder(String filePath, String targetPath)
	{
		boolean reBool = false;

		ListDirTool pListDirUtil = new ListDirTool();

		pListDirUtil.setDirPath(filePath);

		// getDirList returns every directory below filePath, at any depth, each placed into
		// targetPath under its own name by copyFolderEx.
		ArrayList<String> pList = pListDirUtil.getDirList();

		int iLen = pList.size();

		for (int i = 0; i < iLen; i++)
		{
			String path = pList.get(i);
			this.copyFolderEx(path, targetPath);
		}

		reBool = true;

		return reBool;
	}

	private boolean copyChildFile(String filePath, String targetPath)
	{
		boolean reBool = false;

		ListDirTool pListDirUtil = new ListDirTool();

		pListDirUtil.setDirPath(filePath);

		pListDirUtil.getDirList();
		ArrayList<String> pFileList = pListDirUtil.getFileList();

		int iLen = pFileList.size();
		int iBeganIndex = filePath.length();

		for (int i = 0; i < iLen; i++)
		{
			String path = pFileList.get(i);

			// Cuts the source prefix off before looking for a slash: with filePath "/a",
			// "/a/x.txt" leaves "/x.txt" (index 0, copied) while "/a/s/y.txt" leaves "/s/y.txt"
			// (index 2, skipped).
			int iIndex = path.substring(iBeganIndex).lastIndexOf("/");

			// only files lying directly inside filePath
			if (iIndex == 0)
			{
				this.copyFileEx(path, targetPath);
			}
		}

		reBool = true;

		return reBool;
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
	 * caller owns both.
	 */
	private void copyFile(InputStream in, OutputStream out) throws IOException
	{
		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) != -1)
		{
			out.write(buf, 0, len);
		}
	}

	protected boolean copyFolderEx(String filePath, String targetFolder)
	{
		boolean reBool = false;

		if (filePath == null || targetFolder == null)
			return reBool;

		FilePathTool pFilePath = new FilePathTool();

		pFilePath.setPath(filePath);

		String filename = pFilePath.getFileName();

		// Keeps the source's own name under the target: "/a/sub" into "/b" becomes "/b/sub".
		String targetPath = targetFolder + "/" + filename;

		reBool = copyFolder(filePath, targetPath);

		return reBool;
	}

	protected boolean copyFile(String filePath, String targetPath)
	{
		boolean reBool = false;

		FileTool pFileUtil = new FileTool();

		if (filePath == null || targetPath == null)
			return reBool;

		File pFile = new File(filePath);

		// Only regular files are copied; a directory gives false.
		if (pFile.isDirectory() == true)
			return reBool;

		pFileUtil.setFilePath(filePath);

		reBool = pFileUtil.read();

		if (reBool == false)
			return reBool;

		FileTool pFileUtil2 = new FileTool();

		pFileUtil2.setFilePath(targetPath);
		// The second FileTool writes exactly the byte count the first one read.
		pFileUtil2.setFileBytes(pFileUtil.getBuffer(),
				pFileUtil.getBufferLenght());

		reBool = pFileUtil2.write();

		return reBool;
	}

	protected boolean copyFileEx(String filePath, String targetFolder)
	{
		boolean reBool = false;

		FileTool pFileUtil = new FileTool();

		if (filePath == null || targetFolder == null)
			return reBool;

		FilePathTool pFilePath = new FilePathTool();

		pFilePath.setPath(filePath);

		String filename = pFilePath.getFileName();

		// Like copyFile, but the destination is the source's file name inside targetFolder, e.g.
		// "/a/x.txt" into "/b" becomes "/b/x.txt".
		String targetPath = targetFolder + "/" + filename;

		File pFile = new File(filePath);

		if (pFile.isDirectory() == true)
			return reBool;

		pFileUtil.setFilePath(filePath);

		reBool = pFileUtil.read();

		if (reBool == false)
			return reBool;

		FileTool pFileUtil2 = new FileTool();

		pFileUtil2.setFilePath(targetPath);
		pFileUtil2.setFileBytes(pFileUtil.getBuffer(),
				pFileUtil.getBufferLenght());

		reBool = pFileUtil2.write();

		return reBool;
	}

	public void setFilePath(String filePath)
	{
		this.m_filePath = filePath;
	}

	public void setTargetFilePath(String targetFilePath)
	{
		this.m_targetFilePath = targetFilePath;
	}

}
