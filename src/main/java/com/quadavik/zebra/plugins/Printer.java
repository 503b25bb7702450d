package com.quadavik.zebra.plugins;

import android.content.Context;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.manager.BluetoothPrinterManager;
import com.quadavik.zebra.ui.webcontainer.WebViewH5Activity;

/**
 * Forwards the page's print request to BluetoothPrinterManager.tryPrint, passing the activity, the
 * raw param and the callback. This happens only when the engine's context is a WebViewH5Activity,
 * so any reply comes from tryPrint.
 */
public class Printer extends Plugin {

    /**
     * 打印
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        Context context = engine.getContext();
        // Any other context drops the request, and the callback is never answered.
        if(context instanceof WebViewH5Activity) {
            WebViewH5Activity webViewH5Activity = (WebViewH5Activity) context;
            BluetoothPrinterManager.tryPrint(webViewH5Activity, param, callback);
        }
    }

    @Override
    public String getName() {
        return "print";
    }

}
