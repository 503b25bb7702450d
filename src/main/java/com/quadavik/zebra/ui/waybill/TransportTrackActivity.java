/*
 * Shows one waybill's track in a pull-to-refresh list. initView reads the waybill id from the
 * intent and calls loadData, which shows the spinner and asks TransportTrackImpl for the track.
 * The presenter answers through trackList, trackEmptyList or showErrorMessage, and each of these
 * hides the spinner and replaces the whole list. A refresh repeats the same request with the same
 * id.
 */
package com.quadavik.zebra.ui.waybill;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.TransportTrackAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.selmedor.network.bean.response.TrackItem;

import java.util.List;

/**
 * 物流跟踪: the track of one waybill ("sheet_id" extra) as a timeline, the current step
 * highlighted. Pull to refresh reloads it.
 */
public class TransportTrackActivity extends BaseActivity implements TransportTrackView, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = TransportTrackActivity.class.getSimpleName();

    @BindView(R.id.transport_track_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.transport_track_swipe)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.transport_track_rcv)
    RecyclerView mRecyclerView;

    private TransportTrackAdapter mAdapter;
    private TransportTrackImpl mImpl;
    /**
     * Taken from the sheet_id extra; stays null when the extra is absent and is then passed to the
     * request as it is.
     */
    private String sheetId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transport_track;
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public void initPresenter() {
        mImpl = new TransportTrackImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.transport_track_title), Constants.CHANGE_TITLE_THEME, false);
        if (getIntent() != null) {
            sheetId = getIntent().getStringExtra("sheet_id");
        }
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.base_focus_text);
        mAdapter = new TransportTrackAdapter(this, R.layout.item_transport_track, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        // Shows the spinner on every load, even when a pull has already shown it.
        showRefresh(mSwipeRefresh);
        mImpl.getTrackListBySheetId(sheetId);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void trackList(List<TrackItem> trackList) {
        closeRefresh(mSwipeRefresh);
        // Replaces the list rather than appending to it, because each load returns the full track.
        mAdapter.setNewData(trackList);
    }

    @Override
    public void trackEmptyList() {
        closeRefresh(mSwipeRefresh);
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
    }

    @Override
    public void showErrorMessage(String msg) {
        MLog.e(TAG, msg);
        closeRefresh(mSwipeRefresh);
        // Clearing the list lets the error view show instead of a stale track.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.error_connect_icon, null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After detaching, the presenter drops any reply that arrives after destruction.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
