package com.quadavik.zebra.printer.bluetooth;

/**
 * Bluetooth printer service events.
 */
public class BluetoothService {

    /**
     * Connection and print results, delivered on the main thread.
     */
    public interface Callback {
        /**
         * 蓝牙连接成功
         */
        void onCreateConnectionSuccess();

        /**
         * 打印数据发送成功
         */
        void onWriteDataSuccess();

        /**
         * 连接失败
         *
         * @param reason 失败原因
         */
        void onFailure(String reason);
    }
}
