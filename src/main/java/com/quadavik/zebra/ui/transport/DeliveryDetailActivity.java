/*
 * Shows one delivery task. It reads task_id from the launching intent, asks DeliveryDetailImpl for
 * the details, and fills a header plus a list of delivery sheets. Loading runs at startup and on
 * each pull-to-refresh; the refresh spinner is shown before the request and closed in both the
 * result and the error callback. Errors replace the list with a connection-error empty view, while
 * a reply without sheets shows the plain empty view.
 */
package com.quadavik.zebra.ui.transport;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.DeliveryDetailAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.bean.response.DeliveryDetailItem;

import java.util.List;

public class DeliveryDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DeliveryDetailView {
    private static final String TAG = "DeliveryDetailActivity";

    @BindView(R.id.detail_delivery_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.delivery_detail_rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.delivery_detail_swipe)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.delivery_detail_circle_title)
    TextView mCircleTitle;
    @BindView(R.id.delivery_detail_title)
    TextView mDetailTitle;
    @BindView(R.id.delivery_detail_phone)
    TextView mDetailPhone;
    @BindView(R.id.delivery_detail_plate)
    TextView mDetailPlate;
    @BindView(R.id.delivery_detail_goods)
    TextView mDetailGoods;

    /**
     * Created in initPresenter and detached in onDestroy so that late replies are dropped.
     */
    private DeliveryDetailImpl mImpl;
    /**
     * Stays null if there is no intent or no task_id extra, and is then sent unchanged to the
     * request.
     */
    private String taskId;
    private DeliveryDetailAdapter mAdapter;

    @Override
    public void beforeInitView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_detail;
    }

    @Override
    public void initPresenter() {
        mImpl = new DeliveryDetailImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.delivery_detail), Constants.CHANGE_TITLE_THEME, false);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.base_focus_text);

        // Starts with no data; rows arrive through setNewData when the reply comes.
        mAdapter = new DeliveryDetailAdapter(R.layout.item_handover_detail, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
        }

        // Runs after the adapter and task id are set up, since the reply fills the adapter.
        loadData();
    }

    private void loadData() {
        showRefresh(mSwipeRefresh);
        mImpl.getDeliveryDetail(taskId);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void deliveryDetailResult(DeliveryDetailItem response) {
        closeRefresh(mSwipeRefresh);
        // The spinner is closed before this guard, so a null reply still stops refreshing but
        // leaves the screen as it was.
        if (response == null) return;
        setData(response);
        List<DeliveryDetailItem.DeliverySheetDTOS> deliverSheetList = response.getDeliverySheetDTOS();
        if (deliverSheetList == null || deliverSheetList.isEmpty()) {
            // Clears old rows before setting the empty view, so a refresh that returns no sheets
            // does not keep showing the previous list.
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
        } else {
            mAdapter.setNewData(deliverSheetList);
        }
    }

    private void setData(DeliveryDetailItem response) {
        String title = response.getDeliveryBranchName();
        mDetailTitle.setText(StringUtils.checkStr(title));
        // The circle shows the first character of the branch name, for example "North" gives "N";
        // null or empty names skip substring, which would throw on an empty string.
        mCircleTitle.setText(StringUtils.checkStr(title == null || title.isEmpty() ? null : title.substring(0, 1)));
        mDetailPhone.setText(StringUtils.checkStr(response.getDriverPhone()));
        mDetailPlate.setText(StringUtils.checkStr(response.getLicensePlate()));
        StringBuilder sb = new StringBuilder();
        // Builds one summary line of waybill count, piece count, weight in kg and volume; for
        // example, 3, 10, 25.5 and 0.8 read as 票数：3票  件数：10件  重量：25.5kg  体积：0.8方.
        sb.append("票数：").append(response.getTotalSheetCount()).append("票").append("  件数：").append(response.getTotalSendGoodsCount()).append("件")
                .append("  重量：").append(response.getTotalWeight()).append("kg").append("  体积：").append(response.getTotalVolume()).append("方");
        mDetailGoods.setText(sb);
    }

    @Override
    public void showErrorMessage(String message) {
        MLog.e(TAG, message);
        closeRefresh(mSwipeRefresh);
        // Rows are cleared so the error icon shows instead of stale data.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.error_connect_icon, null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded in case initPresenter never ran.
        if (mImpl != null) mImpl.detachView();
    }
}
