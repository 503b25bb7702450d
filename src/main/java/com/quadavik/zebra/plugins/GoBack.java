/*
 * Closes an activity through AppManager when called from the page. param is ignored, and the
 * callback is never answered.
 */
package com.quadavik.zebra.plugins;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.utils.AppManager;

public class GoBack extends Plugin {

    /**
     * 返回上一页
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public String getName() {
        return "back";
    }

}
