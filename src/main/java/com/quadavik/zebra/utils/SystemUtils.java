package com.quadavik.zebra.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads facts about the installed app.
 */
public class SystemUtils {

    private SystemUtils() {
    }

    /**
     * 获取版本名称
     *
     * @param defaultName returned when the package cannot be read
     */
    public static String getVersionName(Context context, String defaultName) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return defaultName;
        }
    }
}
