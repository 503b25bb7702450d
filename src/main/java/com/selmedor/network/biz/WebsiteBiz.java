/*
 * Offers the branch-switching requests: list the user's branches, search them by keyword, and
 * exchange the token for one bound to a chosen branch. Each static method builds a Retrofit call
 * from one shared API proxy and passes it with the caller's callback to CallHandle.enqueue. It
 * returns the Cancellable that CallHandle.enqueue gives back, which the caller can use to cancel
 * the request.
 */
package com.selmedor.network.biz;

import com.selmedor.network.bean.response.TokenInfo;
import com.selmedor.network.bean.response.WebsiteInfo;
import com.selmedor.network.core.CallHandle;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.Cancellable;
import com.selmedor.network.core.HttpResult;
import com.selmedor.network.core.HttpService;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网点（部门）切换相关的网络请求
 */
public class WebsiteBiz {

    /**
     * Built once, when the class is first loaded, from HttpService's shared instance. All three
     * methods reuse this same proxy.
     */
    private static final WebsiteApi API = HttpService.getInstance().createApi(WebsiteApi.class);

    /**
     * 当前用户可切换的网点
     *
     * @param callback 回调
     */
    public static Cancellable getMyBranchs(Callback<List<WebsiteInfo>> callback) {
        // Returns straight away; the result arrives through the callback, not as a return value.
        return CallHandle.enqueue(API.getMyBranchs(), callback);
    }

    /**
     * 按关键词模糊查询可切换的网点
     *
     * @param key      关键词
     * @param callback 回调
     */
    public static Cancellable queryMyBranchByBlurred(String key, Callback<List<WebsiteInfo>> callback) {
        // The key is sent as the "key" query parameter, which Retrofit URL-encodes. Retrofit
        // leaves a null key out of the URL.
        return CallHandle.enqueue(API.queryMyBranchByBlurred(key), callback);
    }

    /**
     * 切换网点，换取绑定该网点的新token
     *
     * @param branchId 网点id
     * @param callback 回调
     */
    public static Cancellable refreshTokenByBranch(String branchId, Callback<TokenInfo> callback) {
        // Only fetches the new token. UserCenter changes its stored token only through a login or
        // saveTokenInfo, so the caller must pass the result to saveTokenInfo to replace the old
        // one.
        return CallHandle.enqueue(API.refreshTokenByBranch(branchId), callback);
    }

    /**
     * Retrofit builds the implementation of this interface. Each path is relative to the base URL
     * that HttpService sets, and each reply is wrapped in HttpResult before the callback gets its
     * data.
     */
    private interface WebsiteApi {

        // 我的网点
        @GET("branch/getMyBranchs")
        Call<HttpResult<List<WebsiteInfo>>> getMyBranchs();

        // 模糊查询我的网点
        @GET("branch/queryMyBranchByBlurred")
        Call<HttpResult<List<WebsiteInfo>>> queryMyBranchByBlurred(@Query("key") String key);

        // 切换网点刷新token
        @POST("login/refreshTokenByBranch/{branchId}")
        Call<HttpResult<TokenInfo>> refreshTokenByBranch(@Path("branchId") String branchId);
    }
}
