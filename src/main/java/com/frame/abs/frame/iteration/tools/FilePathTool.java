/*
 * Derives parts of one stored path (parent directory, parent's own name, file name, name without
 * extension, extension) and creates or deletes that path on disk. setPath must be called first;
 * every method returns null or false while the path is null.
 */
package com.frame.abs.frame.iteration.tools;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.io.File;

public class FilePathTool extends ToolsObjectBase
{

	private String m_path;

	public boolean mkDir()
	{
		boolean reBool = false;

		if(m_path == null)
			return reBool;

		File pFile = new File(m_path);

		// Creates missing parent directories as well; false also when the directory already
		// exists.
		reBool = pFile.mkdirs();

		return reBool;
	}

	public boolean delDir()
	{
		boolean reBool = false;

		if(m_path == null)
			return reBool;

		File pFile = new File(m_path);

		// File.delete, so a non-empty directory is left in place and false comes back.
		reBool = pFile.delete();

		return reBool;
	}

	public String getDir()
	{
		String reString = null;

		if(m_path == null)
			return reString;

		File pFile = new File(m_path);

		reString = pFile.getParent();

		return reString;
	}

	public String getDirName()
	{
		String reString = null;

		if(m_path == null)
			return reString;

		File pFile = new File(m_path);

		String pPath = pFile.getParent();
		if(pPath == null)
			return reString;

		// Takes the last segment of the parent: "/a/b/c.txt" gives "b", while "b/c.txt" has parent
		// "b" with no slash and gives null.
		int iIndex = pPath.lastIndexOf("/");

		if(iIndex != -1)
			reString = pPath.substring(iIndex + 1);

		return reString;
	}

	public String getFileName()
	{
		String reString = null;

		if(m_path == null)
			return reString;

		File pFile = new File(m_path);

		reString = pFile.getName();

		return reString;
	}

	public String getFileNameWithoutExtension()
	{
		String reString = null;

		if(m_path == null)
			return reString;

		File pFile = new File(m_path);

		// Strips the last dot and the characters after it: "a.tar.gz" gives "a.tar", ".cfg" gives
		// "", and "name." is kept whole because at least one non-dot character must follow the
		// dot.
		reString = pFile.getName().replaceFirst("[.][^.]+$", "");

		return reString;
	}

	public String getExtension()
	{
		String reString = null;

		if(m_path == null)
			return reString;

		// The dot is looked for in the name only. "/d/f.txt" gives "txt", and a name without a dot
		// gives null.
		String name = new File(this.m_path).getName();
		int iIndex = name.lastIndexOf(".");

		if(iIndex != -1)
			reString = name.substring(iIndex + 1);

		return reString;
	}

	public String getPath()
	{
		return m_path;
	}

	public void setPath(String path)
	{
		this.m_path = path;
	}

}
