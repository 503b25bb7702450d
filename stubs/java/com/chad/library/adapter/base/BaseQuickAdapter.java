// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written for this
// project: only the members the app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: each row is inflated from one layout and filled by
 * {@link #convert}. It shows an empty view when the list is empty, reports row and child clicks,
 * and asks for the next page when the last row is shown (load more), with a footer row while a
 * page is loading, after {@link #loadMoreEnd(boolean)} with false an end-of-list row, and after
 * {@link #loadMoreFail()} a row that asks for the page again when tapped.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int EMPTY_VIEW = 0x10000555;
    private static final int LOAD_MORE_VIEW = 0x10000222;

    protected Context mContext;

    private final int mLayoutResId;
    private List<T> mData;

    private View mEmptyView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    /** A request was handed to the listener and has not been answered yet. */
    private boolean mLoading;
    /** A request is posted and not yet handed to the listener. */
    private boolean mLoadPending;
    /** loadMoreEnd was called: no more pages until new data is set. */
    private boolean mLoadEnd;
    private boolean mLoadEndGone;
    /** loadMoreFail was called: the footer offers a retry until it is tapped or new data is set. */
    private boolean mLoadFail;

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /**
     * Replaces the list (null means empty) and starts load more afresh.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadPending = false;
        mLoadEnd = false;
        mLoadEndGone = false;
        mLoadFail = false;
        notifyDataSetChanged();
    }

    /**
     * Appends items after the current ones.
     */
    public void addData(Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldSize, newData.size());
        }
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at this position, or null when the position is outside the list.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Shown as the only row while the list is empty.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * Turns load more on: when the last row is shown, the listener is asked for the next page.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        boolean before = isFooterShown();
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        notifyFooter(before);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean before = isFooterShown();
        mLoadMoreEnable = enable;
        if (!enable) {
            mLoadPending = false;
        }
        notifyFooter(before);
    }

    /**
     * The requested page has arrived; the next one may be asked for.
     */
    public void loadMoreComplete() {
        boolean before = isFooterShown();
        mLoading = false;
        notifyFooter(before);
    }

    /**
     * There are no more pages. With gone false an end-of-list row is shown, with true nothing.
     */
    public void loadMoreEnd(boolean gone) {
        boolean before = isFooterShown();
        mLoading = false;
        mLoadPending = false;
        mLoadEnd = true;
        mLoadEndGone = gone;
        mLoadFail = false;
        notifyFooter(before);
    }

    /**
     * The requested page failed: the footer says so, and a tap on it asks for the page again.
     */
    public void loadMoreFail() {
        boolean before = isFooterShown();
        mLoading = false;
        mLoadFail = true;
        notifyFooter(before);
    }

    private void retryLoadMore() {
        if (!mLoadFail || !isFooterShown()) {
            return;
        }
        mLoadFail = false;
        mLoading = true;
        notifyFooter(true);
        mRequestLoadMoreListener.onLoadMoreRequested();
    }

    void onItemChildClick(View view, int position) {
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return mEmptyView != null ? 1 : 0;
        }
        return mData.size() + (isFooterShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return EMPTY_VIEW;
        }
        if (position == mData.size()) {
            return LOAD_MORE_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            FrameLayout container = new FrameLayout(mContext);
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return createBaseViewHolder(container);
        }
        if (viewType == LOAD_MORE_VIEW) {
            TextView footer = new TextView(mContext);
            int padding = Math.round(12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setGravity(Gravity.CENTER);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryLoadMore();
                }
            });
            return createBaseViewHolder(footer);
        }
        final K holder = onCreateDefViewHolder(parent, viewType);
        holder.setAdapter(this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) {
            FrameLayout container = (FrameLayout) holder.itemView;
            container.removeAllViews();
            if (mEmptyView != null) {
                ViewGroup oldParent = (ViewGroup) mEmptyView.getParent();
                if (oldParent != null) {
                    oldParent.removeView(mEmptyView);
                }
                container.addView(mEmptyView);
            }
            return;
        }
        if (viewType == LOAD_MORE_VIEW) {
            ((TextView) holder.itemView).setText(mLoadEnd ? "没有更多数据了" : mLoadFail ? "加载失败，请点我重试" : "正在加载...");
            return;
        }
        if (position == mData.size() - 1) {
            requestLoadMore();
        }
        convert(holder, mData.get(position));
    }

    /**
     * The last row is being shown: asks for the next page, once, outside the current layout pass.
     */
    private void requestLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        mLoadPending = true;
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                if (!mLoadPending) {
                    return;
                }
                mLoadPending = false;
                if (!canLoadMore()) {
                    return;
                }
                boolean before = isFooterShown();
                mLoading = true;
                notifyFooter(before);
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(ask);
        } else {
            new Handler(Looper.getMainLooper()).post(ask);
        }
    }

    private boolean canLoadMore() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mLoading && !mLoadPending
                && !mLoadEnd && !mLoadFail && !mData.isEmpty();
    }

    private boolean isFooterShown() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty()
                && (mLoading || mLoadFail || (mLoadEnd && !mLoadEndGone));
    }

    private void notifyFooter(boolean before) {
        boolean after = isFooterShown();
        int position = mData.size();
        if (before && !after) {
            notifyItemRemoved(position);
        } else if (!before && after) {
            notifyItemInserted(position);
        } else if (before) {
            notifyItemChanged(position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
