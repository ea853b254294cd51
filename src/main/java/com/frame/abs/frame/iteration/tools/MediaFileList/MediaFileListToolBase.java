/*
 * Runs one content-resolver query built from the fields subclasses set in their constructors and
 * turns each returned row into a MediaFile. The cursor is kept in a field so that the overridden
 * protected getters read from the current row during getAllMedias. The default getters return null
 * or 0. updataMedia separately asks the media scanner to rescan the external storage root.
 */
package com.frame.abs.frame.iteration.tools.MediaFileList;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体管理工具
 *
 */
public class MediaFileListToolBase extends ToolsObjectBase {

    List<MediaFile> mediaFiles = null;
    //selection所定义的WHERE子句的形式为: COLUMN_NAME OPERATOR VALUE
    String selection = null;
    //需要从返回的游标中获取的列名称列表。
    String[] projection = null;
    //selection中所包含的VALUE的值。VALUE在WHERE中是依据出现的顺序来被替换掉原来的VALUE的。
    String[] selectionArgs = null;
    //排序的规则 ASC 升序； DESC  降序
    String sortOrder = null;
    Cursor cursor = null;
    Uri uri = null;

    //强行刷新媒体库
    public void updataMedia() {
        MediaScannerConnection.scanFile(
                EnvironmentTool.getInstance().getActivity(),
                new String[] {
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                }, null, null);
    }

    public List<MediaFile> getAllMedias() {
        cursor = EnvironmentTool.getInstance().getActivity().getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        mediaFiles = new ArrayList<MediaFile>();
        // On a fresh cursor, moveToNext moves to the first row; with no rows the empty list is
        // still returned.
        if (cursor.moveToNext()) {
            do {
                MediaFile song = new MediaFile();
                song.setFileName(getFileName());
                song.setTitle(getTitle());
                song.setSize(getFileSize());
                // A null path leaves the MediaFile's URL unset.
                if (getFilePath()!=null) {
                    song.setFileUrl(getFilePath());
                }
                song.setDuration(getFileDuration());
                mediaFiles.add(song);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return mediaFiles;
    }

    /**
     * Defaults for columns a subclass does not read; the document tool keeps duration 0 this way.
     */
    protected String getTitle(){
        return null;
    }

    protected String getFileName(){
        return  null;
    }

    protected long getFileSize(){
        return 0;
    }

    protected String getFilePath(){
        return null;
    }

    protected int getFileDuration(){
        return 0;
    }
}
