/*
 * Lists the Bluetooth devices already paired with the phone and stores the address of the one the
 * user picks as the configured printer. The list is rebuilt in onResume, so a device paired in the
 * system Bluetooth settings, opened by the scan button, shows up on return. The adapter reports
 * the choice through returnCheckItem, which saves the address and closes the screen.
 */
package com.quadavik.zebra.ui.mine;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quadavik.zebra.R;
import com.quadavik.zebra.adapter.PrintConfigAdapter;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.base.BaseTitleBarView;
import com.quadavik.zebra.constant.Constants;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;

import java.util.ArrayList;
import java.util.Set;

public class PrintConfigActivity extends BaseActivity implements PrintConfigAdapter.ViewCheckListener {
    private static final String TAG = PrintConfigActivity.class.getSimpleName();
    @BindView(R.id.print_config_title_bar)
    BaseTitleBarView mTitleBarView;
    @BindView(R.id.print_config_rcv)
    RecyclerView mRecyclerView;
    private PrintConfigAdapter mAdapter;


    @Override
    public void beforeInitView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_config;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar(mTitleBarView, getString(R.string.mine_print_config), Constants.DEFAULT_TITLE_THEME, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PrintConfigAdapter(R.layout.item_bluetooth_config, null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again after every return, for example from the system
        // Bluetooth settings.
        initData();
    }

    private void initData() {
        // getDefaultAdapter returns null on a device without Bluetooth. That case and an empty
        // paired set both show the same empty view.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            if (bondedDevices != null && bondedDevices.size() != 0) {
                // The paired set is copied into a new list, so the adapter does not hold the set
                // returned by the system.
                ArrayList<BluetoothDevice> blueList = new ArrayList<>(bondedDevices);
                mAdapter.setNewData(blueList);
            } else {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(getEmptyView(R.mipmap.scan_bluetooth_empty_icon, getString(R.string.empty_print_list)));
            }
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(getEmptyView(R.mipmap.scan_bluetooth_empty_icon, getString(R.string.empty_print_list)));
        }
    }

    @Override
    public void returnCheckItem(BluetoothDevice device) {
        if (device != null) {
            String address = device.getAddress();
            if (!StringUtils.isEmpty(address)) {
                SharedPrefUtils.getInstance().putString("config_bluetooth", address);
                Toast.makeText(this, "配置成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(this, "无效的蓝牙设备地址！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "无效的蓝牙设备地址！", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.print_config_scan_btn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.print_config_scan_btn) {
            scanBluetoothConnect();
        }
    }

    /**
     * Pairing happens in the system Bluetooth settings; on a device without a Bluetooth adapter a
     * long toast is shown instead.
     */
    private void scanBluetoothConnect() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "当前设备不支持蓝牙", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        }
    }

}
