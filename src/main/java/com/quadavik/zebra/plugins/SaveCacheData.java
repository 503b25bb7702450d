package com.quadavik.zebra.plugins;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.UserCenter;

/**
 * Saves a string sent by the page as "offline_data" in the current user's SharedPrefUtils store,
 * which GetCacheData reads back. The callback is never answered.
 */
public class SaveCacheData extends Plugin {

    /**
     * 保存订单数据到本地
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        String tempStr = "";

        // Empty param or "[]" stores "", clearing what was saved.
        if (!StringUtils.isEmpty(param) && !param.equals("[]")) {
            // The regex matches a backslash followed by a quote and replaces it with a bare quote,
            // so {\"a\":1} is stored as {"a":1}.
            tempStr = param.replaceAll("\\\\\"", "\"");
        }

        // Same store choice as GetCacheData: the user's mobile number, or this default name
        // without one.
        String user = "offline_cache_data";
        UserInfo userInfo = UserCenter.getInstance().userInfo();
        if (userInfo != null) {
            String loginAccount = userInfo.getMobile();
            if(!StringUtils.isEmpty(loginAccount)) {
                user = loginAccount;
            }
        }

        SharedPrefUtils sp = SharedPrefUtils.getInstance(user);
        sp.putString("offline_data", tempStr);
    }

    @Override
    public String getName() {
        return "saveCacheData";
    }

}
