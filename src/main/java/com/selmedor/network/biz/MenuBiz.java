/*
 * Fetches the menu through one parameterless GET: getMenu takes a Call from the MenuApi proxy
 * built at class load and hands it with the callback to CallHandle.enqueue, returning its
 * Cancellable; the menu arrives as a String.
 */
package com.selmedor.network.biz;

import com.selmedor.network.core.CallHandle;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.Cancellable;
import com.selmedor.network.core.HttpResult;
import com.selmedor.network.core.HttpService;

import retrofit2.Call;
import retrofit2.http.GET;

public class MenuBiz {

    private static final MenuApi API = HttpService.getInstance().createApi(MenuApi.class);

    public static Cancellable getMenu(Callback<String> callback){
        return CallHandle.enqueue(API.getMenu(), callback);
    }


    private interface MenuApi {

        @GET("menu/getMenu")
        Call<HttpResult<String>> getMenu();
    }

}
