package com.quadavik.zebra.jsbridge.core;

import android.content.Context;

/**
 * JS桥接的执行引擎
 */
public interface JSBridgeEngine {

    void initEngine();

    /**
     * 获得上下文
     *
     * @return 上下文
     */
    Context getContext();

    /**
     * 获取bridge
     *
     * @return bridge
     */
    JSBridge getJSBridge();

    /**
     * executeJavascript(...)
     *
     * @param javascriptCommand 命令
     * @param resultCallback    回调结果
     */
    void executeJavascript(String javascriptCommand, ValueCallback<String> resultCallback);

    /**
     * Receives the result of an evaluated script; JSBridge passes one only to read the _fetchQueue
     * result.
     */
    interface ValueCallback<T> {
        void onReceiveValue(T value);
    }
}
