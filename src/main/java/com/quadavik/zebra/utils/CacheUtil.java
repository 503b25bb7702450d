/*
 * Adds up and empties the internal cache folder plus the external one when shared storage is
 * mounted. Sizes are summed recursively through FileUtils and turned into text with two decimals
 * and the largest unit that keeps the value at or above 1.
 */
package com.quadavik.zebra.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class CacheUtil {

    private CacheUtil() {
    }

    /**
     * 获取缓存大小，如 "0KB"、"12.50KB"、"3.20MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = FileUtils.getSize(context.getCacheDir());
        File externalCacheDir = getExternalCacheDir(context);
        // The external folder counts only when getExternalCacheDir below found storage mounted and
        // returned a folder.
        if (externalCacheDir != null) {
            cacheSize += FileUtils.getSize(externalCacheDir);
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存（保留缓存目录本身）
     */
    public static void clearAllCache(Context context) {
        // deleteContents keeps the folders themselves, so the app can go on writing cache files
        // into them.
        FileUtils.deleteContents(context.getCacheDir());
        File externalCacheDir = getExternalCacheDir(context);
        if (externalCacheDir != null) {
            FileUtils.deleteContents(externalCacheDir);
        }
    }

    private static File getExternalCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalCacheDir();
        }
        return null;
    }

    /**
     * Below one kilobyte the text is "0KB"; above it two decimals and the largest fitting unit.
     */
    private static String getFormatSize(long size) {
        double kiloByte = size / 1024d;
        // Anything under 1024 bytes reads as "0KB"; e.g. 512 bytes gives 0.5 KB.
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // 12800 bytes is 12.5 KB, which prints as "12.50KB".
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // The decimal string from Double.toString is used rather than the exact binary value, so
        // 3.455 rounds half-up to 3.46.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
