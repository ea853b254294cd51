// Stand-in for PictureSelector (not served here): opens the system picker (ACTION_GET_CONTENT) and hands the picked files back as LocalMedia.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PictureSelectionModel {
    private static final String FRAGMENT_TAG = "PictureSelectorResult";
    private static final int REQUEST_CODE = 188;

    private final Activity activity;
    private final int chooseMode;
    private boolean displayCamera = true;
    private ImageEngine imageEngine;
    private int maxSelectNum = 9;

    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        this.displayCamera = displayCamera;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(chooseMode == SelectMimeType.ofVideo() ? "video/*" : chooseMode == SelectMimeType.ofImage() ? "image/*" : "*/*");
        if (maxSelectNum > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        FragmentManager manager = activity.getFragmentManager();
        Fragment old = manager.findFragmentByTag(FRAGMENT_TAG);
        if (old != null) {
            manager.beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        ResultFragment fragment = new ResultFragment();
        fragment.listener = listener;
        fragment.maxSelectNum = maxSelectNum;
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        try {
            fragment.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            fragment.finish();
            listener.onCancel();
        }
    }

    /** Headless fragment that receives the picker's result for the listener. */
    public static class ResultFragment extends Fragment {
        OnResultCallbackListener<LocalMedia> listener;
        int maxSelectNum;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Context context = getActivity();
            OnResultCallbackListener<LocalMedia> callback = listener;
            finish();
            if (callback == null) {
                return;
            }
            ArrayList<LocalMedia> result = new ArrayList<LocalMedia>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount() && result.size() < Math.max(maxSelectNum, 1); i++) {
                        addMedia(context, clipData.getItemAt(i).getUri(), result);
                    }
                } else {
                    addMedia(context, data.getData(), result);
                }
            }
            if (result.isEmpty()) {
                callback.onCancel();
            } else {
                callback.onResult(result);
            }
        }

        void finish() {
            listener = null;
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        private static void addMedia(Context context, Uri uri, ArrayList<LocalMedia> result) {
            if (uri != null) {
                result.add(new LocalMedia(uri.toString(), realPath(context, uri)));
            }
        }

        /** The file's path on disk: a file uri's own path, the media store's path, or else a copy in the cache. */
        private static String realPath(Context context, Uri uri) {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return uri.getPath();
            }
            ContentResolver resolver = context.getContentResolver();
            String name = null;
            try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (dataIndex >= 0) {
                        String data = cursor.getString(dataIndex);
                        if (data != null && new File(data).exists()) {
                            return data;
                        }
                    }
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex >= 0) {
                        name = cursor.getString(nameIndex);
                    }
                }
            } catch (Exception ignored) {
            }
            if (name == null) {
                name = uri.getLastPathSegment();
            }
            File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + new File(String.valueOf(name)).getName());
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return "";
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                file.delete();
                return "";
            }
        }
    }
}
