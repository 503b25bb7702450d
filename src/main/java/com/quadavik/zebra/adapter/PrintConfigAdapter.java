/*
 * Lists Bluetooth devices for choosing a printer. It marks the device whose address matches the
 * address saved under config_bluetooth and reports a newly checked device to the registered
 * ViewCheckListener.
 */
package com.quadavik.zebra.adapter;

import android.bluetooth.BluetoothDevice;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;

import java.util.List;

/**
 * 打印设置adapter.
 *
 */
public class PrintConfigAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

    /**
     * When no listener is set, checking a row has no effect outside the row.
     */
    private ViewCheckListener mListener;

    public interface ViewCheckListener {
        void returnCheckItem(BluetoothDevice bluetoothDevice);
    }

    public void setListener(ViewCheckListener listener) {
        mListener = listener;
    }

    public PrintConfigAdapter(int layoutResId, List<BluetoothDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BluetoothDevice info) {
        if (info == null) {
            return;
        }
        helper.setText(R.id.item_print_title, StringUtils.checkStr(info.getName()));
        //当前已配置的蓝牙打印机地址
        String configAddress = SharedPrefUtils.getInstance().getString("config_bluetooth");
        if (!StringUtils.isEmpty(configAddress) && StringUtils.equals(configAddress, info.getAddress())) {
            helper.setVisible(R.id.item_print_current, true);
            helper.setBackgroundRes(R.id.item_print_rb, R.mipmap.complete_icon);
        } else {
            helper.setVisible(R.id.item_print_current, false);
            helper.setBackgroundRes(R.id.item_print_rb, R.mipmap.select_all_unfocus);
        }
        // A new listener is attached on each bind so it reports the device currently bound to this
        // row; unchecking is ignored.
        helper.setOnCheckedChangeListener(R.id.item_print_rb, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mListener != null) {
                        mListener.returnCheckItem(info);
                    }
                }
            }
        });
    }
}
