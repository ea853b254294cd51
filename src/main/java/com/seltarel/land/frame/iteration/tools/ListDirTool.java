package com.seltarel.land.frame.iteration.tools;

import com.seltarel.land.frame.base.ToolsObjectBase;

import java.io.File;
import java.util.ArrayList;

/**
 * Paths are returned as File.getPath of each entry under m_dirPath.
 */
public class ListDirTool extends ToolsObjectBase
{

	private String m_dirPath = null;

	/**
	 * All regular files at any depth. An empty list when no path is set or it is not a directory.
	 */
	public ArrayList<String> getFileList()
	{
		ArrayList<String> reList = new ArrayList<String>();

		if(m_dirPath == null)
			return reList;

		File pFile = new File(m_dirPath);

		if(pFile.isDirectory() == true)
		{
			reList.addAll(getFileList(m_dirPath));
		}

		return reList;

	}

	private ArrayList<String> getFileList(String path)
	{
		ArrayList<String> reList = new ArrayList<String>();

		File baseDirFile = new File(path);

		File[] files = baseDirFile.listFiles();
		if(files == null)
			return reList;

		for(File f : files)
		{
			if(f.isDirectory() == false)
			{
				reList.add(f.getPath());
			}
			else
				reList.addAll(getFileList(f.getPath()));
		}

		return reList;
	}

	/**
	 * Every subdirectory at any depth, each one listed before its own descendants.
	 */
	public ArrayList<String> getDirList()
	{
		ArrayList<String> reList = new ArrayList<String>();

		if(m_dirPath == null)
			return reList;

		File pFile = new File(m_dirPath);

		if(pFile.isDirectory() == true)
		{
			reList.addAll(this.getDirList(m_dirPath));
		}

		return reList;
	}

	/**
	 * Only direct children, with no recursion. onEnd follows all callbacks, and map may be null.
	 */
	public void getDirList(String dirPath, ForMap map)
	{
		ArrayList<String> reList = new ArrayList<String>();

		File baseDirFile = new File(dirPath);

		File[] files = baseDirFile.listFiles();
		if(files == null)
			files = new File[0];

		for(File f : files)
		{
			if(f.isDirectory() == true)
			{
				if(map != null)
					map.onFolderCallBack(f.getPath(), f);
			}
			else
			{
				if(map != null)
					map.onFileCallBack(f.getPath(), f);
			}
		}

		if(map !=null)
			map.onEnd();
	}



	private ArrayList<String> getDirList(String path)
	{
		ArrayList<String> reList = new ArrayList<String>();

		File baseDirFile = new File(path);

		File[] files = baseDirFile.listFiles();
		if(files == null)
			return reList;

		for(File f : files)
		{
			if(f.isDirectory() == true)
			{
				reList.add(f.getPath());
				reList.addAll(getDirList(f.getPath()));
			}
		}

		return reList;
	}

	public void setDirPath(String dirPath)
	{
		this.m_dirPath = dirPath;
	}

	public interface ForMap{
		void onFolderCallBack(String path, File pFile);

		void onFileCallBack(String path, File pFile);

		void onEnd();
	}

}
