/*
 * Submits lists of scanned goods numbers for shift departures and arrivals, their cancellations,
 * and delivery loading and unloading, each through one asynchronous ShiftBiz or DeliveryBiz call.
 * Every reply goes to the ScanOrderView through submitOrderResult. The exception is a confirm
 * reply that names goods which failed; it goes through submitFailList instead. Replies are passed
 * on only while the view is attached and its activity is not finishing. Call detachView when the
 * screen is torn down so that late replies are ignored.
 */
package com.quadavik.zebra.ui.transport;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.selmedor.network.bean.response.SendScanInfo;
import com.selmedor.network.biz.DeliveryBiz;
import com.selmedor.network.biz.ShiftBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

public class ScanOrderImpl {
    private static final String TAG = "ScanOrderImpl";

    /**
     * Cleared by detachView and read by the callbacks when they run.
     */
    private ScanOrderView mView;

    public ScanOrderImpl(ScanOrderView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // Casts to BaseActivity, so the view must be one.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    /**
     * 装车单扫描确认发车
     *
     * @param shiftId     任务id
     * @param branchId    网点id
     * @param goodsNoList 扫码结果集
     */
    public void confirmSendScan(String shiftId, String branchId, List<String> goodsNoList) {
        // goodsNoList must be non-null, since its size is logged before the request is made.
        MLog.i(TAG, "confirmSendScan() shiftId=" + shiftId + "--goodsNoList.size=" + goodsNoList.size());
        ShiftBiz.confirmSendScan(shiftId, branchId, goodsNoList, new Callback<SendScanInfo>() {
            @Override
            public void onSuccess(SendScanInfo response) {
                if (isViewAvailable()) {
                    // There are three outcomes. A non-empty fail list goes to submitFailList with
                    // the server's message. A null or empty fail list counts as full success. A
                    // null reply is a failure with the fixed retry text.
                    if (response != null) {
                        List<String> failList = response.getFailList();
                        // For example, scanning A, B and C with a fail list of [B] calls
                        // submitFailList([B], failMsg) and not submitOrderResult, so the view must
                        // handle partial failure on its own.
                        if (failList != null && !failList.isEmpty()) {
                            //包含失败信息
                            mView.submitFailList(failList, response.getFailMsg());
                        } else {
                            mView.submitOrderResult(true, null);
                        }
                    } else {
                        mView.submitOrderResult(false, "连接服务器异常，请重试！");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException error) {
                if (isViewAvailable()) {
                    // The server's info is passed as it is, with no fallback text, so msg is
                    // whatever getInfo returns.
                    mView.submitOrderResult(false, error.getInfo());
                }
            }
        });
    }

    /**
     * 装车单扫描确认到车
     *
     * @param shiftId     任务id
     * @param branchId    网点id
     * @param goodsNoList 扫码结果集
     */
    public void confirmArriveScan(String shiftId, String branchId, List<String> goodsNoList) {
        // Same flow as confirmSendScan, but for arrival; branchId is also logged here.
        MLog.i(TAG, "confirmArriveScan() shiftId=" + shiftId + "--branchId==" + branchId + "--goodsNoList.size=" + goodsNoList.size());
        ShiftBiz.confirmArriveScan(shiftId, branchId, goodsNoList, new Callback<SendScanInfo>() {
            @Override
            public void onSuccess(SendScanInfo response) {
                if (isViewAvailable()) {
                    if (response != null) {
                        List<String> failList = response.getFailList();
                        if (failList != null && !failList.isEmpty()) {
                            //包含失败信息
                            mView.submitFailList(failList, response.getFailMsg());
                        } else {
                            mView.submitOrderResult(true, null);
                        }
                    } else {
                        mView.submitOrderResult(false, "连接服务器异常，请重试！");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException error) {
                if (isViewAvailable()) {
                    mView.submitOrderResult(false, error.getInfo());
                }
            }
        });
    }

    /**
     * 扫描装车
     *
     * @param deliveryTaskId 任务id
     * @param goodsNoList    订单结果集
     */
    public void loadDelivery(String deliveryTaskId, List<String> goodsNoList) {
        // Only a task id and the goods numbers are sent here, with no branch id, unlike the shift
        // calls.
        MLog.i(TAG, "loadDelivery() deliveryTaskId=" + deliveryTaskId + "--goodsNoList.size=" + goodsNoList.size());
        // Success needs no reply body: the String response is ignored, and any onSuccess counts as
        // done.
        DeliveryBiz.loadDelivery(deliveryTaskId, goodsNoList, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isViewAvailable()) {
                    mView.submitOrderResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException error) {
                if (isViewAvailable()) {
                    // Failures in all six methods reach the view through submitOrderResult with
                    // false, never through showErrorMessage.
                    mView.submitOrderResult(false, error.getInfo());
                }
            }
        });
    }

    /**
     * 取消发车
     *
     * @param shiftId     任务id
     * @param branchId    网点id
     * @param goodsNoList 扫码结果集
     */
    public void cancelSendScan(String shiftId, String branchId, List<String> goodsNoList) {
        MLog.i(TAG, "cancelSendScan() shiftId==" + shiftId + "--goodsNoList.size=" + goodsNoList.size());
        // Cancellation replies are not checked for a fail list, so to the view the result is all
        // or nothing.
        ShiftBiz.cancelSendScan(shiftId, branchId, goodsNoList, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isViewAvailable()) {
                    mView.submitOrderResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException error) {
                if (isViewAvailable()) {
                    mView.submitOrderResult(false, error.getInfo());
                }
            }
        });
    }

    /**
     * 取消到车
     *
     * @param shiftId     任务id
     * @param branchId    网点id
     * @param goodsNoList 扫码结果集
     */
    public void cancelArriveScan(String shiftId, String branchId, List<String> goodsNoList) {
        MLog.i(TAG, "cancelArriveScan() shiftId==" + shiftId + "--branchId==" + branchId + "--goodsNoList.size=" + goodsNoList.size());
        // Same reporting as cancelSendScan, for arrivals.
        ShiftBiz.cancelArriveScan(shiftId, branchId, goodsNoList, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isViewAvailable()) {
                    mView.submitOrderResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException error) {
                if (isViewAvailable()) {
                    mView.submitOrderResult(false, error.getInfo());
                }
            }
        });
    }

    /**
     * 扫描取消装车
     *
     * @param deliveryTaskId 任务id
     * @param goodsNoList    订单结果集
     */
    public void unLoadDelivery(String deliveryTaskId, List<String> goodsNoList) {
        MLog.i(TAG, "unLoadDelivery() deliveryTaskId==" + deliveryTaskId + "--goodsNoList.size=" + goodsNoList.size());
        // Same reporting as loadDelivery: any success counts as done, and the reply body is
        // ignored.
        DeliveryBiz.unLoadDelivery(deliveryTaskId, goodsNoList, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                if (isViewAvailable()) {
                    mView.submitOrderResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException error) {
                if (isViewAvailable()) {
                    mView.submitOrderResult(false, error.getInfo());
                }
            }
        });
    }
}
