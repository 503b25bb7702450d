/*
 * Wraps the delivery-task endpoints, plus one driver and truck lookup, as static calls: each
 * builds a request object, gets a Retrofit Call from the private DeliveryApi proxy and hands it
 * with the callback to CallHandle.enqueue, returning the Cancellable it yields. Paged lists put
 * page number, page size and a filter inside a MultiPageParam. Departure and its cancellation wrap
 * the task id in a small parameter object, and loading and unloading send the task id together
 * with the scanned goods numbers. Nothing is cached here, so each call issues a new request.
 */
package com.selmedor.network.biz;

import com.selmedor.network.bean.request.DeliveryScanParam;
import com.selmedor.network.bean.request.DeliveryTaskIdParam;
import com.selmedor.network.bean.request.MultiPageParam;
import com.selmedor.network.bean.request.SaveDeliveryShiftParam;
import com.selmedor.network.bean.request.SearchDeliveryDriverParam;
import com.selmedor.network.bean.request.StateParam;
import com.selmedor.network.bean.response.DeliveryDetailItem;
import com.selmedor.network.bean.response.DeliveryItem;
import com.selmedor.network.bean.response.DriverTruckInfo;
import com.selmedor.network.bean.response.IdInfo;
import com.selmedor.network.bean.response.MultiPage;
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

public class DeliveryBiz {

    /**
     * Initialised at class load from HttpService.getInstance(), which therefore has to be ready
     * before the first delivery call.
     */
    private static final DeliveryApi API = HttpService.getInstance().createApi(DeliveryApi.class);;

    /**
     * The state filter is wrapped as StateParam and nested under the page envelope; its value is
     * passed through as given.
     */
    public static Cancellable getDeliveryList(int pageNum, int pageSize, int state, Callback<MultiPage<DeliveryItem>> callback){
        MultiPageParam<StateParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        multiPageParam.setParam(new StateParam(state));
        return CallHandle.enqueue(API.getDeliveryList(multiPageParam), callback);
    }

    /**
     * Unlike the actions below, the task id goes out as the taskId query parameter of a GET, and
     * Retrofit omits a null query value instead of sending it.
     */
    public static Cancellable getDeliveryDetail(String taskId, Callback<DeliveryDetailItem> callback){
        return CallHandle.enqueue(API.getDeliveryDetail(taskId), callback);
    }

    /**
     * departure and cancelDeparture build the same DeliveryTaskIdParam body and differ only in
     * endpoint.
     */
    public static Cancellable departure(String deliveryTaskId, Callback<String> callback){
        DeliveryTaskIdParam param = new DeliveryTaskIdParam();
        param.setDeliveryTaskId(deliveryTaskId);
        return CallHandle.enqueue(API.departure(param), callback);
    }

    public static Cancellable cancelDeparture(String deliveryTaskId, Callback<String> callback){
        DeliveryTaskIdParam param = new DeliveryTaskIdParam();
        param.setDeliveryTaskId(deliveryTaskId);
        return CallHandle.enqueue(API.cancelDeparture(param), callback);
    }

    public static Cancellable saveDeliveryShift(SaveDeliveryShiftParam param, Callback<IdInfo> callback){
        return CallHandle.enqueue(API.saveDeliveryShift(param), callback);
    }

    /**
     * Posts to the driverTruck path rather than a delivery path, wrapping the caller's search
     * filter, untouched, in the page envelope.
     */
    public static Cancellable listCurrentBranchDriverTruck(int pageNum, int pageSize, SearchDeliveryDriverParam param, Callback<MultiPage<DriverTruckInfo>> callback){
        MultiPageParam<SearchDeliveryDriverParam> param1 = new MultiPageParam<>();
        param1.setPageSize(pageSize);
        param1.setPageNum(pageNum);
        param1.setParam(param);
        return CallHandle.enqueue(API.listCurrentBranchDriverTruck(param1), callback);
    }

    /**
     * loadDelivery and unLoadDelivery build the same DeliveryScanParam of task id plus goods
     * numbers and differ only in endpoint, delivery/loadDelivery versus delivery/unloadDelivery.
     */
    public static Cancellable loadDelivery(String deliveryTaskId, List<String> goodsNoList, Callback<String> callback){
        DeliveryScanParam param = new DeliveryScanParam();
        param.setDeliveryTaskId(deliveryTaskId);
        param.setGoodsNoList(goodsNoList);
        return CallHandle.enqueue(API.loadDelivery(param), callback);
    }

    public static Cancellable unLoadDelivery(String deliveryTaskId, List<String> goodsNoList, Callback<String> callback){
        DeliveryScanParam param = new DeliveryScanParam();
        param.setDeliveryTaskId(deliveryTaskId);
        param.setGoodsNoList(goodsNoList);
        return CallHandle.enqueue(API.unLoadDelivery(param), callback);
    }


    private interface DeliveryApi {

        @POST("delivery/listDelivery")
        Call<HttpResult<MultiPage<DeliveryItem>>> getDeliveryList(@Body MultiPageParam<StateParam> multiPageParam);

        @GET("delivery/getDeliveryDetail")
        Call<HttpResult<DeliveryDetailItem>> getDeliveryDetail(@Query("taskId")String taskId);

        @POST("delivery/departure")
        Call<HttpResult<String>> departure(@Body DeliveryTaskIdParam param);

        @POST("delivery/cancelDeparture")
        Call<HttpResult<String>> cancelDeparture(@Body DeliveryTaskIdParam param);

        @POST("delivery/saveDeliveryShift")
        Call<HttpResult<IdInfo>> saveDeliveryShift(@Body SaveDeliveryShiftParam param);

        @POST("driverTruck/listCurrentBranchDriverTruck")
        Call<HttpResult<MultiPage<DriverTruckInfo>>> listCurrentBranchDriverTruck(@Body MultiPageParam<SearchDeliveryDriverParam> param);

        @POST("delivery/loadDelivery")
        Call<HttpResult<String>> loadDelivery(@Body DeliveryScanParam param);

        /**
         * The path is spelled unloadDelivery in lowercase although the Java method is
         * unLoadDelivery; the annotation, not the method name, sets the URL.
         */
        @POST("delivery/unloadDelivery")
        Call<HttpResult<String>> unLoadDelivery(@Body DeliveryScanParam param);

    }

}
