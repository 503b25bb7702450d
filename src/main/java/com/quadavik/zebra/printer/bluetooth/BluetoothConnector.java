/*
 * Opens and holds a Bluetooth serial (RFCOMM) link to a printer and writes raw command bytes to
 * it. connect starts a thread that runs the synchronized doConnect, which first drops any open
 * link, then looks up the device, opens the socket and keeps its output stream; the result goes to
 * the callback through the main-thread handler. write runs on the caller's thread, sends and
 * flushes the bytes, drops the link if that fails, and reports success on the main thread. The
 * socket and stream fields are shared by both threads, are set together only after a successful
 * connect and are cleared together by close.
 */
package com.quadavik.zebra.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import com.quadavik.zebra.printer.IPrinterConnector;
import com.quadavik.zebra.utils.MLog;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Connection to a Bluetooth printer over the serial port profile (RFCOMM). connect runs on a
 * background thread; the callback hears about it, and about each successful write, on the main
 * thread.
 */
public class BluetoothConnector implements IPrinterConnector {
    private static final String TAG = "BluetoothConnector";
    /**
     * 串口服务（SPP）UUID
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Bound to the main looper, so every callback runs on the main thread, whichever thread
     * connects or writes.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read again inside each posted runnable, so the event goes to the callback set when it is
     * delivered; a null callback drops the event.
     */
    private volatile BluetoothService.Callback callback;
    private volatile BluetoothSocket socket;
    private volatile OutputStream outputStream;

    public void setCallback(BluetoothService.Callback callback) {
        this.callback = callback;
    }

    /**
     * 是否已连接
     */
    public boolean isConnected() {
        // A local copy, so that a close on another thread between the null check and isConnected()
        // cannot cause a NullPointerException.
        BluetoothSocket s = socket;
        return s != null && outputStream != null && s.isConnected();
    }

    /**
     * 连接蓝牙设备，先断开已有连接
     *
     * @param address 蓝牙设备地址
     */
    public void connect(final String address) {
        // s.connect() blocks, so it runs off the caller's thread. Each call starts a new thread;
        // because doConnect is synchronized, overlapping calls run one after another.
        new Thread(new Runnable() {
            @Override
            public void run() {
                doConnect(address);
            }
        }, "bluetooth-connect").start();
    }

    private synchronized void doConnect(String address) {
        // Drops the previous link first, so a reconnect replaces it. This happens even when the
        // new connect then fails, which leaves the connector disconnected.
        close();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            postFailure("当前设备不支持蓝牙");
            return;
        }
        BluetoothSocket s = null;
        try {
            // A malformed address makes getRemoteDevice throw IllegalArgumentException, which the
            // catch below turns into a failure callback.
            BluetoothDevice device = adapter.getRemoteDevice(address);
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // 搜索设备会拖慢连接
            adapter.cancelDiscovery();
            s.connect();
            // The stream is stored before the socket. isConnected needs both, so it reports true
            // only after both are set.
            outputStream = s.getOutputStream();
            socket = s;
            MLog.i(TAG, "connected to " + address);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothService.Callback cb = callback;
                    if (cb != null) {
                        cb.onCreateConnectionSuccess();
                    }
                }
            });
        } catch (IOException | IllegalArgumentException e) {
            MLog.e(TAG, "connect " + address + " failed: " + e.getMessage());
            // Closes the half-opened socket. The socket field is still null from close(), so
            // isConnected stays false.
            closeQuietly(s);
            outputStream = null;
            postFailure("蓝牙打印机连接失败，请确认打印机已开启");
        }
    }

    /**
     * 发送打印数据，成功后在主线程回调 onWriteDataSuccess
     */
    @Override
    public void write(byte[] data) throws PrintException {
        // The stream is read once, so the check and the write use the same stream even if another
        // thread clears the field in between.
        OutputStream out = outputStream;
        if (!isConnected() || out == null) {
            throw new PrintException("蓝牙打印机未连接，请重试！");
        }
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
            MLog.e(TAG, "write failed: " + e.getMessage());
            // A failed write drops the link, so every later write throws the not-connected error
            // until connect succeeds again.
            close();
            throw new PrintException("打印数据发送失败，请重试！", e);
        }
        // Posted only after flush has returned without an exception.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothService.Callback cb = callback;
                if (cb != null) {
                    cb.onWriteDataSuccess();
                }
            }
        });
    }

    /**
     * 断开连接
     */
    private void close() {
        // The fields are cleared before the socket is closed, so isConnected turns false at once.
        BluetoothSocket s = socket;
        socket = null;
        outputStream = null;
        closeQuietly(s);
    }

    private void postFailure(final String reason) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BluetoothService.Callback cb = callback;
                if (cb != null) {
                    cb.onFailure(reason);
                }
            }
        });
    }

    /**
     * Errors on close are logged and swallowed, so cleanup never throws to its caller.
     */
    private static void closeQuietly(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                MLog.e(TAG, "close failed: " + e.getMessage());
            }
        }
    }
}
