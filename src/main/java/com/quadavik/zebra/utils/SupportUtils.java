/*
 * Tells whether the device runs Android 6.0 or later.
 */
package com.quadavik.zebra.utils;

import android.os.Build;

/**
 * Android version checks.
 */
public class SupportUtils {

    private SupportUtils() {
    }

    /**
     * 是否是6.0及以上版本（需要动态申请权限）
     */
    public static boolean isSupportAboveM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
