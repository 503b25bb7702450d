/*
 * Exposes the pickup-order requests as static methods that share one Retrofit proxy in API. Each
 * method turns its arguments into a Call from PickupApi and passes it, with the caller's callback,
 * to CallHandle.enqueue, returning the Cancellable it gives back. Only the list request builds its
 * own body, a paging wrapper around a state filter; the others forward their argument unchanged as
 * a POST body or GET query.
 */
package com.selmedor.network.biz;

import com.selmedor.network.bean.request.CancelSignSheetParam;
import com.selmedor.network.bean.request.MultiPageParam;
import com.selmedor.network.bean.request.SignSheetParam;
import com.selmedor.network.bean.request.StateParam;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.bean.response.PickupSimplifySheetItem;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.core.CallHandle;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.Cancellable;
import com.selmedor.network.core.HttpResult;
import com.selmedor.network.core.HttpService;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 揽件网络调用
 */
public class PickupBiz {

    /**
     * Created once, when the class is initialized, so HttpService must be usable before the first
     * call here. If createApi throws, class initialization fails and every later use of the class
     * fails with it.
     */
    private static final PickupApi API = HttpService.getInstance().createApi(PickupApi.class);

    /**
     * 接单列表
     *
     * @param pageNum  页码
     * @param pageSize 页码大小
     * @param state    状态
     * @param callback 回调
     */
    public static Cancellable getPickupSheetList(int pageNum, int pageSize, int state, Callback<MultiPage<PickupSimplifySheetItem>> callback) {
        // Paging and filter travel together in one POST body, and the numbers are not
        // range-checked. For example, page 1, size 20 and state 0 become a MultiPageParam holding
        // 1, 20 and StateParam(0).
        MultiPageParam<StateParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        StateParam pickupSimplifySheetParam = new StateParam(state);
        multiPageParam.setParam(pickupSimplifySheetParam);
        return CallHandle.enqueue(API.getPickupSheetList(multiPageParam), callback);
    }

    /**
     * 接单明细
     *
     * @param id       接单id
     * @param callback 回调
     */
    public static Cancellable getPickupSheet(String id, Callback<ReceivedSimplifySheetDetail> callback) {
        return CallHandle.enqueue(API.getPickupSheet(id), callback);
    }

    /**
     * 接单签收
     *
     * @param param    参数
     * @param callback 回调
     */
    public static Cancellable sign(SignSheetParam param, Callback<String> callback) {
        return CallHandle.enqueue(API.sign(param), callback);
    }

    /**
     * 取消接单签收
     *
     * @param param    参数
     * @param callback 回调
     */
    public static Cancellable cancelSign(CancelSignSheetParam param, Callback<String> callback) {
        return CallHandle.enqueue(API.cancelSign(param), callback);
    }

    /**
     * 扫描运单跳转至明细
     *
     * @param content  扫描信息
     * @param callback 回调
     */
    public static Cancellable scanListPickupSheet(String content, Callback<List<ReceivedSimplifySheetDetail>> callback) {
        // The scanned text goes out verbatim as the content query value. The reply is typed as a
        // list, so callers must handle zero or several matching sheets.
        return CallHandle.enqueue(API.scanListPickupSheet(content), callback);
    }

    /**
     * Relative paths such as pickup/sign resolve against the base URL of the Retrofit instance
     * behind createApi. Each Call is typed on HttpResult, while the public callbacks are typed on
     * the payload inside it.
     */
    private interface PickupApi {

        // 接单列表
        @POST("pickup/listPickupSheet")
        Call<HttpResult<MultiPage<PickupSimplifySheetItem>>> getPickupSheetList(@Body MultiPageParam<StateParam> param);

        // 接单明细
        @GET("pickup/getPickupSheet")
        Call<HttpResult<ReceivedSimplifySheetDetail>> getPickupSheet(@Query("sheetId") String id);

        // 接单签收
        @POST("pickup/sign")
        Call<HttpResult<String>> sign(@Body SignSheetParam param);

        // 取消接单签收
        @POST("pickup/cancelSign")
        Call<HttpResult<String>> cancelSign(@Body CancelSignSheetParam param);

        // 扫描跳转接单
        @GET("pickup/scanListPickupSheet")
        Call<HttpResult<List<ReceivedSimplifySheetDetail>>> scanListPickupSheet(@Query("content") String content);
    }
}
