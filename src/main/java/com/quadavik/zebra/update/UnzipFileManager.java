/*
 * Extracts the H5 bundle that ships in assets as the first asset whose name starts with "www_"
 * into files/www, and builds the file URL of its views/index.html. initH5Bundle extracts again
 * when views/manifest.json is missing or when the app version stored under "version_name" differs
 * from the current one; otherwise it only reports success. WWW_PATH is static state that
 * initH5Bundle sets and getBaseUrl reads, so initH5Bundle must run first. On an IO failure the
 * directory is wiped and onFailure receives a new exception.
 */
package com.quadavik.zebra.update;

import android.content.Context;

import com.quadavik.zebra.update.utils.AppUpdateUtils;
import com.quadavik.zebra.utils.FileUtils;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.SharedPrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipFileManager {
    private static final String TAG = UnzipFileManager.class.getSimpleName();
    private static String WWW_PATH = null;
    public interface Callback {
        void onSuccess();

        void onFailure(Throwable e);
    }

    /**
     * Computed only once; later calls ignore the context they are given.
     */
    private static String initWWW_PATH(Context context) {
        if (UnzipFileManager.WWW_PATH == null) {
            WWW_PATH = context.getFilesDir().getAbsolutePath() + "/www";
        }
        return WWW_PATH;
    }

    /**
     * 从assets的www_xxx.zip解压获最新H5，已有H5在就检查是否需要覆盖H5，否则不需要;
     * <p>
     * 同步操作，建议放在线程里处理。
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void initH5Bundle(Context context, Callback callback) {
        // Thrown up front because every path below calls the callback.
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        WWW_PATH = initWWW_PATH(context);
        InputStream input = null;
        ZipInputStream zipInputStream = null;
        String zipFile = "";
        // The presence of manifest.json marks a finished extraction.
        File file = new File(WWW_PATH + "/views/manifest.json");
        try {
            if (!file.exists()){
                //打开assets里面的www_xxx.zip
                zipFile = getZipFileName(context, "www_", "");
                input = context.getAssets().open(zipFile);
                zipInputStream = new ZipInputStream(input);
                //解压www_xxx.zip
                unZip(zipInputStream, WWW_PATH);
                // The version is stored only after unZip returns, so a failed extraction never
                // records it.
                SharedPrefUtils.getInstance().putInt("version_name",AppUpdateUtils.getAppVersion(context));
                callback.onSuccess(); // 解压完成
            }else{
                int oldVersion = SharedPrefUtils.getInstance().getInt("version_name");
                int currentVersion = AppUpdateUtils.getAppVersion(context);
                MLog.i(TAG,"oldVersion=="+oldVersion+"-->currentVersion=="+currentVersion);
                // Any mismatch, including a lower version, triggers extraction; for example,
                // stored 5 and current 6 means the bundle is unpacked again.
                if (oldVersion != currentVersion) {
                    //打开assets里面的www_xxx.zip
                    zipFile = getZipFileName(context, "www_", "");
                    input = context.getAssets().open(zipFile);
                    zipInputStream = new ZipInputStream(input);
                    //解压www_xxx.zip
                    unZip(zipInputStream, WWW_PATH);
                    SharedPrefUtils.getInstance().putInt("version_name",AppUpdateUtils.getAppVersion(context));
                    callback.onSuccess(); // 解压完成
                } else {
                    callback.onSuccess(); // 版本未变，无需解压
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            // 解压异常清空www目录
            FileUtils.deleteDir(WWW_PATH);
            callback.onFailure(new Exception("H5资源文件解压失败！"));
            return;
        } finally {
            // unZip already closes zipInputStream; closing it a second time has no effect, and
            // closing input first does no harm because the zip stream only reads from it.
            try {
                if (input != null){
                    input.close();
                }
                if (zipInputStream != null){
                    zipInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getBaseUrl() {
        return "file://" + WWW_PATH + "/views/" + "index.html";
    }

    public static void unZip(ZipInputStream inZip, String outPutFile) throws IOException {
        // A 1 MiB buffer is allocated again for every file entry below.
        final int BUFFER = 1024 * 1024;
        File OutFile = new File(outPutFile);
        // 存在这个文件就删除
        if (OutFile.exists()) {
            deleteDir(OutFile);
        }
        // 不存在就创建
        if (!OutFile.exists()) {
            OutFile.mkdirs();
        }
        ZipEntry z;
        while ((z = inZip.getNextEntry()) != null) {
            // 是否是目录
            if (z.isDirectory()) {
                // mkdir creates only one level, so nested directories must come after their
                // parents in the zip. A file whose parent directory is missing makes createNewFile
                // throw IOException, which reaches initH5Bundle's catch.
                File file = new File(outPutFile + File.separator + z.getName());
                if (!file.exists()) {
                    file.mkdir();
                }
            } else {// 是文件
                File file = new File(outPutFile + File.separator + z.getName());
                // Since the directory was just emptied, only a repeated entry name reaches an
                // existing file, and the first copy is kept.
                if (!file.exists()) {
                    // 创建该文件
                    file.createNewFile();
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        // 创建一个缓冲区
                        int numread;
                        byte[] buf = new byte[BUFFER];
                        // read returns -1 at the end of the current entry, so each file receives
                        // only its own entry's bytes.
                        while ((numread = inZip.read(buf)) > 0) {
                            fos.write(buf, 0, numread);
                        }
                    } finally {
                        fos.close();// 关闭文件流
                    }
                }
            }
        }
        inZip.close();// 关闭压缩文件流
    }

    /**
     * Deletes children depth-first, then the node itself, and stops with false at the first
     * failure.
     */
    private static boolean deleteDir(File file) {
        boolean result = false;
        // 删除文件夹中的所有文件包括子目录
        if (file.isDirectory()) {
            String[] fileList = file.list();
            int size = fileList.length;
            for (int i = 0; i < size; i++) {
                result = deleteDir(new File(file, fileList[i]));
                if (!result) {
                    // 删除失败
                    return false;
                }
            }
        }
        // 删除文件夹
        result = file.delete();
        return result;
    }

    /**
     * 获取assets目录下对应zip包名字
     *
     * @param context    上下文
     * @param startStr   名字开头字符（www_）
     * @param folderPath 文件目录
     * @return 返回zip包名字
     */
    private static String getZipFileName(Context context, String startStr, String folderPath) {
        String bundleName = "";
        try {
            // An empty folderPath lists the root of assets. The first match in listing order wins,
            // and "" is returned when nothing matches or the listing fails.
            String[] files = context.getAssets().list(folderPath);
            for (String file : files) {
                if (file.startsWith(startStr)) {
                    bundleName = file;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bundleName;
    }

}
