package com.quadavik.zebra.printer;

import com.quadavik.zebra.printer.bluetooth.PrintException;

/**
 * A connection to a printer that raw command bytes are written to.
 */
public interface IPrinterConnector {

    /**
     * 写入打印数据，阻塞直到写完
     *
     * @param data 打印指令
     * @throws PrintException 未连接或写入失败
     */
    void write(byte[] data) throws PrintException;
}
