/*
 * Shows a paged, pull-to-refresh list of delivery tasks that are waiting to depart or have
 * departed, and lets the user confirm or cancel a departure. It uses the same paging scheme as the
 * arrival list. loadData asks DeliveryImpl for page 1, the deliveryList, deliveryEmptyList and
 * showErrorMessage callbacks fill the adapter, and onLoadMoreRequested fetches mNextRequestPage.
 * In the waiting state it sets fragmentPageType so the base class can show a create-delivery
 * button. Successful departure changes reload the list from page 1.
 */
package com.quadavik.zebra.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.DeliveryAdapter;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.ui.transport.CreateDeliveryActivity;
import com.quadavik.zebra.ui.transport.CreateDeliveryDetailActivity;
import com.quadavik.zebra.ui.transport.DeliveryDetailActivity;
import com.quadavik.zebra.utils.MLog;
import com.selmedor.network.bean.response.DeliveryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 发车界面fragment
 *
 */
public class DeliveryFragment extends CommonFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, DeliveryView, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "DeliveryFragment";
    /**
     * 适配器
     */
    private DeliveryAdapter mAdapter;
    /**
     * 逻辑实现类
     */
    private DeliveryImpl mImpl;
    /**
     * 是否是刷新操作
     */
    private boolean isRefresh;
    /**
     * 记录下次请求哪页的数据,分页请求的起始页
     */
    private int mNextRequestPage;
    /**
     * 页面状态：0待发车，1已发车
     */
    private int pageState;
    /**
     * 车次id
     */
    private String id;

    public DeliveryFragment() {
    }

    /**
     * Stores the page state and the permission button tags under the keys that beforeInitView
     * reads back.
     */
    public static DeliveryFragment getInstance(int pageType, int pageState, ArrayList<String> buttonList) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_state", pageState);
        bundle.putStringArrayList("button_data", buttonList);
        DeliveryFragment deliveryFragment = new DeliveryFragment();
        deliveryFragment.setArguments(bundle);
        return deliveryFragment;
    }

    @Override
    protected void beforeInitView() {
        if (getArguments() != null) {
            pageState = getArguments().getInt("page_state");
            mButtonList = getArguments().getStringArrayList("button_data");
            // Only the waiting state gets DELIVERY_TYPE, so the create-delivery button can appear
            // there if mButtonList holds its tag. Other states keep the default page type.
            if (pageState == 0) {
//                创建发车
                fragmentPageType = Constants.DELIVERY_TYPE;
            }
        }
    }

    @Override
    protected void initPresenter() {
        mImpl = new DeliveryImpl(this);
    }

    @Override
    protected void onLazyLoad() {
        // The adapter starts empty, and deliveryList fills it.
        mAdapter = new DeliveryAdapter(R.layout.item_delivery, pageState, null, mButtonList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        showRefresh();
        loadData();
    }

    private void loadData() {
        // Deferred while a load-more page is in flight; startPendingRefresh runs it again when
        // that page comes back.
        if (deferRefresh()) {
            return;
        }
        isRefresh = true;
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);
        mImpl.getLoadShiftList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeliveryItem deliveryItem = (DeliveryItem) adapter.getItem(position);
        if (deliveryItem == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("task_id", deliveryItem.getId());
        // The task id opens the creation detail in state 0 and the departure detail in state 1.
        // Any other state does nothing.
        switch (pageState) {
            case 0:
                //跳转到 创建发车详情的界面
                startActivity(CreateDeliveryDetailActivity.class, bundle);
                break;
            case 1:
                //跳转到 发车详情界面
                startActivity(DeliveryDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void createShippingCar() {
        // The base onClick calls this for both the shipping and the delivery page types. Here it
        // opens the create-delivery screen through startActivityFinish.
        super.createShippingCar();
        //跳转到 创建发车的界面
        startActivityFinish(CreateDeliveryActivity.class);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DeliveryItem deliveryItem = (DeliveryItem) adapter.getItem(position);
        if (deliveryItem == null) {
            return;
        }
        id = deliveryItem.getId();
        // The row buttons act on the view id alone and send the request at once, with no
        // confirmation. The loading dialog stays up until the matching result callback calls
        // showPrompt.
        switch (view.getId()) {
            case R.id.delivery_car_negative_btn:
                //取消发车
                showLoadingDialog();
                mImpl.cancelDeparture(id);
                break;
            case R.id.delivery_car_positive_btn:
                //确认发车
                showLoadingDialog();
                mImpl.departure(id);
                break;
            default:
                break;
        }
    }

    @Override
    public void deliveryList(List<DeliveryItem> deliveryItemList, int totalPages) {
        // A load-more response that a reload was waiting behind is dropped here, and the reload
        // starts instead.
        if (startPendingRefresh()) {
            return;
        }
        isRefresh = mNextRequestPage == 1;
        int size = deliveryItemList.size();
        MLog.i(TAG, "size==" + size);
        if (isRefresh) {
            mAdapter.setNewData(deliveryItemList);
        } else {
            if (size > 0) {
                mAdapter.addData(deliveryItemList);
            }
        }
        // Uses the same end-of-data rule as the arrival list: more pages only when this page was
        // full and below totalPages. Example: on page 2 of 2 the check 2 < 2 is false, so loading
        // ends.
        if (size >= Constants.DEFAULT_PAGE_SIZE && mNextRequestPage < totalPages) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(isRefresh);
        }
        // Advanced only after the check above, so that check compares the page just received.
        mNextRequestPage++;
        if (isRefresh) {
            closeRefresh();
            mAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void deliveryEmptyList() {
        if (startPendingRefresh()) {
            return;
        }
        closeRefresh();
        // An empty later page only ends load-more and keeps the rows already shown. An empty first
        // page clears the list and shows the empty image.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreEnd(false);
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.empty_view_icon));
    }

    @Override
    public void showErrorMessage(String msg) {
        if (startPendingRefresh()) {
            return;
        }
        MLog.e(TAG, msg);
        closeRefresh();
        // A failed later page keeps the rows and offers a retry footer. A failed first page clears
        // the list and shows the connection-error image.
        if (mNextRequestPage > 1) {
            mAdapter.loadMoreFail();
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(getEmptyView(R.mipmap.error_connect_icon));
    }

    @Override
    protected void refreshListener() {
        loadData();
    }

    @Override
    public void departureResult(boolean result, String msg) {
        // Closes the loading dialog and shows the outcome. A successful change moves the task to
        // the other state, so the list reloads.
        showPrompt(result, msg);
        //刷新界面
        if (result) {
            loadData();
        }
    }

    @Override
    public void cancelDepartureResult(boolean result, String msg) {
        showPrompt(result, msg);
        //刷新界面
        if (result) {
            loadData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Sets the in-flight flag before sending the request, so a reload asked for during the
        // request waits in deferRefresh.
        mLoadingMore = true;
        mImpl.getLoadShiftList(mNextRequestPage, Constants.DEFAULT_PAGE_SIZE, pageState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases DeliveryImpl's reference to this view. mImpl is null only if initPresenter
        // never ran.
        if (mImpl != null) {
            mImpl.detachView();
        }
    }
}
