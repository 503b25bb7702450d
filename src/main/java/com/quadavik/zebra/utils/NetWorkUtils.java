/*
 * Reports whether the device's active network is connected at the moment of the call.
 */
package com.quadavik.zebra.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * 判断是否有可用网络
     *
     * @return true when the active network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // This is null when no network is active, for example in airplane mode.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
