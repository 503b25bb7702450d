package com.quadavik.zebra.plugins;

import android.content.Context;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.ui.webcontainer.WebViewH5Activity;

/**
 * Asks the web container to open its QR code scanner. It acts only when the engine's context is a
 * WebViewH5Activity; param and the callback are not used here.
 */
public class Scanner extends Plugin {

    /**
     * 扫码
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        Context context = engine.getContext();
        if(context instanceof WebViewH5Activity) {
            WebViewH5Activity webViewH5Activity = (WebViewH5Activity) context;
            webViewH5Activity.startQRCodeScanner();
        }
    }

    @Override
    public String getName() {
        return "scan";
    }

}
