/*
 * Lets the user pick an image with the system picker, then turns the result into a file path or a
 * decoded Bitmap, and can write a Bitmap out as a JPEG file. open() starts a GET_CONTENT request
 * through the shared activity. The activity's result handling then passes the returned Intent to
 * getImagePath or getBitmap. Path lookup branches on SDK level and on the kind of URI, and most
 * branches end in a MediaStore query for the data column. Failures are logged through the log tool
 * and come back as null or false rather than as exceptions.
 */
package com.seltarel.land.frame.iteration.tools;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.base.ToolsObjectBase;
import com.seltarel.land.frame.iteration.FrameKeyDefine;
import com.seltarel.land.frame.iteration.ToolMsgKeyDefine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoTool extends ToolsObjectBase {

    /*拍照的临时文件*/
    public Uri uritempFile;

    public Uri getUritempFile(){return uritempFile;}

    /**
     * Boxed Boolean, so setCrop(null) stores null and getCrop then returns null; in the shown code
     * the crop flag and sizes are only stored and read back.
     */
    protected Boolean isCrop=true;

    public Boolean getCrop(){return isCrop;}

    public void setCrop(Boolean pCrop){isCrop=pCrop;}

    /*剪切后图像X Y大小*/
    protected int cropX=600;

    public int getCropX(){return cropX;}

    protected int cropY=600;

    public int getCropY(){return cropY;}

    public void setUritempFile(Uri pUri){uritempFile=pUri;}

    public void setCropX(int x){cropX=x;}

    public void setCropY(int y){cropY=y;}

    protected int iCount = 0;

    // 判断相机权限是否开启
    public boolean isPermissions()
    {
        // Checks CAMERA against this app's own package name; only PERMISSION_GRANTED counts, so
        // denied or unknown gives false.
        boolean hasPermission = EnvironmentTool.getInstance().getActivity().getPackageManager().checkPermission("android.permission.CAMERA",
                EnvironmentTool.getInstance().getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;
        return hasPermission;
    }


    /*打开设备*/
    public void open(){
        // Opening goes straight to the image picker; no camera intent is started here.
        goPhotoAlbum();
    }

    /*读取照相保存图片地址*/
    public String getImagePath(Intent data)
    {
        try {
            // The path comes from data.getData(), while uritempFile only has to be non-null; if it
            // is null this returns null without reading the Intent. A null Intent or any lookup
            // exception is logged and also gives null.
            if (uritempFile != null) {
                return getRealPathFromUri(EnvironmentTool.getInstance().getActivity(), data.getData());
            }
        }catch (Exception e){
            ((LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("PhotoTool","getImagePath", getKey(),"1",e.toString());
        }
        return null;
    }

    /*读取照相保存图片BitMap*/
    public Bitmap getBitmap(Intent data){
        Bitmap bitmap=null;
        try {

            // Decodes from uritempFile, not from the Intent, so setUritempFile must have been
            // called first; a null field or unreadable stream is logged and yields null.
            bitmap = BitmapFactory.decodeStream(EnvironmentTool.getInstance().getActivity().getContentResolver().openInputStream(uritempFile));
        }catch (Exception e){
            ((LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("PhotoTool","getBitmap", getKey(),"1",e.toString());
        }
        return bitmap;
    }

    /*读取照相保存图片BitMap*/
    public Bitmap getBitmap(Uri uri)
    {
        Bitmap bitmap=null;
        try {
            // Same as the Intent overload but reads the given uri; the log key gets a "1" suffix
            // so the two overloads can be told apart.
            bitmap = BitmapFactory.decodeStream(EnvironmentTool.getInstance().getActivity().getContentResolver().openInputStream(uri));
        }catch (Exception e){
            ((LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("PhotoTool","getBitmap", getKey()+"1","1",e.toString());
        }
        return bitmap;
    }

    /**
     * 选择相册
     * */
    protected void goPhotoAlbum(){
        Intent intentAlbum = new Intent("android.intent.action.GET_CONTENT");
        intentAlbum.setType("image/*");
        // The result reaches the activity's onActivityResult with UPLOAD_STEP_ALBUM_OPEN_KEY as
        // the request code, which is how callers recognise the album pick.
        intentAlbum.setAction(Intent.ACTION_GET_CONTENT);
        EnvironmentTool.getInstance().getActivity().startActivityForResult(intentAlbum, ToolMsgKeyDefine.UPLOAD_STEP_ALBUM_OPEN_KEY);
    }

    /*缓存文件*/
    protected boolean saveBitmap(String pDir,String pFileName,Bitmap pBitmap){
        // Any null argument returns false before anything touches the disk.
        if(pDir==null || pFileName==null || pBitmap==null) return false;
        try {
            File dirFile =  null;
            // The official directory is made with mkdir, which creates only the last level; pDir
            // then uses mkdirs, which also creates missing parents.
            dirFile = new File(EnvironmentTool.getInstance().getOfficialDir());
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                dirFile.mkdir();
            }
            dirFile = new File(pDir+"/");
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                dirFile.mkdirs();
            }
            File file = new File( pDir+"/", pFileName);
            try {
                // If the file already exists createNewFile returns false without error, and the
                // stream below truncates and overwrites it.
                file.createNewFile();
            } catch (IOException e) {
                ((LogManagement) (Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("PhotoTool", "saveBitmap", getKey(), "1", e.toString());
                return false;
            }
            FileOutputStream fOut = null;
            fOut = new FileOutputStream(file);
            // Quality 100 is the top of the 0–100 range; compress's boolean result is not checked,
            // so true is returned once close succeeds.
            pBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

        } catch (FileNotFoundException e) {
            ((LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("PhotoTool","saveBitmap", getKey()+"1","1",e.toString());
            return false;
        } catch (IOException e1) {
            ((LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("PhotoTool","saveBitmap", getKey()+"2","1",e1.toString());
            return false;
        }
        return true;
    }

    //根据系统版本选择获取图片路径的方法
    @SuppressLint("NewApi")
    private String getRealPathFromUri(Context context, Uri uri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 19 is where DocumentsContract arrived, so only from that level on are document URIs
        // resolved by id; below it the URI is queried as is.
        if (sdkVersion >= 19) { // api >= 19
            return getRealPathFromUriAboveApi19(context, uri);
        } else { // api < 19
            return getRealPathFromUriBelowAPI19(context, uri);
        }
    }

    /**
     * 适配api19以下(不包括api19),根据uri获取图片的绝对路径
     */
    private String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        // Pre-19 picker URIs are queried directly with no selection, taking the data column of the
        // first row.
        return getDataColumn(context, uri, null, null);
    }

    /**
     * 适配api19及以上,根据uri获取图片的绝对路径
     */
    @SuppressLint("NewApi")
    private String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            // Media document ids have the form type:rowid; for "image:42" the split yields "42",
            // which is matched against _ID in the external images table.
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                // Raw ids carry the file path; msf ids refer to MediaStore rows; other ids are numeric.
                if (documentId.startsWith("raw:")) {
                    // For "raw:/storage/a.jpg", substring(4) gives "/storage/a.jpg" directly, with
                    // no query.
                    filePath = documentId.substring(4);
                } else if (documentId.startsWith("msf:")) {
                    // For "msf:17", the id "17" is looked up in the external images table the same
                    // way as a media document.
                    String[] selectionArgs = {documentId.substring(4)};
                    filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", selectionArgs);
                } else {
                    // Long.valueOf throws NumberFormatException for a non-numeric id; that reaches
                    // getImagePath's catch and becomes a logged null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(context, contentUri, null, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }
        // Document URIs from other authorities, and schemes other than content or file, leave
        // filePath null.
        return filePath;
    }

    /**
     * 获取数据库表中的 _data 列，返回 Uri 对应的文件路径
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;

        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // moveToFirst is false for an empty result, so the path stays null; only the first row
            // is read.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws if the provider lacks the data column; the catch logs it and null is
                // returned.
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            }
        }catch (Exception e){
            ((LogManagement)(Factoray.getInstance().getTool(FrameKeyDefine.LogUtil))).LogPrintln("PhotoTool","getDataColumn","2","1",e.toString());
        } finally {
            // Closing in finally releases the cursor whether the query succeeded, found nothing or
            // threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is MediaProvider
     */
    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is DownloadsProvider
     */
    private boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

}
