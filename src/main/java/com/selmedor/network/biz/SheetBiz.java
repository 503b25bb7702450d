/*
 * Exposes the waybill, handover, print, config and branch requests as static methods over one
 * shared Retrofit proxy. Every method ends the same way: it gets a Call from SheetApi and hands
 * it, with the caller's callback, to CallHandle.enqueue, returning that Cancellable. The two paged
 * searches first wrap page number, page size and the caller's filter in a MultiPageParam. All
 * other methods pass their single argument straight into a path segment, a query value or a POST
 * body. Nothing is cached between calls.
 */
package com.selmedor.network.biz;

import com.selmedor.network.bean.request.HandoverListParam;
import com.selmedor.network.bean.request.HandoverParam;
import com.selmedor.network.bean.request.IdParam;
import com.selmedor.network.bean.request.MultiPageParam;
import com.selmedor.network.bean.request.SheetProductParam;
import com.selmedor.network.bean.request.WaybillParam;
import com.selmedor.network.bean.response.AutoSheetInfo;
import com.selmedor.network.bean.response.ConfigInfo;
import com.selmedor.network.bean.response.DetailBranchInfo;
import com.selmedor.network.bean.response.HandoverInfo;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.bean.response.SheetProductInfo;
import com.selmedor.network.bean.response.TrackItem;
import com.selmedor.network.bean.response.WaybillReceiptInfo;
import com.selmedor.network.bean.response.WaybillSigningInfo;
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
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 运单网络调用
 */
public class SheetBiz {

    /**
     * Built at class initialization; a failure there makes the whole class unusable for the rest
     * of the process.
     */
    private static final SheetApi API = HttpService.getInstance().createApi(SheetApi.class);

    /**
     * 交接单列表
     *
     * @param pageNum  页码
     * @param pageSize 页码大小
     * @param param    参数
     * @param callback 回调
     */
    public static Cancellable getHandoverList(int pageNum, int pageSize, HandoverListParam param, Callback<MultiPage<HandoverInfo>> callback) {
        // The caller's HandoverListParam is nested unchanged inside the paging wrapper, so any
        // null filter fields are sent exactly as the caller left them.
        MultiPageParam<HandoverListParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        multiPageParam.setParam(param);
        return CallHandle.enqueue(API.getHandoverList(multiPageParam), callback);
    }

    /**
     * 交接单明细
     *
     * @param id       交接单id
     * @param callback 回调
     */
    public static Cancellable getHandoverDetail(String id, Callback<HandoverInfo> callback) {
        // The id becomes a URL path segment, e.g. "42" gives sheet/handoverDetail/42. Retrofit
        // URL-encodes the value and rejects a null one with IllegalArgumentException.
        return CallHandle.enqueue(API.getHandoverDetail(id), callback);
    }

    /***
     * 开单/录入
     * @param pageNum  页码
     * @param pageSize 页码大小
     * @param param    参数
     * @param callback 回调
     */
    public static Cancellable searchSheetList(int pageNum, int pageSize, WaybillParam param, Callback<MultiPage<SheetDetail>> callback) {
        // Builds the same paging wrapper as getHandoverList, but around a WaybillParam and for the
        // search endpoint.
        MultiPageParam<WaybillParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        multiPageParam.setParam(param);
        return CallHandle.enqueue(API.searchSheetList(multiPageParam), callback);
    }

    /**
     * 提交创建
     *
     * @param param    参数
     * @param callback 回调
     */
    public static Cancellable handover(HandoverParam param, Callback<String> callback) {
        return CallHandle.enqueue(API.handover(param), callback);
    }

    /**
     * 添加 -- 运单号查询
     *
     * @param sheetNo  运单号
     * @param callback 回调
     */
    public static Cancellable getDetailBySheetNo(String sheetNo, Callback<List<SheetDetail>> callback) {
        // This method and the next two hit the same GET sheet/detail endpoint and differ only in
        // the query key: sheetNo, id or sheetNoConsign. Retrofit drops a null query value, so a
        // null argument sends the request with no filter at all.
        return CallHandle.enqueue(API.getDetailBySheetNo(sheetNo), callback);
    }

    /**
     * 根据id查询运单
     *
     * @param sheetId  id
     * @param callback 回调
     */
    public static Cancellable getDetailBySheetId(String sheetId, Callback<List<SheetDetail>> callback) {
        return CallHandle.enqueue(API.getDetailBySheetId(sheetId), callback);
    }

    /**
     * 添加 -- 航空/集装箱订单号查询
     *
     * @param sheetNoReserved 订单号
     * @param callback        回调
     */
    public static Cancellable getDetailBySheetNoConsign(String sheetNoReserved, Callback<List<SheetDetail>> callback) {
        // The value is named sheetNoReserved here but goes out under the query key sheetNoConsign.
        return CallHandle.enqueue(API.getDetailBySheetNoConsign(sheetNoReserved), callback);
    }

    /**
     * 查询运单中产品明细
     *
     * @param param    参数
     * @param callback 回调
     */
    public static Cancellable getSheetProductDetail(SheetProductParam param, Callback<SheetProductInfo> callback) {
        return CallHandle.enqueue(API.getSheetProductDetail(param), callback);
    }

    /**
     * 揽件签收（返单）单详情
     *
     * @param sheetId  接单id
     * @param callback 回调
     */
    public static Cancellable getPickupSheetDetail(String sheetId, Callback<WaybillSigningInfo> callback) {
        // The sheet id is placed in the URL path, so a null id fails in Retrofit before any
        // request is sent.
        return CallHandle.enqueue(API.getPickupSheetDetail(sheetId), callback);
    }

    /**
     * 获取返单详情
     *
     * @param sheetNo  运单号
     * @param callback 回调
     */
    public static Cancellable getBackTicketDetail(String sheetNo, Callback<WaybillReceiptInfo> callback) {
        // Unlike the other lookups, this one uses the backTicket path root and is keyed by sheet
        // number rather than by id.
        return CallHandle.enqueue(API.getBackTicketDetail(sheetNo), callback);
    }

    /**
     * 查询轨迹
     *
     * @param sheetId  运单id
     * @param callback 回调
     */
    public static Cancellable getTrackListBySheetId(String sheetId, Callback<List<TrackItem>> callback) {
        return CallHandle.enqueue(API.getTrackListBySheetId(sheetId), callback);
    }

    /**
     * 获取打印模板
     *
     * @param templateType 模板类型
     * @param callback     回调
     */
    public static Cancellable getTemplate(String templateType, Callback<String> callback) {
        // templateType is sent under the query key printType. The template comes back as a plain
        // String, not a parsed object.
        return CallHandle.enqueue(API.getTemplate(templateType), callback);
    }

    /**
     * 运单打印信息
     *
     * @param sheetId  运单id
     * @param callback 回调
     */
    public static Cancellable sheetPrintInfo(String sheetId, Callback<String> callback) {
        // The id is a path segment, and the print data is returned as an unparsed String for the
        // caller to interpret.
        return CallHandle.enqueue(API.sheetPrintInfo(sheetId), callback);
    }

    /**
     * 开单 -- 自动生成sheetNo
     *
     * @param callback 回调
     */
    public static Cancellable generateSheetNo(Callback<AutoSheetInfo> callback) {
        // Takes no input; the new sheet number comes entirely from the server's AutoSheetInfo
        // reply.
        return CallHandle.enqueue(API.generateSheetNo(), callback);
    }

    /**
     * 获取配置信息
     *
     * @param callback 回调
     */
    public static Cancellable getConfig(Callback<ConfigInfo> callback) {
        return CallHandle.enqueue(API.getConfig(), callback);
    }

    /**
     * 查询网点明细
     *
     * @param idParam  网点id
     * @param callback 回调
     */
    public static Cancellable getBranchById(IdParam idParam, Callback<DetailBranchInfo> callback) {
        // Although this is a lookup, the id goes in a POST body wrapped in IdParam rather than in
        // the query string.
        return CallHandle.enqueue(API.getBranchById(idParam), callback);
    }

    private interface SheetApi {

        // 交接单列表
        @POST("sheet/handoverList")
        Call<HttpResult<MultiPage<HandoverInfo>>> getHandoverList(@Body MultiPageParam<HandoverListParam> param);

        // 交接单明细
        @GET("sheet/handoverDetail/{id}")
        Call<HttpResult<HandoverInfo>> getHandoverDetail(@Path("id") String id);


        // 接单列表&录入列表的查询
        @POST("sheet/searchSheetList")
        Call<HttpResult<MultiPage<SheetDetail>>> searchSheetList(@Body MultiPageParam<WaybillParam> param);

        // 提交创建
        @POST("sheet/handover")
        Call<HttpResult<String>> handover(@Body HandoverParam param);

        // 添加 -- 运单号查询
        @GET("sheet/detail")
        Call<HttpResult<List<SheetDetail>>> getDetailBySheetNo(@Query("sheetNo") String sheetNo);

        // 根据id查询运单
        @GET("sheet/detail")
        Call<HttpResult<List<SheetDetail>>> getDetailBySheetId(@Query("id") String id);

        // 添加 -- 航空/集装箱订单号查询
        @GET("sheet/detail")
        Call<HttpResult<List<SheetDetail>>> getDetailBySheetNoConsign(@Query("sheetNoConsign") String waybillNo);

        // 查询运单中产品明细
        @POST("sheet/getSheetProductDetail")
        Call<HttpResult<SheetProductInfo>> getSheetProductDetail(@Body SheetProductParam param);

        // 揽件签收（返单）单详情
        @GET("sheet/getPickupSheetDetail/{sheetId}")
        Call<HttpResult<WaybillSigningInfo>> getPickupSheetDetail(@Path("sheetId") String id);

        // 获取返单详情
        @GET("backTicket/getBackTicketDetail")
        Call<HttpResult<WaybillReceiptInfo>> getBackTicketDetail(@Query("sheetNo") String sheetNo);

        // 查询轨迹
        @GET("sheet/getTrackListBySheetId")
        Call<HttpResult<List<TrackItem>>> getTrackListBySheetId(@Query("sheetId") String sheetId);

        // 获取打印模板
        @GET("kkprint/getTemplate")
        Call<HttpResult<String>> getTemplate(@Query("printType") String printType);

        // 运单打印信息
        @GET("sheet/sheetPrintInfo/{sheetId}")
        Call<HttpResult<String>> sheetPrintInfo(@Path("sheetId") String sheetId);

        // 开单 -- 自动生成sheetNo
        @GET("sheet/generateSheetNo")
        Call<HttpResult<AutoSheetInfo>> generateSheetNo();

        // 获取配置信息
        @GET("config/data/get")
        Call<HttpResult<ConfigInfo>> getConfig();

        // 查询网点明细
        @POST("branch/getBranchById")
        Call<HttpResult<DetailBranchInfo>> getBranchById(@Body IdParam param);
    }
}
