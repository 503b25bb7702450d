package com.quadavik.zebra.jsbridge.core;

/**
 * 回调JS的结果接口
 */

public interface CallBackFunction {

    /**
     * onCallBack(回调JS的自定义方法，返回值text)
     *
     * @param value the text
     */
    public void onCallBack(String value);
}
