/*
 * Exposes the requests for outgoing (load) and arriving shifts: saving a shift, looking up lines,
 * drivers and destinations, listing and reading shifts, and the send, arrive, offload and scan
 * actions with their cancellations. Every method builds a request from its arguments, gets a Call
 * from the shared ShiftApi proxy, and returns the Cancellable from CallHandle.enqueue. Request
 * bodies come in three shapes. A paging wrapper carries the searches and lists; ShiftIdParam
 * carries actions keyed only by shift; ShiftArriveIdParam and ShiftScanParam add a branch id, and
 * the scan body also carries the scanned goods numbers. Each confirm or cancel pair builds
 * identical bodies and differs only in endpoint.
 */
package com.selmedor.network.biz;

import com.selmedor.network.bean.request.MultiPageParam;
import com.selmedor.network.bean.request.SaveShiftParam;
import com.selmedor.network.bean.request.SearchDriverParam;
import com.selmedor.network.bean.request.ShiftArriveIdParam;
import com.selmedor.network.bean.request.ShiftIdParam;
import com.selmedor.network.bean.request.ShiftScanParam;
import com.selmedor.network.bean.request.StateParam;
import com.selmedor.network.bean.request.TransportTypeParam;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DestBranchInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;
import com.selmedor.network.bean.response.IdInfo;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.bean.response.SendScanInfo;
import com.selmedor.network.bean.response.ShiftInfo;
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
 * 发出，到达的网络调用
 */
public class ShiftBiz {
    /**
     * Created once at class initialization; if HttpService cannot create it, the class fails to
     * load.
     */
    private static final ShiftApi API = HttpService.getInstance().createApi(ShiftApi.class);

    /**
     * 保存发车中转班次信息
     *
     * @param saveShiftParam 参数
     * @param callback       回调
     */
    public static Cancellable saveLoadShift(SaveShiftParam saveShiftParam, Callback<IdInfo> callback) {
        // The caller's SaveShiftParam is sent as the POST body unchanged, and the reply IdInfo
        // carries an id for the saved shift.
        return CallHandle.enqueue(API.saveLoadShift(saveShiftParam), callback);
    }

    /**
     * 根据车辆id查询线路
     *
     * @param driverTruckId 车辆id
     * @param callback      回调
     */
    public static Cancellable listByDriverTruck(String driverTruckId, int transportType, Callback<List<CarLineInfo>> callback) {
        // transportType is a primitive int, so it is always sent as a query value. driverTruckId
        // is omitted from the query if it is null.
        return CallHandle.enqueue(API.listByDriverTruck(driverTruckId, transportType), callback);
    }

    /**
     * 线路目的地联想
     *
     * @param startOrPassBy 线路关键词
     * @param callback      回调
     */
    public static Cancellable getListByStartOrPassBy(String startOrPassBy, int transportType, Callback<MultiPage<CarLineInfo>> callback) {
        // The keyword and transport type become GET query values. The reply is a MultiPage, even
        // though this request sends no page number or size.
        return CallHandle.enqueue(API.getListByStartOrPassBy(startOrPassBy, transportType), callback);
    }

    /**
     * 获取当前司机车辆信息
     *
     * @param callback 回调
     */
    public static Cancellable getCurrentDriverTruck(Callback<List<DriverTruckInfo>> callback) {
        // No arguments are sent, so the server decides which driver is current; the reply is still
        // a list.
        return CallHandle.enqueue(API.getCurrentDriverTruck(), callback);
    }

    /**
     * 搜索车辆司机
     *
     * @param pageNum  页码
     * @param pageSize 页码大小
     * @param param    参数
     * @param callback 回调
     */
    public static Cancellable searchDriverTruck(int pageNum, int pageSize, SearchDriverParam param, Callback<MultiPage<DriverTruckInfo>> callback) {
        // The caller's search filter goes inside the paging wrapper, e.g. page 2, size 10 plus the
        // filter, all in one POST body.
        MultiPageParam<SearchDriverParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        multiPageParam.setParam(param);
        return CallHandle.enqueue(API.searchDriverTruck(multiPageParam), callback);
    }

    /**
     * 搜索目的地
     *
     * @param pageNum           页码
     * @param pageSize          页码大小
     * @param TransportTypeParam   参数
     * @param callback          回调
     */
    public static Cancellable getDestBranchByIdAndLikeName(int pageNum, int pageSize, TransportTypeParam TransportTypeParam, Callback<MultiPage<DestBranchInfo>> callback) {
        // The parameter is named TransportTypeParam, the same as its type, so within this method
        // the name refers to the argument. It is wrapped with paging exactly like the other
        // searches.
        MultiPageParam<TransportTypeParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        multiPageParam.setParam(TransportTypeParam);
        return CallHandle.enqueue(API.getDestBranchByIdAndLikeName(multiPageParam), callback);
    }

    /**
     * 发出列表
     *
     * @param pageNum  页码
     * @param pageSize 页码大小
     * @param state    状态
     * @param callback 回调
     */
    public static Cancellable getLoadShiftList(int pageNum, int pageSize, int state, Callback<MultiPage<ShiftInfo>> callback) {
        // Wraps the state code in StateParam under paging, e.g. page 1, size 20, state 2 gives
        // MultiPageParam(1, 20, StateParam(2)). getArriveShiftList builds the identical body and
        // differs only in endpoint.
        MultiPageParam<StateParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        StateParam pickupSimplifySheetParam = new StateParam(state);
        multiPageParam.setParam(pickupSimplifySheetParam);
        return CallHandle.enqueue(API.getLoadShiftList(multiPageParam), callback);
    }

    /**
     * 查询发车班次明细
     *
     * @param shiftId  班次id
     * @param callback 回调
     */
    public static Cancellable getLoadShift(String shiftId, Callback<ShiftInfo> callback) {
        // The shift id is sent as a query value; only a shift id is used, with no branch, unlike
        // getArriveShift.
        return CallHandle.enqueue(API.getLoadShift(shiftId), callback);
    }

    /**
     * 发车
     *
     * @param shiftId  班次id
     * @param callback 回调
     */
    public static Cancellable sendShift(String shiftId, Callback<String> callback) {
        // Wraps the single id in a ShiftIdParam body, as cancelSendShift, offload and
        // cancelOffload also do. Changing that type therefore affects all four requests.
        ShiftIdParam shiftIdParam = new ShiftIdParam();
        shiftIdParam.setShiftId(shiftId);
        return CallHandle.enqueue(API.sendShift(shiftIdParam), callback);
    }

    /**
     * 发车 取消
     *
     * @param shiftId  班次id
     * @param callback 回调
     */
    public static Cancellable cancelSendShift(String shiftId, Callback<String> callback) {
        // Same body as sendShift; only the endpoint differs.
        ShiftIdParam shiftIdParam = new ShiftIdParam();
        shiftIdParam.setShiftId(shiftId);
        return CallHandle.enqueue(API.cancelSendShift(shiftIdParam), callback);
    }

    /**
     * 确认发车 扫描
     *
     * @param shiftId     班次id
     * @param branchId    网点id
     * @param goodsNoList 扫描运单号
     * @param callback    回调
     */
    public static Cancellable confirmSendScan(String shiftId, String branchId, List<String> goodsNoList, Callback<SendScanInfo> callback) {
        // Shift, branch and scanned goods numbers go together in one ShiftScanParam body. The
        // confirm call is answered with a SendScanInfo, while cancelSendScan gets only a String.
        ShiftScanParam shiftScanParam = new ShiftScanParam();
        shiftScanParam.setShiftId(shiftId);
        shiftScanParam.setBranchId(branchId);
        shiftScanParam.setGoodsNoList(goodsNoList);
        return CallHandle.enqueue(API.confirmSendScan(shiftScanParam), callback);
    }

    /**
     * 取消发车 扫描
     *
     * @param shiftId     班次id
     * @param branchId    网点id
     * @param goodsNoList 扫描运单号
     * @param callback    回调
     */
    public static Cancellable cancelSendScan(String shiftId, String branchId, List<String> goodsNoList, Callback<String> callback) {
        // Builds the same ShiftScanParam as confirmSendScan and posts it to the cancel endpoint.
        ShiftScanParam shiftScanParam = new ShiftScanParam();
        shiftScanParam.setShiftId(shiftId);
        shiftScanParam.setBranchId(branchId);
        shiftScanParam.setGoodsNoList(goodsNoList);
        return CallHandle.enqueue(API.cancelSendScan(shiftScanParam), callback);
    }

    /**
     * 到达列表
     *
     * @param pageNum  页码
     * @param pageSize 页码大小
     * @param state    状态
     * @param callback 回调
     */
    public static Cancellable getArriveShiftList(int pageNum, int pageSize, int state, Callback<MultiPage<ShiftInfo>> callback) {
        // Identical body to getLoadShiftList; only the listArriveShift endpoint differs.
        MultiPageParam<StateParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        StateParam pickupSimplifySheetParam = new StateParam(state);
        multiPageParam.setParam(pickupSimplifySheetParam);
        return CallHandle.enqueue(API.getArriveShiftList(multiPageParam), callback);
    }

    /**
     * 查询到达班次明细
     *
     * @param shiftId  班次id
     * @param callback 回调
     */
    public static Cancellable getArriveShift(String shiftId, String branchId, Callback<ShiftInfo> callback) {
        // The arrival detail is keyed by shift and branch, both as GET query values; a null
        // branchId is dropped from the query by Retrofit.
        return CallHandle.enqueue(API.getArriveShift(shiftId, branchId), callback);
    }

    /**
     * 到达确定
     *
     * @param shiftId  班次id
     * @param callback 回调
     */
    public static Cancellable arrive(String shiftId, String branchId, Callback<String> callback) {
        // Arrival actions need the branch as well as the shift, so they use ShiftArriveIdParam
        // instead of the shift-only ShiftIdParam that sendShift uses.
        ShiftArriveIdParam shiftArriveIdParam = new ShiftArriveIdParam();
        shiftArriveIdParam.setShiftId(shiftId);
        shiftArriveIdParam.setBranchId(branchId);
        return CallHandle.enqueue(API.arrive(shiftArriveIdParam), callback);
    }

    /**
     * 取消到达确定
     *
     * @param shiftId  班次id
     * @param callback 回调
     */
    public static Cancellable cancelArrive(String shiftId, String branchId, Callback<String> callback) {
        // Same body as arrive, posted to the cancel endpoint.
        ShiftArriveIdParam shiftArriveIdParam = new ShiftArriveIdParam();
        shiftArriveIdParam.setShiftId(shiftId);
        shiftArriveIdParam.setBranchId(branchId);
        return CallHandle.enqueue(API.cancelArrive(shiftArriveIdParam), callback);
    }

    /**
     * 卸车
     *
     * @param shiftId  班次id
     * @param callback 回调
     */
    public static Cancellable offload(String shiftId, Callback<String> callback) {
        // Offloading is keyed by shift alone, so no branch id is sent here, unlike arrive.
        ShiftIdParam shiftIdParam = new ShiftIdParam();
        shiftIdParam.setShiftId(shiftId);
        return CallHandle.enqueue(API.offload(shiftIdParam), callback);
    }

    /**
     * 取消卸车
     *
     * @param shiftId  班次id
     * @param callback 回调
     */
    public static Cancellable cancelOffload(String shiftId, Callback<String> callback) {
        // Same shift-only body as offload, posted to the cancel endpoint.
        ShiftIdParam shiftIdParam = new ShiftIdParam();
        shiftIdParam.setShiftId(shiftId);
        return CallHandle.enqueue(API.cancelOffload(shiftIdParam), callback);
    }

    /**
     * 确认到达 扫描
     *
     * @param shiftId     班次id
     * @param branchId    网点id
     * @param goodsNoList 扫描运单号
     * @param callback    回调
     */
    public static Cancellable confirmArriveScan(String shiftId, String branchId, List<String> goodsNoList, Callback<SendScanInfo> callback) {
        // Reuses ShiftScanParam from the send scans; the setters are called in a different order,
        // but the body is the same. Only the arriveScan endpoints tell these requests apart.
        ShiftScanParam shiftArriveScanParam = new ShiftScanParam();
        shiftArriveScanParam.setBranchId(branchId);
        shiftArriveScanParam.setShiftId(shiftId);
        shiftArriveScanParam.setGoodsNoList(goodsNoList);
        return CallHandle.enqueue(API.confirmArriveScan(shiftArriveScanParam), callback);
    }

    /**
     * 取消到达 扫描
     *
     * @param shiftId     班次id
     * @param branchId    网点id
     * @param goodsNoList 扫描运单号
     * @param callback    回调
     */
    public static Cancellable cancelArriveScan(String shiftId, String branchId, List<String> goodsNoList, Callback<String> callback) {
        // Same body as confirmArriveScan, sent to the cancel endpoint, with a String reply.
        ShiftScanParam shiftArriveScanParam = new ShiftScanParam();
        shiftArriveScanParam.setBranchId(branchId);
        shiftArriveScanParam.setShiftId(shiftId);
        shiftArriveScanParam.setGoodsNoList(goodsNoList);
        return CallHandle.enqueue(API.cancelArriveScan(shiftArriveScanParam), callback);
    }

    private interface ShiftApi {

        // 保存发车中转班次信息
        @POST("shift/saveLoadShift")
        Call<HttpResult<IdInfo>> saveLoadShift(@Body SaveShiftParam saveShiftParam);

        // 根据车辆id查询线路
        @GET("carLine/listByDriverTruckId")
        Call<HttpResult<List<CarLineInfo>>> listByDriverTruck(@Query("driverTruckId") String driverTruckId, @Query("transportType") int transportType);

        // 线路目的地联想
        @GET("carLine/getListByStartOrPassBy")
        Call<HttpResult<MultiPage<CarLineInfo>>> getListByStartOrPassBy(@Query("startOrPassBy") String startOrPassBy, @Query("transportType") int transportType);

        // 获取当前司机车辆信息
        @GET("driverTruck/getCurrentDriverTruck")
        Call<HttpResult<List<DriverTruckInfo>>> getCurrentDriverTruck();

        // 搜索车辆司机
        @POST("driverTruck/searchDriverTruck")
        Call<HttpResult<MultiPage<DriverTruckInfo>>> searchDriverTruck(@Body MultiPageParam<SearchDriverParam> param);

        // 搜索目的地
        @POST("branch/getDestBranchByIdAndLikeName")
        Call<HttpResult<MultiPage<DestBranchInfo>>> getDestBranchByIdAndLikeName(@Body MultiPageParam<TransportTypeParam> param);

        // 发出列表
        @POST("shift/listLoadShift")
        Call<HttpResult<MultiPage<ShiftInfo>>> getLoadShiftList(@Body MultiPageParam<StateParam> param);

        // 查询发车班次明细
        @GET("shift/getLoadShift")
        Call<HttpResult<ShiftInfo>> getLoadShift(@Query("shiftId") String shiftId);

        // 发车
        @POST("shift/sendShift")
        Call<HttpResult<String>> sendShift(@Body ShiftIdParam shiftIdParam);

        // 取消发车
        @POST("shift/cancelSendShift")
        Call<HttpResult<String>> cancelSendShift(@Body ShiftIdParam shiftIdParam);

        // 确认发车 扫描
        @POST("shift/confirmSendScan")
        Call<HttpResult<SendScanInfo>> confirmSendScan(@Body ShiftScanParam sendScanParam);

        // 取消发车 扫描
        @POST("shift/cancelSendScan")
        Call<HttpResult<String>> cancelSendScan(@Body ShiftScanParam sendScanParam);

        // 到达列表
        @POST("shift/listArriveShift")
        Call<HttpResult<MultiPage<ShiftInfo>>> getArriveShiftList(@Body MultiPageParam<StateParam> param);

        // 查询到达班次明细
        @GET("shift/getArriveShift")
        Call<HttpResult<ShiftInfo>> getArriveShift(@Query("shiftId") String shiftId, @Query("branchId") String branchId);

        // 到达确认
        @POST("shift/arrive")
        Call<HttpResult<String>> arrive(@Body ShiftArriveIdParam shiftArriveIdParam);

        // 取消到达
        @POST("shift/cancelArrive")
        Call<HttpResult<String>> cancelArrive(@Body ShiftArriveIdParam shiftArriveIdParam);

        // 卸车
        @POST("shift/offload")
        Call<HttpResult<String>> offload(@Body ShiftIdParam shiftIdParam);

        // 取消卸车
        @POST("shift/cancelOffload")
        Call<HttpResult<String>> cancelOffload(@Body ShiftIdParam shiftIdParam);

        // 确认到达 扫描
        @POST("shift/confirmArriveScan")
        Call<HttpResult<SendScanInfo>> confirmArriveScan(@Body ShiftScanParam shiftArriveScanParam);

        // 取消确认到达 扫描
        @POST("shift/cancelArriveScan")
        Call<HttpResult<String>> cancelArriveScan(@Body ShiftScanParam shiftArriveScanParam);
    }
}
