/*
 * Presenter for the receipt screen. It forwards the waybill queries and the sign request to
 * PickupBiz and SheetBiz and passes each reply back to SigningDetailView. Every callback first
 * checks isViewAvailable, so replies that arrive after detachView, or while the activity is
 * finishing, are dropped.
 */
package com.quadavik.zebra.ui.receipt;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.request.SignSheetParam;
import com.selmedor.network.bean.response.ReceivedSimplifySheetDetail;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.biz.PickupBiz;
import com.selmedor.network.biz.SheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

/**
 * 确认签收实现类
 */
public class SigningDetailImpl {

    private static final String TAG = SigningDetailImpl.class.getSimpleName();

    /**
     * Set in the constructor and cleared by detachView; while it is null, every reply is ignored.
     */
    private SigningDetailView mView;

    public SigningDetailImpl(SigningDetailView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // The view is assumed to be a BaseActivity; any other SigningDetailView implementation
        // makes this cast throw.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    /**
     * 通过运单id查询运单详情
     *
     * @param sheetId 运单id
     */
    public void getPickupSheet(String sheetId) {
        MLog.i(TAG, "getPickupSheet() sheetId==" + sheetId);
        PickupBiz.getPickupSheet(sheetId, new Callback<ReceivedSimplifySheetDetail>() {
            @Override
            public void onSuccess(ReceivedSimplifySheetDetail data) {
                if (isViewAvailable()) {
                    // A successful reply with no data is reported as a server error rather than
                    // passed on as null.
                    if (data != null) {
                        mView.setSigningDetail(data);
                    } else {
                        mView.showErrorMessage("连接服务器异常，请重试！");
                    }
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    // The generic retry message is passed to checkStr as the text to use in place
                    // of the exception's info.
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });

    }

    /**
     * 根据运单id获取明细列表数据
     *
     * @param sheetId 运单id
     */
    public void getDetailBySheetId(String sheetId) {
        MLog.i(TAG, "getDetailBySheetId() id==" + sheetId);
        SheetBiz.getDetailBySheetId(sheetId, new Callback<List<SheetDetail>>() {
            @Override
            public void onSuccess(List<SheetDetail> data) {
                if (!isViewAvailable()) {
                    return;
                }
                // Only the first detail entry is used. An empty or null list still calls
                // setDetailWayBillInfo with null, so the screen dismisses its loading dialog, but
                // a null first entry calls nothing.
                if (data != null && !data.isEmpty()) {
                    SheetDetail SheetDetailBean = data.get(0);
                    if (SheetDetailBean != null) {
                        mView.setDetailWayBillInfo(SheetDetailBean);
                    }
                } else {
                    mView.setDetailWayBillInfo(null);
                }

            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.showErrorMessage(StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * 签收
     */
    public void sign(SignSheetParam signSheetParam) {
        MLog.i(TAG, "sign() param==" + signSheetParam.toString());
        PickupBiz.sign(signSheetParam, new Callback<String>() {
            @Override
            public void onSuccess(String data) {
                if (isViewAvailable()) {
                    // Success carries no error text, so null is passed; a failure passes the
                    // exception's info unchanged.
                    mView.signResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.signResult(false, e.getInfo());
                }
            }
        });
    }

}
