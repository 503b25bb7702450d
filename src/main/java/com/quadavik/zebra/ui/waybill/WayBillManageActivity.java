/*
 * Shows a paged list of waybills for a chosen date window and opens a waybill's detail or the
 * handover screen. A spinner choice, a pull-to-refresh or each resume picks a range and calls
 * loadData, which resets paging and asks WayBillManageImpl for page 1. The adapter's load-more
 * hook then asks for mNextRequestPage with that same range. Results return through the
 * WayBillManageView callbacks, and each one first calls startPendingRefresh so that a reload asked
 * for during a load-more request replaces that request's page. The handover button appears only
 * when the launching intent allows it.
 */
package com.quadavik.zebra.ui.waybill;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.WaybillManageAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.TimeTool;
import com.quadavik.zebra.view.spinner.CustomSpinner;
import com.selmedor.network.bean.request.WaybillParam;
import com.selmedor.network.bean.response.SheetDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 运单管理
 */
public class WayBillManageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, WayBillManageView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, CustomSpinner.OnItemSelectedListener, View.OnClickListener {

    @BindView(R.id.waybill_manage_title)
    BaseTitleBarView titleBarView;
    @BindView(R.id.waybill_manage_spinner)
    CustomSpinner mSpinner;
    @BindView(R.id.waybill_manage_swipe)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.waybill_manage_rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.waybill_handover_btn)
    Button mHandOverBtn;
    /**
     * Page the next load-more request asks for. loadData resets it to 1 and each non-empty page
     * raises it by one, so it is 2 once page 1 has arrived.
     */
    private int mNextRequestPage;
    /**
     * True while the response being handled is for page 1; recomputed from mNextRequestPage
     * whenever a list arrives.
     */
    private boolean isRefresh;
    private WaybillManageAdapter mAdapter;
    private WayBillManageImpl mImpl;
    private static final String TAG = "WayBillManageActivity";
    private List<String> spinnerList;
    /**
     * Keys from the intent's button_data extra; null when that extra is absent.
     */
    private ArrayList<String> mButtonList;
    /**
     * Bounds of the most recently computed range, overwritten by every calculateDate call.
     */
    private String oldTime;
    private String currentTime;
    /**
     * Spinner index of the active range, handed to the handover screen on click.
     */
    private int selectDatePosition;
    /**
     * Date range of the last page-1 request. Load-more pages reuse it so page offsets stay stable.
     */
    private WaybillParam mPageParam;
    // A load-more request is awaiting its response
    private boolean mLoadingMore;
    // A reload was asked for while a load-more request was awaiting its response
    private boolean mRefreshPending;

    @Override
    public void beforeInitView() {

    }

    @Override
    public void initPresenter() {
        mImpl = new WayBillManageImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_way_bill_manage;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.waybill_manage), Constants.DEFAULT_TITLE_THEME, false);
        if (getIntent() != null) {
            mButtonList = getIntent().getStringArrayListExtra("button_data");
        }
        initSpinner();
        // The button stays hidden unless the list exists and contains the handover key.
        if (mButtonList != null) {
            if (mButtonList.contains("handoverButton")) {
                mHandOverBtn.setVisibility(View.VISIBLE);
                mHandOverBtn.setOnClickListener(this);
            } else {
                mHandOverBtn.setVisibility(View.GONE);
            }
        } else {
            mHandOverBtn.setVisibility(View.GONE);
        }
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.base_focus_text);
        mAdapter = new WaybillManageAdapter(R.layout.item_waybill_manage, false, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * @param validity 有效时间，单位是小时
     */
    private WaybillParam calculateDate(int validity) {
        // The window is recomputed on every call and ends at the current time. Load-more pages
        // reuse the range of the page-1 request. With validity 72 the range starts 72 hours before now.
        currentTime = TimeTool.getCurTimeString();
        oldTime = TimeTool.getOldTime(validity);

        WaybillParam waybillParam = new WaybillParam();
        waybillParam.setBeginDate(oldTime);
        waybillParam.setEndDate(currentTime);
        MLog.i(TAG, oldTime + "--->" + currentTime);
        return waybillParam;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen snaps back to the three-day range and reloads page 1,
        // dropping the earlier range and any loaded pages.
        mSpinner.setSelectedIndex(0);
        selectDatePosition = 0;
        loadData(1, Constants.DEFAULT_PAGE_SIZE, calculateDate(Constants.THREE_DAYS));
    }

    private void initSpinner() {
        // The label order must match the cases in onItemSelected: 0→72 h, 1→168 h, 2→360 h,
        // 3→720 h, 4→2160 h.
        spinnerList = new LinkedList<String>(Arrays.asList("近三天", "近七天", "近十五天", "近三十天", "近九十天"));
        mSpinner.setItems(spinnerList);
        mSpinner.setOnItemSelectedListener(this);
    }

    private void loadData(int page, int pageSize, WaybillParam param) {
        // The range is saved before the in-flight check so that a deferred reload uses the newest
        // range, not the one active when the load-more started.
        mPageParam = param;
        // Otherwise the pending load-more page would be appended to the new list;
        // startPendingRefresh starts the reload once that response lands.
        if (mLoadingMore) {
            mRefreshPending = true;
            return;
        }
        isRefresh = true;
        mNextRequestPage = 1;
        // Load more stays off until page 1 arrives, so page 2 can't be requested for a range whose
        // page 1 is still loading.
        mAdapter.setEnableLoadMore(false);
        mImpl.searchSheetList(page, pageSize, param);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SheetDetail detail = (SheetDetail) adapter.getItem(position);
        // getItem gives null for a position outside the data, so such a click is ignored.
        if (detail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sheetNo", detail.getSheetNo());
        bundle.putString("sheet_id", detail.getId());
        startActivity(DetailWayBillActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.waybill_handover_btn) {
            Bundle bundle = new Bundle();
            // The handover screen gets the spinner index, not the date range itself.
            bundle.putInt("select_date_position", selectDatePosition);

            startActivity(HandoverActivity.class, bundle);
        }
    }

    @Override
    public void wayBillManageList(List<SheetDetail> detailList, int totalPages) {
        if (startPendingRefresh()) {
            return;
        }
        // mNextRequestPage still holds the page this response answers.
        isRefresh = mNextRequestPage == 1;
        int size = detailList.size();
        MLog.i(TAG, "size==" + size);
        if (isRefresh) {
            mAdapter.setNewData(detailList);
        } else {
            if (size > 0) {
                mAdapter.addData(detailList);
            }
        }
        // A short page or reaching totalPages ends paging; with totalPages 3 and full pages, pages
        // 1 and 2 call loadMoreComplete and page 3 calls loadMoreEnd.
        if (size < Constants.DEFAULT_PAGE_SIZE || mNextRequestPage >= totalPages) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
        // Advances even past the last page; the next loadData resets it.
        mNextRequestPage++;
        if (isRefresh) {
            closeRefresh(mSwipeRefresh);
            // Turns load more back on after loadData switched it off.
            mAdapter.setEnableLoadMore(true);
        }

    }

    @Override
    public void wayBillManageEmptyList() {
        if (startPendingRefresh()) {
            return;
        }
        // The presenter routes both a null and an empty result here. A later page ends load more;
        // on page 1 the current list is cleared and the empty icon is shown.
        closeRefresh(mSwipeRefresh);
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
    }

    @Override
    public void showErrorMessage(String msg) {
        if (startPendingRefresh()) {
            return;
        }
        MLog.e(TAG, msg);
        // A failed later page keeps the loaded rows and marks load more as failed;
        // mNextRequestPage is unchanged, so another attempt asks for the same page.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreFail();
            return;
        }
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
        }
        closeRefresh(mSwipeRefresh);
        // A failed page 1 drops any rows from the previous range and shows the connection-error
        // icon.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.error_connect_icon, null));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh also resets to the three-day range rather than reloading the selected
        // one.
        mSpinner.setSelectedIndex(0);
        selectDatePosition = 0;
        loadData(1, Constants.DEFAULT_PAGE_SIZE, calculateDate(Constants.THREE_DAYS));
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks a request as in flight so that loadData defers any reload asked for meanwhile.
        mLoadingMore = true;
        // Every range reuses the range of the page-1 request.
        mImpl.searchSheetList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, mPageParam);
    }

    /**
     * Drops a load-more response that arrived after a reload was asked for, and starts that reload.
     */
    private boolean startPendingRefresh() {
        // Any response clears the in-flight flag, whichever page it answers.
        mLoadingMore = false;
        if (!mRefreshPending) {
            return false;
        }
        mRefreshPending = false;
        // mPageParam already holds the range that was asked for while waiting, because loadData
        // stored it before deferring.
        loadData(1, Constants.DEFAULT_PAGE_SIZE, mPageParam);
        return true;
    }

    @Override
    public void onItemSelected(CustomSpinner parent, int position, long id, Object item) {
        // Positions beyond 4 change nothing.
        switch (position) {
            case 0:
                selectDatePosition = 0;
                loadData(1, Constants.DEFAULT_PAGE_SIZE, calculateDate(Constants.THREE_DAYS));
                break;
            case 1:
                selectDatePosition = 1;
                loadData(1, Constants.DEFAULT_PAGE_SIZE, calculateDate(Constants.SEVEN_DAYS));
                break;
            case 2:
                selectDatePosition = 2;
                loadData(1, Constants.DEFAULT_PAGE_SIZE, calculateDate(Constants.FIFTEEN_DAYS));
                break;
            case 3:
                selectDatePosition = 3;
                loadData(1, Constants.DEFAULT_PAGE_SIZE, calculateDate(Constants.THIRTY_DAYS));
                break;
            case 4:
                selectDatePosition = 4;
                loadData(1, Constants.DEFAULT_PAGE_SIZE, calculateDate(Constants.NINETY_DAYS));
                break;
            default:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching makes the presenter skip responses that arrive after the screen is destroyed.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }

    @Override
    public void handoverResult(boolean success, String msg) {

    }
}
