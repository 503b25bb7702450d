/*
 * Makes photo files in a "photo" folder under the cache folder, starts the camera or the gallery
 * for a result, and turns the returned image into a local path plus Base64 text. For the camera, a
 * caller gets a file from createFile, passes it to takePhoto and must keep that same File until
 * the result arrives, to hand it to didTakePhoto. For the gallery, the result Uri goes to
 * didPickPhoto, which copies the image into a new file from createFile. Both finishing methods
 * answer through the callback, with (null, null) on missing input or I/O failure.
 */
package com.quadavik.zebra.utils.takephoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.quadavik.zebra.utils.MLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera and gallery photos. takePhoto starts the camera with request code 0 and pickPhoto the
 * gallery with request code 1 (or the code given); the callers hand the result back to
 * didTakePhoto / didPickPhoto, which report the local file path and the image as Base64 text.
 */
public class TakePhotoUtils {

    private static final String TAG = "TakePhotoUtils";

    /**
     * 拍照请求码
     */
    private static final int REQUEST_TAKE_PHOTO = 0;
    /**
     * 相册选择请求码
     */
    private static final int REQUEST_PICK_PHOTO = 1;

    /**
     * Photos are kept under the cache folder (external when available), in "photo".
     */
    private static final String PHOTO_DIR = "photo";

    private TakePhotoUtils() {
    }

    /**
     * 照片结果回调
     */
    public interface Callback {
        /**
         * @param path   local file of the photo, null when there is none
         * @param base64 the photo's bytes as Base64 (no line breaks), null when there is none
         */
        void onCallback(String path, String base64);
    }

    /**
     * 创建一个新的照片文件（尚未写入）
     */
    public static File createFile(Activity activity) {
        // getExternalCacheDir gives null when shared storage is not available, hence the fallback
        // to internal cache.
        File cacheDir = activity.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = activity.getCacheDir();
        }
        File dir = new File(cacheDir, PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp in the name orders the photos by the time they were made.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date()) + ".jpg";
        return new File(dir, name);
    }

    /**
     * 打开相机，照片写入 file
     */
    public static void takePhoto(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // EXTRA_OUTPUT makes the camera write the full-size image into file, which is why
        // didTakePhoto reads the file instead of the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 打开相册
     */
    public static void pickPhoto(Activity activity) {
        pickPhoto(activity, REQUEST_PICK_PHOTO);
    }

    /**
     * 打开相册，结果以 requestCode 返回（调用方已占用 1 时使用）
     */
    public static void pickPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照完成：file 是 takePhoto 时传入的文件
     */
    public static void didTakePhoto(File file, Callback callback) {
        // An absent or empty file means the camera wrote nothing, for example when the user
        // cancelled.
        if (file == null || !file.exists() || file.length() == 0) {
            callback.onCallback(null, null);
            return;
        }
        try {
            // toBase64 closes this stream through copy.
            callback.onCallback(file.getAbsolutePath(), toBase64(new FileInputStream(file)));
        } catch (IOException e) {
            MLog.e(TAG, "didTakePhoto() " + e.getMessage());
            callback.onCallback(null, null);
        }
    }

    /**
     * 相册选择完成：把选中的图片复制为本地文件
     */
    public static void didPickPhoto(Activity activity, Uri uri, Callback callback) {
        if (uri == null) {
            callback.onCallback(null, null);
            return;
        }
        File file = createFile(activity);
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            FileOutputStream out;
            // If the target file cannot be opened, the already opened input is closed here before
            // rethrowing to the outer handler.
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                if (in != null) {
                    in.close();
                }
                throw e;
            }
            // copy closes both streams, and a null input, when the resolver opened nothing,
            // becomes an IOException.
            copy(in, out);
            callback.onCallback(file.getAbsolutePath(), toBase64(new FileInputStream(file)));
        } catch (IOException | SecurityException e) {
            MLog.e(TAG, "didPickPhoto() " + e.getMessage());
            // Removes a partial copy, so a failed pick leaves no file behind.
            file.delete();
            callback.onCallback(null, null);
        }
    }

    /**
     * Both streams are closed on every path, including the null-input one, so callers never close
     * them.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        if (in == null) {
            out.close();
            throw new IOException("cannot open the picked image");
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static String toBase64(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        // The whole image is held in memory; NO_WRAP keeps the text on one line, and every 3 bytes
        // become 4 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
