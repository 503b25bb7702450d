package com.quadavik.zebra.adapter;

import android.bluetooth.BluetoothDevice;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadavik.zebra.R;
import com.quadavik.zebra.utils.StringUtils;

import java.util.List;

/**
 * Lists Bluetooth devices by name for a single choice; checking a row reports that
 * BluetoothDevice.
 */
public class SingleSelectAdapter extends BaseQuickAdapter<BluetoothDevice,BaseViewHolder> {

    private ViewCheckListener mListener;
    // The device last checked; only its row shows a check.
    private BluetoothDevice mCheckedDevice;

    public void setListener(ViewCheckListener listener) {
        this.mListener = listener;
    }


    public SingleSelectAdapter(int layoutResId, List<BluetoothDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDevice item) {

        if(item == null){
            return;
        }

        // The platform's getName() may return null, for example when the name cannot be read.
        helper.setText(R.id.item_single_select_title, StringUtils.checkStr(item.getName()));

        // Rebinding replaces the recycled button's listener and check, the old listener removed
        // first so that the new check reports nothing; only a check, never an uncheck, is reported.
        helper.setOnCheckedChangeListener(R.id.item_single_select_rb, null);
        helper.setChecked(R.id.item_single_select_rb, item.equals(mCheckedDevice));
        helper.setOnCheckedChangeListener(R.id.item_single_select_rb, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // clears the check of the row checked before
                    mCheckedDevice = item;
                    notifyDataSetChanged();
                }
                if (isChecked&&mListener!=null) {
                    mListener.returnCheckItem(item);
                }
            }
        });
    }

    public interface ViewCheckListener {
        void returnCheckItem(BluetoothDevice device );
    }

}
