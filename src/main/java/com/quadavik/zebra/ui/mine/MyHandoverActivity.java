/*
 * Shows the user's handover orders as a pageable list filtered by a date window chosen in a
 * spinner, and opens a detail screen for a tapped row. First-page loads go through loadData and
 * later pages through onLoadMoreRequested. Both call MyHandoverImpl, which answers through
 * handoverList, handoverEmptyList or showErrorMessage. mNextRequestPage decides whether a response
 * replaces the list or extends it. mLoadingMore and mRefreshPending keep a reload from racing a
 * load-more in flight: the reload waits for that response, which is then dropped.
 */
package com.quadavik.zebra.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.MyHandoverAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.TimeTool;
import com.quadavik.zebra.view.spinner.CustomSpinner;
import com.selmedor.network.bean.request.HandoverListParam;
import com.selmedor.network.bean.response.HandoverInfo;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MyHandoverActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, MyHandoverView, BaseQuickAdapter.RequestLoadMoreListener,
        CustomSpinner.OnItemSelectedListener {
    private static final String TAG = MyHandoverActivity.class.getSimpleName();
    @BindView(R.id.my_handover_title_bar)
    BaseTitleBarView titleBarView;
    @BindView(R.id.mine_handover_spinner)
    CustomSpinner mSpinner;
    @BindView(R.id.mine_handover_rcv)
    RecyclerView mHandoverRecylv;
    @BindView(R.id.mine_handover_swipe)
    SwipeRefreshLayout mSwipeRefresh;
    private MyHandoverAdapter mAdapter;
    private List<String> spinnerList;
    private MyHandoverImpl mImpl;
    /**
     * Page number the next request asks for. Every reload resets it to 1 and each handled page
     * bumps it, so a value of 1 when a response arrives means that response is a first page.
     */
    private int mNextRequestPage;
    /**
     * Set in loadData but recomputed from mNextRequestPage in handoverList before it is read
     * there.
     */
    private boolean isRefresh;
    /**
     * Date range of the last page-1 request. Load-more pages reuse it so page offsets stay stable.
     */
    private HandoverListParam mPageParam;
    // A load-more request is awaiting its response
    private boolean mLoadingMore;
    // A reload was asked for while a load-more request was awaiting its response
    private boolean mRefreshPending;
    //当前选择的时间段
    private int selectDatePosition;
    /**
     * Begin and end strings of the last computed window, overwritten on each calculateDate call.
     */
    private String currentTime;
    private String oldTime;

    @Override
    public void beforeInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_handover;
    }

    @Override
    public void initPresenter() {
        mImpl = new MyHandoverImpl(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(titleBarView, getString(R.string.handover_order_list), Constants.DEFAULT_TITLE_THEME, false);
        initSpinner();
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.base_focus_text);
        mAdapter = new MyHandoverAdapter(R.layout.item_mine_handover, null);
        mHandoverRecylv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnLoadMoreListener(this, mHandoverRecylv);
        mHandoverRecylv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The swipe indicator is shown before the first request, so the first load looks like a
        // pull-to-refresh. handoverList, handoverEmptyList or showErrorMessage close it for a
        // first page.
        showRefresh(mSwipeRefresh);
        // The first load uses the three-day window, matching index 0 selected in initSpinner.
        loadData(1, Constants.DEFAULT_PAGE_SIZE, calculateDate(Constants.THREE_DAYS));
    }

    /**
     * 根据时间计算出时间段
     */
    private HandoverListParam calculateDate(int hour) {
        // The window ends now and starts `hour` hours earlier, e.g. 72 gives a begin date three
        // days before the end date. It is recomputed on every call, and load-more pages reuse the
        // range of the page-1 request.
        currentTime = TimeTool.getCurTimeString();
        oldTime = TimeTool.getOldTime(hour);
        HandoverListParam param = new HandoverListParam();
        param.setBeginDate(oldTime);
        param.setEndDate(currentTime);
        MLog.i(TAG, oldTime + "--->" + currentTime);
        return param;
    }

    private void initSpinner() {
        // Label order must match the hour values in onItemSelected: 0→72, 1→168, 2→360, 3→720,
        // 4→2160, which is 3, 7, 15, 30 and 90 days × 24.
        spinnerList = new LinkedList<>(Arrays.asList("近三天", "近七天", "近十五天", "近三十天", "近九十天"));
        mSpinner.setItems(spinnerList);
        mSpinner.setOnItemSelectedListener(this);
        mSpinner.setSelectedIndex(0);
    }

    /**
     * Starts a first-page load. The range is stored before the in-flight check, so a deferred
     * reload uses the latest choice. For example, picking the 30-day item during a load-more
     * stores that range, and the load runs once the load-more response returns. mNextRequestPage
     * is forced to 1 whatever pageIndex is, and every call here passes 1.
     */
    private void loadData(int pageIndex, int pageSize, HandoverListParam param) {
        mPageParam = param;
        if (mLoadingMore) {
            mRefreshPending = true;
            return;
        }
        isRefresh = true;
        mNextRequestPage = 1;
        // Load-more stays off while page 1 is in flight, so the adapter cannot ask for a later
        // page of the old range; handoverList turns it back on.
        mAdapter.setEnableLoadMore(false);
        mImpl.getHandoverList(pageIndex, pageSize, param);
    }

    /**
     * 点击列表跳转到交接单详情
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item for the tapped position is ignored.
        HandoverInfo item = (HandoverInfo) adapter.getItem(position);
        if (null == item) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        // The detail screen receives the handover id under the key "id".
        startActivity(HandoverDetailAcivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        //刷新列表
        mSpinner.setSelectedIndex(0);
        selectDatePosition = 0;
        loadData(1, Constants.DEFAULT_PAGE_SIZE, calculateDate(Constants.THREE_DAYS));
    }

    @Override
    public void handoverList(List<HandoverInfo> list, int totalPage) {
        // A pending reload wins: this response belongs to the old range and is discarded.
        if (startPendingRefresh()) {
            return;
        }
        isRefresh = mNextRequestPage == 1;
        int size = list.size();
        MLog.i(TAG, "size==" + size);
        if (isRefresh) {
            mAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mAdapter.addData(list);
            }
        }
        // Loading continues only when the page is full and more pages remain. With a page size of
        // 10 and totalPage 3, a 10-item page 2 keeps loading, while a 6-item page or page 3 ends
        // it. The end flag is true only for a first page.
        if (size >= Constants.DEFAULT_PAGE_SIZE && mNextRequestPage < totalPage) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(isRefresh);
        }
        mNextRequestPage++;
        // For a first page the swipe indicator is closed and load-more is enabled again, undoing
        // what loadData switched off.
        if (isRefresh) {
            closeRefresh(mSwipeRefresh);
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void handoverEmptyList() {
        if (startPendingRefresh()) {
            return;
        }
        // An empty later page only ends loading and keeps the rows already shown. An empty first
        // page clears the list and shows the empty icon.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        closeRefresh(mSwipeRefresh);
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon, null));
    }

    @Override
    public void showErrorMessage(String msg) {
        if (startPendingRefresh()) {
            return;
        }
        MLog.e(TAG, msg);
        // A failed later page marks the load-more as failed and keeps the rows shown. A failed
        // first page clears the list and shows the connection-error icon.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreFail();
            return;
        }
        closeRefresh(mSwipeRefresh);
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.error_connect_icon, null));
    }

    @Override
    public void onItemSelected(CustomSpinner view, int position, long id, Object item) {
        // Each position reloads page 1 with its own window; a position outside 0–4 does nothing.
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
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Marks a load-more as in flight, so loadData defers any reload until this response
        // arrives. The request asks for mNextRequestPage within mPageParam.
        mLoadingMore = true;
        //加载更多
        int pageSize = Constants.DEFAULT_PAGE_SIZE;
        mImpl.getHandoverList(mNextRequestPage, pageSize, mPageParam);
    }

    /**
     * Drops a load-more response that arrived after a reload was asked for, and starts that reload.
     */
    private boolean startPendingRefresh() {
        // Each of the three response callbacks calls this first, so the in-flight flag is cleared
        // whatever the outcome. It returns true when the caller must drop its response.
        mLoadingMore = false;
        if (!mRefreshPending) {
            return false;
        }
        mRefreshPending = false;
        // mPageParam holds the range asked for most recently, because loadData stored it before
        // deferring.
        loadData(1, Constants.DEFAULT_PAGE_SIZE, mPageParam);
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching lets MyHandoverImpl ignore responses that arrive after the screen is
        // destroyed.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
