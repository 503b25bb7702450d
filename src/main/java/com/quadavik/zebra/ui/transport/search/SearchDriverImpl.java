/*
 * Runs the network calls for the search screens and routes each result to a SearchDriverView.
 * Every method hands a Callback to ShiftBiz or DeliveryBiz. On success the page's list goes to the
 * matching setter, and on failure the server message goes to showErrorMessage. The screen must
 * call detachView in onDestroy, after which every callback is dropped because isViewAvailable
 * returns false.
 */
package com.quadavik.zebra.ui.transport.search;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.SearchDeliveryDriverParam;
import com.selmedor.network.bean.request.SearchDriverParam;
import com.selmedor.network.bean.request.TransportTypeParam;
import com.selmedor.network.bean.response.CarLineInfo;
import com.selmedor.network.bean.response.DestBranchInfo;
import com.selmedor.network.bean.response.DriverTruckInfo;
import com.selmedor.network.bean.response.MultiPage;
import com.selmedor.network.biz.DeliveryBiz;
import com.selmedor.network.biz.ShiftBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class SearchDriverImpl {
    private static final String TAG = SearchDriverImpl.class.getSimpleName();
    /**
     * Set in the constructor and cleared by detachView; every callback reads it, so it is the only
     * link back to the screen.
     */
    private SearchDriverView mView;

    public SearchDriverImpl(SearchDriverView mView) {
        this.mView = mView;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // Assumes the view is a BaseActivity: the cast throws ClassCastException for any other
        // SearchDriverView. A finishing activity also counts as unavailable, so results arriving
        // while it closes are ignored.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }
    public void listByDriverTruck(String driverTruckId,int transportType){
        MLog.i(TAG, "listByDriverTruck() driverTruckId=" + driverTruckId+"-->transportType=="+transportType);
        // Returns a plain list rather than a page; the whole list goes to setCarLineData, null
        // included.
        ShiftBiz.listByDriverTruck(driverTruckId,transportType, new Callback<List<CarLineInfo>>() {

            @Override
            public void onSuccess(List<CarLineInfo> list) {
                if(isViewAvailable()) {
                    mView.setCarLineData(list);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if(isViewAvailable()) {
                    // Shows the server's info text, falling back to a fixed connection-error
                    // message when StringUtils.checkStr rejects it.
                    mView.showErrorMessage(
                            StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 根据车牌号查询车辆列表
     * @param page
     * @param pageSize
     * @param searchDriverParam      Query条件
     */
    public void searchDriverTruck(int page, int pageSize, SearchDriverParam searchDriverParam){
        // Reads the parameter right away, so a null searchDriverParam throws here before any
        // request is sent.
        MLog.i(TAG,"transportType=="+searchDriverParam.getTransportType());
        ShiftBiz.searchDriverTruck(page, pageSize, searchDriverParam, new Callback<MultiPage<DriverTruckInfo>>() {
            @Override
            public void onSuccess(MultiPage<DriverTruckInfo> multiPage) {
                if(isViewAvailable()) {
                    // A null page is passed on as a null list, which the screens treat like an
                    // empty result.
                    if(multiPage != null) {
                        mView.setPlateData(multiPage.getList());
                    } else {
                        mView.setPlateData(null);
                    }
                }
            }
            @Override
            public void onFailure(ResponseException e) {
                if(isViewAvailable()) {
                    mView.showErrorMessage(
                            StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 根据车牌号查询车辆列表
     * @param page
     * @param pageSize
     * @param searchDriverParam      Query条件
     */
    public void listCurrentBranchDriverTruck(int page, int pageSize, SearchDeliveryDriverParam searchDriverParam){
        // Same flow as searchDriverTruck but through DeliveryBiz with the delivery parameter type;
        // both deliver to setPlateData, so one screen can use either.
        DeliveryBiz.listCurrentBranchDriverTruck(page, pageSize, searchDriverParam, new Callback<MultiPage<DriverTruckInfo>>() {
            @Override
            public void onSuccess(MultiPage<DriverTruckInfo> multiPage) {
                if(isViewAvailable()) {
                    if (multiPage != null) {
                        mView.setPlateData(multiPage.getList());
                    } else {
                        mView.setPlateData(null);
                    }
                }
            }
            @Override
            public void onFailure(ResponseException e) {
                if(isViewAvailable()) {
                    mView.showErrorMessage(
                            StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }
    /**
     * 约车到达org
     * @param page
     * @param pageSize
     */
    public void getDestBranchByIdAndLikeName(int page, int pageSize,  TransportTypeParam param){
        // Results go to setArriveBranchData; a missing page becomes null, as with the plate
        // searches.
        ShiftBiz.getDestBranchByIdAndLikeName(page, pageSize,param, new Callback<MultiPage<DestBranchInfo>>() {
            @Override
            public void onSuccess(MultiPage<DestBranchInfo> multiPage) {
                if(isViewAvailable()) {
                    if(multiPage != null) {
                        mView.setArriveBranchData(multiPage.getList());
                    } else {
                        mView.setArriveBranchData(null);
                    }
                }
            }
            @Override
            public void onFailure(ResponseException e) {
                if(isViewAvailable()) {
                    mView.showErrorMessage(
                            StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

}
