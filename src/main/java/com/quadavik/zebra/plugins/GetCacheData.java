/*
 * Returns the "offline_data" string stored in a SharedPrefUtils store named after the logged-in
 * user's mobile number. SaveCacheData uses the same key choice, so this reads back what it saved
 * for the same user.
 */
package com.quadavik.zebra.plugins;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.UserCenter;

public class GetCacheData extends Plugin {

    /**
     * 获取本地缓存数据
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        if (callback != null) {
            // Store name used when there is no user info or the mobile number is empty.
            String user = "offline_cache_data";
            UserInfo userInfo = UserCenter.getInstance().userInfo();
            if (userInfo != null) {
                String loginAccount = userInfo.getMobile();
                if(!StringUtils.isEmpty(loginAccount)) {
                    user = loginAccount;
                }
            }
            SharedPrefUtils sp = SharedPrefUtils.getInstance(user);
            // "" is passed as the fallback value for the lookup.
            callback.onCallBack(sp.getString("offline_data",""));
        }
    }

    @Override
    public String getName() {
        return "getCacheData";
    }

}
