package com.quadavik.zebra.utils;

import android.util.Log;

/**
 * Log wrapper that accepts null tags and messages, which android.util.Log rejects.
 */
public class MLog {

    private MLog() {
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
