/*
 * Lets the current activity pick an image from the gallery, crop it to a square with UCrop, and
 * read the result back. open starts a GET_CONTENT picker. The picker's Intent, a file path or a
 * Bitmap can then be passed to one of the cropImage overloads. Each overload picks a cache file,
 * stores its Uri in uritempFile and starts UCrop on the current activity. getBitmap(Intent)
 * decodes whatever uritempFile holds, so it only gives a cropped image after a crop has run.
 * getImagePath turns a picker Uri into a file path through MediaStore queries. Every context,
 * directory and activity comes from EnvironmentTool's current activity.
 */
package com.frame.appTest.frame.iteration.tools;

import android.Manifest;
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

import com.frame.appTest.frame.base.ToolsObjectBase;
import com.frame.appTest.frame.iteration.ToolMsgKeyDefine;
import com.frame.cropimage.Crop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：图库选择，图片剪切工具类
 */
public class PhotoTool extends ToolsObjectBase {
    // 剪切后图像文件

    public Uri uritempFile;

    protected Boolean isCrop=true;
    protected int   cropX=600;
    protected int   cropY=600;
    /**
     * Appended after the millisecond timestamp in every generated file name. For example, lDate
     * 12345 and iCount 0 give "small_123450.jpeg".
     */
    protected int iCount=0;

    // 判断是否拥有拍照权限
    public  boolean isPermissions(){
        PackageManager pm =  EnvironmentTool.getInstance().getActivity().getPackageManager();
        // Only the CAMERA permission of the activity's own package is checked, even though
        // getPermissions also asks for storage and internet.
        boolean permission = (pm.checkPermission("android.permission.CAMERA", EnvironmentTool.getInstance().getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED);
        return permission;
    }

    public void getPermissions(){
        // Runtime permission requests exist only from API 23. On older devices nothing is
        // requested here. The answer comes back to the activity with request code
        // ALBUM_PERMISSION_GET.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // ask for permission
            EnvironmentTool.getInstance().getActivity().requestPermissions(new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.INTERNET,
            }, ToolMsgKeyDefine.ALBUM_PERMISSION_GET);
        }
    }

    public void open(){
        goPhotoAlbum();
    }

    //从相册获取图片的路径
    public String getImagePath(Intent data){

        String imagePath=null;

        try{
            // A path is only resolved once uritempFile has been set by a cropImage call; otherwise
            // null is returned. The path comes from the picker's data Uri, not from the cropped
            // file. Any exception, such as null data or a non-numeric download id, is logged and
            // null is returned.
            if(uritempFile!=null){
                imagePath=getRealPathFromUri(EnvironmentTool.getInstance().getActivity(), data.getData());
            }
        }catch(Exception ex){
            SystemTool.LogException(ex);
        }
        return imagePath;
    }

    //根据相册uri 获取bitmap
    public Bitmap getBitmap(Intent data)
    {
        Bitmap bt=null;

        try
        {
            // The data argument is not read; the image is decoded from uritempFile, the crop
            // output. If uritempFile is null or the file cannot be opened, the exception is logged
            // and null is returned. decodeStream also returns null for data it cannot decode.
            bt=BitmapFactory.decodeStream(EnvironmentTool.getInstance().getActivity().getContentResolver().openInputStream(uritempFile));
        }catch(Exception ex){
            SystemTool.LogException(ex);
        }

        return bt;
    }

    public Bitmap getBitmap(Uri uri)
    {
        Bitmap bt=null;

        try {

            // Same as the Intent overload but for any given Uri; open failures are logged and give
            // null.
            bt=BitmapFactory.decodeStream(EnvironmentTool.getInstance().getActivity().getContentResolver().openInputStream(uri));

        }
        catch (Exception ex){
            SystemTool.LogException(ex);
        }
        return bt;
    }


    public Uri getUritempFile() {
        return uritempFile;
    }

    public Boolean getCrop() {
        return isCrop;
    }

    public int getCropX() {
        return cropX;
    }

    public int getCropY() {
        return cropY;
    }

    public void setUritempFile(Uri uritempFile) {
        this.uritempFile = uritempFile;
    }

    public void setCrop(Boolean crop) {
        isCrop = crop;
    }

    public void setCropX(int cropX) {
        this.cropX = cropX;
    }

    public void setCropY(int cropY) {
        this.cropY = cropY;
    }



    /**
     * 调用图库
     */
    protected void goPhotoAlbum() {

        Intent intent = null;

        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen image comes back to the activity with request code ALBUM_OPEN_KEY.
        EnvironmentTool.getInstance().getActivity().startActivityForResult(intent, ToolMsgKeyDefine.ALBUM_OPEN_KEY);

    }


    public void cropImage(Bitmap bt) {
        // The timestamp plus iCount makes the temporary name, so calls in different milliseconds
        // do not collide.
        long lDate = SystemTool.currentTimeMillis();
        String tempPath ="";

        File file = new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath());
        // If the external cache directory exists, the bitmap goes to the internal cache directory;
        // otherwise it goes to the external one. tempPath is built from the same directory and
        // name as the saveBitmap call, so it points at the written file.
        if (file.exists() && file.isDirectory()) {
            tempPath = EnvironmentTool.getInstance().getActivity().getCacheDir().getAbsolutePath() + "/small_" +lDate+iCount+ ".jpeg";

            saveBitmap(EnvironmentTool.getInstance().getActivity().getCacheDir().getAbsolutePath(), "small_" +
                    lDate+iCount+ ".jpeg", bt);
        } else {
            tempPath = EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath()+ "/small_" +
                    lDate+iCount+ ".jpeg";

            saveBitmap(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath(), "small_" +
                    lDate+iCount+ ".jpeg", bt);
        }
        // The saved JPEG is passed on by path. cropImage(String) then creates its own "crop_"
        // output file with a new timestamp.
        cropImage(tempPath);
    }

    /*****************************************************
     * 描述：//剪裁图像,需要转换为uri
     * @param path ：表示图片路径
     ***************************************************/
    public void cropImage(String path)
    {
        long lDate = SystemTool.currentTimeMillis();
        try
        {
            // The output file goes in the external cache directory when that exists as a
            // directory, and in the internal cache otherwise. It is created empty before UCrop
            // starts, so its file Uri points at a real file.
            File file = new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath());
            if (!file.exists() || !file.isDirectory()) {
                File file1 = new File(EnvironmentTool.getInstance().getActivity().getCacheDir().getAbsolutePath() + "/crop_" +
                        lDate+iCount+ ".jpeg");
                if (!file1.exists() || !file1.isFile()) {
                    file1.createNewFile();
                }
                uritempFile = Uri.fromFile(file1);
            } else {
                File file2 = new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath()
                        + "/crop_" + lDate+iCount+ ".jpeg");
                if (!file2.exists() || !file2.isFile()) {
                    file2.createNewFile();
                }
                uritempFile = Uri.fromFile(file2);
            }

            // The source is a file Uri built from the plain path given to this method.
            UCrop uCrop = UCrop.of(Uri.fromFile(new File(path)), uritempFile);

            // UCrop is told to return to the activity class named by EnvironmentTool, with a fixed
            // 1:1 aspect ratio so the crop is always square.
            uCrop = uCrop.withTargetActivity(EnvironmentTool.getInstance().getClassName());
            uCrop = uCrop.withAspectRatio(1.0f, 1.0f);

            uCrop.start(EnvironmentTool.getInstance().getActivity());

        }
        catch (Exception ex)
        {
            // A failed createNewFile lands here and is logged. The crop activity is then not
            // started.
            SystemTool.LogException(ex);
        }


    }

    /*****************************************************
     * 描述：//剪裁图像,需要转换为uri
     * @param data ：表示图片具体数据
     ***************************************************/
    public void cropImage(Intent data)
    {
        // 调用剪切功能
        long lDate = SystemTool.currentTimeMillis();
        // The output is "small_" plus timestamp and iCount, in the external cache when present,
        // else the internal cache. Unlike the path overload, the file is not created beforehand.
        File file = new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath());
        if (!file.exists() || !file.isDirectory()) {
            uritempFile = Uri.fromFile(new File(EnvironmentTool.getInstance().getActivity().getCacheDir(),
                    "small_" +lDate+iCount+ ".jpeg"));
        } else {
            uritempFile = Uri.fromFile(new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir(),
                    "small_" + lDate+iCount+ ".jpeg"));
        }

        Uri uri = Uri.fromFile(new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath() +
                "/qulity_" + lDate+iCount+ ".jpeg"));


        // The picker's content Uri is handed to UCrop directly, so no local copy of the source is
        // made.
        UCrop uCrop = UCrop.of(data.getData(), uritempFile);

        uCrop = uCrop.withTargetActivity(EnvironmentTool.getInstance().getClassName());
        uCrop = uCrop.withAspectRatio(1.0f, 1.0f);

        uCrop.start(EnvironmentTool.getInstance().getActivity());

    }

    // 保存截图图片
    protected boolean saveBitmap(final String dirName, final String fileName,
                                 final Bitmap bitmap) {
        // Any null argument makes the save fail with false before the file system is touched.
        if (dirName == null || fileName == null || bitmap == null)
            return false;

        try {
            // The directory from getOfficialDir is also ensured, with a single-level mkdir. The
            // target directory is then made with mkdirs, which creates missing parents.
            File dirFile = new File(EnvironmentTool.getInstance().getOfficialDir());
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                dirFile.mkdir();
            }
            dirFile = new File(dirName + "/");
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                dirFile.mkdirs();
            }
            File file = new File(dirName + "/", fileName);
            try {
                // createNewFile returns false without error when the file already exists. The
                // FileOutputStream below then overwrites it.
                file.createNewFile();
            } catch (IOException ex) {
                SystemTool.LogException(ex);
                return false;
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            // Written as JPEG at quality 100, the highest setting of Bitmap.compress.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            SystemTool.LogException(e);
            return false;
        } catch (IOException e) {
            SystemTool.LogException(e);
            return false;
        }
    }

    //图片路径查询 第一节
    private String getRealPathFromUri(Context context, Uri contentUri) {
        // Document Uris from the storage access framework exist from API 19 (KITKAT), so only that
        // branch decodes document ids.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//>=19
            return getRealPathFromUriAboveApi19(context, contentUri);
        }else{//<19    Build.VERSION_CODES.KITKAT Android 4.4
            return getRealPathFromUriBelowAPI19(context, contentUri);
        }

    }
    //图片路径查询 第二节 API<19
    private String getRealPathFromUriBelowAPI19(Context context, Uri uri){
        // Before API 19 the Uri is queried directly for its DATA column.
        return getDataColumn(context, uri, null, null);
    }
    //图片路径查询 第二节 API>=19
    @SuppressLint("NewApi")
    private String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        // Document Uris are decoded by provider authority. Any other content Uri is queried as is,
        // and a file Uri yields its path directly.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            }
            else if (isDownloadsDocument(uri)) { // DownloadsProvider
                // Raw ids carry the file path; msf ids refer to MediaStore rows; other ids are numeric.
                if (documentId.startsWith("raw:")) {
                    // Removing the four-character prefix leaves the path itself. For example,
                    // "raw:/a/b.jpg" gives "/a/b.jpg".
                    filePath = documentId.substring(4);
                }
                else if (documentId.startsWith("msf:")) {
                    // "msf:17" becomes the MediaStore row id "17".
                    String[] selectionArgs = {documentId.substring(4)};
                    filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", selectionArgs);
                }
                else {
                    // Long.valueOf throws NumberFormatException on a non-numeric id. That is not
                    // caught here; getImagePath catches it and returns null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(context, contentUri, null, null);
                }
            }
        }
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是 content 类型的 Uri
            filePath = getDataColumn(context, uri, null, null);
        }
        else if ("file".equals(uri.getScheme())) {
            // 如果是 file 类型的 Uri,直接获取图片对应的路径
            filePath = uri.getPath();
        }
        // Stays null for document Uris of any other authority and for schemes other than content
        // and file.
        return filePath;
    }
    // 根据Uri获取文件的绝对路径，解决Android4.4以上版本Uri转换
    private String getDataColumn(Context context, Uri uri, String selection,
                                 String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = { column };
        try {
            cursor = context.getContentResolver().query(uri, projection,
                    selection, selectionArgs, null);
            // Only the first row is read. A null cursor or an empty result gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } catch (Exception e) {
            // Query failures, including a missing DATA column from getColumnIndexOrThrow, are
            // logged and give null.
            SystemTool.LogException(e);
        }finally {
            // The finally block closes the cursor on every path, including the early return inside
            // the try.
            if (cursor != null){
                cursor.close();
            }
        }
        return null;
    }
    /**
     * @param uri
     *            the Uri to check
     * @return Whether the Uri authority is MediaProvider
     */
    private boolean isMediaDocument(Uri uri) {
        // A null authority compares as not equal, so it yields false.
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    /**
     * @param uri
     *            the Uri to check
     * @return Whether the Uri authority is DownloadsProvider
     */
    private boolean isDownloadsDocument(Uri uri) {
        // Compared the same way as isMediaDocument, by exact authority string.
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}
