/*
 * Answers a bridge call with the string "true" or "false", depending on
 * NetWorkUtils.isNetworkAvailable for the engine's context; param is ignored.
 */
package com.quadavik.zebra.plugins;

import android.content.Context;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.utils.NetWorkUtils;

public class CheckNetwork extends Plugin {

    /**
     * 检查网络
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        Context context = engine.getContext();
        // Without a context nothing is checked and the callback is never answered.
        if(context == null) {
            return ;
        }
        if (callback != null) {
            // The reply is a string, not a boolean.
            if (NetWorkUtils.isNetworkAvailable(context)) {
                callback.onCallBack("true");
            } else {
                callback.onCallBack("false");
            }
        }
    }

    @Override
    public String getName() {
        return "checkNetwork";
    }

}
