/*
 * Lets the user pick an image from the gallery and crop it with UCrop, both started from the
 * EnvironmentTool activity. A typical flow checks or requests camera and storage permissions,
 * opens the picker under ALBUM_OPEN_KEY, and then passes the returned Intent, a Bitmap or a file
 * path to cropImage. Each cropImage sets uritempFile to a file in a cache directory and starts
 * UCrop with a 1:1 ratio. After that, getBitmap(Intent) decodes uritempFile, so it relies on a
 * crop having set that field. getImagePath turns a document, content or file Uri into a filesystem
 * path.
 */
package com.frame.abs.frame.iteration.tools;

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

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.ToolMsgKeyDefine;
import com.frame.cropimage.Crop.UCrop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * @ClassName PhotoTool 
 * @Description 打开本地或系统相册
 *
 */
public class PhotoTool extends ToolsObjectBase {
	/**
	 * Destination Uri of the latest crop; each cropImage overload sets it, and getBitmap(Intent)
	 * and getImagePath read it.
	 */
	public Uri uritempFile;
	/**
	 * isCrop, cropX and cropY are only stored and returned through their accessors; the crop calls
	 * here fix the aspect ratio at 1:1 without reading them.
	 */
	protected Boolean isCrop = true;
	protected int cropX = 600;   
	protected int cropY = 600;
	/**
	 * Appended right after the timestamp in generated file names; no method here changes it, so
	 * with time 12345 a name is small_123450.jpeg.
	 */
	protected int iCount = 0;
	
	
	/**
	 * 判断权限是否足够
	 * @return 已经足够返回true
	 */
	@SuppressLint("ObsoleteSdkInt")
	public boolean isPermissions() {
		// Only CAMERA is checked; the storage permissions that getPermissions asks for do not
		// affect this answer.
		boolean bCameraPermission = EnvironmentTool.getInstance().getActivity().getPackageManager()
	            .checkPermission(Manifest.permission.CAMERA, EnvironmentTool.getInstance().getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED;
		
	    if (!bCameraPermission) {
	    	return false;
	    }
	    return true;
	}
	
	/**
	 * 开始获取权限
	 */
	public void getPermissions() {
		// Below API 23 nothing is requested; on newer versions the user's answer returns to the
		// activity under ALBUM_PERMISSION_GET.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        	EnvironmentTool.getInstance().getActivity().requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
        			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET}, ToolMsgKeyDefine.ALBUM_PERMISSION_GET);
        } 
	}
	
	/**
	 * 打开相册
	 */
	public void open() {
		goPhotoAlbum();
	}
	
	/**
	 * 获取所选图片的路径
	 */
	public String getImagePath(Intent data) {
		try {
			// uritempFile only has to be non-null here, meaning a crop was set up first; the path
			// itself comes from the Uri inside data. Any exception, including a null data, ends in
			// null.
			if(uritempFile != null)
			{
				return getRealPathFromUri(EnvironmentTool.getInstance().getActivity(),data.getData()); 
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * 读取裁剪后的图片
	 */
	public Bitmap getBitmap(Intent data)
	{
		Bitmap bitmap = null;
		try {
			// The data argument is not used; the bitmap is decoded from uritempFile, and any
			// exception is printed and null returned.
			InputStream is = EnvironmentTool.getInstance().getActivity().getContentResolver().openInputStream(uritempFile);
			bitmap = BitmapFactory.decodeStream(is);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * 读取指定Uri的图片
	 */
	public Bitmap getBitmap(Uri data)
	{
		Bitmap bitmap = null;
		try {
			// Reads any Uri the content resolver can open; a failure prints the trace and returns
			// null.
			InputStream is = EnvironmentTool.getInstance().getActivity().getContentResolver().openInputStream(data);
			bitmap = BitmapFactory.decodeStream(is);
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return bitmap;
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
	public void setCrop(Boolean isCrop) {
		this.isCrop = isCrop;
	}
	public void setCropX(int cropX) {
		this.cropX = cropX;
	}
	public void setCropY(int cropY) {
		this.cropY = cropY;
	}
	
	/**
	 * 去相册取图片
	 */
	protected void goPhotoAlbum(){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		EnvironmentTool.getInstance().getActivity().startActivityForResult(intent, ToolMsgKeyDefine.ALBUM_OPEN_KEY);
	}
	
	/**
	 * Saves the bitmap as a JPEG named small_ plus time and iCount, then crops that file. When the
	 * external cache directory exists, the copy goes to the internal cache; otherwise it goes to
	 * the external one.
	 */
	public void cropImage(Bitmap bitmap) {
		long timeStap = SystemTool.currentTimeMillis();
		File caceFile = new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath());
		String filePath = null;
		if (caceFile.exists() && caceFile.isDirectory()) {
			
			// filePath must name the same file saveBitmap writes, so both use the same folder and
			// the same name text.
			filePath = EnvironmentTool.getInstance().getActivity().getCacheDir().getAbsolutePath() + "/small_" + timeStap + iCount + ".jpeg";
			saveBitmap(EnvironmentTool.getInstance().getActivity().getCacheDir().getAbsolutePath(), "small_" + timeStap + iCount + ".jpeg", bitmap);
		} else {
			filePath = EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath() + "/small_" + timeStap + iCount + ".jpeg";
			saveBitmap(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath(), "small_" + timeStap + iCount + ".jpeg", bitmap);
		}
		
		cropImage(filePath);
	}
	
	/**
	 * Creates an empty crop_ file as UCrop's output, preferring the external cache and falling
	 * back to the internal one, and records its Uri in uritempFile. It then starts UCrop on the
	 * given file with a 1:1 ratio and the EnvironmentTool class as the activity to return to.
	 * Exceptions are printed and not rethrown.
	 */
	public void cropImage(String filePath) {
		long timeStap = SystemTool.currentTimeMillis();
		try {
			File caceFile = new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath());
			if (caceFile.exists() && caceFile.isDirectory()) {
				File file = new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath() + "/crop_" + timeStap + iCount + ".jpeg");
				if(!file.exists() || !file.isFile()) {
					file.createNewFile();
				}
				uritempFile = Uri.fromFile(file);
			} else {
				File file = new File(EnvironmentTool.getInstance().getActivity().getCacheDir().getAbsolutePath() + "/crop_" + timeStap + iCount + ".jpeg");
				if (!file.exists() || !file.isFile()) {
					file.createNewFile();
				}
				uritempFile = Uri.fromFile(file);
			}
			
			// UCrop reads the source through a file Uri, so filePath must be an absolute path to
			// an existing image.
			Uri uri = Uri.fromFile(new File(filePath));
			UCrop.of(uri, uritempFile).withTargetActivity(EnvironmentTool.getInstance().getClassName())
			.withAspectRatio(1, 1)
			.start(EnvironmentTool.getInstance().getActivity());
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 对图片进行剪切
	 * @param data
	 */
	public void cropImage(Intent data) {
		//裁剪图片
		long timeStap = SystemTool.currentTimeMillis();
		
		// The result goes to a small_ file in the external cache when that directory exists,
		// otherwise in the internal cache; the source is the Uri inside data, so data must be the
		// picker result.
		File caceFile = new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath());
		if (caceFile.exists() && caceFile.isDirectory()) {
			uritempFile = Uri.fromFile(new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir(), "small_" + timeStap + iCount + ".jpeg"));
		} else {
			uritempFile = Uri.fromFile(new File(EnvironmentTool.getInstance().getActivity().getCacheDir(), "small_" + timeStap + iCount + ".jpeg"));
		}
		
		Uri qulityFile = Uri.fromFile(new File(EnvironmentTool.getInstance().getActivity().getExternalCacheDir().getAbsolutePath() + "/qulity_" + timeStap + iCount + ".jpeg"));
		UCrop.of(data.getData(), uritempFile).withTargetActivity(EnvironmentTool.getInstance().getClassName())
		.withAspectRatio(1, 1)
		.start(EnvironmentTool.getInstance().getActivity());
	}
	
	/**
	 * Writes bitmap as a JPEG at quality 100 to folder/fileName, creating the official directory
	 * and the target folder if needed. It returns false if any argument is null or a file step
	 * throws.
	 */
	protected boolean saveBitmap(String folder, String fileName, Bitmap bitmap){
		boolean result = false;
		if(folder != null && fileName != null && bitmap != null) {
			try{
				File officialDir = new File(EnvironmentTool.getInstance().getOfficialDir());
				if(!officialDir.exists() || !officialDir.isDirectory()){
					officialDir.mkdir();
				}
				
				String sdCardDir = folder + "/";
				File dirFile = new File(sdCardDir);
				if(!dirFile.exists() || !dirFile.isDirectory()){
					dirFile.mkdirs();
				}
				File file = new File(sdCardDir, fileName);
				try {
					// createNewFile does not fail on an existing file, and the stream below opens
					// without append, so an existing file is overwritten.
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					return result;
				}
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
				out.close();
				result = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	
	private String getRealPathFromUri(Context context, Uri uri) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // API 19 added document Uris from the storage access framework, so newer devices take the
        // document-aware branch.
        if (sdkVersion >= 19) {
            return getRealPathFromUriAboveApi19(context, uri);
        } else {
            return getRealPathFromUriBelowAPI19(context, uri);
        }
    }

    /**
     * 适配api19以下(不包括api19),根据uri获取图片的绝对路径
     */
    private String getRealPathFromUriBelowAPI19(Context context, Uri uri) {
        // Older versions only return plain content or file Uris, so a direct DATA-column query is
        // enough.
        return getDataColumn(context, uri, null, null);
    }

    /**
     * 适配api19及以上,根据uri获取图片的绝对路径
     */
    @SuppressLint("NewApi")
	private String getRealPathFromUriAboveApi19(Context context, Uri uri) {
        String filePath = null;
        // Media and downloads documents are resolved through their ids. Other content Uris query
        // the DATA column directly, file Uris give their path, and anything else stays null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) { // MediaProvider
                // 使用':'分割
                String id = documentId.split(":")[1];

                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {id};
                filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) { // DownloadsProvider
                // Raw ids carry the file path; msf ids refer to MediaStore rows; other ids are numeric.
                if (documentId.startsWith("raw:")) {
                    // The path follows the four-character prefix, so raw:/storage/a.jpg gives
                    // /storage/a.jpg.
                    filePath = documentId.substring(4);
                } else if (documentId.startsWith("msf:")) {
                    String[] selectionArgs = {documentId.substring(4)};
                    filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", selectionArgs);
                } else {
                    // Any other downloads id must be numeric; Long.valueOf throws on anything
                    // else, and getImagePath catches that and returns null.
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
        return filePath;
    }

    /**
     * 获取数据库表中的 _data 列，返回 Uri 对应的文件路径
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Queries only the DATA column and takes the first row; a null cursor, no rows or a query
        // error all give null, and an opened cursor is always closed in finally.
        String path = null;

        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if ( cursor != null ){
                cursor.close();
            }
        }
        return path;
    }

    /**
     * @return Whether the Uri authority is MediaProvider
     */
    private boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * @return Whether the Uri authority is DownloadsProvider
     */
    private boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}
