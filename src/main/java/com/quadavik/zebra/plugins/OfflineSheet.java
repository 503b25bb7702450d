package com.quadavik.zebra.plugins;

import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;
import com.quadavik.zebra.jsbridge.core.Plugin;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.UserCenter;

/**
 * Keeps a per-user offline sheet count in SharedPrefUtils. The page sets it through the bridge,
 * and native code reads it with getOfflineSheetCount, which caches the value in static fields and
 * reloads from storage when the current user changes.
 */
public class OfflineSheet extends Plugin {
    /**
     * initialized and cachedUser together decide whether count can be returned without reading
     * storage.
     */
    private static volatile boolean initialized = false;
    private static int count = 0;
    private static String cachedUser = null;

    /**
     * 设置缓存数
     */
    @Override
    public void handler(JSBridgeEngine engine, String param, CallBackFunction callback) {
        // Null or empty param stores 0. A number such as "3" sets and stores 3. Text like "abc"
        // fails to parse, so the previous count is kept and stored again.
        if(param != null && !param.isEmpty()) {
            try {
                count = Integer.parseInt(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            count = 0;

        saveOfflineCount(count);
    }

    public static int getOfflineSheetCount() {
        String user = currentUser();
        // Storage is read on the first call and whenever the mobile number differs from the cached
        // one; otherwise the static count is returned, including values set by handler.
        if(!initialized || !user.equals(cachedUser)) {
            initialized = true;
            cachedUser = user;
            count = readOfflineCount();
        }
        return count;
    }

    private static String currentUser() {
        UserInfo userInfo = UserCenter.getInstance().userInfo();
        if (userInfo != null) {
            String loginAccount = userInfo.getMobile();
            if(!StringUtils.isEmpty(loginAccount)) {
                return loginAccount;
            }
        }
        // Same fallback store name as the cache-data plugins, used when there is no user or the
        // mobile number is empty.
        return "offline_cache_data";
    }

    private static int readOfflineCount() {
        SharedPrefUtils sp = SharedPrefUtils.getInstance(currentUser());
        return sp.getInt("offline_sheet_count");
    }

    private void saveOfflineCount(int count) {
        // Negative values are stored as 0; the static count keeps whatever handler parsed.
        if(count < 0)
            count = 0;

        SharedPrefUtils sp = SharedPrefUtils.getInstance(currentUser());
        sp.putInt("offline_sheet_count", count);
    }

    @Override
    public String getName() {
        return "setOfflineCount";
    }

}
