package com.quadavik.zebra.plugins;

import android.content.Context;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.ui.webcontainer.WebViewH5Activity;

/**
 * Asks the web container to take a photo and hands it the bridge callback, so the activity answers
 * later. It acts only when the engine's context is a WebViewH5Activity.
 */
public class TakePhoto extends Plugin {

    /**
     * 拍摄回单照片
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        Context context = engine.getContext();
        // Any other context does nothing, and the callback is never answered.
        if(context instanceof WebViewH5Activity) {
            WebViewH5Activity webViewH5Activity = (WebViewH5Activity) context;
            webViewH5Activity.tryTakePhoto(callback);
        }
    }

    @Override
    public String getName() {
        return "takephoto";
    }

}
