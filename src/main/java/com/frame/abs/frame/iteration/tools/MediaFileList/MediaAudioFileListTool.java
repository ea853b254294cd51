/*
 * Sets up the base media query for audio on external storage and reads each audio field from the
 * base class's current cursor row. The constructor fills uri, projection and sortOrder with no
 * filter. The base getAllMedias then calls these getters once for each row while the cursor is
 * positioned on it.
 */
package com.frame.abs.frame.iteration.tools.MediaFileList;

import android.provider.MediaStore;

/**
 * 音频文件类
 */
public class MediaAudioFileListTool extends MediaFileListToolBase {

    public MediaAudioFileListTool(){
        selection = null;
        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        projection = new String[] {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION,
        };
        // Sorts by modification time, most recent first.
        sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " desc";
    }

    @Override
    protected String getTitle(){
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
        return title;
    }

    @Override
    protected String getFileName(){
        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
        return  fileName;
    }

    @Override
    protected long getFileSize(){
        long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
        return fileSize;
    }

    @Override
    protected String getFilePath(){
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        return filePath;
    }

    @Override
    protected int getFileDuration(){
        // MediaStore keeps duration in milliseconds; it is read here as an int.
        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
        return duration;
    }
}
