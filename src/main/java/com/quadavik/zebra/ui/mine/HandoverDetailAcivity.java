/*
 * Shows one handover record: the "id" intent extra goes to HandoverDetailImpl, which calls back
 * through HandoverDetailView to fill the header text views and the part list. Pull-to-refresh
 * reloads the same id. loadData uses mImpl, so initPresenter must run before initView. onDestroy
 * detaches the presenter so late network replies are dropped.
 */
package com.quadavik.zebra.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.HandoverDetailAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.HandoverInfo;

import java.util.List;

public class HandoverDetailAcivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, HandoverDetailView {

    private static final String TAG = HandoverDetailAcivity.class.getSimpleName();

    @BindView(R.id.detail_handover_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.handover_detail_circle_title)
    TextView mCircleTitle;
    @BindView(R.id.handover_detail_area)
    TextView mDetailArea;
    @BindView(R.id.handover_detail_order)
    TextView mDetailOrder;
    @BindView(R.id.handover_detail_info)
    TextView mDetailInfo;
    @BindView(R.id.handover_detail_rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.handover_detail_swipe)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Created with null data; filled by sheetPartInfo and cleared by sheetPartEmpty or
     * showErrorMessage.
     */
    private HandoverDetailAdapter mAdapter;
    /**
     * Kept after the first load so onRefresh reloads the same record; null if the intent has no
     * "id" extra.
     */
    private String id;
    private HandoverDetailImpl mImpl;

    @Override
    public void beforeInitView() {}

    @Override
    public int getLayoutId() {
        return R.layout.handover_detail_acivity;
    }

    @Override
    public void initPresenter() {
        mImpl = new HandoverDetailImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.handover_order_detail), Constants.CHANGE_TITLE_THEME, false);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.base_focus_text);

        mAdapter = new HandoverDetailAdapter(R.layout.item_handover_detail, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        setData();
    }

    private void setData() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            loadData(id);
        }
    }

    private void loadData(String id) {
        // The spinner opened here is closed by handoverInfo or showErrorMessage; the presenter
        // always calls one of them first on a reply.
        showRefresh(mSwipeRefresh);
        mImpl.getHandoverDetail(id);
    }

    @Override
    public void onRefresh() {
        loadData(id);
    }

    @Override
    public void handoverInfo(HandoverInfo info) {
        // Closed before the null check so a missing record doesn't leave the spinner running.
        closeRefresh(mSwipeRefresh);
        if (info == null) {
            return;
        }

        String area = info.getToBranchName();
        mDetailArea.setText(StringUtils.checkStr(area));
        // The circle shows the first UTF-16 character of the branch name, e.g. "Xian" gives "X"; a
        // null or empty name passes null to checkStr.
        mCircleTitle.setText(StringUtils.checkStr(StringUtils.isEmpty(area) ? null : area.substring(0, 1)));
        mDetailOrder.setText(new StringBuilder()
                .append("交接编号：")
                .append(StringUtils.checkStr(info.getHandoverNo())));
        // Sums are appended as numbers between fixed unit labels, e.g. sheet sum 3 and goods sum
        // 10 give 3 and 10 in place.
        mDetailInfo.setText(new StringBuilder()
                .append("票数：")
                .append(info.getSheetAmountSum())
                .append("票")
                .append("  件数：")
                .append(info.getGoodsAmountSum())
                .append("件"));
    }

    @Override
    public void sheetPartInfo(List<HandoverInfo.SheetPartInfo> sheetPartInfos) {
        mAdapter.setNewData(sheetPartInfos);
    }

    @Override
    public void sheetPartEmpty() {
        // Clears any old rows before the empty-state icon is set, so it shows.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
    }

    @Override
    public void showErrorMessage(String msg) {
        MLog.e(TAG, msg);
        closeRefresh(mSwipeRefresh);
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.error_connect_icon, null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
