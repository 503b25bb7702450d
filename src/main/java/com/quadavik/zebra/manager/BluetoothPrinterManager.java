/*
 * Prints templates on a paired bluetooth printer and reports the outcome to a CallBackFunction as
 * "0" for success or "-1" for failure. A template string holding a JSON array is parsed off the
 * main thread into a list, and the list overload then checks the adapter and picks a device
 * address (the saved one or the first bonded device). It decides whether to reconnect by comparing
 * that address with the last connected one. Connection and write events arrive through the
 * callback set on the shared static BluetoothConnector, and a successful connection starts
 * HMZ3Printer.printList in the background.
 */
package com.quadavik.zebra.manager;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.jsbridge.core.CallBackFunction;
import com.quadavik.zebra.printer.IPrinterAdapter;
import com.quadavik.zebra.printer.bluetooth.BluetoothConnector;
import com.quadavik.zebra.printer.bluetooth.BluetoothService;
import com.quadavik.zebra.printer.bluetooth.PrintException;
import com.quadavik.zebra.printer.cpcl.HMZ3Printer;
import com.quadavik.zebra.ui.mine.PrintConfigActivity;
import com.quadavik.zebra.utils.MLog;
import com.quadavik.zebra.utils.SharedPrefUtils;
import com.quadavik.zebra.utils.StringUtils;
import com.quadavik.zebra.view.dialog.CommonTwoBtnDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙打印
 */
public class BluetoothPrinterManager {

    private static final String TAG = "BluetoothPrinterManager";
    /**
     * Address of the last successful connection, set only in onCreateConnectionSuccess and read by
     * checkChangeConfig.
     */
    static String mDeviceAddress;
    /**
     * Created on the first print and then kept, so a later print can reuse an open connection;
     * each print replaces its callback.
     */
    static BluetoothConnector bluetoothConnector;

    /**
     * 蓝牙打印，先将JSON数组形式的模板解析为列表
     *
     * @param activity      上下文
     * @param template      打印模板
     * @param callback      回调
     */
    public static void tryPrint(Activity activity, String template, CallBackFunction callback) {
        // A null template does nothing and never calls the callback.
        if (template != null) {
            new AsyncTask<Void, Void, List<String>>() {
                @Override
                protected List<String> doInBackground(Void... voids) {
                    List<String> templateList = new ArrayList<>();
                    // Turns \" back into " before parsing; a template that is not a JSON array of
                    // strings answers -1.
                    try {
                        JSONArray jsonArray = JSON.parseArray(template.replaceAll("\\\\\"", "\""));
                        if (jsonArray == null) {
                            return null;
                        }
                        // Each element must be a string; a number or an object throws
                        // ClassCastException, and the whole template then answers -1.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            String temp = (String) jsonArray.get(i);
                            templateList.add(temp);
                        }
                    } catch (JSONException | ClassCastException e) {
                        e.printStackTrace();
                        return null;
                    }
                    return templateList;
                }
                @Override
                protected void onPostExecute(List<String> ts) {
                    super.onPostExecute(ts);
                    if (ts == null) {
                        if (callback != null) {
                            // -1代表失败
                            callback.onCallBack("-1");
                        }
                        return;
                    }
                    // Runs on the main thread once parsing has finished, handing the list to the
                    // overload below.
                    tryPrint(activity, ts, callback);
                }
            }.execute();
        }
    }

    /**
     * 调用蓝牙打印机打印
     *
     * @param activity      上下文
     * @param templateList  打印模板
     * @param callback      回调
     */
    public static void tryPrint(Activity activity, List<String> templateList, CallBackFunction callback) {
        // The three early returns below (no adapter, bluetooth off, nothing bonded) show a toast
        // or the enable screen and never call the callback.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            // 设备不支持蓝牙
            Toast.makeText(activity, "当前设备不支持蓝牙", Toast.LENGTH_LONG).show();
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            // 未开启蓝牙功能
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            activity.startActivity(discoverableIntent);
            // The print is not resumed after the user turns bluetooth on; the caller must print
            // again.
            return;
        }
        // 获取已配对的蓝牙设备
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if(pairedDevices == null || pairedDevices.size() == 0){
            Toast.makeText(activity, "请连接好蓝牙打印机，再进行打印！", Toast.LENGTH_LONG).show();
            return;
        }
        // 获取之前选中的蓝牙设备，取适当的地址作为重连标记
        String prevAddress = SharedPrefUtils.getInstance().getString("config_bluetooth");
        if(StringUtils.isEmpty(prevAddress)){
            // With no saved address, the first bonded device in the set's iteration order is used.
            // isPromptDialog is true only when it is the sole bonded device, so a failure while
            // several are bonded offers the config dialog.
            BluetoothDevice firstDevice = (BluetoothDevice) pairedDevices.toArray()[0];
            if(firstDevice != null){
                String firstAddress = firstDevice.getAddress();
                // 每次打印的时候需要和上次选中的蓝牙设备进行对比，若地址发生变化则重新连接蓝牙
                boolean isDiffDevice = checkChangeConfig(firstAddress);
                bluetoothPrint(activity, firstAddress, pairedDevices.size() == 1, false, isDiffDevice, templateList, callback);
            }else{
                Toast.makeText(activity, "请连接好蓝牙打印机，再进行打印！", Toast.LENGTH_LONG).show();
            }
        }else{
            // 每次打印的时候需要和上次选中的蓝牙设备进行对比，若地址发生变化则重新连接蓝牙
            boolean isDiffDevice = checkChangeConfig(prevAddress);
            // A saved address passes isPromptDialog true and hasConfig true, so a failure shows
            // the configured-device toast and no dialog.
            bluetoothPrint(activity, prevAddress, true, true, isDiffDevice, templateList, callback);
        }
    }

    /**
     * 通过对比前后两次的连接地址是否相同，判断是否要重新连接蓝牙
     *
     * @param selectDeviceAddress   当前选中的蓝牙设备的地址
     * @return 是否需要重新连接
     */
    private static boolean checkChangeConfig(String selectDeviceAddress) {
        // Returns true when nothing has connected yet or the address differs, and false when it
        // matches or is empty. For example, with last address A, given B the result is true and
        // given A it is false.
        boolean isChangeAddress;
        if(StringUtils.isEmpty(mDeviceAddress)){
            isChangeAddress = true;
        }else{
            if(!StringUtils.isEmpty(selectDeviceAddress)){
                if(!selectDeviceAddress.equals(mDeviceAddress)){
                    isChangeAddress = true;
                }else {
                    // 地址没变，不要重连了
                    isChangeAddress = false;
                }
            }else {
                isChangeAddress = false;
            }
        }
        return isChangeAddress;
    }

    /**
     * 连接蓝牙打印机
     *
     * @param activity          上下文
     * @param deviceAddress     蓝牙设备地址
     * @param isPromptDialog    为false时，连接失败后弹出打印配置提示
     * @param hasConfig         是否使用已保存的蓝牙设备配置
     * @param changeAddress     是否和上次连接地址不同，若相同且已连接则不需要再连接
     * @param templateList      打印模板
     * @param callback          回调
     */
    private static void bluetoothPrint(final Activity activity, final String deviceAddress, final boolean isPromptDialog,
                                       final boolean hasConfig, boolean changeAddress, List<String> templateList, final CallBackFunction callback) {
        MLog.i(TAG, "是否改变蓝牙连接地址：" + changeAddress);
        if (bluetoothConnector == null) {
            bluetoothConnector = new BluetoothConnector();
        }
        // Set on every call before connecting or printing, so connector events use this call's
        // activity, address, templates and callback.
        bluetoothConnector.setCallback(new BluetoothService.Callback() {
            @Override
            public void onCreateConnectionSuccess() {
                if (activity instanceof BaseActivity) ((BaseActivity) activity).dismissLoadingDialog();
                // 连接成功之后，保存此次连接的设备地址
                mDeviceAddress = deviceAddress;
                Toast.makeText(activity, "蓝牙连接成功", Toast.LENGTH_LONG).show();
                // 连接成功之后，执行打印动作
                startPrint(activity, templateList, callback);
            }

            @Override
            public void onWriteDataSuccess() {
                if (activity instanceof BaseActivity) ((BaseActivity) activity).dismissLoadingDialog();
                Toast.makeText(activity, "打印成功", Toast.LENGTH_LONG).show();
                if (callback != null) {
                    callback.onCallBack("0");
                }
            }

            @Override
            public void onFailure(String reason) {
                if (callback != null) {
                    // -1代表失败
                    callback.onCallBack("-1");
                }
                if (activity instanceof BaseActivity) ((BaseActivity) activity).dismissLoadingDialog();
                if (hasConfig) {
                    Toast.makeText(activity, "配置蓝牙设备无法连接！", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, StringUtils.checkStr(reason), Toast.LENGTH_LONG).show();
                }
                // 给用户一个打开蓝牙配置的拓展渠道
                if (!isPromptDialog) {
                    showPrintConfigDialog(activity);
                }
            }
        });
        // An open connection with an unchanged address is reused and printing starts at once.
        // Otherwise a loading dialog is shown and connect is called, and printing continues in
        // onCreateConnectionSuccess.
        if (bluetoothConnector.isConnected() && !changeAddress) {
            startPrint(activity, templateList, callback);
        }else {
            MLog.i(TAG, "蓝牙连接，连接地址为：" + deviceAddress);
            ((BaseActivity) activity).showLoadingDialog("正在连接蓝牙...");
            bluetoothConnector.connect(deviceAddress);
        }
    }

    /**
     * 无法连接设备时，提示用户前往打印配置页面手动配置
     *
     * @param activity 上下文
     */
    private static void showPrintConfigDialog(final Activity activity) {
        // A finishing activity gets no dialog. The dialog cannot be cancelled by the back key, so
        // the user must choose one of its two buttons.
        if (activity != null && !activity.isFinishing()) {
            final CommonTwoBtnDialog dialog = new CommonTwoBtnDialog(activity);
            dialog.setTitle("温馨提示");
            dialog.setMsg("无法连接设备，可能是当前设备连接了多个蓝牙设备，请前往“我的-打印配置”页面进行配置");
            dialog.setNegativeBtnText("稍后设置");
            dialog.setNegativeListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.setPositiveBtnText("立即前往");
            dialog.setPositiveListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    dialog.cancel();
                    Intent intent = new Intent();
                    intent.setClass(activity, PrintConfigActivity.class);
                    activity.startActivity(intent);
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * 开始打印
     *
     * @param activity      上下文
     * @param templateList  打印模板
     * @param callback      回调
     */
    private static void startPrint(Activity activity, List<String> templateList, CallBackFunction callback) {
        // printList runs on a background thread with the shared connector. A JSONException maps to
        // the template-parse message, a PrintException to its own message, and any other exception
        // to a generic retry message.
        if (activity instanceof BaseActivity) ((BaseActivity) activity).showLoadingDialog("打印中...");
        new AsyncTask<Void, Void, String>() {
            @Override protected String doInBackground(Void... voids) {
                String errorMsg = null;
                IPrinterAdapter printer = new HMZ3Printer();
                try {
                    printer.printList(bluetoothConnector, templateList);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e instanceof JSONException) {
                        errorMsg = "打印模板解析失败";
                    } else if (e instanceof PrintException) {
                        errorMsg = e.getMessage();
                    } else {
                        errorMsg = "打印异常，请重试！";
                    }
                }
                return errorMsg;
            }

            // Handles only failure: it closes the loading dialog, shows the message and sends
            // "-1". A normal return from printList does nothing here.
            @Override protected void onPostExecute(String errorMsg) {
                super.onPostExecute(errorMsg);
                // 打印失败
                if (errorMsg != null && !errorMsg.isEmpty()) {
                    if (activity instanceof BaseActivity) ((BaseActivity) activity).dismissLoadingDialog();
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                    if (callback != null) {
                        // -1代表打印失败
                        callback.onCallBack("-1");
                    }
                }
            }
        }.execute();
    }

}
