/*
 * Lists videos from the device's external media store. The constructor fills the inherited query
 * fields: the URI, the projection and the sort order. The overridden hooks then read the title,
 * display name, size, file path and duration from whichever cursor row the base class is visiting.
 */
package com.frame.abs.frame.iteration.tools.MediaFileList;

import android.provider.MediaStore;

/**
 * 视频文件类
 */
public class MediaVedioFileListTool extends MediaFileListToolBase {

    /**
     * Selection stays null from the base, so all external videos are listed, most recently
     * modified first.
     */
    public MediaVedioFileListTool(){
        // The external content URI limits the query to videos on shared storage, so videos in
        // internal storage are not listed.
        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // The hooks look each column up by name, so the order of this list does not matter to
        // them. A hook whose column was dropped from the list would get -1 from getColumnIndex.
        projection = new String[] {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.ALBUM,
        };

        sortOrder = MediaStore.Video.Media.DATE_MODIFIED + " desc";
    }

    @Override
    protected String getTitle(){
        // Each hook reads the current row of the cursor that getAllMedias is stepping through.
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
        return title;
    }

    @Override
    protected String getFileName(){
        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
        return  fileName;
    }

    @Override
    protected long getFileSize(){
        long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
        return fileSize;
    }

    @Override
    protected String getFilePath(){
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        return filePath;
    }

    @Override
    protected int getFileDuration(){
        // MediaStore gives the duration in milliseconds, so a 90-second clip yields 90000.
        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
        return duration;
    }
}
