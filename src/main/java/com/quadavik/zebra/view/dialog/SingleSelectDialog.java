/*
 * A picker dialog that lists BluetoothDevice entries in a RecyclerView with a separate cancel
 * area. initView builds only the list and the cancel view; the adapter does not exist until
 * initData creates it with the first device list and a check listener. After that, refreshData
 * swaps in new lists and setOnItemClickListener attaches child-click handling to that adapter.
 * Call order matters: both of those methods do nothing while the adapter is still null, and a
 * later initData call builds a fresh adapter that carries none of the click listeners set on the
 * previous one.
 */
package com.quadavik.zebra.view.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.SingleSelectAdapter;

import java.util.List;

/**
 * 蓝牙搜索列表
 *
 */

public class SingleSelectDialog extends CustomDialog {

    private RecyclerView mSingleRecyclerView;

    /**
     * Cancel area exposed both directly through getCancelView and through setCancelListener.
     */
    private RelativeLayout mSingleCancel;
    private SingleSelectAdapter mAdapter;


    public SingleSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public SingleSelectDialog(@NonNull Context context, boolean cancelable,
                              @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    public SingleSelectDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SingleSelectDialog(@NonNull Context context, float widthScale, int gravity) {
        super(context, widthScale, gravity);
        initView(context);
    }

    /**
     * 获取 cancel View
     */
    public RelativeLayout getCancelView() {
        // Returns the same view instance the dialog holds, so callers can change its state
        // directly.
        return mSingleCancel;
    }

    /**
     * 设置 cancel 监听
     */
    public void setCancelListener(View.OnClickListener listener) {
        mSingleCancel.setOnClickListener(listener);
    }


    /**
     * 设置 item 子控件点击监听
     */
    public void setOnItemClickListener(BaseQuickAdapter.OnItemChildClickListener listener) {
        // Silently ignored when called before initData, because the adapter is only created there.
        if (mAdapter != null) {
            mAdapter.setOnItemChildClickListener(listener);
        }
    }

    /**
     *
     *  刷新数据
     */
    public void refreshData(List<BluetoothDevice> datas) {
        if (mAdapter != null) {
            // Hands the new list to the existing adapter; with no adapter yet the list is dropped
            // without error.
            mAdapter.setNewData(datas);
        }
    }


    /**
     * 设置数据
     */
    public void initData(List<BluetoothDevice> datas, SingleSelectAdapter.ViewCheckListener listener) {
        // Builds a new adapter on each call and installs it, replacing any previous adapter
        // together with the listeners set on it; the check listener is then attached to this new
        // adapter.
        mAdapter = new SingleSelectAdapter(R.layout.item_single_select, datas);
        mSingleRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(listener);
    }


    /**
     * View 初始化
     */
    private void initView(Context mContext) {
        if (mContext == null) {
            return;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_single_select, null);
        mSingleCancel = view.findViewById(R.id.single_select_dialog_cancel);
        mSingleRecyclerView = view.findViewById(R.id.single_select_dialog_rcv);
        // A RecyclerView shows nothing without a layout manager; this one lays out rows
        // vertically, which is LinearLayoutManager's default orientation.
        mSingleRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // A null context earlier skips all of this, leaving the list and cancel view null for
        // later calls.
        setContentView(view);
    }
}
