/*
 * Base class for the paged list screens. It binds a RecyclerView inside a SwipeRefreshLayout plus
 * one bottom button, and it routes pull-to-refresh to the subclass's refreshListener.
 * fragmentPageType picks the bottom button's text and click action. mButtonList, the permission
 * tags, decides whether the button shows at all. A subclass sets mLoadingMore when it requests a
 * further page, calls deferRefresh before a reload, and calls startPendingRefresh at the top of
 * each list callback. That way a reload asked for during a load-more runs only after that response
 * arrives, and the response itself is discarded.
 */
package com.quadavik.zebra.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.base.BaseFragment;
import com.quadavik.zebra.constant.Constants;

import java.util.ArrayList;

/**
 * @Description: 通用分页列表fragment
 *
 */
public abstract class CommonFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "CommonFragment";
    /**
     * 页面类型，决定底部按钮的显示与点击行为
     */
    protected int fragmentPageType;
    @BindView(R.id.common_fragment_rcv)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_fragment_swipe)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.create_shipping_car)
    Button mCreateBtn;
    /**
     * Permission tags. A null list hides the bottom button for every page type.
     */
    protected ArrayList<String> mButtonList;
    // A load-more request is awaiting its response
    protected boolean mLoadingMore;
    // A reload was asked for while a load-more request was awaiting its response
    private boolean mRefreshPending;

    @Override
    protected void initView() {
        // Each page type maps to a permission tag and a label. The button shows only when
        // mButtonList holds that tag. For any other type the button keeps the visibility set in
        // the layout.
        switch (fragmentPageType) {
            case Constants.SHIPPING_TYPE:
                showBottomButton("saveLoad", getString(R.string.create_shipping));
                break;
            case Constants.DELIVERY_TYPE:
                showBottomButton("saveDeliveryShift", getString(R.string.create_delivery));
                break;
            case Constants.SIGNING_TYPE:
                showBottomButton("scanSign", getString(R.string.search_signing_order));
                break;
            case 90:
                showBottomButton("saveDispute", getString(R.string.initiate_dispute));
                break;
            case Constants.RECEIPT_POST_TYPE:
                showBottomButton("sendBackTicket", getString(R.string.receipt_post));
                break;
            default:
                break;
        }
        //设置刷新
        if (mSwipeRefresh != null) {
            //设置刷新属性
            mSwipeRefresh.setOnRefreshListener(this);
            // Pull-to-refresh calls onRefresh on this fragment, which passes it on to
            // refreshListener.
            mSwipeRefresh.setColorSchemeResources(R.color.base_focus_text);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
    }

    /**
     * 根据权限设置底部按钮是否显示，显示按钮文字
     */
    private void showBottomButton(String tag, String buttonText) {
        // A null list and a list without the tag both hide the button.
        if (mButtonList != null) {
            if (mButtonList.contains(tag)) {
                mCreateBtn.setVisibility(View.VISIBLE);
                mCreateBtn.setText(buttonText);
            } else {
                mCreateBtn.setVisibility(View.GONE);
            }
        } else {
            mCreateBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.common_fragment_layout;
    }

    @Override
    public void onRefresh() {
        refreshListener();
    }

    protected abstract void refreshListener();

    /**
     * While a load-more request awaits its response, keeps a reload for startPendingRefresh.
     *
     * @return true when the reload has to wait
     */
    protected boolean deferRefresh() {
        // Returns the in-flight flag itself. False lets the caller reload now; true means the
        // reload was recorded and the caller must return.
        if (mLoadingMore) {
            mRefreshPending = true;
        }
        return mLoadingMore;
    }

    /**
     * Drops a load-more response that arrived after a reload was asked for, and starts that reload.
     */
    protected boolean startPendingRefresh() {
        // Cleared first, because any list response ends the in-flight load-more, whether or not a
        // reload was waiting. By the time refreshListener runs the flag is false, so the reload
        // passes deferRefresh. Returning true tells the caller to drop the response it holds.
        mLoadingMore = false;
        if (!mRefreshPending) {
            return false;
        }
        mRefreshPending = false;
        refreshListener();
        return true;
    }

    /**
     * 显示刷新
     */
    protected void showRefresh() {
        //初始化加载数据
        if (mSwipeRefresh != null) {
            //开始加载，显示菊花
            mSwipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefresh.setRefreshing(true);
                }
            });
        }
    }

    /**
     * 关闭刷新
     */
    protected void closeRefresh() {
        //只有菊花存在，才可以 手动关闭
        if (mSwipeRefresh != null && mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 显示操作结果提示
     *
     * @param result 操作结果状态  T 成功 F 失败
     * @param msg    服务器返回的错误提示
     */
    protected void showPrompt(boolean result, String msg) {
        // The loading dialog is closed for both outcomes. On failure a null or empty message is
        // replaced by the generic failure text.
        dismissLoadingDialog();
        if (result) {
            Toast.makeText(getActivity(), getText(R.string.success_prompt), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), TextUtils.isEmpty(msg) ? getText(R.string.fail_prompt) : msg, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.create_shipping_car)
    public void onClick(View view) {
        if (view.getId() == R.id.create_shipping_car) {
            // Shipping and delivery both open creation through createShippingCar. The hooks below
            // do nothing unless a subclass overrides them.
            switch (fragmentPageType) {
                case Constants.SHIPPING_TYPE:
                case Constants.DELIVERY_TYPE:
                    createShippingCar();
                    break;
                case Constants.SIGNING_TYPE:
                    searchBySheetNo();
                    break;
                case 90:
                    inititateDispute();
                    break;
                case Constants.RECEIPT_POST_TYPE:
                    sendBackSheet();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Empty by default; DeliveryFragment overrides it to open the create screen.
     */
    protected void createShippingCar() {
    }

    protected void inititateDispute() {
    }

    protected void sendBackSheet() {
    }

    protected void searchBySheetNo() {

    }
}
