/*
 * Wraps two audit-sheet endpoints as static calls: each public method gets a Retrofit Call from
 * the private AuditSheetApi proxy and hands it, with the caller's callback, to CallHandle.enqueue,
 * returning the Cancellable it gives back. The list search first wraps its filter, page number and
 * page size in a MultiPageParam envelope, while the audit call posts its parameter unchanged.
 */
package com.selmedor.network.biz;

import com.selmedor.network.bean.request.AuditSheetParam;
import com.selmedor.network.bean.request.MultiPageParam;
import com.selmedor.network.bean.request.WaybillCheckParam;
import com.selmedor.network.bean.response.AuditSheetDetail;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.core.CallHandle;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.Cancellable;
import com.selmedor.network.core.HttpResult;
import com.selmedor.network.core.HttpService;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class AuditSheetBiz {

    /**
     * Built once when the class is first loaded, so HttpService.getInstance() must be usable
     * before either method here is first called; both methods share this proxy.
     */
    private static final AuditSheetApi API = HttpService.getInstance().createApi(AuditSheetApi.class);;

    public static Cancellable searchAuditSheetList(int pageNum, int pageSize , AuditSheetParam param, Callback<MultiPage<AuditSheetDetail>> callback){
        MultiPageParam<AuditSheetParam> multiPageParam = new MultiPageParam<>();
        multiPageParam.setPageSize(pageSize);
        multiPageParam.setPageNum(pageNum);
        multiPageParam.setParam(param);
        return CallHandle.enqueue(API.searchAuditSheetList(multiPageParam), callback);
    }

    public static Cancellable auditSheet(WaybillCheckParam waybillCheckParam, Callback<String> callback){
        return CallHandle.enqueue(API.auditSheet(waybillCheckParam), callback);
    }


    private interface AuditSheetApi {

        @POST("sheet/searchAuditSheetList")
        Call<HttpResult<MultiPage<AuditSheetDetail>>> searchAuditSheetList(@Body MultiPageParam<AuditSheetParam> multiPageParam);

        @POST("sheet/auditSheet")
        Call<HttpResult<String>> auditSheet(@Body WaybillCheckParam waybillCheckParam);

    }

}
