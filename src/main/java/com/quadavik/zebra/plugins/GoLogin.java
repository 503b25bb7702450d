package com.quadavik.zebra.plugins;

import android.content.Context;
import android.content.Intent;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.ui.login.LoginActivity;
import com.quadavik.zebra.ui.webcontainer.WebViewH5Activity;
import com.quadavik.zebra.utils.AppManager;
import com.selmedor.network.biz.UserCenter;

/**
 * Sends the user back to the login screen: it closes the activities AppManager tracks, then clears
 * the stored token and opens LoginActivity.
 */
public class GoLogin extends Plugin {

    /**
     * 返回登录页
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        // This runs for any context, but the token is erased and LoginActivity started only when
        // the context is a WebViewH5Activity; otherwise activities close without a new screen or a
        // token wipe.
        AppManager.getAppManager().finishAllActivity();
        Context context = engine.getContext();
        if(context instanceof WebViewH5Activity) {
            UserCenter.getInstance().eraseTokenInfo();

            WebViewH5Activity webViewH5Activity = (WebViewH5Activity)context;
            Intent intent = new Intent(context, LoginActivity.class);
            // The login screen is started before the container finishes itself; the callback is
            // never answered.
            webViewH5Activity.startActivity(intent);
            webViewH5Activity.finish();
        }
    }

    @Override
    public String getName() {
        return "goLogin";
    }

}
