package com.quadavik.zebra.plugins;

import android.content.Context;
import android.content.Intent;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.ui.main.MainActivity;
import com.quadavik.zebra.ui.webcontainer.WebViewH5Activity;

/**
 * Opens MainActivity and finishes the calling web container. This runs only when the engine's
 * context is a WebViewH5Activity; otherwise the call does nothing, and the callback is never
 * answered.
 */
public class GoHomepage extends Plugin {

    /**
     * 返回首页
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        Context context = engine.getContext();
        if(context instanceof WebViewH5Activity) {
            WebViewH5Activity webViewH5Activity = (WebViewH5Activity)context;
            Intent intent = new Intent(context, MainActivity.class);
            // Starting the next activity before finish lets the new screen replace the container
            // instead of leaving nothing open.
            webViewH5Activity.startActivity(intent);
            webViewH5Activity.finish();
        }
    }

    @Override
    public String getName() {
        return "gohome";
    }

}
