/*
 * Collects the dispute endpoints and the customer, range, branch, route and line lookups used
 * around them. Each is a static method that gets a Retrofit Call from the private DisputeApi proxy
 * and passes it with the callback to CallHandle.enqueue, returning the Cancellable. Three request
 * shapes appear: GET calls with query parameters, POST calls whose caller-built parameter is the
 * whole body, and paged POST calls whose arguments are packed into a MultiPageParam here. The
 * dispute list calls take no filter from the caller and always send an empty DisputeItemParam, so
 * nothing in those requests narrows the list beyond paging.
 */
package com.selmedor.network.biz;

import com.selmedor.network.bean.request.AchievableBranchParam;
import com.selmedor.network.bean.request.ContainsRangeParam;
import com.selmedor.network.bean.request.DepartureBranchParam;
import com.selmedor.network.bean.request.DisputeItemParam;
import com.selmedor.network.bean.request.DisputeProcessParam;
import com.selmedor.network.bean.request.DistributionBranchParam;
import com.selmedor.network.bean.request.GetRouteParam;
import com.selmedor.network.bean.request.IdParam;
import com.selmedor.network.bean.request.InitiateDisputeOpinionParam;
import com.selmedor.network.bean.request.InitiateDisputeParam;
import com.selmedor.network.bean.request.MultiPageParam;
import com.selmedor.network.bean.response.AchievableBranchInfo;
import com.selmedor.network.bean.response.ConsigneeInfo;
import com.selmedor.network.bean.response.ContainsRangeInfo;
import com.selmedor.network.bean.response.DepartureBranchInfo;
import com.selmedor.network.bean.response.DisputeItemInfo;
import com.selmedor.network.bean.response.DisputeOptionsInfo;
import com.selmedor.network.bean.response.DisputeProcessInfo;
import com.selmedor.network.bean.response.GetRouteInfo;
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

/**
 * @description: 异议相关的网络请求
 */
public class DisputeBiz {

    /**
     * Resolved when DisputeBiz is first loaded; if HttpService is not ready at that moment, class
     * initialisation fails and so does every later call in this class.
     */
    private static final DisputeApi API = HttpService.getInstance().createApi(DisputeApi.class);

    /**
     * 获取合同客户列表
     *
     * @param phone
     * @param name
     * @param page
     * @param size
     * @param callback
     * @return
     */
    public static Cancellable getSenderList(String phone, String name, int page, int size, Callback<MultiPage<ConsigneeInfo>> callback) {
        // Paging here travels as page and size query parameters, not the pageNum/pageSize envelope
        // of the POST lists; Retrofit drops a null phone or name from the query string, so either
        // filter can be left out.
        return CallHandle.enqueue(API.getSenderList(phone, name, page, size), callback);
    }

    /**
     * 获取收货人列表
     *
     * @param phone
     * @param name
     * @param page
     * @param size
     * @param callback
     * @return
     */
    public static Cancellable getReceiverList(String phone, String name, int page, int size, Callback<MultiPage<ConsigneeInfo>> callback) {
        // Same query shape as getSenderList, sent to the receiver endpoint; page and size are
        // ints, so they are always present in the URL.
        return CallHandle.enqueue(API.getReceiverList(phone, name, page, size), callback);
    }

    /**
     * 验证范围是否在配置的时效范围内
     *
     * @param param
     * @param callback
     * @return
     */
    public static Cancellable containsRange(ContainsRangeParam param, Callback<ContainsRangeInfo> callback) {
        // Forwards the caller's ContainsRangeParam unchanged as the body, and the callback
        // receives the server's ContainsRangeInfo answer.
        return CallHandle.enqueue(API.containsRange(param), callback);
    }

    /**
     * Wraps the caller's branch filter in a MultiPageParam; getBranchOfDistributionCenter does the
     * same with a DistributionBranchParam and returns the same AchievableBranchInfo page type.
     */
    public static Cancellable getAchievableBranchList(int pageNum, int pageSize, AchievableBranchParam branchParam, Callback<MultiPage<AchievableBranchInfo>> callback) {
        MultiPageParam<AchievableBranchParam> pageParam = new MultiPageParam<>();
        pageParam.setPageSize(pageSize);
        pageParam.setPageNum(pageNum);
        pageParam.setParam(branchParam);
        return CallHandle.enqueue(API.getAchievableBranchList(pageParam), callback);
    }

    public static Cancellable getBranchOfDistributionCenter(int pageNum, int pageSize, DistributionBranchParam branchParam, Callback<MultiPage<AchievableBranchInfo>> callback) {
        MultiPageParam<DistributionBranchParam> pageParam = new MultiPageParam<>();
        pageParam.setPageSize(pageSize);
        pageParam.setPageNum(pageNum);
        pageParam.setParam(branchParam);
        return CallHandle.enqueue(API.getBranchOfDistributionCenter(pageParam), callback);
    }

    /**
     * Takes the caller's GetRouteParam as the whole body with no paging arguments, although the
     * result arrives as a MultiPage.
     */
    public static Cancellable preGetRouteListByID(GetRouteParam param, Callback<MultiPage<GetRouteInfo>> callback) {
        return CallHandle.enqueue(API.preGetRouteListByID(param), callback);
    }

    /**
     * Returns a plain List rather than a page, so the callback receives every line the server
     * sends at once.
     */
    public static Cancellable getLinesByDepartureBranchId(DepartureBranchParam param, Callback<List<DepartureBranchInfo>> callback){
        return CallHandle.enqueue(API.getLinesByDepartureBranchId(param), callback);
    }

    /**
     * This and the next four list methods build the same envelope with an empty DisputeItemParam
     * and differ only in endpoint; page number and size are the only values the caller controls.
     */
    public static Cancellable getCurrentUserInitiatedDisputes(int pageNum, int pageSize, Callback<MultiPage<DisputeItemInfo>> callback){
        MultiPageParam<DisputeItemParam> param = new MultiPageParam<>();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        // A fresh empty filter is created on each call, so no request state carries over between
        // calls.
        param.setParam(new DisputeItemParam());
        return CallHandle.enqueue(API.getCurrentUserInitiatedDisputes(param), callback);
    }

    public static Cancellable getCurrentUserToOperateDisputes(int pageNum, int pageSize, Callback<MultiPage<DisputeItemInfo>> callback){
        MultiPageParam<DisputeItemParam> param = new MultiPageParam<>();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setParam(new DisputeItemParam());
        return CallHandle.enqueue(API.getCurrentUserToOperateDisputes(param), callback);
    }

    public static Cancellable getCurrentUserDepartmentHasOperatedDisputes(int pageNum, int pageSize, Callback<MultiPage<DisputeItemInfo>> callback){
        MultiPageParam<DisputeItemParam> param = new MultiPageParam<>();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setParam(new DisputeItemParam());
        return CallHandle.enqueue(API.getCurrentUserDepartmentHasOperatedDisputes(param), callback);
    }

    public static Cancellable getDayCloseSheetDisputesOfCurrentUser(int pageNum, int pageSize, Callback<MultiPage<DisputeItemInfo>> callback){
        MultiPageParam<DisputeItemParam> param = new MultiPageParam<>();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setParam(new DisputeItemParam());
        return CallHandle.enqueue(API.getDayCloseSheetDisputesOfCurrentUser(param), callback);
    }

    public static Cancellable getRelationDisputeByBranchIdInSheet(int pageNum, int pageSize, Callback<MultiPage<DisputeItemInfo>> callback){
        MultiPageParam<DisputeItemParam> param = new MultiPageParam<>();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setParam(new DisputeItemParam());
        return CallHandle.enqueue(API.getRelationDisputeByBranchIdInSheet(param), callback);
    }

    /**
     * Returns the process history of one dispute as an unpaged List; which dispute it is depends
     * on what the DisputeProcessParam carries.
     */
    public static Cancellable getDisputeProcessListByDisputeId(DisputeProcessParam param, Callback<List<DisputeProcessInfo>> callback){
        return CallHandle.enqueue(API.getDisputeProcessListByDisputeId(param), callback);
    }

    /**
     * Posts an IdParam body and yields a single DisputeProcessInfo, the same type as the list
     * items of getDisputeProcessListByDisputeId.
     */
    public static Cancellable getById(IdParam param, Callback<DisputeProcessInfo> callback){
        return CallHandle.enqueue(API.getById(param), callback);
    }

    /**
     * A GET with the sheet number as the sheetNo query parameter; Retrofit leaves a null sheetNo
     * out of the URL.
     */
    public static Cancellable getOptionsBySheetNo(String sheetNo, Callback<List<DisputeOptionsInfo>> callback){
        return CallHandle.enqueue(API.getOptionsBySheetNo(sheetNo), callback);
    }

    /**
     * Posts the InitiateDisputeParam as is; what the String result holds is decided by the server.
     */
    public static Cancellable saveAndUpdate(InitiateDisputeParam param, Callback<String> callback){
        return CallHandle.enqueue(API.saveAndUpdate(param), callback);
    }

    /**
     * disputeProcessAgree and disputeProcessDisagree send the same InitiateDisputeOpinionParam
     * body type to different endpoints, dispute/disputeProcessAgree and
     * dispute/disputeProcessDisagree.
     */
    public static Cancellable disputeProcessAgree(InitiateDisputeOpinionParam param, Callback<String> callback){
        return CallHandle.enqueue(API.disputeProcessAgree(param), callback);
    }

    public static Cancellable disputeProcessDisagree(InitiateDisputeOpinionParam param, Callback<String> callback){
        return CallHandle.enqueue(API.disputeProcessDisagree(param), callback);
    }

    /**
     * Retrofit service description: each method's annotation gives the HTTP verb and a relative
     * path resolved against the configured base URL, and each returns a not-yet-executed Call that
     * the public methods enqueue.
     */
    private interface DisputeApi {

        /**
         * 获取合同客户列表
         *
         * @param phone
         * @param name
         * @param page
         * @param size
         * @return
         */
        @GET("customer/getSenderList")
        Call<HttpResult<MultiPage<ConsigneeInfo>>> getSenderList(@Query("phone") String phone,
                                                                 @Query("name") String name,
                                                                 @Query("page") int page,
                                                                 @Query("size") int size);

        /**
         * 获取收货人列表
         *
         * @param phone
         * @param name
         * @param page
         * @param size
         * @return
         */
        @GET("customer/getReceiverList")
        Call<HttpResult<MultiPage<ConsigneeInfo>>> getReceiverList(@Query("phone") String phone,
                                                                   @Query("name") String name,
                                                                   @Query("page") int page,
                                                                   @Query("size") int size);

        /**
         * 验证范围是否在配置的时效范围内
         *
         * @param param
         * @return
         */
        @POST("range/containsRange")
        Call<HttpResult<ContainsRangeInfo>> containsRange(@Body ContainsRangeParam param);

        /**
         * 获取可达包括本部的所有部门
         * @return
         */
        @POST("branch/getAchievableBranchList")
        Call<HttpResult<MultiPage<AchievableBranchInfo>>> getAchievableBranchList(@Body MultiPageParam<AchievableBranchParam> param);

        /**
         * Mirrors getAchievableBranchList's envelope and result types, differing in endpoint and
         * in the filter class nested inside.
         */
        @POST("branch/getBranchOfDistributionCenter")
        Call<HttpResult<MultiPage<AchievableBranchInfo>>> getBranchOfDistributionCenter(@Body MultiPageParam<DistributionBranchParam> param);

        /**
         * 预测查询所有途经部门信息
         * @param param
         * @return
         */
        @POST("route/preGetRouteListByID")
        Call<HttpResult<MultiPage<GetRouteInfo>>> preGetRouteListByID(@Body GetRouteParam param);

        /**
         * 运单范围内根据出发部门id获得线路详情
         * @param param
         * @return
         */
        @POST("Line/getLinesByDepartureBranchId")
        Call<HttpResult<List<DepartureBranchInfo>>> getLinesByDepartureBranchId(@Body DepartureBranchParam param);

        /**
         * 获取当前用户发起的异议列表
         * @param param
         * @return
         */
        @POST("dispute/getCurrentUserInitiatedDisputes")
        Call<HttpResult<MultiPage<DisputeItemInfo>>> getCurrentUserInitiatedDisputes(@Body MultiPageParam<DisputeItemParam> param);

        /**
         * 获取当前用户处理的异议列表
         * @param param
         * @return
         */
        @POST("dispute/getCurrentUserToOperateDisputes")
        Call<HttpResult<MultiPage<DisputeItemInfo>>> getCurrentUserToOperateDisputes(@Body MultiPageParam<DisputeItemParam> param);

        /**
         * 获取当前用户部门已处理的异议
         * @param param
         * @return
         */
        @POST("dispute/getCurrentUserDepartmentHasOperatedDisputes")
        Call<HttpResult<MultiPage<DisputeItemInfo>>> getCurrentUserDepartmentHasOperatedDisputes(@Body MultiPageParam<DisputeItemParam> param);

        /**
         * Like the three endpoints above, takes the page envelope and returns a page of
         * DisputeItemInfo; the body built for it carries no filter.
         */
        @POST("dispute/getDayCloseSheetDisputesOfCurrentUser")
        Call<HttpResult<MultiPage<DisputeItemInfo>>> getDayCloseSheetDisputesOfCurrentUser(@Body MultiPageParam<DisputeItemParam> param);

        @POST("dispute/getRelationDisputeByBranchIdInSheet")
        Call<HttpResult<MultiPage<DisputeItemInfo>>> getRelationDisputeByBranchIdInSheet(@Body MultiPageParam<DisputeItemParam> param);

        /**
         * Unpaged: the response is decoded straight into a List of DisputeProcessInfo.
         */
        @POST("dispute/getDisputeProcessListByDisputeId")
        Call<HttpResult<List<DisputeProcessInfo>>> getDisputeProcessListByDisputeId (@Body DisputeProcessParam param);

        @POST("dispute/getById")
        Call<HttpResult<DisputeProcessInfo>> getById(@Body IdParam param);

        /**
         * The only dispute-path endpoint read with GET; sheetNo goes in the query string.
         */
        @GET("dispute/getOptionsBySheetNo")
        Call<HttpResult<List<DisputeOptionsInfo>>> getOptionsBySheetNo(@Query("sheetNo") String sheetNo);

        @POST("dispute/saveAndUpdate")
        Call<HttpResult<String>> saveAndUpdate(@Body InitiateDisputeParam param);

        @POST("dispute/disputeProcessAgree")
        Call<HttpResult<String>> disputeProcessAgree(@Body InitiateDisputeOpinionParam param);

        @POST("dispute/disputeProcessDisagree")
        Call<HttpResult<String>> disputeProcessDisagree(@Body InitiateDisputeOpinionParam param);

    }

}
