/*
 * Requests a waybill's track through SheetBiz and passes the reply to the view: a non-empty list
 * goes to trackList, a null or empty one to trackEmptyList, and a failure to showErrorMessage.
 * Every callback first checks that a view is still attached and that its activity is not
 * finishing.
 */
package com.quadavik.zebra.ui.waybill;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.TrackItem;
import com.selmedor.network.biz.SheetBiz;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.ResponseException;

import java.util.List;

/**
 * Loads the transport track of one waybill and reports it to the attached view until detachView
 * is called.
 */
public class TransportTrackImpl {

    private static final String TAG = TransportTrackImpl.class.getSimpleName();

    private TransportTrackView mView;

    public TransportTrackImpl(TransportTrackView view) {
        this.mView = view;
    }

    public void detachView() {
        mView = null;
    }

    private boolean isViewAvailable() {
        // The cast requires the attached view to be a BaseActivity.
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    /**
     * 运单物流轨迹
     */
    public void getTrackListBySheetId(String sheetId) {
        MLog.i(TAG, "getTrackListBySheetId() sheetId==" + sheetId);
        SheetBiz.getTrackListBySheetId(sheetId, new Callback<List<TrackItem>>() {
            @Override
            public void onSuccess(List<TrackItem> trackItems) {
                if (isViewAvailable()) {
                    // A null list is treated the same as an empty one.
                    if (trackItems == null || trackItems.isEmpty()) {
                        mView.trackEmptyList();
                    } else {
                        mView.trackList(trackItems);
                    }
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
}
