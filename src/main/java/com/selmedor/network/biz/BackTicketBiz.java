/*
 * Exposes the back-ticket endpoints as static calls: each turns its arguments into a request, gets
 * a Retrofit Call from the private BackTicketApi proxy and passes it with the callback to
 * CallHandle.enqueue, returning the resulting Cancellable. The two list calls share one shape,
 * with page number, page size and an integer state wrapped as StateParam inside a MultiPageParam.
 * Lookups by sheet number travel in the URL path, while upload, signing and sending post a request
 * body.
 */
package com.selmedor.network.biz;

import com.selmedor.network.bean.request.BackTicketIdParam;
import com.selmedor.network.bean.request.BackTicketUploadParam;
import com.selmedor.network.bean.request.MultiPageParam;
import com.selmedor.network.bean.request.SendBackTicketParam;
import com.selmedor.network.bean.request.StateParam;
import com.selmedor.network.bean.response.BackTicketSimplifySheetItem;
import com.selmedor.network.bean.response.CheckBackTicketInfo;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.core.CallHandle;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.Cancellable;
import com.selmedor.network.core.HttpResult;
import com.selmedor.network.core.HttpService;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public class BackTicketBiz {

    /**
     * Created at class load, so HttpService must already be set up when any method here is first
     * touched.
     */
    private static final BackTicketApi API = HttpService.getInstance().createApi(BackTicketApi.class);;

    /**
     * getBackTicketSheetList below builds an identical envelope and differs only in endpoint; the
     * state integer is passed through unchecked, so its meaning lies with the server.
     */
    public static Cancellable getSignSheetList(int pageNum, int pageSize, int state, Callback<MultiPage<BackTicketSimplifySheetItem>> callback){
        MultiPageParam<StateParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        multiPageParam.setParam(new StateParam(state));
        return CallHandle.enqueue(API.getSignSheetList(multiPageParam), callback);
    }

    public static Cancellable getBackTicketSheetList(int pageNum, int pageSize, int state, Callback<MultiPage<BackTicketSimplifySheetItem>> callback){
        MultiPageParam<StateParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        multiPageParam.setParam(new StateParam(state));
        return CallHandle.enqueue(API.getBackTicketSheetList(multiPageParam), callback);
    }

    public static Cancellable uploadBackTicketImg(BackTicketUploadParam param, Callback<String> callback){
        return CallHandle.enqueue(API.uploadBackTicketImg(param), callback);
    }

    /**
     * Takes a bare id and wraps it in BackTicketIdParam, so the server receives it as a body field
     * rather than in the URL.
     */
    public static Cancellable signBackTicket(String backTicketId, Callback<String> callback){
        BackTicketIdParam param = new BackTicketIdParam();
        param.setBackTicketId(backTicketId);
        return CallHandle.enqueue(API.signBackTicket(param), callback);
    }

    /**
     * The sheet number replaces the {oldSheetNo} path segment; Retrofit URL-encodes it, and a null
     * value is rejected by Retrofit rather than sent.
     */
    public static Cancellable searchExistBackTicket(String oldSheetNo, Callback<CheckBackTicketInfo> callback){
        return CallHandle.enqueue(API.searchExistBackTicket(oldSheetNo), callback);
    }

    /**
     * The interface method names its argument oldSheetNo, but the annotation binds it to the
     * {sheetNo} segment, and that binding is what shapes the URL.
     */
    public static Cancellable searchSheetNoExists(String sheetNo, Callback<String> callback){
        return CallHandle.enqueue(API.searchSheetNoExists(sheetNo), callback);
    }

    public static Cancellable sendBackTicket(SendBackTicketParam param, Callback<String> callback){
        return CallHandle.enqueue(API.sendBackTicket(param), callback);
    }



    private interface BackTicketApi {

        @POST("backTicket/listSignSheet")
        Call<HttpResult<MultiPage<BackTicketSimplifySheetItem>>> getSignSheetList(@Body MultiPageParam<StateParam> multiPageParam);

        @POST("backTicket/listBackTicketSheet")
        Call<HttpResult<MultiPage<BackTicketSimplifySheetItem>>> getBackTicketSheetList(@Body MultiPageParam<StateParam> multiPageParam);

        @POST("backTicket/uploadBackTicketImg")
        Call<HttpResult<String>> uploadBackTicketImg(@Body BackTicketUploadParam param);

        @POST("backTicket/signBackTicket")
        Call<HttpResult<String>> signBackTicket(@Body BackTicketIdParam param);

        @GET("backTicket/searchExistBackTicket/{oldSheetNo}")
        Call<HttpResult<CheckBackTicketInfo>> searchExistBackTicket(@Path("oldSheetNo") String oldSheetNo);

        @GET("backTicket/searchSheetNoExists/{sheetNo}")
        Call<HttpResult<String>> searchSheetNoExists(@Path("sheetNo") String oldSheetNo);

        @POST("backTicket/send")
        Call<HttpResult<String>> sendBackTicket(@Body SendBackTicketParam param);
    }

}
