/*
 * Pages the waybills of a date range into a checkable list and turns the checked ones into a
 * single handover request. initView reads and clamps the range index, then loadData asks the
 * presenter for page 1. Each reply arrives in wayBillManageList, wayBillManageEmptyList or
 * showErrorMessage, and these use mNextRequestPage to tell a first page from a later one.
 * Pull-to-refresh and the adapter's load-more callback share the same presenter, so mLoadingMore
 * and mRefreshPending keep a reload from mixing with an unfinished load-more page. The confirm
 * button gathers the checked rows, the dialog shows their totals, and handoverResult closes the
 * screen on success.
 */
package com.quadavik.zebra.ui.waybill;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.WaybillManageAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.utils.TimeTool;
import com.quadavik.zebra.view.dialog.WaybillManageDialog;
import com.selmedor.network.bean.request.HandoverParam;
import com.selmedor.network.bean.request.WaybillParam;
import com.selmedor.network.bean.response.SheetDetail;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.biz.UserCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单交接: lists the waybills of the date range chosen on the waybill management screen
 * ("select_date_position", 0..4) with a check box per row. The checked waybills are confirmed in a
 * WaybillManageDialog and handed over in one sheet/handover request; the new record then shows in
 * My handovers.
 */
public class HandoverActivity extends BaseActivity implements WayBillManageView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = HandoverActivity.class.getSimpleName();

    /**
     * Hours of each date range, indexed like the spinner of WayBillManageActivity: 3, 7, 15, 30 and
     * 90 days.
     */
    private static final int[] RANGE_HOURS = {Constants.THREE_DAYS, Constants.SEVEN_DAYS, Constants.FIFTEEN_DAYS,
            Constants.THIRTY_DAYS, Constants.NINETY_DAYS};

    @BindView(R.id.handover_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.handover_swipe)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.handover_rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.handover_sure_btn)
    Button mSureBtn;

    private WaybillManageAdapter mAdapter;
    private WayBillManageImpl mImpl;
    /**
     * Next page index to request; loadData resets it to 1 and each delivered page raises it by one.
     */
    private int mNextRequestPage;
    /**
     * Index into RANGE_HOURS taken from the intent; initView resets any out-of-range value so
     * calculateDate never indexes past the array.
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
    public int getLayoutId() {
        return R.layout.activity_handover;
    }

    @Override
    public void beforeInitView() {

    }

    @Override
    public void initPresenter() {
        mImpl = new WayBillManageImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.waybill_handover_title), Constants.DEFAULT_TITLE_THEME, false);
        if (getIntent() != null) {
            selectDatePosition = getIntent().getIntExtra("select_date_position", 0);
        }
        // A missing extra gives 0; a wrong value such as 7 or -1 also falls back to 0, the 3-day
        // range.
        if (selectDatePosition < 0 || selectDatePosition >= RANGE_HOURS.length) {
            selectDatePosition = 0;
        }
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.base_focus_text);
        mAdapter = new WaybillManageAdapter(R.layout.item_waybill_manage, true, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // The spinner is shown by hand for the first load; on later pulls the swipe layout shows
        // it itself.
        showRefresh(mSwipeRefresh);
        loadData();
    }

    /**
     * The range ends now and starts the chosen number of hours before.
     */
    private WaybillParam calculateDate() {
        WaybillParam param = new WaybillParam();
        // Example: position 1 picks SEVEN_DAYS, so the begin date is that many hours before the
        // current time.
        param.setBeginDate(TimeTool.getOldTime(RANGE_HOURS[selectDatePosition]));
        param.setEndDate(TimeTool.getCurTimeString());
        return param;
    }

    /**
     * Starts over at page 1 with a freshly computed range. While a load-more request is
     * outstanding it only records the request, and the next reply starts the reload through
     * startPendingRefresh, so an old page cannot be appended after the new first page.
     */
    private void loadData() {
        if (mLoadingMore) {
            mRefreshPending = true;
            return;
        }
        mNextRequestPage = 1;
        // Load-more stays off until page 1 arrives, so the adapter cannot ask for a later page of
        // the old range meanwhile.
        mAdapter.setEnableLoadMore(false);
        mPageParam = calculateDate();
        mImpl.searchSheetList(1, Constants.DEFAULT_PAGE_SIZE, mPageParam);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the request so that a reload asked for in the meantime is deferred rather than run
        // alongside it.
        mLoadingMore = true;
        mImpl.searchSheetList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, mPageParam);
    }

    /**
     * Drops a load-more response that arrived after a reload was asked for, and starts that reload.
     */
    private boolean startPendingRefresh() {
        // Cleared on every reply, whatever page it answers.
        mLoadingMore = false;
        if (!mRefreshPending) {
            return false;
        }
        mRefreshPending = false;
        loadData();
        return true;
    }

    @OnClick(R.id.handover_sure_btn)
    public void onClick(View view) {
        List<SheetDetail> checkedList = new ArrayList<>();
        // Only rows the adapter has loaded can be checked; null rows are skipped.
        for (SheetDetail detail : mAdapter.getData()) {
            if (detail != null && detail.isChecked()) {
                checkedList.add(detail);
            }
        }
        if (checkedList.isEmpty()) {
            Toast.makeText(this, "请选择需要交接的运单！", Toast.LENGTH_SHORT).show();
            return;
        }
        showHandoverDialog(checkedList);
    }

    /**
     * Sums up the checked waybills and the handing-over user, and sends the handover on confirm.
     */
    private void showHandoverDialog(final List<SheetDetail> checkedList) {
        // Example: two checked waybills with 3 and 5 pieces show as 2 tickets and 8 pieces in the
        // dialog.
        int goodsAmount = 0;
        for (SheetDetail detail : checkedList) {
            goodsAmount += detail.getGoodsAmountSum();
        }
        UserInfo userInfo = UserCenter.getInstance().userInfo();
        String branchName = userInfo == null ? null : userInfo.getBranchName();
        final WaybillManageDialog dialog = new WaybillManageDialog(this, 0.8f, Gravity.CENTER);
        // The circle shows the first character of the branch name, or 交 when the user info or its
        // branch name is absent.
        dialog.setCircleTitle(StringUtils.isEmpty(branchName) ? "交" : branchName.substring(0, 1));
        dialog.setMsgTitle(StringUtils.checkStr(branchName));
        dialog.setPhoneMsg(StringUtils.checkStr(userInfo == null ? null : userInfo.getMobile()));
        dialog.setHandoverMsg("经办人：" + StringUtils.checkStr(userInfo == null ? null : userInfo.getName()));
        dialog.setSheetCountMsg("票数：" + checkedList.size() + "票");
        dialog.setPiecesMsg("件数：" + goodsAmount + "件");
        dialog.setSureText(getString(R.string.waybill_handover_sure));
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is dismissed before the loading dialog from handover appears.
                dialog.dismiss();
                handover(checkedList);
            }
        });
        dialog.show();
    }

    /**
     * One entry per waybill: its id, the branch it is handed to and its piece count.
     */
    private void handover(List<SheetDetail> checkedList) {
        List<HandoverParam.SheetInfos> sheetInfos = new ArrayList<>();
        for (SheetDetail detail : checkedList) {
            HandoverParam.SheetInfos info = new HandoverParam.SheetInfos();
            info.setSheetId(detail.getId());
            info.setBranchId(detail.getToBranchId());
            info.setSendAmount(detail.getGoodsAmountSum());
            sheetInfos.add(info);
        }
        HandoverParam param = new HandoverParam();
        param.setSheetInfos(sheetInfos);
        showLoadingDialog();
        mImpl.handover(param);
    }

    @Override
    public void handoverResult(boolean success, String msg) {
        showPrompt(success, msg);
        // On failure the screen stays open with the same rows checked, so the user can try again.
        if (success) {
            finish();
        }
    }

    @Override
    public void wayBillManageList(List<SheetDetail> detailList, int totalPage) {
        if (startPendingRefresh()) {
            return;
        }
        // mNextRequestPage still holds the page this reply answers, because it is raised only
        // further down.
        boolean isRefresh = mNextRequestPage == 1;
        if (isRefresh) {
            mAdapter.setNewData(detailList);
        } else {
            mAdapter.addData(detailList);
        }
        // Ends paging on a short page or on the last page. Example: with totalPage 3 and a full
        // third page, mNextRequestPage is 3, so loadMoreEnd is called and the counter then moves
        // to 4. Passing isRefresh hides the end footer when the very first page is already the
        // last.
        if (detailList.size() < Constants.DEFAULT_PAGE_SIZE || mNextRequestPage >= totalPage) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
        mNextRequestPage++;
        if (isRefresh) {
            closeRefresh(mSwipeRefresh);
            // Turns load-more back on after loadData disabled it.
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void wayBillManageEmptyList() {
        if (startPendingRefresh()) {
            return;
        }
        closeRefresh(mSwipeRefresh);
        // An empty later page only ends paging and keeps the rows already shown; an empty page 1
        // clears the list and shows the empty view.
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
        // A failed later page lets the adapter offer a retry of the same page, because
        // mNextRequestPage was not raised.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreFail();
            return;
        }
        closeRefresh(mSwipeRefresh);
        // Load-more is turned back on so paging is not left disabled after a failed first load.
        mAdapter.setEnableLoadMore(true);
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
