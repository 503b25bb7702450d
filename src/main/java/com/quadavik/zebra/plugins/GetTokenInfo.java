/*
 * Serializes the token info held by UserCenter to JSON with fastjson and returns it through the
 * callback; param is ignored.
 */
package com.quadavik.zebra.plugins;

import com.alibaba.fastjson.JSON;
import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.selmedor.network.biz.UserCenter;

public class GetTokenInfo extends Plugin {

    /**
     * 获取TokenInfo
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        // Without a callback the token info is not read.
        if (callback != null) {
            callback.onCallBack(JSON.toJSONString(UserCenter.getInstance().tokenInfo()));
        }
    }

    @Override
    public String getName() {
        return "getTokenInfo";
    }

}
