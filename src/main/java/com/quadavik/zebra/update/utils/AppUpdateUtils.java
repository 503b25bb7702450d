/*
 * Handles the device side of app and H5-resource updates: it finds a downloaded package, installs
 * it, and reads the version numbers used for comparison. An APK is handed to the system installer
 * after the www resource folder is deleted. A zip is unpacked into files/www, and the user must
 * then confirm a dialog before the process ends. Version strings from the package info and from
 * the H5 manifest both go through getVersionCode, so the two results can be compared as integers.
 * The www folder under the app's private files directory is the state shared by install, unzip,
 * failure cleanup and getH5Version.
 */
package com.quadavik.zebra.update.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.quadavik.zebra.R;
import com.quadavik.zebra.update.UnzipFileManager;
import com.quadavik.zebra.update.bean.UpdateAppInfo;
import com.quadavik.zebra.utils.AppManager;
import com.quadavik.zebra.utils.FileUtils;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.view.dialog.InfoDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.ZipInputStream;

public class AppUpdateUtils {

    private final static String TAG = AppUpdateUtils.class.getSimpleName();

    // www文件夹路径
    private static String WWW_PATH(Context context) {
        // This is the private files directory plus "/www". Nothing here creates it; callers either
        // unzip into it or delete it.
        String filesAbsolutePath = context.getFilesDir().getAbsolutePath();
        return filesAbsolutePath + "/www";
    }

    /**
     * 获取app_文件
     *
     * @return
     */
    public static File getAppFile(UpdateAppInfo appInfo) {
        // A null info gives a null file, which appIsDownloaded reads as not downloaded.
        if (appInfo == null) return null;
        String appName = getApkName(appInfo);
        MLog.i(TAG, "getAppFile() appName==" + appName);
        // The result is targetPath/bmll/<apk name>; for example, target "/sdcard/x" and name
        // "app.apk" give /sdcard/x/bmll/app.apk.
        return new File(appInfo.getTargetPath()
                .concat(File.separator + "bmll")
                .concat(File.separator + appName));
    }

    @NonNull
    public static String getApkName(UpdateAppInfo appInfo) {

        String downloadUrl = appInfo.getDownloadUrl();
        if (!StringUtils.isEmpty(downloadUrl)) {
            // The regex escape is needed because "?" is a metacharacter; element 0 is the URL
            // without its query string.
            String[] splitUrlArr = downloadUrl.split("\\?");
            if (splitUrlArr.length >= 1) {
                String url = splitUrlArr[0];
                if (!StringUtils.isEmpty(url)) {
                    return url.substring(url.lastIndexOf("/") + 1);
                }
            }
        }
        // This is reached when the URL is empty, or when it starts with "?" so the part before it
        // is empty.
        return null;
    }

    /**
     * 安装包是否已下载
     *
     * @return
     */
    public static boolean appIsDownloaded(UpdateAppInfo appInfo) {
        File file = getAppFile(appInfo);
        return file != null && file.exists();
    }

    /**
     * 执行安装app操作
     *
     * @param context 当前Activity
     * @param file    文件
     */
    public static void installApp(Activity context, File file, String resourceType) {
        if (context == null) {
            MLog.e(TAG, "installApp context is null!!!");
            return;
        }
        if (file == null || !file.exists()) {
            MLog.e(TAG, "installApp file is not exist!!!");
            return;
        }
        // An empty type returns silently, and any type other than the two below is ignored.
        if (StringUtils.isEmpty(resourceType)) return;
        if (resourceType.equals("android_app")) {
            jumpInstall(context, file);
        } else if (resourceType.equals("H5")) {
            // The unzip runs synchronously on the calling thread, and the dialog is shown only
            // after it finishes.
            boolean success = parseZipFile(context, file);
            showDialog(context, success, file);   // 点击后重启
        }
    }

    /**
     * 解压成功/失败
     *
     * @param success
     */
    private static void showDialog(Activity context, boolean success, File file) {
        if (context == null) return;

        InfoDialog infoDialog = new InfoDialog(context);
        infoDialog.setMessage(success ? "更新资源成功，请重启应用加载新的资源包！" : "资源初始化失败，请重启应用重试！");
        infoDialog.setDrawableResource(success ? R.mipmap.success_img : R.mipmap.error_info_icon);
        infoDialog.setSureText("确定");
        infoDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoDialog.cancel();
                if (!success) {
                    // On failure, the zip and the half-filled www folder are removed, so the next
                    // start does not load partial resources.
                    FileUtils.delete(file);
                    FileUtils.delete(WWW_PATH(context));
                }

                // 重启应用
                restart();
            }
        });
        // Because the dialog cannot be cancelled, the confirm button is its only exit, and that
        // button always ends the process.
        infoDialog.setCancelable(false);
        infoDialog.show();
    }

    /**
     * 跳出安装界面
     *
     * @param context
     * @param file    安装文件
     */
    public static void jumpInstall(Activity context, File file) {
        try {

            // 重启应用时删除此文件夹重新加载
            FileUtils.delete(WWW_PATH(context));

            Intent intent = getInstallAppIntent(context, file);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            // The installer is launched only if some activity can handle the intent, and the
            // current activity is finished only after that launch.
            if (activities.size() > 0) {
                context.startActivity(intent);
                context.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开允许安装未知来源应用的设置页面
     *
     * @param activity
     */
    private static void startInstallPermissionSettingActivity(Activity activity) {
        if (null != activity) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            // The activity starts in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * 获取安装app Intent
     *
     * @param context 上下文
     * @param file    文件
     * @return
     */
    private static Intent getInstallAppIntent(Context context, File file) {
        try {
            Intent appIntent = new Intent(Intent.ACTION_VIEW);
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                // The read-URI grant lets the installer open the content URI created below.
                appIntent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is "<application package>.fileProvider"; FileProvider needs a
                // provider declared under that authority that covers the file's directory.
                Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
                appIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                appIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            return appIntent;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the caller receives null instead of an intent.
            return null;
        }
    }

    /**
     * 解压Zip文件
     *
     * @param context
     * @param zipFile
     */
    private static boolean parseZipFile(Activity context, File zipFile) {
        boolean success = false;
        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new FileInputStream(zipFile));
            String absolutePath = WWW_PATH(context);
            // 解压zip文件
            UnzipFileManager.unZip(zis, absolutePath);
            // success becomes true only when unZip returns without an IOException. The zip is
            // deleted only in that case, so on failure it is left for the dialog's cleanup.
            success = true;
            FileUtils.delete(zipFile);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether unzip succeeded or failed; a close error is only
            // logged.
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * 重启应用。
     */
    private static void restart() {
        // All tracked activities are finished, and then the JVM exits. Nothing here relaunches the
        // app, so the new www is picked up on the next launch.
        AppManager.getAppManager().finishAllActivity();
        System.exit(0);
    }

    /**
     * 获取包信息
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Flag 0 requests no extra package details. A NameNotFoundException leaves pi null,
            // and callers treat that as version 0.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * 获取 App 内部版本号
     *
     * @param context
     * @return
     */
    public static int getAppVersion(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            // The internal number is taken from versionName, not versionCode, so it uses the same
            // scheme as getH5Version.
            String versionName = packageInfo.versionName;
            if (!StringUtils.isEmpty(versionName)) {
                return getVersionCode(versionName);
            }
        }
        return 0;
    }

    /**
     * 获取 H5 资源包的版本号
     *
     * @return
     */
    public static int getH5Version(Context context) {
        // The H5 version is read from the "version" field of views/manifest.json inside the www
        // folder; a missing file gives 0.
        String fileAbsPath = WWW_PATH(context) + "/views/manifest.json";
        if (FileUtils.isFileExists(fileAbsPath)) {
            JSONObject jsonObject = JSONObject.parseObject(getJson(fileAbsPath));
            // getJson returns "" on a read error, so this null check covers a parse that produces
            // no object.
            String versionName = jsonObject == null ? null : jsonObject.getString("version");
            if (!StringUtils.isEmpty(versionName)) {
                return getVersionCode(versionName);
            }
        }
        return 0;
    }

    /**
     * 版本名转成版本号
     * @param versionName e.g. 2.0.0
     * @return
     */
    private static int getVersionCode(String versionName) {
        int intVersion = 0;
        String[] split = versionName.split("\\.");
        // A single-part name such as "3" has no ".", so it gives 0.
        if (split.length >= 2) {
            if (split.length == 2) {
                // Two parts: the minor part is padded to two digits and "00" is appended, so "2.1"
                // gives "2"+"01"+"00" = 20100.
                String format = String.format("%02d", Integer.parseInt(split[1]));
                intVersion = Integer.parseInt(split[0] + format + "00");
            } else {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < split.length; i++) {
                    if (i == 0) {
                        builder.append(split[i]);
                    } else {
                        // Every part after the first is padded to at least two digits, so "2.0.0"
                        // gives 20000 and "1.10.3" gives 11003. A part of 100 or more adds three
                        // digits. A non-numeric part throws NumberFormatException to the caller.
                        String format = String.format("%02d", Integer.parseInt(split[i]));
                        builder.append(format);
                    }
                }
                intVersion = Integer.parseInt(builder.toString());
            }
        }
        return intVersion;
    }

    /**
     * 读取文件内容
     *
     * @param fileName  路径+文件名
     * @return
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            File f = new File(fileName);
            FileInputStream is = new FileInputStream(f);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator, and the platform default charset is used
                    // to decode them.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On an I/O error, whatever was read so far is returned, which may be "".
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
