package com.quadavik.zebra.plugins;

import android.content.Context;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.utils.MLog;

/**
 * Returns to the page a menu-button list string that other code stores through setButtonListStr.
 * The value is static, so every instance and every page sees the latest one.
 */
public class MenuButtonInfo extends Plugin {

    /**
     * Stays null until setButtonListStr is first called, and null is then passed to the callback.
     */
    private static String mButtonListStr;

    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        Context context = engine.getContext();
        // Without a context the callback is never answered.
        if(context == null) {
            return ;
        }
        if (callback != null) {
            callback.onCallBack(getButtonListStr());
        }
    }

    private String getButtonListStr() {
        MLog.i("menuButtonInfo", mButtonListStr);
        return mButtonListStr;
    }

    public static void setButtonListStr(String buttonListStr) {
        mButtonListStr = buttonListStr;
    }

    @Override
    public String getName() {
        return "menuButtonInfo";
    }

}
