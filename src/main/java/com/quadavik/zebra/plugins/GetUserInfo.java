/*
 * Serializes the user info held by UserCenter to JSON with fastjson and returns it through the
 * callback; param is ignored.
 */
package com.quadavik.zebra.plugins;

import com.alibaba.fastjson.JSON;
import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.selmedor.network.biz.UserCenter;

public class GetUserInfo extends Plugin {
    /**
     * 获取userInfo
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        // Without a callback the user info is not read.
        if (callback != null) {
            callback.onCallBack(JSON.toJSONString(UserCenter.getInstance().userInfo()));
        }
    }

    @Override
    public String getName() {
        return "getUserInfo";
    }

}
