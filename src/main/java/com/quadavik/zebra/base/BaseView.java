package com.quadavik.zebra.base;

/**
 * <B>Base View 基类，提供错误信息展示方法</B>
 *
 */
public interface BaseView {

    /**
     * 展示错误信息
     *
     * @param errorMessage 错误信息
     */
    void showErrorMessage(String errorMessage);

}
