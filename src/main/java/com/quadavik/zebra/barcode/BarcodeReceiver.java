package com.quadavik.zebra.barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

/**
 * Receives the code read by the PDA's hardware scanner, which the scanner service broadcasts.
 * The action and extra below are this app's own names: set the PDA's scanner output
 * (broadcast mode) to them.
 */
public class BarcodeReceiver extends BroadcastReceiver {

    /**
     * 扫码结果广播
     */
    public static final String ACTION_BARCODE = "com.quadavik.zebra.action.BARCODE";
    /**
     * 扫码结果
     */
    public static final String EXTRA_BARCODE = "barcode";

    private final Callback callback;

    public interface Callback {
        void onCallback(String barcode);
    }

    private BarcodeReceiver(Callback callback) {
        this.callback = callback;
    }

    /**
     * 注册扫码广播，调用方负责 unregisterReceiver
     *
     * @param context  上下文
     * @param callback 扫码结果回调（主线程）
     * @return 已注册的接收器
     */
    public static BarcodeReceiver registerReceiver(Context context, Callback callback) {
        BarcodeReceiver receiver = new BarcodeReceiver(callback);
        context.registerReceiver(receiver, new IntentFilter(ACTION_BARCODE));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String barcode = intent.getStringExtra(EXTRA_BARCODE);
        if (!TextUtils.isEmpty(barcode) && callback != null) {
            callback.onCallback(barcode.trim());
        }
    }
}
