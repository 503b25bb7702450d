/*
 * Shows the dispute types that can be raised for one waybill, in a screen derived from
 * DetailDisputeActivity. The content area becomes a four-column grid, the bottom buttons are
 * hidden and the positive/negative handlers do nothing. loadData shows a loading dialog and asks
 * mImpl for the options of sheetNo. The answer returns through setDisputeTypeInfo, which closes
 * the dialog and fills the grid or shows the empty text. Tapping a type opens
 * InitiateDisputeActivity with the waybill number, the type value and its enterprise relation.
 */
package com.quadavik.zebra.ui.dispute;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.DetailDisputeTypeAdapter;
import com.quadavik.zebra.constant.Constants;
import com.selmedor.network.bean.response.DisputeOptionsInfo;

import java.util.List;

public class DetailDisputeTypeActivity extends DetailDisputeActivity implements BaseQuickAdapter.OnItemClickListener,
        View.OnClickListener {

    private static final String TAG = DetailDisputeTypeActivity.class.getSimpleName();

    private ViewHolder mViewHolder;

    private DetailDisputeTypeAdapter mAdapter;

    @Override
    protected void setTitleBarData() {
        initTitleBar(mTitleBarView, getString(R.string.dispute_handler), Constants.CHANGE_TITLE_THEME, false);
    }

    @Override
    protected void initBottomBtnContainer() {
        mBottomBtnContainer.setVisibility(View.GONE);
    }

    @Override
    protected void setContentContainerView() {
        // The previous content view is removed first, so calling this again replaces the layout
        // instead of stacking a second copy.
        if (mContentView != null) {
            mContentContainer.removeView(mContentView);
        }
        mContentView = View.inflate(this, R.layout.detail_dispute_type_layout, null);
        // mViewHolder exists only after this runs. initAdapter attaches the grid only when it is
        // set, so this method must run before initAdapter for anything to appear.
        mViewHolder = new DetailDisputeTypeActivity.ViewHolder(mContentView);
        mContentContainer.addView(mContentView);
    }

    @Override
    protected void disputeNegativeBtnClickEvent() {
    }

    @Override
    protected void disputePositiveBtnClickEvent() {
    }

    @Override
    protected void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // The adapter starts with no data and is filled only when setDisputeTypeInfo delivers the
        // options.
        mAdapter = new DetailDisputeTypeAdapter(R.layout.item_select_dispute_type_layout, null);
        if (mViewHolder != null) {
            mViewHolder.mRecyclerView.setLayoutManager(gridLayoutManager);
            mViewHolder.mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        showLoadingDialog();

        mImpl.getOptionsBySheetNo(sheetNo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The item is null-checked, and a tap with no item is ignored.
        DisputeOptionsInfo info = (DisputeOptionsInfo) adapter.getItem(position);
        if (info == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The keys are plain string literals, so a rename here needs the same rename wherever the
        // receiving screen reads them.
        bundle.putString("sheetNo", sheetNo);
        bundle.putString("dispute_type", info.getValue());
        bundle.putString("dispute_relation", info.getEnterpriseRelation());
        startActivity(InitiateDisputeActivity.class, bundle);
    }

    @Override
    public void setDisputeTypeInfo(List<DisputeOptionsInfo> optionsInfoList) {
        dismissLoadingDialog();
        // Null and empty lists are handled alike, which covers both the null from an empty
        // response and an empty list left after type filtering.
        if (optionsInfoList != null && !optionsInfoList.isEmpty()) {
            mAdapter.setNewData(optionsInfoList);
            if (mViewHolder != null) {
                mViewHolder.mEmptyTextView.setVisibility(View.GONE);
            }
        } else {
            mAdapter.setNewData(null);
            if (mViewHolder != null) {
                mViewHolder.mEmptyTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    class ViewHolder {
        @BindView(R.id.detail_dispute_type_rcv)
        RecyclerView mRecyclerView;
        @BindView(R.id.detail_dispute_type_empty)
        TextView mEmptyTextView;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
