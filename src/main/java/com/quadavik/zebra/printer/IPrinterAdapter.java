package com.quadavik.zebra.printer;

import java.util.List;

/**
 * A printer model: turns print templates into its command bytes and writes them through a
 * connector.
 */
public interface IPrinterAdapter {

    /**
     * 打印模板列表
     *
     * @param connector 打印机连接
     * @param list      打印模板（JSON）
     */
    void printList(IPrinterConnector connector, List<String> list) throws Exception;
}
