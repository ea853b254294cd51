/*
 * Sets up the base media query to find document files in the external Files table by MIME type,
 * and reads name, title, size and path from the current cursor row. It sets no sortOrder and does
 * not override the duration getter, so every MediaFile gets the base duration of 0.
 */
package com.frame.abs.frame.iteration.tools.MediaFileList;

import android.provider.MediaStore;

/**
 * 文档类
 */
public class MediaWordFileListTool extends MediaFileListToolBase {

    public MediaWordFileListTool(){

        // Five placeholders joined with or. Each ? is replaced in order by the matching entry of
        // selectionArgs, so the two arrays must keep the same count.
        selection = "mime_type= ? "
                + " or mime_type = ? "
                + " or mime_type = ? "
                + " or mime_type = ? "
                + " or mime_type = ? ";
        uri = MediaStore.Files.getContentUri("external");

        projection = new String[] {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATA
        };
        // Plain text, Word, PDF, PowerPoint and Excel MIME types, one for each placeholder.
        selectionArgs = new String[] {
                "text/plain",
                "application/msword",
                "application/pdf",
                "application/vnd.ms-powerpoint",
                "application/vnd.ms-excel"
        };
    }

    @Override
    protected String getTitle(){
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
        return title;
    }

    @Override
    protected String getFileName(){
        String fileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
        return  fileName;
    }

    @Override
    protected long getFileSize(){
        long fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
        return fileSize;
    }

    @Override
    protected String getFilePath(){
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
        return filePath;
    }
}
