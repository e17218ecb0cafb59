package com.solvovio.client.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Lets the user take or pick a photo, a video, an audio clip or any file, and hands the chosen
 * item to the callback as a local file path. The screen forwards its onActivityResult here; the
 * request codes used are 11 to 16.
 */
public class PhotoUtils {

    private static final String TAG = "PhotoUtils";

    private static final int REQUEST_TAKE_PHOTO = 11;
    private static final int REQUEST_PICK_PHOTO = 12;
    private static final int REQUEST_PICK_AUDIO = 13;
    private static final int REQUEST_PICK_VIDEO = 14;
    private static final int REQUEST_RECORD_VIDEO = 15;
    private static final int REQUEST_PICK_FILE = 16;

    /** Pictures are decoded for cropping at most this many pixels on their longer side. */
    private static final int MAX_CROP_SIDE = 2048;

    public interface PhotoCallback {
        /**
         * The chosen item, as a readable local file.
         */
        void onPhotoSelected(String path);

        /**
         * Called with true when a chosen item is being prepared, just before onPhotoSelected.
         */
        void onLoading(boolean loading);
    }

    private final Activity activity;
    private final DialogInterface.OnCancelListener cancelListener;
    private PhotoCallback callback;
    /** Where the camera writes the photo being taken. */
    private File captureFile;

    public PhotoUtils(Context context) {
        this(context, null);
    }

    /**
     * @param cancelListener told when the user cancels the take-or-pick dialog
     */
    public PhotoUtils(Context context, DialogInterface.OnCancelListener cancelListener) {
        this.activity = findActivity(context);
        this.cancelListener = cancelListener;
    }

    public void setCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    /**
     * A photo: asks whether to take one with the camera or to pick one from the gallery.
     */
    public void selectPhoto() {
        showSourceDialog(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
            if (which == 0) {
                withCamera(this::takePhoto);
            } else {
                pick("image/*", REQUEST_PICK_PHOTO);
            }
        });
    }

    /**
     * A video: asks whether to record one with the camera or to pick one from the gallery.
     */
    public void selectVideo() {
        showSourceDialog(new String[]{"录像", "从相册选择"}, (dialog, which) -> {
            if (which == 0) {
                withCamera(() -> start(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD_VIDEO));
            } else {
                selectLocalVideo();
            }
        });
    }

    /**
     * A video that is on the device already.
     */
    public void selectLocalVideo() {
        pick("video/*", REQUEST_PICK_VIDEO);
    }

    public void selectAudio() {
        pick("audio/*", REQUEST_PICK_AUDIO);
    }

    public void selectFile() {
        pick("*/*", REQUEST_PICK_FILE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data, 0, 0);
    }

    /**
     * Handles the results of the pickers started here and ignores every other request code.
     * Photos are cut in the middle to aspectX : aspectY when both are above 0 (100, 100 gives a
     * square).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, int aspectX, int aspectY) {
        if (requestCode < REQUEST_TAKE_PHOTO || requestCode > REQUEST_PICK_FILE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || activity == null) {
            return;
        }
        String path;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            path = captureFile != null && captureFile.length() > 0 ? captureFile.getPath() : null;
        } else {
            path = data == null ? null : UriUtils.getPath(activity, data.getData());
        }
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(activity, "无法读取所选文件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback == null) {
            return;
        }
        callback.onLoading(true);
        boolean photo = requestCode == REQUEST_TAKE_PHOTO || requestCode == REQUEST_PICK_PHOTO;
        if (photo && aspectX > 0 && aspectY > 0) {
            String cropped = cropToAspect(path, aspectX, aspectY);
            if (cropped != null) {
                path = cropped;
            }
        }
        callback.onPhotoSelected(path);
    }

    /**
     * The file as the multipart part "file" of an upload, typed by its name's extension.
     */
    public static MultipartBody.Part createFilePart(File file) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        if (!TextUtils.isEmpty(extension)) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        RequestBody body = RequestBody.create(MediaType.parse(type), file);
        return MultipartBody.Part.createFormData("file", file.getName(), body);
    }

    private void showSourceDialog(String[] items, DialogInterface.OnClickListener listener) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(items, listener)
                .setOnCancelListener(cancelListener)
                .show();
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, requestCode);
    }

    private void takePhoto() {
        File dir = new File(activity.getCacheDir(), "camera");
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(activity, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        captureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.getUri(activity, captureFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_TAKE_PHOTO);
    }

    private void start(Intent intent, int requestCode) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the action once the camera may be used. The camera apps need the app's own CAMERA
     * permission only when the app's manifest asks for it.
     */
    private void withCamera(Runnable action) {
        if (!declaresPermission(Manifest.permission.CAMERA)) {
            action.run();
            return;
        }
        PermissionUtils.requestPermissions(activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                action.run();
            }

            @Override
            public void onAlreadyGranted() {
                action.run();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                Toast.makeText(activity, "没有相机权限", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.CAMERA);
    }

    private boolean declaresPermission(String permission) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    if (permission.equals(requested)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
        }
        return false;
    }

    /**
     * A copy of the picture cut in the middle to the aspect ratio and turned upright, in the
     * cache; null when the picture cannot be read or written.
     */
    private String cropToAspect(String path, int aspectX, int aspectY) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_CROP_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(BitmapUtils.rotationOf(path));
        Bitmap upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        int width = upright.getWidth();
        int height = upright.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        Bitmap cropped = Bitmap.createBitmap(upright, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(cropWidth, 1), Math.max(cropHeight, 1));

        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, os);
            return out.getPath();
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + out, e);
            return null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
